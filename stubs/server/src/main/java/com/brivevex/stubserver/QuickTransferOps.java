// Part of the stand-in server (see StubServer): the quick transfer of the mbanking2 module, money
// sent to a person by scanning their QR. A customer's code (the one qrAccount hands out, and the
// one made to request money) reads "bankCode:accountNo:name[:amount]"; a code that doesn't name an
// account of this bank is answered with status "01" (an invalid QR). The transfer is held between
// inquiry and acknowledgement, which checks the SMS code and moves the money.
package com.brivevex.stubserver;

import java.math.BigDecimal;
import java.util.Map;

final class QuickTransferOps {

    /** One scanned transfer, between inquiry and acknowledgement. */
    static final class Send {
        String id, to, toName, from;
        BigDecimal fixedAmount, amount;
    }

    QuickTransferOps(MBankingOps ops) {
        Bank bank = ops.bank;
        ops.op("qrQuickPayGenerateQR", c -> {
            Bank.Customer cu = c.customer();
            Bank.Account a = ops.defaultAccount(cu);
            BigDecimal amount = c.p("amount").isEmpty() ? BigDecimal.ZERO : Bank.amount(c.p("amount"));
            String code = bank.bankCode + ":" + a.accountNo + ":" + cu.name + (amount.signum() > 0 ? ":" + amount.toPlainString() : "");
            Map<String, Object> account = ops.qrAccount(cu, a);
            account.put("qrImage", QrImage.base64(code));
            return SoapOps.map("account", account);
        });
        ops.op("qrQuickPayInquiry", c -> {
            String[] code = c.p("qrContent").split(":");
            Bank.Account to = code.length >= 3 && code[0].equals(bank.bankCode) ? bank.anyAccount(code[1]) : null;
            if (to == null || !"IDR".equals(to.ccy))
                return SoapOps.map("statusCd", "01", "statusDesc", "This QR code is no account of " + bank.bankName);
            Bank.Customer cu = c.customer();
            Send s = new Send();
            s.id = bank.reference();
            s.to = to.accountNo;
            s.toName = bank.holder(to.accountNo).name;
            s.from = ops.defaultAccount(cu).accountNo;
            s.fixedAmount = code.length > 3 ? Bank.amount(code[3]) : null;
            c.session.pending.put("qt:" + s.id, s);
            return SoapOps.map("statusCd", "00", "statusDesc", "OK", "transactionId", s.id, "currency", "IDR", "amount", s.fixedAmount,
                    "isFixedAmount", s.fixedAmount != null, "merchantName", s.toName, "merchantAddress", "", "benefPan", s.to,
                    "benefID", s.to, "bankName", bank.bankName, "account", ops.qrAccount(cu, cu.account(s.from)));
        });
        ops.op("qrQuickPayConfirmation", c -> {
            Bank.Customer cu = c.customer();
            Send s = held(c);
            if (cu.account(c.p("email")) != null) s.from = c.p("email");
            s.amount = s.fixedAmount != null ? s.fixedAmount : Bank.amount(c.p("amount"));
            bank.checkFunds(cu.account(s.from), s.amount);
            return SoapOps.map("statusCd", "00", "statusDesc", "OK", "transactionId", s.id, "currency", "IDR", "amount", s.amount,
                    "isFixedAmount", String.valueOf(s.fixedAmount != null), "merchantName", s.toName, "merchantAddress", "",
                    "account", ops.qrAccount(cu, cu.account(s.from)));
        });
        ops.op("qrQuickPayAcknowledgement", c -> {
            Bank.Customer cu = c.customer();
            Send s = held(c);
            if (s.amount == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Confirm the transfer first");
            ops.checkOneTimeCode(c, cu, c.p("responseOTP"));
            String ref = bank.transfer(cu, s.from, s.to, bank.bankCode, s.amount, BigDecimal.ZERO, "QUICK TRANSFER");
            c.session.pending.remove("qt:" + s.id);
            return SoapOps.map("statusCd", "S", "statusDesc", "Transfer successful", "account", ops.qrAccount(cu, cu.account(s.from)),
                    "receiptHeader", MBankingOps.entries("#TRXDT#", Bank.now(), "#REFID#", ref, "#SUBTOTAL#", MBankingOps.label(s.amount), "Recipient", s.toName),
                    "receiptBody", MBankingOps.entries("#TRXDT#", Bank.now(), "#REFID#", ref, "#ACCOUNTNAME#", cu.account(s.from).productName, "#ISSACCOUNT#", s.from,
                            "Recipient", s.toName, "Recipient account", s.to), "errorCode", "", "errorDesc", "");
        });
    }

    static Send held(SoapApi.Call c) {
        Object s = c.session.pending.get("qt:" + c.p("transactionId"));
        if (!(s instanceof Send)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The transfer has expired, please scan again");
        return (Send) s;
    }
}
