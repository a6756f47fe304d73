package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The Kotlin app's finance operations on the logged-in customer's credit card: the tenors of a
 * cash disbursement and the disbursement itself (onto one of the customer's accounts), and
 * converting card transactions into installments; all computed from the request and the card.
 */
final class ByonFinanceOps {

    private static final int[] TENORS = {3, 6, 12};
    private static final BigDecimal MONTHLY_RATE = new BigDecimal("0.99");
    private static final BigDecimal DISBURSEMENT_FEE = new BigDecimal("50000");
    private static final BigDecimal CONVERSION_FEE = new BigDecimal("15000");
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private final StubServer server;

    ByonFinanceOps(StubServer server) {
        this.server = server;
    }

    static boolean handles(String op) {
        return op.startsWith("card/credit/disbursement/") || op.startsWith("card/credit/installment/");
    }

    JsonElement route(String op, JsonObject request, Bank.Customer customer) {
        switch (op) {
            case "card/credit/disbursement/tenor":
                return tenors(request, customer);
            case "card/credit/disbursement/acknowledge":
                return disburse(request, customer);
            case "card/credit/installment/acknowledge":
                return convert(request, customer);
            default:
                throw new IllegalArgumentException("No operation " + op);
        }
    }

    /** The tenors for disbursing the requested amount, each with its monthly installment. */
    private JsonObject tenors(JsonObject request, Bank.Customer customer) {
        BigDecimal amount = decimal(request, "disbursedAmount");
        synchronized (server.bank) {
            Bank.Card card = card(customer, string(request, "cardNumber"));
            checkAmount(card, amount);
            JsonArray list = new JsonArray();
            for (int tenor : TENORS) list.add(installment(card.cardNo, "Cash disbursement", amount, tenor, DISBURSEMENT_FEE));
            JsonObject o = new JsonObject();
            o.add("listTenor", list);
            return o;
        }
    }

    /** Disburses the amount onto the customer's account: the card owes it (and the fee), the account has it. */
    private JsonObject disburse(JsonObject request, Bank.Customer customer) {
        if (!string(request, "responseCodeOTP").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Enter your PIN");
        if (!request.has("tacId") || request.getAsJsonArray("tacId").size() == 0) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Agree to the terms first");
        }
        BigDecimal amount = decimal(request, "disbursedAmount");
        int tenor = request.getAsJsonObject("tenor").get("tenor").getAsInt();
        JsonObject result = new JsonObject();
        JsonObject to = new JsonObject();
        synchronized (server.bank) {
            Bank.Card card = card(customer, string(request, "cardNumber"));
            checkAmount(card, amount);
            Bank.Account account = customer.account(string(request.getAsJsonObject("account"), "accountNo"));
            if (account == null) throw new Bank.Refused(Bank.Refusal.NOT_OWN_ACCOUNT, "Choose one of your accounts");
            card.outstanding = card.outstanding.add(amount).add(DISBURSEMENT_FEE);
            account.balance = account.balance.add(amount);
            to.addProperty("accountNo", account.accountNo);
            to.addProperty("accountName", account.productName);
            JsonObject plan = installment(card.cardNo, "", amount, tenor, DISBURSEMENT_FEE);
            result.addProperty("transactionStatusSubtitle", tenor + " monthly installments of IDR "
                    + plan.get("installmentBalance").getAsBigDecimal().toPlainString());
        }
        result.addProperty("transactionStatus", "SUCCESS");
        result.addProperty("transactionTitle", "Cash disbursement");
        result.addProperty("transactionAmount", amount);
        result.addProperty("transactionCcy", "IDR");
        result.add("recipients", to);
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject source = new JsonObject();
        source.addProperty("accountNo", string(request, "cardNumber"));
        JsonObject o = new JsonObject();
        o.add("sourceOfFund", source);
        o.add("listTransaction", list);
        return o;
    }

    /** Takes the transactions for conversion, each at its tenor; the card is charged the conversion fee of each. */
    private JsonObject convert(JsonObject request, Bank.Customer customer) {
        if (!string(request, "responseCodeOTP").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Enter your PIN");
        JsonArray transactions = request.has("transactionDetails") ? request.getAsJsonArray("transactionDetails") : new JsonArray();
        if (transactions.size() == 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a transaction");
        int longest = 0;
        synchronized (server.bank) {
            Bank.Card card = null;
            for (JsonElement e : transactions) {
                JsonObject plan = e.getAsJsonObject().getAsJsonObject("selectedIPP");
                if (plan == null || plan.get("tenor").getAsInt() <= 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a tenor");
                longest = Math.max(longest, plan.get("tenor").getAsInt());
                card = card(customer, string(plan, "cardNumber"));
            }
            card.outstanding = card.outstanding.add(CONVERSION_FEE.multiply(new BigDecimal(transactions.size())));
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "IPP001");
        o.addProperty("title", "Installment request received");
        o.addProperty("message", transactions.size() + " transaction(s) will be billed in installments of up to "
                + longest + " months from your next statement.");
        return o;
    }

    private static JsonObject installment(String cardNo, String program, BigDecimal amount, int tenor, BigDecimal fee) {
        BigDecimal interest = amount.multiply(MONTHLY_RATE).divide(HUNDRED, 0, RoundingMode.HALF_UP);
        JsonObject o = new JsonObject();
        o.addProperty("cardNumber", cardNo);
        o.addProperty("programName", program);
        o.addProperty("tenor", tenor);
        o.addProperty("interest", MONTHLY_RATE);
        o.addProperty("interestAmount", interest.multiply(new BigDecimal(tenor)));
        o.addProperty("adminFee", fee);
        o.addProperty("installmentBalance", amount.divide(new BigDecimal(tenor), 0, RoundingMode.HALF_UP).add(interest));
        return o;
    }

    /** The amount must be positive and within what the card still has. */
    private static void checkAmount(Bank.Card card, BigDecimal amount) {
        if (amount.signum() <= 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Enter an amount");
        if (amount.compareTo(card.limit.subtract(card.outstanding)) > 0) {
            throw new Bank.Refused(Bank.Refusal.OVER_LIMIT, "The amount is over the card's available credit");
        }
    }

    private static Bank.Card card(Bank.Customer customer, String cardNo) {
        for (Bank.Card c : customer.cards) if ("CREDIT".equals(c.type) && c.cardNo.equals(cardNo)) return c;
        throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "Unknown credit card");
    }

    private static BigDecimal decimal(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
