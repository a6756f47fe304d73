/*
 * Runs the terms-and-conditions step of the lending application and, on agreement, creates the
 * account. setupData builds an anonymous TermsAndConditionsPage that supplies the layout, sets up
 * its views and saves its state, so setupData must run before getContentLayoutId, initViews and
 * onSaveInstanceState use it. Agreeing creates the account at once for a new request, or first
 * verifies the user when the request is already marked existing. Declining shows a contact dialog
 * whose action sends the request through another create call and then logs out. The cached user
 * input is shared by all paths and saved back after server results.
 */
package com.norlanix.brivevex.eone.activity.lending;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.general.TncDetailListActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.activity.general.support.TermsAndConditionsPage;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SAccInfoInput;
import com.norlanix.brivevex.eone.bean.result.share.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.eone.bean.result.share.SCreateAccountDL;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.net.NetProperty;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore.UserInputCache;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;

public class LendTncActivity extends BaseTopbarActivity implements ShareDialogFragment.ShareDialogCallback {
    //region variable and const
    private final int smsTokenType = 17;

    private TermsAndConditionsPage tncCallback;

    private CacheUserInputRequestBean userInputRequest;
    //endregion

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outstate) {
        super.onSaveInstanceState(outstate);
        tncCallback.saveState(outstate);
    }

    @Override
    protected void setupData() {
        this.userInputRequest = UserInputCache.getUserInputRequest(this);
        this.tncCallback = new TermsAndConditionsPage() {
            @Override
            public BaseTopbarActivity getActivity() {
                return LendTncActivity.this;
            }

            @Override
            public void onAgreeClick() {
                // Agreement depends on the existing flag. A new request goes straight to
                // createAccount, which then sets the flag, so a later agreement goes through
                // verification instead.
                if (!isRapidClick()) {
                    if (userInputRequest.isExisting()) {
                        inflateContent();
                    } else {
                        createAccount(LendTncActivity.this);
                    }
                }
            }

            @Override
            public void onNotAgreeClick() {
                showDialog(DialogFactory.contactDialog(LendTncActivity.this, getString(R.string.eo_lbl_contact), getString(R.string.eo_lbl_contactDesc)));
            }

            @Override
            public void onTncDetailClick() {
                openTncDetail();
            }
        };
    }

    @Override
    public int getContentLayoutId() {
        return tncCallback.getLayoutId();
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_tncCap));
        showBackButton();
        tncCallback.setupViews();
    }

    @Override
    public void onActionSelected(UIDialogBeanBase data) {
        // Tag matching ignores case. Any action from the contact dialog sends the request with
        // accountOnBoardingCreateAccountDL, and once the result arrives, loading closes and the
        // user is logged out.
        if (data.getTag().equalsIgnoreCase("key dialog contact")) {
            Loading.showLoading(this);

            new SetupWS().accountOnBoardingCreateAccountDL(userInputRequest, new SimpleSoapResult(this) {
                @Override
                public void taskEndResult(SoapShareBaseBean basePojo) {
                    onCreateAccountDlResult((SCreateAccountDL) basePojo);
                }

                public void onCreateAccountDlResult(SCreateAccountDL result) {
                    Loading.cancelLoading();
                    navigateToLogout();
                }
            });
        }
    }

    private void inflateContent() {
        requestVerification();
    }

    private void openTncDetail() {
        Intent i = new Intent(this, TncDetailListActivity.class);
        i.putExtra("key tnc detail", tncCallback.getTerms());
        this.startActivity(i);
    }

    // Test servers verify via MB2, the others via SMS token
    private void requestVerification() {
        // The server type picks the verification path. The first four listed types go through the
        // phone lookup and the MB2 code screen, the next three through an SMS token, and any other
        // type creates the account without verification.
        switch (NetProperty.getInstance().getServerType()) {
            case SIT:
            case vSIT:
            case PHILEO:
            case LOCAL:
                openMb2Verification();
                break;
            case UAT:
            case vUAT:
            case PRO:
                ONeMobile.sharedInstance().SMSToken(this, ISubject.getInstance().getLanguage(), this.smsTokenType, new CallerActivity() {

                    @Override
                    public void onSuccess(Activity activity, BaseResponse response) {
                        // The callback's own activity is passed on, so loading and the result
                        // handler attach to that activity. Failure logs out, and cancel finishes
                        // that activity.
                        createAccount(activity);
                    }

                    @Override
                    public void onFailure(Activity activity, BaseResponse response) {
                        navigateToLogout();
                    }

                    @Override
                    public void onCancel(Activity activity) {
                        activity.finish();
                    }
                });
                break;
            default:
                createAccount(this);
                break;
        }
    }

    /**
     * The existing flag is set before sending, so the cached request keeps it. A CIF from the
     * result replaces the stored one only when it is non-empty. The request is then cached, and
     * the acknowledgement screen opens with the result under "key ack page".
     */
    private void createAccount(Context context) {
        Loading.showLoading(context);
        userInputRequest.setExisting(true);
        new SetupWS().accountOnBoardingCreateAccountFNLend(this, userInputRequest, new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean basePojo) {
                onAccountCreated((SCacheAndCreateAccountFN) basePojo);
            }

            public void onAccountCreated(SCacheAndCreateAccountFN result) {
                Loading.cancelLoading();

                if (!TextUtils.isEmpty(result.getCif())) userInputRequest.setCif(result.getCif());

                UserInputCache.saveUserInputRequest(LendTncActivity.this, userInputRequest);
                Intent i = new Intent(LendTncActivity.this, LendAckActivity.class);
                i.putExtra("key ack page", result);
                startActivity(i);
            }
        });
    }

    private void openMb2Verification() {
        // The request is reloaded from the cache, replacing the field, before its business phone
        // number is sent.
        this.userInputRequest = UserInputCache.getUserInputRequest(this);
        Loading.showLoading(this);
        new SetupWS().accountOnBoardingInfoInput(userInputRequest.getBusinessInformation().getPhoneNumber(), new SimpleSoapResult(this) {
            // Starts false and is set true only for the two status codes handled below;
            // isSkipError returns it.
            boolean skipError = false;

            @Override
            public void taskEndResult(SoapShareBaseBean basePojo) {
                onAccountInfoReceived((SAccInfoInput) basePojo);
            }

            @Override
            public void taskEndServerError(SoapShareBaseBean basePojo, boolean isFromMainServer) {
                onAccountInfoServerError((SAccInfoInput) basePojo, isFromMainServer);
            }

            public void onAccountInfoReceived(SAccInfoInput result) {
                Loading.cancelLoading();
                // The reference number from the response is stored in the general info and cached
                // before the MB2 code screen opens, which receives no extras.
                userInputRequest.getGeneralInfo().setReferenceNumber(result.getAccountOnBoarding().getReferenceNumber());
                UserInputCache.saveUserInputRequest(LendTncActivity.this, userInputRequest);

                Intent intentVeriCode = new Intent(LendTncActivity.this, VerificationCodeFromMB2Activity.class);
                startActivity(intentVeriCode);
            }

            @Override
            public boolean isSkipError() {
                return skipError;
            }

            public void onAccountInfoServerError(SAccInfoInput result, boolean isFromMainServer) {

                // "omni.003" shows the invalid phone dialog, and "omni.00031" shows
                // tooManyTimeDialog with the server's error title and content. Any other code
                // leaves loading and skipError unchanged.
                if (result.getObHeader().getStatusCode().equals("omni.003")) {
                    showDialog(DialogFactory.invalidPhoneDialog(LendTncActivity.this));

                    Loading.cancelLoading();
                    skipError = true;
                } else if (result.getObHeader().getStatusCode().equals("omni.00031")) {
                    Loading.cancelLoading();
                    showDialog(DialogFactory.tooManyTimeDialog(LendTncActivity.this, result.getErrorTitle(), result.getErrorContent()));

                    skipError = true;
                }
            }
        });
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
