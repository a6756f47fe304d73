// Stand-in for the bank's servers (the REST/JSON service, the SOAP services of each banking
// module, the virtual debit card service), which can't be had: one HTTPS server on the loopback
// address answering every call from the seeded in-memory Bank. The app reaches it through the JVM
// system property onemobile.server.url (README: "The stand-in server").
package com.brivevex.stubserver;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** The setting the app reads in place of the hosts its code names. */
    public static final String URL_PROPERTY = "onemobile.server.url";
    /** The PKCS12 key store (class path resource) holding the server's self-signed certificate. */
    public static final String KEY_STORE = "/stub-server.p12";
    public static final String KEY_STORE_PASSWORD = "changeit";

    /** Paths of the SOAP endpoints, one per module, below the server URL. */
    public static final String MBANKING2 = "/ws/mbanking2", EONE = "/ws/eone", REGISTRATION = "/ws/registration",
            ACCOUNT_ONBOARDING = "/ws/accountonboarding", ONEBOARDING = "/ws/oneboarding";
    /** REST bases: the active-staff login of eone/account onboarding, and the virtual debit card service. */
    public static final String STAFF = "/rest/staff/", VDC = "/vdc/";
    /** The cardless withdrawal calls of the REST service (ServiceName CardManagement.CardlessWithdrawal*). */
    static final String CARDLESS = "/OneMobileBankingWebService/api/CardManagement/CardlessWithdrawal";

    public final Bank bank;
    final PrivateKey privateKey;
    final RSAPublicKey publicKey;
    final RestApi rest;
    private final HttpsServer server;
    private final ExecutorService executor;
    private final AtomicInteger open = new AtomicInteger();
    private volatile long quietSince = System.nanoTime();

    private StubServer(int port) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = StubServer.class.getResourceAsStream(KEY_STORE)) {
            store.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        String alias = store.aliases().nextElement();
        privateKey = (PrivateKey) store.getKey(alias, KEY_STORE_PASSWORD.toCharArray());
        publicKey = (RSAPublicKey) store.getCertificate(alias).getPublicKey();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, KEY_STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        bank = Bank.seeded();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);

        // One handler per protocol/module, all registered here.
        rest = new RestApi(this);
        context("/OneMobileBankingWebService/", rest);
        context("/api/", rest);
        context(STAFF, rest);
        SoapApi.Sessions sessions = new SoapApi.Sessions();
        context(MBANKING2, new SoapApi(new MBankingOps(this), sessions));
        context(EONE, new SoapApi(new EOneOps(this), sessions));
        context(REGISTRATION, new SoapApi(new RegistrationOps(this), sessions));
        context(ACCOUNT_ONBOARDING, new SoapApi(new AccountOnboardingOps(this), sessions));
        context(ONEBOARDING, new SoapApi(new OnboardingOps(this, "oneboarding"), sessions));
        context(VDC, new VdcApi(this));
        context(ByonApi.PATH, new ByonApi(this));
        context(CARDLESS, new CardlessApi(this));
        context(VkycSignalling.PATH, new VkycSignalling(this));
        context(VkycApi.PATH, new VkycApi(this));
        context(Directions.PATH, new Directions());
        WebPages pages = new WebPages(this);
        for (String page : new String[]{WebPages.SITE, WebPages.POINTS, WebPages.FORGOT, WebPages.HELP, WebPages.SHORTENER, WebPages.SHORT}) context(page, pages);
        server.start();
    }

    private void context(String path, HttpHandler handler) {
        server.createContext(path, exchange -> {
            open.incrementAndGet();
            try {
                handler.handle(exchange);
            } finally {
                if (open.decrementAndGet() == 0) quietSince = System.nanoTime();
            }
        });
    }

    /** Whether no call has been open for the last [millis]: the replies sent have reached the app by then. */
    public boolean quietFor(long millis) {
        return open.get() == 0 && System.nanoTime() - quietSince >= millis * 1_000_000L;
    }

    /** Starts a server on the given port of 127.0.0.1 (0 picks a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("stand-in server", e);
        }
    }

    /** Starts a server on a free port. */
    public static StubServer start() {
        return start(0);
    }

    /**
     * The bank's other channel (internet banking) asking the customer to confirm a transaction
     * with the soft token: the QR code it shows for the challenge.
     */
    public String tokenTransactionQr(String userId, String challenge) {
        return RestApi.crypto(() -> activeToken(userId).transactionMessage(challenge));
    }

    /** Whether the other channel takes the response the customer's soft token gave to the challenge. */
    public boolean tokenResponseValid(String userId, String challenge, String response) {
        return RestApi.crypto(() -> activeToken(userId).check(response, 2, challenge.getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
    }

    private SoftToken activeToken(String userId) {
        SoftToken t = bank.customer(userId).token;
        if (t == null || !t.active) throw new IllegalStateException(userId + " has no active soft token");
        return t;
    }

    /** The value for onemobile.server.url, e.g. https://127.0.0.1:8443 */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Stops with a second's grace, so that a connection it has just accepted ends rather than being left open unanswered. */
    public void stop() {
        server.stop(1);
        executor.shutdownNow();
    }

    /** README's start command: {@code mvn -o -q -pl stubs/server compile exec:java -Dexec.args=8443}. */
    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Stand-in server: " + s.url() + "  (-D" + URL_PROPERTY + "=" + s.url() + ")");
        Thread.currentThread().join();
    }
}
