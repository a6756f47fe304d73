/*
 * Sets process-wide defaults for HttpsURLConnection. allowAllSSL installs a hostname verifier that
 * delegates to the platform verifier, and a TLSv1.2 SSLContext built on the default trust managers
 * and wrapped in Tls12SocketFactory. The trust managers are cached in a static field after the
 * first call, so later calls reuse them. Because the defaults are global, they affect every
 * HttpsURLConnection opened after the call.
 */
package com.norlanix.brivevex.shbaselib_eone.shnetwork;

import com.lib.ocbcnispcore.service.Tls12SocketFactory;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustManagerManipulator implements X509TrustManager {

    /**
     * Built once from the default algorithm and reused by every later allowAllSSL call.
     */
    private static TrustManager[] trustManagers;

    private static final X509Certificate[] _AcceptedIssuers = new X509Certificate[]{};

    /**
     * Captured when the class loads, before allowAllSSL replaces the default. Repeated calls
     * therefore all delegate to the platform verifier instead of wrapping an earlier wrapper.
     */
    private static final HostnameVerifier platformHostnameVerifier =
            HttpsURLConnection.getDefaultHostnameVerifier();

    public static void allowAllSSL() {
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return platformHostnameVerifier.verify(hostname, session);
            }
        });

        SSLContext context;
        Tls12SocketFactory shTls1_2SocketFactory = null;
        try {
            if (trustManagers == null) {
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trust store.
                trustManagerFactory.init((KeyStore) null);
                trustManagers = trustManagerFactory.getTrustManagers();
            }
            // The protocol string pins the context to TLSv1.2.
            context = SSLContext.getInstance("TLSv1.2");
            context.init(null, trustManagers, new SecureRandom());
            shTls1_2SocketFactory =
                    new Tls12SocketFactory(context.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        // If any step above threw, the variable is still null when it is passed here.
        HttpsURLConnection.setDefaultSSLSocketFactory(shTls1_2SocketFactory);
    }


    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    public boolean isClientTrusted(X509Certificate[] cert) {
        return true;
    }

    public boolean isServerTrusted(X509Certificate[] cert) {
        return true;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns the same empty array every time.
        return _AcceptedIssuers;
    }
}
