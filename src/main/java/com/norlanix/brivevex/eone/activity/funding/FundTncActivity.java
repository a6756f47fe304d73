/*
 * Shows the funding terms-and-conditions page and, once the user agrees, drives account creation.
 * setupData loads the cached user input and builds a TermsAndConditionsPage whose callbacks route
 * detail, agree and decline clicks back into this activity. For a new user, agreeing creates the
 * account at once. For an existing user it first verifies: on SIT, vSIT, PHILEO and LOCAL servers
 * it requests account info by phone number and opens the verification code screen, and on other
 * servers it asks for an SMS token before creating the account. Account creation writes the
 * returned account number into the shared cached request, saves it and opens the acknowledgement
 * screen.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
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
import com.norlanix.brivevex.eone.bean.result.share.SCompletion;
import com.norlanix.brivevex.eone.bean.result.share.SCreateAccountDL;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.net.NetProperty;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHLog;

public class FundTncActivity extends BaseTopbarActivity implements ShareDialogFragment.ShareDialogCallback {

    private Context activeContext;

    /**
     * Token type passed to the SMS token request in startVerification.
     */
    private final int smsTokenType = 18;

    /**
     * Cached user input shared by every callback here; requestAccountInfo reloads it from
     * CacheStore, and it is saved again after account creation and after the account-info reply.
     */
    private CacheUserInputRequestBean cacheRequest;

    private TermsAndConditionsPage tncCallbacks;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Relies on setupData having already created tncCallbacks; the page writes its own state
        // into the bundle.
        tncCallbacks.saveState(outState);
    }

    @Override
    protected void setupData() {
        activeContext = this;
        cacheRequest = CacheStore.UserInputCache.load(this);

        // The page object owns the terms layout and its views, and calls back into this activity
        // through these overrides.
        tncCallbacks = new TermsAndConditionsPage() {

            @Override
            public BaseTopbarActivity getActivity() {
                return FundTncActivity.this;
            }

            @Override
            public void onTncDetailClick() {
                openTncDetail();
            }

            @Override
            public void onAgreeClick() {
                // Existing users go through verification first; for new users the account is
                // created straight away.
                if (cacheRequest.isExisting()) {
                    inflateContent();
                } else {
                    createAccount(FundTncActivity.this);
                }
            }

            @Override
            public void onNotAgreeClick() {
                showDialog(DialogFactory.contactDialog(FundTncActivity.this,
                        getString(R.string.eo_lbl_contact), getString(R.string.eo_lbl_contactDesc)));
            }
        };
    }

    @Override
    public int getContentLayoutId() {
        // The layout comes from the page class, so the views that setupViews binds are present.
        return TermsAndConditionsPage.getLayoutId();
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_tncCap));
        showBackButton();
        // Must run after setupData, because tncCallbacks is created there.
        tncCallbacks.setupViews();
    }

    @Override
    public void onActionSelected(UIDialogBeanBase dialogBeanBase) {
        // When the dialog tagged "key dialog contact" returns an action, the create-account DL
        // service is called with the cached request, and the user is logged out once it returns,
        // whatever the reply holds.
        if (dialogBeanBase.getTag().equalsIgnoreCase("key dialog contact")) {
            Loading.showLoading(this);
            new SetupWS().accountOnBoardingCreateAccountDL(cacheRequest,
                    new SimpleSoapResult(this) {

                        @Override
                        public void taskEndResult(SoapShareBaseBean returnObject) {
                            handleCreateAccountDL((SCreateAccountDL) returnObject);
                        }

                        public void handleCreateAccountDL(SCreateAccountDL returnObject) {
                            Loading.cancelLoading();
                            FundTncActivity.this.navigateToLogout();
                        }
                    });
        }
    }

    private void inflateContent() {
        startVerification();
    }

    /**
     * completion is null for new users, because only existing users run the completion check in
     * createAccount.
     */
    private void openAckPage(SCacheAndCreateAccountFN createAccount, SCompletion completion) {
        Intent ackIntent = new Intent(this, FundAckActivity.class);
        ackIntent.putExtra("key ack page", createAccount);
        ackIntent.putExtra("key completion data", completion);
        startActivity(ackIntent);
    }


    private void openTncDetail() {
        Intent tncDetail = new Intent(FundTncActivity.this, TncDetailListActivity.class);
        // The terms sent to the detail list come from the page object, not from the intent.
        tncDetail.putExtra("key tnc detail", tncCallbacks.getTerms());
        startActivity(tncDetail);
    }

    private void startVerification() {

        // Test and local server types skip the SMS token and check the phone number through
        // requestAccountInfo; every other server type needs an SMS token first.
        switch (NetProperty.getInstance().getServerType()) {
            case SIT:
            case vSIT:
            case PHILEO:
            case LOCAL:
                requestAccountInfo();
                break;
            default:
                ONeMobile.sharedInstance().SMSToken(this, ISubject.getInstance().getLanguage(),
                        smsTokenType, new CallerActivity() {

                            @Override
                            public void onSuccess(Activity context, BaseResponse token) {
                                // Uses the Activity handed back by the token library as the
                                // context for loading and for the later service calls.
                                createAccount(context);
                            }

                            @Override
                            public void onFailure(Activity context, BaseResponse error) {
                                FundTncActivity.this.navigateToLogout();
                            }

                            @Override
                            public void onCancel(Activity context) {
                                // Cancelling closes the activity passed back by the library; no
                                // account is created.
                                context.finish();
                            }
                        });
                break;
        }
    }

    private void createAccount(Context context) {
        // A Handler made with no Looper argument binds to the calling thread's looper, so the
        // request starts on that thread after a 1000 ms delay.
        final Handler waitHandler = new Handler();

        waitHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
                new SetupWS().accountOnBoardingCreateAccountFNFund(cacheRequest, new SimpleSoapResult(context) {

                    @Override
                    public void taskEndResult(SoapShareBaseBean returnObject) {
                        handleCreateAccountResult((SCacheAndCreateAccountFN) returnObject);
                    }

                    public void handleCreateAccountResult(final SCacheAndCreateAccountFN createAccountResult) {
                        // The account number is always stored. The user id is only overwritten for
                        // new users, because an existing user keeps the id already in the cache.
                        cacheRequest.setAccNo(createAccountResult.getAccountNo());
                        if (!cacheRequest.isExisting()) {
                            cacheRequest.setUserId(createAccountResult.getUserId());
                        }
                        // Saved before the completion check, so the cache holds the new account
                        // number even if that check fails.
                        CacheStore.UserInputCache.save(context, cacheRequest);
                        // Existing users fetch completion status by user id before the ack page
                        // opens; new users get there directly with null completion data.
                        if (cacheRequest.isExisting()) {
                            new SetupWS().accountOnBoardingCompletionChecking(cacheRequest.getUserId(),
                                    new SimpleSoapResult(context) {

                                        @Override
                                        public void taskEndResult(SoapShareBaseBean returnObject) {
                                            handleCompletionResult((SCompletion) returnObject);
                                        }

                                        public void handleCompletionResult(SCompletion returnObject) {
                                            Loading.cancelLoading();
                                            openAckPage(createAccountResult, returnObject);
                                        }
                                    });
                        } else {
                            Loading.cancelLoading();
                            openAckPage(createAccountResult, null);
                        }
                    }
                });
            } // end run
        }, 1000);

    }

    private void requestAccountInfo() {

        // Reloads the cache so that the phone number sent is the one last saved.
        cacheRequest = CacheStore.UserInputCache.load(this);

        Loading.showLoading(this);
        new SetupWS().accountOnBoardingInfoInput(cacheRequest.getBusinessInformation()
                .getPhoneNumber(), new SimpleSoapResult(this) {

            // Read through isSkipError. It becomes true only after one of the two status codes
            // below has been handled here with its own dialog.
            private boolean skipError = false;

            @Override
            public void taskEndResult(SoapShareBaseBean returnObject) {
                handleAccountInfo((SAccInfoInput) returnObject);
            }

            @Override
            public void taskEndServerError(SoapShareBaseBean returnObject, boolean hasResultObject) {
                handleAccountInfoError((SAccInfoInput) returnObject, hasResultObject);
            }

            public void handleAccountInfo(SAccInfoInput returnObject) {
                Loading.cancelLoading();
                // The reference number from the reply is saved into general info before the
                // verification code screen opens, so that screen reads it from the cache.
                cacheRequest.getGeneralInfo().setReferenceNumber(returnObject.getAccountOnBoarding().getReferenceNumber());
                CacheStore.UserInputCache.save(FundTncActivity.this, cacheRequest);
                Intent vc2_page = new Intent(FundTncActivity.this, VerificationCodeFromMB2Activity.class);
                startActivity(vc2_page);
            }

            @Override
            public boolean isSkipError() {
                return skipError;
            }

            public void handleAccountInfoError(SAccInfoInput returnObject, boolean hasResultObject) {
                // Only the two codes checked here get their own dialogs; any other code leaves
                // skipError false.
                if (returnObject.getObHeader().getStatusCode().equals("omni.003")) {
                    FundTncActivity.this.showDialog(DialogFactory.invalidPhoneDialog(FundTncActivity.this));
                    Loading.cancelLoading();
                    skipError = true;
                } else if (returnObject.getObHeader().getStatusCode().equals("omni.00031")) {
                    Loading.cancelLoading();
                    FundTncActivity.this.showDialog(DialogFactory.tooManyTimeDialog(FundTncActivity.this, returnObject.getErrorTitle(), returnObject.getErrorContent()));
                    skipError = true;
                }
            }
        });
    }

    @Override
    public String getModuleType() {
        // Module type string reported to the base activity.
        return "fund tnc";
    }
}
