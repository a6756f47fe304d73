// Part of the stand-in server (see StubServer): the settings of the mbanking2 module that keep a
// customer's choices: which notifications go to the personal e-mail and which to the bank's
// secured inbox (smartNotificationSetupList/Save), the e-mail address with them.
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
