// Part of the stand-in server (see StubServer): the video KYC call's signalling socket, a Janus
// gateway's WebSocket API with its videocall plugin (wss://<server>/websocket, sub-protocol
// janus-protocol), and behind it the bank officer who takes the call. Media can't flow here (the
// app's WebRTC is a stand-in too): the officer's offer and answer are plain SDP texts. A customer
// the bank knows registers under their CIF and an officer calls them at once; an unknown one is
// refused (videocall error 478). The recording the customer's app asks for is kept in the Bank.
package com.brivevex.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicLong;

final class VkycSignalling implements HttpHandler {

    static final String PATH = "/websocket";
    private static final AtomicLong IDS = new AtomicLong(7_000_000_000L);
    private final StubServer server;

    VkycSignalling(StubServer server) {
        this.server = server;
    }

    /** One connection: the WebSocket handshake, then Janus requests answered until either side ends. */
    @Override
    public void handle(HttpExchange ex) throws IOException {
        String key = ex.getRequestHeaders().getFirst("Sec-WebSocket-Key");
        if (key == null || !"websocket".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Upgrade"))) {
            Wire.send(ex, 400, "text/plain", "A WebSocket upgrade is expected");
            return;
        }
        // The JDK's server has no WebSocket support: after the 101 the connection's own streams
        // carry the frames.
        Object connection = field(ex, "impl");
        InputStream in = (InputStream) field(connection, "ris");
        OutputStream out = (OutputStream) field(connection, "ros");
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key.trim() + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept
                + "\r\nSec-WebSocket-Protocol: janus-protocol\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        Call call = new Call(out);
        try {
            for (String text; (text = readText(in, out)) != null; )
                try {
                    call.on(JsonParser.parseString(text).getAsJsonObject());
                } catch (RuntimeException refused) {
                    call.event(null, RestApi.obj("videocall", "event", "error_code", 470, "error", String.valueOf(refused.getMessage())), null);
                }
        } catch (EOFException | java.net.SocketException closed) {
            // the app closed the connection
        } finally {
            ex.close();
        }
    }

    /** The Janus session of one connection: its handle, the customer on it and the officer's side of the call. */
    private final class Call {
        private final OutputStream out;
        private final long session = IDS.incrementAndGet(), handle = IDS.incrementAndGet();
        private String customer;

        Call(OutputStream out) {
            this.out = out;
        }

        void on(JsonObject request) throws IOException {
            String transaction = s(request, "transaction");
            switch (s(request, "janus")) {
                case "create":
                    send(RestApi.obj("janus", "success", "transaction", transaction, "data", RestApi.obj("id", session)));
                    break;
                case "attach":
                    send(RestApi.obj("janus", "success", "transaction", transaction, "session_id", session, "data", RestApi.obj("id", handle)));
                    break;
                case "message":
                    send(RestApi.obj("janus", "ack", "transaction", transaction, "session_id", session));
                    message(request.getAsJsonObject("body"), request.getAsJsonObject("jsep"), transaction);
                    break;
                case "detach":
                case "destroy":
                    send(RestApi.obj("janus", "success", "transaction", transaction, "session_id", session));
                    break;
                default: // keepalive, trickle
                    send(RestApi.obj("janus", "ack", "transaction", transaction, "session_id", session));
            }
        }

        private void message(JsonObject body, JsonObject jsep, String transaction) throws IOException {
            switch (s(body, "request")) {
                case "register": {
                    Bank.Customer c = server.bank.customerByCif(s(body, "username"));
                    if (c == null) {
                        event(transaction, RestApi.obj("videocall", "event", "error_code", 478, "error", "No such customer: " + s(body, "username")), null);
                        return;
                    }
                    customer = c.cif;
                    event(transaction, RestApi.obj("videocall", "event", "result", RestApi.obj("event", "registered", "username", c.cif)), null);
                    // an officer takes the call: the officer's offer
                    event(null, RestApi.obj("videocall", "event", "result", RestApi.obj("event", "incomingcall", "username", "agent")),
                            RestApi.obj("type", "offer", "sdp", sdp("officer")));
                    break;
                }
                case "call": // the customer calls the officer with an offer: the officer answers it
                    requireCustomer();
                    event(transaction, RestApi.obj("videocall", "event", "result", RestApi.obj("event", "calling")), null);
                    if (jsep == null || !"offer".equals(s(jsep, "type"))) throw new IllegalArgumentException("A call needs an offer");
                    event(null, RestApi.obj("videocall", "event", "result", RestApi.obj("event", "accepted", "username", "agent")),
                            RestApi.obj("type", "answer", "sdp", sdp("officer")));
                    break;
                case "accept": // the customer's answer to the officer's offer
                    requireCustomer();
                    if (jsep == null || !"answer".equals(s(jsep, "type"))) throw new IllegalArgumentException("Accepting needs an answer");
                    event(transaction, RestApi.obj("videocall", "event", "result", RestApi.obj("event", "accepted", "username", "agent")), null);
                    break;
                case "set": // the call's settings; the recording is kept as the customer's KYC evidence
                    requireCustomer();
                    if (body.has("record") && body.get("record").getAsBoolean())
                        synchronized (server.bank) {
                            server.bank.videoCallRecordings.add(customer + " " + s(body, "filename"));
                        }
                    event(transaction, RestApi.obj("videocall", "event", "result", RestApi.obj("event", "set")), null);
                    break;
                case "hangup":
                    event(transaction, RestApi.obj("videocall", "event", "result", RestApi.obj("event", "hangup", "reason", "We did the hang up")), null);
                    break;
                default:
                    event(transaction, RestApi.obj("videocall", "event", "error_code", 470, "error", "Unknown request"), null);
            }
        }

        private void requireCustomer() {
            if (customer == null) throw new IllegalStateException("Register first");
        }

        private void event(String transaction, JsonObject data, JsonObject jsep) throws IOException {
            JsonObject e = RestApi.obj("janus", "event", "session_id", session, "sender", handle,
                    "plugindata", RestApi.obj("plugin", "janus.plugin.videocall", "data", data));
            if (transaction != null) e.addProperty("transaction", transaction);
            if (jsep != null) e.add("jsep", jsep);
            send(e);
        }

        private void send(JsonObject message) throws IOException {
            byte[] payload = message.toString().getBytes(StandardCharsets.UTF_8);
            out.write(0x81);
            if (payload.length < 126) out.write(payload.length);
            else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xFF);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write((int) ((long) payload.length >> (8 * i)) & 0xFF);
            }
            out.write(payload);
            out.flush();
        }

        /** A session description without media transport: the officer's camera and microphone. */
        private String sdp(String who) {
            return "v=0\r\no=" + who + " " + session + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                    + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\n"
                    + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=sendrecv\r\na=rtpmap:96 VP8/90000\r\n";
        }
    }

    private static String s(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The next text message from the app (pings answered, fragments joined); null once it closes. */
    private static String readText(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        while (true) {
            int b0 = read(in), b1 = read(in), opcode = b0 & 0x0F;
            long length = b1 & 0x7F;
            if (length == 126) length = (read(in) << 8) | read(in);
            else if (length == 127) {
                length = 0;
                for (int i = 0; i < 8; i++) length = (length << 8) | read(in);
            }
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) for (int i = 0; i < 4; i++) mask[i] = (byte) read(in);
            byte[] payload = new byte[(int) length];
            for (int i = 0; i < payload.length; i++) payload[i] = (byte) (read(in) ^ mask[i % 4]);
            if (opcode == 0x8) { // close: answered, then the connection ends
                out.write(0x88);
                out.write(0);
                out.flush();
                return null;
            }
            if (opcode == 0x9) { // ping
                out.write(0x8A);
                out.write(payload.length);
                out.write(payload);
                out.flush();
                continue;
            }
            if (opcode == 0xA) continue; // pong
            message.write(payload);
            if ((b0 & 0x80) != 0) return message.toString(StandardCharsets.UTF_8);
        }
    }

    private static int read(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) throw new EOFException();
        return b;
    }

    /** A field of the JDK server's exchange (its connection streams), read without opening its module. */
    private static Object field(Object o, String name) throws IOException {
        try {
            Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass())
                for (Field f : k.getDeclaredFields())
                    if (f.getName().equals(name)) return unsafe.getObject(o, unsafe.objectFieldOffset(f));
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
        throw new IOException("The server's exchange has no " + name);
    }
}
