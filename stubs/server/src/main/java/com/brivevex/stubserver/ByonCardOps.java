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
 * notices; the online debit card's block, renewal and limit.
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

    static boolean handles(String op) {
        return op.startsWith("card/credit/pin/") || op.startsWith("card/credit/dragonpass") || op.startsWith("card/credit/limit/")
                || op.startsWith("card/credit/travel/");
    }

    JsonElement route(String op, JsonObject request, Bank.Customer c) {
        switch (op) {
            case "card/credit/pin/change":
                return changePin(c, request);
            case "card/credit/dragonpass":
                return dragonPass(creditCard(c, request));
            case "card/credit/dragonpass/register":
                return registerDragonPass(c, request);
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
