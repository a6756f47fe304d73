// Part of the stand-in server (see StubServer): the mbanking2 module's loan applications past
// their first steps. The pre-approved cash loan: its documents' pictures, the KTP checked against
// the customer, the work and emergency contact pages' choices and its submission, recorded as an
// application. The secured loans (home, car): the KTP checked, the customer's details, the cars the
// bank finances and the application, recorded. Each answers from the customer's records.
package com.brivevex.stubserver;

import static com.brivevex.stubserver.SoapOps.map;

import java.util.List;
import java.util.Map;

final class LoanOps {

    private final MBankingOps ops;
    private final OpenAccountOps open;
    private final Bank bank;
    /** The documents of a customer's loan application, by user id: the document type to its picture's uuid, the latest sent. */
    private final Map<String, Map<String, String>> documents = new java.util.concurrent.ConcurrentHashMap<>();
    /** The pictures sent, by uuid. */
    private final Map<String, byte[]> pictures = new java.util.concurrent.ConcurrentHashMap<>();

    LoanOps(MBankingOps ops, OpenAccountOps open) {
        this.ops = ops;
        this.open = open;
        this.bank = ops.bank;
        // a document's picture for a loan application: kept under a new id, the customer's latest of its type
        ops.op("storeOCRImage", c -> {
            String type = MBankingOps.text(c.el("image"), "imageType");
            byte[] picture = c.attachments.isEmpty() ? new byte[0] : c.attachments.values().iterator().next();
            if (type.isEmpty() || picture.length == 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Take the document's picture again");
            String uuid = java.util.UUID.randomUUID().toString();
            pictures.put(uuid, picture);
            documents(c.customer()).put(type, uuid);
            return map("uuid", uuid);
        });
        ops.op("retrieveOCRImage", c -> {
            String uuid = documents(c.customer()).get(c.p("imageType"));
            if (uuid == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Upload the document first");
            return map("imageBase64String", java.util.Base64.getEncoder().encodeToString(pictures.get(uuid)), "imageType", c.p("imageType"));
        });
        // the pictures the application names go to the bank's files: the customer's own, the KTP and the selfie among them
        ops.op("palSubmitOCRImageToOMNI", c -> {
            Map<String, String> held = documents(c.customer());
            List<String> sent = c.all("imageUuidList");
            for (String type : List.of("KTP", "SKTP"))
                if (!held.containsKey(type) || !sent.contains(held.get(type)))
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Upload your " + ("KTP".equals(type) ? "KTP" : "selfie") + " first");
            return map();
        });
        // the KTP checked at the population register: the customer's number, then the name and birth date it holds
        ops.op("palInquiryCheckNIK", c -> {
            Bank.Customer cu = c.customer();
            if (!cu.nik.equals(c.p("ktpnik"))) return map("errorCode", "09001");
            String born = java.time.LocalDate.parse(cu.birthDate).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
            if (!cu.name.equalsIgnoreCase(c.p("namaLengkap").trim()) || !born.equals(c.p("tanggalLahir")))
                return map("errorCode", "E3706", "errorTitle", "Your details don't match your KTP",
                        "errorContent", "The name or date of birth differs from what the population register holds for " + cu.nik);
            return map();
        });
        // the positions of a work type, the other work of an industry
        ops.op("palFilterSelection", c -> "PWT".equals(c.p("selectionType")) ? map("lsParamJabatan", OpenAccountOps.pojos(OpenAccountOps.POSITIONS))
                : map("lsAdditionalWorkInfo", OpenAccountOps.pojos(OpenAccountOps.OTHER_WORK)));
        // whether the mailing address is the one the bank holds
        ops.op("palCompareAddress", c -> map("similarityAddress",
                c.customer().address.toUpperCase().startsWith(MBankingOps.text(c.el("inputAddress"), "address").toUpperCase())));
        // the application sent: FN is the whole application, recorded for the bank to take up; DL the customer's stop at a KTP the
        // register doesn't match, for the bank to call about. Either way the application left part-way is done with.
        ops.op("palConfirmation", c -> {
            Bank.Customer cu = c.customer();
            org.w3c.dom.Element general = c.el("generalInfo"), loan = c.el("kprAdditionalInformation"), contact = c.el("emergencyContact");
            String action = MBankingOps.text(general, "actionCode");
            if ("FN".equals(action)) {
                if (!cu.nik.equals(MBankingOps.text(general, "nik"))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Give your own KTP number");
                Map<String, String> held = documents(cu);
                if (!held.containsKey("KTP") || !held.containsKey("SKTP")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Upload your KTP and selfie first");
                java.math.BigDecimal plafond = Bank.amount(MBankingOps.text(loan, "plafonRequested")), limit = OpenAccountOps.preApprovedLimit(cu);
                if (plafond.compareTo(OpenAccountOps.PAL_LOWER_LIMIT) < 0 || plafond.compareTo(limit) > 0)
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Borrow between " + Wire.money(OpenAccountOps.PAL_LOWER_LIMIT) + " and " + Wire.money(limit));
                Bank.Account to = bank.ownAccount(cu, MBankingOps.text(general, "accountNumber"));
                open.apply(cu, "PAL", MBankingOps.text(general, "referenceNumber") + " " + plafond.setScale(2).toPlainString() + " "
                        + MBankingOps.text(loan, "tenor") + " " + to.accountNo + " " + MBankingOps.text(contact, "emergencyContactName"));
                documents.remove(cu.userId);
            } else if ("DL".equals(action)) {
                open.apply(cu, "PAL_CALL", MBankingOps.text(general, "referenceNumber") + " " + cu.phone);
            } else {
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown action " + action);
            }
            open.palCaches.remove(cu.userId);
            return map("actionCode", action);
        });
        securedLoans();
    }

    /** The secured loans: the applicant's KTP checked, what the bank holds of them, the cars it finances, the application recorded. */
    private void securedLoans() {
        // the applicant's own KTP number, or a spouse's the population register holds
        ops.op("nslInquiryCheckNik", c -> {
            Bank.Customer cu = c.customer();
            String nik = c.p("nik");
            boolean known = "true".equals(c.p("isSpouseKTP")) ? bank.population.stream().anyMatch(p -> p.nik.equals(nik)) && !cu.nik.equals(nik)
                    : cu.nik.equals(nik);
            return map("inqNikStatus", known ? "00" : "omni.09001");
        });
        ops.op("nslGetMyInformation", c -> {
            Bank.Customer cu = c.customer();
            Map<String, String> p = cu.profile == null ? Map.of() : cu.profile;
            return map("myInformation", map("noKTPApplicant", cu.nik, "npwp", p.getOrDefault("npwpNumber", ""),
                            "maritalStatus", "M".equals(p.get("maritalStatus")) ? "SLMS10" : "SLMS20", "currentAddress", cu.address,
                            "kecamatanCurrentAddress", p.get("kecamatan"), "kabupatenCurrentAddress", p.get("kabupaten"),
                            "provinceCurrentAddress", p.get("province"), "postalCodeCurrentAddress", p.get("postalCode"), "email", cu.email),
                    "personalInformation", map("fullName", cu.name, "dateofBirth", cu.birthDate, "addressbasedonID", cu.address,
                            "province", p.get("province"), "kabupaten", p.get("kabupaten"), "kecamatan", p.get("kecamatan"), "kelurahan", p.get("kelurahan"),
                            "postalCode", p.get("postalCode")),
                    "workInformation", map("companyName", p.get("companyName"), "workType", p.get("workType"), "position", p.get("jobsTitle"),
                            "companyPhoneNumber", p.get("businessPhoneNumber"), "companyAddress", p.get("businessAddress")));
        });
        // the types of a brand the bank finances
        ops.op("nslFilterCarType", c -> {
            List<Object> types = new java.util.ArrayList<>();
            for (Map<String, String> car : bank.cars)
                if (car.get("brand").equals(c.p("carBrand"))) types.add(map("key", car.get("type"), "value", car.get("typeName")));
            return map("carTypeList", map("mapPojo", types));
        });
        // the application, confirmed with the SMS code: its documents the customer's (KTP, NPWP, payslips), no more borrowed than the
        // price, a car of the brand chosen; recorded for the bank to take up
        ops.op("nslAcknowledgement", c -> {
            Bank.Customer cu = c.customer();
            ops.checkOneTimeCode(c, cu, c.p("responseCodeOTP"));
            java.util.Set<Object> sent = new java.util.HashSet<>();
            for (String uuid : c.all("imageUuidList")) sent.add(c.session.pending.get("image:" + uuid));
            for (String type : List.of("KTP", "NPWP", "INCOMEDOC"))
                if (!sent.contains(type)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Upload your " + ("INCOMEDOC".equals(type) ? "payslips" : type) + " first");
            org.w3c.dom.Element request = c.el("requestInformation");
            String brand = MBankingOps.text(request, "carBrand"), type = MBankingOps.text(request, "carType"), price = MBankingOps.text(request, "purchasePrice");
            java.math.BigDecimal plafond = Bank.amount(MBankingOps.text(request, "plafondRequested"));
            if (plafond.signum() <= 0 || !price.isEmpty() && plafond.compareTo(Bank.amount(price)) > 0)
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Borrow no more than the price");
            String kind = !brand.isEmpty() ? "KPM" : !MBankingOps.text(request, "propertyType").isEmpty() ? "KPR" : "KMG";
            if ("KPM".equals(kind) && bank.cars.stream().noneMatch(car -> car.get("brand").equals(brand) && car.get("type").equals(type)))
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a car the bank finances");
            String what = "KPM".equals(kind) ? brand + "/" + type : "KPR".equals(kind) ? MBankingOps.text(request, "propertyType") + "/" + MBankingOps.text(request, "location")
                    : MBankingOps.text(request, "warrantType");
            open.apply(cu, kind, plafond.setScale(2).toPlainString() + " " + MBankingOps.text(request, "tenor") + " " + what + " "
                    + Bank.amount(MBankingOps.text(c.el("myInformation"), "yourMonthlyIncome")).setScale(2).toPlainString());
            return map("status", "SUCCESS", "statusCd", "00", "emailAddress", cu.email);
        });
    }

    private Map<String, String> documents(Bank.Customer cu) {
        return documents.computeIfAbsent(cu.userId, k -> new java.util.concurrent.ConcurrentHashMap<>());
    }
}
