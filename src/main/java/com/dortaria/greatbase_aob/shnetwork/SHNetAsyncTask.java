package com.dortaria.greatbase_aob.shnetwork;

import android.os.AsyncTask;

import com.dortaria.greatbase_aob.shnetwork.interf.SHINetEngine;
import com.dortaria.greatbase_aob.shnetwork.interf.SHINetResult;
import com.dortaria.greatbase_aob.shnetwork.mtom.MtomEngine;
import com.dortaria.greatbase_aob.shnetwork.type.SHENetErrorType;

/**
 * Sends one SOAP call of this fork in the background through its engine (MTOM) and hands the
 * result, or its error, to the listener.
 */
public class SHNetAsyncTask extends AsyncTask<String, String, SHINetResult> {
    private ResultListener resultListener;
    private final SHNetConfig shNetConfig;

    public SHNetAsyncTask(SHNetConfig shNetConfig, ResultListener resultListener) {
        this.shNetConfig = shNetConfig;
        this.resultListener = resultListener;
    }

    @Override
    protected SHINetResult doInBackground(String... strings) {
        try {
            switch (shNetConfig.getNetProperty().getEngineType()) {
                case MTOM:
                    SHINetEngine engine = new MtomEngine();
                    engine.setUpEngine(shNetConfig);
                    return engine.connect();
                default:
                    throw new Exception("Please setup your engine type. iNetProperty.setEngineType(MTOM)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        shNetConfig.setLocalError(SHENetErrorType.EXCEPTION);
        return shNetConfig;
    }

    @Override
    protected void onPostExecute(SHINetResult result) {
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
