/*
 * Runs one network call off the main thread and hands the outcome to a ResultListener.
 * doInBackground passes the config to an engine chosen by the configured engine type.
 * onPostExecute routes the result to a success or an error callback. The listener must be set,
 * through the constructor or setResultListener, before the task finishes.
 */
package co.renlevex.oneboarding.web_service_sl.shutil;

import android.os.AsyncTask;

import co.renlevex.oneboarding.web_service_sl.interf.SHINetEngine;
import co.renlevex.oneboarding.web_service_sl.interf.SHINetResult;
import co.renlevex.oneboarding.web_service_sl.mtom.MtomEngine;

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
    return callEngine(strings);
  }

  @Override protected void onPostExecute(SHINetResult shiNetResult) {
    deliverResult(shiNetResult);
  }

  /**
   * Only the MTOM type builds an engine; any other type, or any exception from setup or connect,
   * is printed and turned into a null result. A null engine type also fails the switch and ends up
   * null.
   */
  protected SHINetResult callEngine(String... strings) {
    try {
      switch (shNetConfig.getNetProperty().getEngineType()) {
        case MTOM:
          SHINetEngine iNetEngineMTOM = new MtomEngine();
          iNetEngineMTOM.setUpEngine(shNetConfig);
          return iNetEngineMTOM.connect();
        default:
          throw new Exception("Please setup your engine type. iNetProperty.setEngineType(MTOM)");
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Runs on the main thread. A null result or a non-null error type goes to taskEndError; otherwise
   * the result goes to taskEndResult.
   */
  protected void deliverResult(SHINetResult shiNetResult) {
    if (shiNetResult == null || shiNetResult.getNetErrorType() != null) {
      // The null result from a failed callEngine arrives here, so an error callback may receive
      // null.
      resultListener.taskEndError(shiNetResult);
    } else {
      resultListener.taskEndResult(shiNetResult);
    }
  }

  public interface ResultListener {
    void taskEndResult(SHINetResult shiNetResult);

    void taskEndError(SHINetResult shiNetResult);
  }
}
