/*
 * Backend stand-in: the home screen and what it reaches. Code 6 app/getHomepage (customer card, offers
 * carousel, categories), 5 app/getMembershipList, 44 app/notificationCount (unread count and last
 * transactions), 20 app/myProfile, 7 app/getNotifications (pages of PAGE_SIZE, newest first; a listed
 * notification is read from then on), 49 app/gmailLogin (links the account's email), 43 app/fcmUpdate
 * (keeps the push token) and 69 app/deeplinkRedirect (the screen an access URL names). Seed: seed.json
 * keys home, categories, memberships, notifications, last_transactions; offers come from OfferEndpoints.
 */
package com.galretix.beta.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;

public final class HomeEndpoints implements BackendStandIn.Endpoints {
    static final int PAGE_SIZE = 10;
    /** How many offers the home carousel shows. */
    static final int CAROUSEL_SIZE = 4;

    @Override
    public void register(BackendStandIn server) {
        server.register("app/getHomepage", HomeEndpoints::homePage);
        server.register("app/getMembershipList", HomeEndpoints::memberships);
        server.register("app/notificationCount", HomeEndpoints::notificationCount);
        server.register("app/myProfile", HomeEndpoints::profile);
        server.register("app/getNotifications", HomeEndpoints::notifications);
        server.register("app/gmailLogin", HomeEndpoints::gmailLogin);
        server.register("app/fcmUpdate", HomeEndpoints::fcmUpdate);
        server.register("app/deeplinkRedirect", HomeEndpoints::deeplinkRedirect);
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

    static int totalPoints(ApiCall call, JsonObject customer) {
        int total = 0;
        for (JsonElement m : listOf(call, "memberships", customer)) {
            total += m.getAsJsonObject().get("total_points").getAsInt();
        }
        return total;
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
        int points = totalPoints(call, customer);
        double worth = points * home.get("point_worth").getAsDouble();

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
        JsonObject updated = new JsonObject();
        updated.addProperty("heading_top", "Hello, " + name(customer));
        updated.addProperty("heading_bottom", customer.has("city") ? customer.get("city").getAsString() : "");
        updated.add("rewards_card", rewards);

        JsonArray carousel = new JsonArray();
        for (JsonElement e : call.state.seed.getAsJsonArray("offers")) {
            if (carousel.size() == CAROUSEL_SIZE) break;
            JsonObject offer = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"offer_id", "brand_id", "brand_name", "title", "sub_title", "image",
                    "redirect_screen_url"}) {
                if (offer.has(key)) item.add(key, offer.get(key));
            }
            item.add("home_title", offer.get("title"));
            item.add("home_sub_title", offer.get("brand_name"));
            carousel.add(item);
        }

        JsonObject expire = new JsonObject();
        if (points > 0) {
            expire.add("points", home.get("points_expiring"));
            expire.add("expiry_date", home.get("points_expiry_date"));
        }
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

    static Reply memberships(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonArray cards = new JsonArray();
        for (JsonElement e : listOf(call, "memberships", customer)) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            card.addProperty("total_points_text", card.get("total_points").getAsInt() + " points");
            card.addProperty("expires_on_text", "Expires on " + card.get("expires_on").getAsString());
            cards.add(card);
        }
        return Reply.ok(cards);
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
        return Reply.ok(data).with("data_additional", additional);
    }

    static Reply profile(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonObject details = new JsonObject();
        for (String key : new String[]{"customer_id", "firstname", "lastname", "email", "mobile", "city"}) {
            if (customer.has(key)) details.add(key, customer.get(key));
        }
        details.addProperty("customer_name", name(customer));
        JsonObject data = new JsonObject();
        data.add("customer_details", details);
        data.addProperty("currency_symbol", "Rs");
        return Reply.ok(data);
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
            JsonObject item = stored.deepCopy();
            item.add("redirect_message_data", redirect(stored.get("redirect_screen_id").getAsString()));
            items.add(item);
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

    /** The screen (and its ids) an access URL's query names, as redirect_message_data. */
    static Reply deeplinkRedirect(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        String query;
        try {
            query = URI.create(call.text("access_url")).getRawQuery();
        } catch (IllegalArgumentException e) {
            return Reply.failure("This link is not valid.");
        }
        JsonObject data = new JsonObject();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                String key = pair.substring(0, eq);
                String value = java.net.URLDecoder.decode(pair.substring(eq + 1));
                data.addProperty(key.equals("screen_id") ? "redirect_screen_id" : key, value);
            }
        }
        if (!data.has("redirect_screen_id")) return Reply.failure("This link does not name a screen.");
        return Reply.ok(null).with("redirect_message_data", data);
    }
}
