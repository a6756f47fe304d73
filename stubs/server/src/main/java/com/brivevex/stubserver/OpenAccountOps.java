// Part of the stand-in server (see StubServer): the mbanking2 module's open-account and loan
// operations. The product list comes from the seed (bank.json "products"); each product's first
// step answers from the customer (name, e-mail, address, the accounts that can fund it), the
// bank's cut-off hours and its deposit rates; the pre-approved loan and the secured loans answer
// the customer's own offers (none seeded, so the plain application flows open).
package com.brivevex.stubserver;

import static com.brivevex.stubserver.SoapOps.list;
import static com.brivevex.stubserver.SoapOps.map;

import java.util.List;
import java.util.Map;

final class OpenAccountOps {

    private final MBankingOps ops;
    private final Bank bank;
    /** The e-mail verification links sent: emailId to user id, address, loan type. */
    private final Map<String, String[]> links = new java.util.concurrent.ConcurrentHashMap<>();

    OpenAccountOps(MBankingOps ops) {
        this.ops = ops;
        this.bank = ops.bank;
        ops.op("timeDepositOpenNewAccountList2", c -> {
            List<Object> products = list();
            for (Bank.Product p : bank.products)
                products.add(map("groupSeq", p.groupSeq, "groupType", p.groupType, "productCode", p.productCode, "productDesc", p.productDesc,
                        "productName", p.productName, "sequence", p.sequence));
            return map("productList", products);
        });
        ops.op("timeDepositCheckCutOfTime", c -> cutOff("Time deposits"));
        // opening a time deposit: the accounts that can fund it, its tenors with the bank's rates, the interest payment options
        ops.op("timeDepositSourceOfFund", c -> {
            List<Object> list = list();
            for (Bank.Account a : c.customer().accounts)
                if ("S".equals(a.type) || "D".equals(a.type))
                    list.add(map("accountId", a.accountNo, "accountNumber", a.accountNo, "accountUUID", a.accountNo, "availableBalance", Wire.money(a.balance),
                            "currencyCode", a.ccy, "groupType", "Savings & Current", "productName", a.productName, "allowDisplay", true,
                            "allowTransactionFrom", true, "allowTransactionTo", true, "groupNumber", 1));
            return map("obAccountList", list);
        });
        ops.op("timeDepositGetDetails", c -> {
            String ccy = c.p("accountCcy").isEmpty() ? "IDR" : c.p("accountCcy");
            List<String> tenors = list();
            for (Bank.DepositRate d : bank.depositRates) {
                tenors.add(d.tenor);
                tenors.add(d.tenor + " month" + ("1".equals(d.tenor) ? "" : "s"));
            }
            return map("minAmount", minimumDeposit(ccy).toPlainString(), "maxAmount", "2000000000", "currency", ccy,
                    "listCurrency", MBankingOps.entries(ccy, ccy), "listTenor", MBankingOps.entries(tenors.toArray(new String[0])),
                    "listMaturity", MBankingOps.entries("ARO", "Roll over principal and interest", "NON", "Pay out at maturity"),
                    "listSourceofFund", sourcesOfFund(), "listPurpose", purposes(), "maturityInstructionListing", maturities());
        });
        ops.op("timeDepositGetInterestPayment", c -> map("tenor", c.p("tenor"), "currency", c.p("currency"), "maturity", c.p("maturity"),
                "listInterestPayment", MBankingOps.entries("E", "At maturity", "M", "Monthly")));
        ops.op("timeDepositCalculateInterestv2", c -> map("cif", c.customer().cif, "userId", c.customer().userId,
                "accountOpeningForm", map("interestPercentage", rate(c.p("tenor"), c.p("promoCode")).toPlainString())));
        ops.op("timeDepositOpeningConfirmationv2", c -> {
            Bank.Customer cu = c.customer();
            Bank.Account from = bank.ownAccount(cu, c.p("accountUUID"));
            java.math.BigDecimal amount = new java.math.BigDecimal(c.p("amount").replace(",", ""));
            if (amount.compareTo(minimumDeposit(from.ccy)) < 0)
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The smallest deposit is " + from.ccy + " " + Wire.money(minimumDeposit(from.ccy)));
            bank.checkFunds(from, amount);
            java.math.BigDecimal rate = rate(c.p("tenor"), c.p("promoCode"));
            String index = bank.reference();
            c.session.pending.put("td:" + index, new String[]{from.accountNo, amount.toPlainString(), c.p("tenor"), rate.toPlainString(), c.p("maturity")});
            return map("cif", cu.cif, "userId", cu.userId, "index", index, "accountOpeningForm", openingForm(cu, from, amount, c.p("tenor"), rate, c.p("maturity")));
        });
        ops.op("timeDepositOpeningAcknowledgement", c -> {
            Bank.Customer cu = c.customer();
            String[] td = (String[]) c.session.pending.get("td:" + c.p("index"));
            if (td == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Confirm the deposit first");
            ops.checkOneTimeCode(c, cu, c.p("smsToken"));
            c.session.pending.remove("td:" + c.p("index"));
            java.math.BigDecimal amount = new java.math.BigDecimal(td[1]);
            Bank.Account deposit = new Bank.Account();
            synchronized (bank) {
                Bank.Account from = bank.ownAccount(cu, td[0]);
                bank.checkFunds(from, amount);
                from.balance = from.balance.subtract(amount);
                deposit.accountNo = "3001" + c.p("index").replaceAll("\\D", "");
                deposit.type = "T";
                deposit.ccy = from.ccy;
                deposit.productCode = "TD01";
                deposit.productName = "Deposito";
                deposit.balance = amount;
                deposit.rate = new java.math.BigDecimal(td[3]);
                deposit.maturityDate = java.time.LocalDate.now().plusMonths(Integer.parseInt(td[2])).toString();
                cu.accounts.add(deposit);
                Bank.Entry e = new Bank.Entry();
                e.accountNo = from.accountNo;
                e.date = Bank.now();
                e.description = "TIME DEPOSIT " + deposit.accountNo;
                e.reference = c.p("index");
                e.amount = amount.negate();
                e.balance = from.balance;
                cu.history.add(e);
                Map<String, Object> m = openingForm(cu, from, amount, td[2], deposit.rate, td[4]);
                m.putAll(map("referenceNo", c.p("index"), "status", "S", "statusCd", "00", "depositAccountNo", deposit.accountNo, "dueDate", deposit.maturityDate));
                return m;
            }
        });
        ops.op("onaTDSyariahStep1", c -> {
            Map<String, Object> m = cutOff("Syariah time deposits");
            m.put("listCurrency", List.of("IDR"));
            m.put("maturityInstructionListing", maturities());
            m.put("listPurpose", purposes());
            m.put("listSourceofFund", sourcesOfFund());
            m.put("productKey", c.p("productCode"));
            m.put("tdListAccountByCurrency", List.of(map("currency", "IDR", "obAccountList", fundingAccounts(c.customer(), "IDR"),
                    "listTenor", tenors(), "maxAmount", "2000000000", "minAmount", "10000000")));
            return m;
        });
        ops.op("onaTanda360Step1", c -> {
            Map<String, Object> m = customer(c.customer(), cutOff("Savings accounts"));
            m.put("timeLimitFirstDeposit", "30");
            m.put("listCurrency", currencies());
            return m;
        });
        ops.op("onaGiroStep1", c -> {
            Map<String, Object> m = customer(c.customer(), cutOff("Current accounts"));
            m.put("timeLimitFirstDeposit", "30");
            m.put("listCurrency", List.of("IDR"));
            m.put("isExistingNPWP", "N");
            return m;
        });
        ops.op("onaTakaHadiahStep1", c -> {
            Map<String, Object> m = customer(c.customer(), cutOff("Savings plans"));
            m.put("listAccount", takaAccounts(c.customer()));
            return m;
        });
        ops.op("onaTandaHoldStep1", c -> {
            Map<String, Object> m = customer(c.customer(), cutOff("Savings accounts"));
            m.put("listAccount", takaAccounts(c.customer()));
            return m;
        });
        ops.op("onaTakaStep1", c -> {
            Map<String, Object> m = customer(c.customer(), cutOff("Savings plans"));
            m.put("listAccount", takaAccounts(c.customer()));
            m.put("listTakaGoalSettingBean", List.of(map("goalCode", "EDU", "goalTitle", "Education", "goalDesc", "Save for school fees"),
                    map("goalCode", "HOL", "goalTitle", "Holiday", "goalDesc", "Save for a trip"),
                    map("goalCode", "HOM", "goalTitle", "Home", "goalDesc", "Save for a down payment")));
            m.put("listOption", MBankingOps.entries("fix", "Fixed monthly amount", "target", "Target amount"));
            m.put("smallestTargetAmount", "1000000");
            m.put("largestTargetAmount", "1000000000");
            m.put("minPercentageFirstDeposit", "0");
            m.put("maxPercentageFirstDeposit", "100");
            m.put("type", c.p("planType"));
            return m;
        });
        // ---- breaking a time deposit before maturity: the principal less the penalty goes to a savings account ----
        ops.op("timeDepositBreakInquiry", c -> {
            Bank.Customer cu = c.customer();
            Bank.Account td = deposit(cu, c.p("accountNo"));
            Bank.Account to = receiving(cu, td);
            java.math.BigDecimal penalty = penalty(td);
            Map<String, Object> m = cutOff("Time deposits");
            m.putAll(map("receivedAccount", map("accountNumber", to.accountNo, "currencyCode", to.ccy, "availableBalance", Wire.money(to.balance),
                    "productName", to.productName, "productCode", to.productCode, "accountType", to.type),
                    "depositAmount", td.balance, "interest", java.math.BigDecimal.ZERO, "penaltyAmount", penalty,
                    "amountReceived", td.balance.subtract(penalty)));
            return m;
        });
        ops.op("omniTermAndCondition2", c -> map("tacCode", c.p("tacCode"), "content", "Terms and conditions " + c.p("tacCode") + " of " + bank.bankName + "."));
        ops.op("timeDepositBreakConfirmation", c -> {
            Bank.Account td = deposit(c.customer(), c.p("accountNo"));
            String id = bank.reference();
            c.session.pending.put("breakTD:" + id, td.accountNo);
            return map("transactionId", id);
        });
        ops.op("timeDepositBreakAcknowledgement", c -> {
            Bank.Customer cu = c.customer();
            Object no = c.session.pending.get("breakTD:" + c.p("transactionId"));
            if (no == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Confirm the break first");
            ops.checkOneTimeCode(c, cu, c.p("responseOTP"));
            c.session.pending.remove("breakTD:" + c.p("transactionId"));
            synchronized (bank) {
                Bank.Account td = deposit(cu, (String) no);
                Bank.Account to = receiving(cu, td);
                java.math.BigDecimal received = td.balance.subtract(penalty(td));
                cu.accounts.remove(td);
                to.balance = to.balance.add(received);
                Bank.Entry e = new Bank.Entry();
                e.accountNo = to.accountNo;
                e.date = Bank.now();
                e.description = "TIME DEPOSIT " + td.accountNo + " BROKEN";
                e.reference = c.p("transactionId");
                e.amount = received;
                e.balance = to.balance;
                cu.history.add(e);
            }
            return map();
        });
        // ---- a credit card purchase turned into monthly instalments ----
        ops.op("installmentCreditCardConfirmation", c -> {
            Bank.Customer cu = c.customer();
            org.w3c.dom.Element plan = c.el("listIPP");
            if (plan == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose an instalment plan");
            String cardNo = SoapApi.child(plan, "cardNumber").getTextContent().trim();
            int tenor = Integer.parseInt(SoapApi.child(plan, "tenor").getTextContent().trim());
            Bank.Card k = bank.card(cu, cardNo);
            Bank.Entry purchase = null;
            if (k != null)
                for (Bank.Entry e : bank.history(cu, k.cardNo)) if (c.p("authCode").equals(e.reference) && eligible(e)) purchase = e;
            if (purchase == null || !TENORS.containsKey(tenor))
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "This transaction can't be paid in instalments");
            String id = bank.reference();
            c.session.pending.put("ipp:" + id, new Object[]{purchase, tenor});
            return map("transactionId", id);
        });
        ops.op("installmentCreditCardAcknowledgement", c -> {
            Bank.Customer cu = c.customer();
            Object[] pending = (Object[]) c.session.pending.get("ipp:" + c.p("transactionId"));
            if (pending == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Confirm the instalment plan first");
            ops.checkOneTimeCode(c, cu, c.p("responseCodeOTP"));
            c.session.pending.remove("ipp:" + c.p("transactionId"));
            Bank.Entry purchase = (Bank.Entry) pending[0];
            synchronized (bank) {
                purchase.description = purchase.description + " (" + pending[1] + " MONTHLY INSTALMENTS)";
            }
            return map();
        });
        // ---- loans: the pre-approved cash loan, secured loans ----
        ops.op("palStep1", c -> {
            Bank.Customer cu = c.customer();
            java.math.BigDecimal limit = preApprovedLimit(cu);
            // the app reads existingApplication and programExpired as "the offer can be taken": both true for an open offer
            boolean open = limit.signum() > 0;
            return map("cacheExists", false, "customerType", "NTB", "existingApplication", open, "fullName", cu.name,
                    "isKTAActive", false, "preApprovedFlag", open, "programExpired", open, "referenceNumber", "PAL" + cu.cif,
                    "preApprovedExpireDate", expiry());
        });
        ops.op("palStep2", c -> {
            Bank.Customer cu = c.customer();
            return map("accountList", fundingAccounts(cu, "IDR"), "customerType", "NTB", "personalLoanLimit", Wire.money(preApprovedLimit(cu)),
                    "fullName", cu.name, "personalLoanLowerLimit", Wire.money(PAL_LOWER_LIMIT), "referenceNumber", "PAL" + cu.cif,
                    "preApprovedExpireDate", expiry(), "nik", cu.nik, "dateOfBirth", cu.birthDate);
        });
        ops.op("nslStatusInquiry", c -> map("loanStatus", "", "hasOfferLetter", false, "emailAddress", c.customer().email));
        // the secured loan's e-mail address is verified by a link the bank mails; the app opens with its emailId
        ops.op("nslGenerateLink", c -> {
            Bank.Customer cu = c.customer();
            String id = Wire.token(24);
            links.put(id, new String[]{cu.userId, c.p("emailAddress"), c.p("typeProductLoan")});
            cu.mails.add("To " + c.p("emailAddress") + ": verify your e-mail address " + ops.server.url() + "/securedloan?emailId=" + id);
            return map();
        });
        ops.op("nslVerifyEmail", c -> {
            String[] link = links.get(c.p("emailId"));
            if (link == null || !link[0].equals(c.customer().userId)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The link is not valid");
            return map("emailAddress", link[1], "productCode", link[2]);
        });
        ops.op("nslUpdateEmail", c -> {
            Bank.Customer cu = c.customer();
            if (!links.values().stream().anyMatch(l -> l[0].equals(cu.userId) && l[1].equals(c.p("emailAddress"))))
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Verify the e-mail address from its link first");
            ops.checkOneTimeCode(c, cu, c.p("responseCodeOTP"));
            links.values().removeIf(l -> l[0].equals(cu.userId));
            cu.email = c.p("emailAddress");
            return map("emailAddress", cu.email);
        });
        // what a secured loan application asks: the documents (a married applicant adds the family card and the spouse's KTP), tenors, purposes
        ops.op("nslGetDataParameter", c -> {
            String code = c.p("productCode");
            List<Object> docs = list();
            docs.add(map("docName", "KTP", "docType", "KTP", "isOptional", "false"));
            docs.add(map("docName", "NPWP", "docType", "NPWP", "isOptional", "false"));
            docs.add(map("docName", "Latest payslip", "docType", "INCOMEDOC", "isOptional", "false"));
            if ("true".equalsIgnoreCase(c.p("isMarried"))) {
                docs.add(map("docName", "Family card", "docType", "KK", "isOptional", "false"));
                docs.add(map("docName", "Spouse's KTP", "docType", "SPKTP", "isOptional", "false"));
            }
            return map("docList", docs, "tenorList", MBankingOps.entries("60", "5 years", "120", "10 years", "180", "15 years", "240", "20 years"),
                    "maritalStatusList", MBankingOps.entries("S", "Single", "M", "Married"),
                    "purposeKPRList", MBankingOps.entries("01", "Buy a house", "02", "Renovate a house"),
                    "purposeKPMList", MBankingOps.entries("01", "Buy a new car", "02", "Buy a used car"),
                    "rate", code.startsWith("KPM") ? "6.50" : "7.75",
                    "optionalDocList", List.of(map("docName", "Bank statement", "docType", "MCERT", "isOptional", "true")));
        });
        ops.op("onaCcLoanProductList", c -> {
            String code = c.p("productCode");
            String kind = code.startsWith("KPR") ? "KPR" : code.startsWith("KPM") ? "KPM" : "KMG";
            return map("listProduct", MBankingOps.entries(kind, "Regular", kind + "SYR", "Syariah", kind + "EASY", "Easy start"));
        });
        // Nyala: for a customer who already banks here (an account with money in it)
        ops.op("onaNyalaStep1", c -> {
            Bank.Customer cu = c.customer();
            boolean saving = false, funded = false, giro = false;
            for (Bank.Account a : cu.accounts) {
                saving |= "S".equals(a.type);
                funded |= !"T".equals(a.type) && a.balance.signum() > 0;
                giro |= "D".equals(a.type);
            }
            boolean card = false;
            for (Bank.Card k : cu.cards) card |= "CREDIT".equals(k.type);
            Map<String, Object> m = customer(cu, map());
            m.remove("custAddress");
            m.putAll(map("mailingAddress", address(cu), "listRelationship", MBankingOps.entries("01", "Parent", "02", "Sibling", "03", "Spouse"),
                    "noNPWP", "", "phoneNumber", cu.phone, "isExistingCustomer", true, "isHaveAccount", saving, "isFirstDeposit", funded,
                    "isHaveCC", card, "isHaveTaka", false, "isHaveNPWP", false, "isHaveGiro", giro, "editableEmergencyFieldFlag", true));
            return m;
        });
        ops.op("onaPrivatePremierBankingStep1", c -> map("isRegister", "false", "email", c.customer().email));
    }

    /** The smallest deposit: 10 million rupiah, or 1,000 of another currency. */
    static java.math.BigDecimal minimumDeposit(String ccy) {
        return new java.math.BigDecimal("IDR".equals(ccy) ? 10_000_000 : 1_000);
    }

    /** The bank's rate for the tenor, a quarter point more with a promo code it runs. */
    private java.math.BigDecimal rate(String tenor, String promoCode) {
        for (Bank.DepositRate d : bank.depositRates)
            if (d.tenor.equals(tenor)) return bank.promoCodes.contains(promoCode) ? d.rate.add(new java.math.BigDecimal("0.25")) : d.rate;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No deposit for " + tenor + " months");
    }

    private static Map<String, Object> openingForm(Bank.Customer cu, Bank.Account from, java.math.BigDecimal amount, String tenor, java.math.BigDecimal rate,
            String maturity) {
        return map("valid", true, "amount", Wire.money(amount), "currency", from.ccy, "custEmail", cu.email, "custIDNumber", cu.nik, "custPhone", cu.phone,
                "debitAcctBalance", Wire.money(from.balance), "debitAcctCcy", from.ccy, "debitAcctNo", from.accountNo, "debitAcctProduct", from.productName,
                "depositAccountProduct", "Deposito", "interestDate", java.time.LocalDate.now().plusMonths(Integer.parseInt(tenor)).toString(),
                "interestPercentage", rate.toPlainString(), "maturityCode", maturity, "maturityName", "ARO".equals(maturity) ? "Roll over" : "Pay out at maturity",
                "tenor", tenor, "transactionDate", Bank.now());
    }

    /** Instalment tenors in months and their monthly interest, in percent. */
    static final Map<Integer, java.math.BigDecimal> TENORS = Map.of(3, java.math.BigDecimal.ZERO, 6, new java.math.BigDecimal("0.99"),
            12, new java.math.BigDecimal("1.49"));
    static final java.math.BigDecimal INSTALMENT_MINIMUM = new java.math.BigDecimal(500_000), INSTALMENT_FEE = new java.math.BigDecimal(50_000);

    /** A purchase of at least the minimum, not yet turned into instalments. */
    static boolean eligible(Bank.Entry e) {
        return e.amount.signum() < 0 && e.amount.abs().compareTo(INSTALMENT_MINIMUM) >= 0 && !e.description.contains("INSTALMENTS");
    }

    /** The card's transactions as its page lists them, each eligible purchase with its instalment plans. */
    static List<Object> cardTransactions(Bank bank, Bank.Customer cu, Bank.Card k) {
        List<Object> rows = list();
        for (Bank.Entry e : bank.history(cu, k.cardNo)) {
            List<Object> plans = list();
            if (eligible(e))
                for (int tenor : new java.util.TreeSet<>(TENORS.keySet())) {
                    java.math.BigDecimal amount = e.amount.abs();
                    java.math.BigDecimal interest = amount.multiply(TENORS.get(tenor)).multiply(java.math.BigDecimal.valueOf(tenor))
                            .divide(java.math.BigDecimal.valueOf(100), 2, java.math.RoundingMode.HALF_UP);
                    plans.add(map("cardNumber", k.cardNo, "transactionAuthNo", e.reference, "programName", tenor + " months", "tenor", tenor,
                            "interest", TENORS.get(tenor).toPlainString(), "interestAmount", interest, "adminFee", INSTALMENT_FEE,
                            "installmentBalance", amount.add(interest).divide(java.math.BigDecimal.valueOf(tenor), 2, java.math.RoundingMode.HALF_UP)));
                }
            String[] date = e.date.substring(0, 10).split("-");
            rows.add(map("transactionDate", date[2] + "/" + date[1] + "/" + date[0], "valueDate", date[2] + "/" + date[1] + "/" + date[0],
                    "transDescription", e.description, "sign", e.amount.signum() < 0 ? "D" : "C", "amount", Wire.money(e.amount.abs()),
                    "authCode", e.reference, "eligibleInstallment", !plans.isEmpty(), "listIPP", plans));
        }
        return rows;
    }

    /** A deposit broken before maturity costs 1% of its principal; no interest is paid. */
    static java.math.BigDecimal penalty(Bank.Account td) {
        return td.balance.multiply(new java.math.BigDecimal("0.01")).setScale(2, java.math.RoundingMode.HALF_UP);
    }

    private static Bank.Account deposit(Bank.Customer cu, String accountNo) {
        Bank.Account td = cu.account(accountNo);
        if (td == null || !"T".equals(td.type)) throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "Unknown time deposit " + accountNo);
        return td;
    }

    /** The customer's first savings account in the deposit's currency receives the money. */
    private static Bank.Account receiving(Bank.Customer cu, Bank.Account td) {
        for (Bank.Account a : cu.accounts) if ("S".equals(a.type) && a.ccy.equals(td.ccy)) return a;
        throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "No savings account in " + td.ccy + " to receive the deposit");
    }

    /** The smallest cash loan the bank pre-approves. */
    static final java.math.BigDecimal PAL_LOWER_LIMIT = new java.math.BigDecimal(5_000_000);

    /**
     * The cash loan the bank pre-approves the customer: twice the rupiah savings and current
     * balances, in whole millions, at most 300 million; none below the lower limit.
     */
    static java.math.BigDecimal preApprovedLimit(Bank.Customer cu) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (Bank.Account a : cu.accounts) if (!"T".equals(a.type) && "IDR".equals(a.ccy)) sum = sum.add(a.balance);
        java.math.BigDecimal million = new java.math.BigDecimal(1_000_000);
        java.math.BigDecimal limit = sum.multiply(java.math.BigDecimal.valueOf(2)).divideToIntegralValue(million).multiply(million)
                .min(new java.math.BigDecimal(300_000_000));
        return limit.compareTo(PAL_LOWER_LIMIT) < 0 ? java.math.BigDecimal.ZERO : limit;
    }

    /** An offer holds to the end of next month. */
    private static String expiry() {
        java.time.LocalDate d = java.time.LocalDate.now().plusMonths(1);
        return d.withDayOfMonth(d.lengthOfMonth()).toString();
    }

    /** Whether the product may be opened now: not in the bank's end-of-day hours. */
    private Map<String, Object> cutOff(String what) {
        return map("allowProcess", !ops.isEndOfDay(), "startCOT", bank.cutOffStart, "endCOT", bank.cutOffEnd,
                "errorMessageCOT", what + " can't be opened between " + bank.cutOffStart + " and " + bank.cutOffEnd);
    }

    private static Map<String, Object> customer(Bank.Customer cu, Map<String, Object> m) {
        m.put("custName", cu.name);
        m.put("custEmail", cu.email);
        m.put("custAddress", address(cu));
        m.put("listPurpose", purposes());
        m.put("listSourceofFund", sourcesOfFund());
        return m;
    }

    private static Map<String, Object> address(Bank.Customer cu) {
        return map("address", cu.address, "rt", "001", "rw", "002", "province", "DKI JAKARTA", "districtCity", "JAKARTA PUSAT",
                "kecamatan", "GAMBIR", "kelurahan", "GAMBIR", "postalCode", "10110");
    }

    static Map<String, Object> purposes() {
        return MBankingOps.entries("01", "Savings", "02", "Investment", "03", "Business");
    }

    static Map<String, Object> sourcesOfFund() {
        return MBankingOps.entries("01", "Salary", "02", "Business income", "03", "Investment returns");
    }

    private List<Object> maturities() {
        return List.of(map("maturityCode", "ARO", "maturityDesc", "Roll over principal and profit", "maturityValue", "1", "renewalCode", "Y"),
                map("maturityCode", "NON", "maturityDesc", "Pay out at maturity", "maturityValue", "2", "renewalCode", "N"));
    }

    private List<String> tenors() {
        List<String> t = list();
        for (Bank.DepositRate d : bank.depositRates) t.add(d.tenor);
        return t;
    }

    private List<String> currencies() {
        List<String> ccys = list();
        ccys.add("IDR");
        for (Bank.Rate r : bank.rates) ccys.add(r.ccy);
        return ccys;
    }

    /** The customer's savings and current accounts in that currency, in the shape of the open-account lists. */
    private List<Object> fundingAccounts(Bank.Customer cu, String ccy) {
        List<Object> list = list();
        for (Bank.Account a : cu.accounts)
            if (!"T".equals(a.type) && a.ccy.equals(ccy))
                list.add(map("accountId", a.accountNo, "accountNumber", a.accountNo, "accountType", a.type, "availableBalance", Wire.money(a.balance),
                        "currencyCode", a.ccy, "productName", a.productName, "productCode", a.productCode, "mcBit", "N", "accountBranch", "0001"));
        return list;
    }

    private List<Object> takaAccounts(Bank.Customer cu) {
        return fundingAccounts(cu, "IDR");
    }
}
