// Part of the stand-in server (see StubServer): the SOAP operations of the eone module
// (its net/SetupWS), answered in the shape of its bean/result classes.
package com.brivevex.stubserver;

import org.w3c.dom.Element;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Account opening (a savings account, product sequence 1) and the cash loan (sequence 2) for new
 * and existing customers. None needs a login; started from mbanking2 the module calls the same
 * operations with an "eone" prefix. The application a device has saved (its cache) is kept here by
 * device id, the reference number of an application by its phone number.
 */
class EOneOps extends SoapOps {

    static final String SAVINGS = "TABNYALA", LOAN = "KTA01";
    /** Saved applications by device id: the elements the app sent, as it sends them back. */
    private final Map<String, Map<String, Object>> caches = new HashMap<>();

    EOneOps(StubServer server) {
        super(server);
        MBankingOps shared = new MBankingOps(server);
        open("retrieveSecInfo", c -> secure(shared.securityInfo(c)));
        open("retrieveSessionInfo", c -> secure(shared.sessionInfo()));
        RegistrationOps.addTo(this, shared);
        open("omniLoginBinding", shared::loginBinding);
        both("accountOnBoardingRefreshSession", c -> shared.sessionInfo());
        both("accountOnBoardingDeviceNIKChecking", c -> map("isCacheExist", caches.containsKey(c.p("deviceId")), "isFinal", false));
        both("accountOnBoardingCompletionChecking", this::completion);
        both("accountOnBoardingRetrieveProductList", c -> productList());
        both("accountOnBoardingRetrieveProductImage", c -> map("lsProductInfo", map("productName", product(c.p("productKey")).get("productName"),
                "lsProductTitleDesc", List.of(product(c.p("productKey"))))));
        both("accountOnBoardingRetrieveProductIntro", c -> map("lsProductInfo", product(c.p("productKey"))));
        both("accountOnBoardingRetrieveParams", c -> params());
        both("accountOnBoardingRetrieveDocList", this::docList);
        both("accountOnBoardingFeeAndRates", c -> feeAndRates());
        both("accountOnBoardingTnC", c -> tnc());
        open("accountOnBoardingInfoInput", this::infoInput);
        open("accountOnBoardingCacheUserInput", this::saveCache);
        open("accountOnBoardingRetrieveCacheUserInput", this::cache);
        open("accountOnBoardingRemoveCacheUserInput", c -> {
            caches.remove(c.p("deviceId"));
            return map();
        });
    }

    /** The module's code for a phone number it can't use is omni.003 (its invalid-phone dialog). */
    @Override
    String code(Bank.Refusal r) {
        if (r == Bank.Refusal.WRONG_PIN) return "MIB.0000129"; // a wrong card PIN, shown in place by the PIN screen
        return r == Bank.Refusal.BAD_REQUEST ? "omni.003" : super.code(r);
    }

    /** The operation under its own name and, as mbanking2's module calls it, with "eone" in front. */
    private void both(String name, Op op) {
        open(name, op);
        open("eone" + name, op);
    }

    /** The module's own view of the security info: its regexes, OCR off (no OCR engine here). */
    private Map<String, Object> secure(Map<String, Object> info) {
        info.put("aoBusinessNameRegexCode", "^[A-Za-z0-9 .,&-]*$");
        info.put("ocrFlag", false);
        info.put("staffDirFlag", false);
        return info;
    }

    private Map<String, Object> productList() {
        return map("msgTitle", "Visit a branch", "msgContent", "This product can only be opened at a branch for your nationality.",
                "lsProductInfo", List.of(product(SAVINGS), product(LOAN)));
    }

    private Map<String, Object> product(String key) {
        if (LOAN.equals(key))
            return map("accountType", "L", "category", "LEND", "productDesc", "Cash up to IDR 200,000,000 for whatever you need.",
                    "productDescP2", "Pay monthly over 12 to 36 months.", "productKey", LOAN, "productName", "Cash Loan",
                    "productSequence", 2, "productType", "KTA", "subscriptionType", "ETB", "productSubtitle", "Personal loan",
                    "productTitle", "Cash Loan", "videoUrl", "");
        return map("accountType", "S", "category", "FUND", "productDesc", "A savings account opened from your phone.",
                "productDescP2", "No minimum balance and a debit card.", "productKey", SAVINGS, "productName", "Tabungan Nyala",
                "productSequence", 1, "productType", "SA", "subscriptionType", "NTB",
                "lsNationalityInfo", List.of(map("isEligible", true, "nationality", "Indonesian", "nationalityCode", "ID"),
                        map("isEligible", false, "nationality", "Other", "nationalityCode", "OTH")),
                "productSubtitle", "Savings account", "productTitle", "Tabungan Nyala", "videoUrl", "");
    }

    /** A customer has completed funding when they hold a savings account; every customer may borrow. */
    private Map<String, Object> completion(SoapApi.Call c) {
        Bank.Customer cu = bank.customer(c.p("userId"));
        if (cu == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown user " + c.p("userId"));
        String savings = "";
        for (Bank.Account a : cu.accounts) if ("S".equals(a.type) && "IDR".equals(a.ccy) && savings.isEmpty()) savings = a.accountNo;
        boolean borrowing = false;
        for (Bank.Account a : cu.accounts) if ("L".equals(a.type)) borrowing = true;
        return map("accountNo", savings, "generalInfo", map("fullName", cu.name, "email", cu.email, "phoneNumber", cu.phone, "nik", cu.nik),
                "isFundingComplete", !savings.isEmpty(), "isLendingComplete", borrowing, "isEligibleLending", true, "userId", cu.userId);
    }

    private static Map<String, Object> choices(String... keyValues) {
        List<Object> entries = list();
        for (int i = 0; i < keyValues.length; i += 2) entries.add(map("key", keyValues[i], "value", keyValues[i + 1]));
        return map("entry", entries);
    }

    private Map<String, Object> params() {
        Map<String, Object> m = map();
        m.put("lsEContactRelation", choices("P", "Parent", "S", "Sibling", "W", "Spouse"));
        m.put("lsEducation", choices("SMA", "High school", "S1", "Bachelor"));
        m.put("lsGender", choices("M", "Male", "F", "Female"));
        m.put("lsParamJabatan", choices("OWN", "Owner", "DIR", "Director"));
        m.put("lsParamMonthlySalary", choices("1", "Below 5,000,000", "2", "5,000,000 - 15,000,000", "3", "Above 15,000,000"));
        m.put("lsParamMonthlySpending", choices("1", "Below 5,000,000", "2", "Above 5,000,000"));
        m.put("lsParamPurpose", choices("SAV", "Savings", "BUS", "Business"));
        m.put("lsParamSourceOfFund", choices("SAL", "Salary", "BUS", "Business income"));
        m.put("lsParamWorkType", choices("EMP", "Employee", "ENT", "Entrepreneur"));
        m.put("lsPurposeKTA", choices("EDU", "Education", "REN", "Home renovation", "OTH", "Other"));
        m.put("lsTenorKTA", choices("12", "12 months", "24", "24 months", "36", "36 months"));
        m.put("lsYearFounded", choices("2020", "2020", "2021", "2021", "2022", "2022"));
        return m;
    }

    /** The documents of the savings account; the NPWP (tax number) only when the customer has one. */
    private Map<String, Object> docList(SoapApi.Call c) {
        List<Object> docs = list();
        docs.add(map("docName", "ID card (KTP)", "docType", "KTP", "group", "1", "isOptional", false));
        docs.add(map("docName", "Selfie with ID card", "docType", "SKTP", "group", "1", "isOptional", false));
        docs.add(map("docName", "Signature", "docType", "SIGN", "group", "2", "isOptional", false));
        if (!"false".equals(c.p("hasNPWP")))
            docs.add(map("docName", "Tax number (NPWP)", "docType", "NPWP", "group", "2", "isOptional", c.p("hasNPWP").isEmpty()));
        if ("true".equals(c.p("hasBusinessInfo")))
            docs.add(map("docName", "Business card", "docType", "BC", "group", "3", "isOptional", true));
        return map("lsDocumentInfo", docs, "digit", 6);
    }

    /** Rate tiers of the cash loan; the interest rate is yearly, as a fraction. */
    private Map<String, Object> feeAndRates() {
        return map("lsFeeRate", List.of(
                map("adminFee", "0", "interestRate", "0.12", "minAmount", "0", "maxAmount", "50000000", "provisionRate", "1", "transferFee", "0"),
                map("adminFee", "0", "interestRate", "0.10", "minAmount", "50000000", "maxAmount", "", "provisionRate", "1", "transferFee", "0")));
    }

    private Map<String, Object> tnc() {
        return map("termsAgreement1", map("key", "agree", "value", "I have read and agree to the terms and conditions."),
                "termsAgreement2", map("key", "data", "value", "I agree that the bank checks my data."),
                "tnc", List.of(map("tncKey", "General terms", "tncValue", "<p>The stand-in bank's general terms.</p>")));
    }

    /**
     * Opens an application for the phone number ("9" and the number): a new reference number. A
     * phone number that is not one (no digits after the 9) is refused with the module's code.
     */
    private Map<String, Object> infoInput(SoapApi.Call c) {
        String phone = c.p("phoneNo");
        if (!phone.matches("9\\d{8,14}"))
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The phone number is not valid");
        return map("accountOnBoarding", map("referenceNumber", bank.reference()));
    }

    private Map<String, Object> saveCache(SoapApi.Call c) {
        Map<String, Object> saved = tree(c.params);
        saved.put("isExistCustomer", c.p("isExistCustomer"));
        caches.put(c.p("deviceId"), saved);
        return map();
    }

    /** The saved application as the module reads it back; the pages it was on travel as pageCacheJson. */
    private Map<String, Object> cache(SoapApi.Call c) {
        Map<String, Object> saved = caches.get(c.p("deviceId"));
        if (saved == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "No saved application for this device");
        Map<String, Object> m = map();
        for (String key : new String[]{"displayName", "hasBusinessInfo", "isExistCustomer", "hasNPWP", "cif", "isCreditCardFlag",
                "generalInfo", "businessInformation", "businessAddress", "mailingAddress", "productKey", "nik", "deviceId",
                "isFinal", "pageCache", "pageCacheJson", "isKTPExpired", "kprAdditionalInformation", "emergencyContact", "emergencyContactAddress"})
            if (saved.containsKey(key)) m.put(key, saved.get(key));
        m.put("businessInfoEdit", saved.get("businessInfoEdit"));
        m.put("editedDataDukcapil", saved.get("ktpInfo"));
        return m;
    }

    /** An element's children as nested maps (text for leaves). */
    private static Map<String, Object> tree(Element e) {
        Map<String, Object> m = map();
        for (Element child : SoapApi.children(e))
            m.put(child.getLocalName(), SoapApi.children(child).isEmpty() ? child.getTextContent().trim() : tree(child));
        return m;
    }

    @Override
    String responseTimeFormat() {
        return "dd-MM-yyyy hh:mm";
    }
}
