/*
 * Runs one SOAP request off the main thread. doInBackground picks an engine from the config's
 * engine type, sets it up with the config and connects. onPostExecute then routes the result to
 * the listener. The SHNetConfig passed in is both the request and the result holder; on any thrown
 * exception the task marks it with the EXCEPTION error and returns it. A listener must be set,
 * through the constructor or setResultListener, before the task finishes.
 */
package com.dortaria.greatbase.shnetwork;

import android.os.AsyncTask;

import com.dortaria.greatbase.shnetwork.interf.SHINetEngine;
import com.dortaria.greatbase.shnetwork.interf.SHINetResult;
import com.dortaria.greatbase.shnetwork.mtom.MtomEngine;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;

public class SHNetAsyncTask extends AsyncTask<String, String, SHINetResult> {

    private ResultListener resultListener;

    private SHNetConfig shNetConfig;

    public SHNetAsyncTask(SHNetConfig shiNetConfig) {
        this.shNetConfig = shiNetConfig;
    }

    public SHNetAsyncTask(SHNetConfig shiNetConfig, ResultListener resultListener) {
        this.shNetConfig = shiNetConfig;
        this.resultListener = resultListener;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected SHINetResult doInBackground(String... strings) {
        return sendRequest(strings);
    }

    protected SHINetResult sendRequest(String... params) {

        try {
            // Only MTOM has an engine. Any other type throws, is caught below and ends as an
            // EXCEPTION result. A null engine type also throws when switched on and takes the same
            // path.
            switch (shNetConfig.getNetProperty().getEngineType()) {
                case MTOM:
                    SHINetEngine engine = new MtomEngine();
                    engine.setUpEngine(shNetConfig);
                    // MtomEngine returns this same config as its result, so the caller's object
                    // carries the response.
                    return engine.connect();
                default:
                    throw new Exception("Please setup your engine type. " +
                            "iNetProperty.setEngineType(MTOM)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception; the config doubles as the result, so the listener
        // receives it through taskEndError.
        shNetConfig.setLocalError(SHENetErrorType.EXCEPTION);
        return shNetConfig;
    }

    @Override
    protected void onPostExecute(SHINetResult result) {
        notifyResult(result);
    }

    protected void notifyResult(SHINetResult result) {
        // Any non-null error type counts as failure, whatever the result string holds.
        if (result.getNetErrorType() != null) {
            resultListener.taskEndError(result);
        } else {
            resultListener.taskEndResult(result);
        }
    }

    public interface ResultListener {
        void taskEndError(SHINetResult netResult);

        void taskEndResult(SHINetResult netResult);
    }
}
