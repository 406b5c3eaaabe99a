/*
 * Backend stand-in: what the app sends in the background and from the web view. Code 46
 * app/smsUpdate keeps the uploaded messages (customer "sms", and each upload in "sms_uploads");
 * code 45 app/locationUpdate keeps the fix (customer "locations") and answers the nearest area of
 * seed "locations" and its city; code 65 app/htmlLog keeps the visited page (customer "store_logs")
 * and answers the brand's promo codes (seed "promo_overlays"); code 68 app/uploadHtmlPageData (multipart, parsed by multipart()) keeps
 * the page (customer "pages"); code 69 app/deeplinkRedirect answers, for a handover address, where
 * the app goes next: the history of the brand whose page the customer last visited.
 */
package com.galretix.beta.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackgroundEndpoints implements BackendStandIn.Endpoints {
    /** Screen the handover leads to: transaction history. */
    static final String HANDOVER_SCREEN = "12";
    /** Screen the handover leads to when no brand page was visited: home. */
    static final String HOME_SCREEN = "3";

    @Override
    public void register(BackendStandIn server) {
        server.register("app/smsUpdate", BackgroundEndpoints::smsUpdate);
        server.register("app/locationUpdate", BackgroundEndpoints::locationUpdate);
        server.register("app/htmlLog", BackgroundEndpoints::htmlLog);
        server.register("app/uploadHtmlPageData", BackgroundEndpoints::uploadPage);
        server.register("app/deeplinkRedirect", BackgroundEndpoints::redirect);
    }

    /** The customer's list named key, made on first use. */
    private static JsonArray list(JsonObject customer, String key) {
        if (!customer.has(key)) customer.add(key, new JsonArray());
        return customer.getAsJsonArray(key);
    }

    static Reply smsUpdate(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        JsonElement sms = call.body.get("sms_data");
        if (sms == null || !sms.isJsonArray() || sms.getAsJsonArray().size() == 0) return Reply.failure("No messages received.");
        JsonElement max = call.state.staticContent.get("max_sms_sent_per_attempt");
        if (max != null && max.getAsInt() > 0 && sms.getAsJsonArray().size() > max.getAsInt()) {
            return Reply.failure("At most " + max.getAsInt() + " messages can be sent at once.");
        }
        JsonArray stored = list(customer, "sms");
        list(customer, "sms_uploads").add(sms);
        long newest = 0;
        for (JsonElement message : sms.getAsJsonArray()) {
            stored.add(message);
            newest = Math.max(newest, message.getAsJsonObject().get("sms_timestamp").getAsLong());
        }
        JsonObject data = new JsonObject();
        data.addProperty("received", sms.getAsJsonArray().size());
        data.addProperty("total", stored.size());
        data.addProperty("last_sms_timestamp", newest);
        return Reply.ok(data);
    }

    static Reply locationUpdate(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        if (call.text("latitude").isEmpty() || call.text("longitude").isEmpty()) return Reply.failure("No location received.");
        double lat = Double.parseDouble(call.text("latitude"));
        double lng = Double.parseDouble(call.text("longitude"));
        JsonObject nearestCity = null, nearestArea = null;
        double areaKm = Double.MAX_VALUE;
        for (JsonElement c : call.state.seed.getAsJsonArray("locations")) {
            for (JsonElement a : c.getAsJsonObject().getAsJsonArray("areas")) {
                double km = km(lat, lng, a.getAsJsonObject());
                if (km < areaKm) {
                    areaKm = km;
                    nearestArea = a.getAsJsonObject();
                    nearestCity = c.getAsJsonObject();
                }
            }
        }
        JsonObject fix = new JsonObject();
        fix.addProperty("latitude", lat);
        fix.addProperty("longitude", lng);
        fix.addProperty("activity", call.text("location_user_activity"));
        fix.addProperty("area_id", nearestArea.get("id").getAsInt());
        list(customer, "locations").add(fix);

        JsonObject city = new JsonObject();
        city.add("id", nearestCity.get("id"));
        city.addProperty("city_name", nearestCity.get("city_name").getAsString());
        city.addProperty("distance", round(km(lat, lng, nearestCity)));
        JsonObject area = new JsonObject();
        area.add("id", nearestArea.get("id"));
        area.add("city_id", nearestCity.get("id"));
        area.addProperty("area_name", nearestArea.get("area_name").getAsString());
        area.addProperty("distance", round(areaKm));
        JsonObject data = new JsonObject();
        data.add("city", city);
        data.add("area", area);
        return Reply.ok(data);
    }

    /** Great-circle distance in km from (lat, lng) to the place's latitude and longitude. */
    private static double km(double lat, double lng, JsonObject place) {
        double lat2 = Math.toRadians(place.get("latitude").getAsDouble());
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(place.get("longitude").getAsDouble() - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static double round(double km) {
        return Math.round(km * 100) / 100.0;
    }

    static Reply htmlLog(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        if (call.text("access_url").isEmpty()) return Reply.failure("No page address received.");
        JsonObject visit = new JsonObject();
        visit.addProperty("access_url", call.text("access_url"));
        visit.addProperty("brand_id", call.text("brand_id"));
        list(customer, "store_logs").add(visit);

        JsonObject overlay = call.state.seed.getAsJsonObject("promo_overlays").getAsJsonObject(call.text("brand_id"));
        JsonObject data = new JsonObject();
        JsonArray codes = new JsonArray();
        if (overlay != null) {
            for (JsonElement code : overlay.getAsJsonArray("codes")) codes.add(code);
            JsonObject header = new JsonObject();
            header.add("brand_name", overlay.get("brand_name"));
            header.add("brand_logo", overlay.get("brand_logo"));
            header.add("cashback_text", overlay.get("cashback_text"));
            header.addProperty("promo_code_text", codes.size() + (codes.size() == 1 ? " code" : " codes") + " for "
                    + overlay.get("brand_name").getAsString());
            data.add("promo_code_overlay_header", header);
            if (codes.size() > 0) {
                data.addProperty("top_bar_promo_code_text", codes.size() + (codes.size() == 1 ? " promo code" : " promo codes")
                        + " available: tap to see");
            }
        }
        data.add("promo_code_overlay_list", codes);
        JsonObject texts = new JsonObject();
        texts.add("promo_code_copy_text", call.state.staticContent.get("promo_code_copy_text"));
        texts.add("promo_code_text", call.state.staticContent.get("promo_code_text"));
        return Reply.ok(data).staticContent(texts);
    }

    static Reply uploadPage(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        if (!call.body.has("file")) return Reply.failure("No page received.");
        JsonObject page = new JsonObject();
        page.addProperty("html_url", call.text("html_url"));
        page.addProperty("brand_id", call.text("brand_id"));
        page.addProperty("file_name", call.text("file_name"));
        page.addProperty("html", call.body.get("file").getAsString());
        JsonArray pages = list(customer, "pages");
        pages.add(page);
        JsonObject data = new JsonObject();
        data.addProperty("pages", pages.size());
        data.addProperty("characters", page.get("html").getAsString().length());
        return Reply.ok(data);
    }

    static Reply redirect(ApiCall call) {
        JsonObject customer = call.customer();
        if (customer == null) return Reply.sessionExpired();
        String url = call.text("access_url");
        boolean handover = false;
        for (String key : new String[]{"web_to_app_callback_url", "web_to_app_callback_url_new"}) {
            JsonElement callback = call.state.staticContent.get(key);
            if (callback != null && !callback.getAsString().isEmpty() && url.endsWith(callback.getAsString())) handover = true;
        }
        if (!handover) return Reply.failure("Nothing to hand over at this address.");
        list(customer, "redirects").add(url);
        JsonArray logs = list(customer, "store_logs");
        JsonObject message = new JsonObject();
        String brandId = logs.size() == 0 ? "" : logs.get(logs.size() - 1).getAsJsonObject().get("brand_id").getAsString();
        JsonObject overlay = brandId.isEmpty() ? null : call.state.seed.getAsJsonObject("promo_overlays").getAsJsonObject(brandId);
        if (overlay == null) {
            message.addProperty("redirect_screen_id", HOME_SCREEN);
        } else {
            message.addProperty("redirect_screen_id", HANDOVER_SCREEN);
            message.addProperty("brand_id", Integer.parseInt(brandId));
            message.addProperty("title", "Your order at " + overlay.get("brand_name").getAsString());
        }
        return Reply.ok(null).with("redirect_message_data", message);
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** A multipart/form-data body as JSON: each part's text under its name; a file part's name under file_name. */
    static JsonObject multipart(String contentType, Reader in) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        for (int n; (n = in.read(buffer)) > 0; ) text.append(buffer, 0, n);
        JsonObject form = new JsonObject();
        int at = contentType.indexOf("boundary=");
        if (at < 0) return form;
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
        for (String part : text.toString().split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) continue;
            form.addProperty(name.group(1), value);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (fileName.find()) form.addProperty("file_name", fileName.group(1));
        }
        return form;
    }
}
