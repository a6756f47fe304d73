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
    /** The pre-approved loan applications left part-way, by user id: their sections as the app sent them. */
    final Map<String, Map<String, Object>> palCaches = new java.util.concurrent.ConcurrentHashMap<>();
    /** The e-mail verification links sent: emailId to user id, address, loan type. */
    private final Map<String, String[]> links = new java.util.concurrent.ConcurrentHashMap<>();
    /** The document pictures sent (storeImage), by uuid: the customer's user id, the module, the document type, the picture. */
    private final Map<String, Object[]> pictures = new java.util.concurrent.ConcurrentHashMap<>();
    /** What a time deposit does at maturity: the code, what its page shows, what it means (AOMAT002 compounds the interest). */
    static final String[][] MATURITIES = {{"AOMAT001", "Roll over the principal", "The interest is paid into your savings account"},
            {"AOMAT002", "Roll over principal and profit", "The interest is added to the deposit"},
            {"AOMAT003", "Pay out at maturity", "The principal and interest are paid into your savings account"}};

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
                    "listMaturity", MBankingOps.entries("ARO", MATURITIES[1][1], "NON", MATURITIES[2][1]),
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
            c.session.pending.put("td:" + index, new String[]{from.accountNo, amount.toPlainString(), c.p("tenor"), rate.toPlainString(), c.p("maturity"), c.p("custPhone")});
            return map("cif", cu.cif, "userId", cu.userId, "index", index, "accountOpeningForm", openingForm(cu, from, amount, c.p("tenor"), rate, c.p("maturity"), c.p("custPhone")));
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
                // a number no account of the bank holds
                deposit.accountNo = "3001" + c.p("index").replaceAll("\\D", "");
                while (bank.anyAccount(deposit.accountNo) != null) deposit.accountNo = "3001" + bank.reference().replaceAll("\\D", "");
                deposit.type = "T";
                deposit.ccy = from.ccy;
                deposit.productCode = "TD01";
                deposit.productName = "Deposito";
                deposit.balance = amount;
                deposit.rate = new java.math.BigDecimal(td[3]);
                deposit.maturityDate = java.time.LocalDate.now().plusMonths(Integer.parseInt(td[2])).toString();
                deposit.maturity = kept(td[4]);
                deposit.opened = java.time.LocalDate.now().toString();
                cu.accounts.add(deposit);
                Bank.Entry e = new Bank.Entry();
                e.accountNo = from.accountNo;
                e.date = Bank.now();
                e.description = "TIME DEPOSIT " + deposit.accountNo;
                e.reference = c.p("index");
                e.amount = amount.negate();
                e.balance = from.balance;
                cu.history.add(e);
                Map<String, Object> m = openingForm(cu, from, amount, td[2], deposit.rate, td[4], td[5]);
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
        ops.op("onaTDSyariahGetInterestPayment", c -> map("listInterestPayment", MBankingOps.entries(profitPeriods(c.p("tenor")))));
        // a Syariah deposit: its profit-sharing rate is the bank's deposit rate for the tenor; zakat, if asked, is a percentage of the profit
        ops.op("onaTDSyariahConfirmation", c -> {
            Bank.Customer cu = c.customer();
            Bank.Account from = bank.ownAccount(cu, c.p("accountUUID"));
            java.math.BigDecimal amount = Bank.amount(c.p("amount"));
            if (amount.compareTo(minimumDeposit(from.ccy)) < 0)
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The smallest deposit is " + from.ccy + " " + Wire.money(minimumDeposit(from.ccy)));
            bank.checkFunds(from, amount);
            java.math.BigDecimal rate = rate(c.p("tenor"), "");
            Map<String, Object> form = syariahForm(cu, from, amount, c.p("tenor"), rate, c);
            return map("transactionId", keep(c, "tds", form), "tdForm", form);
        });
        ops.op("onaTDSyariahAcknowledgement", c -> {
            Bank.Customer cu = c.customer();
            @SuppressWarnings("unchecked") Map<String, Object> form = (Map<String, Object>) confirmed(c, "tds", "transactionId", "responseCodeOTP");
            Bank.Account from = bank.ownAccount(cu, (String) form.get("debitAcctNo"));
            java.math.BigDecimal amount = Bank.amount((String) form.get("amount"));
            Bank.Account td = open(cu, "T", from.ccy, "TDSYR", "Deposito Syariah", from, amount, c.p("transactionId"));
            td.rate = new java.math.BigDecimal((String) form.get("interestPercentage"));
            td.maturityDate = (String) form.get("interestDate");
            td.maturity = kept((String) form.get("maturityCode"));
            td.profitPeriod = (String) form.get("profitPeriod");
            if ("Y".equals(form.get("zakatFlag"))) td.zakat = Bank.amount((String) form.get("zakat"));
            Map<String, Object> ack = new java.util.LinkedHashMap<>(form);
            ack.putAll(map("referenceNo", c.p("transactionId"), "debitAcctBalance", Wire.money(from.balance),
                    "tdAdvice", map("account", td.accountNo, "amount", Wire.money(amount), "amountStr", Wire.money(amount), "currency", td.ccy,
                            "tenor", form.get("tenor"), "interestRate", form.get("interestPercentage"), "endDate", td.maturityDate)));
            return map("status", "Success", "statusCd", "S", "tdForm", ack);
        });
        // ---- Syariah savings opened online: one account in the chosen currency, its first deposit due later ----
        ops.op("onaTandaSyariahStep1", c -> {
            Bank.Customer cu = c.customer();
            Map<String, Object> m = cutOff("Syariah savings accounts");
            List<Object> products = list();
            for (String ccy : List.of("IDR", "USD"))
                products.add(map("productCode", "TSY" + ccy, "productDesc", "Tabungan Syariah " + ccy, "ccyCode", ccy, "initialDeposit", firstDeposit(ccy).toPlainString(),
                        "nisbahProduct", "10", "nisbahSpesial", "0", "nisbahEqRate", "1.25", "nisbahEqRateDesc", "Profit sharing 10:90, about 1.25% a year",
                        "productType", "S", "mcyBit", "IDR".equals(ccy) ? "N" : "Y"));
            m.putAll(map("listTandaSyariahProduct", products, "baseCurrency", "IDR", "code", "TSY", "showReferralFlag", true,
                    "listSourceofFund", sourcesOfFund(), "listPurpose", purposes(), "cardDeliveryOptionList", List.of("IDR"),
                    "custAddress", map("address", cu.address, "province", "DKI JAKARTA", "districtCity", "JAKARTA PUSAT", "postalCode", "10110")));
            return m;
        });
        ops.op("onaTandaSyariahConfirmation", c -> {
            String ccy = c.p("ccyCode");
            if (!("TSY" + ccy).equals(c.p("productCode")) || c.p("purposeCode").isEmpty() || c.p("sourceOfFundCode").isEmpty())
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the currency, the purpose and the source of funds");
            return map("transactionId", keep(c, "tsy", new String[]{ccy, c.p("isCreateATMCard"), c.p("isSendATMCard")}));
        });
        ops.op("onaTandaSyariahAcknowledgement", c -> {
            String[] kept = (String[]) confirmed(c, "tsy", "transactionId", "responseCodeOTP");
            String ccy = kept[0];
            Bank.Account a = open(c.customer(), "S", ccy, "TSY" + ccy, "Tabungan Syariah", null, null, c.p("transactionId"));
            atmCard(a, kept[1], kept[2]);
            return map("accountNo", a.accountNo, "initialDeposit", firstDeposit(ccy).toPlainString());
        });
        ops.op("onaTanda360Step1", c -> {
            Map<String, Object> m = customer(c.customer(), cutOff("Savings accounts"));
            m.put("timeLimitFirstDeposit", "30");
            m.put("listCurrency", currencies());
            List<Object> products = list();
            for (String ccy : currencies())
                products.add(map("ccyCode", ccy, "prodCode", "T360" + ccy, "minimumAmount", firstDeposit(ccy).toPlainString(), "maximumAmount", "2000000000"));
            m.put("listTanda360Prod", products);
            return m;
        });
        // Tanda360 and personal Giro open one account in each chosen currency, empty: the first deposit is due within 30 days
        ops.op("onaTanda360Confirmation", c -> multiCurrency(c, "t360", "Tanda 360"));
        ops.op("onaTanda360Acknowledgement", c -> openMultiCurrency(c, "t360", "S", "T360", "Tanda 360"));
        ops.op("onaGiroConfirmation", c -> {
            if (npwp(c.customer()).isEmpty() && c.all("lsUUID").stream().noneMatch(uuid -> "NPWP".equals(c.session.pending.get("image:" + uuid))))
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Upload your NPWP first");
            if (!c.p("noNPWP").isEmpty() && c.customer().profile == null) c.customer().profile = new java.util.HashMap<>();
            if (!c.p("noNPWP").isEmpty()) c.customer().profile.put("npwpNumber", c.p("noNPWP"));
            return multiCurrency(c, "giro", "Giro Personal");
        });
        ops.op("onaGiroAcknowledgement", c -> openMultiCurrency(c, "giro", "D", "GIRO", "Giro Personal"));
        // the documents an opening asks: the tax card (NPWP) unless the bank holds it, and the signature
        ops.op("onaRetrieveDocList", c -> {
            List<Object> docs = list();
            if (npwp(c.customer()).isEmpty()) docs.add(map("docName", "NPWP", "docType", "NPWP", "isOptional", false));
            docs.add(map("docName", "Signature", "docType", "SIGN", "isOptional", false));
            return map("listDocument", docs);
        });
        // the documents' pictures an opening sends (the NPWP, its number typed): kept under new ids that the confirmation names
        ops.op("onaSubmitOCRImage", c -> {
            List<byte[]> parts = new java.util.ArrayList<>(c.attachments.values());
            List<Object> kept = list();
            for (org.w3c.dom.Element info : SoapApi.children(c.params)) {
                if (!"imageInfoList".equals(info.getLocalName())) continue;
                if (kept.size() >= parts.size() || parts.get(kept.size()).length == 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The picture did not arrive");
                String uuid = java.util.UUID.randomUUID().toString(), type = text(info, "imageDocType");
                c.session.pending.put("image:" + uuid, type);
                c.session.pending.put("imageData:" + uuid, parts.get(kept.size()));
                kept.add(map("uuid", uuid, "imageDocType", type));
            }
            if (kept.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No picture was sent");
            return map("imageInfoList", kept);
        });
        ops.op("onaRetrieveOCRImage", c -> {
            List<Object> images = list();
            for (String uuid : c.all("lsUUID")) {
                if (!(c.session.pending.get("imageData:" + uuid) instanceof byte[] data)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The picture is no longer kept");
                images.add(map("uuid", uuid, "imageDocType", c.session.pending.get("image:" + uuid), "imageStr", java.util.Base64.getEncoder().encodeToString(data)));
            }
            return map("imageInfoList", images);
        });
        ops.op("onaGiroStep1", c -> {
            Map<String, Object> m = customer(c.customer(), cutOff("Current accounts"));
            m.put("timeLimitFirstDeposit", "30");
            m.put("listCurrency", currencies());
            List<Object> products = list();
            for (String ccy : currencies())
                products.add(map("ccyCode", ccy, "prodCode", "GIRO" + ccy, "minimumAmount", firstDeposit(ccy).toPlainString(), "maximumAmount", "2000000000"));
            m.put("listGiroProd", products);
            m.put("isExistingNPWP", npwp(c.customer()).isEmpty() ? "N" : "Y");
            m.put("noNPWP", npwp(c.customer()));
            return m;
        });
        ops.op("onaTakaHadiahStep1", c -> {
            Map<String, Object> m = customer(c.customer(), cutOff("Savings plans"));
            m.put("listAccount", takaAccounts(c.customer()));
            List<Object> packages = list();
            for (Gift g : GIFTS) {
                List<Object> products = list();
                for (int tenor : g.tenors) {
                    Map<String, Object> product = giftProduct(g, tenor);
                    product.remove("currency");
                    product.remove("cashbackValue");
                    products.add(product);
                }
                packages.add(map("packageUuid", g.id, "cashbackValue", g.cashback.toPlainString(), "currency", "IDR", "listAvailableProd", products));
            }
            m.put("listProductPackage", packages);
            return m;
        });
        // Taka Hadiah: a savings plan whose first instalment moves from the paying account at once, the gift's cashback paid into it
        ops.op("onaTakaHadiahConfirmation", c -> {
            Bank.Customer cu = c.customer();
            Gift g = gift(c.p("packageUuid"), c.p("tenure"));
            Bank.Account from = bank.ownAccount(cu, c.p("accountId"));
            bank.checkFunds(from, g.amount);
            Map<String, Object> form = giftForm(cu, from, g, Integer.parseInt(c.p("tenure")), c);
            String id = keep(c, "hadiah", form);
            return map("transactionId", id, "takaHadiahForm", form);
        });
        ops.op("onaTakaHadiahAcknowledgement", c -> {
            Bank.Customer cu = c.customer();
            @SuppressWarnings("unchecked") Map<String, Object> form = (Map<String, Object>) confirmed(c, "hadiah", "transactionId", "responseCodeOTP");
            Gift g = gift((String) form.get("packageUuid"), (String) ((Map<?, ?>) form.get("takaHadiahProd")).get("tenor"));
            Bank.Account from = bank.ownAccount(cu, (String) form.get("debitAcctNo"));
            Bank.Account plan = open(cu, "S", "IDR", (String) ((Map<?, ?>) form.get("takaHadiahProd")).get("productCode"), "Taka Hadiah", from, g.amount, c.p("transactionId"));
            cashback(cu, from, g.cashback, plan, c.p("transactionId"));
            Map<String, Object> ack = new java.util.LinkedHashMap<>(form);
            ack.putAll(map("referenceNo", c.p("transactionId"), "accountNo", plan.accountNo, "accountOpeningTransactionId", c.p("transactionId"),
                    "isInsurance", "N", "status", "Success", "statusCd", "S", "errorCode", "00", "transferDate", Bank.now(), "transferStatus", "S",
                    "transferStatusDesc", "Success", "debitAcctBalance", Wire.money(from.balance)));
            return map("takaHadiahForm", ack);
        });
        ops.op("onaTandaHoldStep1", c -> {
            Map<String, Object> m = customer(c.customer(), cutOff("Savings accounts"));
            m.put("listAccount", takaAccounts(c.customer()));
            List<Object> packages = list();
            for (Gift g : HOLDS) {
                List<Object> products = list();
                for (int tenor : g.tenors)
                    products.add(map("tenor", String.valueOf(tenor), "holdAmount", g.amount.toPlainString(), "penalty", g.penalty.toPlainString(),
                            "productCode", g.id + tenor, "programCode", "P" + g.id + tenor));
                packages.add(map("packageUuid", g.id, "ccyCode", "IDR", "cashbackValue", g.cashback.toPlainString(), "listAvailableProd", products));
            }
            m.put("listProductPackage", packages);
            return m;
        });
        // Tanda Hold: the amount is held on a term account for the tenor, the cashback paid into the paying account at once
        ops.op("onaTandaHoldConfirmation", c -> {
            Bank.Customer cu = c.customer();
            Gift g = null;
            for (Gift h : HOLDS) if (h.id.equals(c.p("packageUuid"))) g = h;
            if (g == null || !c.p("productCode").startsWith(g.id)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a package and its tenor");
            int tenor = Integer.parseInt(c.p("productCode").substring(g.id.length()));
            if (!g.tenors.contains(tenor)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a package and its tenor");
            Bank.Account from = bank.ownAccount(cu, c.p("accountId"));
            bank.checkFunds(from, g.amount);
            return map("transactionId", keep(c, "hold", new Object[]{g, tenor, from.accountNo}));
        });
        ops.op("onaTandaHoldAcknowledgement", c -> {
            Bank.Customer cu = c.customer();
            Object[] hold = (Object[]) confirmed(c, "hold", "transactionId", "responseCodeOTP");
            Gift g = (Gift) hold[0];
            Bank.Account from = bank.ownAccount(cu, (String) hold[2]);
            Bank.Account held = open(cu, "T", "IDR", g.id + hold[1], "Tanda Hold", from, g.amount, c.p("transactionId"));
            held.maturityDate = java.time.LocalDate.now().plusMonths((Integer) hold[1]).toString();
            cashback(cu, from, g.cashback, held, c.p("transactionId"));
            return map("tandaHoldForm", map("accountOpeningTransactionId", c.p("transactionId"), "referenceNo", c.p("transactionId"),
                    "status", "Success", "statusCd", "S"));
        });
        ops.op("onaTakaStep1", c -> {
            Map<String, Object> m = customer(c.customer(), cutOff("Savings plans"));
            m.put("listAccount", takaAccounts(c.customer()));
            m.put("listTakaGoalSettingBean", List.of(map("goalCode", "EDU", "goalTitle", "Education", "goalDesc", "Save for school fees"),
                    map("goalCode", "HOL", "goalTitle", "Holiday", "goalDesc", "Save for a trip"),
                    map("goalCode", "HOM", "goalTitle", "Home", "goalDesc", "Save for a down payment")));
            m.put("listOption", MBankingOps.entries("fix", "Fixed monthly amount", "target", "Target amount"));
            m.put("smallestTargetAmount", TAKA_SMALLEST.toPlainString());
            m.put("largestTargetAmount", TAKA_LARGEST.toPlainString());
            m.put("minPercentageFirstDeposit", "0");
            m.put("maxPercentageFirstDeposit", "100");
            m.put("type", c.p("planType"));
            if (!c.p("planType").isEmpty()) c.session.pending.put("takaType", c.p("planType"));
            Map<String, Object> kept = c.customer().takaPlan;
            if (kept != null) {
                m.put("cachedTakaDetails", kept);
                if (c.p("planType").isEmpty()) c.session.pending.put("takaType", ((Map<?, ?>) ((List<?>) kept.get("listCachedTakaProduct")).get(0)).get("type"));
            }
            return m;
        });
        // ---- Taka, a savings plan paid monthly for 1 to 5 years: a fixed instalment, or a target reached by the instalments ----
        ops.op("onaTakaStep2", c -> {
            java.math.BigDecimal target = Bank.amount(c.p("targetAmount"));
            if (target.compareTo(TAKA_SMALLEST) < 0 || target.compareTo(TAKA_LARGEST) > 0)
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The amount must be between " + Wire.money(TAKA_SMALLEST) + " and " + Wire.money(TAKA_LARGEST));
            return map("listTenor", MBankingOps.entries("1", "1 year", "2", "2 years", "3", "3 years", "4", "4 years", "5", "5 years"),
                    "isInsurance", "N", "insuranceEligibilityFlag", false);
        });
        ops.op("onaTakaInstallmentCalculator", c -> map("listTakaProd", List.of(takaProduct(c, c.p("targetAmount"), c.p("initialAmount"), c.p("tenorCode"))),
                "insuranceEligibilityFlag", false));
        ops.op("onaTakaStepRedeemAccountList", c -> {
            List<Object> accounts = takaAccounts(c.customer());
            return map("listAccount", accounts, "accountId", ((Map<?, ?>) accounts.get(0)).get("accountId"));
        });
        // the plan kept when the customer leaves it for want of an account to pay it from, handed back by step 1 until a plan is opened
        ops.op("onaTakaCacheData", c -> {
            Bank.Customer cu = c.customer();
            boolean fix = "fix".equals(c.p("type"));
            Map<String, Object> plan = takaProduct(fix, fix ? c.p("installmentAmount") : c.p("targetAmount"), c.p("initialAmount"), c.p("tenorCode"));
            cu.takaPlan = map("cif", cu.cif, "userId", cu.userId, "createdDate", Bank.now(), "status", "CACHED", "custEmail", c.p("custEmail"),
                    "goalCode", c.p("goalCode"), "goalTitle", goal(c.p("goalCode")), "initialAmount", plan.get("initialAmount"),
                    "targetAmount", plan.get("targetAmount"), "tenor", plan.get("tenor"), "listCachedTakaProduct", List.of(plan));
            return map();
        });
        // the app refreshes its accounts after a plan opened on the way to Nyala; the bank's lists are always current
        ops.op("onaRefreshAccount", c -> map());
        ops.op("onaTakaConfirmation", c -> {
            Bank.Customer cu = c.customer();
            Bank.Account from = bank.ownAccount(cu, c.p("accountId"));
            boolean fix = "fix".equals(c.session.pending.get("takaType"));
            Map<String, Object> plan = takaProduct(c, fix ? c.p("installmentAmount") : c.p("targetAmount"), c.p("initialAmount"), c.p("tenorCode"));
            java.math.BigDecimal first = Bank.amount((String) plan.get("installmentAmount")).add(new java.math.BigDecimal((String) plan.get("initialAmount")));
            bank.checkFunds(from, first);
            Map<String, Object> form = map("custEmail", c.p("custEmail").isEmpty() ? cu.email : c.p("custEmail"), "goal_cd", c.p("goalCode"),
                    "goalTitle", goal(c.p("goalCode")), "purposeAcctOpeningCode", c.p("purposeCode"), "purposeAcctOpeningName", value(purposes(), c.p("purposeCode")),
                    "sourceFundCode", c.p("sofCode"), "sourceFundName", value(sourcesOfFund(), c.p("sofCode")), "debitAcctNo", from.accountNo,
                    "debitAcctType", from.type, "debitAcctCcy", from.ccy, "debitProductName", from.productName, "debitAcctBalance", Wire.money(from.balance),
                    "isBungaPasti", c.p("isBungaPasti"), "isInsurance", c.p("isInsurance"), "tenor", c.p("tenorCode"), "tenorDesc", c.p("tenorCode") + " years",
                    "takaAccountType", fix ? "Taka Fixed Instalment" : "Taka", "label", "Taka", "takaProd", plan, "firstDebit", first.toPlainString());
            if (!c.p("redeemAccountId").isEmpty()) form.put("redeemAcctNo", bank.ownAccount(cu, c.p("redeemAccountId")).accountNo);
            return map("transactionId", keep(c, "taka", form), "takaForm", form);
        });
        ops.op("onaTakaAcknowledgement", c -> {
            Bank.Customer cu = c.customer();
            @SuppressWarnings("unchecked") Map<String, Object> form = (Map<String, Object>) confirmed(c, "taka", "transactionId", "responseCodeOTP");
            Bank.Account from = bank.ownAccount(cu, (String) form.get("debitAcctNo"));
            Bank.Account plan = open(cu, "S", "IDR", (String) ((Map<?, ?>) form.get("takaProd")).get("productCode"), "Taka", from,
                    new java.math.BigDecimal((String) form.get("firstDebit")), c.p("transactionId"));
            cu.takaPlan = null;
            Map<String, Object> ack = new java.util.LinkedHashMap<>(form);
            ack.putAll(map("accountOpeningTransactionId", plan.accountNo, "referenceNo", c.p("transactionId"), "status", "Success", "statusCd", "S",
                    "errorCode", "00", "transferDate", Bank.now(), "transferStatusDesc", "Success", "debitAcctBalance", Wire.money(from.balance)));
            return map("takaForm", ack);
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
        ops.op("omniTermAndCondition2", c -> map("tacCode", c.p("tacCode"), "tacId", "TAC-" + c.p("tacCode"),
                "tncContent", "Terms and conditions " + c.p("tacCode") + " of " + bank.bankName + ".", "tncCheckboxList", agreement()));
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
        // ---- a deposit's instruction at maturity (a Syariah deposit's zakat with it), changed once the SMS code is right ----
        ops.op("performAccountMaintenanceConfv2", c -> {
            Bank.Account td = deposit(c.customer(), c.p("accountNo"));
            String[] m = maturity(c.p("maturityCode"));
            String zakat = c.p("zakat").replace("%", "").trim();
            if (zakat.equals("(null)")) zakat = "";
            if (!zakat.isEmpty() && !zakat.matches("\\d{1,2}(\\.\\d+)?")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The zakat is a percentage below 100");
            String index = bank.reference();
            c.session.pending.put("tdMaintenance:" + index, new String[]{td.accountNo, m[0], zakat});
            return map("productTypeCode", c.p("productTypeCode"), "productTypeName", c.p("productTypeName"), "obAccountMaintenanceConfResponseBeanList",
                    List.of(map("index", index, "maturityCodeNew", m[0], "maturityLabelNew", m[1], "maturityNameNew", m[1], "maturityWSCodeNew", m[0],
                            "obDepositAccountBean", map("accountNo", td.accountNo, "accountType", td.type, "accountCcy", td.ccy, "availableBalance", Wire.money(td.balance),
                                    "cif", c.customer().cif, "zakat", zakat, "maturityDate", td.maturityDate, "interestRate", td.rate.toPlainString(), "ibFlag", "1"))));
        });
        // the SMS code sent again: how many more times it may be
        ops.op("performAccountMaintenanceSms", c -> map("resendTagCount",
                String.valueOf(Math.max(0, 3 - (int) c.session.pending.merge("tdMaintenanceSms", 1, (a, b) -> (int) a + (int) b))), "successCode", "00"));
        ops.op("performAccountMaintenanceAckgt", c -> {
            Bank.Customer cu = c.customer();
            List<String[]> changes = list();
            for (org.w3c.dom.Element e : SoapApi.children(c.params))
                if ("obAccountMaintenanceAckgtWSBeanList".equals(e.getLocalName())) {
                    Object change = c.session.pending.get("tdMaintenance:" + text(e, "index"));
                    if (change == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Confirm the change first");
                    changes.add((String[]) change);
                }
            if (changes.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Confirm the change first");
            ops.checkOneTimeCode(c, cu, c.p("smsToken"));
            Bank.Account td = null;
            for (String[] change : changes) {
                td = deposit(cu, change[0]);
                td.maturity = change[1];
                if (!change[2].isEmpty()) td.zakat = new java.math.BigDecimal(change[2]);
            }
            c.session.pending.keySet().removeIf(k -> k.startsWith("tdMaintenance"));
            return map("productTypeCode", c.p("productTypeCode"), "productTypeName", c.p("productTypeName"), "obAccountMaintenanceAckgtResponseBeanList",
                    map("accountNo", td.accountNo, "accountType", td.type, "maturityNameNew", maturity(td.maturity)[1], "referenceNo", bank.reference(),
                            "status", "Success", "statusCd", "000", "transactionDate", Bank.now()));
        });
        // the terms of a time deposit: the bank's rates by tenor, and what breaking it costs
        ops.op("timeDepositTermNCondition", c -> {
            StringBuilder rates = new StringBuilder();
            for (Bank.DepositRate d : bank.depositRates) rates.append(rates.length() == 0 ? "" : ", ").append(d.tenor).append(" months ").append(d.rate.toPlainString()).append("%");
            return map("tncContent", "Time deposits of " + bank.bankName + " earn, a year: " + rates
                    + ". A deposit broken before its maturity earns no interest and costs 1% of its principal.");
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
            c.session.pending.put("ipp:" + id, new Object[]{purchase, tenor, k});
            return map("transactionId", id);
        });
        ops.op("installmentCreditCardAcknowledgement", c -> {
            Bank.Customer cu = c.customer();
            Object[] pending = (Object[]) c.session.pending.get("ipp:" + c.p("transactionId"));
            if (pending == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Confirm the instalment plan first");
            ops.checkOneTimeCode(c, cu, c.p("responseCodeOTP"));
            c.session.pending.remove("ipp:" + c.p("transactionId"));
            Bank.Entry purchase = (Bank.Entry) pending[0];
            Bank.Card k = (Bank.Card) pending[2];
            synchronized (bank) {
                purchase.description = purchase.description + " (" + pending[1] + " MONTHLY INSTALMENTS)";
                // the plan's admin fee, as its page showed it, is charged to the card
                k.outstanding = k.outstanding.add(INSTALMENT_FEE);
                Bank.Entry fee = new Bank.Entry();
                fee.accountNo = k.cardNo;
                fee.date = Bank.now();
                fee.description = "INSTALMENT FEE " + purchase.reference;
                fee.reference = c.p("transactionId");
                fee.amount = INSTALMENT_FEE.negate();
                cu.history.add(fee);
            }
            return map();
        });
        // ---- loans: the pre-approved cash loan, secured loans ----
        // the pre-approved loan application left part-way: its pages kept for the customer, offered again on the next start
        ops.op("storePALCache", c -> {
            Map<String, Object> kept = new java.util.LinkedHashMap<>();
            for (org.w3c.dom.Element e : SoapApi.children(c.params))
                if (!e.getLocalName().equals("header") && SoapApi.children(e).size() > 0) kept.put(e.getLocalName(), tree(e));
            palCaches.put(c.customer().userId, kept);
            return map();
        });
        ops.op("retrieveCache", c -> {
            if ("NTI".equals(c.p("moduleCode"))) return ops.ops.get("ntiRetrieveCache").call(c);
            String user = c.customer().userId;
            if ("true".equals(c.p("startOver"))) palCaches.remove(user);
            return map("palCache", palCaches.getOrDefault(user, map()));
        });
        ops.op("palStep1", c -> {
            Bank.Customer cu = c.customer();
            java.math.BigDecimal limit = preApprovedLimit(cu);
            // the app reads existingApplication and programExpired as "the offer can be taken": both true for an open offer
            boolean open = limit.signum() > 0;
            return map("cacheExists", palCaches.containsKey(cu.userId), "customerType", "NTB", "existingApplication", open, "fullName", cu.name,
                    "isKTAActive", false, "preApprovedFlag", open, "programExpired", open, "referenceNumber", "PAL" + cu.cif,
                    "preApprovedExpireDate", expiry(), "accountOnBoardingForm", map("nik", cu.nik));
        });
        // the application's second step: the accounts to pay the loan into, the documents it asks, and what the bank knows of the
        // customer (KTP details and address, work) with the choices the work pages offer
        ops.op("palStep2", c -> {
            Bank.Customer cu = c.customer();
            Map<String, String> p = cu.profile == null ? Map.of() : cu.profile;
            List<Object> accounts = list();
            for (Bank.Account a : cu.accounts)
                if (!"T".equals(a.type) && "IDR".equals(a.ccy))
                    accounts.add(map("accountCcy", a.ccy, "accountId", a.accountNo, "accountNo", a.accountNo, "accountType", a.type,
                            "availableBalance", Wire.money(a.balance), "cif", cu.cif, "productCode", a.productCode, "productName", a.productName));
            Map<String, Object> form = map("nik", cu.nik, "tempatLahir", p.getOrDefault("birthPlace", "JAKARTA"),
                    "dateOfBirth", java.time.LocalDate.parse(cu.birthDate).format(java.time.format.DateTimeFormatter.ofPattern("ddMMyy")),
                    "jenisKelamin", "F".equals(cu.gender) ? "Female" : "Male", "ktpAddress", address(cu));
            if (p.containsKey("businessAddress"))
                form.put("businessAddress", map("address", p.get("businessAddress"), "province", p.get("businessProvince"),
                        "districtCity", p.get("businessKabupaten"), "kecamatan", p.get("businessKecamatan"), "kelurahan", p.get("businessKelurahan"),
                        "postalCode", p.get("businessPostalCode")));
            List<Object> years = list();
            for (int y = java.time.Year.now().getValue(); y > java.time.Year.now().getValue() - 40; y--) years.add(map("key", "" + y, "value", "" + y));
            return map("accountList", accounts, "customerType", "NTB", "personalLoanLimit", Wire.money(preApprovedLimit(cu)),
                    "fullName", cu.name, "personalLoanLowerLimit", Wire.money(PAL_LOWER_LIMIT), "referenceNumber", "PAL" + cu.cif,
                    "preApprovedExpireDate", expiry(), "nik", cu.nik, "dateOfBirth", cu.birthDate, "accountOnBoardingForm", form,
                    "docList", List.of(map("docName", "KTP", "docType", "KTP", "isOptional", "false"),
                            map("docName", "Selfie", "docType", "SKTP", "isOptional", "false"),
                            map("docName", "NPWP", "docType", "NPWP", "isOptional", "false")),
                    "lsParamGender", pojos("M", "Male", "F", "Female"), "pwt", pojos(WORK_TYPES), "pbi", pojos(INDUSTRIES), "pj", pojos(POSITIONS),
                    "pawi", pojos(OTHER_WORK), "pecr", pojos("01", "Parent", "02", "Sibling", "03", "Spouse", "04", "Friend"),
                    "yearList", map("mapPojo", years), "businessName", p.get("companyName"), "workType", p.get("workType"),
                    "businessIndustry", p.get("industry"), "position", p.get("jobsTitle"), "workSinceYear", p.get("workSinceYear"),
                    "workSinceMonth", p.get("workSinceMonth"), "identificationRisk", p.containsKey("workType") ? "N" : null);
        });
        // the offer's instalments for 1, 2 and 3 years: a flat 0.95% a month, a 1% provision and, if asked, 0.5% life insurance taken from what is paid out
        ops.op("palInstallmentCalculator", c -> {
            Bank.Customer cu = c.customer();
            java.math.BigDecimal plafond = Bank.amount(c.p("plafond")), limit = preApprovedLimit(cu);
            if (plafond.compareTo(PAL_LOWER_LIMIT) < 0 || plafond.compareTo(limit) > 0)
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Borrow between " + Wire.money(PAL_LOWER_LIMIT) + " and " + Wire.money(limit));
            java.math.BigDecimal provision = plafond.multiply(new java.math.BigDecimal("0.01")),
                    insurance = "true".equals(c.p("withInsurance")) ? plafond.multiply(new java.math.BigDecimal("0.005")) : java.math.BigDecimal.ZERO;
            List<Object> rates = list();
            for (int months : new int[]{12, 24, 36}) {
                java.math.BigDecimal monthly = plafond.multiply(java.math.BigDecimal.ONE.add(new java.math.BigDecimal("0.0095").multiply(java.math.BigDecimal.valueOf(months))))
                        .divide(java.math.BigDecimal.valueOf(months), 0, java.math.RoundingMode.CEILING);
                // the rates and fees as fractions, the amounts in rupiah
                rates.add(map("tenor", map("key", String.valueOf(months), "value", months + " months"), "interestRate", "0.0095",
                        "monthlyInstallment", monthly.toPlainString(), "provisionFee", "0.01", "insuranceFee", insurance.signum() > 0 ? "0.005" : "",
                        "disbursementFee", "0", "totalDisbursed", plafond.subtract(provision).subtract(insurance).toPlainString(),
                        "totalNewPlafond", plafond.toPlainString()));
            }
            return map("rates", rates);
        });
        // the help of a page of the loan's application: the life insurance the instalments add, for the customer's offer
        ops.op("retrieveHelpInfo", c -> {
            if (!"PAL".equals(c.p("productCode")) || !"INSURANCE".equals(c.p("productPage")))
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No help for " + c.p("productCode") + " " + c.p("productPage"));
            java.math.BigDecimal limit = preApprovedLimit(c.customer());
            return map("helpInfoList", map("title", "Life insurance", "content", "The life insurance pays off the loan if you pass away. It costs 0.5% of the loan, "
                    + "taken once from what is paid out: IDR " + Wire.money(limit.multiply(new java.math.BigDecimal("0.005"))) + " on your limit of IDR " + Wire.money(limit) + "."));
        });
        ops.op("nslStatusInquiry", c -> {
            Bank.Loan offer = c.customer().offer;
            boolean has = offer != null && offer.product.equals(c.p("productCode"));
            return map("LOSID", has ? offer.accountNo : "", "loanStatus", has ? "APPROVED" : "", "hasOfferLetter", has, "emailAddress", c.customer().email);
        });
        // the offer letter of an approved secured loan: read, then accepted (the loan is booked and paid into the chosen account) or declined
        ops.op("nslViewOfferLetter", c -> {
            Bank.Loan o = offer(c.customer());
            String letter = bank.bankName + " offers " + c.customer().name + " a loan of IDR " + Wire.money(o.principal) + " over " + o.tenor + " months at "
                    + o.rate.toPlainString() + "% a year, IDR " + Wire.money(o.monthlyPayment) + " a month, secured by " + o.collateral + ".";
            return map("offerLetter", java.util.Base64.getEncoder().encodeToString(letter.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        });
        ops.op("nslGetAccount", c -> {
            Bank.Customer cu = c.customer();
            offer(cu);
            List<Object> accounts = list();
            for (Bank.Account a : cu.accounts)
                if ("S".equals(a.type) && "IDR".equals(a.ccy))
                    accounts.add(map("accountCcy", a.ccy, "accountId", a.accountNo, "accountNo", a.accountNo, "accountType", a.type,
                            "availableBalance", Wire.money(a.balance), "balance", Wire.money(a.balance), "branchCode", "0001", "cif", cu.cif,
                            "mcBit", "N", "productCode", a.productCode, "productName", a.productName, "labelDebitAccount", a.productName));
            return map("navigation", accounts.isEmpty() ? "NO_ACCOUNT" : "PICK_ACCOUNT", "listAccount", accounts);
        });
        ops.op("nslOfferResponse", c -> {
            Bank.Customer cu = c.customer();
            Bank.Loan o = offer(cu);
            if ("REJECT".equals(c.p("confirmationStatus"))) {
                apply(cu, "OFFER_DECLINED", o.accountNo + " " + c.p("declineReason"));
                cu.offer = null;
                return map();
            }
            ops.checkOneTimeCode(c, cu, c.p("responseCodeOTP"));
            Bank.Account to = bank.ownAccount(cu, c.p("accNo"));
            synchronized (bank) {
                cu.loans.add(o);
                cu.offer = null;
                to.balance = to.balance.add(o.principal);
                book(cu, to, o.principal, "LOAN DISBURSEMENT " + o.accountNo, bank.reference());
            }
            return map();
        });
        // the secured loan's e-mail address is verified by a link the bank mails; the app opens with its emailId
        ops.op("nslGenerateLink", c -> {
            Bank.Customer cu = c.customer();
            String id = Wire.token(24);
            links.put(id, new String[]{cu.userId, c.p("emailAddress"), c.p("typeProductLoan")});
            cu.mails.add("To " + c.p("emailAddress") + ": verify your e-mail address " + ops.server.url() + "/securedloan?type=securedloan&emailId=" + id);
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
        // what a secured loan application asks: its documents (the KTP and NPWP first; then the payslips, and for a married applicant
        // the family card and the spouse's KTP), the choices of its pages, the cars the bank finances and the product's rate
        ops.op("nslGetDataParameter", c -> {
            String code = c.p("productCode");
            List<Object> optional = list();
            optional.add(map("docName", "Latest payslips", "docType", "INCOMEDOC", "isOptional", "false"));
            if ("true".equalsIgnoreCase(c.p("isMarried"))) {
                optional.add(map("docName", "Family card", "docType", "KK", "isOptional", "true"));
                optional.add(map("docName", "Spouse's KTP", "docType", "SPKTP", "isOptional", "true"));
            }
            java.util.Map<String, String> brands = new java.util.LinkedHashMap<>();
            for (Map<String, String> car : bank.cars) brands.put(car.get("brand"), car.get("brandName"));
            List<String> carBrands = list();
            brands.forEach((k, v) -> { carBrands.add(k); carBrands.add(v); });
            List<String> years = list();
            for (int y = java.time.Year.now().getValue(); y > java.time.Year.now().getValue() - 40; y--) { years.add("" + y); years.add("" + y); }
            return map("docList", List.of(map("docName", "KTP", "docType", "KTP", "isOptional", "false"), map("docName", "NPWP", "docType", "NPWP", "isOptional", "false")),
                    "optionalDocList", optional, "tenorList", pojos("60", "5", "120", "10", "180", "15", "240", "20"),
                    "maritalStatusList", pojos("SLMS20", "Single", "SLMS10", "Married", "SLMS40", "Widowed"),
                    "currentAddressList", pojos("SLCA001", "As on my KTP", "SLCA002", "Another address"),
                    "jointIncomeList", pojos("SLJI1", "My spouse's income adds to mine", "SLJI2", "Only my income"),
                    "propertyTypeList", pojos("HOUSE", "House", "APT", "Apartment", "SHOP", "Shophouse"),
                    "warrantTypeList", pojos("SHM", "Freehold title (SHM)", "HGB", "Building right (HGB)"),
                    "carBrandList", pojos(carBrands.toArray(new String[0])), "carInsurance", pojos("ALL", "All risk", "TLO", "Total loss only"),
                    "purposeKPRList", pojos("01", "Buy a house", "02", "Renovate a house"), "purposeKPMList", pojos("01", "Buy a new car", "02", "Buy a used car"),
                    "purposeKMGList", pojos("01", "Business", "02", "Education"), "numberOfLoanList", pojos("1", "First loan", "2", "Second loan"),
                    "lifeInsuranceList", pojos("Y", "Yes", "N", "No"), "propertyInsurance", pojos("Y", "Yes", "N", "No"),
                    "workTypeList", pojos(WORK_TYPES), "workPositionList", pojos(POSITIONS), "yearList", pojos(years.toArray(new String[0])),
                    "rate", code.startsWith("KPM") ? "6.50" : "7.75");
        });
        ops.op("onaCcLoanProductList", c -> {
            String code = c.p("productCode");
            String kind = code.startsWith("KPR") ? "KPR" : code.startsWith("KPM") ? "KPM" : "KMG";
            return map("listProduct", MBankingOps.entries(kind, "Regular", kind + "SYR", "Syariah", kind + "EASY", "Easy start"));
        });
        // Nyala: for a customer who already banks here (an account with money in it)
        ops.op("onaNyalaStep1", c -> {
            Bank.Customer cu = c.customer();
            c.session.pending.put("nyala:segment", c.p("segment"));
            boolean saving = false, funded = false, giro = false, taka = false;
            for (Bank.Account a : cu.accounts) {
                taka |= a.productName.startsWith("Taka");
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
                    "isHaveCC", card, "creditCardInfo", cardInfo(CARD_PRODUCTS[0], true), "isHaveTaka", taka, "isHaveNPWP", !npwp(cu).isEmpty(), "isHaveGiro", giro, "editableEmergencyFieldFlag", true));
            return m;
        });
        // the regions the bank knows, narrowed by what is chosen so far (province, then regency, district, village)
        ops.op("searchPostalCode", c -> {
            java.util.Set<String> provinces = new java.util.TreeSet<>(), regencies = new java.util.TreeSet<>(), districts = new java.util.TreeSet<>(),
                    villages = new java.util.TreeSet<>();
            String postal = "";
            for (Bank.Region r : bank.regions) {
                provinces.add(r.province);
                if (!r.province.equals(c.p("province"))) continue;
                regencies.add(r.kabupaten);
                if (!r.kabupaten.equals(c.p("kabupaten"))) continue;
                districts.add(r.kecamatan);
                if (!r.kecamatan.equals(c.p("kecamatan"))) continue;
                villages.add(r.kelurahan);
                if (r.kelurahan.equals(c.p("kelurahan"))) postal = r.postalCode;
            }
            return map("province", map("lsData", List.copyOf(provinces)), "kabupaten", map("lsData", List.copyOf(regencies)),
                    "kecamatan", map("lsData", List.copyOf(districts)), "kelurahan", map("lsData", List.copyOf(villages)), "postalCode", postal);
        });
        // the profile's addresses: the same regions, level by level
        ops.op("epiRetrieveAddressInformation", ops.ops.get("searchPostalCode"));
        // a document photo the customer sends (KTP, NPWP): kept under a new id the application then names
        ops.op("storeImage", c -> {
            String uuid = java.util.UUID.randomUUID().toString();
            org.w3c.dom.Element image = c.el("image");
            c.session.pending.put("image:" + uuid, image == null ? c.p("module") : text(image, "imageType"));
            // what the picture says (an NPWP's number), kept for the application that names the picture
            c.session.pending.put("imageInfo:" + uuid, c.p("imageAdditionalInfo"));
            pictures.put(uuid, new Object[]{c.customer().userId, c.p("module"), c.session.pending.get("image:" + uuid),
                    c.attachments.isEmpty() ? new byte[0] : c.attachments.values().iterator().next()});
            return map("uuid", uuid);
        });
        // a document picture sent before: by its id, or the customer's latest of a type sent for a module (an onboarding continued)
        ops.op("retrieveImage", c -> {
            Object[] found = null;
            for (Map.Entry<String, Object[]> p : pictures.entrySet())
                if (p.getValue()[0].equals(c.customer().userId) && (c.p("uuid").isEmpty()
                        ? c.p("module").equals(p.getValue()[1]) && c.p("imageType").equals(p.getValue()[2]) : c.p("uuid").equals(p.getKey()))) found = p.getValue();
            if (found == null || ((byte[]) found[3]).length == 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The picture is no longer kept");
            return map("imageBase64String", java.util.Base64.getEncoder().encodeToString((byte[]) found[3]), "imageType", found[2]);
        });
        // Nyala: the digital savings account, opened with the emergency contact and the NPWP the customer gives
        ops.op("onaNyalaConfirmation", c -> {
            if (!c.p("emergencyContactName").isEmpty() && c.p("emergencyContactPhone").isEmpty())
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Give your emergency contact's phone number");
            return map("transactionId", keep(c, "nyala", c.p("npwpNumber")));
        });
        ops.op("onaNyalaAcknowledgement", c -> {
            Bank.Customer cu = c.customer();
            boolean business = "NYALA_BIS".equals(c.session.pending.get("nyala:segment"));
            // the business account is opened on the owner's tax card, its picture sent before
            if (business && !"NPWP".equals(c.session.pending.get("image:" + c.p("uuid"))))
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Upload your NPWP first");
            String npwp = business ? (String) c.session.pending.get("imageInfo:" + c.p("uuid")) : null;
            Object confirmedNpwp = confirmed(c, "nyala", "transactionId", "responseCodeOTP");
            if (npwp == null) npwp = (String) confirmedNpwp;
            if (!npwp.isEmpty() && cu.profile == null) cu.profile = new java.util.HashMap<>();
            if (!npwp.isEmpty()) cu.profile.put("npwpNumber", npwp);
            return map("accountNo", open(cu, "S", "IDR", business ? "NYALA001" : "ETB_NYALA_IND", business ? "Nyala Business" : "Nyala", null, null,
                    c.p("transactionId")).accountNo);
        });
        ops.op("onaPrivatePremierBankingStep1", c -> map("isRegister", String.valueOf(applied(c.customer(), c.p("code")) != null), "email", c.customer().email));
        // ---- applications the bank takes up later: a premier or private banking tier, a cash loan, a credit card, a Syariah account at a branch ----
        ops.op("onaPrivatePremierBankingConfirmation", c -> {
            if (applied(c.customer(), c.p("code")) != null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You have applied already");
            return map("transactionId", bank.reference());
        });
        ops.op("onaPrivatePremierBankingAcknowledgement", c -> {
            if (applied(c.customer(), c.p("code")) != null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You have applied already");
            ops.checkOneTimeCode(c, c.customer(), c.p("responseCodeOTP"));
            return map("reffNumber", apply(c.customer(), c.p("code"), c.p("email")), "email", c.p("email"));
        });
        ops.op("onaRetrieveParams", c -> {
            java.math.BigDecimal max = preApprovedLimit(c.customer()).max(PAL_LOWER_LIMIT.multiply(java.math.BigDecimal.valueOf(4)));
            return map("minimumPlafond", map("key", PAL_LOWER_LIMIT.toPlainString(), "value", Wire.money(PAL_LOWER_LIMIT)),
                    "maximumPlafond", map("key", max.toPlainString(), "value", Wire.money(max)),
                    "listTenorYears", MBankingOps.entries("12", "1 year", "24", "2 years", "36", "3 years", "48", "4 years", "60", "5 years"));
        });
        ops.op("onaRetrieveCreditCardList", c -> {
            List<Object> cards = list();
            for (String[] k : CARD_PRODUCTS) cards.add(cardInfo(k, cards.isEmpty()));
            return map("listCreditCardInfo", cards);
        });
        ops.op("onaCreditCardAndLoan", c -> {
            org.w3c.dom.Element form = c.el("emailPropertyForm");
            if (form == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Fill in the application");
            String type = text(form, "emailType"), product = text(form, "productCd");
            if ("CC".equals(type) && java.util.Arrays.stream(CARD_PRODUCTS).noneMatch(k -> k[0].equals(product)))
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a card");
            if (!"CC".equals(type)) {
                java.math.BigDecimal plafon = Bank.amount(text(form, "plafon"));
                java.math.BigDecimal max = preApprovedLimit(c.customer()).max(PAL_LOWER_LIMIT.multiply(java.math.BigDecimal.valueOf(4)));
                if (plafon.compareTo(PAL_LOWER_LIMIT) < 0 || plafon.compareTo(max) > 0)
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The loan must be between " + Wire.money(PAL_LOWER_LIMIT) + " and " + Wire.money(max));
            }
            apply(c.customer(), type, product + " " + text(form, "productName") + " " + text(form, "plafon") + " " + text(form, "tenor") + " " + text(form, "custPhone") + " " + text(form, "custEmail"));
            return map("status", "Success", "statusCd", "S");
        });
        ops.op("onaOfflineSyariah", c -> {
            apply(c.customer(), "SYARIAH_BRANCH", c.p("email") + " " + c.p("phoneNumber"));
            return map("status", "Success", "statusCd", "S");
        });
    }

    /** Keeps what a confirmation hands its acknowledgement under a fresh transaction id, which it returns. */
    String keep(SoapApi.Call c, String kind, Object value) {
        String id = bank.reference();
        c.session.pending.put(kind + ":" + id, value);
        return id;
    }

    /** What the confirmation kept under the call's transaction id, once the SMS code is right (a wrong one may be tried again). */
    Object confirmed(SoapApi.Call c, String kind, String idParam, String codeParam) {
        Object kept = c.session.pending.get(kind + ":" + c.p(idParam));
        if (kept == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Confirm the application first");
        ops.checkOneTimeCode(c, c.customer(), c.p(codeParam));
        c.session.pending.remove(kind + ":" + c.p(idParam));
        return kept;
    }

    /**
     * Opens an account for the customer, with a fresh number; a first deposit (amount, may be
     * null) moves into it from the customer's account [from], booked on both.
     */
    Bank.Account open(Bank.Customer cu, String type, String ccy, String productCode, String productName, Bank.Account from, java.math.BigDecimal first,
            String reference) {
        synchronized (bank) {
            if (first != null) bank.checkFunds(from, first);
            Bank.Account a = new Bank.Account();
            // a number no account of the bank holds
            do a.accountNo = ("T".equals(type) ? "3" : "1") + "00" + bank.reference().replaceAll("\\D", "") + cu.accounts.size() % 10;
            while (bank.anyAccount(a.accountNo) != null);
            a.type = type;
            a.ccy = ccy;
            a.productCode = productCode;
            a.productName = productName;
            a.balance = java.math.BigDecimal.ZERO;
            a.opened = java.time.LocalDate.now().toString();
            cu.accounts.add(a);
            if (first != null) {
                from.balance = from.balance.subtract(first);
                a.balance = first;
                book(cu, from, first.negate(), "OPENING " + productName.toUpperCase() + " " + a.accountNo, reference);
                book(cu, a, first, "FIRST DEPOSIT FROM " + from.accountNo, reference);
            }
            return a;
        }
    }

    static void book(Bank.Customer cu, Bank.Account a, java.math.BigDecimal amount, String description, String reference) {
        Bank.Entry e = new Bank.Entry();
        e.accountNo = a.accountNo;
        e.date = Bank.now();
        e.description = description;
        e.reference = reference;
        e.amount = amount;
        e.balance = a.balance;
        cu.history.add(e);
    }

    /** The confirmation of an opening in several currencies (Tanda360, Giro): what the customer chose, kept for the acknowledgement. */
    private Map<String, Object> multiCurrency(SoapApi.Call c, String kind, String accountType) {
        Bank.Customer cu = c.customer();
        List<String> ccys = c.all("listCurrency");
        if (ccys.isEmpty() || !ccys.contains(c.p("baseCurrency"))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the currencies and the base currency");
        Map<String, Object> m = customer(cu, map("transactionId", keep(c, kind, new Object[]{ccys, c.p("isCreateATMCard"), c.p("isSendATMCard")}), "baseCurrency", c.p("baseCurrency"), "accountType", accountType,
                "listCurrency", ccys, "minimumAmount", firstDeposit(c.p("baseCurrency")).toPlainString(), "timeLimitFirstDeposit", "30",
                "purposeAcctOpeningCode", c.p("purposeCode"), "sourceFundCode", c.p("sofCode"), "isCreateATMCard", c.p("isCreateATMCard"),
                "isSendATMCard", c.p("isSendATMCard"), "referralCode", c.p("referralCode"), "noNPWP", npwp(cu)));
        m.remove("listPurpose");
        m.remove("listSourceofFund");
        return m;
    }

    /** Its acknowledgement, the SMS code checked: the accounts opened, one a currency, with no balance yet. */
    private Map<String, Object> openMultiCurrency(SoapApi.Call c, String kind, String type, String code, String productName) {
        Bank.Customer cu = c.customer();
        Object[] kept = (Object[]) confirmed(c, kind, "transactionId", "responseCodeOTP");
        @SuppressWarnings("unchecked") List<String> ccys = (List<String>) kept[0];
        String no = "";
        for (String ccy : ccys) {
            Bank.Account a = open(cu, type, ccy, code + ccy, productName, null, null, c.p("transactionId"));
            atmCard(a, (String) kept[1], (String) kept[2]);
            no += a.accountNo + " ";
        }
        return map("transactionId", c.p("transactionId"), "status", "S", "statusCd", "S", "accountNo", no.trim(), "accountType", productName,
                "baseCurrency", ccys.get(0), "minimumAmount", firstDeposit(ccys.get(0)).toPlainString(), "timeLimitFirstDeposit", "30",
                "custName", cu.name, "custEmail", cu.email, "custAddress", address(cu));
    }

    /** The ATM card the opening asks for ("Y" or "true"), sent to the address or picked up at a branch: kept on the account it opens. */
    private static void atmCard(Bank.Account a, String create, String send) {
        a.atmCard = "Y".equalsIgnoreCase(create) || "true".equalsIgnoreCase(create);
        a.atmCardSent = a.atmCard && ("Y".equalsIgnoreCase(send) || "true".equalsIgnoreCase(send));
    }

    private static String npwp(Bank.Customer cu) {
        return cu.profile == null ? "" : cu.profile.getOrDefault("npwpNumber", "");
    }

    /** A gift package: Taka Hadiah's (amount: the monthly instalment, the first one paid at opening) or Tanda Hold's (amount: held). */
    static final class Gift {
        final String id;
        final java.math.BigDecimal amount, cashback, penalty, rate;
        final List<Integer> tenors;

        Gift(String id, long amount, long cashback, long penalty, String rate, Integer... tenors) {
            this.id = id;
            this.amount = java.math.BigDecimal.valueOf(amount);
            this.cashback = java.math.BigDecimal.valueOf(cashback);
            this.penalty = java.math.BigDecimal.valueOf(penalty);
            this.rate = new java.math.BigDecimal(rate);
            this.tenors = List.of(tenors);
        }
    }

    static final List<Gift> GIFTS = List.of(new Gift("THA", 500_000, 250_000, 100_000, "2.50", 12, 24),
            new Gift("THB", 2_000_000, 1_000_000, 400_000, "2.75", 12, 24));
    static final List<Gift> HOLDS = List.of(new Gift("HLA", 5_000_000, 100_000, 150_000, "0", 3, 6),
            new Gift("HLB", 20_000_000, 600_000, 500_000, "0", 6, 12));

    private static Gift gift(String id, String tenure) {
        for (Gift g : GIFTS) if (g.id.equals(id) && g.tenors.contains(Integer.parseInt(tenure.isEmpty() ? "0" : tenure))) return g;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a package and its tenor");
    }

    private static Map<String, Object> giftProduct(Gift g, int tenor) {
        return map("tenor", String.valueOf(tenor), "productCode", g.id + tenor, "monthlyInstallment", g.amount.toPlainString(),
                "initialSaving", "0", "targetAmount", g.amount.multiply(java.math.BigDecimal.valueOf(tenor)).toPlainString(),
                "penalty", g.penalty.toPlainString(), "interestRate", g.rate.toPlainString(), "programCode", "P" + g.id + tenor,
                "cashbackValue", g.cashback.toPlainString(), "currency", "IDR");
    }

    private Map<String, Object> giftForm(Bank.Customer cu, Bank.Account from, Gift g, int tenor, SoapApi.Call c) {
        return map("packageUuid", g.id, "promoCode", c.p("promoCode"), "purposeAcctOpeningCode", c.p("purposeCode"),
                "purposeAcctOpeningName", value(purposes(), c.p("purposeCode")), "sourceFundCode", c.p("sofCode"),
                "sourceFundName", value(sourcesOfFund(), c.p("sofCode")), "custName", cu.name, "custEmail", c.p("custEmail").isEmpty() ? cu.email : c.p("custEmail"),
                "debitAcctType", from.type, "debitAcctCcy", from.ccy, "debitAcctMcBit", "N", "debitAcctBranch", "0001", "debitAcctLabel", from.productName,
                "debitAcctBalance", Wire.money(from.balance), "debitAcctNo", from.accountNo, "debitProductName", from.productName,
                "takaHadiahProd", giftProduct(g, tenor), "isEligibleInsurance", "N", "accountType", "Taka Hadiah");
    }

    /** The gift's cashback, paid by the bank into the paying account. */
    private static void cashback(Bank.Customer cu, Bank.Account to, java.math.BigDecimal amount, Bank.Account opened, String reference) {
        to.balance = to.balance.add(amount);
        book(cu, to, amount, "CASHBACK " + opened.productName.toUpperCase() + " " + opened.accountNo, reference);
    }

    /** The text of a key in a list of entries (purposes, sources of fund). */
    @SuppressWarnings("unchecked")
    static String value(Map<String, Object> entries, String key) {
        for (Object e : (List<Object>) entries.get("entry")) if (key.equals(((Map<String, Object>) e).get("key"))) return (String) ((Map<String, Object>) e).get("value");
        return "";
    }

    static final java.math.BigDecimal TAKA_SMALLEST = new java.math.BigDecimal(1_000_000), TAKA_LARGEST = new java.math.BigDecimal(1_000_000_000);

    /**
     * A Taka plan over the years given: a fixed plan pays [amount] each month and reaches the
     * instalments with their interest; a target plan reaches [amount], the instalments being what
     * is left after the initial deposit, spread over the months. The rate is 2.5% and a quarter
     * point more each year; interest is simple, taxed at 20%.
     */
    private static Map<String, Object> takaProduct(SoapApi.Call c, String amountText, String initialText, String years) {
        return takaProduct("fix".equals(c.session.pending.get("takaType")), amountText, initialText, years);
    }

    private static Map<String, Object> takaProduct(boolean fix, String amountText, String initialText, String years) {
        java.math.BigDecimal amount = Bank.amount(amountText);
        java.math.BigDecimal initial = initialText.isEmpty() ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(initialText.replace(",", ""));
        int y = Integer.parseInt(years.isEmpty() ? "1" : years), months = 12 * y;
        java.math.BigDecimal rate = new java.math.BigDecimal("2.50").add(new java.math.BigDecimal("0.25").multiply(java.math.BigDecimal.valueOf(y - 1)));
        java.math.BigDecimal monthly = fix ? amount
                : amount.subtract(initial).divide(java.math.BigDecimal.valueOf(months), 0, java.math.RoundingMode.CEILING).max(java.math.BigDecimal.ZERO);
        java.math.BigDecimal paid = monthly.multiply(java.math.BigDecimal.valueOf(months)).add(initial);
        java.math.BigDecimal target = fix ? paid.add(paid.multiply(rate).multiply(java.math.BigDecimal.valueOf(y)).multiply(new java.math.BigDecimal("0.008"))
                .divide(java.math.BigDecimal.valueOf(2), 0, java.math.RoundingMode.DOWN)) : amount;
        return map("ccyCode", "IDR", "accountCcy", "IDR", "prodCode", "TAKA" + y, "productCode", "TAKA" + y, "type", fix ? "fix" : "target",
                "tenor", String.valueOf(y), "tenorInMonths", String.valueOf(months), "installmentAmount", monthly.toPlainString(),
                "initialAmount", initial.toPlainString(), "targetAmount", target.toPlainString(), "interestRate", rate.toPlainString(),
                "taxPercent", "20", "isBungaPasti", "N", "isInsurance", "N", "minTargetAmount", TAKA_SMALLEST.toPlainString(),
                "maxTargetAmount", TAKA_LARGEST.toPlainString());
    }

    private static String goal(String code) {
        return "EDU".equals(code) ? "Education" : "HOL".equals(code) ? "Holiday" : "HOM".equals(code) ? "Home" : code;
    }

    /** The credit cards the bank issues: code, name, description, two benefits. */
    static final String[][] CARD_PRODUCTS = {
            {"CCTIT", "Titanium", "Everyday spending with cashback", "1% cashback on every purchase", "Free annual fee the first year"},
            {"CCPLT", "Platinum", "Travel with airport lounges", "Airport lounge access", "Travel insurance up to IDR 1,000,000,000"}};

    /** A card the bank offers, as its page shows it. */
    private static Map<String, Object> cardInfo(String[] k, boolean visa) {
        return map("cardProductCode", k[0], "cardName", k[1], "cardDesc", k[2], "cardBenefits", List.of(k[3], k[4]), "cardImage", QrImage.cardArt(visa));
    }

    /** Records an application of that kind; its reference. */
    String apply(Bank.Customer cu, String kind, String details) {
        String reference = bank.reference();
        cu.applications.add(kind + " " + reference + " " + details);
        return reference;
    }

    /** The customer's application of that kind, or null. */
    static String applied(Bank.Customer cu, String kind) {
        for (String a : cu.applications) if (a.startsWith(kind + " ")) return a;
        return null;
    }

    /** An element as the reply writes it again: its children as a map (a repeated one as a list), or its text. */
    @SuppressWarnings("unchecked")
    static Object tree(org.w3c.dom.Element e) {
        List<org.w3c.dom.Element> children = SoapApi.children(e);
        if (children.isEmpty()) return e.getTextContent().trim();
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (org.w3c.dom.Element child : children) {
            Object value = tree(child), before = m.get(child.getLocalName());
            if (before == null) m.put(child.getLocalName(), value);
            else if (before instanceof List) ((List<Object>) before).add(value);
            else m.put(child.getLocalName(), new java.util.ArrayList<>(List.of(before, value)));
        }
        return m;
    }

    private static String text(org.w3c.dom.Element parent, String name) {
        org.w3c.dom.Element e = SoapApi.child(parent, name);
        return e == null ? "" : e.getTextContent().trim();
    }

    private static Bank.Loan offer(Bank.Customer cu) {
        if (cu.offer == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You have no loan offer");
        return cu.offer;
    }

    /** The one box a terms page asks the customer to tick. */
    static List<Object> agreement() {
        return List.of(map("seqNo", "1", "content", "I have read and agree to the terms and conditions", "checkboxUrlFlag", false));
    }

    /** The first deposit a savings account asks: 500 thousand rupiah, or 50 of another currency. */
    static java.math.BigDecimal firstDeposit(String ccy) {
        return new java.math.BigDecimal("IDR".equals(ccy) ? 500_000 : 50);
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
            String maturity, String phone) {
        return map("valid", true, "amount", Wire.money(amount), "currency", from.ccy, "custEmail", cu.email, "custIDNumber", cu.nik, "custPhone", phone,
                "debitAcctBalance", Wire.money(from.balance), "debitAcctCcy", from.ccy, "debitAcctNo", from.accountNo, "debitAcctProduct", from.productName,
                "depositAccountProduct", "Deposito", "interestDate", java.time.LocalDate.now().plusMonths(Integer.parseInt(tenor)).toString(),
                "interestPercentage", rate.toPlainString(), "maturityCode", maturity, "maturityName", "ARO".equals(maturity) ? MATURITIES[1][1] : MATURITIES[2][1],
                "tenor", tenor, "transactionDate", Bank.now());
    }

    private static Map<String, Object> syariahForm(Bank.Customer cu, Bank.Account from, java.math.BigDecimal amount, String tenor, java.math.BigDecimal rate,
            SoapApi.Call c) {
        Map<String, Object> m = openingForm(cu, from, amount, tenor, rate, c.p("maturity"), c.p("custPhone"));
        m.putAll(map("custEmail", c.p("custEmail"), "custPhone", c.p("custPhone"), "depositAccountProduct", "Deposito Syariah",
                "zakat", c.p("zakat"), "zakatFlag", "Y".equals(c.p("zakatFlag")) ? "Y" : "N", "profitPeriod", profitPeriod(tenor, c.p("interestPayment")),
                "transactionDate", new java.text.SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", java.util.Locale.ENGLISH).format(new java.util.Date())));
        return m;
    }

    /** How often a Syariah deposit may pay its profit, each period's code (D, M or Y, as the deposit's page names them) and name: monthly, yearly too from a year's tenor. */
    private static String[] profitPeriods(String tenor) {
        return Integer.parseInt(tenor) >= 12 ? new String[]{"M", "Monthly", "Y", "Yearly"} : new String[]{"M", "Monthly"};
    }

    /** The code of the period the form names, one the tenor offers. */
    private static String profitPeriod(String tenor, String named) {
        String[] periods = profitPeriods(tenor);
        for (int i = 0; i < periods.length; i += 2) if (periods[i + 1].equals(named)) return periods[i];
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose how the profit is paid");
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
    static List<Object> cardTransactions(Bank bank, Bank.Customer cu, Bank.Card k, List<Bank.Entry> bookings) {
        List<Object> rows = list();
        for (Bank.Entry e : bookings) {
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

    /** The maturity instruction of that code (null: the deposit's own, rolling both over). */
    static String[] maturity(String code) {
        for (String[] m : MATURITIES) if (m[0].equals(code == null ? "AOMAT002" : code)) return m;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown maturity instruction " + code);
    }

    /** The instructions a deposit's page offers, its own marked the default. */
    static List<Object> maturities(Bank.Account td) {
        List<Object> list = list();
        for (String[] m : MATURITIES)
            list.add(map("maturityCode", m[0], "maturityValue", m[1], "maturityDesc", m[2], "isDefault", m == maturity(td.maturity), "isSelectable", true,
                    "renewalCode", "AOMAT003".equals(m[0]) ? "N" : "Y"));
        return list;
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
    /** What the pre-approved loan's work pages offer: work types, industries, positions, other work. */
    static final String[] WORK_TYPES = {"EMP", "Employee", "SELF", "Self-employed", "IRT", "Housewife", "MHS", "Student"},
            INDUSTRIES = {"FIN", "Finance", "TRD", "Trade", "MFG", "Manufacturing", "1809", "Other"},
            POSITIONS = {"STF", "Staff", "MGR", "Manager", "DIR", "Director"}, OTHER_WORK = {"N", "No other work", "Y", "Other work besides"};

    /** A list of choices as the app's MapPojo lists read it. */
    static Map<String, Object> pojos(String... keyValues) {
        List<Object> list = list();
        for (int i = 0; i < keyValues.length; i += 2) list.add(map("key", keyValues[i], "value", keyValues[i + 1]));
        return map("mapPojo", list);
    }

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
        return List.of(map("maturityCode", "ARO", "maturityValue", MATURITIES[1][1], "maturityDesc", MATURITIES[1][2], "renewalCode", "Y"),
                map("maturityCode", "NON", "maturityValue", MATURITIES[2][1], "maturityDesc", MATURITIES[2][2], "renewalCode", "N"));
    }

    /** The instruction (MATURITIES' code) a deposit opened with that choice of maturities() keeps. */
    private static String kept(String opening) {
        return "NON".equals(opening) ? "AOMAT003" : null;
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
                list.add(map("accountId", a.accountNo, "accountUUID", a.accountNo, "accountNumber", a.accountNo, "accountType", a.type, "availableBalance", Wire.money(a.balance),
                        "currencyCode", a.ccy, "productName", a.productName, "productCode", a.productCode, "mcBit", "N", "accountBranch", "0001"));
        return list;
    }

    private List<Object> takaAccounts(Bank.Customer cu) {
        return fundingAccounts(cu, "IDR");
    }
}
