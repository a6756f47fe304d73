/*
 * Sends a JSON string as the body of an asynchronous GET or POST through one loopj AsyncHttpClient
 * made per instance, and the caller's response handler gets the result. Both methods encode the
 * string as UTF-8, set the client timeout, then send the request with content type
 * application/json.
 */
package com.dortaria.greatbase_aob.shnetwork.rest;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.entity.ByteArrayEntity;

import java.io.UnsupportedEncodingException;

public class AsyncWebService {


    private AsyncHttpClient client;

    public AsyncWebService(){
        try {
            // Default client keeps certificate and hostname verification
            client = new AsyncHttpClient();
        }catch (Exception e){

        }

    }


    public void get(Context context, String endPointUrl, String jsonStr, AsyncHttpResponseHandler responseHandler){
        ByteArrayEntity entity;
        try {
            entity = new ByteArrayEntity(jsonStr.getBytes("UTF-8"));
            // 10*60000 ms is 600000 ms, ten minutes; the value stays on the shared client.
            client.setTimeout(10*60000);
            client.get(context, endPointUrl, entity, "application/json", responseHandler);
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    public void post(Context context, String endPointUrl, String jsonStr, AsyncHttpResponseHandler responseHandler){
        try {
            ByteArrayEntity entity = new ByteArrayEntity(jsonStr.getBytes("UTF-8"));
            client.setTimeout(10*60000);
            // Every exception is caught here, including one from a null jsonStr, and the handler
            // is then never called.
            client.post(context, endPointUrl, entity, "application/json", responseHandler);

        }catch (Exception e){

        }

    }
}
