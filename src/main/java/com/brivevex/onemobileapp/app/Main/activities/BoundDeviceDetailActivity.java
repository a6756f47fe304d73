/*
 * Shows one bound device and unbinds it after the user passes a token check. Intent extras fill
 * the view's deviceId, deviceIdOld and deviceModel. The unbind button builds a DeviceBinding and
 * asks for a software token or an SMS token depending on StaticData.transactionUse; either success
 * reaches requestAcknowledgement. unBindDevice then chains the software-token unbind, the server
 * unbind, local cleanup when the target is this handset, and the push-notification unbind.
 * Removing this handset ends in logout() and a success screen that finishes the activity; removing
 * another device opens a plain success screen.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.DeviceData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.models.EAlert;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.Main.models.DeviceBinding;
import com.brivevex.onemobileapp.app.Main.models.LoginReq;
import com.brivevex.onemobileapp.app.Main.views.BoundDeviceView;
import com.brivevex.onemobileapp.app.Main.views.SuccessView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.config.SoftwareToken;
import com.brivevex.onemobileapp.services.DeviceBindingServices;
import com.brivevex.onemobileapp.services.EAlertServices;
import com.brivevex.onemobileapp.services.LoginServices;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.logout.SPerformLogout;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

public class BoundDeviceDetailActivity extends BaseActivity {
    /**
     * Static handle used by logout() and its callbacks. It is only valid from onCreate until
     * onDestroy.
     */
    public static Activity boundDeviceDetailCurrentActivity;
    private BoundDeviceView boundDeviceView;
    /**
     * Rebuilt on each unbind tap and read later by requestAcknowledgement, so it carries the
     * request from the latest tap.
     */
    private DeviceBinding deviceBinding;
    /**
     * Created in setUpDB and used by logout to delete the stored CUR_NAME and CUR_USR entries.
     */
    private DeviceDataDAO deviceDataDAO;

    @Override
    public int setLayout() {
        return R.layout.onemobile_bound_device_detail;
    }

    @Override
    public void setViewHolder() {

        boundDeviceView = ViewHolder(BoundDeviceView.class);
    }

    @Override
    public void setUpDB() {
        deviceDataDAO = new DeviceDataDAO(this);
    }

    @Override
    public void onCreate() {
        btnBackPressed(boundDeviceView.getIbtnBack());
        loadDetailDevice();
        btnUnBoundListener();
        boundDeviceDetailCurrentActivity = this;
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The handle is cleared only if it still points to this instance, so a newer instance's
        // handle is not wiped.
        if (boundDeviceDetailCurrentActivity == this) {
            boundDeviceDetailCurrentActivity = null;
        }
        super.onDestroy();
    }

    private void btnUnBoundListener(){
        boundDeviceView.getBtnUnBound().setOnClickListener(v -> {
            // Only deviceId and lang go into the request. The old id is passed to unBindDevice
            // separately from the view.
            deviceBinding = new DeviceBinding();
            deviceBinding.setDeviceId(boundDeviceView.deviceId);
            deviceBinding.setLang(getLanguage());
            // Exactly "SW", ignoring case, selects the software-token check; any other value uses
            // the SMS token.
            if (StaticData.transactionUse.equalsIgnoreCase("SW"))
                reqVerifySoftwareToken();
            else
                reqSMSToken();
        });
    }

    /**
     * Only the software-token unbind result code "000000" moves on to the server unbind. Any other
     * code shows resultDesc, and loading is cancelled when that dialog is dismissed. A failed
     * server unbind goes to onError without cancelling loading here.
     */
    private void unBindDevice(Activity activity, DeviceBinding deviceBinding, String deviceId, String deviceIdOld) {
        Loading.showLoading(activity);
            SoftwareTokenUtils.unbindDevice(activity, SoftwareToken.UNBOUND_ST_URL, StaticData.currentUser.getUserFuid(), deviceId, getLanguage(), (resultCode, resultDesc) -> {
                    if (resultCode.equalsIgnoreCase("000000")) {
                        DeviceBindingServices.unbindDevice(activity, deviceBinding, (success, response) -> {
                            if (success) {
                                // From Q onward only the stored deviceId identifies this handset;
                                // below Q either stored id does. For this handset, the software
                                // token is unregistered and fingerprint and new-device-handling
                                // data are deleted before the push unbind. Other devices go
                                // straight to the push unbind.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    if (deviceId.equalsIgnoreCase(SharedPreferencesUtil.deviceId(activity))) {
                                        SoftwareToken.unregister(activity);
                                        SharedPreferencesUtil.deleteDeviceFingerprintData(activity, true);
                                        SharedPreferencesUtil.deleteNewDeviceHandling(activity);
                                        unbindPushNotification(activity, deviceId, deviceIdOld);
                                    } else {
                                        unbindPushNotification(activity, deviceId, deviceIdOld);
                                    }
                                } else {
                                    if (deviceId.equalsIgnoreCase(SharedPreferencesUtil.deviceId(activity)) || deviceId.equalsIgnoreCase(SharedPreferencesUtil.deviceIDNew(activity))) {
                                        SoftwareToken.unregister(activity);
                                        SharedPreferencesUtil.deleteDeviceFingerprintData(activity, true);
                                        SharedPreferencesUtil.deleteNewDeviceHandling(activity);
                                        unbindPushNotification(activity, deviceId, deviceIdOld);
                                    } else {
                                        unbindPushNotification(activity, deviceId, deviceIdOld);
                                    }
                                }
                            } else {
                                onError(activity, response);
                            }
                        });

                    } else {
                        DialogUtil.showDialog(activity, resultDesc, getLanguage(), dialog -> {
                            dialog.dismiss();
                            Loading.cancelLoading();
                        });
                    }
                });
    }

    private void unbindPushNotification(Activity activity, String deviceId, String deviceIdOld) {
        // The push-unbind request has blank CIF and user name, action code "D", and an old device
        // id only below Q.
        EAlert eAlert = new EAlert();
        eAlert.setCif("");
        eAlert.setUserName("");
        eAlert.setActionCode("D");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            eAlert.setDeviceID(deviceId);
            eAlert.setOldDeviceId("");
        } else {
            eAlert.setDeviceID(deviceId);
            eAlert.setOldDeviceId(deviceIdOld);
        }
        eAlert.setDeviceType(DeviceData.DEVICE_MODEL);
        eAlert.setDeviceOS("Android");
        eAlert.setPushToken(FirebaseInstanceId.getInstance().getToken());
        eAlert.setPushTokenType("GCM");
        // The callback ignores the success flag, so the flow continues the same way whether or not
        // the push unbind succeeded.
        EAlertServices.unbind(activity, eAlert, (success, response) -> {
                // Unbinding this device ends the session; another device just shows the success screen
                if (deviceId.equalsIgnoreCase(SharedPreferencesUtil.deviceId(activity)) || deviceId.equalsIgnoreCase(SharedPreferencesUtil.deviceIDNew(activity))) {
                    // The stored device id is deleted before logout, while it has already been
                    // used for the match above.
                    SharedPreferencesUtil.deleteDeviceId(activity);
                    logout();
                } else {
                    Loading.cancelLoading();
                    startActivity(new Intent(activity, SuccessActivity.class)
                            .putExtra("after", SuccessView.SuccessType.BoundDevice.toString())
                            .putExtra("title", activity.getResources().getString(R.string.one_mobile_device_management_successfully_removed))
                            .putExtra("desc", activity.getResources().getString(R.string.one_mobile_device_management_tap_anywhere_to_continue)));
                }
        });
    }

    @Override
    public void logout() {
        LoginReq logoutReq = new LoginReq();
        logoutReq.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        logoutReq.setUserName(StaticData.currentUser.getUserCode());
        logoutReq.setLang(LocaleHelper.getLanguage(boundDeviceDetailCurrentActivity));
        LoginServices.logout(boundDeviceDetailCurrentActivity, logoutReq, (success, response) -> {
            if (success) {
                StaticData.currentUser = null;
                deviceDataDAO.deleteByParamCode("CUR_NAME");
                deviceDataDAO.deleteByParamCode("CUR_USR");
            }
            // The handle is copied to a local variable so the SimpleSoapResult constructor
            // receives a plain reference.
            Activity cActivity = boundDeviceDetailCurrentActivity;
            Fetch.logout(boundDeviceDetailCurrentActivity, new SimpleSoapResult<SPerformLogout>(cActivity) {

                @Override
                public void taskEndResult(SPerformLogout result) {
                    goSuccessActivity(boundDeviceDetailCurrentActivity);
                }

            }, new Fetch.IFetchErrorHandler() {
                @Override
                public void errorFromServer(SoapShareBaseBean result, boolean b) {
                    goSuccessActivity(boundDeviceDetailCurrentActivity);
                }

                @Override
                public void localError(SHENetErrorType errorType) {
                    goSuccessActivity(boundDeviceDetailCurrentActivity);
                }
            });
        });
    }

    /**
     * Cancels loading and opens the success screen typed BoundDeviceInitApp. It then finishes the
     * given activity, which in logout is the static handle.
     */
    final void goSuccessActivity(Activity activity) {
        Loading.cancelLoading();
        startActivity(new Intent(activity, SuccessActivity.class)
                .putExtra("after", SuccessView.SuccessType.BoundDeviceInitApp.toString())
                .putExtra("title", toTranslate(R.string.done))
                .putExtra("desc", toTranslate(R.string.success_unbond)));
        activity.finish();
    }

    /**
     * Shows the values getExtras copied from the intent, so it depends on getExtras having run
     * first.
     */
    private void loadDetailDevice() {
        boundDeviceView.getTvDeviceId().setText(boundDeviceView.deviceId);
        boundDeviceView.getTvTitle().setText(boundDeviceView.deviceModel);
    }

    @Override
    public void getExtras() {
        boundDeviceView.deviceId = getIntent().getStringExtra("deviceId");
        boundDeviceView.deviceIdOld = getIntent().getStringExtra("deviceIdOld");
        boundDeviceView.deviceModel = getIntent().getStringExtra("deviceModel");
    }

    @Override
    public void onLanguage() {
        boundDeviceView.getTvToolbarTitle().setText(toTranslate(R.string.one_mobile_device_management_bound_detail_toolbar_title));
        boundDeviceView.getBtnUnBound().setText(toTranslate(R.string.one_mobile_device_management_bound_detail_button));
        boundDeviceView.getTvDeviceUnboundTitle().setText(toTranslate(R.string.one_mobile_device_management_bound_detail_title));
        boundDeviceView.getTvDeviceUnboundDesc().setText(toTranslate(R.string.one_mobile_device_management_bound_detail_description));
    }


    private void reqSMSToken() {
        // Success passes the callback's activity on to requestAcknowledgement. Error codes 403 or
        // 500 show a session-timeout dialog that force-logs out. Other errors show the description
        // and finish that activity on dismiss, as does cancelling.
        ONeMobile.sharedInstance().SMSToken(this, getLanguage(), 0, new CallerActivity() {
            @Override
            public void onSuccess(Activity activity, com.lib.ocbcnispcore.model.BaseResponse data) {
                requestAcknowledgement(activity);
            }

            @Override
            public void onFailure(Activity activity, com.lib.ocbcnispcore.model.BaseResponse error) {
                if (error.getErrorCode().equalsIgnoreCase("403") || error.getErrorCode().equalsIgnoreCase("500"))
                    DialogUtil.sessionTimeout(activity, toTranslate(R.string.session_timeout), getLanguage(), dialogInterface -> {
                        forceLogout(BoundDeviceDetailActivity.this);
                        dialogInterface.dismiss();
                    });
                else
                    DialogUtil.showDialog(activity, error.getErrorDesc(), getLanguage(), dialog -> {
                        activity.finish();
                        dialog.dismiss();
                        Loading.cancelLoading();
                    });
            }

            @Override
            public void onCancel(Activity activity) {
                activity.finish();
                Loading.cancelLoading();
            }
        });
    }

    private void reqVerifySoftwareToken() {
        // Same routing as reqSMSToken, except that a non-timeout failure only dismisses the dialog
        // and cancels loading without finishing the activity. The OTP value itself is not used.
        SoftwareTokenUtils.appli1PassThrough(this, new SoftwareTokenUtils.OnSuccessOTP() {
            @Override
            public void onSuccess(Activity activity, String otp) {
                requestAcknowledgement(activity);
            }

            @Override
            public void onFailure(Activity activity, String resultCode, String resultDesc) {
                if (resultCode.equalsIgnoreCase("403") || resultCode.equalsIgnoreCase("500"))
                    DialogUtil.sessionTimeout(activity, toTranslate(R.string.session_timeout), getLanguage(), dialogInterface -> {
                        forceLogout(BoundDeviceDetailActivity.this);
                        dialogInterface.dismiss();
                    });
                else
                    DialogUtil.showDialog(activity, resultDesc, getLanguage(), dialog -> {
                        dialog.dismiss();
                        Loading.cancelLoading();
                    });
            }
        });
    }

    /**
     * The activity handed back by the token callback is reused for loading and for every step of
     * the unbind chain. The request comes from the deviceBinding field set by the button tap.
     */
    private void requestAcknowledgement(Activity activity) {
        Loading.showLoading(activity);
        unBindDevice(activity, deviceBinding, boundDeviceView.deviceId, boundDeviceView.deviceIdOld);
    }
}
