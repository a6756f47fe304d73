// Part of the stand-in server (see StubServer): the bank's side of cardless withdrawal (the
// CardManagement.CardlessWithdrawal* REST calls of com.brivevex.app.cardlesswithdrawal). Requests
// are signed like the REST service's and carry {message: "|"-joined fields, lang}; replies are
// {status, errorCode, errorDesc, responseObject: {status "SUCCESS", successResult (JSON text),
// aid, listamount}}. A customer activates it on one own account (which gets a tokenized card);
// a withdrawal is confirmed with the token (a verified one-time password) when its balance is
// checked, then paid out to the ATM whose transaction number the app scanned, within a daily limit.
package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class CardlessApi implements HttpHandler {

    /** ATM identifier (AID) the app registers for the contactless hand-over. */
    static final String AID = "F04F4E454D4F4201";
    static final BigDecimal DAILY_LIMIT = new BigDecimal("5000000");
    /** Fixed amounts: the first is also the smallest and the step, "XXXXXX" is "other amount". */
    static final String[] AMOUNTS = {"100000", "200000", "300000", "500000", "1000000", "1500000", "XXXXXX"};
    static final String INSUFFICIENT_BALANCE = "13917";

    private static final class Link {
        String tokenizedCard = "", accountNo = "";
        BigDecimal withdrawnToday = BigDecimal.ZERO, authorised;
    }

    private final StubServer server;
    private final Map<String, Link> links = new HashMap<>();

    CardlessApi(StubServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String text = new String(Wire.body(ex), StandardCharsets.UTF_8);
        JsonObject reply;
        try {
            RestApi.Session session = server.rest.authenticate(ex, text);
            if (session == null) throw new Bank.Refused(Bank.Refusal.SESSION_EXPIRED, "Your session has ended, please log in again");
            JsonObject body = JsonParser.parseString(text).getAsJsonObject();
            String[] fields = (body.has("message") ? body.get("message").getAsString() : "").split("\\|", -1);
            synchronized (server.bank) {
                reply = call(path.substring(path.lastIndexOf('/') + 1), fields, session.customer);
            }
        } catch (SecurityException forged) {
            Wire.send(ex, 403, "text/plain", forged.getMessage());
            return;
        } catch (Bank.Refused r) {
            reply = RestApi.envelope(RestApi.code(r.reason), r.getMessage(), RestApi.obj("status", "FAILED"));
        } catch (RuntimeException bad) {
            reply = RestApi.envelope("99", "Bad request: " + bad, RestApi.obj("status", "FAILED"));
        }
        Wire.send(ex, 200, "application/json; charset=utf-8", reply.toString());
    }

    private JsonObject call(String name, String[] f, Bank.Customer c) {
        Link link = links.computeIfAbsent(c.cif, k -> new Link());
        switch (name) {
            case "CardlessWithdrawalInquiryAccount": {
                own(c, f[0]);
                JsonArray amounts = new JsonArray();
                for (String a : AMOUNTS) amounts.add(a);
                JsonObject o = success(RestApi.obj("TokenizedCard", link.tokenizedCard, "AccountNumber", link.accountNo,
                        "CurrentLimit", DAILY_LIMIT.toPlainString(), "DailyLimit", DAILY_LIMIT.toPlainString(),
                        "AvailableLimit", DAILY_LIMIT.subtract(link.withdrawnToday).toPlainString()));
                o.getAsJsonObject("responseObject").addProperty("aid", AID);
                o.getAsJsonObject("responseObject").add("listamount", amounts);
                return o;
            }
            case "CardlessWithdrawalActivation": // accountNo|cif|accountType
            case "CardlessWithdrawalAccountMaintenance": { // accountNo|tokenizedCard|cif|accountType
                boolean activation = name.endsWith("Activation");
                own(c, activation ? f[1] : f[2]);
                if (!activation && !link.tokenizedCard.equals(f[1])) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Cardless withdrawal is not active");
                if (f[0].equals(link.accountNo)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "This account is already used for cardless withdrawal");
                server.bank.ownAccount(c, f[0]);
                link.accountNo = f[0];
                if (activation) link.tokenizedCard = Wire.digits(16);
                return success(RestApi.obj("tokenizedCard", link.tokenizedCard));
            }
            case "CardlessWithdrawalCheckBalance": { // accountNo|amount
                BigDecimal amount = Bank.amount(f[1].replaceAll("[^0-9]", ""));
                if (!server.rest.consumeVerifiedOtp(c)) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Confirm the withdrawal with your token first");
                checkAmount(link, amount);
                Bank.Account account = server.bank.ownAccount(c, f[0]);
                if (account.balance.compareTo(amount) < 0) {
                    JsonObject o = RestApi.envelope(INSUFFICIENT_BALANCE, "Your balance is not enough. Balance:",
                            RestApi.obj("status", "FAILED", "successResult", RestApi.obj("balance", account.balance.toPlainString()).toString()));
                    return o;
                }
                link.authorised = amount;
                return success(RestApi.obj("balance", account.balance.toPlainString()));
            }
            case "CardlessWithdrawalTransaction": { // amount|tokenizedCard|ATM transaction number
                BigDecimal amount = Bank.amount(f[0].replaceAll("[^0-9]", ""));
                if (link.tokenizedCard.isEmpty() || !link.tokenizedCard.equals(f[1])) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Cardless withdrawal is not active");
                if (link.authorised == null || link.authorised.compareTo(amount) != 0)
                    throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Confirm the withdrawal with your token first");
                if (f.length < 3 || !luhn(f[2])) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown ATM transaction");
                checkAmount(link, amount);
                String ref = server.bank.withdraw(c, link.accountNo, amount, "CARDLESS WITHDRAWAL ATM " + f[2]);
                link.authorised = null;
                link.withdrawnToday = link.withdrawnToday.add(amount);
                return success(RestApi.obj("reference", ref, "amount", amount.toPlainString()));
            }
            default:
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such service: " + name);
        }
    }

    private static void own(Bank.Customer c, String cif) {
        if (!c.cif.equals(cif)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The request does not belong to this user");
    }

    private static void checkAmount(Link link, BigDecimal amount) {
        BigDecimal step = new BigDecimal(AMOUNTS[0]);
        if (amount.compareTo(step) < 0 || amount.remainder(step).signum() != 0)
            throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "The amount must be a multiple of " + AMOUNTS[0]);
        if (link.withdrawnToday.add(amount).compareTo(DAILY_LIMIT) > 0)
            throw new Bank.Refused(Bank.Refusal.OVER_LIMIT, "The amount is over your daily cardless withdrawal limit");
    }

    private static JsonObject success(JsonObject result) {
        return RestApi.envelope("000000", "Success", RestApi.obj("status", "SUCCESS", "successResult", result.toString()));
    }

    /** The ATM's transaction number carries a Luhn check digit. */
    static boolean luhn(String number) {
        if (!number.matches("[0-9]{8,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }
}
