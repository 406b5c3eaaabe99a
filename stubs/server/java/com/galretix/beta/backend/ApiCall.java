/*
 * Backend stand-in: one received call, its JSON body and the state it may read and change.
 */
package com.galretix.beta.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ApiCall {
    public final String path;
    public final JsonObject body;
    public final State state;

    ApiCall(String path, JsonObject body, State state) {
        this.path = path;
        this.body = body;
        this.state = state;
    }

    /** A body member as text ("" when absent or null). */
    public String text(String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** The logged-in customer the body's auth_token and customer_id name, or null. */
    public JsonObject customer() {
        return state.customerFor(text("auth_token"), text("customer_id"));
    }
}
