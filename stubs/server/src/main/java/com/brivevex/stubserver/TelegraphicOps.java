// Part of the stand-in server (see StubServer): the telegraphic (international) transfer of the
// mbanking2 module, its start: the accounts a customer may send abroad from (savings and current
// accounts, in any currency), open outside the bank's end-of-day window, and the customer's saved
// international recipients (none are seeded).
package com.brivevex.stubserver;

import java.util.Calendar;
import java.util.List;

final class TelegraphicOps {

    TelegraphicOps(MBankingOps ops) {
        ops.op("ttRequestSourceOfFund", c -> {
            Bank.Customer cu = c.customer();
            List<Object> accounts = SoapOps.list();
            for (Bank.Account a : ops.sources(cu))
                accounts.add(SoapOps.map("accountId", a.accountNo, "accountNumber", a.accountNo, "accountType", a.type,
                        "availableBalances", a.balance, "cif", cu.cif, "currencyCode", a.ccy, "debitBranchCode", "0001",
                        "groupNumber", "IDR".equals(a.ccy) ? 1 : 2, "groupType", "IDR".equals(a.ccy) ? "Rupiah" : "Foreign currency",
                        "labelDebitAcc", a.productName, "mcBit", "N", "productCode", a.productCode, "productName", a.productName,
                        "allowDisplay", true, "allowTransactionFrom", true, "allowTransactionTo", false, "islamic", false));
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            return SoapOps.map("obAccountList", accounts, "todayIsWeekend", day == Calendar.SATURDAY || day == Calendar.SUNDAY,
                    "allowProcess", !ops.isEndOfDay());
        });
        ops.op("ttRequestSavedRecipients", c -> SoapOps.map("listBeneficiaryTT", SoapOps.list()));
    }
}
