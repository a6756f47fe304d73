/*
 * Runs one SOAP call off the main thread and reports the outcome on the main thread.
 * doInBackground picks an engine from the config's property, sets it up with the config and
 * returns its connect() result. Any failure marks the config itself with an EXCEPTION error and
 * returns it instead. onPostExecute then routes the result by whether it carries an error type. A
 * ResultListener must be given, by constructor or setter, before execute.
 */
package com.norlanix.brivevex.shbaselib_eone.shnetwork;

import android.os.AsyncTask;
import android.util.Log;

import com.norlanix.brivevex.shbaselib_eone.shnetwork.interf.SHINetEngine;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.interf.SHINetResult;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.mtom.MtomEngine;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.mtom.MtomEngineMB2;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHENetErrorType;

public class SHNetAsyncTask extends AsyncTask<String, Void, SHINetResult> {
    private SHNetConfig shNetConfig;

    private ResultListener resultListener;

    public SHNetAsyncTask(SHNetConfig shNetConfig) {
        this.shNetConfig = shNetConfig;
    }

    public SHNetAsyncTask(SHNetConfig shNetConfig, ResultListener resultListener) {
        this.shNetConfig = shNetConfig;
        this.resultListener = resultListener;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected SHINetResult doInBackground(String... strings) {
        try {
            SHINetEngine engine;
            // A config built with the no-argument constructor has no property; the resulting
            // NullPointerException is caught below and reported as EXCEPTION.
            switch (shNetConfig.getNetProperty().getEngineType()){
                case MTOM:
                    //set for connect to mb2
                    if (shNetConfig.getNetProperty().isFromMB2()){
                        engine = new MtomEngineMB2();
                        Log.v("SHNetAsyncTask", "entering mtomEngineMB2");
                    } else {
                        engine = new MtomEngine();
                    }
                    // setUpEngine must come before connect so the engine has the request, property
                    // and headers.
                    engine.setUpEngine(shNetConfig);
                    return engine.connect();
                default:
                    // Any engine type other than MTOM lands in the catch and ends as an EXCEPTION
                    // result.
                    throw new Exception("Please setup your engine type. iNetProperty.setEngineType(MTOM)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        shNetConfig.setLocalError(SHENetErrorType.EXCEPTION);
        // SHNetConfig is itself an SHINetResult, so the request object doubles as the error
        // result.
        return shNetConfig;
    }

    @Override
    protected void onPostExecute(SHINetResult shINetResult) {
        // Any non-null error type, local or set by the engine, goes to taskEndError; a null type
        // means success.
        if (shINetResult.getNetErrorType() != null) {
            resultListener.taskEndError(shINetResult);
        } else {
            resultListener.taskEndResult(shINetResult);
        }
    }

    public interface ResultListener {
        void taskEndError(SHINetResult shINetResult);
        void taskEndResult(SHINetResult shINetResult);
    }

}
