// Part of the stand-in server (see StubServer): the bank's REST/JSON service, as the app's
// AsyncHttpCall and ServiceName keys call it (paths below /OneMobileBankingWebService/, the cloud
// service's /api/..., the active-staff login below /rest/staff/). Replies use the app's envelope
// {status, errorCode, errorDesc, responseObject}; "000000" (status "00") is success. Signed POSTs
// carry basic = SHA-256(body [+ sessionId]) and clientID = the user code; both are checked.
package com.brivevex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class RestApi implements HttpHandler {

    /** A logged-in user: found by the clientID header (the user code). */
    static final class Session {
        Bank.Customer customer;
        String sessionId, randomID, deviceId;
        final Map<String, JsonObject> pending = new HashMap<>();
    }

    /** A request as the endpoints see it. */
    static final class Call {
        final String endpoint;
        final JsonObject body;
        final Session session;

        Call(String endpoint, JsonObject body, Session session) {
            this.endpoint = endpoint;
            this.body = body;
            this.session = session;
        }

        String s(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        Session session() {
            if (session == null) throw new Bank.Refused(Bank.Refusal.SESSION_EXPIRED, "Your session has ended, please log in again");
            return session;
        }

        Bank.Customer customer() {
            return session().customer;
        }
    }

    interface Endpoint {
        JsonElement call(Call call);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final StubServer server;
    private final Bank bank;
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Set<String> randomIds = ConcurrentHashMap.newKeySet();
    private final Map<String, String> otpRefs = new ConcurrentHashMap<>();
    /** Users whose one-time code was verified here, and when: a transaction step may use it once. */
    private final Map<String, Long> verifiedOtps = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Endpoints a logged-out app may call; every other one needs a signed session. */
    private final Set<String> open = ConcurrentHashMap.newKeySet();

    RestApi(StubServer server) {
        this.server = server;
        this.bank = server.bank;
        // Login
        open("getGeneratedRandumNumber", c -> {
            String id = Wire.token(8);
            randomIds.add(id);
            return obj("randomID", id);
        });
        open("getXString", c -> publicKey());
        open("HSMLoginBanking", this::login);
        endpoint("LogOutSession", c -> {
            sessions.remove(c.customer().userId);
            return obj();
        });
        endpoint("ChangePassword", c -> {
            try {
                bank.changePassword(c.customer(), hsmSecret(c, "pString"), hsmSecret(c, "cString"));
            } finally {
                randomIds.remove(c.s("randomID"));
            }
            return obj();
        });
        endpoint("checkSession", c -> obj("isValid", true, "sessionId", c.session().sessionId));
        open("validateDataEntry", this::forgotPhaseOne);
        open("forgotUserIdPassword", this::forgotPhaseTwo);
        // Device utilities
        open("ApplicationInitialize", this::initialize);
        endpoint("DeviceBindInquery", c -> obj("listOfDeviceData", devices(c.customer())));
        open("DeviceUnbind", this::unbind);
        endpoint("DeviceUnbindConfirmation", this::unbind);
        // SMS token
        endpoint("RequestSMSToken", c -> {
            String ref = bank.reference();
            otpRefs.put(ref, c.customer().userId);
            return obj("responseCode", ref, "userSessionId", c.session().sessionId);
        });
        endpoint("VerifySMSToken", c -> {
            String ref = c.s("responseCode");
            if (!ref.isEmpty() && !c.customer().userId.equals(otpRefs.get(ref)))
                throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Request a new verification code");
            bank.checkOtp(c.s("challengeCode"));
            otpRefs.remove(ref);
            verifiedOtps.put(c.customer().userId, System.currentTimeMillis());
            return obj("isValid", true);
        });
        // Account profile
        endpoint("LoadProfileData", c -> obj("user", profile(c.customer())));
    }

    private void endpoint(String name, Endpoint e) {
        endpoints.put(name, e);
    }

    private void open(String name, Endpoint e) {
        endpoints.put(name, e);
        open.add(name);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String text = new String(Wire.body(ex), StandardCharsets.UTF_8);
        JsonObject reply;
        try {
            Endpoint e = endpoints.get(name);
            if (e == null) {
                Wire.send(ex, 404, "text/plain", "No such service: " + path);
                return;
            }
            Session session = authenticate(ex, text);
            if (session == null && !open.contains(name))
                throw new Bank.Refused(Bank.Refusal.SESSION_EXPIRED, "Your session has ended, please log in again");
            JsonElement parsed = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            JsonElement result;
            synchronized (bank) {
                result = e.call(new Call(name, body, session));
            }
            reply = envelope("000000", "Success", result);
            if (result instanceof JsonObject && ((JsonObject) result).has("@code")) {
                JsonObject r = (JsonObject) result;
                reply = envelope(r.remove("@code").getAsString(), "Success", r);
            }
        } catch (SecurityException forged) {
            Wire.send(ex, 403, "text/plain", forged.getMessage());
            return;
        } catch (Bank.Refused r) {
            reply = envelope(code(r.reason), r.getMessage(), new JsonObject());
        } catch (RuntimeException bad) {
            reply = envelope("99", "Bad request: " + bad, new JsonObject());
        }
        Wire.send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply));
    }

    /**
     * Checks the basic header: SHA-256 of the body, with the session id of the user named by
     * clientID appended for requests signed with a session. Returns that session, or null for a
     * request without one. A wrong hash gets HTTP 403, like a real gateway gives.
     */
    private Session authenticate(HttpExchange ex, String body) {
        String basic = ex.getRequestHeaders().getFirst("basic");
        String clientId = ex.getRequestHeaders().getFirst("clientID");
        if (clientId != null && !clientId.isEmpty()) {
            Session s = sessions.get(clientId);
            if (s == null) throw new Bank.Refused(Bank.Refusal.SESSION_EXPIRED, "Your session has ended, please log in again");
            if (!Wire.sha256(body + s.sessionId).equals(basic)) throw new SecurityException("Request signature invalid");
            return s;
        }
        if (basic != null && !basic.isEmpty() && !Wire.sha256(body).equals(basic))
            throw new SecurityException("Request signature invalid");
        return null;
    }

    /** True, once, when the user verified a one-time code in the last five minutes. */
    boolean consumeVerifiedOtp(Bank.Customer c) {
        Long at = verifiedOtps.remove(c.userId);
        return at != null && System.currentTimeMillis() - at < 5 * 60 * 1000;
    }

    static JsonObject envelope(String code, String desc, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "000000".equals(code) || code.startsWith("0000") ? "00" : "01");
        o.addProperty("errorCode", code);
        o.addProperty("errorDesc", desc);
        o.add("responseObject", result == null ? JsonNull.INSTANCE : result);
        return o;
    }

    /** The app's own REST error codes for each refusal. */
    static String code(Bank.Refusal r) {
        switch (r) {
            case WRONG_PASSWORD:
            case UNKNOWN_USER:
                return "04056";
            case USER_LOCKED:
                return "000001";
            case SESSION_EXPIRED:
                return "403";
            case WRONG_OTP:
                return "04057";
            case INSUFFICIENT_FUNDS:
                return "05051";
            default:
                return "05000";
        }
    }

    // ---- login ----

    private JsonObject publicKey() {
        Base64.Encoder b64 = Base64.getEncoder();
        return obj("modulus", b64.encodeToString(unsigned(server.publicKey.getModulus().toByteArray())),
                "exponent", b64.encodeToString(server.publicKey.getPublicExponent().toByteArray()),
                "publicKey", b64.encodeToString(server.publicKey.getEncoded()));
    }

    private static byte[] unsigned(byte[] b) {
        return b.length > 1 && b[0] == 0 ? java.util.Arrays.copyOfRange(b, 1, b.length) : b;
    }

    /**
     * Opens an HSM block of the login page: Base64 RSA (server key) of randomID + secret, where
     * randomID is one this server issued and the caller has not used up (see consume).
     */
    private String hsmSecret(Call c, String field) {
        String randomId = c.s("randomID");
        if (!randomIds.contains(randomId)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Expired login request, please try again");
        String plain = Wire.rsaDecrypt(server.privateKey, c.s(field));
        if (plain == null || !plain.startsWith(randomId)) throw new Bank.Refused(Bank.Refusal.WRONG_PASSWORD, "Invalid user ID or password");
        return plain.substring(randomId.length());
    }

    private JsonElement login(Call c) {
        Bank.Customer customer;
        try {
            customer = bank.login(c.s("userName"), hsmSecret(c, "pString"));
        } finally {
            randomIds.remove(c.s("randomID"));
        }
        Session s = new Session();
        s.customer = customer;
        s.sessionId = Wire.token(16);
        s.randomID = Wire.token(8);
        s.deviceId = c.s("deviceId");
        sessions.put(customer.userId, s);
        return user(s);
    }

    /** The login reply: read both as the app's User and as its ResponseBody. */
    private JsonObject user(Session s) {
        Bank.Customer c = s.customer;
        JsonObject u = profile(c);
        u.addProperty("sessionId", s.sessionId);
        u.addProperty("randomID", s.randomID);
        u.addProperty("isLogged", true);
        u.addProperty("isChangePassword", false);
        u.addProperty("statusKYC", true);
        u.addProperty("isEOD", false);
        u.addProperty("activateSessionCountDown", true);
        u.addProperty("isDeviceBinded", c.device(s.deviceId == null ? "" : s.deviceId) != null);
        JsonArray tokens = new JsonArray();
        tokens.add(obj("returnCode", 0, "serialNo", c.userId, "deviceNumber", c.phone, "tokenTypeNo", "SMS"));
        u.add("listCustomerTokenDto", tokens);
        u.add("listOfDeviceData", devices(c));
        return u;
    }

    private JsonObject profile(Bank.Customer c) {
        JsonObject u = obj("userFuid", c.userId, "userId", c.userId, "userCode", c.userId, "roleCode", "RETAIL",
                "userName", c.name, "nickname", c.name.split(" ")[0], "displayName", c.name, "cif", c.cif,
                "email", c.email, "phoneNumber", c.phone, "mobileNumber", c.phone);
        JsonArray accounts = new JsonArray();
        for (Bank.Account a : c.accounts) accounts.add(account(a));
        u.add("listAccountPerCIF", accounts);
        return u;
    }

    static JsonObject account(Bank.Account a) {
        return obj("accountNo", a.accountNo, "accountNumber", a.accountNo, "accountCcy", a.ccy, "currency", a.ccy,
                "accountType", a.type, "productCode", a.productCode, "productName", a.productName,
                "availableBalance", Wire.money(a.balance), "balance", Wire.money(a.balance));
    }

    private JsonElement forgotPhaseOne(Call c) {
        Bank.Customer found = null;
        for (Bank.Customer k : bank.customers)
            if (k.phone.equals(c.s("phoneNumber")) && k.birthDate.equals(c.s("dateOfBirth"))) found = k;
        if (found == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "The data you entered does not match our records");
        JsonObject o = publicKey();
        o.addProperty("cif", found.cif);
        o.addProperty("fullName", found.name);
        o.addProperty("requestId", bank.reference());
        o.addProperty("userId", found.userId);
        return o;
    }

    private JsonElement forgotPhaseTwo(Call c) {
        Bank.Customer found = bank.customerByCif(c.s("cif"));
        if (found == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "The data you entered does not match our records");
        bank.checkPin(found, Wire.rsaDecrypt(server.privateKey, c.s("pin")));
        found.failedLogins = 0;
        return obj("userId", found.userId);
    }

    // ---- device utilities ----

    /**
     * The start call. Gives the app version the server holds (priority 1 = mandatory update for an
     * app below the minimum version, 2 = optional), the cut-off window, and, with code "00005",
     * the user this device is bound to.
     */
    private JsonElement initialize(Call c) {
        String version = c.s("descVersion");
        int priority = version.isEmpty() ? 0 : Bank.compareVersions(version, bank.minimumVersion) < 0 ? 1
                : Bank.compareVersions(version, bank.latestVersion) < 0 ? 2 : 0;
        JsonObject o = obj("starCOT", bank.cutOffStart, "endCOT", bank.cutOffEnd);
        o.add("ApplicationVersionResult", obj("appVersion", bank.latestVersion, "descVersion", bank.versionNote,
                "downloadUrl", bank.downloadUrl, "priority", priority, "createdDate", "2024-01-01", "serverMode", "LIVE"));
        Bank.Customer bound = bank.customerByDevice(c.s("deviceId"));
        if (bound != null) {
            Bank.Device d = bound.device(c.s("deviceId"));
            o.add("DeviceBindedConfirmationResult", obj("deviceData", obj("bindedRetailUserName", bound.userId,
                    "deviceId", d.id, "deviceModel", d.model, "deviceLevel", d.level, "deviceStatus", d.status)));
            o.addProperty("@code", "00005");
        }
        return o;
    }

    private JsonArray devices(Bank.Customer c) {
        JsonArray list = new JsonArray();
        for (Bank.Device d : c.devices)
            list.add(obj("deviceId", d.id, "oldDeviceId", d.oldId, "deviceModel", d.model, "deviceOs", d.os,
                    "deviceLevel", d.level, "deviceStatus", d.status, "bindDate", d.bindDate));
        return list;
    }

    /** Unbinds the device named in the body (the caller's own session, or the user named in it). */
    private JsonElement unbind(Call c) {
        Bank.Customer customer = c.session != null ? c.session.customer : bank.customer(c.s("userName"));
        if (customer == null) customer = bank.customerByDevice(c.s("deviceId"));
        if (customer == null || !bank.unbindDevice(customer, c.s("deviceId")))
            throw new Bank.Refused(Bank.Refusal.DEVICE_NOT_BOUND, "The device is not bound");
        return obj("listOfDeviceData", devices(customer));
    }

    // ---- JSON helpers ----

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            String k = (String) pairs[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v instanceof BigDecimal) o.addProperty(k, Wire.money((BigDecimal) v));
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else o.addProperty(k, v == null ? null : v.toString());
        }
        return o;
    }
}
