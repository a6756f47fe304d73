// Part of the stand-in server (see StubServer): the SOAP 1.1 endpoint of one banking module, as
// the app's MtomEngine classes call it: a multipart/related (MTOM) POST whose root part is the
// envelope (the operation is the first element of the body, its children the parameters, images
// are further parts), answered with an MTOM multipart whose root part holds
// <soap:Envelope>…<return><obHeader>…</obHeader>…</return>… (a plain text/xml request gets a plain
// reply). The module's SoapOps computes the <return> content; statusCode "0000000" is success.
package com.brivevex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

final class SoapApi implements HttpHandler {

    /** A SOAP session: found by the JSESSIONID cookie, or without cookies by the device id of the header. */
    static final class Session {
        final String id;
        Bank.Customer customer;
        String csrf = "", loginTime;
        /** Data a confirmation step keeps for its acknowledgement step, by key. */
        final Map<String, Object> pending = new HashMap<>();

        Session(String id) {
            this.id = id;
        }
    }

    /** All SOAP endpoints share one session table, like one server behind one host. */
    static final class Sessions {
        final Map<String, Session> byId = new ConcurrentHashMap<>();
    }

    /** One operation call: its parameters, the header's security values, images and the session. */
    static final class Call {
        final String op, namespace;
        final Element params;
        final Map<String, String> header = new HashMap<>();
        final Map<String, byte[]> attachments = new HashMap<>();
        final Session session;

        Call(String op, String namespace, Element params, Session session) {
            this.op = op;
            this.namespace = namespace;
            this.params = params;
            this.session = session;
        }

        /** The text of the first parameter of that name, or "". */
        String p(String name) {
            Element e = child(params, name);
            return e == null ? "" : e.getTextContent().trim();
        }

        /** Every value of a repeated parameter. */
        List<String> all(String name) {
            List<String> list = new ArrayList<>();
            for (Element e : children(params)) if (name.equals(e.getLocalName())) list.add(e.getTextContent().trim());
            return list;
        }

        Element el(String name) {
            return child(params, name);
        }

        String device() {
            return header.getOrDefault("id", "");
        }

        Bank.Customer customer() {
            if (session.customer == null) throw new Bank.Refused(Bank.Refusal.SESSION_EXPIRED, "Your session has ended");
            return session.customer;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private final SoapOps ops;
    private final Sessions sessions;

    SoapApi(SoapOps ops, Sessions sessions) {
        this.ops = ops;
        this.sessions = sessions;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        byte[] body = Wire.body(ex);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        boolean mtom = type.startsWith("multipart/");
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String envelope;
        if (mtom) {
            Matcher m = BOUNDARY.matcher(type);
            parts = m.find() ? parts(body, m.group(1)) : parts;
            envelope = parts.isEmpty() ? "" : new String(parts.remove(parts.keySet().iterator().next()), StandardCharsets.UTF_8);
        } else {
            envelope = new String(body, StandardCharsets.UTF_8);
        }
        String reply;
        Call call;
        try {
            call = parse(envelope, ex);
        } catch (Exception bad) {
            send(ex, mtom, fault("Client", "Unreadable request: " + bad), null);
            return;
        }
        call.attachments.putAll(parts);
        SoapOps.Op op = ops.ops.get(call.op);
        if (op == null) {
            send(ex, mtom, fault("Client", "Operation " + call.op + " is not served by the stand-in server"), call.session);
            return;
        }
        Map<String, Object> ret;
        String code = "0000000", message = "Success";
        try {
            if (!ops.open.contains(call.op)) call.customer();
            synchronized (ops.bank) {
                ret = op.call(call);
            }
        } catch (Bank.Refused r) {
            ret = ops.refusalBody(r);
            code = ops.code(r);
            message = r.getMessage();
        }
        Map<String, Object> full = new LinkedHashMap<>();
        Date now = Date.from(ops.bank.clock.instant());
        full.put("obHeader", SoapOps.map("statusCode", code, "statusMessage", message,
                "responseTime", new SimpleDateFormat(ops.responseTimeFormat()).format(now), "asOfDate", new SimpleDateFormat("dd-MM-yyyy hh:mm").format(now),
                "maintenanceNoticeFlag", false, "totalCount", ret.containsKey("totalCount") ? ret.remove("totalCount") : 0));
        if (call.session.customer != null) {
            Bank.Customer c = call.session.customer;
            full.put("obUser", SoapOps.map("cifNumber", c.cif, "loginId", c.userId, "mobileNumber", c.phone,
                    "lastLoginDate", call.session.loginTime, "tncFlag", true));
            full.put("userContext", SoapOps.map("loginId", c.userId, "sessionId", call.session.id, "localeCode", call.header.getOrDefault("locale", "en"), "countryCode", "ID"));
        }
        full.putAll(ret);
        call.session.csrf = Wire.token(24);
        StringBuilder x = new StringBuilder();
        x.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header><csrf_token>")
                .append(call.session.csrf).append("</csrf_token></soap:Header><soap:Body><ns2:").append(call.op)
                .append("Response xmlns:ns2=\"").append(escape(call.namespace)).append("\">");
        xml(x, "return", full);
        x.append("</ns2:").append(call.op).append("Response></soap:Body></soap:Envelope>");
        reply = x.toString();
        send(ex, mtom, reply, call.session);
    }

    private Call parse(String envelope, HttpExchange ex) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(envelope.trim().getBytes(StandardCharsets.UTF_8)));
        Element env = doc.getDocumentElement();
        Element header = child(env, "Header"), body = child(env, "Body");
        Element operation = children(body).get(0);
        Map<String, String> values = new HashMap<>();
        if (header != null)
            for (Element security : children(header))
                for (Element e : children(security)) values.put(e.getLocalName(), e.getTextContent().trim());
        String cookie = cookie(ex), device = "device:" + values.getOrDefault("id", "");
        Session s;
        if (cookie != null) {
            s = sessions.byId.computeIfAbsent(cookie, Session::new);
        } else {
            // A client without a cookie is known by its device id, until it asks for a new
            // session (retrieveSecInfo); either way it is offered a cookie.
            s = operation.getLocalName().endsWith("retrieveSecInfo") ? null : sessions.byId.get(device);
            if (s == null) {
                s = new Session(Wire.token(24));
                sessions.byId.put(s.id, s);
            }
        }
        sessions.byId.put(device, s);
        Call call = new Call(operation.getLocalName(), operation.getNamespaceURI() == null ? "" : operation.getNamespaceURI(), operation, s);
        call.header.putAll(values);
        return call;
    }

    private static String cookie(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null)
            for (String line : cookies)
                for (String c : line.split(";")) {
                    String t = c.trim();
                    if (t.startsWith("JSESSIONID=")) return t.substring("JSESSIONID=".length());
                }
        return null;
    }

    private void send(HttpExchange ex, boolean mtom, String envelope, Session s) throws IOException {
        if (s != null && cookie(ex) == null) ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + s.id + "; Path=/; HttpOnly");
        if (!mtom) {
            Wire.send(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + envelope);
            return;
        }
        String boundary = "uuid:" + java.util.UUID.randomUUID();
        String part = "--" + boundary + "\r\nContent-Type: application/xop+xml; charset=UTF-8; type=\"text/xml\"\r\n"
                + "Content-Transfer-Encoding: binary\r\nContent-ID: <root.message@stub-server>\r\n\r\n"
                + envelope + "\r\n--" + boundary + "--\r\n";
        Wire.send(ex, 200, "multipart/related; type=\"application/xop+xml\"; boundary=\"" + boundary
                + "\"; start=\"<root.message@stub-server>\"; start-info=\"text/xml\"", part);
    }

    static String fault(String code, String text) {
        return "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault><faultcode>soap:"
                + code + "</faultcode><faultstring>" + escape(text) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
    }

    /** Splits a multipart body: Content-ID (or part number) to content; the root part comes first. */
    static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, mark, start);
            int end = next < 0 ? body.length : next;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
            int contentEnd = end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n' ? end - 2 : end;
            Matcher id = Pattern.compile("(?i)Content-ID:\\s*<?([^>\\r\\n]+)>?").matcher(head);
            String key = id.find() ? id.group(1).trim() : "part" + parts.size();
            parts.put(key, java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, contentEnd)));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Element child(Element parent, String localName) {
        if (parent == null) return null;
        for (Element e : children(parent)) if (localName.equals(e.getLocalName())) return e;
        return null;
    }

    static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) list.add((Element) n);
        return list;
    }

    /**
     * Writes value as element(s) named name: a map as nested elements, a collection as that
     * element repeated (an XStream implicit list), anything else as text; null writes nothing.
     */
    @SuppressWarnings("unchecked")
    static void xml(StringBuilder x, String name, Object value) {
        if (value == null) return;
        if (value instanceof Collection) {
            for (Object item : (Collection<Object>) value) xml(x, name, item);
            return;
        }
        x.append('<').append(name).append('>');
        if (value instanceof Map)
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) xml(x, e.getKey(), e.getValue());
        else if (value instanceof java.math.BigDecimal) x.append(Wire.money((java.math.BigDecimal) value));
        else x.append(escape(String.valueOf(value)));
        x.append("</").append(name).append('>');
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
