package com.brivevex.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** The server's own rules, over HTTPS as the app calls them: login, signatures, SOAP sessions, money. */
public class StubServerTest {

    private StubServer server;
    private SSLContext tls;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        try (InputStream in = StubServer.class.getResourceAsStream(StubServer.KEY_STORE)) {
            trust.load(in, StubServer.KEY_STORE_PASSWORD.toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
    }

    @After
    public void stop() {
        server.stop();
    }

    private String post(String path, String contentType, String body, String... headers) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(server.url() + path).openConnection();
        c.setSSLSocketFactory(tls.getSocketFactory());
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", contentType);
        for (int i = 0; i < headers.length; i += 2) c.setRequestProperty(headers[i], headers[i + 1]);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private JsonObject rest(String name, String body, String... headers) throws Exception {
        String[] all = new String[headers.length + 2];
        all[0] = "basic";
        all[1] = Wire.sha256(body);
        System.arraycopy(headers, 0, all, 2, headers.length);
        return JsonParser.parseString(post("/OneMobileBankingWebService/api/" + name, "application/json", body, headers.length > 0 ? headers : all)).getAsJsonObject();
    }

    /** What the login page's script does: RSA (server key, PKCS#1) of randomID + password. */
    private JsonObject login(String user, String password) throws Exception {
        JsonObject key = rest("Login/getXString", "{}").getAsJsonObject("responseObject");
        String randomId = rest("Login/getGeneratedRandumNumber", "{}").getAsJsonObject("responseObject").get("randomID").getAsString();
        PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(1, Base64.getDecoder().decode(key.get("modulus").getAsString())),
                new BigInteger(1, Base64.getDecoder().decode(key.get("exponent").getAsString()))));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, pub);
        String pString = Base64.getEncoder().encodeToString(rsa.doFinal((randomId + password).getBytes(StandardCharsets.UTF_8)));
        return rest("Login/HSMLoginBanking", "{\"userName\":\"" + user + "\",\"randomID\":\"" + randomId + "\",\"pString\":\"" + pString + "\",\"deviceId\":\"dev-1\"}");
    }

    @Test
    public void loginChecksThePasswordAndSignedCallsNeedTheSession() throws Exception {
        assertEquals("04056", login("budi01", "wrong123").get("errorCode").getAsString());
        JsonObject ok = login("budi01", "$$$$budi1234");
        assertEquals("000000", ok.get("errorCode").getAsString());
        String session = ok.getAsJsonObject("responseObject").get("sessionId").getAsString();

        String body = "{\"userName\":\"budi01\"}";
        try {
            rest("DeviceUtilities/DeviceBindInquery", body, "clientID", "budi01", "basic", Wire.sha256(body));
            throw new AssertionError("accepted a request signed without the session");
        } catch (java.io.IOException refused) {
            assertTrue(refused.getMessage().contains("403"));
        }
        assertEquals("000000", rest("DeviceUtilities/DeviceBindInquery", body, "clientID", "budi01", "basic", Wire.sha256(body + session)).get("errorCode").getAsString());
    }

    private String soap(String op, String params, String cookie) throws Exception {
        String boundary = "uuid:400199d4-693f-4e34-84b2-f0feec29603d";
        String envelope = "<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Header><security xmlns=\"http://xml.apache.org/xml-soap\">"
                + "<csrf_token></csrf_token><id>dev-1</id><locale>en</locale></security></v:Header><v:Body><n0:" + op
                + " xmlns:n0=\"http://adapter.ccws.mleb.dortaria.com/\">" + params + "</n0:" + op + "></v:Body></v:Envelope>";
        String body = "--" + boundary + "\r\nContent-Type: application/xop+xml; charset=UTF-8; type=\"text/xml\"\r\nContent-ID: <rootpart@soapui.org>\r\n\r\n"
                + envelope + "\r\n\r\n--" + boundary + "--\r\n";
        return post(StubServer.MBANKING2, "multipart/related; type=\"application/xop+xml\"; boundary=\"" + boundary + "\"", body, "Cookie", "JSESSIONID=" + cookie);
    }

    /** The app's AesEncryptor.encrypt(key, message). */
    private static String seal(String key, String message) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) hex.append(String.format("%02x", b));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hex.toString().getBytes(StandardCharsets.US_ASCII), "AES"), new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(aes.doFinal(message.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void soapCallsNeedTheRestLoginJoinedToTheSession() throws Exception {
        String overview = "<accountCcy>IDR</accountCcy><accountTypeList>S</accountTypeList><isDashboardTaskList>false</isDashboardTaskList>";
        assertTrue(soap("retrieveAccountOverview", overview, "s1").contains("<statusCode>WSS_ERROR_00001</statusCode>"));

        JsonObject user = login("budi01", "budi1234").getAsJsonObject("responseObject");
        String sealed = seal(user.get("randomID").getAsString(), user.get("sessionId").getAsString());
        assertTrue(soap("performLoginV4", "<sessionID>" + seal("12345678", "x") + "</sessionID><username>budi01</username>", "s1").contains("WSS_ERROR_00001"));
        assertTrue(soap("performLoginV4", "<sessionID>" + sealed + "</sessionID><username>budi01</username>", "s1").contains("<statusCode>0000000</statusCode>"));
        String reply = soap("retrieveAccountOverview", overview, "s1");
        assertTrue(reply, reply.contains("<accountListing><accountCcy>IDR</accountCcy><accountNo>1001000011</accountNo><accountType>S</accountType><availableBalance>25000000.00</availableBalance>"));
    }

    @Test
    public void transferDebitsTheSourceAndCreditsTheTarget() {
        Bank bank = server.bank;
        Bank.Customer budi = bank.customer("budi01");
        bank.transfer(budi, "1001000011", "1002000018", "", new BigDecimal("1000000"), BigDecimal.ZERO, "rent");
        assertEquals(new BigDecimal("24000000"), budi.account("1001000011").balance);
        assertEquals(new BigDecimal("4000000"), bank.customer("siti02").account("1002000018").balance);

        try {
            bank.transfer(budi, "1001000029", "1002000018", "", new BigDecimal("7500000"), new BigDecimal("6500"), "");
            throw new AssertionError("transfer over the balance");
        } catch (Bank.Refused r) {
            assertEquals(Bank.Refusal.INSUFFICIENT_FUNDS, r.reason);
        }
        assertEquals(new BigDecimal("7500000"), budi.account("1001000029").balance);
    }
}
