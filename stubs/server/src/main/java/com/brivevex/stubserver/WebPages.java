// Stand-in for the bank's web pages that the app opens in a browser or a web view, which can't be
// had: the Poin Seru rewards catalogue (the customer's points, what they buy, a redemption), the
// forgotten user id / password page (the customer known by phone number, birth date and the SMS
// code), the help pages (the bank's questions and answers) and the link shortener of shared
// transfer links. Plain HTML forms, computed from the request and the bank's state.
package com.brivevex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class WebPages implements HttpHandler {
    static final String SITE = "/", MERCHANT = "/merchant", POINTS = "/points", FORGOT = "/forgot", HELP = "/help", SHORTENER = "/urlshortener/v1/url", SHORT = "/s/";

    private final StubServer server;
    private final Bank bank;
    private final Map<String, String> shortLinks = new ConcurrentHashMap<>();

    WebPages(StubServer server) {
        this.server = server;
        this.bank = server.bank;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        String body = new String(Wire.body(ex), StandardCharsets.UTF_8);
        if (path.startsWith(SHORT)) {
            String target = shortLinks.get(path.substring(SHORT.length()));
            if (target == null) {
                Wire.send(ex, 404, "text/plain", "No such link");
                return;
            }
            ex.getResponseHeaders().set("Location", target);
            Wire.send(ex, 302, "text/plain", "");
            return;
        }
        if (path.equals(SHORTENER)) {
            // {"longUrl": …} → {"id": the short link, "longUrl": …}
            String longUrl = com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("longUrl").getAsString();
            String code = Integer.toString(shortLinks.size() + 1, 36) + Wire.token(4);
            shortLinks.put(code, longUrl);
            com.google.gson.JsonObject reply = new com.google.gson.JsonObject();
            reply.addProperty("kind", "urlshortener#url");
            reply.addProperty("id", server.url() + SHORT + code);
            reply.addProperty("longUrl", longUrl);
            Wire.send(ex, 200, "application/json; charset=utf-8", reply.toString());
            return;
        }
        q.putAll(form(body));
        String page;
        synchronized (bank) {
            // the help portals' links ask the site's home for a module's page
            page = path.equals(HELP) || path.equals(SITE) && q.containsKey("module") ? help(q) : path.equals(POINTS) || path.equals(SITE) ? points(q)
                    : path.equals(FORGOT) ? forgot(q) : path.equals(MERCHANT) ? merchant(q) : null;
        }
        if (page == null) Wire.send(ex, 404, "text/plain", "No such page: " + path);
        else Wire.send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>" + page + "</body></html>");
    }

    /** The rewards the customer's points buy; "reward" redeems one (its points are taken). */
    private String points(Map<String, String> q) {
        RestApi.Session s = null;
        for (RestApi.Session each : server.rest.sessions.values())
            if (each.sessionId != null && each.sessionId.equals(q.get("token"))) s = each;
        if (s == null && q.containsKey("token")) return "<h1>Poin Seru</h1><p>Your session has ended, please open the rewards from the app again.</p>";
        StringBuilder out = new StringBuilder("<h1>Poin Seru</h1>");
        if (s == null) {
            // the site's home, opened from the app before the login: the catalogue, redeemed once logged in
            for (Bank.Reward r : bank.rewards)
                out.append("<p>").append(SoapApi.escape(r.name)).append(" – ").append(String.format("%,d", r.points)).append(" points</p>");
            return out.append("<p>Log in to the app to see your points and redeem them.</p>").toString();
        }
        Bank.Customer c = s.customer;
        String asked = q.getOrDefault("reward", "");
        for (Bank.Reward r : bank.rewards)
            if (r.name.equals(asked)) {
                if (c.points < r.points) out.append("<p class=\"error\">Not enough points for ").append(SoapApi.escape(r.name)).append("</p>");
                else {
                    c.points -= r.points;
                    out.append("<p class=\"done\">Redeemed: ").append(SoapApi.escape(r.name)).append(", reference ").append(bank.reference()).append("</p>");
                }
            }
        out.append("<p>").append(SoapApi.escape(c.name)).append(": <b id=\"points\">").append(String.format("%,d", c.points)).append("</b> points</p><ul>");
        for (Bank.Reward r : bank.rewards) {
            out.append("<li>").append(SoapApi.escape(r.name)).append(" – ").append(String.format("%,d", r.points)).append(" points ");
            if (c.points >= r.points)
                out.append("<form method=\"post\"><input type=\"hidden\" name=\"token\" value=\"").append(s.sessionId)
                        .append("\"><button name=\"reward\" value=\"").append(SoapApi.escape(r.name)).append("\">Redeem</button></form>");
            else out.append("(").append(String.format("%,d", r.points - c.points)).append(" more points needed)");
            out.append("</li>");
        }
        return out.append("</ul>").toString();
    }

    /**
     * The forgotten user id ("type" USERNAME) or password ("PASSWORD", with the new one): the
     * customer is found by phone number and birth date and confirms with the SMS code.
     */
    private String forgot(Map<String, String> q) {
        boolean password = "PASSWORD".equalsIgnoreCase(q.getOrDefault("type", ""));
        StringBuilder out = new StringBuilder("<h1>").append(password ? "Forgot password" : "Forgot user ID").append("</h1>");
        if (q.containsKey("phone")) {
            Bank.Customer found = null;
            for (Bank.Customer c : bank.customers)
                if (!c.userId.isEmpty() && q.get("phone").equals(c.phone) && q.getOrDefault("birthDate", "").equals(c.birthDate)) found = c;
            String newPassword = q.getOrDefault("newPassword", "");
            if (found == null) out.append("<p class=\"error\">No customer has this phone number and birth date.</p>");
            else if (!bank.smsOtp.equals(q.getOrDefault("code", ""))) out.append("<p class=\"error\">The SMS code is wrong.</p>");
            else if (!password) return out.append("<p class=\"done\">Your user ID is <b>").append(SoapApi.escape(found.userId)).append("</b></p>").toString();
            else if (!newPassword.matches("^(?=.*[A-Za-z])(?=.*[0-9]).{6,12}$"))
                out.append("<p class=\"error\">The password needs 6 to 12 characters with letters and numbers.</p>");
            else {
                found.password = newPassword;
                found.failedLogins = 0;
                return out.append("<p class=\"done\">The password of ").append(SoapApi.escape(found.userId)).append(" is changed. Log in with it in the app.</p>").toString();
            }
        }
        return out.append("<form method=\"post\"><p><label><input type=\"radio\" name=\"type\" value=\"USERNAME\"").append(password ? "" : " checked")
                .append("> I forgot my user ID</label> <label><input type=\"radio\" name=\"type\" value=\"PASSWORD\"").append(password ? " checked" : "")
                .append("> I forgot my password</label></p><p>Phone number <input name=\"phone\" type=\"tel\"></p>")
                .append("<p>Birth date <input name=\"birthDate\" type=\"date\"></p><p>SMS code <input name=\"code\" inputmode=\"numeric\"></p>")
                .append("<p>New password (for a forgotten password) <input name=\"newPassword\" type=\"password\"></p><button>Send</button></form>").toString();
    }

    /**
     * A merchant's own page (a biller the app pays through its page) for the bank's transaction:
     * its offers; each one ordered is added to the transaction's order kept for the bank, and the
     * page's link goes back to the app (its web view's exit) with the transaction.
     */
    private String merchant(Map<String, String> q) {
        Bank.Biller b = bank.biller(q.getOrDefault("biller", ""));
        String id = SoapApi.escape(q.getOrDefault("transactionId", ""));
        StringBuilder out = new StringBuilder("<h1>").append(SoapApi.escape(b.name)).append("</h1>");
        if (q.containsKey("amount")) {
            java.math.BigDecimal amount = Bank.amount(q.get("amount"));
            if (b.denominations.stream().noneMatch(d -> d.compareTo(amount) == 0)) out.append("<p class=\"error\">Choose one of the offers</p>");
            else {
                java.math.BigDecimal total = b.orders.merge(q.getOrDefault("transactionId", ""), amount, java.math.BigDecimal::add);
                out.append("<p class=\"done\">Order ").append(id).append(": IDR ").append(String.format(java.util.Locale.ROOT, "%,d", total.longValue()))
                        .append("</p><a href=\"").append(server.url()).append(MERCHANT).append("/exit-mobile?transactionId=").append(id).append("\">Pay in the app</a>");
            }
        }
        for (java.math.BigDecimal d : b.denominations)
            out.append("<form method=\"post\"><input type=\"hidden\" name=\"biller\" value=\"").append(SoapApi.escape(b.code))
                    .append("\"><input type=\"hidden\" name=\"transactionId\" value=\"").append(id).append("\"><button name=\"amount\" value=\"")
                    .append(d.toPlainString()).append("\">IDR ").append(String.format(java.util.Locale.ROOT, "%,d", d.longValue())).append("</button></form>");
        return out.toString();
    }

    /**
     * The bank's questions and answers on the module's page, each under its id (the anchor the app's
     * links name); module "en-faq" is the English heading of "faq", "faq" the Indonesian one.
     */
    private String help(Map<String, String> q) {
        String module = q.getOrDefault("module", "faq");
        boolean english = module.startsWith("en-");
        StringBuilder out = new StringBuilder("<h1>").append(english ? "Help" : "Bantuan").append("</h1>");
        for (Bank.Faq f : bank.faqs)
            if (f.module.equals(english ? module.substring(3) : module))
                out.append("<h2 id=\"").append(SoapApi.escape(f.id)).append("\">").append(SoapApi.escape(f.question)).append("</h2><p>").append(SoapApi.escape(f.answer)).append("</p>");
        if (out.indexOf("<h2") < 0) out.append("<p>").append(english ? "No questions on this page yet" : "Belum ada pertanyaan di halaman ini").append("</p>");
        return out.toString();
    }

    static Map<String, String> form(String text) {
        Map<String, String> m = new HashMap<>();
        if (text == null || text.isEmpty() || text.startsWith("{")) return m;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
