/*
 * Runs one eKYC registration POST off the main thread and reports the outcome to a listener set on
 * the instance. callHTTPPostRegisterEKYC starts an AsyncTask. Its background step sends a JSON
 * body over a freshly built HTTPS client, and its onPostExecute step reads the reply and calls the
 * listener. The listener must be set with setHTTPPostEKYCListener before a request finishes, since
 * handleResponse calls it without a null check.
 */
package com.brivevex.onemobileapp.services;

import android.os.AsyncTask;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.conn.ssl.X509HostnameVerifier;
import cz.msebera.android.httpclient.entity.BufferedHttpEntity;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.impl.conn.SingleClientConnManager;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class EKYCService {

    //Prepare Interface For Implemetation On Activity
    public interface AsycnHTTPPostEKYCListener {
        /**
         * Receives true with the reply body for a 2xx status. It receives false with an empty
         * string for any other status, a failed send, or a body that cannot be read.
         */
        public void onTaskCompleteHTTPPostRegisterEKYC(boolean	result, String value);
    };

    private AsycnHTTPPostEKYCListener	callBackHTTPPostRegisterEKYC;	//Instance Of Interface
    /**
     * Holds only the most recently started task.
     */
    private AsycnHTTPPostRegisterEKYC asyncLoad	= null;

    public void setHTTPPostEKYCListener(AsycnHTTPPostEKYCListener callBack) {
        callBackHTTPPostRegisterEKYC	= callBack;	//Init Callback Reference
    }

    /**
     * Clearing asyncLoad only drops the reference and does not cancel a task already running, so
     * two calls in a row can both reach the listener.
     */
    public void callHTTPPostRegisterEKYC(String url, String channel, String token) {
        if (asyncLoad != null) {	//If Not Empty
            asyncLoad	= null;	//Clear
        }

        asyncLoad	= new AsycnHTTPPostRegisterEKYC(url, channel, token);
        asyncLoad.execute();
    }

    private class AsycnHTTPPostRegisterEKYC extends AsyncTask<Void, Void, HttpResponse>
    {
        private String url;
        private String EKYCChannel;
        private String EKYCToken;

        private AsycnHTTPPostRegisterEKYC(String url, String channel, String token) {
            this.url	        = url;
            this.EKYCChannel	= channel;
            this.EKYCToken	    = token;
        }

        @Override
        protected HttpResponse doInBackground(Void... params) {
            return sendRequest(params);
        }

        /**
         * Runs on the main thread after doInBackground, so the listener is called there.
         */
        protected void onPostExecute(HttpResponse result) {
            handleResponse(result);
        }

        protected HttpResponse sendRequest(Void... params) {
            HttpResponse 	response = null;

            X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

            // This client is created only to supply default parameters to the connection manager
            // and to the client actually used below.
            DefaultHttpClient client = new DefaultHttpClient();

            SchemeRegistry registry = new SchemeRegistry();
            SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
            socketFactory.setHostnameVerifier(hostnameVerifier);
            // Only the https scheme is registered, on port 443, with the socket factory set to
            // browser-compatible hostname checking.
            registry.register(new Scheme("https", socketFactory, 443));
            SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
            DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());

            HttpPost httpPost = new HttpPost(url);


            try {

                // Channel and token are sent as the name and password fields of a JSON object, for
                // example {"name":channel,"password":token}.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", EKYCChannel);
                jsonObject.put("password", EKYCToken);
                StringEntity se = new StringEntity(jsonObject.toString());

                httpPost.addHeader("content-type", "application/json");
                httpPost.setEntity(se);
                HttpResponse received = httpClient.execute(httpPost);
                if (received.getEntity() != null) {
                    // The entity is buffered into memory because the finally block shuts the
                    // connection manager down before handleResponse reads the body on the main
                    // thread.
                    received.setEntity(new BufferedHttpEntity(received.getEntity()));
                }
                response = received;
            } catch (ClientProtocolException e) {
                // Any send or JSON error is printed and leaves response null, which handleResponse
                // reports as false.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }

            return response;
        }

        protected void handleResponse(HttpResponse response) {
            if (response != null) {
                // Only 2xx statuses are read as success; the body is returned only on this branch.
                if (response.getStatusLine().getStatusCode() >= 200 && response.getStatusLine().getStatusCode() < 300) {
                    try {
                        String value = EntityUtils.toString(response.getEntity());
                        callBackHTTPPostRegisterEKYC.onTaskCompleteHTTPPostRegisterEKYC(true, value);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A body that fails to read is reported as a failure with an empty value.
                        callBackHTTPPostRegisterEKYC.onTaskCompleteHTTPPostRegisterEKYC(false, "");
                    }
                }
                else {
                    callBackHTTPPostRegisterEKYC.onTaskCompleteHTTPPostRegisterEKYC(false, "");
                }
            }
            else {
                callBackHTTPPostRegisterEKYC.onTaskCompleteHTTPPostRegisterEKYC(false, "");
            }
        }
    }
}
