/*
 * Shows an intro screen that asks for camera permission on opening and, when OK is tapped, posts a
 * JSON init request built from the stored user name, device fingerprint, language and device
 * model. A success response whose error code is "000000" disables OK, hides the QR image, shows
 * the countdown and calls startTime. startTime ticks the progress bar once a second on a worker
 * thread, posting UI updates through the handler. When it reaches zero, the activity returns
 * RESULT_OK with the "pin_plain" extra it was started with. Closing, or confirming the
 * denied-permission dialog, returns result code 2 instead.
 */
package com.brivevex.mobile.softwaretoken.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DeviceData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.common.AppConstant;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;
import com.brivevex.mobile.softwaretoken.model.MasterParam;
import com.brivevex.mobile.softwaretoken.model.Parameters;
import com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class QRIntroActivity extends BaseCompatActivity {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to pick
     * out the camera request.
     */
    private static final int ACCESS_CAMERA_REQUEST_CODE = 1;
    private static final int REQUEST_OTP_CD = 3;
    Button okButton;
    ImageButton closeButton;
    LinearLayout countDownLayout;
    ProgressBar progressBar;
    TextView progressText;
    ImageView qrImage;
    private Gson gson = new Gson();
    /**
     * Counts up from 1, so the first tick already fills one step of the bar; the loop in startTime
     * stops once it passes the bar's max.
     */
    int elapsedSeconds = 1;
    /**
     * Set to the bar's max by startTime and counted down alongside elapsedSeconds; both are
     * written by the worker thread and read by runnables on the UI thread.
     */
    int remainingSeconds = 0;
    /**
     * Built during construction on the main thread, so with no Looper argument it posts to the
     * main Looper, letting the worker thread update views through it.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrintro);

        okButton = findViewById(R.id.ok_button);
        closeButton = findViewById(R.id.search_close_btn);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.text_progress_bar);
        qrImage = findViewById(R.id.ivScanQronto);
        countDownLayout = findViewById(R.id.llCountDown);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInitRequestNumber();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 2 goes back to the caller, the same code used when camera permission
                // is denied.
                setResult(2);
                finish();
            }
        });

        // Permission is only requested when not yet granted; the user's answer arrives in
        // onRequestPermissionsResult.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // In the rationale case the explanation dialog is shown and the system request is
            // fired straight after, not from the dialog's OK callback.
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                DialogUtil.dialogNoImage(QRIntroActivity.this,
                        getResources().getString(R.string.title_permission_request_software_token),
                        getResources().getString(R.string.need_camera_permission_software_token),
                        getResources().getString(R.string.ok_text), new ONeDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull ONeDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, ACCESS_CAMERA_REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, ACCESS_CAMERA_REQUEST_CODE);
            }
        }
    }

    // call core service: send init request number
    private void sendInitRequestNumber() {

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall();
        Parameters param = new Parameters();
        // Fills the request body; the OTP type, operation code and channel are fixed values sent
        // on every call.
        param.setUserID(SharedPreferencesUtil.userName(QRIntroActivity.this));
        param.setDeviceFingerPrint(SecureStorageUtils.platformFingerprint);
        param.setOtipType("");
        param.setOperationCode("000");
        param.setChannel("MB");
        param.setLang(LocaleHelper.getLanguage(QRIntroActivity.this));
        param.setDeviceName(DeviceData.DEVICE_MODEL);

        String convertToJSon = gson.toJson(param);

        // The loading overlay is shown before the post and cancelled in each of the three response
        // branches.
        Loading.showLoading(this);
        asyncHttpCall.post(QRIntroActivity.this, AppConstant.INIT_CRONTO_URL, convertToJSon, true,
                false, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String data) {
                // Handle response from server
                if (success) {
                    // The body is parsed as MasterParam and only the error code "000000" counts as
                    // success; any other code shows the server's description.
                    MasterParam masterParam = gson.fromJson(data, MasterParam.class);
                    if (masterParam.getErrorCode().equals("000000")){
                        Loading.cancelLoading();

                        // disable ok button
                        okButton.setEnabled(false);

                        // show countdown and hide qr code image
                        countDownLayout.setVisibility(View.VISIBLE);
                        qrImage.setVisibility(View.GONE);
                        // startTime reads this max, so the countdown runs five one-second ticks.
                        progressBar.setMax(5);
                        startTime();

                    }else {
                        Loading.cancelLoading();
                        // show dialog response error from server
                        DialogUtil.showDialog(QRIntroActivity.this,
                                masterParam.getErrorDesc(),
                                LocaleHelper.getLanguage(QRIntroActivity.this),
                                new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    }

                } else {
                    // Reached when the call itself fails; a generic try-again message is shown.
                    Loading.cancelLoading();
                    // show dialog failure
                    DialogUtil.showDialog(QRIntroActivity.this,
                            getResources().getString(R.string.please_try_again_later),
                            LocaleHelper.getLanguage(QRIntroActivity.this),
                            new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACCESS_CAMERA_REQUEST_CODE) {
            // permissions and grantResults are parallel arrays, so index i of one pairs with index
            // i of the other.
            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];
                if (Manifest.permission.CAMERA.equals(permission)) {
                    int grantResult = grantResults[i];
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        // On denial, the dialog's OK closes the screen with result code 2 rather
                        // than just dismissing.
                        DialogUtil.dialogNoImage(QRIntroActivity.this,
                                getResources().getString(R.string.title_permission_request_software_token),
                                getResources().getString(R.string.need_camera_permission_software_token),
                                getResources().getString(R.string.ok_text), new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        setResult(2);
                                        finish();
                                    }
                                });
                    }
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation for this activity goes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // count down from the progress bar's max, one step per second
    private void startTime(){
        // Example with max 5: ticks post progress 1..5 with text "5" down to "1", then
        // elapsedSeconds becomes 6 and remainingSeconds 0, ending the loop.
        remainingSeconds = progressBar.getMax();
        new Thread(new Runnable() {
            public void run() {
                // Each posted runnable reads the shared counters when it runs on the UI thread,
                // not when it was posted.
                while (elapsedSeconds <= progressBar.getMax()){
                    try{
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(elapsedSeconds);
                                progressBar.setSecondaryProgress(remainingSeconds);
                                String remainingValue = "" + remainingSeconds;
                                progressText.setText(remainingValue);
                            }
                        });
                        // The one-second sleep sets the tick rate; an interrupt is ignored and the
                        // counters still advance.
                        Thread.sleep(1000);
                    }catch (InterruptedException intExp){
                    }
                    elapsedSeconds++;
                    remainingSeconds--;
                }
                // return the plain pin to the caller when the countdown ends
                if (remainingSeconds == 0){
                    Intent intent = new Intent();
                    // Forwards the "pin_plain" extra from the launching intent unchanged to the
                    // caller.
                    intent.putExtra("pin_plain", getIntent().getStringExtra("pin_plain"));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }).start();
    }

}
