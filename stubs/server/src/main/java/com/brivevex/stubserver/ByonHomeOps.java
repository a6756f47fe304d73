package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * byon's home, product and transaction operations (under /byon/, see ByonApi): the inbox (the
 * customer's own transactions as messages), the forex rates and exchange, the QR that requests
 * money into an account. Each answer is computed from the request and the seeded bank.
 */
final class ByonHomeOps {

    static final int INBOX_PAGE_SIZE = 10;
    static final String TRANSACTION = "TRANSACTION";
    /** The bank's gold price today, rupiah per gram: what it buys gold back at and sells it for. */
    static final BigDecimal GOLD_BUYBACK = new BigDecimal("1180000");
    static final BigDecimal GOLD_SELL = new BigDecimal("1240000");
    /** The most a customer buys in gold at once, in rupiah. */
    static final BigDecimal GOLD_BUY_MAXIMUM = new BigDecimal("50000000");
    static final int FIRST_DEPOSIT_MINIMUM = 100000;
    static final int[] WITHDRAWAL_AMOUNTS = {100000, 300000, 500000, 1000000};

    private final StubServer server;
    /** The messages each customer has opened, by message id. */
    private final Map<String, Set<String>> read = new ConcurrentHashMap<>();
    /** The PTOS consents each customer gave. */
    private final Map<String, Set<String>> consents = new ConcurrentHashMap<>();
    /** The gold savings verification documents each customer gave, and the office chosen. */
    private final Map<String, Set<String>> goldDocuments = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> goldOffices = new ConcurrentHashMap<>();
    /** The grams of gold each customer holds. */
    final Map<String, BigDecimal> goldGrams = new ConcurrentHashMap<>();

    /** The e-wallets each customer linked, by e-wallet id: the day each was linked. */
    private final Map<String, Map<String, String>> eWallets = new ConcurrentHashMap<>();
    /** Checked travel miles conversions waiting for the PIN, by session: the customer and the points. */
    private final Map<String, Object[]> conversions = new ConcurrentHashMap<>();
    /** The beneficial owner's documents each customer sent, by type. */
    private final Map<String, Set<String>> boDocuments = new ConcurrentHashMap<>();
    /** The documents a beneficial owner of a current account gives. */
    static final String[] BO_DOCUMENTS = {"KTP", "NPWP"};
    /** Reward points that buy one travel mile, and the smallest number of points converted. */
    static final int POINTS_PER_MILE = 4;
    static final int MILES_POINTS_STEP = 1000;
    /** The travel miles programmes points convert into, by product code. */
    static final Map<String, String> MILES_PROGRAMMES = Map.of("TRAVEL01", "Travel Miles", "TRAVEL02", "Sky Rewards");

    private static final String[][] PTOS_CONSENTS = {
            {"PTOS_DATA", "I agree that the bank shares my customer data with the securities company."},
            {"PTOS_RISK", "I understand the risks of trading securities."}
    };

    /** The investor registration, whose missing sections make a task. */
    private final ByonInvestOps investOps;

    ByonHomeOps(StubServer server, ByonInvestOps investOps) {
        this.server = server;
        this.investOps = investOps;
    }

    /** The answer to [op] for the logged-in [c]; null when the op is not one of these. */
    JsonElement route(String op, JsonObject request, Bank.Customer c) {
        switch (op) {
            case "inbox/categories":
                return inboxCategories();
            case "inbox/list":
                return inbox(loggedIn(c), string(request, "categoryCode"), request.has("page") ? request.get("page").getAsInt() : 1);
            case "inbox/read":
                return markRead(loggedIn(c), string(request, "identifier"));
            case "inbox/receipt":
                return inboxReceipt(loggedIn(c), string(request, "historyId"));
            case "forex/rates":
                return forexRates();
            case "forex/exchange":
                return forexExchange(loggedIn(c), request);
            case "qris/generate":
                return qrisGenerate(loggedIn(c), string(request, "accountNo"), decimal(request, "amount"));
            case "menu/sections":
                return menuSections();
            case "menu/home":
                return homeMenus(loggedIn(c));
            case "tasklist/inquiry":
                return taskList(loggedIn(c));
            case "ewallet/list":
                return eWalletList(loggedIn(c));
            case "payment/billers":
                return billers(string(request, "category"));
            case "card/ntb/inquiry":
                return ntbCard(loggedIn(c));
            case "card/ntb/activate":
                return activateNtbCard(loggedIn(c), string(request, "pan"), string(request, "expiryDate"));
            case "document/upload":
                return uploadDocument(loggedIn(c), string(request, "referenceNumber"), string(request, "type"), string(request, "image"));
            case "document/ktp/confirm":
                return confirmKtp(loggedIn(c), string(request, "nik"));
            case "gold/dashboard":
                return goldDashboard(loggedIn(c));
            case "gold/transaction/verify":
                return goldTransactionVerify(loggedIn(c), string(request, "type"));
            case "gold/price/history":
                return goldPriceHistory(string(request, "period"));
            case "gold/verification":
                return goldVerification(loggedIn(c));
            case "gold/verification/document":
                return verifyGoldDocument(loggedIn(c), string(request, "docType"), string(request, "image"));
            case "gold/verification/office":
                return selectGoldOffice(loggedIn(c), request.getAsJsonObject("branch"));
            case "withdrawal/options":
                return withdrawalOptions(loggedIn(c), string(request, "accountNo"));
            case "withdrawal/token":
                return withdrawalToken(loggedIn(c), string(request, "accountNo"), decimal(request, "amount"), string(request, "otp"));
            case "tasklist/firstdeposit/accounts":
                return firstDepositAccounts(loggedIn(c));
            case "tasklist/firstdeposit":
                return firstDeposit(loggedIn(c), string(request, "referenceNumber"));
            case "tasklist/kyc":
                return kycBranch();
            case "promo/list":
                return promotions();
            case "promo/detail":
                return promotion(string(request, "promoId"));
            case "ptos/consent":
                return ptosConsent(loggedIn(c));
            case "ptos/consent/submit":
                return submitPtosConsent(loggedIn(c), request);
            case "gold/offices":
                return pegadaianOffices(string(request, "city"));
            case "ewallet/profile":
                return eWallet(loggedIn(c), string(request, "ewalletId"));
            case "ewallet/binding":
                return bindEWallet(loggedIn(c), string(request, "ewalletId"), string(request, "referenceNumber"));
            case "ewallet/unbinding":
                return unbindEWallet(loggedIn(c), string(request, "ewalletId"));
            case "ewallet/balance":
                return eWalletBalance(loggedIn(c), string(request, "ewalletId"));
            case "travelmiles/inquiry":
                return travelMiles(loggedIn(c), string(request, "transactionLinkId"), string(request, "productCode"));
            case "travelmiles/validate":
                return validateConversion(loggedIn(c), string(request, "loyaltyId"), decimal(request, "totalAmount"));
            case "travelmiles/ack":
                return convertPoints(loggedIn(c), string(request, "onlineSessionId"), string(request, "otp"));
            case "referral/info":
                return referral(loggedIn(c));
            case "referral/invite":
                return invite(loggedIn(c));
            default:
                return null;
        }
    }

    /** The e-wallet [id] as the customer's: their phone number is its account there; linked or not. */
    private JsonObject eWallet(Bank.Customer c, String id) {
        if (id.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No e-wallet chosen");
        String linked = eWallets.getOrDefault(c.userId, Map.of()).get(id);
        JsonObject w = new JsonObject();
        w.addProperty("id", id);
        w.addProperty("title", id);
        w.addProperty("referenceNumber", c.phone);
        w.addProperty("accountId", c.defaultAccount);
        w.addProperty("connectedDate", linked == null ? "" : linked);
        w.addProperty("status", linked == null ? "PENDING" : "ENABLED");
        JsonObject o = new JsonObject();
        o.add("ewallet", w);
        return o;
    }

    /** Links the e-wallet that the customer's phone number [referenceNumber] holds, once. */
    private JsonObject bindEWallet(Bank.Customer c, String id, String referenceNumber) {
        if (!c.phone.equals(referenceNumber)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The e-wallet's phone number isn't the one registered with the bank");
        Map<String, String> linked = eWallets.computeIfAbsent(c.userId, k -> new ConcurrentHashMap<>());
        if (linked.putIfAbsent(id, java.time.LocalDate.now().toString()) != null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, id + " is already linked");
        return eWallet(c, id).getAsJsonObject("ewallet");
    }

    private JsonObject unbindEWallet(Bank.Customer c, String id) {
        if (eWallets.getOrDefault(c.userId, Map.of()).remove(id) == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, id + " isn't linked");
        return new JsonObject();
    }

    /** A linked e-wallet's balance: what the customer topped it up with from the bank (the e-wallet top-up biller). */
    private JsonObject eWalletBalance(Bank.Customer c, String id) {
        if (!eWallets.getOrDefault(c.userId, Map.of()).containsKey(id)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, id + " isn't linked");
        BigDecimal total = BigDecimal.ZERO;
        synchronized (server.bank) {
            for (Bank.Biller b : server.bank.billers) {
                if (!"EWALLET".equals(b.type)) continue;
                for (Bank.Entry e : c.history) if ((b.name + " " + c.phone).equals(e.description)) total = total.add(e.amount.negate());
            }
        }
        JsonObject balance = new JsonObject();
        balance.addProperty("amount", total);
        balance.addProperty("currencyCode", "IDR");
        JsonObject o = new JsonObject();
        o.add("balance", balance);
        o.addProperty("status", "ENABLED");
        return o;
    }

    /** Converting the customer's reward points into the miles of a programme: whole steps of points, the member id the partner's page gave. */
    private JsonObject travelMiles(Bank.Customer c, String memberId, String productCode) {
        String programme = MILES_PROGRAMMES.get(productCode);
        if (programme == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown miles programme " + productCode);
        if (memberId.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No member id was given");
        long points = c.points / MILES_POINTS_STEP * MILES_POINTS_STEP;
        if (points == 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You need at least " + MILES_POINTS_STEP + " points");
        JsonArray summaries = new JsonArray();
        summaries.add(description("Points used", String.valueOf(points)));
        summaries.add(description("Miles received", String.valueOf(points / POINTS_PER_MILE)));
        summaries.add(description("Member id", memberId));
        JsonObject o = new JsonObject();
        o.addProperty("accountName", c.name);
        o.addProperty("productName", programme);
        o.addProperty("loyaltyId", memberId);
        o.addProperty("totalAmount", points);
        o.add("summaries", summaries);
        return o;
    }

    /** Checks a conversion of [points] of the customer's reward points (whole steps, no more than held) for the member [memberId]; the PIN's step converts them. */
    private JsonObject validateConversion(Bank.Customer c, String memberId, BigDecimal points) {
        if (memberId.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No member id was given");
        long converted = points.longValueExact();
        if (converted <= 0 || converted % MILES_POINTS_STEP != 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Points convert in steps of " + MILES_POINTS_STEP);
        if (converted > c.points) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You don't have enough points");
        String session = "MILES-" + Wire.digits(10);
        conversions.put(session, new Object[]{c.userId, converted});
        JsonObject o = new JsonObject();
        o.addProperty("onlineSessionId", session);
        return o;
    }

    /** Converts the points the checked conversion [session] names, once the transaction PIN gave its code. */
    private JsonObject convertPoints(Bank.Customer c, String session, String otp) {
        if (!otp.matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "The transaction PIN wasn't confirmed");
        Object[] conversion = conversions.get(session);
        if (conversion == null || !c.userId.equals(conversion[0])) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such conversion");
        long points = (Long) conversion[1];
        synchronized (server.bank) {
            if (points > c.points) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You don't have enough points");
            c.points -= points;
        }
        conversions.remove(session);
        JsonObject o = new JsonObject();
        o.addProperty("title", "Points converted");
        o.addProperty("message", points + " points became " + points / POINTS_PER_MILE + " miles");
        o.addProperty("description", "Points left: " + c.points);
        return o;
    }

    /** The customer's referral code (from their customer number), the steps of inviting, and what the invite link carries. */
    private JsonObject referral(Bank.Customer c) {
        String code = referralCode(c);
        JsonObject deeplinkParameter = new JsonObject();
        deeplinkParameter.addProperty("code", "referral_code");
        deeplinkParameter.addProperty("value", code);
        JsonArray params = new JsonArray();
        params.add(deeplinkParameter);
        JsonObject deeplink = new JsonObject();
        deeplink.addProperty("code", "deep_link_value");
        deeplink.addProperty("value", "referral");
        deeplink.add("params", params);
        JsonObject parameter = new JsonObject();
        parameter.addProperty("linkId", "invite");
        parameter.addProperty("channel", "app");
        parameter.addProperty("campaign", "refer_a_friend");
        parameter.addProperty("addParamater1Key", "referrer_name");
        parameter.add("deeplink", deeplink);
        JsonObject shareLink = new JsonObject();
        shareLink.add("parameter", parameter);
        shareLink.addProperty("template", "Open an account with my code " + code + ": %s");
        JsonArray intro = new JsonArray();
        String[][] steps = {{"SHARE", "Share your code", "Send your friends the invite link or your code " + code + "."},
                {"OPEN", "Your friend opens an account", "They enter your code when they open their account in the app."},
                {"REWARD", "You both get points", "Once their first deposit arrives, you each get reward points."}};
        for (String[] step : steps) {
            JsonObject o = new JsonObject();
            o.addProperty("code", step[0]);
            o.addProperty("value", step[1]);
            o.addProperty("description", step[2]);
            intro.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("referralCode", code);
        o.add("shareLink", shareLink);
        o.addProperty("backgroundImage", "");
        o.add("introductions", intro);
        o.addProperty("footnote", "Rewards follow the <a href=\"" + server.url() + "/byon/referral/terms\">programme terms</a>.");
        return o;
    }

    static String referralCode(Bank.Customer c) {
        return "REF" + c.cif.substring(Math.max(0, c.cif.length() - 6));
    }

    /** A customer may invite once they hold an account with money in it; the invitation goes out under their first name. */
    private JsonObject invite(Bank.Customer c) {
        boolean funded;
        synchronized (server.bank) {
            funded = c.accounts.stream().anyMatch(a -> a.balance != null && a.balance.signum() > 0);
        }
        JsonObject o = new JsonObject();
        o.addProperty("eligible", funded);
        o.addProperty("referrerName", c.name.split(" ")[0]);
        return o;
    }

    private static JsonObject description(String title, String value) {
        JsonObject d = new JsonObject();
        d.addProperty("title", title);
        d.addProperty("value", value);
        return d;
    }

    private JsonObject inboxCategories() {
        JsonArray list = new JsonArray();
        list.add(category(TRANSACTION, "Transactions"));
        list.add(category("INFO", "Information"));
        JsonObject o = new JsonObject();
        o.add("listCategory", list);
        return o;
    }

    private static JsonObject category(String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("categoryCode", code);
        o.addProperty("categoryName", name);
        return o;
    }

    /** One page of the customer's transactions, newest first, as transaction messages. */
    private JsonObject inbox(Bank.Customer c, String category, int page) {
        JsonArray list = new JsonArray();
        Set<String> opened = read.computeIfAbsent(c.userId, k -> ConcurrentHashMap.newKeySet());
        int total;
        synchronized (server.bank) {
            List<Bank.Entry> history = category.isEmpty() || TRANSACTION.equals(category) ? c.history : List.of();
            total = history.size();
            for (int i = total - 1 - (page - 1) * INBOX_PAGE_SIZE, n = 0; i >= 0 && n < INBOX_PAGE_SIZE; i--, n++) {
                Bank.Entry e = history.get(i);
                String id = e.reference == null ? c.userId + "-" + i : e.reference;
                JsonObject m = new JsonObject();
                m.addProperty("id", id);
                m.addProperty("categoryCode", TRANSACTION);
                m.addProperty("categoryName", "Transactions");
                m.addProperty("description", e.description + " " + e.amount.toPlainString() + " (" + e.accountNo + ")");
                m.addProperty("date", e.date);
                m.addProperty("isRead", opened.contains(id));
                m.addProperty("isClickable", true);
                m.addProperty("infoType", TRANSACTION);
                m.addProperty("transactionCode", TRANSACTION);
                m.addProperty("historyId", String.valueOf(i));
                list.add(m);
            }
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("pageNumber", page);
        pagination.addProperty("pageSize", INBOX_PAGE_SIZE);
        pagination.addProperty("totalData", total);
        JsonObject o = new JsonObject();
        o.add("inbox", list);
        o.add("pagination", pagination);
        return o;
    }

    /** The receipt of the customer's transaction [historyId] (its place in their history), from the bank's record of it. */
    private JsonObject inboxReceipt(Bank.Customer c, String historyId) {
        JsonObject source, t = new JsonObject();
        synchronized (server.bank) {
            int i = historyId.matches("\\d+") ? Integer.parseInt(historyId) : -1;
            if (i < 0 || i >= c.history.size()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown transaction " + historyId);
            Bank.Entry e = c.history.get(i);
            // An account's entry, or a card's (its bookings in rupiah).
            Bank.Account a = c.account(e.accountNo);
            String ccy = a == null ? "IDR" : a.ccy;
            source = a == null ? new JsonObject() : ByonApi.account(c, a);
            if (a == null) source.addProperty("accountNo", e.accountNo);
            t.addProperty("transactionCode", TRANSACTION);
            t.addProperty("transactionId", e.reference == null ? historyId : e.reference);
            t.addProperty("transactionStatus", "SUCCESS");
            t.addProperty("transactionTitle", e.description);
            t.addProperty("transactionAmount", e.amount.abs());
            t.addProperty("transactionCcy", ccy);
            t.addProperty("transactionDate", e.date);
            JsonArray descriptions = new JsonArray();
            descriptions.add(description(e.amount.signum() < 0 ? "Debit" : "Credit", ccy + " " + e.amount.abs().toPlainString()));
            if (e.balance != null) descriptions.add(description("Balance", ccy + " " + e.balance.toPlainString()));
            if (e.reference != null) descriptions.add(description("Reference", e.reference));
            t.add("descriptions", descriptions);
        }
        JsonArray list = new JsonArray();
        list.add(t);
        JsonObject receipt = new JsonObject();
        receipt.add("sourceOfFund", source);
        receipt.add("listTransaction", list);
        return receipt;
    }

    private JsonObject markRead(Bank.Customer c, String id) {
        read.computeIfAbsent(c.userId, k -> ConcurrentHashMap.newKeySet()).add(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("isRead", true);
        return o;
    }

    /** The bank's buy and sell rate of each currency, in rupiah. */
    private JsonObject forexRates() {
        JsonArray list = new JsonArray();
        for (Bank.Rate r : server.bank.rates) {
            JsonObject rate = new JsonObject();
            rate.addProperty("currencyCode", r.ccy);
            rate.addProperty("bankBuyRate", r.buy);
            rate.addProperty("bankSellRate", r.sell);
            list.add(rate);
        }
        JsonObject o = new JsonObject();
        o.add("listExchangeRate", list);
        o.addProperty("timeCreated", java.time.OffsetDateTime.now().withNano(0).toString());
        return o;
    }

    /**
     * Buys or sells a currency between the customer's own accounts ("spec": the source account,
     * and the target's currency and the amount, in either currency), with the PIN's one-time code:
     * the side not given is priced at the bank's rates (it sells at its selling rate, buys at its
     * buying rate). The receipt.
     */
    private JsonObject forexExchange(Bank.Customer c, JsonObject request) {
        if (!string(request, "otp").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Enter your PIN");
        JsonObject spec = request.getAsJsonObject("spec");
        JsonObject target = spec.getAsJsonArray("transferTarget").get(0).getAsJsonObject();
        JsonObject transfer = target.getAsJsonObject("transferSpec");
        String toCcy = string(target.getAsJsonObject("beneficiaryAccount"), "accountCurrency");
        BigDecimal amount = decimal(transfer, "amount");
        if (amount.signum() <= 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Enter the amount");
        Bank.Account from, to = null;
        BigDecimal debit, credit;
        String reference;
        synchronized (server.bank) {
            from = server.bank.ownAccount(c, string(spec.getAsJsonObject("sourceAccount"), "accountNo"));
            for (Bank.Account a : c.accounts) if (to == null && a.ccy.equals(toCcy) && !"T".equals(a.type)) to = a;
            if (to == null || to.ccy.equals(from.ccy)) throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "You have no " + toCcy + " account to exchange into");
            boolean sellSide = string(transfer, "amountCcy").equals(from.ccy);
            debit = sellSide ? amount : server.bank.cost(from.ccy, to.ccy, amount);
            credit = sellSide ? server.bank.convert(from.ccy, to.ccy, amount) : amount;
            reference = server.bank.forex(c, from.accountNo, to.accountNo, debit, credit);
        }
        String foreign = "IDR".equals(from.ccy) ? to.ccy : from.ccy;
        Bank.Rate rate = server.bank.rate(foreign);
        JsonArray descriptions = new JsonArray();
        descriptions.add(description("Credited", to.ccy + " " + credit.toPlainString() + " (" + to.accountNo + ")"));
        descriptions.add(description("Rate", foreign + " 1 = IDR " + ("IDR".equals(from.ccy) ? rate.sell : rate.buy).toPlainString()));
        descriptions.add(description("Reference", reference));
        JsonObject recipient = new JsonObject();
        recipient.addProperty("accountNo", to.accountNo);
        recipient.addProperty("accountName", c.name);
        JsonObject result = new JsonObject();
        result.addProperty("transactionId", reference);
        result.addProperty("transactionStatus", "SUCCESS");
        result.addProperty("transactionTitle", "Forex " + from.ccy + "/" + to.ccy);
        result.addProperty("transactionAmount", debit);
        result.addProperty("transactionCcy", from.ccy);
        result.addProperty("transactionDate", Bank.now());
        result.add("recipients", recipient);
        result.add("descriptions", descriptions);
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject receipt = new JsonObject();
        receipt.add("sourceOfFund", ByonApi.account(c, from));
        receipt.add("listTransaction", list);
        JsonObject o = new JsonObject();
        o.add("receipt", receipt);
        return o;
    }

    /**
     * A QRIS payload (EMV tags, CRC-16 last) that pays into the customer's account: static when no
     * amount is asked for, dynamic with the amount (up to the transfer limit) otherwise; its image
     * (Base64 PNG) is the encoded code.
     */
    private JsonObject qrisGenerate(Bank.Customer c, String accountNo, BigDecimal amount) {
        Bank.Account a = c.account(accountNo);
        if (a == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown account " + accountNo);
        if (amount.compareTo(server.bank.transferLimit) > 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Ask for at most IDR " + server.bank.transferLimit.toPlainString());
        boolean dynamic = amount.signum() > 0;
        StringBuilder qr = new StringBuilder()
                .append(tag("00", "01"))
                .append(tag("01", dynamic ? "12" : "11"))
                .append(tag("26", tag("00", "ID.CO.BYON.WWW") + tag("01", a.accountNo)))
                .append(tag("53", "360"));
        if (dynamic) qr.append(tag("54", amount.stripTrailingZeros().toPlainString()));
        qr.append(tag("58", "ID")).append(tag("59", c.name)).append("6304");
        qr.append(String.format("%04X", QrPayments.crc16(qr.toString())));
        JsonObject o = new JsonObject();
        o.addProperty("encodedQrcode", QrImage.base64(qr.toString()));
        o.addProperty("minimumAmount", 1);
        o.addProperty("maximumAmount", server.bank.transferLimit);
        return o;
    }

    private static String tag(String id, String value) {
        return id + String.format("%02d", value.length()) + value;
    }

    /** The bank's running promotions, one for each promo code it accepts. */
    private JsonArray promotions() {
        JsonArray list = new JsonArray();
        for (String code : server.bank.promoCodes) list.add(promotionOf(code));
        return list;
    }

    private JsonObject promotion(String promoId) {
        if (!server.bank.promoCodes.contains(promoId)) throw new IllegalArgumentException("No promotion " + promoId);
        return promotionOf(promoId);
    }

    private static JsonObject promotionOf(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("promoId", code);
        o.addProperty("promoTitle", "Promo " + code);
        o.addProperty("promoSummary", "Use the code " + code + " when you open a time deposit");
        o.addProperty("promoContent", "<p>A quarter point more on a new time deposit opened with the code <b>" + code + "</b>.</p>");
        o.addProperty("promoUrl", "");
        return o;
    }

    /** The consents trading through PTOS asks for; each is ticked once the customer gave it. */
    private JsonObject ptosConsent(Bank.Customer c) {
        Set<String> given = consents.getOrDefault(c.userId, Set.of());
        JsonArray list = new JsonArray();
        for (String[] consent : PTOS_CONSENTS) {
            JsonObject o = new JsonObject();
            o.addProperty("id", consent[0]);
            o.addProperty("contentInHtml", consent[1]);
            o.addProperty("isAvailable", true);
            o.addProperty("isSelected", given.contains(consent[0]));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("consents", list);
        o.addProperty("information", "Trading securities through PTOS");
        o.addProperty("disclaimer", "You can withdraw a consent at any time in the settings.");
        return o;
    }

    private JsonObject submitPtosConsent(Bank.Customer c, JsonObject request) {
        Set<String> given = consents.computeIfAbsent(c.userId, k -> ConcurrentHashMap.newKeySet());
        JsonArray answers = request.has("new") ? request.getAsJsonArray("new") : new JsonArray();
        for (JsonElement e : answers) {
            JsonObject answer = e.getAsJsonObject();
            String id = string(answer, "identifier");
            if (answer.has("isSelected") && answer.get("isSelected").getAsBoolean()) given.add(id); else given.remove(id);
        }
        return new JsonObject();
    }

    /** The bank's offices that verify gold savings (its branches), in the city asked for. */
    private JsonObject pegadaianOffices(String city) {
        JsonArray list = new JsonArray();
        int id = 0;
        for (Bank.Branch b : server.bank.branches) {
            id++;
            if (!"BRANCH".equalsIgnoreCase(b.type) || !b.address.toLowerCase().contains(city.toLowerCase())) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("outletCode", "PGD" + id);
            o.addProperty("outletName", b.name);
            o.addProperty("address", b.address);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("branches", list);
        return o;
    }

    /**
     * The home tab's menus for [c]: transfer, all menus, request money and promotions for everyone;
     * cardless withdrawal while a rupiah savings account holds money; investments for an investor;
     * life goals; refer a friend once an account holds money; a travel miles programme each while
     * the points reach a step. A menu opens its journey, else the app link its action code names.
     */
    private JsonArray homeMenus(Bank.Customer c) {
        JsonArray list = new JsonArray();
        list.add(menu("TRANSFER", "Transfer", "transfer", ""));
        list.add(menu("MENU", "All menus", "menu", ""));
        list.add(menu("REQUEST", "Request money", "requestmoney", ""));
        synchronized (server.bank) {
            if (c.accounts.stream().anyMatch(a -> "S".equals(a.type) && "IDR".equals(a.ccy) && a.balance.signum() > 0)) {
                list.add(menu("WITHDRAWAL", "Cardless withdrawal", "withdrawal", ""));
            }
            if (c.investor != null) list.add(menu("INVESTMENT", "Investment", "", "INVESTMENTMENU"));
            list.add(menu("LIFEGOALS", "Life goals", "", "LIFEGOALS"));
            if (c.accounts.stream().anyMatch(a -> a.balance != null && a.balance.signum() > 0)) {
                list.add(menu("REFERRAL", "Refer a friend", "", "REFERAFRIEND"));
            }
            if (c.points >= MILES_POINTS_STEP) {
                for (Map.Entry<String, String> p : new java.util.TreeMap<>(MILES_PROGRAMMES).entrySet()) {
                    JsonObject miles = menu(p.getKey(), p.getValue(), "travelmiles", "");
                    miles.addProperty("referenceNumber", "M" + c.cif.replaceAll("\\D", ""));
                    miles.addProperty("value", p.getKey());
                    list.add(miles);
                }
            }
        }
        list.add(menu("PROMO", "Promotions", "promo", ""));
        return list;
    }

    static JsonObject menu(String id, String title, String actionCode, String journey) {
        JsonObject menu = new JsonObject();
        menu.addProperty("id", id);
        menu.addProperty("title", title);
        menu.addProperty("actionCode", actionCode);
        menu.addProperty("journey", journey);
        return menu;
    }

    /**
     * A new customer's tasks, from what the bank still waits for: a debit card to activate, an
     * account without its first deposit, a current account's beneficial owner documents, the
     * investor registration's missing sections.
     */
    private JsonObject taskList(Bank.Customer c) {
        JsonArray tasks = new JsonArray();
        synchronized (server.bank) {
            for (Bank.Card card : c.cards) {
                if ("DEBIT".equals(card.type) && "INACTIVE".equals(card.status)) {
                    tasks.add(task("Activate your debit card", "Card ending " + card.cardNo.substring(card.cardNo.length() - 4), "NTB_CARD_ACTIVATION", card.cardNo));
                    break;
                }
            }
            if (c.accounts.stream().anyMatch(a -> !"T".equals(a.type) && a.balance.signum() == 0)) {
                tasks.add(task("Make your first deposit", "Fund your new account", "FIRST_DEPOSIT", ""));
            }
            if (c.accounts.stream().anyMatch(a -> "D".equals(a.type))) {
                Set<String> sent = boDocuments.getOrDefault(c.userId, Set.of());
                for (String type : BO_DOCUMENTS) {
                    if (!sent.contains(type)) tasks.add(task("Beneficial owner's " + type, "Send a photo of the beneficial owner's " + type, "UPLOAD_BO_" + type, boReference(c)));
                }
            }
        }
        if (!investOps.missingSections(c).isEmpty()) {
            tasks.add(task("Become an investor", "Still to give: " + String.join(", ", investOps.missingSections(c)), "UPLOAD_NTI", "NTI" + c.cif));
        }
        JsonObject o = new JsonObject();
        o.addProperty("isNeedTrackNtbEvent", false);
        o.addProperty("isNeedTrackFirstDepositEvent", false);
        o.add("task", tasks);
        return o;
    }

    private static JsonObject task(String title, String description, String journey, String reference) {
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("description", description);
        t.addProperty("journey", journey);
        t.addProperty("referenceNumber", reference);
        t.addProperty("isAvailable", true);
        t.addProperty("isCompleted", false);
        return t;
    }

    static String boReference(Bank.Customer c) {
        return "BO" + c.cif;
    }

    /** The e-wallets the bank tops up (its e-wallet billers), each linked to the customer's phone number or waiting to be. */
    private JsonObject eWalletList(Bank.Customer c) {
        JsonArray list = new JsonArray();
        Map<String, String> linked = eWallets.getOrDefault(c.userId, Map.of());
        for (Bank.Biller b : server.bank.billers) {
            if (!"EWALLET".equals(b.type)) continue;
            JsonObject w = new JsonObject();
            w.addProperty("id", b.code);
            w.addProperty("title", b.name);
            w.addProperty("referenceNumber", c.phone);
            w.addProperty("accountId", c.defaultAccount);
            w.addProperty("connectedDate", linked.getOrDefault(b.code, ""));
            w.addProperty("status", linked.containsKey(b.code) ? "ENABLED" : "EXPIRED");
            list.add(w);
        }
        JsonObject o = new JsonObject();
        o.add("ewallets", list);
        return o;
    }

    /** The dashboard's menus: a payment and a purchase section (e-wallet top-ups with the purchases), one menu for each biller category. */
    private JsonArray menuSections() {
        JsonArray sections = new JsonArray();
        for (String type : new String[]{"PAYMENT", "PURCHASE"}) {
            JsonArray menus = new JsonArray();
            Set<String> categories = new java.util.LinkedHashSet<>();
            for (Bank.Biller b : server.bank.billers) if (type.equals(b.type) || type.equals("PURCHASE") && "EWALLET".equals(b.type)) categories.add(b.category);
            for (String category : categories) {
                JsonObject menu = new JsonObject();
                menu.addProperty("id", category);
                menu.addProperty("title", category);
                menu.addProperty("type", type);
                menu.addProperty("journey", "BILLERMENU");
                menus.add(menu);
            }
            JsonObject section = new JsonObject();
            section.addProperty("id", type);
            section.addProperty("title", type.charAt(0) + type.substring(1).toLowerCase());
            section.add("menus", menus);
            sections.add(section);
        }
        return sections;
    }

    /** The billers of one category (every biller when none is named), as menus that open their payment. */
    private JsonArray billers(String category) {
        JsonArray list = new JsonArray();
        for (Bank.Biller b : server.bank.billers) {
            if (!category.isEmpty() && !b.category.equals(category)) continue;
            JsonObject menu = new JsonObject();
            menu.addProperty("id", b.code);
            menu.addProperty("title", b.name);
            menu.addProperty("type", b.type);
            menu.addProperty("actionCode", b.code);
            menu.addProperty("journey", "BILLERFORM");
            list.add(menu);
        }
        return list;
    }

    /** The customer's debit card that waits for activation. */
    private JsonObject ntbCard(Bank.Customer c) {
        Bank.Card card = inactiveDebitCard(c, null);
        JsonObject o = new JsonObject();
        o.addProperty("pan", card.cardNo);
        o.addProperty("cardActivationType", "NTB");
        return o;
    }

    /** Activates the card once the expiry date the customer read off it matches. */
    private JsonObject activateNtbCard(Bank.Customer c, String pan, String expiry) {
        synchronized (server.bank) {
            Bank.Card card = inactiveDebitCard(c, pan);
            if (!card.expiry.equals(expiry)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The expiry date doesn't match the card");
            card.status = "ACTIVE";
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", "Card activated");
        o.addProperty("message", "Your debit card ending " + pan.substring(pan.length() - 4) + " is ready to use.");
        return o;
    }

    private static Bank.Card inactiveDebitCard(Bank.Customer c, String pan) {
        for (Bank.Card card : c.cards) {
            if ("DEBIT".equals(card.type) && "INACTIVE".equals(card.status) && (pan == null || card.cardNo.equals(pan))) return card;
        }
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No card is waiting for activation");
    }

    /** Takes a document's photo (kept for the beneficial owner task [reference] names); an ID card's details are those the bank holds for the customer. */
    private JsonObject uploadDocument(Bank.Customer c, String reference, String type, String image) {
        if (image.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The photo is missing");
        if (reference.equals(boReference(c))) boDocuments.computeIfAbsent(c.userId, k -> ConcurrentHashMap.newKeySet()).add(type);
        JsonObject o = new JsonObject();
        if ("KTP".equals(type)) {
            o.addProperty("name", c.name);
            o.addProperty("address", c.address);
            o.addProperty("nik", c.nik);
        }
        return o;
    }

    private JsonObject confirmKtp(Bank.Customer c, String nik) {
        if (!nik.equals(c.nik)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The ID number doesn't match our records");
        return new JsonObject();
    }

    /** The verification of the customer's gold savings: the documents still to give, the office chosen. */
    private JsonObject goldVerification(Bank.Customer c) {
        Set<String> given = goldDocuments.getOrDefault(c.userId, Set.of());
        JsonArray documents = new JsonArray();
        for (String type : new String[]{"EKTP", "RSKTP"}) {
            if (given.contains(type)) continue;
            JsonObject d = new JsonObject();
            d.addProperty("docType", type);
            d.addProperty("urlPath", "");
            documents.add(d);
        }
        JsonObject o = new JsonObject();
        o.addProperty("referenceNumber", "GV" + c.cif);
        o.add("documents", documents);
        o.add("branch", goldOffices.getOrDefault(c.userId, new JsonObject()));
        return o;
    }

    private JsonObject verifyGoldDocument(Bank.Customer c, String type, String image) {
        if (image.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The photo is missing");
        if (!type.equals("EKTP") && !type.equals("RSKTP")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown document " + type);
        goldDocuments.computeIfAbsent(c.userId, k -> ConcurrentHashMap.newKeySet()).add(type);
        return new JsonObject();
    }

    private JsonObject selectGoldOffice(Bank.Customer c, JsonObject office) {
        if (office == null || string(office, "outletName").isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No office chosen");
        goldOffices.put(c.userId, office);
        return new JsonObject();
    }

    /** The account a cardless withdrawal comes from (the one asked for, else the customer's first rupiah account) and the amounts ATMs pay out. */
    private JsonObject withdrawalOptions(Bank.Customer c, String accountNo) {
        String from = accountNo;
        if (from.isEmpty()) {
            for (Bank.Account a : c.accounts) if ("IDR".equals(a.ccy) && "S".equals(a.type)) { from = a.accountNo; break; }
        }
        JsonArray amounts = new JsonArray();
        for (int amount : WITHDRAWAL_AMOUNTS) {
            JsonObject o = new JsonObject();
            o.addProperty("code", String.valueOf(amount));
            o.addProperty("value", String.format("IDR %,d", amount).replace(',', '.'));
            amounts.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("accountNo", from);
        o.add("amounts", amounts);
        return o;
    }

    /** Takes the amount off the account and hands out the token and code an ATM pays it against. */
    private JsonObject withdrawalToken(Bank.Customer c, String accountNo, BigDecimal amount, String otp) {
        if (!otp.matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "The transaction PIN wasn't confirmed");
        String reference = server.bank.withdraw(c, accountNo, amount, "CARDLESS WITHDRAWAL");
        JsonObject amountParameter = new JsonObject();
        amountParameter.addProperty("code", amount.toPlainString());
        JsonObject withdrawal = new JsonObject();
        withdrawal.add("amount", amountParameter);
        withdrawal.addProperty("transactionId", reference);
        withdrawal.addProperty("tokenCard", Wire.digits(16));
        withdrawal.addProperty("withdrawalOtp", Wire.digits(6));
        withdrawal.addProperty("transactionDate", Bank.now());
        withdrawal.addProperty("status", "ACTIVE");
        JsonObject o = new JsonObject();
        o.addProperty("titleSuccess", "Withdrawal token ready");
        o.add("withdrawalData", withdrawal);
        return o;
    }

    /** The customer's gold savings account (its grams held) and the price the bank buys gold back at today. */
    private JsonObject goldDashboard(Bank.Customer c) {
        BigDecimal grams = goldGrams.getOrDefault(c.userId, BigDecimal.ZERO);
        JsonObject balance = new JsonObject();
        balance.addProperty("accountCcy", "XAU");
        balance.addProperty("balance", grams);
        JsonArray balances = new JsonArray();
        balances.add(balance);
        JsonObject account = new JsonObject();
        account.add("accountBalances", balances);
        account.addProperty("accountName", c.name);
        account.addProperty("accountNo", "9" + c.cif);
        account.addProperty("productName", "Tabungan Emas");
        account.addProperty("cif", c.cif);
        JsonObject sell = new JsonObject();
        sell.addProperty("baseDate", java.time.LocalDate.now().toString());
        sell.addProperty("price", GOLD_BUYBACK.toPlainString());
        JsonObject o = new JsonObject();
        o.add("account", account);
        o.add("goldSell", sell);
        return o;
    }

    /**
     * The day's gold price for buying (the bank's selling price) or selling (its buyback price),
     * and the amounts a customer may trade: from a hundredth of a gram up to 50,000,000 when
     * buying, up to the gold held when selling.
     */
    private JsonObject goldTransactionVerify(Bank.Customer c, String type) {
        boolean buy = "BUY".equals(type);
        if (!buy && !"SELL".equals(type)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown gold transaction " + type);
        BigDecimal price = buy ? GOLD_SELL : GOLD_BUYBACK;
        BigDecimal grams = goldGrams.getOrDefault(c.userId, BigDecimal.ZERO);
        if (!buy && grams.signum() == 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You hold no gold to sell");
        BigDecimal minimumGram = new BigDecimal("0.01");
        BigDecimal maximum = buy ? GOLD_BUY_MAXIMUM : grams.multiply(price).setScale(0, java.math.RoundingMode.DOWN);
        JsonObject gold = new JsonObject();
        gold.addProperty("price", price.toPlainString());
        gold.addProperty("baseDate", java.time.LocalDate.now().toString());
        JsonObject o = new JsonObject();
        o.addProperty("status", "VERIFICATION");
        o.addProperty("referenceNumber", "GT" + Wire.digits(10));
        o.add("gold", gold);
        o.addProperty("minimumTransaction", minimumGram.multiply(price).setScale(0, java.math.RoundingMode.UP).toPlainString());
        o.addProperty("maximumTransaction", maximum.toPlainString());
        o.addProperty("minimumGram", minimumGram.toPlainString());
        o.addProperty("maximumGram", buy ? maximum.divide(price, 4, java.math.RoundingMode.DOWN).toPlainString() : grams.toPlainString());
        o.addProperty("balanceGram", grams.toPlainString());
        o.addProperty("balanceAmount", grams.multiply(GOLD_BUYBACK).setScale(0, java.math.RoundingMode.DOWN).toPlainString());
        o.addProperty("isUserRegistered", true);
        return o;
    }

    /**
     * The gold price over the last week, month or year (one line a day, a week or a month, newest
     * first): today's price moved back by half a percent a step.
     */
    private JsonObject goldPriceHistory(String period) {
        java.time.temporal.ChronoUnit step;
        int count;
        switch (period) {
            case "week": step = java.time.temporal.ChronoUnit.DAYS; count = 7; break;
            case "month": step = java.time.temporal.ChronoUnit.WEEKS; count = 5; break;
            case "year": step = java.time.temporal.ChronoUnit.MONTHS; count = 12; break;
            default: throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown period " + period);
        }
        JsonArray list = new JsonArray();
        java.time.LocalDate today = java.time.LocalDate.now();
        BigDecimal factor = BigDecimal.ONE;
        for (int i = 0; i < count; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("date", today.minus(i, step).toString());
            o.addProperty("buyPrice", GOLD_SELL.multiply(factor).setScale(0, java.math.RoundingMode.HALF_UP));
            o.addProperty("sellPrice", GOLD_BUYBACK.multiply(factor).setScale(0, java.math.RoundingMode.HALF_UP));
            list.add(o);
            factor = factor.multiply(new BigDecimal("0.995"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("date", today.toString());
        o.add("prices", list);
        return o;
    }

    /** The customer's accounts that hold nothing yet: each waits for its first deposit. */
    private JsonArray firstDepositAccounts(Bank.Customer c) {
        JsonArray list = new JsonArray();
        synchronized (server.bank) {
            for (Bank.Account a : c.accounts) {
                if (a.balance.signum() != 0) continue;
                JsonObject menu = new JsonObject();
                menu.addProperty("id", a.accountNo);
                menu.addProperty("title", a.productName);
                menu.addProperty("description", a.accountNo);
                menu.addProperty("referenceNumber", a.accountNo);
                list.add(menu);
            }
        }
        return list;
    }

    /** Where another bank's customer transfers the first deposit: the bank's code and the account itself. */
    private JsonObject firstDeposit(Bank.Customer c, String accountNo) {
        Bank.Account a = server.bank.ownAccount(c, accountNo);
        JsonObject o = new JsonObject();
        o.addProperty("bankCode", server.bank.bankCode);
        o.addProperty("accountNo", a.accountNo);
        o.addProperty("accountName", c.name);
        o.addProperty("minimumAmount", FIRST_DEPOSIT_MINIMUM);
        return o;
    }

    private static JsonObject kycBranch() {
        JsonObject o = new JsonObject();
        o.addProperty("ktp", "Your e-KTP, the original");
        o.addProperty("npwp", "Your NPWP card, if you have one");
        o.addProperty("operationalTime", "Monday to Friday, 08:00 to 15:00");
        return o;
    }

    static Bank.Customer loggedIn(Bank.Customer session) {
        if (session == null) throw new Bank.Refused(Bank.Refusal.SESSION_EXPIRED, "Your session has ended, please log in again");
        return session;
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static BigDecimal decimal(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
    }
}
