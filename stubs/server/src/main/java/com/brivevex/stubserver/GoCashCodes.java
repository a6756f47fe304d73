// Part of the stand-in server (see StubServer): GoCash, money sent to a phone number (the
// MobileGoCash.* REST calls of the shell's GoCash screens). The amount leaves the sender's account
// when the send is confirmed with the token; the recipient withdraws it at an ATM with the pass
// code the bank makes and the six-digit PIN the sender chose, within 30 minutes. A code not yet
// used can be deleted, which gives the money back.
package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class GoCashCodes {

    static final String[] AMOUNTS = {"100000", "200000", "300000", "500000", "1000000"};

    static final class Code {
        String sessionId, passCode, pin, accountNo, phone, status = "ACTIVE";
        BigDecimal amount;
        final Calendar created = Calendar.getInstance();
    }

    private final StubServer server;
    private final List<Code> codes = new ArrayList<>();

    GoCashCodes(StubServer server) {
        this.server = server;
    }

    /** The accounts money may be sent from: the customer's own rupiah savings and current accounts. */
    JsonElement accounts(RestApi.Call c) {
        JsonArray list = new JsonArray();
        for (Bank.Account a : c.customer().accounts)
            if ("IDR".equals(a.ccy) && ("S".equals(a.type) || "D".equals(a.type))) list.add(RestApi.account(a));
        return RestApi.obj("listAccount", list);
    }

    /** The recipient's number (AES under the session key) must be a mobile number other than the sender's. */
    JsonElement validate(RestApi.Call c) {
        String phone = phone(c);
        String error = phone == null || !phone.matches("(\\+62|62|0)8[0-9]{7,11}") ? "The recipient's phone number is not valid"
                : normal(phone).equals(normal(c.customer().phone)) ? "You can't send GoCash to your own number" : null;
        return RestApi.obj("goCashSubmitTransactionResult", RestApi.obj("errCode", error == null ? "000" : "001", "errMsg", error == null ? "" : error));
    }

    /** Confirmed with the token: the amount leaves the account and a pass code is made for the recipient. */
    JsonElement submit(RestApi.Call c) {
        Bank.Customer cu = c.customer();
        if (!server.rest.consumeVerifiedOtp(cu)) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Confirm the sending with your token first");
        String phone = phone(c);
        String error = !java.util.Arrays.asList(AMOUNTS).contains(c.s("amount")) ? "Choose one of the amounts offered"
                : !c.s("passCode").matches("[0-9]{6}") ? "The PIN must be six digits"
                : phone == null ? "The recipient's phone number is not valid" : null;
        if (error != null) return RestApi.obj("goCashSubmitTransactionResult", RestApi.obj("errCode", "001", "errMsg", error));
        Code code = new Code();
        code.amount = new BigDecimal(c.s("amount"));
        code.accountNo = server.bank.ownAccount(cu, c.s("accountNo")).accountNo;
        server.bank.withdraw(cu, code.accountNo, code.amount, "GoCash to " + phone);
        code.sessionId = Wire.token(12);
        code.passCode = Wire.digits(6);
        code.pin = c.s("passCode");
        code.phone = phone;
        codes.add(code);
        JsonObject created = created(code);
        JsonObject value = RestApi.obj("localAccountNumber", code.accountNo, "localCIFNumber", cu.cif, "localOTP", code.passCode,
                "localSessionID", code.sessionId, "localIdAtauNomorPengirim", cu.phone, "localIdAtauNomorPenerima", phone,
                "localAmountPenarikan", code.amount.toPlainString());
        value.add("localOTPCreationDate", created);
        return RestApi.obj("goCashSubmitTransactionResult", RestApi.obj("errCode", "000", "errMsg", "",
                "result", RestApi.obj("localResultCode", "00", "localResultText", "Success", "localReturnValue", value)));
    }

    private static JsonObject created(Code code) {
        return RestApi.obj("year", code.created.get(Calendar.YEAR), "month", code.created.get(Calendar.MONTH),
                "dayOfMonth", code.created.get(Calendar.DAY_OF_MONTH), "hourOfDay", code.created.get(Calendar.HOUR_OF_DAY),
                "minute", code.created.get(Calendar.MINUTE), "second", code.created.get(Calendar.SECOND));
    }

    /** The codes sent from the listed accounts (comma-separated, the customer's own), oldest first, with their status now. */
    JsonElement history(RestApi.Call c) {
        Bank.Customer cu = c.customer();
        List<String> accounts = java.util.Arrays.asList(c.s("accountNo").split(","));
        JsonArray list = new JsonArray();
        for (Code code : codes)
            if (accounts.contains(code.accountNo) && server.bank.ownAccount(cu, code.accountNo) != null) {
                expire(cu, code);
                JsonObject row = RestApi.obj("localCIFNo", cu.cif, "localSourceChannel", "MB", "localAtmTrxStatus", code.status,
                        "localSessionId", code.sessionId, "localOTP", code.passCode, "localAccountNo", code.accountNo, "localSenderId", cu.phone,
                        "localReceiverId", code.phone, "localAmountTrx", code.amount.toPlainString());
                row.add("localCreationDate", created(code));
                list.add(row);
            }
        return RestApi.obj("goCashLoadTransactionResult", RestApi.obj("result", RestApi.obj("localResultCode", "00", "localResultText", "Success",
                "localResultValue", RestApi.obj("localGetOTPListHistoryReturnModelTracker", true, "localGetOTPListHistoryReturnModel", list))));
    }

    /** The pass code of one of the customer's codes. */
    JsonElement passCode(RestApi.Call c) {
        return RestApi.obj("goCashGetPassCodeBySessionResult", RestApi.obj("result", own(c).passCode));
    }

    /** Deletes a code not yet withdrawn: the money goes back to its account. */
    JsonElement abort(RestApi.Call c) {
        Code code = own(c);
        if (!"ACTIVE".equals(code.status))
            return RestApi.obj("goCashAbortTransactionResult", RestApi.obj("errCode", "001", "errMsg", "The code is " + code.status.toLowerCase()));
        code.status = "CANCELLED";
        server.bank.deposit(c.customer(), code.accountNo, code.amount, "GoCash to " + code.phone + " deleted");
        return RestApi.obj("goCashAbortTransactionResult", RestApi.obj("errCode", "000", "errMsg", ""));
    }

    private Code own(RestApi.Call c) {
        for (Code code : codes)
            if (code.sessionId.equals(c.s("sessionId")) && server.bank.ownAccount(c.customer(), code.accountNo) != null) {
                expire(c.customer(), code);
                return code;
            }
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The GoCash code was not found");
    }

    /** A code not withdrawn within 30 minutes expires: the money goes back to its account. */
    private void expire(Bank.Customer cu, Code code) {
        if ("ACTIVE".equals(code.status) && System.currentTimeMillis() - code.created.getTimeInMillis() > 30 * 60 * 1000L) {
            code.status = "EXPIRED";
            server.bank.deposit(cu, code.accountNo, code.amount, "GoCash to " + code.phone + " expired");
        }
    }

    private static String phone(RestApi.Call c) {
        String key = c.session().sessionId.substring(0, 8);
        return Wire.aesOpen(key, c.s("benePhone"));
    }

    private static String normal(String phone) {
        return phone == null ? "" : phone.replaceFirst("^(\\+62|62|0)", "");
    }
}
