/*
 * Backend stand-in: code 1, app/getStaticContent. The screens' texts (JsonMemberStatic) from
 * static-content.json, in the envelope's "static" (and its data).
 */
package com.galretix.beta.backend;

public final class StaticContentEndpoints implements BackendStandIn.Endpoints {
    @Override
    public void register(BackendStandIn server) {
        server.register("app/getStaticContent",
                call -> Reply.ok(call.state.staticContent).staticContent(call.state.staticContent));
    }
}
