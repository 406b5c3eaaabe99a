/*
 * Backend stand-in: offers and vouchers. Code 9 app/getOffers (brand and category filter, search q over
 * title, brand and description, pages of PAGE_SIZE: a page past the end is empty), 11 app/getOfferDetails,
 * 47 app/voucherList (the customer's vouchers, pages of PAGE_SIZE) and 48 app/voucherDetails.
 * Seed: seed.json keys offers and vouchers (by mobile); the voucher texts come from the static content.
 * Every offer and voucher names a brand and store of spend.stores; other areas list offers by their ids.
 */
package com.galretix.beta.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

public final class OfferEndpoints implements BackendStandIn.Endpoints {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(BackendStandIn server) {
        server.register("app/getOffers", OfferEndpoints::offers);
        server.register("app/getOfferDetails", OfferEndpoints::offerDetails);
        server.register("app/voucherList", OfferEndpoints::vouchers);
        server.register("app/voucherDetails", OfferEndpoints::voucherDetails);
    }

    static int page(ApiCall call) {
        return call.text("page").isEmpty() ? 1 : (int) Double.parseDouble(call.text("page"));
    }

    /** A number member of the body, or 0 when absent or empty. */
    static int number(ApiCall call, String key) {
        String value = call.text(key);
        if (value.isEmpty()) return 0;
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean matches(JsonObject offer, int brandId, int categoryId, String q) {
        if (brandId != 0 && offer.get("brand_id").getAsInt() != brandId) return false;
        if (categoryId != 0 && offer.get("category_id").getAsInt() != categoryId) return false;
        if (q.isEmpty()) return true;
        String text = (offer.get("title").getAsString() + " " + offer.get("brand_name").getAsString() + " "
                + offer.get("description").getAsString()).toLowerCase(Locale.ROOT);
        return text.contains(q.toLowerCase(Locale.ROOT));
    }

    /** The seed offer with this id, or null. */
    static JsonObject find(State state, int offerId) {
        for (JsonElement e : state.seed.getAsJsonArray("offers")) {
            if (e.getAsJsonObject().get("offer_id").getAsInt() == offerId) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * One list row: the offer without its long texts, tnc telling only whether terms exist, a tap opening
     * its details (11). Home's carousel and a card's offers show it under home_title and home_sub_title.
     */
    static JsonObject row(JsonObject offer, int page) {
        JsonObject row = offer.deepCopy();
        row.remove("how_to_redeem");
        row.addProperty("tnc", !offer.get("tnc").getAsString().isEmpty());
        row.addProperty("page", page);
        row.addProperty("redirect_screen_id", "11");
        row.add("home_title", offer.get("title"));
        row.add("home_sub_title", offer.get("sub_title"));
        return row;
    }

    static Reply offers(ApiCall call) {
        if (call.customer() == null) return Reply.sessionExpired();
        int page = page(call);
        if (page < 1) return Reply.failure("Invalid page " + page + ".");
        JsonArray found = new JsonArray();
        for (JsonElement e : call.state.seed.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            if (matches(offer, number(call, "brand_id"), number(call, "category_id"), call.text("q"))) found.add(offer);
        }
        JsonArray all = new JsonArray();
        JsonArray exclusive = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject offer = found.get(i).getAsJsonObject();
            all.add(row(offer, page));
            if (offer.get("exclusive").getAsInt() == 1) exclusive.add(row(offer, page));
        }
        JsonObject list = new JsonObject();
        list.add("all_offer", all);
        list.add("exclusive_offer", exclusive);
        list.add("sponsor_offer", new JsonArray());
        JsonObject data = new JsonObject();
        data.add("offer_list", list);
        return Reply.ok(data);
    }

    static Reply offerDetails(ApiCall call) {
        if (call.customer() == null) return Reply.sessionExpired();
        JsonObject offer = find(call.state, number(call, "offer_id"));
        if (offer == null) offer = SpendEndpoints.storeOfferDetails(call.state, call.body, number(call, "offer_id"));
        if (offer == null) return Reply.failure("This offer is no longer available.");
        JsonObject details = offer.deepCopy();
        details.addProperty("claims_text", String.valueOf(offer.get("claims").getAsInt()));
        details.addProperty("share_text", offer.get("title").getAsString() + " at " + offer.get("brand_name").getAsString());
        if (!details.has("sponsoring_brands")) details.add("sponsoring_brands", new JsonArray());
        JsonObject texts = new JsonObject();
        for (String key : new String[]{"expires_on_display_text", "claims_display_text",
                "offer_details_display_text", "how_to_redeem_display_text"}) {
            if (call.state.staticContent.has(key)) texts.add(key, call.state.staticContent.get(key));
        }
        return Reply.ok(details).staticContent(texts);
    }

    static JsonObject voucherTexts(ApiCall call) {
        JsonObject texts = new JsonObject();
        texts.add("title", call.state.staticContent.getAsJsonObject("my_profile").getAsJsonObject("my_voucher_text").get("text"));
        for (String key : new String[]{"voucher_code_copy_text", "expires_on_display_text", "claims_display_text",
                "voucher_details_display_text", "how_to_redeem_display_text", "voucher_button_text"}) {
            if (call.state.staticContent.has(key)) texts.add(key, call.state.staticContent.get(key));
        }
        return texts;
    }

    static JsonObject withRedirect(JsonObject voucher) {
        JsonObject copy = voucher.deepCopy();
        if (voucher.has("redirect_screen_id")) {
            JsonObject redirect = HomeEndpoints.redirect(voucher.get("redirect_screen_id").getAsString());
            redirect.add("voucher_id", voucher.get("voucher_id"));
            redirect.add("brand_id", voucher.get("brand_id"));
            redirect.add("store_id", voucher.get("store_id"));
            copy.add("redirect_message_data", redirect);
        }
        return copy;
    }

    static Reply vouchers(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        int page = page(call);
        if (page < 1) return Reply.failure("Invalid page " + page + ".");
        JsonArray all = HomeEndpoints.listOf(call, "vouchers", customer);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            JsonObject voucher = all.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"voucher_id", "brand_name", "title", "discount_text", "voucher_code",
                    "min_bill_amount_text", "valid_till_text", "description"}) {
                row.add(key, voucher.get(key));
            }
            items.add(row);
        }
        return Reply.ok(items).staticContent(voucherTexts(call));
    }

    static Reply voucherDetails(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        int voucherId = number(call, "voucher_id");
        for (JsonElement e : HomeEndpoints.listOf(call, "vouchers", customer)) {
            JsonObject voucher = e.getAsJsonObject();
            if (voucher.get("voucher_id").getAsInt() == voucherId) {
                return Reply.ok(withRedirect(voucher)).staticContent(voucherTexts(call));
            }
        }
        return Reply.failure("This voucher is not in your account.");
    }
}
