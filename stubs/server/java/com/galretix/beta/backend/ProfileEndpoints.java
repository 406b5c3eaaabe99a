/*
 * Backend stand-in: profile, logout, invoices, FAQ, help queries, shop and earn, rewards cash and the
 * transaction history. Seed under "profile" in seed.json (cities, FAQ, help queries, shop-and-earn
 * brands and the ids of its seed offers, and each customer's bills by mobile in "history").
 * 20 app/myProfile and 17 app/saveProfile read and write the stored customer (the profile saved is the
 * profile returned); 28 app/addProfileImage stores the picture (a base64 data URI) and returns it;
 * 21 app/logout closes the session; 27 app/getCityList; 22 app/viewInvoiceList pages the paid bills;
 * 16 app/getFaq and 15 app/getHelpQueries filter by q; 64 app/shopnearn filters brands and offers by q;
 * 67 app/twidCashHistory pages the cashback cards or the cash movements; 57 app/scratchCardStatus opens
 * an unlocked cashback card and credits its cash; 59 app/newTransactionList pages the bills by time range.
 * The history also lists the bills paid at stores through SpendEndpoints, whose cash and points balances
 * (kept on the customer) are the ones shown here.
 */
package com.galretix.beta.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class ProfileEndpoints implements BackendStandIn.Endpoints {
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    private static final String DOB_FORMAT = "dd-MMM-yyyy";

    @Override
    public void register(BackendStandIn server) {
        // The seed gives each bill's age; fix its time once, when the stand-in starts.
        long now = System.currentTimeMillis();
        for (java.util.Map.Entry<String, JsonElement> e : seed(server.state()).getAsJsonObject("history").entrySet()) {
            for (JsonElement t : e.getValue().getAsJsonArray()) {
                JsonObject bill = t.getAsJsonObject();
                if (!bill.has("time")) {
                    bill.addProperty("time", now - (long) (num(bill, "days_ago") * DAY + num(bill, "minutes_ago") * MINUTE));
                }
            }
        }
        server.register("app/myProfile", ProfileEndpoints::myProfile);
        server.register("app/saveProfile", ProfileEndpoints::saveProfile);
        server.register("app/addProfileImage", ProfileEndpoints::addProfileImage);
        server.register("app/logout", ProfileEndpoints::logout);
        server.register("app/getCityList", call -> Reply.ok(seed(call.state).getAsJsonArray("cities")));
        server.register("app/viewInvoiceList", ProfileEndpoints::invoices);
        server.register("app/getFaq", ProfileEndpoints::faq);
        server.register("app/getHelpQueries", ProfileEndpoints::helpQueries);
        server.register("app/shopnearn", ProfileEndpoints::shopAndEarn);
        server.register("app/twidCashHistory", ProfileEndpoints::cashHistory);
        // Cards of the bills in this history are opened here; others (a bill just paid at a store) go on
        // to the endpoint registered before this one.
        final BackendStandIn.Endpoint otherCards = server.endpoint("app/scratchCardStatus");
        server.register("app/scratchCardStatus", call -> scratch(call, otherCards));
        server.register("app/newTransactionList", ProfileEndpoints::transactions);
    }

    // ---- profile ----

    static Reply myProfile(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonObject data = new JsonObject();
        data.add("customer_details", details(call.state, customer));
        JsonObject refer = seed(call.state).getAsJsonObject("refer");
        String code = referCode(customer);
        JsonObject referDetails = new JsonObject();
        referDetails.add("title", refer.get("title"));
        referDetails.add("sub_title", refer.get("sub_title"));
        referDetails.addProperty("refer_code", code);
        referDetails.addProperty("share_text", String.format(refer.get("share_text").getAsString(), code));
        data.add("refer_details", referDetails);
        data.addProperty("currency_symbol", "₹");
        return Reply.ok(data);
    }

    /** 17: only the members sent are changed (the name panel after login sends the names alone). */
    static Reply saveProfile(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonObject body = call.body;
        if (body.has("firstname") && call.text("firstname").isEmpty()) return Reply.failure("Enter First Name");
        if (body.has("lastname") && call.text("lastname").isEmpty()) return Reply.failure("Enter Last Name");
        if (body.has("email") && !call.text("email").isEmpty() && !EMAIL.matcher(call.text("email")).matches()) {
            return Reply.failure("Enter Valid Email Id");
        }
        if (!call.text("dob").isEmpty()) {
            Date dob = parse(call.text("dob"));
            if (dob == null) return Reply.failure("Enter your date of birth as " + DOB_FORMAT + ".");
            if (dob.after(new Date())) return Reply.failure("Your date of birth cannot be in the future.");
        }
        JsonObject city = null;
        if (!call.text("entered_city_id").isEmpty()) {
            city = city(call.state, call.text("entered_city_id"));
            if (city == null) return Reply.failure("Please choose a city from the list.");
        }
        synchronized (customer) {
            for (String key : new String[]{"firstname", "lastname", "email", "dob"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) customer.addProperty(key, call.text(key));
            }
            if (city != null) {
                customer.add("entered_city_id", city.get("city_id"));
                customer.add("city", city.get("city_name"));
            } else if (!call.text("city").isEmpty()) {
                customer.addProperty("city", call.text("city"));
            }
        }
        return Reply.ok(details(call.state, customer)).message("Your profile has been saved.");
    }

    /** 28: the picture comes as a base64 data URI in "image"; it is kept and shown as sent. */
    static Reply addProfileImage(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        String image = call.body.has("image") && !call.body.get("image").isJsonNull() ? call.body.get("image").getAsString() : "";
        if (!image.startsWith("data:image/") || !image.contains(";base64,")) return Reply.failure("Please Select Pic");
        try {
            java.util.Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return Reply.failure("This picture could not be read.");
        }
        customer.addProperty("profile_image", image);
        JsonObject data = new JsonObject();
        data.add("customer_id", customer.get("customer_id"));
        data.addProperty("profile_image", image);
        return Reply.ok(data).message("Profile picture updated");
    }

    static Reply logout(ApiCall call) {
        if (call.customer() == null) return Reply.sessionExpired();
        call.state.closeSession(call.text("auth_token"));
        return Reply.ok(null).message("You have been logged out.");
    }

    private static JsonObject details(State state, JsonObject customer) {
        JsonObject d = new JsonObject();
        String first = str(customer, "firstname"), last = str(customer, "lastname");
        d.add("customer_id", customer.get("customer_id"));
        d.addProperty("customer_name", (first + " " + last).trim());
        d.addProperty("firstname", first);
        d.addProperty("lastname", last);
        d.addProperty("email", str(customer, "email"));
        d.addProperty("mobile", str(customer, "mobile"));
        d.addProperty("dob", str(customer, "dob"));
        d.addProperty("dob_display", str(customer, "dob"));
        d.addProperty("dob_max", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
        d.addProperty("profile_image", str(customer, "profile_image"));
        d.addProperty("city", str(customer, "city"));
        JsonObject city = customer.has("entered_city_id") ? city(state, str(customer, "entered_city_id")) : cityNamed(state, str(customer, "city"));
        d.addProperty("entered_city_id", city == null ? "" : city.get("city_id").getAsString());
        return d;
    }

    private static String referCode(JsonObject customer) {
        String first = str(customer, "firstname").replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ENGLISH);
        return (first.length() > 4 ? first.substring(0, 4) : first) + customer.get("customer_id").getAsString();
    }

    private static JsonObject city(State state, String id) {
        for (JsonElement c : seed(state).getAsJsonArray("cities")) {
            if (c.getAsJsonObject().get("city_id").getAsString().equals(id)) return c.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject cityNamed(State state, String name) {
        for (JsonElement c : seed(state).getAsJsonArray("cities")) {
            if (c.getAsJsonObject().get("city_name").getAsString().equalsIgnoreCase(name)) return c.getAsJsonObject();
        }
        return null;
    }

    // ---- invoices, FAQ, help queries ----

    /** 22: the customer's paid bills, newest first, one page at a time. */
    static Reply invoices(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject bill : history(call.state, customer)) {
            if ("success".equals(str(bill, "status")) && !bill.has("refund_status_text")) paid.add(bill);
        }
        JsonArray page = new JsonArray();
        for (JsonObject bill : page(call, paid)) {
            JsonObject invoice = new JsonObject();
            invoice.addProperty("transaction_id", Integer.parseInt(str(bill, "transaction_id").replaceAll("\\D", "")));
            invoice.add("store_id", bill.get("store_id"));
            invoice.addProperty("invoice_id", "INV-" + str(bill, "transaction_id"));
            invoice.addProperty("invoice_link", com.fashalot.BuildConfig.BASE_URL + "invoices/INV-" + str(bill, "transaction_id") + ".pdf");
            invoice.addProperty("transaction_time", displayTime(bill));
            invoice.addProperty("bill_amount", String.format(Locale.ENGLISH, "%,.2f", num(bill, "bill_amount")));
            invoice.add("brand_name", bill.get("brand_name"));
            invoice.add("brand_id", bill.get("brand_id"));
            page.add(invoice);
        }
        if (page.size() == 0) return Reply.failure(paid.isEmpty() ? "You have no invoices yet." : "No more invoices.");
        return Reply.ok(page);
    }

    /** 16: FAQ sections; with q, only the questions that mention it, in the sections that keep any. */
    static Reply faq(ApiCall call) {
        if (call.customer() == null) return Reply.sessionExpired();
        String q = call.text("q").toLowerCase(Locale.ENGLISH);
        JsonArray sections = new JsonArray();
        for (JsonElement s : seed(call.state).getAsJsonArray("faq")) {
            JsonArray found = matching(s.getAsJsonObject().getAsJsonArray("details"), q);
            if (found.size() == 0) continue;
            JsonObject section = new JsonObject();
            section.add("title", s.getAsJsonObject().get("title"));
            section.add("details", found);
            sections.add(section);
        }
        JsonObject data = new JsonObject();
        data.add("faq_list", sections);
        return Reply.ok(data).message(sections.size() == 0 ? "No questions match \"" + call.text("q") + "\"." : "");
    }

    static Reply helpQueries(ApiCall call) {
        if (call.customer() == null) return Reply.sessionExpired();
        JsonObject data = new JsonObject();
        data.add("query_list", matching(seed(call.state).getAsJsonArray("help_queries"), call.text("q").toLowerCase(Locale.ENGLISH)));
        return Reply.ok(data);
    }

    private static JsonArray matching(JsonArray questions, String q) {
        JsonArray found = new JsonArray();
        for (JsonElement e : questions) {
            JsonObject qa = e.getAsJsonObject();
            if (q.isEmpty() || str(qa, "question").toLowerCase(Locale.ENGLISH).contains(q)
                    || str(qa, "answer").toLowerCase(Locale.ENGLISH).contains(q)) {
                found.add(qa.deepCopy());
            }
        }
        return found;
    }

    // ---- shop and earn ----

    /** 64: categories with their brands and the offers; q keeps the brands and offers that mention it. */
    static Reply shopAndEarn(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonObject shop = seed(call.state).getAsJsonObject("shop_earn");
        String q = call.text("q").toLowerCase(Locale.ENGLISH);
        JsonArray categories = new JsonArray();
        for (JsonElement c : shop.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            JsonArray brands = new JsonArray();
            for (JsonElement id : category.getAsJsonArray("brand_ids")) {
                JsonObject brand = brand(shop, id.getAsInt());
                if (brand == null || !mentions(q, brand, "brand_name", "brand_description", "offers_text")) continue;
                JsonObject row = brand.deepCopy();
                row.add("redirect_message_data", redirect("10", "brand_id", brand.get("brand_id"), brand.get("brand_name")));
                brands.add(row);
            }
            if (brands.size() == 0) continue;
            JsonObject row = new JsonObject();
            row.add("category_id", category.get("category_id"));
            row.add("title", category.get("title"));
            row.add("description", category.get("description"));
            row.add("brand_list", brands);
            categories.add(row);
        }
        JsonArray offers = new JsonArray();
        for (JsonElement id : shop.getAsJsonArray("offer_ids")) {
            JsonObject offer = OfferEndpoints.row(OfferEndpoints.find(call.state, id.getAsInt()), 1);
            if (!mentions(q, offer, "title", "sub_title", "brand_name")) continue;
            JsonObject redirect = redirect("11", "offer_id", offer.get("offer_id"), offer.get("title"));
            redirect.add("brand_id", offer.get("brand_id"));
            offer.add("redirect_message_data", redirect);
            offers.add(offer);
        }
        JsonObject data = new JsonObject();
        data.add("category_list", categories);
        data.add("offers_list", offers);
        data.addProperty("last_location_text", str(customer, "city"));
        data.addProperty("twid_cash_balance", money(cashBalance(call.state, customer)));
        JsonObject texts = new JsonObject();
        texts.addProperty("twid_cash_balance_text", "Cash balance");
        texts.addProperty("search_no_result_heading", "Nothing found");
        texts.addProperty("search_no_result_message", "No brand or offer matches \"" + call.text("q") + "\". Try another word.");
        texts.addProperty("search_no_result_image", "");
        return Reply.ok(data).staticContent(texts);
    }

    private static JsonObject brand(JsonObject shop, int id) {
        for (JsonElement b : shop.getAsJsonArray("brands")) {
            if (b.getAsJsonObject().get("brand_id").getAsInt() == id) return b.getAsJsonObject();
        }
        return null;
    }

    private static boolean mentions(String q, JsonObject o, String... keys) {
        if (q.isEmpty()) return true;
        for (String key : keys) if (str(o, key).toLowerCase(Locale.ENGLISH).contains(q)) return true;
        return false;
    }

    private static JsonObject redirect(String screen, String idKey, JsonElement id, JsonElement title) {
        JsonObject r = new JsonObject();
        r.addProperty("redirect_screen_id", screen);
        r.add(idKey, id);
        r.add("title", title);
        return r;
    }

    // ---- rewards cash, scratch cards, transactions ----

    /** 67: tab_type cashback_history pages the cashback cards; transaction_history the cash earned and spent. */
    static Reply cashHistory(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        String tab = call.text("tab_type");
        if (!"cashback_history".equals(tab) && !"transaction_history".equals(tab)) return Reply.failure("Unknown tab.");
        long now = System.currentTimeMillis();
        List<JsonObject> bills = inRange(history(call.state, customer), call.text("time_range"));
        JsonObject data = new JsonObject();
        data.addProperty("twid_cash_balance", money(cashBalance(call.state, customer)));
        if ("cashback_history".equals(tab)) {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject bill : bills) if (num(bill, "cashback") > 0 && "success".equals(str(bill, "status"))) cards.add(bill);
            JsonArray details = new JsonArray();
            for (JsonObject bill : page(call, cards)) details.add(card(bill, now));
            data.add("cashback_details", details);
        } else {
            List<JsonObject> moves = new ArrayList<>();
            for (JsonObject bill : bills) {
                JsonArray earning = new JsonArray(), redemption = new JsonArray();
                if (num(bill, "cashback") > 0 && bill.get("scratched").getAsBoolean()) {
                    earning.add(line("Cashback from " + str(bill, "brand_name"), "+ " + money(num(bill, "cashback"))));
                }
                if (num(bill, "cash_redeemed") > 0) {
                    redemption.add(line("Paid at " + str(bill, "brand_name"), "- " + money(num(bill, "cash_redeemed"))));
                }
                if (earning.size() + redemption.size() == 0) continue;
                JsonObject row = row(bill, earning, redemption);
                row.addProperty("record_type", "twid_cash");
                moves.add(row);
            }
            JsonArray rows = new JsonArray();
            for (JsonObject row : page(call, moves)) rows.add(row);
            data.add("transaction_history_details", rows);
        }
        data.add("customer_details_updated", balances(call.state, customer));
        JsonObject texts = new JsonObject();
        texts.addProperty("scratch_card_image_currency", "");
        texts.addProperty("scratch_card_image_open", "");
        return Reply.ok(data).staticContent(texts);
    }

    /** 57: opens an unlocked cashback card of the caller's and credits its cash. */
    static Reply scratch(ApiCall call, BackendStandIn.Endpoint otherCards) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonObject bill = null;
        for (JsonObject b : history(call.state, customer)) {
            if (str(b, "transaction_id").equals(call.text("transaction_id"))) bill = b;
        }
        if ((bill == null || bill.has("paid_at_store")) && otherCards != null) return otherCards.handle(call);
        if (bill == null || num(bill, "cashback") <= 0) return Reply.failure("There is no scratch card for this transaction.");
        synchronized (bill) {
            if (bill.get("scratched").getAsBoolean()) return Reply.failure("This card has already been scratched.");
            if (unlocksAt(bill) > System.currentTimeMillis()) return Reply.failure("This card unlocks on " + time(unlocksAt(bill)) + ".");
            bill.addProperty("scratched", true);
            customer.addProperty("twid_cash", SpendEndpoints.round(SpendEndpoints.twidCash(call.state, customer) + num(bill, "cashback")));
        }
        JsonObject data = new JsonObject();
        data.addProperty("transaction_id", str(bill, "transaction_id"));
        data.addProperty("twid_cash", money(num(bill, "cashback")));
        data.addProperty("twid_cash_balance", money(cashBalance(call.state, customer)));
        return Reply.ok(data).message("You won " + money(num(bill, "cashback")) + " cash!");
    }

    /** 59: the bills in time_range (today, this_month, all), newest first, a page at a time; past the end, no data. */
    static Reply transactions(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        String range = call.text("time_range");
        if (!range.equals("today") && !range.equals("this_month") && !range.equals("all")) return Reply.failure("Unknown time range.");
        JsonArray rows = new JsonArray();
        for (JsonObject bill : page(call, inRange(history(call.state, customer), range))) {
            JsonArray earning = new JsonArray(), redemption = new JsonArray();
            boolean ok = "success".equals(str(bill, "status"));
            if (ok && num(bill, "points_earned") > 0) earning.add(line("Points earned", "+ " + (long) num(bill, "points_earned")));
            if (ok && num(bill, "cashback") > 0 && bill.get("scratched").getAsBoolean()) {
                earning.add(line("Cashback", "+ " + money(num(bill, "cashback"))));
            }
            if (ok && num(bill, "points_redeemed") > 0) redemption.add(line("Points redeemed", "- " + (long) num(bill, "points_redeemed")));
            if (ok && num(bill, "cash_redeemed") > 0) redemption.add(line("Cash used", "- " + money(num(bill, "cash_redeemed"))));
            if (ok && num(bill, "rewards_paid") > 0) redemption.add(line("Rewards used", "- " + money(num(bill, "rewards_paid"))));
            JsonObject row = row(bill, earning, redemption);
            row.addProperty("record_type", "bill_transaction");
            row.addProperty("total_points_earned", ok ? String.valueOf((long) num(bill, "points_earned")) : "");
            rows.add(row);
        }
        JsonObject texts = new JsonObject();
        texts.add("copy", imageText("Copy"));
        texts.add("earn", imageText("Earned"));
        texts.add("redeem", imageText("Redeemed"));
        texts.add("refund", imageText("Refunded"));
        texts.add("success", imageText("Successful"));
        texts.add("failed", imageText("Failed"));
        texts.add("transaction_id_prefix", text("Transaction ID"));
        texts.add("total_points_earned_text", text("Points earned"));
        return Reply.ok(rows.size() == 0 ? null : rows).staticContent(texts);
    }

    private static JsonObject card(JsonObject bill, long now) {
        JsonObject c = new JsonObject();
        c.add("transaction_id", bill.get("transaction_id"));
        c.addProperty("bill_amount", money(num(bill, "bill_amount")));
        c.add("brand_name", bill.get("brand_name"));
        c.addProperty("brand_logo", "");
        c.addProperty("transaction_date", displayTime(bill));
        c.addProperty("twid_cash", money(num(bill, "cashback")));
        c.addProperty("cashback_text", money(num(bill, "cashback")) + " cashback");
        long unlocks = unlocksAt(bill);
        boolean scratched = bill.get("scratched").getAsBoolean();
        if (!scratched && unlocks > now) {
            c.addProperty("scratch_card_type", "timer");
            c.addProperty("scratch_card_scratchable", false);
            c.addProperty("cashback_time_remaining_seconds", (int) ((unlocks - now) / 1000));
            c.addProperty("cashback_time_remaining_text", "Unlocks in " + Math.max(1, (unlocks - now) / HOUR) + " h");
            c.addProperty("cashback_unlocks_at_text", "Unlocks on " + time(unlocks));
        } else {
            c.addProperty("scratch_card_type", scratched ? "open" : "scratch");
            c.addProperty("scratch_card_scratchable", !scratched);
            c.addProperty("scratch_card_image_open", "");
        }
        return c;
    }

    private static JsonObject row(JsonObject bill, JsonArray earning, JsonArray redemption) {
        boolean ok = "success".equals(str(bill, "status"));
        JsonObject r = new JsonObject();
        r.addProperty("transaction_display_date", displayTime(bill));
        r.addProperty("bill_status", ok);
        r.addProperty("bill_status_text", ok ? "Successful" : "Failed");
        r.addProperty("refund_status", bill.has("refund_status_text") ? "refunded" : "");
        if (bill.has("refund_status_text")) r.add("refund_status_text", bill.get("refund_status_text"));
        r.addProperty("bill_amount", money(num(bill, "bill_amount")));
        r.add("brand_name", bill.get("brand_name"));
        r.addProperty("brand_logo", "");
        r.add("transaction_id", bill.get("transaction_id"));
        r.add("earning", earning);
        r.add("redemption", redemption);
        return r;
    }

    /** The rewards and cash cards at the top of the rewards screen (and home's cash box), from the customer's bills. */
    static JsonObject balances(State state, JsonObject customer) {
        double points = SpendEndpoints.points(state, customer);
        JsonObject rewards = new JsonObject();
        rewards.addProperty("title", "My rewards");
        rewards.addProperty("balance_title_text", "Points balance");
        rewards.addProperty("balance_points_text", (long) points + " points");
        rewards.addProperty("balance_amount_text", "worth " + money(points * seed(state).get("point_value").getAsDouble()));
        JsonObject cash = new JsonObject();
        cash.addProperty("title", "Cash");
        cash.addProperty("balance_title_text", "Cash balance");
        cash.addProperty("balance_amount_text", money(cashBalance(state, customer)));
        JsonObject updated = new JsonObject();
        updated.add("rewards_card", rewards);
        updated.add("twid_cash", cash);
        JsonObject earn = new JsonObject();
        earn.add("redirect_message_data", redirect("52", "category_id", JsonNull.INSTANCE, null));
        updated.add("earn_now", earn);
        JsonObject spend = new JsonObject();
        spend.add("redirect_message_data", redirect("51", "category_id", JsonNull.INSTANCE, null));
        updated.add("spend_now", spend);
        return updated;
    }

    /** The customer's cash balance, the one paying at a store spends (the spend stand-in keeps it). */
    static double cashBalance(State state, JsonObject customer) {
        return SpendEndpoints.twidCash(state, customer);
    }

    // ---- helpers ----

    private static JsonObject seed(State state) {
        return state.seed.getAsJsonObject("profile");
    }

    /** The customer's bills, newest first. */
    static List<JsonObject> history(State state, JsonObject customer) {
        JsonObject all = seed(state).getAsJsonObject("history");
        List<JsonObject> bills = new ArrayList<>();
        JsonArray mine = all.getAsJsonArray(str(customer, "mobile"));
        if (mine != null) for (JsonElement e : mine) bills.add(e.getAsJsonObject());
        JsonObject spend = SpendEndpoints.spend(state);
        if (spend.has("transactions")) {
            for (java.util.Map.Entry<String, JsonElement> e : spend.getAsJsonObject("transactions").entrySet()) {
                JsonObject tx = e.getValue().getAsJsonObject();
                if (tx.get("mobile").getAsString().equals(str(customer, "mobile"))) bills.add(paidAtStore(spend, tx));
            }
        }
        bills.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return bills;
    }

    /** A bill paid at a store (spend stand-in), in this history's form; read afresh on every call. */
    private static JsonObject paidAtStore(JsonObject spend, JsonObject tx) {
        JsonObject bill = new JsonObject();
        bill.addProperty("paid_at_store", true);
        bill.add("transaction_id", tx.get("transaction_id"));
        bill.add("store_id", tx.get("store_id"));
        bill.add("brand_id", tx.get("brand_id"));
        bill.addProperty("brand_name", "");
        for (JsonElement s : spend.getAsJsonArray("stores")) {
            if (s.getAsJsonObject().get("store_id").getAsString().equals(tx.get("store_id").getAsString())) {
                bill.add("brand_name", s.getAsJsonObject().get("brand_name"));
            }
        }
        bill.add("bill_amount", tx.get("bill"));
        bill.add("rewards_paid", tx.get("rewards_paid"));
        bill.add("cashback", tx.get("cashback"));
        bill.add("scratched", tx.get("scratched"));
        bill.addProperty("status", "success");
        try {
            bill.addProperty("time", new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).parse(tx.get("date").getAsString()).getTime());
        } catch (ParseException e) {
            bill.addProperty("time", System.currentTimeMillis());
        }
        return bill;
    }

    private static List<JsonObject> inRange(List<JsonObject> bills, String range) {
        Calendar now = Calendar.getInstance();
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject bill : bills) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(bill.get("time").getAsLong());
            boolean year = at.get(Calendar.YEAR) == now.get(Calendar.YEAR);
            boolean month = year && at.get(Calendar.MONTH) == now.get(Calendar.MONTH);
            boolean day = month && at.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
            if (range.equals("today") ? day : range.equals("this_month") ? month : range.equals("this_year") ? year : true) kept.add(bill);
        }
        return kept;
    }

    /** Page "page" (from 1) of items, page_size a page. */
    private static <T> List<T> page(ApiCall call, List<T> items) {
        int size = seed(call.state).get("page_size").getAsInt();
        int page;
        try {
            page = call.text("page").isEmpty() ? 1 : (int) Double.parseDouble(call.text("page"));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.max(0, (page - 1) * size);
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + size));
    }

    private static long unlocksAt(JsonObject bill) {
        return bill.get("time").getAsLong() + (long) (num(bill, "cashback_unlock_hours") * HOUR);
    }

    private static JsonObject line(String title, String amount) {
        JsonObject l = new JsonObject();
        l.addProperty("title", title);
        l.addProperty("amount", amount);
        return l;
    }

    private static JsonObject imageText(String text) {
        JsonObject t = new JsonObject();
        t.addProperty("text", text);
        t.addProperty("image", "");
        return t;
    }

    private static JsonObject text(String text) {
        JsonObject t = new JsonObject();
        t.addProperty("text", text);
        return t;
    }

    private static String displayTime(JsonObject bill) {
        return time(bill.get("time").getAsLong());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(millis));
    }

    private static Date parse(String dob) {
        SimpleDateFormat format = new SimpleDateFormat(DOB_FORMAT, Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(dob);
        } catch (ParseException e) {
            return null;
        }
    }

    static String money(double amount) {
        return String.format(Locale.ENGLISH, "₹%,.2f", amount);
    }

    private static double num(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsDouble();
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
