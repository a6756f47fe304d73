package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The Kotlin app's apply-for-product operations (under /byon/product/): the products of a
 * category, one product's details (from the seeded catalogue byon-products.json), and starting an
 * application for the logged-in customer.
 */
final class ByonApplyOps {

    private static final JsonArray CATALOGUE = load();
    /** The Nyala proposition's benefits and its beyond-banking services (byon-proposition.json). */
    private static final JsonObject PROPOSITION = JsonParser.parseReader(new InputStreamReader(
            ByonApplyOps.class.getResourceAsStream("/byon-proposition.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    private static final String MUDHARABAH_NAME = "Tabungan Mudharabah";
    private static final String TANDA360 = "TANDA360PLUS";
    private static final long DEPOSIT_MIN = 1_000_000L;
    private static final long DEPOSIT_MAX = 2_000_000_000L;
    /** The applications checked and not yet acknowledged: session id to customer and product. */
    private static final java.util.Map<String, String> SESSIONS = new java.util.HashMap<>();

    private final StubServer server;

    ByonApplyOps(StubServer server) {
        this.server = server;
    }

    static boolean handles(String op) {
        return op.startsWith("product/") || op.equals("card/credit/detail") || op.equals("finance/loan") || op.equals("account/history");
    }

    JsonElement route(String op, JsonObject request, Bank.Customer customer) {
        switch (op) {
            case "product/list":
                return products(string(request, "accountProductId"));
            case "product/detail":
                return detail(product(string(request, "productCode")));
            case "product/apply":
                return apply(product(string(request, "productCode")), customer);
            case "product/etb/validate":
                return validateEtb(string(request, "code"), customer);
            case "product/etb/acknowledge":
                return acknowledgeEtb(request, customer);
            case "product/mudharabah/confirm":
                return confirmMudharabah(request, customer);
            case "product/mudharabah/acknowledge":
                closeSession(request, customer, string(request, "productCode"));
                return openMudharabah(request, customer);
            case "product/timedeposit/tenor":
                return tenors(string(request, "currency"));
            case "product/timedeposit/summary":
                return depositSummary(request, customer);
            case "product/tanda360/promo":
                return promo(string(request, "code"));
            case "product/tanda360/confirm":
                tanda360Payer(request, customer);
                return confirmTanda360(request, customer);
            case "product/tanda360/acknowledge":
                closeSession(request, customer, TANDA360);
                return openTanda360(request, customer);
            case "product/giro/npwp":
                return npwp(customer);
            case "product/giro/confirm":
                return confirmGiro(request, customer);
            case "product/giro/acknowledge":
                closeSession(request, customer, string(request, "productCode"));
                return openAccount(customer, "D", giroCurrency(request), string(request, "productCode"),
                        "GIRO".equals(string(request, "productCode")) ? "Giro Business" : "Giro Mudharabah");
            case "product/savingplan/program":
                return savingPlan(customer, string(request, "productCode"), string(request, "programCode"));
            case "product/savingplan/acknowledge":
                return openSavingPlan(request.getAsJsonObject("spec"), string(request, "otp"), customer);
            case "product/savingplan/summary":
                return savingPlanSummary(request, customer);
            case "product/savingplan/initialamount":
                return takaInitialAmount(request);
            case "product/savingplan/calculate":
                return calculateTaka(request);
            case "product/savingplan/gift/inquiry":
                return giftPlan(request, customer);
            case "product/savingplan/gift/summary":
                return giftSummary(request, customer);
            case "product/savingplan/gift/validate":
                return validateGift(request, customer);
            case "product/savingplan/gift/acknowledge":
                return openGiftPlan(request, customer);
            case "product/currency":
                return currencies();
            case "product/nyala/acknowledge":
                return acknowledgeNyala(request, customer);
            case "product/nyala/proposition":
                return proposition(customer);
            case "product/nyala/beyondbanking":
                return beyondBanking();
            case "product/beyondbanking/apply":
                return applyBeyondBanking(string(request, "actionCode"), customer);
            case "product/beyondbanking/validate":
                return validateBeyondBanking(string(request, "transactionId"), customer);
            case "product/beyondbanking/acknowledge":
                return acknowledgeBeyondBanking(request, customer);
            case "product/tanda360hold/summary":
                return holdSummary(request, customer);
            case "product/tandahold/hadiah/apply":
                return applyHoldGift(customer);
            case "product/tandahold/hadiah/products":
                return holdGifts(string(request, "category"), string(request, "filter"));
            case "product/tandahold/hadiah/package":
                return holdGiftPackage(holdGift(string(request, "id")));
            case "product/tandahold/hadiah/summary":
                return holdGiftSummary(request, customer);
            case "product/tandahold/hadiah/validate":
                return validateHoldGift(request, customer);
            case "product/tandahold/hadiah/inquiry":
                return heldGift(string(request, "transactionId"), customer);
            case "product/tandahold/hadiah/acknowledge":
                return placeHoldGift(request, customer);
            case "card/credit/detail":
                return creditCard(customer, string(request, "cardNumber"));
            case "finance/loan":
                return loans(customer);
            case "account/history":
                return history(customer, string(request, "accountNo"));
            default:
                throw new IllegalArgumentException("No operation " + op);
        }
    }

    /** The products of [category], in the catalogue's order. */
    private JsonObject products(String category) {
        JsonArray list = new JsonArray();
        for (JsonElement e : CATALOGUE) {
            if (e.getAsJsonObject().get("category").getAsString().equals(category)) list.add(detail(e.getAsJsonObject()));
        }
        JsonObject o = new JsonObject();
        o.add("accountProductDetails", list);
        return o;
    }

    private JsonObject detail(JsonObject product) {
        JsonObject o = new JsonObject();
        String code = product.get("productCode").getAsString();
        o.addProperty("id", code);
        o.addProperty("productCode", code);
        o.addProperty("productTitle", product.get("title").getAsString());
        o.addProperty("title", product.get("title").getAsString());
        o.addProperty("subtitle", product.get("subtitle").getAsString());
        o.addProperty("description", product.get("description").getAsString());
        o.addProperty("image", "");
        o.addProperty("productCategoryTypeId", product.get("category").getAsString());
        o.addProperty("url", product.has("url") ? server.url() + product.get("url").getAsString() : "");
        return o;
    }

    /**
     * Starts an application: a loan asks whether the customer may apply (one with a savings
     * account in rupiah to repay from may).
     */
    private JsonElement apply(JsonObject product, Bank.Customer customer) {
        String code = product.get("productCode").getAsString();
        switch (code) {
            case "KTA":
                synchronized (server.bank) {
                    for (Bank.Account a : customer.accounts) {
                        if ("S".equals(a.type) && "IDR".equals(a.ccy)) return new JsonPrimitive(true);
                    }
                }
                return new JsonPrimitive(false);
            case "PREMIER_BANKING":
                return contact(customer, code);
            case "TABUNGANMUDHARABAH":
                return mudharabah(customer);
            case TANDA360:
                return tanda360(customer);
            case "TANDA360HOLD":
                return tandaHold(customer);
            case HOLD_GIFT:
                return holdMenu();
            case "GIRO":
            case "GIRO_MUDHARABAH":
                return giro(customer, code);
            case "NYALA_BUSINESS":
            case "NYALA_TWO_ZERO":
                return nyala(customer, code);
            case "TAKACASHBACK":
                return savingPlan(customer, code, "");
            case "SAVING_PLAN_GIFT":
                return giftMenu();
            case "SAVINGPLANFIX":
            case "TAKA_IB":
                return fixPlan(customer);
            case "TIMEDEPOSITO":
            case "TIMEDEPOSITO_SHARIA":
                return timeDeposit(customer);
            default:
                return new JsonObject();
        }
    }

    /** The customer's contact details, for a request the bank answers in person (premier banking). */
    private static JsonObject contact(Bank.Customer customer, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("email", customer.email);
        o.addProperty("code", code);
        o.addProperty("nik", customer.nik);
        return o;
    }

    /** Checks a premier banking request and opens its session: the acknowledgement must name it. */
    private JsonObject validateEtb(String code, Bank.Customer customer) {
        if (code.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No product to request");
        JsonObject o = contact(customer, code);
        o.addProperty("tncCodes", code);
        o.addProperty("onlineSessionId", openSession(customer, code));
        return o;
    }

    /** A session for the customer's application for [code]; its acknowledgement must name it. */
    private static String openSession(Bank.Customer customer, String code) {
        String session = java.util.UUID.randomUUID().toString();
        synchronized (SESSIONS) {
            SESSIONS.put(session, customer.userId + "/" + code);
        }
        return session;
    }

    /** Ends the session of an acknowledgement, which must be the customer's for [code] and carry a one-time code. */
    private static void closeSession(JsonObject request, Bank.Customer customer, String code) {
        String owner;
        synchronized (SESSIONS) {
            owner = SESSIONS.remove(string(request, "onlineSessionId"));
        }
        if (!(customer.userId + "/" + code).equals(owner) || !string(request, "otp").matches("\\d{6}")) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The request has expired, please try again");
        }
    }

    /** Takes a premier banking request once its session is the customer's and a one-time code goes with it. */
    private JsonObject acknowledgeEtb(JsonObject request, Bank.Customer customer) {
        closeSession(request, customer, string(request, "code"));
        return new JsonObject();
    }

    /** What a Tabungan Mudharabah account is opened with: the customer's details and the products. */
    private static JsonObject mudharabah(Bank.Customer customer) {
        JsonObject o = new JsonObject();
        o.addProperty("name", customer.name);
        o.addProperty("email", customer.email);
        o.addProperty("phoneNumber", customer.phone);
        JsonObject address = new JsonObject();
        address.addProperty("address", customer.address);
        o.add("address", address);
        o.addProperty("defaultCurrency", "IDR");
        o.addProperty("cardDeliveryOption", "BRANCH");
        JsonArray products = new JsonArray();
        products.add(mudharabahProduct("MDH01", "IDR", "Rupiah", 100000, 20));
        products.add(mudharabahProduct("MDH02", "USD", "US Dollar", 100, 10));
        o.add("products", products);
        return o;
    }

    private static JsonObject mudharabahProduct(String code, String ccy, String ccyName, double initialDeposit, int share) {
        JsonObject p = new JsonObject();
        p.addProperty("productCode", code);
        p.addProperty("productDesc", MUDHARABAH_NAME);
        p.addProperty("productType", "TABUNGANMUDHARABAH");
        p.addProperty("mcyBit", "N");
        p.addProperty("ccyCode", ccy);
        p.addProperty("ccyDescription", ccyName);
        p.addProperty("initialDeposit", initialDeposit);
        p.addProperty("mudharabahRate", share);
        p.addProperty("mudharabahRateDesc", "Profit share " + share + ":" + (100 - share));
        return p;
    }

    /** The opening as the bank will record it: the request, with its purpose and where its funds come from. */
    private JsonObject confirmMudharabah(JsonObject request, Bank.Customer customer) {
        depositPayer(customer, string(request, "ccyCode"), decimal(request, "initialDeposit"));
        JsonObject o = request.deepCopy();
        o.addProperty("purpose", "SAVING");
        o.addProperty("sourceOfFund", "SALARY");
        o.addProperty("onlineSessionId", openSession(customer, string(request, "productCode")));
        return o;
    }

    /** The account the Tanda360 Plus request names to pay its first deposit: the customer's, in the base currency, holding it. */
    private Bank.Account tanda360Payer(JsonObject request, Bank.Customer customer) {
        String ccy = string(request, "baseCurrency").isEmpty() ? "IDR" : string(request, "baseCurrency");
        synchronized (server.bank) {
            Bank.Account payer = customer.account(string(request, "sourceOfFund"));
            if (payer == null || !payer.ccy.equals(ccy)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose one of your " + ccy + " accounts for the first deposit");
            server.bank.checkFunds(payer, decimal(request, "initialDeposit"));
            return payer;
        }
    }

    /** Opens the Tanda360 Plus account in its base currency; its first deposit moves from the account named. */
    private JsonObject openTanda360(JsonObject request, Bank.Customer customer) {
        java.math.BigDecimal deposit = decimal(request, "initialDeposit");
        synchronized (server.bank) {
            Bank.Account payer = tanda360Payer(request, customer);
            JsonObject o = openAccount(customer, "S", payer.ccy, TANDA360, "Tanda360 Plus");
            Bank.Account opened = customer.accounts.get(customer.accounts.size() - 1);
            server.bank.debit(customer, payer.accountNo, deposit, "FIRST DEPOSIT " + opened.accountNo);
            server.bank.deposit(customer, opened.accountNo, deposit, "FIRST DEPOSIT FROM " + payer.accountNo);
            return o;
        }
    }

    /**
     * The customer's first account in [ccy] (not a term account) that holds the first deposit of a
     * new account, which it pays; refused when none does.
     */
    private Bank.Account depositPayer(Bank.Customer customer, String ccy, java.math.BigDecimal deposit) {
        synchronized (server.bank) {
            for (Bank.Account a : customer.accounts) {
                if (a.ccy.equals(ccy.isEmpty() ? "IDR" : ccy) && !"T".equals(a.type) && a.balance.compareTo(deposit) >= 0) return a;
            }
        }
        throw new Bank.Refused(Bank.Refusal.INSUFFICIENT_FUNDS, "None of your " + ccy + " accounts holds the first deposit");
    }

    /** Opens the Tabungan Mudharabah account; its first deposit comes from the account that pays it. */
    private JsonObject openMudharabah(JsonObject request, Bank.Customer customer) {
        java.math.BigDecimal deposit = decimal(request, "initialDeposit");
        synchronized (server.bank) {
            Bank.Account payer = depositPayer(customer, string(request, "ccyCode"), deposit);
            JsonObject o = openAccount(customer, "S", string(request, "ccyCode"), string(request, "productCode"), MUDHARABAH_NAME);
            Bank.Account opened = customer.accounts.get(customer.accounts.size() - 1);
            server.bank.debit(customer, payer.accountNo, deposit, "FIRST DEPOSIT " + opened.accountNo);
            server.bank.deposit(customer, opened.accountNo, deposit, "FIRST DEPOSIT FROM " + payer.accountNo);
            return o;
        }
    }

    /**
     * What a Giro account [code] is opened with: the customer, the tax number (NPWP) the bank holds
     * (if any), the currencies (business) or the profit-sharing products (mudharabah), and the
     * choices of the form.
     */
    private static JsonObject giro(Bank.Customer customer, String code) {
        JsonObject o = new JsonObject();
        String npwp = customer.profile == null ? null : customer.profile.get("npwpNumber");
        o.addProperty("productCode", code);
        o.addProperty("name", customer.name);
        o.addProperty("email", customer.email);
        o.addProperty("phoneNumber", customer.phone);
        JsonObject address = new JsonObject();
        address.addProperty("fullAddress", customer.address);
        o.add("address", address);
        o.addProperty("isNpwpExist", npwp != null && !npwp.isEmpty());
        o.addProperty("npwpNumber", npwp == null ? "" : npwp);
        o.addProperty("referenceNumber", customer.cif + "-" + code);
        o.addProperty("minimumCurrency", 1);
        o.addProperty("initialDeposit", "GIRO".equals(code) ? 1000000 : 500000);
        JsonArray currencies = new JsonArray();
        JsonArray products = new JsonArray();
        for (String ccy : "GIRO".equals(code) ? new String[] {"IDR", "USD", "SGD"} : new String[] {"IDR"}) {
            JsonObject c = new JsonObject();
            c.addProperty("productCode", code + "_" + ccy);
            c.addProperty("currencyCode", ccy);
            c.addProperty("isSelected", "IDR".equals(ccy));
            currencies.add(c);
        }
        if (!"GIRO".equals(code)) {
            JsonObject p = mudharabahProduct(code + "_IDR", "IDR", "Rupiah", 500000, 15);
            p.addProperty("productDesc", "Giro Mudharabah");
            p.addProperty("currencyCode", "IDR");
            products.add(p);
        }
        o.add("listBaseCurrency", currencies);
        o.add("products", products);
        o.add("sourceOfFund", option("SALARY", "Salary"));
        o.add("purpose", option("BUSINESS", "Business transactions"));
        o.add("atmProposal", option("Y", "Yes"));
        o.add("atmDelivery", option("BRANCH", "Take at the branch"));
        return o;
    }

    /**
     * What a Nyala account [code] is opened with: the customer, whether they hold a credit card, a
     * Giro and a tax number (NPWP), their address, and (business) the consumer types it serves.
     */
    private JsonObject nyala(Bank.Customer customer, String code) {
        JsonObject o = new JsonObject();
        String npwp = customer.profile == null ? null : customer.profile.get("npwpNumber");
        boolean giro = false;
        boolean creditCard = false;
        synchronized (server.bank) {
            for (Bank.Account a : customer.accounts) giro |= "D".equals(a.type);
            for (Bank.Card c : customer.cards) creditCard |= "CREDIT".equalsIgnoreCase(c.type);
        }
        o.addProperty("code", code);
        o.addProperty("referenceNumber", customer.cif + "-" + code);
        o.addProperty("fullName", customer.name);
        o.addProperty("email", customer.email);
        o.addProperty("phoneNumber", customer.phone);
        o.addProperty("hasCreditCard", creditCard);
        o.addProperty("hasGiro", giro);
        o.addProperty("hasNPWP", npwp != null && !npwp.isEmpty());
        o.addProperty("npwpNumber", npwp == null ? "" : npwp);
        o.addProperty("tncCode", code);
        JsonObject address = new JsonObject();
        address.addProperty("street", customer.address);
        if (customer.profile != null) {
            address.addProperty("district", customer.profile.getOrDefault("kecamatan", ""));
            address.addProperty("city", customer.profile.getOrDefault("kabupaten", ""));
            address.addProperty("province", customer.profile.getOrDefault("province", ""));
            address.addProperty("postalCode", customer.profile.getOrDefault("postalCode", ""));
        }
        o.add("address", address);
        JsonArray types = new JsonArray();
        if ("NYALA_BUSINESS".equals(code)) {
            JsonObject sole = option("SOLE_PROPRIETOR", "Sole proprietor");
            sole.addProperty("description", "A business you own and run yourself");
            types.add(sole);
            JsonObject company = option("COMPANY", "Company (PT / CV)");
            company.addProperty("description", "A business registered as a company");
            types.add(company);
        }
        o.add("consumerTypes", types);
        return o;
    }

    /** Taka Hadiah's gift programs: {code, gift, monthly installment, months}. */
    private static final String[][] GIFTS = {
        {"GIFT_PHONE", "Smartphone", "1000000", "24"},
        {"GIFT_VOUCHER", "Shopping voucher IDR 1.500.000", "500000", "12"},
    };
    /** Taka cash back's programs: {months, monthly installment, cash back per mille of the savings}. */
    private static final int[][] CASHBACK_PLANS = {{12, 500000, 10}, {24, 500000, 25}, {36, 1000000, 40}};

    /** The smallest monthly amount of Taka fix and Taka iB, and the step amounts go in. */
    private static final long PLAN_MIN = 100000;
    private static final long PLAN_STEP = 50000;
    /** Taka iB's largest first deposit, in percent of the plan's total. */
    private static final int TAKA_IB_MAX_FIRST = 50;

    /** Taka fix's (and Taka iB's) rule: the smallest monthly amount and the step amounts go in; the customer's e-mail. */
    private static JsonObject fixPlan(Bank.Customer customer) {
        JsonObject o = new JsonObject();
        o.addProperty("minAmount", PLAN_MIN);
        o.addProperty("multiplier", PLAN_STEP);
        o.addProperty("email", customer.email);
        return o;
    }

    /** Taka Hadiah's menu: a program per gift, and how the plan works (a page). */
    private JsonObject giftMenu() {
        JsonArray menus = new JsonArray();
        for (String[] g : GIFTS) {
            JsonObject m = new JsonObject();
            m.addProperty("identifier", g[0]);
            m.addProperty("title", g[1]);
            m.addProperty("description", "IDR " + g[2] + " a month for " + g[3] + " months");
            m.addProperty("isAvailable", true);
            menus.add(m);
        }
        JsonObject info = new JsonObject();
        info.addProperty("identifier", "INFO");
        info.addProperty("title", "How Taka Hadiah works");
        info.addProperty("url", server.url() + "/byon/web/taka-hadiah");
        info.addProperty("isAvailable", true);
        menus.add(info);
        JsonObject o = new JsonObject();
        o.addProperty("identifier", "SAVING_PLAN_GIFT");
        o.addProperty("title", "Taka Hadiah");
        o.add("menus", menus);
        return o;
    }

    /**
     * A saving plan's programs ([productCode]: cash back, or the gift [programCode]) and the
     * customer's rupiah savings to pay the installments from.
     */
    private JsonObject savingPlan(Bank.Customer customer, String productCode, String programCode) {
        JsonArray rewards = new JsonArray();
        if ("TAKACASHBACK".equals(productCode)) {
            for (int[] p : CASHBACK_PLANS) {
                JsonObject reward = reward("CB" + p[0], "Taka Cash Back", "CASHBACK");
                JsonObject plan = plan("TAKACB" + p[0], "CB" + p[0], p[0], p[1]);
                plan.addProperty("interestRate", 2.5);
                JsonArray plans = new JsonArray();
                plans.add(plan);
                reward.add("listAvailableProd", plans);
                reward.addProperty("cashbackValue", (long) p[0] * p[1] * p[2] / 1000);
                rewards.add(reward);
            }
        } else {
            String[] gift = null;
            for (String[] g : GIFTS) if (g[0].equals(programCode)) gift = g;
            if (gift == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such program");
            JsonObject reward = reward(gift[0], "Taka Hadiah", "GIFT");
            JsonObject plan = plan("TAKAGIFT" + gift[3], gift[0], Integer.parseInt(gift[3]), Long.parseLong(gift[2]));
            plan.addProperty("giftCode", gift[0]);
            plan.addProperty("giftName", gift[1]);
            JsonArray plans = new JsonArray();
            plans.add(plan);
            reward.add("listAvailableProd", plans);
            rewards.add(reward);
        }
        JsonArray accounts = new JsonArray();
        synchronized (server.bank) {
            for (Bank.Account a : customer.accounts) {
                if ("S".equals(a.type) && "IDR".equals(a.ccy)) accounts.add(ByonApi.account(customer, a));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("email", customer.email);
        o.add("rewards", rewards);
        o.add("accounts", accounts);
        return o;
    }

    private static JsonObject reward(String code, String name, String type) {
        JsonObject reward = new JsonObject();
        reward.addProperty("currency", "IDR");
        reward.addProperty("groupProgCode", code);
        reward.addProperty("descGroupProgCode", name);
        reward.addProperty("groupProgType", type);
        return reward;
    }

    private static JsonObject plan(String productCode, String programCode, int months, long installment) {
        JsonObject plan = new JsonObject();
        plan.addProperty("tenor", months);
        plan.addProperty("productCode", productCode);
        plan.addProperty("programCode", programCode);
        plan.addProperty("installmentAmount", installment);
        plan.addProperty("initialAmount", 0);
        plan.addProperty("targetAmount", months * installment);
        plan.addProperty("penalty", installment / 10);
        return plan;
    }

    /** Taka iB's rule: a monthly amount of at least PLAN_MIN in steps of PLAN_STEP, for 12 to 240 months. */
    private static void checkTakaIb(java.math.BigDecimal installment, int months) {
        if (installment.compareTo(java.math.BigDecimal.valueOf(PLAN_MIN)) < 0
                || installment.remainder(java.math.BigDecimal.valueOf(PLAN_STEP)).signum() != 0) {
            throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "The monthly amount must be at least IDR " + PLAN_MIN + ", in steps of IDR " + PLAN_STEP);
        }
        if (months < 12 || months > 240) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The term must be 12 to 240 months");
    }

    private static java.math.BigDecimal decimal(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsBigDecimal() : java.math.BigDecimal.ZERO;
    }

    /** What the Taka iB plan (monthly amount and term) may start with: a first deposit of up to TAKA_IB_MAX_FIRST percent of its total. */
    private static JsonObject takaInitialAmount(JsonObject spec) {
        java.math.BigDecimal installment = decimal(spec, "amount");
        int months = decimal(spec, "tenor").intValue();
        checkTakaIb(installment, months);
        JsonObject o = new JsonObject();
        o.addProperty("amount", installment);
        o.addProperty("tenor", months);
        o.addProperty("minPercentageFirstDeposit", 0);
        o.addProperty("maxPercentageFirstDeposit", TAKA_IB_MAX_FIRST);
        return o;
    }

    /**
     * The bank's calculation of a Taka iB plan: a first deposit within its bounds lowers the monthly
     * amount (whole steps, not below the minimum) that saves the plan's total over its term.
     */
    private static JsonObject calculateTaka(JsonObject request) {
        java.math.BigDecimal installment = decimal(request, "installmentAmount");
        java.math.BigDecimal initial = decimal(request, "initialAmount");
        int months = decimal(request, "tenor").intValue();
        checkTakaIb(installment, months);
        java.math.BigDecimal total = installment.multiply(java.math.BigDecimal.valueOf(months));
        java.math.BigDecimal max = total.multiply(java.math.BigDecimal.valueOf(TAKA_IB_MAX_FIRST)).divide(java.math.BigDecimal.valueOf(100));
        if (initial.signum() < 0 || initial.compareTo(max) > 0) {
            throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "The first deposit must be within IDR 0 - IDR " + max.toPlainString());
        }
        java.math.BigDecimal step = java.math.BigDecimal.valueOf(PLAN_STEP);
        java.math.BigDecimal monthly = total.subtract(initial)
                .divide(step.multiply(java.math.BigDecimal.valueOf(months)), 0, java.math.RoundingMode.CEILING)
                .multiply(step).max(java.math.BigDecimal.valueOf(PLAN_MIN));
        JsonObject o = new JsonObject();
        o.addProperty("accountType", "S");
        o.addProperty("currencyCode", "IDR");
        o.addProperty("productCode", "TAKA_IB");
        o.addProperty("installmentAmount", monthly);
        o.addProperty("initialAmount", initial.intValue());
        o.addProperty("tenor", months);
        o.addProperty("tncCode", "TAKA_IB");
        return o;
    }

    /**
     * A saving plan's summary: the account named must be the customer's and hold the first
     * installment; what the plan saves over its term, and its cash back or gift.
     */
    private JsonObject savingPlanSummary(JsonObject request, Bank.Customer customer) {
        java.math.BigDecimal installment = request.has("amount") ? request.get("amount").getAsBigDecimal() : java.math.BigDecimal.ZERO;
        java.math.BigDecimal first = installment.add(request.has("initialAmount") ? request.get("initialAmount").getAsBigDecimal() : java.math.BigDecimal.ZERO);
        int months = request.has("tenor") ? request.get("tenor").getAsInt() : 0;
        if (installment.signum() <= 0 || months <= 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Choose a program");
        synchronized (server.bank) {
            Bank.Account account = customer.account(string(request, "sourceOfFundCode"));
            if (account == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the account to pay the installments from");
            if (account.balance.compareTo(first) < 0) throw new Bank.Refused(Bank.Refusal.INSUFFICIENT_FUNDS, "The account's balance is not enough");
        }
        JsonArray notes = new JsonArray();
        notes.add(description("Monthly installment", installment.stripTrailingZeros().toPlainString()));
        notes.add(description("Term", months + " months"));
        notes.add(description("Total savings", installment.multiply(java.math.BigDecimal.valueOf(months)).add(first).subtract(installment).stripTrailingZeros().toPlainString()));
        String gift = string(request, "giftName");
        java.math.BigDecimal cashback = request.has("cashback") ? request.get("cashback").getAsBigDecimal() : java.math.BigDecimal.ZERO;
        if (!"TAKA_IB".equals(string(request, "productType"))) notes.add(gift.isEmpty() ? description("Cash back", cashback.toPlainString()) : description("Gift", gift));
        if (first.compareTo(installment) > 0) notes.add(description("First deposit", first.subtract(installment).stripTrailingZeros().toPlainString()));
        JsonObject o = new JsonObject();
        o.add("summaryNotes", notes);
        return o;
    }

    /**
     * Opens the saving plan [spec] once the PIN gave its one-time code and its summary's checks
     * pass: the first installment moves from the account named to the plan's new account; the receipt.
     */
    private JsonObject openSavingPlan(JsonObject spec, String otp, Bank.Customer customer) {
        if (!otp.matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Enter your PIN");
        JsonObject source = new JsonObject();
        JsonObject plan = new JsonObject();
        java.math.BigDecimal first;
        String ccy;
        synchronized (server.bank) {
            savingPlanSummary(spec, customer);
            first = spec.get("amount").getAsBigDecimal()
                    .add(spec.has("initialAmount") ? spec.get("initialAmount").getAsBigDecimal() : java.math.BigDecimal.ZERO);
            Bank.Account from = customer.account(string(spec, "sourceOfFundCode"));
            openAccount(customer, "S", string(spec, "currency"), string(spec, "productCode"), string(spec, "productName"));
            Bank.Account to = customer.accounts.get(customer.accounts.size() - 1);
            from.balance = from.balance.subtract(first);
            to.balance = first;
            to.monthlyPayment = spec.get("amount").getAsBigDecimal();
            to.maturityDate = java.time.LocalDate.now().plusMonths(spec.get("tenor").getAsInt()).toString();
            ccy = to.ccy;
            source.addProperty("accountNo", from.accountNo);
            plan.addProperty("accountNo", to.accountNo);
            plan.addProperty("accountName", to.productName);
        }
        JsonObject result = new JsonObject();
        result.addProperty("transactionStatus", "SUCCESS");
        result.addProperty("transactionTitle", string(spec, "productName"));
        result.addProperty("transactionAmount", first);
        result.addProperty("transactionCurrency", ccy);
        result.add("recipients", plan);
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject o = new JsonObject();
        o.add("sourceOfFund", source);
        o.add("listTransaction", list);
        return o;
    }

    /** The gift program a Taka Hadiah transaction names (its id is the program's code), saved in rupiah. */
    private static String[] gift(JsonObject request) {
        for (String[] g : GIFTS) if (g[0].equals(string(request, "transactionId"))) return g;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such Taka Hadiah plan");
    }

    static JsonObject amount(java.math.BigDecimal value) {
        JsonObject a = new JsonObject();
        a.addProperty("value", value);
        a.addProperty("ccy", "IDR");
        return a;
    }

    /** The Taka Hadiah plan of the transaction: its gift and installments, and where the customer gets the gift. */
    private static JsonObject giftPlan(JsonObject request, Bank.Customer customer) {
        String[] g = gift(request);
        if (!"IDR".equals(string(request, "currencyCode"))) throw new Bank.Refused(Bank.Refusal.UNKNOWN_CURRENCY, "Taka Hadiah is saved in rupiah");
        java.math.BigDecimal installment = new java.math.BigDecimal(g[2]);
        JsonObject o = new JsonObject();
        o.addProperty("transactionId", g[0]);
        o.addProperty("email", customer.email);
        o.addProperty("giftCode", g[0]);
        o.addProperty("giftName", g[1]);
        o.addProperty("giftType", "GIFT");
        o.addProperty("tenor", Integer.parseInt(g[3]));
        o.add("installment", amount(installment));
        o.add("firstInstallment", amount(installment));
        o.add("penaltyAmount", amount(installment.divide(java.math.BigDecimal.TEN)));
        o.addProperty("phoneNumber", customer.phone);
        JsonObject address = new JsonObject();
        address.addProperty("address", customer.address);
        address.addProperty("addressType", "HOME");
        o.add("deliveryAddress", address);
        return o;
    }

    /**
     * A Taka Hadiah plan's summary: the account named must be the customer's rupiah savings and
     * hold the first installment; the plan's lines and terms.
     */
    private JsonObject giftSummary(JsonObject request, Bank.Customer customer) {
        String[] g = gift(request);
        java.math.BigDecimal installment = new java.math.BigDecimal(g[2]);
        int months = Integer.parseInt(g[3]);
        JsonObject account = request.has("account") && request.get("account").isJsonObject() ? request.getAsJsonObject("account") : new JsonObject();
        synchronized (server.bank) {
            Bank.Account from = customer.account(string(account, "accountNo"));
            if (from == null || !"S".equals(from.type) || !"IDR".equals(from.ccy)) {
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a rupiah savings account of yours to pay the installments from");
            }
            if (from.balance.compareTo(installment) < 0) throw new Bank.Refused(Bank.Refusal.INSUFFICIENT_FUNDS, "The account's balance is not enough");
        }
        JsonArray lines = new JsonArray();
        lines.add(description("Gift", g[1]));
        lines.add(description("Monthly installment", "IDR " + g[2]));
        lines.add(description("Term", months + " months"));
        lines.add(description("Total savings", "IDR " + installment.multiply(java.math.BigDecimal.valueOf(months)).toPlainString()));
        lines.add(description("Delivered to", customer.address));
        JsonObject info = new JsonObject();
        info.addProperty("title", "Closing the plan early");
        JsonArray notes = new JsonArray();
        notes.add("Before " + months + " months the plan costs IDR " + installment.divide(java.math.BigDecimal.TEN).toPlainString());
        info.add("descriptions", notes);
        JsonObject o = new JsonObject();
        o.add("summaries", lines);
        o.add("totalAmount", amount(installment));
        o.addProperty("note", "The first installment is paid today; the next ones each month");
        o.add("info", info);
        o.addProperty("tncCode", "SAVING_PLAN_GIFT");
        return o;
    }

    /** Checks a Taka Hadiah plan whose terms were agreed (and its summary's checks): its session. */
    private JsonObject validateGift(JsonObject request, Bank.Customer customer) {
        if (!request.has("tacIds") || !request.get("tacIds").isJsonArray() || request.getAsJsonArray("tacIds").size() == 0) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Agree to the terms of the plan");
        }
        giftSummary(request, customer);
        JsonObject o = new JsonObject();
        o.addProperty("transactionId", gift(request)[0]);
        o.addProperty("onlineSessionId", openSession(customer, "TKHD/" + gift(request)[0]));
        return o;
    }

    /**
     * Opens the Taka Hadiah plan of the session with the PIN's one-time code: the first installment
     * moves from the account named to the plan's new account; the receipt.
     */
    private JsonObject openGiftPlan(JsonObject request, Bank.Customer customer) {
        String[] g = gift(request);
        request.addProperty("otp", string(request, "responseCodeOTP"));
        closeSession(request, customer, "TKHD/" + g[0]);
        giftSummary(request, customer);
        java.math.BigDecimal first = new java.math.BigDecimal(g[2]);
        JsonObject source = new JsonObject();
        JsonObject plan = new JsonObject();
        synchronized (server.bank) {
            Bank.Account from = customer.account(string(request.getAsJsonObject("account"), "accountNo"));
            openAccount(customer, "S", "IDR", "TAKAGIFT" + g[3], "Taka Hadiah " + g[1]);
            Bank.Account to = customer.accounts.get(customer.accounts.size() - 1);
            from.balance = from.balance.subtract(first);
            to.balance = first;
            to.monthlyPayment = first;
            to.maturityDate = java.time.LocalDate.now().plusMonths(Integer.parseInt(g[3])).toString();
            source.addProperty("accountNo", from.accountNo);
            plan.addProperty("accountNo", to.accountNo);
            plan.addProperty("accountName", to.productName);
        }
        JsonObject result = new JsonObject();
        result.addProperty("transactionStatus", "SUCCESS");
        result.addProperty("transactionTitle", "Taka Hadiah " + g[1]);
        result.addProperty("transactionAmount", first);
        result.addProperty("transactionCurrency", "IDR");
        result.add("recipients", plan);
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject receipt = new JsonObject();
        receipt.add("sourceOfFund", source);
        receipt.add("listTransaction", list);
        JsonObject o = new JsonObject();
        o.add("receipt", receipt);
        return o;
    }

    /** The currencies the bank opens accounts in: rupiah and those it quotes rates for. */
    private JsonObject currencies() {
        JsonArray list = new JsonArray();
        JsonObject idr = new JsonObject();
        idr.addProperty("code", "IDR");
        idr.addProperty("nameEn", "Rupiah");
        idr.addProperty("isEnabled", true);
        list.add(idr);
        for (Bank.Rate r : server.bank.rates) {
            JsonObject c = new JsonObject();
            c.addProperty("code", r.ccy);
            c.addProperty("nameEn", r.name);
            c.addProperty("isEnabled", true);
            list.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("currencies", list);
        return o;
    }

    /** Opens a Nyala account once its terms are agreed and the PIN gave its one-time code. */
    private JsonObject acknowledgeNyala(JsonObject request, Bank.Customer customer) {
        String code = string(request, "code");
        if (!string(request, "otp").matches("\\d{6}") || !request.has("tncIdentifiers") || request.getAsJsonArray("tncIdentifiers").size() == 0) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Agree to the terms and enter your PIN");
        }
        return openAccount(customer, "S", "IDR", code, "NYALA_BUSINESS".equals(code) ? "Nyala Business" : "Nyala 2.0");
    }

    /**
     * The customer's Nyala proposition: eligible while they hold a Nyala account, who then has a
     * relationship manager; the Nyala products they don't hold yet are its upgrades.
     */
    private JsonObject proposition(Bank.Customer customer) {
        JsonObject o = PROPOSITION.getAsJsonObject("proposition").deepCopy();
        java.util.Set<String> held = new java.util.HashSet<>();
        synchronized (server.bank) {
            for (Bank.Account a : customer.accounts) held.add(a.productCode);
        }
        boolean eligible = held.stream().anyMatch(code -> code != null && code.startsWith("NYALA"));
        o.addProperty("isEligible", eligible);
        if (!eligible) o.remove("relationshipManager");
        JsonObject warning = new JsonObject();
        warning.addProperty("description", eligible ? "" : "Open a Nyala account to enjoy these benefits");
        o.add("warningMessage", warning);
        JsonObject benefit = o.getAsJsonObject("nonTransactionBenefit");
        benefit.addProperty("url", server.url() + benefit.get("url").getAsString());
        o.addProperty("urlInfo", server.url() + "/byon/web/nyala");
        JsonArray upgrades = new JsonArray();
        for (String code : new String[] {"NYALA_BUSINESS", "NYALA_TWO_ZERO"}) {
            if (!held.contains(code)) upgrades.add(detail(product(code)));
        }
        o.add("propositionUpgrades", upgrades);
        return o;
    }

    /** The beyond-banking package, its pages on this server. */
    private JsonObject beyondBanking() {
        JsonObject o = PROPOSITION.getAsJsonObject("beyondBanking").deepCopy();
        for (JsonElement menu : o.getAsJsonObject("packageBeyondBanking").getAsJsonArray("menus")) {
            menu.getAsJsonObject().addProperty("url", server.url() + string(menu.getAsJsonObject(), "url"));
        }
        o.addProperty("message", string(o, "message").replace("href=\"", "href=\"" + server.url()));
        return o;
    }

    /** A beyond-banking service [actionCode] of the package: its request form, which records the request under a new transaction id. */
    private JsonObject applyBeyondBanking(String actionCode, Bank.Customer customer) {
        boolean offered = false;
        for (JsonElement e : PROPOSITION.getAsJsonObject("beyondBanking").getAsJsonArray("benefits")) {
            offered |= actionCode.equals(string(e.getAsJsonObject(), "actionCode"));
        }
        if (!offered) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The package has no service " + actionCode);
        String transactionId = openSession(customer, "BB/" + actionCode);
        JsonObject o = new JsonObject();
        o.addProperty("url", server.url() + "/byon/web/beyond-banking/form?service=" + actionCode + "&transactionId=" + transactionId);
        return o;
    }

    /** The request [transactionId] recorded for the customer, with the terms of its service. */
    private JsonObject validateBeyondBanking(String transactionId, Bank.Customer customer) {
        String owner;
        synchronized (SESSIONS) {
            owner = SESSIONS.get(transactionId);
        }
        if (owner == null || !owner.startsWith(customer.userId + "/BB/")) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such request");
        }
        String service = owner.substring((customer.userId + "/BB/").length());
        JsonObject o = new JsonObject();
        o.addProperty("tncCode", "TNC_" + service);
        o.addProperty("onlineSessionId", transactionId);
        o.addProperty("serviceDetail", service);
        o.addProperty("userName", customer.name);
        o.addProperty("phoneNumber", customer.phone);
        return o;
    }

    /** Sends the request whose terms the customer agreed to (its session closes). */
    private JsonObject acknowledgeBeyondBanking(JsonObject request, Bank.Customer customer) {
        String session = string(request, "onlineSessionId");
        synchronized (SESSIONS) {
            String owner = SESSIONS.get(session);
            if (owner == null || !owner.startsWith(customer.userId + "/BB/") || string(request, "tacId").isEmpty()) {
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Agree to the terms of the request");
            }
            SESSIONS.remove(session);
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", "Request sent");
        o.addProperty("message", "We have your " + string(request, "serviceDetail").toLowerCase().replace('_', ' ') + " request; we will call you at " + customer.phone + ".");
        return o;
    }

    static JsonObject option(String code, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("title", title);
        return o;
    }

    /** The tax number (NPWP) the bank holds for the customer: none until one is given. */
    private static JsonObject npwp(Bank.Customer customer) {
        String number = customer.profile == null ? null : customer.profile.get("npwpNumber");
        JsonObject o = new JsonObject();
        o.addProperty("number", number == null ? "" : number);
        o.addProperty("isExistsNpwp", number != null && !number.isEmpty());
        o.addProperty("notes", number == null || number.isEmpty()
                ? "We have no NPWP of yours: enter it, or go on without one" : "Check the NPWP we hold");
        return o;
    }

    /**
     * The Giro application as the bank will record it: its e-mail and any tax number must be
     * well formed and a currency chosen; the terms to agree to, and the session the opening must name.
     */
    private static JsonObject confirmGiro(JsonObject request, Bank.Customer customer) {
        String code = string(request, "productCode");
        if (!string(request, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Enter a valid e-mail address");
        }
        String npwp = string(request, "npwpNumber");
        if (!npwp.isEmpty() && !npwp.matches("\\d{15,16}")) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "An NPWP number has 15 or 16 digits");
        }
        if (giroCurrency(request).isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a currency");
        JsonObject o = request.deepCopy();
        JsonObject tnc = new JsonObject();
        tnc.addProperty("code", code);
        tnc.addProperty("version", "1");
        o.add("tnc", tnc);
        o.addProperty("onlineSessionId", openSession(customer, code));
        return o;
    }

    /** The currency a Giro is opened in: the first one chosen, else the first one selected of those offered. */
    private static String giroCurrency(JsonObject request) {
        if (request.has("listCurrency") && request.getAsJsonArray("listCurrency").size() > 0) {
            return request.getAsJsonArray("listCurrency").get(0).getAsString();
        }
        if (request.has("listBaseCurrency")) {
            for (JsonElement e : request.getAsJsonArray("listBaseCurrency")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("isSelected") && c.get("isSelected").getAsBoolean()) return string(c, "currencyCode");
            }
        }
        return "";
    }

    /** Opens an account of [type] in [ccy] for the customer, with a fresh number and no balance. */
    private JsonObject openAccount(Bank.Customer customer, String type, String ccy, String productCode, String productName) {
        Bank.Account account = new Bank.Account();
        synchronized (server.bank) {
            // a number no account of the bank holds
            int n = customer.accounts.size();
            do account.accountNo = "1001" + String.format("%06d", 100000 + n++ * 7919 % 900000);
            while (server.bank.anyAccount(account.accountNo) != null);
            account.type = type;
            account.ccy = ccy.isEmpty() ? "IDR" : ccy;
            account.productCode = productCode;
            account.productName = productName;
            account.balance = java.math.BigDecimal.ZERO;
            customer.accounts.add(account);
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", productName + " " + account.accountNo);
        o.addProperty("isUpdateEmail", false);
        return o;
    }

    /** What a Tanda360 Plus account is opened with: the customer, its currencies (each with its limits) and the first deposit. */
    private static JsonObject tanda360(Bank.Customer customer) {
        JsonObject o = new JsonObject();
        o.addProperty("name", customer.name);
        o.addProperty("email", customer.email);
        o.addProperty("phoneNumber", customer.phone);
        o.addProperty("minimumCurrency", 1);
        o.addProperty("initialDeposit", 500000);
        o.addProperty("baseCurrency", "IDR");
        JsonArray currencies = new JsonArray();
        String[][] all = {{"IDR", "500000"}, {"USD", "50"}, {"SGD", "50"}, {"EUR", "50"}};
        for (String[] c : all) {
            JsonObject currency = new JsonObject();
            currency.addProperty("prodCode", "TANDA" + c[0]);
            currency.addProperty("ccyCode", c[0]);
            currency.addProperty("minimumAmount", new java.math.BigDecimal(c[1]));
            currency.addProperty("maximumAmount", new java.math.BigDecimal("1000000000"));
            currencies.add(currency);
        }
        o.add("baseCurrencies", currencies);
        return o;
    }

    /** Tanda360 Hold's programs (a term, its first deposit and rate) and the customer's rupiah accounts to fund one. */
    private JsonObject tandaHold(Bank.Customer customer) {
        JsonArray products = new JsonArray();
        int[][] terms = {{3, 10000000}, {6, 10000000}, {12, 25000000}};
        for (int[] t : terms) {
            Bank.DepositRate rate = null;
            for (Bank.DepositRate r : server.bank.depositRates) if (r.tenor.equals(String.valueOf(t[0]))) rate = r;
            JsonObject p = new JsonObject();
            p.addProperty("tenor", t[0]);
            p.addProperty("productCode", "HOLD" + t[0]);
            p.addProperty("initialAmount", t[1]);
            p.addProperty("interestRate", rate == null ? java.math.BigDecimal.ZERO : rate.rate.add(java.math.BigDecimal.ONE));
            p.addProperty("programCode", "H" + t[0]);
            products.add(p);
        }
        JsonObject reward = new JsonObject();
        reward.addProperty("currency", "IDR");
        reward.addProperty("groupProgCode", "HOLD");
        reward.addProperty("descGroupProgCode", "Tanda360 Hold");
        reward.addProperty("groupProgType", "HOLD");
        reward.add("listAvailableProd", products);
        JsonArray rewards = new JsonArray();
        rewards.add(reward);
        JsonArray accounts = new JsonArray();
        synchronized (server.bank) {
            for (Bank.Account a : customer.accounts) {
                if (!"IDR".equals(a.ccy) || "T".equals(a.type)) continue;
                accounts.add(ByonApi.account(customer, a));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("email", customer.email);
        o.add("rewards", rewards);
        o.add("accounts", accounts);
        return o;
    }

    private static final String HOLD_GIFT = "TANDA_HOLD_HADIAH";
    /** The gifts a Tanda360 Hold hadiah earns: {id, category, name, price}. */
    private static final String[][] HOLD_GIFTS = {
        {"HG01", "ELECTRONICS", "Smartphone", "3000000"},
        {"HG02", "ELECTRONICS", "Tablet", "5000000"},
        {"HG03", "HOME", "Rice cooker", "1000000"},
        {"HG04", "HOME", "Air purifier", "2500000"},
        {"HG05", "HOME", "Tumbler", "100000"},
    };
    /** The hold's rate a year (per cent) and its terms in months: the interest the held amount forgoes pays for the gift. */
    private static final int HOLD_GIFT_RATE = 4;
    private static final int[] HOLD_GIFT_TERMS = {12, 24, 36};
    /** The gift holds validated and not yet placed, by transaction id. */
    private static final java.util.Map<String, JsonObject> HELD_GIFTS = new java.util.HashMap<>();

    /** Tanda360 Hold's programs: the plain hold, the hold with a gift, and how it works (a page). */
    private JsonObject holdMenu() {
        JsonArray menus = new JsonArray();
        JsonObject hold = option("TANDA360HOLD", "Tanda360 Hold");
        hold.addProperty("identifier", "TANDA360HOLD");
        hold.addProperty("description", "Hold a balance for a term at a higher rate");
        hold.addProperty("isAvailable", true);
        menus.add(hold);
        JsonObject gift = option(HOLD_GIFT, "Tanda360 Hold Hadiah");
        gift.addProperty("identifier", HOLD_GIFT);
        gift.addProperty("description", "Hold a balance for a term and take a gift up front");
        gift.addProperty("isAvailable", true);
        menus.add(gift);
        JsonObject info = new JsonObject();
        info.addProperty("identifier", "INFO");
        info.addProperty("title", "How Tanda360 Hold works");
        info.addProperty("url", server.url() + "/byon/web/tanda-hold");
        info.addProperty("isAvailable", true);
        menus.add(info);
        JsonObject o = new JsonObject();
        o.addProperty("identifier", HOLD_GIFT);
        o.addProperty("title", "Tanda360 Hold");
        o.add("menus", menus);
        return o;
    }

    /** A gift hold starts from the gifts' categories and filters (each a code and its words), and the customer's e-mail. */
    private static JsonObject applyHoldGift(Bank.Customer customer) {
        JsonArray categories = new JsonArray();
        categories.add(giftOption("ELECTRONICS", "Electronics"));
        categories.add(giftOption("HOME", "Home appliances"));
        JsonArray filters = new JsonArray();
        filters.add(giftOption("ALL", "All gifts"));
        filters.add(giftOption("UPTO_2500000", "Up to IDR 2.500.000"));
        JsonObject o = new JsonObject();
        o.addProperty("email", customer.email);
        o.add("categories", categories);
        o.add("filters", filters);
        o.addProperty("accountProductId", HOLD_GIFT);
        return o;
    }

    private static JsonObject giftOption(String code, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("value", value);
        return o;
    }

    private static String[] holdGift(String id) {
        for (String[] g : HOLD_GIFTS) if (g[0].equals(id)) return g;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such gift");
    }

    /** The amount held for [months] so that its interest at the hold's rate pays for [price] (to the million above). */
    private static java.math.BigDecimal holdAmount(String price, int months) {
        java.math.BigDecimal exact = new java.math.BigDecimal(price).multiply(java.math.BigDecimal.valueOf(1200))
                .divide(java.math.BigDecimal.valueOf((long) HOLD_GIFT_RATE * months), 0, java.math.RoundingMode.UP);
        java.math.BigDecimal million = java.math.BigDecimal.valueOf(1_000_000);
        return exact.divide(million, 0, java.math.RoundingMode.UP).multiply(million);
    }

    /** The gifts of [category] (within the price [filter] names), each from the amount its longest hold needs. */
    private static JsonObject holdGifts(String category, String filter) {
        JsonArray products = new JsonArray();
        for (String[] g : HOLD_GIFTS) {
            if (!g[1].equals(category)) continue;
            if (filter.startsWith("UPTO_") && Long.parseLong(g[3]) > Long.parseLong(filter.substring(5))) continue;
            JsonObject p = new JsonObject();
            p.addProperty("id", g[0]);
            p.addProperty("title", g[2]);
            p.addProperty("currency", "IDR");
            p.addProperty("minimumTenorInMonth", HOLD_GIFT_TERMS[0]);
            p.addProperty("maximumTenorInMonth", HOLD_GIFT_TERMS[HOLD_GIFT_TERMS.length - 1]);
            p.add("holdAmount", amount(holdAmount(g[3], HOLD_GIFT_TERMS[HOLD_GIFT_TERMS.length - 1])));
            p.addProperty("groupProgCode", HOLD_GIFT);
            products.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("products", products);
        return o;
    }

    /** The holds that earn the [gift]: for each term, the amount held. */
    private static JsonObject holdGiftPackage(String[] gift) {
        JsonArray tenors = new JsonArray();
        for (int months : HOLD_GIFT_TERMS) {
            JsonObject t = new JsonObject();
            t.addProperty("holdPeriod", months);
            t.add("holdAmount", amount(holdAmount(gift[3], months)));
            t.addProperty("interestRate", HOLD_GIFT_RATE);
            t.addProperty("programCode", HOLD_GIFT + months);
            t.addProperty("productCode", HOLD_GIFT);
            t.addProperty("giftCode", gift[0]);
            t.addProperty("giftName", gift[2]);
            t.add("giftAmount", amount(new java.math.BigDecimal(gift[3])));
            tenors.add(t);
        }
        JsonObject o = new JsonObject();
        o.addProperty("groupProgCode", HOLD_GIFT);
        o.addProperty("title", gift[2]);
        o.add("listProductTenor", tenors);
        o.addProperty("accountProductId", HOLD_GIFT);
        return o;
    }

    /**
     * The gift hold [request] checked against the catalogue (the gift, a term it has, the amount
     * held for it), with a branch and one of the customer's rupiah accounts: the request as the
     * bank takes it, its amount recomputed.
     */
    private JsonObject checkHoldGift(JsonObject request, Bank.Customer customer) {
        JsonObject tenor = request.has("productTenor") && request.get("productTenor").isJsonObject() ? request.getAsJsonObject("productTenor") : new JsonObject();
        String[] gift = holdGift(string(tenor, "giftCode"));
        int months = string(tenor, "holdPeriod").isEmpty() ? 0 : Integer.parseInt(string(tenor, "holdPeriod"));
        if (java.util.Arrays.stream(HOLD_GIFT_TERMS).noneMatch(m -> m == months)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a term of the gift's holds");
        JsonObject branch = request.has("pickupBranch") && request.get("pickupBranch").isJsonObject() ? request.getAsJsonObject("pickupBranch") : new JsonObject();
        boolean known = false;
        for (Bank.Branch b : server.bank.branches) known |= b.name.equals(string(branch, "atmBranchId")) && !"ATM".equals(b.type);
        if (!known) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the branch to pick the gift up at");
        String source = request.has("sourceOfFund") && request.get("sourceOfFund").isJsonObject() ? string(request.getAsJsonObject("sourceOfFund"), "accountNo") : "";
        synchronized (server.bank) {
            Bank.Account account = customer.account(source);
            if (account == null || !"IDR".equals(account.ccy)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the rupiah account to hold the amount in");
        }
        if (string(request, "email").isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Enter the e-mail for the hold's statements");
        JsonObject o = request.deepCopy();
        JsonObject checked = tenor.deepCopy();
        checked.add("holdAmount", amount(holdAmount(gift[3], months)));
        checked.add("giftAmount", amount(new java.math.BigDecimal(gift[3])));
        checked.addProperty("giftName", gift[2]);
        checked.addProperty("maturityDate", java.time.LocalDate.now().plusMonths(months).toString());
        o.add("productTenor", checked);
        o.addProperty("title", gift[2]);
        return o;
    }

    /** The gift hold's summary: the gift, the amount held and for how long, where it is picked up, from which account. */
    private JsonObject holdGiftSummary(JsonObject request, Bank.Customer customer) {
        JsonObject o = checkHoldGift(request, customer);
        JsonObject tenor = o.getAsJsonObject("productTenor");
        JsonArray notes = new JsonArray();
        notes.add(description("Gift", string(tenor, "giftName")));
        notes.add(description("Hold amount", "IDR " + tenor.getAsJsonObject("holdAmount").get("value").getAsBigDecimal().toPlainString()));
        notes.add(description("Term", string(tenor, "holdPeriod") + " months"));
        notes.add(description("Held until", string(tenor, "maturityDate")));
        notes.add(description("Pick-up branch", string(o.getAsJsonObject("pickupBranch"), "nameATMBranch")));
        notes.add(description("Account", string(o.getAsJsonObject("sourceOfFund"), "accountNo")));
        o.add("summaries", notes);
        o.addProperty("note", "The amount stays in a new Tanda360 Hold account until " + string(tenor, "maturityDate") + "; releasing it earlier costs the gift's price.");
        return o;
    }

    /** Checks the gift hold (the account must hold its amount) and records it, with a session and the terms to agree. */
    private JsonObject validateHoldGift(JsonObject request, Bank.Customer customer) {
        JsonObject o = checkHoldGift(request, customer);
        java.math.BigDecimal held = o.getAsJsonObject("productTenor").getAsJsonObject("holdAmount").get("value").getAsBigDecimal();
        synchronized (server.bank) {
            Bank.Account account = customer.account(string(o.getAsJsonObject("sourceOfFund"), "accountNo"));
            if (account.balance.compareTo(held) < 0) throw new Bank.Refused(Bank.Refusal.INSUFFICIENT_FUNDS, "The account's balance is not enough for the hold");
        }
        String id = string(request, "transactionId").isEmpty() ? java.util.UUID.randomUUID().toString() : string(request, "transactionId");
        o.addProperty("transactionId", id);
        o.addProperty("tacId", HOLD_GIFT);
        o.addProperty("onlineSessionId", openSession(customer, HOLD_GIFT));
        o.addProperty("owner", customer.userId);
        synchronized (HELD_GIFTS) {
            HELD_GIFTS.put(id, o);
        }
        return o;
    }

    /** The customer's gift hold [id] as validated, to go on with. */
    private static JsonObject heldGift(String id, Bank.Customer customer) {
        JsonObject o;
        synchronized (HELD_GIFTS) {
            o = HELD_GIFTS.get(id);
        }
        if (o == null || !customer.userId.equals(string(o, "owner"))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such hold");
        return o;
    }

    /**
     * Places the validated gift hold: its session, the terms agreed and the PIN's one-time code go
     * with it; the amount moves from the account into a new Tanda360 Hold account, held there for the term.
     */
    private JsonObject placeHoldGift(JsonObject request, Bank.Customer customer) {
        JsonObject held = heldGift(string(request, "transactionId"), customer);
        JsonObject session = new JsonObject();
        session.addProperty("onlineSessionId", string(request, "onlineSessionId"));
        session.addProperty("otp", string(request, "responseCodeOTP"));
        closeSession(session, customer, HOLD_GIFT);
        if (string(request, "tacId").isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Agree to the terms and conditions first");
        java.math.BigDecimal amount = held.getAsJsonObject("productTenor").getAsJsonObject("holdAmount").get("value").getAsBigDecimal();
        String name = "Tanda360 Hold Hadiah";
        JsonObject source = new JsonObject();
        JsonObject plan = new JsonObject();
        synchronized (server.bank) {
            Bank.Account from = customer.account(string(held.getAsJsonObject("sourceOfFund"), "accountNo"));
            if (from.balance.compareTo(amount) < 0) throw new Bank.Refused(Bank.Refusal.INSUFFICIENT_FUNDS, "The account's balance is not enough for the hold");
            // Held for its term: like a deposit, the account pays nothing out until it matures.
            openAccount(customer, "T", "IDR", HOLD_GIFT, name);
            Bank.Account to = customer.accounts.get(customer.accounts.size() - 1);
            from.balance = from.balance.subtract(amount);
            to.balance = amount;
            to.rate = java.math.BigDecimal.valueOf(HOLD_GIFT_RATE);
            to.maturityDate = string(held.getAsJsonObject("productTenor"), "maturityDate");
            source.addProperty("accountNo", from.accountNo);
            plan.addProperty("accountNo", to.accountNo);
            plan.addProperty("accountName", to.productName);
        }
        synchronized (HELD_GIFTS) {
            HELD_GIFTS.remove(string(held, "transactionId"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("transactionStatus", "SUCCESS");
        result.addProperty("transactionTitle", name + " · " + string(held, "title"));
        result.addProperty("transactionAmount", amount);
        result.addProperty("transactionCurrency", "IDR");
        result.add("recipient", plan);
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject o = new JsonObject();
        o.add("sourceOfFund", source);
        o.add("listTransaction", list);
        return o;
    }

    /** The hold's summary: the source account must hold the first deposit; what the hold earns over its term. */
    private JsonObject holdSummary(JsonObject request, Bank.Customer customer) {
        java.math.BigDecimal amount = new java.math.BigDecimal(string(request, "initialAmount").isEmpty() ? "0" : string(request, "initialAmount"));
        java.math.BigDecimal rate = new java.math.BigDecimal(string(request, "interestRate").isEmpty() ? "0" : string(request, "interestRate"));
        int months = Integer.parseInt(string(request, "tenor").isEmpty() ? "0" : string(request, "tenor"));
        String source = request.has("sourceOfFund") ? string(request.getAsJsonObject("sourceOfFund"), "accountNo") : "";
        Bank.Account account;
        synchronized (server.bank) {
            account = customer.account(source);
            if (account == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the account to fund the hold");
            if (account.balance.compareTo(amount) < 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The account's balance is not enough");
        }
        java.math.BigDecimal earned = amount.multiply(rate).multiply(java.math.BigDecimal.valueOf(months))
                .divide(java.math.BigDecimal.valueOf(1200), 2, java.math.RoundingMode.HALF_UP);
        JsonArray notes = new JsonArray();
        notes.add(description("Hold amount", amount.toPlainString()));
        notes.add(description("Term", months + " months"));
        notes.add(description("Interest rate", rate.toPlainString() + "%"));
        notes.add(description("Estimated interest", earned.toPlainString()));
        JsonObject o = new JsonObject();
        o.add("summaryNotes", notes);
        return o;
    }

    /** What the bank's promo code [code] gives; an unknown code is refused. */
    private JsonObject promo(String code) {
        if (server.bank.promoCodes == null || !server.bank.promoCodes.contains(code)) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The promo code is not valid");
        }
        JsonObject promo = new JsonObject();
        promo.addProperty("code", code);
        promo.addProperty("title", "Promo " + code);
        promo.addProperty("interestRate", "1.5%");
        promo.addProperty("tenorInfo", "3 months");
        promo.addProperty("availabilityInfo", "New accounts");
        JsonObject o = new JsonObject();
        o.add("promo", promo);
        return o;
    }

    /** The Tanda360 Plus opening as the bank records it, with its terms and a session for the acknowledgement. */
    private static JsonObject confirmTanda360(JsonObject request, Bank.Customer customer) {
        JsonObject o = request.deepCopy();
        o.addProperty("tncCode", "TANDA360");
        o.addProperty("onlineSessionId", openSession(customer, TANDA360));
        return o;
    }

    /** What a time deposit is opened with: its currency and how the interest is paid. */
    private static JsonObject timeDeposit(Bank.Customer customer) {
        JsonObject o = new JsonObject();
        o.addProperty("email", customer.email);
        JsonObject currency = new JsonObject();
        currency.addProperty("currencyCode", "IDR");
        currency.addProperty("currencyName", "Rupiah");
        o.add("currency", currency);
        JsonObject interest = new JsonObject();
        interest.addProperty("code", "ARO");
        interest.addProperty("type", "ROLLOVER");
        interest.addProperty("value", "Principal and interest rolled over");
        o.add("interestPayment", interest);
        return o;
    }

    /** The bank's deposit tenors (its deposit rates), each with the amounts it takes. */
    private JsonObject tenors(String currency) {
        JsonArray list = new JsonArray();
        for (Bank.DepositRate rate : server.bank.depositRates) list.add(tenor(rate));
        JsonObject o = new JsonObject();
        o.add("tenors", list);
        return o;
    }

    private static JsonObject tenor(Bank.DepositRate rate) {
        JsonObject t = new JsonObject();
        t.addProperty("code", rate.tenor);
        t.addProperty("type", "MONTH");
        t.addProperty("value", rate.tenor + " months");
        JsonObject amount = new JsonObject();
        amount.addProperty("minAmount", DEPOSIT_MIN);
        amount.addProperty("maxAmount", DEPOSIT_MAX);
        t.add("amount", amount);
        t.addProperty("depositProductCode", "TD" + rate.tenor);
        return t;
    }

    /** The deposit's summary: the tenor's rate, the maturity date, and the interest it earns. */
    private JsonObject depositSummary(JsonObject request, Bank.Customer customer) {
        String tenorCode = request.getAsJsonObject("tenor").get("code").getAsString();
        Bank.DepositRate rate = null;
        for (Bank.DepositRate r : server.bank.depositRates) if (r.tenor.equals(tenorCode)) rate = r;
        if (rate == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such tenor");
        java.math.BigDecimal amount = request.get("amount").getAsBigDecimal();
        if (amount.compareTo(java.math.BigDecimal.valueOf(DEPOSIT_MIN)) < 0 || amount.compareTo(java.math.BigDecimal.valueOf(DEPOSIT_MAX)) > 0) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The amount is outside the deposit's limits");
        }
        int months = Integer.parseInt(rate.tenor);
        String maturity = java.time.LocalDate.now().plusMonths(months).toString();
        java.math.BigDecimal interest = amount.multiply(rate.rate).multiply(java.math.BigDecimal.valueOf(months))
                .divide(java.math.BigDecimal.valueOf(1200), 2, java.math.RoundingMode.HALF_UP);
        JsonObject o = request.deepCopy();
        o.add("tenor", tenor(rate));
        o.addProperty("interestRate", rate.rate);
        o.addProperty("maturity", maturity);
        o.addProperty("tncCode", "TD");
        o.addProperty("purposeName", "Investment");
        o.addProperty("sourceOfFundName", customer.name);
        JsonArray summaries = new JsonArray();
        summaries.add(description("Maturity date", maturity));
        summaries.add(description("Interest rate", rate.rate.toPlainString() + "%"));
        summaries.add(description("Estimated interest", interest.toPlainString()));
        o.add("summaries", summaries);
        return o;
    }

    /** The customer's credit card [pan]: its balance (what is outstanding), limit and what is left of it. */
    private JsonObject creditCard(Bank.Customer customer, String pan) {
        Bank.Card card = null;
        synchronized (server.bank) {
            for (Bank.Card c : customer.cards) if (c.cardNo.equals(pan) && "CREDIT".equals(c.type)) card = c;
        }
        if (card == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such credit card");
        JsonObject o = new JsonObject();
        o.addProperty("accountNo", card.cardNo);
        o.addProperty("cardNumber", card.cardNo);
        o.addProperty("cardExpiryDate", card.expiry);
        o.addProperty("currentBalance", card.outstanding);
        o.addProperty("accountCcy", "IDR");
        o.addProperty("productName", card.product);
        o.addProperty("productCode", "CC");
        o.addProperty("cardType", card.type);
        JsonArray colors = new JsonArray();
        colors.add("#3A3A3A");
        colors.add("#1C1C1C");
        o.add("cardColor", colors);
        JsonArray primary = new JsonArray();
        primary.add(description("Credit limit", card.limit.toPlainString()));
        primary.add(description("Available credit", card.limit.subtract(card.outstanding).toPlainString()));
        o.add("primaryInformations", primary);
        JsonArray secondary = new JsonArray();
        secondary.add(description("Valid thru", card.expiry));
        o.add("secondaryInformations", secondary);
        return o;
    }

    /** The customer's credit cards and secured loans, each group with what is outstanding on it. */
    private JsonObject loans(Bank.Customer customer) {
        JsonArray cards = new JsonArray();
        JsonArray loans = new JsonArray();
        synchronized (server.bank) {
            for (Bank.Card c : customer.cards) {
                if (!"CREDIT".equals(c.type)) continue;
                JsonObject card = new JsonObject();
                card.addProperty("accountNo", c.cardNo);
                card.addProperty("cardNumber", c.cardNo);
                card.addProperty("productName", c.product);
                card.addProperty("accountCcy", "IDR");
                card.addProperty("outstandingBalance", c.outstanding);
                card.addProperty("creditLimit", c.limit);
                card.addProperty("availableCredit", c.limit.subtract(c.outstanding));
                card.addProperty("cardExpiryDate", c.expiry);
                card.addProperty("customerNumber", customer.cif);
                cards.add(card);
            }
            for (Bank.Loan l : customer.loans) {
                JsonObject loan = new JsonObject();
                loan.addProperty("accountNo", l.accountNo);
                loan.addProperty("productName", l.product);
                loan.addProperty("accountCcy", l.ccy);
                loan.addProperty("outstandingBalance", l.outstanding);
                loan.addProperty("monthlyPayment", l.monthlyPayment);
                loan.addProperty("interestRate", l.rate);
                loan.addProperty("tenor", l.tenor);
                loan.addProperty("progressTenor", l.paid);
                JsonArray details = new JsonArray();
                details.add(description("Loan amount", l.principal.toPlainString()));
                details.add(description("Monthly payment", l.monthlyPayment.toPlainString()));
                details.add(description("Interest rate", l.rate.toPlainString() + "%"));
                details.add(description("Tenor", l.paid + " of " + l.tenor + " months"));
                details.add(description("Collateral", l.collateral));
                loan.add("descriptions", details);
                loans.add(loan);
            }
        }
        JsonArray groups = new JsonArray();
        groups.add(loanGroup("CREDIT_CARD", "Credit cards", "Outstanding", cards));
        groups.add(loanGroup("SECURED_LOAN", "Secured loans", "Outstanding principal", loans));
        JsonObject o = new JsonObject();
        o.add("loans", groups);
        return o;
    }

    /** The bookings on the customer's account or card [number], newest first. */
    private JsonObject history(Bank.Customer customer, String number) {
        JsonArray list = new JsonArray();
        synchronized (server.bank) {
            for (int i = customer.history.size() - 1; i >= 0; i--) {
                Bank.Entry e = customer.history.get(i);
                if (!number.equals(e.accountNo)) continue;
                JsonObject t = new JsonObject();
                t.addProperty("transactionDate", e.date);
                t.addProperty("valueDate", e.date);
                t.addProperty("transDescription", e.description);
                t.addProperty("trxDescription", e.reference);
                t.addProperty("sign", e.amount.signum() < 0 ? "D" : "C");
                t.addProperty("amount", e.amount.abs());
                t.addProperty("balance", e.balance);
                list.add(t);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("page", 1);
        o.addProperty("countPerPage", list.size());
        o.addProperty("totalAllData", list.size());
        o.add("data", list);
        return o;
    }

    private static JsonObject loanGroup(String code, String title, String balanceTitle, JsonArray accounts) {
        JsonObject g = new JsonObject();
        g.addProperty("code", code);
        g.addProperty("title", title);
        g.addProperty("productBalanceTitle", balanceTitle);
        g.add("accounts", accounts);
        return g;
    }

    private static JsonObject description(String title, String value) {
        JsonObject d = new JsonObject();
        d.addProperty("title", title);
        d.addProperty("value", value);
        return d;
    }

    private static JsonObject product(String code) {
        for (JsonElement e : CATALOGUE) {
            if (e.getAsJsonObject().get("productCode").getAsString().equals(code)) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("No product " + code);
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray load() {
        try (InputStreamReader in = new InputStreamReader(
                ByonApplyOps.class.getResourceAsStream("/byon-products.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
