/*
 * Backend stand-in: membership cards. Banks, brands and the cards found for a mobile come from
 * seed.json's "cards"; the cards a customer adds or subscribes to are kept on the customer
 * ("memberships"). Card and brand one-time codes go through State.issueOtp under the keys cardOtpKey /
 * the brand OTP's otp_txn_id, and are printed to the stand-in's log for a person to type.
 */
package com.galretix.beta.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CardEndpoints implements BackendStandIn.Endpoints {
    static final int BRAND_PAGE_SIZE = 10;
    /** Dates as the edit-card screen sends them (its date picker's format). */
    static final String ENTRY_DATE = "dd-MMM-yyyy";
    static final String STORED_DATE = "yyyy-MM-dd";
    static final String HISTORY_DATE = "dd MMM yyyy";

    @Override
    public void register(BackendStandIn server) {
        server.register("app/getMembershipListFirstLogin", call -> withCustomer(call, CardEndpoints::membershipList));
        server.register("app/getMembershipList", call -> withCustomer(call, CardEndpoints::membershipList));
        server.register("app/cardInit", call -> withCustomer(call, CardEndpoints::cardInit));
        server.register("app/subscribeBrandList", call -> withCustomer(call, CardEndpoints::brandPage));
        // One path for both lookups: the payment screen's (with payment_options) names the network only.
        server.register("app/cardDetails", call -> call.text("payment_options").isEmpty()
                ? withCustomer(call, CardEndpoints::lookUpCard) : PaymentEndpoints.cardDetails(call));
        server.register("app/addMembershipCard", call -> withCustomer(call, CardEndpoints::addCard));
        server.register("app/validateCardOtp", call -> withCustomer(call, CardEndpoints::validateCardOtp));
        server.register("app/cardOtp", call -> withCustomer(call, CardEndpoints::resendCardOtp));
        server.register("app/brandOtpInit", call -> withCustomer(call, CardEndpoints::brandOtpInit));
        server.register("app/brandOtpVerify", call -> withCustomer(call, CardEndpoints::brandOtpVerify));
        server.register("app/getMembershipDetails", call -> withCustomer(call, CardEndpoints::membershipDetails));
        server.register("app/getTransactionListForBrandMembership", call -> withCustomer(call, CardEndpoints::history));
        server.register("app/editMembershipCard", call -> withCustomer(call, CardEndpoints::editCard));
        server.register("app/partnerDetail", call -> withCustomer(call, CardEndpoints::partnerDetail));
        server.register("app/subscribedPartnerDetail", call -> withCustomer(call, CardEndpoints::subscribe));
    }

    interface CustomerEndpoint {
        Reply handle(ApiCall call, JsonObject customer);
    }

    private static Reply withCustomer(ApiCall call, CustomerEndpoint endpoint) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        synchronized (customer) {
            return endpoint.handle(call, customer);
        }
    }

    static JsonObject cards(ApiCall call) {
        return call.state.seed.getAsJsonObject("cards");
    }

    /** The key of the card OTP issued to a customer for the card it is adding. */
    public static String cardOtpKey(JsonObject customer) {
        return "card:" + customer.get("customer_id").getAsString();
    }

    // ---- lists ----

    /** The customer's cards: the ones the seed holds for its mobile (found on first login) and the ones it added. */
    static JsonArray memberships(ApiCall call, JsonObject customer) {
        if (!customer.has("memberships")) {
            JsonArray list = new JsonArray();
            customer.add("memberships", list);
            String mobile = customer.get("mobile").getAsString();
            for (JsonElement b : cards(call).getAsJsonArray("brands")) {
                JsonObject brand = b.getAsJsonObject();
                JsonObject member = brand.has("members") ? brand.getAsJsonObject("members") : new JsonObject();
                if (!member.has(mobile)) continue;
                JsonObject found = member.getAsJsonObject(mobile);
                JsonObject card = newMembership(call, brand, found.get("number").getAsString(),
                        found.has("under_review") && found.get("under_review").getAsBoolean());
                card.add("membership_id", found.get("membership_id"));
                card.add("transactions", brand.get("history").deepCopy());
                list.add(card);
            }
        }
        return customer.getAsJsonArray("memberships");
    }

    static JsonObject newMembership(ApiCall call, JsonObject brand, String number, boolean underReview) {
        JsonObject all = cards(call);
        int id = all.get("next_membership_id").getAsInt();
        all.addProperty("next_membership_id", id + 1);
        JsonObject card = new JsonObject();
        card.addProperty("membership_id", id);
        card.add("brand_id", brand.get("brand_id"));
        card.addProperty("membership_number", number);
        card.addProperty("under_review", underReview);
        card.add("transactions", new JsonArray());
        card.add("details", new JsonObject());
        return card;
    }

    static int points(JsonObject card) {
        int points = 0;
        for (JsonElement t : card.getAsJsonArray("transactions")) points += t.getAsJsonObject().get("points").getAsInt();
        return points;
    }

    static String amount(JsonObject brand, int points) {
        return String.format(Locale.US, "%.2f", points * brand.get("point_value").getAsDouble());
    }

    static JsonObject gradient(JsonObject brand) {
        JsonObject g = new JsonObject();
        g.add("start_color", brand.get("start_color"));
        g.add("end_color", brand.get("end_color"));
        return g;
    }

    /** A card as the lists show it (MembershipListFirstLogin). */
    static JsonObject listRow(ApiCall call, JsonObject card) {
        JsonObject brand = findBrand(call, card.get("brand_id").getAsInt());
        int points = points(card);
        JsonObject row = new JsonObject();
        row.add("membership_id", card.get("membership_id"));
        row.add("brand_id", brand.get("brand_id"));
        row.add("brand_name", brand.get("brand_name"));
        row.add("brand_logo", brand.get("brand_logo"));
        row.add("membership_number", card.get("membership_number"));
        row.addProperty("currency_symbol", "Rs.");
        row.addProperty("total_points", points);
        row.addProperty("total_points_text", points + " pts");
        row.addProperty("total_amount", amount(brand, points));
        row.addProperty("total_amount_text", "Rs. " + amount(brand, points));
        row.add("start_color", brand.get("start_color"));
        row.add("end_color", brand.get("end_color"));
        row.add("gradient_color", gradient(brand));
        boolean review = card.get("under_review").getAsBoolean();
        row.addProperty("under_review", review);
        if (review) {
            JsonObject popup = new JsonObject();
            popup.addProperty("title", "Card under review");
            popup.addProperty("description", brand.get("brand_name").getAsString()
                    + " is checking card " + card.get("membership_number").getAsString() + ". It opens once they confirm it.");
            row.add("under_review_popup", popup);
        }
        return row;
    }

    static Reply membershipList(ApiCall call, JsonObject customer) {
        JsonArray rows = new JsonArray();
        for (JsonElement c : memberships(call, customer)) rows.add(listRow(call, c.getAsJsonObject()));
        return Reply.ok(rows);
    }

    static JsonObject findBrand(ApiCall call, int brandId) {
        for (String kind : new String[]{"brands", "banks"}) {
            for (JsonElement b : cards(call).getAsJsonArray(kind)) {
                if (b.getAsJsonObject().get("brand_id").getAsInt() == brandId) return b.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean isBank(ApiCall call, JsonObject brand) {
        return cards(call).getAsJsonArray("banks").contains(brand);
    }

    static JsonObject cardOf(ApiCall call, JsonObject customer, int brandId) {
        for (JsonElement c : memberships(call, customer)) {
            if (c.getAsJsonObject().get("brand_id").getAsInt() == brandId) return c.getAsJsonObject();
        }
        return null;
    }

    static int intOf(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A brand or bank as the pickers show it (BrandList), flagged when the customer holds its card. */
    static JsonObject brandRow(ApiCall call, JsonObject customer, JsonObject brand) {
        JsonObject row = new JsonObject();
        row.add("brand_id", brand.get("brand_id"));
        row.add("brand_name", brand.get("brand_name"));
        row.add("brand_logo", brand.get("brand_logo"));
        JsonObject card = cardOf(call, customer, brand.get("brand_id").getAsInt());
        row.addProperty("subscribe_flag", card != null);
        if (card != null) row.add("membership_id", card.get("membership_id"));
        return row;
    }

    static JsonArray brandRows(ApiCall call, JsonObject customer, String kind) {
        JsonArray rows = new JsonArray();
        for (JsonElement b : cards(call).getAsJsonArray(kind)) rows.add(brandRow(call, customer, b.getAsJsonObject()));
        return rows;
    }

    static Reply cardInit(ApiCall call, JsonObject customer) {
        JsonObject data = new JsonObject();
        data.add("bank_list", brandRows(call, customer, "banks"));
        data.add("brand_list", brandRows(call, customer, "brands"));
        data.add("subscribe_brand_list", brandRows(call, customer, "brands"));
        JsonArray bankCards = new JsonArray();
        for (JsonElement b : cards(call).getAsJsonArray("banks")) {
            JsonObject bank = b.getAsJsonObject();
            if (!bank.has("offer")) continue;
            JsonObject offer = bank.getAsJsonObject("offer").deepCopy();
            offer.add("brand_id", bank.get("brand_id"));
            offer.add("brand_name", bank.get("brand_name"));
            offer.add("brand_logo", bank.get("brand_logo"));
            offer.addProperty("subscribe_flag", String.valueOf(cardOf(call, customer, bank.get("brand_id").getAsInt()) != null));
            offer.add("gradient_color", gradient(bank));
            bankCards.add(offer);
        }
        data.add("subscribe_bank_list", bankCards);
        data.addProperty("default_tab", "bank");
        return Reply.ok(data);
    }

    /** Code 58: the brands a page at a time (page 1 first); a page past the end is empty. */
    static Reply brandPage(ApiCall call, JsonObject customer) {
        int page = Math.max(1, intOf(call.text("page")));
        JsonArray all = brandRows(call, customer, "brands");
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * BRAND_PAGE_SIZE; i < Math.min(all.size(), page * BRAND_PAGE_SIZE); i++) rows.add(all.get(i));
        return Reply.ok(rows);
    }

    // ---- adding a card ----

    static String digits(String text) {
        return text.replaceAll("\\D", "");
    }

    /** The Luhn check every payment card number passes. */
    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return number.length() > 0 && sum % 10 == 0;
    }

    static JsonObject bankFor(ApiCall call, String number) {
        for (JsonElement b : cards(call).getAsJsonArray("banks")) {
            for (JsonElement prefix : b.getAsJsonObject().getAsJsonArray("bins")) {
                if (number.startsWith(prefix.getAsString())) return b.getAsJsonObject();
            }
        }
        return null;
    }

    static String network(String number) {
        if (number.startsWith("4")) return "visa";
        if (number.startsWith("5")) return "mastercard";
        if (number.startsWith("6")) return "rupay";
        return "";
    }

    /** Code 42: the bank and network of a card number, from its first digits. */
    static Reply lookUpCard(ApiCall call, JsonObject customer) {
        String number = digits(call.text("card_number"));
        JsonObject bank = bankFor(call, number);
        if (bank == null) return Reply.failure("We could not find the bank of this card number.");
        JsonObject data = new JsonObject();
        data.add("brand_id", bank.get("brand_id"));
        data.addProperty("card_type", network(number));
        data.addProperty("card_icon", "");
        return Reply.ok(data);
    }

    static Reply nextScreen(String screen, String title, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("next_screen", screen);
        data.addProperty("title", title);
        data.addProperty("message", message);
        return Reply.ok(data).message(message);
    }

    static Reply notAdded(String message) {
        return nextScreen("error_screen", "Card not added", message);
    }

    static JsonObject addMembership(ApiCall call, JsonObject customer, JsonObject brand, String number, boolean underReview) {
        JsonObject card = newMembership(call, brand, number, underReview);
        memberships(call, customer).add(card);
        return card;
    }

    static String masked(String number) {
        return number.length() <= 4 ? number : "XXXX " + number.substring(number.length() - 4);
    }

    /**
     * Code 36. A bank card must pass the Luhn check and belong to the chosen bank; banks that verify by
     * code send the customer to the OTP screen. A brand card goes in by card number or by the mobile
     * registered with the brand; brands that confirm by their own code send the customer to the brand OTP
     * screen (48), brands that review new cards add it under review.
     */
    static Reply addCard(ApiCall call, JsonObject customer) {
        JsonObject brand = findBrand(call, intOf(call.text("brand_id")));
        if (brand == null) return Reply.failure("Please choose a bank or a brand.");
        String name = brand.get("brand_name").getAsString();
        if (cardOf(call, customer, brand.get("brand_id").getAsInt()) != null) {
            return notAdded("Your " + name + " card is already in your cards.");
        }
        String number = digits(call.text("loyalty_number"));
        if (isBank(call, brand)) {
            if (number.length() < 12 || number.length() > 19 || !luhn(number)) return notAdded("This card number is not valid.");
            JsonObject bank = bankFor(call, number);
            if (bank == null || !bank.equals(brand)) return notAdded("This card is not a " + name + " card.");
            if (brand.get("verify").getAsString().equals("otp")) {
                JsonObject pending = new JsonObject();
                pending.add("brand_id", brand.get("brand_id"));
                pending.addProperty("number", masked(number));
                customer.add("pending_card", pending);
                issue(call, cardOtpKey(customer), "card " + masked(number));
                String mobile = customer.get("mobile").getAsString();
                return nextScreen("request_otp_screen", "Verify your card",
                        name + " has sent a code to your mobile ending " + mobile.substring(mobile.length() - 4) + ".");
            }
            addMembership(call, customer, brand, masked(number), false);
            return nextScreen("success_screen", "Card added", "Your " + name + " card is added.");
        }
        String mobile = digits(call.text("entered_mobile_number"));
        if (number.isEmpty() && mobile.isEmpty()) return notAdded("Enter your card number or mobile number.");
        if (!mobile.isEmpty() && !mobile.matches("[6-9][0-9]{9}")) return notAdded("Enter the 10-digit mobile number registered with " + name + ".");
        if (mobile.isEmpty() && number.length() < 6) return notAdded("This card number is not valid.");
        String verify = brand.get("verify").getAsString();
        if (verify.equals("otp")) {
            String txn = brandOtpTxn(call, customer, brand, mobile.isEmpty() ? number : mobile);
            JsonObject redirect = new JsonObject();
            redirect.addProperty("redirect_screen_id", "48");
            redirect.add("brand_id", brand.get("brand_id"));
            redirect.addProperty("otp_txn_id", txn);
            redirect.addProperty("prevent_external_otp_call", "0");
            redirect.addProperty("back_button_redirect_screen_id", 23);
            JsonObject data = new JsonObject();
            data.add("redirect_message_data", redirect);
            data.addProperty("message", name + " will send you a code.");
            return Reply.ok(data);
        }
        addMembership(call, customer, brand, mobile.isEmpty() ? number : mobile, verify.equals("review"));
        return nextScreen("success_screen", "Card added", verify.equals("review")
                ? name + " is checking your card. It shows in your cards under review until then."
                : "Your " + name + " card is added.");
    }

    static void issue(ApiCall call, String key, String what) {
        String otp = call.state.issueOtp(key);
        System.out.println("backend stand-in: code for " + what + ": " + otp);
    }

    static Reply validateCardOtp(ApiCall call, JsonObject customer) {
        JsonObject pending = customer.getAsJsonObject("pending_card");
        if (pending == null || pending.get("brand_id").getAsInt() != intOf(call.text("brand_id"))) {
            return Reply.failure("Start adding the card again.");
        }
        if (!call.state.checkOtp(cardOtpKey(customer), call.text("otp"))) {
            return Reply.failure("The code you entered is incorrect.");
        }
        customer.remove("pending_card");
        JsonObject brand = findBrand(call, pending.get("brand_id").getAsInt());
        addMembership(call, customer, brand, pending.get("number").getAsString(), false);
        JsonObject data = new JsonObject();
        data.add("customer_id", customer.get("customer_id"));
        return Reply.ok(data).message("Your " + brand.get("brand_name").getAsString() + " card is added.");
    }

    static Reply resendCardOtp(ApiCall call, JsonObject customer) {
        JsonObject pending = customer.getAsJsonObject("pending_card");
        if (pending == null) return Reply.failure("Start adding the card again.");
        issue(call, cardOtpKey(customer), "card " + pending.get("number").getAsString());
        JsonObject data = new JsonObject();
        data.add("customer_id", customer.get("customer_id"));
        return Reply.ok(data).message("We have sent a new code.");
    }

    // ---- brand OTP ----

    static JsonObject brandOtps(ApiCall call) {
        JsonObject all = cards(call);
        if (!all.has("brand_otps")) all.add("brand_otps", new JsonObject());
        return all.getAsJsonObject("brand_otps");
    }

    static String brandOtpTxn(ApiCall call, JsonObject customer, JsonObject brand, String number) {
        String txn = "txn" + cards(call).get("next_membership_id").getAsInt() + "-" + customer.get("customer_id").getAsString()
                + "-" + brandOtps(call).size();
        JsonObject pending = new JsonObject();
        pending.add("customer_id", customer.get("customer_id"));
        pending.add("brand_id", brand.get("brand_id"));
        pending.addProperty("number", number);
        brandOtps(call).add(txn, pending);
        return txn;
    }

    /** Code 61: issues the brand's code for the transaction (a new one on resend) and the screen's texts. */
    static Reply brandOtpInit(ApiCall call, JsonObject customer) {
        JsonObject brand = findBrand(call, intOf(call.text("brand_id")));
        if (brand == null || !brand.get("verify").getAsString().equals("otp")) return Reply.failure("This brand does not verify by code.");
        String txn = call.text("otp_txn_id");
        JsonObject pending = brandOtps(call).getAsJsonObject(txn);
        if (pending == null || !pending.get("customer_id").equals(customer.get("customer_id"))) {
            txn = brandOtpTxn(call, customer, brand, customer.get("mobile").getAsString());
        }
        String name = brand.get("brand_name").getAsString();
        issue(call, txn, name + " (" + txn + ")");
        JsonObject data = new JsonObject();
        data.addProperty("brand_id", brand.get("brand_id").getAsString());
        data.add("brand_logo", brand.get("brand_logo"));
        data.addProperty("otp_txn_id", txn);
        // The words every code SMS of the brand holds: the screen takes a code only from an SMS that contains them.
        data.addProperty("brand_sms_sample_text", "is your " + name + " code");
        data.add("brand_sms_short_codes", brand.get("short_codes"));
        JsonArray before = new JsonArray();
        before.add("Connecting to " + name);
        before.add(name + " is sending you a code");
        data.add("pre_otp_display_messages", before);
        data.addProperty("pre_otp_display_messages_timing", 2);
        data.addProperty("show_otp_field_after", 3);
        data.addProperty("otp_length", 6);
        data.addProperty("timer_display_seconds", 30);
        JsonArray after = new JsonArray();
        after.add("Checking the code with " + name);
        after.add("Adding your card");
        data.add("post_otp_display_messages", after);
        data.addProperty("post_otp_display_messages_timing", 2);
        data.addProperty("message", "Enter the code " + name + " sent to your mobile");
        return Reply.ok(data).message(call.text("resend_otp").equals("1") ? "We have sent a new code." : "");
    }

    /** Code 62: the code of the transaction adds the brand's card. */
    static Reply brandOtpVerify(ApiCall call, JsonObject customer) {
        String txn = call.text("otp_txn_id");
        JsonObject pending = brandOtps(call).getAsJsonObject(txn);
        if (pending == null || !pending.get("customer_id").equals(customer.get("customer_id"))) {
            return Reply.failure("Start adding the card again.");
        }
        if (!call.state.checkOtp(txn, call.text("otp"))) return Reply.failure("The code you entered is incorrect.");
        brandOtps(call).remove(txn);
        JsonObject brand = findBrand(call, pending.get("brand_id").getAsInt());
        if (cardOf(call, customer, brand.get("brand_id").getAsInt()) == null) {
            addMembership(call, customer, brand, pending.get("number").getAsString(), false);
        }
        JsonObject data = new JsonObject();
        data.addProperty("brand_id", brand.get("brand_id").getAsString());
        data.addProperty("otp_txn_id", txn);
        String message = "Your " + brand.get("brand_name").getAsString() + " card is added.";
        data.addProperty("message", message);
        return Reply.ok(data).message(message);
    }

    // ---- card details, history, edit ----

    static JsonObject ownCard(ApiCall call, JsonObject customer) {
        int id = intOf(call.text("membership_id"));
        for (JsonElement c : memberships(call, customer)) {
            if (c.getAsJsonObject().get("membership_id").getAsInt() == id) return c.getAsJsonObject();
        }
        return null;
    }

    static String reformat(String date, String from, String to) {
        if (date == null || date.isEmpty()) return "";
        try {
            return new SimpleDateFormat(to, Locale.US).format(strict(from).parse(date));
        } catch (ParseException e) {
            return "";
        }
    }

    static SimpleDateFormat strict(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        return format;
    }

    static JsonObject customerDetails(ApiCall call, JsonObject customer, JsonObject card) {
        JsonObject saved = card.getAsJsonObject("details");
        JsonObject d = new JsonObject();
        String first = saved.has("firstname") ? saved.get("firstname").getAsString() : text(customer, "firstname");
        String last = saved.has("lastname") ? saved.get("lastname").getAsString() : text(customer, "lastname");
        d.addProperty("firstname", first);
        d.addProperty("lastname", last);
        d.addProperty("name", (first + " " + last).trim());
        d.addProperty("mobile", text(customer, "mobile"));
        d.addProperty("email", saved.has("email") ? saved.get("email").getAsString() : text(customer, "email"));
        String dob = text(saved, "dob");
        String anniversary = text(saved, "anniversary");
        d.addProperty("dob", dob);
        d.addProperty("dob_display", reformat(dob, STORED_DATE, ENTRY_DATE));
        d.addProperty("anniversary", anniversary);
        d.addProperty("anniversary_display", reformat(anniversary, STORED_DATE, ENTRY_DATE));
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        d.addProperty("dob_max", new SimpleDateFormat(STORED_DATE, Locale.US).format(adult.getTime()));
        if (saved.has("city_id")) d.add("selectedCity", saved.get("city_id"));
        d.add("customerId", customer.get("customer_id"));
        return d;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static Reply membershipDetails(ApiCall call, JsonObject customer) {
        JsonObject card = ownCard(call, customer);
        if (card == null) return Reply.failure("This card is not in your cards.");
        JsonObject brand = findBrand(call, card.get("brand_id").getAsInt());
        int points = points(card);
        JsonObject b = new JsonObject();
        b.add("brand_id", brand.get("brand_id"));
        b.add("brand_name", brand.get("brand_name"));
        b.add("brand_logo", brand.get("brand_logo"));
        b.add("membership_id", card.get("membership_id"));
        b.add("membership_number", card.get("membership_number"));
        b.addProperty("total_points", points);
        b.addProperty("total_points_title", "Points");
        b.addProperty("total_points_text", points + " pts");
        b.addProperty("total_amount", amount(brand, points));
        b.addProperty("total_amount_title", "Worth");
        b.addProperty("total_amount_text", "Rs. " + amount(brand, points));
        b.addProperty("card_type_img", "");
        b.add("gradient_color", gradient(brand));
        JsonObject data = new JsonObject();
        data.add("brand_Details", b);
        data.add("customer_details", customerDetails(call, customer, card));
        data.add("point_expire", pointExpiry(card));
        JsonArray offers = new JsonArray();
        // The brand's offers are seed offers (by id), shown as the offer lists show them.
        for (JsonElement id : brand.has("offer_ids") ? brand.getAsJsonArray("offer_ids") : new JsonArray()) {
            JsonObject offer = OfferEndpoints.row(OfferEndpoints.find(call.state, id.getAsInt()), 1);
            offer.add("gradient_color", gradient(brand));
            offers.add(offer);
        }
        data.add("offer_data", offers);
        data.add("card_features_arr", brand.has("features") ? brand.get("features") : new JsonArray());
        data.addProperty("card_features", brand.has("features") ? "What your card gives you" : "");
        return Reply.ok(data);
    }

    /** Points earned expire a year after they were earned: the earliest earning still in the card. */
    static JsonObject pointExpiry(JsonObject card) {
        JsonObject expiry = new JsonObject();
        Date first = null;
        int points = 0;
        for (JsonElement t : card.getAsJsonArray("transactions")) {
            JsonObject txn = t.getAsJsonObject();
            if (txn.get("points").getAsInt() <= 0) continue;
            try {
                Date date = strict(STORED_DATE).parse(txn.get("date").getAsString());
                if (first == null || date.before(first)) {
                    first = date;
                    points = txn.get("points").getAsInt();
                }
            } catch (ParseException ignored) {
            }
        }
        if (first == null) return expiry;
        Calendar c = Calendar.getInstance();
        c.setTime(first);
        c.add(Calendar.YEAR, 1);
        expiry.addProperty("expiry_date", new SimpleDateFormat(HISTORY_DATE, Locale.US).format(c.getTime()));
        expiry.addProperty("points", String.valueOf(points));
        return expiry;
    }

    /** Code 32: the card's transactions grouped by day, newest day first. */
    static Reply history(ApiCall call, JsonObject customer) {
        JsonObject card = ownCard(call, customer);
        if (card == null) return Reply.failure("This card is not in your cards.");
        JsonObject brand = findBrand(call, card.get("brand_id").getAsInt());
        List<JsonObject> txns = new ArrayList<>();
        for (JsonElement t : card.getAsJsonArray("transactions")) txns.add(t.getAsJsonObject());
        txns.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject txn : txns) {
            int points = txn.get("points").getAsInt();
            JsonObject row = new JsonObject();
            row.add("id", txn.get("id"));
            row.add("date", txn.get("date"));
            row.add("brand_id", brand.get("brand_id"));
            row.add("brand_logo", brand.get("brand_logo"));
            row.add("name", txn.get("name"));
            row.addProperty("points", String.valueOf(Math.abs(points)));
            row.addProperty("points_display", (points >= 0 ? "+" : "-") + Math.abs(points) + " pts");
            row.addProperty("amount", "Rs. " + txn.get("amount").getAsString());
            row.addProperty("value_type", points >= 0 ? "earned" : "redeemed");
            row.addProperty("additional_value", points >= 0 ? "Earned" : "Redeemed");
            row.addProperty("invoice_url", txn.has("invoice") && txn.get("invoice").getAsBoolean()
                    ? com.fashalot.BuildConfig.BASE_URL + "app/invoice/" + txn.get("id").getAsString() + ".pdf" : "");
            days.computeIfAbsent(reformat(txn.get("date").getAsString(), STORED_DATE, HISTORY_DATE), k -> new JsonArray()).add(row);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("date", day.getKey());
            group.add("history", day.getValue());
            data.add(group);
        }
        return Reply.ok(data);
    }

    static boolean knownCity(ApiCall call, int id) {
        // The cities of the list code 27 serves (ProfileEndpoints, seed "profile").
        for (JsonElement c : call.state.seed.getAsJsonObject("profile").getAsJsonArray("cities")) {
            if (c.getAsJsonObject().get("city_id").getAsInt() == id) return true;
        }
        return false;
    }

    /** Parses a date the screen sent (dd-MMM-yyyy), or null; a date after today is refused as well. */
    static Date entryDate(String text) {
        try {
            Date date = strict(ENTRY_DATE).parse(text);
            return date.after(new Date()) ? null : date;
        } catch (ParseException e) {
            return null;
        }
    }

    /** Code 31: the card's names, email, dates and city, checked and kept. */
    static Reply editCard(ApiCall call, JsonObject customer) {
        JsonObject card = ownCard(call, customer);
        if (card == null) return Reply.failure("This card is not in your cards.");
        String first = call.text("firstname").isEmpty() ? call.text("name") : call.text("firstname");
        if (first.isEmpty() || call.text("lastname").isEmpty()) return Reply.failure("Enter your first and last name.");
        if (!call.text("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.failure("Enter a valid email address.");
        Date dob = entryDate(call.text("dob"));
        if (dob == null) return Reply.failure("Enter your date of birth as dd-MMM-yyyy, e.g. 05-Mar-1990.");
        Date anniversary = call.text("anniversary").isEmpty() ? null : entryDate(call.text("anniversary"));
        if (!call.text("anniversary").isEmpty() && anniversary == null) return Reply.failure("Enter your anniversary as dd-MMM-yyyy.");
        int city = call.text("selected_city").isEmpty() ? -1 : intOf(call.text("selected_city"));
        if (!call.text("selected_city").isEmpty() && !knownCity(call, city)) return Reply.failure("Choose a city from the list.");
        SimpleDateFormat stored = new SimpleDateFormat(STORED_DATE, Locale.US);
        JsonObject saved = card.getAsJsonObject("details");
        saved.addProperty("firstname", first);
        saved.addProperty("lastname", call.text("lastname"));
        saved.addProperty("email", call.text("email"));
        saved.addProperty("dob", stored.format(dob));
        saved.addProperty("anniversary", anniversary == null ? "" : stored.format(anniversary));
        if (city > 0) saved.addProperty("city_id", city);
        return Reply.ok(customerDetails(call, customer, card)).message("Your card details are saved.");
    }

    // ---- partner pages ----

    static Reply partnerDetail(ApiCall call, JsonObject customer) {
        JsonObject brand = findBrand(call, intOf(call.text("brand_id")));
        if (brand == null || isBank(call, brand)) return Reply.failure("This brand is not a partner.");
        JsonObject detail = new JsonObject();
        detail.add("brand_id", brand.get("brand_id"));
        detail.add("brand_name", brand.get("brand_name"));
        detail.add("brand_logo", brand.get("brand_logo"));
        detail.add("brand_details", brand.get("details"));
        detail.add("brand_terms", brand.get("terms"));
        detail.add("brand_cities", brand.get("cities"));
        JsonObject data = new JsonObject();
        data.add("brand_detail", detail);
        return Reply.ok(data);
    }

    /** Code 35: joins the brand's programme; the new card's number is made from the brand and the customer. */
    static Reply subscribe(ApiCall call, JsonObject customer) {
        JsonObject brand = findBrand(call, intOf(call.text("brand_id")));
        if (brand == null || isBank(call, brand)) return Reply.failure("This brand is not a partner.");
        String name = brand.get("brand_name").getAsString();
        if (cardOf(call, customer, brand.get("brand_id").getAsInt()) != null) return Reply.failure("You are already a member of " + name + ".");
        addMembership(call, customer, brand, brand.get("brand_id").getAsString() + customer.get("customer_id").getAsString(), false);
        JsonObject data = new JsonObject();
        data.addProperty("message", "You are now a member of " + name + ". Your card is in your cards.");
        data.add("brand_logo", brand.get("brand_logo"));
        return Reply.ok(data).message("You are now a member of " + name + ".");
    }
}
