/*
 * Backend stand-in: online payment, coupons and gift cards. Seed under "payment" in seed.json.
 * 51 app/payment-options opens (or reopens) a precheckout: the bill, the part points (and a store's offers
 * and voucher) cover, the coupon and what is left to pay online; 54 app/validateOnlineCoupon re-prices it for the chosen method;
 * 52 app/couponList lists the coupons a bill can take; cardDetails names a new card's network for 42
 * app/cardDetails (registered by CardEndpoints, which answers the add-card lookups on the same path);
 * 53 app/paymentStatus records the gateway's answer; 23 app/redeemOffline checks out a precheckout that
 * is paid (or paid in cash); 38/39 app/giftcardCard and app/giftcardBuy show and sell gift cards (with
 * points, or after an online payment); 40/41 app/myGiftCard and app/myGiftCardDetails list what was bought.
 */
package com.galretix.beta.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class PaymentEndpoints implements BackendStandIn.Endpoints {
    static final String CHECKOUT_PATH = "app/redeemOffline";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(BackendStandIn server) {
        server.register("app/payment-options", PaymentEndpoints::paymentOptions);
        server.register("app/validateOnlineCoupon", PaymentEndpoints::validateCoupon);
        server.register("app/couponList", PaymentEndpoints::couponList);
        server.register("app/paymentStatus", PaymentEndpoints::paymentStatus);
        // Checkout (23) also serves the pay-at-store flow: calls for precheckouts not opened here go on
        // to the endpoint registered before this one.
        final BackendStandIn.Endpoint storeCheckout = server.endpoint(CHECKOUT_PATH);
        server.register(CHECKOUT_PATH, call -> checkout(call, storeCheckout));
        server.register("app/giftcardCard", PaymentEndpoints::giftCard);
        server.register("app/giftcardBuy", PaymentEndpoints::buyGiftCard);
        server.register("app/myGiftCard", PaymentEndpoints::myGiftCards);
        server.register("app/myGiftCardDetails", PaymentEndpoints::myGiftCardDetails);
    }

    // ---- payment options, coupons, payment status, checkout ----

    static Reply paymentOptions(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        synchronized (call.state) {
            JsonObject pre = precheckout(call, customer);
            if (pre == null) return Reply.failure("This gift card is no longer available.");
            String error = pre.has("error") ? pre.remove("error").getAsString() : null;
            if (error != null) return Reply.failure(error);
            JsonObject coupon = coupon(call.state, call.body);
            if (coupon == null && !text(call.body, "coupon_code").isEmpty()) {
                return Reply.failure("The coupon code " + text(call.body, "coupon_code") + " is not valid.");
            }
            if (coupon == null && !text(call.body, "coupon_id").isEmpty()) return Reply.failure("This coupon is not valid.");
            if (coupon != null) {
                String refused = refusal(coupon, pre, null);
                if (refused != null) return Reply.failure(refused);
                pre.add("coupon_id", coupon.get("coupon_id"));
            } else {
                pre.remove("coupon_id");
            }
            JsonObject data = amounts(call.state, pre);
            addOptions(call.state, customer, pre, data);
            return Reply.ok(data);
        }
    }

    /** 54: the precheckout re-priced with the coupon named (none when coupon_id is null) for the chosen method. */
    static Reply validateCoupon(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        synchronized (call.state) {
            JsonObject pre = owned(call.state, customer, text(call.body, "online_precheckout_id"));
            if (pre == null) return Reply.failure("This payment has expired. Please start again.");
            JsonObject coupon = coupon(call.state, call.body);
            if (coupon == null && !text(call.body, "coupon_id").isEmpty()) return Reply.failure("This coupon is not valid.");
            if (coupon != null) {
                String refused = refusal(coupon, pre, call.body);
                if (refused != null) return Reply.failure(refused);
                pre.add("coupon_id", coupon.get("coupon_id"));
            } else {
                pre.remove("coupon_id");
            }
            return Reply.ok(amounts(call.state, pre));
        }
    }

    /** 52: the coupons this bill can take, with what each needs. */
    static Reply couponList(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        double bill = number(call.body.get("bill_amount"));
        JsonObject pre = owned(call.state, customer, text(call.body, "online_precheckout_id"));
        if (pre != null) bill = pre.get("bill").getAsDouble();
        JsonArray list = new JsonArray();
        for (JsonElement e : payment(call.state).getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (bill > 0 && bill < c.get("min_bill").getAsDouble()) continue;
            JsonObject row = new JsonObject();
            row.add("offer_id", c.get("coupon_id"));
            row.add("offer_code", c.get("code"));
            row.add("title", c.get("title"));
            row.add("details", c.get("details"));
            row.add("tnc", c.get("tnc"));
            row.addProperty("discount_text", c.get("title").getAsString());
            row.addProperty("min_bill_amount_text", "On bills of " + money(c.get("min_bill").getAsDouble()) + " or more");
            list.add(row);
        }
        return Reply.ok(list);
    }

    /** 42: the network of a new card from its first digits; numbers no network uses are refused. */
    static Reply cardDetails(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        String network = network(text(call.body, "card_number"));
        if (network == null) return Reply.failure("We could not recognise this card. Please check the number.");
        JsonObject data = new JsonObject();
        data.addProperty("card_type", network);
        data.addProperty("card_icon", "");
        return Reply.ok(data);
    }

    /** 53: the gateway's answer. No payment id means the payment failed: nothing is recorded as paid. */
    static Reply paymentStatus(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        synchronized (call.state) {
            JsonObject pre = owned(call.state, customer, text(call.body, "online_precheckout_id"));
            if (pre == null) return Reply.failure("This payment has expired. Please start again.");
            String paymentId = text(call.body, "payment_id");
            if (paymentId.isEmpty()) {
                String reason = text(call.body, "pg_status_message");
                return Reply.failure(reason.isEmpty() ? "Your payment did not go through." : reason)
                        .staticContent(texts("Payment failed", "Nothing was charged. " + reason));
            }
            pre.addProperty("payment_id", paymentId);
            JsonObject data = new JsonObject();
            data.add("online_precheckout_id", pre.get("id"));
            return Reply.ok(data).message("Payment received");
        }
    }

    /**
     * 23 for a precheckout opened here: paid online, in cash, or with nothing left to pay. A store's bill (opened
     * here under its pre-checkout id) is checked out by the store, which is told of the online payment.
     */
    static Reply checkout(ApiCall call, BackendStandIn.Endpoint storeCheckout) {
        JsonObject pre = precheckouts(call.state).getAsJsonObject(text(call.body, "online_precheckout_id"));
        if (storeCheckout != null && pre == null) return storeCheckout.handle(call);
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        synchronized (call.state) {
            pre = owned(call.state, customer, text(call.body, "online_precheckout_id"));
            if (pre == null) return Reply.failure("This payment has expired. Please start again.");
            if (!"bill_transaction".equals(pre.get("checkout_type").getAsString())) {
                return Reply.failure("This payment is not for a bill.");
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("redirect_screen_id", 49);
            if (pre.has("transaction_id")) {
                return Reply.failure("This bill has already been paid.").data(summary);
            }
            JsonObject due = amounts(call.state, pre);
            boolean cash = "cash".equalsIgnoreCase(text(call.body, "payment_method"));
            double remaining = due.get("remaining").getAsDouble();
            if (remaining > 0 && !cash && !pre.has("payment_id")) {
                return Reply.failure("We have not received your payment yet.").data(summary)
                        .staticContent(texts("Payment not received", "Pay online or choose cash to finish."));
            }
            String transactionId = "TX" + (100000 + RANDOM.nextInt(900000));
            pre.addProperty("transaction_id", transactionId);
            summary = new JsonObject();
            summary.addProperty("transaction_id", transactionId);
            summary.addProperty("transaction_date", new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date()));
            summary.addProperty("total_payment", money(pre.get("bill").getAsDouble()).substring(1));
            summary.addProperty("twid_paid_amount", money(pre.get("covered").getAsDouble()));
            summary.addProperty("amount_to_pay", money(cash ? remaining : 0));
            summary.addProperty("currency_symbol", "\u20b9");
            summary.addProperty("display_screen_type", cash ? "cash" : "online");
            JsonObject brand = new JsonObject();
            if (pre.has("brand_id")) brand.add("brand_id", pre.get("brand_id"));
            brand.addProperty("amount", money(pre.get("bill").getAsDouble()));
            summary.add("brand_details", brand);
            return Reply.ok(summary).message(cash ? "Please pay " + money(remaining) + " at the counter." : "Payment complete")
                    .staticContent(texts("Payment complete", "Transaction " + transactionId));
        }
    }

    /**
     * The precheckout the request names, opened afresh for a new id or a new request. A store's bill is the
     * pre-checkout 19 priced, kept there under its id: its offers, voucher and points cover all but what remains.
     */
    private static JsonObject precheckout(ApiCall call, JsonObject customer) {
        JsonObject all = precheckouts(call.state);
        String id = text(call.body, "online_precheckout_id");
        JsonObject storeBill = SpendEndpoints.openBill(call.state, customer, id);
        if (storeBill != null) {
            storeBill.addProperty("covered", round(storeBill.get("bill").getAsDouble() - storeBill.get("remaining").getAsDouble()));
            return storeBill;
        }
        JsonObject pre = id.isEmpty() ? null : all.getAsJsonObject(id);
        if (pre != null && pre.get("mobile").getAsString().equals(customer.get("mobile").getAsString())
                && !pre.has("transaction_id") && !pre.has("gift_transaction_id")) {
            return pre;
        }
        pre = new JsonObject();
        id = "PC" + (all.size() + 1) + "-" + (1000 + RANDOM.nextInt(9000));
        pre.addProperty("id", id);
        pre.add("mobile", customer.get("mobile"));
        String type = text(call.body, "checkout_type");
        pre.addProperty("checkout_type", type.isEmpty() ? "bill_transaction" : type);
        if ("gift_card".equals(type)) {
            JsonObject card = giftCardById(call.state, call.body.get("gift_card_id"));
            if (card == null) return null;
            int denomination = (int) number(call.body.get("gift_card_denomination"));
            int quantity = (int) number(call.body.get("gift_card_qty"));
            String refused = orderRefusal(card, denomination, quantity);
            if (refused != null) pre.addProperty("error", refused);
            double payable = giftPayable(card, denomination, quantity);
            pre.add("gift_card_id", card.get("gift_card_id"));
            pre.addProperty("denomination", denomination);
            pre.addProperty("quantity", quantity);
            pre.addProperty("bill", payable);
            pre.addProperty("covered", Math.min(worth(call.state, customer), payable));
        } else {
            double bill = number(call.body.get("bill_amount"));
            if (bill <= 0) pre.addProperty("error", "Please enter the bill amount.");
            double redeemed = number(call.body.get("all_amount_redeemed")) + number(call.body.get("brand_amount_redeemed"))
                    + number(call.body.get("twid_cash_applied")) + number(call.body.get("bank_amount_applied"));
            pre.addProperty("bill", bill);
            pre.addProperty("covered", Math.max(0, Math.min(redeemed, bill)));
            if (call.body.has("brand_id")) pre.add("brand_id", call.body.get("brand_id"));
        }
        if (!pre.has("error")) all.add(id, pre);
        return pre;
    }

    /**
     * The amounts of a precheckout: the coupon's discount is taken from what is left after what is covered,
     * and what remains is paid online (amount_to_be_processed, in paise).
     */
    private static JsonObject amounts(State state, JsonObject pre) {
        double bill = pre.get("bill").getAsDouble();
        double covered = pre.get("covered").getAsDouble();
        double due = Math.max(0, bill - covered);
        JsonObject coupon = pre.has("coupon_id") ? couponById(state, pre.get("coupon_id").getAsInt()) : null;
        double discount = coupon == null ? 0 : discount(coupon, due);
        double remaining = round(due - discount);
        JsonObject data = new JsonObject();
        data.add("online_precheckout_id", pre.get("id"));
        data.addProperty("bill_amount", String.valueOf(bill));
        data.addProperty("total_amount_text", money(bill));
        data.addProperty("twid_balance_text", "- " + money(covered));
        data.addProperty("remaining_amount_text", money(remaining));
        data.addProperty("remaining", remaining);
        data.addProperty("amount_to_be_processed", Math.round(remaining * 100));
        if (coupon != null) {
            JsonObject detail = new JsonObject();
            detail.add("coupon_id", coupon.get("coupon_id"));
            detail.add("coupon_title", coupon.get("code"));
            detail.add("coupon_subtitle", coupon.get("title"));
            detail.addProperty("coupon_discount", "- " + money(discount));
            data.add("coupon_detail", detail);
        }
        return data;
    }

    private static double discount(JsonObject coupon, double due) {
        double value = coupon.get("value").getAsDouble();
        double discount = "percent".equals(coupon.get("type").getAsString()) ? due * value / 100 : value;
        if (coupon.has("max_discount")) discount = Math.min(discount, coupon.get("max_discount").getAsDouble());
        return round(Math.min(discount, due));
    }

    /** Why the coupon cannot apply to this precheckout (and, given a method, to that method), or null. */
    private static String refusal(JsonObject coupon, JsonObject pre, JsonObject method) {
        if (!"bill_transaction".equals(pre.get("checkout_type").getAsString())) {
            return "Coupons cannot be used to buy gift cards.";
        }
        double minBill = coupon.get("min_bill").getAsDouble();
        if (pre.get("bill").getAsDouble() < minBill) {
            return coupon.get("code").getAsString() + " needs a bill of at least " + money(minBill) + ".";
        }
        if (method == null) return null;
        if (number(method.get("cash")) == 1) {
            return coupon.get("code").getAsString() + " is for online payments only.";
        }
        if (coupon.has("bank_code") && !coupon.get("bank_code").getAsString().equals(text(method, "bank_code"))) {
            return coupon.get("code").getAsString() + " is valid only with " + bankName(coupon.get("bank_code").getAsString())
                    + " net banking.";
        }
        return null;
    }

    /** The coupon the body names by coupon_id, or by coupon_code (any case); null when neither names one. */
    private static JsonObject coupon(State state, JsonObject body) {
        String code = text(body, "coupon_code");
        for (JsonElement e : payment(state).getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!code.isEmpty() ? c.get("code").getAsString().equalsIgnoreCase(code)
                    : text(body, "coupon_id").equals(c.get("coupon_id").getAsString())) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject couponById(State state, int id) {
        for (JsonElement e : payment(state).getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("coupon_id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The methods the customer can pay the rest with: saved cards, banks, wallets, saved UPI ids. */
    private static void addOptions(State state, JsonObject customer, JsonObject pre, JsonObject data) {
        JsonObject pay = payment(state);
        String mobile = customer.get("mobile").getAsString();
        String name = (text(customer, "firstname") + " " + text(customer, "lastname")).trim();
        String email = text(customer, "email");
        boolean bill = "bill_transaction".equals(pre.get("checkout_type").getAsString());
        data.addProperty("customer_name", name);
        data.addProperty("customer_phone", mobile);
        data.addProperty("customer_email", email);
        data.addProperty("vendor_customer_id", "cust_" + customer.get("customer_id").getAsString());
        data.addProperty("show_cash_option", bill);
        data.addProperty("show_coupon_option", bill);
        data.addProperty("is_clickable_text", "This option is not available for this payment.");
        JsonObject display = new JsonObject();
        for (String option : new String[]{"debit_card_option", "credit_card_option", "netbanking_option", "upi", "wallet"}) {
            display.addProperty(option, true);
        }
        data.add("payment_option_display", display);
        JsonArray order = new JsonArray();
        for (String tab : new String[]{"Debit Card", "Credit Card", "Net Banking", "UPI/BHIM", "Wallet"}) order.add(tab);
        data.add("payment_tab_order", order);
        JsonArray debit = new JsonArray();
        JsonArray credit = new JsonArray();
        JsonArray saved = pay.getAsJsonObject("saved_cards").getAsJsonArray(mobile);
        if (saved != null) {
            for (JsonElement e : saved) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                card.addProperty("is_clickable", true);
                card.addProperty("enter_cvv_title", "Enter CVV");
                card.addProperty("enter_cvv_description", "The " + card.get("cvv_length").getAsInt() + "-digit code on the back of your card");
                card.addProperty("enter_cvv_button_text", "Pay " + data.get("remaining_amount_text").getAsString());
                ("credit_card".equals(card.get("type").getAsString()) ? credit : debit).add(card);
            }
        }
        data.add("debit_cards", debit);
        data.add("credit_cards", credit);
        JsonArray banks = new JsonArray();
        for (JsonElement e : pay.getAsJsonArray("banks")) {
            JsonObject bank = e.getAsJsonObject().deepCopy();
            bank.addProperty("is_clickable", true);
            bank.addProperty("vendor_customer_id", data.get("vendor_customer_id").getAsString());
            bank.addProperty("customer_email", email);
            bank.addProperty("customer_phone", mobile);
            bank.addProperty("brand_logo", "");
            JsonObject offer = new JsonObject();
            for (JsonElement c : pay.getAsJsonArray("coupons")) {
                JsonObject coupon = c.getAsJsonObject();
                if (bill && coupon.has("bank_code") && coupon.get("bank_code").equals(bank.get("bank_code"))) {
                    offer.add("coupon_id", coupon.get("coupon_id"));
                    offer.add("title", coupon.get("title"));
                }
            }
            bank.add("offers", offer);
            banks.add(bank);
        }
        data.add("netbanking", banks);
        JsonArray wallets = new JsonArray();
        for (JsonElement e : pay.getAsJsonArray("wallets")) {
            JsonObject wallet = e.getAsJsonObject().deepCopy();
            wallet.addProperty("brand_logo", "");
            wallet.addProperty("customer_email", email);
            wallet.addProperty("customer_phone", mobile);
            wallets.add(wallet);
        }
        data.add("wallet", wallets);
        JsonArray upi = new JsonArray();
        JsonArray ids = pay.getAsJsonObject("saved_upi").getAsJsonArray(mobile);
        if (ids != null) {
            for (JsonElement e : ids) {
                JsonObject row = new JsonObject();
                row.add("upi_address", e);
                row.addProperty("customer_phone", mobile);
                row.addProperty("customer_email", email);
                row.addProperty("brand_logo", "");
                upi.add(row);
            }
        }
        data.add("upi", upi);
    }

    // ---- gift cards ----

    /** 38: a gift card's terms and the customer's points balance. */
    static Reply giftCard(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonObject card = giftCardById(call.state, call.body.get("gift_card_id"));
        if (card == null) return Reply.failure("This gift card is no longer available.");
        JsonObject data = card.deepCopy();
        data.remove("validity_days");
        data.addProperty("twid_points", points(call.state, customer));
        data.addProperty("twid_amount", worth(call.state, customer));
        data.addProperty("button_prefix", "Buy with points");
        data.addProperty("button_prefix_with_pg", "Pay \u20b9");
        data.addProperty("tooltip_info", "1 point is worth " + money(pointValue(call.state)) + ".");
        data.addProperty("low_balance_tooltip", "Your points cover part of this order; you pay the rest online.");
        data.addProperty("amount_to_pay", 0);
        return Reply.ok(data);
    }

    /**
     * 39: issues the cards. With an online_precheckout_id the rest must have been paid online (53) and the
     * points part is taken; without one, points must cover the whole order.
     */
    static Reply buyGiftCard(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        synchronized (call.state) {
            String preId = text(call.body, "online_precheckout_id");
            JsonObject card;
            int denomination;
            int quantity;
            double pointsPart;
            JsonObject pre = null;
            if (!preId.isEmpty()) {
                pre = owned(call.state, customer, preId);
                if (pre == null || !"gift_card".equals(pre.get("checkout_type").getAsString())) {
                    return Reply.failure("This payment has expired. Please start again.");
                }
                if (pre.has("gift_transaction_id")) return Reply.failure("These gift cards have already been issued.");
                if (!pre.has("payment_id")) {
                    return Reply.failure("We have not received your payment yet.")
                            .staticContent(texts("Payment not received", "Your gift cards are issued once the payment is through."));
                }
                card = giftCardById(call.state, pre.get("gift_card_id"));
                denomination = pre.get("denomination").getAsInt();
                quantity = pre.get("quantity").getAsInt();
                pointsPart = pre.get("covered").getAsDouble();
            } else {
                card = giftCardById(call.state, call.body.get("gift_card_id"));
                if (card == null) return Reply.failure("This gift card is no longer available.");
                denomination = (int) number(call.body.get("denominations"));
                quantity = (int) number(call.body.get("quantity"));
                String refused = orderRefusal(card, denomination, quantity);
                if (refused != null) return Reply.failure(refused);
                pointsPart = giftPayable(card, denomination, quantity);
                if (worth(call.state, customer) < pointsPart) {
                    return Reply.failure("You do not have enough points for this order. Pay the rest online.")
                            .staticContent(texts("Not enough points", "Your points are worth " + money(worth(call.state, customer)) + "."));
                }
            }
            int spent = (int) Math.ceil(pointsPart / pointValue(call.state) - 1e-9);
            customer.addProperty("points", points(call.state, customer) - spent);
            String transactionId = "GC" + (100000 + RANDOM.nextInt(900000));
            if (pre != null) pre.addProperty("gift_transaction_id", transactionId);
            JsonArray owned = customer.has("gift_cards") ? customer.getAsJsonArray("gift_cards") : new JsonArray();
            customer.add("gift_cards", owned);
            Calendar expiry = Calendar.getInstance();
            expiry.add(Calendar.DAY_OF_YEAR, card.get("validity_days").getAsInt());
            for (int i = 0; i < quantity; i++) {
                JsonObject bought = new JsonObject();
                bought.add("gift_card_id", card.get("gift_card_id"));
                bought.addProperty("transaction_id", transactionId);
                bought.addProperty("cardnumber", digits(16));
                bought.addProperty("PIN", digits(6));
                bought.addProperty("amount", String.valueOf(denomination));
                bought.addProperty("expires_on", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(expiry.getTime()));
                owned.add(bought);
            }
            JsonObject data = new JsonObject();
            data.add("gift_card_id", card.get("gift_card_id"));
            data.addProperty("quantity", quantity);
            data.addProperty("twid_points", points(call.state, customer));
            data.addProperty("twid_amount", worth(call.state, customer));
            return Reply.ok(data).message(quantity + " gift card" + (quantity == 1 ? "" : "s") + " added to My Gift Cards");
        }
    }

    /** 40: the customer's gift cards, newest first. */
    static Reply myGiftCards(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonArray list = new JsonArray();
        if (customer.has("gift_cards")) {
            JsonArray owned = customer.getAsJsonArray("gift_cards");
            for (int i = owned.size() - 1; i >= 0; i--) list.add(describe(call.state, owned.get(i).getAsJsonObject(), false));
        }
        return Reply.ok(list);
    }

    /** 41: one of the customer's gift cards, named by transaction and card number. */
    static Reply myGiftCardDetails(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        if (customer.has("gift_cards")) {
            for (JsonElement e : customer.getAsJsonArray("gift_cards")) {
                JsonObject bought = e.getAsJsonObject();
                if (bought.get("cardnumber").getAsString().equals(text(call.body, "cardnumber"))
                        && bought.get("transaction_id").getAsString().equals(text(call.body, "transaction_id"))) {
                    return Reply.ok(describe(call.state, bought, true));
                }
            }
        }
        return Reply.failure("We could not find this gift card.");
    }

    private static JsonObject describe(State state, JsonObject bought, boolean details) {
        JsonObject card = giftCardById(state, bought.get("gift_card_id"));
        JsonObject row = bought.deepCopy();
        row.add("name", card.get("gift_name"));
        row.add("small_image", card.get("small_image"));
        row.add("gradient_color", card.get("gradient_color"));
        if (details) {
            row.add("description", card.get("description"));
            row.add("how_to_redeem", card.get("how_to_redeem"));
            row.add("terms_mobile", card.get("terms_mobile"));
            row.addProperty("share_text", "A " + card.get("gift_name").getAsString() + " worth " + money(bought.get("amount").getAsDouble())
                    + ": card " + bought.get("cardnumber").getAsString() + ", PIN " + bought.get("PIN").getAsString());
        }
        return row;
    }

    /** The gift card app's own rule: percent off the whole order above the threshold, else a flat amount per card. */
    static double giftPayable(JsonObject card, int denomination, int quantity) {
        double subtotal = (double) denomination * quantity;
        double discount = 0;
        if (subtotal >= card.get("card_min_discount_threshold").getAsDouble()) {
            double amount = card.get("card_discount_amount").getAsDouble();
            discount = "percent".equalsIgnoreCase(card.get("card_discount_type").getAsString()) ? subtotal * amount / 100 : amount * quantity;
        }
        return round(subtotal - discount);
    }

    private static String orderRefusal(JsonObject card, int denomination, int quantity) {
        boolean known = false;
        for (JsonElement d : card.getAsJsonArray("denominations")) known |= d.getAsInt() == denomination;
        if (!known) return "Please select denominations";
        if (quantity < card.get("min_quantity").getAsInt() || quantity > card.get("max_quantity").getAsInt()) {
            return "You can buy " + card.get("min_quantity").getAsInt() + " to " + card.get("max_quantity").getAsInt() + " cards at a time.";
        }
        return null;
    }

    private static JsonObject giftCardById(State state, JsonElement id) {
        if (id == null || id.isJsonNull()) return null;
        for (JsonElement e : payment(state).getAsJsonArray("gift_cards")) {
            if (e.getAsJsonObject().get("gift_card_id").getAsString().equals(id.getAsString().replaceAll("\\.0$", ""))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- state and helpers ----

    private static JsonObject payment(State state) {
        return state.seed.getAsJsonObject("payment");
    }

    private static JsonObject precheckouts(State state) {
        JsonObject pay = payment(state);
        synchronized (state) {
            if (!pay.has("precheckouts")) pay.add("precheckouts", new JsonObject());
        }
        return pay.getAsJsonObject("precheckouts");
    }

    /** The precheckout id names (or the store's bill not yet checked out), when it is the customer's. */
    private static JsonObject owned(State state, JsonObject customer, String id) {
        JsonObject pre = id.isEmpty() ? null : precheckouts(state).getAsJsonObject(id);
        if (pre == null) return SpendEndpoints.openBill(state, customer, id);
        return pre.get("mobile").getAsString().equals(customer.get("mobile").getAsString()) ? pre : null;
    }

    /** The customer's one points balance (kept by SpendEndpoints). */
    static int points(State state, JsonObject customer) {
        return SpendEndpoints.points(state, customer);
    }

    static double worth(State state, JsonObject customer) {
        return round(points(state, customer) * pointValue(state));
    }

    private static double pointValue(State state) {
        return payment(state).get("point_value").getAsDouble();
    }

    private static String bankName(String code) {
        return "HDFC".equals(code) ? "HDFC Bank" : code;
    }

    /** The card network the first digits belong to, or null for none. */
    static String network(String number) {
        String d = number.replaceAll("\\D", "");
        if (d.length() < 6) return null;
        int two = Integer.parseInt(d.substring(0, 2));
        int four = Integer.parseInt(d.substring(0, 4));
        int six = Integer.parseInt(d.substring(0, 6));
        if (two == 34 || two == 37) return "amex";
        if (d.charAt(0) == '4') return "visa";
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return "mastercard";
        if ((six >= 508500 && six <= 508999) || (six >= 606985 && six <= 607984) || (six >= 608001 && six <= 608500)
                || (six >= 652150 && six <= 653149)) return "rupay";
        if (two == 50 || (two >= 56 && two <= 69)) return "maestro";
        return null;
    }

    private static JsonObject texts(String title, String details) {
        JsonObject texts = new JsonObject();
        texts.addProperty("title", title);
        texts.addProperty("details", details);
        return texts;
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }

    /** A number sent as a number or as text; 0 when absent or not a number. */
    private static double number(JsonElement value) {
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) return 0;
        JsonPrimitive p = value.getAsJsonPrimitive();
        try {
            return p.isNumber() ? p.getAsDouble() : Double.parseDouble(p.getAsString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    static String money(double amount) {
        return String.format(Locale.ENGLISH, "\u20b9%,.2f", amount);
    }

    private static String digits(int count) {
        StringBuilder out = new StringBuilder();
        out.append(1 + RANDOM.nextInt(9));
        while (out.length() < count) out.append(RANDOM.nextInt(10));
        return out.toString();
    }
}
