package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Map;

import static com.brivevex.stubserver.ByonApplyOps.amount;
import static com.brivevex.stubserver.ByonHomeOps.decimal;
import static com.brivevex.stubserver.ByonHomeOps.string;

/**
 * byon's payments and product purchases (under /byon/, see ByonApi), each paid from the purchase
 * summary with the PIN's one-time code: bills inquired and paid together (payment/multiple), a
 * scanned QRIS code read (qris/inquiry) and paid to its merchant, with Poin Seru or without
 * (qris/poinseru/inquiry, qris/payment), and
 * under purchase/ a time deposit or a Tanda360 Hold placed, gold bought or sold, a mutual
 * fund bought (at once or monthly), sold or switched, an SBN order, a traded bond bought or sold, a repo (RON) on a held one.
 * Each debits (or credits) the customer's account named, changes what the customer holds in the
 * seeded bank, and answers the receipt.
 */
final class ByonPaymentOps {

    private final StubServer server;
    /** The bills an inquiry priced, by its transaction id: the biller's code and the customer number. */
    private final Map<String, String[]> bills = new java.util.concurrent.ConcurrentHashMap<>();
    /** The grams of gold each customer holds (kept by the home operations, which show them). */
    private final Map<String, BigDecimal> goldGrams;

    ByonPaymentOps(StubServer server, Map<String, BigDecimal> goldGrams) {
        this.server = server;
        this.goldGrams = goldGrams;
    }

    static boolean handles(String op) {
        return op.startsWith("purchase/") || op.equals("payment/inquiry") || op.equals("payment/multiple") || op.equals("payment/omnichannel")
                || op.equals("qris/inquiry") || op.equals("qris/poinseru/inquiry") || op.equals("qris/payment");
    }

    JsonElement route(String op, JsonObject request, Bank.Customer c) {
        if (op.equals("payment/inquiry")) return billInquiry(string(request, "menuCode"), string(request, "customerNumber"));
        if (op.equals("payment/multiple")) return payBills(c, request.getAsJsonObject("payment"), string(request, "otp"));
        if (op.equals("payment/omnichannel")) return merchantOrder(string(request, "transactionId"));
        if (op.equals("qris/inquiry")) return qrisInquiry(string(request, "qrCode"));
        if (op.equals("qris/poinseru/inquiry")) return poinSeruInquiry(c, request);
        if (op.equals("qris/payment")) return payQris(c, request);
        if (!string(request, "otp").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Enter your PIN");
        String accountNo = string(request, "accountNo");
        BigDecimal amount = decimal(request, "amount");
        synchronized (server.bank) {
            switch (op) {
                case "purchase/timedeposit":
                    return timeDeposit(c, accountNo, amount, string(request, "tenor"));
                case "purchase/tanda360hold":
                    return hold(c, accountNo, amount, string(request, "tenor"), decimal(request, "rate"), string(request, "productName"));
                case "purchase/gold/buy":
                    return gold(c, accountNo, amount, true);
                case "purchase/gold/sell":
                    return gold(c, accountNo, amount, false);
                case "purchase/mutualfund/buy":
                    return buyFund(c, accountNo, string(request, "productCode"), amount, false);
                case "purchase/mutualfund/recurring":
                    return buyMonthly(c, accountNo, string(request, "productCode"), amount, string(request, "tenor"));
                case "purchase/mutualfund/sell":
                    return sellFund(c, accountNo, string(request, "productCode"), decimal(request, "units"));
                case "purchase/mutualfund/switch":
                    return switchFund(c, string(request, "productCode"), string(request, "target"), decimal(request, "units"));
                case "purchase/sbn":
                    return orderSbn(c, accountNo, string(request, "productCode"), amount);
                case "purchase/bonds/buy":
                    return buyBond(c, accountNo, string(request, "productCode"), amount);
                case "purchase/bonds/sell":
                    return sellBond(c, accountNo, string(request, "productCode"), amount);
                case "purchase/bonds/ron":
                    return repo(c, accountNo, string(request, "productCode"), amount);
                default:
                    throw new IllegalArgumentException("No operation " + op);
            }
        }
    }

    /**
     * The bill of [customerNo] at the biller [code] (a postpaid bill's amount, or the amounts a
     * purchase may take), kept as a pending payment under the inquiry's transaction id.
     */
    private JsonObject billInquiry(String code, String customerNo) {
        Bank.Biller b = server.bank.biller(code);
        JsonObject invoice = new JsonObject();
        JsonArray lines = new JsonArray();
        lines.add(description("Customer number", customerNo));
        if (b.bills != null) invoice.addProperty("totalAmount", server.bank.billAmount(code, customerNo, ""));
        JsonArray amounts = new JsonArray();
        if (b.denominations != null) {
            for (BigDecimal d : b.denominations) {
                JsonObject option = new JsonObject();
                option.addProperty("code", d.toPlainString());
                option.addProperty("value", d);
                option.addProperty("displayText", "IDR " + d.toPlainString());
                amounts.add(option);
            }
        } else if (b.bills == null) {
            lines.add(description("Amount", "IDR " + b.min.toPlainString() + " - IDR " + b.max.toPlainString()));
        }
        invoice.add("descriptions", lines);
        String id = server.bank.reference();
        bills.put(id, new String[]{b.code, customerNo});
        JsonObject biller = new JsonObject();
        biller.addProperty("accountName", b.name);
        biller.addProperty("accountNo", customerNo);
        biller.addProperty("productName", b.name);
        JsonObject o = new JsonObject();
        o.add("biller", biller);
        o.add("invoice", invoice);
        o.add("selectionAmounts", amounts);
        o.addProperty("transactionId", id);
        if (b.page != null) o.addProperty("url", server.url() + b.page + "?biller=" + b.code + "&transactionId=" + id);
        return o;
    }

    /** The order the customer made on a merchant's page for the inquiry [id], as the bank knows it: the payment to summarise. */
    private JsonObject merchantOrder(String id) {
        String[] bill = bills.get(id);
        BigDecimal ordered = bill == null ? null : server.bank.biller(bill[0]).orders.get(id);
        if (ordered == null) throw new Bank.Refused(Bank.Refusal.NO_BILL, "The merchant has no order " + id);
        Bank.Biller b = server.bank.biller(bill[0]);
        JsonArray lines = new JsonArray();
        lines.add(description("Customer number", bill[1]));
        lines.add(description("Order", id));
        JsonObject invoice = new JsonObject();
        invoice.addProperty("totalAmount", ordered);
        invoice.add("descriptions", lines);
        JsonObject biller = new JsonObject();
        biller.addProperty("accountName", b.name);
        biller.addProperty("accountNo", bill[1]);
        biller.addProperty("productName", b.name);
        JsonObject o = new JsonObject();
        o.add("biller", biller);
        o.add("invoice", invoice);
        o.addProperty("transactionId", id);
        return o;
    }

    /** Pays each bill of [payment] (an inquiry's, at its amount or the amount chosen) from its account; one receipt line each. */
    private JsonObject payBills(Bank.Customer c, JsonObject payment, String otp) {
        if (!otp.matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Enter your PIN");
        String from = string(payment.getAsJsonObject("sourceAccount"), "accountNo");
        JsonArray list = new JsonArray();
        for (JsonElement e : payment.getAsJsonArray("paymentDataList")) {
            JsonObject data = e.getAsJsonObject();
            JsonObject inquiry = data.getAsJsonObject("paymentInquiry");
            String[] bill = bills.get(string(inquiry, "transactionId"));
            if (bill == null) throw new Bank.Refused(Bank.Refusal.NO_BILL, "Check the bill again");
            JsonObject chosen = data.has("selectedAmount") && data.get("selectedAmount").isJsonObject() ? data.getAsJsonObject("selectedAmount") : null;
            BigDecimal amount = chosen != null && chosen.has("value") ? decimal(chosen, "value") : decimal(inquiry.getAsJsonObject("invoice"), "totalAmount");
            boolean ordered = server.bank.biller(bill[0]).page != null;
            if (ordered) amount = server.bank.biller(bill[0]).orders.remove(string(inquiry, "transactionId"));
            if (amount == null) throw new Bank.Refused(Bank.Refusal.NO_BILL, "Order on the merchant's page first");
            // An order's things are each one of the merchant's offers (its page checks them); together they are paid.
            BigDecimal due = ordered ? amount : server.bank.billAmount(bill[0], bill[1], amount.toPlainString());
            server.bank.pay(c, from, bill[0], bill[1], due);
            bills.remove(string(inquiry, "transactionId"));
            Bank.Account biller = new Bank.Account();
            biller.accountNo = bill[1];
            biller.productName = server.bank.biller(bill[0]).name;
            list.addAll(receipt(from, biller, biller.productName, due, description("Customer number", bill[1])).getAsJsonArray("listTransaction"));
        }
        JsonObject source = new JsonObject();
        source.addProperty("accountNo", from);
        JsonObject o = new JsonObject();
        o.add("sourceOfFund", source);
        o.add("listTransaction", list);
        return o;
    }

    /**
     * The bank's merchant a QRIS code pays: its merchant id in one of the code's merchant account
     * tags (26 to 51). A code that is no QRIS, or names no merchant of the bank, is refused.
     */
    private Bank.Merchant merchant(Map<String, String> tags) {
        if (tags != null) {
            for (Map.Entry<String, String> tag : tags.entrySet()) {
                if (tag.getKey().compareTo("26") < 0 || tag.getKey().compareTo("51") > 0) continue;
                Map<String, String> account = QrPayments.parse(tag.getValue());
                if (account != null) for (String id : account.values()) if (server.bank.merchant(id) != null) return server.bank.merchant(id);
            }
        }
        throw new Bank.Refused(Bank.Refusal.UNKNOWN_BILLER, "This QRIS code is not of a merchant registered with the bank");
    }

    /** What a scanned QRIS code pays: the bank's merchant, and the amount a dynamic code fixes (zero: the payer types it). */
    private JsonObject qrisInquiry(String code) {
        Map<String, String> tags = QrPayments.tags(code);
        Bank.Merchant m = merchant(tags);
        JsonObject merchant = new JsonObject();
        merchant.addProperty("name", m.name);
        merchant.addProperty("address", m.city);
        merchant.addProperty("accountNumber", m.account.accountNo);
        JsonObject o = new JsonObject();
        o.addProperty("transactionType", "PAYMENT");
        o.addProperty("qrType", "QRIS");
        o.addProperty("qrcode", code);
        o.add("merchant", merchant);
        o.add("billAmount", amount(tags.containsKey("54") ? Bank.amount(tags.get("54")) : BigDecimal.ZERO));
        o.add("adminFee", amount(BigDecimal.ZERO));
        o.addProperty("isTipOptional", false);
        return o;
    }

    /**
     * The customer's Poin Seru on a QRIS payment of the bill (with its fee and tip): the points it
     * may use (those held, no more than the payment is worth) and their worth at the bank's rate.
     */
    private JsonObject poinSeruInquiry(Bank.Customer c, JsonObject request) {
        BigDecimal total = BigDecimal.ZERO;
        for (String part : new String[]{"billAmount", "adminFee", "tipAmount"}) {
            if (request.has(part) && request.get(part).isJsonObject()) total = total.add(decimal(request.getAsJsonObject(part), "value"));
        }
        BigDecimal rate = server.bank.poinSeruRate;
        long usable;
        synchronized (server.bank) {
            usable = c.poinSeru ? Math.min(c.points, total.divide(rate, 0, RoundingMode.DOWN).longValue()) : 0;
        }
        JsonObject balance = new JsonObject();
        balance.addProperty("available", usable);
        balance.add("amount", amount(rate.multiply(BigDecimal.valueOf(usable))));
        balance.add("rate", amount(rate));
        JsonObject perPoint = new JsonObject();
        perPoint.add("rate", amount(rate));
        JsonObject o = new JsonObject();
        o.add("balance", balance);
        o.add("poinSeruRate", perPoint);
        return o;
    }

    /**
     * A QRIS payment from the customer's account, once the PIN gave its code: the merchant is
     * credited the code's amount (a dynamic code's own, else the one typed); the account is debited
     * that less the worth of the Poin Seru points used, which are spent.
     */
    private JsonObject payQris(Bank.Customer c, JsonObject request) {
        if (!string(request, "responseCodeOTP").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Enter your PIN");
        String code = string(request, "qrcode");
        Map<String, String> tags = QrPayments.tags(code);
        Bank.Merchant m = merchant(tags);
        BigDecimal amount = tags.containsKey("54") ? Bank.amount(tags.get("54"))
                : request.has("billAmount") && request.get("billAmount").isJsonObject() ? decimal(request.getAsJsonObject("billAmount"), "value") : BigDecimal.ZERO;
        if (amount.signum() <= 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Enter the amount");
        JsonObject used = request.has("poinSeruRate") && request.get("poinSeruRate").isJsonObject() ? request.getAsJsonObject("poinSeruRate") : new JsonObject();
        long points = decimal(used, "available").longValue();
        BigDecimal worth = server.bank.poinSeruRate.multiply(BigDecimal.valueOf(points));
        String from = string(request.getAsJsonObject("sourceAccount"), "accountNo");
        synchronized (server.bank) {
            if (points < 0 || points > 0 && (!c.poinSeru || points > c.points)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "You don't have enough points");
            if (worth.compareTo(amount) > 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Use no more points than the payment is worth");
            server.bank.debit(c, from, amount.subtract(worth), "QRIS " + m.name);
            m.account.balance = m.account.balance.add(amount);
            c.points -= points;
        }
        Bank.Account to = new Bank.Account();
        to.accountNo = m.account.accountNo;
        to.productName = m.name;
        return receipt(from, to, "QRIS " + m.name, amount, description("Merchant", m.name + ", " + m.city),
                description("Poin Seru used", points + " (IDR " + worth.toPlainString() + ")"),
                description("Debited", "IDR " + amount.subtract(worth).toPlainString()));
    }

    /** A time deposit of the tenor's rate, funded from the account, held to its maturity. */
    private JsonObject timeDeposit(Bank.Customer c, String from, BigDecimal amount, String tenor) {
        Bank.DepositRate rate = null;
        for (Bank.DepositRate r : server.bank.depositRates) if (r.tenor.equals(tenor)) rate = r;
        if (rate == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a tenor");
        if (amount.compareTo(BigDecimal.valueOf(1_000_000L)) < 0 || amount.compareTo(BigDecimal.valueOf(2_000_000_000L)) > 0) {
            throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "The amount is outside the deposit's limits");
        }
        String maturity = LocalDate.now().plusMonths(Integer.parseInt(tenor)).toString();
        Bank.Account deposit = placeTerm(c, from, amount, "TD" + tenor, "Time Deposit " + tenor + " months", rate.rate, maturity);
        return receipt(from, deposit, "Time Deposit", amount,
                description("Tenor", tenor + " months"), description("Interest rate", rate.rate.toPlainString() + "%"),
                description("Maturity date", maturity));
    }

    /** A Tanda360 Hold: the amount held in its own account for the term, at the program's rate. */
    private JsonObject hold(Bank.Customer c, String from, BigDecimal amount, String tenor, BigDecimal rate, String name) {
        if (amount.signum() <= 0 || !tenor.matches("\\d+")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the hold's amount and term");
        String maturity = LocalDate.now().plusMonths(Integer.parseInt(tenor)).toString();
        String title = name.isEmpty() ? "Tanda360 Hold" : name;
        Bank.Account held = placeTerm(c, from, amount, "TANDA360HOLD", title, rate, maturity);
        return receipt(from, held, title, amount, description("Term", tenor + " months"), description("Maturity date", maturity));
    }

    /** Moves [amount] out of the account [from] into a new term account of the customer. */
    private Bank.Account placeTerm(Bank.Customer c, String from, BigDecimal amount, String code, String name, BigDecimal rate, String maturity) {
        Bank.Account source = server.bank.ownAccount(c, from);
        server.bank.debit(c, from, amount, name.toUpperCase());
        Bank.Account term = new Bank.Account();
        // a number no account of the bank holds
        int n = c.accounts.size();
        do term.accountNo = "3001" + String.format("%06d", 100000 + n++ * 7919 % 900000);
        while (server.bank.anyAccount(term.accountNo) != null);
        term.type = "T";
        term.ccy = source.ccy;
        term.productCode = code;
        term.productName = name;
        term.balance = amount;
        term.rate = rate;
        term.maturityDate = maturity;
        c.accounts.add(term);
        return term;
    }

    /** Gold bought at the bank's selling price (debited), or sold back at its buy-back price (credited). */
    private JsonObject gold(Bank.Customer c, String accountNo, BigDecimal amount, boolean buy) {
        if (amount.signum() <= 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Enter the amount");
        BigDecimal price = buy ? ByonHomeOps.GOLD_SELL : ByonHomeOps.GOLD_BUYBACK;
        BigDecimal grams = amount.divide(price, 4, RoundingMode.DOWN);
        BigDecimal held = goldGrams.getOrDefault(c.userId, BigDecimal.ZERO);
        if (!buy && held.compareTo(grams) < 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "You hold " + held.toPlainString() + " g of gold");
        if (buy) server.bank.debit(c, accountNo, amount, "GOLD PURCHASE " + grams.toPlainString() + " G");
        else server.bank.deposit(c, accountNo, amount, "GOLD SALE " + grams.toPlainString() + " G");
        goldGrams.put(c.userId, buy ? held.add(grams) : held.subtract(grams));
        return receipt(accountNo, gold(c), buy ? "Gold purchase" : "Gold sale", amount,
                description("Weight", grams.toPlainString() + " g"), description("Price per gram", "IDR " + price.toPlainString()),
                description("Gold held", goldGrams.get(c.userId).toPlainString() + " g"));
    }

    private static Bank.Account gold(Bank.Customer c) {
        Bank.Account a = new Bank.Account();
        a.accountNo = "9" + c.cif;
        a.productName = "Tabungan Emas";
        return a;
    }

    private Wealth.Investor investor(Bank.Customer c) {
        if (c.investor == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Register as an investor first");
        return c.investor;
    }

    private static Wealth.Holding holding(Wealth.Investor i, String fund) {
        for (Wealth.Holding h : i.funds) if (h.fund.equalsIgnoreCase(fund)) return h;
        return null;
    }

    /** A fund bought for [amount] (its first month, for a monthly plan): units at today's NAV after the fee. */
    private JsonObject buyFund(Bank.Customer c, String accountNo, String code, BigDecimal amount, boolean monthly) {
        Wealth.Investor i = investor(c);
        Wealth.Fund f = server.bank.wealth.fund(code);
        if (amount.compareTo(f.minSubscribe) < 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Invest at least IDR " + f.minSubscribe.toPlainString());
        server.bank.debit(c, accountNo, amount, (monthly ? "MONTHLY SUBSCRIPTION " : "SUBSCRIPTION ") + f.code);
        BigDecimal fee = amount.multiply(f.fee).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        BigDecimal units = amount.subtract(fee).divide(f.nav, 4, RoundingMode.DOWN);
        Wealth.Holding h = holding(i, f.code);
        if (h == null) {
            h = new Wealth.Holding();
            h.fund = f.code;
            h.units = BigDecimal.ZERO;
            h.cost = BigDecimal.ZERO;
            i.funds.add(h);
        }
        h.units = h.units.add(units);
        h.cost = h.cost.add(amount.subtract(fee));
        return receipt(accountNo, fund(f), f.name, amount, description("Units", units.toPlainString()),
                description("NAV", f.nav.toPlainString()), description("Fee", fee.toPlainString()),
                description("Units held", h.units.toPlainString()));
    }

    /**
     * A fund bought every month for [tenor] months (within the bank's regular purchase rules): the
     * first month's purchase now, the plan kept with the investor for the months after it.
     */
    private JsonObject buyMonthly(Bank.Customer c, String accountNo, String code, BigDecimal amount, String tenor) {
        int months;
        try {
            months = Integer.parseInt(tenor);
        } catch (NumberFormatException e) {
            months = 0;
        }
        if (months < ByonInvestOps.MONTHLY_MIN_MONTHS || months > ByonInvestOps.MONTHLY_MAX_MONTHS || months % ByonInvestOps.MONTHLY_MONTHS_STEP != 0) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Buy monthly for " + ByonInvestOps.MONTHLY_MIN_MONTHS + " to " + ByonInvestOps.MONTHLY_MAX_MONTHS
                    + " months, in steps of " + ByonInvestOps.MONTHLY_MONTHS_STEP);
        }
        JsonObject receipt = buyFund(c, accountNo, code, amount, true);
        Wealth.RegularPurchase plan = new Wealth.RegularPurchase();
        plan.fund = code;
        plan.accountNo = accountNo;
        plan.amount = amount;
        plan.monthsLeft = months - 1;
        investor(c).regularPurchases.add(plan);
        return receipt;
    }

    /** Units of a held fund sold at today's NAV, paid into the account. */
    private JsonObject sellFund(Bank.Customer c, String accountNo, String code, BigDecimal units) {
        Wealth.Fund f = server.bank.wealth.fund(code);
        Wealth.Holding h = held(investor(c), f, units);
        BigDecimal proceeds = units.multiply(f.nav).setScale(2, RoundingMode.HALF_UP);
        server.bank.deposit(c, accountNo, proceeds, "REDEMPTION " + f.code);
        reduce(h, units);
        return receipt(accountNo, fund(f), f.name, proceeds, description("Units sold", units.toPlainString()),
                description("NAV", f.nav.toPlainString()), description("Units held", h.units.toPlainString()));
    }

    /** Units of a held fund switched into [target] at both funds' NAVs; no account is touched. */
    private JsonObject switchFund(Bank.Customer c, String code, String target, BigDecimal units) {
        Wealth.Investor i = investor(c);
        Wealth.Fund from = server.bank.wealth.fund(code);
        Wealth.Fund to = server.bank.wealth.fund(target);
        if (from == to) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose another fund to switch into");
        Wealth.Holding h = held(i, from, units);
        BigDecimal value = units.multiply(from.nav).setScale(2, RoundingMode.HALF_UP);
        BigDecimal bought = value.divide(to.nav, 4, RoundingMode.DOWN);
        reduce(h, units);
        Wealth.Holding into = holding(i, to.code);
        if (into == null) {
            into = new Wealth.Holding();
            into.fund = to.code;
            into.units = BigDecimal.ZERO;
            into.cost = BigDecimal.ZERO;
            i.funds.add(into);
        }
        into.units = into.units.add(bought);
        into.cost = into.cost.add(value);
        return receipt(from.code, fund(to), from.name + " → " + to.name, value, description("Units switched", units.toPlainString()),
                description("Units bought", bought.toPlainString()));
    }

    private static Wealth.Holding held(Wealth.Investor i, Wealth.Fund f, BigDecimal units) {
        Wealth.Holding h = holding(i, f.code);
        if (units.signum() <= 0 || h == null || h.units.compareTo(units) < 0) {
            throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "You hold " + (h == null ? "no" : h.units.toPlainString()) + " units of " + f.name);
        }
        return h;
    }

    private static void reduce(Wealth.Holding h, BigDecimal units) {
        h.cost = h.cost.multiply(h.units.subtract(units)).divide(h.units, 2, RoundingMode.HALF_UP);
        h.units = h.units.subtract(units);
    }

    private static Bank.Account fund(Wealth.Fund f) {
        Bank.Account a = new Bank.Account();
        a.accountNo = f.code;
        a.productName = f.name;
        return a;
    }

    /** An order of the SBN series on offer: within its limits, in multiples of its minimum, paid from the account. */
    private JsonObject orderSbn(Bank.Customer c, String accountNo, String series, BigDecimal amount) {
        Wealth.Investor i = investor(c);
        Wealth.Bond b = server.bank.wealth.bond(series);
        if (!b.offering || !i.bondInvestor) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, b.series + " is not on offer for you");
        checkNominal(b, amount);
        if (amount.compareTo(b.max) > 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Order at most IDR " + b.max.toPlainString());
        server.bank.debit(c, accountNo, amount, "SBN ORDER " + b.series);
        BigDecimal held = hold(i, b, amount, amount);
        return receipt(accountNo, bond(b), b.name, amount, description("Coupon rate", b.coupon.toPlainString() + "%"),
                description("Nominal held", held.toPlainString()));
    }

    /** A traded bond bought: the nominal at the bank's price (percent of the nominal), debited. */
    private JsonObject buyBond(Bank.Customer c, String accountNo, String series, BigDecimal nominal) {
        Wealth.Investor i = investor(c);
        Wealth.Bond b = server.bank.wealth.bond(series);
        checkNominal(b, nominal);
        BigDecimal cost = nominal.multiply(b.price).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        server.bank.debit(c, accountNo, cost, "BOND PURCHASE " + b.series);
        BigDecimal held = hold(i, b, nominal, cost);
        return receipt(accountNo, bond(b), b.name, cost, description("Nominal", nominal.toPlainString()),
                description("Price", b.price.toPlainString() + "%"), description("Nominal held", held.toPlainString()));
    }

    /** A held traded bond sold: the nominal at the bank's buying price, paid into the account. */
    private JsonObject sellBond(Bank.Customer c, String accountNo, String series, BigDecimal nominal) {
        Wealth.Investor i = investor(c);
        Wealth.Bond b = server.bank.wealth.bond(series);
        checkNominal(b, nominal);
        Wealth.BondHolding h = null;
        for (Wealth.BondHolding x : i.bonds) if (x.series.equalsIgnoreCase(b.series)) h = x;
        if (h == null || h.nominal.compareTo(nominal) < 0) {
            throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "You hold IDR " + (h == null ? "0" : h.nominal.toPlainString()) + " of " + b.series);
        }
        BigDecimal price = b.sellPrice == null ? b.price : b.sellPrice;
        BigDecimal proceeds = nominal.multiply(price).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        server.bank.deposit(c, accountNo, proceeds, "BOND SALE " + b.series);
        h.cost = h.cost.multiply(h.nominal.subtract(nominal)).divide(h.nominal, 2, RoundingMode.HALF_UP);
        h.nominal = h.nominal.subtract(nominal);
        if (h.nominal.signum() == 0) i.bonds.remove(h);
        return receipt(accountNo, bond(b), b.name, proceeds, description("Nominal sold", nominal.toPlainString()),
                description("Price", price.toPlainString() + "%"), description("Nominal held", h.nominal.toPlainString()));
    }

    /**
     * A repo (RON) on a held bond: all of its nominal not pledged yet is pledged, the amount the
     * bank lends on it (the offer's) paid into the account, and the repo kept until its buy back.
     */
    private JsonObject repo(Bank.Customer c, String accountNo, String series, BigDecimal amount) {
        Wealth.Investor i = investor(c);
        Wealth.Bond b = server.bank.wealth.bond(series);
        BigDecimal free = ByonInvestOps.freeNominal(c, b.series);
        BigDecimal lent = ByonInvestOps.ronAmount(b, free);
        if (amount.compareTo(lent) != 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "The bank lends IDR " + lent.toPlainString() + " on your " + b.series);
        server.bank.deposit(c, accountNo, lent, "REPO " + b.series);
        Wealth.Repo r = new Wealth.Repo();
        r.series = b.series;
        r.accountNo = accountNo;
        r.nominal = free;
        r.amount = lent;
        r.buyBack = lent.add(ByonInvestOps.ronInterest(lent));
        r.start = LocalDate.now().toString();
        r.maturity = LocalDate.now().plusDays(ByonInvestOps.RON_TENOR_DAYS).toString();
        i.repos.add(r);
        return receipt(accountNo, bond(b), b.name, lent, description("Nominal pledged", free.toPlainString()),
                description("Buy back", r.buyBack.toPlainString()), description("Buy back on", r.maturity));
    }

    private static void checkNominal(Wealth.Bond b, BigDecimal nominal) {
        if (nominal.compareTo(b.min) < 0 || nominal.remainder(b.min).signum() != 0) {
            throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "At least IDR " + b.min.toPlainString() + ", in multiples of it");
        }
    }

    /** Adds [nominal] (at [cost]) to the bond held; the nominal now held. */
    private static BigDecimal hold(Wealth.Investor i, Wealth.Bond b, BigDecimal nominal, BigDecimal cost) {
        Wealth.BondHolding h = null;
        for (Wealth.BondHolding x : i.bonds) if (x.series.equalsIgnoreCase(b.series)) h = x;
        if (h == null) {
            h = new Wealth.BondHolding();
            h.series = b.series;
            h.nominal = BigDecimal.ZERO;
            h.cost = BigDecimal.ZERO;
            i.bonds.add(h);
        }
        h.nominal = h.nominal.add(nominal);
        h.cost = h.cost.add(cost);
        return h.nominal;
    }

    private static Bank.Account bond(Wealth.Bond b) {
        Bank.Account a = new Bank.Account();
        a.accountNo = b.series;
        a.productName = b.name;
        return a;
    }

    /** The receipt: paid from (or into) [accountNo], what was bought ([to]), the amount and the lines. */
    private JsonObject receipt(String accountNo, Bank.Account to, String title, BigDecimal amount, JsonObject... lines) {
        JsonObject source = new JsonObject();
        source.addProperty("accountNo", accountNo);
        JsonObject recipient = new JsonObject();
        recipient.addProperty("accountNo", to.accountNo);
        recipient.addProperty("accountName", to.productName);
        recipient.addProperty("productName", to.productName);
        JsonArray descriptions = new JsonArray();
        for (JsonObject line : lines) descriptions.add(line);
        JsonObject result = new JsonObject();
        result.addProperty("transactionStatus", "SUCCESS");
        result.addProperty("transactionId", server.bank.reference());
        result.addProperty("transactionTitle", title);
        result.addProperty("transactionAmount", amount);
        result.addProperty("transactionCcy", to.ccy == null ? "IDR" : to.ccy);
        result.addProperty("transactionDate", Bank.now());
        result.add("recipients", recipient);
        result.add("descriptions", descriptions);
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject o = new JsonObject();
        o.add("sourceOfFund", source);
        o.add("listTransaction", list);
        return o;
    }

    static JsonObject description(String title, String value) {
        JsonObject d = new JsonObject();
        d.addProperty("title", title);
        d.addProperty("value", value);
        return d;
    }
}
