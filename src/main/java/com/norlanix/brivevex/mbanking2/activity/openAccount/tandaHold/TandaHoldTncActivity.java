/*
 * Shows the Tanda Hold terms and, once the customer agrees, confirms the application and takes
 * them through OTP verification to the acknowledgement screen. The terms bean is restored from the
 * intent or from saved state. The confirm handler sends the choices gathered in
 * tandaHoldResultBean and stores the returned transaction id there. LOCAL, PHILEO, SIT and vSIT
 * servers open VerificationCodeActivityMB2 directly with a VerificationTandaHold callback, while
 * UAT, vUAT and PRO go through VerificationCodeHelper and come back through onActivityResult. Both
 * routes end in requestAcknowledgement, which sends the acknowledgement request and opens
 * TandaHoldAckActivity with its result.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold;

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
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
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

public class TandaHoldTncActivity extends BaseTandaHoldActivity {

    /**
     * Extra key under which the acknowledgement result is handed to TandaHoldAckActivity.
     */
    public static final String KEY_DATA_TANDA_HOLD_ACKNOWLEDGEMENT = "KEY_DATA_TANDA_HOLD_ACKNOWLEDGEMENT";

    private TermsAndConditionsContent tncActivityUiHelper;

    private SOnaTnC sOnaTnC;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    /**
     * Only the terms bean is saved; the terms UI helper is rebuilt in setupData on each creation.
     */
    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("KEY_DATA_TANDA_HOLD_TERM_AND_CONDITION", sOnaTnC);
    }

    /**
     * The terms helper is created here rather than in setupLayout so that setupLayout can call
     * showTnc on it. The terms bean must be present, because setupLayout iterates its checkbox
     * list.
     */
    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sOnaTnC = (SOnaTnC) getIntent().getSerializableExtra("KEY_DATA_TANDA_HOLD_TERM_AND_CONDITION");
        } else {
            sOnaTnC = (SOnaTnC) savedInstanceState.getSerializable("KEY_DATA_TANDA_HOLD_TERM_AND_CONDITION");
        }

        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public String setTitle() {
                return getString(R.string.mb2_oa_lbl_tandaHold_termsOfAgreement);
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TandaHoldTncActivity.this;
            }

            @Override
            public void onConfirmClick() {
                Loading.showLoading(TandaHoldTncActivity.this);

                // Sends eight values from tandaHoldResultBean. getsTandaHoldListAccount returns
                // the account chosen in TandaHoldSofActivity, so this step assumes that selection
                // was made earlier in the flow.
                new SetupWS().onaTandaHoldConfirmation(tandaHoldResultBean.getCustEmail(),
                        tandaHoldResultBean.getsTandaHoldListAccount().getAccountId(),
                        tandaHoldResultBean.getPurposeId(),
                        tandaHoldResultBean.getSourceOfFundId(),
                        tandaHoldResultBean.getPromoCode(),
                        tandaHoldResultBean.getProgramCode(),
                        tandaHoldResultBean.getProductCode(),
                        tandaHoldResultBean.getPackageUuid(),
                        new SimpleSoapResult<SOnaTandaHoldConfirmation>(TandaHoldTncActivity.this) {
                            @Override
                            public void taskEndResult(final SOnaTandaHoldConfirmation result) {
                                Loading.cancelLoading();

                                // The transaction id is stored before verification starts, because
                                // callUATPRO reads it back from tandaHoldResultBean and both
                                // routes hand it to the callback.
                                tandaHoldResultBean.setTransactionId(result.getTransactionId());
                                SHEServerType serverType = NetProperty.getInstance().getServerType();
                                // Server types not listed in either group fall through the switch
                                // without starting verification.
                                switch (serverType) {
                                    case LOCAL:
                                    case PHILEO:
                                    case SIT:
                                    case vSIT:
                                        // The callback, carrying the transaction id, travels in
                                        // the intent under the "key call back" extra.
                                        // onActivityResult ignores these server types, so this
                                        // route depends on the callback alone.
                                        Intent intent = new Intent(TandaHoldTncActivity.this, VerificationCodeActivityMB2.class);
                                        intent.putExtra("key call back",
                                                new VerificationTandaHold(tandaHoldResultBean.getTransactionId()));
                                        nextWithRefreshSession(intent);
                                        break;
                                    case UAT:
                                    case vUAT:
                                    case PRO:
                                        // goVerification receives the same callback, and for these
                                        // server types the outcome is also read in
                                        // onActivityResult.
                                        VerificationCodeHelper.goVerification(TandaHoldTncActivity.this,
                                                new VerificationTandaHold(tandaHoldResultBean.getTransactionId()));
                                        break;
                                }

                            }
                        });

            }

            // Declining opens the quit dialog rather than closing the screen directly.
            @Override
            public void onCancelClick() {
                quitAlertDialog(TandaHoldTncActivity.this);
            }
        };
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        ArrayList<UiTncBean.CheckboxBean> checkBoxes = new ArrayList<>();
        // Each server checkbox becomes a UI checkbox built from its content text alone, keeping
        // the same order.
        for (SShareTnc tmp : sOnaTnC.getTncCheckboxList()) {
            checkBoxes.add(new UiTncBean.CheckboxBean(tmp.getContent()));
        }

        UiTncBean bean = new UiTncBean(sOnaTnC.getTncContent(), checkBoxes);
        tncActivityUiHelper.showTnc(bean);
        tncActivityUiHelper.setButtonTexts(getString(R.string.mb2_share_lbl_i_agree), getString(R.string.mb2_share_lbl_i_do_not_agree));


    }

    /**
     * Only UAT, vUAT and PRO results are processed; for other server types the result is dropped
     * after the superclass call.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch (serverType) {
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
        }
    }

    private void callUATPRO(final int requestCode, final int resultCode, final Intent data) {
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                // If no result intent came back, a new intent is built so requestAcknowledgement
                // still has one to retarget to TandaHoldAckActivity. On this path the OTP token is
                // sent as an empty string.
                requestAcknowledgement(data == null ? new Intent(TandaHoldTncActivity.this, VerificationCodeActivityMB2.class) : data,
                        TandaHoldTncActivity.this, tandaHoldResultBean.getTransactionId(), "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(this,
                        getString(R.string.error),
                        getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            // Reaching the verification attempt limit ends the session through logout.
            case HIT_MAXIMUN_VERI:
                logout();
                break;
        }

    }

    /**
     * Being static, this serializable callback holds no reference to the activity. The transaction
     * id is its single stored parameter and is read back as element 0.
     */
    private static class VerificationTandaHold extends VerificationCallBack {

        private static final long serialVersionUID = 7677835081024657959L;

        public VerificationTandaHold(Serializable... params) {
            super(params);
        }

        @Override
        public void result(Intent intent, Activity baseAct, String token) {
            requestAcknowledgement(intent, baseAct, (String) getSerializables().get(0), token);
        }

        @Override
        public void result(Intent intent, Activity baseAct, BaseResponse baseResponse) {
            // Uses the verification response code as the OTP token when it is present and
            // non-empty, otherwise an empty string; for example, a null baseResponse sends "".
            String token = (baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode())) ? baseResponse.getResponseBody().getResponseCode() : "";
            requestAcknowledgement(intent, baseAct, (String) getSerializables().get(0), token);
        }
    }

    /**
     * Static and driven by the passed context, so it can be called from the callback, which has no
     * activity instance of its own.
     */
    private static void requestAcknowledgement(final Intent intent, final Context context, final String transactionId, final String otpToken) {
        // Both handlers bind to the calling thread's looper. The loading indicator is posted at
        // 200 ms and the request at 1000 ms, so the indicator comes first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200L);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new SetupWS().onaTandaHoldAcknowledgement(transactionId,
                        otpToken,
                        new SimpleSoapResult<SOnaTandaHoldAcknowledgement>(context) {
                            @Override
                            public void taskEndResult(SOnaTandaHoldAcknowledgement result) {
                                Loading.cancelLoading();

                                // The incoming intent is reused and retargeted, so any extras it
                                // already carries go to TandaHoldAckActivity along with the
                                // acknowledgement result.
                                intent.setClass(context, TandaHoldAckActivity.class);
                                intent.putExtra(TandaHoldTncActivity.KEY_DATA_TANDA_HOLD_ACKNOWLEDGEMENT, result);
                                context.startActivity(intent);
                            }
                        });
            }
        }, 1000);
    }
}
