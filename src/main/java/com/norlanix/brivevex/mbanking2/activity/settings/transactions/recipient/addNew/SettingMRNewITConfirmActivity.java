/*
 * Shows the details of a new recipient for review and, once the user verifies, saves the recipient
 * on the server and opens the acknowledgement screen. The recipient bean comes from the intent on
 * first launch or from the saved state after recreation, and setupLayout renders each of its
 * fields as a labelled row. Pressing Continue starts verification by one of two routes chosen by
 * the current server type. Either route ends in the serializable VerificationInterTransfer
 * callback, which passes the bean and a token to requestWs. requestWs shows loading, calls the
 * save service, and opens SettingMRNewAckActivity with a flag that says whether the save failed.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.activity.share.ShareNotFoundDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManBeneSaveBeneBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneTTSaveBene;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

public class SettingMRNewITConfirmActivity extends BaseSettingManageRecipientActivity {

    /**
     * Every detail row reads from this bean, and the same bean is carried into the verification
     * callback that saves the recipient.
     */
    private SSetManBeneSaveBeneBean sSetManBeneSaveBeneBean;
    /**
     * One variable is reused for every row, so after setupLayout it refers only to the last row
     * added.
     */
    private GreatMBTextView3T gtv3T;
    private GreatMBButtonView gbvContinue;
    private GreatMBButtonView gbvCancel;

    public SettingMRNewITConfirmActivity() {
    }

    @Override
    protected int innerContentId() {
        return R.layout.content_setting_mr_new_it_confirm;
    }

    /**
     * Serves as both the intent-extra key and the saved-state key, so the screen that starts this
     * one must use the same string.
     */
    private static final String IT_DATA_BEAN = "key data it bean";

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(IT_DATA_BEAN, sSetManBeneSaveBeneBean);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setupData() {
        // On first creation the bean comes from the intent; after recreation it comes from the
        // bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            sSetManBeneSaveBeneBean = (SSetManBeneSaveBeneBean) getIntent().getSerializableExtra(IT_DATA_BEAN);
        } else {
            sSetManBeneSaveBeneBean = (SSetManBeneSaveBeneBean) savedInstanceState.getSerializable(IT_DATA_BEAN);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_settings_lbl_recipientConfirm));
        gbvContinue = (GreatMBButtonView) findViewById(R.id.gbvContinue);
        gbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server type decides how verification starts: LOCAL, SIT, vSIT and one other
                // listed type open the code screen directly, while UAT, vUAT and PRO go through
                // VerificationCodeHelper.
                SHEServerType shServerType = NetProperty.getInstance().getServerType();
                switch (shServerType) {
                    case LOCAL:
                    case PHILEO:
                    case SIT:
                    case vSIT:
                        // The callback holding the bean goes into the intent under the extra "key
                        // call back", so the verification screen can invoke it after the code is
                        // entered.
                        Intent intent = new Intent(SettingMRNewITConfirmActivity.this, VerificationCodeActivityMB2.class);
                        intent.putExtra("key call back", new VerificationInterTransfer(sSetManBeneSaveBeneBean));
                        nextWithRefreshSession(intent);
                        break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        // On this route the outcome comes back through onActivityResult, which
                        // passes it to callUATPRO for these same three server types.
                        VerificationCodeHelper.goVerification(SettingMRNewITConfirmActivity.this, new VerificationInterTransfer(sSetManBeneSaveBeneBean));
                        break;
                }
            }
        });

        gbvCancel = (GreatMBButtonView) findViewById(R.id.gbvCancel);

        NestedScrollView nsvDetail = (NestedScrollView) findViewById(R.id.nsvDetail);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Converts dp to pixels for this screen: 16 dp above and below each row and 12 dp at the
        // sides.
        int verticalDim16 = SHUtils.applyDimensionDp(this, 16);
        int horizontalDim12 = SHUtils.applyDimensionDp(this, 12);
        // All rows share this single LayoutParams object, so they all get the same full width,
        // wrapped height and margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(horizontalDim12, verticalDim16, horizontalDim12, verticalDim16);

        // Each row puts a label as its top text and the matching bean value as its middle text.
        gtv3T = new GreatMBTextView3T(this);
        gtv3T.setLayoutParams(lp);
        gtv3T.setTopText(getString(R.string.mb2_settings_lbl_recipientAccountNumber));
        gtv3T.setMiddleText(sSetManBeneSaveBeneBean.getBeneAccountNo());
        linearLayout.addView(gtv3T);

        gtv3T = new GreatMBTextView3T(this);
        gtv3T.setLayoutParams(lp);
        gtv3T.setTopText(getString(R.string.mb2_settings_lbl_recipientCurrency));
        gtv3T.setMiddleText(sSetManBeneSaveBeneBean.getBeneAccountCcy());
        linearLayout.addView(gtv3T);

        gtv3T = new GreatMBTextView3T(this);
        gtv3T.setLayoutParams(lp);
        gtv3T.setTopText(getString(R.string.mb2_settings_lbl_recipientAliasName));
        gtv3T.setMiddleText(sSetManBeneSaveBeneBean.getBeneNickName());
        linearLayout.addView(gtv3T);

        gtv3T = new GreatMBTextView3T(this);
        gtv3T.setLayoutParams(lp);
        gtv3T.setTopText(getString(R.string.mb2_settings_lbl_recipientRecipientName));
        gtv3T.setMiddleText(sSetManBeneSaveBeneBean.getBeneAccountName());
        linearLayout.addView(gtv3T);

        gtv3T = new GreatMBTextView3T(this);
        gtv3T.setLayoutParams(lp);
        gtv3T.setTopText(getString(R.string.mb2_settings_lbl_recipientAddress));
        gtv3T.setMiddleText(sSetManBeneSaveBeneBean.getBeneAddress());
        linearLayout.addView(gtv3T);

        gtv3T = new GreatMBTextView3T(this);
        gtv3T.setLayoutParams(lp);
        gtv3T.setTopText(getString(R.string.mb2_settings_lbl_recipientCountryOfResidence));
        // getValue is called on the nested country, status, category, affiliation, purpose and
        // remitter objects, so each of them must be non-null here.
        gtv3T.setMiddleText(sSetManBeneSaveBeneBean.getBeneCountryOfResidency().getValue());
        linearLayout.addView(gtv3T);

        gtv3T = new GreatMBTextView3T(this);
        gtv3T.setLayoutParams(lp);
        gtv3T.setTopText(getString(R.string.mb2_settings_lbl_recipientStatus));
        gtv3T.setMiddleText(sSetManBeneSaveBeneBean.getBeneResidentStatus().getValue());
        linearLayout.addView(gtv3T);

        gtv3T = new GreatMBTextView3T(this);
        gtv3T.setLayoutParams(lp);
        gtv3T.setTopText(getString(R.string.mb2_settings_lbl_recipientCategory));
        gtv3T.setMiddleText(sSetManBeneSaveBeneBean.getBeneCategory().getValue());
        linearLayout.addView(gtv3T);

        gtv3T = new GreatMBTextView3T(this);
        gtv3T.setLayoutParams(lp);
        gtv3T.setTopText(getString(R.string.mb2_settings_lbl_recipientAffiliationStatus));
        gtv3T.setMiddleText(sSetManBeneSaveBeneBean.getAffiliationStatus().getValue());
        linearLayout.addView(gtv3T);

        gtv3T = new GreatMBTextView3T(this);
        gtv3T.setLayoutParams(lp);
        gtv3T.setTopText(getString(R.string.mb2_settings_lbl_transferPurpose));
        gtv3T.setMiddleText(sSetManBeneSaveBeneBean.getPurposeCode().getValue());
        linearLayout.addView(gtv3T);

        gtv3T = new GreatMBTextView3T(this);
        gtv3T.setLayoutParams(lp);
        gtv3T.setTopText(getString(R.string.mb2_settings_lbl_yourCategory));
        gtv3T.setMiddleText(sSetManBeneSaveBeneBean.getRemitterCategory().getValue());
        linearLayout.addView(gtv3T);

        gtv3T = new GreatMBTextView3T(this);
        gtv3T.setLayoutParams(lp);
        gtv3T.setTopText(getString(R.string.mb2_settings_lbl_yourCountryOfResidence));
        gtv3T.setMiddleText(sSetManBeneSaveBeneBean.getRemitterCountry().getValue());
        linearLayout.addView(gtv3T);

        gtv3T = new GreatMBTextView3T(this);
        gtv3T.setLayoutParams(lp);
        gtv3T.setTopText(getString(R.string.mb2_settings_lbl_yourAddress));
        gtv3T.setMiddleText(sSetManBeneSaveBeneBean.getYourAddress());
        linearLayout.addView(gtv3T);

        gtv3T = new GreatMBTextView3T(this);
        gtv3T.setLayoutParams(lp);
        gtv3T.setTopText(getString(R.string.mb2_settings_lbl_customAddress));
        gtv3T.setMiddleText(sSetManBeneSaveBeneBean.getSenderAddress());
        linearLayout.addView(gtv3T);

        // The container is added to the scroll view only once, after all rows have been built.
        nsvDetail.addView(linearLayout);
        // onCancelClick is not declared in this class, so the cancel behaviour comes from the
        // inherited field.
        gbvCancel.setOnClickListener(onCancelClick);
    }

    // Shows the loading indicator, then saves the beneficiary after a short delay
    private static void requestWs(final Intent intent, final Context context, final SSetManBeneSaveBeneBean bean, final String softToken) {
        // Both runnables go to one Handler on the calling thread's looper: loading appears at 200
        // ms and the save request starts at 1000 ms, so the indicator is already showing when the
        // request is sent.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The token from verification goes to the save service as its first argument,
                // together with the recipient bean.
                new SetupWS().ttSaveBeneficiary(softToken, bean, new SimpleSoapResult<SManageBeneTTSaveBene>(context) {
                    // SimpleSoapResult reads this flag through isSkipError(); taskEndServerError
                    // sets it before deciding how to handle the error.
                    boolean isSkipError = false;
                    @Override
                    public void taskEndResult(SManageBeneTTSaveBene result) {
                        Loading.cancelLoading();
                        // The intent handed over by verification is reused and pointed at the
                        // acknowledgement screen, with the error flag set to false.
                        intent.setClass(context, SettingMRNewAckActivity.class);
                        intent.putExtra("key setting add is error",false);
                        context.startActivity(intent);
                    }

                    @Override
                    public void taskEndServerError(SManageBeneTTSaveBene result, boolean isSkipErrorMsg) {
                        isSkipError = isSkipErrorMsg;
                        // An account-not-found status shows a dedicated dialog and sets the skip
                        // flag. The cast requires the context to be a FragmentActivity.
                        if (isAccountNotFoundErrorCodeSettingMRFT(result.getObHeader().getStatusCode())) {
                            isSkipError = true;
                            String notFoundTitle = context.getString(R.string.mb2_settings_lbl_recipientAccNotFound);
                            String notFoundMessage = context.getString(R.string.mb2_settings_lbl_recipientAccNotFoundDesc);
                            String buttonTitle = context.getString(R.string.mb2_share_lbl_ok);
                            ShareNotFoundDialogFragment accountFoundDialogFragment = ShareNotFoundDialogFragment.newInstance(new ShareNotFoundDialogFragment.ShareNotFoundBean(notFoundTitle, notFoundMessage, buttonTitle));
                            accountFoundDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), ShareNotFoundDialogFragment.class.getName());
                        } else {
                            // For other errors, when the caller asks to skip the message, the
                            // acknowledgement screen opens with the error flag set to true.
                            // Otherwise the flag stays false and isSkipError() reports false.
                            if (isSkipErrorMsg) {
                                isSkipError = true;
                                Loading.cancelLoading();
                                intent.setClass(context, SettingMRNewAckActivity.class);
                                intent.putExtra("key setting add is error",true);
                                context.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public boolean isSkipError() {
                        return isSkipError;
                    }
                });
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UAT, vUAT and PRO route results through the helper, which matches the branch that
        // started verification through VerificationCodeHelper.
        SHEServerType shServerType = NetProperty.getInstance().getServerType();
        switch (shServerType) {
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        // The helper turns the activity result into an outcome: a failed code shows a retry alert,
        // and reaching the maximum number of attempts logs the user out.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            case SUCESS_OTP:
                if (data == null) {
                    new Intent(this, VerificationCodeActivityMB2.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Serializable so it can travel inside an intent. The recipient bean is stored as its first
     * serializable, and both result overloads pass that bean to requestWs together with a token.
     */
    private static class VerificationInterTransfer extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationInterTransfer(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent intent, Activity activity, String inBackendUse) {
            // The inBackendUse string is passed through unchanged as the save request's soft
            // token.
            requestWs(intent, activity, (SSetManBeneSaveBeneBean) getSerializables().get(0), inBackendUse);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse baseResponse) {
            // Uses the response code as the token, or an empty string when the response is null or
            // its code is empty. When baseResponse is non-null, getResponseBody must also be
            // non-null.
            String otpString = baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode()) ? baseResponse.getResponseBody().getResponseCode() : "";
            requestWs(intent, activity, (SSetManBeneSaveBeneBean) getSerializables().get(0), otpString);
        }
    }
}
