package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The Kotlin app's finance operations for the logged-in customer: on the credit card, the tenors
 * of a cash disbursement and the disbursement itself (onto one of the customer's accounts), and
 * converting card transactions into installments; on a time deposit, its maturity instruction and
 * a loan against it; on a Taka saving plan, a new monthly payment. All computed from the request
 * and the customer's cards and accounts.
 */
final class ByonFinanceOps {

    private static final int[] TENORS = {3, 6, 12};
    private static final BigDecimal MONTHLY_RATE = new BigDecimal("0.99");
    private static final BigDecimal DISBURSEMENT_FEE = new BigDecimal("50000");
    private static final BigDecimal HUNDRED = new BigDecimal(100);
    private static final BigDecimal LOAN_SHARE = new BigDecimal("0.9");
    private static final BigDecimal LOAN_MINIMUM = new BigDecimal(1_000_000);
    private static final BigDecimal LOAN_MULTIPLE = new BigDecimal(100_000);
    private static final BigDecimal LOAN_MARGIN = new BigDecimal(2);
    private static final String[][] MATURITY = {
        {"ARO", "Roll over the principal and interest"},
        {"ARO_PRINCIPAL", "Roll over the principal, pay the interest out"},
        {"NON_ARO", "Pay everything out to my account"},
    };
    /** Each deposit's maturity instruction (by account number); a deposit not listed rolls over. */
    private static final java.util.Map<String, String> INSTRUCTIONS = new java.util.HashMap<>();

    private final StubServer server;

    ByonFinanceOps(StubServer server) {
        this.server = server;
    }

    static boolean handles(String op) {
        return op.startsWith("card/credit/disbursement/") || op.startsWith("card/credit/installment/")
                || op.startsWith("account/timedeposit/") || op.startsWith("account/taka/maintenance/");
    }

    JsonElement route(String op, JsonObject request, Bank.Customer customer) {
        switch (op) {
            case "card/credit/disbursement/tenor":
                return tenors(request, customer);
            case "card/credit/disbursement/acknowledge":
                return disburse(request, customer);
            case "card/credit/installment/acknowledge":
                return convert(request, customer);
            case "account/timedeposit/maturity/options":
                return maturityOptions(deposit(customer, string(request, "productCode")));
            case "account/timedeposit/maturity/change":
                return changeMaturity(deposit(customer, string(request, "productCode")), string(request, "maturityInstruction"));
            case "account/timedeposit/loan/offer":
                return loanOffer(customer, deposit(customer, string(request, "productCode")));
            case "account/timedeposit/loan/apply":
                return applyLoan(request, customer);
            case "account/taka/maintenance/calculate":
                return calculatePlan(request, customer);
            case "account/taka/maintenance/acknowledge":
                return changeMonthlyPayment(request, customer);
            case "account/taka/maintenance/confirm":
                calculatePlan(request, customer);
                JsonObject session = new JsonObject();
                session.addProperty("onlineSessionId", java.util.UUID.randomUUID().toString());
                return session;
            default:
                throw new IllegalArgumentException("No operation " + op);
        }
    }

    /** The tenors for disbursing the requested amount, each with its monthly installment. */
    private JsonObject tenors(JsonObject request, Bank.Customer customer) {
        BigDecimal amount = decimal(request, "disbursedAmount");
        synchronized (server.bank) {
            Bank.Card card = card(customer, string(request, "cardNumber"));
            checkAmount(card, amount);
            JsonArray list = new JsonArray();
            for (int tenor : TENORS) list.add(installment(card.cardNo, "Cash disbursement", amount, tenor, DISBURSEMENT_FEE));
            JsonObject o = new JsonObject();
            o.add("listTenor", list);
            return o;
        }
    }

    /** Disburses the amount onto the customer's account: the card owes it (and the fee), the account has it. */
    private JsonObject disburse(JsonObject request, Bank.Customer customer) {
        if (!string(request, "responseCodeOTP").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Enter your PIN");
        if (!request.has("tacId") || request.getAsJsonArray("tacId").size() == 0) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Agree to the terms first");
        }
        BigDecimal amount = decimal(request, "disbursedAmount");
        int tenor = request.getAsJsonObject("tenor").get("tenor").getAsInt();
        JsonObject result = new JsonObject();
        JsonObject to = new JsonObject();
        synchronized (server.bank) {
            Bank.Card card = card(customer, string(request, "cardNumber"));
            checkAmount(card, amount);
            Bank.Account account = customer.account(string(request.getAsJsonObject("account"), "accountNo"));
            if (account == null) throw new Bank.Refused(Bank.Refusal.NOT_OWN_ACCOUNT, "Choose one of your accounts");
            card.outstanding = card.outstanding.add(amount).add(DISBURSEMENT_FEE);
            account.balance = account.balance.add(amount);
            to.addProperty("accountNo", account.accountNo);
            to.addProperty("accountName", account.productName);
            JsonObject plan = installment(card.cardNo, "", amount, tenor, DISBURSEMENT_FEE);
            result.addProperty("transactionStatusSubtitle", tenor + " monthly installments of IDR "
                    + plan.get("installmentBalance").getAsBigDecimal().toPlainString());
        }
        result.addProperty("transactionStatus", "SUCCESS");
        result.addProperty("transactionTitle", "Cash disbursement");
        result.addProperty("transactionAmount", amount);
        result.addProperty("transactionCcy", "IDR");
        result.add("recipients", to);
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject source = new JsonObject();
        source.addProperty("accountNo", string(request, "cardNumber"));
        JsonObject o = new JsonObject();
        o.add("sourceOfFund", source);
        o.add("listTransaction", list);
        return o;
    }

    /** Takes the card's transactions for conversion, each at its tenor (the card's outstanding stays: it is only billed over time). */
    private JsonObject convert(JsonObject request, Bank.Customer customer) {
        if (!string(request, "responseCodeOTP").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Enter your PIN");
        JsonArray transactions = request.has("transactionDetails") ? request.getAsJsonArray("transactionDetails") : new JsonArray();
        if (transactions.size() == 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a transaction");
        int longest = 0;
        synchronized (server.bank) {
            for (JsonElement e : transactions) {
                JsonObject plan = e.getAsJsonObject().getAsJsonObject("selectedIPP");
                if (plan == null || plan.get("tenor").getAsInt() <= 0) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose a tenor");
                longest = Math.max(longest, plan.get("tenor").getAsInt());
                card(customer, string(plan, "cardNumber"));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "IPP001");
        o.addProperty("title", "Installment request received");
        o.addProperty("message", transactions.size() + " transaction(s) will be billed in installments of up to "
                + longest + " months from your next statement.");
        return o;
    }

    /** The instructions the bank offers at maturity, the deposit's own one selected. */
    private static JsonObject maturityOptions(Bank.Account deposit) {
        String current;
        synchronized (INSTRUCTIONS) {
            current = INSTRUCTIONS.getOrDefault(deposit.accountNo, MATURITY[0][0]);
        }
        JsonArray list = new JsonArray();
        for (String[] m : MATURITY) {
            JsonObject p = new JsonObject();
            p.addProperty("code", m[0]);
            p.addProperty("value", m[1]);
            p.addProperty("description", "Matures on " + deposit.maturityDate);
            p.addProperty("isSelected", m[0].equals(current));
            list.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("parameters", list);
        return o;
    }

    private static JsonObject changeMaturity(Bank.Account deposit, String code) {
        for (String[] m : MATURITY) {
            if (m[0].equals(code)) {
                synchronized (INSTRUCTIONS) {
                    INSTRUCTIONS.put(deposit.accountNo, code);
                }
                return new JsonObject();
            }
        }
        throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Unknown maturity instruction");
    }

    /** A loan of up to nine tenths of the deposit, in multiples, paid into one of the customer's rupiah savings accounts. */
    private JsonObject loanOffer(Bank.Customer customer, Bank.Account deposit) {
        JsonObject o = new JsonObject();
        o.addProperty("productName", "Time deposit loan");
        o.addProperty("minimum", LOAN_MINIMUM);
        o.addProperty("maximum", loanMaximum(deposit));
        o.addProperty("multiplier", LOAN_MULTIPLE);
        JsonArray tenors = new JsonArray();
        for (int tenor : TENORS) {
            JsonObject t = new JsonObject();
            t.addProperty("code", String.valueOf(tenor));
            t.addProperty("title", tenor + " months");
            tenors.add(t);
        }
        o.add("tenors", tenors);
        o.addProperty("accountNumber", deposit.accountNo);
        JsonObject currency = new JsonObject();
        currency.addProperty("code", deposit.ccy);
        o.add("currency", currency);
        JsonArray accounts = new JsonArray();
        synchronized (server.bank) {
            for (Bank.Account a : customer.accounts) {
                if (!"S".equals(a.type) || !"IDR".equals(a.ccy)) continue;
                JsonObject account = new JsonObject();
                account.addProperty("accountNo", a.accountNo);
                account.addProperty("accountName", a.productName);
                account.addProperty("productName", a.productName);
                account.addProperty("accountCurrency", a.ccy);
                JsonObject balance = new JsonObject();
                JsonObject ccy = new JsonObject();
                ccy.addProperty("code", a.ccy);
                balance.add("currency", ccy);
                balance.addProperty("balance", a.balance);
                balance.addProperty("isAvailable", true);
                JsonArray balances = new JsonArray();
                balances.add(balance);
                account.add("accountBalances", balances);
                accounts.add(account);
            }
        }
        o.add("accounts", accounts);
        JsonObject person = new JsonObject();
        person.addProperty("fullname", customer.name);
        person.addProperty("idCardNumber", customer.nik);
        person.addProperty("email", customer.email);
        person.addProperty("mobilePhone", customer.phone);
        o.add("personalInformation", person);
        o.addProperty("email", customer.email);
        JsonObject tnc = new JsonObject();
        tnc.addProperty("code", "TIME_DEPOSIT_LOAN");
        tnc.addProperty("version", "1");
        o.add("tnc", tnc);
        JsonArray summaries = new JsonArray();
        JsonObject rate = new JsonObject();
        rate.addProperty("title", "Interest per year");
        rate.addProperty("value", deposit.rate.add(LOAN_MARGIN).toPlainString() + "%");
        summaries.add(rate);
        o.add("summaries", summaries);
        return o;
    }

    /** Opens the loan against the deposit and pays it into the chosen account. */
    private JsonObject applyLoan(JsonObject spec, Bank.Customer customer) {
        if (!string(spec, "otp").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Enter your PIN");
        if (!spec.has("tncIdentifiers") || spec.getAsJsonArray("tncIdentifiers").size() == 0) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Agree to the terms first");
        }
        BigDecimal amount = decimal(spec, "amount");
        int tenor = Integer.parseInt(string(spec.getAsJsonObject("tenor"), "code"));
        JsonObject result = new JsonObject();
        JsonObject to = new JsonObject();
        synchronized (server.bank) {
            Bank.Account deposit = customer.account(string(spec, "accountNumber"));
            if (deposit == null || !"T".equals(deposit.type)) throw new Bank.Refused(Bank.Refusal.NOT_OWN_ACCOUNT, "Unknown time deposit");
            if (amount.compareTo(LOAN_MINIMUM) < 0 || amount.compareTo(loanMaximum(deposit)) > 0
                    || amount.remainder(LOAN_MULTIPLE).signum() != 0) {
                throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "The amount is outside what the deposit allows");
            }
            Bank.Account account = customer.account(string(spec.getAsJsonObject("disbursementAccount"), "accountNo"));
            if (account == null) throw new Bank.Refused(Bank.Refusal.NOT_OWN_ACCOUNT, "Choose one of your accounts");
            Bank.Loan loan = new Bank.Loan();
            loan.accountNo = "7" + deposit.accountNo.substring(1);
            loan.product = "Time deposit loan";
            loan.ccy = deposit.ccy;
            loan.collateral = "Time deposit " + deposit.accountNo;
            loan.principal = amount;
            loan.outstanding = amount;
            loan.rate = deposit.rate.add(LOAN_MARGIN);
            loan.monthlyPayment = amount.divide(new BigDecimal(tenor), 0, RoundingMode.HALF_UP)
                    .add(amount.multiply(loan.rate).divide(new BigDecimal(1200), 0, RoundingMode.HALF_UP));
            loan.tenor = tenor;
            customer.loans.add(loan);
            account.balance = account.balance.add(amount);
            to.addProperty("accountNo", account.accountNo);
            to.addProperty("accountName", account.productName);
            result.addProperty("transactionStatusSubtitle", tenor + " monthly payments of IDR " + loan.monthlyPayment.toPlainString());
        }
        result.addProperty("transactionStatus", "SUCCESS");
        result.addProperty("transactionTitle", "Time deposit loan");
        result.addProperty("transactionAmount", amount);
        result.addProperty("transactionCcy", "IDR");
        result.add("recipients", to);
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject o = new JsonObject();
        o.add("listTransaction", list);
        return o;
    }

    /** A saving plan with the requested monthly payment until its maturity: what it reaches then. */
    private JsonObject calculatePlan(JsonObject request, Bank.Customer customer) {
        BigDecimal monthly = decimal(request, "monthlyPayment");
        if (monthly.signum() <= 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Enter the monthly payment");
        JsonObject o = new JsonObject();
        synchronized (server.bank) {
            Bank.Account plan = customer.account(string(request, "accountNo"));
            if (plan == null) throw new Bank.Refused(Bank.Refusal.NOT_OWN_ACCOUNT, "Unknown saving plan");
            String maturity = string(request, "maturityDate").isEmpty() ? plan.maturityDate : string(request, "maturityDate");
            long months = Math.max(0, java.time.temporal.ChronoUnit.MONTHS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(maturity)));
            BigDecimal target = plan.balance.add(monthly.multiply(new BigDecimal(months)));
            o.addProperty("maturityDate", maturity);
            o.addProperty("targetBalance", target);
            o.addProperty("installmentAmount", monthly);
            JsonObject account = new JsonObject();
            account.addProperty("accountNo", plan.accountNo);
            account.addProperty("accountName", customer.name);
            account.addProperty("productName", plan.productName);
            JsonArray lines = new JsonArray();
            lines.add(line("Monthly payment", "IDR " + monthly.toPlainString()));
            lines.add(line("Payments left", String.valueOf(months)));
            lines.add(line("Balance at maturity", "IDR " + target.toPlainString()));
            JsonObject summary = new JsonObject();
            summary.add("account", account);
            summary.add("summaries", lines);
            o.add("summary", summary);
        }
        return o;
    }

    /**
     * The confirmed change of a saving plan's monthly payment, made with the PIN's one-time code
     * in its session: the plan pays the new amount from now on; the receipt.
     */
    private JsonObject changeMonthlyPayment(JsonObject request, Bank.Customer customer) {
        if (!string(request, "responseCodeOTP").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Enter your PIN");
        if (string(request, "onlineSessionId").isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Confirm the change first");
        calculatePlan(request, customer);
        BigDecimal monthly = decimal(request, "monthlyPayment");
        JsonObject plan = new JsonObject();
        synchronized (server.bank) {
            Bank.Account account = customer.account(string(request, "accountNo"));
            account.monthlyPayment = monthly;
            plan.addProperty("accountNo", account.accountNo);
            plan.addProperty("accountName", account.productName);
        }
        JsonObject result = new JsonObject();
        result.addProperty("transactionStatus", "SUCCESS");
        result.addProperty("transactionTitle", "New monthly payment");
        result.addProperty("transactionAmount", monthly);
        result.addProperty("transactionCcy", "IDR");
        result.add("recipients", plan);
        JsonArray lines = new JsonArray();
        lines.add(line("Monthly payment", "IDR " + monthly.toPlainString()));
        result.add("descriptions", lines);
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject o = new JsonObject();
        o.add("sourceOfFund", plan);
        o.add("listTransaction", list);
        return o;
    }

    private static JsonObject line(String title, String value) {
        JsonObject d = new JsonObject();
        d.addProperty("title", title);
        d.addProperty("value", value);
        return d;
    }

    private static BigDecimal loanMaximum(Bank.Account deposit) {
        return deposit.balance.multiply(LOAN_SHARE).divide(LOAN_MULTIPLE, 0, RoundingMode.DOWN).multiply(LOAN_MULTIPLE);
    }

    private static Bank.Account deposit(Bank.Customer customer, String productCode) {
        for (Bank.Account a : customer.accounts) if ("T".equals(a.type) && a.productCode.equals(productCode)) return a;
        throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "Unknown time deposit");
    }

    private static JsonObject installment(String cardNo, String program, BigDecimal amount, int tenor, BigDecimal fee) {
        BigDecimal interest = amount.multiply(MONTHLY_RATE).divide(HUNDRED, 0, RoundingMode.HALF_UP);
        JsonObject o = new JsonObject();
        o.addProperty("cardNumber", cardNo);
        o.addProperty("programName", program);
        o.addProperty("tenor", tenor);
        o.addProperty("interest", MONTHLY_RATE);
        o.addProperty("interestAmount", interest.multiply(new BigDecimal(tenor)));
        o.addProperty("adminFee", fee);
        o.addProperty("installmentBalance", amount.divide(new BigDecimal(tenor), 0, RoundingMode.HALF_UP).add(interest));
        return o;
    }

    /** The amount must be positive and within what the card still has. */
    private static void checkAmount(Bank.Card card, BigDecimal amount) {
        if (amount.signum() <= 0) throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "Enter an amount");
        if (amount.compareTo(card.limit.subtract(card.outstanding)) > 0) {
            throw new Bank.Refused(Bank.Refusal.OVER_LIMIT, "The amount is over the card's available credit");
        }
    }

    private static Bank.Card card(Bank.Customer customer, String cardNo) {
        for (Bank.Card c : customer.cards) if ("CREDIT".equals(c.type) && c.cardNo.equals(cardNo)) return c;
        throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "Unknown credit card");
    }

    private static BigDecimal decimal(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
