/*
 * Sends a JSON body to the login web service and turns the JSON reply into a bean of type T. A
 * caller must call setRestBean, setMethodName and setResultClass before post(), which joins the
 * base URL and the method name, posts the body and hands the parsed reply to taskEndResult. On
 * failure, subclasses choose through isSkipErrorMessage: false shows an alert built from the
 * response headers, true passes the parsed error body, or null, to taskEndErrorResult. get()
 * builds its request from its own arguments and reports only to the handler it is given.
 */
package com.norlanix.brivevex.registration.net.restful;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dortaria.greatbase_reg.shutil.SHAlert;
import com.lib.ocbcnispcore.config.ServiceName;
import com.norlanix.brivevex.registration.bean.RestWSObject.RestBeanBase;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;

import java.io.UnsupportedEncodingException;

public abstract class AsyncWebService<T extends RestBeanBase>{

    public static enum TypeRestful { GET, POST, NONE };

    private Context context;
    /**
     * Class Gson uses to parse both success and error bodies; it is set by setResultClass.
     */
    private Class <T> getTClass;
    // the bank's login service, at the server of the app's setting (ServiceName)
    private String url = ServiceName.getServiceUrl("baseUrl") + "/OneMobileBankingWebService/api/Login/";
    private AsyncHttpClient client;
    private String methodName;
    private String restBean;

    /**
     * The base that post() appends methodName to, so setMethodName("HSMLoginBanking") targets the
     * login URL with that method name appended.
     */
    private String wsURL = url;

    public AsyncWebService(final Context context, final TypeRestful type){
        this.context = context;
        this.setUpRestful();
        switch (type) {
            case GET:
                break;
            case POST: // posted once RestSetupWS has set the body and the method (post)
                break;
        }
    }

    public void setUpRestful(){
        // The default SSL socket factory verifies server certificates and host names
        client = new AsyncHttpClient();
    }

    /**
     * The JSON string goes out as a UTF-8 request entity with content type application/json.
     * Results go only to respHandler, so the taskEnd callbacks of this class are not called.
     */
    public void get(final Context context , String url, String restBean, AsyncHttpResponseHandler respHandler){
        try {
            ByteArrayEntity byteEntity = new ByteArrayEntity(restBean.getBytes("UTF-8"));
            // 600000 ms, the same value post() sets as 60 * 10000.
            client.setTimeout(600000);
            client.get(context, url, byteEntity, "application/json", respHandler);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * restBean, methodName and getTClass must already be set. A null restBean throws inside the
     * try and ends in the catch branch below, not in the response handler.
     */
    public void post() {
        String url = wsURL + methodName;
        try {
            final ByteArrayEntity byteEntity = new ByteArrayEntity(restBean.getBytes("UTF-8"));
            client.setTimeout(60 * 10000);
            client.post(context, url, byteEntity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    // Only a 200 status is parsed; any other success code reaches neither
                    // callback.
                    if(i == 200){
                        taskEndResult(new Gson().fromJson(new String(bytes), getTClass));
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    if(!isSkipErrorMessage()){
                        showAlertOnly(context, headers);
                    } else {
                        // A failure with no response body, such as a lost connection, passes null
                        // instead of calling Gson.
                        taskEndErrorResult(bytes == null ? null : new Gson().fromJson(new String(bytes), getTClass));
                    }
                }
            });
        } catch (Exception e){
            Log.d("AsyncWebService", "post failed", e);
            if(!isSkipErrorMessage()){
                showAlertOnly(context, null);
            } else {
                taskEndErrorResult(null);
            }
        }
    }

    protected abstract void taskEndResult(T result);

    /**
     * No-op by default; subclasses that return true from isSkipErrorMessage override it to handle
     * failures themselves.
     */
    protected void taskEndErrorResult(T result){};

    protected boolean isSkipErrorMessage(){
        return false;
    }

    private void showAlertOnly(Context context, Header[] headerArray){
        // With no headers, the alert shows the fixed text; otherwise it lists the headers in array
        // form.
        SHAlert.showAlertDialog(context, "Error", headerArray == null ? "Request failed" : java.util.Arrays.toString(headerArray));
    }



    public void setRestBean(String restBean) {
        this.restBean = restBean;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setResultClass(Class<T> resultClass) {
        this.getTClass = resultClass;
    }
}
