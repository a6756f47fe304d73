package com.brivevex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Kotlin app's REST API (under /byon/): JSON requests, replies in its {status, message, data}
 * envelope. Start-up configuration, pre-login banners, the RSA key for the password block, and the
 * password login that binds a device.
 */
final class ByonApi implements HttpHandler {

    static final String PATH = "/byon/";

    private final StubServer server;
    private final Gson gson = new Gson();
    /** The logged-in customer of each session the login handed out. */
    private final Map<String, Bank.Customer> sessions = new ConcurrentHashMap<>();
    /** How far each card holder (by CIF) proving who they are has come: "PIN" once the card's PIN is right, "OTP" once the SMS code is too. */
    private final Map<String, String> cardChecks = new ConcurrentHashMap<>();
    private final ByonHomeOps homeOps;
    private final ByonSettingOps settingOps;
    private final ByonInvestOps investOps;
    private final ByonBancaOps bancaOps;
    private final ByonCardOps cardOps;
    private final ByonPaymentOps paymentOps;

    ByonApi(StubServer server) {
        this.server = server;
        this.investOps = new ByonInvestOps(server);
        this.homeOps = new ByonHomeOps(server, investOps);
        this.settingOps = new ByonSettingOps(server);
        this.bancaOps = new ByonBancaOps(server);
        this.cardOps = new ByonCardOps(server);
        this.paymentOps = new ByonPaymentOps(server, homeOps.goldGrams);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String op = ex.getRequestURI().getPath().substring(PATH.length());
        JsonObject reply;
        try {
            reply = envelope(200, "OK", route(op, request, session(ex)));
        } catch (Bank.Refused refused) {
            reply = envelope(refused.reason == Bank.Refusal.INSUFFICIENT_FUNDS ? 402 : 401, refused.getMessage(), null);
        } catch (IllegalArgumentException unknown) {
            reply = envelope(404, unknown.getMessage(), null);
        }
        Wire.send(ex, 200, "application/json", gson.toJson(reply));
    }

    /** The customer of the call's bearer token; null before a login. */
    private Bank.Customer session(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth == null || !auth.startsWith("Bearer ") ? null : sessions.get(auth.substring("Bearer ".length()));
    }

    private JsonElement route(String op, JsonObject request, Bank.Customer session) {
        switch (op) {
            case "initialize":
                return initialize();
            case "prelogin/contents":
                return contents();
            case "user/rsa":
                return rsaKey();
            case "user/login":
                return login(request);
            case "user/pin/verify":
                return verifyPin(request);
            case "user/pin/create":
                return createPin(request);
            case "user/pin/change":
                return changePin(request);
            case "user/pin/challenge":
                server.bank.checkPin(customer(request), pin(request, "dataBlock"));
                return ByonTokenOps.respond(customer(request), string(request, "challenge"));
            case "user/card/validate":
                return validateCard(request.getAsJsonObject("registerInternetBankingForm"));
            case "user/card/pin":
                return verifyCardPin(request.getAsJsonObject("registerInternetBankingForm"));
            case "user/card/expiry":
                return verifyCardExpiry(request);
            case "user/otp/verify":
                JsonElement verified = settingOps.route(op, request, session);
                cardChecks.replace(string(request, "cif"), "PIN", "OTP");
                return verified;
            case "user/password":
                return createPassword(request);
            case "account/list":
                return accounts(loggedIn(session));
            case "account/default":
                return defaultAccount(loggedIn(session));
            case "account/default/set":
                return setDefaultAccount(loggedIn(session), string(request, "accountNo"));
            default:
                if (ByonApplyOps.handles(op)) return new ByonApplyOps(server).route(op, request, loggedIn(session));
                if (ByonFinanceOps.handles(op)) return new ByonFinanceOps(server).route(op, request, loggedIn(session));
                if (ByonInvestOps.handles(op)) return investOps.route(op, request, session);
                if (ByonBancaOps.handles(op)) return bancaOps.route(op, request, loggedIn(session));
                if (ByonCardOps.handles(op)) return cardOps.route(op, request, loggedIn(session));
                if (ByonTransferOps.handles(op)) return new ByonTransferOps(server).route(op, request, loggedIn(session));
                if (ByonPaymentOps.handles(op)) return paymentOps.route(op, request, loggedIn(session));
                if (ByonStatementOps.handles(op)) return new ByonStatementOps(server).route(op, request, loggedIn(session));
                JsonElement home = homeOps.route(op, request, session);
                if (home != null) return home;
                JsonElement setting = settingOps.route(op, request, session);
                if (setting != null) return setting;
                throw new IllegalArgumentException("No operation " + op);
        }
    }

    private JsonObject initialize() {
        JsonObject o = new JsonObject();
        o.addProperty("appStatus", "ACTIVE");
        JsonObject binding = new JsonObject();
        binding.addProperty("isBinded", false);
        binding.addProperty("maxDevices", 2);
        o.add("deviceBindingResponse", binding);
        o.addProperty("urlEKYC", server.url() + "/byon/web/ekyc");
        o.addProperty("urlContinueOnBoarding", server.url() + "/byon/web/onboarding");
        o.addProperty("urlFinancialCheckUp", server.url() + "/byon/web/checkup");
        o.addProperty("announcementMessage", "");
        return o;
    }

    /** One welcome banner per language, for bound and unbound devices alike. */
    private JsonObject contents() {
        JsonObject o = new JsonObject();
        o.add("listUnbindedBannerEn", banners("Banking in your pocket"));
        o.add("listUnbindedBannerId", banners("Bank di saku Anda"));
        o.add("listBindedBannerEn", banners("Welcome back"));
        o.add("listBindedBannerId", banners("Selamat datang kembali"));
        return o;
    }

    private JsonArray banners(String quote) {
        JsonObject banner = new JsonObject();
        banner.addProperty("id", "welcome");
        banner.addProperty("page", 1);
        banner.addProperty("quote", quote);
        banner.addProperty("moreButton", "");
        banner.addProperty("learnMore", "");
        banner.addProperty("imageUrl", "");
        JsonArray list = new JsonArray();
        list.add(banner);
        return list;
    }

    /** The server's RSA public key, as Base64 of the unsigned modulus and of the exponent. */
    private JsonObject rsaKey() {
        JsonObject o = new JsonObject();
        o.addProperty("modulus", Base64.getEncoder().encodeToString(unsigned(server.publicKey.getModulus())));
        o.addProperty("exponent", Base64.getEncoder().encodeToString(unsigned(server.publicKey.getPublicExponent())));
        return o;
    }

    /** Opens the password block, checks the password, and binds the device to the user. */
    private JsonObject login(JsonObject request) {
        String userName = string(request, "userName");
        String password = Wire.rsaDecrypt(server.privateKey, string(request, "dataBlock"));
        Bank.Customer c = server.bank.login(userName, password);

        JsonObject device = settingOps.deviceStanding(c, request);
        device.addProperty("maxDevices", 2);
        device.addProperty("isExceedLimitBinding", false);

        JsonObject user = new JsonObject();
        user.addProperty("fullName", c.name);
        user.addProperty("nickname", c.name.split(" ")[0]);
        user.addProperty("uuid", c.userId);
        user.addProperty("phoneNumber", c.phone);
        user.addProperty("isChangePassword", false);

        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, c);
        JsonObject auth = new JsonObject();
        auth.addProperty("userName", c.userId);
        auth.addProperty("userCif", c.cif);
        auth.addProperty("sessionId", sessionId);
        auth.add("user", user);

        JsonObject o = new JsonObject();
        o.add("deviceBindingResponse", device);
        o.add("restAuthenticationTokenResponse", auth);
        return o;
    }

    /**
     * Checks the user's transaction PIN (in an RSA data block) and answers a fresh one-time code
     * that authorises the next step.
     */
    private JsonObject verifyPin(JsonObject request) {
        server.bank.checkPin(customer(request), pin(request, "dataBlock"));
        JsonObject o = new JsonObject();
        o.addProperty("otp", Wire.digits(6));
        return o;
    }

    /** Sets the user's transaction PIN (six digits). */
    private JsonObject createPin(JsonObject request) {
        Bank.Customer c = customer(request);
        String pin = pin(request, "dataBlock");
        if (!pin.matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The PIN must be six digits");
        synchronized (server.bank) {
            c.pin = pin;
        }
        return new JsonObject();
    }

    /** Replaces the user's transaction PIN once the current one matches. */
    private JsonObject changePin(JsonObject request) {
        server.bank.checkPin(customer(request), pin(request, "currentDataBlock"));
        return createPin(request);
    }

    /**
     * The holder of the card the form names, when the phone number and the birth date are theirs
     * too: answers their CIF and the key the card's PIN is to be encrypted with.
     */
    private JsonObject validateCard(JsonObject form) {
        Bank.Customer c = server.bank.cardholder(string(form, "ccNumber"));
        if (c == null || c.birthDate == null || !RegistrationOps.digits(c.phone).equals(RegistrationOps.digits(string(form, "phoneNumber")))
                || !RegistrationOps.sameDate(c.birthDate, string(form, "dateOfBirthStr"))) {
            throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "The data you entered does not match our records");
        }
        cardChecks.remove(c.cif);
        JsonObject o = new JsonObject();
        o.addProperty("isValid", true);
        o.addProperty("cif", c.cif);
        o.addProperty("ccNumber", string(form, "ccNumber"));
        o.addProperty("phoneNumber", c.phone);
        o.add("rsaPublicKeyParsed", rsaKey());
        return registerForm(o);
    }

    /** Checks the card's PIN (an RSA data block) against the one the card keeps. */
    private JsonObject verifyCardPin(JsonObject form) {
        Bank.Customer c = server.bank.customerByCif(string(form, "cif"));
        if (c == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "The data you entered does not match our records");
        Bank.Card card = server.bank.card(c, string(form, "ccNumber"));
        if (card.pin == null || !card.pin.equals(pin(form, "ccPIN"))) throw new Bank.Refused(Bank.Refusal.WRONG_PIN, "Wrong PIN");
        cardChecks.put(c.cif, "PIN");
        JsonObject o = new JsonObject();
        o.addProperty("isValid", true);
        o.addProperty("uniqueIdentifier", server.bank.reference());
        return registerForm(o);
    }

    /** A credit card's check instead of the PIN: its expiry date (MMYY) as the card holds it. */
    private JsonObject verifyCardExpiry(JsonObject request) {
        Bank.Customer c = server.bank.customerByCif(string(request, "cif"));
        if (c == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "The data you entered does not match our records");
        Bank.Card card = server.bank.card(c, string(request, "cardNumber"));
        if (!"CREDIT".equals(card.type) || !card.expiry.replace("/", "").equals(string(request, "expiry").replace("/", ""))) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The expiry date does not match the card");
        }
        cardChecks.put(c.cif, "PIN");
        return new JsonObject();
    }

    private static JsonObject registerForm(JsonObject form) {
        JsonObject o = new JsonObject();
        o.add("registerInternetBankingFormResponse", form);
        return o;
    }

    /**
     * The new password (an RSA data block) of a card holder whose card PIN and SMS code were
     * verified: one without a user id yet is registered under the one given, another gets the
     * password replaced.
     */
    private JsonObject createPassword(JsonObject request) {
        String cif = string(request, "cif");
        if (!"OTP".equals(cardChecks.get(cif))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Verify your card and the SMS code first");
        Bank.Customer c = server.bank.customerByCif(cif);
        String password = pin(request, "dataBlock");
        synchronized (server.bank) {
            if (c.userId.isEmpty()) server.bank.register(c, string(request, "userName"), password);
            else c.password = Bank.unpad(password);
            c.passwordToChange = false;
        }
        cardChecks.remove(cif);
        return new JsonObject();
    }

    private static Bank.Customer loggedIn(Bank.Customer session) {
        if (session == null) throw new Bank.Refused(Bank.Refusal.SESSION_EXPIRED, "Your session has ended, please log in again");
        return session;
    }

    /** The customer's accounts, each with its balance in its currency. */
    private JsonObject accounts(Bank.Customer c) {
        JsonArray list = new JsonArray();
        synchronized (server.bank) {
            for (Bank.Account a : c.accounts) list.add(account(c, a));
        }
        JsonObject o = new JsonObject();
        o.add("accounts", list);
        o.addProperty("accountName", c.name);
        return o;
    }

    /** The customer's main source of funds, when one is kept. */
    private JsonObject defaultAccount(Bank.Customer c) {
        JsonObject o = new JsonObject();
        synchronized (server.bank) {
            Bank.Account a = c.defaultAccount == null ? null : c.account(c.defaultAccount);
            o.addProperty("hasDefaultAccount", a != null);
            if (a != null) o.add("account", account(c, a));
        }
        return o;
    }

    /** Keeps the customer's account [accountNo] as their main source of funds: one of theirs, not a time deposit. */
    private JsonObject setDefaultAccount(Bank.Customer c, String accountNo) {
        Bank.Account a = server.bank.ownAccount(c, accountNo);
        if ("T".equals(a.type)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "A time deposit can't be a source of funds");
        synchronized (server.bank) {
            c.defaultAccount = a.accountNo;
        }
        JsonObject o = account(c, a);
        o.addProperty("userCd", c.userId);
        o.addProperty("userName", c.name);
        o.addProperty("accountId", a.accountNo);
        return o;
    }

    /** One of the customer's accounts as the app reads it, with its balance in its currency. */
    static JsonObject account(Bank.Customer c, Bank.Account a) {
        JsonObject account = new JsonObject();
        account.addProperty("accountNo", a.accountNo);
        account.addProperty("accountName", c.name);
        account.addProperty("accountCcy", a.ccy);
        account.addProperty("accountType", a.type);
        account.addProperty("productCode", a.productCode);
        account.addProperty("productName", a.productName);
        if (a.maturityDate != null) account.addProperty("maturityDate", a.maturityDate);
        account.addProperty("cif", c.cif);
        JsonObject balance = new JsonObject();
        balance.addProperty("accountCcy", a.ccy);
        balance.addProperty("balance", a.balance);
        JsonArray balances = new JsonArray();
        balances.add(balance);
        account.add("accountBalances", balances);
        return account;
    }

    private Bank.Customer customer(JsonObject request) {
        Bank.Customer c = server.bank.customer(string(request, "userName"));
        if (c == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown user");
        return c;
    }

    private String pin(JsonObject request, String key) {
        return Wire.rsaDecrypt(server.privateKey, string(request, key));
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes.length > 1 && bytes[0] == 0 ? java.util.Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }
}
