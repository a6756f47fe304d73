// Part of the stand-in server (see StubServer): the SOAP operations of account opening: both
// oneboarding's web_service_sl and the accountonboarding module (whose operation names carry an
// "mb2" prefix), answered in the shape of their bean/result classes. An application, kept per
// device, collects the applicant's data, the verified phone code, images and page caches; opening
// it creates a new customer with a savings account in the Bank.
package com.brivevex.stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

class OnboardingOps extends SoapOps {

    /** An account opening in progress. */
    static final class Application {
        String productKey = "", fullName = "", email = "", phone = "", nik = "", birthDate = "", username = "", reference, ownerNik = "";
        boolean phoneVerified;
        final Map<String, Map<String, Object>> caches = new LinkedHashMap<>();
        String pageCache = "", pageCacheJson = "";
    }

    /** Applications by device id; opened accounts by reference number. */
    final Map<String, Application> applications = new LinkedHashMap<>();
    final Map<String, Bank.Customer> opened = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> images = new LinkedHashMap<>();
    final String module;

    OnboardingOps(StubServer server, String module) {
        super(server);
        this.module = module;
        MBankingOps shared = new MBankingOps(server);
        both("retrieveSecInfo", c -> {
            Map<String, Object> m = shared.sessionInfo();
            m.putAll(map("alphaRegexCode", "^[A-Za-z', .:;/\\\\+()?-]*$", "alphaNumericRegexCode", "^[A-Za-z0-9', .:;/\\\\+()?-]*$", "aoNameRegex", "^[A-Za-z .']*$",
                    "staffDirFlag", bank.staffDevice(c.device()), "ocrFlag", true));
            return m;
        });
        both("accountOnBoardingRefreshSession", c -> shared.sessionInfo());
        both("accountOnBoardingRetrieveProduct", c -> map("planKey", "BASIC_PLAN", "packageName", "Everyday Savings",
                "packageDescription", "A savings account with a debit card, opened from your phone.",
                "packageBenefit", List.of(map("title", "No monthly fee"), map("title", "Free transfers to other banks")),
                "listProduct", monolines()));
        // the plans a savings applicant picks from (the basic one, or an upgrade: Nyala individual, Nyala business on an NPWP)
        both("accountOnBoardingRetrievePackage", c -> map("listPackage", List.of(plan("BASIC_PLAN", "Everyday Savings", "N"),
                plan("NYALA_IND", "Nyala", "N"), plan("NYALA_BIS", "Nyala Bisnis", "Y"))));
        both("accountOnBoardingCheckPromoCode", c -> map("isValid", bank.promoCodes.contains(c.p("promoCode").toUpperCase())));
        both("accountOnBoardingCacheChecking", c -> map("isCacheExist", applications.containsKey(device(c))));
        both("accountOnBoardingInfoInput", this::infoInput);
        both("accountOnBoardingResendPasscode", c -> {
            application(c).phoneVerified = false;
            return map();
        });
        both("accountOnBoardingValidatePasscode", c -> {
            Application a = application(c);
            bank.checkOtp(c.p("tokenInput"));
            a.phoneVerified = true;
            return map();
        });
        both("accountOnBoardingValidateEmail", c -> {
            String email = c.p("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The e-mail address is not valid");
            for (Bank.Customer k : bank.customers)
                if (email.equalsIgnoreCase(k.email)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The e-mail address is already registered");
            application(c).email = email;
            return map();
        });
        both("accountOnBoardingInquiryCheckNIK", this::checkNik);
        both("accountOnBoardingStoreImage", this::storeImage);
        both("accountOnBoardingRetrieveOCRImage", c -> {
            List<Object> list = list();
            for (String uuid : c.all("uuid")) list.add(image(uuid));
            return map("imageBean", list);
        });
        both("AccountOnBoardingRetrieveImage", c -> image(c.p("uuid")));
        both("accountOnBoardingRemoveImage", c -> {
            List<String> removed = list();
            for (String uuid : c.all("uuid")) if (images.remove(uuid) != null) removed.add(uuid);
            List<Object> entries = list();
            for (String uuid : removed) entries.add(map("key", uuid, "value", "REMOVED"));
            return map("results", map("entry", entries));
        });
        both("accountOnBoardingRetrieveParams", c -> params());
        both("accountOnBoardingSearchPostalCode", this::postalCode);
        both("accountOnBoardingAllQuestions", c -> map("lsQuestionBean", List.of(occupationQuestion())));
        both("accountOnBoardingOccupationQuestion", c -> {
            Map<String, Object> q = occupationQuestion();
            q.put("answerId", c.p("answerId"));
            return map("questionBean", q, "valueMap", MBankingOps.entries("questionId", c.p("questionId"), "answerId", c.p("answerId")));
        });
        both("accountOnBoardingRetrieveSourceOfFund", c -> map("sourceOfFund", List.of(
                map("key", "01", "value", "Salary", "isBORequired", false), map("key", "02", "value", "Business", "isBORequired", false),
                map("key", "03", "value", "From parents or spouse", "isBORequired", true))));
        both("accountOnBoardingRetrieveLocalBranch", c -> {
            List<Object> list = list();
            int i = 0;
            for (Bank.Branch b : bank.branches)
                if ("BRANCH".equals(b.type))
                    list.add(map("branchId", String.valueOf(++i), "branchName", b.name, "branchAddress", b.address,
                            "branchLatitude", String.valueOf(b.latitude), "branchLongitude", String.valueOf(b.longitude)));
            return map("listBranch", list);
        });
        both("accountOnBoardingTnC", c -> map("tncDetails", "Terms and conditions for opening an account at " + bank.bankName + ".",
                "listTnC", List.of("I confirm that my data is true.", "I agree to the terms of the savings account."),
                "tncCheckboxContent", List.of("I have read and agree to the terms and conditions.")));
        both("accountOnBoardingValidateUsername", c -> {
            String name = c.p("username");
            boolean taken = bank.customer(name) != null;
            if (!taken) application(c).username = name;
            return map("isRegister", taken);
        });
        both("accountOnBoardingCacheUserInput", this::cache);
        both("accountOnBoardingRetrieveCacheUserInput", c -> {
            Application a = applications.get(device(c));
            List<Object> list = list();
            if (a != null)
                for (Map.Entry<String, Map<String, Object>> e : a.caches.entrySet()) {
                    Map<String, Object> m = map("cacheIdentifier", e.getKey());
                    m.putAll(e.getValue());
                    list.add(m);
                }
            return map("retrievedCache", list, "pageCache", a == null ? "" : a.pageCache, "pageCacheJson", a == null ? "" : a.pageCacheJson);
        });
        both("accountOnBoardingRemoveCacheUserInput", c -> {
            applications.remove(device(c));
            return map();
        });
        // the credit cards for a card application, else the plan's debit card
        both("accountOnBoardingCardSelection", c -> "CREDITCARD_KEY".equals(c.p("productKey"))
                ? map("lsCardInfo", List.of(creditCard(1, "CLASSIC", "A card for everyday spending"), creditCard(2, "GOLD", "More points and airport lounges"),
                        creditCard(3, "PLATINUM", "Travel insurance and concierge")))
                : map("gpnCheckBoxContent", "I want a domestic debit card.",
                "lsCardInfo", List.of(map("isDebitCard", true, "cardType", "DEBIT", "productType", "GPN", "cardDesc", "Debit card",
                        "seq", 1, "isAutocheck", true, "isMandatory", true, "productKey", c.p("productKey"), "cardBenefits", "Withdraw at any ATM",
                        "isBonus", false, "cardImage", QrImage.cardArt(false)))));
        both("accountOnBoardingCalculateInstallment", this::installment);
        both("accountOnBoardingCreateAccountFN", this::openAccount);
        both("accountOnBoardingCreateAccountDL", c -> {
            Application a = verifiedApplication(c);
            a.reference = a.reference == null ? bank.reference() : a.reference;
            return map("referenceNumber", a.reference, "loanId", "LN" + a.reference);
        });
        both("accountOnBoardingCheckAccountStatus", c -> {
            Bank.Customer k = opened.get(c.p("referenceNumber"));
            if (k == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No application with that reference number");
            return map("phoneNumber", k.phone, "accountNumber", k.accounts.get(0).accountNo, "userId", k.userId, "shareLink", shareLink(k),
                    "accountNumberGiro", k.accounts.size() > 1 ? k.accounts.get(1).accountNo : "");
        });
    }

    @Override
    String code(Bank.Refused r) {
        return r instanceof AccountOnboardingOps.Coded ? ((AccountOnboardingOps.Coded) r).code : super.code(r);
    }

    static Map<String, Object> plan(String key, String name, String npwpRequired) {
        return map("packageKey", key, "packageName", name, "packageDescription", name + ": a savings account with a debit card.", "isNPWPRequired", npwpRequired,
                "packageImage", QrImage.cardArt(false), "backgroundImage", QrImage.cardArt(true),
                "listProduct", List.of(map("title", "Tabungan", "description", "Savings account", "productCode", "TAB01")),
                "packageBenefit", List.of(map("optionFlag", false, "title", "No monthly fee")));
    }

    static Map<String, Object> creditCard(int seq, String type, String description) {
        return map("isDebitCard", false, "cardType", type, "productType", "CC_" + type, "cardDesc", description, "seq", seq,
                "isAutocheck", seq == 1, "isMandatory", false, "productKey", "CC_" + type, "isBonus", false, "cardImage", QrImage.cardArt(true));
    }

    /** The operation under its oneboarding name and its accountonboarding ("mb2") name. */
    private void both(String name, Op op) {
        open(name, op);
        open("mb2" + name, op);
    }

    /**
     * The products beside the plan, each under the key account onboarding knows it by; the home
     * loan carries the code (KPRPROD) under which the onboarding takes it on itself, as it does the credit card (CC).
     */
    static List<Object> monolines() {
        List<Object> list = list();
        for (String[] p : AccountOnboardingOps.PRODUCTS)
            if (!"EONE_KEY".equals(p[0]))
                list.add(map("title", p[2], "description", p[2] + ", opened from your phone", "productCode", "KPR_KEY".equals(p[0]) ? "KPRPROD" : p[1],
                        "productKey", p[0], "productUrl", "", "accountType", p[4], "subscriptionType", p[5]));
        return list;
    }

    String device(SoapApi.Call c) {
        String id = c.p("deviceId");
        return id.isEmpty() ? c.device() : id;
    }

    Application application(SoapApi.Call c) {
        return applications.computeIfAbsent(device(c), k -> new Application());
    }

    Application verifiedApplication(SoapApi.Call c) {
        Application a = applications.get(device(c));
        if (a == null || !a.phoneVerified) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Verify your phone number first");
        return a;
    }

    /** The applicant's name, e-mail and phone: a new application, and the phone gets a code. */
    Map<String, Object> infoInput(SoapApi.Call c) {
        Application a = application(c);
        org.w3c.dom.Element info = c.el("personalInformation");
        a.productKey = c.p("productKey");
        a.fullName = MBankingOps.text(info, "fullName");
        a.email = MBankingOps.text(info, "email");
        a.phone = MBankingOps.text(info, "phoneNumber");
        if (a.fullName.isEmpty() || a.phone.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Enter your name and phone number");
        a.phoneVerified = false;
        a.reference = bank.reference();
        return map("referenceNumber", a.reference);
    }

    /**
     * The NIK looked up in the bank's population registry (an unknown one is refused, omni.09001):
     * the name on the KTP must be the registry's (else MIB.0000188); the bank's customers are told.
     */
    Map<String, Object> checkNik(SoapApi.Call c) {
        Application a = verifiedApplication(c);
        String nik = c.p("nik");
        Bank.Citizen who = bank.citizen(nik);
        if (!c.p("fullName").trim().equalsIgnoreCase(who.name))
            throw new AccountOnboardingOps.Coded("MIB.0000188", "The name is not the one on the KTP", map());
        boolean existing = false;
        for (Bank.Customer k : bank.customers) existing |= nik.equals(k.nik);
        if ("BOKTP".equals(c.p("ktpType"))) a.ownerNik = nik; // the beneficial owner's KTP, not the applicant's
        else {
            a.nik = nik;
            a.birthDate = c.p("dateOfBirth");
            a.fullName = who.name;
        }
        // The registry's address of the KTP: a seeded region, picked by the NIK's district digits.
        Bank.Region r = bank.regions.get(Integer.parseInt(nik.substring(4, 6)) % bank.regions.size());
        return map("nik", nik, "fullName", who.name, "motherMaidenName", c.p("motherMaidenName"),
                "isDPN", false, "isBlackList", false, "isHighRisk", false, "isExistIBMB", existing, "listType", "",
                "provinsiName", r.province, "kabName", r.kabupaten, "kecamatanName", r.kecamatan, "kelurahanName", r.kelurahan,
                "kodePos", r.postalCode, "alamat", "JL. MERDEKA NO. " + Integer.parseInt(nik.substring(12)), "rt", "001", "rw", "002");
    }

    /** Keeps the image parts of the request (imageDocType per image), answering the uuid. */
    Map<String, Object> storeImage(SoapApi.Call c) {
        application(c);
        String uuid = null;
        List<byte[]> parts = new ArrayList<>(c.attachments.values());
        int i = 0;
        for (org.w3c.dom.Element image : SoapApi.children(c.params)) {
            if (!"image".equals(image.getLocalName())) continue;
            uuid = java.util.UUID.randomUUID().toString();
            images.put(uuid, map("imageDocType", MBankingOps.text(image, "imageDocType"),
                    "imageAdditionalInfo", MBankingOps.text(image, "imageAdditionalInfo"),
                    "imageData", i < parts.size() ? Base64.getEncoder().encodeToString(parts.get(i)) : ""));
            i++;
        }
        if (uuid == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No image was sent");
        return map("uuid", uuid);
    }

    Map<String, Object> image(String uuid) {
        Map<String, Object> m = images.get(uuid);
        if (m == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Image not found");
        return m;
    }

    Map<String, Object> params() {
        return map("lsParamSourceOfFund", MBankingOps.entries("01", "Salary", "02", "Business", "03", "From parents or spouse"),
                "lsParamPurpose", MBankingOps.entries("01", "Savings", "02", "Transactions", "03", "Investment"),
                "lsParamMonthlySalary", MBankingOps.entries("01", "Below 5 million", "02", "5 to 10 million", "03", "Above 10 million"),
                "lsMonthlySpending", MBankingOps.entries("01", "Below 5 million", "02", "5 to 10 million", "03", "Above 10 million"),
                "lsRelationship", MBankingOps.entries("01", "Parent", "02", "Spouse", "03", "Sibling", "04", "Friend"),
                "lsEmergencyRelationship", MBankingOps.entries("01", "Parent", "02", "Spouse", "03", "Sibling", "04", "Friend"),
                "lsBORelationship", MBankingOps.entries("01", "Parent", "02", "Spouse"),
                "lsParamBOSourceOfFund", MBankingOps.entries("01", "Salary", "02", "Business"),
                "lsGender", MBankingOps.entries("M", "Male", "F", "Female"),
                "lsMaritalStatus", MBankingOps.entries("S", "Single", "M", "Married", "D", "Divorced"),
                "lsNationality", MBankingOps.entries("ID", "Indonesia"),
                "lsCitizenStatus", MBankingOps.entries("WNI", "Citizen", "WNA", "Foreigner"),
                "lsCrsCountry", MBankingOps.entries("ID", "Indonesia", "SG", "Singapore", "US", "United States"),
                "lsEducation", MBankingOps.entries("01", "High school", "02", "Diploma", "03", "Bachelor", "04", "Master"),
                "lsReligion", MBankingOps.entries("01", "Islam", "02", "Protestant", "03", "Catholic", "04", "Hindu", "05", "Buddhist", "06", "Confucian"),
                "lsParamSourceOfFundBORequiredFlag", MBankingOps.entries("01", "N", "02", "N", "03", "Y"),
                "lsIncomeDoc", MBankingOps.entries("01", "Salary slip"), "lsNpwpDoc", MBankingOps.entries("01", "NPWP card"),
                "maximumTIN", 3, "minimumTIN", 1,
                // the home loan's kinds (the calculator's property types and tenors in months)
                "listKPRProd", List.of(map("title", "Home loan", "description", "For a first home", "segment", "KPR",
                        "minimumAmount", "100000000", "maximumAmount", "5000000000",
                        "listTenor", MBankingOps.entries("60", "5 years", "120", "10 years", "180", "15 years"),
                        "listPropertyType", MBankingOps.entries("HOUSE", "House", "APT", "Apartment"))));
    }

    /** The regions below the chosen ones, and the postal code once a village is chosen. */
    Map<String, Object> postalCode(SoapApi.Call c) {
        LinkedHashSet<String> provinces = new LinkedHashSet<>(), kabupaten = new LinkedHashSet<>(), kecamatan = new LinkedHashSet<>(), kelurahan = new LinkedHashSet<>();
        String postal = "";
        for (Bank.Region r : bank.regions) {
            provinces.add(r.province);
            if (!r.province.equalsIgnoreCase(c.p("province"))) continue;
            kabupaten.add(r.kabupaten);
            if (!r.kabupaten.equalsIgnoreCase(c.p("kabupaten"))) continue;
            kecamatan.add(r.kecamatan);
            if (!r.kecamatan.equalsIgnoreCase(c.p("kecamatan"))) continue;
            kelurahan.add(r.kelurahan);
            if (r.kelurahan.equalsIgnoreCase(c.p("kelurahan"))) postal = r.postalCode;
        }
        return map("province", new ArrayList<>(provinces), "kabupaten", new ArrayList<>(kabupaten), "kecamatan", new ArrayList<>(kecamatan),
                "kelurahan", new ArrayList<>(kelurahan), "postalCode", postal);
    }

    static Map<String, Object> occupationQuestion() {
        return map("questionCode", "Q1", "question", "What is your occupation?", "endCode", "END", "watermark", "", "errorMsg", "", "dataSetId", "OCC",
                "lsAnswer", List.of(map("answerCode", "A1", "answer", "Employee", "nextQuestionId", "000", "otherFlag", false),
                        map("answerCode", "A2", "answer", "Entrepreneur", "nextQuestionId", "000", "otherFlag", false),
                        map("answerCode", "A3", "answer", "Student", "nextQuestionId", "111", "otherFlag", false),
                        map("answerCode", "A9", "answer", "Other", "nextQuestionId", "000", "otherFlag", true)));
    }

    /** Keeps a page's data (the cacheObj children) under its cache name. */
    Map<String, Object> cache(SoapApi.Call c) {
        Application a = application(c);
        a.productKey = c.p("productKey").isEmpty() ? a.productKey : c.p("productKey");
        a.pageCache = c.p("pageCache");
        a.pageCacheJson = c.p("pageCacheJson");
        for (org.w3c.dom.Element obj : SoapApi.children(c.params)) {
            String tag = obj.getLocalName();
            if (!"cacheObj".equals(tag) && !"multipleCacheObj".equals(tag)) continue;
            String name = "cacheObj".equals(tag) ? c.p("cacheName") : MBankingOps.text(obj, "cacheName");
            Map<String, Object> values = a.caches.computeIfAbsent(name, k -> new LinkedHashMap<>());
            for (org.w3c.dom.Element f : SoapApi.children(obj))
                if (SoapApi.children(f).isEmpty() && !"cacheName".equals(f.getLocalName())) values.put(f.getLocalName(), f.getTextContent().trim());
        }
        return map();
    }

    /** Annuity installment of a loan: plafon over tenor months at 9% a year; the provision, 1%, is a percentage of it. */
    Map<String, Object> installment(SoapApi.Call c) {
        double principal = Bank.amount(c.p("plafonRequested")).doubleValue();
        int months = Math.max(1, MBankingOps.parseInt(c.p("tenor"), 12));
        double rate = 9.0, r = rate / 1200;
        double monthly = principal * r / (1 - Math.pow(1 + r, -months));
        double total = Math.round(monthly * months);
        return map("monthlyInstallment", Math.round(monthly), "provisionFee", 1.0, "interestRate", rate,
                "totalInstallment", total, "totalInterest", total - principal);
    }

    /**
     * Opens the account: a new customer with a savings account and the chosen user id; a monoline
     * product's application (a card, a loan) is recorded, with its loan id.
     */
    Map<String, Object> openAccount(SoapApi.Call c) {
        Application a = verifiedApplication(c);
        if (a.nik.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Check your NIK first");
        if (!"ACCOUNT_ON_BOARDING".equals(c.p("productKey"))) {
            if (a.reference == null) a.reference = bank.reference();
            // a home loan's amount and tenor as the applicant asked them on the calculator, a card's kind as chosen
            Map<String, Object> loan = a.caches.getOrDefault("LoanInfo", map());
            bank.loanApplications.add(Map.of("reference", a.reference, "product", c.p("productKey"), "nik", a.nik, "name", a.fullName, "phone", a.phone,
                    "amount", String.valueOf(loan.getOrDefault("plafonRequested", "")), "tenor", String.valueOf(loan.getOrDefault("tenor", "")),
                    "card", String.valueOf(a.caches.getOrDefault("YourInfo", map()).getOrDefault("selectedCardList", ""))));
            applications.remove(device(c));
            return map("referenceNumber", a.reference, "fullName", a.fullName, "email", a.email, "loanId", "LN" + a.reference);
        }
        if (a.username.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a user ID first");
        Bank.Customer k = bank.openAccount(a.fullName, a.email, a.phone, a.nik, a.birthDate, a.username, "TAB01", "Tabungan");
        if (!a.ownerNik.isEmpty()) k.boNik = a.ownerNik;
        if (a.reference == null) a.reference = bank.reference();
        opened.put(a.reference, k);
        applications.remove(device(c));
        return map("referenceNumber", a.reference, "fullName", k.name, "userId", k.userId, "referralCode", "REF" + k.cif,
                "accountNumber", k.accounts.get(0).accountNo, "email", k.email, "shareLink", shareLink(k));
    }

    String shareLink(Bank.Customer k) {
        return server.url() + "/invite/" + k.cif;
    }
}
