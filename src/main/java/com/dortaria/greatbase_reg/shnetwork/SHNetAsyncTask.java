/*
 * Runs one SOAP call off the main thread. doInBackground builds the engine chosen by the
 * property's engine type, configures it with the SHNetConfig and returns its result. onPostExecute
 * then passes that result to the listener on the main thread, choosing the error or success
 * callback by whether an error type is set. If an exception occurs, the config object itself is
 * returned as the result.
 */
package com.dortaria.greatbase_reg.shnetwork;

import android.os.AsyncTask;

import com.dortaria.greatbase_reg.shnetwork.interf.SHINetEngine;
import com.dortaria.greatbase_reg.shnetwork.interf.SHINetResult;
import com.dortaria.greatbase_reg.shnetwork.mtom.MtomEngine;
import com.dortaria.greatbase_reg.shnetwork.type.SHENetErrorType;

public class SHNetAsyncTask extends AsyncTask<String, Void, SHINetResult> {

    public interface ResultListener {
        void taskEndResult(SHINetResult result);

        void taskEndError(SHINetResult result);
    }

    private SHNetConfig shNetConfig;
    private ResultListener resultListener;

    public SHNetAsyncTask(SHNetConfig iNetConfig) {
        shNetConfig = iNetConfig;
    }

    /**
     * The listener can also be set later with setResultListener. It must be set before the task
     * finishes, because notifyResult calls it unconditionally.
     */
    public SHNetAsyncTask(SHNetConfig iNetConfig, ResultListener resultListener) {
        shNetConfig = iNetConfig;
        this.resultListener = resultListener;
    }


    public void setResultListener(ResultListener resultListener){
        this.resultListener = resultListener;
    }

    @Override
    protected SHINetResult doInBackground(String... params) {
        return connect(params);
    }

    @Override
    protected void onPostExecute(SHINetResult result) {
        notifyResult(result);
    }


    protected SHINetResult connect(String... params) {
        SHINetEngine networkEngine;

        try {
            // Only MTOM produces an engine. Any other engine type throws, and the catch below
            // handles it.
            switch (shNetConfig.getNetProperty().getEngineType()) {
                case MTOM:
                    networkEngine = new MtomEngine();
                    break;
                default:
                    throw new Exception("Please setup your engine type. iNetProperty.setEngineType(MTOM)");
            }
            networkEngine.setUpEngine(shNetConfig);
            return networkEngine.connect();
        } catch (Exception e) {
            e.printStackTrace();
            shNetConfig.setLocalError(SHENetErrorType.EXCEPTION);
            return shNetConfig;
        }
    }

    protected void notifyResult(SHINetResult result) {
        // A non-null error type routes to taskEndError, and null routes to taskEndResult.
        if (result.getNetErrorType() != null)
            resultListener.taskEndError(result);
        else
            resultListener.taskEndResult(result);
    }

}
