/*
 * Backend stand-in: the home screen and what it reaches. Code 6 app/getHomepage (customer card with the
 * customer's one points balance and the points expiring first, offers carousel, categories), 44 app/notificationCount (unread
 * count and last transactions), 7 app/getNotifications (pages of PAGE_SIZE, newest first; a listed
 * notification is read from then on; each keeps its redirect_message_data: screen id, offer_id, brand_id, ...), 49 app/gmailLogin (links the account's email) and 43 app/fcmUpdate
 * (keeps the push token); a customer's "pending_redirect" screen id and "pending_popup" go out once with the next count. Seed: seed.json keys home, categories, notifications, last_transactions.
 */
package com.galretix.beta.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class HomeEndpoints implements BackendStandIn.Endpoints {
    static final int PAGE_SIZE = 10;
    /** How many offers the home carousel shows. */
    static final int CAROUSEL_SIZE = 4;

    @Override
    public void register(BackendStandIn server) {
        server.register("app/getHomepage", HomeEndpoints::homePage);
        server.register("app/notificationCount", HomeEndpoints::notificationCount);
        server.register("app/getNotifications", HomeEndpoints::notifications);
        server.register("app/gmailLogin", HomeEndpoints::gmailLogin);
        server.register("app/fcmUpdate", HomeEndpoints::fcmUpdate);
    }

    /** The seed list under key for this customer (by mobile), created empty on first use. */
    static JsonArray listOf(ApiCall call, String key, JsonObject customer) {
        JsonObject byMobile = call.state.seed.getAsJsonObject(key);
        if (byMobile == null) {
            byMobile = new JsonObject();
            call.state.seed.add(key, byMobile);
        }
        String mobile = customer.get("mobile").getAsString();
        if (!byMobile.has(mobile)) byMobile.add(mobile, new JsonArray());
        return byMobile.getAsJsonArray(mobile);
    }

    static String name(JsonObject customer) {
        String first = customer.has("firstname") ? customer.get("firstname").getAsString() : "";
        String last = customer.has("lastname") ? customer.get("lastname").getAsString() : "";
        return (first + " " + last).trim();
    }

    static JsonObject redirect(String screenId) {
        JsonObject data = new JsonObject();
        data.addProperty("redirect_screen_id", screenId);
        return data;
    }

    static Reply homePage(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonObject home = call.state.seed.getAsJsonObject("home");
        // The customer's one points balance, the one paying at a store and buying gift cards spend.
        int points = SpendEndpoints.points(call.state, customer);
        double worth = points * SpendEndpoints.spend(call.state).get("point_value").getAsDouble();

        JsonObject details = new JsonObject();
        details.addProperty("customer_name", name(customer));
        details.add("level_data", home.get("level"));
        details.addProperty("twid_membership_card_no_data", String.format("GX %08d", customer.get("customer_id").getAsInt()));
        details.addProperty("total_points_data", points);
        details.addProperty("total_worth_data", worth);

        JsonObject rewards = new JsonObject();
        rewards.addProperty("title", "My rewards");
        rewards.addProperty("balance_title_text", "Balance");
        rewards.addProperty("balance_amount_text", String.format("Rs %.2f", worth));
        rewards.addProperty("balance_points_text", points + " points");
        rewards.add("redirect_message_data", redirect("12"));
        // The cash box and the earn and spend links, as the rewards screen has them.
        JsonObject updated = ProfileEndpoints.balances(call.state, customer);
        updated.addProperty("heading_top", "Hello, " + name(customer));
        updated.addProperty("heading_bottom", customer.has("city") ? customer.get("city").getAsString() : "");
        updated.add("rewards_card", rewards);

        JsonArray carousel = new JsonArray();
        for (JsonElement e : call.state.seed.getAsJsonArray("offers")) {
            if (carousel.size() == CAROUSEL_SIZE) break;
            carousel.add(OfferEndpoints.row(e.getAsJsonObject(), 1));
        }

        JsonObject expire = pointsExpiring(call.state, customer, points);
        JsonObject page = new JsonObject();
        page.add("customer_details", details);
        page.add("customer_details_updated", updated);
        page.add("offer_info", carousel);
        page.add("category_list", call.state.seed.get("categories"));
        page.addProperty("last_location_text", customer.has("city") ? customer.get("city").getAsString() : null);
        page.addProperty("show_email_access", !customer.has("gmail"));
        page.add("points_expire", expire);
        page.add("max_dob", home.get("max_dob"));
        JsonObject data = new JsonObject();
        data.add("home_page", page);
        return Reply.ok(data);
    }

    /**
     * Points expire twelve months after the month they were earned: the points the customer's oldest
     * month of bills earned, as far as the balance still holds them, and the last day they count.
     */
    static JsonObject pointsExpiring(State state, JsonObject customer, int balance) {
        JsonObject expire = new JsonObject();
        List<JsonObject> bills = ProfileEndpoints.history(state, customer);
        if (balance <= 0 || bills.isEmpty()) return expire;
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(bills.get(bills.size() - 1).get("time").getAsLong());
        int earned = 0;
        for (JsonObject bill : bills) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(bill.get("time").getAsLong());
            if (at.get(Calendar.YEAR) == month.get(Calendar.YEAR) && at.get(Calendar.MONTH) == month.get(Calendar.MONTH)
                    && bill.has("points_earned")) earned += bill.get("points_earned").getAsInt();
        }
        if (earned == 0) return expire;
        month.add(Calendar.MONTH, 12);
        month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        expire.addProperty("points", String.valueOf(Math.min(earned, balance)));
        expire.addProperty("expiry_date", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(month.getTime()));
        return expire;
    }

    static int unread(JsonArray notifications) {
        int count = 0;
        for (JsonElement n : notifications) {
            if (n.getAsJsonObject().get("unread").getAsBoolean()) count++;
        }
        return count;
    }

    static Reply notificationCount(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonObject data = new JsonObject();
        data.addProperty("unread_notification_count", unread(listOf(call, "notifications", customer)));
        JsonObject additional = new JsonObject();
        additional.add("last_transaction_summary", listOf(call, "last_transactions", customer));
        Reply reply = Reply.ok(data).with("data_additional", additional);
        // A redirect kept for the customer (state "pending_redirect": a screen id) rides on the next count, once.
        if (customer.has("pending_redirect")) reply.with("redirect_message_data", redirect(customer.remove("pending_redirect").getAsString()));
        // So does an in-app popup kept for the customer (state "pending_popup": the popup as the app reads it).
        if (customer.has("pending_popup")) reply.with("inapp_popup", customer.remove("pending_popup"));
        return reply;
    }

    /** Page n (from 1) of the customer's notifications; what it lists counts as read afterwards. */
    static Reply notifications(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonArray all = listOf(call, "notifications", customer);
        int page = call.text("page").isEmpty() ? 1 : (int) Double.parseDouble(call.text("page"));
        if (page < 1) return Reply.failure("Invalid page " + page + ".");
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            JsonObject stored = all.get(i).getAsJsonObject();
            items.add(stored.deepCopy());
            stored.addProperty("unread", false);
        }
        return Reply.ok(items);
    }

    static Reply gmailLogin(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        String email = call.text("email");
        if (call.text("access_token").isEmpty() || !email.contains("@")) {
            return Reply.failure("We could not link this Google account.");
        }
        customer.addProperty("gmail", email);
        if (!customer.has("email")) customer.addProperty("email", email);
        return Reply.ok(null).message("Linked " + email + ".");
    }

    static Reply fcmUpdate(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        String token = call.text("messaging_id");
        if (token.isEmpty()) return Reply.failure("No push token given.");
        customer.addProperty("messaging_id", token);
        customer.addProperty("device_notification_status", call.text("device_notification_status"));
        return Reply.ok(null);
    }
}
