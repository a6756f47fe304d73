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
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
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
        // The verification screen reads successCode ("0" = sent/valid), the resend limit, and on a
        // wrong code the errorMessage; it sends the typed code as both responseCode and challengeCode.
        endpoint("RequestSMSToken", c -> {
            String ref = bank.reference();
            otpRefs.put(ref, c.customer().userId);
            return obj("responseCode", ref, "userSessionId", c.session().sessionId, "successCode", "0", "counterMaxTokenRetry", "3");
        });
        endpoint("VerifySMSToken", c -> {
            String ref = c.s("responseCode");
            if (otpRefs.containsKey(ref) && !c.customer().userId.equals(otpRefs.get(ref)))
                throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Request a new verification code");
            try {
                bank.checkOtp(c.s("challengeCode"));
            } catch (Bank.Refused wrong) {
                return obj("isValid", false, "successCode", "1", "errorMessage", wrong.getMessage());
            }
            otpRefs.remove(ref);
            verifiedOtps.put(c.customer().userId, System.currentTimeMillis());
            return obj("isValid", true, "successCode", "0");
        });
        endpoint("DeviceBinding", c -> {
            bank.bindDevice(c.customer(), c.s("deviceId"), c.s("oldDeviceId"), c.s("deviceModel"), c.s("deviceOs"));
            return obj("listOfDeviceData", devices(c.customer()));
        });
        open("TermAndCondition", c -> new com.google.gson.JsonPrimitive("Terms and conditions of " + bank.bankName + " mobile banking."));
        open("CheckApplicationVersion", this::initialize);
        open("GetFaqList", c -> faqs(c.s("searchKey")));
        open("GetFaqDetail", c -> faq(c.s("faqId")));
        open("AddFaqFeedback", c -> {
            faq(c.s("faqId"));
            return obj();
        });
        open("GetApplicationProfile", c -> contacts());
        // Account profile
        endpoint("LoadProfileData", c -> obj("user", profile(c.customer())));
        endpoint("getListAccount", c -> obj("listAccount", accounts(c.customer())));
        endpoint("getAccountBalance", c -> {
            Bank.Account a = bank.ownAccount(c.customer(), c.s("accountNo"));
            if ("Y".equalsIgnoreCase(c.s("mcBit"))) {
                JsonArray list = new JsonArray();
                list.add(account(a));
                return list;
            }
            return account(a);
        });
        // Lite mode: default account, quick transfer, transfer by link
        endpoint("getFingerprintTNC", c -> new com.google.gson.JsonPrimitive("By activating fingerprint login you allow the app to log you in with the fingerprints stored on this device."));
        open("getDefaultAccount", c -> defaultAccount(bank.customer(c.s("userCd"))));
        endpoint("getDetailAccount", c -> defaultAccount(c.s("userCd").isEmpty() ? c.customer() : bank.customer(c.s("userCd"))));
        endpoint("setupDeviceAccount", c -> {
            bank.ownAccount(c.customer(), c.s("accountNo"));
            c.customer().defaultAccount = c.s("accountNo");
            return defaultAccount(c.customer());
        });
        endpoint("transactionConfirmation", this::quickTransferConfirmation);
        endpoint("transactionAcknowledgement", this::quickTransferAcknowledgement);
        endpoint("createTransactionByLink", this::createLink);
        endpoint("getTransactionByLink", c -> {
            JsonObject link = links.get(c.s("transactionByLinkId"));
            if (link == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The transfer link is not valid or has expired");
            return link;
        });
        // Points, cards, notifications
        endpoint("getPoint", c -> obj("point", obj("point", c.customer().points, "totalPoint", c.customer().points, "cif", c.customer().cif,
                "urlWithToken", server.url() + "/points?token=" + c.session().sessionId),
                "accountPoint", obj("availableBalance", c.customer().points), "listAccountPoint", one(obj("availableBalance", c.customer().points))));
        endpoint("getUrl", c -> obj("point", obj("urlWithToken", server.url() + "/points?token=" + c.session().sessionId)));
        endpoint("CardSystemGetListCard", c -> {
            JsonArray list = new JsonArray();
            for (Bank.Card k : c.customer().cards) list.add(card(k));
            return obj("listOfCard", list);
        });
        endpoint("CardSystemDoBlockingProcess", c -> blockCard(c, "BLOCKED"));
        endpoint("CardSystemDoUnblockingProcess", c -> blockCard(c, "ACTIVE"));
        endpoint("OneMobileDeviceAndTokenRegister", c -> obj("deviceId", c.s("deviceID"), "pushToken", c.s("pushToken")));
        open("PNDeleteMemberDevice", c -> obj("deviceId", c.s("deviceID")));
        endpoint("PNGetNotification", c -> obj("listNotifications", notifications(c.customer()), "totalPageNumber", "1"));
        endpoint("GetListMessageInbox", c -> {
            // pages of ten messages, newest first; a page past the last is empty
            JsonArray all = notifications(c.customer()), page = new JsonArray();
            int selected = c.s("selectedPage").isEmpty() ? 1 : Integer.parseInt(c.s("selectedPage"));
            for (int i = (selected - 1) * 10; i >= 0 && i < Math.min(all.size(), selected * 10); i++) page.add(all.get(i));
            return obj("securedInbox", obj("listInbox", page, "totalPage", String.valueOf(Math.max(1, (all.size() + 9) / 10)),
                    "pageIndex", String.valueOf(selected), "selectedGoToPage", String.valueOf(selected), "selectedPageSize", "10"));
        });
        endpoint("GetDetailMessageInbox", c -> {
            for (JsonElement n : notifications(c.customer()))
                if (n.getAsJsonObject().get("id").getAsString().equals(c.s("id"))) return obj("inbox", n);
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Message not found");
        });
        // GoCash: money sent to a phone number
        GoCashCodes goCash = new GoCashCodes(server);
        endpoint("GoCashGetListAccount", goCash::accounts);
        endpoint("GoCashFormValidate", goCash::validate);
        endpoint("GoCashSubmitTransaction", goCash::submit);
        endpoint("GoCashGetPasscode", goCash::passCode);
        endpoint("GoCashAbortTransaction", goCash::abort);
        endpoint("GoCashLoadHistory", goCash::history);
        // Feedback
        String[] categories = {"Account", "Card", "Transfer", "Mobile banking", "Others"};
        open("category", c -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < categories.length; i++) list.add(obj("categoryID", String.valueOf(i + 1), "categoryName", categories[i]));
            return obj("listFeedbackCategories", list);
        });
        // kept on the customer (logged in, else the one the phone is bound to or whose phone number is given) with its category
        open("sendToCallCenter", c -> {
            Bank.Customer cu = c.session != null ? c.session.customer : bank.customer(c.s("userName"));
            for (Bank.Customer each : bank.customers) if (cu == null && c.s("phoneNumber").equals(each.phone)) cu = each;
            if (cu == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Log in to the app to send your feedback");
            int category = c.s("categoryID").matches("[1-9]") ? Integer.parseInt(c.s("categoryID")) : 0;
            if (category > categories.length || category == 0 || c.s("content").isBlank())
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a category and write your message");
            String ticket = bank.reference();
            cu.feedback.add(ticket + " " + categories[category - 1] + ": " + c.s("content"));
            return obj("ticketNo", ticket);
        });
        // Rates
        open("GetForeignExchangeRate", c -> obj("listExchangeRate", exchangeRates(bank.rates)));
        // one currency's end-of-day rates between the dates asked, each row with its day
        open("GetForeignExchangeHistory", c -> obj("listExchangeRateEOD", exchangeRates(bank.endOfDay(c.s("currency"), c.s("fromDate"), c.s("toDate")))));
        open("GetExchangeRatesInfo", c -> depositRates());
        // Soft token: verify code, activation (licence, instance, signature), one-time passwords
        endpoint("RequestVerificationCode", c -> {
            SoftToken t = new SoftToken();
            t.uuid = bank.reference();
            c.customer().token = t;
            return obj("uuid", t.uuid, "phoneNumber", c.customer().phone);
        });
        endpoint("VerifyAndRegisterCustomerChannel", c -> {
            SoftToken t = token(c.customer(), false);
            if (!t.uuid.equals(c.s("uuid"))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Request a new verification code");
            bank.checkOtp(c.s("passCode"));
            return obj("uuid", t.uuid, "validPassCode", true, "staticVector", t.staticVector(), "velisTimeStamp", System.currentTimeMillis() / 1000L,
                    "messageActivation1", crypto(t::licenceMessage), "sequenceNumber", "0", "deviceId", c.s("deviceIdOneMobile"));
        });
        endpoint("ActivateSoftwareTokenPhaseOne", c -> {
            SoftToken t = token(c.customer(), false);
            byte[] message = crypto(() -> t.instanceMessage(c.s("deviceCode"), c.s("deviceFingerPrint")));
            if (message == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "This device could not be registered");
            t.pending = java.util.Arrays.copyOf(message, message.length - 16);
            return obj("messageActivation2", SoftToken.hex(message), "sequenceNumber", String.valueOf(t.sequence));
        });
        endpoint("ActivateSoftwareTokenPhaseTwo", c -> {
            SoftToken t = token(c.customer(), false);
            if (t.pending == null || !crypto(() -> t.check(c.s("otipType"), 4, t.pending)))
                throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "The token could not be activated");
            t.active = true;
            return obj("validPassCode", true);
        });
        open("VerifyTokenResponseOnly", c -> {
            Bank.Customer cu = c.session != null ? c.session.customer : bank.customer(c.s("userID"));
            if (cu == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown user");
            SoftToken t = token(cu, true);
            if (!crypto(() -> t.check(c.s("otipType"), 1, null))) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "The one-time password is wrong");
            verifiedOtps.put(cu.userId, System.currentTimeMillis());
            return obj("validPassCode", true);
        });
        open("inquiryTNC", c -> new com.google.gson.JsonPrimitive("The soft token replaces SMS codes for your transactions on this device only."));
        open("initiateCrontoScan", c -> {
            Bank.Customer cu = c.session != null ? c.session.customer : bank.customer(c.s("userID"));
            if (cu == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown user");
            token(cu, true);
            return obj("uuid", bank.reference());
        });
        // sent unsigned by the token module: the customer is the one its userID names
        open("unbindSoftwareTokenDevices", c -> {
            Bank.Customer cu = c.session != null ? c.session.customer : bank.customer(c.s("userID"));
            if (cu == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown user");
            cu.token = null;
            return obj();
        });
        // Active staff (a bank officer assisting an account opening): its own envelope
        open("GetRSAPublickKey", c -> {
            if (!staffKeys.contains(c.s("token"))) staffKeys.add(c.s("token"));
            return staff(obj("rsaPublicKeyParsed", obj("exponent", publicKey().get("exponent"), "modulus", publicKey().get("modulus"))));
        });
        open("DoLoginUserAd", c -> {
            String key = c.s("token");
            String user = key.length() < 8 ? null : Wire.aesOpen(key.substring(0, 8), c.s("username"));
            String password = Wire.rsaDecrypt(server.privateKey, c.s("password"));
            if (!staffKeys.contains(key) || !bank.staff.userId.equals(user) || !bank.staff.password.equals(password))
                return obj("@code", "000000", "errorCode", "001", "errorDesc", "Invalid staff user or password", "authenticateResult", false);
            return staff(obj());
        });
        // The cloud service
        open("GetToken", c -> cloud(obj("authToken", cloudToken(), "errCode", "000")));
        open("NearByMe", c -> cloud(branches(c)));
        open("LoadPromotions", c -> cloud(promotions()));
        open("Create", c -> cloud(obj("ticketNo", bank.reference())));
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
            if (result instanceof JsonObject && ((JsonObject) result).has("@cloud")) {
                reply = (JsonObject) result;
                reply.remove("@cloud");
            } else if (result instanceof JsonObject && ((JsonObject) result).has("@code")) {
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
    Session authenticate(HttpExchange ex, String body) {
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

    /** For the SOAP side: the secret of an HSM block under an issued randomID (used up), or null. */
    String hsmOpen(String randomId, String block) {
        if (!randomIds.contains(randomId)) return null;
        String plain = Wire.rsaDecrypt(server.privateKey, block);
        return plain == null || !plain.startsWith(randomId) ? null : plain.substring(randomId.length());
    }

    void useUp(String randomId) {
        randomIds.remove(randomId);
    }

    private JsonElement login(Call c) {
        // registration's passcode screen sends the fields under "parameter" (its RestWsGetLogin)
        if (c.body.has("parameter") && c.body.get("parameter").isJsonObject()) c = new Call(c.endpoint, c.body.getAsJsonObject("parameter"), c.session);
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
        u.addProperty("isChangePassword", c.passwordToChange);
        u.addProperty("statusKYC", true);
        u.addProperty("isEOD", false);
        u.addProperty("activateSessionCountDown", true);
        u.addProperty("isDeviceBinded", c.device(s.deviceId == null ? "" : s.deviceId) != null);
        JsonArray tokens = new JsonArray();
        // an SMS token counts when its serial differs from the user id (User.checkHaveSMSToken)
        tokens.add(obj("returnCode", 0, "serialNo", "SMS" + c.phone, "deviceNumber", c.phone, "tokenTypeNo", "SMS"));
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
                "availableBalance", Wire.money(a.balance), "balance", Wire.money(a.balance), "mcBit", "N");
    }

    private JsonElement forgotPhaseOne(Call c) {
        Bank.Customer found = null;
        // the forgot screens send the birth date as ddMMyyyy; the first customer registered with that phone and birth date
        for (Bank.Customer k : bank.customers)
            if (found == null && k.phone.equals(c.s("phoneNumber")) && (k.birthDate.equals(c.s("dateOfBirth"))
                    || java.time.LocalDate.parse(k.birthDate).format(java.time.format.DateTimeFormatter.ofPattern("ddMMyyyy")).equals(c.s("dateOfBirth")))) found = k;
        if (found == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "The data you entered does not match our records");
        JsonObject o = publicKey();
        o.add("rsaPublicKeyParsed", publicKey());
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

    static JsonArray one(JsonElement e) {
        JsonArray list = new JsonArray();
        list.add(e);
        return list;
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

    // ---- accounts, lite mode ----

    JsonArray accounts(Bank.Customer c) {
        JsonArray list = new JsonArray();
        for (Bank.Account a : c.accounts) if (!"T".equals(a.type)) list.add(account(a));
        return list;
    }

    /** The default account for quick transfers: the one the user set up, else the first IDR one. */
    private JsonObject defaultAccount(Bank.Customer c) {
        if (c == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown user");
        Bank.Account a = c.defaultAccount == null ? null : c.account(c.defaultAccount);
        for (Bank.Account x : c.accounts) if (a == null && "IDR".equals(x.ccy) && !"T".equals(x.type)) a = x;
        if (a == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "You have no account for quick transfers");
        JsonObject o = obj("accountId", a.accountNo, "accountNo", a.accountNo, "accCcy", a.ccy, "accountType", a.type, "branch", "0001",
                "productCode", a.productCode, "productName", a.productName, "mcBit", 0, "userName", c.name, "userCode", c.userId);
        JsonArray image = new JsonArray();
        // what a payer's lite-mode scanner reads (QuickTransferActivity.prepareTransfer): accountId|userCd|SHA-256(accountId + userCd)
        for (byte b : QrImage.png(a.accountNo + "|" + c.userId + "|" + Wire.sha256(a.accountNo + c.userId))) image.add(b);
        o.add("imageInfo", image);
        return o;
    }

    private final Map<String, JsonObject> links = new ConcurrentHashMap<>();

    /** The recipient asks for money: a link (id) that a payer opens to transfer to the default account. */
    private JsonElement createLink(Call c) {
        Bank.Customer bene = c.customer();
        bank.ownAccount(bene, c.s("beneAccountID"));
        BigDecimal amount = Bank.amount(c.s("amount"));
        String id = Wire.token(12);
        JsonObject link = obj("transactionByLinkId", id, "transactionLinkId", id, "beneAccountID", c.s("beneAccountID"),
                "beneUserId", bene.userId, "userCode", bene.userId, "amount", amount, "remark", c.s("remark"),
                "expiryDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 86400000L)));
        links.put(id, link);
        return link;
    }

    /** The payer confirms a quick transfer to beneAccountID from the payer's default account. */
    private JsonElement quickTransferConfirmation(Call c) {
        Bank.Customer payer = c.customer();
        String bene = c.s("beneAccountID");
        if (bank.anyAccount(bene) == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "Account " + bene + " not found");
        JsonObject from = defaultAccount(payer);
        BigDecimal amount = Bank.amount(c.s("amount"));
        bank.checkFunds(payer.account(from.get("accountNo").getAsString()), amount);
        String id = bank.reference();
        JsonObject t = obj("transactionId", id, "amount", amount, "beneAccountID", bene, "beneUserId", bank.holder(bene).userId,
                "senderUserId", payer.userId, "userCode", payer.userId, "remark", c.s("remark"), "beneNickName", c.s("beneNickName"),
                "saveBeneFlag", "true".equals(c.s("saveBeneFlag")));
        c.session().pending.put(id, t);
        return t;
    }

    /** Checks the one-time code the app verified (responseOTP), then books the quick transfer. */
    private JsonElement quickTransferAcknowledgement(Call c) {
        Bank.Customer payer = c.customer();
        JsonObject data = c.body.has("transactionData") ? c.body.getAsJsonObject("transactionData") : new JsonObject();
        JsonObject t = c.session().pending.get(data.has("transactionId") ? data.get("transactionId").getAsString() : "");
        if (t == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The transfer has expired, please start again");
        if (!bank.smsOtp.equals(c.s("responseOTP")) && !consumeVerifiedOtp(payer))
            throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "The verification code is wrong");
        String fromNo = defaultAccount(payer).get("accountNo").getAsString(), toNo = t.get("beneAccountID").getAsString();
        BigDecimal amount = new BigDecimal(t.get("amount").getAsString());
        String ref = bank.transfer(payer, fromNo, toNo, bank.bankCode, amount, BigDecimal.ZERO, t.get("remark").getAsString());
        c.session().pending.remove(t.get("transactionId").getAsString());
        Bank.Account from = payer.account(fromNo), to = bank.anyAccount(toNo);
        JsonObject trx = obj("transactionId", ref, "senderAccId", fromNo, "senderAccNo", fromNo, "senderAccCcy", from.ccy, "senderAccMcbit", 0,
                "senderAccType", from.type, "senderProductCode", from.productCode, "beneAccId", toNo, "beneAccNo", toNo, "beneAccCcy", to.ccy,
                "beneAccType", to.type, "beneAccMcbit", 0, "beneAccName", bank.holder(toNo).name, "beneStatusCode", "ACTIVE",
                "trxAmount", amount, "remark", t.get("remark").getAsString());
        boolean asked = t.get("saveBeneFlag").getAsBoolean(), save = asked && payer.recipients.stream().noneMatch(r -> r.accountNo.equals(toNo));
        if (save) {
            Bank.Recipient r = new Bank.Recipient();
            r.accountNo = toNo;
            r.name = bank.holder(toNo).name;
            r.bankCode = bank.bankCode;
            r.nickname = t.get("beneNickName").getAsString();
            payer.recipients.add(r);
        }
        JsonObject quick = trx.deepCopy();
        // the app reads the form's transferDate as a date: ISO 8601
        Object date = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
        // the receipt shows the transfer from the form's list of transfers to recipients not saved before
        JsonArray sent = new JsonArray();
        sent.add(obj("referenceNo", ref, "transferDate", date, "transferStatus", "S", "amount", amount, "amountCcy", from.ccy, "beneAccountNo", toNo,
                "beneAccountName", bank.holder(toNo).name, "beneAccountCcy", to.ccy, "remark", t.get("remark").getAsString(), "saveBeneFlag", asked,
                "beneErrorCode", save ? "S" : "E", "beneErrorDesc", bank.holder(toNo).name + (save ? " is saved" : " is saved already")));
        quick.add("fundTransferForm", obj("referenceNo", ref, "amount", amount, "transferDate", date, "debitAccountNo", fromNo,
                "beneAccountNo", toNo, "beneAccountName", bank.holder(toNo).name, "transferStatus", "S", "listNonRegisteredAccount", sent));
        return obj("accMCBit", 0, "transactionData", trx, "fastTransferTrx", trx, "quickFundsTransfer", quick);
    }

    // ---- cards, notifications, information ----

    private JsonObject card(Bank.Card k) {
        return obj("accountNumber", k.accountNo, "Pan", k.cardNo, "CardStatus", k.status, "PaymentNetwork", k.cardNo.startsWith("4") ? "VISA" : "MASTERCARD",
                "CardName", k.product, "CardImage", QrImage.cardArt(k.cardNo.startsWith("4")), "sourceSystem", k.type, "errorCode", "", "errorDesc", "");
    }

    private JsonElement blockCard(Call c, String status) {
        Bank.Card k = bank.card(c.customer(), c.s("pan"));
        k.status = status;
        return card(k);
    }

    /** The customer's messages: one per booking of the last days, newest first. */
    private JsonArray notifications(Bank.Customer c) {
        JsonArray list = new JsonArray();
        for (int i = c.history.size() - 1; i >= 0 && list.size() < 20; i--) {
            Bank.Entry e = c.history.get(i);
            String text = (e.amount.signum() < 0 ? "Debit " : "Credit ") + Wire.money(e.amount.abs()) + " on " + e.accountNo + ": " + e.description;
            list.add(obj("id", String.valueOf(i + 1), "notifID", String.valueOf(i + 1), "notifTitle", "Account activity", "notifMessage", text,
                    "notifDate", e.date, "notifType", "TRANSACTION", "userId", c.userId, "title", "Account activity", "content", text, "date", e.date,
                    "subjectEn", "Account activity", "subjectId", "Aktivitas rekening", "contentEn", text, "contentId", text, "timeCreated", e.date));
        }
        return list;
    }

    private JsonObject faq(String id) {
        for (Bank.Faq f : bank.faqs)
            if (f.id.equals(id)) return obj("faqId", f.id, "title", f.question, "content", f.answer, "categoryTitle", "General", "sectionHeader", false);
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Question not found");
    }

    private JsonArray faqs(String search) {
        JsonArray list = new JsonArray();
        for (Bank.Faq f : bank.faqs)
            if (search.isEmpty() || (f.question + " " + f.answer).toLowerCase().contains(search.toLowerCase())) list.add(faq(f.id));
        return list;
    }

    private JsonArray contacts() {
        JsonArray list = new JsonArray();
        list.add(obj("contactUsType", "PHONE", "contactUsValue", bank.callCentre));
        list.add(obj("contactUsType", "EMAIL", "contactUsValue", "care@bank.example"));
        list.add(obj("contactUsType", "WEBSITE", "contactUsValue", "https://bank.example"));
        return list;
    }

    private JsonArray exchangeRates(List<Bank.Rate> rates) {
        JsonArray list = new JsonArray();
        int i = 0;
        for (Bank.Rate r : rates)
            list.add(obj("dateEOD", r.date, "currencyCode", r.ccy, "bankBuyRate", r.buy, "bankSellRate", r.sell, "ttBuyRate", r.buy, "ttSellRate", r.sell,
                    "cbBuyRate", r.buy, "cbSellRate", r.sell, "cbRate", r.buy.add(r.sell).divide(BigDecimal.valueOf(2)), "currencyUnit", 1,
                    "priorityIndex", ++i, "timeCreated", Bank.now()));
        return list;
    }

    private JsonObject depositRates() {
        JsonArray saving = new JsonArray(), deposits = new JsonArray();
        saving.add(obj("Code", "TAB01", "Criteria", "All balances", "ProductType", "Tabungan", "Currency", "IDR", "DepositRate", "0.50", "InterestRate", 0.5));
        for (Bank.DepositRate d : bank.depositRates)
            deposits.add(obj("Code", "TD01", "TimeDeposit", "Deposito", "Currency", "IDR", "RangeOfMonth", d.tenor, "InteresetRate", d.rate));
        JsonObject o = new JsonObject();
        o.add("DepositRates", saving);
        o.add("TimeDeposits", deposits);
        return o;
    }

    private static SoftToken token(Bank.Customer c, boolean active) {
        if (c.token == null || active && !c.token.active) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Activate the soft token first");
        return c.token;
    }

    interface Crypto<T> {
        T run() throws java.security.GeneralSecurityException;
    }

    static <T> T crypto(Crypto<T> step) {
        try {
            return step.run();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private final Set<String> staffKeys = ConcurrentHashMap.newKeySet();

    /** The active-staff replies: status "00", errorCode "000" and authenticateResult in the response object. */
    private static JsonObject staff(JsonObject o) {
        o.addProperty("errorCode", "000");
        o.addProperty("errorDesc", "Success");
        o.addProperty("authenticateResult", true);
        return o;
    }

    // ---- the cloud service: its own envelope {status, message, data, total} (status 0 is success) ----

    private final String cloudToken = Wire.token(32);

    private String cloudToken() {
        return cloudToken;
    }

    private static JsonObject cloud(JsonElement data) {
        return obj("@cloud", true, "status", 0, "message", "OK", "data", data, "total", data.isJsonArray() ? data.getAsJsonArray().size() : 1);
    }

    /** The ATMs and branches within the request's radius (km, 5 if none) of its point, nearest first. */
    private JsonArray branches(Call c) {
        double lat = Double.parseDouble(c.s("latitude")), lng = Double.parseDouble(c.s("longitude"));
        double radius = c.s("radius").isEmpty() ? 5 : Double.parseDouble(c.s("radius"));
        java.util.function.ToDoubleFunction<Bank.Branch> km = b -> kmBetween(lat, lng, b.latitude, b.longitude);
        List<Bank.Branch> near = new ArrayList<>(bank.branches);
        near.removeIf(b -> km.applyAsDouble(b) > radius);
        near.sort(java.util.Comparator.comparingDouble(km));
        JsonArray list = new JsonArray();
        for (Bank.Branch b : near)
            list.add(obj("name", b.name, "type", b.type, "address", b.address, "latitude", b.latitude, "longitude", b.longitude));
        return list;
    }

    /** The great-circle distance in km between two points (latitude and longitude in degrees). */
    static double kmBetween(double lat1, double lng1, double lat2, double lng2) {
        return 6371 * 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2)));
    }

    private JsonArray promotions() {
        JsonArray list = new JsonArray();
        list.add(obj("id", "1", "title", "Transfer without fees", "description", "Online transfers to other banks cost nothing this month.", "imageUrl", ""));
        return list;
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
