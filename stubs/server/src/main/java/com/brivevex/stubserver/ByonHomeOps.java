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
 * customer's own transactions as messages), the forex rates, the QR that requests money into an
 * account. Each answer is computed from the request and the seeded bank.
 */
final class ByonHomeOps {

    static final int INBOX_PAGE_SIZE = 10;
    static final String TRANSACTION = "TRANSACTION";

    private final StubServer server;
    /** The messages each customer has opened, by message id. */
    private final Map<String, Set<String>> read = new ConcurrentHashMap<>();

    ByonHomeOps(StubServer server) {
        this.server = server;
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
            case "forex/rates":
                return forexRates();
            case "qris/generate":
                return qrisGenerate(loggedIn(c), string(request, "accountNo"), decimal(request, "amount"));
            default:
                return null;
        }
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
     * A QRIS payload (EMV tags, CRC-16 last) that pays into the customer's account: static when no
     * amount is asked for, dynamic with the amount otherwise.
     */
    private JsonObject qrisGenerate(Bank.Customer c, String accountNo, BigDecimal amount) {
        Bank.Account a = c.account(accountNo);
        if (a == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown account " + accountNo);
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
        o.addProperty("encodedQrcode", qr.toString());
        o.addProperty("minimumAmount", 1);
        o.addProperty("maximumAmount", server.bank.transferLimit);
        return o;
    }

    private static String tag(String id, String value) {
        return id + String.format("%02d", value.length()) + value;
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
