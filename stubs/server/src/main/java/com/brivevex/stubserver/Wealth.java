// Part of the stand-in server (see StubServer): the bank's wealth products as seeded in bank.json
// (mutual funds with their NAVs, government bonds on the primary and secondary markets, insurance
// products with their packages) and a customer's investor profile: SID, risk profile, the units
// of each fund, the bonds and the insurance policies held.
package com.brivevex.stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class Wealth {

    public static final class Fund {
        public String code, name, category, ccy, navDate;
        public BigDecimal nav, minSubscribe, fee;
        public int risk;
        /** Whether it is also sold monthly (RDB), with the bank's life cover for the months left. */
        public boolean rdb;
    }

    public static final class Bond {
        public String series, name, market, maturity;
        public BigDecimal coupon, price, sellPrice, min, max;
        public boolean offering, earlyRedemption;
    }

    public static final class Package {
        public String code, title, desc;
        public BigDecimal rate;
    }

    public static final class InsuranceProduct {
        public String category, name, inheritor;
        public List<Package> packages = new ArrayList<>();
    }

    public static final class InsuranceType {
        public String id, name;
        public List<InsuranceProduct> products = new ArrayList<>();
    }

    public static final class Investor {
        public String sid, riskCode, riskProfile, bondAccount;
        /** When the risk profile was taken (yyyy-MM-dd): seeded profiles count as taken the day the server starts. */
        public String riskDate;
        public boolean bondInvestor;
        public List<Holding> funds = new ArrayList<>();
        public List<BondHolding> bonds = new ArrayList<>();
        public List<Policy> policies = new ArrayList<>();
        /** The funds bought every month. */
        public List<RegularPurchase> regularPurchases = new ArrayList<>();
        /** The repos (RON) on held bonds, until they are bought back. */
        public List<Repo> repos = new ArrayList<>();
    }

    /** A repo (RON): the bond's nominal pledged, the amount lent into the account, and the buy back's amount and day. */
    public static final class Repo {
        public String series, accountNo, start, maturity;
        public BigDecimal nominal, amount, buyBack;
    }

    /** A fund bought every month from an account: the amount, and the months still to buy. */
    public static final class RegularPurchase {
        public String fund, accountNo;
        public BigDecimal amount;
        public int monthsLeft;
        /** The day (yyyy-MM-dd) its months count from. */
        public String start = java.time.LocalDate.now().toString();
        /** Whether the life cover pays the months left (a monthly subscription that answered its questions). */
        public boolean insured;
    }

    public static final class Holding {
        public String fund;
        public BigDecimal units, cost;
    }

    public static final class BondHolding {
        public String series;
        public BigDecimal nominal, cost;
    }

    public static final class Policy {
        public String policyNo, product, category, packageCode, start, end;
        /** The product's name when it is not in the insurance catalogue above (a policy bought in byon). */
        public String name;
        public BigDecimal premium, paid, cashValue, sumInsured;
        /** What the policy insures, as the application gave it (a home's address and value). */
        public java.util.Map<String, Object> insured;
        /** A unit link policy's units of each fund its premiums bought. */
        public List<Holding> funds = new ArrayList<>();
    }

    public List<Fund> funds;
    public List<Bond> bonds;
    public List<InsuranceType> insurance;

    public Fund fund(String code) {
        for (Fund f : funds) if (f.code.equalsIgnoreCase(code)) return f;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown fund " + code);
    }

    public Bond bond(String series) {
        for (Bond b : bonds) if (b.series.equalsIgnoreCase(series)) return b;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown bond " + series);
    }

    public InsuranceType insurance(String id) {
        for (InsuranceType t : insurance) if (t.id.equalsIgnoreCase(id)) return t;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown insurance " + id);
    }

    public InsuranceProduct product(String id, String category) {
        for (InsuranceProduct p : insurance(id).products) if (p.category.equalsIgnoreCase(category)) return p;
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown insurance product " + category);
    }
}
