// Stand-in for the bank's core system behind its servers: an in-memory bank seeded from
// bank.json (customers with passwords and PINs, accounts and balances, cards, bound devices,
// recipients, billers, other banks, exchange rates). Every reply the protocol handlers give is
// computed from this state, and transfers, payments and forex change it.
package com.brivevex.stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class Bank {

    /** Why an operation was refused; each protocol maps it to the app's own error code. */
    public enum Refusal {
        WRONG_PASSWORD, USER_LOCKED, UNKNOWN_USER, WRONG_PIN, WRONG_OTP, UNKNOWN_ACCOUNT, NOT_OWN_ACCOUNT,
        INSUFFICIENT_FUNDS, OVER_LIMIT, INVALID_AMOUNT, UNKNOWN_BILLER, NO_BILL, UNKNOWN_BANK, UNKNOWN_CURRENCY,
        SESSION_EXPIRED, DEVICE_NOT_BOUND, BAD_REQUEST
    }

    public static class Refused extends RuntimeException {
        public final Refusal reason;

        Refused(Refusal reason, String message) {
            super(message);
            this.reason = reason;
        }
    }

    public static final class Customer {
        public String userId, password, pin, cif, name, email, phone, birthDate, nik, gender, address, defaultAccount, vkycSlot;
        /** What the customer told the bank besides the above (marital status, work, addresses): the settings' customer information. */
        public Map<String, String> profile;
        public long points;
        /** Whether the customer has joined Poin Seru, the bank's rewards programme. */
        public boolean poinSeru;
        /** The bank officer's verdict on the customer's video KYC call: none is given here, so it stays open unless set. */
        public boolean kycVerified;
        /** The customer's KYC is done at a branch (the account's card is picked up there), not by video call. */
        public boolean kycAtBranch;
        /** The bank holds no copy of the customer's KTP: onboardings (NTI) ask for its picture and check its NIK; kept once given. */
        public boolean ktpToGive;
        public List<Account> accounts = new ArrayList<>();
        public List<Card> cards = new ArrayList<>();
        /** The customer's secured loans (home, property), with what is left to pay. */
        public List<Loan> loans = new ArrayList<>();
        /** The app's modules the bank keeps closed to the customer (their codes, as the login's moduleTypeFlag lists them). */
        public List<String> blockedModules = new ArrayList<>();
        /** A secured loan the bank has approved and offers in a letter, until the customer accepts or declines it; null if none. */
        public Loan offer;
        public List<Device> devices = new ArrayList<>();
        public List<Recipient> recipients = new ArrayList<>();
        public List<Payee> payees = new ArrayList<>();
        public List<Entry> history = new ArrayList<>();
        /** The customer's investor profile and holdings (funds, bonds, policies); null until onboarded. */
        public Wealth.Investor investor;
        transient int failedLogins;
        /** The password is the one-time passcode the registration sent by SMS: the first login asks for a new one. */
        public transient boolean passwordToChange;
        /** What the customer applied for through the app (a loan, a card, a banking tier, a branch opening), one line each, newest last. */
        public transient List<String> applications = new ArrayList<>();
        /** The feedback the customer sent the call centre (its ticket, category and message), newest last. */
        public transient List<String> feedback = new ArrayList<>();
        /** The e-mails the bank sent the customer (links to open in the app), newest last. */
        public transient List<String> mails = new ArrayList<>();
        /** The beneficial owner's NIK the customer submitted on the dashboard's BO task. */
        public transient String boNik;
        /** The Taka plan the customer left for want of an account to pay it from, as the app reads it back; null if none. */
        public transient Map<String, Object> takaPlan;
        /** The customer's saved international recipients, as the bank lists them. */
        public transient List<Map<String, Object>> ttRecipients = new ArrayList<>();
        /** The soft token being activated or active on the customer's device. */
        transient SoftToken token;

        public Account account(String accountNo) {
            for (Account a : accounts) if (a.accountNo.equals(accountNo)) return a;
            return null;
        }

        public Device device(String deviceId) {
            for (Device d : devices) if (d.id.equalsIgnoreCase(deviceId) || deviceId.equalsIgnoreCase(d.oldId)) return d;
            return null;
        }
    }

    public static final class Account {
        public String accountNo, type, ccy, productCode, productName, maturityDate;
        public BigDecimal balance, rate;
        /** What a saving plan (Taka) pays in each month, once the customer set it. */
        public BigDecimal monthlyPayment;
        /** The ATM card its opening asked for (Tanda360, Giro, Syariah savings), and whether it is sent to the address; null where none was asked. */
        public Boolean atmCard, atmCardSent;
        /** A Syariah deposit's zakat, in percent of its profit; null when none was asked. */
        public BigDecimal zakat;
        /** How often a Syariah deposit pays its profit, the period's code (D, M or Y) it was opened with; null where none was chosen. */
        public String profitPeriod;
        /** The day it was opened (yyyy-MM-dd); null for one the bank held before its records begin. */
        public String opened;
        /** A time deposit's instruction at maturity (OpenAccountOps.MATURITIES' code); null: principal and interest roll over. */
        public String maturity;
    }

    public static final class Loan {
        public String accountNo, product, ccy, collateral;
        public BigDecimal principal, outstanding, monthlyPayment, rate;
        public int tenor, paid;
    }

    public static final class Card {
        public String cardNo, type, product, accountNo, status, expiry, cvv;
        /** The card's network (VISA, MASTERCARD, GPN) and whether it pays contactless. */
        public String network;
        public boolean contactless;
        /** The card's PIN, once the customer has set one. */
        public String pin;
        public BigDecimal limit, outstanding;

        /** The card's face as the app draws it: the colours of its design, by the kind of card. */
        public com.google.gson.JsonArray colours() {
            com.google.gson.JsonArray colours = new com.google.gson.JsonArray();
            for (String c : "CREDIT".equals(type) ? new String[]{"#2B2B3A", "#5A5A78"}
                    : "ODC".equals(type) ? new String[]{"#00796B", "#4DB6AC"} : new String[]{"#1E5AA8", "#4A90E2"}) {
                colours.add(c);
            }
            return colours;
        }
    }

    public static final class Device {
        public String id, oldId, model, os, level, status, bindDate;
    }

    public static final class Recipient {
        public String accountNo, name, bankCode, nickname;
        public boolean favourite;
    }

    /** A saved biller customer number. */
    public static final class Payee {
        public String billerCode, customerNo, nickname;
        public boolean favourite;
    }

    /** One booking on an account: negative amounts are debits. */
    public static final class Entry {
        public String accountNo, date, description, reference;
        public BigDecimal amount, balance;
    }

    public static final class OtherBank {
        public String code, name;
        public boolean online;
    }

    public static final class TransferService {
        public String code, name;
        public BigDecimal fee, min, max;
    }

    public static final class Biller {
        public String code, name, type, category;
        public Map<String, BigDecimal> bills;
        public List<BigDecimal> denominations;
        public BigDecimal min, max;
        /** What a customer number looks like (a phone number, say); null: any. */
        public String numbers;
        /** Whether the biller takes payments on a later day and monthly ones. */
        public boolean scheduled;
        /** The merchant's own page (on this server) where the customer orders what the app then pays; null: none. */
        public String page;
        /** The orders made on that page, by the bank's transaction id: the amount ordered. */
        public transient Map<String, BigDecimal> orders = new java.util.concurrent.ConcurrentHashMap<>();
    }

    /** A correspondent bank abroad, by its SWIFT code. */
    public static final class SwiftBank {
        public String bankId, name, address, countryCode, countryName, cityId, cityCode, cityName;
    }

    public static final class Rate {
        public String ccy, name;
        public BigDecimal buy, sell;
        /** The day (yyyy-MM-dd) an end-of-day rate was kept; null on the current rates. */
        public transient String date;

        /** This rate as kept at the end of that day, moved by that factor. */
        Rate endOfDay(java.time.LocalDate day, double factor) {
            Rate r = new Rate();
            r.ccy = ccy;
            r.name = name;
            r.date = day.toString();
            r.buy = buy.multiply(BigDecimal.valueOf(factor)).setScale(2, RoundingMode.HALF_UP);
            r.sell = sell.multiply(BigDecimal.valueOf(factor)).setScale(2, RoundingMode.HALF_UP);
            return r;
        }
    }

    public static final class DepositRate {
        public String tenor;
        public BigDecimal rate;
    }

    /** A product the customer can open or apply for from the app (the open-account list). */
    public static final class Product {
        public int groupSeq, sequence;
        public String groupType, productCode, productName, productDesc;
    }

    /** A question the bank answers: its id is its anchor on its module's help page. */
    public static final class Faq {
        public String id, module, question, answer, category;
    }

    /** A Poin Seru reward and the points it costs. */
    public static final class Reward {
        public String name;
        public long points;
    }

    /** A merchant that takes QRIS payments into its account at the bank, by its merchant id (NMID). */
    public static final class Merchant {
        public String id, name, city;
        public Account account;
    }

    public static final class Region {
        public String province, kabupaten, kecamatan, kelurahan, postalCode;
    }

    /** A cinema and the codes of the movies it shows. */
    public static final class Cinema {
        public String code, name, city;
        public List<String> movies;
    }

    public static final class Movie {
        public String code, title;
    }

    /** A resident in the population registry: the name and birth place of a NIK. */
    public static final class Citizen {
        public String nik, name, birthPlace;
    }

    public static final class Branch {
        public String name, type, address;
        public double latitude, longitude;
    }

    public String bankCode, bankName, callCentre, latestVersion, minimumVersion, downloadUrl, versionNote, cutOffStart, cutOffEnd, smsOtp;
    public BigDecimal transferLimit;
    /** The bank officer who may log in to assist an account opening (eone, account onboarding). */
    public Customer staff;
    public List<Customer> customers, cardholders;
    public List<OtherBank> banks;
    public List<TransferService> transferServices;
    public List<Biller> billers;
    public List<Rate> rates;
    /** The end-of-day rates the bank kept before its today, each currency's oldest first (seeded). */
    public transient List<Rate> endOfDay = new ArrayList<>();
    public List<SwiftBank> swiftBanks;
    public List<DepositRate> depositRates;
    public List<Product> products;
    public List<Faq> faqs;
    /** The consents to the use of their data the bank asks its customers for: each one's id and wording (HTML). */
    public List<Map<String, String>> dataConsents;
    public List<Reward> rewards;
    /** What one Poin Seru point is worth, in rupiah, when it pays a QRIS payment. */
    public BigDecimal poinSeruRate;
    public List<Merchant> merchants;
    public List<Branch> branches;
    public List<Cinema> cinemas;
    public List<Movie> movies;
    public List<Region> regions;
    /** The cars the bank finances with a car loan: brand, type (codes and names) and price. */
    public List<Map<String, String>> cars;
    /** Applications the bank's staff follow up (eone's cash loan; onboarding's loans and cards): the applicant (CIF or NIK) and what they asked for. */
    public transient List<Map<String, String>> loanApplications = new ArrayList<>();
    /** Friends invited to the bank (eone's refer a friend): the referring customer's CIF and their referral code. */
    public transient List<Map<String, String>> referrals = new ArrayList<>();
    /** The bank's time (the agents' call hours, the replies' response time): the machine's, unless a test sets another. */
    public transient java.time.Clock clock = java.time.Clock.systemDefaultZone();
    /** The e-KYC video calls booked with an account opening: "yyyy-MM-dd HH:mm:ss" to the applicant's NIK. */
    public transient Map<String, String> videoCalls = new java.util.LinkedHashMap<>();
    /** The video KYC calls' recordings the bank keeps: the customer's CIF and the file name. */
    public transient List<String> videoCallRecordings = new ArrayList<>();
    /** The video KYC calls' media, by interaction id: the call's guid, the customer's CIF, name and phone, and its status. */
    public transient Map<String, Map<String, String>> videoCallMedia = new java.util.LinkedHashMap<>();
    public List<String> promoCodes;
    /** The population registry (Dukcapil) the bank asks about a NIK: it can't be had, so a few residents stand for it. */
    public List<Citizen> population;
    /** The wealth products the bank sells: funds, bonds, insurance. */
    public Wealth wealth;
    private final transient AtomicLong sequence = new AtomicLong(100000);

    /** A fresh bank from the seed file on the class path. */
    public static Bank seeded() {
        try (Reader in = new InputStreamReader(Bank.class.getResourceAsStream("/bank.json"), StandardCharsets.UTF_8)) {
            Bank bank = new Gson().fromJson(in, Bank.class);
            // Card holders have accounts and cards but no mobile banking user yet (registration).
            if (bank.cardholders != null) bank.customers.addAll(bank.cardholders);
            bank.cardholders = null;
            for (Customer c : bank.customers)
                for (Entry e : c.history) {
                    if (c.account(e.accountNo) != null) e.balance = c.account(e.accountNo).balance;
                    // a booking seeded "today-N hh:mm:ss" falls N days before the bank opens
                    if (e.date.startsWith("today-")) e.date = java.time.LocalDate.now().minusDays(Long.parseLong(e.date.substring(6, e.date.indexOf(' ')))) + e.date.substring(e.date.indexOf(' '));
                }
            // each currency's end-of-day rates of the 62 days before the bank opens: within 2% of its rate, the same for a day on every start
            for (Rate r : bank.rates)
                for (java.time.LocalDate day = java.time.LocalDate.now().minusDays(62); day.isBefore(java.time.LocalDate.now()); day = day.plusDays(1))
                    bank.endOfDay.add(r.endOfDay(day, 1 + 0.02 * Math.sin(day.toEpochDay() + r.ccy.hashCode())));
            return bank;
        } catch (java.io.IOException e) {
            throw new IllegalStateException("bank.json", e);
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public String reference() {
        return "REF" + sequence.incrementAndGet();
    }

    // ---- customers and credentials ----

    public synchronized Customer customer(String userId) {
        for (Customer c : customers) if (!c.userId.isEmpty() && c.userId.equalsIgnoreCase(userId)) return c;
        return null;
    }

    /** The holder of a debit card. */
    public synchronized Customer cardholder(String cardNo) {
        for (Customer c : customers)
            for (Card k : c.cards) if (k.cardNo.equals(cardNo)) return c;
        return null;
    }

    /** Registers mobile banking for a card holder: a free user id and a password. */
    public synchronized void register(Customer c, String userId, String password) {
        if (!c.userId.isEmpty()) throw new Refused(Refusal.BAD_REQUEST, "You are already registered");
        if (customer(userId) != null) throw new Refused(Refusal.BAD_REQUEST, "The user ID is taken");
        if (unpad(password).length() < 6) throw new Refused(Refusal.BAD_REQUEST, "The password is too short");
        c.userId = userId;
        c.password = unpad(password);
        c.passwordToChange = true;
    }

    public synchronized Customer customerByCif(String cif) {
        for (Customer c : customers) if (c.cif.equals(cif)) return c;
        return null;
    }

    public synchronized Customer customerByDevice(String deviceId) {
        for (Customer c : customers) if (deviceId != null && c.device(deviceId) != null) return c;
        return null;
    }

    /** Whether the device is one the bank registered to its staff (the staff pages open on it). */
    public synchronized boolean staffDevice(String deviceId) {
        return staff != null && staff.device(deviceId) != null;
    }

    /** Checks a password (a customer who has none yet, not migrated, signs in with the PIN); three wrong tries in a row lock the user. */
    public synchronized Customer login(String userId, String password) {
        Customer c = customer(userId);
        if (c == null) throw new Refused(Refusal.UNKNOWN_USER, "Invalid user ID or password");
        if (c.failedLogins >= 3) throw new Refused(Refusal.USER_LOCKED, "Your user ID is blocked, please contact the call centre");
        String secret = c.password.isEmpty() ? c.pin : c.password;
        if (secret == null || secret.isEmpty() || !unpad(secret).equals(unpad(password))) {
            c.failedLogins++;
            if (c.failedLogins >= 3) throw new Refused(Refusal.USER_LOCKED, "Your user ID is blocked, please contact the call centre");
            throw new Refused(Refusal.WRONG_PASSWORD, "Invalid user ID or password");
        }
        c.failedLogins = 0;
        return c;
    }

    /** The app left-pads passwords with '$' to 12 characters before encrypting them. */
    static String unpad(String password) {
        return password == null ? "" : password.replaceFirst("^\\$+", "");
    }

    public synchronized void changePassword(Customer c, String oldPassword, String newPassword) {
        if (!unpad(c.password).equals(unpad(oldPassword))) throw new Refused(Refusal.WRONG_PASSWORD, "The current password is wrong");
        if (unpad(newPassword).length() < 6) throw new Refused(Refusal.BAD_REQUEST, "The new password is too short");
        c.password = unpad(newPassword);
        c.passwordToChange = false;
    }

    public synchronized void checkPin(Customer c, String pin) {
        if (!c.pin.equals(pin)) throw new Refused(Refusal.WRONG_PIN, "Wrong PIN");
    }

    public void checkOtp(String otp) {
        if (!smsOtp.equals(otp)) throw new Refused(Refusal.WRONG_OTP, "The verification code is wrong");
    }

    // ---- devices ----

    public synchronized Device bindDevice(Customer c, String deviceId, String oldDeviceId, String model, String os) {
        Device d = c.device(deviceId);
        if (d == null) {
            d = new Device();
            d.id = deviceId;
            d.level = c.devices.isEmpty() ? "PRIMARY" : "SECONDARY";
            c.devices.add(d);
        }
        d.oldId = oldDeviceId;
        d.model = model;
        d.os = os;
        d.status = "ACTIVE";
        d.bindDate = now();
        return d;
    }

    public synchronized boolean unbindDevice(Customer c, String deviceId) {
        Device d = c.device(deviceId);
        if (d == null) return false;
        c.devices.remove(d);
        if ("PRIMARY".equals(d.level) && !c.devices.isEmpty()) c.devices.get(0).level = "PRIMARY";
        return true;
    }

    /** Makes deviceId the primary device and the former primary a secondary one. */
    public synchronized void switchPrimary(Customer c, String deviceId) {
        Device target = c.device(deviceId);
        if (target == null) throw new Refused(Refusal.DEVICE_NOT_BOUND, "The device is not bound");
        for (Device d : c.devices) d.level = d == target ? "PRIMARY" : "SECONDARY";
    }

    // ---- accounts and money ----

    public synchronized Account ownAccount(Customer c, String accountNo) {
        Account a = c.account(accountNo);
        if (a == null) throw new Refused(Refusal.NOT_OWN_ACCOUNT, "Account " + accountNo + " is not yours");
        return a;
    }

    public synchronized Account anyAccount(String accountNo) {
        for (Customer c : customers) {
            Account a = c.account(accountNo);
            if (a != null) return a;
        }
        return null;
    }

    public synchronized Customer holder(String accountNo) {
        for (Customer c : customers) if (c.account(accountNo) != null) return c;
        return null;
    }

    public synchronized OtherBank otherBank(String code) {
        for (OtherBank b : banks) if (b.code.equals(code)) return b;
        throw new Refused(Refusal.UNKNOWN_BANK, "Unknown bank " + code);
    }

    public synchronized TransferService transferService(String code) {
        for (TransferService s : transferServices) if (s.code.equalsIgnoreCase(code)) return s;
        return null;
    }

    /** The name of the holder of a target account: a customer of this bank or a saved recipient. */
    public synchronized String beneficiaryName(Customer c, String accountNo, String bank) {
        if (bank == null || bank.isEmpty() || bank.equals(bankCode)) {
            Customer h = holder(accountNo);
            if (h == null) throw new Refused(Refusal.UNKNOWN_ACCOUNT, "Account " + accountNo + " not found");
            return h.name;
        }
        otherBank(bank);
        for (Recipient r : c.recipients) if (r.accountNo.equals(accountNo)) return r.name;
        return "ACCOUNT " + accountNo;
    }

    public static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text == null ? "" : text.replace(",", "").trim());
            if (a.signum() <= 0) throw new NumberFormatException();
            return a;
        } catch (NumberFormatException e) {
            throw new Refused(Refusal.INVALID_AMOUNT, "Invalid amount " + text);
        }
    }

    /** Refuses a debit the account can't cover; used by the confirmation steps before any booking. */
    public synchronized void checkFunds(Account from, BigDecimal total) {
        if (from.balance.compareTo(total) < 0) throw new Refused(Refusal.INSUFFICIENT_FUNDS, "Insufficient balance in account " + from.accountNo);
        if (!"T".equals(from.type) && transferLimit != null && "IDR".equals(from.ccy) && total.compareTo(transferLimit) > 0)
            throw new Refused(Refusal.OVER_LIMIT, "The amount is over your daily limit");
    }

    /**
     * Moves money: debits the customer's account (amount + fee) and credits the target when it is
     * held at this bank. Returns the reference of the booking.
     */
    public synchronized String transfer(Customer c, String fromNo, String toNo, String toBank, BigDecimal amount, BigDecimal fee, String description) {
        Account from = ownAccount(c, fromNo);
        BigDecimal total = amount.add(fee == null ? BigDecimal.ZERO : fee);
        checkFunds(from, total);
        Account to = null;
        if (toBank == null || toBank.isEmpty() || toBank.equals(bankCode)) {
            to = anyAccount(toNo);
            if (to == null) throw new Refused(Refusal.UNKNOWN_ACCOUNT, "Account " + toNo + " not found");
            if (to == from) throw new Refused(Refusal.BAD_REQUEST, "The source and target accounts are the same");
            if (!to.ccy.equals(from.ccy)) throw new Refused(Refusal.UNKNOWN_CURRENCY, "Use forex for accounts in other currencies");
        } else {
            otherBank(toBank);
        }
        String ref = reference();
        book(c, from, total.negate(), "TRANSFER TO " + toNo + (description == null || description.isEmpty() ? "" : " " + description), ref);
        if (to != null) book(holder(toNo), to, amount, "TRANSFER FROM " + fromNo, ref);
        return ref;
    }

    /** Cash paid out by an ATM without a card (cardless withdrawal), debited from the account. */
    public synchronized String withdraw(Customer c, String accountNo, BigDecimal amount, String description) {
        Account from = ownAccount(c, accountNo);
        checkFunds(from, amount);
        String ref = reference();
        book(c, from, amount.negate(), description, ref);
        return ref;
    }

    /** Money paid into the customer's account from outside it (a fund redemption, a bond sold). */
    public synchronized String deposit(Customer c, String accountNo, BigDecimal amount, String description) {
        String ref = reference();
        book(c, ownAccount(c, accountNo), amount, description, ref);
        return ref;
    }

    /** Pays a biller: the amount of a postpaid bill comes from the biller's records. */
    public synchronized BigDecimal billAmount(String billerCode, String customerNo, String amountText) {
        Biller b = biller(billerCode);
        if (b.bills != null) {
            BigDecimal due = b.bills.get(customerNo);
            if (due == null) throw new Refused(Refusal.NO_BILL, "No bill found for customer number " + customerNo);
            return due;
        }
        BigDecimal a = amount(amountText);
        if (b.min != null && a.compareTo(b.min) < 0 || b.max != null && a.compareTo(b.max) > 0)
            throw new Refused(Refusal.INVALID_AMOUNT, "The amount must be between " + b.min + " and " + b.max);
        if (b.denominations != null && !b.denominations.isEmpty()) {
            boolean ok = false;
            for (BigDecimal d : b.denominations) ok |= d.compareTo(a) == 0;
            if (!ok) throw new Refused(Refusal.INVALID_AMOUNT, "Choose one of the offered amounts");
        }
        return a;
    }

    public synchronized String pay(Customer c, String fromNo, String billerCode, String customerNo, BigDecimal amount) {
        Account from = ownAccount(c, fromNo);
        Biller b = biller(billerCode);
        checkFunds(from, amount);
        String ref = reference();
        book(c, from, amount.negate(), b.name + " " + customerNo, ref);
        if (b.bills != null) b.bills.remove(customerNo);
        return ref;
    }

    /** Pays a merchant (a QR payment): debits the customer's account; the merchant's acquirer is outside this bank. */
    public synchronized String payMerchant(Customer c, String fromNo, String merchant, BigDecimal amount) {
        Account from = ownAccount(c, fromNo);
        checkFunds(from, amount);
        String ref = reference();
        book(c, from, amount.negate(), "QR PAYMENT " + merchant, ref);
        return ref;
    }

    /** Debits the customer's account [fromNo] for a purchase described by [description]; returns the booking's reference. */
    public synchronized String debit(Customer c, String fromNo, BigDecimal amount, String description) {
        Account from = ownAccount(c, fromNo);
        checkFunds(from, amount);
        String ref = reference();
        book(c, from, amount.negate(), description, ref);
        return ref;
    }

    /** Saves a biller customer number for the customer (once). */
    public synchronized void savePayee(Customer c, String billerCode, String customerNo, String nickname) {
        for (Payee p : c.payees) if (p.billerCode.equals(billerCode) && p.customerNo.equals(customerNo)) return;
        Payee p = new Payee();
        p.billerCode = billerCode;
        p.customerNo = customerNo;
        p.nickname = nickname == null || nickname.isEmpty() ? biller(billerCode).name : nickname;
        c.payees.add(p);
    }

    public synchronized Biller biller(String code) {
        for (Biller b : billers) if (b.code.equalsIgnoreCase(code)) return b;
        throw new Refused(Refusal.UNKNOWN_BILLER, "Unknown biller " + code);
    }

    /** The merchant of the QRIS merchant id [id]; null when the bank has none. */
    public synchronized Merchant merchant(String id) {
        for (Merchant m : merchants) if (m.id.equals(id)) return m;
        return null;
    }

    public synchronized Rate rate(String ccy) {
        for (Rate r : rates) if (r.ccy.equalsIgnoreCase(ccy)) return r;
        throw new Refused(Refusal.UNKNOWN_CURRENCY, "No rate for " + ccy);
    }

    /** The end-of-day rates of a currency from one day to another (yyyy-MM-dd, both included), oldest first: those kept, then today's, its current rate. */
    public synchronized List<Rate> endOfDay(String ccy, String from, String to) {
        Rate current = rate(ccy);
        List<Rate> rows = new ArrayList<>(endOfDay);
        rows.add(current.endOfDay(java.time.LocalDate.now(clock), 1));
        rows.removeIf(r -> !r.ccy.equals(current.ccy) || r.date.compareTo(from) < 0 || r.date.compareTo(to) > 0);
        return rows;
    }

    /** The amount credited in toCcy for amount debited in fromCcy: the bank buys at buy and sells at sell. */
    public synchronized BigDecimal convert(String fromCcy, String toCcy, BigDecimal amount) {
        if (fromCcy.equalsIgnoreCase(toCcy)) return amount;
        BigDecimal idr = "IDR".equalsIgnoreCase(fromCcy) ? amount : amount.multiply(rate(fromCcy).buy);
        return "IDR".equalsIgnoreCase(toCcy) ? idr.setScale(2, RoundingMode.DOWN) : idr.divide(rate(toCcy).sell, 2, RoundingMode.DOWN);
    }

    /** What amount in fromCcy buys credit in toCcy (the inverse of convert, rounded up). */
    public synchronized BigDecimal cost(String fromCcy, String toCcy, BigDecimal credit) {
        if (fromCcy.equalsIgnoreCase(toCcy)) return credit;
        BigDecimal idr = "IDR".equalsIgnoreCase(toCcy) ? credit : credit.multiply(rate(toCcy).sell);
        return "IDR".equalsIgnoreCase(fromCcy) ? idr.setScale(2, RoundingMode.UP) : idr.divide(rate(fromCcy).buy, 2, RoundingMode.UP);
    }

    /** Exchanges between two own accounts in different currencies, at the amounts the deal was priced at. */
    public synchronized String forex(Customer c, String fromNo, String toNo, BigDecimal amount, BigDecimal credited) {
        Account from = ownAccount(c, fromNo), to = ownAccount(c, toNo);
        checkFunds(from, amount);
        String ref = reference();
        book(c, from, amount.negate(), "FOREX " + from.ccy + "/" + to.ccy, ref);
        book(c, to, credited, "FOREX " + from.ccy + "/" + to.ccy, ref);
        return ref;
    }

    /** Exchanges into another customer's account of this bank: debit in the source currency, credit in the target's. */
    public synchronized String transferCrossCurrency(Customer c, String fromNo, String toNo, BigDecimal debit, BigDecimal credit) {
        Account from = ownAccount(c, fromNo), to = anyAccount(toNo);
        if (to == null) throw new Refused(Refusal.UNKNOWN_ACCOUNT, "Account " + toNo + " not found");
        checkFunds(from, debit);
        String ref = reference();
        book(c, from, debit.negate(), "FOREX TRANSFER TO " + toNo, ref);
        book(holder(toNo), to, credit, "FOREX TRANSFER FROM " + fromNo, ref);
        return ref;
    }

    private void book(Customer c, Account a, BigDecimal amount, String description, String ref) {
        a.balance = a.balance.add(amount);
        Entry e = new Entry();
        e.accountNo = a.accountNo;
        e.date = now();
        e.description = description;
        e.reference = ref;
        e.amount = amount;
        e.balance = a.balance;
        c.history.add(e);
    }

    public synchronized List<Entry> history(Customer c, String accountNo) {
        List<Entry> list = new ArrayList<>();
        for (int i = c.history.size() - 1; i >= 0; i--)
            if (c.history.get(i).accountNo.equals(accountNo)) list.add(c.history.get(i));
        return list;
    }

    public synchronized Card card(Customer c, String cardNo) {
        for (Card k : c.cards) if (k.cardNo.equals(cardNo)) return k;
        throw new Refused(Refusal.UNKNOWN_ACCOUNT, "Card not found");
    }

    /** Opens a savings account for a new customer (account opening); the user id comes with it. */
    public synchronized Customer openAccount(String name, String email, String phone, String nik, String birthDate, String userId, String productCode, String productName) {
        if (customer(userId) != null) throw new Refused(Refusal.BAD_REQUEST, "The user ID is taken");
        Customer c = new Customer();
        c.userId = userId;
        c.password = "";
        c.pin = "";
        c.cif = "CIF" + sequence.incrementAndGet();
        c.name = name.toUpperCase();
        c.email = email;
        c.phone = phone;
        c.nik = nik;
        c.birthDate = birthDate;
        Account a = new Account();
        a.accountNo = "10" + (90000000 + sequence.incrementAndGet());
        a.type = "S";
        a.ccy = "IDR";
        a.productCode = productCode;
        a.productName = productName;
        a.balance = BigDecimal.ZERO;
        c.accounts.add(a);
        customers.add(c);
        return c;
    }

    /** The registry's resident with that NIK; an unknown NIK is refused (omni.09001). */
    public synchronized Citizen citizen(String nik) {
        for (Citizen c : population) if (c.nik.equals(nik)) return c;
        throw new Refused(Refusal.UNKNOWN_ACCOUNT, "The NIK is not in the population registry");
    }

    /** Compares dotted version strings, e.g. "5.10.0" > "5.9.2". */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
