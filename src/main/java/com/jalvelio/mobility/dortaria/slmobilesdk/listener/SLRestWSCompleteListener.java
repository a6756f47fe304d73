package com.jalvelio.mobility.dortaria.slmobilesdk.listener;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public interface SLRestWSCompleteListener {
    /**
     * @param ctx : Activity context that trigger this call
     * @param activity : activity that trigger this call
     * @param requestId : request id of this call
     * @param response : JSONObject that returned from remote service call
     * @param sourceClass : activity class that trigger this call
     * @param error : error code returned from server
     */
    public void wsCallSuccess(Context ctx, Activity activity, int requestId, JSONObject response, String sourceClass, String error);

    /**
     * @param ctx : Activity context that trigger this call
     * @param activity : activity that trigger this call
     * @param requestId : request id of this call
     * @param error : error code returned from server
     * @param sourceClass : activity class that trigger this call
     */
    public void wsCallFail(Context ctx, Activity activity, int requestId, String error, String sourceClass);

    /**
     * @param ctx : Activity context that trigger this call
     * @param activity : activity that trigger this call
     * @param requestId : request id of this call
     */
    public void wsRestIsNull(Context ctx, Activity activity, int requestId);

}
