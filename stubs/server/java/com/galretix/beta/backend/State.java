/*
 * Backend stand-in: what the backend knows, in memory. Seeded from seed.json and static-content.json
 * (stubs/server/resources, or the class path under /backend/); everything the app writes stays here.
 */
package com.galretix.beta.backend;

import com.fashalot.BuildConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class State {
    /** Folder of the seed files; the system property backend.standin.dir overrides it. */
    static final String DIR = System.getProperty("backend.standin.dir", "stubs/server/resources");

    private final SecureRandom random = new SecureRandom();
    /** Seed data by name (brands, cities, ...), changed in place by the endpoints. */
    public final JsonObject seed;
    /** Screen texts of code 1 (JsonMemberStatic). */
    public final JsonObject staticContent;
    /** Customers by mobile number. */
    public final Map<String, JsonObject> customers = new ConcurrentHashMap<>();
    /** Reports the app sent with code 60. */
    public final List<JsonObject> errorReports = new CopyOnWriteArrayList<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private int nextCustomerId;

    private State(JsonObject seed, JsonObject staticContent) {
        this.seed = seed;
        this.staticContent = staticContent;
        for (JsonElement c : seed.getAsJsonArray("customers")) {
            JsonObject customer = c.getAsJsonObject();
            customers.put(customer.get("mobile").getAsString(), customer);
            nextCustomerId = Math.max(nextCustomerId, customer.get("customer_id").getAsInt());
        }
    }

    static State seeded() {
        String texts = read("static-content.json").replace("@app.version.name@", BuildConfig.VERSION_NAME)
                .replace("@base.url@", BuildConfig.BASE_URL);
        return new State(JsonParser.parseString(read("seed.json")).getAsJsonObject(),
                JsonParser.parseString(texts).getAsJsonObject());
    }

    /** Issues a new one-time code for mobile, replacing the one before. */
    public synchronized String issueOtp(String mobile) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(mobile, otp);
        return otp;
    }

    /** The code last issued for mobile and not yet used, or null. */
    public String issuedOtp(String mobile) {
        return otps.get(mobile);
    }

    /** Uses up the code when it matches. */
    public boolean checkOtp(String mobile, String otp) {
        return !otp.isEmpty() && otps.remove(mobile, otp);
    }

    /** The customer with this mobile, made on first login. */
    public synchronized JsonObject customerByMobile(String mobile) {
        return customers.computeIfAbsent(mobile, m -> {
            JsonObject customer = new JsonObject();
            customer.addProperty("customer_id", ++nextCustomerId);
            customer.addProperty("mobile", m);
            return customer;
        });
    }

    /** Opens a session for customer and returns its token. */
    public String openSession(JsonObject customer) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, customer.get("mobile").getAsString());
        return token;
    }

    public void closeSession(String token) {
        sessions.remove(token);
    }

    /** The customer whose session token is token, when customerId names the same customer. */
    public JsonObject customerFor(String token, String customerId) {
        String mobile = sessions.get(token);
        JsonObject customer = mobile == null ? null : customers.get(mobile);
        if (customer == null || customerId.isEmpty()) return customer;
        try {
            return Double.parseDouble(customerId) == customer.get("customer_id").getAsDouble() ? customer : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String read(String name) {
        try (InputStream in = State.class.getResourceAsStream("/backend/" + name)) {
            if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
            Path file = Paths.get(DIR, name);
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot read its seed file " + name, e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
