// Part of the stand-in server (see StubServer): the telegraphic (international) transfer of the
// mbanking2 module: the accounts a customer may send abroad from (savings and current accounts,
// in any currency), open outside the bank's end-of-day window; the correspondent banks by country
// and city and by SWIFT code (the seeded swiftBanks); the recipient's and transfer's choices with
// the bank's TT rates; the transfer checked (source, amount, funds with the fee) and booked with
// the SMS code, the amount in the recipient's currency debited from the source at the bank's rate
// plus the fee; the customer's saved international recipients (saved with a transfer or from the
// settings with the SMS code, deleted there).
package com.brivevex.stubserver;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

final class TelegraphicOps {

    /** The bank's fee for a transfer abroad, in rupiah (taken in the source account's currency). */
    static final BigDecimal FEE_IDR = new BigDecimal("150000");

    TelegraphicOps(MBankingOps ops) {
        Bank bank = ops.bank;
        ops.op("ttRequestSourceOfFund", c -> {
            Bank.Customer cu = c.customer();
            List<Object> accounts = SoapOps.list();
            for (Bank.Account a : ops.sources(cu)) accounts.add(account(cu, a));
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            return SoapOps.map("obAccountList", accounts, "todayIsWeekend", day == Calendar.SATURDAY || day == Calendar.SUNDAY,
                    "allowProcess", !ops.isEndOfDay());
        });
        ops.op("ttRequestSavedRecipients", c -> SoapOps.map("listBeneficiaryTT", c.customer().ttRecipients));
        ops.op("ttRequestBankCountrySelection", c -> {
            List<Object> countries = SoapOps.list();
            List<String> seen = SoapOps.list();
            for (Bank.SwiftBank b : bank.swiftBanks)
                if (!seen.contains(b.countryCode)) {
                    seen.add(b.countryCode);
                    countries.add(SoapOps.map("countryCode", b.countryCode, "countryName", b.countryName));
                }
            return SoapOps.map("listCountry", countries);
        });
        ops.op("ttRequestBankCitySelection", c -> {
            List<Object> cities = SoapOps.list();
            List<String> seen = SoapOps.list();
            for (Bank.SwiftBank b : bank.swiftBanks)
                if (b.countryCode.equals(c.p("countryCode")) && !seen.contains(b.cityId)) {
                    seen.add(b.cityId);
                    cities.add(SoapOps.map("cityId", b.cityId, "cityName", b.cityName, "countryCode", b.countryCode, "countryName", b.countryName));
                }
            return SoapOps.map("listCity", cities);
        });
        ops.op("ttRequestBankList", c -> {
            List<Object> banks = SoapOps.list();
            for (Bank.SwiftBank b : bank.swiftBanks)
                if (b.countryCode.equals(c.p("countryCode")) && (c.p("cityId").isEmpty() || b.cityId.equals(c.p("cityId")))) banks.add(swift(b));
            return SoapOps.map("listBankSwift", banks);
        });
        ops.op("ttValidateSwiftCode", c -> {
            // an 8-character code names the bank's main office (XXX)
            String code = c.p("bankId").length() == 8 ? c.p("bankId") + "XXX" : c.p("bankId");
            for (Bank.SwiftBank b : bank.swiftBanks) if (b.bankId.equalsIgnoreCase(code)) return swift(b);
            return SoapOps.map("bankId", c.p("bankId"), "isValidBankSwift", false);
        });
        ops.op("ttRequestRecipientInfoTransferInfo", c -> {
            Bank.Customer cu = c.customer();
            // the settings ask without an account (a recipient to keep, no transfer)
            Bank.Account a = c.p("selectedAccount").isEmpty() ? null : bank.ownAccount(cu, c.p("selectedAccount"));
            List<Object> rates = SoapOps.list();
            List<String> ccys = SoapOps.list();
            for (Bank.Rate r : bank.rates) {
                rates.add(SoapOps.map("currencyCode", r.ccy, "ttBuyRate", r.buy, "ttSellRate", r.sell));
                ccys.add(r.ccy);
            }
            List<Object> countries = SoapOps.list();
            for (Bank.SwiftBank b : bank.swiftBanks) countries.add(SoapOps.map("countryCode", b.countryCode, "countryName", b.countryName));
            countries.add(SoapOps.map("countryCode", "ID", "countryName", "INDONESIA"));
            Map<String, Object> info = SoapOps.map("exchangeRateList", rates, "listCcyCode", ccys, "listCountry", countries,
                    "listYourAddress", List.of(cu.address), "senderAddress", cu.address,
                    "affiliationStatusMapPojoList", MBankingOps.entries("N", "Not affiliated", "Y", "Affiliated"),
                    "beneCategoryMapPojoList", MBankingOps.entries("1", "Individual", "2", "Company"),
                    "beneResidentStatusMapPojoList", MBankingOps.entries("RS001", "Resident", "RS002", "Non-resident"),
                    "purposeCodeMapPojoList", MBankingOps.entries("01", "Family support", "02", "Education", "03", "Payment for goods"),
                    "remitterCategoryMapPojoList", MBankingOps.entries("1", "Individual", "2", "Company"),
                    "switchChargeMethodMapPojoList", MBankingOps.entries("OUR", "Sender pays all fees", "SHA", "Fees shared", "BEN", "Recipient pays fees"),
                    "transferLimit", bank.transferLimit, "transferLimitCcy", "IDR");
            if (a != null) info.put("account", account(cu, a));
            return info;
        });
        ops.op("ttGetTransferLimit", c -> SoapOps.map("transferLimit", bank.transferLimit, "transferLimitCcy", "IDR"));
        ops.op("ttPerformTrxnValidation", c -> {
            Bank.Customer cu = c.customer();
            // the settings ask without an account (a recipient to keep, no transfer)
            Bank.Account a = c.p("selectedAccount").isEmpty() ? null : bank.ownAccount(cu, c.p("selectedAccount"));
            Bank.SwiftBank to = null;
            for (Bank.SwiftBank b : bank.swiftBanks) if (b.bankId.equalsIgnoreCase(c.p("beneBankId"))) to = b;
            if (to == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_BANK, "Unknown bank " + c.p("beneBankId"));
            if (c.p("beneAccountNo").isEmpty() || c.p("beneAccountName").isEmpty())
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Fill in the recipient's account and name");
            String ccy = c.p("amountCcy").isEmpty() ? c.p("beneAccountCcy") : c.p("amountCcy");
            BigDecimal amount = Bank.amount(c.p("amount"));
            BigDecimal debit = bank.cost(a.ccy, ccy, amount), fee = bank.cost(a.ccy, "IDR", FEE_IDR);
            if (bank.cost("IDR", ccy, amount).compareTo(bank.transferLimit) > 0)
                throw new Bank.Refused(Bank.Refusal.OVER_LIMIT, "The amount is over the transfer limit");
            bank.checkFunds(a, debit.add(fee));
            Map<String, Object> t = SoapOps.map("account", account(cu, a), "affiliationStatus", c.p("affiliationStatus"), "amount", amount.toPlainString(),
                    "amountCcy", ccy, "bankId", to.bankId, "beneAccountCcy", c.p("beneAccountCcy"), "beneAccountName", c.p("beneAccountName"),
                    "beneAccountNo", c.p("beneAccountNo"), "beneCategoryCode", c.p("beneCategory"),
                    "beneficiaryBankName", to.name, "beneficiaryCountry", to.countryName, "cityBankName", to.cityName, "countryCode", to.countryCode,
                    "debitAccountCcy", a.ccy, "debitAccountName", cu.name, "debitAccountNo", a.accountNo, "debitAccountType", a.type,
                    "exchangeRate", "IDR".equals(ccy) ? BigDecimal.ONE : bank.rate(ccy).sell, "fee", fee, "feeCcy", a.ccy, "debitAmount", debit,
                    "includeFee", true, "remark", c.p("remark"), "remitterCountry", c.p("remitterCountry"),
                    "saveBeneFlag", "true".equals(c.p("saveBeneFlag")), "selectedAccount", a.accountNo, "switchChargeMethodValue", c.p("switchChargeMethod"),
                    "transactionId", bank.reference(), "transferDate", MBankingOps.date("dd-MM-yyyy"), "transferPurpose", c.p("purposeCode"),
                    "transferServiceCode", "TT", "transferServiceDesc", "Telegraphic transfer");
            t.put("recipient", recipient(cu, c, to));
            // a recipient not saved is named as the user entered him
            t.put("beneNickName", ((Map<?, ?>) t.get("recipient")).get("nickName"));
            c.session.pending.put("tt:" + t.get("transactionId"), t);
            return t;
        });
        ops.op("ttPerformAcknowledgement", c -> {
            Bank.Customer cu = c.customer();
            Object o = c.session.pending.get("tt:" + c.p("transactionId"));
            if (!(o instanceof Map)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The transfer has expired, please start again");
            @SuppressWarnings("unchecked")
            Map<String, Object> t = (Map<String, Object>) o;
            ops.checkOneTimeCode(c, cu, c.p("responseOTP"));
            BigDecimal debit = ((BigDecimal) t.get("debitAmount")).add((BigDecimal) t.get("fee"));
            String ref = bank.debit(cu, (String) t.get("debitAccountNo"), debit, "TT " + t.get("beneAccountName") + " " + t.get("bankId"));
            c.session.pending.remove("tt:" + c.p("transactionId"));
            if (Boolean.TRUE.equals(t.get("saveBeneFlag"))) save(cu, (Map<?, ?>) t.get("recipient"));
            Map<String, Object> m = SoapOps.map();
            m.putAll(t);
            m.remove("recipient");
            m.putAll(SoapOps.map("account", account(cu, cu.account((String) t.get("debitAccountNo"))), "referenceNo", ref, "paymentId", ref,
                    "transferStatus", "S", "timeCreated", Bank.now(), "createdBy", cu.userId, "debitCif", cu.cif, "debitBankCode", bank.bankCode,
                    "debitBankName", bank.bankName, "countryBankCode", t.get("countryCode")));
            if (Boolean.TRUE.equals(t.get("saveBeneFlag"))) m.putAll(SoapOps.map("beneErrorCode", "S", "beneEmailErrorDesc", t.get("beneAccountName") + " is saved"));
            return m;
        });
        ops.op("ttSaveBeneficiary", c -> {
            Bank.Customer cu = c.customer();
            ops.checkOneTimeCode(c, cu, c.p("responseOTP"));
            Bank.SwiftBank to = null;
            for (Bank.SwiftBank b : bank.swiftBanks) if (b.bankId.equalsIgnoreCase(c.p("beneBankId"))) to = b;
            if (to == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_BANK, "Unknown bank " + c.p("beneBankId"));
            if (c.p("beneAccountNo").isEmpty() || c.p("beneAccountName").isEmpty())
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Fill in the recipient's account and name");
            save(cu, recipient(cu, c, to));
            return SoapOps.map("successMessage", c.p("beneAccountName") + " is saved");
        });
        ops.op("ttDeleteBeneficiary", c -> {
            boolean removed = c.customer().ttRecipients.removeIf(r -> r.get("beneficiaryId").equals(c.p("beneficiaryId")));
            if (!removed) throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "Recipient not found");
            return SoapOps.map("successMessage", "Deleted");
        });
    }

    static Map<String, Object> account(Bank.Customer cu, Bank.Account a) {
        return SoapOps.map("accountId", a.accountNo, "accountNumber", a.accountNo, "accountNo", a.accountNo, "accountName", cu.name,
                "accountType", a.type, "accountCcy", a.ccy, "availableBalances", a.balance, "availableBalance", a.balance, "balance", a.balance,
                "cif", cu.cif, "currencyCode", a.ccy, "debitBranchCode", "0001", "branchCode", "0001",
                "groupNumber", "IDR".equals(a.ccy) ? 1 : 2, "groupType", "IDR".equals(a.ccy) ? "Rupiah" : "Foreign currency",
                "labelDebitAcc", a.productName, "mcBit", "N", "productCode", a.productCode, "productName", a.productName, "accountStatus", "ACTIVE",
                "allowDisplay", true, "allowTransactionFrom", true, "allowTransactionTo", false, "islamic", false);
    }

    static Map<String, Object> swift(Bank.SwiftBank b) {
        return SoapOps.map("bankId", b.bankId, "bankName", b.name, "address1", b.address, "cityCode", b.cityCode, "cityId", b.cityId,
                "cityName", b.cityName, "countryCode", b.countryCode, "countryName", b.countryName, "isValidBankSwift", true, "maintenanceFlag", "N");
    }

    /** A saved international recipient as the lists show it, from the request's bene* fields. */
    static Map<String, Object> recipient(Bank.Customer cu, SoapApi.Call c, Bank.SwiftBank to) {
        return SoapOps.map("beneficiaryId", to.bankId + ":" + c.p("beneAccountNo"), "bankId", to.bankId, "bankName", to.name,
                "beneAccountNo", c.p("beneAccountNo"), "beneAccountCcy", c.p("beneAccountCcy"), "beneficiaryName", c.p("beneAccountName"),
                "nickName", c.p("beneNickName").isEmpty() ? c.p("beneAccountName") : c.p("beneNickName"), "beneAffiliationStatus", c.p("affiliationStatus"),
                "beneCategory", c.p("beneCategory"), "beneCountryRes", c.p("beneCountryOfResidency"), "residentStatus", c.p("beneResidentStatus"),
                "cif", cu.cif, "cityCode", to.cityCode, "cityId", to.cityId, "cityName", to.cityName, "countryCode", to.countryCode,
                "countryName", to.countryName, "isFavFlag", false, "maintenanceFlag", "N", "transferServiceGrp", "TT",
                "transferServiceGrpDesc", "Telegraphic transfer", "senderName", cu.name);
    }

    static void save(Bank.Customer cu, Map<?, ?> r) {
        cu.ttRecipients.removeIf(x -> x.get("beneficiaryId").equals(r.get("beneficiaryId")));
        @SuppressWarnings("unchecked")
        Map<String, Object> kept = (Map<String, Object>) r;
        cu.ttRecipients.add(kept);
    }
}
