/*
 * Sends JSON request bodies over HTTP through one loopj AsyncHttpClient per instance and reports
 * results through the caller's response handler. The constructor reads NetProperty once, so
 * setupEOneURL must already have run for its SSL setting to take effect. post builds its URL from
 * the active staff URL plus a method name, while get takes a full URL.
 */
package com.norlanix.brivevex.eone.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.MySSLSocketFactory;

import cz.msebera.android.httpclient.entity.ByteArrayEntity;

import java.io.UnsupportedEncodingException;
import java.security.KeyStore;

public class AsyncWebService {

    private AsyncHttpClient client;

    public AsyncWebService() {
        try {
            client = new AsyncHttpClient();

            // certificate and host checks are only relaxed when the configuration asks for it
            if (NetProperty.getInstance().isBypassSSL()) {
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // A KeyStore must be loaded before use; null arguments give an empty store.
                trustStore.load(null, null);

                MySSLSocketFactory sf = new MySSLSocketFactory(trustStore);
                sf.setHostnameVerifier(MySSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);

                client.setSSLSocketFactory(sf);
            }
        } catch (Exception e) {
        }

    }

    public void get(Context context, String url, String content, AsyncHttpResponseHandler responseHandler) {
        try {
            // A null content throws from getBytes and leaves get, because only
            // UnsupportedEncodingException is caught here.
            ByteArrayEntity entity = new ByteArrayEntity(content.getBytes("UTF-8"));
            // The timeout is 600000 ms, which is ten minutes, and each call sets it again on the
            // shared client.
            client.setTimeout(600000);
            client.get(context, url, entity, "application/json", responseHandler);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void post(Context context, String methodName, String content, AsyncHttpResponseHandler responseHandler) {
        StringBuilder url_builder = new StringBuilder();
        // No separator is inserted, so the base URL must end exactly where methodName begins.
        url_builder.append(NetProperty.getInstance().getActiveStaffUrl()).append(methodName);
        try {
            ByteArrayEntity body = new ByteArrayEntity(content.getBytes("UTF-8"));

            client.setTimeout(600000);
            client.post(context, url_builder.toString(), body, "application/json", responseHandler);
        } catch (Exception e) {
        }
    }
}
