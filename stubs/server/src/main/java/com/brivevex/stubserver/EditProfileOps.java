// Part of the stand-in server (see StubServer): the customer information the mbanking2 settings
// show and edit (epi*): the customer's seeded profile (marital status, religion, income, monthly
// transactions, work, mailing and business address) with each code's description from the bank's
// code tables, the tables the pickers offer (job titles by work type), and the change of the
// profile confirmed with the SMS code (epiEditCustomerProfile: codes from the tables, no blank
// mailing address or company; else omni.F). Edits are allowed outside the end-of-day window.
package com.brivevex.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class EditProfileOps {

    /** The bank's code tables: code, description pairs. */
    static final String[] MARITAL = {"S", "Single", "M", "Married", "D", "Divorced"};
    static final String[] RELIGION = {"1", "Islam", "2", "Christian", "3", "Catholic", "4", "Hindu", "5", "Buddhist", "6", "Confucian"};
    static final String[] NET_INCOME = {"1", "Up to IDR 5 million", "2", "IDR 5 - 15 million", "3", "Over IDR 15 million"};
    static final String[] AVERAGE_TRANSACTION = {"1", "Up to IDR 10 million", "2", "IDR 10 - 50 million", "3", "Over IDR 50 million"};
    static final String[] WORK_TYPE = {"EMP", "Employee", "ENT", "Entrepreneur", "STD", "Student", "HWF", "Housewife"};
    static final String[] INDUSTRY = {"FIN", "Finance", "TRD", "Trade", "EDU", "Education"};
    static final Map<String, String[]> JOB_TITLES = new LinkedHashMap<>();

    static {
        JOB_TITLES.put("EMP", new String[]{"STF", "Staff", "MGR", "Manager", "DIR", "Director"});
        JOB_TITLES.put("ENT", new String[]{"OWN", "Owner"});
        JOB_TITLES.put("STD", new String[]{"STD", "Student"});
        JOB_TITLES.put("HWF", new String[]{"HWF", "Housewife"});
    }

    EditProfileOps(MBankingOps ops) {
        ops.op("epiRetrieveCustomerProfile", c -> {
            Bank.Customer cu = c.customer();
            Map<String, String> p = cu.profile;
            if (p == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No customer information is kept for this customer");
            return SoapOps.map("allowProcess", !ops.isEndOfDay(), "startCOT", ops.bank.cutOffStart, "endCOT", ops.bank.cutOffEnd,
                    "errorMessageCOT", "Customer information can't be changed between " + ops.bank.cutOffStart + " and " + ops.bank.cutOffEnd,
                    "rqUuid", ops.bank.reference(),
                    "personalInformation", SoapOps.map("email", cu.email, "maritalStatus", p.get("maritalStatus"),
                            "maritalStatusDesc", desc(MARITAL, p.get("maritalStatus")), "religion", p.get("religion"),
                            "religionDesc", desc(RELIGION, p.get("religion"))),
                    "mailingAddressInformation", SoapOps.map("address", cu.address, "province", p.get("province"), "kabupaten", p.get("kabupaten"),
                            "kecamatan", p.get("kecamatan"), "kelurahan", p.get("kelurahan"), "postalCode", p.get("postalCode"), "phoneNumber", cu.phone),
                    "financialInformation", SoapOps.map("netIncome", p.get("netIncome"), "netIncomeDesc", desc(NET_INCOME, p.get("netIncome")),
                            "averageTransaction", p.get("averageTransaction"), "averageTransactionDesc", desc(AVERAGE_TRANSACTION, p.get("averageTransaction"))),
                    "businessInformation", SoapOps.map("workType", p.get("workType"), "workTypeDesc", desc(WORK_TYPE, p.get("workType")),
                            "companyName", p.get("companyName"), "industry", p.get("industry"), "industryDesc", desc(INDUSTRY, p.get("industry")),
                            "jobsTitle", p.get("jobsTitle"), "jobsTitleDesc", desc(JOB_TITLES.getOrDefault(p.get("workType"), new String[0]), p.get("jobsTitle")),
                            "businessPhoneNumber", p.get("businessPhoneNumber")),
                    "businessAddress", SoapOps.map("address", p.get("businessAddress"), "province", p.get("businessProvince"),
                            "kabupaten", p.get("businessKabupaten"), "kecamatan", p.get("businessKecamatan"), "kelurahan", p.get("businessKelurahan"),
                            "postalCode", p.get("businessPostalCode")));
        });
        ops.op("epiRetrieveSelectionInformation", c -> SoapOps.map("maritalStatusMapPojoList", MBankingOps.entries(MARITAL),
                "religionMapPojoList", MBankingOps.entries(RELIGION), "netIncomeMapPojoList", MBankingOps.entries(NET_INCOME),
                "averageTransactionMapPojoList", MBankingOps.entries(AVERAGE_TRANSACTION), "workTypeMapPojoList", MBankingOps.entries(WORK_TYPE),
                "industryMapPojoList", MBankingOps.entries(INDUSTRY), "jobsTitleMapPojoList", MBankingOps.entries()));
        // the changed profile, confirmed with the SMS code: each code from the bank's tables, no blank address or company
        ops.op("epiEditCustomerProfile", c -> {
            Bank.Customer cu = c.customer();
            Map<String, String> p = cu.profile;
            if (p == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No customer information is kept for this customer");
            ops.checkOneTimeCode(c, cu, c.p("responseCodeOTP"));
            org.w3c.dom.Element personal = section(c, "personalInformation"), financial = section(c, "financialInformation"),
                    mailing = section(c, "mailingAddressInformation"), business = section(c, "businessInformation"), office = section(c, "businessAddress");
            Map<String, String> edited = new LinkedHashMap<>(p);
            String[][] coded = {{"maritalStatus", MBankingOps.text(personal, "maritalStatus")}, {"religion", MBankingOps.text(personal, "religion")},
                    {"netIncome", MBankingOps.text(financial, "netIncome")}, {"averageTransaction", MBankingOps.text(financial, "averageTransaction")},
                    {"workType", MBankingOps.text(business, "workType")}, {"industry", MBankingOps.text(business, "industry")},
                    {"jobsTitle", MBankingOps.text(business, "jobsTitle")}};
            String[][] tables = {MARITAL, RELIGION, NET_INCOME, AVERAGE_TRANSACTION, WORK_TYPE, INDUSTRY,
                    JOB_TITLES.getOrDefault(MBankingOps.text(business, "workType"), new String[0])};
            for (int i = 0; i < coded.length; i++) {
                if (desc(tables[i], coded[i][1]).isEmpty()) throw new AccountOnboardingOps.Coded("omni.F", "Choose the " + coded[i][0] + " from the list", SoapOps.map());
                edited.put(coded[i][0], coded[i][1]);
            }
            boolean works = !"STD".equals(edited.get("workType")) && !"HWF".equals(edited.get("workType"));
            if (MBankingOps.text(mailing, "address").isEmpty() || works && MBankingOps.text(business, "companyName").isEmpty())
                throw new AccountOnboardingOps.Coded("omni.F", "The address and the company can't be blank", SoapOps.map());
            for (String k : new String[]{"province", "kabupaten", "kecamatan", "kelurahan", "postalCode"}) {
                edited.put(k, MBankingOps.text(mailing, k));
                edited.put("business" + Character.toUpperCase(k.charAt(0)) + k.substring(1), MBankingOps.text(office, k));
            }
            edited.put("companyName", MBankingOps.text(business, "companyName"));
            edited.put("businessPhoneNumber", MBankingOps.text(business, "businessPhoneNumber"));
            edited.put("businessAddress", MBankingOps.text(office, "address"));
            cu.profile = edited;
            cu.address = MBankingOps.text(mailing, "address");
            if (!MBankingOps.text(personal, "email").isEmpty()) cu.email = MBankingOps.text(personal, "email");
            return SoapOps.map("rqUuid", c.p("RqUuid"));
        });
        ops.op("epiFilterSelection", c -> SoapOps.map("jobsTitleMapPojoList",
                MBankingOps.entries(JOB_TITLES.getOrDefault(c.p("selectionKey"), new String[0]))));
    }

    /** A section of the edited profile; one left out is refused. */
    static org.w3c.dom.Element section(SoapApi.Call c, String name) {
        org.w3c.dom.Element e = SoapApi.child(c.params, name);
        if (e == null) throw new AccountOnboardingOps.Coded("omni.F", "The " + name + " is missing", SoapOps.map());
        return e;
    }

    static String desc(String[] table, String code) {
        for (int i = 0; i < table.length; i += 2) if (table[i].equals(code)) return table[i + 1];
        return "";
    }
}
