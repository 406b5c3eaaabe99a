/*
 * Backend stand-in: code 60, app/networkFailure. Keeps the app's reports of replies it could not
 * use (url, request, response, error) in State.errorReports.
 */
package com.galretix.beta.backend;

public final class ErrorReportEndpoints implements BackendStandIn.Endpoints {
    @Override
    public void register(BackendStandIn server) {
        server.register("app/networkFailure", call -> {
            call.state.errorReports.add(call.body);
            return Reply.ok(null);
        });
    }
}
