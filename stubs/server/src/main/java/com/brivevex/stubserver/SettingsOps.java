// Part of the stand-in server (see StubServer): the settings of the mbanking2 module that keep a
// customer's choices: which notifications go to the personal e-mail and which to the bank's
// secured inbox (smartNotificationSetupList/Save), the e-mail address with them; the scheduled
// transfers' and payments' detail and cancelling; the billers the customer keeps (payees).
package com.brivevex.stubserver;

import org.w3c.dom.Element;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SettingsOps {

    /** The notifications the bank sends: category code, category, id, code, description. */
    private static final String[][] NOTIFICATIONS = {
            {"TRF", "Transfers", "1", "FT_OUT", "Outgoing transfers"},
            {"TRF", "Transfers", "2", "FT_IN", "Incoming transfers"},
            {"PAY", "Payments and purchases", "3", "PP", "Bill payments and purchases"},
            {"SEC", "Security", "4", "LOGIN", "Login from a new device"},
            {"SEC", "Security", "5", "PWD", "Password changes"}};

    /** Per customer: notification id → {personal e-mail, secured inbox}; new customers get both on. */
    private final Map<String, Map<String, boolean[]>> choices = new HashMap<>();

    SettingsOps(MBankingOps ops) {
        ops.op("smartNotificationSetupList", c -> notifications(c.customer()));
        ops.op("smartNotificationSetupSave", c -> {
            Bank.Customer cu = c.customer();
            String email = c.p("emailAddr");
            if (!email.isEmpty()) {
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The e-mail address is not valid");
                cu.email = email;
            }
            Map<String, boolean[]> mine = of(cu);
            for (Element e : SoapApi.children(c.params)) {
                if (!"obSmartNotificationSetupSaveWSRequestList".equals(e.getLocalName())) continue;
                boolean[] flags = mine.get(MBankingOps.text(e, "id"));
                if (flags == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown notification " + MBankingOps.text(e, "id"));
                if (SoapApi.child(e, "externalEmailFlag") != null) flags[0] = "true".equals(MBankingOps.text(e, "externalEmailFlag"));
                if (SoapApi.child(e, "internetSecureFlag") != null) flags[1] = "true".equals(MBankingOps.text(e, "internetSecureFlag"));
            }
            Map<String, Object> m = notifications(cu);
            m.put("isUpdated", true);
            return m;
        });
        schedules(ops);
        payees(ops);
    }

    /**
     * The billers the customer keeps (payees): checked against the biller's customer numbers (a
     * bill or a number the biller takes), saved with the SMS code, viewed, renamed and favoured.
     */
    private static void payees(MBankingOps ops) {
        Bank bank = ops.bank;
        ops.op("manageBeneficiaryCheckPayee", c -> {
            Bank.Biller b = bank.biller(c.p("billerCd").isEmpty() ? c.p("billerId") : c.p("billerCd"));
            String number = c.p("billerCustId");
            if (b.bills != null && !b.bills.containsKey(number) || b.numbers != null && !number.matches(b.numbers) || number.isEmpty())
                throw new Bank.Refused(Bank.Refusal.NO_BILL, number + " is not a customer number of " + b.name);
            String ref = bank.reference();
            c.session.pending.put("payee:" + ref, b.code + ":" + number);
            boolean existing = false;
            for (Bank.Payee p : c.customer().payees) existing |= p.billerCode.equals(b.code) && p.customerNo.equals(number);
            Map<String, Object> m = ops.billerBean(b, null);
            m.putAll(SoapOps.map("refNo", ref, "billerCustId", number, "payeeId", b.code + ":" + number, "payeeIsExisting", existing));
            return m;
        });
        ops.op("manageBeneficiarySavePayee", c -> {
            Object checked = c.session.pending.get("payee:" + c.p("refNo"));
            if (!(checked instanceof String)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Check the customer number first");
            ops.checkOneTimeCode(c, c.customer(), c.p("responseCodeOTP"));
            c.session.pending.remove("payee:" + c.p("refNo"));
            String[] id = ((String) checked).split(":", 2);
            c.customer().payees.removeIf(p -> p.billerCode.equals(id[0]) && p.customerNo.equals(id[1]));
            Bank.Payee p = new Bank.Payee();
            p.billerCode = id[0];
            p.customerNo = id[1];
            p.nickname = c.p("custNickName").isEmpty() ? c.p("custName") : c.p("custNickName");
            c.customer().payees.add(p);
            return SoapOps.map("successMessage", p.nickname + " is saved");
        });
        ops.op("manageBeneficiaryViewPayee", c -> {
            Bank.Payee p = payee(c, c.p("payeeId"));
            Map<String, Object> m = ops.billerBean(bank.biller(p.billerCode), p);
            m.putAll(SoapOps.map("nickName", p.nickname, "nickNameBillerName", p.nickname, "isFavFlag", p.favourite));
            return m;
        });
        ops.op("manageBeneficiaryUpdatePayee", c -> {
            Bank.Payee p = payee(c, c.p("payeeId"));
            if (!c.p("custNickName").isEmpty()) p.nickname = c.p("custNickName");
            p.favourite = "true".equals(c.p("isFavFlag"));
            return SoapOps.map("successMessage", p.nickname + " is updated");
        });
    }

    private static Bank.Payee payee(SoapApi.Call c, String id) {
        for (Bank.Payee p : c.customer().payees) if ((p.billerCode + ":" + p.customerNo).equals(id)) return p;
        throw new Bank.Refused(Bank.Refusal.UNKNOWN_BILLER, "Biller not found");
    }

    /**
     * The scheduled transfers (future-dated and recurring) the settings list, detail and cancel;
     * a recurring one loses its next run or all of them (isAll). Payments to a biller that takes
     * scheduled ones likewise.
     */
    private static void schedules(MBankingOps ops) {
        ops.op("ftGetFutureScheduledTrxnDetail", c -> SoapOps.map("futureDatedPayment", ops.scheduledMap(c.customer(), scheduled(ops, c, c.p("paymentId")))));
        ops.op("ftGetRecurringScheduledTrxnDetail", c -> SoapOps.map("recurringDetail", ops.scheduledMap(c.customer(), scheduled(ops, c, c.p("detailRecurringId")))));
        ops.op("ftCancelFutureTransfer", c -> {
            ops.scheduled.get(c.customer().userId).remove(scheduled(ops, c, c.p("paymentId")));
            return SoapOps.map("responseCode", "00", "responseMessage", "The transfer is cancelled");
        });
        ops.op("ftDeleteRecurringScheduledTrxn", c -> {
            MBankingOps.Transfer t = scheduled(ops, c, c.p("detailRecurringId"));
            int left = MBankingOps.parseInt(t.times, 1) - 1;
            if ("true".equals(c.p("isAll")) || left < 1) {
                ops.scheduled.get(c.customer().userId).remove(t);
            } else {
                t.times = String.valueOf(left);
                t.start = next(t.start, t.interval);
            }
            return SoapOps.map("recurringDetail", ops.scheduledMap(c.customer(), t), "responseCode", "00", "responseMessage", "The schedule is changed");
        });
        ops.op("ppLoadScheduledTrxnList", c -> {
            List<Object> future = SoapOps.list(), recurring = SoapOps.list();
            for (MBankingOps.Payment p : ops.scheduledPayments.getOrDefault(c.customer().userId, List.of()))
                (p.recurring ? recurring : future).add(payment(ops, c.customer(), p));
            return SoapOps.map("lsFuturePayment", future, "lsRecurringPayment", recurring);
        });
        ops.op("ppGetFutureScheduledTrxnDetail", c -> SoapOps.map("futurePaymentDetail", payment(ops, c.customer(), payment(ops, c, c.p("paymentPurchaseId")))));
        ops.op("ppGetRecurringScheduledTrxnDetail", c -> SoapOps.map("recurringPaymentDetail", payment(ops, c.customer(), payment(ops, c, c.p("recurringId")))));
        ops.op("ppCancelFutureTransfer", c -> {
            MBankingOps.Payment p = payment(ops, c, c.p("paymentPurchaseId"));
            ops.scheduledPayments.get(c.customer().userId).remove(p);
            return SoapOps.map("futurePaymentDetail", payment(ops, c.customer(), p), "responseCode", "00", "responseMessage", "The payment is cancelled");
        });
        ops.op("ppDeleteRecurringScheduledTrxn", c -> {
            MBankingOps.Payment p = payment(ops, c, c.p("recurringId"));
            int left = MBankingOps.parseInt(p.times, 1) - 1;
            if ("true".equals(c.p("isAll")) || left < 1) {
                ops.scheduledPayments.get(c.customer().userId).remove(p);
            } else {
                p.times = String.valueOf(left);
                p.start = next(p.start, p.interval);
            }
            return SoapOps.map("recurringPaymentDetail", payment(ops, c.customer(), p), "responseCode", "00", "responseMessage", "The schedule is changed");
        });
    }

    /** The customer's scheduled payment with that id. */
    private static MBankingOps.Payment payment(MBankingOps ops, SoapApi.Call c, String id) {
        for (MBankingOps.Payment p : ops.scheduledPayments.getOrDefault(c.customer().userId, List.of())) if (p.id.equals(id)) return p;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The scheduled payment is not found");
    }

    /** A scheduled payment as the bank lists and details it: future-dated, or recurring with its last run. */
    private static Map<String, Object> payment(MBankingOps ops, Bank.Customer cu, MBankingOps.Payment p) {
        Bank.Biller b = ops.bank.biller(p.biller);
        Bank.Account from = cu.account(p.account);
        String nickname = "";
        for (Bank.Payee payee : cu.payees) if (payee.billerCode.equals(b.code) && payee.customerNo.equals(p.customerNo)) nickname = payee.nickname;
        Map<String, Object> m = SoapOps.map("amount", p.amount, "amountCcy", "IDR", "billerCd", b.code, "billerId", b.code, "billerName", b.name,
                "billerType", b.type, "billerGroupName", b.category, "billerCustId", p.customerNo, "billerCustNickName", nickname,
                "debitAccountNo", p.account, "debitAccountCcy", from.ccy, "debitAccountType", from.type, "prodName", from.productName,
                "cif", cu.cif, "createdBy", cu.userId);
        if (!p.recurring) {
            m.putAll(SoapOps.map("paymentPurchaseId", p.id, "billingDate", p.date, "refNo", p.reference, "transferStatus", "P"));
            return m;
        }
        String end = p.start;
        for (int i = 1; i < MBankingOps.parseInt(p.times, 1); i++) end = next(end, p.interval);
        m.putAll(SoapOps.map("recurringId", p.id, "detailRecurringId", p.id, "startDate", p.start, "endDate", end, "totalRecurring", p.times,
                "numOfRecurring", p.times, "recurringType", p.interval, "status", "A", "detailTrxDate", p.start, "newTransactionDate", p.start,
                "referenceNo", p.reference, "detailRefNo", p.reference));
        return m;
    }

    /** The customer's scheduled transfer with that id. */
    private static MBankingOps.Transfer scheduled(MBankingOps ops, SoapApi.Call c, String id) {
        for (MBankingOps.Transfer t : ops.scheduled.getOrDefault(c.customer().userId, List.of())) if (t.uuid.equals(id)) return t;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The scheduled transfer is not found");
    }

    /** The day of a recurring transfer's run after the given one (a day, week or month later), in the same form. */
    private static String next(String date, String interval) {
        for (String form : new String[]{"dd/MM/yyyy", "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"}) {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(form, java.util.Locale.ENGLISH);
            java.util.Date d = f.parse(date, new java.text.ParsePosition(0));
            if (d == null) continue;
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.setTime(d);
            cal.add("D".equals(interval) ? java.util.Calendar.DATE : "W".equals(interval) ? java.util.Calendar.WEEK_OF_YEAR : java.util.Calendar.MONTH, 1);
            return f.format(cal.getTime());
        }
        return date;
    }

    private Map<String, boolean[]> of(Bank.Customer cu) {
        return choices.computeIfAbsent(cu.userId, k -> {
            Map<String, boolean[]> m = new HashMap<>();
            for (String[] n : NOTIFICATIONS) m.put(n[2], new boolean[]{true, true});
            return m;
        });
    }

    private Map<String, Object> notifications(Bank.Customer cu) {
        Map<String, boolean[]> mine = of(cu);
        Map<String, List<Object>> byCategory = new java.util.LinkedHashMap<>();
        Map<String, String> names = new HashMap<>();
        for (String[] n : NOTIFICATIONS) {
            names.put(n[0], n[1]);
            boolean[] flags = mine.get(n[2]);
            byCategory.computeIfAbsent(n[0], k -> SoapOps.list()).add(SoapOps.map("categoryCode", n[0], "cif", cu.cif, "id", n[2],
                    "notificationCode", n[3], "notificationDesc", n[4], "personalEmail", flags[0], "securedInbox", flags[1]));
        }
        List<Object> categories = SoapOps.list();
        for (Map.Entry<String, List<Object>> e : byCategory.entrySet())
            categories.add(SoapOps.map("categoryCode", e.getKey(), "categoryName", names.get(e.getKey()),
                    "obSmartNotificationSetupListBeanInfoList", e.getValue()));
        return SoapOps.map("emailAddr", cu.email, "isUpdated", false, "obSmartNotificationSetupListBeanList", categories);
    }
}
