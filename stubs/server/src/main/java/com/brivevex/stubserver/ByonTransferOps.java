package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * byon's transfers (under /byon/transfer/): the banks and their transfer services, the recipient's
 * inquiry (an account, or a proxy registered to one), the services and fees for an amount, the
 * bank's quote between currencies, the confirmation with the transaction PIN's code (now, on a
 * later date, or recurring), proxy registration, and the telegraphic transfer's countries, cities
 * and banks abroad (the seeded SWIFT banks; the bank's telegraphic fee), and a past transfer's
 * details to send it again. A transfer now debits the source and credits a target held at this bank; a
 * later or recurring one is kept in the bank's schedule.
 */
public final class ByonTransferOps {

    /** A transfer kept for a later day. */
    public static final class Scheduled {
        public String from, to, bankCode, ccy, startDate, endDate, interval;
        public BigDecimal amount;
    }

    /** Each bank's proxies (a phone number or an e-mail address) and the account each names. */
    private static final Map<Bank, Map<String, String>> PROXIES = Collections.synchronizedMap(new WeakHashMap<>());
    /** Each bank's scheduled transfers, by the customer's user id. */
    private static final Map<Bank, Map<String, List<Scheduled>>> SCHEDULES = Collections.synchronizedMap(new WeakHashMap<>());

    /** The bank's own transfer between its accounts. */
    private static final String INTERNAL = "IFT";

    private final StubServer server;
    private final Bank bank;

    ByonTransferOps(StubServer server) {
        this.server = server;
        this.bank = server.bank;
    }

    static boolean handles(String op) {
        return op.startsWith("transfer/");
    }

    /** The account a proxy names at [bank]; null when none is registered. */
    public static String proxyAccount(Bank bank, String proxy) {
        return proxies(bank).get(proxy);
    }

    /** The proxies registered at [bank], each with the account it names. */
    public static Map<String, String> proxies(Bank bank) {
        return PROXIES.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    /** The transfers [c] scheduled at [bank]. */
    public static List<Scheduled> scheduled(Bank bank, Bank.Customer c) {
        return SCHEDULES.computeIfAbsent(bank, b -> new ConcurrentHashMap<>()).computeIfAbsent(c.userId, u -> Collections.synchronizedList(new ArrayList<>()));
    }

    JsonElement route(String op, JsonObject request, Bank.Customer c) {
        switch (op) {
            case "transfer/banks":
                return banks();
            case "transfer/recipients":
                return recipients(c);
            case "transfer/inquiry":
                return inquiry(request.getAsJsonObject("transaction"), c);
            case "transfer/channel":
                return channels(request.getAsJsonObject("transaction"), ByonHomeOps.decimal(request, "amount"));
            case "transfer/quote":
                return quote(request);
            case "transfer/confirm":
                return confirm(request, c);
            case "transfer/detail":
                return detail(ByonHomeOps.string(request, "transactionId"), c);
            case "transfer/proxy/register":
                return registerProxy(request, c);
            case "transfer/tt/countries":
                return countries();
            case "transfer/tt/cities":
                return cities(ByonHomeOps.string(request, "countryCode"));
            case "transfer/tt/banks":
                return foreignBanks(request);
            default:
                throw new IllegalArgumentException("No operation " + op);
        }
    }

    /** The bank itself (transfers between its accounts) and the others with the services they take. */
    private JsonObject banks() {
        JsonArray list = new JsonArray();
        synchronized (bank) {
            for (Bank.OtherBank b : bank.banks) {
                JsonObject o = new JsonObject();
                o.addProperty("bankId", b.code);
                o.addProperty("bankName", b.name);
                JsonArray services = new JsonArray();
                if (b.code.equals(bank.bankCode)) services.add(INTERNAL);
                else for (Bank.TransferService s : bank.transferServices) if (b.online || !"OLT".equals(s.code)) services.add(s.code);
                o.add("availableTransaction", services);
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("banks", list);
        return o;
    }

    /** The customer's saved recipients, each with its bank. */
    private JsonObject recipients(Bank.Customer c) {
        JsonArray list = new JsonArray();
        synchronized (bank) {
            for (Bank.Recipient r : c.recipients) {
                JsonObject o = new JsonObject();
                o.addProperty("accountNo", r.accountNo);
                o.addProperty("accountName", r.name);
                o.addProperty("description", r.nickname);
                o.addProperty("bankCode", r.bankCode);
                o.addProperty("bankName", bank.otherBank(r.bankCode).name);
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("accounts", list);
        return o;
    }

    private boolean internal(String bankCode) {
        return bankCode == null || bankCode.isEmpty() || bankCode.equals(bank.bankCode);
    }

    /**
     * The recipient of [transaction]: an account at this bank (or the one a registered proxy
     * names), or at another bank by its saved name; with the services it may be sent by.
     */
    private JsonObject inquiry(JsonObject transaction, Bank.Customer c) {
        String bankCode = ByonHomeOps.string(transaction.getAsJsonObject("bank"), "bankId");
        String number = ByonHomeOps.string(transaction, "beneAccountNo").trim();
        String proxy = "";
        synchronized (bank) {
            String proxied = proxyAccount(bank, number);
            if (proxied != null) {
                proxy = number;
                number = proxied;
                bankCode = bank.bankCode;
            }
            JsonObject account = new JsonObject();
            account.addProperty("accountNo", number);
            account.addProperty("accountName", bank.beneficiaryName(c, number, bankCode));
            account.addProperty("proxy", proxy);
            if (internal(bankCode)) {
                Bank.Account a = bank.anyAccount(number);
                account.addProperty("accountCcy", a.ccy);
                account.addProperty("productName", a.productName);
                account.addProperty("bankName", bank.bankName);
                account.addProperty("bankCode", bank.bankCode);
            } else {
                Bank.OtherBank other = bank.otherBank(bankCode);
                account.addProperty("accountCcy", "IDR");
                account.addProperty("bankName", other.name);
                account.addProperty("bankCode", other.code);
            }
            JsonObject beneTransaction = new JsonObject();
            beneTransaction.addProperty("bankCode", internal(bankCode) ? bank.bankCode : bankCode);
            beneTransaction.addProperty("isOnline", internal(bankCode) || bank.otherBank(bankCode).online);
            JsonObject o = new JsonObject();
            o.add("beneAccount", account);
            o.add("beneTransaction", beneTransaction);
            o.add("metodeTransfers", methods(bankCode, null));
            return o;
        }
    }

    /** The services for [transaction] (for [amount]: enabled when it lies within each one's range). */
    private JsonObject channels(JsonObject transaction, BigDecimal amount) {
        JsonObject o = new JsonObject();
        o.add("metodeTransfers", methods(ByonHomeOps.string(transaction.getAsJsonObject("bank"), "bankId"), amount));
        return o;
    }

    private JsonArray methods(String bankCode, BigDecimal amount) {
        JsonArray list = new JsonArray();
        synchronized (bank) {
            if (internal(bankCode)) {
                list.add(method(INTERNAL, bank.bankName, BigDecimal.ZERO, null, null, true));
                return list;
            }
            Bank.OtherBank other = bank.otherBank(bankCode);
            for (Bank.TransferService s : bank.transferServices) {
                boolean enabled = (other.online || !"OLT".equals(s.code))
                        && (amount == null || amount.compareTo(s.min) >= 0 && amount.compareTo(s.max) <= 0);
                list.add(method(s.code, s.name, s.fee, s.min, s.max, enabled));
            }
        }
        return list;
    }

    private static JsonObject method(String code, String name, BigDecimal fee, BigDecimal min, BigDecimal max, boolean enabled) {
        JsonObject m = new JsonObject();
        m.addProperty("channel", code);
        m.addProperty("title", name);
        m.addProperty("fee", fee);
        m.addProperty("isEnable", enabled);
        m.addProperty("minAmount", min == null ? "" : min.toPlainString());
        m.addProperty("maxAmount", max == null ? "" : max.toPlainString());
        return m;
    }

    /** [amount] of [from] in [to] at the bank's rates: it buys foreign currency at its buy rate and sells at its sell rate. */
    BigDecimal convert(BigDecimal amount, String from, String to) {
        if (from.equals(to)) return amount;
        BigDecimal idr = "IDR".equals(from) ? amount : amount.multiply(rate(from).buy);
        return "IDR".equals(to) ? idr.setScale(0, RoundingMode.HALF_UP) : idr.divide(rate(to).sell, 2, RoundingMode.HALF_UP);
    }

    private Bank.Rate rate(String ccy) {
        synchronized (bank) {
            for (Bank.Rate r : bank.rates) if (r.ccy.equals(ccy)) return r;
        }
        throw new Bank.Refused(Bank.Refusal.UNKNOWN_CURRENCY, "The bank quotes no rate for " + ccy);
    }

    /** What [amount] of the source currency comes to in the target currency, and the rate. */
    private JsonObject quote(JsonObject request) {
        String from = ByonHomeOps.string(request, "fromCcy");
        String to = ByonHomeOps.string(request, "toCcy");
        BigDecimal amount = ByonHomeOps.decimal(request, "amount");
        JsonObject o = new JsonObject();
        o.addProperty("fromCcy", from);
        o.addProperty("toCcy", to);
        o.addProperty("amount", amount);
        o.addProperty("converted", convert(amount, from, to));
        o.addProperty("rate", convert(BigDecimal.ONE, from, to).compareTo(BigDecimal.ONE) >= 0
                ? convert(BigDecimal.ONE, from, to) : convert(BigDecimal.ONE, to, from));
        return o;
    }

    /**
     * Carries out the confirmed transfer with the PIN's one-time code: now (debit, and credit at
     * this bank in the target's currency), or kept for its date or its recurrence. The receipt.
     */
    private JsonObject confirm(JsonObject request, Bank.Customer c) {
        if (!ByonHomeOps.string(request, "otp").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Enter your PIN");
        JsonObject target = request.getAsJsonObject("target");
        JsonObject spec = target.getAsJsonObject("transferSpec");
        JsonObject bene = target.getAsJsonObject("beneficiaryAccount");
        String fromNo = ByonHomeOps.string(request, "sourceAccountNo");
        String toNo = ByonHomeOps.string(bene, "accountNo");
        String swift = ByonHomeOps.string(bene, "swiftCode");
        String bankCode = ByonHomeOps.string(spec, "bankCode");
        String remark = ByonHomeOps.string(spec, "remark");
        BigDecimal amount = Bank.amount(ByonHomeOps.string(spec, "amount"));
        String date = ByonHomeOps.string(spec, "transferDate");
        String recurStart = ByonHomeOps.string(spec, "recurStartDate");
        JsonObject recipient = new JsonObject();
        recipient.addProperty("accountNo", toNo);
        JsonArray descriptions = new JsonArray();
        String status = "SUCCESS";
        String reference;
        BigDecimal fee = BigDecimal.ZERO;
        synchronized (bank) {
            Bank.Account from = bank.ownAccount(c, fromNo);
            if (!swift.isEmpty()) {
                Bank.SwiftBank foreign = foreignBank(swift);
                String ccy = ByonHomeOps.string(bene, "accountCurrency").isEmpty() ? from.ccy : ByonHomeOps.string(bene, "accountCurrency");
                fee = convert(TelegraphicOps.FEE_IDR, "IDR", from.ccy);
                BigDecimal sent = convert(amount, from.ccy, ccy);
                reference = bank.withdraw(c, fromNo, amount.add(fee), "TT TO " + toNo + " " + foreign.name + (remark.isEmpty() ? "" : " " + remark));
                recipient.addProperty("accountName", ByonHomeOps.string(bene, "accountName"));
                recipient.addProperty("bankName", foreign.name);
                descriptions.add(description("Sent", ccy + " " + sent.toPlainString()));
            } else if (!internal(bankCode)) {
                Bank.TransferService service = bank.transferService(ByonHomeOps.string(spec, "transferServiceCode"));
                Bank.OtherBank other = bank.otherBank(bankCode);
                if (service == null || "OLT".equals(service.code) && !other.online)
                    throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose how the transfer is sent");
                if (amount.compareTo(service.min) < 0 || amount.compareTo(service.max) > 0)
                    throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, service.name + " takes amounts from " + service.min.toPlainString() + " to " + service.max.toPlainString());
                fee = service.fee;
                recipient.addProperty("accountName", bank.beneficiaryName(c, toNo, bankCode));
                recipient.addProperty("bankName", other.name);
                reference = later(c, from, toNo, bankCode, amount.add(fee), spec, date, recurStart);
                if (reference == null) reference = bank.transfer(c, fromNo, toNo, bankCode, amount, fee, remark);
                else status = "PENDING";
                descriptions.add(description("Service", service.name));
            } else {
                Bank.Account to = bank.anyAccount(toNo);
                if (to == null) throw new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "Account " + toNo + " not found");
                recipient.addProperty("accountName", bank.holder(toNo).name);
                recipient.addProperty("bankName", bank.bankName);
                reference = later(c, from, toNo, bank.bankCode, amount, spec, date, recurStart);
                if (reference != null) {
                    status = "PENDING";
                } else if (to.ccy.equals(from.ccy)) {
                    reference = bank.transfer(c, fromNo, toNo, "", amount, BigDecimal.ZERO, remark);
                } else {
                    if (to == from) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The source and target accounts are the same");
                    BigDecimal credited = convert(amount, from.ccy, to.ccy);
                    reference = bank.withdraw(c, fromNo, amount, "TRANSFER TO " + toNo + (remark.isEmpty() ? "" : " " + remark));
                    bank.deposit(bank.holder(toNo), toNo, credited, "TRANSFER FROM " + fromNo);
                    descriptions.add(description("Credited", to.ccy + " " + credited.toPlainString()));
                }
            }
        }
        descriptions.add(description("Reference", reference));
        if (fee.signum() > 0) descriptions.add(description("Fee", fee.toPlainString()));
        if (!remark.isEmpty()) descriptions.add(description("Note", remark));
        JsonObject source = ByonApi.account(c, c.account(fromNo));
        JsonObject result = new JsonObject();
        result.addProperty("transactionId", reference);
        result.addProperty("transactionStatus", status);
        // A transfer kept for later is not yet done: its receipt says when it is sent.
        if (status.equals("PENDING")) result.addProperty("transactionStatusTitle", "Scheduled from " + (recurStart.isEmpty() ? date : recurStart));
        result.addProperty("transactionTitle", "Transfer");
        result.addProperty("transactionAmount", amount);
        result.addProperty("transactionCcy", c.account(fromNo).ccy);
        result.addProperty("transactionDate", Bank.now());
        result.add("recipients", recipient);
        result.add("descriptions", descriptions);
        JsonArray list = new JsonArray();
        list.add(result);
        JsonObject receipt = new JsonObject();
        receipt.add("sourceOfFund", source);
        receipt.add("listTransaction", list);
        JsonObject o = new JsonObject();
        o.add("receipt", receipt);
        return o;
    }

    /**
     * A transfer the customer made, as the bank's record of it holds it (the source's debit under
     * the transaction's reference), to send again: the source, the recipient as an inquiry finds
     * them (at another bank, the saved recipient's), the service whose fee leaves an amount it
     * takes, the amount and the note.
     */
    private JsonObject detail(String transactionId, Bank.Customer c) {
        synchronized (bank) {
            Bank.Entry e = c.history.stream().filter(h -> transactionId.equals(h.reference) && h.description.startsWith("TRANSFER TO ")).findFirst()
                    .orElseThrow(() -> new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No transfer " + transactionId));
            String[] target = e.description.substring("TRANSFER TO ".length()).split(" ", 2);
            Bank.Account from = c.account(e.accountNo), to = bank.anyAccount(target[0]);
            String bankCode = to != null ? bank.bankCode : c.recipients.stream().filter(r -> r.accountNo.equals(target[0])).map(r -> r.bankCode).findFirst()
                    .orElseThrow(() -> new Bank.Refused(Bank.Refusal.UNKNOWN_ACCOUNT, "The recipient " + target[0] + " is no longer saved"));
            JsonObject transaction = new JsonObject();
            transaction.add("bank", new JsonObject());
            transaction.getAsJsonObject("bank").addProperty("bankId", bankCode);
            transaction.addProperty("beneAccountNo", target[0]);
            BigDecimal amount = e.amount.negate();
            JsonObject service = method(INTERNAL, bank.bankName, BigDecimal.ZERO, null, null, true);
            int type = c.account(target[0]) != null ? (to.ccy.equals(from.ccy) ? 3 : 4)
                    : to != null ? ("IDR".equals(to.ccy) && "IDR".equals(from.ccy) ? 1 : to.ccy.equals(from.ccy) ? 5 : 6) : 2;
            if (to == null) {
                BigDecimal total = amount;
                Bank.TransferService s = bank.transferServices.stream()
                        .filter(t -> (bank.otherBank(bankCode).online || !"OLT".equals(t.code)) && total.subtract(t.fee).compareTo(t.min) >= 0 && total.subtract(t.fee).compareTo(t.max) <= 0)
                        .findFirst().orElseThrow(() -> new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "No service takes " + total.toPlainString()));
                amount = total.subtract(s.fee);
                service = method(s.code, s.name, s.fee, s.min, s.max, true);
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("amount", amount);
            summary.addProperty("notes", target.length > 1 ? target[1] : "");
            JsonObject o = new JsonObject();
            o.addProperty("transactionId", transactionId);
            o.add("sourceAccount", ByonApi.account(c, from));
            o.add("transferInquiry", inquiry(transaction, c));
            o.add("transferSummaryAmount", summary);
            o.add("transferMethodData", service);
            o.addProperty("type", type);
            return o;
        }
    }

    /**
     * Keeps a transfer for a later day (a date after today) or a recurring one; its reference, or
     * null when it is to run now. The source must cover it today.
     */
    private String later(Bank.Customer c, Bank.Account from, String toNo, String bankCode, BigDecimal total, JsonObject spec, String date, String recurStart) {
        boolean onDate = !date.isEmpty() && LocalDate.parse(date).isAfter(LocalDate.now());
        if (!onDate && recurStart.isEmpty()) return null;
        bank.checkFunds(from, total);
        Scheduled s = new Scheduled();
        s.from = from.accountNo;
        s.to = toNo;
        s.bankCode = bankCode;
        s.ccy = from.ccy;
        s.amount = total;
        s.startDate = onDate ? date : recurStart;
        s.endDate = ByonHomeOps.string(spec, "recurEndDate");
        s.interval = ByonHomeOps.string(spec, "interval");
        scheduled(bank, c).add(s);
        return bank.reference();
    }

    private static JsonObject description(String title, String value) {
        JsonObject d = new JsonObject();
        d.addProperty("title", title);
        d.addProperty("value", value);
        return d;
    }

    /**
     * Registers the customer's own phone number or e-mail address as the proxy of one of their
     * rupiah accounts (once the PIN gave its code); a proxy another account holds is refused.
     */
    private JsonObject registerProxy(JsonObject request, Bank.Customer c) {
        if (!ByonHomeOps.string(request, "otp").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "Enter your PIN");
        String proxy = ByonHomeOps.string(request, "proxy");
        String accountNo = ByonHomeOps.string(request, "accountNo");
        synchronized (bank) {
            Bank.Account a = bank.ownAccount(c, accountNo);
            if (!"IDR".equals(a.ccy)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Only a rupiah account takes a proxy");
            if (!proxy.equals(c.phone) && !proxy.equalsIgnoreCase(c.email))
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The proxy must be your own phone number or e-mail address");
            String held = proxyAccount(bank, proxy);
            if (held != null && c.account(held) == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, proxy + " is registered by another customer");
            PROXIES.get(bank).put(proxy, accountNo);
        }
        JsonObject o = new JsonObject();
        o.addProperty("proxy", proxy);
        o.addProperty("accountNo", accountNo);
        return o;
    }

    private Bank.SwiftBank foreignBank(String swift) {
        synchronized (bank) {
            for (Bank.SwiftBank b : bank.swiftBanks) if (b.bankId.equalsIgnoreCase(swift)) return b;
        }
        throw new Bank.Refused(Bank.Refusal.UNKNOWN_BANK, "Unknown SWIFT code " + swift);
    }

    private static JsonObject parameter(String code, String value) {
        JsonObject p = new JsonObject();
        p.addProperty("code", code);
        p.addProperty("value", value);
        return p;
    }

    /** The countries the bank's correspondents are in. */
    private JsonObject countries() {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        synchronized (bank) {
            for (Bank.SwiftBank b : bank.swiftBanks) {
                if (seen.contains(b.countryCode)) continue;
                seen.add(b.countryCode);
                list.add(parameter(b.countryCode, b.countryName));
            }
        }
        JsonObject o = new JsonObject();
        o.add("countries", list);
        return o;
    }

    /** The cities of [country] the bank's correspondents are in. */
    private JsonObject cities(String country) {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        synchronized (bank) {
            for (Bank.SwiftBank b : bank.swiftBanks) {
                if (!b.countryCode.equals(country) || seen.contains(b.cityCode)) continue;
                seen.add(b.cityCode);
                list.add(parameter(b.cityCode, b.cityName));
            }
        }
        JsonObject o = new JsonObject();
        o.add("cities", list);
        return o;
    }

    /** The foreign banks in a country and city, or whose SWIFT code or name holds the text searched. */
    private JsonObject foreignBanks(JsonObject request) {
        String country = ByonHomeOps.string(request, "countryCode");
        String city = ByonHomeOps.string(request, "cityCode");
        String query = ByonHomeOps.string(request, "query").toUpperCase();
        JsonArray list = new JsonArray();
        synchronized (bank) {
            for (Bank.SwiftBank b : bank.swiftBanks) {
                if (!country.isEmpty() && !b.countryCode.equals(country) || !city.isEmpty() && !b.cityCode.equals(city)) continue;
                if (!query.isEmpty() && !b.bankId.contains(query) && !b.name.toUpperCase().contains(query)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("swiftCode", b.bankId);
                o.addProperty("name", b.name);
                o.addProperty("address", b.address + ", " + b.cityName + ", " + b.countryName);
                o.add("country", parameter(b.countryCode, b.countryName));
                o.add("city", parameter(b.cityCode, b.cityName));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("banks", list);
        return o;
    }
}
