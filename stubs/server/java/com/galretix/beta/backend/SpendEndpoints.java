/*
 * Backend stand-in: pay at store. Seed under "spend" in seed.json (categories, stores with their offers and
 * QR codes, vouchers, brand and bank points). 63 app/redeemOfflineListNew: categories, recently added and the
 * balance, searched by q; 18 app/redeemOfflineList: a category's outlets, filtered (pure veg, offers, cuisines),
 * sorted (rating, distance) and paged; 10 app/redeemOfflineInit: a store's offers and minimum bill;
 * 19 app/redeemOfflinePreCheckout: what the chosen offers, voucher and points take off the bill and what is
 * left; 23 app/redeemOffline: checks out a pre-checkout with nothing left to pay (or the rest paid in cash or
 * online), spends the points and issues the store OTP; 57 app/scratchCardStatus: scratching pays the cashback;
 * 24 app/redeemOfflinePaymentConfirmation: the payment once the store has taken the OTP (confirmAtStore plays
 * the till); 26 app/addFeedback: one rating per payment; 66 app/processedScannedLog: a store's QR code opens
 * its pay screen.
 */
package com.galretix.beta.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class SpendEndpoints implements BackendStandIn.Endpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(BackendStandIn server) {
        server.register("app/redeemOfflineListNew", SpendEndpoints::payHere);
        server.register("app/redeemOfflineList", SpendEndpoints::outlets);
        server.register("app/redeemOfflineInit", SpendEndpoints::storeInit);
        server.register("app/redeemOfflinePreCheckout", SpendEndpoints::preCheckout);
        server.register("app/redeemOffline", SpendEndpoints::checkout);
        server.register("app/scratchCardStatus", SpendEndpoints::scratchCard);
        server.register("app/redeemOfflinePaymentConfirmation", SpendEndpoints::confirmation);
        server.register("app/addFeedback", SpendEndpoints::feedback);
        server.register("app/processedScannedLog", SpendEndpoints::scanned);
    }

    // ---- 63 pay here, 18 outlets, 10 store ----

    static Reply payHere(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonObject spend = spend(call.state);
        String q = call.text("q").toLowerCase(Locale.ENGLISH);
        JsonArray categories = new JsonArray();
        for (JsonElement e : spend.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            JsonArray brands = new JsonArray();
            for (JsonObject store : stores(call.state)) {
                if (store.get("category_id").getAsInt() == category.get("category_id").getAsInt() && matches(call.state, store, q)) {
                    brands.add(brandRow(call.state, store));
                }
            }
            if (brands.size() == 0 && !q.isEmpty()) continue;
            JsonObject row = category.deepCopy();
            row.add("brand_list", brands);
            categories.add(row);
        }
        List<JsonObject> recent = new ArrayList<>();
        for (JsonObject store : stores(call.state)) if (matches(call.state, store, q)) recent.add(store);
        recent.sort(Comparator.comparing((JsonObject s) -> s.get("added_on").getAsString()).reversed());
        JsonObject data = new JsonObject();
        data.addProperty("last_location_text", spend.getAsJsonObject("default_location").get("text").getAsString());
        data.add("category_list", categories.size() == 0 ? JsonNull.INSTANCE : categories);
        if (recent.isEmpty()) {
            data.add("recently_added", JsonNull.INSTANCE);
        } else {
            JsonObject box = new JsonObject();
            box.addProperty("title", "Recently added");
            box.addProperty("description", "New stores where you can pay with points");
            box.addProperty("display_type", "shopping");
            box.addProperty("box_type", "horizontal");
            box.addProperty("category_logo", "");
            JsonArray brands = new JsonArray();
            for (JsonObject store : recent.subList(0, Math.min(recent.size(), spend.get("recently_added_count").getAsInt()))) {
                brands.add(brandRow(call.state, store));
            }
            box.add("brand_list", brands);
            data.add("recently_added", box);
        }
        data.add("twid_balance_details", balance(call.state, customer));
        return Reply.ok(data).staticContent(noResultTexts(call.state));
    }

    static Reply outlets(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonObject spend = spend(call.state);
        String categoryId = call.text("category_id");
        JsonObject category = null;
        if (!categoryId.isEmpty()) {
            for (JsonElement e : spend.getAsJsonArray("categories")) {
                if (e.getAsJsonObject().get("category_id").getAsInt() == (int) number(call.body.get("category_id"))) {
                    category = e.getAsJsonObject();
                }
            }
            if (category == null) return Reply.failure("This category is not available.");
        }
        String q = call.text("q").toLowerCase(Locale.ENGLISH);
        boolean pureVeg = number(call.body.get("filter_pure_veg")) == 1;
        boolean withOffers = number(call.body.get("filter_offers")) == 1;
        Set<String> cuisines = new HashSet<>();
        for (String key : call.text("cuisine_selected").split(",")) if (!key.trim().isEmpty()) cuisines.add(key.trim());
        String sort = call.text("sort_by");

        List<JsonObject> found = new ArrayList<>();
        Set<String> categoryCuisines = new HashSet<>();
        for (JsonObject store : stores(call.state)) {
            if (category != null && store.get("category_id").getAsInt() != category.get("category_id").getAsInt()) continue;
            for (JsonElement c : store.getAsJsonArray("cuisine")) categoryCuisines.add(c.getAsString());
            if (!matches(call.state, store, q)) continue;
            if (pureVeg && !store.get("pure_veg").getAsBoolean()) continue;
            if (withOffers && store.getAsJsonArray("offers").size() == 0) continue;
            if (!cuisines.isEmpty() && !servesAny(store, cuisines)) continue;
            found.add(store);
        }
        if ("rating".equalsIgnoreCase(sort)) {
            found.sort(Comparator.comparingDouble((JsonObject s) -> s.get("rating").getAsDouble()).reversed());
        } else if ("distance".equalsIgnoreCase(sort)) {
            double[] from = origin(call);
            found.sort(Comparator.comparingDouble((JsonObject s) -> distanceKm(from, s)));
        }
        int size = spend.get("page_size").getAsInt();
        int page = Math.max(1, (int) number(call.body.get("page")));
        JsonArray brands = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject row = brandRow(call.state, found.get(i));
            if ("distance".equalsIgnoreCase(sort)) {
                row.addProperty("address", found.get(i).get("address").getAsString()
                        + String.format(Locale.ENGLISH, " (%.1f km)", distanceKm(origin(call), found.get(i))));
            }
            brands.add(row);
        }
        JsonArray cuisineFilter = new JsonArray();
        for (JsonElement e : spend.getAsJsonArray("cuisines")) {
            JsonObject cuisine = e.getAsJsonObject();
            if (!categoryCuisines.contains(cuisine.get("key").getAsString())) continue;
            JsonObject row = cuisine.deepCopy();
            row.addProperty("selected", cuisines.contains(cuisine.get("key").getAsString()) ? 1 : 0);
            cuisineFilter.add(row);
        }
        JsonObject filters = new JsonObject();
        filters.add("cuisine", cuisineFilter);

        JsonObject data = new JsonObject();
        data.add("point_details", balance(call.state, customer));
        data.add("brand_list", brands);
        data.addProperty("last_location_text", spend.getAsJsonObject("default_location").get("text").getAsString());
        data.addProperty("selected_category_id", category == null ? null : category.get("category_id").getAsString());
        data.addProperty("category_name", category == null ? "All stores" : category.get("title").getAsString());
        data.addProperty("display_view", category == null ? "dining" : category.get("display_type").getAsString());
        data.addProperty("sort_by", sort);
        data.addProperty("filter_pure_veg", pureVeg ? "1" : "0");
        data.addProperty("filter_offers", withOffers ? "1" : "0");
        data.addProperty("filter_applied", pureVeg || withOffers || !cuisines.isEmpty() || !sort.isEmpty() ? "1" : "0");
        data.addProperty("filter_display", true);
        data.add("filters", filters);
        return Reply.ok(data).staticContent(noResultTexts(call.state));
    }

    static Reply storeInit(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonObject store = store(call.state, call.body);
        if (store == null) return Reply.failure("This store is not available.");
        String currency = currency(call.state);
        JsonArray offers = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", offer.get("id").getAsString());
            row.add("offer_id", offer.get("id"));
            row.add("brand_id", store.get("brand_id"));
            row.add("brand_name", store.get("brand_name"));
            row.addProperty("brand_logo", "");
            row.add("title", offer.get("offer"));
            row.add("offer", offer.get("offer"));
            row.addProperty("sub_title", offer.get("clubbed_with_others").getAsInt() == 1 ? "Can be combined" : "Cannot be combined");
            row.addProperty("description", offer.get("offer").getAsString() + " at " + store.get("brand_name").getAsString());
            row.addProperty("min_bill_amount_text", "On bills of " + money(currency, offer.get("min_bill").getAsDouble()) + " or more");
            row.addProperty("tnc", "Choose the offer before you pay. One bill per offer.");
            offers.add(row);
        }
        double minBill = store.get("min_bill").getAsDouble();
        JsonObject data = new JsonObject();
        data.add("offer_details", offers);
        data.addProperty("min_bill_amount", minBill);
        data.addProperty("min_bill_amount_text", "Minimum bill " + money(currency, minBill));
        data.addProperty("bill_amount_editable", true);
        data.add("brand_id", store.get("brand_id"));
        data.add("brand_name", store.get("brand_name"));
        data.addProperty("brand_logo", "");
        data.addProperty("currency_symbol", currency);
        data.addProperty("total_point", points(call.state, customer));
        data.add("address_display", store.get("address"));
        data.add("brand_name_display_text", store.get("brand_name"));
        data.addProperty("brand_point", brandPoints(call.state, customer, store));
        return Reply.ok(data);
    }

    // ---- 19 pre-checkout, 23 checkout ----

    static Reply preCheckout(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        synchronized (call.state) {
            JsonObject pre = price(call.state, customer, call.body);
            if (pre.has("error")) return Reply.failure(pre.get("error").getAsString());
            JsonObject all = table(call.state, "precheckouts");
            String id = call.text("online_precheckout_id");
            JsonObject old = id.isEmpty() ? null : all.getAsJsonObject(id);
            if (old == null || !old.get("mobile").equals(customer.get("mobile")) || old.has("transaction_id")) {
                id = "SP" + (all.size() + 1) + "-" + (1000 + RANDOM.nextInt(9000));
            }
            pre.addProperty("id", id);
            all.add(id, pre);
            return Reply.ok(preCheckoutData(call.state, customer, pre)).staticContent(summaryTexts(call.state));
        }
    }

    /**
     * What the choices take off the bill, in order: offers, then the voucher, then brand points, points,
     * twid cash and bank points, each up to what is still left. A choice counts when its field is sent
     * with more than zero; the amounts are always worked out here from the balances, not taken from the app.
     */
    static JsonObject price(State state, JsonObject customer, JsonObject body) {
        JsonObject pre = new JsonObject();
        JsonObject store = store(state, body);
        String currency = currency(state);
        if (store == null) return error(pre, "This store is not available.");
        double bill = round(number(body.get("bill_amount")));
        if (bill <= 0) return error(pre, "Please enter the bill amount.");
        double minBill = store.get("min_bill").getAsDouble();
        if (bill < minBill) {
            return error(pre, "The minimum bill at " + store.get("brand_name").getAsString() + " is " + money(currency, minBill) + ".");
        }
        pre.add("mobile", customer.get("mobile"));
        pre.addProperty("checkout_type", "bill_transaction");
        pre.add("brand_id", store.get("brand_id"));
        pre.add("store_id", store.get("store_id"));
        pre.addProperty("bill", bill);

        List<JsonObject> offers = new ArrayList<>();
        for (String id : text(body, "offer_ids").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject offer = null;
            for (JsonElement e : store.getAsJsonArray("offers")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) offer = e.getAsJsonObject();
            }
            if (offer == null) return error(pre, "This offer is not available at " + store.get("brand_name").getAsString() + ".");
            offers.add(offer);
        }
        double offerDiscount = 0;
        for (JsonObject offer : offers) {
            if (offers.size() > 1 && offer.get("clubbed_with_others").getAsInt() == 0) {
                return error(pre, offer.get("offer").getAsString() + " cannot be combined with other offers.");
            }
            if (bill < offer.get("min_bill").getAsDouble()) {
                return error(pre, offer.get("offer").getAsString() + " needs a bill of "
                        + money(currency, offer.get("min_bill").getAsDouble()) + " or more.");
            }
            offerDiscount += "percent".equals(offer.get("discount_method").getAsString())
                    ? Math.min(bill * offer.get("value").getAsDouble() / 100, offer.get("max_discount").getAsDouble())
                    : offer.get("value").getAsDouble();
        }
        offerDiscount = round(Math.min(offerDiscount, bill));
        pre.addProperty("offer_ids", String.join(",", ids(offers)));
        pre.addProperty("offer_discount", offerDiscount);

        double voucherDiscount = 0;
        String voucherId = text(body, "voucher_ids");
        if (!voucherId.isEmpty()) {
            JsonObject voucher = null;
            for (JsonObject v : vouchers(state, customer, store)) if (v.get("id").getAsString().equals(voucherId)) voucher = v;
            if (voucher == null) return error(pre, "This voucher cannot be used here.");
            if (bill < voucher.get("min_bill").getAsDouble()) {
                return error(pre, "Voucher " + voucher.get("voucher_code").getAsString() + " needs a bill of "
                        + money(currency, voucher.get("min_bill").getAsDouble()) + " or more.");
            }
            if (!offers.isEmpty() && voucher.get("clubbed_with_others").getAsInt() == 0) {
                return error(pre, "Voucher " + voucher.get("voucher_code").getAsString() + " cannot be combined with offers.");
            }
            voucherDiscount = round(Math.min(voucher.get("discount").getAsDouble(), bill - offerDiscount));
            pre.add("voucher_id", voucher.get("id"));
        }
        pre.addProperty("voucher_discount", voucherDiscount);

        double left = round(bill - offerDiscount - voucherDiscount);
        left = spendFrom(pre, "brand", brandPoints(state, customer, store), store.get("brand_point_value").getAsDouble(),
                chosen(body, "brand_points_applied"), left);
        left = spendFrom(pre, "twid", points(state, customer), spend(state).get("point_value").getAsDouble(),
                chosen(body, "all_points_applied"), left);
        left = spendFrom(pre, "cash", twidCash(state, customer), 1, chosen(body, "twid_cash_applied"), left);
        String mapping = text(body, "selected_bank_mapping_id");
        JsonObject bank = null;
        for (JsonElement e : bankPoints(state, customer)) {
            if (e.getAsJsonObject().get("bank_mapping_id").getAsString().equals(mapping)) bank = e.getAsJsonObject();
        }
        if (!mapping.isEmpty() && bank == null) return error(pre, "This bank card is not linked to your account.");
        pre.addProperty("bank_mapping_id", mapping);
        pre.addProperty("bank_left_before", left);
        left = bank == null ? left : spendFrom(pre, "bank", bank.get("points").getAsInt(), bank.get("point_value").getAsDouble(), true, left);
        pre.addProperty("remaining", round(left));
        pre.addProperty("allow_to_proceed", store.get("allow_pay_without_rewards").getAsBoolean());
        return pre;
    }

    /** Applies (or, when not chosen, only prices) a balance of points worth value each against what is left. */
    private static double spendFrom(JsonObject pre, String kind, double points, double value, boolean chosen, double left) {
        double amount = round(Math.min(points * value, left));
        int used = (int) Math.min(points, Math.ceil(amount / value - 1e-9));
        pre.addProperty(kind + "_available", points);
        pre.addProperty(kind + "_points", used);
        pre.addProperty(kind + "_amount", amount);
        pre.addProperty(kind + "_applied", chosen && amount > 0);
        return chosen ? round(left - amount) : left;
    }

    private static JsonObject preCheckoutData(State state, JsonObject customer, JsonObject pre) {
        String currency = currency(state);
        JsonObject store = store(state, pre);
        JsonObject data = new JsonObject();
        data.add("online_precheckout_id", pre.get("id"));
        data.addProperty("currency_symbol", currency);
        data.add("brand_redeemable", redeemable(currency, pre, "brand", store.get("brand_name").getAsString() + " points"));
        data.add("twid_redeemable", redeemable(currency, pre, "twid", "Your points"));
        data.add("twid_cash_redeemable", redeemable(currency, pre, "cash", "Your twid cash"));
        JsonArray offers = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", offer.get("id"));
            row.add("offer", offer.get("offer"));
            // The row shows the method as its discount line.
            row.addProperty("discount_method", offer.get("discount_method").getAsString().equals("percent") ? "Percentage discount" : "Flat discount");
            row.add("clubbed_with_others", offer.get("clubbed_with_others"));
            row.addProperty("tnc", true);
            offers.add(row);
        }
        data.add("offer_list", offers);
        JsonArray vouchers = new JsonArray();
        for (JsonObject v : vouchers(state, customer, store)) {
            JsonObject row = new JsonObject();
            row.add("id", v.get("id"));
            row.add("voucher_code", v.get("voucher_code"));
            row.add("discount", v.get("discount"));
            row.addProperty("discount_text_new", money(currency, v.get("discount").getAsDouble()) + " off");
            row.add("min_bill_amount", v.get("min_bill"));
            row.add("valid_till", v.get("valid_till"));
            row.add("clubbed_with_others", v.get("clubbed_with_others"));
            vouchers.add(row);
        }
        data.add("voucher_list", vouchers);
        JsonArray banks = new JsonArray();
        for (JsonElement e : bankPoints(state, customer)) {
            JsonObject card = e.getAsJsonObject();
            boolean selected = card.get("bank_mapping_id").getAsString().equals(pre.get("bank_mapping_id").getAsString());
            double worth = round(Math.min(card.get("points").getAsInt() * card.get("point_value").getAsDouble(),
                    selected ? pre.get("bank_amount").getAsDouble() : pre.get("remaining").getAsDouble()));
            JsonObject row = new JsonObject();
            row.add("bank_mapping_id", card.get("bank_mapping_id"));
            row.add("brand_id", card.get("brand_id"));
            row.add("brand_name", card.get("brand_name"));
            row.addProperty("brand_logo", "");
            row.addProperty("points", card.get("points").getAsString());
            row.addProperty("amount", plain(worth));
            row.addProperty("amount_display", money(currency, worth));
            row.addProperty("selected", selected ? 1 : 0);
            banks.add(row);
        }
        data.add("bank_list", banks);
        JsonObject brand = new JsonObject();
        brand.add("bill_amount", pre.get("bill"));
        brand.addProperty("bill_amount_text", money(currency, pre.get("bill").getAsDouble()));
        brand.add("store_id", store.get("store_id"));
        brand.add("brand_id", store.get("brand_id"));
        brand.add("brand_name", store.get("brand_name"));
        brand.addProperty("brand_logo", "");
        brand.add("brand_name_display_text", store.get("brand_name"));
        data.add("brand_details", brand);
        double remaining = pre.get("remaining").getAsDouble();
        data.addProperty("remaining_balance", plain(remaining));
        data.add("allow_to_proceed", pre.get("allow_to_proceed"));
        data.addProperty("button_text_updated", remaining > 0 ? "Pay " + money(currency, remaining) : "Confirm payment");
        data.addProperty("edit_bill_amount", true);
        data.addProperty("summary_total_amount", money(currency, pre.get("bill").getAsDouble()));
        data.addProperty("summary_voucher_amount", minus(currency, pre.get("offer_discount").getAsDouble() + pre.get("voucher_discount").getAsDouble()));
        data.addProperty("summary_brand_amount", minus(currency, applied(pre, "brand")));
        data.addProperty("summary_twid_amount", minus(currency, applied(pre, "twid")));
        data.addProperty("summary_twid_cash_amount", minus(currency, applied(pre, "cash")));
        data.addProperty("summary_bank_amount", minus(currency, applied(pre, "bank")));
        data.addProperty("apply_points_tooltip", "Points are used up to what is left of the bill.");
        data.addProperty("apply_voucher_tooltip", "One voucher per bill.");
        data.addProperty("bank_tooltip", "Bank reward points, worth what the bank pays for them.");
        return data;
    }

    private static JsonObject redeemable(String currency, JsonObject pre, String kind, String label) {
        JsonObject row = new JsonObject();
        row.addProperty("point", String.valueOf(pre.get(kind + "_points").getAsInt()));
        row.addProperty("amount", plain(pre.get(kind + "_amount").getAsDouble()));
        row.addProperty("point_text", "cash".equals(kind) ? money(currency, pre.get(kind + "_available").getAsDouble())
                : pre.get(kind + "_available").getAsInt() + " points");
        row.addProperty("amount_text", money(currency, pre.get(kind + "_amount").getAsDouble()));
        row.addProperty("show_row", pre.get(kind + "_available").getAsDouble() > 0);
        row.add("isChecked", pre.get(kind + "_applied"));
        row.addProperty("display_text", label);
        return row;
    }

    /**
     * 23: checks out the pre-checkout named by online_precheckout_id (or one priced from the body, as a
     * redirect carries it). Something left to pay needs payment_method cash or an online payment (53 notes it on the pre-checkout); the
     * points are spent, the voucher used, and the store OTP issued. A retry (retry_attempt 1) of a bill already checked out gets its summary again.
     */
    static Reply checkout(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        synchronized (call.state) {
            JsonObject all = table(call.state, "precheckouts");
            String id = call.text("online_precheckout_id");
            JsonObject pre = id.isEmpty() ? null : all.getAsJsonObject(id);
            if (pre != null && !pre.get("mobile").equals(customer.get("mobile"))) pre = null;
            if (pre == null) {
                JsonObject body = call.body.deepCopy();
                body.add("brand_points_applied", call.body.get("brand_points_redeemed"));
                body.add("all_points_applied", call.body.get("all_points_redeemed"));
                pre = price(call.state, customer, body);
                if (pre.has("error")) return notPaid(call.state, pre.get("error").getAsString());
                id = "SP" + (all.size() + 1) + "-" + (1000 + RANDOM.nextInt(9000));
                pre.addProperty("id", id);
                all.add(id, pre);
            }
            JsonObject transactions = table(call.state, "transactions");
            if (pre.has("transaction_id")) {
                JsonObject done = transactions.getAsJsonObject(pre.get("transaction_id").getAsString());
                if (number(call.body.get("retry_attempt")) == 1) return summary(call.state, done);
                return notPaid(call.state, "This bill has already been paid.");
            }
            // The balances may have changed since the pre-checkout: price it again with the same choices.
            JsonObject again = price(call.state, customer, choices(pre));
            if (again.has("error")) return notPaid(call.state, again.get("error").getAsString());
            double remaining = again.get("remaining").getAsDouble();
            if (remaining != pre.get("remaining").getAsDouble()) {
                return notPaid(call.state, "Your balance has changed. Please check the amounts again.");
            }
            boolean cash = "cash".equalsIgnoreCase(call.text("payment_method"));
            boolean paidOnline = pre.has("payment_id");
            if (remaining > 0 && !cash && !paidOnline) {
                return notPaid(call.state, money(currency(call.state), remaining) + " is still to pay. Please choose how to pay it.");
            }
            JsonObject store = store(call.state, pre);
            spend(call.state, customer, store, again);
            String transactionId = "ST" + (100001 + transactions.size());
            JsonObject tx = new JsonObject();
            tx.addProperty("transaction_id", transactionId);
            tx.add("mobile", customer.get("mobile"));
            tx.add("brand_id", store.get("brand_id"));
            tx.add("store_id", store.get("store_id"));
            tx.add("bill", again.get("bill"));
            tx.addProperty("rewards_paid", round(again.get("bill").getAsDouble() - remaining));
            tx.addProperty("cash_due", paidOnline ? 0 : remaining);
            tx.addProperty("otp", String.format(Locale.ENGLISH, "%04d", RANDOM.nextInt(10000)));
            tx.addProperty("date", new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date()));
            JsonObject spendSeed = spend(call.state);
            tx.addProperty("cashback", Math.min(spendSeed.get("cashback_max").getAsDouble(),
                    Math.floor(again.get("bill").getAsDouble() * spendSeed.get("cashback_percent").getAsDouble() / 100)));
            tx.addProperty("scratched", false);
            tx.addProperty("confirmed", false);
            tx.addProperty("offers_text", offersText(call.state, again));
            transactions.add(transactionId, tx);
            pre.addProperty("transaction_id", transactionId);
            return summary(call.state, tx);
        }
    }

    /** The customer's pre-checkout (19) under id that is not checked out yet, or null: payment options price and pay it. */
    static JsonObject openBill(State state, JsonObject customer, String id) {
        JsonObject pre = id.isEmpty() ? null : table(state, "precheckouts").getAsJsonObject(id);
        return pre != null && pre.get("mobile").equals(customer.get("mobile")) && !pre.has("transaction_id") ? pre : null;
    }

    private static JsonObject choices(JsonObject pre) {
        JsonObject body = new JsonObject();
        body.add("brand_id", pre.get("brand_id"));
        body.add("store_id", pre.get("store_id"));
        body.add("bill_amount", pre.get("bill"));
        body.add("offer_ids", pre.get("offer_ids"));
        if (pre.has("voucher_id")) body.addProperty("voucher_ids", pre.get("voucher_id").getAsString());
        if (pre.get("brand_applied").getAsBoolean()) body.addProperty("brand_points_applied", 1);
        if (pre.get("twid_applied").getAsBoolean()) body.addProperty("all_points_applied", 1);
        if (pre.get("cash_applied").getAsBoolean()) body.addProperty("twid_cash_applied", 1);
        body.add("selected_bank_mapping_id", pre.get("bank_mapping_id"));
        return body;
    }

    /** Takes what a priced checkout uses from the customer's balances. */
    private static void spend(State state, JsonObject customer, JsonObject store, JsonObject pre) {
        if (pre.get("brand_applied").getAsBoolean()) {
            String brand = store.get("brand_id").getAsString();
            JsonObject held = brandPointTable(state, customer);
            held.addProperty(brand, held.get(brand).getAsInt() - pre.get("brand_points").getAsInt());
        }
        if (pre.get("twid_applied").getAsBoolean()) customer.addProperty("points", points(state, customer) - pre.get("twid_points").getAsInt());
        if (pre.get("cash_applied").getAsBoolean()) {
            customer.addProperty("twid_cash", round(twidCash(state, customer) - pre.get("cash_amount").getAsDouble()));
        }
        if (pre.has("bank_applied") && pre.get("bank_applied").getAsBoolean()) {
            for (JsonElement e : bankPoints(state, customer)) {
                JsonObject card = e.getAsJsonObject();
                if (card.get("bank_mapping_id").getAsString().equals(pre.get("bank_mapping_id").getAsString())) {
                    card.addProperty("points", card.get("points").getAsInt() - pre.get("bank_points").getAsInt());
                }
            }
        }
        if (pre.has("voucher_id")) {
            if (!customer.has("used_vouchers")) customer.add("used_vouchers", new JsonArray());
            customer.getAsJsonArray("used_vouchers").add(pre.get("voucher_id"));
        }
    }

    private static Reply summary(State state, JsonObject tx) {
        String currency = currency(state);
        JsonObject store = store(state, tx);
        JsonObject data = new JsonObject();
        data.add("transaction_id", tx.get("transaction_id"));
        data.add("otp", tx.get("otp"));
        data.addProperty("otp_pin_prefix", "Store OTP");
        data.add("otp_pin_suffix", tx.get("otp"));
        data.add("transaction_date", tx.get("date"));
        data.addProperty("total_payment", plain(tx.get("bill").getAsDouble()));
        data.addProperty("twid_paid_amount", money(currency, tx.get("rewards_paid").getAsDouble()));
        data.addProperty("amount_to_pay", money(currency, tx.get("cash_due").getAsDouble()));
        data.add("offers_redeemed_text", tx.get("offers_text"));
        data.addProperty("currency_symbol", currency);
        data.addProperty("display_screen_type", "standard");
        JsonObject brand = new JsonObject();
        brand.add("brand_id", store.get("brand_id"));
        brand.add("brand_name", store.get("brand_name"));
        brand.add("brand_name_display_text", store.get("brand_name"));
        brand.addProperty("brand_logo", "");
        brand.add("address", store.get("address"));
        brand.addProperty("amount", money(currency, tx.get("bill").getAsDouble()));
        data.add("brand_details", brand);
        boolean scratched = tx.get("scratched").getAsBoolean();
        data.addProperty("scratch_card_show", true);
        data.addProperty("scratch_card_scratchable", !scratched);
        data.addProperty("scratch_card_line1", "You won");
        data.addProperty("scratch_card_line2", money(currency, tx.get("cashback").getAsDouble()) + " cashback");
        data.addProperty("scratch_card_line3", "added to your twid cash");
        JsonObject texts = new JsonObject();
        for (String key : new String[]{"otp_line1", "otp_line2", "otp_line3", "issued_by", "how_to_use", "scratch_card_image",
                "scratch_card_image_line1", "scratch_card_image_line2", "scratch_card_image_line2_prefix",
                "scratch_card_image_line2_main", "scratch_card_image_line2_suffix"}) {
            if (state.staticContent.has(key)) texts.add(key, state.staticContent.get(key));
        }
        String message = tx.get("cash_due").getAsDouble() > 0
                ? "Show the OTP at the counter and pay " + money(currency, tx.get("cash_due").getAsDouble()) + " there."
                : "Show the OTP at the counter.";
        return Reply.ok(data).message(message).staticContent(texts);
    }

    /** A checkout refused: the summary screen opens the failure screen (42) with these texts. */
    private static Reply notPaid(State state, String why) {
        JsonObject data = new JsonObject();
        data.addProperty("redirect_screen_id", 42);
        JsonObject texts = new JsonObject();
        texts.addProperty("title", "Payment not completed");
        texts.addProperty("details", why);
        return Reply.failure(why).data(data).staticContent(texts);
    }

    /** The till: the store enters the OTP the customer shows; a match confirms the payment (24 then answers). */
    public static boolean confirmAtStore(State state, String transactionId, String otp) {
        synchronized (state) {
            JsonObject tx = table(state, "transactions").getAsJsonObject(transactionId);
            if (tx == null || !tx.get("otp").getAsString().equals(otp)) return false;
            tx.addProperty("confirmed", true);
            return true;
        }
    }

    // ---- 57 scratch card, 24 confirmation, 26 feedback, 66 scanned code ----

    static Reply scratchCard(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        synchronized (call.state) {
            JsonObject tx = ownTransaction(call.state, customer, call.text("transaction_id"));
            if (tx == null) return Reply.failure("We could not find this payment.");
            if (tx.get("scratched").getAsBoolean()) return Reply.failure("This card has already been scratched.");
            tx.addProperty("scratched", true);
            double cashback = tx.get("cashback").getAsDouble();
            customer.addProperty("twid_cash", round(twidCash(call.state, customer) + cashback));
            String currency = currency(call.state);
            JsonObject data = new JsonObject();
            data.add("transaction_id", tx.get("transaction_id"));
            data.addProperty("twid_cash", money(currency, cashback));
            data.addProperty("cashback_text", money(currency, cashback) + " cashback");
            return Reply.ok(data).message(money(currency, cashback) + " cashback added to your twid cash.");
        }
    }

    static Reply confirmation(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonObject tx = ownTransaction(call.state, customer, call.text("transaction_id"));
        if (tx == null) return Reply.failure("We could not find this payment.");
        if (!tx.get("confirmed").getAsBoolean()) return Reply.failure("The store has not confirmed this payment yet.");
        JsonObject store = store(call.state, tx);
        String currency = currency(call.state);
        JsonObject data = new JsonObject();
        data.addProperty("bill_amount", plain(tx.get("bill").getAsDouble()));
        data.add("transaction_id", tx.get("transaction_id"));
        data.add("name", store.get("brand_name"));
        data.addProperty("screen_message_title", "Payment confirmed");
        data.addProperty("brand_id", store.get("brand_id").getAsString());
        data.addProperty("currency_symbol", currency);
        data.add("transaction_date", tx.get("date"));
        return Reply.ok(data).message("Paid " + money(currency, tx.get("bill").getAsDouble()) + " at " + store.get("brand_name").getAsString());
    }

    static Reply feedback(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        synchronized (call.state) {
            JsonObject tx = ownTransaction(call.state, customer, call.text("transaction_id"));
            if (tx == null) return Reply.failure("We could not find this payment.");
            double rating = number(call.body.get("rating"));
            if (rating < 1 || rating > 5) return Reply.failure("Please give a rating from 1 to 5.");
            if (tx.has("rating")) return Reply.failure("You have already rated this payment.");
            tx.addProperty("rating", rating);
            tx.addProperty("feedback", call.text("feedback"));
            return Reply.ok(null).message("Thank you for your feedback!");
        }
    }

    static Reply scanned(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        String code = call.text("scanned_data");
        JsonObject log = new JsonObject();
        log.add("mobile", customer.get("mobile"));
        log.addProperty("scanned_data", code);
        synchronized (call.state) {
            if (!spend(call.state).has("scans")) spend(call.state).add("scans", new JsonArray());
            spend(call.state).getAsJsonArray("scans").add(log);
        }
        for (JsonObject store : stores(call.state)) {
            if (!store.get("qr_code").getAsString().equals(code)) continue;
            JsonObject redirect = new JsonObject();
            redirect.addProperty("redirect_screen_id", "14");
            redirect.add("brand_id", store.get("brand_id"));
            redirect.add("store_id", store.get("store_id"));
            redirect.add("title", store.get("brand_name"));
            JsonObject data = new JsonObject();
            data.add("redirect_message_data", redirect);
            return Reply.ok(data);
        }
        return Reply.failure("This QR code does not belong to a partner store.");
    }

    // ---- state ----

    static JsonObject spend(State state) {
        return state.seed.getAsJsonObject("spend");
    }

    private static JsonObject table(State state, String name) {
        JsonObject spend = spend(state);
        if (!spend.has(name)) spend.add(name, new JsonObject());
        return spend.getAsJsonObject(name);
    }

    private static List<JsonObject> stores(State state) {
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : spend(state).getAsJsonArray("stores")) stores.add(e.getAsJsonObject());
        return stores;
    }

    /** The store named by store_id, or else the first store of brand_id. */
    private static JsonObject store(State state, JsonObject body) {
        int storeId = (int) number(body.get("store_id"));
        int brandId = (int) number(body.get("brand_id"));
        JsonObject first = null;
        for (JsonObject store : stores(state)) {
            if (storeId > 0 && store.get("store_id").getAsInt() == storeId) return store;
            if (first == null && store.get("brand_id").getAsInt() == brandId) first = store;
        }
        return first;
    }

    /** A store's own offer (the pre-checkout's rows) as offer details show it, or null when the brand's store has none with that id. */
    static JsonObject storeOfferDetails(State state, JsonObject body, int offerId) {
        JsonObject store = store(state, body);
        if (store == null) return null;
        for (JsonElement e : store.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            if (offer.get("id").getAsInt() != offerId) continue;
            JsonObject details = new JsonObject();
            details.addProperty("offer_id", offerId);
            details.add("brand_id", store.get("brand_id"));
            details.add("store_id", store.get("store_id"));
            details.add("brand_name", store.get("brand_name"));
            details.add("title", offer.get("offer"));
            details.add("sub_title", store.get("brand_name"));
            details.addProperty("description", "On bills of " + money(currency(state), offer.get("min_bill").getAsDouble()) + " or more at " + store.get("brand_name").getAsString() + ".");
            details.addProperty("tnc", offer.get("clubbed_with_others").getAsInt() == 1 ? "Can be combined with other offers." : "Cannot be combined with other offers.");
            details.addProperty("claims", 0);
            // Store offers have no art, code or end date of their own.
            for (String key : new String[]{"image", "brand_logo", "offer_code", "expire_on"}) details.addProperty(key, "");
            return details;
        }
        return null;
    }

    private static JsonObject ownTransaction(State state, JsonObject customer, String id) {
        JsonObject tx = id.isEmpty() ? null : table(state, "transactions").getAsJsonObject(id);
        return tx != null && tx.get("mobile").equals(customer.get("mobile")) ? tx : null;
    }

    static int points(State state, JsonObject customer) {
        if (!customer.has("points")) customer.addProperty("points", spend(state).get("opening_points").getAsInt());
        return customer.get("points").getAsInt();
    }

    public static double twidCash(State state, JsonObject customer) {
        if (!customer.has("twid_cash")) customer.addProperty("twid_cash", spend(state).get("opening_twid_cash").getAsDouble());
        return customer.get("twid_cash").getAsDouble();
    }

    private static JsonObject brandPointTable(State state, JsonObject customer) {
        if (!customer.has("brand_points")) {
            JsonObject seeded = spend(state).getAsJsonObject("brand_points").getAsJsonObject(customer.get("mobile").getAsString());
            customer.add("brand_points", seeded == null ? new JsonObject() : seeded.deepCopy());
        }
        return customer.getAsJsonObject("brand_points");
    }

    static int brandPoints(State state, JsonObject customer, JsonObject store) {
        JsonElement held = brandPointTable(state, customer).get(store.get("brand_id").getAsString());
        return held == null ? 0 : held.getAsInt();
    }

    private static JsonArray bankPoints(State state, JsonObject customer) {
        if (!customer.has("bank_points")) {
            JsonArray seeded = spend(state).getAsJsonObject("bank_points").getAsJsonArray(customer.get("mobile").getAsString());
            customer.add("bank_points", seeded == null ? new JsonArray() : seeded.deepCopy());
        }
        return customer.getAsJsonArray("bank_points");
    }

    /** The vouchers the customer has not used that this store takes. */
    private static List<JsonObject> vouchers(State state, JsonObject customer, JsonObject store) {
        Set<String> used = new HashSet<>();
        if (customer.has("used_vouchers")) for (JsonElement e : customer.getAsJsonArray("used_vouchers")) used.add(e.getAsString());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : spend(state).getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (used.contains(v.get("id").getAsString())) continue;
            if (v.has("brand_id") && v.get("brand_id").getAsInt() != store.get("brand_id").getAsInt()) continue;
            list.add(v);
        }
        return list;
    }

    private static JsonObject balance(State state, JsonObject customer) {
        int points = points(state, customer);
        JsonObject balance = new JsonObject();
        balance.addProperty("total_points_data", points + " points");
        balance.addProperty("total_worth_data", money(currency(state), round(points * spend(state).get("point_value").getAsDouble())));
        return balance;
    }

    private static JsonObject brandRow(State state, JsonObject store) {
        JsonObject row = new JsonObject();
        row.add("brand_id", store.get("brand_id"));
        row.add("store_id", store.get("store_id"));
        row.add("brand_name", store.get("brand_name"));
        row.addProperty("brand_logo", "");
        row.add("address", store.get("address"));
        row.addProperty("cuisine", String.join(", ", cuisineNames(state, store)));
        row.add("rating", store.get("rating"));
        JsonArray offers = store.getAsJsonArray("offers");
        row.add("offers_text", offers.size() == 0 ? JsonNull.INSTANCE : offers.get(0).getAsJsonObject().get("offer"));
        return row;
    }

    private static List<String> cuisineNames(State state, JsonObject store) {
        List<String> names = new ArrayList<>();
        for (JsonElement key : store.getAsJsonArray("cuisine")) {
            for (JsonElement e : spend(state).getAsJsonArray("cuisines")) {
                if (e.getAsJsonObject().get("key").equals(key)) names.add(e.getAsJsonObject().get("name").getAsString());
            }
        }
        return names;
    }

    /** A search matches the store's name, its category's title or one of its cuisines. */
    private static boolean matches(State state, JsonObject store, String q) {
        if (q.isEmpty()) return true;
        List<String> words = new ArrayList<>(cuisineNames(state, store));
        words.add(store.get("brand_name").getAsString());
        for (JsonElement e : spend(state).getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("category_id").equals(store.get("category_id"))) words.add(e.getAsJsonObject().get("title").getAsString());
        }
        for (String word : words) if (word.toLowerCase(Locale.ENGLISH).contains(q)) return true;
        return false;
    }

    private static boolean servesAny(JsonObject store, Set<String> cuisines) {
        for (JsonElement c : store.getAsJsonArray("cuisine")) if (cuisines.contains(c.getAsString())) return true;
        return false;
    }

    /** Where the customer is: the request's location, else the city's centre. */
    private static double[] origin(ApiCall call) {
        JsonObject fallback = spend(call.state).getAsJsonObject("default_location");
        boolean known = call.body.has("latitude") && !call.body.get("latitude").isJsonNull() && number(call.body.get("latitude")) != 0;
        return known ? new double[]{number(call.body.get("latitude")), number(call.body.get("longitude"))}
                : new double[]{fallback.get("latitude").getAsDouble(), fallback.get("longitude").getAsDouble()};
    }

    static double distanceKm(double[] from, JsonObject store) {
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(store.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(store.get("longitude").getAsDouble() - from[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String offersText(State state, JsonObject pre) {
        double saved = pre.get("offer_discount").getAsDouble() + pre.get("voucher_discount").getAsDouble();
        return saved > 0 ? "You saved " + money(currency(state), saved) + " with offers" : null;
    }

    private static JsonObject noResultTexts(State state) {
        JsonObject texts = new JsonObject();
        for (String key : Arrays.asList("search_no_result_heading", "search_no_result_message", "search_no_result_image")) {
            if (state.staticContent.has(key)) texts.add(key, state.staticContent.get(key));
        }
        return texts;
    }

    private static JsonObject summaryTexts(State state) {
        JsonObject texts = new JsonObject();
        for (String key : Arrays.asList("summary_total", "summary_voucher", "summary_brand", "summary_twid", "summary_bank",
                "summary_twid_cash")) {
            if (state.staticContent.has(key)) texts.add(key, state.staticContent.get(key));
        }
        return texts;
    }

    // ---- values ----

    private static JsonObject error(JsonObject pre, String message) {
        pre.addProperty("error", message);
        return pre;
    }

    private static List<String> ids(List<JsonObject> offers) {
        List<String> ids = new ArrayList<>();
        for (JsonObject offer : offers) ids.add(offer.get("id").getAsString());
        return ids;
    }

    private static double applied(JsonObject pre, String kind) {
        return pre.has(kind + "_applied") && pre.get(kind + "_applied").getAsBoolean() ? pre.get(kind + "_amount").getAsDouble() : 0;
    }

    /** A choice the app sends: present, and more than zero ("0" is how it says not applied). */
    private static boolean chosen(JsonObject body, String key) {
        return number(body.get(key)) > 0;
    }

    static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    static double number(JsonElement value) {
        if (value == null || value.isJsonNull()) return 0;
        try {
            return Double.parseDouble(value.getAsString().trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String currency(State state) {
        return spend(state).get("currency_symbol").getAsString();
    }

    /** 250 as "250", 249.5 as "249.50". */
    static String plain(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ENGLISH, "%.2f", value);
    }

    static String money(String currency, double value) {
        return currency + plain(round(value));
    }

    private static String minus(String currency, double value) {
        return value > 0 ? "- " + money(currency, value) : null;
    }
}
