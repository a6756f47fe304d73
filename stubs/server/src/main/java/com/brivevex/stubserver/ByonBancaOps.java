package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * byon's insurance (bancassurance) operations under /byon/bancassurance/, for the logged-in
 * customer: the bank's insurance products with their packages, the premium of a cover (an
 * inquiry, kept as a pending purchase, or the pending purchase priced again for an account), the
 * check that an account can pay it, and its payment with the PIN's one-time code (from the
 * purchase summary), which debits the premium from the customer's account and issues the policy.
 */
final class ByonBancaOps {

    /** The products: code, title, category, the monthly premium of each package (code, title, premium), the web page of one sold online. */
    private static final String[][] PRODUCTS = {
            {"LS01", "Life Smart", "LIFE", "LSS:Silver, life cover 250,000,000:300000;LSG:Gold, life cover 500,000,000:500000", ""},
            {"HP01", "Home Partner", "GENERAL", "", ""},
            {"EPL01", "Eazy ProLife", "LIFE", "EPL:Eazy ProLife, life cover 100,000,000:250000", ""},
            {"EH01", "Eazy Health", "HEALTH", "", "/byon/web/eazyhealth"},
    };
    /** Home Partner's yearly premium: this share of the building's insured value. */
    private static final BigDecimal HOME_RATE = new BigDecimal("0.0005");

    private final StubServer server;
    /** The purchases an inquiry priced, by their id: the customer, the product and the premium. */
    private final Map<String, Object[]> pending = new ConcurrentHashMap<>();

    ByonBancaOps(StubServer server) {
        this.server = server;
    }

    static boolean handles(String op) {
        return op.startsWith("bancassurance/");
    }

    JsonElement route(String op, JsonObject request, Bank.Customer c) {
        switch (op) {
            case "bancassurance/product/list":
                return products();
            case "bancassurance/product/detail":
                return detail(product(string(request, "productCode")));
            case "bancassurance/package/list":
                return packages(product(string(request, "productCode")));
            case "bancassurance/inquiry":
                return request.has("transactionId") ? priced(c, request) : inquiry(c, request);
            case "bancassurance/validate":
                synchronized (server.bank) {
                    server.bank.checkFunds(server.bank.ownAccount(c, string(request, "accountNo")), premium(request));
                }
                return new JsonObject();
            case "bancassurance/pay":
                if (!string(request, "otp").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Enter your PIN");
                Object[] purchase = purchase(c, request);
                JsonObject paid = buy(c, (String[]) purchase[1], (BigDecimal) purchase[2], string(request, "accountNo"));
                pending.remove(string(request, "transactionId"));
                return paid;
            default:
                throw new IllegalArgumentException("No operation " + op);
        }
    }

    private static String string(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
    }

    private static String[] product(String code) {
        for (String[] p : PRODUCTS) if (p[0].equals(code)) return p;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown insurance product " + code);
    }

    private JsonObject products() {
        JsonArray list = new JsonArray();
        for (String[] p : PRODUCTS) {
            JsonObject o = new JsonObject();
            o.addProperty("categoryId", p[2]);
            o.addProperty("id", p[0]);
            o.addProperty("title", p[1]);
            o.addProperty("subtitle", p[2]);
            o.addProperty("productCode", p[0]);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("products", list);
        return o;
    }

    private JsonObject detail(String[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p[0]);
        o.addProperty("title", p[1]);
        o.addProperty("category", p[2]);
        o.addProperty("description", p[3].isEmpty() ? p[1] + " protection" : p[1] + " from " + premiums(p)[0][2] + " a month");
        o.addProperty("url", p[4].isEmpty() ? "" : server.url() + p[4]);
        return o;
    }

    private static String[][] premiums(String[] p) {
        if (p[3].isEmpty()) return new String[0][];
        String[] packages = p[3].split(";");
        String[][] all = new String[packages.length][];
        for (int i = 0; i < packages.length; i++) all[i] = packages[i].split(":");
        return all;
    }

    private static JsonObject packages(String[] p) {
        JsonArray list = new JsonArray();
        for (String[] k : premiums(p)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", k[0]);
            o.addProperty("title", k[1]);
            JsonArray lines = new JsonArray();
            lines.add(k[2] + " a month");
            o.add("descriptions", lines);
            o.addProperty("coverDuration", 12);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("packages", list);
        return o;
    }

    /**
     * The premium of the request's cover: the chosen package's, Home Partner's share of the
     * insured value, or (a priced amount only) the request's amount.
     */
    private static BigDecimal premium(JsonObject request) {
        if (request.has("amount")) return Bank.amount(string(request, "amount"));
        String[] p = product(string(request, "productCode"));
        if ("HP01".equals(p[0])) {
            return Bank.amount(string(request, "insuredAmount")).multiply(HOME_RATE).setScale(0, RoundingMode.HALF_UP);
        }
        String chosen = string(request, "packageId");
        String[][] all = premiums(p);
        for (String[] k : all) if (k[0].equals(chosen) || chosen.isEmpty() && all.length == 1) return new BigDecimal(k[2]);
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a package of " + p[1]);
    }

    private JsonObject inquiry(Bank.Customer c, JsonObject request) {
        String[] p = product(string(request, "productCode"));
        BigDecimal premium = premium(request);
        String id = server.bank.reference();
        pending.put(id, new Object[]{c, p, premium});
        return summary(p, premium, id, "");
    }

    /** The pending purchase [request] names, of its product, for the customer. */
    private Object[] purchase(Bank.Customer c, JsonObject request) {
        Object[] purchase = pending.get(string(request, "transactionId"));
        if (purchase == null || purchase[0] != c || !((String[]) purchase[1])[0].equals(string(request, "productCode"))) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such purchase");
        }
        return purchase;
    }

    /** A priced purchase as the account [request] names would pay it: refused when the account can't. */
    private JsonObject priced(Bank.Customer c, JsonObject request) {
        Object[] purchase = purchase(c, request);
        synchronized (server.bank) {
            server.bank.checkFunds(server.bank.ownAccount(c, string(request, "accountNo")), (BigDecimal) purchase[2]);
        }
        return summary((String[]) purchase[1], (BigDecimal) purchase[2], string(request, "transactionId"), "");
    }

    /**
     * The premium paid from the account and the policy issued (held with the customer's
     * policies): its summary, which is also the purchase's receipt.
     */
    private JsonObject buy(Bank.Customer c, String[] p, BigDecimal premium, String accountNo) {
        String ref = server.bank.debit(c, accountNo, premium, "INSURANCE PREMIUM " + p[1].toUpperCase());
        String policyNo = p[0] + ref.replaceAll("\\D", "");
        if (c.investor != null) {
            Wealth.Policy policy = new Wealth.Policy();
            policy.policyNo = policyNo;
            policy.product = p[0];
            policy.category = p[0];
            policy.name = p[1];
            policy.start = java.time.LocalDate.now().toString();
            policy.end = java.time.LocalDate.now().plusYears(1).toString();
            policy.premium = premium;
            policy.paid = premium;
            policy.cashValue = BigDecimal.ZERO;
            policy.sumInsured = BigDecimal.ZERO;
            synchronized (server.bank) {
                c.investor.policies.add(policy);
            }
        }
        JsonObject o = summary(p, premium, "", policyNo);
        JsonObject source = new JsonObject();
        source.addProperty("accountNo", accountNo);
        JsonObject insured = new JsonObject();
        insured.addProperty("accountNo", policyNo);
        insured.addProperty("accountName", p[1]);
        JsonObject result = new JsonObject();
        result.addProperty("transactionStatus", "SUCCESS");
        result.addProperty("transactionId", ref);
        result.addProperty("transactionTitle", p[1]);
        result.addProperty("transactionAmount", premium);
        result.addProperty("transactionCcy", "IDR");
        result.addProperty("transactionDate", Bank.now());
        result.add("recipients", insured);
        JsonArray list = new JsonArray();
        list.add(result);
        o.add("sourceOfFund", source);
        o.add("listTransaction", list);
        return o;
    }

    private static JsonObject summary(String[] p, BigDecimal premium, String pendingId, String policyNo) {
        JsonObject premi = new JsonObject();
        premi.addProperty("premiAmount", premium);
        premi.addProperty("premiUnit", "MONTH");
        premi.addProperty("planCode", p[0]);
        premi.addProperty("totalAmount", premium);
        JsonObject o = new JsonObject();
        o.add("premi", premi);
        o.addProperty("totalAmount", premium);
        o.addProperty("category", p[1]);
        o.addProperty("onlineSessionId", pendingId);
        o.addProperty("spajNumber", policyNo);
        return o;
    }
}
