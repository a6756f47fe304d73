// Part of the stand-in server (see StubServer): the virtual debit card service that the tormero
// onevcn_android module calls below Settings.getURL() (signed JSON posts like the REST service's;
// the CIF, card and account numbers come AES-encrypted under the first 8 characters of the
// session id). Replies: {success, message, messageID, data}, a refusal's words in both message
// fields (the app shows messageID outside English); the app reads a reply holding
// "errorCode" as the REST service's refusal, so only an ended session answers {errorCode: "403"}.
// A customer's virtual cards are kept here: created on an own account, blocked (B) or unblocked
// (U), with their limits, security question, 3-D Secure phone and source account (all changed in
// the card's settings), replaced under a new number and renewed near the end of its
// validity; and the communities a card leads (name, logo, picture) with the cards of other
// customers that asked to join them or were let in.
package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class VdcApi implements HttpHandler {

    static final class VirtualCard {
        String pan, expire, cvv2, status = "Card OK", accountNo, name;
        /** The security question and its answer (asked before a renewal or an unblock), and the 3-D Secure phone ("08..."). */
        String question, answer, phone;
        /** The monthly limits for recurring and e-commerce payments (IDR), together within GLOBAL_MAX. */
        long recurring = 5000000, ecommerce = 5000000;
    }

    static final long GLOBAL_MAX = 20000000;

    /** A community a card leads: its members pay with their own cards under its name and pictures. */
    static final class Community {
        String id, name, leaderCif, pan, logo, background, created;
        /** The cards that asked to join ("Request To Join") or were let in ("Member"). */
        final List<Member> members = new ArrayList<>();
    }

    /** A customer's card in a community that another card leads. */
    static final class Member {
        String cif, pan, status, joined;
    }

    /** Communities a customer may lead (the parameters' localMaxCommunity), the first FREE_COMMUNITIES free, each further one charged COMMUNITY_CHARGE (localFirstTimeCommunityCreationCharge). */
    static final int MAX_COMMUNITIES = 3, FREE_COMMUNITIES = 1;
    static final long COMMUNITY_CHARGE = 50000;
    private final List<Community> communities = new ArrayList<>();

    private final StubServer server;
    private final Map<String, List<VirtualCard>> cards = new HashMap<>();
    /** The security phone number a verification code was sent to, by CIF. */
    private final Map<String, String> verifying = new HashMap<>();
    /** The phone number whose code was typed back, by CIF: a card's 3-D Secure phone may be changed to it. */
    private final Map<String, String> verified = new HashMap<>();

    VdcApi(StubServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String text = new String(Wire.body(ex), StandardCharsets.UTF_8);
        JsonObject reply;
        try {
            RestApi.Session session = server.rest.authenticate(ex, text);
            if (session == null) throw new Bank.Refused(Bank.Refusal.SESSION_EXPIRED, "Your session has ended");
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            String key = session.sessionId.substring(0, 8);
            if (!s(body, "instrCIF").isEmpty() && !session.customer.cif.equals(Wire.aesOpen(key, s(body, "instrCIF"))))
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The request does not belong to this user");
            JsonElement data;
            synchronized (server.bank) {
                data = call(name, body, session.customer, key);
            }
            reply = RestApi.obj("success", true, "message", "Success", "messageID", "00", "data", data);
        } catch (SecurityException forged) {
            Wire.send(ex, 403, "text/plain", forged.getMessage());
            return;
        } catch (Bank.Refused r) {
            reply = r.reason == Bank.Refusal.SESSION_EXPIRED ? RestApi.obj("errorCode", RestApi.code(r.reason), "errorDesc", r.getMessage())
                    : RestApi.obj("success", false, "message", r.getMessage(), "messageID", r.getMessage(), "data", new JsonObject());
        }
        Wire.send(ex, 200, "application/json; charset=utf-8", reply.toString());
    }

    private static String s(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private JsonElement call(String name, JsonObject body, Bank.Customer c, String key) {
        List<VirtualCard> mine = cards.computeIfAbsent(c.cif, k -> new ArrayList<>());
        switch (name) {
            case "getVdoCardDetails":
                return details(mine, key);
            case "getAppParam": // the BIN of new card numbers
                return new com.google.gson.JsonPrimitive("461700");
            case "getParameter":
                return RestApi.obj("localMaxCard", 5, "localMaxFreeCard", FREE_CARDS, "localChargeCard", String.valueOf(REPLACEMENT_CHARGE), "localChargeCustomPAN", String.valueOf(CUSTOM_PAN_CHARGE),
                        "localLimitGlobalMax", String.valueOf(GLOBAL_MAX), "localLimitYear", "3", "localMaxHistoryDayRange", 30, "localMaxNDaysPastOfHistory", 90,
                        "localMaxCommunity", MAX_COMMUNITIES, "localMaxFreeCommunity", FREE_COMMUNITIES, "localMaxFreeMember", 5, "localChargeMember", "5000",
                        "localFirstTimeCommunityCreationCharge", String.valueOf(COMMUNITY_CHARGE), "localMaxPictSize", 1024, "localRenewalLimitNDays", 30,
                        "localSecurityQuestionLengthMin", 5, "localSecurityQuestionLengthMax", 50, "localSecurityQuestionAnswerLengthMin", 3,
                        "localSecurityQuestionAnswerLengthMax", 30, "localResponseCode", "00", "localPAN", "46170099",
                        "localAllowedAccountProduct", RestApi.obj("localString", products("TAB01", "GIR01")));
            case "getTermConditionParam":
                return new com.google.gson.JsonPrimitive(TERMS);
            case "checkVirtualCardNumber": { // the chosen number (or the system's, still open) and whether a card has it
                String pan = Wire.aesOpen(key, s(body, body.has("instrPAN") ? "instrPAN" : "instrCustomPAN"));
                boolean taken = pan != null && find(pan) != null;
                boolean free = pan != null && !taken && pan.matches("[0-9]{16}|[0-9]{6}x{10}");
                return RestApi.obj("status", free ? "00" : "01", "localResponseCode", free ? "00" : "01", "localExistence", taken);
            }
            case "generateVerificationCode": { // the code is sent by SMS to the card's security phone number
                if (!s(body, "instrNoHP").matches("(\\+62|62|0)8[0-9]{7,11}"))
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The phone number is not valid");
                verifying.put(c.cif, s(body, "instrNoHP"));
                return RestApi.obj("localResponseCode", "00", "localResponseText", "Sent");
            }
            case "validateVerificationCode": { // the code sent to that number, typed back
                if (!s(body, "instrNoHP").equals(verifying.get(c.cif)))
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Request a verification code first");
                server.bank.checkOtp(Wire.aesOpen(key, s(body, "instrGenerateNumber")));
                verified.put(c.cif, verifying.remove(c.cif));
                return RestApi.obj("localResponseCode", "00", "localCorrectValue", true, "localResponseText", "Correct");
            }
            case "createVirtualDebitCard": {
                String accountNo = Wire.aesOpen(key, s(body, "instrAccountNumber"));
                server.bank.ownAccount(c, accountNo);
                if (mine.size() >= 5) throw new Bank.Refused(Bank.Refusal.OVER_LIMIT, "You have the most virtual cards allowed");
                VirtualCard v = new VirtualCard();
                String custom = Wire.aesOpen(key, s(body, "instrCustomPAN"));
                boolean chosen = custom != null && custom.matches("[0-9]{16}") && find(custom) == null;
                // past the free cards each costs the card charge, a chosen number the custom number's
                long charge = (mine.size() >= FREE_CARDS ? REPLACEMENT_CHARGE : 0) + (chosen ? CUSTOM_PAN_CHARGE : 0);
                if (charge > 0) server.bank.debit(c, accountNo, java.math.BigDecimal.valueOf(charge), "VIRTUAL CARD");
                v.pan = chosen ? custom : "46170099" + Wire.digits(8);
                v.expire = validUntil();
                v.cvv2 = Wire.digits(3);
                v.accountNo = accountNo;
                v.name = (s(body, "instrFirstName") + " " + s(body, "instrLastName")).trim();
                v.question = s(body, "securityQuestion");
                v.answer = s(body, "securityAnswer");
                v.phone = phone(s(body, "instrNoHP"));
                mine.add(v);
                return RestApi.obj("localPAN", Wire.aesSeal(key, v.pan), "localCardExpire", v.expire, "status", "00", "localResponseCode", "00");
            }
            case "updateVirtualCardStatus": {
                VirtualCard v = own(mine, Wire.aesOpen(key, s(body, "instrPAN")));
                String code = s(body, "inchrUpdateCode");
                v.status = "B".equals(code) ? "Card Blocked (by customer)" : "Card OK";
                return RestApi.obj("status", "00", "localResponseCode", "00");
            }
            case "getListCommunityByPAN": { // the communities the customer leads; none: no details
                JsonArray list = new JsonArray();
                for (Community k : communities)
                    if (k.leaderCif.equals(c.cif))
                        list.add(RestApi.obj("localCommunityID", k.id, "localCommunityName", k.name, "localMembershipStatus", "Leader",
                                "localJoinTimeStamp", k.created, "localPAN", Wire.aesSeal(key, k.pan), "localCHUNK", k.pan.substring(12)));
                for (Community k : communities) // and those its cards joined or asked to join
                    for (Member m : k.members)
                        if (m.cif.equals(c.cif))
                            list.add(RestApi.obj("localCommunityID", k.id, "localCommunityName", k.name, "localMembershipStatus", m.status,
                                    "localJoinTimeStamp", m.joined, "localPAN", Wire.aesSeal(key, m.pan), "localCHUNK", m.pan.substring(12)));
                JsonObject data = new JsonObject();
                if (list.size() > 0) data.add("details", list);
                return data;
            }
            case "createCommunity": { // on an own card that leads none yet, with a name, a logo and a picture; charged past the free ones
                VirtualCard v = own(mine, Wire.aesOpen(key, s(body, "instrPAN")));
                int led = 0;
                for (Community k : communities) {
                    if (k.pan.equals(v.pan)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "This card already has a community");
                    if (k.leaderCif.equals(c.cif)) led++;
                }
                if (led >= MAX_COMMUNITIES) throw new Bank.Refused(Bank.Refusal.OVER_LIMIT, "You lead the most communities allowed");
                if (s(body, "instrCommunityName").isBlank() || s(body, "instrCommunityLogo").isEmpty() || s(body, "instrCommunityBackground").isEmpty())
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "A community needs a name, a logo and a picture");
                if (led >= FREE_COMMUNITIES) // past the free ones: charged to the card's account
                    server.bank.debit(c, v.accountNo, java.math.BigDecimal.valueOf(COMMUNITY_CHARGE), "VIRTUAL CARD COMMUNITY " + s(body, "instrCommunityName").trim());
                Community k = new Community();
                k.id = "COM" + Wire.digits(6);
                k.name = s(body, "instrCommunityName").trim();
                k.leaderCif = c.cif;
                k.pan = v.pan;
                k.logo = s(body, "instrCommunityLogo");
                k.background = s(body, "instrCommunityBackground");
                k.created = Bank.now();
                communities.add(k);
                return RestApi.obj("localResponseCode", "00", "localResponseText", "Success", "localCommunityID", k.id);
            }
            case "getImageCommunity": { // type 1 the logo, 2 the picture; to its leader also the requests to join
                Community k = community(s(body, "communityId"));
                int asking = 0;
                for (Member m : k.members) if (k.leaderCif.equals(c.cif) && REQUESTED.equals(m.status)) asking++;
                return RestApi.obj("imageStr", "1".equals(s(body, "type")) ? k.logo : k.background, "totalMemberRequest", asking);
            }
            case "getSecurityQuestion": case "checkSecurityQuestion": case "changeSecurityQuestion": case "getList3DS": case "changeMobileNo3DS":
            case "changeAccountNumber": case "inquiryCardReplacement": case "replacementVirtualCard": case "renewalVirtualCard":
                return settings(name, body, c, key, mine);
            case "getDetailCommunity": case "getListMemberCommunity": case "updateMemberCommunity": case "updateMemberCommunityArray":
            case "updateCommunityInfo": case "deleteCommunity":
                return community(name, body, c, key, mine);
            case "setupLimit": {
                VirtualCard v = own(mine, Wire.aesOpen(key, s(body, "instrPAN")));
                long recurring = (long) Double.parseDouble(s(body, "instrLimitRecr")), ecommerce = (long) Double.parseDouble(s(body, "instrLimitEcom"));
                if (recurring < 0 || ecommerce < 0 || recurring + ecommerce > GLOBAL_MAX)
                    throw new Bank.Refused(Bank.Refusal.OVER_LIMIT, "The limits together may not pass IDR " + GLOBAL_MAX);
                v.recurring = recurring;
                v.ecommerce = ecommerce;
                return RestApi.obj("status", "00", "localResponseCode", "00");
            }
            case "getHistoryTransaction": { // the card account's bookings from instrDateFrom to instrDateTo (yyyyMMdd)
                VirtualCard v = own(mine, Wire.aesOpen(key, s(body, "instrPAN")));
                JsonArray list = new JsonArray();
                for (Bank.Entry e : server.bank.history(c, v.accountNo))
                    if (e.date.replace("-", "").substring(0, 8).compareTo(s(body, "instrDateFrom")) >= 0
                            && e.date.replace("-", "").substring(0, 8).compareTo(s(body, "instrDateTo")) <= 0)
                    list.add(RestApi.obj("localTRANS_DATE", e.date, "localTRANS_DETAILS", e.description, "localRECONS_AMOUNT", e.amount.abs(),
                            "localRECONS_CURR_NAME", "IDR", "localRETURN_CODE", "0", "localTARGET_NUMBER", Wire.aesSeal(key, v.pan), "localCUSTOMFLAG01", e.amount.signum() < 0 ? "D" : "C"));
                return RestApi.obj("details", list);
            }
            default:
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The virtual card service has no " + name);
        }
    }

    static final String REQUESTED = "Request To Join", MEMBER = "Member";

    /**
     * A community's own operations: its details for a customer who joins it by its id; its members,
     * info and deletion for its leader; a card's membership (inchrUpdateCode J join, C cancel the
     * request, L leave; the leader's A approve, R reject, D remove a member), R also for several at once.
     */
    private JsonElement community(String name, JsonObject body, Bank.Customer c, String key, List<VirtualCard> mine) {
        if (name.equals("updateMemberCommunityArray")) { // the leader's rejections, each checked before any is made
            List<Runnable> done = new ArrayList<>();
            for (JsonElement e : body.has("requests") ? body.getAsJsonArray("requests") : new JsonArray()) {
                JsonObject r = e.getAsJsonObject();
                Community k = led(c, s(r, "instrCommunityID"));
                if (!"R".equals(s(r, "inchrUpdateCode"))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Only requests to join are rejected together");
                Member m = member(k, Wire.aesOpen(key, s(r, "instrPAN")), REQUESTED);
                done.add(() -> k.members.remove(m));
            }
            if (done.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No member was chosen");
            done.forEach(Runnable::run);
            return new JsonObject();
        }
        Community k = community(s(body, "instrCommunityID"));
        switch (name) {
            case "getDetailCommunity":
                return RestApi.obj("communityId", k.id, "communityName", k.name, "communityLogo", k.logo, "communityBackground", k.background);
            case "getListMemberCommunity": {
                led(c, k.id);
                JsonArray list = new JsonArray();
                for (Member m : k.members) {
                    VirtualCard v = find(m.pan);
                    list.add(RestApi.obj("localCommunityID", k.id, "localPAN", Wire.aesSeal(key, m.pan), "localCONTRACT_NAME", v.name,
                            "localMembershipStatus", m.status, "localJoinTimeStamp", m.joined, "localRBS_NUMBER", Wire.aesSeal(key, v.accountNo),
                            "localCHUNK", m.pan.substring(12)));
                }
                return RestApi.obj("details", list);
            }
            case "updateCommunityInfo": // a new name, logo and picture
                led(c, k.id);
                if (s(body, "instrCommunityName").isBlank() || s(body, "instrCommunityLogo").isEmpty() || s(body, "instrCommunityBackground").isEmpty())
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "A community needs a name, a logo and a picture");
                k.name = s(body, "instrCommunityName").trim();
                k.logo = s(body, "instrCommunityLogo");
                k.background = s(body, "instrCommunityBackground");
                break;
            case "deleteCommunity": // with its members
                communities.remove(led(c, k.id));
                break;
            default: { // updateMemberCommunity
                String code = s(body, "inchrUpdateCode"), pan = Wire.aesOpen(key, s(body, "instrPAN"));
                if ("J".equals(code)) {
                    VirtualCard v = own(mine, pan);
                    if (!"Card OK".equals(v.status)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card is not active");
                    if (k.leaderCif.equals(c.cif)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You lead this community");
                    if (!communityName(v).isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card leads a community");
                    for (Community other : communities)
                        for (Member m : other.members)
                            if (m.pan.equals(v.pan)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card is already in a community");
                    Member m = new Member();
                    m.cif = c.cif;
                    m.pan = v.pan;
                    m.status = REQUESTED;
                    m.joined = MBankingOps.date("dd MMM yyyy HH:mm:ss");
                    k.members.add(m);
                } else if ("C".equals(code) || "L".equals(code)) { // the customer's own card
                    k.members.remove(member(k, own(mine, pan).pan, "C".equals(code) ? REQUESTED : MEMBER));
                } else if ("A".equals(code)) {
                    Member m = member(led(c, k.id), pan, REQUESTED);
                    m.status = MEMBER;
                    m.joined = MBankingOps.date("dd MMM yyyy HH:mm:ss");
                } else if ("R".equals(code) || "D".equals(code)) {
                    k.members.remove(member(led(c, k.id), pan, "R".equals(code) ? REQUESTED : MEMBER));
                } else throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown update " + code);
            }
        }
        return new JsonObject();
    }

    /** The community of the id (as typed, its groups spaced or not). */
    private Community community(String id) {
        for (Community k : communities) if (k.id.equalsIgnoreCase(id.replace(" ", ""))) return k;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The community was not found");
    }

    /** The community of the id that the customer leads. */
    private Community led(Bank.Customer c, String id) {
        Community k = community(id);
        if (!k.leaderCif.equals(c.cif)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Only the community's leader may do this");
        return k;
    }

    private static Member member(Community k, String pan, String status) {
        for (Member m : k.members) if (m.pan.equals(pan) && m.status.equals(status)) return m;
        throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "The card is not " + (REQUESTED.equals(status) ? "asking to join" : "a member of") + " the community");
    }

    /** Read to the end before the card is issued (the terms box scrolls). */
    static final String TERMS = "1. The virtual debit card is for online payments only and draws on the account chosen for it.\n"
            + "2. Payments need the card number, expiry date and CVV2 shown in the app; keep them secret.\n"
            + "3. Online payments are confirmed with a code sent to the card's secure phone number.\n"
            + "4. A blocked card refuses all payments until it is unblocked in the app.\n"
            + "5. Each card has a monthly limit, set in the card's settings within the bank's maximum.\n"
            + "6. Card fees, if any, are debited from the card's account when the card is issued.\n"
            + "7. A closed card can't be opened again; ask for a new card instead.\n"
            + "8. Report any payment you don't recognise to the call centre at once.";

    private static JsonArray products(String... codes) {
        JsonArray list = new JsonArray();
        for (String code : codes) list.add(code);
        return list;
    }

    /** The customer's cards, the card number sealed under the session key as the app reads it. */
    private JsonObject details(List<VirtualCard> mine, String key) {
        JsonArray list = new JsonArray();
        for (VirtualCard v : mine)
            list.add(RestApi.obj("localCHUNK", v.pan.substring(12), "localCARDSTATUS", v.status, "localCARD_EXPIRE", v.expire,
                    "localCONTRACT_NUMBER", Wire.aesSeal(key, v.pan), "localCONTRACT_NAME", v.name, "localCOMPANY_NAME", communityName(v), "localCVV2", Wire.aesSeal(key, v.cvv2),
                    "localRBS_NUMBER", Wire.aesSeal(key, v.accountNo),
                    "localRECR_AMOUNT", String.valueOf(v.recurring), "localECOM_AMOUNT", String.valueOf(v.ecommerce)));
        return RestApi.obj("responseValue", RestApi.obj("localResponseCode", "00"), "details", list);
    }

    /** The name of the community the card leads, or "" (the screens' COMPANY_NAME). */
    private String communityName(VirtualCard v) {
        for (Community k : communities) if (k.pan.equals(v.pan)) return k.name;
        return "";
    }

    // ---- the card's settings, its replacement and its renewal ----

    /** Cards and replacements (each month) free, then each costs the card charge (the parameters' localChargeCard); a chosen number costs localChargeCustomPAN. */
    static final int FREE_CARDS = 1, FREE_REPLACEMENTS = 1;
    static final long REPLACEMENT_CHARGE = 10000, CUSTOM_PAN_CHARGE = 25000;
    /** A card is valid for LIMIT_YEARS years and may be renewed in its last RENEWAL_DAYS days or once it expired. */
    static final int LIMIT_YEARS = 3, RENEWAL_DAYS = 30;
    /** Replacements made, by CIF and month (CIF:yyyyMM). */
    private final Map<String, Integer> replacements = new HashMap<>();

    private JsonElement settings(String name, JsonObject body, Bank.Customer c, String key, List<VirtualCard> mine) {
        if (name.equals("inquiryCardReplacement")) // the customer's replacements this month
            return RestApi.obj("replacementCountThisMonth", replacements.getOrDefault(c.cif + ":" + month(), 0), "maxFreeReplacement", FREE_REPLACEMENTS, "responseCode", "00");
        VirtualCard v = own(mine, Wire.aesOpen(key, s(body, body.has("virtualCardNumber") ? "virtualCardNumber" : "instrPAN")));
        switch (name) {
            case "getSecurityQuestion":
                return RestApi.obj("securityQuestion", v.question);
            case "checkSecurityQuestion":
                if (v.answer == null || !v.answer.trim().equalsIgnoreCase(s(body, "securityAnswer").trim()))
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The answer to the security question is wrong");
                return new JsonObject();
            case "changeSecurityQuestion": { // within the parameters' lengths (question 5-50, answer 3-30)
                if (!c.cif.equals(Wire.aesOpen(key, s(body, "cifNumber"))))
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The request does not belong to this user");
                String question = s(body, "securityQuestion").trim(), answer = s(body, "securityAnswer").trim();
                if (question.length() < 5 || question.length() > 50 || answer.length() < 3 || answer.length() > 30)
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The question needs 5 to 50 characters and the answer 3 to 30");
                v.question = question;
                v.answer = answer;
                return new JsonObject();
            }
            case "getList3DS": // the card's 3-D Secure registration: its phone
                return RestApi.obj("details", RestApi.one(RestApi.obj("localNoHp", v.phone)));
            case "changeMobileNo3DS": { // to the number the customer's verification code was sent to and typed back from
                String phone = phone(s(body, "instrNoHp"));
                if (!phone.equals(phone(verified.get(c.cif))))
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Verify the new phone number with its code first");
                verified.remove(c.cif);
                v.phone = phone;
                return new JsonObject();
            }
            case "changeAccountNumber": { // another of the customer's accounts, of a product the card may draw on
                String accountNo = Wire.aesOpen(key, s(body, "instrNewAccountNumber"));
                Bank.Account a = server.bank.ownAccount(c, accountNo);
                if (!"TAB01".equals(a.productCode) && !"GIR01".equals(a.productCode))
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "A virtual card can't draw on this account");
                if (accountNo.equals(v.accountNo)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card already draws on this account");
                v.accountNo = accountNo;
                return new JsonObject();
            }
            case "replacementVirtualCard": { // a new number (the chosen one, or the system's), CVV2 and validity; charged past the free ones
                String custom = Wire.aesOpen(key, s(body, "instrCustomPAN"));
                boolean chosen = custom != null && !custom.isEmpty();
                if (chosen && (!custom.matches("[0-9]{16}") || find(custom) != null))
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Please use another card number");
                int made = replacements.getOrDefault(c.cif + ":" + month(), 0);
                long charge = (made >= FREE_REPLACEMENTS ? REPLACEMENT_CHARGE : 0) + (chosen ? CUSTOM_PAN_CHARGE : 0);
                if (charge > 0) server.bank.debit(c, v.accountNo, java.math.BigDecimal.valueOf(charge), "VIRTUAL CARD REPLACEMENT " + v.pan.substring(12));
                String pan = chosen ? custom : "46170099" + Wire.digits(8);
                for (Community k : communities) if (k.pan.equals(v.pan)) k.pan = pan;
                for (Community k : communities) for (Member m : k.members) if (m.pan.equals(v.pan)) m.pan = pan;
                v.pan = pan;
                v.cvv2 = Wire.digits(3);
                v.expire = validUntil();
                replacements.put(c.cif + ":" + month(), made + 1);
                return RestApi.obj("localNewPAN", Wire.aesSeal(key, pan));
            }
            default: { // renewalVirtualCard: an open card in its last days, valid LIMIT_YEARS years more
                java.time.LocalDate end = java.time.YearMonth.parse(v.expire, java.time.format.DateTimeFormatter.ofPattern("yyMM")).atEndOfMonth();
                if (!"Card OK".equals(v.status)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Only an open card can be renewed");
                if (end.isAfter(java.time.LocalDate.now(server.bank.clock).plusDays(RENEWAL_DAYS)))
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "A card can be renewed in its last " + RENEWAL_DAYS + " days");
                v.expire = validUntil();
                return RestApi.obj("localResponseCode", "00", "localCardExpire", v.expire);
            }
        }
    }

    /** The end of a new card's validity, LIMIT_YEARS years from the bank's today, as the card screens read it (yyMM). */
    private String validUntil() {
        return java.time.LocalDate.now(server.bank.clock).plusYears(LIMIT_YEARS).format(java.time.format.DateTimeFormatter.ofPattern("yyMM"));
    }

    private String month() {
        return java.time.LocalDate.now(server.bank.clock).format(java.time.format.DateTimeFormatter.ofPattern("yyyyMM"));
    }

    /** A phone number as the card keeps it, "08...", whether given as +62 8..., 62 8... or 08... */
    private static String phone(String number) {
        return number == null ? "" : "0" + number.replaceAll("[^0-9]", "").replaceFirst("^62", "").replaceFirst("^0+", "");
    }

    private VirtualCard find(String pan) {
        for (List<VirtualCard> l : cards.values())
            for (VirtualCard v : l) if (v.pan.equals(pan)) return v;
        return null;
    }

    private static VirtualCard own(List<VirtualCard> mine, String pan) {
        for (VirtualCard v : mine) if (v.pan.equals(pan)) return v;
        throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "Card not found");
    }
}
