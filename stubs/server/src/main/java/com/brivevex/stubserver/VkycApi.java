// Part of the stand-in server (see StubServer): the video KYC service (below /kycapi/api/v1/) that
// the dashboard calls around a video call: an id for a new call (getGuid), the call's media opened
// for the customer on it (OpenMedia, giving the interaction id) and closed (CloseMedia/<id>), and a
// call no officer took (recorddetails/setAgentNotAvailable). Replies are plain text, as the app
// keeps them. The bank keeps each call's media (Bank.videoCallMedia).
package com.brivevex.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class VkycApi implements HttpHandler {

    static final String PATH = "/kycapi/api/v1/";
    private final StubServer server;
    /** The call ids the bank gave out. */
    private final Set<String> guids = new HashSet<>();

    VkycApi(StubServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(PATH.length());
        String text = new String(Wire.body(ex), StandardCharsets.UTF_8);
        JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        synchronized (server.bank) {
            if (name.equals("getGuid")) {
                String guid = UUID.randomUUID().toString();
                guids.add(guid);
                Wire.send(ex, 200, "text/plain", guid);
            } else if (name.equals("OpenMedia")) {
                Bank.Customer c = server.bank.customerByCif(s(body, "cif"));
                if (c == null || !guids.contains(s(body, "guid"))) {
                    Wire.send(ex, 400, "text/plain", "No such call or customer");
                    return;
                }
                String interaction = "IX" + Wire.digits(10);
                Map<String, String> media = new LinkedHashMap<>();
                media.put("guid", s(body, "guid"));
                media.put("cif", c.cif);
                media.put("name", s(body, "kycName"));
                media.put("phone", s(body, "kycTelp"));
                media.put("status", "OPEN");
                server.bank.videoCallMedia.put(interaction, media);
                Wire.send(ex, 200, "text/plain", interaction);
            } else if (name.startsWith("CloseMedia/") && server.bank.videoCallMedia.containsKey(name.substring(11))) {
                server.bank.videoCallMedia.get(name.substring(11)).put("status", "CLOSED");
                Wire.send(ex, 200, "text/plain", "CLOSED");
            } else if (name.equals("recorddetails/setAgentNotAvailable") && guids.contains(s(body, "guid"))) {
                Map<String, String> media = new LinkedHashMap<>();
                media.put("guid", s(body, "guid"));
                media.put("cif", s(body, "customerId"));
                media.put("status", "NO_AGENT");
                server.bank.videoCallMedia.put("NA" + Wire.digits(10), media);
                Wire.send(ex, 200, "text/plain", "OK");
            } else {
                Wire.send(ex, 404, "text/plain", "The video KYC service has no " + name);
            }
        }
    }

    private static String s(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
