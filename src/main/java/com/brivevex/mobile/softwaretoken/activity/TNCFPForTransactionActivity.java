/*
 * Shows terms-and-conditions text in a WebView and lets the user continue to PIN entry only when
 * both checkboxes are ticked. onCreate binds the views and wires the buttons and checkbox
 * listeners, then calls setContentTNC. setContentTNC posts a JSON request and, from the async
 * callback, writes either the returned HTML or a fixed error page into the WebView. The two
 * checkbox listeners and validTOS apply one rule, both boxes checked, to enable OK and to decide
 * whether a tap on it starts InputPINActivity. Cancel and close both leave through onBackPressed.
 */
package com.brivevex.mobile.softwaretoken.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.common.AppConstant;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;
import com.brivevex.mobile.softwaretoken.model.Parameters;
import com.brivevex.mobile.softwaretoken.model.ResponseTNC;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;

/**
 * Holds no state beyond the bound views and one Gson instance; the two checkbox states alone
 * decide whether the user may proceed.
 */
public class TNCFPForTransactionActivity extends BaseCompatActivity {

    /**
     * One Gson both serialises the outgoing Parameters and parses the ResponseTNC reply.
     */
    private Gson gson = new Gson();

    private WebView wvMessage;
    private CheckBox checkBoxTOC1;
    private CheckBox checkBoxTOC2;
    private Button okButton;
    private Button cancleButton;
    private ImageButton closeButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tncfpfor_transaction);

        okButton = (Button) findViewById(R.id.ok_button);
        cancleButton = (Button) findViewById(R.id.cancel_button);
        closeButton = (ImageButton) findViewById(R.id.search_close_btn);
        checkBoxTOC1 =  (CheckBox) findViewById(R.id.toc_cb_1);
        checkBoxTOC2 =  (CheckBox) findViewById(R.id.toc_cb_2);
        wvMessage = findViewById(R.id.wvMessage);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boxes are checked again at tap time, so a tap with either box unticked shows
                // the agree_with_toc dialog instead of opening PIN entry.
                if(validTOS()){
                    // PIN entry is opened with isLogin true and sourceFrom "check". This screen is
                    // not finished, so going back from PIN entry returns here.
                    Intent intent = new Intent(TNCFPForTransactionActivity.this, InputPINActivity.class);
                    intent.putExtra("isLogin",true);
                    intent.putExtra("sourceFrom","check");
                    startActivity(intent);
                }
                else {
                    // The dialog only dismisses itself; the checkbox states are left as they are.
                    String message = TNCFPForTransactionActivity.this.getResources().getString(R.string.agree_with_toc);
                    DialogUtil.showDialog(TNCFPForTransactionActivity.this, message, LocaleHelper.getLanguage(TNCFPForTransactionActivity.this), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });

        // Each listener pairs its own new state b with the other box's current state. For example,
        // ticking box 1 while box 2 is unticked leaves OK disabled, and unticking either box
        // disables OK at once.
        checkBoxTOC1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b && checkBoxTOC2.isChecked()){
                    okButton.setEnabled(true);
                }else{
                    okButton.setEnabled(false);
                }
            }
        });

        // Mirror of the first listener, so the order in which the boxes are ticked does not
        // matter.
        checkBoxTOC2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b&&checkBoxTOC1.isChecked()){
                    okButton.setEnabled(true);
                }else{
                    okButton.setEnabled(false);
                }
            }
        });

        // Called last so that wvMessage is already bound when the async callback writes to it.
        setContentTNC();
    }

    private boolean validTOS(){
        boolean result;
        result = checkBoxTOC1.isChecked()&&checkBoxTOC2.isChecked();
        return result;
    }

    /**
     * Fetches the terms HTML for the current language and fills wvMessage when the reply arrives.
     */
    private void setContentTNC(){

        AsyncHttpCall httpCall = new AsyncHttpCall();
        final Parameters param = new Parameters();
        param.setOperationCode("000");
        param.setChannel("MB");
        // Only "en", compared case-insensitively, selects English; any other locale falls back to
        // "id". For example, "EN" sends "en" and "fr" sends "id".
        if(LocaleHelper.getLanguage(TNCFPForTransactionActivity.this).equalsIgnoreCase("en")){
            param.setLang("en");
        }else{
            param.setLang("id");
        }

        Loading.showLoading(this);
        // The post completes asynchronously, and its callback cancels the loading shown just
        // above. When isSuccess is false nothing is parsed and the WebView is left as it was.
        httpCall.post(this, AppConstant.TNC_URL, gson.toJson(param), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSuccess, String result) {

                if(isSuccess){
                    ResponseTNC resultReq = gson.fromJson(result, ResponseTNC.class);
                    // Only the error code "000000" takes this branch, and its responseObject is
                    // loaded as HTML with no base URL.
                    if("000000".equals(resultReq.getErrorCode())){
                        wvMessage.loadDataWithBaseURL(null, resultReq.getResponseObject(), "text/html", "utf-8", null);
                    }
                    else{

                        // For 403 or 500, the registered onSuccessOTPListener, if any, receives
                        // onFailure with the code and description. The fixed error page below is
                        // still loaded for every non-success code, these two included.
                        if(resultReq.getErrorCode().equalsIgnoreCase("403")||
                                resultReq.getErrorCode().equalsIgnoreCase("500")){
                            if (SoftwareTokenUtils.onSuccessOTPListener != null) {
                                SoftwareTokenUtils.onSuccessOTPListener.onFailure(TNCFPForTransactionActivity.this,
                                        resultReq.getErrorCode(), resultReq.getErrorDesc());
                            }
                        }
                        wvMessage.loadDataWithBaseURL(null, "<html><body><p>Error load Content</p></body></html>", "text/html", "utf-8", null);
                    }
                }

                // Runs whether or not the call succeeded, so the loading indicator never outlives
                // the reply.
                Loading.cancelLoading();
            }
        });
    }



    /**
     * Close and cancel both end up here; it adds nothing to the default back behaviour.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Each lifecycle override reports to the instrumentation Callback first and then calls the
        // superclass.
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
