/*
 * The instance methods accept any certificate chain: both checks are empty and both trust queries
 * return true. The static allowAllSSL instead installs a TLSv1.2 socket factory as the
 * process-wide default for HttpsURLConnection. That factory is built from the platform's default
 * trust managers, not from this class. Those trust managers are cached in a static field after the
 * first successful load.
 */
package com.dortaria.greatbase_reg.shnetwork;

import com.lib.ocbcnispcore.service.Tls12SocketFactory;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustManagerManipulator implements X509TrustManager {
    /**
     * A shared empty array, so getAcceptedIssuers reports no issuers.
     */
    private static final X509Certificate[] acceptedIssuers = new X509Certificate[0];
    private static TrustManager[] trustManagers;

    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    public boolean isClientTrusted(X509Certificate[] cert) {
        return true;
    }

    public boolean isServerTrusted(X509Certificate[] cert) {
        return true;
    }

    public X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }

    public static void allowAllSSL() {
        SSLContext context = null;
        Tls12SocketFactory tlsSocketFactory = null;
        try {
            // Loaded once. Initializing with a null KeyStore makes the factory use the system
            // default trust store, and later calls reuse the cached array.
            if (trustManagers == null) {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                trustManagers = trustManagerFactory.getTrustManagers();
            }
            // A new TLSv1.2 context is created on every call while the cached trust managers are
            // reused. Its socket factory is wrapped in Tls12SocketFactory.
            context = SSLContext.getInstance("TLSv1.2");
            context.init(null, trustManagers, new SecureRandom());
            tlsSocketFactory = new Tls12SocketFactory(context.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        // Reached even after a caught exception, in which case tlsSocketFactory is still null
        // here. The setting applies to HttpsURLConnection instances created afterwards.
        HttpsURLConnection.setDefaultSSLSocketFactory(tlsSocketFactory);
    }
}
