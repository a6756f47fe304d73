// Stand-in for the outside directions host that the locator asks for a route (a maps service's
// directions API, which can't be had): a straight route from the origin to the destination, one
// step with its great-circle distance and the duration of a drive in town, the line in the encoded
// polyline format that the app decodes.
package com.brivevex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

final class Directions implements HttpHandler {
    static final String PATH = "/maps/api/directions/";
    /** The speed the duration is worked out at, km/h. */
    private static final double KMH = 30;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = WebPages.form(ex.getRequestURI().getRawQuery());
        double[] from = point(q.get("origin")), to = point(q.get("destination"));
        JsonObject reply = RestApi.obj("status", from == null || to == null ? "INVALID_REQUEST" : "OK", "routes", new JsonArray());
        if (from != null && to != null) {
            double km = RestApi.kmBetween(from[0], from[1], to[0], to[1]);
            long metres = Math.round(km * 1000), seconds = Math.round(km / KMH * 3600);
            JsonObject distance = RestApi.obj("text", metres < 1000 ? metres + " m" : String.format(Locale.ROOT, "%.1f km", km), "value", metres);
            JsonObject duration = RestApi.obj("text", Math.max(1, Math.round(seconds / 60.0)) + " mins", "value", seconds);
            JsonObject start = RestApi.obj("lat", from[0], "lng", from[1]), end = RestApi.obj("lat", to[0], "lng", to[1]);
            JsonObject line = RestApi.obj("points", polyline(from, to));
            JsonArray steps = new JsonArray(), legs = new JsonArray();
            steps.add(RestApi.obj("distance", distance, "duration", duration, "start_location", start, "end_location", end,
                    "html_instructions", "Head straight to the destination", "polyline", line, "travel_mode", "DRIVING"));
            legs.add(RestApi.obj("distance", distance, "duration", duration, "start_location", start, "end_location", end,
                    "start_address", q.get("origin"), "end_address", q.get("destination"), "steps", steps));
            reply.getAsJsonArray("routes").add(RestApi.obj("legs", legs, "overview_polyline", line));
        }
        Wire.send(ex, 200, "application/json; charset=utf-8", reply.toString());
    }

    /** "lat,lng" as two numbers, null if it isn't a point on the earth. */
    private static double[] point(String text) {
        try {
            String[] p = text.split(",");
            double lat = Double.parseDouble(p[0]), lng = Double.parseDouble(p[1]);
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The points in the encoded polyline format: each coordinate's change from the last, in 1e-5 degrees, five bits a character. */
    static String polyline(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(out, lat - lastLat);
            encode(out, lng - lastLng);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(StringBuilder out, long value) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        for (; v >= 0x20; v >>= 5) out.append((char) ((0x20 | (v & 0x1f)) + 63));
        out.append((char) (v + 63));
    }
}
