package com.brivevex.onemobileapp.commons;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHDeviceInfo;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.brivevex.mobile.softwaretoken.activity.MainActivity;
import com.brivevex.onemobileapp.app.GoCash.activities.GoCashLandingActivity;
import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.LoginBindingCaller;
import com.lib.ocbcnispcore.caller.MigrationCaller;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.model.Regex;
import com.lib.ocbcnispcore.model.ResponseBody;
import com.lib.ocbcnispcore.util.DeviceData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.activity.revamp.UsernameActivity;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.models.EAlert;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.brivevex.onemobileapp.app.Main.activities.QRPayActivity;
import com.brivevex.onemobileapp.app.Main.activities.TransferMenuActivity;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.Main.models.DeviceBinding;
import com.brivevex.onemobileapp.app.Main.views.LandingOneMobileView;
import com.brivevex.onemobileapp.app.litemode.activities.DontHaveDefaultAccountActivity;
import com.brivevex.onemobileapp.app.litemode.activities.SelectAccountActivity;
import com.brivevex.onemobileapp.config.SoftwareToken;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.DeviceBindingServices;
import com.brivevex.onemobileapp.services.EAlertServices;
import com.norlanix.brivevex.mbanking2.bean.ProfileMaintenanceBean;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.login.SBindedDevices;
import com.norlanix.brivevex.mbanking2.bean.result.login.SLoginSecurityInfo;
import com.norlanix.brivevex.mbanking2.bean.result.login.SOmniLoginBinding;
import com.norlanix.brivevex.mbanking2.bean.result.login.SOmniLoginMigrationCheck;
import com.norlanix.brivevex.mbanking2.bean.result.login.SOmniLoginMigrationRegistration;
import com.norlanix.brivevex.mbanking2.bean.result.login.SRegex;
import com.norlanix.brivevex.mbanking2.bean.result.setting.profile.sreturn.SProfileReturnMessage;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;

import java.util.ArrayList;

/**
 * Base of the screens that sign the user in (the landing, the pre-login quick actions): the login
 * through the login module's screens (user id, PIN or password, the new password of a migrating
 * user), the host side of the module (migration check, password rules, password changes, binding
 * this device with the SMS code), and what follows a login: the screen the user asked for.
 */
public abstract class LoginBaseActivity extends BaseActivity {
    /** Set when the software token was activated before the login; the dashboard reports it once. */
    public static boolean softwareTokenRegisteredFromPreLogin = false;

    protected DeviceDataDAO deviceDataDAO;

    /** The last binding code sent, kept to send it again once a bound device was removed. */
    private String[] lastBinding;

    @Override
    public void setUpDB() {
        deviceDataDAO = new DeviceDataDAO(this);
    }

    /**
     * Signs the user in: with the user bound to this device (CUR_USR) straight to the password,
     * else through the user id screen. loginSuccess hears of the login screen once the bank
     * accepted the login.
     */
    public void loginONeMobile(ILoginSuccess loginSuccess) {
        if (deviceDataDAO == null) deviceDataDAO = new DeviceDataDAO(this);
        ISubject.getInstance().setiDeviceInfo(new SHDeviceInfo(this));
        ISubject.getInstance().setLanguage(getLanguage());

        String userId = deviceDataDAO.findByParamCode("CUR_USR");
        ONeMobile.sharedInstance().login(this, userId, getLanguage(), null, new CallerActivity() {
            @Override
            public void onSuccess(Activity activity, @Nullable BaseResponse response) {
                StaticDataApp.isPerformLoginFinish = false;
                loginSuccess.onFinnish(activity, true, response);
            }

            @Override
            public void onFailure(Activity activity, @Nullable BaseResponse response) {
                loginErrorHandler(activity, response);
            }

            @Override
            public void onCancel(Activity activity) {
                // The user id screen's "register now": the landing opens the registration.
                if (activity instanceof UsernameActivity) {
                    StaticDataApp.isGoToRegister = true;
                    StaticDataApp.registerLang = getLanguage().equalsIgnoreCase("IN") ? "ID" : "EN";
                }
                resetLoginONeMobile();
                activity.finish();
            }
        }, loginBindingCaller, migrationCaller);
    }

    /**
     * A login the bank refused for good (the user is blocked): its message, then the login screen
     * closes.
     */
    public void loginErrorHandler(Activity activity, BaseResponse response) {
        Loading.cancelLoading();
        String message = response == null || response.getErrorDesc() == null || response.getErrorDesc().isEmpty()
                ? getString(R.string.please_try_again_later) : response.getErrorDesc();
        DialogUtil.showDialog(activity, message, getLanguage(), dialog -> {
            dialog.dismiss();
            resetLoginONeMobile();
            activity.finish();
        });
    }

    public void resetLoginONeMobile() {
        StaticData.currentUser = null;
        StaticData.loginResponse = null;
        StaticData.bypassUsername = null;
        StaticData.isFingerprintLogin = false;
        StaticDataApp.isPerformLoginFinish = false;
    }

    /**
     * After a login: the software token confirms transactions when it is active on this device
     * (unless the user chose SMS), else the SMS token.
     */
    public void setDefaultSoftworeToken() {
        String stored = SharedPreferencesUtil.softwareToken(this);
        boolean software = SoftwareTokenUtils.isActivated(this) && !"SMS".equalsIgnoreCase(stored);
        SharedPreferencesUtil.softwareToken(this, software ? "SW" : "SMS");
    }

    /**
     * Keeps this device's id as the one of a successful login (the binding waits for approval on
     * it).
     */
    public void storeDeviceIdCacheLoginSuccess() {
        SharedPreferencesUtil.deviceId(this);
    }

    /**
     * Opens, after the login, what the user asked for, in place of the login screens.
     */
    public void initDataCurrentUser(LandingOneMobileView.loginTo loginTo, Activity activity) {
        Loading.cancelLoading();
        setDefaultSoftworeToken();
        registerPushNotification();

        Intent intent;
        switch (loginTo) {
            case TRANSFER:
                intent = new Intent(activity, TransferMenuActivity.class);
                break;
            case EWALLET_TOPUP:
                CallMethods.goModule(activity, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModulesEWalletTopUp));
                return;
            case QR_PAY:
                intent = new Intent(activity, QRPayActivity.class);
                break;
            case QR_PAY_NO_DEF_ACC:
                intent = new Intent(activity, DontHaveDefaultAccountActivity.class)
                        .putExtra("KEY_DATA_IS_QR_PAY", true)
                        .putExtra("KEY_DATA_IS_ALLOW_NEW_MODULE_QT", false)
                        .putExtra("KEY_DATA_IS_FUND_TRANSFER", false);
                break;
            case CHANGEACCOUNT:
                intent = new Intent(activity, SelectAccountActivity.class);
                break;
            case GOCASH:
                intent = new Intent(activity, GoCashLandingActivity.class);
                break;
            case SOFTWARETOKEN:
                // the token is activated first (SMS code, PIN); then its own screens open
                SoftwareTokenUtils.setup(activity, true, true, new SoftwareTokenUtils.MethoDCallerInterface() {
                    @Override
                    public void onSuccess(Activity done) {
                        done.startActivity(new Intent(done, MainActivity.class));
                    }

                    @Override
                    public void onFailure(Activity failed) {
                        failed.finish();
                    }
                });
                return;
            default:
                intent = new Intent(activity, DashboardActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
        }
        activity.startActivity(intent);
        if (activity != this) activity.finish();
    }

    /**
     * "Not you?": this device leaves its user's binding; the app starts again without a user.
     */
    public void UnBindDeviceProccessNoMaxDevice(DeviceBinding deviceBinding, Activity activity) {
        Loading.showLoading(activity);
        DeviceBindingServices.unbindDevice(activity, deviceBinding, (success, response) -> {
            if (!success) {
                onError(activity, response);
                return;
            }
            deviceDataDAO.deleteByParamCode("CUR_NAME");
            deviceDataDAO.deleteByParamCode("CUR_USR");
            SoftwareToken.unregister(activity);
            SharedPreferencesUtil.deleteDeviceFingerprintData(activity, true);
            SharedPreferencesUtil.userName(activity, null);
            unbindPushNotificationNoMaxDevice(activity);
            SharedPreferencesUtil.deleteDeviceId(activity);
            SharedPreferencesUtil.deleteNewDeviceId(activity);
            Loading.cancelLoading();
            activity.startActivity(new Intent(activity, InitialisationActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            activity.finish();
        });
    }

    /**
     * The user has reached the most devices and chose one to remove: it is unbound, then the
     * code the user typed binds this device.
     */
    public void UnBindDeviceProccessWithMaxDevice(DeviceBinding deviceBinding, Activity activity, IFirstTimeLoginSMSTokenSuccess success) {
        Loading.showLoading(activity);
        deviceBinding.setUserName(StaticData.currentUser.getUserCode());
        deviceBinding.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        DeviceBindingServices.unbindDevice(activity, deviceBinding, (isSuccess, response) -> {
            if (!isSuccess || lastBinding == null) {
                onError(activity, response);
                return;
            }
            bindDevice(activity, lastBinding, null, null, binding -> success.onSuccess(activity));
        });
    }

    /**
     * Drops this device's push registration (the bank sends it no more notifications).
     */
    public void unbindPushNotificationNoMaxDevice(Activity activity) {
        EAlert eAlert = pushRequest("D");
        eAlert.setCif("");
        eAlert.setUserName("");
        EAlertServices.unbind(activity, eAlert, (success, response) -> {
        });
    }

    /** This device's push token from FCM, none when the app has no FCM set up. */
    private String pushToken() {
        return FirebaseApp.getApps(this).isEmpty() ? "" : FirebaseInstanceId.getInstance().getToken();
    }

    private EAlert pushRequest(String actionCode) {
        EAlert eAlert = new EAlert();
        eAlert.setActionCode(actionCode);
        eAlert.setDeviceID(resolveDeviceId(false));
        eAlert.setOldDeviceId(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "" : SharedPreferencesUtil.deviceId(this));
        eAlert.setDeviceType(DeviceData.DEVICE_MODEL);
        eAlert.setDeviceOS("Android");
        eAlert.setPushToken(pushToken());
        eAlert.setPushTokenType("GCM");
        eAlert.setLang(getLanguage());
        return eAlert;
    }

    /** The signed-in user's notifications come to this device. */
    private void registerPushNotification() {
        EAlert eAlert = pushRequest("A");
        eAlert.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        eAlert.setUserName(StaticData.currentUser.getUserCode());
        EAlertServices.register(this, eAlert, (success, response) -> {
        });
    }

    //region the login module's host: migration, password rules, password changes

    private final MigrationCaller migrationCaller = new MigrationCaller() {
        /**
         * Whether the user still logs in with the old channel's password (migrated: password
         * screen) or with the PIN (then sets a new password).
         */
        @Override
        public void checkMigration(Activity activity, @Nullable String userId, @Nullable String language) {
            Loading.showLoading(activity);
            soapSession(activity);
            new SetupWS().omniLoginMigrationCheck(userId, new SimpleSoapResult<SOmniLoginMigrationCheck>(activity) {
                @Override
                public void taskEndResult(SOmniLoginMigrationCheck result) {
                    Loading.cancelLoading();
                    StaticData.currentModule.setMigrationFlag(result.getIsMigrationFlag());
                    StaticData.currentModule.setUsername(userId);
                    ONeMobile.sharedInstance().proceedToPasswordLogin(activity, userId, language);
                }
            });
        }

        /** The password rules the new password must meet (the signed-in session stays). */
        @Override
        public void retrieveSecInfo(Activity activity, MigrationCallerResult caller) {
            soapSession(activity);
            new SetupWS().retrieveSecInfoWithoutRenewSession(new SimpleSoapResult<SLoginSecurityInfo>(activity) {
                @Override
                public void taskEndResult(SLoginSecurityInfo securityInfo) {
                    ArrayList<Regex> rules = new ArrayList<>();
                    if (securityInfo.getPasswordRegex() != null) {
                        for (SRegex rule : securityInfo.getPasswordRegex()) {
                            // a rule without a pattern is the one that the confirmation matches the new password
                            rules.add(new Regex(false, rule.getRegex() == null || rule.getRegex().isEmpty(), getLanguage().equalsIgnoreCase("EN") ? rule.getLabelEn() : rule.getLabelIn(),
                                    rule.getRegex(), ContextCompat.getDrawable(activity, R.drawable.ic_check),
                                    ContextCompat.getDrawable(activity, R.drawable.ic_check_disable)));
                        }
                    }
                    StaticData.currentModule.setRegexList(rules);
                    Loading.cancelLoading();
                    caller.onSuccess();
                }
            });
        }

        /** The signed-in user's new password (settings). */
        @Override
        public void performChangePassword(Activity activity, String randomId, String pString, String cString, MigrationCallerResult caller) {
            new SetupWS().performChangePassword(passwords(randomId, pString, cString), changed(activity, caller));
        }

        /** The new password set right after the login (old password or PIN). */
        @Override
        public void performChangePasswordPreLogin(Activity activity, String randomId, String pString, String cString, MigrationCallerResult caller) {
            new SetupWS().performChangePasswordPreLogin(StaticData.currentUser.getUserCode(), passwords(randomId, pString, cString), changed(activity, caller));
        }

        @Override
        public void performRegistrationChangePassword(Activity activity, String randomId, String pString, String cString, MigrationCallerResult caller) {
            performChangePasswordPreLogin(activity, randomId, pString, cString, caller);
        }

        /** A PIN user moves to the new channel with the password just chosen. */
        @Override
        public void migrationRegistration(Activity activity, String randomId, String pString, String cString, MigrationCallerResult caller) {
            soapSession(activity);
            new SetupWS().omniLoginMigrationRegistration(StaticData.currentUser.getUserCode(), pString, randomId, cString, "",
                    StaticData.currentUser.getCif(), new SimpleSoapResult<SOmniLoginMigrationRegistration>(activity) {
                        @Override
                        public void taskEndResult(SOmniLoginMigrationRegistration result) {
                            caller.onSuccess();
                        }
                    });
        }
    };

    private static ProfileMaintenanceBean passwords(String randomId, String pString, String cString) {
        ProfileMaintenanceBean bean = new ProfileMaintenanceBean();
        bean.setRandomId(randomId);
        bean.setpString(pString);
        bean.setxString(cString);
        return bean;
    }

    private static SimpleSoapResult<SProfileReturnMessage> changed(Activity activity, MigrationCaller.MigrationCallerResult caller) {
        return new SimpleSoapResult<SProfileReturnMessage>(activity) {
            @Override
            public void taskEndResult(SProfileReturnMessage result) {
                caller.onSuccess();
            }
        };
    }

    /** The module's SOAP requests carry this device in their header. */
    private void soapSession(Activity activity) {
        ISubject.getInstance().setiDeviceInfo(new SHDeviceInfo(activity));
        ISubject.getInstance().setLanguage(getLanguage());
    }
    //endregion

    //region binding this device with the SMS code (the verification code screen)

    private final LoginBindingCaller loginBindingCaller = new LoginBindingCaller() {
        /**
         * The code typed on the verification screen (action, cif, device, old device, user, the
         * code's reference, the code): accepted, the device is bound and the caller goes on; a
         * wrong code shows on the screen.
         */
        @Override
        public void onClick(Activity activity, @Nullable String action, @Nullable String cifId, @Nullable String deviceId,
                            @Nullable String deviceIdOld, @Nullable String userId, @Nullable String refNo, @Nullable String otp,
                            @Nullable BaseResponse responseModel, LinearLayout llError, AppCompatTextView tvError) {
            lastBinding = new String[]{action, cifId, deviceId, deviceIdOld, userId, refNo, otp};
            bindDevice(activity, lastBinding, llError, tvError, binding ->
                    ONeMobile.callerActivity.onSuccess(activity, responseModel));
        }

        @Override
        public void onResendOtpClick(Activity activity, @Nullable String action, @Nullable String userId, @Nullable String refNo, OTPCaller otpCaller) {
            Loading.showLoading(activity);
            Fetch.omniLoginBinding(activity, action, "", resolveDeviceId(false), "", userId, refNo, "",
                    String.valueOf(DeviceData.isRooted(activity)), DeviceData.DEVICE_MODEL, DeviceData.DEVICE_OS, DeviceData.DEVICE_TYPE, true,
                    new SimpleSoapResult<SOmniLoginBinding>(activity) {
                        @Override
                        public void taskEndResult(SOmniLoginBinding binding) {
                            Loading.cancelLoading();
                            otpCaller.onSuccess(binding.getRefNo());
                        }
                    }, bindingErrors(activity));
        }
    };

    private interface IBound {
        void onBound(SOmniLoginBinding binding);
    }

    /**
     * Sends the code (binding = action, cif, device, old device, user, reference, code); the root
     * check of this device goes with it.
     */
    private void bindDevice(Activity activity, String[] binding, LinearLayout llError, AppCompatTextView tvError, IBound bound) {
        Loading.showLoading(activity);
        Fetch.omniLoginBinding(activity, binding[0], binding[1], binding[2], binding[3], binding[4], binding[5], binding[6],
                String.valueOf(DeviceData.isRooted(activity)), DeviceData.DEVICE_MODEL, DeviceData.DEVICE_OS, DeviceData.DEVICE_TYPE, true,
                new SimpleSoapResult<SOmniLoginBinding>(activity) {
                    @Override
                    public void taskEndResult(SOmniLoginBinding result) {
                        Loading.cancelLoading();
                        if (!result.isValidPasscode()) {
                            if (tvError != null) {
                                tvError.setText(getString(R.string.error_otp_invalid));
                                llError.setVisibility(View.VISIBLE);
                            }
                        } else if ("PENDING".equalsIgnoreCase(result.getDeviceStatus())) {
                            // A further device waits for the primary device's approval.
                            ONeMobile.callerActivity.onFailure(activity, bindingFailure("PENDING", primaryModel(result)));
                        } else {
                            storeDeviceIdCacheLoginSuccess();
                            bound.onBound(result);
                        }
                    }
                }, bindingErrors(activity));
    }

    private Fetch.IFetchErrorHandler bindingErrors(Activity activity) {
        return new Fetch.IFetchErrorHandler() {
            @Override
            public void errorFromServer(SoapShareBaseBean body, boolean isShowError) {
                Loading.cancelLoading();
                ONeMobile.callerActivity.onFailure(activity,
                        bindingFailure(body.getObHeader().getStatusCode(), body.getObHeader().getStatusMessage()));
            }

            @Override
            public void localError(SHENetErrorType errorType) {
                Loading.cancelLoading();
            }
        };
    }

    /** The binding's outcome as the login module reports it: a code and its text in the body. */
    private static BaseResponse bindingFailure(String code, String description) {
        ResponseBody body = new ResponseBody();
        body.setErrorCode(code);
        body.setErrorDesc(description);
        body.setUser(StaticData.currentUser);
        BaseResponse response = new BaseResponse();
        response.setResponseBody(body);
        return response;
    }

    private static String primaryModel(SOmniLoginBinding binding) {
        if (binding.getBindedDevices() != null) {
            for (SBindedDevices device : binding.getBindedDevices()) {
                if ("PRIMARY".equalsIgnoreCase(device.getDeviceLevel())) return device.getDevModel();
            }
        }
        return "";
    }
    //endregion
}
