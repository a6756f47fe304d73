package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * byon's e-statements (under /byon/statement/): the accounts and credit cards a statement can be
 * had for, the months the chosen one has bookings in, and the statement of one month, a PDF of
 * that month's bookings. A number the customer doesn't hold is refused.
 */
final class ByonStatementOps {

    private static final DateTimeFormatter MONTH_TITLE = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);

    private final StubServer server;

    ByonStatementOps(StubServer server) {
        this.server = server;
    }

    static boolean handles(String op) {
        return op.equals("statement/accounts") || op.equals("statement/periods") || op.equals("statement/document");
    }

    JsonObject route(String op, JsonObject request, Bank.Customer c) {
        synchronized (server.bank) {
            switch (op) {
                case "statement/accounts":
                    return accounts(c);
                case "statement/periods":
                    return periods(c, number(c, request));
                default:
                    return document(c, number(c, request), text(request, "period"));
            }
        }
    }

    /** The customer's accounts by product, and their credit cards. */
    private static JsonObject accounts(Bank.Customer c) {
        JsonArray groups = new JsonArray();
        for (Bank.Account a : c.accounts) {
            group(groups, a.productName).add(option(a.accountNo, a.productName + " " + a.accountNo, a.ccy));
        }
        for (Bank.Card card : c.cards) {
            if ("CREDIT".equals(card.type)) group(groups, card.product).add(option(card.cardNo, card.product + " " + card.cardNo, "IDR"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("isProtected", false);
        o.addProperty("isCustomerMigration", false);
        o.add("accounts", groups);
        return o;
    }

    /** The months the account or card has bookings in, newest first, by year. */
    private static JsonObject periods(Bank.Customer c, String number) {
        TreeSet<YearMonth> months = new TreeSet<>();
        for (Bank.Entry e : bookings(c, number, null)) months.add(month(e));
        JsonArray years = new JsonArray();
        JsonObject year = null;
        for (YearMonth m : months.descendingSet()) {
            if (year == null || !year.get("year").getAsString().equals(String.valueOf(m.getYear()))) {
                year = new JsonObject();
                year.addProperty("year", String.valueOf(m.getYear()));
                year.add("month", new JsonArray());
                years.add(year);
            }
            JsonObject month = new JsonObject();
            month.addProperty("value", m.toString());
            month.addProperty("title", m.format(MONTH_TITLE));
            month.addProperty("type", "PDF");
            year.getAsJsonArray("month").add(month);
        }
        JsonObject o = new JsonObject();
        o.addProperty("isProtected", false);
        o.add("periods", years);
        return o;
    }

    /** The statement of the month [period] ("2024-05"): its bookings and their sum, as a PDF in Base64. */
    private static JsonObject document(Bank.Customer c, String number, String period) {
        YearMonth month;
        try {
            month = YearMonth.parse(period);
        } catch (RuntimeException e) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the statement's month");
        }
        List<Bank.Entry> entries = bookings(c, number, month);
        if (entries.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "There is no statement for " + month.format(MONTH_TITLE));
        List<String> lines = new ArrayList<>();
        lines.add("Statement " + month.format(MONTH_TITLE));
        lines.add(c.name + "  " + number);
        BigDecimal sum = BigDecimal.ZERO;
        for (Bank.Entry e : entries) {
            lines.add(e.date.substring(0, 10) + "  " + e.description + "  " + e.amount.toPlainString());
            sum = sum.add(e.amount);
        }
        lines.add("Total " + sum.toPlainString());
        JsonObject o = new JsonObject();
        o.addProperty("statement", Base64.getEncoder().encodeToString(pdf(lines)));
        return o;
    }

    /** The account or card number of the request, which must be the customer's; none names their first account, listed first. */
    private static String number(Bank.Customer c, JsonObject request) {
        String number = text(request, "accountNo").isEmpty() && !c.accounts.isEmpty() ? c.accounts.get(0).accountNo : text(request, "accountNo");
        boolean held = c.accounts.stream().anyMatch(a -> a.accountNo.equals(number))
                || c.cards.stream().anyMatch(k -> k.cardNo.equals(number));
        if (!held) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Account " + number + " is not yours");
        return number;
    }

    /** The bookings of [number], of the month [month] (all when null), oldest first. */
    private static List<Bank.Entry> bookings(Bank.Customer c, String number, YearMonth month) {
        List<Bank.Entry> list = new ArrayList<>();
        for (Bank.Entry e : c.history) {
            if (number.equals(e.accountNo) && e.date != null && (month == null || month.equals(month(e)))) list.add(e);
        }
        list.sort((a, b) -> a.date.compareTo(b.date));
        return list;
    }

    private static YearMonth month(Bank.Entry e) {
        return YearMonth.parse(e.date.substring(0, 7));
    }

    private static JsonArray group(JsonArray groups, String productName) {
        for (int i = 0; i < groups.size(); i++) {
            JsonObject g = groups.get(i).getAsJsonObject();
            if (g.get("productName").getAsString().equals(productName)) return g.getAsJsonArray("details");
        }
        JsonObject g = new JsonObject();
        g.addProperty("productName", productName);
        g.add("details", new JsonArray());
        groups.add(g);
        return g.getAsJsonArray("details");
    }

    private static JsonObject option(String code, String title, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("value", title);
        o.addProperty("description", description);
        o.addProperty("isAvailable", true);
        return o;
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    /** A one-page PDF showing [lines] in Helvetica, top down. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 14 TL\n");
        for (String line : lines) text.append('(').append(line.replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*\n");
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
