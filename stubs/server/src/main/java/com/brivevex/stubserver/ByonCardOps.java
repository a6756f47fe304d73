package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * byon's operations on one card of the logged-in customer (under /byon/card/credit/ and
 * /byon/card/odc/): a credit card's PIN, its DragonPass lounge benefit, its limit and travel
 * notices; the online debit card's state, block, renewal, deletion, replacement and limits.
 */
final class ByonCardOps {

    /** The countries a travel notice may name. */
    private static final java.util.List<String> TRAVEL_COUNTRIES = java.util.List.of(
            "Australia", "Japan", "Malaysia", "Netherlands", "Saudi Arabia", "Singapore", "South Korea", "Thailand",
            "United Kingdom", "United States");
    /** The trips each credit card's travel notices named, by card number. */
    final Map<String, java.util.List<String>> travelNotices = new ConcurrentHashMap<>();

    /** The step a credit card's limit is raised in. */
    private static final BigDecimal LIMIT_STEP = new BigDecimal("1000000");

    private final StubServer server;
    /** The PIN each credit card was given, by card number. */
    final Map<String, String> creditCardPins = new ConcurrentHashMap<>();
    /** The credit cards registered for DragonPass. */
    final Set<String> dragonPassCards = ConcurrentHashMap.newKeySet();

    ByonCardOps(StubServer server) {
        this.server = server;
    }

    /** The online debit card's own operations (its terms and creation are the settings' ones). */
    private static final Set<String> ODC_OPS = Set.of(
            "card/odc/detail", "card/odc/block", "card/odc/renew", "card/odc/delete", "card/odc/replace", "card/odc/limit/validate",
            "card/odc/limit/change");
    /** The fee of a new online debit card in place of one the customer holds. */
    static final BigDecimal ODC_REPLACEMENT_FEE = new BigDecimal("15000");
    /** The months before its expiry from which an online debit card may be renewed. */
    static final int ODC_RENEWAL_MONTHS = 3;
    /** The online debit card's limits: the most a recurring limit may be, the step both move by, and a new card's e-commerce and recurring limits. */
    static final BigDecimal ODC_RECURRING_MAX = new BigDecimal("10000000");
    static final BigDecimal ODC_LIMIT_STEP = new BigDecimal("100000");
    private static final BigDecimal[] ODC_START_LIMITS = {new BigDecimal("5000000"), new BigDecimal("1000000")};
    /** Each online debit card's e-commerce and recurring limits, by card number. */
    final Map<String, BigDecimal[]> odcLimits = new ConcurrentHashMap<>();
    /** The changes of limits the bank checked, by the session they go on in: the card number and the two limits. */
    private final Map<String, String> odcLimitSessions = new ConcurrentHashMap<>();

    static boolean handles(String op) {
        return op.startsWith("card/credit/pin/") || op.startsWith("card/credit/dragonpass") || op.startsWith("card/credit/limit/")
                || op.startsWith("card/credit/travel/") || ODC_OPS.contains(op);
    }

    JsonElement route(String op, JsonObject request, Bank.Customer c) {
        switch (op) {
            case "card/credit/pin/change":
                return changePin(c, request);
            case "card/credit/dragonpass":
                return dragonPass(creditCard(c, request));
            case "card/credit/dragonpass/register":
                return registerDragonPass(c, request);
            case "card/credit/limit/values":
                return limitValues(creditCard(c, request, "pan"));
            case "card/credit/limit/amounts":
                return limitAmounts(creditCard(c, request, "cardNumber"), string(request, "increaseLimitDurationCode"));
            case "card/credit/limit/increase":
                return increaseLimit(c, request);
            case "card/credit/travel/countries":
                JsonObject countries = new JsonObject();
                countries.add("countries", new com.google.gson.Gson().toJsonTree(TRAVEL_COUNTRIES));
                return countries;
            case "card/credit/travel/notice":
                return travelNotice(c, request);
            case "card/odc/detail":
                return odcJson(c, onlineDebitCard(c, request));
            case "card/odc/block":
                return blockOnlineDebitCard(c, request);
            case "card/odc/renew":
                return renewOnlineDebitCard(c, request);
            case "card/odc/delete":
                return deleteOnlineDebitCard(c, request);
            case "card/odc/replace":
                return replaceOnlineDebitCard(c, request);
            case "card/odc/limit/validate":
                return validateOdcLimits(c, request);
            case "card/odc/limit/change":
                return changeOdcLimits(c, request);
            default:
                throw new IllegalArgumentException("No operation " + op);
        }
    }

    /** The customer's credit card of the request's pan. */
    private Bank.Card creditCard(Bank.Customer c, JsonObject request) {
        return creditCard(c, request, "pan");
    }

    /** The customer's credit card whose number the request gives under [key]. */
    private Bank.Card creditCard(Bank.Customer c, JsonObject request, String key) {
        String pan = string(request, key).replaceAll("\\s", "");
        synchronized (server.bank) {
            return c.cards.stream().filter(k -> k.cardNo.equals(pan) && "CREDIT".equals(k.type)).findFirst()
                    .orElseThrow(() -> new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such credit card"));
        }
    }

    /** A new PIN of six digits for the customer's active credit card. */
    private JsonObject changePin(Bank.Customer c, JsonObject request) {
        Bank.Card card = creditCard(c, request);
        String pin = string(request, "pin");
        if (!pin.matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The PIN must be 6 digits");
        if (!"ACTIVE".equals(card.status)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card is not active");
        creditCardPins.put(card.cardNo, pin);
        return message("The PIN of your card ending " + last4(card) + " has been changed");
    }

    /**
     * The card's DragonPass benefit: free airport lounge visits a year by the card's limit (four
     * from a limit of 20 million, else two), and whether the card is registered already.
     */
    private JsonObject dragonPass(Bank.Card card) {
        int visits = card.limit != null && card.limit.compareTo(new BigDecimal("20000000")) >= 0 ? 4 : 2;
        JsonArray details = new JsonArray();
        details.add(option("LOUNGE", "Airport lounges", visits + " free airport lounge visits a year"));
        details.add(option("GUEST", "Guests", "Guests pay the lounge's own fee, charged to the card"));
        JsonObject o = new JsonObject();
        o.addProperty("title", "DragonPass benefits of your " + card.product);
        o.add("details", details);
        o.addProperty("info", dragonPassCards.contains(card.cardNo)
                ? "Your card is registered for DragonPass"
                : "Register your card to receive your DragonPass membership by SMS");
        o.addProperty("cardNumber", card.cardNo);
        o.addProperty("productCode", card.product);
        o.addProperty("cardHolderType", "P");
        return o;
    }

    /** Registers the card for DragonPass once the SMS code sent to the customer is right. */
    private JsonObject registerDragonPass(Bank.Customer c, JsonObject request) {
        Bank.Card card = creditCard(c, request);
        server.bank.checkOtp(string(request, "responseCodeOTP"));
        if (!dragonPassCards.add(card.cardNo)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card is registered for DragonPass already");
        return message("Your card ending " + last4(card) + " is registered for DragonPass; the membership comes by SMS");
    }

    /**
     * The bounds of a credit card's raised limit, in steps of one million: at least one step above
     * the card's limit, at most twice it for a temporary raise, one and a half times for good.
     */
    private static BigDecimal[] limitBounds(Bank.Card card, String duration) {
        BigDecimal limit = card.limit == null ? BigDecimal.ZERO : card.limit;
        BigDecimal most = limit.multiply(new BigDecimal("PERMANENT".equals(duration) ? "1.5" : "2"))
                .divideToIntegralValue(LIMIT_STEP).multiply(LIMIT_STEP);
        return new BigDecimal[]{limit.add(LIMIT_STEP), most, LIMIT_STEP};
    }

    /** What a credit card's limit may be raised for and how long, with how far it may go now. */
    private JsonObject limitValues(Bank.Card card) {
        JsonObject o = new JsonObject();
        o.add("increaseLimitPurposes", options(new String[][]{{"TRAVEL", "Travel"}, {"EDUCATION", "Education"}, {"HEALTH", "Health"}, {"OTHERS", "Others"}}));
        o.add("increaseLimitDuration", options(new String[][]{{"TEMPORARY", "One month"}, {"PERMANENT", "Permanent"}}));
        BigDecimal[] bounds;
        synchronized (server.bank) {
            bounds = limitBounds(card, "TEMPORARY");
        }
        o.addProperty("notes", "A raised limit takes a day. Your limit may go up to IDR " + String.format("%,d", bounds[1].longValue()) + " for a month.");
        return o;
    }

    private static JsonArray options(String[][] codeAndTitle) {
        JsonArray list = new JsonArray();
        for (String[] option : codeAndTitle) {
            JsonObject o = new JsonObject();
            o.addProperty("code", option[0]);
            o.addProperty("value", option[1]);
            list.add(o);
        }
        return list;
    }

    private JsonObject limitAmounts(Bank.Card card, String duration) {
        if (duration.isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose how long the limit is raised for");
        BigDecimal[] bounds;
        synchronized (server.bank) {
            bounds = limitBounds(card, duration);
        }
        JsonObject o = new JsonObject();
        o.addProperty("minimumLimit", bounds[0]);
        o.addProperty("maximumLimit", bounds[1]);
        o.addProperty("multipleLimit", bounds[2]);
        return o;
    }

    /** Raises the credit card's limit to the amount asked, within its bounds and in their steps, once the terms are agreed. */
    private JsonObject increaseLimit(Bank.Customer c, JsonObject request) {
        Bank.Card card = creditCard(c, request, "cardNumber");
        if (string(request, "tacCode").isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The terms are not agreed");
        if (string(request, "increaseLimitPurposeCode").isEmpty()) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "Choose the purpose");
        BigDecimal amount = request.has("amountLimit") ? request.get("amountLimit").getAsBigDecimal() : BigDecimal.ZERO;
        synchronized (server.bank) {
            BigDecimal[] bounds = limitBounds(card, string(request, "increaseLimitDurationCode"));
            if (amount.compareTo(bounds[0]) < 0 || amount.compareTo(bounds[1]) > 0 || amount.remainder(bounds[2]).signum() != 0) {
                throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "The new limit must be between " + bounds[0].toPlainString()
                        + " and " + bounds[1].toPlainString() + " in steps of " + bounds[2].toPlainString());
            }
            card.limit = amount;
        }
        return message("The limit of your card ending " + last4(card) + " is now IDR " + String.format("%,d", amount.longValue()));
    }

    /**
     * A travel notice of one to three trips, each to a country of the list, leaving today or later
     * and returning no earlier than it leaves (ISO dates).
     */
    private JsonObject travelNotice(Bank.Customer c, JsonObject request) {
        Bank.Card card = creditCard(c, request, "cardNumber");
        JsonArray trips = request.has("trips") ? request.getAsJsonArray("trips") : new JsonArray();
        if (trips.isEmpty() || trips.size() > 3) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "A travel notice holds one to three trips");
        java.util.List<String> noted = new java.util.ArrayList<>();
        for (JsonElement element : trips) {
            JsonObject trip = element.getAsJsonObject();
            String country = string(trip, "countryDestination");
            java.time.LocalDate departure, back;
            try {
                departure = java.time.LocalDate.parse(string(trip, "departureDate"));
                back = java.time.LocalDate.parse(string(trip, "returnDate"));
            } catch (java.time.format.DateTimeParseException e) {
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "A trip's dates are not dates");
            }
            if (!TRAVEL_COUNTRIES.contains(country)) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No travel notice for " + country);
            if (departure.isBefore(java.time.LocalDate.now()) || back.isBefore(departure)) {
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "A trip must leave today or later and return after it leaves");
            }
            noted.add(country + " " + departure + "/" + back);
        }
        travelNotices.computeIfAbsent(card.cardNo, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).addAll(noted);
        return message("The bank knows your card ending " + last4(card) + " travels on " + noted.size() + " trip(s)");
    }

    /** The customer's online debit card of the request's pan. */
    private Bank.Card onlineDebitCard(Bank.Customer c, JsonObject request) {
        String pan = string(request, "pan").replaceAll("\\s", "");
        synchronized (server.bank) {
            return c.cards.stream().filter(k -> k.cardNo.equals(pan) && "ODC".equals(k.type)).findFirst()
                    .orElseThrow(() -> new Bank.Refused(Bank.Refusal.BAD_REQUEST, "No such online debit card"));
        }
    }

    /** The whole months from this month to the card's expiry month (MM/yy); negative once it has passed. */
    private static long monthsLeft(Bank.Card card) {
        java.time.YearMonth expiry = java.time.YearMonth.parse(card.expiry, java.time.format.DateTimeFormatter.ofPattern("MM/yy"));
        return java.time.YearMonth.now().until(expiry, java.time.temporal.ChronoUnit.MONTHS);
    }

    /** The card's status: an active card past its expiry month reads expired. */
    private static String odcStatus(Bank.Card card) {
        return "ACTIVE".equals(card.status) && monthsLeft(card) < 0 ? "EXPIRED" : card.status;
    }

    private BigDecimal[] odcLimits(Bank.Card card) {
        return odcLimits.computeIfAbsent(card.cardNo, k -> ODC_START_LIMITS.clone());
    }

    /** The online debit card as its screen reads it: number, holder, account, expiry, months left and renewal window, status, CVV, limits. */
    private JsonObject odcJson(Bank.Customer c, Bank.Card card) {
        JsonObject o = new JsonObject();
        synchronized (server.bank) {
            BigDecimal[] limits = odcLimits(card);
            o.addProperty("contract_NUMBER", card.cardNo);
            o.addProperty("pan", card.cardNo);
            o.addProperty("cardName", card.product);
            o.addProperty("contract_NAME", c.name);
            o.addProperty("rbs_NUMBER", card.accountNo);
            o.addProperty("card_EXPIRE", card.expiry);
            o.addProperty("validityPeriod", Math.max(0, monthsLeft(card)));
            o.addProperty("validityPeriodRenewal", ODC_RENEWAL_MONTHS);
            o.addProperty("cardStatus", odcStatus(card));
            o.addProperty("cvv2", card.cvv);
            o.addProperty("ecom_AMOUNT", limits[0].toPlainString());
            o.addProperty("recr_AMOUNT", limits[1].toPlainString());
            o.add("cardColours", card.colours());
        }
        return o;
    }

    /** Blocks (block true) an active online debit card, or unblocks a card the customer blocked. */
    private JsonObject blockOnlineDebitCard(Bank.Customer c, JsonObject request) {
        boolean block = request.has("block") && request.get("block").getAsBoolean();
        Bank.Card card = onlineDebitCard(c, request);
        synchronized (server.bank) {
            if (!(block ? "ACTIVE" : "TEMPORARY_BLOCKED").equals(odcStatus(card))) {
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, block ? "Only an active card can be blocked" : "The card is not blocked");
            }
            card.status = block ? "TEMPORARY_BLOCKED" : "ACTIVE";
        }
        return odcJson(c, card);
    }

    /** The transaction PIN's one-time code (six digits) that authorises a step on the card. */
    private static void checkPinCode(JsonObject request) {
        if (!string(request, "responseCodeOTP").matches("\\d{6}")) throw new Bank.Refused(Bank.Refusal.WRONG_OTP, "The transaction PIN wasn't confirmed");
    }

    /** Renews an expired card, or one within its renewal window, for five years from now with a new CVV. */
    private JsonObject renewOnlineDebitCard(Bank.Customer c, JsonObject request) {
        checkPinCode(request);
        Bank.Card card = onlineDebitCard(c, request);
        synchronized (server.bank) {
            String status = odcStatus(card);
            if (!"EXPIRED".equals(status) && !("ACTIVE".equals(status) && monthsLeft(card) <= ODC_RENEWAL_MONTHS)) {
                throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "An active card can be renewed from " + ODC_RENEWAL_MONTHS + " months before it expires");
            }
            card.expiry = java.time.YearMonth.now().plusYears(5).format(java.time.format.DateTimeFormatter.ofPattern("MM/yy"));
            card.cvv = Wire.digits(3);
            card.status = "ACTIVE";
        }
        return message("Your online debit card ending " + last4(card) + " is renewed, valid until " + card.expiry);
    }

    /** Deletes the online debit card (with its limits). */
    private JsonObject deleteOnlineDebitCard(Bank.Customer c, JsonObject request) {
        checkPinCode(request);
        Bank.Card card = onlineDebitCard(c, request);
        synchronized (server.bank) {
            c.cards.remove(card);
        }
        odcLimits.remove(card.cardNo);
        return message("Your online debit card ending " + last4(card) + " is deleted");
    }

    /**
     * A new online debit card, with a new number and CVV for five years, in place of one the customer
     * holds that hasn't expired; its limits carry over and the replacement fee is debited from its account.
     */
    private JsonObject replaceOnlineDebitCard(Bank.Customer c, JsonObject request) {
        Bank.Card old = onlineDebitCard(c, request);
        Bank.Card card = new Bank.Card();
        synchronized (server.bank) {
            if ("EXPIRED".equals(odcStatus(old))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "An expired card is renewed, not replaced");
            Bank.Account account = c.account(old.accountNo);
            if (account == null) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card has no account");
            if (account.balance.compareTo(ODC_REPLACEMENT_FEE) < 0) throw new Bank.Refused(Bank.Refusal.INSUFFICIENT_FUNDS, "The account can't pay the fee");
            account.balance = account.balance.subtract(ODC_REPLACEMENT_FEE);
            card.cardNo = "4617009" + Wire.digits(9);
            card.type = "ODC";
            card.product = old.product;
            card.accountNo = old.accountNo;
            card.status = "ACTIVE";
            card.expiry = java.time.YearMonth.now().plusYears(5).format(java.time.format.DateTimeFormatter.ofPattern("MM/yy"));
            card.cvv = Wire.digits(3);
            c.cards.set(c.cards.indexOf(old), card);
            BigDecimal[] limits = odcLimits.remove(old.cardNo);
            if (limits != null) odcLimits.put(card.cardNo, limits);
        }
        return odcJson(c, card);
    }

    private static BigDecimal amount(JsonObject request, String key) {
        return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsBigDecimal() : BigDecimal.ZERO;
    }

    /**
     * Checks an active card's new e-commerce limit (up to the bank's transfer limit) and recurring
     * limit (up to its maximum), both in steps of the limit step; answers the session the change goes on in.
     */
    private JsonObject validateOdcLimits(Bank.Customer c, JsonObject request) {
        Bank.Card card = onlineDebitCard(c, request);
        BigDecimal ecommerce = amount(request, "eCommerceLimit"), recurring = amount(request, "recurringLimit");
        synchronized (server.bank) {
            if (!"ACTIVE".equals(odcStatus(card))) throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The card is not active");
            checkLimit(ecommerce, server.bank.transferLimit, "e-commerce");
            checkLimit(recurring, ODC_RECURRING_MAX, "recurring");
        }
        String session = java.util.UUID.randomUUID().toString();
        odcLimitSessions.put(session, card.cardNo + "|" + ecommerce.toBigInteger() + "|" + recurring.toBigInteger());
        JsonObject o = new JsonObject();
        o.addProperty("onlineSessionId", session);
        return o;
    }

    private static void checkLimit(BigDecimal limit, BigDecimal most, String use) {
        if (limit.signum() < 0 || limit.compareTo(most) > 0 || limit.remainder(ODC_LIMIT_STEP).signum() != 0) {
            throw new Bank.Refused(Bank.Refusal.INVALID_AMOUNT, "The " + use + " limit must be between 0 and " + most.toPlainString()
                    + " in steps of " + ODC_LIMIT_STEP.toPlainString());
        }
    }

    /** Sets the limits the session checked, once the transaction PIN confirmed them. */
    private JsonObject changeOdcLimits(Bank.Customer c, JsonObject request) {
        checkPinCode(request);
        Bank.Card card = onlineDebitCard(c, request);
        BigDecimal ecommerce = amount(request, "eCommerceLimit"), recurring = amount(request, "recurringLimit");
        String checked = odcLimitSessions.remove(string(request, "onlineSessionId"));
        if (!(card.cardNo + "|" + ecommerce.toBigInteger() + "|" + recurring.toBigInteger()).equals(checked)) {
            throw new Bank.Refused(Bank.Refusal.BAD_REQUEST, "The change of limits was not checked first");
        }
        synchronized (server.bank) {
            odcLimits.put(card.cardNo, new BigDecimal[]{ecommerce, recurring});
        }
        return odcJson(c, card);
    }

    private static JsonObject option(String code, String title, String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("value", title);
        o.addProperty("detail", detail);
        return o;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static String last4(Bank.Card card) {
        return card.cardNo.substring(card.cardNo.length() - 4);
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
