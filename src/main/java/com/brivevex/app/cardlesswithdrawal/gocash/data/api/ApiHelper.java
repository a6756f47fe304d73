/*
 * Sends a request object to a URL and reports the parsed reply through a callback. doHttpCall
 * serializes the request with Gson and posts it through AsyncHttpCall. When the asynchronous call
 * completes, the reply body is deserialized into CWBaseResponse and handed to the listener. The
 * static bypass flag is plain shared state, set and read through its accessor pair.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.data.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.network.CWBaseRequest;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.network.CWBaseResponse;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.network.ONeMobileResponse;

public class ApiHelper {

    private static boolean isByPassSSL;

    public static void setByPassSSL(Boolean bypass){
        isByPassSSL = bypass;
    }

    public static Boolean isByPassSSL(){
        return isByPassSSL;
    }

    /**
     * Each call builds its own Gson and AsyncHttpCall, so concurrent calls share no state. The
     * result never comes back as a return value, only through listener.onFinnish.
     */
    public void doHttpCall(Context context, String url, CWBaseRequest object, ONeMobileResponse listener, boolean isShortTimeout) {
        Gson gson = new Gson();
        AsyncHttpCall apicall;
        // The only difference between the two branches is the number passed to AsyncHttpCall: 15L
        // for short calls and 60L otherwise.
        if(isShortTimeout)
            apicall = new AsyncHttpCall(15L,false);
        else
            apicall = new AsyncHttpCall(60L,false);

        CWBaseRequest request = object;
        // The whole request object, including any subclass fields, is serialized here.
        String json = gson.toJson(request);
        apicall.post(context, url, json, true, true, new AsyncHttpResponse() {
            // The listener gets whatever Gson parses, regardless of the success flag. A null body,
            // or one that is not valid JSON, reaches it as a null response.
            @Override
            public void response(boolean success, String json) {
                CWBaseResponse response;
                try {
                    response = gson.fromJson(json, CWBaseResponse.class);
                } catch (JsonParseException e) {
                    response = null;
                }
                listener.onFinnish(response);
            }
        });
    }

}
