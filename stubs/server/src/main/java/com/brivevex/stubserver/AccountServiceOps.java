// Part of the stand-in server (see StubServer): the services of the mbanking2 module's account
// detail: a month's e-statement of an account or a credit card, a PDF written from that month's
// bookings (opening balance, entries, closing balance), and a credit card's PIN change (the card
// must be active; the new PIN, six digits RSA-encrypted with the security info's card PIN key,
// becomes the card's once the SMS code is right).
package com.brivevex.stubserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

final class AccountServiceOps {

    AccountServiceOps(MBankingOps ops) {
        Bank bank = ops.bank;
        ops.op("retrieveEstatementPDF", c -> {
            Bank.Account a = bank.ownAccount(c.customer(), c.p("accountNo"));
            return statement(bank, c, a.accountNo, a.ccy, a.productName);
        });
        ops.op("retrieveEstatementCreditCardPDF", c -> {
            Bank.Card k = bank.card(c.customer(), c.p("ccNumber").replace("-", ""));
            if (k == null || !"CREDIT".equals(k.type)) throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "Card " + c.p("ccNumber") + " not found");
            return statement(bank, c, k.cardNo, "IDR", k.product);
        });
        // the card's purchases since its last statement (the month's first), not yet billed, as a PDF
        ops.op("retrieveUnbilledCreditCardStatement", c -> {
            Bank.Card k = creditCard(bank, c, c.p("ccNumber"));
            String since = java.time.LocalDate.now().withDayOfMonth(1).toString();
            List<String> lines = SoapOps.list();
            lines.add(bank.bankName + " - Unbilled transactions since " + since);
            lines.add(c.customer().name + "  " + k.product + " " + k.cardNo);
            BigDecimal total = BigDecimal.ZERO;
            for (Bank.Entry e : bank.history(c.customer(), k.cardNo))
                if (e.date.compareTo(since) >= 0) {
                    lines.add(2, e.date.substring(0, 10) + "  " + e.description + "  " + Wire.money(e.amount));
                    total = total.add(e.amount);
                }
            lines.add("Total unbilled " + Wire.money(total));
            return SoapOps.map("unbilledCreditCardStatement", Base64.getEncoder().encodeToString(pdf(lines)));
        });
        // an account's history as its filter found it (the last N bookings, or those of the days from/to, dd/MM/yyyy), as a PDF
        ops.op("retrieveTransactionHistoryPDF", c -> {
            Bank.Account a = bank.ownAccount(c.customer(), c.p("index"));
            int last = MBankingOps.parseInt(c.p("filterRange"), 0);
            String from = day(c.p("startDate"), "0000-00-00"), to = day(c.p("endDate"), "9999-99-99");
            List<String> lines = SoapOps.list();
            lines.add(bank.bankName + " - Transaction history " + ("RT".equals(c.p("filterCategory")) ? "last " + last : from + " to " + to));
            lines.add(c.customer().name + "  " + a.productName + " " + a.accountNo + " (" + a.ccy + ")");
            for (Bank.Entry e : bank.history(c.customer(), a.accountNo))
                if ("RT".equals(c.p("filterCategory")) ? lines.size() - 2 < last : e.date.substring(0, 10).compareTo(from) >= 0 && e.date.substring(0, 10).compareTo(to) <= 0)
                    lines.add(e.date.substring(0, 10) + "  " + e.description + "  " + Wire.money(e.amount));
            return SoapOps.map("fileName", "History_" + a.accountNo + "_" + java.time.LocalDate.now(), "historyPDF", Base64.getEncoder().encodeToString(pdf(lines)));
        });
        ops.op("cardRetrieveInformation", c -> SoapOps.map("cardStatus", creditCard(bank, c, c.p("cardNo")).status));
        ops.op("cardChangePINConfirmation", c -> {
            Bank.Card k = creditCard(bank, c, c.p("cardNo"));
            String pin = Wire.rsaDecrypt(ops.server.privateKey, c.p("encryptedPIN"));
            if (pin == null || !pin.matches("\\d{6}"))
                throw new AccountOnboardingOps.Coded("omni.03005", "The new PIN must be six digits", SoapOps.map());
            String id = bank.reference();
            c.session.pending.put("ccpin:" + id, new String[]{k.cardNo, pin});
            return SoapOps.map("transactionId", id);
        });
        ops.op("cardChangePINAcknowledgement", c -> {
            Object o = c.session.pending.get("ccpin:" + c.p("transactionId"));
            if (!(o instanceof String[])) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The PIN change has expired, please start again");
            ops.checkOneTimeCode(c, c.customer(), c.p("responseOTP"));
            String[] change = (String[]) o;
            bank.card(c.customer(), change[0]).pin = change[1];
            c.session.pending.remove("ccpin:" + c.p("transactionId"));
            return SoapOps.map("transactionId", c.p("transactionId"), "cardNo", change[0]);
        });
    }

    /** The customer's active credit card (omni.03002 blocked, omni.03003 not active). */
    static Bank.Card creditCard(Bank bank, SoapApi.Call c, String cardNo) {
        Bank.Card k = bank.card(c.customer(), cardNo.replace("-", ""));
        if (k == null || !"CREDIT".equals(k.type)) throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "Card " + cardNo + " not found");
        if ("BLOCKED".equals(k.status)) throw new AccountOnboardingOps.Coded("omni.03002", "The card is blocked", SoapOps.map());
        if (!"ACTIVE".equals(k.status)) throw new AccountOnboardingOps.Coded("omni.03003", "The card is not active", SoapOps.map());
        return k;
    }

    /** The statement of the month (year, month 1-12) asked for: the bookings of that month, as a PDF. */
    static java.util.Map<String, Object> statement(Bank bank, SoapApi.Call c, String accountNo, String ccy, String product) {
        String month = String.format("%s-%02d", c.p("year"), MBankingOps.parseInt(c.p("month"), 0));
        if (!month.matches("\\d{4}-(0[1-9]|1[0-2])")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a month");
        List<Bank.Entry> entries = bank.history(c.customer(), accountNo);
        List<String> lines = SoapOps.list();
        lines.add(bank.bankName + " - e-Statement " + month);
        lines.add(c.customer().name + "  " + product + " " + accountNo + " (" + ccy + ")");
        BigDecimal closing = null, opening = null;
        List<String> rows = SoapOps.list();
        for (Bank.Entry e : entries) {
            // newest first: the first booking after the month gives the closing balance
            String day = e.date.substring(0, 7);
            if (day.compareTo(month) > 0) continue;
            if (day.compareTo(month) < 0) {
                if (opening == null) opening = e.balance;
                continue;
            }
            if (closing == null) closing = e.balance;
            rows.add(0, e.date.substring(0, 10) + "  " + e.description + "  " + Wire.money(e.amount));
        }
        lines.add("Opening balance " + (opening == null ? "-" : Wire.money(opening)));
        lines.addAll(rows);
        lines.add("Closing balance " + (closing == null ? opening == null ? "-" : Wire.money(opening) : Wire.money(closing)));
        String file = "eStatement_" + accountNo + "_" + month.replace("-", "") + ".pdf";
        return SoapOps.map("fileName", file, "historyPDF", Base64.getEncoder().encodeToString(pdf(lines)));
    }

    /** dd/MM/yyyy as yyyy-MM-dd; none given: the default. */
    private static String day(String ddMMyyyy, String none) {
        String[] d = ddMMyyyy.split("/");
        return d.length == 3 ? d[2] + "-" + d[1] + "-" + d[0] : none;
    }

    /** A one-page PDF showing the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL\n");
        for (String l : lines) text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
