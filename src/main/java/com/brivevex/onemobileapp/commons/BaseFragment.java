/*
 * Provides a Fragment base whose IBaseActivity hooks are empty by default, with errors forwarded
 * to BaseException, plus two login helpers built on QuickTransferActivity.loginONeMobile. Each
 * helper's login callback stops the session dialog timer, reads the login response and device IDs,
 * and calls Fetch.loginOTPBinding; on success it opens a module through CallMethods.goModule. The
 * deviceId and deviceIdOld fields are shared by both helpers and rewritten on every call. Only
 * performLoginThenOpenModule sets and clears loginInProgress.
 */
package com.brivevex.onemobileapp.commons;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.app.litemode.activities.QuickTransferActivity;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.utils.JsonUtil;
import com.brivevex.onemobileapp.utils.SessionTimer;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.login.SPerformLogin;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;

public class BaseFragment extends Fragment implements IBaseActivity {

    /**
     * Start as empty strings; on API 29 and up deviceIdOld is never assigned here, so it keeps its
     * initial value.
     */
    private String deviceId = "";
    private String deviceIdOld = "";

    /**
     * Set true when performLoginThenOpenModule starts and cleared by each of its three binding
     * callbacks; performLogin never changes it.
     */
    protected boolean loginInProgress;

    /**
     * getResources on an androidx Fragment needs an attached context and throws
     * IllegalStateException when the fragment is detached.
     */
    public String toTranslate(@StringRes int stringIdentifier) {
        return getResources().getString(stringIdentifier);
    }

    /**
     * Takes no arguments, so it overloads rather than overrides Fragment.onCreate(Bundle) and is
     * not called by the fragment lifecycle.
     */
    @Override
    public void onCreate() {}

    @Override
    public void setUpDB() {}

    @Override
    public void getExtras() {}

    @Override
    public void onLanguage() {}

    @Override
    public void onError(Activity activity, BaseResponse response) {
        // Uses the activity passed in, not this fragment's host activity.
        BaseException.handleResponse(activity, response);
    }

    // Logs in, binds the device via OTP and then opens the given module.
    protected void performLoginThenOpenModule(final QuickTransferActivity activity, final AccDataPassingBean.MBModules modules){
        // Set before the asynchronous chain starts so it stays true until a binding callback
        // clears it.
        loginInProgress = true;
        // activity1 is the activity handed back by the callback; the lambda continues the same way
        // whatever isLoginSuccessful and response hold.
        activity.loginONeMobile((activity1, isLoginSuccessful, response) -> {
            // Finishes activity1 before binding starts, whereas performLogin finishes it only
            // inside the binding callbacks.
            activity1.finish();
            SessionTimer.stopDialogTimer();
            String eMobileSignonEType = JsonUtil.getLoginResponse(activity);
            // On API 29 or higher only deviceId is read; below it, deviceId gets the new-style ID
            // and deviceIdOld the stored one (for example on API 28 both reads happen).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceId = SharedPreferencesUtil.deviceId(activity);
            } else {
                deviceId = SharedPreferencesUtil.deviceIDNew(activity);
                deviceIdOld = SharedPreferencesUtil.deviceId(activity);
            }
            // Read after the IDs and passed to the binding call unchanged.
            boolean isNewDeviceIdHandling = SharedPreferencesUtil.isNewDeviceIdHandling(activity);
            Fetch.loginOTPBinding(
                    activity,
                    eMobileSignonEType,
                    deviceId,
                    deviceIdOld,
                    isNewDeviceIdHandling,
                    new SimpleSoapResult<SPerformLogin>(activity) {
                        @Override
                        public void taskEndResult(SPerformLogin pResult) {
                            // Sets the global flag before navigating, so code reached from
                            // goModule already sees it true.
                            StaticDataApp.isPerformLoginFinish = true;
                            loginInProgress = false;
                            CallMethods.goModule(activity, AccDataPassingBean.newInstance(modules));
                        }
                    },
                    new Fetch.IFetchErrorHandler() {
                        @Override
                        public void errorFromServer(SoapShareBaseBean pBase, boolean pIsNeedSilence) {
                            // pIsNeedSilence is not consulted; the header is always passed to
                            // BaseException.
                            loginInProgress = false;
                            BaseException.errorFromServer(activity, pBase.getObHeader());
                        }

                        @Override
                        public void localError(SHENetErrorType pErrorType) {
                            // Clears the flag and dismisses the loading indicator; this code shows
                            // no message for local errors.
                            loginInProgress = false;
                            Loading.cancelLoading();
                        }

                    });
        });
    }

    // Logs in, binds the device via OTP and then opens the QR payment module.
    protected void performLogin(final QuickTransferActivity activity){
        // Unlike performLoginThenOpenModule, this does not touch loginInProgress and keeps
        // activity1 open until binding ends.
        activity.loginONeMobile((activity1, isLoginSuccessful, response) -> {
            SessionTimer.stopDialogTimer();
            String eMobileSignonEType = JsonUtil.getLoginResponse(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceId = SharedPreferencesUtil.deviceId(activity);
            } else {
                deviceId = SharedPreferencesUtil.deviceIDNew(activity);
                deviceIdOld = SharedPreferencesUtil.deviceId(activity);
            }
            boolean isNewDeviceIdHandling = SharedPreferencesUtil.isNewDeviceIdHandling(activity);
            Fetch.loginOTPBinding(
                    activity,
                    eMobileSignonEType,
                    deviceId,
                    deviceIdOld,
                    isNewDeviceIdHandling,
                    new SimpleSoapResult<SPerformLogin>(activity) {
                        @Override
                        public void taskEndResult(SPerformLogin pResult) {
                            // activity1 is finished in each of the three binding outcomes.
                            activity1.finish();
                            StaticDataApp.isPerformLoginFinish = true;
                            // Set only on success and before navigation, so the QR payment module
                            // opens with the flag already set.
                            ISubject.getInstance().setComeBeforeLogin(true);
                            CallMethods.goModule(activity, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleQRPayment));
                        }
                    },
                    new Fetch.IFetchErrorHandler() {
                        @Override
                        public void errorFromServer(SoapShareBaseBean pBase, boolean pIsNeedSilence) {
                            activity1.finish();
                            BaseException.errorFromServer(activity, pBase.getObHeader());
                        }

                        @Override
                        public void localError(SHENetErrorType pErrorType) {
                            activity1.finish();
                            Loading.cancelLoading();
                        }

                    });
        });
    }
}
