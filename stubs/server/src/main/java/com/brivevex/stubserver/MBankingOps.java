// Part of the stand-in server (see StubServer): the SOAP operations of the mbanking2 module
// (its net/SetupWS and call/Fetch), answered in the shape of its bean/result classes.
package com.brivevex.stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MBankingOps extends SoapOps {

    MBankingOps(StubServer server) {
        super(server);
        // ---- session, login, device binding ----
        open("retrieveSecInfo", this::securityInfo);
        open("retrieveSessionInfo", c -> sessionInfo());
        open("performLoginV2", this::login);
        open("performLoginV3", this::login);
        open("performLoginV4", this::login);
        op("performLogout", c -> {
            String last = c.session.loginTime;
            c.session.customer = null;
            return map("lastLoginDateTime", last, "lastLogoutDateTime", Bank.now(), "sessionDuration", "360");
        });
        open("omniCheckMaintenance", c -> map("isEOD", isEndOfDay()));
        open("deviceCIFBindingState", this::bindingState);
        op("deviceCIFBindingUpdate", this::bindingUpdate);
        open("omniLoginBinding", this::loginBinding);
        // ---- dashboard and accounts ----
        op("retrieveAccountOverview", this::overview);
        op("dashboardRetrieveTaskList", c -> taskList(c.customer()));
        op("dashboardUpdateTaskList", c -> map("taskType", c.p("taskType")));
        op("retrieveAccountTransactionHistory", this::accountDetail);
    }

    // ---- session, login, device binding ----

    Map<String, Object> securityInfo(SoapApi.Call c) {
        Map<String, Object> m = sessionInfo();
        m.put("regexCode", "^[A-Za-z0-9]{6,12}$");
        m.put("cardPINModulus", Base64.getEncoder().encodeToString(unsigned(server.publicKey.getModulus().toByteArray())));
        m.put("cardPINExponent", Base64.getEncoder().encodeToString(server.publicKey.getPublicExponent().toByteArray()));
        m.put("otpTimer", "120");
        m.put("aobStartTime", "00:00");
        m.put("aobEndTime", "23:59");
        m.put("isAobPublicHoliday", false);
        m.put("aoAlphaRegexCode", "^[A-Za-z ]*$");
        m.put("aoAlphaNumericRegexCode", "^[A-Za-z0-9 ]*$");
        m.put("passwordRegex", List.of(
                map("sequence", "1", "labelEn", "6 to 12 characters", "labelIn", "6 sampai 12 karakter", "regex", "^.{6,12}$"),
                map("sequence", "2", "labelEn", "Letters and numbers", "labelIn", "Huruf dan angka", "regex", "^(?=.*[A-Za-z])(?=.*[0-9]).*$")));
        return m;
    }

    static byte[] unsigned(byte[] b) {
        return b.length > 1 && b[0] == 0 ? java.util.Arrays.copyOfRange(b, 1, b.length) : b;
    }

    Map<String, Object> sessionInfo() {
        return map("nonce", Wire.token(16), "sessionDuration", "360", "resendTagCount", "3", "upfrontNoticeTime", "30", "moduleTypeFlag", "");
    }

    /**
     * Joins this SOAP session to a REST login: sessionID is the app's AesEncryptor of the REST
     * session id under the login's randomID (performLoginV3/V4), or of any text under the REST
     * session id (performLoginV2).
     */
    Map<String, Object> login(SoapApi.Call c) {
        String sealed = c.p("sessionID");
        RestApi.Session rest = server.rest.sessions.get(c.p("username"));
        if (rest == null) {
            for (RestApi.Session s : server.rest.sessions.values()) if (s.customer.userId.equalsIgnoreCase(c.p("username"))) rest = s;
        }
        boolean ok = rest != null && ("performLoginV2".equals(c.op) ? Wire.aesOpen(rest.sessionId, sealed) != null
                : rest.sessionId.equals(Wire.aesOpen(rest.randomID, sealed)));
        if (!ok) throw new Bank.Refused(Bank.Refusal.SESSION_EXPIRED, "Your login could not be verified, please log in again");
        c.session.customer = rest.customer;
        c.session.loginTime = Bank.now();
        List<Object> pending = list();
        for (Bank.Device d : rest.customer.devices) if ("PENDING".equals(d.status)) pending.add(deviceCif(rest.customer, d));
        return map("sessionDuration", "360", "resendTagCount", "3", "upfrontNoticeTime", "30", "moduleTypeFlag", "",
                "pendingDeviceList", pending);
    }

    boolean isEndOfDay() {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = minutes(bank.cutOffStart), end = minutes(bank.cutOffEnd);
        return start > end ? minute >= start || minute < end : minute >= start && minute < end;
    }

    /** "11.30 PM" → minutes after midnight. */
    static int minutes(String time) {
        String[] p = time.split(" ");
        String[] hm = p[0].split("\\.");
        int h = Integer.parseInt(hm[0]) % 12 + (p.length > 1 && p[1].equalsIgnoreCase("PM") ? 12 : 0);
        return h * 60 + Integer.parseInt(hm[1]);
    }

    Map<String, Object> deviceCif(Bank.Customer c, Bank.Device d) {
        return map("cif", c.cif, "dateBind", d.bindDate, "deviceStatus", d.status, "devModel", d.model, "devOs", d.os,
                "devType", "Android", "oldDevId", d.oldId, "devId", d.id, "devIsRooted", "false", "bindBy", c.userId, "deviceLevel", d.level);
    }

    Map<String, Object> bindingState(SoapApi.Call c) {
        String id = c.p("deviceId");
        Bank.Customer c2 = c.session.customer != null ? c.session.customer : bank.customerByDevice(id);
        if (c2 == null) throw new Bank.Refused(Bank.Refusal.DEVICE_NOT_BOUND, "This device is not bound to any user");
        List<Object> listing = list();
        for (Bank.Device d : c2.devices) listing.add(deviceCif(c2, d));
        return map("deviceListing", listing);
    }

    /** APPROVE / REJECT a pending device, SWITCH the primary device, or UNBIND one. */
    Map<String, Object> bindingUpdate(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        String id = c.p("deviceId"), action = c.p("action").toUpperCase();
        Bank.Device d = cu.device(id);
        if (d == null) throw new Bank.Refused(Bank.Refusal.DEVICE_NOT_BOUND, "The device is not bound");
        switch (action) {
            case "APPROVE":
            case "APPROVED":
                d.status = "ACTIVE";
                break;
            case "REJECT":
            case "REJECTED":
            case "UNBIND":
                bank.unbindDevice(cu, id);
                break;
            case "SWITCH":
                bank.switchPrimary(cu, id);
                break;
            default:
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown action " + action);
        }
        return map();
    }

    /**
     * REQUEST: tells whether this device is bound to the user, and sends an SMS code (refNo) when
     * it isn't; RESEND: a new code; VALIDATE/BIND: checks the code and binds the device (ACTIVE
     * as the first device, PENDING the primary device's approval otherwise).
     */
    Map<String, Object> loginBinding(SoapApi.Call c) {
        Bank.Customer cu = c.session.customer != null ? c.session.customer : bank.customer(c.p("userId"));
        if (cu == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown user");
        String action = c.p("action").toUpperCase();
        Map<String, Object> m = map("phoneNumber", mask(cu.phone));
        Bank.Device d = c.p("deviceId").isEmpty() ? null : cu.device(c.p("deviceId"));
        switch (action) {
            case "REQUEST":
            case "RESEND":
                m.put("binded", d != null);
                if (d != null) m.put("deviceStatus", d.status);
                if (d == null || "RESEND".equals(action)) {
                    String ref = bank.reference();
                    c.session.pending.put("bindingRef", ref);
                    m.put("refNo", ref);
                }
                break;
            case "VALIDATE":
            case "BIND":
                if (!c.p("refNo").equals(c.session.pending.get("bindingRef")))
                    throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Request a new verification code");
                int tries = (Integer) c.session.pending.getOrDefault("bindingTries", 0);
                if (!bank.smsOtp.equals(c.p("passCode"))) {
                    c.session.pending.put("bindingTries", tries + 1);
                    if (tries + 1 >= 3) {
                        c.session.pending.remove("bindingRef");
                        throw new Bank.Refused(Bank.Refusal.USER_LOCKED, "Too many wrong codes, please request a new one");
                    }
                    m.put("isValidPasscode", false);
                    break;
                }
                c.session.pending.remove("bindingRef");
                boolean first = cu.devices.isEmpty();
                d = bank.bindDevice(cu, c.p("deviceId"), c.p("oldDeviceId"), c.p("deviceModel"), c.p("deviceOs"));
                if (!first && !"PRIMARY".equals(d.level)) d.status = "PENDING";
                m.put("isValidPasscode", true);
                m.put("binded", true);
                m.put("deviceStatus", d.status);
                m.put("deviceLevel", d.level);
                break;
            default:
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown action " + action);
        }
        List<Object> devices = list();
        for (Bank.Device x : cu.devices)
            devices.add(map("devId", x.id, "devModel", x.model, "devOs", x.os, "devType", "Android", "deviceStatus", x.status, "deviceLevel", x.level));
        m.put("bindedDevices", devices);
        return m;
    }

    static String mask(String phone) {
        return phone.length() < 4 ? phone : "*".repeat(phone.length() - 4) + phone.substring(phone.length() - 4);
    }

    // ---- dashboard and accounts ----

    Map<String, Object> listing(Bank.Account a) {
        return map("accountCcy", a.ccy, "accountNo", a.accountNo, "accountType", a.type, "availableBalance", a.balance,
                "index", a.accountNo, "productCode", a.productCode, "productName", a.productName,
                "groupNumber", "T".equals(a.type) ? "2" : "1", "groupType", "T".equals(a.type) ? "Time Deposit" : "Savings & Current",
                "maturityDate", a.maturityDate, "isStructured", false);
    }

    Map<String, Object> listing(Bank.Card k) {
        return map("accountCcy", "IDR", "accountNo", k.cardNo, "ccNumber", k.cardNo, "accountType", "C",
                "availableBalance", k.limit.subtract(k.outstanding), "index", k.cardNo, "productCode", "CC01",
                "productName", k.product, "groupNumber", "3", "groupType", "Credit Card");
    }

    /** The accounts of the requested types, and the customer's totals per currency. */
    Map<String, Object> overview(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        List<String> types = c.all("accountTypeList");
        List<Object> accounts = list();
        Map<String, BigDecimal> have = new LinkedHashMap<>(), owe = new LinkedHashMap<>();
        for (Bank.Account a : cu.accounts) {
            if (types.isEmpty() || types.contains(a.type)) accounts.add(listing(a));
            have.merge(a.ccy, a.balance, BigDecimal::add);
        }
        for (Bank.Card k : cu.cards)
            if ("CREDIT".equals(k.type)) {
                if (types.isEmpty() || types.contains("C")) accounts.add(listing(k));
                owe.merge("IDR", k.outstanding, BigDecimal::add);
            }
        Map<String, Object> m = map("referenceNumber", "", "isForeigner", "N", "fullName", cu.name, "bankCode", bank.bankCode,
                "accountNumber", cu.accounts.isEmpty() ? "" : cu.accounts.get(0).accountNo, "accountStatus", "ACTIVE",
                "pickupBranchFlag", "N", "lsGender", gender());
        if ("true".equals(c.p("isDashboardTaskList"))) m.put("taskList", tasks());
        m.put("accountListing", accounts);
        m.put("whatIHave", totals(have, "S"));
        m.put("whatIOwe", totals(owe, "C"));
        return m;
    }

    static List<Object> totals(Map<String, BigDecimal> sums, String type) {
        List<Object> list = list();
        for (Map.Entry<String, BigDecimal> e : sums.entrySet())
            list.add(map("accountCcy", e.getKey(), "availableBalance", e.getValue(), "accountType", type));
        return list;
    }

    static Map<String, Object> gender() {
        return map("entry", List.of(map("key", "M", "value", "Male"), map("key", "F", "value", "Female")));
    }

    static Map<String, Object> tasks() {
        return map("taskBO", "false", "taskCardActivate", "false", "taskFirstDeposit", "false", "taskKYC", "false",
                "taskSoftwareToken", "false", "taskPVB", "true");
    }

    Map<String, Object> taskList(Bank.Customer cu) {
        return map("taskList", tasks(), "referenceNumber", "", "isForeigner", "N", "fullName", cu.name, "bankCode", bank.bankCode,
                "accountNumber", cu.accounts.isEmpty() ? "" : cu.accounts.get(0).accountNo, "pickupBranchFlag", "N",
                "accountStatus", "ACTIVE", "lsGender", gender());
    }

    /** An account (or credit card) of the customer with its bookings, newest first, one page at a time. */
    Map<String, Object> accountDetail(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        String index = c.p("index");
        int page = Math.max(1, parseInt(c.p("page"), 1)), size = Math.max(1, parseInt(c.p("countLastTransactions"), 30));
        Bank.Account a = cu.account(index);
        if (a == null) {
            Bank.Card k = bank.card(cu, index);
            return map("accountNo", k.cardNo, "ccNumber", k.cardNo, "accountCcy", "IDR", "accountType", "C", "productName", k.product,
                    "ccLimit", k.limit, "availableBalance", k.limit.subtract(k.outstanding), "outstandingBalance", k.outstanding,
                    "minPayment", k.outstanding.multiply(new BigDecimal("0.1")), "totalPage", "1", "accountListing", listing(k));
        }
        List<Bank.Entry> all = bank.history(cu, a.accountNo);
        List<Object> rows = list();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Bank.Entry e = all.get(i);
            rows.add(map("transactionDate", e.date, "valueDate", e.date, "transDescription", e.description, "trxDescription", e.description,
                    "sign", e.amount.signum() < 0 ? "D" : "C", "amount", e.amount.abs(), "balance", e.balance, "remark1", e.reference));
        }
        Map<String, Object> m = map("accountNo", a.accountNo, "accountCcy", a.ccy, "accountType", a.type, "productCode", a.productCode,
                "productName", a.productName, "balance", a.balance, "availableBalance", a.balance, "holdBalance", BigDecimal.ZERO,
                "totalPage", String.valueOf(Math.max(1, (all.size() + size - 1) / size)), "totalAllData", String.valueOf(all.size()),
                "isAllowedPayment", !"T".equals(a.type), "isAllowedPurchase", !"T".equals(a.type), "isAllowedTransfer", !"T".equals(a.type),
                "isSyariahProduct", false, "accountListing", listing(a), "accountTransactionHistoryBeanList", rows);
        if ("T".equals(a.type))
            m.putAll(map("interestRate", a.rate, "maturityDate", a.maturityDate, "tenor", "12", "tenorCode", "M",
                    "principleAmount", a.balance, "autoRenewal", "Y", "effectiveDate", "2024-06-30"));
        return m;
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String date(String pattern) {
        return new SimpleDateFormat(pattern).format(new java.util.Date());
    }

    static <T> List<T> copy(List<T> l) {
        return new ArrayList<>(l);
    }
}
