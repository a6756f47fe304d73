// Part of the stand-in server (see StubServer): the QR payments of the mbanking2 module, QRIS
// (qrQuick*) and the older QR payment (qrPay*). The scanned code is a merchant-presented EMVCo QR
// (tag, two-digit length, value; CRC-16/CCITT-FALSE in tag 63): the merchant, city, amount (a
// dynamic QR) and tip rule come from it, the payment is held between inquiry and acknowledgement
// and debits the paying account. A code that doesn't read as such a QR is answered with status
// "01", which the app shows as an invalid QR.
package com.brivevex.stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QrPayments {

    /** One scanned payment, between inquiry and acknowledgement. */
    static final class Pay {
        String id, merchant, city, acquirer, tipRule, tipValue, account;
        BigDecimal fixedAmount, amount, tip = BigDecimal.ZERO;
    }

    private final MBankingOps ops;

    QrPayments(MBankingOps ops) {
        this.ops = ops;
        ops.op("qrQuickInquiry", this::qrisInquiry);
        ops.op("qrQuickConfirmation", this::qrisConfirmation);
        ops.op("qrQuickAcknowledgement", this::qrisAcknowledgement);
        ops.op("qrPayGetAccount", c -> map("account", account(ops.defaultAccount(c.customer()))));
        ops.op("qrPayGetAccountList", c -> {
            Bank.Customer cu = c.customer();
            List<Object> list = SoapOps.list();
            for (Bank.Account a : ops.sources(cu))
                if ("IDR".equals(a.ccy))
                    list.add(map("accountCcy", a.ccy, "accountId", a.accountNo, "accountNo", a.accountNo, "accountType", a.type,
                            "isDefaultAccount", String.valueOf(a == ops.defaultAccount(cu)), "availableBalance", a.balance,
                            "branchCode", "0001", "cif", cu.cif, "mcBit", "N", "productCode", a.productCode, "productName", a.productName));
            return map("listAccount", list);
        });
        ops.op("qrPaySetAccount", c -> ops.setDefault(c, c.p("accountIndex")));
        ops.op("qrPayInquiry", this::qrPayInquiry);
        ops.op("qrPayConfirmation", this::qrPayConfirmation);
        ops.op("qrPayAcknowledgement", this::qrPayAcknowledgement);
    }

    static Map<String, Object> map(Object... pairs) {
        return SoapOps.map(pairs);
    }

    /** The EMVCo tags of a merchant QR, or null when the text isn't one (bad layout or checksum). */
    static Map<String, String> tags(String qr) {
        if (qr == null || qr.length() < 12 || !qr.startsWith("000201")) return null;
        int crcAt = qr.lastIndexOf("6304");
        if (crcAt < 0 || crcAt + 8 != qr.length()
                || !String.format("%04X", crc16(qr.substring(0, crcAt + 4))).equalsIgnoreCase(qr.substring(crcAt + 4))) return null;
        return parse(qr.substring(0, crcAt));
    }

    static Map<String, String> parse(String data) {
        Map<String, String> tags = new LinkedHashMap<>();
        for (int i = 0; i < data.length(); ) {
            if (i + 4 > data.length()) return null;
            int length;
            try {
                length = Integer.parseInt(data.substring(i + 2, i + 4));
            } catch (NumberFormatException e) {
                return null;
            }
            if (i + 4 + length > data.length()) return null;
            tags.put(data.substring(i, i + 2), data.substring(i + 4, i + 4 + length));
            i += 4 + length;
        }
        return tags;
    }

    /** CRC-16/CCITT-FALSE (polynomial 0x1021, start 0xFFFF), as EMVCo QR codes carry it. */
    static int crc16(String text) {
        int crc = 0xFFFF;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return crc & 0xFFFF;
    }

    /** Reads the scanned code into a held payment; null when it is no merchant QR. */
    Pay scan(SoapApi.Call c, String qr) {
        Map<String, String> t = tags(qr);
        if (t == null || !t.containsKey("59")) return null;
        Pay p = new Pay();
        p.id = ops.bank.reference();
        p.merchant = t.get("59");
        p.city = t.getOrDefault("60", "");
        for (String tag : t.keySet())
            if (tag.compareTo("26") >= 0 && tag.compareTo("51") <= 0) {
                Map<String, String> sub = parse(t.get(tag));
                if (sub != null && p.acquirer == null) p.acquirer = sub.get("00");
            }
        p.fixedAmount = t.containsKey("54") ? Bank.amount(t.get("54")) : null;
        p.tipRule = t.getOrDefault("55", "");
        p.tipValue = "02".equals(p.tipRule) ? t.getOrDefault("56", "0") : "03".equals(p.tipRule) ? t.getOrDefault("57", "0") : "";
        p.account = ops.defaultAccount(c.customer()).accountNo;
        c.session.pending.put("qr:" + p.id, p);
        return p;
    }

    Pay held(SoapApi.Call c) {
        Object p = c.session.pending.get("qr:" + c.p("transactionId"));
        if (!(p instanceof Pay)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The payment has expired, please scan again");
        return (Pay) p;
    }

    // ---- QRIS ----

    Map<String, Object> qrisInquiry(SoapApi.Call c) {
        Pay p = scan(c, c.p("qrContent"));
        if (p == null) return map("statusCd", "01", "statusDesc", "This QR code can't be paid, please scan a merchant's QRIS code");
        Bank.Customer cu = c.customer();
        return map("statusCd", "00", "statusDesc", "OK", "transactionId", p.id, "currency", "IDR", "amount", p.fixedAmount,
                "isFixedAmount", p.fixedAmount != null, "merchantName", p.merchant, "merchantAddress", p.city,
                "isTipEnabled", !p.tipRule.isEmpty(), "isTipFixed", "02".equals(p.tipRule) || "03".equals(p.tipRule),
                "tipAmount", "02".equals(p.tipRule) ? p.tipValue : "", "tipPercentage", "03".equals(p.tipRule) ? p.tipValue : null,
                "account", ops.qrAccount(cu, cu.account(p.account)));
    }

    Map<String, Object> qrisConfirmation(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Pay p = held(c);
        p.amount = p.fixedAmount != null ? p.fixedAmount : Bank.amount(c.p("amount"));
        BigDecimal tip = c.p("tipAmount").isEmpty() ? BigDecimal.ZERO : new BigDecimal(c.p("tipAmount").replace(",", ""));
        // a percentage tip is sent as the percentage; the merchant's fixed tip as its amount
        p.tip = "03".equals(p.tipRule) && tip.signum() > 0 ? p.amount.multiply(tip).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP) : tip;
        Bank.Account a = cu.account(p.account);
        ops.bank.checkFunds(a, p.amount.add(p.tip));
        return map("transactionId", p.id, "currency", "IDR", "amount", p.amount, "tipAmount", p.tip.signum() == 0 ? "0" : Wire.money(p.tip),
                "totalAmount", p.amount.add(p.tip), "merchantName", p.merchant, "merchantAddress", p.city,
                "account", ops.qrAccount(cu, a));
    }

    Map<String, Object> qrisAcknowledgement(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Pay p = held(c);
        if (p.amount == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Confirm the payment first");
        ops.checkOneTimeCode(c, cu, c.p("responseOTP"));
        String ref = ops.bank.payMerchant(cu, p.account, p.merchant, p.amount.add(p.tip));
        c.session.pending.remove("qr:" + p.id);
        Bank.Account a = cu.account(p.account);
        return map("transactionId", p.id, "statusCd", "S", "statusDesc", "Payment successful", "account", ops.qrAccount(cu, a),
                "receiptHeader", MBankingOps.entries("#TRXDT#", Bank.now(), "#REFID#", ref, "#ACQNM#", p.acquirer == null ? "" : p.acquirer,
                        "#MERCHNM#", p.merchant, "#AMT#", MBankingOps.label(p.amount), "#TIPS#", MBankingOps.label(p.tip)),
                "receiptBody", MBankingOps.entries("#TRXDT#", Bank.now(), "#ACCOUNTNAME#", a.productName, "#ACCOUNTTYPE#", a.accountNo,
                        "Merchant city", p.city));
    }

    // ---- the older QR payment ----

    Map<String, Object> account(Bank.Account a) {
        return map("productName", a.productName, "accountNo", a.accountNo, "availableBalance", a.balance, "accountType", a.type);
    }

    Map<String, Object> transaction(Pay p, String ref) {
        return map("billerName", p.merchant, "amount", p.amount != null ? p.amount : p.fixedAmount, "refNo", ref,
                "resultParseXml", MBankingOps.entries("Merchant", p.merchant, "City", p.city));
    }

    Map<String, Object> qrPayInquiry(SoapApi.Call c) {
        Pay p = scan(c, c.p("qrContent"));
        if (p == null) return map("statusCd", "01", "statusDesc", "This QR code can't be paid, please scan a merchant's QR code",
                "isDynamic", false, "transaction", map());
        if (!c.p("accountNo").isEmpty()) p.account = ops.bank.ownAccount(c.customer(), c.p("accountNo")).accountNo;
        return map("statusCd", "00", "statusDesc", "OK", "isDynamic", p.fixedAmount != null, "transactionId", p.id,
                "account", account(c.customer().account(p.account)), "transaction", transaction(p, ""));
    }

    Map<String, Object> qrPayConfirmation(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Pay p = held(c);
        p.amount = p.fixedAmount != null ? p.fixedAmount : Bank.amount(c.p("amount"));
        ops.bank.checkFunds(cu.account(p.account), p.amount);
        return map("transactionId", p.id, "account", account(cu.account(p.account)), "transaction", transaction(p, ""));
    }

    Map<String, Object> qrPayAcknowledgement(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Pay p = held(c);
        if (p.amount == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Confirm the payment first");
        ops.checkOneTimeCode(c, cu, c.p("responseOTP"));
        String ref = ops.bank.payMerchant(cu, p.account, p.merchant, p.amount);
        c.session.pending.remove("qr:" + p.id);
        return map("transactionId", p.id, "statusCd", "S", "statusDesc", "Payment successful",
                "account", account(cu.account(p.account)), "transaction", transaction(p, ref));
    }
}
