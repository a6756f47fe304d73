// Part of the stand-in server (see StubServer): the wealth and insurance operations of the mbanking2
// module: unit trusts (NTI onboarding, risk profile, subscribe, redeem, switch), government bonds on
// the primary (SUN retail) and secondary markets, the investment portfolio (eagle eye) and
// bancassurance. Values come from the seeded products (Wealth) and the customer's investor profile:
// a fund's market value is its units at the fund's NAV, a bond's is its nominal at the price.
package com.brivevex.stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class WealthOps {

    private final MBankingOps ops;
    private final Wealth wealth;
    /** NTI onboardings left part-way, by user id: what the app kept, the pictures sent, the questionnaire's score. */
    private final Map<String, Map<String, Object>> ntiCaches = new java.util.concurrent.ConcurrentHashMap<>();
    /** The day the bank serves the request on. */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    WealthOps(MBankingOps ops) {
        this.ops = ops;
        this.wealth = ops.bank.wealth;
        for (Bank.Customer c : ops.bank.customers) if (c.investor != null && c.investor.riskDate == null) c.investor.riskDate = today();
        // ---- investment portfolio (eagle eye) ----
        ops.op("performInquiryEagleEyeList", c -> portfolio(investor(c)));
        ops.op("performInquiryEagleEyeDetails", c -> portfolioDetails(investor(c), c.p("productType"), c.p("accNo"), c.p("transactionType")));
        // ---- NTI (investor onboarding) and the unit trust summary ----
        ops.op("ntiStep1", c -> ntiStep1(c.customer(), c.p("actionCode")));
        // ---- onboarding: the customer's details checked, then the investor account opened with the SMS code ----
        ops.op("ntiValidate", c -> {
            ntiDetails(c);
            return SoapOps.map();
        });
        // the KTP checked at the population register: the customer's own number (any other is unknown, omni.09001), what it holds of her
        ops.op("ntiInquiryCheckNik", c -> {
            Bank.Customer cu = c.customer();
            if (!cu.nik.equals(c.p("nik"))) throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "This KTP is not recognised");
            Map<String, String> p = cu.profile == null ? Map.of() : cu.profile;
            return SoapOps.map("fullName", cu.name, "dateOfBirth", cu.birthDate, "flagValidasi", "1", "kodeValidasi", "00", "detailValidasi", "",
                    "dukcapilData", SoapOps.map("nik", cu.nik, "namaLengkap", cu.name, "tanggalLahir", cu.birthDate, "tempatLahir", p.getOrDefault("birthPlace", "JAKARTA"),
                            "jenisKelamin", "F".equals(cu.gender) ? "PEREMPUAN" : "LAKI-LAKI", "namaLengkapIbu", c.p("namaLengkapIbu"), "alamat", cu.address,
                            "jenisPekerjaan", p.getOrDefault("jobsTitle", ""), "provinsiName", p.get("province"), "kabName", p.get("kabupaten"),
                            "kecamatanName", p.get("kecamatan"), "kelurahanName", p.get("kelurahan"), "kodePos", p.get("postalCode")));
        });
        ops.op("ntiSubmitImageToOmni", c -> {
            for (org.w3c.dom.Element e : SoapApi.children(c.params))
                if ("imageUuidList".equals(e.getLocalName()) && !e.getTextContent().isEmpty() && !c.session.pending.containsKey("image:" + e.getTextContent()))
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Send the document's picture again");
                else if ("imageUuidList".equals(e.getLocalName()) && "KTP".equals(c.session.pending.get("image:" + e.getTextContent())))
                    c.session.pending.put("nti:ktp", e.getTextContent());
            return SoapOps.map();
        });
        ops.op("ntiAcknowledgement", this::ntiAcknowledgement);
        // ---- onboarding left part-way: kept for the customer with its pictures and score, offered again on the next start ----
        ops.op("ntiStoreCache", c -> {
            Map<String, Object> kept = new java.util.LinkedHashMap<>();
            List<Object> images = SoapOps.list();
            for (org.w3c.dom.Element e : SoapApi.children(c.params)) {
                String name = e.getLocalName(), uuid = e.getTextContent().trim();
                if (name.equals("imageUuidList")) images.add(SoapOps.map("imageDocType", c.session.pending.get("image:" + uuid), "uuid", uuid,
                        "imageAdditionalInfo", c.session.pending.get("imageInfo:" + uuid)));
                else if (!name.equals("header")) kept.put(name, OpenAccountOps.tree(e));
            }
            // the KTP address as the bank answers it
            @SuppressWarnings("unchecked") Map<String, Object> ktp = (Map<String, Object>) kept.remove("ktpAddress");
            if (ktp != null) {
                ktp.put("address", ktp.remove("alamat"));
                kept.put("ktpAddressData", ktp);
            }
            ntiCaches.put(c.customer().userId, SoapOps.map("pageCache", kept.remove("pageCache"), "pageCacheJson", kept.remove("pageCacheJson"),
                    "ntiCache", kept, "cachedImageList", images, "riskScore", c.session.pending.get("riskScore")));
            return SoapOps.map();
        });
        // (retrieveCache for the module code NTI): the kept onboarding, its score and pictures back in the session; or dropped to start over
        ops.op("ntiRetrieveCache", c -> {
            if ("true".equals(c.p("startOver"))) {
                ntiCaches.remove(c.customer().userId);
                return SoapOps.map();
            }
            Map<String, Object> kept = new java.util.LinkedHashMap<>(ntiCaches.getOrDefault(c.customer().userId, SoapOps.map()));
            Object score = kept.remove("riskScore");
            if (score != null) c.session.pending.put("riskScore", score);
            for (Object o : (List<?>) kept.getOrDefault("cachedImageList", List.of())) {
                Map<?, ?> image = (Map<?, ?>) o;
                c.session.pending.put("image:" + image.get("uuid"), image.get("imageDocType"));
                c.session.pending.put("imageInfo:" + image.get("uuid"), image.get("imageAdditionalInfo"));
            }
            return kept;
        });
        ops.op("unitTrustOwnInvestmentSummary", c -> investmentSummary(c.customer()));
        // ---- the risk profile questionnaire: answers scored into a profile, kept once confirmed with the SMS code ----
        ops.op("ntiRiskProfileRetrieveData", c -> {
            Wealth.Investor i = c.customer().investor;
            Map<String, Object> m = SoapOps.map("allowProcess", true, "startCOT", ops.bank.cutOffStart, "endCOT", ops.bank.cutOffEnd);
            if (i != null) {
                m.put("riskProfileExpired", riskExpired(i));
                m.put("riskProfileExpiredDate", riskExpiry(i));
            }
            return m;
        });
        ops.op("ntiLoadQuestion", this::question);
        ops.op("ntiRiskProfile", c -> {
            Bank.Customer cu = c.customer();
            ops.checkOneTimeCode(c, cu, c.p("responseCodeOTP"));
            Wealth.Investor i = cu.investor;
            if (i == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You have no investment account yet");
            // "R": the profile from the questionnaire just answered; otherwise the last one is kept for another year
            if ("R".equals(c.p("riskProfileActionCode"))) {
                int score = (Integer) c.session.pending.getOrDefault("riskScore", -1);
                if (score < 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Answer the risk profile questions first");
                String[] profile = profile(score);
                i.riskCode = profile[0];
                i.riskProfile = profile[1];
                c.session.pending.remove("riskScore");
            }
            i.riskDate = today();
            return SoapOps.map("riskProfile", riskProfile(i), "riskProfileExpired", false, "riskProfileExpiredDate", riskExpiry(i),
                    "shareholderId", i.sid, "nasabahId", cu.cif);
        });
        ops.op("unitTrustOwnProductList", c -> SoapOps.map("listUnitTrust", holdings(c.customer(), investor(c))));
        ops.op("unitTrustRedeemProductList", c -> SoapOps.map("listUnitTrust", holdings(c.customer(), investor(c))));
        ops.op("unitTrustRedeemConfirmation", this::redeemConfirmation);
        ops.op("unitTrustRedeemAcknowledgement", this::redeemAcknowledgement);
        ops.op("unitTrustSwitchFromList", c -> SoapOps.map("listUnitTrust", holdings(c.customer(), investor(c)), "listAccount", utAccounts(c.customer())));
        // ---- subscribing to funds (the units bought at today's NAV, the fee on top or taken from the amount) and switching between them ----
        ops.op("unitTrustOthersProductList", c -> {
            Wealth.Investor i = investor(c);
            List<Object> list = SoapOps.list();
            for (Wealth.Fund f : wealth.funds) if (holding(i, f.code) == null) list.add(fundRow(c.customer(), i, f, null));
            return SoapOps.map("listUnitTrust", list);
        });
        ops.op("unitTrustSourceOfFund", c -> {
            List<Object> list = SoapOps.list();
            for (Bank.Account a : c.customer().accounts)
                if (("S".equals(a.type) || "D".equals(a.type)) && a.ccy.equals(c.p("productCurrency").isEmpty() ? "IDR" : c.p("productCurrency")))
                    list.add(SoapOps.map("currencyCode", a.ccy, "accountId", a.accountNo, "accountUUID", a.accountNo, "accountNumber", a.accountNo, "accountType", a.type,
                            "allowDisplay", true, "allowTransactionFrom", true, "availableBalance", Wire.money(a.balance), "mcBit", "N",
                            "productCode", a.productCode, "productName", a.productName));
            return SoapOps.map("accountBeanList", list);
        });
        ops.op("unitTrustProductDetail", c -> {
            Wealth.Fund f = wealth.fund(c.p("productCode").isEmpty() ? c.p("productUUID") : c.p("productCode"));
            return SoapOps.map("unitTrustProductInfo", productInfo(f, holding(investor(c), f.code)));
        });
        ops.op("unitTrustValidatePublicHoliday", c -> {
            java.time.DayOfWeek day = (c.p("date").isEmpty() ? java.time.LocalDate.now() : java.time.LocalDate.parse(c.p("date"))).getDayOfWeek();
            if (day == java.time.DayOfWeek.SATURDAY || day == java.time.DayOfWeek.SUNDAY)
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Funds are not traded at the weekend; your order is processed on the next working day");
            return SoapOps.map();
        });
        ops.op("unitTrustGetExchangeRate", c -> {
            List<Object> list = SoapOps.list();
            for (Bank.Rate r : ops.bank.rates)
                list.add(SoapOps.map("currencyCode", r.ccy, "currencyUnit", "1", "bankBuyRate", r.buy.toPlainString(), "bankSellRate", r.sell.toPlainString(),
                        "ttBuyRate", r.buy.toPlainString(), "ttSellRate", r.sell.toPlainString()));
            return SoapOps.map("exchangeRateList", list);
        });
        ops.op("unitTrustSubscribeConfirmation", this::subscribeConfirmation);
        ops.op("unitTrustSubscribeAcknowledgement", this::subscribeAcknowledgement);
        ops.op("unitTrustSwitchToList", c -> {
            Wealth.Investor i = investor(c);
            List<Object> list = SoapOps.list();
            for (Wealth.Fund f : wealth.funds) {
                Wealth.Holding h = holding(i, f.code);
                list.add(SoapOps.map("amountBalance", h == null ? "0.00" : Wire.money(value(h, f)), "clientCode", i.sid, "clientID", i.sid,
                        "nav", f.nav.toPlainString(), "navDate", navDate(f), "productCode", f.code, "productCurrency", f.ccy, "productID", f.code,
                        "productName", f.name, "productCategory", f.category, "relationAccount", c.customer().accounts.get(0).accountNo,
                        "relationAccountName", c.customer().name, "riskProfile", String.valueOf(f.risk),
                        "suitability", f.risk <= Integer.parseInt(i.riskCode) ? "YES" : "NO", "unitBalance", h == null ? "0" : h.units.toPlainString(),
                        "productUUID", f.code));
            }
            return SoapOps.map("listUnitTrustOther", list);
        });
        ops.op("requestTnCForUnitTrust", c -> SoapOps.map("tncContent", "Terms and conditions of switching funds of " + ops.bank.bankName + ".",
                "tncCheckboxList", OpenAccountOps.agreement()));
        ops.op("unitTrustSwitchConfirmation", this::switchConfirmation);
        ops.op("unitTrustSwitchAcknowledgement", this::switchAcknowledgement);
        // ---- the funds as the account pages and the browse lists show them; monthly (RDB) subscriptions and their life cover ----
        ops.op("browseUnitTrustList", c -> SoapOps.map("unitTrustDetailList", browse(c.customer().investor)));
        // every fund the bank sells: those the investor holds marked ALLOWN (the browse list opens the holding)
        ops.op("unitTrustAllProductList", c -> {
            Wealth.Investor i = investor(c);
            List<Object> list = SoapOps.list();
            for (Wealth.Fund f : wealth.funds) {
                Map<String, Object> m = productInfo(f, holding(i, f.code));
                if (holding(i, f.code) != null) m.put("productUUID", f.code + "-ALLOWN");
                list.add(m);
            }
            return SoapOps.map("listUnitTrustProductInfo", list);
        });
        // a fund's page asks which funds in its currency can be subscribed to (SUB), or are held
        ops.op("unitTrustQuickStep1", c -> {
            Wealth.Investor i = investor(c);
            List<Object> list = SoapOps.list();
            for (Wealth.Fund f : wealth.funds)
                if (f.ccy.equals(c.p("productCcy")) && ("SUB".equals(c.p("action")) || holding(i, f.code) != null))
                    list.add(fundRow(c.customer(), i, f, holding(i, f.code)));
            return SoapOps.map("listUnitTrust", list);
        });
        ops.op("unitTrustInsuranceQuestion", c -> {
            Wealth.Fund f = wealth.fund(c.p("productCode").isEmpty() ? c.p("productUUID") : c.p("productCode"));
            if (!f.rdb) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, f.name + " has no life cover");
            Map<String, Object> m = productInfo(f, holding(investor(c), f.code));
            m.put("tenor", c.p("tenor"));
            m.put("listInsuranceQuestion", List.of(LIFE_QUESTIONS));
            return SoapOps.map("unitTrustProductInfo", m);
        });
        ops.op("unitTrustCheckInsuranceEligibility", this::lifeCover);
        ops.op("retrieveUnitTrustAccountListByCurrency", c -> unitTrustAccounts(wealth, c.customer(), c.p("accountCcy")));
        ops.op("browseInsuranceList", c -> SoapOps.map("insuranceBeanList", insuranceList()));
        // the product pages' links the customer opened: usage analytics, which the stand-in doesn't keep
        ops.op("submitUserActivity", c -> SoapOps.map());
        // ---- government bonds: primary market ----
        ops.op("primaryBondStep1", c -> primaryStep1(c.customer()));
        ops.op("primaryBondStep2", c -> primaryStep2(c.customer(), c.p("seriesId")));
        ops.op("primaryBondInquiryRegisterInvestor", c -> registration(c.customer(), investor(c)));
        ops.op("primaryBondSaveRegisterInvestor", c -> {
            Bank.Customer cu = c.customer();
            Wealth.Investor i = investor(c);
            Bank.Account a = ops.bank.ownAccount(cu, c.p("accountNo"));
            if (!"S".equals(a.type) || !"IDR".equals(a.ccy)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Bonds settle on a rupiah savings account");
            i.bondInvestor = true;
            i.bondAccount = a.accountNo;
            if (!c.p("email").isEmpty()) cu.email = c.p("email");
            return SoapOps.map();
        });
        // early redemption of a retail bond that allows it: up to half the nominal held, in multiples of its minimum, paid back at par
        ops.op("primaryBondEarlyRedemptionAcknowledgement", c -> {
            Bank.Customer cu = c.customer();
            Wealth.Investor i = investor(c);
            Map<Wealth.BondHolding, BigDecimal> redeem = new java.util.LinkedHashMap<>();
            for (org.w3c.dom.Element e : SoapApi.children(c.params)) {
                if (!"redemptionList".equals(e.getLocalName())) continue;
                Wealth.Bond b = wealth.bond(MBankingOps.text(e, "orderId"));
                Wealth.BondHolding h = held(cu, b);
                BigDecimal amount = Bank.amount(MBankingOps.text(e, "redeemAmount"));
                if (h == null || !b.earlyRedemption || amount.compareTo(b.min) < 0 || amount.remainder(b.min).signum() != 0
                        || amount.compareTo(h.nominal.divide(BigDecimal.valueOf(2), 0, RoundingMode.DOWN)) > 0)
                    throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Redeem at most half of what you hold, in multiples of " + Wire.money(b.min));
                redeem.put(h, amount);
            }
            if (redeem.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose what to redeem");
            ops.checkOneTimeCode(c, cu, c.p("responseOTP"));
            for (Map.Entry<Wealth.BondHolding, BigDecimal> e : redeem.entrySet()) {
                Wealth.BondHolding h = e.getKey();
                ops.bank.deposit(cu, i.bondAccount == null ? cu.accounts.get(0).accountNo : i.bondAccount, e.getValue(), "EARLY REDEMPTION " + h.series);
                h.cost = h.cost.subtract(h.cost.multiply(e.getValue()).divide(h.nominal, 2, RoundingMode.HALF_UP));
                h.nominal = h.nominal.subtract(e.getValue());
            }
            return SoapOps.map();
        });
        ops.op("primaryBondInquiryOrderHistory", c -> {
            Bank.Customer cu = c.customer();
            Wealth.Bond b = wealth.bond(c.p("securityNo"));
            Wealth.BondHolding h = held(cu, b);
            BigDecimal nominal = h == null ? BigDecimal.ZERO : h.nominal;
            List<Object> rows = SoapOps.list();
            for (Bank.Entry e : cu.history)
                if (e.description.endsWith(" " + b.series))
                    rows.add(SoapOps.map("accountNo", e.accountNo, "nonimal", Wire.money(e.amount.abs()), "instruction", e.amount.signum() < 0 ? "BUY" : "REDEEM",
                            "securityNo", b.series, "trxDate", e.date, "trxDesc", e.description, "trxStatus", "Success"));
            return SoapOps.map("trxHistoryList", rows, "trxSummary", SoapOps.map("outstanding", Wire.money(nominal),
                    "marketPrice", b.price.toPlainString(), "totalMarketValue", Wire.money(nominal.multiply(b.price).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP))));
        });
        ops.op("primaryBondOrderConfirmation", this::bondOrderConfirmation);
        ops.op("primaryBondOrderAcknowledgement", this::bondOrderAcknowledgement);
        // the terms of a product the bank sells (bond orders ask for them under the account-opening operation)
        ops.op("onaTnC", c -> SoapOps.map("productKey", c.p("productCode"),
                "tncContent", "Terms and conditions " + c.p("productCode") + " of " + ops.bank.bankName + ".", "tncCheckboxList", OpenAccountOps.agreement()));
        // ---- government bonds: secondary market ----
        ops.op("secondaryBondStep1", c -> secondaryStep1(c.customer()));
        ops.op("secondaryBondProductListInquiry", c -> secondaryProducts(c.customer(), c.p("searchParam")));
        ops.op("secondaryBondProductDetailsInquiry", c -> {
            Wealth.Bond b = wealth.bond(c.p("secId"));
            return SoapOps.map("productDetails", bondProduct(b, held(c.customer(), b), "SO".equals(c.p("searchParam"))));
        });
        ops.op("secondaryBondAccountListing", c -> SoapOps.map("listAccount", bondAccounts(c.customer())));
        ops.op("secondaryBondOrderConfirmation", c -> "S".equals(c.p("searchParam")) ? bondSellConfirmation(c) : bondBuyConfirmation(c));
        ops.op("secondaryBondOrderAcknowledgement", this::bondBuyAcknowledgement);
        // the bond held, as the one purchase (deal) it can be sold from: its nominal, its cost and what selling it today would gain
        ops.op("secondaryBondProductTransactionList", c -> {
            Wealth.Bond b = wealth.bond(c.p("secId"));
            Wealth.BondHolding h = held(c.customer(), b);
            return SoapOps.map("listProductTrx", h == null ? List.of() : List.of(deal(b, h)));
        });
        // NTI's terms are a document for each investment it opens, each behind its link: "NTI-U" unit
        // trust, "NTI-B" bonds, any other NTI code both
        ops.op("retrieveTnC", c -> {
            String code = c.p("productCode"), unitTrust = "Unit trust terms of " + ops.bank.bankName + ".", bonds = "Bond terms of " + ops.bank.bankName + ".";
            return SoapOps.map("locale", c.header.getOrDefault("locale", "en"), "productKey", code,
                    "listTnC", code.equals("NTI-U") ? List.of(unitTrust) : code.equals("NTI-B") ? List.of(bonds) : code.startsWith("NTI-") ? List.of(unitTrust, bonds)
                            : List.of("Terms and conditions " + code + " of " + ops.bank.bankName + "."));
        });
        // ---- bancassurance ----
        ops.op("bancaGetProductList", c -> insuranceProducts());
        ops.op("bancaGetProductDetail", c -> {
            Banca b = new Banca();
            b.product = wealth.product(c.p("productId"), c.p("productCategoryId"));
            b.productId = c.p("productId");
            c.session.pending.put("banca", b);
            return insuranceDetail(c.customer(), c.p("productId"), c.p("productCategoryId"));
        });
        // ---- buying insurance: the premium from the product's rate, the paying account checked, the policy held once confirmed with the SMS code ----
        ops.op("bancaCheckPromoCode", c -> ops.bank.promoCodes.contains(c.p("promoCode")) ? SoapOps.map("errorCode", "00", "errorDesc", "")
                : SoapOps.map("errorCode", "PR01", "errorDesc", "The promo code " + c.p("promoCode") + " is not valid"));
        // the nationalities an insured person may have
        ops.op("retrieveNationality", c -> SoapOps.map("nationalityList", SoapOps.map("mapPojo", List.of(SoapOps.map("key", "ID", "value", "Indonesia"),
                SoapOps.map("key", "SG", "value", "Singapore"), SoapOps.map("key", "MY", "value", "Malaysia")))));
        ops.op("bancaUpdateKTP", c -> SoapOps.map("isInvalidKTP", !c.customer().nik.equals(c.p("idNumber"))));
        ops.op("bancaCheckAgeIsEligible", c -> {
            int age = java.time.Period.between(java.time.LocalDate.parse(c.p("dateOfBirth").substring(0, 10)), java.time.LocalDate.now()).getYears();
            List<Object> sums = SoapOps.list(), terms = SoapOps.list();
            // the sum insured the app's slider offers: from, to, and in steps of
            for (String[] sum : new String[][]{{"minInsured", "100000000"}, {"maxInsured", "500000000"}, {"multiplierInsured", "50000000"}})
                sums.add(SoapOps.map("key", sum[0], "value", Wire.money(new BigDecimal(sum[1]))));
            for (String[] t : new String[][]{{"M", "Monthly"}, {"Y", "Yearly"}}) terms.add(SoapOps.map("termPaymentCode", t[0], "termPaymentName", t[1]));
            return SoapOps.map("ageIsEligible", age >= 18 && age <= 60 ? "Y" : "N", "dateOfBirth", c.p("dateOfBirth"), "gender", c.p("gender"),
                    "listSumInsured", SoapOps.map("mapPojo", sums), "listTermPayment", terms);
        });
        ops.op("bancaCalculatePremiumNonUnitLink", c -> {
            Banca b = banca(c);
            BigDecimal yearly = Bank.amount(c.p("sumInsured")).multiply(b.product.packages.get(0).rate);
            b.sumInsured = Bank.amount(c.p("sumInsured"));
            b.term = c.p("termPayment");
            Map<String, Object> m = premium(c, b, "M".equals(b.term) ? yearly.divide(BigDecimal.valueOf(12), 2, RoundingMode.HALF_UP) : yearly);
            m.put("premiTermPayment", term(b.term));
            return m;
        });
        ops.op("bancaCalculatePremiumGeneralInsurance", c -> {
            Banca b = banca(c);
            Wealth.Package k = null;
            for (Wealth.Package x : b.product.packages) if (x.code.equals(c.p("packageCode"))) k = x;
            if (k == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a package");
            b.pack = k;
            b.sumInsured = Bank.amount(c.p("propertyValue")).add(c.p("assetsInside").isEmpty() ? BigDecimal.ZERO : new BigDecimal(c.p("assetsInside").replace(",", "")));
            b.details = SoapOps.map("propertyAddress", c.p("address_db"), "propertyProvince", c.p("province"), "propertyCity", c.p("city"),
                    "propertyKecamatan", c.p("kecamatan"), "propertyKelurahan", c.p("kelurahan"), "propertyPostalCode", c.p("postalCode"),
                    "propertyRT", c.p("rt"), "propertyRW", c.p("rw"), "propertyValue", Wire.money(Bank.amount(c.p("propertyValue"))),
                    "assetsInside", c.p("assetsInside"), "packageName", k.title);
            return premium(c, b, b.sumInsured.multiply(k.rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
        });
        ops.op("bancaCalculatePremiumTravelFirst", c -> {
            Banca b = banca(c);
            Wealth.Package k = null;
            for (Wealth.Package x : b.product.packages) if (x.code.equals(c.p("packageCode"))) k = x;
            if (k == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a package");
            b.pack = k;
            int travelers = Math.max(1, Integer.parseInt(c.p("numberOfTraveler").isEmpty() ? "1" : c.p("numberOfTraveler")));
            // the travellers as the form gave them, the trip and the area by name, as the confirmation shows them
            List<Object> insured = new java.util.ArrayList<>();
            for (org.w3c.dom.Element e : SoapApi.children(c.params)) if (e.getLocalName().equals("listInsured")) insured.add(OpenAccountOps.tree(e));
            Wealth.Package area = k;
            for (Wealth.Package x : b.product.packages) if (x.code.equals(c.p("areaCoverageCode"))) area = x;
            b.details = SoapOps.map("packageName", k.title, "typeOfTripName", "02".equals(c.p("typeOfTripCode")) ? "Annual" : "Single trip",
                    "areaCoverageCode", area.code, "areaCoverageName", area.title, "areaCoverageDesc", area.desc,
                    "travelerName", "I".equals(c.p("travelerCode")) ? "Individual" : "D".equals(c.p("travelerCode")) ? "Two people" : "Group of 3 or 4",
                    "departureDate", c.p("departDate"), "arrivalDate", c.p("arrivalDate"), "listInsuredTraveler", insured);
            return premium(c, b, k.rate.multiply(BigDecimal.valueOf(travelers)));
        });
        ops.op("bancaCheckInsufficientBalance", c -> {
            Banca b = banca(c);
            Bank.Account a = ops.bank.ownAccount(c.customer(), c.p("accountNo"));
            b.account = a.accountNo;
            boolean enough = b.premium == null || a.balance.compareTo(b.premium.add(b.fee)) >= 0;
            return SoapOps.map("isEligible", enough ? "Y" : "N", "listQuestionnare", SoapOps.map("mapPojo", List.of(
                    SoapOps.map("key", "Q1", "value", "Have you been treated in hospital in the last five years?"),
                    SoapOps.map("key", "Q2", "value", "Do you have a chronic illness?"))));
        });
        ops.op("bancaCheckQuestionnaireIsEligible", c -> {
            boolean healthy = c.all("listAnswered").stream().noneMatch(a -> a.toUpperCase().endsWith("|Y") || a.toUpperCase().endsWith("|YES"));
            return SoapOps.map("questionnareIsEligible", healthy ? "Y" : "N",
                    "listGender", SoapOps.map("mapPojo", List.of(SoapOps.map("key", "M", "value", "Male"), SoapOps.map("key", "F", "value", "Female"))),
                    "listRelationShip", SoapOps.map("mapPojo", List.of(SoapOps.map("key", "01", "value", "Spouse"), SoapOps.map("key", "02", "value", "Child"),
                            SoapOps.map("key", "03", "value", "Parent"))));
        });
        ops.op("bancaNonUnitLinkConfirmation", c -> {
            Banca b = banca(c);
            b.details = SoapOps.map("fullNameInsured", c.p("fullNameInsured").isEmpty() ? c.customer().name : c.p("fullNameInsured"),
                    "inheritorFullName", c.p("inheritorFullName"), "sumInsured", Wire.money(b.sumInsured), "termPayment", term(b.term),
                    "premiTermPayment", term(b.term));
            return bancaConfirmation(c, b);
        });
        ops.op("bancaGeneralInsuranceConfirmation", c -> bancaConfirmation(c, banca(c)));
        ops.op("bancaTravelFirstConfirmation", c -> bancaConfirmation(c, banca(c)));
        ops.op("bancaNonUnitLinkAcknowledgement", c -> bancaAcknowledgement(c, "SPAJNo"));
        ops.op("bancaTravelFirstAcknowledgement", c -> bancaAcknowledgement(c, "SPAJNo"));
        ops.op("bancaGeneralInsuranceAcknowledgement", c -> bancaAcknowledgement(c, "SPANumber"));
        ops.op("bancaGetRenewGeneralInsurance", c -> {
            Map<String, Object> m = renewal(c.customer(), c.p("renewId"));
            if ("Y".equals(m.get("dataIsAvailable"))) {
                Banca b = new Banca();
                b.productId = (String) m.get("productId");
                b.product = wealth.product(b.productId, (String) m.get("productCategoryId"));
                c.session.pending.put("banca", b);
            }
            return m;
        });
    }

    // ---- the investor ----

    private Wealth.Investor investor(SoapApi.Call c) {
        Wealth.Investor i = c.customer().investor;
        if (i == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You have no investment account yet");
        return i;
    }

    /** A risk profile is valid for a year from the day it was taken. */
    private String riskExpiry(Wealth.Investor i) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(i.riskDate));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        cal.add(Calendar.YEAR, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    private boolean riskExpired(Wealth.Investor i) {
        return riskExpiry(i).compareTo(today()) <= 0;
    }

    static BigDecimal value(Wealth.Holding h, Wealth.Fund f) {
        return h.units.multiply(f.nav).setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal value(Wealth.BondHolding h, Wealth.Bond b) {
        return h.nominal.multiply(b.price).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private List<Object> ownAccounts(Bank.Customer cu) {
        List<Object> list = SoapOps.list();
        for (Bank.Account a : cu.accounts)
            if (("S".equals(a.type) || "D".equals(a.type)) && "IDR".equals(a.ccy))
                list.add(SoapOps.map("accountBranch", "0001", "accountId", a.accountNo, "accountNumber", a.accountNo, "accountType", a.type,
                        "availableBalance", Wire.money(a.balance), "currencyCode", a.ccy, "mcBit", "N", "productName", a.productName));
        return list;
    }

    // ---- eagle eye ----

    private Map<String, Object> portfolio(Wealth.Investor i) {
        List<Object> policies = SoapOps.list(), bonds = SoapOps.list(), funds = SoapOps.list();
        for (Wealth.Policy p : i.policies) {
            String name = policyName(p);
            boolean unitLink = "BNCA01".equals(p.product);
            policies.add(SoapOps.map("accountNo", p.policyNo, "currency", "IDR", "currentBalance", Wire.money(cashValue(p)),
                    "dueDateStr", p.end, "isUnitLink", String.valueOf(unitLink), "nabDate", unitLink ? today() : "",
                    "netBalance", Wire.money(cashValue(p).subtract(p.paid)), "placementDateStr", p.start,
                    "productGroupDesc", "BANCASSURANCE", "productMedLevel", name));
        }
        for (Wealth.BondHolding h : i.bonds) {
            Wealth.Bond b = wealth.bond(h.series);
            BigDecimal v = value(h, b);
            bonds.add(SoapOps.map("accountNo", b.series, "currency", "IDR", "currentBalance", Wire.money(v), "dueDateStr", b.maturity,
                    "nabDate", today(), "nabMarket", b.price.toPlainString(), "netBalance", Wire.money(v.subtract(h.cost)),
                    "productGroupDesc", "OBLIGASI", "productMedLevel", b.name, "unit", Wire.money(h.nominal), "interestRate", b.coupon.toPlainString()));
        }
        for (Wealth.Holding h : i.funds) {
            Wealth.Fund f = wealth.fund(h.fund);
            BigDecimal v = value(h, f);
            funds.add(SoapOps.map("accountNo", f.code + "-" + i.sid, "currency", f.ccy, "currentBalance", Wire.money(v), "dueDateStr", "0000-00-00",
                    "nabDate", f.navDate, "nabMarket", f.nav.toPlainString(), "netBalance", Wire.money(v.subtract(h.cost)),
                    "productGroupDesc", "REKSADANA", "productMedLevel", f.name, "unit", h.units.toPlainString()));
        }
        return SoapOps.map("bancassurance", SoapOps.map("filterBean", policies, "listProductGroupDesc", "Bancassurance"),
                "reksadana", SoapOps.map("filterBean", funds, "listProductGroupDesc", "Mutual Funds"),
                "obligasi", SoapOps.map("filterBean", bonds, "listProductGroupDesc", "Bonds"));
    }

    private String policyName(Wealth.Policy p) {
        return p.name != null ? p.name : wealth.product(p.product, p.category).name;
    }

    /** A unit link policy's worth: the units its premiums bought at today's prices; another policy's, its cash value. */
    private BigDecimal cashValue(Wealth.Policy p) {
        if (p.funds.isEmpty()) return p.cashValue;
        BigDecimal v = BigDecimal.ZERO;
        for (Wealth.Holding h : p.funds) v = v.add(value(h, wealth.fund(h.fund)));
        return v;
    }

    /**
     * The bookings of one holding: its purchase, and its valuation today; a unit link policy's
     * funds, each valued today, and (fund, the fund's name) what the policy bought of it.
     */
    private Map<String, Object> portfolioDetails(Wealth.Investor i, String type, String accountNo, String fund) {
        List<Object> rows = SoapOps.list();
        if ("REKSADANA".equals(type))
            for (Wealth.Holding h : i.funds) {
                Wealth.Fund f = wealth.fund(h.fund);
                if (!(f.code + "-" + i.sid).equals(accountNo)) continue;
                rows.add(SoapOps.map("accountName", f.name, "accountNo", accountNo, "currency", f.ccy, "currentBalance", Wire.money(value(h, f)),
                        "nabDate", f.navDate, "nabMarket", f.nav.toPlainString(), "netBalance", Wire.money(value(h, f).subtract(h.cost)),
                        "productGroupDesc", type, "productMedLevel", f.name, "transactionDate", today(), "transactionType", "SUBSCRIPTION",
                        "trnTypeDetail", "Subscription", "unit", h.units.toPlainString(), "unitPlaceValue", Wire.money(h.cost)));
            }
        else if ("OBLIGASI".equals(type))
            for (Wealth.BondHolding h : i.bonds) {
                Wealth.Bond b = wealth.bond(h.series);
                if (!b.series.equals(accountNo)) continue;
                rows.add(SoapOps.map("accountName", b.name, "accountNo", accountNo, "currency", "IDR", "currentBalance", Wire.money(value(h, b)),
                        "dueDateStr", b.maturity, "nabDate", today(), "nabMarket", b.price.toPlainString(), "netBalance", Wire.money(value(h, b).subtract(h.cost)),
                        "nabPlace", h.cost.multiply(BigDecimal.valueOf(100)).divide(h.nominal, 4, RoundingMode.HALF_UP).toPlainString(), "placementDateStr", today(),
                        "productGroupDesc", type, "productMedLevel", b.name, "transactionDate", today(), "transactionType", "BUY",
                        "trnTypeDetail", "Purchase", "unit", Wire.money(h.nominal), "unitPlaceValue", Wire.money(h.cost)));
            }
        else
            for (Wealth.Policy p : i.policies) {
                if (!p.policyNo.equals(accountNo)) continue;
                String name = policyName(p);
                for (Wealth.Holding h : p.funds) {
                    Wealth.Fund f = wealth.fund(h.fund);
                    if (fund.isEmpty() || fund.equals(f.name))
                        rows.add(SoapOps.map("accountName", name, "accountNo", accountNo, "currency", f.ccy, "currentBalance", Wire.money(value(h, f)),
                                "nabDate", f.navDate, "nabMarket", f.nav.toPlainString(), "netBalance", Wire.money(value(h, f).subtract(h.cost)),
                                "placementDateStr", p.start, "productGroupDesc", type, "productMedLevel", name, "transactionDate", p.start,
                                "transactionType", f.name, "trnTypeDetail", "Subscription", "unit", h.units.toPlainString(), "unitPlaceValue", Wire.money(h.cost)));
                }
                if (!p.funds.isEmpty()) continue;
                rows.add(SoapOps.map("accountName", name, "accountNo", accountNo, "currency", "IDR", "currentBalance", Wire.money(p.cashValue),
                        "dueDateStr", p.end, "isUnitLink", String.valueOf("BNCA01".equals(p.product)), "nabDate", today(),
                        "netBalance", Wire.money(p.cashValue.subtract(p.paid)), "placementDateStr", p.start, "productGroupDesc", type,
                        "productMedLevel", name, "transactionDate", p.start, "transactionType", "PREMIUM", "trnTypeDetail", "Premium",
                        "unitPlaceValue", Wire.money(p.paid)));
            }
        return SoapOps.map("listFilterDetails", rows);
    }

    // ---- NTI and the unit trust summary ----

    private Map<String, Object> riskProfile(Wealth.Investor i) {
        return SoapOps.map("riskProfileCode", i.riskCode, "riskProfileDesc", i.riskProfile, "riskProfileScore", i.riskCode, "riskProfileTitle", i.riskProfile);
    }

    /** Where the investor stands: a customer without an investor account (no SID) goes through NTI first. */
    private Map<String, Object> ntiStep1(Bank.Customer cu, String entry) {
        Wealth.Investor i = cu.investor;
        boolean registered = i != null && i.sid != null;
        Map<String, Object> m = SoapOps.map("allowProcess", true, "WNI", true, "cacheExists", !registered && ntiCaches.containsKey(cu.userId), "proceedToNTI", !registered,
                "isHaveNtiAcc", registered, "hasUnitTrust", registered, "hasBonds", registered && i.bondInvestor,
                "pendingBonds", false, "pendingUnitTrust", false, "doRiskProfileQuestions", !registered);
        if (!registered) {
            // what onboarding asks: the KTP where the bank holds none, the NPWP, and the details it offers to choose from
            Map<String, String> profile = cu.profile == null ? Map.of() : cu.profile;
            Map<String, Object> address = SoapOps.map("addressSeq", "1", "addressType", "HOME", "mainAddress", "Y", "alamat", cu.address,
                    "provinsi", profile.getOrDefault("province", ""), "kota", profile.getOrDefault("kabupaten", ""),
                    "kecamatan", profile.getOrDefault("kecamatan", ""), "kelurahan", profile.getOrDefault("kelurahan", ""),
                    "postalCode", profile.getOrDefault("postalCode", ""));
            List<Object> docs = SoapOps.list();
            if (cu.ktpToGive) docs.add(SoapOps.map("docName", "KTP", "docType", "KTP", "isOptional", "false"));
            docs.add(SoapOps.map("docName", "NPWP", "docType", "NPWP", "isOptional", "true"));
            m.putAll(SoapOps.map("docList", docs, "lsParamGender", SoapOps.map("mapPojo", MBankingOps.gender().get("entry")),
                    "fullName", cu.name, "gender", cu.gender, "dateOfBirth", cu.birthDate, "email", cu.email, "address", cu.address,
                    "mailingAddress", address, "listAddress", List.of(address), "spouseName", "",
                    "marriageStatus", "M".equals(profile.get("maritalStatus")) ? "A" : "S".equals(profile.get("maritalStatus")) ? "B" : "",
                    "lastEducation", profile.getOrDefault("education", ""),
                    "listMarriage", params(MARRIAGE), "listPurpose", params(PURPOSES), "listSourceOfFund", params(SOURCES),
                    "parameterEducation", List.of(education("01", "High school"), education("02", "Diploma"), education("03", "Bachelor"), education("04", "Master")),
                    "lsParamReligion", SoapOps.map("mapPojo", List.of(SoapOps.map("key", "1", "value", "Islam"), SoapOps.map("key", "2", "value", "Christian"),
                            SoapOps.map("key", "3", "value", "Catholic"), SoapOps.map("key", "4", "value", "Hindu"), SoapOps.map("key", "5", "value", "Buddhist")))));
        }
        if (registered) {
            m.put("riskProfileExpired", riskExpired(i));
            m.put("riskProfileExpiredDate", riskExpiry(i));
            m.put("riskProfile", riskProfile(i));
        }
        List<Object> accounts = SoapOps.list();
        for (Bank.Account a : cu.accounts)
            if ("S".equals(a.type) && "IDR".equals(a.ccy))
                accounts.add(SoapOps.map("accountCcy", a.ccy, "accountNo", a.accountNo, "accountType", a.type, "availableBalance", Wire.money(a.balance),
                        "balance", Wire.money(a.balance), "branchCode", "0001", "mcBit", "N", "productCode", a.productCode, "productName", a.productName));
        m.put("listAccount", accounts);
        return m;
    }

    /** Marital statuses (code, text): "A", married, names a spouse. */
    private static final String[] MARRIAGE = {"A", "Married", "B", "Single", "C", "Divorced"};
    private static final String[] PURPOSES = {"01", "Growth", "02", "Income", "03", "Savings for the future"};
    private static final String[] SOURCES = {"01", "Salary", "02", "Business", "03", "Inheritance"};
    private static final String[] EDUCATION = {"01", "02", "03", "04"};

    private static List<Object> params(String[] codes) {
        List<Object> list = SoapOps.list();
        for (int k = 0; k < codes.length; k += 2)
            list.add(SoapOps.map("paramCode", codes[k], "paramValue", codes[k + 1], "paramValueID", codes[k + 1], "paramDesc", codes[k + 1]));
        return list;
    }

    private static Map<String, Object> education(String code, String name) {
        return SoapOps.map("code", code, "desc", name, "descEN", name);
    }

    /** Checks the details onboarding sends (codes, or a list's text, as the app sends them); gives the marital status's code. */
    private void ntiDetails(SoapApi.Call c) {
        if (!c.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Give a valid e-mail address");
        if (!c.p("phoneNumber").matches("0\\d{8,12}")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Give a valid phone number");
        if (!listed(MARRIAGE, c.p("marriageStatus"))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose your marital status");
        if ("A".equals(c.p("marriageStatus")) && c.p("spouseName").isBlank()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Give your spouse's name");
        if (!listed(PURPOSES, c.p("investmentPurpose"))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the purpose of your investment");
        if (!listed(SOURCES, c.p("sourceOfFund"))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the source of your funds");
        if (!java.util.Arrays.asList(EDUCATION).contains(c.p("lastEducation"))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose your last education");
    }

    /** Whether the value is one of the list's codes or texts. */
    private static boolean listed(String[] codes, String value) {
        for (String s : codes) if (s.equalsIgnoreCase(value)) return true;
        return false;
    }

    /**
     * The investor account opened: the details checked again, the SMS code, the risk profile the
     * questionnaire scored, a new SID, and for bonds ("B", "UB") the settlement account chosen.
     */
    private Map<String, Object> ntiAcknowledgement(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        if (cu.investor != null && cu.investor.sid != null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You already have an investment account");
        ntiDetails(c);
        String option = c.p("actionCode");
        if (!List.of("U", "B", "UB").contains(option)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose what to invest in");
        Bank.Account a = ops.bank.ownAccount(cu, c.p("accountNo"));
        if (!"S".equals(a.type) || !"IDR".equals(a.ccy)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Investments settle on a rupiah savings account");
        Integer score = (Integer) c.session.pending.get("riskScore");
        if (score == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Answer the risk profile questions first");
        ops.checkOneTimeCode(c, cu, c.p("responseCodeOTP"));
        c.session.pending.remove("riskScore");
        ntiCaches.remove(cu.userId);
        // the KTP's picture given with the application (its NIK checked): the bank holds it now
        if (c.session.pending.remove("nti:ktp") != null) cu.ktpToGive = false;
        if (cu.investor == null) cu.investor = new Wealth.Investor();
        Wealth.Investor i = cu.investor;
        String[] profile = profile(score);
        i.riskCode = profile[0];
        i.riskProfile = profile[1];
        i.riskDate = today();
        String[] born = cu.birthDate.split("-");
        i.sid = "IDD" + born[2] + born[1] + born[0].substring(2) + "01" + cu.cif.substring(cu.cif.length() - 2);
        if (option.contains("B")) {
            i.bondInvestor = true;
            i.bondAccount = a.accountNo;
        }
        if (cu.profile == null) cu.profile = new java.util.HashMap<>();
        cu.profile.put("maritalStatus", "A".equals(c.p("marriageStatus")) ? "M" : "S");
        cu.profile.put("education", c.p("lastEducation"));
        if (!c.p("npwpNumber").isEmpty() && !"true".equals(c.p("checkNotHaveNPWP"))) cu.profile.put("npwpNumber", c.p("npwpNumber"));
        return SoapOps.map("shareholderId", i.sid, "nasabahId", cu.cif);
    }

    /** The questions: code, text, then answers (code, text, score). */
    private static final String[][][] QUESTIONS = {
            {{"Q1", "How long do you plan to keep your investment?"}, {"Q1A", "Less than a year", "1"}, {"Q1B", "One to three years", "2"},
                    {"Q1C", "Three to five years", "3"}, {"Q1D", "More than five years", "4"}},
            {{"Q2", "Which investments have you made before?"}, {"Q2A", "Savings and time deposits only", "1"}, {"Q2B", "Bonds or fixed income funds", "2"},
                    {"Q2C", "Balanced funds", "3"}, {"Q2D", "Shares or equity funds", "4"}},
            {{"Q3", "What would you do if your investment lost 20% of its value?"}, {"Q3A", "Sell everything", "1"}, {"Q3B", "Sell a part", "2"},
                    {"Q3C", "Wait for it to recover", "3"}, {"Q3D", "Buy more", "4"}}};

    /** The profile (code, title) of a total score: three answers of 1 to 4. */
    static String[] profile(int score) {
        if (score <= 4) return new String[]{"1", "Conservative"};
        if (score <= 7) return new String[]{"2", "Balance"};
        if (score <= 10) return new String[]{"3", "Growth"};
        return new String[]{"4", "Aggressive"};
    }

    /**
     * The next question: without answers the first; with the answer to a question, the one after
     * it, or after the last the profile the answers score (with its portfolio composition).
     */
    private Map<String, Object> question(SoapApi.Call c) {
        String asked = c.p("question");
        int next = 0;
        if (!asked.isEmpty()) {
            int q = 0;
            while (q < QUESTIONS.length && !QUESTIONS[q][0][0].equals(asked)) q++;
            if (q == QUESTIONS.length) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown question " + asked);
            String answer = c.p("answers");
            int score = -1;
            for (int a = 1; a < QUESTIONS[q].length; a++) if (QUESTIONS[q][a][0].equals(answer)) score = Integer.parseInt(QUESTIONS[q][a][2]);
            if (score < 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose an answer");
            int total = q == 0 ? score : (Integer) c.session.pending.get("riskScore") + score;
            c.session.pending.put("riskScore", total);
            next = q + 1;
        }
        if (next < QUESTIONS.length) {
            List<Object> answers = SoapOps.list();
            for (int a = 1; a < QUESTIONS[next].length; a++)
                answers.add(SoapOps.map("answer", QUESTIONS[next][a][1], "code", QUESTIONS[next][a][0], "score", QUESTIONS[next][a][2]));
            return SoapOps.map("question", SoapOps.map("code", QUESTIONS[next][0][0], "desc", QUESTIONS[next][0][1], "isMultipleAnswer", "false",
                    "listAnswer", answers));
        }
        String[] profile = profile((Integer) c.session.pending.get("riskScore"));
        int equity = (Integer.parseInt(profile[0]) - 1) * 25;
        return SoapOps.map("riskProfile", SoapOps.map("riskProfileCode", profile[0], "riskProfileDesc", profile[1], "riskProfileScore",
                String.valueOf(c.session.pending.get("riskScore")), "riskProfileTitle", profile[1],
                "portofolioComposition", List.of(
                        SoapOps.map("portofolioCode", "MM", "portofolioDesc", "Money market", "portofolioValue", String.valueOf(100 - equity - 25)),
                        SoapOps.map("portofolioCode", "FI", "portofolioDesc", "Fixed income", "portofolioValue", "25"),
                        SoapOps.map("portofolioCode", "EQ", "portofolioDesc", "Equity", "portofolioValue", String.valueOf(equity)))));
    }

    private Map<String, Object> investmentSummary(Bank.Customer cu) {
        Wealth.Investor i = cu.investor;
        if (i == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You have no unit trust account yet");
        BigDecimal total = BigDecimal.ZERO;
        for (Wealth.Holding h : i.funds) total = total.add(value(h, wealth.fund(h.fund)));
        List<Object> sums = SoapOps.list();
        if (!i.funds.isEmpty()) sums.add(SoapOps.map("key", "IDR", "value", Wire.money(total)));
        return SoapOps.map("unitTrustInfoBean", SoapOps.map("clientId", i.sid, "userName", cu.name, "userRiskProfile", i.riskProfile),
                "listInvestmentSummary", SoapOps.map("mapPojo", sums));
    }

    /** The funds the investor holds, each with its units, today's NAV and its value. */
    private List<Object> holdings(Bank.Customer cu, Wealth.Investor i) {
        List<Object> list = SoapOps.list();
        for (Wealth.Holding h : i.funds) list.add(fundRow(cu, i, wealth.fund(h.fund), h));
        return list;
    }

    private Map<String, Object> fundRow(Bank.Customer cu, Wealth.Investor i, Wealth.Fund f, Wealth.Holding h) {
        String account = cu.accounts.get(0).accountNo;
        return SoapOps.map("amountBalance", h == null ? "0.00" : Wire.money(value(h, f)), "clientCode", i.sid, "clientID", i.sid,
                "clientRiskProfile", i.riskCode, "nav", f.nav.toPlainString(), "navDate", navDate(f), "productCategory", f.category,
                "productCode", f.code, "productCurrency", f.ccy, "productID", f.code, "productName", f.name,
                "productRiskProfile", String.valueOf(f.risk), "productUUID", f.code, "relationAccount", account, "relationAccountName", cu.name,
                "relationAccountNo", account, "suitability", f.risk <= Integer.parseInt(i.riskCode) ? "YES" : "NO",
                "unitBalance", h == null ? "0" : h.units.toPlainString(), "accountUUID", account, "riskProfile", i.riskProfile,
                "subscriptionType", "LUMPSUM", "unitTrustProductInfo", productInfo(f, h),
                "isRDB", i.regularPurchases.stream().anyMatch(r -> r.fund.equals(f.code)), "isEligibleInsurance", f.rdb);
    }

    /** A fund's terms: minimum subscription, the least units to redeem or switch and to keep, fees. */
    private Map<String, Object> productInfo(Wealth.Fund f, Wealth.Holding h) {
        return SoapOps.map("isVisible", "true", "minRedempt", "100", "minRedemptNom", "100", "minSubsAdd", Wire.money(f.minSubscribe),
                "minSubsNew", Wire.money(f.minSubscribe), "minSwitch", "100", "minSwitchNom", "100", "minUnitAfterTrx", "100",
                "nav", f.nav.toPlainString(), "navDate", navDate(f), "productCategory", f.category, "productCategoryEn", f.category,
                "productCode", f.code, "productCurrency", f.ccy, "productID", f.code, "productName", f.name, "productUUID", f.code,
                "redemptFee", "0", "riskProfile", String.valueOf(f.risk), "riskProfileEn", String.valueOf(f.risk), "subsFee", f.fee.toPlainString(),
                "switchFee", "0", "unitBalance", h == null ? "0" : h.units.toPlainString(), "productRiskProfile", String.valueOf(f.risk),
                "amountBalance", h == null ? "0.00" : Wire.money(value(h, f)), "isRDB", f.rdb, "isEligibleInsurance", f.rdb,
                "minRDBSubs", Wire.money(f.minSubscribe));
    }

    /** The app's date of a fund's NAV. */
    static String navDate(Wealth.Fund f) {
        return longDate(f.navDate);
    }

    /** A date (yyyy-MM-dd) in the long form the app reads, e.g. "Dec 15, 2026 12:00:00 AM". */
    static String longDate(String date) {
        try {
            return new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", java.util.Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The life cover's health questions; any "yes" leaves a monthly subscription without it. */
    private static final String[] LIFE_QUESTIONS = {"Have you been treated in hospital in the last five years?",
            "Do you have a chronic illness (heart, cancer, diabetes, stroke)?", "Are you taking medicine prescribed for more than a month?"};
    /** What the life cover pays at most: the months left at the monthly amount. */
    private static final BigDecimal LIFE_COVER_LIMIT = new BigDecimal(500_000_000);

    /** The months of a monthly subscription: 12 or more, up to the bank's most, in steps of 6. */
    private static int months(String tenor) {
        int months = tenor.matches("\\d{1,3}") ? Integer.parseInt(tenor) : 0;
        if (months < 12 || months > ByonInvestOps.MONTHLY_MAX_MONTHS || months % ByonInvestOps.MONTHLY_MONTHS_STEP != 0)
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Subscribe monthly for 12 to " + ByonInvestOps.MONTHLY_MAX_MONTHS + " months, in steps of 6");
        return months;
    }

    /**
     * The life cover of a monthly subscription from the answers: any "yes" refuses it (01); a cover
     * (the monthly amount for the months) above the limit is refused with the limit (02); else it
     * is granted (00) under a counter the confirmation names.
     */
    private Map<String, Object> lifeCover(SoapApi.Call c) {
        Wealth.Fund f = wealth.fund(c.p("productUUID"));
        investor(c);
        List<String> answers = c.all("insuranceAnswers");
        if (!f.rdb) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, f.name + " has no life cover");
        if (answers.size() != LIFE_QUESTIONS.length || answers.contains("")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Answer every question");
        BigDecimal cover = Bank.amount(c.p("monthlySubAmount")).multiply(BigDecimal.valueOf(months(c.p("tenor"))));
        Map<String, Object> m = SoapOps.map("productUUID", f.code);
        if (answers.contains("true")) {
            m.putAll(SoapOps.map("statusCd", "01", "statusDesc", "Your answers leave this subscription without life cover"));
        } else if (cover.compareTo(LIFE_COVER_LIMIT) > 0) {
            m.putAll(SoapOps.map("statusCd", "02", "statusDesc", "The life cover pays up to IDR " + Wire.money(LIFE_COVER_LIMIT)
                    + "; continue without it?"));
        } else {
            String counter = ops.bank.reference();
            c.session.pending.put("lifeCover:" + counter, f.code);
            m.putAll(SoapOps.map("statusCd", "00", "statusDesc", "Success", "uniqueCounter", counter));
        }
        return m;
    }

    /** The funds held in a currency as the account pages list them (the fund's code their index), their total value, and when. */
    static Map<String, Object> unitTrustAccounts(Wealth wealth, Bank.Customer cu, String ccy) {
        List<Object> rows = SoapOps.list();
        BigDecimal total = BigDecimal.ZERO;
        for (Wealth.Holding h : cu.investor == null ? List.<Wealth.Holding>of() : cu.investor.funds) {
            Wealth.Fund f = wealth.fund(h.fund);
            if (!f.ccy.equals(ccy)) continue;
            total = total.add(value(h, f));
            // a fund bought monthly shows until when
            String until = "";
            for (Wealth.RegularPurchase r : cu.investor.regularPurchases)
                if (r.fund.equals(f.code)) until = longDate(java.time.LocalDate.parse(r.start).plusMonths(r.monthsLeft).toString());
            rows.add(SoapOps.map("accountCcy", f.ccy, "accountNo", f.code, "accountType", "U", "availableBalance", value(h, f), "index", f.code,
                    "productCode", f.code, "productName", f.name, "maturityDate", until));
        }
        return SoapOps.map("accountCcy", ccy, "availableBalance", total, "unitTrustRetrievingDate", String.valueOf(System.currentTimeMillis()),
                "accountListing", rows);
    }

    /** The customer's policy of that number, or null. */
    static Wealth.Policy policy(Bank.Customer cu, String policyNo) {
        if (cu.investor != null) for (Wealth.Policy p : cu.investor.policies) if (p.policyNo.equals(policyNo)) return p;
        return null;
    }

    /** A policy as the account overview lists it (its number its index): its premium, in rupiah. */
    static Map<String, Object> policyRow(Wealth wealth, Wealth.Policy p) {
        return SoapOps.map("accountCcy", "IDR", "accountNo", p.policyNo, "accountType", "B", "availableBalance", p.premium, "index", p.policyNo,
                "productCode", p.category, "productName", p.name != null ? p.name : wealth.product(p.product, p.category).name,
                "groupNumber", "6", "groupType", "Insurance");
    }

    /** A policy's page: the sum insured, the premium, until when it runs and whether it still does. */
    static Map<String, Object> policyPage(Wealth wealth, Wealth.Policy p) {
        return SoapOps.map("accountNo", p.policyNo, "policyNo", p.policyNo, "accountCcy", "IDR", "accountType", "B", "productName", policyRow(wealth, p).get("productName"),
                "holdBalance", p.sumInsured, "availableBalance", p.premium, "maturityDate", longDate(p.end),
                "policyStatus", p.end.compareTo(today()) > 0 ? "ACTIVE" : "EXPIRED", "totalPage", "1", "accountListing", policyRow(wealth, p),
                "accountTransactionHistoryBeanList", SoapOps.list());
    }

    /** A fund the customer holds (its code the index), as its investment page shows it: the units at today's NAV, monthly if bought so, its bookings; null if none. */
    static Map<String, Object> fundPage(Bank bank, Bank.Customer cu, String index) {
        Wealth.Holding h = cu.investor == null ? null : holding(cu.investor, index);
        if (h == null) return null;
        Wealth.Fund f = bank.wealth.fund(h.fund);
        List<Object> rows = SoapOps.list();
        synchronized (bank) {
            for (int n = cu.history.size() - 1; n >= 0; n--) {
                Bank.Entry e = cu.history.get(n);
                if (e.description.endsWith(" " + f.name)) rows.add(SoapOps.map("transactionDate", e.date, "transDescription", e.description,
                        "sign", e.amount.signum() < 0 ? "D" : "C", "amount", e.amount.abs()));
            }
        }
        return SoapOps.map("accountNo", f.code, "accountCcy", f.ccy, "accountType", "U", "productCode", f.code, "productName", f.name,
                "netAssetValue", f.nav.toPlainString(), "outstandingUnit", h.units.toPlainString(), "balance", Wire.money(value(h, f)),
                "subscriptionType", cu.investor.regularPurchases.stream().anyMatch(r -> r.fund.equals(f.code)) ? "M" : null, "totalPage", "1",
                "accountListing", SoapOps.map("accountCcy", f.ccy, "accountNo", f.code, "accountType", "U", "index", f.code, "productCode", f.code,
                        "productName", f.name), "accountTransactionHistoryBeanList", rows);
    }

    /** Every fund the bank sells with what the investor (if any) holds of it: its value, cost and gain. */
    private List<Object> browse(Wealth.Investor i) {
        List<Object> list = SoapOps.list();
        for (Wealth.Fund f : wealth.funds) {
            Wealth.Holding h = i == null ? null : holding(i, f.code);
            BigDecimal value = h == null ? BigDecimal.ZERO : value(h, f), cost = h == null ? BigDecimal.ZERO : h.cost;
            list.add(SoapOps.map("currentValue", Wire.money(value), "denomination", f.ccy, "gainLoss", Wire.money(value.subtract(cost)),
                    "gainLossChange", cost.signum() == 0 ? "0" : value.subtract(cost).multiply(BigDecimal.valueOf(100)).divide(cost, 2, RoundingMode.HALF_UP).toPlainString(),
                    "initialSubscription", Wire.money(cost), "investmentCcy", f.ccy, "investmentCode", f.code, "investmentName", f.name,
                    "investmentPolicy", List.of(f.category), "investmentType", f.category, "lastUpdatedDate", navDate(f), "methodOfEvaluation", "NAV",
                    "minSubscription", Wire.money(f.minSubscribe), "NAVChange", "0", "NAVPerUnit", f.nav.toPlainString(),
                    "ownedMarketValue", Wire.money(value), "riskTolerance", String.valueOf(f.risk)));
        }
        return list;
    }

    /** A redemption held until it is confirmed with the SMS code: units of each fund. */
    private static final class Redemption {
        final Map<Wealth.Holding, BigDecimal> units = new java.util.LinkedHashMap<>();
    }

    /** Checks each fund's units against those held and prices them at today's NAV. */
    private Map<String, Object> redeemConfirmation(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Wealth.Investor i = investor(c);
        Redemption r = new Redemption();
        List<Object> rows = SoapOps.list();
        for (org.w3c.dom.Element e : SoapApi.children(c.params)) {
            if (!"transactionInput".equals(e.getLocalName())) continue;
            String code = MBankingOps.text(e, "productUUID");
            Wealth.Holding held = null;
            for (Wealth.Holding h : i.funds) if (h.fund.equals(code)) held = h;
            if (held == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You hold no units of " + code);
            BigDecimal units = Bank.amount(MBankingOps.text(e, "redemptionAmount"));
            if (units.signum() <= 0 || units.compareTo(held.units) > 0)
                throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "You can redeem up to " + held.units.toPlainString() + " units");
            r.units.put(held, units);
            rows.add(redeemRow(cu, i, held, units, null));
        }
        if (r.units.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the funds to redeem");
        String id = ops.bank.reference();
        c.session.pending.put("redeem:" + id, r);
        return SoapOps.map("transactionId", id, "listUnitTrustByProductRisk", List.of(SoapOps.map("listUnitTrustKey", i.riskProfile, "lsUnitTrustValue", rows)),
                "unitTrustInfoBean", SoapOps.map("clientId", i.sid, "userName", cu.name, "userRiskProfile", i.riskProfile));
    }

    private Map<String, Object> redeemRow(Bank.Customer cu, Wealth.Investor i, Wealth.Holding h, BigDecimal units, String ref) {
        Wealth.Fund f = wealth.fund(h.fund);
        Map<String, Object> m = fundRow(cu, i, f, h);
        m.putAll(SoapOps.map("navDate", navDate(f), "unit", units.toPlainString(), "fee", "0", "feeAmount", "0.00", "feeCurrency", f.ccy,
                "totalAmount", Wire.money(units.multiply(f.nav)), "actionCode", "RED"));
        if (ref != null) m.putAll(SoapOps.map("refNo", ref, "trxID", ref, "transferStatus", "S", "transferStatusDesc", "Success", "processDate", Bank.now()));
        return m;
    }

    /** Sells the units at today's NAV and pays the proceeds into the fund's related account. */
    private Map<String, Object> redeemAcknowledgement(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Wealth.Investor i = investor(c);
        Redemption r = (Redemption) c.session.pending.get("redeem:" + c.p("transactionId"));
        if (r == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "This redemption has expired, please start again");
        ops.checkOneTimeCode(c, cu, c.p("smsToken"));
        c.session.pending.remove("redeem:" + c.p("transactionId"));
        List<Object> rows = SoapOps.list();
        for (Map.Entry<Wealth.Holding, BigDecimal> e : r.units.entrySet()) {
            Wealth.Holding h = e.getKey();
            Wealth.Fund f = wealth.fund(h.fund);
            BigDecimal proceeds = e.getValue().multiply(f.nav).setScale(2, RoundingMode.HALF_UP);
            String ref = ops.bank.deposit(cu, cu.accounts.get(0).accountNo, proceeds, "REDEMPTION " + f.name);
            rows.add(redeemRow(cu, i, h, e.getValue(), ref));
            // the cost of what is left keeps its share of the purchase price
            h.cost = h.cost.multiply(h.units.subtract(e.getValue())).divide(h.units, 2, RoundingMode.HALF_UP);
            h.units = h.units.subtract(e.getValue());
            if (h.units.signum() == 0) i.funds.remove(h);
        }
        return SoapOps.map("listAcknowledgementResult", rows, "unitTrustInfoBean", SoapOps.map("clientId", i.sid, "userName", cu.name,
                "userRiskProfile", i.riskProfile));
    }

    private static Wealth.Holding holding(Wealth.Investor i, String fund) {
        for (Wealth.Holding h : i.funds) if (h.fund.equals(fund)) return h;
        return null;
    }

    /** The investor's holding of the fund, a new empty one if none. */
    private static Wealth.Holding held(Wealth.Investor i, String fund) {
        Wealth.Holding h = holding(i, fund);
        if (h == null) {
            h = new Wealth.Holding();
            h.fund = fund;
            h.units = BigDecimal.ZERO;
            h.cost = BigDecimal.ZERO;
            i.funds.add(h);
        }
        return h;
    }

    /** One subscription held until it is confirmed: the paying account, the fund, the amount invested and the fee. */
    private static final class Subscription {
        String account;
        Wealth.Fund fund;
        BigDecimal invested, fee;
        /** A monthly (RDB) subscription's months (0: bought once) from its start date (yyyy-MM-dd), and whether its life cover was granted. */
        int months;
        String start;
        boolean insured;
    }

    /** Each subscription's amount against the fund's minimum and the paying account's balance, the fee added or taken from it. */
    private Map<String, Object> subscribeConfirmation(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Wealth.Investor i = investor(c);
        List<Subscription> orders = SoapOps.list();
        List<Object> rows = SoapOps.list();
        Map<String, BigDecimal> debits = new java.util.HashMap<>();
        for (org.w3c.dom.Element e : SoapApi.children(c.params)) {
            if (!"listTransactionInput".equals(e.getLocalName())) continue;
            Subscription o = new Subscription();
            o.fund = wealth.fund(MBankingOps.text(e, "productUUID"));
            Bank.Account from = ops.bank.ownAccount(cu, MBankingOps.text(e, "accountUUID"));
            BigDecimal amount = Bank.amount(MBankingOps.text(e, "subscriptionAmount"));
            if (amount.compareTo(o.fund.minSubscribe) < 0)
                throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "The smallest subscription to " + o.fund.name + " is " + Wire.money(o.fund.minSubscribe));
            boolean included = Boolean.parseBoolean(MBankingOps.text(e, "includeFeeFlag"));
            BigDecimal rate = o.fund.fee.divide(BigDecimal.valueOf(100));
            o.fee = (included ? amount.multiply(rate).divide(BigDecimal.ONE.add(rate), 2, RoundingMode.HALF_UP) : amount.multiply(rate)).setScale(2, RoundingMode.HALF_UP);
            o.invested = included ? amount.subtract(o.fee) : amount;
            o.account = from.accountNo;
            // monthly (RDB): the months, and the life cover the eligibility check granted under its counter
            if ("true".equals(MBankingOps.text(e, "isRDB"))) {
                if (!o.fund.rdb) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, o.fund.name + " is not sold monthly");
                o.months = months(MBankingOps.text(e, "tenor"));
                o.start = java.time.LocalDate.parse(MBankingOps.text(e, "startDate")).toString();
                o.insured = "true".equals(MBankingOps.text(e, "withInsurance"));
                if (o.insured && !o.fund.code.equals(c.session.pending.get("lifeCover:" + MBankingOps.text(e, "uniqueCounter"))))
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Answer the life cover's questions first");
            }
            debits.merge(from.accountNo, o.invested.add(o.fee), BigDecimal::add);
            ops.bank.checkFunds(from, debits.get(from.accountNo));
            orders.add(o);
            rows.add(subscribeRow(cu, i, o, null));
        }
        if (orders.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the funds to subscribe to");
        String id = ops.bank.reference();
        c.session.pending.put("subscribe:" + id, orders);
        return SoapOps.map("transactionId", id, "listUnitTrustByProductRisk", List.of(SoapOps.map("listUnitTrustKey", i.riskProfile, "lsUnitTrustValue", rows)),
                "unitTrustInfoBean", SoapOps.map("clientId", i.sid, "userName", cu.name, "userRiskProfile", i.riskProfile, "actionCode", "SUB"));
    }

    private Map<String, Object> subscribeRow(Bank.Customer cu, Wealth.Investor i, Subscription o, String ref) {
        Map<String, Object> m = fundRow(cu, i, o.fund, holding(i, o.fund.code));
        // the subscription screens add these up as plain numbers
        m.putAll(SoapOps.map("relationAccount", o.account, "relationAccountNo", o.account, "subscriptionAmount", o.invested.toPlainString(),
                "unit", o.invested.divide(o.fund.nav, 4, RoundingMode.DOWN).toPlainString(), "fee", o.fund.fee.toPlainString(),
                "feeAmount", o.fee.toPlainString(), "feeCurrency", o.fund.ccy, "totalAmount", o.invested.add(o.fee).toPlainString(),
                "totalFeeAmount", o.invested.add(o.fee).toPlainString(), "actionCode", "SUB"));
        // a monthly one: its months from its start date and whether its life cover was granted, as the receipt shows them
        if (o.months > 0) m.putAll(SoapOps.map("isRDB", true, "tenor", String.valueOf(o.months), "subscriptionType", "M", "startDate", o.start,
                "maturityDate", longDate(java.time.LocalDate.parse(o.start).plusMonths(o.months).toString()), "withInsurance", o.insured ? "YES" : "NO"));
        if (ref != null) m.putAll(SoapOps.map("refNo", ref, "trxID", ref, "transferStatus", "S", "transferStatusDesc", "Success", "processDate", Bank.now()));
        return m;
    }

    /** Debits each paying account and adds the units bought at today's NAV to the holdings. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> subscribeAcknowledgement(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Wealth.Investor i = investor(c);
        List<Subscription> orders = (List<Subscription>) c.session.pending.get("subscribe:" + c.p("transactionId"));
        if (orders == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "This subscription has expired, please start again");
        ops.checkOneTimeCode(c, cu, c.p("smsToken"));
        c.session.pending.remove("subscribe:" + c.p("transactionId"));
        List<Object> rows = SoapOps.list();
        for (Subscription o : orders) {
            String ref = ops.bank.debit(cu, o.account, o.invested.add(o.fee), "SUBSCRIPTION " + o.fund.name);
            Wealth.Holding h = held(i, o.fund.code);
            h.units = h.units.add(o.invested.divide(o.fund.nav, 4, RoundingMode.DOWN));
            h.cost = h.cost.add(o.invested);
            // the months after this one bought from the same account, the life cover with them
            if (o.months > 0) {
                Wealth.RegularPurchase plan = new Wealth.RegularPurchase();
                plan.fund = o.fund.code;
                plan.accountNo = o.account;
                plan.amount = o.invested.add(o.fee);
                plan.monthsLeft = o.months - 1;
                plan.start = o.start;
                plan.insured = o.insured;
                i.regularPurchases.add(plan);
            }
            rows.add(subscribeRow(cu, i, o, ref));
        }
        return SoapOps.map("listAcknowledgementResult", rows, "unitTrustInfoBean", SoapOps.map("clientId", i.sid, "userName", cu.name,
                "userRiskProfile", i.riskProfile, "actionCode", "SUB"));
    }

    /** Units of one fund sold at its NAV and the proceeds bought into another at its own, held until confirmed. */
    private Map<String, Object> switchConfirmation(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Wealth.Investor i = investor(c);
        List<Object[]> orders = SoapOps.list();
        List<Object> rows = SoapOps.list();
        for (org.w3c.dom.Element e : SoapApi.children(c.params)) {
            if (!"transactionInput".equals(e.getLocalName())) continue;
            Wealth.Holding from = holding(i, MBankingOps.text(e, "fromProductUUID"));
            Wealth.Fund to = wealth.fund(MBankingOps.text(e, "toProductUUID"));
            if (from == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You hold no units of " + MBankingOps.text(e, "fromProductUUID"));
            if (from.fund.equals(to.code)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose another fund to switch to");
            BigDecimal units = Bank.amount(MBankingOps.text(e, "unit"));
            if (units.compareTo(from.units) > 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "You can switch up to " + from.units.toPlainString() + " units");
            orders.add(new Object[]{from, to, units});
            rows.add(switchRow(cu, i, from, to, units, null));
        }
        if (orders.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the funds to switch");
        String id = ops.bank.reference();
        c.session.pending.put("switch:" + id, orders);
        return SoapOps.map("transactionId", id, "listUnitTrustByProductRisk", List.of(SoapOps.map("listUnitTrustKey", i.riskProfile, "lsUnitTrustValue", rows)),
                "unitTrustInfoBean", SoapOps.map("clientId", i.sid, "userName", cu.name, "userRiskProfile", i.riskProfile, "actionCode", "SWI"));
    }

    private Map<String, Object> switchRow(Bank.Customer cu, Wealth.Investor i, Wealth.Holding from, Wealth.Fund to, BigDecimal units, String ref) {
        Wealth.Fund f = wealth.fund(from.fund);
        BigDecimal proceeds = units.multiply(f.nav).setScale(2, RoundingMode.HALF_UP);
        Map<String, Object> m = fundRow(cu, i, f, from);
        m.putAll(SoapOps.map("unit", units.toPlainString(), "totalAmount", Wire.money(proceeds), "fee", "0", "feeAmount", "0.00", "feeCurrency", f.ccy,
                "actionCode", "SWI", "productCodeSwitchTarget", to.code, "productIDSwitchTarget", to.code, "productNameSwitchTarget", to.name,
                "productCurrencySwitchTarget", to.ccy, "navSwitchTarget", to.nav.toPlainString(), "navDateSwitchTarget", navDate(to),
                "productRiskProfileSwitchTarget", String.valueOf(to.risk), "clientCodeSwitchTarget", i.sid, "clientIDSwitchTarget", i.sid,
                "relationAccountSwitchTarget", cu.accounts.get(0).accountNo, "relationAccountNoSwitchTarget", cu.accounts.get(0).accountNo,
                "relationAccountNameSwitchTarget", cu.name, "suitabilitySwitchTarget", to.risk <= Integer.parseInt(i.riskCode) ? "YES" : "NO"));
        if (ref != null) m.putAll(SoapOps.map("refNo", ref, "trxID", ref, "transferStatus", "S", "transferStatusDesc", "Success", "processDate", Bank.now()));
        return m;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> switchAcknowledgement(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Wealth.Investor i = investor(c);
        List<Object[]> orders = (List<Object[]>) c.session.pending.get("switch:" + c.p("transactionId"));
        if (orders == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "This switch has expired, please start again");
        ops.checkOneTimeCode(c, cu, c.p("smsToken"));
        c.session.pending.remove("switch:" + c.p("transactionId"));
        List<Object> rows = SoapOps.list();
        for (Object[] o : orders) {
            Wealth.Holding from = (Wealth.Holding) o[0];
            Wealth.Fund to = (Wealth.Fund) o[1];
            BigDecimal units = (BigDecimal) o[2];
            if (units.compareTo(from.units) > 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "You can switch up to " + from.units.toPlainString() + " units");
            String ref = ops.bank.reference();
            rows.add(switchRow(cu, i, from, to, units, ref));
            BigDecimal proceeds = units.multiply(wealth.fund(from.fund).nav).setScale(2, RoundingMode.HALF_UP);
            BigDecimal cost = from.cost.multiply(units).divide(from.units, 2, RoundingMode.HALF_UP);
            from.cost = from.cost.subtract(cost);
            from.units = from.units.subtract(units);
            if (from.units.signum() == 0) i.funds.remove(from);
            Wealth.Holding target = held(i, to.code);
            target.units = target.units.add(proceeds.divide(to.nav, 4, RoundingMode.DOWN));
            target.cost = target.cost.add(cost);
        }
        return SoapOps.map("listAcknowledgementResult", rows, "unitTrustInfoBean", SoapOps.map("clientId", i.sid, "userName", cu.name,
                "userRiskProfile", i.riskProfile, "actionCode", "SWI"));
    }

    private List<Object> utAccounts(Bank.Customer cu) {
        List<Object> list = SoapOps.list();
        for (Bank.Account a : cu.accounts)
            if (("S".equals(a.type) || "D".equals(a.type)) && "IDR".equals(a.ccy))
                list.add(SoapOps.map("accountCcy", a.ccy, "accountId", a.accountNo, "accountNo", a.accountNo, "accountType", a.type,
                        "accountUUID", a.accountNo, "availableBalance", Wire.money(a.balance), "branchCode", "0001", "cif", cu.cif,
                        "mcBit", "N", "productCode", a.productCode, "productName", a.productName));
        return list;
    }

    // ---- bonds ----

    private Wealth.Bond offering() {
        for (Wealth.Bond b : wealth.bonds) if ("PRIMARY".equals(b.market) && b.offering) return b;
        return null;
    }

    private Map<String, Object> primaryStep1(Bank.Customer cu) {
        Wealth.Investor i = cu.investor;
        Wealth.Bond b = offering();
        Map<String, Object> m = SoapOps.map("seri", b == null ? "" : b.series, "idSeri", b == null ? "0" : b.series, "sid", i == null ? "" : i.sid,
                "isNewUser", i == null || !i.bondInvestor, "isForeigner", false, "isSidBondAccount", i != null && !i.bondInvestor,
                "isPendingBondAccount", false);
        if (i != null) {
            m.put("riskProfileExpired", riskExpired(i));
            m.put("riskProfileExpiredDate", riskExpiry(i));
        }
        return m;
    }

    /** The investor's data the bond registration shows, and the accounts that may settle the bonds. */
    /** One of the offer's documents (its terms, information memorandum, FAQ) by name, with its address. */
    private Map<String, Object> doc(Wealth.Bond b, String name) {
        return SoapOps.map("key", name, "value", ops.server.url() + "/docs/" + b.series + "/" + name.replace(' ', '-') + ".pdf");
    }

    private Map<String, Object> registration(Bank.Customer cu, Wealth.Investor i) {
        List<Object> accounts = SoapOps.list();
        for (Bank.Account a : cu.accounts)
            if ("S".equals(a.type) && "IDR".equals(a.ccy))
                accounts.add(SoapOps.map("accountBranch", "0001", "accountId", a.accountNo, "accountNumber", a.accountNo, "accountType", a.type,
                        "accountUUID", a.accountNo, "allowDisplay", true, "allowTransactionFrom", true, "allowTransactionTo", true,
                        "availableBalance", Wire.money(a.balance), "cif", cu.cif, "currencyCode", a.ccy, "productName", a.productName));
        Wealth.Bond b = offering();
        String settlement = i.bondAccount == null ? cu.accounts.get(0).accountNo : i.bondAccount;
        return SoapOps.map("listAccount", accounts, "seri", b == null ? "" : b.series, "sid", i.sid, "investorName", cu.name,
                "riskProfile", i.riskProfile, "noID", cu.nik, "tempatLahir", "JAKARTA", "tglLahir", cu.birthDate, "alamat", cu.address,
                "provinsi", "DKI JAKARTA", "kota", "JAKARTA", "noTelp", cu.phone, "noHp", cu.phone, "email", cu.email,
                "securittiesAccountNumber", "SA-" + i.sid, "gender", "M".equals(cu.gender) ? "Male" : "Female", "occupation", "Employee",
                "defaultAccountNo", settlement, "defaultAccountId", settlement);
    }

    /**
     * An order of the bond on offer: at least its minimum, at most its maximum, in multiples of the
     * minimum, paid from the investor's related (settlement) account, which must cover it.
     */
    private Map<String, Object> bondOrderConfirmation(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Wealth.Investor i = investor(c);
        Wealth.Bond b = offering();
        if (b == null || !i.bondInvestor) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "There is no bond on offer for you");
        BigDecimal amount = Bank.amount(c.p("orderAmount"));
        if (amount.compareTo(b.min) < 0 || amount.compareTo(b.max) > 0 || amount.remainder(b.min).signum() != 0)
            throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Order between " + Wire.money(b.min) + " and " + Wire.money(b.max) + ", in multiples of " + Wire.money(b.min));
        ops.bank.checkFunds(ops.bank.ownAccount(cu, i.bondAccount), amount);
        BondOrder o = new BondOrder();
        o.bond = b;
        o.account = i.bondAccount;
        o.nominal = amount;
        o.total = amount;
        String id = ops.bank.reference();
        c.session.pending.put("bond:" + id, o);
        return SoapOps.map("transactionId", id);
    }

    /** The order confirmed with the SMS code: the related account pays the nominal and the bond is held. */
    private Map<String, Object> bondOrderAcknowledgement(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        BondOrder o = (BondOrder) c.session.pending.get("bond:" + c.p("transactionId"));
        if (o == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "This order has expired, please start again");
        ops.checkOneTimeCode(c, cu, c.p("responseOTP"));
        c.session.pending.remove("bond:" + c.p("transactionId"));
        ops.bank.withdraw(cu, o.account, o.total, "BOND ORDER " + o.bond.series);
        hold(cu, investor(c), o);
        return SoapOps.map();
    }

    private Map<String, Object> primaryStep2(Bank.Customer cu, String series) {
        Wealth.Investor i = cu.investor;
        if (i == null || !i.bondInvestor) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Register as a bond investor first");
        Bank.Account settles = ops.bank.ownAccount(cu, i.bondAccount);
        Map<String, Object> m = SoapOps.map("allowProcess", true, "securittiesAccountNumber", "SA-" + i.sid, "riskProfile", i.riskProfile,
                "isChangeAccountAllowed", true, "defaultAccountId", i.bondAccount, "defaultAccountNo", i.bondAccount,
                "listAccount", SoapOps.map("accountId", settles.accountNo, "accountNumber", settles.accountNo, "accountType", settles.type,
                        "allowDisplay", true, "allowTransactionFrom", true, "allowTransactionTo", true, "availableBalance", Wire.money(settles.balance),
                        "convertedAmount", Wire.money(settles.balance),
                        "cif", cu.cif, "currencyCode", settles.ccy, "productName", settles.productName, "accountBranch", "0001"));
        Wealth.Bond b = "0".equals(series) ? null : wealth.bond(series);
        if (b != null)
            m.put("orderDetails", SoapOps.map("isOnSale", b.offering, "isUpcomingProduct", false, "sid", i.sid, "typeofBond", b.name,
                    "minOrder", Wire.money(b.min), "maxOrder", Wire.money(b.max), "kelipatanNominal", Wire.money(b.min), "maturityDate", longDate(b.maturity),
                    "couponRate", b.coupon.toPlainString(), "couponDate", "15",
                    "settlementDate", new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", java.util.Locale.ENGLISH).format(new Date()), "beginOrderDate", today(), "lastOrderDate", today(),
                    "startTime", "09:00", "endTime", "23:59", "kuotaInvestor", Wire.money(b.max), "kuotaSeri", Wire.money(b.max.multiply(BigDecimal.TEN)),
                    "remainingQuota", Wire.money(b.max.multiply(BigDecimal.TEN)), "totalPendingOrder", "0",
                    "docList", SoapOps.map("mapPojo", List.of(doc(b, "SKU"), doc(b, "Memorandum Informasi"), doc(b, "FAQ")))));
        for (Wealth.BondHolding h : i.bonds) {
            Wealth.Bond held = wealth.bond(h.series);
            if (!held.earlyRedemption) continue;
            m.put("earlyRedemtionDetails", SoapOps.map("idSeri", held.series, "couponRate", held.coupon.toPlainString(), "securityNo", held.series,
                    "maturityDate", held.maturity, "redemptionStartDate", today(), "lastRedemptionDate", today(), "isOnEarlyRedemption", true,
                    "isUpcomingEarlyRedemption", false, "minNominalRedemption", held.min.toPlainString(), "kelipatanNominal", held.min.toPlainString(),
                    "maxNominalRedemption", h.nominal.divide(BigDecimal.valueOf(2), 0, RoundingMode.DOWN).toPlainString(), "minOutstanding", held.min.toPlainString(),
                    "typeofBond", held.name, "settlementEarlyRedemption", new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", java.util.Locale.ENGLISH).format(new Date()),
                    "trxHistoryList", List.of(SoapOps.map("orderId", held.series, "nonimal", h.nominal.toPlainString(),
                            "outstanding", h.nominal.toPlainString(), "minNominalRedemption", held.min.toPlainString(),
                            "maxNominalRedemption", h.nominal.divide(BigDecimal.valueOf(2), 0, RoundingMode.DOWN).toPlainString(),
                            "isAllowed", h.nominal.compareTo(held.min.multiply(BigDecimal.valueOf(2))) >= 0, "trxDate", today()))));
            break;
        }
        return m;
    }

    private Map<String, Object> secondaryStep1(Bank.Customer cu) {
        Wealth.Investor i = cu.investor;
        Map<String, Object> m = SoapOps.map("ntiRedirect", i == null, "cutOffFlag", false, "isPendingBond", false);
        if (i == null) return m;
        BigDecimal total = BigDecimal.ZERO;
        List<Object> products = SoapOps.list();
        for (Wealth.BondHolding h : i.bonds) {
            Wealth.Bond b = wealth.bond(h.series);
            if (!"SECONDARY".equals(b.market)) continue;
            total = total.add(h.nominal);
            products.add(bondProduct(b, h, true));
        }
        m.put("riskProfileCode", i.riskCode);
        m.put("riskProfileDesc", i.riskProfile);
        m.put("riskProfileExpired", riskExpired(i));
        m.put("riskProfileExpiredDate", riskExpiry(i));
        m.put("bondSummary", SoapOps.map("productList", products, "currency", "IDR", "totalNominal", Wire.money(total)));
        return m;
    }

    /** A secondary-market bond as the app lists it: the price to buy ("BO") or sell ("SO") at, and the nominal held. */
    Map<String, Object> bondProduct(Wealth.Bond b, Wealth.BondHolding h, boolean sell) {
        return SoapOps.map("secId", b.series, "marketSecurityName", b.name, "secCcy", "IDR", "securityNo", b.series,
                "dealPrice", (sell ? b.sellPrice : b.price).toPlainString(), "isProdAvailable", true, "secCategory", "Government bonds",
                "riskProfile", "2", "couponRate", b.coupon.toPlainString(), "maturityDate", b.maturity, "YTM", currentYield(b, sell),
                "settlementDate", new SimpleDateFormat("dd-MM-yyyy").format(new Date()),
                "nominalMinimum", Wire.money(b.min), "nominal", h == null ? "0.00" : Wire.money(h.nominal), "cutOffFlag", false, "cutOffMsg", "", "errCode", "", "errMsg", "",
                "ownStatus", h != null);
    }

    /** A bond's current yield at the bank's price: its coupon over the price, in percent. */
    private static String currentYield(Wealth.Bond b, boolean sell) {
        return b.coupon.multiply(BigDecimal.valueOf(100)).divide(sell ? b.sellPrice : b.price, 2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The bonds to buy (all on the secondary market, "A"/"BO") or to sell ("SO": those held), under their risk category. */
    private Map<String, Object> secondaryProducts(Bank.Customer cu, String search) {
        Wealth.Investor i = cu.investor;
        List<Object> products = SoapOps.list();
        for (Wealth.Bond b : wealth.bonds) {
            if (!"SECONDARY".equals(b.market)) continue;
            Wealth.BondHolding held = null;
            if (i != null) for (Wealth.BondHolding h : i.bonds) if (h.series.equals(b.series)) held = h;
            if ("SO".equals(search) && held == null) continue;
            products.add(bondProduct(b, held, "SO".equals(search)));
        }
        return SoapOps.map("productRiskCategory", List.of(SoapOps.map("riskProfile", "Balance", "productList", products)));
    }

    private static Wealth.BondHolding held(Bank.Customer cu, Wealth.Bond b) {
        if (cu.investor != null) for (Wealth.BondHolding h : cu.investor.bonds) if (h.series.equals(b.series)) return h;
        return null;
    }

    private List<Object> bondAccounts(Bank.Customer cu) {
        List<Object> list = SoapOps.list();
        for (Bank.Account a : cu.accounts)
            if (("S".equals(a.type) || "D".equals(a.type)) && "IDR".equals(a.ccy))
                list.add(SoapOps.map("accountUUID", a.accountNo, "accountId", a.accountNo, "accountNumber", a.accountNo, "accountType", a.type,
                        "availableBalance", Wire.money(a.balance), "cif", cu.cif, "currencyCode", a.ccy, "mcBit", "N", "productCode", a.productCode,
                        "productName", a.productName, "debitBranchCode", "0001"));
        return list;
    }

    /** A bond bought on the secondary market, held until confirmed with the SMS code. */
    private static final class BondOrder {
        Wealth.Bond bond;
        String account;
        BigDecimal nominal, total;
    }

    /**
     * Buying a bond: a nominal of at least the bond's minimum and in multiples of it, costing the
     * nominal at the bank's price (percent of the nominal), which the account must cover.
     */
    private Map<String, Object> bondBuyConfirmation(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        investor(c);
        if (!"B".equals(c.p("searchParam"))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Only purchases are confirmed here");
        Wealth.Bond b = wealth.bond(c.p("secId"));
        BigDecimal nominal = Bank.amount(c.p("faceValueInput"));
        if (nominal.compareTo(b.min) < 0 || nominal.remainder(b.min).signum() != 0)
            throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Buy at least " + Wire.money(b.min) + ", in multiples of " + Wire.money(b.min));
        Bank.Account a = ops.bank.ownAccount(cu, c.p("accountUuid"));
        BondOrder o = new BondOrder();
        o.bond = b;
        o.account = a.accountNo;
        o.nominal = nominal;
        o.total = nominal.multiply(b.price).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        ops.bank.checkFunds(a, o.total);
        String id = ops.bank.reference();
        c.session.pending.put("bond:" + id, o);
        return SoapOps.map("transactionId", id, "faceValueInput", Wire.money(nominal), "totalProceed", Wire.money(o.total),
                "account", SoapOps.map("accountId", a.accountNo, "accountNumber", a.accountNo, "accountType", a.type, "accountUUID", a.accountNo,
                        "availableBalance", Wire.money(a.balance), "currencyCode", a.ccy, "productName", a.productName),
                "productDetails", bondProduct(b, held(cu, b), false));
    }

    private Map<String, Object> deal(Wealth.Bond b, Wealth.BondHolding h) {
        BigDecimal price = h.cost.multiply(BigDecimal.valueOf(100)).divide(h.nominal, 4, RoundingMode.HALF_UP);
        BigDecimal gain = h.nominal.multiply(b.sellPrice).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).subtract(h.cost);
        return SoapOps.map("dealId", b.series, "dealNo", "1", "dalPrice", price.stripTrailingZeros().toPlainString(), "nominalJual", h.nominal.toPlainString(),
                "valueLeft", h.nominal.toPlainString(), "secCcy", "IDR", "settlementDate", today(), "profitLoss", gain.toPlainString(),
                "profitLossPercent", gain.multiply(BigDecimal.valueOf(100)).divide(h.cost, 2, RoundingMode.HALF_UP).toPlainString());
    }

    /** Selling a held bond: at most the nominal held, in multiples of the bond's minimum, at the bank's selling price, paid into the account. */
    private Map<String, Object> bondSellConfirmation(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        investor(c);
        Bank.Account a = ops.bank.ownAccount(cu, c.p("accountUuid"));
        BondOrder o = null;
        for (org.w3c.dom.Element e : SoapApi.children(c.params)) {
            if (!"inputList".equals(e.getLocalName())) continue;
            Wealth.Bond b = wealth.bond(MBankingOps.text(e, "dealId"));
            Wealth.BondHolding h = held(cu, b);
            BigDecimal nominal = Bank.amount(MBankingOps.text(e, "nominalJual"));
            if (h == null || nominal.compareTo(h.nominal) > 0 || nominal.remainder(b.min).signum() != 0)
                throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Sell up to the nominal you hold, in multiples of " + Wire.money(b.min));
            o = new BondOrder();
            o.bond = b;
            o.account = a.accountNo;
            o.nominal = nominal.negate();
            o.total = nominal.multiply(b.sellPrice).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).negate();
        }
        if (o == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the bond to sell");
        String id = ops.bank.reference();
        c.session.pending.put("bond:" + id, o);
        Map<String, Object> sold = deal(o.bond, held(cu, o.bond));
        sold.put("nominalJual", o.nominal.negate().toPlainString());
        return SoapOps.map("transactionId", id, "totalProceed", Wire.money(o.total.negate()),
                "account", SoapOps.map("accountId", a.accountNo, "accountNumber", a.accountNo, "accountType", a.type,
                        "availableBalance", Wire.money(a.balance), "currencyCode", a.ccy, "productName", a.productName),
                "productDetails", bondProduct(o.bond, held(cu, o.bond), true), "listProductTrx", List.of(sold));
    }

    /** Adds the bought nominal (at what it cost) to the bond the investor holds; a sale (negative nominal) takes off its share of the cost. */
    private static void hold(Bank.Customer cu, Wealth.Investor i, BondOrder o) {
        Wealth.BondHolding h = held(cu, o.bond);
        if (h == null) {
            h = new Wealth.BondHolding();
            h.series = o.bond.series;
            h.nominal = BigDecimal.ZERO;
            h.cost = BigDecimal.ZERO;
            i.bonds.add(h);
        }
        if (o.nominal.signum() < 0) {
            h.cost = h.cost.add(h.cost.multiply(o.nominal).divide(h.nominal, 2, RoundingMode.HALF_UP));
            h.nominal = h.nominal.add(o.nominal);
            if (h.nominal.signum() == 0) i.bonds.remove(h);
            return;
        }
        h.nominal = h.nominal.add(o.nominal);
        h.cost = h.cost.add(o.total);
    }

    private Map<String, Object> bondBuyAcknowledgement(SoapApi.Call c) {
        Bank.Customer cu = c.customer();
        Wealth.Investor i = investor(c);
        BondOrder o = (BondOrder) c.session.pending.get("bond:" + c.p("transactionId"));
        if (o == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "This order has expired, please start again");
        ops.checkOneTimeCode(c, cu, c.p("softwareToken"));
        c.session.pending.remove("bond:" + c.p("transactionId"));
        String ref = o.total.signum() < 0 ? ops.bank.deposit(cu, o.account, o.total.negate(), "BOND SALE " + o.bond.series)
                : ops.bank.withdraw(cu, o.account, o.total, "BOND PURCHASE " + o.bond.series);
        hold(cu, i, o);
        Bank.Account a = ops.bank.ownAccount(cu, o.account);
        return SoapOps.map("ackBean", SoapOps.map("actionDate", Bank.now(), "debitAccountCcy", a.ccy, "debitAccountName", cu.name,
                "debitAccountNo", a.accountNo, "debitAccountProdDesc", a.productName, "faceValue", Wire.money(o.nominal.abs()),
                "price", (o.nominal.signum() < 0 ? o.bond.sellPrice : o.bond.price).toPlainString(), "productName", o.bond.name, "refNo", ref,
                "settlementDate", new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", java.util.Locale.ENGLISH).format(new Date()), "status", "S",
                "statusDesc", "Success", "totalAmount", Wire.money(o.total.abs()), "trxCcy", "IDR", "trxFee", "0.00", "trxValue", Wire.money(o.total.abs()),
                "accInterest", "0.00", "tax", "0.00", "safeKeepingFee", "0.00", "ytm", currentYield(o.bond, o.nominal.signum() < 0)));
    }

    // ---- bancassurance ----

    private Map<String, Object> insuranceProducts() {
        List<Object> types = SoapOps.list();
        for (Wealth.InsuranceType t : wealth.insurance) {
            List<Object> products = SoapOps.list();
            for (Wealth.InsuranceProduct p : t.products)
                products.add(SoapOps.map("needInheritorFlag", p.inheritor, "productCategoryId", p.category, "productCategoryName", p.name));
            types.add(SoapOps.map("productId", t.id, "productName", t.name, "listProduct", products));
        }
        return SoapOps.map("allowProcess", true, "startCOT", ops.bank.cutOffStart, "endCOT", ops.bank.cutOffEnd, "listBancaType", types);
    }

    /**
     * The bank's insurance products as the insurance account's browse list shows them: the cover
     * of the least sum insured the bank sells (a flat premium's own rate), its packages as riders.
     */
    private List<Object> insuranceList() {
        BigDecimal sum = new BigDecimal(100_000_000);
        List<Object> list = SoapOps.list();
        for (Wealth.InsuranceType t : wealth.insurance)
            for (Wealth.InsuranceProduct p : t.products) {
                List<String> riders = SoapOps.list();
                for (Wealth.Package k : p.packages) riders.add(k.title + ": " + k.desc);
                BigDecimal rate = p.packages.isEmpty() ? BigDecimal.ZERO : p.packages.get(0).rate;
                BigDecimal yearly = rate.compareTo(BigDecimal.ONE) < 0 ? sum.multiply(rate) : rate;
                list.add(SoapOps.map("acceptableAgeRange", "18 - 60", "coveragePeriod", "1 year", "insuranceCompany", ops.bank.bankName,
                        "insuranceDesc", t.name + " from " + ops.bank.bankName, "insuranceName", p.name,
                        "permiPerMonth", Wire.money(yearly.divide(BigDecimal.valueOf(12), 2, RoundingMode.HALF_UP)), "ridersInsurance", riders,
                        "riskTolerance", "Y".equals(p.inheritor) ? "2" : "1", "sumAssured", Wire.money(rate.compareTo(BigDecimal.ONE) < 0 ? sum : BigDecimal.ZERO),
                        "sumAssuredCcy", "IDR", "typeOfInsurance", t.name));
            }
        return list;
    }

    private List<Object> packages(Wealth.InsuranceProduct p) {
        List<Object> list = SoapOps.list();
        for (Wealth.Package k : p.packages) list.add(SoapOps.map("desc1", k.desc, "packageCode", k.code, "title1", k.title));
        return list;
    }

    /** An insurance purchase in the making: the product, what it insures, its premium and the account that pays it. */
    private static final class Banca {
        Wealth.InsuranceProduct product;
        String productId, account, term = "", transactionId;
        Wealth.Package pack;
        BigDecimal sumInsured = BigDecimal.ZERO, premium, fee = BigDecimal.ZERO;
        Map<String, Object> details = SoapOps.map();
    }

    /** A premium's payment term as the app shows it after the premium ("IDR 500,000.00/Yearly"). */
    private static String term(String code) {
        return "M".equals(code) ? "Monthly" : "Yearly";
    }

    private static Banca banca(SoapApi.Call c) {
        Banca b = (Banca) c.session.pending.get("banca");
        if (b == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose an insurance product first");
        return b;
    }

    /** The premium, a tenth off with a promo code the bank runs, and the stamp duty. */
    private Map<String, Object> premium(SoapApi.Call c, Banca b, BigDecimal premium) {
        b.premium = ops.bank.promoCodes.contains(c.p("promoCode")) ? premium.multiply(new BigDecimal("0.9")).setScale(2, RoundingMode.HALF_UP) : premium;
        b.fee = new BigDecimal(10_000);
        return SoapOps.map("premi", Wire.money(b.premium), "fee", Wire.money(b.fee), "premiTermPayment", Wire.money(b.premium));
    }

    private Map<String, Object> bancaConfirmation(SoapApi.Call c, Banca b) {
        Bank.Customer cu = c.customer();
        if (b.premium == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Calculate the premium first");
        // an account not checked for the premium (general and travel insurance) is the customer's first rupiah account
        if (b.account == null) b.account = (String) ((Map<?, ?>) ownAccounts(cu).get(0)).get("accountNumber");
        ops.bank.checkFunds(ops.bank.ownAccount(cu, b.account), b.premium.add(b.fee));
        b.transactionId = ops.bank.reference();
        Map<String, Object> m = holder(cu);
        m.putAll(b.details);
        m.putAll(SoapOps.map("transactionId", b.transactionId, "productCategoryName", b.product.name, "premi", Wire.money(b.premium), "fee", Wire.money(b.fee),
                "total", Wire.money(b.premium.add(b.fee)), "transactionAmount", Wire.money(b.premium.add(b.fee)),
                "listAccount", List.of(ownAccounts(cu).stream().filter(a -> b.account.equals(((Map<?, ?>) a).get("accountNumber"))).findFirst().get())));
        return m;
    }

    /** The premium and fee debited and the policy held by the customer. */
    private Map<String, Object> bancaAcknowledgement(SoapApi.Call c, String numberField) {
        Bank.Customer cu = c.customer();
        Banca b = banca(c);
        if (!c.p("transactionId").equals(b.transactionId)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Confirm the purchase first");
        ops.checkOneTimeCode(c, cu, c.p("responseOTP"));
        c.session.pending.remove("banca");
        String ref = ops.bank.debit(cu, b.account, b.premium.add(b.fee), "INSURANCE " + b.product.name.toUpperCase());
        if (cu.investor == null) cu.investor = new Wealth.Investor();
        Wealth.Policy p = new Wealth.Policy();
        p.policyNo = b.product.category.substring(0, 2) + ref.replaceAll("\\D", "");
        p.product = b.productId;
        p.category = b.product.category;
        p.packageCode = b.pack == null ? "" : b.pack.code;
        p.start = today();
        p.end = java.time.LocalDate.now().plusYears(1).toString();
        p.premium = b.premium;
        p.paid = b.premium;
        p.cashValue = BigDecimal.ZERO;
        p.sumInsured = b.sumInsured;
        p.insured = b.details;
        cu.investor.policies.add(p);
        return SoapOps.map("errorCode", "00", "errorDesc", "", "status", "S", "statusDesc", "Success", numberField, p.policyNo, "refNo", ref);
    }

    private Map<String, Object> holder(Bank.Customer cu) {
        return SoapOps.map("address", cu.address, "city", "JAKARTA", "dateOfBirth", cu.birthDate, "emailAddress", cu.email, "fullName", cu.name,
                "gender", cu.gender, "idNumber", cu.nik, "idType", "KTP", "mobileNumber", cu.phone, "placeOfBirth", "JAKARTA", "postalCode", "10110",
                "province", "DKI JAKARTA", "kecamatan", "GAMBIR", "kelurahan", "GAMBIR", "rt", "001", "rw", "002");
    }

    private Map<String, Object> insuranceDetail(Bank.Customer cu, String id, String category) {
        Wealth.InsuranceType t = wealth.insurance(id);
        Wealth.InsuranceProduct p = wealth.product(id, category);
        Map<String, Object> m = holder(cu);
        m.put("productId", t.id);
        m.put("productName", t.name);
        m.put("productCategoryId", p.category);
        m.put("productCategoryName", p.name);
        m.put("typeOfProduct", t.name);
        m.put("ktpNumber", cu.nik);
        m.put("isForeigner", "N");
        m.put("isUpdateKTPAllowed", false);
        m.put("isInvalidKTP", false);
        m.put("intro", List.of(SoapOps.map("introTitle", p.name, "introDescription", List.of(t.name + " from " + ops.bank.bankName))));
        m.put("listAccount", ownAccounts(cu));
        m.put("listPackage", packages(p));
        // the choices of the forms about the insured and the heirs
        m.put("listGender", SoapOps.map("mapPojo", List.of(SoapOps.map("key", "M", "value", "Male"), SoapOps.map("key", "F", "value", "Female"))));
        m.put("listMaritalStatus", SoapOps.map("mapPojo", List.of(SoapOps.map("key", "S", "value", "Single"), SoapOps.map("key", "M", "value", "Married"))));
        m.put("listRelationShip", SoapOps.map("mapPojo", List.of(SoapOps.map("key", "01", "value", "Spouse"), SoapOps.map("key", "02", "value", "Child"),
                SoapOps.map("key", "03", "value", "Parent"))));
        if (t.id.equals("BNCA04")) {
            // travel insurance: who travels, for one trip or a year, and where (a package covers one area)
            m.put("listTraveler", List.of(SoapOps.map("travelerCode", "I", "travelerName", "Individual"), SoapOps.map("travelerCode", "D", "travelerName", "Two people"),
                    SoapOps.map("travelerCode", "G", "travelerName", "Group of 3 or 4")));
            m.put("listTypeOfTrip", List.of(SoapOps.map("typeOfTripCode", "01", "typeOfTripName", "Single trip"), SoapOps.map("typeOfTripCode", "02", "typeOfTripName", "Annual")));
            List<Object> areas = new java.util.ArrayList<>();
            for (Wealth.Package k : p.packages) areas.add(SoapOps.map("areaCoverageCode", k.code, "areaCoverageName", k.title, "areaCoverageDesc", k.desc));
            m.put("listAreaCoverage", areas);
            m.put("listScreening", "Cover starts on the departure date.");
        }
        return m;
    }

    /** The renewal offer of a general insurance policy (renewId is its policy number), with its current package. */
    private Map<String, Object> renewal(Bank.Customer cu, String policyNo) {
        Wealth.Policy policy = null;
        if (cu.investor != null) for (Wealth.Policy p : cu.investor.policies) if (p.policyNo.equals(policyNo)) policy = p;
        if (policy == null || !"3".equals(policy.product))
            return SoapOps.map("dataIsAvailable", "N", "errorCode", "09033", "errorDesc", "This policy can't be renewed");
        Wealth.InsuranceProduct p = wealth.product(policy.product, policy.category);
        Wealth.Package k = null;
        for (Wealth.Package x : p.packages) if (x.code.equals(policy.packageCode)) k = x;
        Map<String, Object> m = holder(cu);
        m.putAll(SoapOps.map("dataIsAvailable", "Y", "errorCode", "000", "errorDesc", "", "isEligible", "Y", "productId", policy.product,
                "productName", wealth.insurance(policy.product).name, "productCategoryId", p.category, "productCategoryName", p.name,
                "packageCode", k.code, "packageName", k.title, "packageDetail", k.desc, "premi", Wire.money(policy.premium), "fee", "0.00",
                "propertyValue", Wire.money(policy.sumInsured), "assetsInside", "0.00", "propertyAddress", cu.address, "propertyProvince", "DKI JAKARTA",
                "propertyCity", "JAKARTA", "propertyKecamatan", "GAMBIR", "propertyKelurahan", "GAMBIR", "propertyPostalCode", "10110",
                "propertyRT", "001", "propertyRW", "002", "status", "RENEWAL",
                "sentEmail", new SimpleDateFormat("dd-MMM-yy", java.util.Locale.ENGLISH).format(new Date()), "listAccount", ownAccounts(cu),
                "listPackage", packages(p)));
        // the home the policy insures, as it was bought (a seeded policy: the customer's own address)
        if (policy.insured != null && policy.insured.containsKey("propertyAddress")) m.putAll(policy.insured);
        return m;
    }
}
