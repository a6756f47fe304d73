// Part of the stand-in server (see StubServer): the dashboard task of the mbanking2 module that
// activates a customer's new (or replacement) debit card: the cards waiting for activation, and
// the activation itself, which checks the card's CVV and expiry (YYMM). Wrong data answers
// errorCode 019; the third wrong try blocks the card (057: the customer must come to a branch).
package com.brivevex.stubserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DashboardOps {

    /** Wrong tries per card number. */
    private final Map<String, Integer> tries = new HashMap<>();

    DashboardOps(MBankingOps ops) {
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

    /** The customer's cards that wait for activation (or were blocked trying). */
    static List<Bank.Card> toActivate(Bank.Customer cu) {
        List<Bank.Card> list = SoapOps.list();
        for (Bank.Card k : cu.cards) if ("INACTIVE".equals(k.status) || "BLOCKED".equals(k.status) && k.cvv != null) list.add(k);
        return list;
    }
}
