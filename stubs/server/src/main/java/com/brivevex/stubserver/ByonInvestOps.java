package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static com.brivevex.stubserver.ByonHomeOps.loggedIn;
import static com.brivevex.stubserver.ByonHomeOps.string;

/**
 * byon's investor operations (under /byon/, see ByonApi): the overview pages of the investment
 * products, the investor registration (its documents and the risk profile questionnaire), the
 * government retail bonds (SBN) held and on offer, and an investment's history. Each answer is
 * computed from the request and the customer's investor profile in the seeded bank.
 */
final class ByonInvestOps {

    /** The registration's sections, in their order on the task list. */
    static final String[][] SECTIONS = {
            {"KTP", "ID card (e-KTP)"}, {"NPWP", "Tax card (NPWP)"}, {"PERSONALINFORMATION", "Personal information"},
            {"RISKPROFILE", "Risk profile"}, {"SOF", "Fund account"}
    };
    /** The risk questionnaire: each question's code and text, then its answers, each scoring its position (1 to 3). */
    static final String[][] QUESTIONS = {
            {"Q1", "How long do you plan to invest?", "Less than a year", "One to five years", "More than five years"},
            {"Q2", "Your investment loses 20% in a month. What do you do?", "Sell everything", "Wait and see", "Buy more"},
            {"Q3", "What matters most to you?", "Keeping my money safe", "Steady growth", "The highest return"}
    };
    /** The profiles a score falls in (up to the first number), with their share of money market, fixed income and equity. */
    static final Object[][] PROFILES = {
            {4, "1", "Conservative", 70, 30, 0},
            {6, "2", "Moderate", 30, 50, 20},
            {8, "3", "Growth", 10, 40, 50},
            {9, "4", "Aggressive", 0, 20, 80}
    };
    static final BigDecimal SBN_ORDER_UNIT = new BigDecimal("1000000");
    /** A fund bought monthly: for at least this many months, at most that many, in steps of so many. */
    static final int MONTHLY_MIN_MONTHS = 6, MONTHLY_MAX_MONTHS = 60, MONTHLY_MONTHS_STEP = 6;
    /** The bank's repo (RON) rate, percent a year, and its tenor. */
    static final BigDecimal RON_RATE = new BigDecimal("5.75");
    static final int RON_TENOR_DAYS = 30;
    /** The fewest units a fund sale or switch moves. */
    static final BigDecimal FUND_MIN_UNITS = BigDecimal.TEN;
    static final int PAGE_SIZE = 10;
    static final String[] FUND_RISKS = {"", "Conservative", "Moderate", "Growth", "Aggressive"};
    /** The secondary bonds' risk level (as the funds', 1 to 4): the Java app shows them in its second category too. */
    static final int BOND_RISK = 2;

    private final StubServer server;
    /** The registration sections each customer completed, with the value given. */
    private final Map<String, Map<String, String>> sections = new ConcurrentHashMap<>();

    ByonInvestOps(StubServer server) {
        this.server = server;
    }

    static boolean handles(String op) {
        return op.startsWith("investment/") || op.startsWith("sbn/");
    }

    JsonElement route(String op, JsonObject request, Bank.Customer session) {
        Bank.Customer c = loggedIn(session);
        switch (op) {
            case "investment/overview":
                return overview(c, string(request, "code"));
            case "investment/apply/inquiry":
                return applyInquiry(c);
            case "investment/apply/section":
                return submitSection(c, string(request, "referenceNumber"), string(request, "code"), string(request, "value"));
            case "investment/riskprofile/questions":
                return questions();
            case "investment/riskprofile/result":
                return riskResult(request.has("answers") ? request.getAsJsonObject("answers") : new JsonObject());
            case "investment/riskprofile/submit":
                return submitRiskProfile(c, string(request, "code"));
            case "investment/history":
                return history(c, string(request, "type"), string(request, "code"), request.has("page") ? request.get("page").getAsInt() : 1);
            case "investment/history/categories":
                return historyCategories(string(request, "type"));
            case "investment/funds":
                return funds(c);
            case "investment/funds/apply":
                return fundApply(string(request, "code"));
            case "investment/funds/owned":
                return ownedFunds(c);
            case "investment/bonds":
                return bonds(c);
            case "investment/bonds/owned":
                return ownedBonds(c);
            case "investment/bonds/ron/inquiry":
                return ronInquiry(c, string(request, "productCode"));
            case "investment/funds/units":
                return fundUnits(c, string(request, "productCode"));
            case "investment/menu":
                return investmentMenu(c);
            case "investment/bonds/order/check":
                return checkBondOrder(string(request, "productCode"), ByonHomeOps.decimal(request, "amount"));
            case "sbn/portfolio":
                return sbnPortfolio(c);
            case "sbn/investor/register":
                return registerSbnInvestor(c, string(request, "accountNumber"));
            default:
                throw new IllegalArgumentException("No operation " + op);
        }
    }

    /** An overview page: what the product is and, for the registrations, what the customer still has to give. */
    private JsonObject overview(Bank.Customer c, String code) {
        JsonObject o = new JsonObject();
        switch (code) {
            case "REGISTER":
                o.addProperty("title", "Become an investor");
                o.addProperty("subtitle", "Register once, invest in funds and bonds");
                o.addProperty("description", "<p>Still to give: " + String.join(", ", missingSections(c)) + ".</p>");
                break;
            case "REGISTERGOLD":
                o.addProperty("title", "Gold savings");
                o.addProperty("subtitle", "Save in gold from one gram");
                o.addProperty("description", "<p>Buy and sell gold at the bank's price, kept safe for you.</p>");
                break;
            case "REGISTERINVESTOR":
                o.addProperty("title", "Government retail bonds");
                o.addProperty("subtitle", "Register as a bond investor");
                o.addProperty("description", "<p>Your investor id (SID): " + (c.investor == null || c.investor.sid == null ? "not yet issued" : c.investor.sid) + ".</p>");
                break;
            case "RISKPROFILE":
                o.addProperty("title", "Your risk profile");
                o.addProperty("subtitle", QUESTIONS.length + " questions about how you invest");
                o.addProperty("description", "<p>Current profile: " + (c.investor == null || c.investor.riskProfile == null ? "none" : c.investor.riskProfile) + ".</p>");
                break;
            default:
                throw new IllegalArgumentException("No overview " + code);
        }
        o.addProperty("imageUrl", "");
        return o;
    }

    private String reference(Bank.Customer c) {
        return "NTI" + c.cif;
    }

    private Map<String, String> given(Bank.Customer c) {
        return sections.computeIfAbsent(c.userId, k -> new ConcurrentHashMap<>());
    }

    private boolean done(Bank.Customer c, String section) {
        if (section.equals("RISKPROFILE")) return c.investor != null && c.investor.riskProfile != null;
        return given(c).containsKey(section);
    }

    java.util.List<String> missingSections(Bank.Customer c) {
        java.util.List<String> missing = new java.util.ArrayList<>();
        for (String[] s : SECTIONS) if (!done(c, s[0])) missing.add(s[1]);
        return missing;
    }

    /** The registration: its sections and which are done, the customer's addresses and details, the tax card on file. */
    private JsonObject applyInquiry(Bank.Customer c) {
        JsonObject inquiry = new JsonObject();
        inquiry.addProperty("referenceNumber", reference(c));
        JsonArray documents = new JsonArray();
        for (int i = 0; i < SECTIONS.length; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("code", SECTIONS[i][0]);
            d.addProperty("title", SECTIONS[i][1]);
            d.addProperty("sequence", i + 1);
            d.addProperty("isApproved", done(c, SECTIONS[i][0]));
            documents.add(d);
        }
        inquiry.add("documents", documents);
        JsonArray addresses = new JsonArray();
        addresses.add(address(c.cif + "-KTP", c.address, "", ""));
        Map<String, String> profile = c.profile == null ? Map.of() : c.profile;
        if (profile.containsKey("businessAddress")) {
            addresses.add(address(c.cif + "-WORK", profile.get("businessAddress"), profile.getOrDefault("businessKabupaten", ""), profile.getOrDefault("businessPostalCode", "")));
        }
        inquiry.add("addresses", addresses);
        JsonObject person = new JsonObject();
        person.addProperty("fullname", c.name);
        person.addProperty("email", c.email);
        person.addProperty("mobilePhone", c.phone);
        person.add("lastEducation", option(profile.getOrDefault("education", "")));
        person.add("maritalStatus", option(profile.getOrDefault("maritalStatus", "")));
        inquiry.add("personalInformation", person);
        JsonObject npwp = new JsonObject();
        String npwpNumber = profile.getOrDefault("npwpNumber", "");
        npwp.addProperty("number", npwpNumber);
        npwp.addProperty("isExistsNpwp", !npwpNumber.isEmpty());
        npwp.addProperty("notes", npwpNumber.isEmpty() ? "No tax card on file: take a photo of yours." : "The tax card the bank holds.");
        JsonObject o = new JsonObject();
        o.add("inquiry", inquiry);
        o.add("npwp", npwp);
        return o;
    }

    private static JsonObject address(String reference, String street, String city, String postalCode) {
        JsonObject a = new JsonObject();
        a.addProperty("referenceNumber", reference);
        a.addProperty("street", street == null ? "" : street);
        a.addProperty("city", city);
        a.addProperty("postalCode", postalCode);
        return a;
    }

    private static JsonObject option(String title) {
        JsonObject o = new JsonObject();
        o.addProperty("code", title.toUpperCase());
        o.addProperty("title", title);
        return o;
    }

    /** Records a section of the registration [reference]; the fund account must be one of the customer's rupiah accounts. */
    private JsonObject submitSection(Bank.Customer c, String reference, String code, String value) {
        if (!reference.equals(reference(c))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown registration " + reference);
        boolean known = false;
        for (String[] s : SECTIONS) known |= s[0].equals(code) && !code.equals("RISKPROFILE");
        if (!known) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No section " + code);
        if (value.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Nothing given for " + code);
        if (code.equals("SOF") && !"IDR".equals(server.bank.ownAccount(c, value).ccy)) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The fund account must be a rupiah account");
        }
        given(c).put(code, value);
        return applyInquiry(c);
    }

    private static JsonObject questions() {
        JsonArray list = new JsonArray();
        for (String[] q : QUESTIONS) {
            JsonObject question = new JsonObject();
            question.addProperty("code", q[0]);
            question.addProperty("type", "SINGLE");
            question.addProperty("question", q[1]);
            JsonArray answers = new JsonArray();
            for (int i = 2; i < q.length; i++) {
                JsonObject a = new JsonObject();
                a.addProperty("code", String.valueOf(i - 1));
                a.addProperty("value", q[i]);
                answers.add(a);
            }
            question.add("answers", answers);
            list.add(question);
        }
        JsonObject o = new JsonObject();
        o.add("questions", list);
        return o;
    }

    /** The profile the answers' total score falls in, with its recommended portfolio; every question must be answered. */
    static JsonObject riskResult(JsonObject answers) {
        int score = 0;
        for (String[] q : QUESTIONS) {
            String answer = string(answers, q[0]);
            int points;
            try {
                points = Integer.parseInt(answer);
            } catch (NumberFormatException e) {
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Question " + q[0] + " is not answered");
            }
            if (points < 1 || points > q.length - 2) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No answer " + answer + " to " + q[0]);
            score += points;
        }
        Object[] profile = PROFILES[PROFILES.length - 1];
        for (Object[] p : PROFILES) {
            if (score <= (int) p[0]) {
                profile = p;
                break;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", (String) profile[1]);
        o.addProperty("title", (String) profile[2]);
        o.addProperty("description", "Your answers score " + score + " of " + QUESTIONS.length * 3 + ": a **" + profile[2] + "** investor.");
        JsonObject portfolio = new JsonObject();
        portfolio.addProperty("description", "A portfolio that suits a " + profile[2] + " investor");
        JsonArray parts = new JsonArray();
        String[][] kinds = {{"MM", "Money market", "#2E7D32"}, {"FI", "Fixed income", "#1565C0"}, {"EQ", "Equity", "#C62828"}};
        for (int i = 0; i < kinds.length; i++) {
            JsonObject part = new JsonObject();
            part.addProperty("code", kinds[i][0]);
            part.addProperty("title", kinds[i][1]);
            part.addProperty("value", (int) profile[3 + i]);
            part.addProperty("colorInHex", kinds[i][2]);
            parts.add(part);
        }
        portfolio.add("compositions", parts);
        o.add("portfolio", portfolio);
        o.addProperty("footnote", "Your profile is valid for a year.");
        return o;
    }

    /** Keeps the profile [code] as the customer's, taken today. */
    private JsonObject submitRiskProfile(Bank.Customer c, String code) {
        Object[] profile = null;
        for (Object[] p : PROFILES) if (p[1].equals(code)) profile = p;
        if (profile == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No risk profile " + code);
        synchronized (server.bank) {
            if (c.investor == null) c.investor = new Wealth.Investor();
            c.investor.riskCode = code;
            c.investor.riskProfile = (String) profile[2];
            c.investor.riskDate = java.time.LocalDate.now().toString();
        }
        return new JsonObject();
    }

    /** The customer's holdings of the kind [type] (all of that kind when [code] is empty), each as the subscription that bought it. */
    private JsonObject history(Bank.Customer c, String type, String code, int page) {
        JsonArray list = new JsonArray();
        Wealth wealth = server.bank.wealth;
        if (type.equals("GOLD")) {
            synchronized (server.bank) {
                java.util.List<Bank.Entry> gold = new java.util.ArrayList<>();
                for (Bank.Entry e : c.history) {
                    boolean buy = e.amount.signum() < 0;
                    if (e.description == null || !e.description.toUpperCase().contains("GOLD")) continue;
                    if ((code.equals("BUY") && !buy) || (code.equals("SELL") && buy)) continue;
                    gold.add(0, e);
                }
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(gold.size(), page * PAGE_SIZE); i++) {
                    Bank.Entry e = gold.get(i);
                    JsonObject o = line(e.date, e.description, "IDR", e.amount.abs());
                    o.addProperty("id", e.reference == null ? c.userId + "-" + i : e.reference);
                    list.add(o);
                }
            }
        } else if (c.investor != null && page == 1) {
            synchronized (server.bank) {
                if (type.equals("MUTUAL_FUND")) {
                    for (Wealth.Holding h : c.investor.funds) {
                        if (!code.isEmpty() && !h.fund.equalsIgnoreCase(code)) continue;
                        Wealth.Fund f = wealth.fund(h.fund);
                        list.add(line(f.navDate, "Subscription " + f.name + " " + h.units.toPlainString() + " units", f.ccy, h.cost));
                    }
                } else if (type.equals("SBN_RETAIL") || type.equals("BONDS")) {
                    String market = type.equals("BONDS") ? "SECONDARY" : "PRIMARY";
                    for (Wealth.BondHolding h : c.investor.bonds) {
                        Wealth.Bond b = wealth.bond(h.series);
                        if (!market.equals(b.market) || (!code.isEmpty() && !b.series.equalsIgnoreCase(code))) continue;
                        list.add(line("", "Purchase " + b.series + " nominal " + h.nominal.toPlainString(), "IDR", h.cost));
                    }
                } else {
                    throw new IllegalArgumentException("No history of " + type);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("transactions", list);
        return o;
    }

    private static JsonObject line(String date, String description, String ccy, BigDecimal amount) {
        JsonObject o = new JsonObject();
        o.addProperty("date", date == null ? "" : date);
        o.addProperty("description", description);
        o.addProperty("currency", ccy);
        o.addProperty("amount", amount);
        return o;
    }

    /** The SBN investor, the primary-market series held (at nominal and price), those on offer with what is left of the quota. */
    private JsonObject sbnPortfolio(Bank.Customer c) {
        JsonObject o = new JsonObject();
        JsonArray owned = new JsonArray();
        JsonArray offers = new JsonArray();
        synchronized (server.bank) {
            Wealth.Investor inv = c.investor;
            JsonObject investor = new JsonObject();
            investor.addProperty("fullname", c.name);
            investor.addProperty("email", c.email);
            investor.addProperty("sid", inv == null || inv.sid == null ? "" : inv.sid);
            investor.add("riskProfile", option(inv == null || inv.riskProfile == null ? "" : inv.riskProfile));
            JsonObject account = new JsonObject();
            account.addProperty("accountNo", inv == null || inv.bondAccount == null ? "" : inv.bondAccount);
            investor.add("sourceOfFund", account);
            o.add("investor", investor);
            o.addProperty("isInvestorRegistered", inv != null && inv.bondInvestor);
            for (Wealth.Bond b : server.bank.wealth.bonds) {
                if (!"PRIMARY".equals(b.market)) continue;
                BigDecimal held = BigDecimal.ZERO;
                if (inv != null) for (Wealth.BondHolding h : inv.bonds) if (h.series.equalsIgnoreCase(b.series)) held = held.add(h.nominal);
                if (held.signum() > 0) {
                    JsonObject s = new JsonObject();
                    s.addProperty("securityId", b.series);
                    s.addProperty("securityNumber", b.series);
                    s.addProperty("accountNumber", inv.bondAccount);
                    s.addProperty("currencyCode", "IDR");
                    s.addProperty("marketPrice", held.multiply(b.price).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP));
                    s.addProperty("maturityDateInIso", b.maturity);
                    s.addProperty("isEligibleToEarlyRedeem", b.earlyRedemption);
                    owned.add(s);
                }
                if (b.offering) {
                    JsonObject p = new JsonObject();
                    p.addProperty("securityNumber", b.series);
                    p.addProperty("couponRate", b.coupon);
                    p.addProperty("minOrder", b.min);
                    p.addProperty("maxOrder", b.max);
                    p.addProperty("multiplierOrder", SBN_ORDER_UNIT);
                    p.addProperty("remainingInvestorQuota", b.max.subtract(held).max(BigDecimal.ZERO));
                    p.addProperty("currencyCode", "IDR");
                    p.addProperty("lastOrderDateInIso", b.maturity);
                    offers.add(p);
                }
            }
        }
        o.add("owned", owned);
        o.add("offers", offers);
        return o;
    }

    /** Makes the customer an SBN investor, paying from and into their rupiah account [accountNo]. */
    private JsonObject registerSbnInvestor(Bank.Customer c, String accountNo) {
        Bank.Account a = server.bank.ownAccount(c, accountNo);
        if (!"IDR".equals(a.ccy)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The fund account must be a rupiah account");
        synchronized (server.bank) {
            if (c.investor == null) c.investor = new Wealth.Investor();
            if (c.investor.sid == null) c.investor.sid = "IDD" + c.cif;
            c.investor.bondInvestor = true;
            c.investor.bondAccount = accountNo;
        }
        return sbnPortfolio(c);
    }

    private static JsonObject historyCategories(String type) {
        if (!type.equals("GOLD")) throw new IllegalArgumentException("No categories of " + type);
        JsonArray list = new JsonArray();
        for (String[] category : new String[][]{{"", "All"}, {"BUY", "Buy"}, {"SELL", "Sell"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("id", category[0]);
            o.addProperty("title", category[1]);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("categories", list);
        return o;
    }

    /** Whether a product of [risk] suits the customer: no riskier than the customer's risk profile. */
    private static boolean suits(Bank.Customer c, int risk) {
        return c.investor != null && c.investor.riskCode != null && risk <= Integer.parseInt(c.investor.riskCode);
    }

    /** Whether the customer may buy investments: an investor with a risk profile. */
    private static boolean approved(Bank.Customer c) {
        return c.investor != null && c.investor.sid != null && c.investor.riskProfile != null;
    }

    /** The bank's funds with today's NAV, minimum purchase, fee and risk. */
    private JsonObject funds(Bank.Customer c) {
        JsonArray list = new JsonArray();
        for (Wealth.Fund f : server.bank.wealth.funds) {
            JsonObject asset = new JsonObject();
            asset.addProperty("productName", f.name);
            asset.addProperty("productCode", f.code);
            asset.addProperty("productCategory", f.category);
            asset.addProperty("productCurrency", f.ccy);
            JsonObject o = new JsonObject();
            o.add("wealthAsset", asset);
            o.addProperty("navAmount", f.nav);
            o.addProperty("minLumpsump", f.minSubscribe);
            o.addProperty("subsFee", f.fee);
            o.addProperty("productRiskProfile", FUND_RISKS[Math.min(f.risk, FUND_RISKS.length - 1)]);
            o.addProperty("suitabilityBit", suits(c, f.risk));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("funds", list);
        o.addProperty("isInvestmentApproved", approved(c));
        return o;
    }

    /** What buying the fund [code] offers besides a single purchase: buying it monthly, within the bank's rules. */
    private JsonObject fundApply(String code) {
        server.bank.wealth.fund(code);
        JsonObject monthly = new JsonObject();
        monthly.addProperty("code", "MONTHLY");
        monthly.addProperty("title", "Monthly");
        monthly.addProperty("minimumTenorInMonth", MONTHLY_MIN_MONTHS);
        monthly.addProperty("multiplierTenorInMonth", MONTHLY_MONTHS_STEP);
        monthly.addProperty("maximumTenorInMonth", MONTHLY_MAX_MONTHS);
        JsonArray frequencies = new JsonArray();
        frequencies.add(monthly);
        JsonObject o = new JsonObject();
        o.add("productFrequencies", frequencies);
        return o;
    }

    /** The funds the customer holds, each worth its units at today's NAV. */
    private JsonObject ownedFunds(Bank.Customer c) {
        JsonArray assets = new JsonArray();
        synchronized (server.bank) {
            if (c.investor != null) {
                for (Wealth.Holding h : c.investor.funds) {
                    Wealth.Fund f = server.bank.wealth.fund(h.fund);
                    assets.add(asset(f.name, f.code, f.ccy, h.units.multiply(f.nav).setScale(2, RoundingMode.HALF_UP)));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "MUTUALFUND");
        o.addProperty("title", "Mutual funds");
        o.add("assets", assets);
        return o;
    }

    private static JsonObject asset(String name, String code, String ccy, BigDecimal balance) {
        JsonObject a = new JsonObject();
        a.addProperty("productName", name);
        a.addProperty("productCode", code);
        a.addProperty("productCurrency", ccy);
        a.addProperty("balance", balance);
        return a;
    }

    /** The bonds traded on the secondary market: price, coupon, maturity; selling needs the bond held. */
    private JsonObject bonds(Bank.Customer c) {
        JsonArray list = new JsonArray();
        synchronized (server.bank) {
            for (Wealth.Bond b : server.bank.wealth.bonds) {
                if (!"SECONDARY".equals(b.market)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("productCode", b.series);
                o.addProperty("securityNumber", b.series);
                o.addProperty("productName", b.name);
                o.addProperty("productCategory", b.series.startsWith("FR") ? "Fixed rate" : "Government");
                o.addProperty("productCurrency", "IDR");
                o.addProperty("couponRate", b.coupon);
                o.addProperty("navAmount", b.price);
                o.addProperty("faceValue", b.min);
                o.addProperty("maturityDateInIso", b.maturity);
                o.addProperty("isAllowPurchase", true);
                o.addProperty("isAllowSell", bondNominal(c, b.series).signum() > 0);
                o.addProperty("productRiskProfile", FUND_RISKS[BOND_RISK]);
                o.addProperty("isSuitabilityBit", suits(c, BOND_RISK));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("bonds", list);
        o.addProperty("isInvestmentApproved", approved(c));
        return o;
    }

    /** The nominal of the bond [series] the customer holds and has not pledged in a repo. */
    static BigDecimal freeNominal(Bank.Customer c, String series) {
        BigDecimal free = bondNominal(c, series);
        if (c.investor != null) for (Wealth.Repo r : c.investor.repos) if (r.series.equalsIgnoreCase(series)) free = free.subtract(r.nominal);
        return free;
    }

    /** What the bank lends on [held] nominal of [b]: nine tenths of its market value, in whole multiples of its minimum. */
    static BigDecimal ronAmount(Wealth.Bond b, BigDecimal held) {
        if (held.signum() <= 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You hold no " + b.series + " free of a repo");
        BigDecimal value = held.multiply(b.price).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        BigDecimal amount = value.multiply(new BigDecimal("0.9")).divide(b.min, 0, RoundingMode.DOWN).multiply(b.min);
        if (amount.compareTo(b.min) < 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Your " + b.series + " is worth too little for a repo");
        return amount;
    }

    /** The repo's interest on [amount] for [RON_TENOR_DAYS] days at [RON_RATE] a year. */
    static BigDecimal ronInterest(BigDecimal amount) {
        return amount.multiply(RON_RATE).multiply(new BigDecimal(RON_TENOR_DAYS)).divide(new BigDecimal(36500), 2, RoundingMode.HALF_UP);
    }

    private static BigDecimal bondNominal(Bank.Customer c, String series) {
        BigDecimal held = BigDecimal.ZERO;
        if (c.investor != null) for (Wealth.BondHolding h : c.investor.bonds) if (h.series.equalsIgnoreCase(series)) held = held.add(h.nominal);
        return held;
    }

    /** The secondary-market bonds the customer holds, each at its nominal times today's price. */
    private JsonObject ownedBonds(Bank.Customer c) {
        JsonArray assets = new JsonArray();
        synchronized (server.bank) {
            for (Wealth.Bond b : server.bank.wealth.bonds) {
                BigDecimal held = bondNominal(c, b.series);
                if (!"SECONDARY".equals(b.market) || held.signum() == 0) continue;
                assets.add(asset(b.name, b.series, "IDR", held.multiply(b.price).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP)));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "BONDS");
        o.addProperty("title", "Bonds");
        o.add("assets", assets);
        return o;
    }

    /** A secondary-market order of [amount] (nominal) of the bond [series]: within the bond's smallest and largest order, in its steps. */
    private JsonObject checkBondOrder(String series, BigDecimal amount) {
        for (Wealth.Bond b : server.bank.wealth.bonds) {
            if (!"SECONDARY".equals(b.market) || !b.series.equalsIgnoreCase(series)) continue;
            if (amount.compareTo(b.min) < 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "The smallest order of " + b.series + " is IDR " + String.format("%,d", b.min.longValue()).replace(',', '.'));
            if (amount.compareTo(b.max) > 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "The largest order of " + b.series + " is IDR " + String.format("%,d", b.max.longValue()).replace(',', '.'));
            if (amount.remainder(b.min).signum() != 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, b.series + " is ordered in steps of IDR " + String.format("%,d", b.min.longValue()).replace(',', '.'));
            JsonObject o = new JsonObject();
            o.addProperty("productCode", b.series);
            o.addProperty("amount", amount);
            return o;
        }
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No bond " + series + " is traded");
    }

    /** The investment products: each opens its own screen; an investor without a risk profile registers first. */
    private JsonArray investmentMenu(Bank.Customer c) {
        JsonArray list = new JsonArray();
        boolean profiled = c.investor != null && c.investor.riskProfile != null;
        String[][] products = {{"GOLD", "Gold savings"}, {"MUTUALFUND", "Mutual funds"}, {"MUTUALFUND_OWNED", "My mutual funds"}, {"SBN", "Government retail bonds (SBN)"},
                {"BONDS", "Bonds"}, {"BONDS_OWNED", "My bonds"}, {"PTOS", "Shares (PTOS)"}};
        list.add(ByonHomeOps.menu("REGISTER", profiled ? "Investor profile" : "Become an investor", "REGISTER", "INVESTMENTMENU"));
        for (String[] p : products) list.add(ByonHomeOps.menu(p[0], p[1], p[0], "INVESTMENTMENU"));
        return list;
    }

    /**
     * A repo on a held bond (RON): the bank lends up to nine tenths of the bond's market value, in
     * whole millions, for [RON_TENOR_DAYS] days at [RON_RATE] a year, and buys it back at the end.
     */
    private JsonObject ronInquiry(Bank.Customer c, String series) {
        synchronized (server.bank) {
            for (Wealth.Bond b : server.bank.wealth.bonds) {
                if (!"SECONDARY".equals(b.market) || !b.series.equalsIgnoreCase(series)) continue;
                BigDecimal held = freeNominal(c, b.series);
                BigDecimal amount = ronAmount(b, held);
                BigDecimal interest = ronInterest(amount);
                java.time.LocalDate today = java.time.LocalDate.now();
                JsonObject repo = new JsonObject();
                repo.addProperty("securityNo", b.series);
                repo.addProperty("productCode", b.series);
                repo.addProperty("productName", b.name);
                repo.addProperty("currency", "IDR");
                repo.addProperty("amount", amount);
                repo.addProperty("repoInterest", RON_RATE);
                repo.addProperty("repoInterestInAmount", interest);
                repo.addProperty("buyBackAmount", amount.add(interest));
                repo.addProperty("price", b.price);
                repo.addProperty("haircut", 10);
                repo.addProperty("minimumAmount", b.min);
                repo.addProperty("maximumAmount", amount);
                repo.addProperty("multipleAmount", b.min);
                repo.addProperty("availableAmount", held);
                repo.addProperty("startDate", today.toString());
                repo.addProperty("maturityDate", today.plusDays(RON_TENOR_DAYS).toString());
                JsonArray notes = new JsonArray();
                JsonObject note = new JsonObject();
                note.addProperty("title", "Buy back on " + today.plusDays(RON_TENOR_DAYS));
                note.addProperty("value", "IDR " + String.format("%,.2f", amount.add(interest)));
                notes.add(note);
                JsonObject o = new JsonObject();
                o.add("repo", repo);
                o.add("summaryNotes", notes);
                o.addProperty("tncCode", "RON");
                o.addProperty("onlineSessionId", "RON-" + Wire.digits(10));
                return o;
            }
        }
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No bond " + series + " is traded");
    }

    /**
     * A held fund's units for selling or switching: the units held, the fewest units a
     * transaction moves ([FUND_MIN_UNITS]), the fee, and the bank's funds it may switch into.
     */
    private JsonObject fundUnits(Bank.Customer c, String code) {
        synchronized (server.bank) {
            Wealth.Fund fund = server.bank.wealth.fund(code);
            BigDecimal units = BigDecimal.ZERO;
            if (c.investor != null) for (Wealth.Holding h : c.investor.funds) if (h.fund.equals(code)) units = units.add(h.units);
            if (fund == null || units.signum() == 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You hold no units of " + code);
            JsonArray products = new JsonArray();
            for (Wealth.Fund f : server.bank.wealth.funds) products.add(asset(f.name, f.code, f.ccy, f.nav));
            JsonObject o = new JsonObject();
            o.addProperty("clientCode", c.cif);
            o.addProperty("totalUnit", units.toPlainString());
            o.addProperty("minUnit", FUND_MIN_UNITS.toPlainString());
            o.addProperty("unitRemaining", units.toPlainString());
            o.addProperty("fee", fund.fee == null ? "0" : fund.fee.toPlainString());
            o.add("listProduct", products);
            return o;
        }
    }
}
