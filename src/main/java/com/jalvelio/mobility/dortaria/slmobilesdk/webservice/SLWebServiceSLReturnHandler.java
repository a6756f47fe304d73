/*
 * Base for handlers that interpret SOAP and REST web-service responses. Subclasses supply how to
 * read a status code and message from each kind of response and decide the outcome in soapRespond
 * and restResponse. The base compares status codes and, when a response is null, shows a
 * one-button failed-to-connect alert on the global context.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.webservice;

import android.app.Activity;
import android.content.Context;

import com.jalvelio.mobility.dortaria.slmobilesdk.R;
import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLGlobal;
import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLPromptDialog;

import org.json.JSONObject;
import org.ksoap2clone.serialization.SoapObject;

public abstract class SLWebServiceSLReturnHandler {

    /**
     * Both fields are static, so every handler instance and subclass shares one message and one
     * status code.
     */
    public static String soMessage;
    public static String statusCode;


    public abstract boolean soapRespond(final Context context, final Activity activity, Object response, boolean showError);

    public abstract boolean restResponse(final Context context, final Activity activity, JSONObject wsResponse, boolean showError);

    public abstract String getSoapStatusCode(Object objResponse);

    public abstract String getRestStatusCode(JSONObject jObResponse);

    public abstract String getSoapStatusMessage(Object objResponse);

    public abstract String getRestStatusMessage(JSONObject jObResponse);

    public boolean checkStatus(String statCode) {
        // Compares against the shared statusCode, which must be set first; while it is null this
        // call throws NullPointerException.
        return statusCode.equals(statCode);
    }

    public boolean checkSoapStatusCode(SoapObject objResponse, String statCode) {
        // The expected code is the receiver, so a null code from the subclass gives false rather
        // than an exception.
        return statCode.equals(getSoapStatusCode(objResponse));
    }

    public boolean checkRestStatusCode(JSONObject jObResponse, String statCode) {
        return statCode.equals(getRestStatusCode(jObResponse));
    }

    public void soapIsNull() {
        SLPromptDialog.promptAlertDialog_1Btn(
                SLGlobal.getContext()
                , -1
                , ""
                , SLGlobal.getResourceString(R.string.error_failconnectserver)
                , SLGlobal.getResourceString(R.string.btnOK)
                , null
                , null
                , true
        );
    }

    public void restResponseIsNull() {
        SLPromptDialog.promptAlertDialog_1Btn(
                SLGlobal.getContext()
                , -1
                , ""
                , SLGlobal.getResourceString(R.string.error_failconnectserver)
                , SLGlobal.getResourceString(R.string.btnOK)
                , null
                , null
                , true
        );
    }
}
