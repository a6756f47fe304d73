/*
 * Lets the user make the current device the main bound device, or, when switching is not allowed,
 * shows an unbind error with a single OK button. getExtras reads the allow flag, both device model
 * names and the target device id from the Intent, and onCreate and onLanguage use that flag to
 * pick between the switch layout and the OK layout. Pressing switch verifies the user with a
 * software token or an SMS token, depending on StaticData.transactionUse. Success of either leads
 * to requestAcknowledgement, which sends the SWITCH binding update and opens SuccessActivity. A
 * static field keeps the live instance so SuccessActivity can close it.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.FontUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.views.SuccessView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.BaseException;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.login.SDeviceBindingUpdate;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import java.util.ArrayList;

public class SwitchDeviceActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at the instance being
     * destroyed, so a newer screen's reference is not wiped; SuccessActivity finishes this screen
     * through this field after a BoundDevice success.
     */
    public static SwitchDeviceActivity switchDeviceDetailCurrentActivity;

    /**
     * Intent extra keys a caller uses to start this screen; when KEY_DATA_IS_ABLE_SWITCH is absent
     * it reads as false, which selects the unbind-error layout.
     */
    public static final String KEY_DATA_IS_ABLE_SWITCH = "KEY_DATA_IS_ABLE_SWITCH";
    public static final String KEY_DATA_PRIMARY_DEVICE_MODEL = "KEY_DATA_PRIMARY_DEVICE_MODEL";
    public static final String KEY_DATA_CURRENT_DEVICE_MODEL = "KEY_DATA_CURRENT_DEVICE_MODEL";
    public static final String KEY_DATA_TARGET_DEVICE_ID = "KEY_DATA_TARGET_DEVICE_ID";

    private boolean isAbleToSwitch;
    private String primaryDeviceModel;
    private String currentDeviceModel;
    private String targetDeviceId;
    /**
     * Taken from resolveDeviceId(true) and sent together with targetDeviceId in the SWITCH binding
     * update.
     */
    private String deviceId;

    private LinearLayout ll_btnOk, ll_btnSwitch;

    private CTextView tvToolbarTitle;
    private CTextView tvDesc;
    private CTextView tvTitle;
    private CButton btnOk, btnCancel, btnSwitch;

    @Override
    public int setLayout() {
        return R.layout.activity_switch_device;
    }

    @Override
    public void setViewHolder() {
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        btnOk = findViewById(R.id.btnOk);
        btnCancel = findViewById(R.id.btnCancel);
        btnSwitch = findViewById(R.id.btnSwitch);

        ll_btnOk = findViewById(R.id.ll_btn_ok);
        ll_btnSwitch = findViewById(R.id.ll_btn_switch);
    }

    @Override
    public void onCreate() {
        btnBackPressed((android.widget.ImageButton) findViewById(R.id.ibtnBack));

        // Relies on getExtras having already set isAbleToSwitch; the switch layout hides tvDesc,
        // while the OK layout shows it for the unbind explanation.
        if (isAbleToSwitch){
            ll_btnSwitch.setVisibility(View.VISIBLE);
            ll_btnOk.setVisibility(View.GONE);

            tvDesc.setVisibility(View.GONE);
        }else{
            ll_btnOk.setVisibility(View.VISIBLE);
            ll_btnSwitch.setVisibility(View.GONE);

            tvDesc.setVisibility(View.VISIBLE);
        }

        setActionForButton();
        // Registered after the buttons are wired, so SuccessActivity can finish this screen once
        // the switch succeeds.
        switchDeviceDetailCurrentActivity = this;
    }

    @Override
    public void getExtras() {
        isAbleToSwitch = getIntent().getBooleanExtra(KEY_DATA_IS_ABLE_SWITCH, false);
        primaryDeviceModel = getIntent().getStringExtra(KEY_DATA_PRIMARY_DEVICE_MODEL);
        currentDeviceModel = getIntent().getStringExtra(KEY_DATA_CURRENT_DEVICE_MODEL);
        targetDeviceId = getIntent().getStringExtra(KEY_DATA_TARGET_DEVICE_ID);

        deviceId = resolveDeviceId(true);
    }

    @Override
    public void onLanguage() {
        tvToolbarTitle.setText(toTranslate(R.string.one_mobile_device_management_title));

        if (isAbleToSwitch){
            // The title string is formatted with the current model first and the primary model
            // second. Both names are then styled as highlighted spans in that same order, with one
            // colour entry per name.
            tvTitle.setText(getResources().getString(R.string.one_mobile_device_management_switch_main_device, currentDeviceModel, primaryDeviceModel));
            tvTitle.setTypeface(FontUtil.getTypeFace(this, "TheSans-B5Plain.otf"));
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.colorGray1));

            ArrayList<String> listClickable = new ArrayList<>();
            listClickable.add(currentDeviceModel);
            listClickable.add(primaryDeviceModel);

            ArrayList<Integer> listColor = new ArrayList<>();
            listColor.add(ContextCompat.getColor(this, R.color.colorHardDark));
            listColor.add(ContextCompat.getColor(this, R.color.colorHardDark));

            tvTitle.setClickableMultipleText(listClickable, "", listColor, false, true, new ArrayList<>());

            // Cleared rather than translated because tvDesc is hidden in this layout.
            tvDesc.setText("");

            btnCancel.setText(toTranslate(R.string.one_mobile_device_management_cancel_button));
            btnSwitch.setText(toTranslate(R.string.one_mobile_device_management_title));
        }else{
            // When switching is not allowed, the title uses the heavier ExtraBold font and the
            // darker colour, and only the OK button gets text.
            tvTitle.setText(toTranslate(R.string.one_mobile_approval_dialog_error_unbind_title));
            tvTitle.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.colorHardDark));

            tvDesc.setText(toTranslate(R.string.one_mobile_device_management_unbind_description));

            btnOk.setText(toTranslate(R.string.one_mobile_device_management_ok_button));
        }
    }

    private void setActionForButton(){
        btnOk.setOnClickListener(v -> finish());

        btnCancel.setOnClickListener(v -> finish());

        btnSwitch.setOnClickListener(v -> {
            // A transactionUse of SW, in any letter case, selects software-token verification, and
            // any other value falls back to an SMS token; both paths reach requestAcknowledgement
            // only on success.
            if(StaticData.transactionUse.equalsIgnoreCase("SW")){ // SOFTWARE TOKEN
                reqVerifySoftwareToken();
            }
            else{ // SMS TOKEN
                reqSMSToken();
            }
        });
    }

    private void reqSMSToken(){
        // On success the token step hands back an activity, which is then used for the loading
        // overlay, the binding update and finishing.
        ONeMobile.sharedInstance().SMSToken(this, getLanguage(), 0, new CallerActivity() {
            @Override
            public void onSuccess(final Activity activity, BaseResponse obj) {
                requestAcknowledgement(activity);
            }

            @Override
            public void onFailure(final Activity activity, BaseResponse obj) {
                // Error codes 403 and 500 are treated as an ended session, and the timeout dialog
                // force-logs-out this screen. Any other code shows the server's description and,
                // when dismissed, finishes the returned activity and clears the loading overlay.
                if (obj.getErrorCode().equalsIgnoreCase("403") || obj.getErrorCode().equalsIgnoreCase("500")){
                    DialogUtil.sessionTimeout(activity, toTranslate(R.string.session_timeout), getLanguage(),
                            dialog -> {
                                forceLogout(SwitchDeviceActivity.this);

                                dialog.dismiss();
                            });
                }else{
                    DialogUtil.showDialog(activity, obj.getErrorDesc(), getLanguage(),
                            dialog -> {
                                activity.finish();

                                dialog.dismiss();
                                Loading.cancelLoading();
                            });
                }
            }

            @Override
            public void onCancel(final Activity activity) {
                // Cancelling the token step closes the returned activity and any loading overlay,
                // and no switch request is sent.
                activity.finish();
                Loading.cancelLoading();
            }
        });
    }

    private void reqVerifySoftwareToken() {
        SoftwareTokenUtils.appli1PassThrough(this, new SoftwareTokenUtils.OnSuccessOTP() {
            @Override
            public void onSuccess(Activity activity, String signature) {
                requestAcknowledgement(activity);
            }

            @Override
            public void onFailure(Activity activity, String statusCode, String msgError) {
                // Handles 403 and 500 the same way as the SMS path, but other errors only close
                // the dialog and the loading overlay, leaving the returned activity open.
                if (statusCode.equalsIgnoreCase("403") || statusCode.equalsIgnoreCase("500")){
                    DialogUtil.sessionTimeout(activity, toTranslate(R.string.session_timeout), getLanguage(), (dialog) -> {
                        forceLogout(SwitchDeviceActivity.this);

                        dialog.dismiss();
                    });
                }else{
                    DialogUtil.showDialog(activity, msgError, getLanguage(), (dialog) -> {
                        dialog.dismiss();
                        Loading.cancelLoading();
                    });
                }
            }
        });
    }

    /**
     * Sends a device-binding update with targetDeviceId, deviceId and the action SWITCH, with the
     * loading overlay shown while the request runs.
     */
    private void requestAcknowledgement(final Activity activity){
        Loading.showLoading(activity);

        Fetch.updateDeviceBinding(activity, targetDeviceId, deviceId, "SWITCH", new SimpleSoapResult<SDeviceBindingUpdate>(activity) {
            @Override
            public void taskEndResult(SDeviceBindingUpdate obj) {
                Loading.cancelLoading();
                Intent intent = new Intent();
                intent.setClass(activity, SuccessActivity.class);
                // BoundDevice makes SuccessActivity show the success logo and, when the user
                // leaves it, finish this screen and the device detail screen before returning to
                // BoundDeviceActivity.
                intent.putExtra("after", SuccessView.SuccessType.BoundDevice.toString());
                intent.putExtra("title", activity.getResources().getString(R.string.one_mobile_device_management_successfully_replaced));
                intent.putExtra("desc", activity.getResources().getString(R.string.one_mobile_device_management_main_device_switched, currentDeviceModel));
                activity.startActivity(intent);
                activity.finish();
            }
        }, new Fetch.IFetchErrorHandler() {
            @Override
            public void errorFromServer(SoapShareBaseBean entity, boolean b) {
                // Server errors are handed to BaseException.errorFromServer with the response
                // header; only the local-error path dismisses the loading overlay here.
                BaseException.errorFromServer(activity, entity.getObHeader());
            }

            @Override
            public void localError(SHENetErrorType shENetErrorType) {
                Loading.cancelLoading();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override reports the event to a monitoring callback before calling the
        // superclass.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        if (switchDeviceDetailCurrentActivity == this) {
            switchDeviceDetailCurrentActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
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
    public boolean onSessionFinished() {
        return false;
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
