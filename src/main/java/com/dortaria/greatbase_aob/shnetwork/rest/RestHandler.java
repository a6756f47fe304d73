/*
 * Reads the status of REST JSON replies for the SDK's web service client and answers its SOAP
 * callbacks with fixed values. restResponse accepts every reply. getRestStatusCode and
 * getRestStatusMessage each look up one key and return null when the key is missing. The SOAP
 * methods return false or null. The public constants hold status code strings that a code read by
 * getRestStatusCode can be compared against.
 */
package com.dortaria.greatbase_aob.shnetwork.rest;

import android.app.Activity;
import android.content.Context;

import com.jalvelio.mobility.dortaria.slmobilesdk.webservice.SLWebServiceSLReturnHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class RestHandler extends SLWebServiceSLReturnHandler {
    /******************************************************************************
     * Attributes and Properties
     ******************************************************************************/
    private final String REST_KEY_RESPONSE_CODE = "responseCode";
    private final String REST_KEY_RESPONSE_MESSAGE = "responseMessage";

    /******************************************************************************
     * Public method
     ******************************************************************************/

    @Override
    public boolean restResponse(Context context, Activity activity,
                                JSONObject json, boolean isRedirection) {
        // Returns true for every reply; neither the JSON nor the redirection flag is read.
        return true;
    }

    @Override
    public String getRestStatusCode(JSONObject json) {
        String restStatusCode = null;
        try {
            // When the key is missing the JSONException is caught, so the caller gets null instead
            // of an exception.
            restStatusCode = json.getString(REST_KEY_RESPONSE_CODE);
        } catch (JSONException e) {
        }
        return restStatusCode;
    }

    @Override
    public String getRestStatusMessage(JSONObject json) {
        String restStatusMessage = null;
        try {
            restStatusMessage = json.getString(REST_KEY_RESPONSE_MESSAGE);
        } catch (JSONException e) {
        }
        return restStatusMessage;
    }

    @Override
    public boolean soapRespond(Context context, Activity activity, Object obj,
                               boolean isFromCache) {
        return  false;
    }

    @Override
    public String getSoapStatusCode(Object obj) {
        return null;
    }

    @Override
    public String getSoapStatusMessage(Object obj) {
        return null;
    }




    /**
     * Compared as a string, "000" does not equal "0" or "00", so a code must match it character
     * for character.
     */
    public static final String STATUS_CODE_SUCCESS = "000";
    public static final String STATUS_CODE_INVALID_INPUT_PARAMETER = "10000";
    public static final String STATUS_CODE_SERVER_EXCEPTION = "44444";

}
