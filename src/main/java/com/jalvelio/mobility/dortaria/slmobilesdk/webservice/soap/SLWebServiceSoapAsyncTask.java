/*
 * Runs one SOAP call off the main thread and reports the outcome through a completion listener. A
 * subclass supplies the request in buildProperty and the mapped data in buildResult. setup must
 * run before execute, because result handling dereferences the listener and the return handler.
 * The background step stores the response in soapObject or soapPrimitive. handleResult then
 * validates it through the return handler and picks one of three callbacks: null response, success
 * or failure.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.webservice.soap;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLLogger;
import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLValidator;
import com.jalvelio.mobility.dortaria.slmobilesdk.listener.SLSoapWSCompleteListener;
import com.jalvelio.mobility.dortaria.slmobilesdk.webservice.SLWebServiceSLReturnHandler;

import org.ksoap2clone.serialization.SoapObject;
import org.ksoap2clone.serialization.SoapPrimitive;

public abstract class SLWebServiceSoapAsyncTask extends AsyncTask<Integer, Integer, Integer>{
	protected Context context;
    protected Activity activity;
    protected SoapObject soapObject;
    protected SoapPrimitive soapPrimitive;
    protected boolean showResult;
    protected SLWebServiceSLReturnHandler returnHandler;
    protected SLSoapWSCompleteListener completeListener;


    /**
     * Returning null skips the call, and the listener then receives it as a null response.
     */
    protected abstract SLSoapProperty buildProperty(int requestCode);
    /**
     * Called only after the return handler accepts the response; its return value becomes the data
     * passed to wsCallSuccess.
     */
    protected abstract Object buildResult(Context c, Activity activity, int requestCode, Object result);

    public SLWebServiceSoapAsyncTask setup(Context c, Activity activity, SLWebServiceSLReturnHandler returnHandler, SLSoapWSCompleteListener completeListener, boolean showResult){
        this.context = c;
        this.activity = activity;
        this.showResult = showResult;
        this.completeListener = completeListener;
        this.returnHandler = returnHandler;

        return this;
    }

    /**
     * Only the first request code is used. It is read outside the try, so executing with no
     * arguments throws before any request is made.
     */
    protected Integer executeCall(Integer... requestCode){
        SLSoapProperty prop = buildProperty(requestCode[0]);
        SLSoapConnector connector = new SLSoapConnector();
        try{
            if(prop != null){
                // A missing namespace is filled in from the endpoint URL before the request is
                // built; if nothing resolves, it stays as it was.
                if(SLValidator.isNull(prop.getNameSpace())){
                    String namespace = new NamespaceResolver().resolve(prop.getEndPointUrl());
                    if(!SLValidator.isNull(namespace)){
                        prop.setNameSpace(namespace);
                    }
                }
                SLLogger.logDebug("VALIDATE ", prop.toString());
                Object result = connector.soapConnect(prop);
                // Any result that is not a SoapObject is cast to SoapPrimitive. A null result
                // leaves both fields null, and any other type throws a ClassCastException that the
                // catch logs.
                if (result instanceof SoapObject) {
                    soapObject = (SoapObject) result;
                } else {
                    soapPrimitive = (SoapPrimitive) result;
                }
            }
        } catch(Exception ex){
            SLLogger.logError(ex.getMessage());
            ex.printStackTrace();
        }
        return requestCode[0];
    }

    @Override
    protected Integer doInBackground(Integer... requestCode) {
        return executeCall(requestCode);
    }

    @Override
    protected void onPostExecute(Integer requestCode) {
        handleResult(requestCode);
    }

	protected void handleResult(Integer requestCode){
        // No response was received
		if( soapObject == null && soapPrimitive == null ){
            completeListener.wsSoapIsNull(context, activity, requestCode);
            return;
        }

        boolean validateResult;
        boolean isPrimitive = false;
        Object data = null;

        // The primitive is checked first, though executeCall sets at most one of the two fields.
        if(soapPrimitive != null){
            // Result is a primitive
            isPrimitive = true;
            validateResult = returnHandler.soapRespond(context, activity, soapPrimitive, showResult);
            if(validateResult) data = buildResult(context, activity, requestCode, soapPrimitive);

        } else {
            // Result is a SoapObject
            validateResult = returnHandler.soapRespond(context, activity, soapObject, showResult);
            if(validateResult) data = buildResult(context, activity, requestCode, soapObject);
        }

        SLLogger.logDebug("VALIDATE ", "wsSLReturnHandlerResult : " + validateResult);

        // Successfully Getting The Result
        if(validateResult) {
            // The status code and message are read from soapObject, which is null when the
            // response was a primitive.
            completeListener.wsCallSuccess(context, activity, requestCode, data, returnHandler.getSoapStatusCode(soapObject), returnHandler.getSoapStatusMessage(soapObject));
        }
        else{
            // For a primitive response, the listener receives empty strings as the status code and
            // message.
            if(!isPrimitive)
                completeListener.wsCallFail(context, activity, requestCode, soapObject, returnHandler.getSoapStatusCode(soapObject), returnHandler.getSoapStatusMessage(soapObject));
            else completeListener.wsCallFail(context, activity, requestCode, soapPrimitive, "", "");
        }

	}

}
