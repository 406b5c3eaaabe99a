/*
 * Backend stand-in: login by one-time code. Code 2 app/request-otp issues a code for the mobile
 * (State.issuedOtp shows it to tests, the log to a person); code 3 app/validate-otp checks it and opens a
 * session.
 */
package com.galretix.beta.backend;

import com.google.gson.JsonObject;

public final class AuthEndpoints implements BackendStandIn.Endpoints {
    static final int COUNTDOWN_SECONDS = 30;

    @Override
    public void register(BackendStandIn server) {
        server.register("app/request-otp", AuthEndpoints::requestOtp);
        server.register("app/validate-otp", AuthEndpoints::validateOtp);
    }

    private static boolean validMobile(String mobile) {
        return mobile.matches("[6-9][0-9]{9}");
    }

    static Reply requestOtp(ApiCall call) {
        String mobile = call.text("mobile");
        if (!validMobile(mobile)) return Reply.failure("Please enter a valid 10-digit mobile number.");
        System.out.println("backend stand-in: login code for " + mobile + ": " + call.state.issueOtp(mobile));
        JsonObject data = new JsonObject();
        data.addProperty("countdown_timer", String.valueOf(COUNTDOWN_SECONDS));
        return Reply.ok(data).message("We have sent a 6-digit code to " + mobile + ".");
    }

    static Reply validateOtp(ApiCall call) {
        String mobile = call.text("mobile");
        if (!validMobile(mobile)) return Reply.failure("Please enter a valid 10-digit mobile number.");
        if (!call.state.checkOtp(mobile, call.text("otp"))) {
            return Reply.failure("The code you entered is incorrect. Please try again.");
        }
        JsonObject customer = call.state.customerByMobile(mobile);
        if (!call.text("city").isEmpty() && !customer.has("city")) customer.addProperty("city", call.text("city"));
        JsonObject data = new JsonObject();
        data.addProperty("token", call.state.openSession(customer));
        data.add("customer_id", customer.get("customer_id"));
        data.addProperty("show_name_screen", customer.has("firstname") ? 0 : 1);
        return Reply.ok(data).message("Welcome!");
    }
}
