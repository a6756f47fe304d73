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

    private final StubServer server;

    ByonApplyOps(StubServer server) {
        this.server = server;
    }

    static boolean handles(String op) {
        return op.startsWith("product/");
    }

    JsonElement route(String op, JsonObject request, Bank.Customer customer) {
        switch (op) {
            case "product/list":
                return products(string(request, "accountProductId"));
            case "product/detail":
                return detail(product(string(request, "productCode")));
            case "product/apply":
                return apply(product(string(request, "productCode")), customer);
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
            default:
                return new JsonObject();
        }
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
