// Part of the stand-in server (see StubServer): the SOAP operations of the account onboarding
// module (mb2accountOnBoarding…, /ws/accountonboarding), answered in the shapes of its
// bean/result classes. An application, kept per device, follows the module's steps: the phone is
// verified with the SMS code, document images are kept, the NIK is looked up, page data is cached
// so that the application can resume, and creating the account opens a savings or current account
// for a new customer in the Bank; a loan or card application is recorded for a call back.
package com.brivevex.stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

class AccountOnboardingOps extends SoapOps {

    /** A refusal with the module's own status code and the texts its error dialog shows. */
    static final class Coded extends Bank.Refused {
        final String code;
        final Map<String, Object> body;

        Coded(String code, String message, Map<String, Object> body) {
            super(Bank.Refusal.BAD_REQUEST, message);
            this.code = code;
            this.body = body;
        }
    }

    /** The products that can be opened: key, product type, name, category, account type, channel. */
    static final String[][] PRODUCTS = {
            {"TANDA360_KEY", "TDA360", "Savings 360", "Savings", "S", "ONLINE"},
            {"NYALABASIC_KEY", "NYLBSC", "Digital Savings", "Savings", "S", "ONLINE"},
            {"NYALAINDIVIDU_KEY", "NYLIDV", "Digital Savings Plus", "Savings", "S", "ONLINE"},
            {"GIROP_KEY", "GIROP", "Personal Current Account", "Current accounts", "D", "ONLINE"},
            {"GIROB_KEY", "GIROB", "Business Current Account", "Current accounts", "D", "OFFLINE"},
            {"KPR_KEY", "KPR", "Home Loan", "Loans", "L", "OFFLINE"},
            {"KPM_KEY", "KPMPROD", "Car Loan", "Loans", "L", "OFFLINE"},
            {"KTA_KEY", "KTA", "Personal Loan", "Loans", "L", "OFFLINE"},
            {"CREDITCARD_KEY", "CC", "Credit Card", "Cards", "C", "OFFLINE"},
            {"EONE_KEY", "EONE", "Online Deposit", "Savings", "S", "ONLINE"}};

    /** An account opening in progress. */
    static final class Application {
        String productKey = "", phone = "", reference, nik = "", pageCacheJson = "";
        boolean phoneVerified, cached, creditCard;
        int wrongCodes, resends, phoneTries;
        /** The cached sections of the application (generalInfo, ktpInfo, addresses …): name to values. */
        final Map<String, Map<String, Object>> sections = new LinkedHashMap<>();
        final List<String> images = new ArrayList<>();
        final Map<String, String> videoCall = new LinkedHashMap<>();
    }

    final Map<String, Application> applications = new LinkedHashMap<>();
    /** Document images by uuid: imageDocType and the picture. */
    final Map<String, Map<String, Object>> images = new LinkedHashMap<>();

    AccountOnboardingOps(StubServer server) {
        super(server);
        open("mb2accountOnBoardingRefreshSession", c -> map());
        open("mb2accountOnBoardingDeviceNIKChecking", this::deviceCheck);
        open("mb2accountOnBoardingRemoveCacheUserInput", c -> {
            applications.remove(c.device());
            return map();
        });
        open("mb2accountOnBoardingInfoInput", this::infoInput);
        open("mb2accountOnBoardingResendPasscode", c -> {
            Application a = application(c);
            a.resends++;
            return map("resendTagCount", String.valueOf(a.resends));
        });
        open("mb2accountOnBoardingValidatePasscode", this::validateCode);
        open("mb2accountOnBoardingRetrieveParams", c -> params());
        open("mb2accountOnBoardingRetrieveDocList", c -> docList(c.p("productKey")));
        open("mb2accountOnBoardingRetrieveProductList", c -> {
            List<Object> list = list();
            for (String[] p : PRODUCTS) list.add(product(p, false));
            return map("lsProductInfo", list, "msgTitle", "Choose a product", "msgContent", "Open an account or apply from your phone.");
        });
        open("mb2accountOnBoardingRetrieveProductImage", c -> map("lsProductInfo", product(product(c.p("productKey")), true)));
        open("mb2accountOnBoardingRetrieveIntroPage", c -> {
            String[] p = product(c.p("productKey"));
            return map("productDescList", List.of(
                    map("productTitle", p[2], "productSubtitle", "A debit card for every bank", "productDesc", "Pay and withdraw cash at any ATM of the domestic network."),
                    map("productTitle", p[2], "productSubtitle", "No annual fee", "productDesc", "The card comes with your account at no cost.")));
        });
        open("mb2accountOnBoardingSubmitOCRImage", this::storeImages);
        open("mb2accountOnBoardingRetrieveOCRImage", c -> {
            List<Object> list = list();
            for (String uuid : c.all("uuid")) {
                Map<String, Object> image = images.get(uuid);
                if (image == null) throw new Coded("MLEB.00940", "Image not found", map());
                list.add(image);
            }
            return map("ocrImageBean", list);
        });
        open("mb2accountOnBoardingSubmitOCRImageToOMNI", c -> {
            for (String uuid : c.all("uuid")) if (!images.containsKey(uuid)) throw new Coded("MLEB.00940", "Image not found", map());
            return map();
        });
        open("mb2accountOnBoardingKTPNIKInput", this::ktpLookup);
        open("mb2accountOnBoardingSubmitEditedDataDukcapil", this::editedKtp);
        open("mb2accountOnBoardingInquiryDukcapilTimeOut", this::editedKtp);
        open("mb2accountOnBoardingCacheUserInput", this::cache);
        open("mb2accountOnBoardingRetrieveCacheUserInput", this::retrieveCache);
        open("mb2accountOnBoardingSearchPostalCode", this::postalCode);
        open("mb2accountOnBoardingPostalCodeWhitelist", this::whitelist);
        open("mb2accountOnBoardingPostalCodeWhitelist2", this::whitelist);
        open("mb2accountOnBoardingFilterSelection", c -> {
            boolean irt = c.p("selectionKey").startsWith("IRT") || c.p("selectionKey").startsWith("MHS");
            return map("lsParamJabatan", irt ? MBankingOps.entries("00", "None") : MBankingOps.entries("01", "Staff", "02", "Manager", "03", "Director", "04", "Owner"),
                    "lsAdditionalWorkInfo", MBankingOps.entries("01", "None", "02", "Freelance", "03", "Online shop"));
        });
        open("mb2accountOnBoardingInstallmentCalculator", this::installment);
        open("mb2accountOnBoardingTnC", c -> map("tncContent", "<p>Terms and conditions of the " + product(c.p("productKey"))[2] + " at " + bank.bankName + ".</p>",
                "tick1Msg", "I have read and agree to the terms and conditions.", "tick2Msg", "I confirm that my data is true.",
                "tick3Msg", "I am not a citizen or resident of the United States."));
        open("mb2retrieveAOBTnC", c -> map("locale", c.header.getOrDefault("locale", "en"), "productCode", c.p("productCode"),
                "listTnC", "<p>Terms and conditions of the account at " + bank.bankName + ".</p>",
                "tncCheckboxList", List.of(map("seqNo", "1", "content", "I have read and agree to the terms and conditions."),
                        map("seqNo", "2", "content", "I confirm that my data is true."),
                        map("seqNo", "3", "content", "I am not a citizen of the United States."),
                        map("seqNo", "4", "content", "I am not a resident of the United States."))));
        open("mb2accountOnBoardingGenerateRefNumberNyalaBasic", c -> map("referenceNumber", newReference(c)));
        open("mb2accountOnBoardingNyalaIndividu", c -> map("referenceNumber", newReference(c)));
        open("mb2accountOnBoardingCreditCardSelection", this::cardSelection);
        open("mb2accountOnBoardingRetrieveBankList", c -> bankList());
        open("mb2accountOnBoardingRetrieveBankList2", c -> bankList());
        open("mb2accountOnBoardingRetrieveBankBranch", c -> {
            if (bank.otherBank(c.p("bankCode")) == null) throw new Coded("omni.09001", "Unknown bank", map());
            return map("branchCode", c.p("bankCode") + "0001");
        });
        // the agents' video-call hours today (the first and last of the video KYC slots), in the form the e-KYC appointment reads
        open("mb2accountOnBoardingCheckCutOffTime", c -> {
            String now = java.time.LocalTime.now(bank.clock).toString().substring(0, 5), start = MBankingOps.VKYC_SLOTS[1].substring(0, 5),
                    end = MBankingOps.VKYC_SLOTS[MBankingOps.VKYC_SLOTS.length - 1].substring(6);
            return map("allowProcess", now.compareTo(start) >= 0 && now.compareTo(end) < 0,
                    "listCutOffTime", map("code", c.p("cotType"), "startCOT", callHour(start), "endCOT", callHour(end)));
        });
        open("mb2accountOnBoardingGetListPublicHoliday", c -> map("listPublicHoliday", holidays()));
        open("mb2accountOnBoardingCheckVideoCall", c -> map("allowProcess", !bank.videoCalls.containsKey(slot(c.p("date"), c.p("time")))
                && !holidays().contains(c.p("date"))));
        open("mb2accountOnBoardingVideoCall", c -> {
            Application a = verifiedApplication(c);
            String slot = slot(c.p("dateAgent"), c.p("dateTime"));
            if ("VIDEO".equalsIgnoreCase(c.p("callMode")) && bank.videoCalls.containsKey(slot))
                throw new Coded("MLEB.00940", "That time is taken, choose another", map());
            bank.videoCalls.put(slot, a.nik);
            a.videoCall.put("callMode", c.p("callMode"));
            a.videoCall.put("whatappsNumber", c.p("whatappsNumber"));
            a.videoCall.put("dateTime", slot);
            return map();
        });
        open("mb2accountOnBoardingCreateAccountFN", this::createAccount);
        open("mb2accountOnBoardingCreateAccountDL", c -> {
            Application a = verifiedApplication(c);
            record(a, c);
            return map();
        });
    }

    @Override
    String code(Bank.Refused r) {
        return r instanceof Coded ? ((Coded) r).code : super.code(r);
    }

    @Override
    Map<String, Object> refusalBody(Bank.Refused r) {
        return r instanceof Coded ? ((Coded) r).body : super.refusalBody(r);
    }

    @Override
    String responseTimeFormat() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    Application application(SoapApi.Call c) {
        return applications.computeIfAbsent(c.device(), k -> new Application());
    }

    Application verifiedApplication(SoapApi.Call c) {
        Application a = applications.get(c.device());
        if (a == null || !a.phoneVerified) throw new Coded("omni.00025", "Verify your phone number first", map());
        return a;
    }

    static String[] product(String key) {
        for (String[] p : PRODUCTS) if (p[0].equalsIgnoreCase(key)) return p;
        throw new Coded("omni.09001", "Unknown product " + key, map());
    }

    static Map<String, Object> product(String[] p, boolean pages) {
        Map<String, Object> m = map("productKey", p[0], "productType", p[1], "productName", p[2], "productDesc", p[2] + ", opened from your phone",
                "category", p[3], "accountType", p[4], "subscriptionType", p[5],
                "lsNationalityInfo", List.of(map("nationality", "Indonesia", "nationalityCode", "ID", "isEligible", true),
                        map("nationality", "Other", "nationalityCode", "XX", "isEligible", false)));
        if (pages)
            m.put("lsProductTitleDesc", List.of(
                    map("productTitle", p[2], "productSubtitle", p[3], "productDesc", "Open it in minutes with your KTP."),
                    map("productTitle", p[2], "productSubtitle", "Safe", "productDesc", "Your money is guaranteed by the deposit insurance.")));
        return m;
    }

    /** Whether the device has a cached application to continue, and what to prepare for a new one. */
    Map<String, Object> deviceCheck(SoapApi.Call c) {
        Application a = application(c);
        String nik = c.p("nik");
        boolean cacheExist = a.cached && (nik.isEmpty() || nik.equals(a.nik));
        if (!c.p("productKey").isEmpty()) a.productKey = c.p("productKey");
        StringBuilder docs = new StringBuilder();
        for (Map<?, ?> d : documents(c.p("productKey").isEmpty() ? "TANDA360_KEY" : c.p("productKey")))
            docs.append(docs.length() == 0 ? "" : ", ").append(d.get("docName"));
        return map("isCacheExist", cacheExist, "isFinal", false, "msgTitle", "Prepare your documents",
                "msgContent", "Have these ready: " + docs + ".", "msgContent2", "It takes about 10 minutes.");
    }

    /** The applicant's phone number: a new application reference; the phone gets the SMS code. */
    Map<String, Object> infoInput(SoapApi.Call c) {
        Application a = application(c);
        if (++a.phoneTries > 5)
            throw new Coded("omni.00031", "Too many attempts", map("errorTitle", "Too many attempts",
                    "errorContent", "Please come to our branch to open your account."));
        String phone = c.p("phoneNo");
        if (!phone.matches("08[0-9]{8,11}")) throw new Coded("omni.003", "The phone number is not valid", map());
        a.phone = phone;
        a.phoneVerified = false;
        a.wrongCodes = 0;
        a.reference = bank.reference();
        return map("accountOnBoarding", map("referenceNumber", a.reference));
    }

    /** The SMS code; three wrong codes end the application. */
    Map<String, Object> validateCode(SoapApi.Call c) {
        Application a = application(c);
        if (a.wrongCodes >= 3) throw new Coded("omni.00031", "Too many attempts", map());
        try {
            bank.checkOtp(c.p("tokenInput"));
        } catch (Bank.Refused wrong) {
            if (++a.wrongCodes >= 3) throw new Coded("omni.00031", "Too many attempts", map());
            throw new Coded("omni.00025", wrong.getMessage(), map());
        }
        a.phoneVerified = true;
        return map("tokenInput", c.p("tokenInput"));
    }

    String newReference(SoapApi.Call c) {
        Application a = application(c);
        a.reference = bank.reference();
        return a.reference;
    }

    static Map<String, Object> params() {
        return map("lsParamSourceOfFund", MBankingOps.entries("01", "Salary", "02", "Business", "03", "From parents or spouse"),
                "lsParamPurpose", MBankingOps.entries("01", "Savings", "02", "Transactions", "03", "Investment"),
                "lsParamMonthlySalary", MBankingOps.entries("01", "Below 5 million", "02", "5 to 10 million", "03", "Above 10 million"),
                "lsParamMonthlySpending", MBankingOps.entries("01", "Below 5 million", "02", "5 to 10 million", "03", "Above 10 million"),
                "lsParamWorkType", MBankingOps.entries("PGW", "Employee", "WRS", "Entrepreneur", "IRT", "Housewife", "MHS", "Student"),
                "lsParamJabatan", MBankingOps.entries("01", "Staff", "02", "Manager", "03", "Director", "04", "Owner"),
                "lsParamBusinessIndustry", MBankingOps.entries("01", "Trade", "02", "Manufacturing", "03", "Services", "99", "Other"),
                "lsAdditionalWorkInfo", MBankingOps.entries("01", "None", "02", "Freelance", "03", "Online shop"),
                "lsEducation", MBankingOps.entries("01", "High school", "02", "Diploma", "03", "Bachelor", "04", "Master"),
                "lsHomeCurrentStatus", MBankingOps.entries("01", "Own", "02", "Rented", "03", "Family"),
                "lsNumberOfDependants", MBankingOps.entries("0", "0", "1", "1", "2", "2", "3", "3 or more"),
                "lsCardDeliveryLocation", MBankingOps.entries("01", "Home address", "02", "Office address"),
                "lsHardcopyDeliveryLocation", MBankingOps.entries("01", "Home address", "02", "Office address"),
                "lsCreditCardStatement", MBankingOps.entries("01", "E-mail", "02", "Post"),
                "lsNoOfCreditCardOwned", MBankingOps.entries("0", "None", "1", "1", "2", "2 or more"),
                "lsSupplementLimit", MBankingOps.entries("25", "25%", "50", "50%", "100", "100%"),
                "lsPurposeKPR", MBankingOps.entries("01", "Buy a home", "02", "Build a home", "03", "Renovation"),
                "lsPurposeKPM", MBankingOps.entries("01", "New car", "02", "Used car"),
                "lsPurposeKTA", MBankingOps.entries("01", "Education", "02", "Renovation", "03", "Other needs"),
                "lsTenorKPR", MBankingOps.entries("60", "5 years", "120", "10 years", "180", "15 years"),
                "lsTenorKPM", MBankingOps.entries("12", "1 year", "24", "2 years", "36", "3 years", "48", "4 years"),
                "lsTenorKTA", MBankingOps.entries("12", "12 months", "24", "24 months", "36", "36 months"),
                "lsYearFounded", MBankingOps.entries("2024", "2024", "2020", "2020", "2015", "2015", "2010", "2010"));
    }

    /** The documents each product needs (TOP ones are required; BOTTOM ones count towards digit). */
    static List<Map<String, Object>> documents(String productKey) {
        List<Map<String, Object>> docs = new ArrayList<>();
        docs.add(doc("KTP", "Identity card (KTP)", "TOP", false));
        switch (product(productKey)[0]) {
            case "KPR_KEY":
            case "KPM_KEY":
                docs.add(doc("SIGN", "Signature", "TOP", false));
                docs.add(doc("PSLIP", "Salary slips", "BOTTOM", true));
                break;
            case "CREDITCARD_KEY":
            case "KTA_KEY":
                docs.add(doc("NPWP", "Tax card (NPWP)", "TOP", false));
                docs.add(doc("SKTP", "Selfie with KTP", "TOP", false));
                docs.add(doc("SIGN", "Signature", "TOP", false));
                docs.add(doc("PSLIP", "Salary slips", "BOTTOM", true));
                docs.add(doc("BSTMT", "Bank statements", "BOTTOM", true));
                break;
            case "GIROB_KEY":
                docs.add(doc("NPWP", "Tax card (NPWP)", "TOP", false));
                docs.add(doc("SIGN", "Signature", "TOP", false));
                break;
            default:
                docs.add(doc("SKTP", "Selfie with KTP", "TOP", false));
                docs.add(doc("SIGN", "Signature", "TOP", false));
        }
        return docs;
    }

    static Map<String, Object> doc(String type, String name, String group, boolean optional) {
        return map("docType", type, "docName", name, "group", group, "isOptional", optional);
    }

    static Map<String, Object> docList(String productKey) {
        boolean income = product(productKey)[4].equals("L") || product(productKey)[4].equals("C");
        return map("lsDocumentInfo", documents(productKey), "digit", income ? "1" : "0");
    }

    /** Keeps the images of the request (one imageInfoList entry and one MIME part each): their uuids. */
    Map<String, Object> storeImages(SoapApi.Call c) {
        Application a = application(c);
        List<byte[]> parts = new ArrayList<>(c.attachments.values());
        List<String> uuids = list();
        int i = 0;
        for (org.w3c.dom.Element info : SoapApi.children(c.params)) {
            if (!"imageInfoList".equals(info.getLocalName())) continue;
            if (i >= parts.size() || parts.get(i).length == 0) throw new Coded("MLEB.00940", "The image did not arrive", map());
            String uuid = java.util.UUID.randomUUID().toString();
            images.put(uuid, map("imageDocType", MBankingOps.text(info, "imageDocType"), "imageStr", Base64.getEncoder().encodeToString(parts.get(i++))));
            a.images.add(uuid);
            uuids.add(uuid);
        }
        if (uuids.isEmpty()) throw new Coded("MLEB.00940", "No image was sent", map());
        return map("uuid", uuids);
    }

    /**
     * The NIK looked up in the bank's population registry: the resident's name and birth place,
     * the birth date and sex the NIK holds (a woman's day is raised by 40) and the region of the
     * bank's first branch; a NIK of an existing customer is refused (log in or register instead),
     * one the registry doesn't hold too.
     */
    Map<String, Object> ktpLookup(SoapApi.Call c) {
        Application a = verifiedApplication(c);
        String nik = c.p("ktpnik");
        if (!nik.matches("[0-9]{16}"))
            throw new Coded("omni.09001", "Invalid NIK", map("ktpInfo", map("errorTitle", "Your NIK is not valid",
                    "errorContent", "Check the 16 digits of your KTP, or enter your data yourself.")));
        for (Bank.Customer k : bank.customers)
            if (nik.equals(k.nik))
                throw new Coded("MIB.0000137", "Already a customer", map("isExistIBMB", !k.userId.isEmpty(),
                        "ktpInfo", map("errorTitle", "You are already our customer",
                                "errorContent", "Log in to open another account.", "errorContentTanda360", "Log in to open another account.")));
        ktp(nik);
        a.nik = nik;
        return map("ktpInfo", ktp(nik), "slaDate", Bank.now().substring(0, 10), "listType", "",
                "isBlacklist", false, "isDPN", false, "isHighRisk", false, "isExistIBMB", false, "isTimeOutFlag", false);
    }

    Map<String, Object> ktp(String nik) {
        Bank.Citizen who;
        try {
            who = bank.citizen(nik);
        } catch (Bank.Refused unknown) {
            throw new Coded("omni.09001", unknown.getMessage(), map("ktpInfo", map("errorTitle", "Your NIK is not registered",
                    "errorContent", "Check the 16 digits of your KTP, or enter your data yourself.")));
        }
        int day = Integer.parseInt(nik.substring(6, 8)), month = Integer.parseInt(nik.substring(8, 10)), year = Integer.parseInt(nik.substring(10, 12));
        boolean woman = day > 40;
        Bank.Region r = bank.regions.get(0);
        return map("nik", nik, "namaLengkap", who.name, "tempatLahir", who.birthPlace,
                "tanggalLahir", String.format("%04d-%02d-%02d", year + (year > 30 ? 1900 : 2000), month, woman ? day - 40 : day),
                "jenisKelamin", woman ? "PEREMPUAN" : "LAKI-LAKI", "alamat", "JL. MERDEKA NO. 1", "noRT", "1", "noRW", "2",
                "provinsiName", r.province, "kabName", r.kabupaten, "kecamatanName", r.kecamatan, "kelurahanName", r.kelurahan,
                "kodePos", r.postalCode, "agama", "ISLAM", "statusKawin", "BELUM KAWIN", "jenisPekerjaan", "KARYAWAN SWASTA",
                "pendidikanAkhir", "S1", "namaLengkapIbu", "", "eKTPStatus", "ACTIVE");
    }

    /** KTP data the applicant corrected: taken as given once the NIK has been looked up. */
    Map<String, Object> editedKtp(SoapApi.Call c) {
        Application a = verifiedApplication(c);
        Map<String, Object> k = ktp(a.nik.isEmpty() ? c.p("nik") : a.nik);
        org.w3c.dom.Element input = c.el("ktpInput");
        if (input != null)
            for (org.w3c.dom.Element f : SoapApi.children(input)) k.put(f.getLocalName(), f.getTextContent().trim());
        return map("ktpInfo", k, "listType", "", "isBlacklist", false, "isDPN", false, "isHighRisk", false);
    }

    /** Keeps the application's pages: every section of the request with its values. */
    Map<String, Object> cache(SoapApi.Call c) {
        Application a = application(c);
        a.cached = true;
        if (!c.p("productKey").isEmpty()) a.productKey = c.p("productKey");
        if (!c.p("nik").isEmpty()) a.nik = c.p("nik");
        a.pageCacheJson = c.p("pageCacheJson");
        a.creditCard = Boolean.parseBoolean(c.p("isCreditCardFlag"));
        for (org.w3c.dom.Element section : SoapApi.children(c.params)) {
            List<org.w3c.dom.Element> fields = SoapApi.children(section);
            if (fields.isEmpty()) continue;
            if ("imageInfoList".equals(section.getLocalName())) {
                a.images.clear();
                for (org.w3c.dom.Element f : fields) a.images.add(f.getTextContent().trim());
                continue;
            }
            Map<String, Object> values = new LinkedHashMap<>();
            for (org.w3c.dom.Element f : fields) values.put(f.getLocalName(), f.getTextContent().trim());
            a.sections.put(section.getLocalName(), values);
        }
        return map();
    }

    Map<String, Object> retrieveCache(SoapApi.Call c) {
        Application a = applications.get(c.device());
        if (a == null || !a.cached) throw new Coded("MLEB.00940", "There is no application to continue", map());
        Map<String, Object> m = map("productKey", a.productKey, "resumePage", "last page", "resumePageJson", a.pageCacheJson,
                "isCreditCardFlag", a.creditCard);
        for (Map.Entry<String, Map<String, Object>> s : a.sections.entrySet())
            m.put("ktpInfo".equals(s.getKey()) ? "editedDataDukcapil" : s.getKey(), s.getValue());
        List<Object> docs = list();
        for (String uuid : a.images)
            if (images.containsKey(uuid)) docs.add(map("uuid", uuid, "imageDocType", images.get(uuid).get("imageDocType")));
        m.put("imageInfoDocList", docs);
        return m;
    }

    /** The regions below the chosen ones, the postal code once a village is chosen, or the region of a postal code. */
    Map<String, Object> postalCode(SoapApi.Call c) {
        LinkedHashSet<String> provinces = new LinkedHashSet<>(), kabupaten = new LinkedHashSet<>(), kecamatan = new LinkedHashSet<>(), kelurahan = new LinkedHashSet<>();
        String postal = "";
        for (Bank.Region r : bank.regions) {
            if (!c.p("postalCode").isEmpty()) {
                if (!r.postalCode.equals(c.p("postalCode"))) continue;
                provinces.add(r.province);
                kabupaten.add(r.kabupaten);
                kecamatan.add(r.kecamatan);
                kelurahan.add(r.kelurahan);
                postal = r.postalCode;
                continue;
            }
            provinces.add(r.province);
            if (!r.province.equalsIgnoreCase(c.p("province"))) continue;
            kabupaten.add(r.kabupaten);
            if (!r.kabupaten.equalsIgnoreCase(c.p("kabupaten"))) continue;
            kecamatan.add(r.kecamatan);
            if (!r.kecamatan.equalsIgnoreCase(c.p("kecamatan"))) continue;
            kelurahan.add(r.kelurahan);
            if (r.kelurahan.equalsIgnoreCase(c.p("kelurahan"))) postal = r.postalCode;
        }
        return map("province", map("lsData", new ArrayList<>(provinces)), "kabupaten", map("lsData", new ArrayList<>(kabupaten)),
                "kecamatan", map("lsData", new ArrayList<>(kecamatan)), "kelurahan", map("lsData", new ArrayList<>(kelurahan)), "postalCode", postal);
    }

    /** Only the areas the bank serves (its regions) may open an account online. */
    Map<String, Object> whitelist(SoapApi.Call c) {
        for (Bank.Region r : bank.regions)
            if (r.postalCode.equals(c.p("postalCode"))) return map("postalCode", r.postalCode, "postalCodeCheck", true);
        throw new Coded("MIB.0000130", "Area not served", map("postalCode", c.p("postalCode"), "postalCodeCheck", false,
                "errorTitle", "We don't serve your area yet", "errorContent", "Visit one of our branches to open your account."));
    }

    /**
     * Annuity installment of a loan over tenor months (KPR 7.5%, KPM 6%, KTA 11% a year); a car
     * loan needs a 20% down payment of the price asked.
     */
    Map<String, Object> installment(SoapApi.Call c) {
        BigDecimal amount = Bank.amount(c.p("plafon"));
        int months = MBankingOps.parseInt(c.p("tenor"), 0);
        if (amount.signum() <= 0 || months <= 0) throw new Coded("MLEB.00940", "Enter the amount and the tenor", map());
        String type = c.p("productType").toUpperCase();
        double rate = type.startsWith("KPR") ? 7.5 : type.startsWith("KPM") ? 6 : 11;
        BigDecimal down = type.startsWith("KPM") ? amount.multiply(new BigDecimal("0.2")) : BigDecimal.ZERO;
        double principal = amount.subtract(down).doubleValue(), r = rate / 1200;
        double monthly = principal * r / (1 - Math.pow(1 + r, -months));
        return map("monthlyInstallment", BigDecimal.valueOf(monthly).setScale(0, RoundingMode.HALF_UP).toPlainString(),
                "downpayment", down.setScale(0, RoundingMode.HALF_UP).toPlainString());
    }

    Map<String, Object> cardSelection(SoapApi.Call c) {
        // the applicant's income bracket, as the app sends it: the key of lsParamMonthlySalary's entry
        int income = MBankingOps.parseInt(c.p("yearlyIncome"), 0);
        List<Object> cards = list();
        cards.add(map("cardType", "CLASSIC", "productType", "CC_CLASSIC", "cardDesc", "A card for everyday spending", "cardBenefits", "1 point for every 10,000 spent", "isBonus", false));
        if (income >= 2)
            cards.add(map("cardType", "GOLD", "productType", "CC_GOLD", "cardDesc", "More points and airport lounges", "cardBenefits", "2 points for every 10,000 spent", "isBonus", true));
        if (income >= 3)
            cards.add(map("cardType", "PLATINUM", "productType", "CC_PLATINUM", "cardDesc", "Travel insurance and concierge", "cardBenefits", "3 points for every 10,000 spent", "isBonus", true));
        return map("lsCreditCardInfo", cards);
    }

    Map<String, Object> bankList() {
        List<String> pairs = new ArrayList<>();
        for (Bank.OtherBank b : bank.banks) {
            pairs.add(b.code);
            pairs.add(b.name);
        }
        return map("listBank", MBankingOps.entries(pairs.toArray(new String[0])));
    }

    /** The public holidays of this and next month (two fixed days each). */
    static List<String> holidays() {
        List<String> days = list();
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < 2; i++) {
            days.add(new SimpleDateFormat("yyyy-MM").format(cal.getTime()) + "-17");
            days.add(new SimpleDateFormat("yyyy-MM").format(cal.getTime()) + "-25");
            cal.add(Calendar.MONTH, 1);
        }
        return days;
    }

    /**
     * Creates the account: a savings or current account opens at once for a new customer (user id
     * from the applicant's name); a loan, card or business account is recorded for a call back.
     */
    Map<String, Object> createAccount(SoapApi.Call c) {
        Application a = verifiedApplication(c);
        org.w3c.dom.Element general = c.el("generalInfo");
        String name = general == null ? "" : MBankingOps.text(general, "fullName");
        String email = general == null ? "" : MBankingOps.text(general, "email");
        String nik = a.nik;
        if (name.isEmpty()) throw new Coded("MLEB.00940", "Enter your name", map());
        if (!nik.matches("[0-9]{16}")) throw new Coded("omni.09001", "Check your KTP first", map());
        String key = a.productKey.isEmpty() ? productKeyOf(general) : a.productKey;
        String[] p = product(key);
        // the e-KYC video call booked with the application: now, or later at a free slot (or a meeting with the agent)
        String callMode = MBankingOps.text(general, "callMode"), slot = slot(MBankingOps.text(general, "dateAgent"), MBankingOps.text(general, "dateTime"));
        if ("later".equals(callMode) && bank.videoCalls.containsKey(slot)) throw new Coded("MLEB.00940", "That time is taken, choose another", map());
        if ("later".equals(callMode) || "now".equals(callMode)) bank.videoCalls.put(slot, a.nik);
        record(a, c);
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_MONTH, 30);
        Map<String, Object> summary = map("amountShare", "50000", "minimumDeposit", "100000",
                "minimumDate1stDeposit", new SimpleDateFormat("dd MMM yyyy").format(expiry.getTime()));
        Map<String, Object> reply = map("product", p[2], "currencyCode", "IDR", "applicationSummary", summary,
                "expiredDate", new SimpleDateFormat("dd MMM yyyy").format(expiry.getTime()), "expiredDay", "30", "aoPhoneNumber", bank.callCentre);
        if (p[4].equals("S") || "GIROP_KEY".equals(p[0])) {
            String userId = name.toLowerCase().replaceAll("[^a-z]", "");
            userId = (userId.length() > 8 ? userId.substring(0, 8) : userId) + a.reference.substring(a.reference.length() - 4);
            Bank.Customer k = bank.openAccount(name, email, a.phone, nik, "", userId, p[1], p[2]);
            // the account's debit cards: the bank's own, and a domestic (GPN) one unless the applicant keeps another bank's
            debitCard(k, "Debit Card");
            if (!"Y".equals(MBankingOps.text(general, "gpnCard")) || "Y".equals(MBankingOps.text(general, "gpnAnotherCard"))) debitCard(k, "GPN Debit Card");
            // the e-KYC the applicant chose (a video call now or later, or the agent's visit), where they live and their WhatsApp number
            if (!callMode.isEmpty()) k.applications.add("e-KYC " + a.reference + " " + callMode + " " + MBankingOps.text(general, "serviceArea")
                    + " " + slot + " " + MBankingOps.text(general, "whatappsNumber"));
            reply.putAll(map("accountNo", k.accounts.get(0).accountNo, "cif", k.cif, "userId", k.userId, "referralCode", "REF" + k.cif,
                    "aoShare", "Open your account with my code REF" + k.cif + ": " + server.url() + "/invite/" + k.cif));
        } else {
            // a loan's amount and tenor, a card's chosen kind
            Map<String, Object> loan = a.sections.getOrDefault("kprAdditionalInformation", map());
            bank.loanApplications.add(Map.of("reference", a.reference, "product", p[0], "nik", nik, "name", name.toUpperCase(), "phone", a.phone,
                    "amount", String.valueOf(loan.getOrDefault("plafonRequested", "")), "tenor", String.valueOf(loan.getOrDefault("tenor", "")),
                    "card", "C".equals(p[4]) ? MBankingOps.text(general, "productType") : ""));
        }
        applications.remove(c.device());
        return reply;
    }

    /** A call's day and time: the time as picked ("14:30:00"), as first offered ("2:30 PM") or now ("14:30"), kept as HH:mm:ss. */
    static String slot(String date, String time) {
        if (time.matches("\\d{2}:\\d{2}")) time += ":00";
        try {
            if (time.matches("\\d{1,2}:\\d{2} [AP]M"))
                time = new SimpleDateFormat("HH:mm:ss").format(new SimpleDateFormat("h:mm a", java.util.Locale.US).parse(time));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        return date + " " + time;
    }

    /** Today (the bank's day) at the hour (HH:mm), as "MMM dd, yyyy hh:mm:ss a". */
    String callHour(String hour) {
        return java.time.LocalDate.now(bank.clock).atTime(java.time.LocalTime.parse(hour))
                .format(java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy hh:mm:ss a", java.util.Locale.US));
    }

    static void debitCard(Bank.Customer k, String product) {
        Bank.Card card = new Bank.Card();
        card.cardNo = "4617" + Wire.digits(12);
        card.type = "DEBIT";
        card.product = product;
        card.accountNo = k.accounts.get(0).accountNo;
        card.status = "INACTIVE";
        card.expiry = new SimpleDateFormat("MM/yy").format(new java.util.Date(System.currentTimeMillis() + 5L * 365 * 86400000));
        k.cards.add(card);
    }

    static String productKeyOf(org.w3c.dom.Element general) {
        String type = general == null ? "" : MBankingOps.text(general, "productType");
        for (String[] p : PRODUCTS) if (p[1].equalsIgnoreCase(type)) return p[0];
        return "TANDA360_KEY";
    }

    /** The application as sent for the bank's staff: every section of the request. */
    void record(Application a, SoapApi.Call c) {
        for (org.w3c.dom.Element section : SoapApi.children(c.params)) {
            Map<String, Object> values = new LinkedHashMap<>();
            for (org.w3c.dom.Element f : SoapApi.children(section)) values.put(f.getLocalName(), f.getTextContent().trim());
            if (!values.isEmpty()) a.sections.put(section.getLocalName(), values);
        }
    }
}
