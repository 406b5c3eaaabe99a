/*
 * Backend stand-in: a plain, in-process replacement for the app's backend, for tests and the start
 * command. JDK HttpServer + Gson. It listens on the port of BuildConfig.BASE_URL, reads each POST body
 * as JSON, hands it to the endpoint registered for its path and answers with the envelope the app's
 * ResultResponse reads (status, login_status, message, data, static, ...). Answers are computed from
 * the request and the in-memory State (seeded from stubs/server/resources/seed.json).
 * Each area adds its endpoints in its own Endpoints class, listed in AREAS below.
 */
package com.galretix.beta.backend;

import com.fashalot.BuildConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendStandIn {

    /** Answers one call: the parsed request in, the envelope out. */
    public interface Endpoint {
        Reply handle(ApiCall call);
    }

    /** One area's endpoints, registered together. */
    public interface Endpoints {
        void register(BackendStandIn server);
    }

    /** Areas whose endpoints every stand-in serves; an area adds its class here. */
    private static final Endpoints[] AREAS = {
            new StaticContentEndpoints(), new AuthEndpoints(), new ErrorReportEndpoints(), new SpendEndpoints(),
            new BackgroundEndpoints(), new CardEndpoints(), new PaymentEndpoints(), new ProfileEndpoints(),
            new HomeEndpoints(), new OfferEndpoints()};

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final State state = State.seeded();
    private final String basePath;
    private final HttpServer http;
    private volatile String lastPath;

    private BackendStandIn(URI base) throws IOException {
        String path = base.getPath() == null || base.getPath().isEmpty() ? "/" : base.getPath();
        basePath = path.endsWith("/") ? path : path + "/";
        http = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        http.createContext("/", this::serve);
        for (Endpoints area : AREAS) area.register(this);
    }

    private static BackendStandIn running;

    /** Starts a fresh stand-in on the host and port of BuildConfig.BASE_URL (stopping one left running). */
    public static synchronized BackendStandIn start() {
        if (running != null) running.stop();
        try {
            BackendStandIn server = new BackendStandIn(URI.create(BuildConfig.BASE_URL));
            server.http.start();
            running = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on " + BuildConfig.BASE_URL, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Serves path (relative to the base URL, e.g. "app/cardInit") with endpoint, replacing any other. */
    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint serving path, or null. */
    public Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    public State state() {
        return state;
    }

    /** The path of the last call received, relative to the base URL. */
    public String lastPath() {
        return lastPath;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String full = exchange.getRequestURI().getPath();
        String path = full.startsWith(basePath) ? full.substring(basePath.length()) : full;
        lastPath = path;
        Endpoint endpoint = endpoints.get(path);
        int code;
        String body;
        if (endpoint == null) {
            code = 404;
            body = Reply.failure("No such service: " + path).toJson();
        } else {
            JsonObject request;
            try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                request = contentType != null && contentType.startsWith("multipart/")
                        ? BackgroundEndpoints.multipart(contentType, in) : parse(in);
            }
            try {
                body = endpoint.handle(new ApiCall(path, request, state)).toJson();
                code = 200;
            } catch (RuntimeException e) {
                code = 500;
                body = Reply.failure("Server error: " + e).toJson();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject parse(InputStreamReader in) {
        try {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
