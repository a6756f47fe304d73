/*
 * Shows the terms and conditions for breaking a time deposit, then on confirmation runs a
 * verification step and sends the break acknowledgement request for the stored transaction id. The
 * verification route depends on the configured server type: LOCAL, PHILEO, SIT and vSIT start the
 * code screen directly with a serializable callback, while vUAT, UAT and PRO use
 * VerificationCodeHelper and come back through onActivityResult. Both routes end in
 * requestAcknowledgement, which forwards the intent to the acknowledgement screen on success or to
 * BreakTDErrorActivity with a mapped status on a known server error. The static transactionId is
 * shared by the static request code and the callback.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.breakTimeDeposit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.result.breakTD.sreturn.SBreakTDAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.component.bean.UiTncBean;
import com.norlanix.brivevex.mbanking2.fragment.TermsAndConditionsContent;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class BreakTDTnCActivity extends BaseBreakTDActivity {

    public final static String KEY_DATA_TD_REDEEM_TERM_AND_CONDITION = "KEY_DATA_TD_REDEEM_TERM_AND_CONDITION";
    public final static String KEY_DATA_TD_REDEEM_TRANSACTION_ID = "KEY_DATA_TD_REDEEM_TRANSACTION_ID";
    private STncBean tncBean;
    private TermsAndConditionsContent tncActivityUiHelper;
    /**
     * Static so that the static requestAcknowledgement and the nested VerificationRedeem can read
     * it without an activity instance.
     */
    private static String transactionId;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_TD_REDEEM_TERM_AND_CONDITION, tncBean);
        // The transaction id goes in as a Serializable but is read back with getString, which
        // works because it is a String.
        outState.putSerializable(KEY_DATA_TD_REDEEM_TRANSACTION_ID, transactionId);
    }

    @Override
    protected void setupData() {
        // A fresh launch takes the terms and transaction id from the intent; a recreated activity
        // takes them from the saved bundle.
        if (savedInstanceState == null) {
            tncBean = (STncBean) getIntent().getSerializableExtra(KEY_DATA_TD_REDEEM_TERM_AND_CONDITION);
            transactionId = getIntent().getStringExtra(KEY_DATA_TD_REDEEM_TRANSACTION_ID);
        } else {
            tncBean = (STncBean) savedInstanceState.getSerializable(KEY_DATA_TD_REDEEM_TERM_AND_CONDITION);
            transactionId = savedInstanceState.getString(KEY_DATA_TD_REDEEM_TRANSACTION_ID);
        }

        // The helper owns the terms UI and reports the confirm and cancel buttons back here; it
        // has to exist before setupLayout calls showTnc on it.
        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return BreakTDTnCActivity.this;
            }

            @Override
            public void onConfirmClick() {
                SHEServerType sheServerType = NetProperty.getInstance().getServerType();
                switch (sheServerType) {
                    case LOCAL:
                    case PHILEO:
                    case SIT:
                    case vSIT:
                        // On these server types the code screen is opened directly and calls
                        // VerificationRedeem itself, so onActivityResult has nothing to do for
                        // them.
                        Intent intentVerificationRedeem = new Intent(BreakTDTnCActivity.this, VerificationCodeActivityMB2.class);
                        intentVerificationRedeem.putExtra("key call back", new VerificationRedeem());
                        BreakTDTnCActivity.this.nextWithRefreshSession(intentVerificationRedeem);
                        break;

                    case vUAT:
                    case UAT:
                    case PRO:
                        // On these server types the helper runs verification and its outcome
                        // returns through onActivityResult and callUATPRO.
                        VerificationCodeHelper.goVerification(BreakTDTnCActivity.this, new VerificationRedeem());
                        break;

                    default:
                        break;

                }
            }

            @Override
            public void onCancelClick() {
                BreakTDTnCActivity.this.quitAlertDialog(BreakTDTnCActivity.this);
            }
        };

        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        // Each checkbox entry from the server becomes one UI checkbox holding its content text, in
        // list order, and goes with the main terms text to the helper.
        ArrayList<UiTncBean.CheckboxBean> checkboxBeans = new ArrayList<>();
        for (SShareTnc sShareTnc : tncBean.getTncCheckboxList()) {
            checkboxBeans.add(new UiTncBean.CheckboxBean(sShareTnc.getContent()));
        }
        UiTncBean uiTncBean = new UiTncBean(tncBean.getTncContent(), checkboxBeans);
        tncActivityUiHelper.showTnc(uiTncBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only vUAT, UAT and PRO act on results; the other types already got their result through
        // the callback.
        SHEServerType sheServerType = NetProperty.getInstance().getServerType();
        switch (sheServerType) {
            case LOCAL:
            case PHILEO:
            case SIT:
            case vSIT:
                break;

            case vUAT:
            case UAT:
            case PRO:
                callUATPRO(requestCode, resultCode, intent);
                break;

            default:

                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent intent) {
        // The helper turns the raw result into an outcome: too many attempts logs out, success
        // sends the acknowledgement, failure shows a retry-later alert.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, intent)) {
            case HIT_MAXIMUN_VERI:
                logout();
                break;

            case SUCESS_OTP:
                // A null result intent is replaced so requestAcknowledgement has an intent to
                // retarget; its class is overwritten there anyway.
                if (intent == null) {
                    intent = new Intent(BreakTDTnCActivity.this,
                            VerificationCodeActivityMB2.class);
                }
                // This path sends an empty OTP string, unlike the callback path which passes the
                // entered or voice code.
                requestAcknowledgement(intent, BreakTDTnCActivity.this, "");
                break;

            case FAILED_OTP:
                SHAlert.showAlertDialog(BreakTDTnCActivity.this,
                        getString(R.string.error),
                        getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;

            default:
                break;
        }
    }

    /**
     * Sends the acknowledgement for the static transactionId with the given OTP and reuses the
     * passed intent, with its extras, to open the next screen.
     */
    private static void requestAcknowledgement(Intent intent, Context context, String otp) {
        // Both delays count from the same moment: the spinner appears after 200 ms and the request
        // starts after 1000 ms.
        new Handler().postDelayed(() -> Loading.showLoading(context), 200);
        new Handler().postDelayed(() ->
                new SetupWS().timeDepositBreakAcknowledgement(transactionId, otp,
                        new SimpleSoapResult<SBreakTDAckBean>(context) {

                            // Set to true only when the status code matches one of the known break
                            // codes, so isSkipError reports true for those.
                            boolean isSkip = false;

                            @Override
                            public boolean isSkipError() {
                                return isSkip;
                            }

                            @Override
                            public void taskEndServerError(SBreakTDAckBean s, boolean isMaxVerificationCode) {
                                Loading.cancelLoading();

                                // Codes are checked in a fixed order and the first
                                // case-insensitive match picks the status key; e.g. "OMNI.999"
                                // matches BREAK_TD_ERROR_CODE_5 and opens the error screen with
                                // KEY_DATA_STATUS_ERROR_5.
                                if (s.getObHeader().getStatusCode().equalsIgnoreCase(BreakTDErrorActivity.BREAK_TD_ERROR_CODE_2)) {
                                    isSkip = true;
                                    onBreakTimeDepositError(context, BreakTDErrorActivity.KEY_DATA_STATUS_ERROR_2, intent);
                                } else if (s.getObHeader().getStatusCode().equalsIgnoreCase(BreakTDErrorActivity.BREAK_TD_ERROR_CODE_3)) {
                                    isSkip = true;
                                    onBreakTimeDepositError(context, BreakTDErrorActivity.KEY_DATA_STATUS_ERROR_3, intent);
                                } else if (s.getObHeader().getStatusCode().equalsIgnoreCase(BreakTDErrorActivity.BREAK_TD_ERROR_CODE_4)) {
                                    isSkip = true;
                                    onBreakTimeDepositError(context, BreakTDErrorActivity.KEY_DATA_STATUS_ERROR_4, intent);
                                } else if (s.getObHeader().getStatusCode().equalsIgnoreCase(BreakTDErrorActivity.BREAK_TD_ERROR_CODE_3_A)) {
                                    isSkip = true;
                                    onBreakTimeDepositError(context, BreakTDErrorActivity.KEY_DATA_STATUS_ERROR_3_A, intent);
                                } else if (s.getObHeader().getStatusCode().equalsIgnoreCase(BreakTDErrorActivity.BREAK_TD_ERROR_CODE_5)) {
                                    isSkip = true;
                                    onBreakTimeDepositError(context, BreakTDErrorActivity.KEY_DATA_STATUS_ERROR_5, intent);
                                } else if (s.getObHeader().getStatusCode().equalsIgnoreCase(BreakTDErrorActivity.BREAK_TD_ERROR_CODE_6)) {
                                    isSkip = true;
                                    onBreakTimeDepositError(context, BreakTDErrorActivity.KEY_DATA_STATUS_ERROR_6, intent);
                                } else {
                                    // Any unmatched code leaves isSkip false and hands the
                                    // response to the default server error handling.
                                    super.taskEndServerError(s, isMaxVerificationCode);
                                }
                            }

                            @Override
                            public void taskEndResult(SBreakTDAckBean s) {
                                Loading.cancelLoading();

                                // The same intent, with whatever extras it already carries, is
                                // pointed at the acknowledgement screen and started from the given
                                // context.
                                intent.setClass(context, BreakTDAckActivity.class);
                                context.startActivity(intent);
                            }
                        }), 1000);

    }

    /**
     * Retargets the caller's intent instead of building a new one, so extras already on it travel
     * to the error screen along with the status.
     */
    private static void onBreakTimeDepositError(Context context, String errorStatus, Intent intent) {
        intent.setClass(context, BreakTDErrorActivity.class);
        intent.putExtra(BreakTDErrorActivity.KEY_DATA_STATUS_ERROR, errorStatus);
        context.startActivity(intent);
    }

    private static class VerificationRedeem extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        /**
         * Copies the static id when the callback is built; being an instance field, it is
         * serialized with the callback.
         */
        private final String savedTransactionId = transactionId;

        VerificationRedeem(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent intent, Activity activity, String input) {
            // Puts the captured id back before the request, so a reset or changed static value
            // does not replace the id this verification began with.
            transactionId = savedTransactionId;
            requestAcknowledgement(intent, activity, input);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse baseResponse) {
            transactionId = savedTransactionId;
            String otpOfVoice = "";
            // The response code, if present and non-empty, is sent as the OTP; otherwise an empty
            // string is sent.
            if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode())) {
                otpOfVoice = baseResponse.getResponseBody().getResponseCode();
            }
            requestAcknowledgement(intent, activity, otpOfVoice);
        }
    }
}
