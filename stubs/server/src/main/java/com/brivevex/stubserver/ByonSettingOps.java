package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * byon's settings and card management operations (under /byon/), for the logged-in customer of
 * the call: the profile, the customer's cards, the online debit card's terms, the bank's branches
 * and ATMs, the kinds of e-statement the customer can ask for, the terms of a product, the
 * life-goals pages, the change of the login password, the devices linked to the account, the
 * app rating, the products a new customer may open, the FAQ, the data consent, the customer's proxies, saved recipients
 * and the transaction types they are kept for, reminders of open bills, the tax number, and the
 * primary device's confirmation of a new one. Answers null for an operation it doesn't hold.
 */
final class ByonSettingOps {

    /** The package a new customer is offered first (the bank's digital account package). */
    private static final String FEATURED_PACKAGE = "Nyala Digital Savings";

    private final StubServer server;
    /**
     * The bank's debit card limits of each use: the least and most a limit may be, the step it
     * moves by, the most it may be for good (above it a raised limit lasts a tenor of days), and
     * the limit a new card starts with, switched on or off.
     */
    private static final java.util.Map<String, long[]> DEBIT_LIMIT_RULES = java.util.Map.of(
            "SPENDING", new long[]{100_000, 25_000_000, 100_000, 10_000_000, 5_000_000, 1},
            "ECOMMERCE", new long[]{100_000, 10_000_000, 100_000, 10_000_000, 2_000_000, 0},
            "CONTACTLESS", new long[]{50_000, 1_000_000, 50_000, 1_000_000, 500_000, 1});
    /** Each debit card's limits the customer set, by "card number/use": amount, on (1) or off (0), tenor days. */
    /** The most online debit cards a customer may hold (the terms' maxCard). */
    private static final int MAX_ONLINE_DEBIT_CARDS = 3;
    private final java.util.Map<String, long[]> debitLimits = new java.util.concurrent.ConcurrentHashMap<>();
    /** The e-mail address each customer asked for, kept until the code sent to it is verified. */
    private final java.util.Map<Bank.Customer, String> pendingEmails = new java.util.concurrent.ConcurrentHashMap<>();
    /** The ratings customers gave, each "user id: menu id: stars". */
    final java.util.List<String> ratings = new java.util.concurrent.CopyOnWriteArrayList<>();

    ByonSettingOps(StubServer server) {
        this.server = server;
    }

    JsonElement route(String op, JsonObject request, Bank.Customer session) {
        switch (op) {
            case "user/profile":
                return profile(loggedIn(session));
            case "user/profile/email":
                return changeEmail(loggedIn(session), request);
            case "user/profile/update":
                return updateProfile(loggedIn(session), request);
            case "history/online":
                return onlineTransactions(loggedIn(session), request);
            case "user/otp":
                return requestOtp(customer(session, request));
            case "user/otp/verify":
                return verifyOtp(customer(session, request), request);
            case "card/list":
                return cards(loggedIn(session));
            case "card/debit/limit":
                return debitCardLimit(loggedIn(session), request);
            case "card/debit/limit/change":
                return changeDebitCardLimit(loggedIn(session), request);
            case "card/debit/activation/validate":
                return validateDebitCardActivation(loggedIn(session), request);
            case "card/debit/block":
                return blockDebitCard(loggedIn(session), request);
            case "card/debit/pin/change":
                return changeDebitCardPin(loggedIn(session), request);
            case "card/debit/replace/apply":
                return replacementReasons(loggedIn(session), request);
            case "card/debit/replace/summary":
                return replacementSummary(loggedIn(session), request);
            case "card/debit/replace/ack":
                return replaceDebitCard(loggedIn(session), request);
            case "card/debit/create/list":
                return debitCardsOffered();
            case "card/debit/create/addresses":
                return deliveryAddresses(loggedIn(session));
            case "card/debit/create/summary":
                return newCardSummary(loggedIn(session), request);
            case "card/debit/create/ack":
                return createDebitCard(loggedIn(session), request);
            case "card/debit/instant/summary":
                return instantCardSummary(loggedIn(session), request);
            case "card/debit/instant/ack":
                return activateInstantCard(loggedIn(session), request);
            case "card/debit/primary/summary":
                return primaryAccountSummary(loggedIn(session), request);
            case "card/debit/primary/change":
                return changePrimaryAccount(loggedIn(session), request);
            case "card/odc/create":
                return createOnlineDebitCard(loggedIn(session));
            case "card/odc/parameter":
                loggedIn(session);
                return onlineDebitCardParameter();
            case "location/list":
                return locations();
            case "tnc":
                return terms(request.has("tacCode") ? request.get("tacCode").getAsString() : "");
            case "user/password/change":
                return changePassword(loggedIn(session), request);
            case "onboarding/catalog":
                return onboardingCatalog();
            case "device/status":
                return deviceStatus(loggedIn(session), request);
            case "device/list":
                return devices(loggedIn(session));
            case "device/unbind":
                return unbind(loggedIn(session), request);
            case "rating/menu":
                return ratingMenus();
            case "rating/submit":
                return rate(loggedIn(session), request);
            case "lifegoal/landing":
                loggedIn(session);
                return lifeGoalPage("");
            case "lifegoal/detail":
                loggedIn(session);
                return lifeGoalPage(request.has("lifeGoalCode") ? request.get("lifeGoalCode").getAsString() : "");
            case "statement/menu":
                return statementMenus(loggedIn(session));
            case "faq/list":
                return faqs();
            case "consent/list":
                loggedIn(session);
                return dataConsents();
            case "proxy/list":
                return proxies(loggedIn(session));
            case "transaction/type/list":
                loggedIn(session);
                return transactionTypes();
            case "recipient/list":
                return recipients(loggedIn(session), ByonHomeOps.string(request, "transactionType"), ByonHomeOps.string(request, "option"));
            case "transaction/reminder":
                return reminders(loggedIn(session));
            case "user/profile/npwp":
                return updateNpwp(loggedIn(session), request);
            case "device/confirm":
                return confirmDevices(loggedIn(session), request);
            default:
                return null;
        }
    }

    private static Bank.Customer loggedIn(Bank.Customer session) {
        if (session == null) throw new Bank.Refused(Bank.Refusal.SESSION_EXPIRED, "Your session has ended, please log in again");
        return session;
    }

    /**
     * Checks what the customer read off a debit card waiting for activation: its last four digits
     * and its expiry date (MM/yy) must be the card's. Answers the card with the terms to accept.
     */
    private JsonObject validateDebitCardActivation(Bank.Customer c, JsonObject request) {
        String pan = request.has("pan") ? request.get("pan").getAsString().replaceAll("\\s", "") : "";
        String lastFour = request.has("lastFourDigits") ? request.get("lastFourDigits").getAsString() : "";
        String expiry = request.has("expiryDate") ? request.get("expiryDate").getAsString() : "";
        Bank.Card card;
        synchronized (server.bank) {
            card = c.cards.stream().filter(k -> k.cardNo.equals(pan) && "DEBIT".equals(k.type)).findFirst()
                    .orElseThrow(() -> new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such debit card"));
            if (!"INACTIVE".equals(card.status)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card is already active");
        }
        if (!card.cardNo.endsWith(lastFour) || lastFour.length() != 4 || !card.expiry.equals(expiry)) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The digits or the expiry date are not the card's");
        }
        JsonObject o = new JsonObject();
        o.addProperty("pan", card.cardNo);
        o.addProperty("expiredDate", card.expiry);
        o.addProperty("tacCode", "DEBIT_CARD_ACTIVATION");
        return o;
    }

    /**
     * A new online debit card on the customer's default account, active at once for five years,
     * while the customer holds fewer than the most the bank allows.
     */
    private JsonObject createOnlineDebitCard(Bank.Customer c) {
        Bank.Card card = new Bank.Card();
        synchronized (server.bank) {
            if (c.cards.stream().filter(k -> "ODC".equals(k.type)).count() >= MAX_ONLINE_DEBIT_CARDS) {
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You hold the most online debit cards the bank allows");
            }
            card.cardNo = "4617009" + Wire.digits(9);
            card.type = "ODC";
            card.product = "Online Debit Card";
            card.accountNo = c.defaultAccount;
            card.status = "ACTIVE";
            card.expiry = java.time.YearMonth.now().plusYears(5).format(java.time.format.DateTimeFormatter.ofPattern("MM/yy"));
            card.cvv = Wire.digits(3);
            c.cards.add(card);
        }
        JsonObject o = new JsonObject();
        o.addProperty("contract_NUMBER", card.cardNo);
        o.addProperty("pan", card.cardNo);
        o.addProperty("cardName", card.product);
        o.addProperty("contract_NAME", c.name);
        o.addProperty("card_EXPIRE", card.expiry);
        o.addProperty("rbs_NUMBER", card.accountNo);
        o.addProperty("cvv2", card.cvv);
        return o;
    }

    /** The customer's debit card of the request's pan and the bank's rules of its use. */
    private static Object[] debitCardUse(Bank.Customer c, JsonObject request) {
        String pan = request.has("pan") ? request.get("pan").getAsString().replaceAll("\\s", "") : "";
        String use = request.has("usageCode") ? request.get("usageCode").getAsString() : "";
        Bank.Card card = c.cards.stream().filter(k -> k.cardNo.equals(pan) && "DEBIT".equals(k.type)).findFirst()
                .orElseThrow(() -> new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such debit card"));
        long[] rules = DEBIT_LIMIT_RULES.get(use);
        if (rules == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such card limit");
        return new Object[]{card, use, rules};
    }

    /** A debit card's limit of one use: the one the customer set, else the bank's starting one, with its bounds. */
    private JsonObject debitCardLimit(Bank.Customer c, JsonObject request) {
        Object[] cardUse = debitCardUse(c, request);
        Bank.Card card = (Bank.Card) cardUse[0];
        long[] rules = (long[]) cardUse[2];
        long[] set = debitLimits.getOrDefault(card.cardNo + "/" + cardUse[1], new long[]{rules[4], rules[5], 0});
        JsonObject o = new JsonObject();
        o.addProperty("pan", card.cardNo);
        o.addProperty("usageCode", (String) cardUse[1]);
        o.addProperty("currency", "IDR");
        o.addProperty("currentAmount", set[0]);
        o.addProperty("currentStatus", set[1] == 1);
        o.addProperty("minimumLimit", rules[0]);
        o.addProperty("maximumLimit", rules[1]);
        o.addProperty("multipleLimit", rules[2]);
        o.addProperty("defaultMaximumLimit", rules[3]);
        o.addProperty("expireDate", card.expiry);
        if (set[2] > 0) {
            JsonObject tenor = new JsonObject();
            tenor.addProperty("code", String.valueOf(set[2]));
            tenor.addProperty("value", set[2] + " days");
            o.add("tenor", tenor);
        }
        return o;
    }

    /**
     * Sets a debit card's limit of one use: switched off, or an amount within the bank's bounds
     * and in its steps; above the most it may be for good, only for a tenor of days. The card must
     * be active.
     */
    private JsonObject changeDebitCardLimit(Bank.Customer c, JsonObject request) {
        Object[] cardUse = debitCardUse(c, request);
        Bank.Card card = (Bank.Card) cardUse[0];
        long[] rules = (long[]) cardUse[2];
        if (!"ACTIVE".equals(card.status)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card is not active");
        boolean on = !request.has("newStatus") || request.get("newStatus").getAsBoolean();
        long amount = request.has("newAmount") ? request.get("newAmount").getAsBigDecimal().longValue() : 0;
        long tenor = 0;
        if (on) {
            if (amount < rules[0] || amount > rules[1] || amount % rules[2] != 0) {
                throw new Bank.Refused(Bank.Refusal.OVER_LIMIT, "The limit must be from " + rules[0] + " to " + rules[1] + " in steps of " + rules[2]);
            }
            if (amount > rules[3]) {
                JsonObject t = request.has("tenor") && request.get("tenor").isJsonObject() ? request.getAsJsonObject("tenor") : new JsonObject();
                String days = t.has("code") && !t.get("code").isJsonNull() ? t.get("code").getAsString() : "";
                tenor = days.matches("\\d{1,3}") ? Long.parseLong(days) : 0;
                if (tenor <= 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "A limit above " + rules[3] + " needs a tenor");
            }
        } else {
            amount = debitLimits.getOrDefault(card.cardNo + "/" + cardUse[1], new long[]{rules[4]})[0];
        }
        debitLimits.put(card.cardNo + "/" + cardUse[1], new long[]{amount, on ? 1 : 0, tenor});
        return debitCardLimit(c, request);
    }

    /**
     * The debit card of the request's pan and the customer's rupiah account (newAccount) it is to
     * be linked to instead of its own: the card must be active, the account another of the customer's.
     */
    private Object[] primaryAccountChange(Bank.Customer c, JsonObject request) {
        String pan = request.has("pan") ? request.get("pan").getAsString() : "";
        JsonObject next = request.has("newAccount") && request.get("newAccount").isJsonObject() ? request.getAsJsonObject("newAccount") : new JsonObject();
        String accountNo = next.has("accountNo") && !next.get("accountNo").isJsonNull() ? next.get("accountNo").getAsString() : "";
        synchronized (server.bank) {
            Bank.Card card = c.cards.stream().filter(k -> k.cardNo.equals(pan) && "DEBIT".equals(k.type)).findFirst()
                    .orElseThrow(() -> new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such debit card"));
            if (!"ACTIVE".equals(card.status)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card is not active");
            Bank.Account account = c.accounts.stream().filter(a -> a.accountNo.equals(accountNo) && "IDR".equals(a.ccy) && !"T".equals(a.type)).findFirst()
                    .orElseThrow(() -> new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card can only be linked to one of your rupiah accounts"));
            if (account.accountNo.equals(card.accountNo)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card is already linked to this account");
            return new Object[]{card, account};
        }
    }

    /** Why a debit card may be replaced: reason code, what it is called, its fee. */
    private static final String[][] REPLACEMENT_REASONS = {
            {"LOST", "Lost card", "50000"}, {"DAMAGED", "Damaged card", "25000"}, {"EXPIRED", "Expired card", "0"}};

    /** The customer's debit card of the request's pan (or the pan of its bankCard / cardNumber). */
    private static Bank.Card debitCard(Bank.Customer c, JsonObject request) {
        String pan = text(request, "pan");
        if (pan.isEmpty()) pan = text(request, "cardNumber");
        String wanted = pan;
        return c.cards.stream().filter(k -> k.cardNo.equals(wanted) && "DEBIT".equals(k.type)).findFirst()
                .orElseThrow(() -> new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such debit card"));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    /** The debit card as the card list shows it. */
    private static JsonObject cardJson(Bank.Card card) {
        JsonObject o = new JsonObject();
        o.addProperty("pan", card.cardNo);
        o.addProperty("cardName", card.product);
        o.addProperty("cardType", card.network);
        o.addProperty("isContactless", card.contactless);
        o.addProperty("accountNumber", card.accountNo);
        o.addProperty("cardStatus", card.status);
        o.addProperty("card_EXPIRE", card.expiry);
        o.add("cardColours", card.colours());
        return o;
    }

    /** Blocks (block true) an active debit card for now, or unblocks a card the customer blocked. */
    private JsonObject blockDebitCard(Bank.Customer c, JsonObject request) {
        boolean block = request.has("block") && request.get("block").getAsBoolean();
        synchronized (server.bank) {
            Bank.Card card = debitCard(c, request);
            if (!(block ? "ACTIVE" : "TEMPORARY_BLOCKED").equals(card.status)) {
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, block ? "Only an active card can be blocked" : "The card is not blocked");
            }
            card.status = block ? "TEMPORARY_BLOCKED" : "ACTIVE";
            return cardJson(card);
        }
    }

    /**
     * A new PIN of six digits (encryptedPIN, an RSA data block) for an active debit card, once the
     * transaction PIN gave its one-time code; the card keeps it.
     */
    private JsonObject changeDebitCardPin(Bank.Customer c, JsonObject request) {
        if (!text(request, "responseCodeOTP").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "The transaction PIN wasn't confirmed");
        String pin = Wire.rsaDecrypt(server.privateKey, text(request, "encryptedPIN"));
        if (pin == null || !pin.matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The PIN is six digits");
        Bank.Card card = debitCard(c, request);
        if (!"ACTIVE".equals(card.status)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card is not active");
        synchronized (server.bank) {
            card.pin = pin;
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", "PIN changed");
        o.addProperty("message", "Use the new PIN from your next transaction with card " + card.cardNo.substring(card.cardNo.length() - 4));
        return o;
    }

    /** The reasons the card may be replaced for, with their fees, and the account the card is on. */
    private static JsonObject replacementReasons(Bank.Customer c, JsonObject request) {
        Bank.Card card = debitCard(c, request);
        JsonArray reasons = new JsonArray();
        for (String[] r : REPLACEMENT_REASONS) {
            JsonObject o = new JsonObject();
            o.addProperty("code", r[0]);
            o.addProperty("value", r[1]);
            o.addProperty("reasonFee", r[2]);
            reasons.add(o);
        }
        JsonObject account = new JsonObject();
        account.addProperty("accountNo", card.accountNo);
        JsonObject o = new JsonObject();
        o.addProperty("pan", card.cardNo);
        o.add("account", account);
        o.add("reasons", reasons);
        return o;
    }

    /** The request's replacement reason (its code) and the fee the bank charges for it. */
    private static String[] replacementReason(JsonObject request) {
        JsonObject reason = request.has("reason") && request.get("reason").isJsonObject() ? request.getAsJsonObject("reason") : new JsonObject();
        String code = text(reason, "code");
        for (String[] r : REPLACEMENT_REASONS) if (r[0].equals(code)) return r;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose why the card is replaced");
    }

    /** Where the new card goes: the branch it is picked up at, else the address it is sent to. */
    private static String destination(JsonObject request) {
        JsonObject branch = request.has("pickupBranch") && request.get("pickupBranch").isJsonObject() ? request.getAsJsonObject("pickupBranch") : new JsonObject();
        JsonObject address = request.has("deliveryAddress") && request.get("deliveryAddress").isJsonObject() ? request.getAsJsonObject("deliveryAddress") : new JsonObject();
        String where = !text(branch, "nameATMBranch").isEmpty() ? text(branch, "nameATMBranch") : text(address, "address");
        if (where.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose where the new card goes");
        return where;
    }

    /** What replacing the card (its name, on one of the customer's accounts) costs and where the new one goes, with the terms to accept. */
    private static JsonObject replacementSummary(Bank.Customer c, JsonObject request) {
        JsonObject account = request.has("account") && request.get("account").isJsonObject() ? request.getAsJsonObject("account") : new JsonObject();
        String accountNo = text(account, "accountNo");
        if (c.cards.stream().noneMatch(k -> "DEBIT".equals(k.type) && k.accountNo.equals(accountNo))) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No debit card is on this account");
        }
        String[] reason = replacementReason(request);
        JsonArray lines = new JsonArray();
        lines.add(line("Card", text(request, "cardName")));
        lines.add(line("Account", accountNo));
        lines.add(line("Reason", reason[1]));
        lines.add(line("Fee", "IDR " + reason[2]));
        lines.add(line("New card at", destination(request)));
        JsonObject o = new JsonObject();
        o.addProperty("tacCode", "REPLACE_DEBIT_CARD");
        o.add("summaries", lines);
        return o;
    }

    /** Replaces an active or blocked card: its fee is debited from the card's account and the card waits for the new one. */
    private JsonObject replaceDebitCard(Bank.Customer c, JsonObject request) {
        if (!text(request, "responseCodeOTP").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "The transaction PIN wasn't confirmed");
        String[] reason = replacementReason(request);
        String where = destination(request);
        synchronized (server.bank) {
            Bank.Card card = debitCard(c, request);
            if ("REPLACING".equals(card.status)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card is already being replaced");
            java.math.BigDecimal fee = new java.math.BigDecimal(reason[2]);
            Bank.Account account = c.accounts.stream().filter(a -> a.accountNo.equals(card.accountNo)).findFirst()
                    .orElseThrow(() -> new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card has no account"));
            if (account.balance.compareTo(fee) < 0) throw new Bank.Refused(Bank.Refusal.INSUFFICIENT_FUNDS, "The account can't pay the fee");
            account.balance = account.balance.subtract(fee);
            card.status = "REPLACING";
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", "Card replacement requested");
        o.addProperty("message", "Your new card will be ready at " + where);
        return o;
    }

    /** The debit cards the bank issues: name, network, profile and creation fee. */
    private static final String[][] DEBIT_CARDS_OFFERED = {
            {"Debit Card Visa Silver", "VISA", "SILVER", "15000"}, {"Debit Card GPN", "GPN", "GPN", "0"}};

    private static JsonObject debitCardsOffered() {
        JsonArray cards = new JsonArray();
        for (String[] d : DEBIT_CARDS_OFFERED) {
            JsonObject o = new JsonObject();
            o.addProperty("cardName", d[0]);
            o.addProperty("cardType", d[1]);
            o.addProperty("cardProfile", d[2]);
            o.addProperty("cardCreationFee", new java.math.BigDecimal(d[3]));
            cards.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("listOfCard", cards);
        return o;
    }

    /** The customer's address of record, where a new card may be sent. */
    private static JsonObject deliveryAddresses(Bank.Customer c) {
        JsonArray list = new JsonArray();
        if (c.address != null && !c.address.isEmpty()) {
            JsonObject a = new JsonObject();
            a.addProperty("address", c.address);
            a.addProperty("fullAddress", c.address);
            a.addProperty("addressType", "HOME");
            a.addProperty("isOutOfArea", false);
            list.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("addresses", list);
        return o;
    }

    /** The offered card the request names (cardName) and its fee. */
    private static String[] offeredCard(JsonObject request) {
        String name = text(request, "cardName");
        for (String[] d : DEBIT_CARDS_OFFERED) if (d[0].equals(name)) return d;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose one of the bank's debit cards");
    }

    /** The customer's rupiah savings or current account the request names (account.accountNo). */
    private static Bank.Account rupiahAccount(Bank.Customer c, JsonObject request) {
        JsonObject account = request.has("account") && request.get("account").isJsonObject() ? request.getAsJsonObject("account") : new JsonObject();
        String accountNo = text(account, "accountNo");
        return c.accounts.stream().filter(a -> a.accountNo.equals(accountNo) && "IDR".equals(a.ccy) && !"T".equals(a.type)).findFirst()
                .orElseThrow(() -> new Bank.Refused(Bank.Refusal.BAD_REQUEST, "A debit card goes on one of your rupiah accounts"));
    }

    /** What the new card costs, the account it is on and where it goes, with the terms to accept. */
    private static JsonObject newCardSummary(Bank.Customer c, JsonObject request) {
        String[] card = offeredCard(request);
        Bank.Account account = rupiahAccount(c, request);
        JsonArray lines = new JsonArray();
        lines.add(line("Card", card[0]));
        lines.add(line("Account", account.productName + " " + account.accountNo));
        lines.add(line("Fee", "IDR " + card[3]));
        lines.add(line("Card goes to", destination(request)));
        JsonObject o = new JsonObject();
        o.addProperty("tacCode", "CREATE_DEBIT_CARD");
        o.add("summaries", lines);
        return o;
    }

    /** A new debit card on the account, its fee debited; it waits for activation once it arrives. */
    private JsonObject createDebitCard(Bank.Customer c, JsonObject request) {
        if (!text(request, "responseCodeOTP").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "The transaction PIN wasn't confirmed");
        String[] offered = offeredCard(request);
        String where = destination(request);
        Bank.Card card = new Bank.Card();
        synchronized (server.bank) {
            Bank.Account account = rupiahAccount(c, request);
            java.math.BigDecimal fee = new java.math.BigDecimal(offered[3]);
            if (account.balance.compareTo(fee) < 0) throw new Bank.Refused(Bank.Refusal.INSUFFICIENT_FUNDS, "The account can't pay the fee");
            account.balance = account.balance.subtract(fee);
            card.cardNo = "4617" + Wire.digits(12);
            card.type = "DEBIT";
            card.network = offered[1];
            card.product = offered[0];
            card.accountNo = account.accountNo;
            card.status = "INACTIVE";
            card.expiry = java.time.YearMonth.now().plusYears(5).format(java.time.format.DateTimeFormatter.ofPattern("MM/yy"));
            c.cards.add(card);
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", "Debit card requested");
        o.addProperty("message", "Your " + offered[0] + " goes to " + where);
        return o;
    }

    /** The customer's instant debit card waiting for activation, its pan and expiry (MM/yy) as printed on it. */
    private static Bank.Card instantCard(Bank.Customer c, JsonObject request) {
        Bank.Card card = debitCard(c, request);
        if (!"INACTIVE".equals(card.status)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card is already active");
        if (!card.expiry.equals(text(request, "expiredDate"))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The expiry date is not the card's");
        return card;
    }

    /** What activating the instant card on the account means, with the terms to accept. */
    private static JsonObject instantCardSummary(Bank.Customer c, JsonObject request) {
        Bank.Card card = instantCard(c, request);
        Bank.Account account = rupiahAccount(c, request);
        JsonArray lines = new JsonArray();
        lines.add(line("Card", card.product + " " + card.cardNo.substring(card.cardNo.length() - 4)));
        lines.add(line("Account", account.productName + " " + account.accountNo));
        JsonObject o = new JsonObject();
        o.addProperty("tacCode", "INSTANT_DEBIT_ACTIVATION");
        o.add("summaries", lines);
        return o;
    }

    /** Activates the instant card on the account, once the transaction PIN gave its one-time code. */
    private JsonObject activateInstantCard(Bank.Customer c, JsonObject request) {
        if (!text(request, "responseCodeOTP").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "The transaction PIN wasn't confirmed");
        synchronized (server.bank) {
            Bank.Card card = instantCard(c, request);
            card.accountNo = rupiahAccount(c, request).accountNo;
            card.status = "ACTIVE";
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", "Card activated");
        o.addProperty("message", "Your debit card is ready to use");
        return o;
    }

    /** What moving the card to the new account means: the card, its account now and its account after. */
    private JsonObject primaryAccountSummary(Bank.Customer c, JsonObject request) {
        Object[] change = primaryAccountChange(c, request);
        Bank.Card card = (Bank.Card) change[0];
        Bank.Account account = (Bank.Account) change[1];
        JsonArray lines = new JsonArray();
        lines.add(line("Card", card.product + " " + card.cardNo.substring(card.cardNo.length() - 4)));
        lines.add(line("Current primary account", card.accountNo));
        lines.add(line("New primary account", account.productName + " " + account.accountNo));
        JsonObject o = new JsonObject();
        o.addProperty("tacCode", "DEBIT_PRIMARY_ACCOUNT");
        o.add("summaries", lines);
        return o;
    }

    private static JsonObject line(String title, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("value", value);
        return o;
    }

    /** Links the card to the new account, once the transaction PIN gave its one-time code. */
    private JsonObject changePrimaryAccount(Bank.Customer c, JsonObject request) {
        String otp = request.has("responseCodeOTP") && !request.get("responseCodeOTP").isJsonNull() ? request.get("responseCodeOTP").getAsString() : "";
        if (!otp.matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "The transaction PIN wasn't confirmed");
        Object[] change = primaryAccountChange(c, request);
        Bank.Card card = (Bank.Card) change[0];
        Bank.Account account = (Bank.Account) change[1];
        synchronized (server.bank) {
            card.accountNo = account.accountNo;
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", "Primary account changed");
        o.addProperty("message", "Your debit card now uses " + account.productName + " " + account.accountNo);
        return o;
    }

    /** The caller: the logged-in customer, or before a login the user (or the CIF) the request names. */
    private Bank.Customer customer(Bank.Customer session, JsonObject request) {
        if (session != null) return session;
        Bank.Customer c = request.has("userName") ? server.bank.customer(request.get("userName").getAsString()) : null;
        if (c == null && request.has("cif")) c = server.bank.customerByCif(request.get("cif").getAsString());
        if (c == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown user");
        return c;
    }

    /** A new e-mail address: it replaces the profile's once the code sent for it is verified. */
    private JsonObject changeEmail(Bank.Customer c, JsonObject request) {
        String email = request.has("email") ? request.get("email").getAsString().trim() : "";
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The e-mail address is not valid");
        pendingEmails.put(c, email);
        return profile(c);
    }

    /**
     * Saves the mailing address's street and the company the customer works for, as the request
     * gives them; neither may be left blank.
     */
    private JsonObject updateProfile(Bank.Customer c, JsonObject request) {
        String street = field(request, "mailingAddressInformation", "address");
        String company = field(request, "businessInformation", "companyName");
        if (street.isBlank() || company.isBlank()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The address and the company name must be filled in");
        synchronized (server.bank) {
            if (c.profile == null) c.profile = new java.util.HashMap<>();
            c.profile.put("mailingAddress", street.trim());
            c.profile.put("companyName", company.trim());
        }
        return profile(c);
    }

    private static String field(JsonObject request, String section, String name) {
        JsonObject o = request.has(section) && request.get(section).isJsonObject() ? request.getAsJsonObject(section) : new JsonObject();
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /**
     * The customer's bookings by account (or card), of the accounts the request selects (all when
     * none) and from its start to its end date (yyyy-MM-dd, either empty for no bound), newest first.
     */
    private JsonObject onlineTransactions(Bank.Customer c, JsonObject request) {
        java.util.List<String> selected = new java.util.ArrayList<>();
        if (request.has("selectedAccount") && request.get("selectedAccount").isJsonArray()) {
            request.getAsJsonArray("selectedAccount").forEach(e -> selected.add(e.getAsString()));
        }
        String start = request.has("startDate") ? request.get("startDate").getAsString() : "";
        String end = request.has("endDate") ? request.get("endDate").getAsString() : "";
        java.util.Map<String, JsonArray> byAccount = new java.util.LinkedHashMap<>();
        synchronized (server.bank) {
            for (int i = c.history.size() - 1; i >= 0; i--) {
                Bank.Entry e = c.history.get(i);
                String day = e.date.substring(0, 10);
                if (!selected.isEmpty() && !selected.contains(e.accountNo)) continue;
                if (!start.isEmpty() && day.compareTo(start) < 0 || !end.isEmpty() && day.compareTo(end) > 0) continue;
                JsonObject t = new JsonObject();
                t.addProperty("transactionDate", e.date);
                t.addProperty("transDescription", e.description);
                t.addProperty("sign", e.amount.signum() < 0 ? "D" : "C");
                t.addProperty("amount", e.amount.abs());
                t.addProperty("accountCcy", c.account(e.accountNo) == null ? "IDR" : c.account(e.accountNo).ccy);
                byAccount.computeIfAbsent(e.accountNo, k -> new JsonArray()).add(t);
            }
        }
        JsonArray list = new JsonArray();
        byAccount.forEach((account, histories) -> {
            JsonObject g = new JsonObject();
            g.addProperty("title", account);
            g.add("histories", histories);
            list.add(g);
        });
        JsonObject o = new JsonObject();
        o.add("listTransaction", list);
        return o;
    }

    /** Sends the SMS code to the customer's phone; answers the phone number masked but for its last digits. */
    private static JsonObject requestOtp(Bank.Customer c) {
        String phone = c.phone == null ? "" : c.phone;
        JsonObject o = new JsonObject();
        o.addProperty("masked", phone.length() <= 4 ? phone : "*".repeat(phone.length() - 4) + phone.substring(phone.length() - 4));
        return o;
    }

    /** Checks the SMS code; a right one makes the e-mail address waiting for it the profile's. */
    private JsonObject verifyOtp(Bank.Customer c, JsonObject request) {
        server.bank.checkOtp(request.has("code") ? request.get("code").getAsString() : "");
        String email = pendingEmails.remove(c);
        if (email != null) {
            synchronized (server.bank) {
                c.email = email;
            }
        }
        return new JsonObject();
    }

    /** The customer's profile: who they are, how the bank reaches them, and their identity numbers. */
    private JsonObject profile(Bank.Customer c) {
        JsonObject user = new JsonObject();
        user.addProperty("userCode", c.userId);
        user.addProperty("userName", c.name);
        user.addProperty("nickname", c.name.split(" ")[0]);
        JsonObject identity = new JsonObject();
        identity.addProperty("number", c.nik);
        JsonObject personal = new JsonObject();
        personal.add("identity", identity);
        personal.addProperty("phoneNumber", c.phone);
        personal.addProperty("email", c.email);
        personal.addProperty("isNeedToUpdateNpwp", false);
        JsonObject npwp = new JsonObject();
        npwp.addProperty("number", c.profile == null ? null : c.profile.get("npwpNumber"));
        personal.add("npwp", npwp);
        JsonObject ktpAddress = new JsonObject();
        ktpAddress.addProperty("address", c.address);
        java.util.Map<String, String> p = c.profile == null ? java.util.Map.of() : c.profile;
        JsonObject mailing = new JsonObject();
        mailing.addProperty("address", p.getOrDefault("mailingAddress", c.address));
        mailing.addProperty("province", p.get("province"));
        mailing.addProperty("city", p.get("kabupaten"));
        mailing.addProperty("kecamatan", p.get("kecamatan"));
        mailing.addProperty("kelurahan", p.get("kelurahan"));
        mailing.addProperty("postalCode", p.get("postalCode"));
        JsonObject business = new JsonObject();
        business.addProperty("companyName", p.get("companyName"));
        business.addProperty("phoneNumber", p.get("businessPhoneNumber"));
        JsonObject o = new JsonObject();
        o.add("userInformation", user);
        o.add("personalInformation", personal);
        o.add("ktpAddressInformation", ktpAddress);
        o.add("mailingAddressInformation", mailing);
        o.add("businessInformation", business);
        o.addProperty("isAvailableToUpdate", true);
        return o;
    }

    /** The bank's FAQ, each question under its category. */
    /** The consents to the use of their data the bank asks its customers for, in its words. */
    private JsonObject dataConsents() {
        JsonArray list = new JsonArray();
        for (java.util.Map<String, String> consent : server.bank.dataConsents) {
            JsonObject o = new JsonObject();
            o.addProperty("id", consent.get("id"));
            o.addProperty("contentInHtml", consent.get("contentInHtml"));
            o.addProperty("isAvailable", true);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("consents", list);
        o.addProperty("information", "How " + server.bank.bankName + " uses your data");
        return o;
    }

    private JsonObject faqs() {
        java.util.Map<String, JsonArray> byCategory = new java.util.LinkedHashMap<>();
        for (Bank.Faq f : server.bank.faqs) {
            JsonObject o = new JsonObject();
            o.addProperty("faqId", f.id);
            o.addProperty("title", f.question);
            o.addProperty("content", f.answer);
            o.addProperty("categoreId", f.category);
            byCategory.computeIfAbsent(f.category, k -> new JsonArray()).add(o);
        }
        JsonArray categories = new JsonArray();
        byCategory.forEach((category, list) -> {
            JsonObject o = new JsonObject();
            o.addProperty("categoreId", category);
            o.addProperty("title", category);
            o.add("listFAQ", list);
            categories.add(o);
        });
        JsonObject o = new JsonObject();
        o.add("listFAQCategoryResponse", categories);
        return o;
    }

    /** The proxies (phone numbers, e-mail addresses) registered at the bank to the customer's accounts. */
    private JsonObject proxies(Bank.Customer c) {
        JsonArray list = new JsonArray();
        JsonObject bank = new JsonObject();
        bank.addProperty("bankId", server.bank.bankCode);
        bank.addProperty("bankName", server.bank.bankName);
        synchronized (server.bank) {
            ByonTransferOps.proxies(server.bank).forEach((proxy, accountNo) -> {
                if (c.account(accountNo) == null) return;
                JsonObject o = new JsonObject();
                o.addProperty("proxy", proxy);
                o.addProperty("proxyStatus", "ACTV");
                o.addProperty("accountNo", accountNo);
                o.add("bank", bank);
                o.addProperty("type", "INTERNAL");
                list.add(o);
            });
        }
        JsonObject o = new JsonObject();
        o.add("proxies", list);
        return o;
    }

    /**
     * The kinds of transaction the bank keeps recipients for: transfers (their options the in-bank
     * transfer and the bank's transfer services) and payments (the billers' categories).
     */
    private JsonObject transactionTypes() {
        JsonArray transfer = new JsonArray();
        transfer.add(ByonApplyOps.option("IFT", "In-bank transfer"));
        for (Bank.TransferService s : server.bank.transferServices) transfer.add(ByonApplyOps.option(s.code, s.name));
        JsonArray payment = new JsonArray();
        server.bank.billers.stream().map(b -> b.category).distinct().forEach(category -> payment.add(ByonApplyOps.option(category, category)));
        JsonArray types = new JsonArray();
        types.add(transactionType(TRANSFER, "Transfer", transfer));
        types.add(transactionType(PAYMENT, "Payment", payment));
        JsonObject o = new JsonObject();
        o.add("types", types);
        return o;
    }

    private static final String TRANSFER = "TRANSFER", PAYMENT = "PAYMENT";

    private static JsonObject transactionType(String code, String value, JsonArray options) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("value", value);
        o.add("options", options);
        return o;
    }

    /**
     * The customer's saved recipients of one transaction type (empty: every type) and of its option (empty: all): accounts for
     * transfers, of a bank that takes the option's service; customer numbers of billers for payments, of the option's category.
     */
    private JsonObject recipients(Bank.Customer c, String type, String option) {
        if (!type.isEmpty() && !type.equals(TRANSFER) && !type.equals(PAYMENT)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such transaction type");
        JsonArray list = new JsonArray();
        synchronized (server.bank) {
            if (!type.equals(PAYMENT)) {
                for (Bank.Recipient r : c.recipients) {
                    Bank.OtherBank b = server.bank.otherBank(r.bankCode);
                    if (!option.isEmpty() && (b.code.equals(server.bank.bankCode) ? !option.equals("IFT") : option.equals("IFT") || !b.online && option.equals("OLT"))) continue;
                    list.add(recipient(r.accountNo, r.accountNo, r.name, r.nickname, r.bankCode, b.name));
                }
            }
            if (!type.equals(TRANSFER)) {
                for (Bank.Payee p : c.payees) {
                    Bank.Biller b = server.bank.biller(p.billerCode);
                    if (!option.isEmpty() && !option.equals(b.category)) continue;
                    list.add(recipient(p.billerCode + "/" + p.customerNo, p.customerNo, b.name, p.nickname, b.code, b.name));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("recipients", list);
        return o;
    }

    private static JsonObject recipient(String id, String accountNo, String name, String nickname, String bankId, String bankName) {
        JsonObject bank = new JsonObject();
        bank.addProperty("bankId", bankId);
        bank.addProperty("bankName", bankName);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("accountNo", accountNo);
        o.addProperty("accountName", name);
        o.addProperty("nickname", nickname == null ? "" : nickname);
        o.add("bank", bank);
        o.addProperty("status", "ACTIVE");
        return o;
    }

    /** The bills of the customer's saved billers that are open: what to pay, to whom, and how much. */
    private JsonObject reminders(Bank.Customer c) {
        JsonArray list = new JsonArray();
        synchronized (server.bank) {
            for (Bank.Payee p : c.payees) {
                Bank.Biller b = server.bank.biller(p.billerCode);
                if (b.bills == null || !b.bills.containsKey(p.customerNo)) continue;
                JsonObject menu = new JsonObject();
                menu.addProperty("title", b.name);
                menu.addProperty("value", b.code);
                JsonObject category = new JsonObject();
                category.addProperty("id", b.code);
                category.addProperty("title", b.name);
                category.addProperty("type", b.type);
                category.addProperty("sectionTitle", b.category);
                JsonObject o = new JsonObject();
                o.add("menu", menu);
                o.add("category", category);
                o.addProperty("referenceNumber", p.customerNo);
                o.addProperty("amount", b.bills.get(p.customerNo));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("transactionReminder", list);
        return o;
    }

    /** Keeps the customer's tax number (NPWP): 15 or 16 digits. */
    private JsonObject updateNpwp(Bank.Customer c, JsonObject request) {
        String number = request.has("npwpNumber") ? request.get("npwpNumber").getAsString() : "";
        if (!number.matches("\\d{15,16}")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The NPWP has 15 or 16 digits");
        synchronized (server.bank) {
            if (c.profile == null) c.profile = new java.util.HashMap<>();
            c.profile.put("npwpNumber", number);
        }
        return profile(c);
    }

    /**
     * The primary device (the caller's, or any while none is on record) confirms the devices
     * waiting for it: each is bound, its cooling period starting now.
     */
    private JsonObject confirmDevices(Bank.Customer c, JsonObject request) {
        String deviceId = request.has("deviceId") ? request.get("deviceId").getAsString() : "";
        synchronized (server.bank) {
            Bank.Device primaryDevice = c.devices.stream().filter(d -> "PRIMARY".equals(d.level)).findFirst().orElse(null);
            if (primaryDevice != null && !primaryDevice.id.equalsIgnoreCase(deviceId)) {
                throw new Bank.Refused(Bank.Refusal.DEVICE_NOT_BOUND, "Only your primary device confirms a new one");
            }
            for (Bank.Device d : c.devices) {
                if ("PENDING".equals(d.status)) {
                    d.status = "ACTIVE";
                    d.bindDate = java.time.LocalDateTime.now().format(BIND_DATE);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("isActive", true);
        return o;
    }

    /** The customer's debit and credit cards, each with its status and expiry. */
    private JsonObject cards(Bank.Customer c) {
        JsonArray list = new JsonArray();
        synchronized (server.bank) {
            for (Bank.Card card : c.cards) {
                JsonObject o = new JsonObject();
                o.addProperty("pan", card.cardNo);
                o.addProperty("cardName", card.product);
                o.addProperty("cardType", card.network);
                o.addProperty("sourceSystem", card.type);
                o.addProperty("accountNumber", card.accountNo);
                o.addProperty("cardStatus", card.status);
                o.addProperty("card_EXPIRE", card.expiry);
                o.addProperty("isContactless", card.contactless);
                o.add("cardColours", card.colours());
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("listOfCard", list);
        return o;
    }

    /** The online debit card's terms: how many the customer may hold, its fee and limits. */
    private JsonObject onlineDebitCardParameter() {
        JsonObject parameter = new JsonObject();
        parameter.addProperty("maxFreeCard", 1);
        parameter.addProperty("maxCard", MAX_ONLINE_DEBIT_CARDS);
        parameter.addProperty("chargeCard", 0);
        parameter.addProperty("eCommerceMaxValue", server.bank.transferLimit);
        parameter.addProperty("eCommerceMinValue", 0);
        parameter.addProperty("recurringMaxValue", ByonCardOps.ODC_RECURRING_MAX);
        parameter.addProperty("recurringMinValue", 0);
        parameter.addProperty("eCommerceMultiple", ByonCardOps.ODC_LIMIT_STEP);
        parameter.addProperty("recurringMultiple", ByonCardOps.ODC_LIMIT_STEP);
        parameter.addProperty("chargeReplacementCard", ByonCardOps.ODC_REPLACEMENT_FEE);
        JsonObject o = new JsonObject();
        o.add("getParameterResult", parameter);
        return o;
    }

    /** The bank's branches ("0") and ATMs ("1") with their addresses and places. */
    private JsonObject locations() {
        JsonArray list = new JsonArray();
        for (Bank.Branch b : server.bank.branches) {
            JsonObject o = new JsonObject();
            o.addProperty("atmBranchId", b.name);
            o.addProperty("nameATMBranch", b.name);
            o.addProperty("addressATMBranch", b.address);
            o.addProperty("typeATMBranch", "ATM".equals(b.type) ? "1" : "0");
            o.addProperty("latitude", String.valueOf(b.latitude));
            o.addProperty("longitude", String.valueOf(b.longitude));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("listATMBranchResponse", list);
        return o;
    }

    /** The e-statements the customer's products have: accounts always, credit cards when they hold one. */
    private JsonObject statementMenus(Bank.Customer c) {
        JsonArray menus = new JsonArray();
        menus.add(menu("ACCOUNT", "Account statement"));
        synchronized (server.bank) {
            if (c.cards.stream().anyMatch(card -> "CREDIT".equals(card.type))) menus.add(menu("CREDIT_CARD", "Credit card statement"));
        }
        JsonObject o = new JsonObject();
        o.add("menus", menus);
        return o;
    }

    private static JsonObject menu(String id, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("journey", id);
        return o;
    }

    /** The terms and conditions of the product [code] names (the bank's product, or the code itself). */
    private JsonObject terms(String code) {
        String name = code;
        for (Bank.Product p : server.bank.products) if (p.productCode.equals(code)) name = p.productName;
        JsonObject o = new JsonObject();
        o.addProperty("title", "Terms and conditions: " + name);
        o.addProperty("tacCode", code);
        o.addProperty("tacId", "1");
        o.addProperty("isOptional", false);
        o.addProperty("isDownload", false);
        o.addProperty("contentDetails", "By using " + name + " you agree to the bank's general terms and conditions.");
        o.addProperty("primaryTextButton", "Agree");
        return o;
    }

    /** The address of the life-goals web pages: the landing page, or the page of the goal [code] names. */
    private JsonObject lifeGoalPage(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("url", server.url() + "/byon/web/lifegoals" + (code.isEmpty() ? "" : "/" + code));
        return o;
    }

    /**
     * Replaces the customer's login password (both in RSA data blocks) once the current one
     * matches; a new one shorter than eight characters is refused.
     */
    private JsonObject changePassword(Bank.Customer c, JsonObject request) {
        String current = Wire.rsaDecrypt(server.privateKey, request.get("currentDataBlock").getAsString());
        String next = Wire.rsaDecrypt(server.privateKey, request.get("dataBlock").getAsString());
        server.bank.login(c.userId, current);
        if (next.length() < 8) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The password needs at least 8 characters");
        synchronized (server.bank) {
            c.password = next;
        }
        return new JsonObject();
    }

    /** The devices linked to the customer's account. */
    private JsonObject devices(Bank.Customer c) {
        JsonArray list = new JsonArray();
        synchronized (server.bank) {
            for (Bank.Device d : c.devices) {
                JsonObject o = new JsonObject();
                o.addProperty("deviceId", d.id);
                o.addProperty("deviceModel", d.model);
                o.addProperty("deviceOs", d.os);
                o.addProperty("dateBind", d.bindDate);
                o.addProperty("isPrimary", "PRIMARY".equals(d.level));
                o.addProperty("isActive", "ACTIVE".equals(d.status));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("listDeviceBindingRequest", list);
        return o;
    }

    /** Unlinks the listed devices from the customer's account. */
    private JsonObject unbind(Bank.Customer c, JsonObject request) {
        JsonArray list = request.getAsJsonArray("listDeviceBindingRequest");
        synchronized (server.bank) {
            for (JsonElement e : list) {
                Bank.Device d = c.device(e.getAsJsonObject().get("deviceId").getAsString());
                if (d == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The device is not linked to this account");
                c.devices.remove(d);
            }
        }
        return new JsonObject();
    }

    /** The parts of the app a customer may rate. */
    private static JsonObject ratingMenus() {
        JsonArray menus = new JsonArray();
        for (String[] m : new String[][]{{"TRANSFER", "Transfers"}, {"PAYMENT", "Payments and purchases"}, {"APP", "The whole app"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m[0]);
            o.addProperty("title", m[1]);
            menus.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("menus", menus);
        return o;
    }

    /** Keeps the customer's rating of one part of the app (one to five stars). */
    private JsonObject rate(Bank.Customer c, JsonObject request) {
        int stars = request.get("rating").getAsInt();
        if (stars < 1 || stars > 5) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "A rating has one to five stars");
        ratings.add(c.userId + ":" + request.get("menuId").getAsString() + ":" + stars);
        JsonObject o = new JsonObject();
        o.addProperty("message", "Thank you, " + c.name.split(" ")[0]);
        return o;
    }

    /** Hours a newly approved device waits before it may do everything a primary one does. */
    static final int COOLING_HOURS = 12;

    /**
     * The login's device standing: the account's first device is recorded as its primary one;
     * any other device is recorded as waiting for the primary device's approval, and once approved
     * it cools down for {@link #COOLING_HOURS} hours.
     */
    JsonObject deviceStanding(Bank.Customer c, JsonObject loginRequest) {
        JsonObject parameters = loginRequest.getAsJsonObject("deviceBindingParameters");
        String deviceId = parameters == null || !parameters.has("deviceId") ? "" : parameters.get("deviceId").getAsString();
        boolean primary;
        boolean active;
        long coolingSeconds = 0;
        synchronized (server.bank) {
            Bank.Device primaryDevice = c.devices.stream().filter(d -> "PRIMARY".equals(d.level)).findFirst().orElse(null);
            primary = primaryDevice == null || primaryDevice.id.equalsIgnoreCase(deviceId);
            Bank.Device device = c.device(deviceId);
            if (device == null) {
                device = new Bank.Device();
                device.id = deviceId;
                device.model = parameters.has("deviceModel") ? parameters.get("deviceModel").getAsString() : "";
                device.level = primary ? "PRIMARY" : "SECONDARY";
                device.status = primary ? "ACTIVE" : "PENDING";
                device.bindDate = java.time.LocalDateTime.now().format(BIND_DATE);
                c.devices.add(device);
            }
            active = primary || "ACTIVE".equals(device.status);
            if (!primary && active) {
                java.time.LocalDateTime bound = java.time.LocalDateTime.parse(device.bindDate, BIND_DATE);
                coolingSeconds = Math.max(0, java.time.Duration.between(java.time.LocalDateTime.now(), bound.plusHours(COOLING_HOURS)).getSeconds());
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("isPrimary", primary);
        o.addProperty("isActive", active);
        o.addProperty("isCoolingPeriod", coolingSeconds > 0);
        o.addProperty("coolingPeriodRemainingSeconds", coolingSeconds);
        return o;
    }

    private static final java.time.format.DateTimeFormatter BIND_DATE = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Whether the primary device approved this one. */
    private JsonObject deviceStatus(Bank.Customer c, JsonObject request) {
        JsonObject o = new JsonObject();
        synchronized (server.bank) {
            Bank.Device device = c.device(request.get("deviceId").getAsString());
            o.addProperty("isActive", device != null && "ACTIVE".equals(device.status));
        }
        return o;
    }

    /**
     * What a new customer may open: the bank's digital package first, then every product by its
     * group (savings, deposits…), each opening its web form.
     */
    private JsonObject onboardingCatalog() {
        JsonArray types = new JsonArray();
        JsonArray products = new JsonArray();
        JsonObject featured = new JsonObject();
        for (Bank.Product p : server.bank.products) {
            if (!types.contains(new com.google.gson.JsonPrimitive(p.groupType))) types.add(p.groupType);
            JsonObject o = new JsonObject();
            o.addProperty("productCode", p.productCode);
            o.addProperty("id", p.productCode);
            o.addProperty("title", p.productName);
            o.addProperty("subtitle", p.productDesc);
            o.addProperty("type", p.groupType);
            o.addProperty("url", server.url() + "/byon/web/onboarding?product=" + p.productCode);
            products.add(o);
            if (p.productName.equals(FEATURED_PACKAGE)) {
                featured.addProperty("packageCode", p.productCode);
                featured.addProperty("packageKey", p.productCode);
                featured.addProperty("title", p.productName);
                featured.addProperty("packageDescription", p.productDesc);
                featured.addProperty("url", server.url() + "/byon/web/onboarding?product=" + p.productCode);
            }
        }
        featured.add("types", types);
        featured.add("products", products);
        return featured;
    }
}
