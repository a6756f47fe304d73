/*
 * Sends activation requests: each method turns a Parameters model into JSON with one shared Gson
 * and posts it through one AsyncHttpCall, using the context given to the constructor. Replies go
 * to the caller's listener, not back through this class.
 */
package com.brivevex.mobile.softwaretoken.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.brivevex.mobile.softwaretoken.common.AppConstant;
import com.brivevex.mobile.softwaretoken.model.Parameters;

/**
 * <p> ServiceHttpUtils adalah kelas utilitas yang digunakan untuk mengakses service aktivasi </p>
 */
public class ServiceHttpUtils {

    AsyncHttpCall httpCall = new AsyncHttpCall();
    Context context = null;
    private Gson gson = new Gson();

    public ServiceHttpUtils(Context context) {
        this.context = context;
    }

    public void verifyDeviceCode(Parameters dataModel, AsyncHttpResponse responseListener) {
        // Posts to ACTIVATION_1_URL; verifyConfirmationCode differs only in posting to
        // ACTIVATION_2_URL.
        httpCall.post(context, AppConstant.ACTIVATION_1_URL, gson.toJson(dataModel), true, true, responseListener);
    }

    public void verifyConfirmationCode(Parameters dataModel, AsyncHttpResponse responseListener) {
        httpCall.post(context, AppConstant.ACTIVATION_2_URL, gson.toJson(dataModel), true, true, responseListener);
    }
}
