/*
 * Backend stand-in: the envelope of every answer, as the app's ResultResponse reads it.
 */
package com.galretix.beta.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final JsonObject envelope = new JsonObject();

    private Reply(boolean status, boolean loginStatus, String message) {
        envelope.addProperty("status", status);
        envelope.addProperty("login_status", loginStatus);
        envelope.addProperty("message", message);
    }

    /** A good answer carrying data (a JsonElement, a bean or null). */
    public static Reply ok(Object data) {
        return new Reply(true, true, "").data(data);
    }

    /** A refused request; the session is still valid. */
    public static Reply failure(String message) {
        return new Reply(false, true, message);
    }

    /** The caller's auth_token does not match its customer: the app logs out. */
    public static Reply sessionExpired() {
        return new Reply(false, false, "Your session has expired. Please log in again.");
    }

    public Reply message(String message) {
        envelope.addProperty("message", message);
        return this;
    }

    public Reply data(Object data) {
        envelope.add("data", tree(data));
        return this;
    }

    /** Texts of the screen (the envelope's "static"). */
    public Reply staticContent(Object texts) {
        envelope.add("static", tree(texts));
        return this;
    }

    /** Any other envelope member: redirect_message_data, inapp_popup, data_additional, extra_params. */
    public Reply with(String key, Object value) {
        envelope.add(key, tree(value));
        return this;
    }

    public String toJson() {
        return GSON.toJson(envelope);
    }

    private static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }
}
