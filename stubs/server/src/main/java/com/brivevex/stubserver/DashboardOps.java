// Part of the stand-in server (see StubServer): the dashboard task of the mbanking2 module that
// activates a customer's new (or replacement) debit card: the cards waiting for activation, and
// the activation itself, which checks the card's CVV and expiry (YYMM). Wrong data answers
// errorCode 019; the third wrong try blocks the card (057: the customer must come to a branch).
// The BO upload task's NIK check and submission (with the photo of the owner's KTP).
package com.brivevex.stubserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DashboardOps {

    /** Wrong tries per card number. */
    private final Map<String, Integer> tries = new HashMap<>();

    DashboardOps(MBankingOps ops) {
        beneficialOwner(ops);
        ops.op("dashboardRetrieveCardInformation", c -> {
            List<Object> cards = SoapOps.list();
            int i = 0;
            for (Bank.Card k : toActivate(c.customer()))
                cards.add(SoapOps.map("cardNo", k.cardNo, "sequence", String.valueOf(++i), "status", "BLOCKED".equals(k.status) ? "057" : "",
                        "statusDesc", k.product));
            return SoapOps.map("activationType", "REG", "totalCard", cards.size(), "listCardActivation", cards);
        });
        ops.op("dashboardCardActivation", c -> {
            Bank.Card k = ops.bank.card(c.customer(), c.p("cardNumber"));
            if (k == null || !"INACTIVE".equals(k.status)) {
                String code = k != null && "BLOCKED".equals(k.status) ? "057" : "019";
                return SoapOps.map("errorCode", code, "errorDesc", "This card can't be activated");
            }
            String[] expiry = k.expiry.split("/");
            if (!c.p("cvvNumber").equals(k.cvv) || !c.p("cardExpireDate").equals(expiry[1] + expiry[0])) {
                int wrong = tries.merge(k.cardNo, 1, Integer::sum);
                if (wrong >= 3) {
                    k.status = "BLOCKED";
                    return SoapOps.map("errorCode", "057", "errorDesc", "The card is blocked, please come to a branch");
                }
                return SoapOps.map("errorCode", "019", "errorDesc", "The CVV or expiry date doesn't match the card");
            }
            k.status = "ACTIVE";
            tries.remove(k.cardNo);
            return SoapOps.map("errorCode", "000", "errorDesc", "");
        });
    }

    /**
     * The beneficial owner's ID of the BO upload task: the population registry can't be had, so a
     * NIK of 16 digits is taken with the data typed (a customer's NIK is told as existing); the
     * submission needs a checked NIK.
     */
    static void beneficialOwner(MBankingOps ops) {
        ops.op("dashboardInquiryCheckNIK", c -> {
            String nik = c.p("nik");
            if (!nik.matches("[0-9]{16}")) throw new AccountOnboardingOps.Coded("omni.09001", "Invalid NIK", SoapOps.map());
            boolean customer = false;
            for (Bank.Customer k : ops.bank.customers) customer |= nik.equals(k.nik);
            Map<String, Object> bo = SoapOps.map("nik", nik, "fullName", c.p("fullName").toUpperCase(), "motherMaidenName", c.p("motherMaidenName"),
                    "alamat", c.p("address"), "provinsiName", c.p("province"), "kabName", c.p("kabupaten"), "kecamatanName", c.p("kecamatan"),
                    "KelurahanName", c.p("kelurahan"), "kodePos", c.p("postalCode"), "rt", c.p("rt"), "rw", c.p("rw"),
                    "isBlackList", "N", "isDPN", "N", "isHighRisk", "N", "isExistIBMB", customer ? "Y" : "N");
            c.session.pending.put("bo", bo);
            return bo;
        });
        ops.op("dashboardSubmitData", c -> {
            Object bo = c.session.pending.get("bo");
            if (bo == null || !c.p("identityNumber").equals(((Map<?, ?>) bo).get("nik")))
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Check the beneficial owner's NIK first");
            if (!"BOKTP".equals(c.session.pending.remove("image:" + c.p("uuid"))))
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Send the photo of the beneficial owner's KTP");
            c.session.pending.remove("bo");
            c.customer().boNik = (String) ((Map<?, ?>) bo).get("nik");
            return SoapOps.map();
        });
    }

    /** The customer's cards that wait for activation (or were blocked trying). */
    static List<Bank.Card> toActivate(Bank.Customer cu) {
        List<Bank.Card> list = SoapOps.list();
        for (Bank.Card k : cu.cards) if ("INACTIVE".equals(k.status) || "BLOCKED".equals(k.status) && k.cvv != null) list.add(k);
        return list;
    }
}
