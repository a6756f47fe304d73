/*
 * Passcode screen that reports a completed entry to a static CallerActivity. It also offers a link
 * to resend the code and a dialog action that creates an account. inflateContent loads the cached
 * user input and shows the resend link. The back button leaves for the module unless the tap comes
 * too quickly after the last one. When the dialog tag matches, onActionSelected sends the cached
 * input to the account-creation service and then navigates to logout.
 */
package com.norlanix.brivevex.eone.activity.registration.passCode;

import android.view.View;

import com.lib.ocbcnispcore.caller.CallerActivity;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.registration.PRegRetrievePin;
import com.norlanix.brivevex.eone.bean.result.share.SCreateAccountDL;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.Loading;

public class EnterPassCodeActivity extends BasePassCodeActivity implements ShareDialogFragment.ShareDialogCallback {
    /**
     * Static and shared by every instance, so it has to be assigned before six digits are entered,
     * because submitPassCode calls it without a check.
     */
    public static CallerActivity callerActivity;
    private CacheUserInputRequestBean userInputRequest;

    @Override
    public PassCodeScreenConfig inflateContent() {
        // Kept for onActionSelected, which sends this cached request to the account-creation call.
        userInputRequest = CacheStore.UserInputCache.load(this);
        PassCodeScreenConfig config = new PassCodeScreenConfig();
        config.setTitle(getString(R.string.eo_lbl_enterPasscode));
        config.setSubHeader(getString(R.string.eo_lbl_enterSubHeader));
        config.setKeyboardEnabled(false);

        findViewById(R.id.gtvResendPassCode).setVisibility(View.VISIBLE);
        findViewById(R.id.gtvResendPassCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendPassCode();
            }
        });
        return config;

    }

    @Override
    protected void setupData() {
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRapidClick filters out quick repeated taps, so a double tap does not call
                // exitToModule twice.
                if (!isRapidClick()) {
                    exitToModule();
                }
            }
        });
    }

    @Override
    public void submitPassCode(final String passCode) {
        // The entered digits are not passed on; the caller gets only this activity and a null
        // argument.
        callerActivity.onSuccess(this, null);
    }

    /**
     * Requests the passcode to be sent again.
     */
    private void resendPassCode() {
        Loading.showLoading(this);
        // The loading indicator shown above is cancelled in onPasscodeResent when the service
        // replies, and the returned bean is not otherwise used.
        new SetupWS().registrationReretrievePasscode(new SimpleSoapResult(this) {

            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                PRegRetrievePin bean = (PRegRetrievePin) result;
                onPasscodeResent(bean);
            }

            public void onPasscodeResent(PRegRetrievePin bean) {
                Loading.cancelLoading();
            }
        });
    }


    @Override
    public void onActionSelected(UIDialogBeanBase bean) {
        // The tag is matched ignoring case, and any other dialog action is ignored.
        if (bean.getTag().equalsIgnoreCase("key dialog contact")) {
            Loading.showLoading(this);
            new SetupWS().accountOnBoardingCreateAccountDL(userInputRequest, new SimpleSoapResult(this) {

                @Override
                public void taskEndResult(SoapShareBaseBean result) {
                    SCreateAccountDL bean = (SCreateAccountDL) result;
                    onAccountCreated(bean);
                }

                public void onAccountCreated(SCreateAccountDL bean) {
                    Loading.cancelLoading();
                    // Runs only after the account-creation reply arrives, once loading has been
                    // cancelled.
                    navigateToLogout();
                }
            });
        }
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
