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
    /** Customers who asked to be contacted (the phone, or the step they stopped at), the documents' pictures by id. */
    private final List<String> contactRequests = new java.util.ArrayList<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final int[] resends = {0};
    /** The customer who opened a savings account on a device, by device id. */
    private final Map<String, String> openedOn = new HashMap<>();
    /** The bank's regions for the address pickers (account opening's search). */
    private final OnboardingOps regions;
    /** The population registry's KTP details and the other banks (account onboarding's). */
    private final AccountOnboardingOps registry;

    EOneOps(StubServer server) {
        super(server);
        MBankingOps shared = new MBankingOps(server);
        open("retrieveSecInfo", c -> secure(shared.securityInfo(c), c));
        open("retrieveSessionInfo", c -> secure(shared.sessionInfo(), c));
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
        regions = new OnboardingOps(server, "eone");
        registry = new AccountOnboardingOps(server);
        both("accountOnBoardingSearchPostalCode", this::postalCode);
        // the regions of a postal code read off a business card (an unknown one refused)
        both("accountOnBoardingCheckPostalCode", c -> {
            Map<String, Object> found = registry.postalCode(c);
            if (c.p("postalCode").isEmpty() || "".equals(found.get("postalCode"))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown postal code " + c.p("postalCode"));
            for (String level : new String[]{"province", "kabupaten", "kecamatan", "kelurahan"}) found.put(level, map("string", ((Map<?, ?>) found.get(level)).get("lsData")));
            return found;
        });
        both("accountOnBoardingCreateAccountFN", this::createAccount);
        both("accountOnBoardingCreateAccountDL", c -> {
            contactRequests.add(c.p("statusError").isEmpty() ? MBankingOps.text(c.el("generalInfo"), "phoneNumber") : c.p("statusError"));
            return map();
        });
        both("accountOnBoardingGetListPublicHoliday", c -> map("string", AccountOnboardingOps.holidays()));
        open("accountOnBoardingRetrieveIntroPage", c -> map("productDescList", List.of(
                map("productTitle", product(c.p("productKey")).get("productTitle"), "productSubtitle", product(c.p("productKey")).get("productSubtitle"),
                        "productDesc", product(c.p("productKey")).get("productDesc")))));
        // an existing customer opening the savings account: what the bank holds of them, then a new reference
        both("accountOnBoardingCheckCustomerStatus", this::customerStatus);
        both("accountOnBoardingGenerateRefNumber", c -> {
            if (bank.customerByCif(c.p("cif")) == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown customer " + c.p("cif"));
            return map("referenceNumber", bank.reference());
        });
        // the other banks (a debit card of another bank for the GPN step)
        open("accountOnBoardingRetrieveBankList2", c -> registry.bankList());
        // a postal code the bank serves is one of its regions'
        both("accountOnBoardingPostalCodeWhitelist", this::servedPostalCode);
        open("accountOnBoardingPostalCodeWhitelist2", this::servedPostalCode);
        // the phone's code, checked and sent again (the bank's SMS code)
        open("accountOnBoardingValidatePasscode", c -> {
            bank.checkOtp(c.p("tokenInput"));
            return map();
        });
        open("accountOnBoardingResendPasscode", c -> map("resendTagCount", String.valueOf(++resends[0])));
        // the KTP's NIK looked up in the population registry (account onboarding's): the resident's name, the NIK's birth date and sex
        open("accountOnBoardingKTPNIKInput", c -> {
            String nik = c.p("ktpnik");
            if (!nik.matches("[0-9]{16}")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The NIK must have 16 digits");
            boolean customer = false;
            for (Bank.Customer k : bank.customers) customer |= nik.equals(k.nik) && !k.userId.isEmpty();
            return map("ktpInfo", registry.ktp(nik), "slaDate", Bank.now().substring(0, 10), "isExistIBMB", customer, "isTimeOutFlag", false,
                    "listType", "", "isBlacklist", false, "isDPN", false, "isHighRisk", false);
        });
        // the documents' pictures: each kept under a new id
        both("accountOnBoardingSubmitOCRImage", c -> {
            List<String> ids = list();
            for (byte[] picture : c.attachments.values()) {
                if (picture.length == 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The picture did not arrive");
                String id = java.util.UUID.randomUUID().toString();
                pictures.put(id, picture);
                ids.add(id);
            }
            if (ids.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No picture was sent");
            return map("string", ids);
        });
        // the pictures sent on with the application (each one kept here), and one shown again
        both("accountOnBoardingSubmitOCRImageToOMNI", c -> {
            for (String id : c.all("uuid"))
                if (!pictures.containsKey(id)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The picture " + id + " did not arrive");
            return map();
        });
        both("accountOnBoardingRetrieveOCRImage", c -> {
            List<Object> found = list();
            for (String id : c.all("uuid"))
                if (pictures.containsKey(id)) found.add(map("imageStr", java.util.Base64.getEncoder().encodeToString(pictures.get(id))));
            return map("ocrImageBean", found);
        });
        // the KTP's details as the registry holds them, with what the applicant corrected
        open("accountOnBoardingSubmitEditedDataDukcapil", this::editedKtp);
        open("accountOnBoardingInquiryDukcapilTimeOut", this::editedKtp);
        // refer a friend: its banner and terms; the invitation of the customer who opened an account on this device is recorded,
        // unless the bank keeps its invitations (CGC) closed to them
        open("retrieveIntroPage", c -> {
            if ("REFERFRIEND".equals(c.p("moduleCode")) && openedOn.containsKey(c.device())) {
                if (bank.customerByCif(openedOn.get(c.device())).blockedModules.contains("CGC"))
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Invitations are closed to this customer");
                bank.referrals.add(Map.of("referrer", openedOn.get(c.device()), "referralCode", "REF" + openedOn.get(c.device())));
            }
            return shared.ops.get("retrieveIntroPage").call(c);
        });
        open("retrieveTnC", c -> map("locale", c.header.getOrDefault("locale", "en"), "productKey", c.p("productCode"),
                "string", List.of("true".equals(c.p("loadAsLink")) ? server.url() + "/terms/" + c.p("productCode")
                        : "Terms and conditions " + c.p("productCode") + " of " + bank.bankName + ".")));
    }

    private Map<String, Object> editedKtp(SoapApi.Call c) {
        // the NIK comes along after a timeout; otherwise only the fields the applicant changed
        String nik = c.p("nik").isEmpty() ? MBankingOps.text(c.el("ktpInput"), "nik") : c.p("nik");
        Map<String, Object> ktp = nik.isEmpty() ? map() : registry.ktp(nik);
        for (Element f : SoapApi.children(c.el("ktpInput"))) if (!f.getTextContent().trim().isEmpty()) ktp.put(f.getLocalName(), f.getTextContent().trim());
        return map("ktpInfo", ktp, "listType", "", "isBlacklist", false, "isDPN", false, "isHighRisk", false);
    }

    /** The picker's levels below the chosen ones, each a list of names, and the postal code once all four are chosen. */
    private Map<String, Object> postalCode(SoapApi.Call c) {
        Map<String, Object> found = regions.postalCode(c);
        for (String level : new String[]{"province", "kabupaten", "kecamatan", "kelurahan"}) found.put(level, map("string", found.get(level)));
        return found;
    }

    /**
     * An existing customer's (their CIF) savings account, opened (its holder may refer friends to
     * the bank); or the loan's application: the
     * amount, tenor and purpose the request page chose and the emergency contact, recorded under a
     * new reference.
     */
    private Map<String, Object> createAccount(SoapApi.Call c) {
        org.w3c.dom.Element loan = c.el("kprAdditionalInformation"), contact = c.el("emergencyContact");
        if (loan == null) return openSavings(c);
        Bank.Customer cu = bank.customerByCif(c.p("cif"));
        if (cu == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown customer " + c.p("cif"));
        // the tenor and purpose come as the choice's key|value
        String amount = MBankingOps.text(loan, "plafonRequested").replaceAll("[^0-9.]", ""), tenor = MBankingOps.text(loan, "tenor").split("\\|")[0];
        if (!amount.matches("[0-9]+(\\.[0-9]*)?") || new java.math.BigDecimal(amount).compareTo(new java.math.BigDecimal("200000000")) > 0)
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The cash loan is up to IDR 200,000,000");
        if (!List.of("12", "24", "36").contains(tenor)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a tenor of 12, 24 or 36 months");
        if (MBankingOps.text(contact, "emergencyContactName").isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Enter an emergency contact");
        bank.loanApplications.add(Map.of("reference", bank.reference(), "cif", cu.cif, "amount", new java.math.BigDecimal(amount).stripTrailingZeros().toPlainString(), "tenor", tenor, "purpose", MBankingOps.text(loan, "purpose").split("\\|")[0],
                "emergencyContact", MBankingOps.text(contact, "emergencyContactName")));
        return map("cif", cu.cif, "fullName", cu.name, "product", LOAN, "userId", cu.userId, "currencyCode", "IDR", "isEligibleLending", false);
    }

    /**
     * The savings account, opened for an existing customer (their CIF) or for a new one from the
     * KTP and contacts the applicant gave (a new customer with a user id of their own); its first
     * deposit is due within 30 days. The device it was opened on is remembered for the referral.
     */
    private Map<String, Object> openSavings(SoapApi.Call c) {
        Bank.Customer cu;
        org.w3c.dom.Element general = c.el("generalInfo"), ktp = c.el("ktpInfo");
        if (!c.p("cif").isEmpty()) {
            cu = bank.customerByCif(c.p("cif"));
            if (cu == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown customer " + c.p("cif"));
            Bank.Account a = new Bank.Account();
            a.accountNo = "10" + bank.reference().replaceAll("\\D", "");
            a.type = "S";
            a.ccy = "IDR";
            a.productCode = SAVINGS;
            a.productName = "Tabungan Nyala";
            a.balance = java.math.BigDecimal.ZERO;
            cu.accounts.add(a);
        } else {
            String name = MBankingOps.text(ktp, "namaLengkap"), nik = MBankingOps.text(ktp, "nik");
            if (name.isEmpty()) name = MBankingOps.text(general, "fullName");
            if (!nik.matches("[0-9]{16}")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The KTP's NIK must have 16 digits");
            String userId = name.toLowerCase().replaceAll("[^a-z]", "");
            userId = (userId.length() > 8 ? userId.substring(0, 8) : userId) + nik.substring(12);
            cu = bank.openAccount(name, MBankingOps.text(general, "email"), MBankingOps.text(general, "phoneNumber"), nik,
                    MBankingOps.text(ktp, "tanggalLahir"), userId, SAVINGS, "Tabungan Nyala");
        }
        openedOn.put(c.device(), cu.cif);
        java.util.Calendar due = java.util.Calendar.getInstance();
        due.add(java.util.Calendar.DAY_OF_MONTH, 30);
        String dueDate = new java.text.SimpleDateFormat("dd MMM yyyy").format(due.getTime());
        return map("cif", cu.cif, "accountNo", cu.accounts.get(cu.accounts.size() - 1).accountNo, "fullName", cu.name, "product", SAVINGS,
                "userId", cu.userId, "currencyCode", "IDR", "isEligibleLending", true, "referralPromoFlag", true, "referralCode", "REF" + cu.cif,
                "expiredDate", dueDate, "expiredDay", "30", "aoPhoneNumber", bank.callCentre,
                "applicationSummary", map("minimumDeposit", "100000", "minimumDate1stDeposit", dueDate, "amountShare", "50000"));
    }

    /**
     * The customer's details as the bank holds them: name, contacts, NIK, home address and, for a
     * customer who told the bank of their business (its profile), the business with its address.
     */
    private Map<String, Object> customerStatus(SoapApi.Call c) {
        Bank.Customer cu = bank.customerByCif(c.p("cif"));
        if (cu == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_USER, "Unknown customer " + c.p("cif"));
        Map<String, String> p = cu.profile == null ? Map.of() : cu.profile;
        return map("cif", cu.cif, "fullName", cu.name, "customerSegment", true, "hasBusinessInfo", p.containsKey("companyName"),
                "hasNPWP", p.containsKey("npwpNumber"), "isEligibleLending", true, "isKTPExpired", false,
                "generalInfo", map("fullName", cu.name, "email", cu.email, "phoneNumber", cu.phone, "nik", cu.nik,
                        "businessName", p.getOrDefault("companyName", ""), "businessIndustry", p.getOrDefault("industry", ""),
                        "position", p.getOrDefault("jobsTitle", "")),
                "mailingAddress", address(cu.address, p, ""), "businessAddress", address(p.getOrDefault("businessAddress", ""), p, "business"),
                "businessInformation", map("businessName", p.getOrDefault("companyName", ""), "phoneNumber", p.getOrDefault("businessPhoneNumber", "")));
    }

    private static Map<String, Object> address(String street, Map<String, String> profile, String prefix) {
        return map("address", street, "province", profile.getOrDefault(prefix.isEmpty() ? "province" : prefix + "Province", ""),
                "districtCity", profile.getOrDefault(prefix.isEmpty() ? "kabupaten" : prefix + "Kabupaten", ""),
                "kecamatan", profile.getOrDefault(prefix.isEmpty() ? "kecamatan" : prefix + "Kecamatan", ""),
                "kelurahan", profile.getOrDefault(prefix.isEmpty() ? "kelurahan" : prefix + "Kelurahan", ""),
                "postalCode", profile.getOrDefault(prefix.isEmpty() ? "postalCode" : prefix + "PostalCode", ""));
    }

    private Map<String, Object> servedPostalCode(SoapApi.Call c) {
        boolean served = false;
        for (Bank.Region r : bank.regions) served |= r.postalCode.equals(c.p("postalCode"));
        return map("postalCodeCheck", served);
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

    /** The module's own view of the security info: its regexes (an address has its dots and slashes), OCR off (no OCR engine here), the staff pages on a staff device. */
    private Map<String, Object> secure(Map<String, Object> info, SoapApi.Call c) {
        info.put("aoAlphaRegexCode", "^[A-Za-z' .]*$");
        info.put("aoAlphaNumericRegexCode", "^[A-Za-z0-9' .,:;/()-]*$");
        info.put("aoBusinessNameRegexCode", "^[A-Za-z0-9 .,&-]*$");
        info.put("ocrFlag", false);
        info.put("staffDirFlag", bank.staffDevice(c.device()));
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
        for (Map<String, String> application : bank.loanApplications) if (cu.cif.equals(application.get("cif"))) borrowing = true;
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
        m.put("lsCardDeliveryLocation", choices("A", "Home address", "B", "Business address"));
        m.put("lsParamBusinessIndustry", choices("FIN", "Finance", "TRD", "Trade", "FNB", "Food and drink"));
        m.put("lsEContactRelation", choices("P", "Parent", "S", "Sibling", "W", "Spouse"));
        m.put("lsEducation", choices("SMA", "High school", "S1", "Bachelor"));
        m.put("lsNumberOfDependants", choices("0", "None", "1", "1", "2", "2", "3", "3 or more"));
        m.put("lsHomeCurrentStatus", choices("OWN", "Own", "RENT", "Rented", "FAM", "Family's"));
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
     * Opens an application for the phone number, as the screens send it (the mobile number 8…,
     * with 0 in front as typed or with the "9" the welcome screen adds; none for a customer of the
     * bank, whose code goes to the number the bank holds, or the business's own line): a new
     * reference number. A phone number
     * that is not one is refused with the module's code.
     */
    private Map<String, Object> infoInput(SoapApi.Call c) {
        String phone = c.p("phoneNo");
        if (!phone.isEmpty() && !phone.matches("[09]?8\\d{7,12}|0[1-79]\\d{7,11}"))
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The phone number is not valid");
        return map("accountOnBoarding", map("referenceNumber", bank.reference()));
    }

    /** Kept for the device the request comes from (its header's id: the application's own deviceId is left empty). */
    private Map<String, Object> saveCache(SoapApi.Call c) {
        Map<String, Object> saved = tree(c.params);
        saved.put("isExistCustomer", c.p("isExistCustomer"));
        caches.put(c.device(), saved);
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
        // the page the applicant stopped at, to resume from
        m.put("resumePage", saved.get("pageCache"));
        m.put("resumePageJson", saved.get("pageCacheJson"));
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
