/*
 * Shows the terms and conditions for opening an online Syariah account, then drives the
 * confirmation, verification and acknowledgement steps after the user accepts. setupData restores
 * the terms bean and the step-one form bean, then builds a TermsAndConditionsContent whose confirm
 * callback sends the confirmation request. setupLayout reads both that helper and the terms bean
 * to build the UI checkboxes. After confirmation, the transaction id goes to verification through
 * VerificationCodeHelper on UAT and production servers, or by opening VerificationCodeActivityMB2
 * directly elsewhere. requestAcknowledgement then sends the acknowledgement and opens
 * OnlineSyariahAckActivity with the result and the step-one bean.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.SOnaTandaSyariahAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.SOnaTandaSyariahConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.SOnaTandaSyariahStep1;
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

public class OnlineSyariahTnCActivity extends BaseOnlineSyariahActivity {
    private static String investedAmount;
    /**
     * Static so that the static requestAcknowledgement can put it into the acknowledgement intent;
     * each setupData call overwrites it.
     */
    private static SOnaTandaSyariahStep1 sOnaTandaSyariahStep1;
    private TermsAndConditionsContent tncActivityUiHelper;
    private STncBean sTncBean;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keep the beans that setupData reads back after recreation
        outState.putSerializable("TnC_Bean", sTncBean);
        outState.putSerializable("sOnaTandaSyariahStep1", sOnaTandaSyariahStep1);
    }

    @Override
    protected void setupData() {
        // A fresh start reads both beans from the launching intent, while a recreation reads them
        // from the bundle written in onSaveInstanceState under the same keys.
        if (savedInstanceState == null) {
            sTncBean = (STncBean) getIntent().getSerializableExtra("TnC_Bean");
            sOnaTandaSyariahStep1 = (SOnaTandaSyariahStep1) getIntent().getSerializableExtra("sOnaTandaSyariahStep1");
        } else {
            sTncBean = (STncBean) savedInstanceState.getSerializable("TnC_Bean");
            sOnaTandaSyariahStep1 = (SOnaTandaSyariahStep1) savedInstanceState.getSerializable("sOnaTandaSyariahStep1");
        }

        tncActivityUiHelper = new TermsAndConditionsContent(){

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return OnlineSyariahTnCActivity.this;
            }

            @Override
            public void onConfirmClick() {
                // SIT, vSIT, LOCAL and PHILEO confirm with isProd false, and UAT, vUAT and PRO
                // confirm with true; a server type not listed here sends no request.
                SHEServerType serverType = NetProperty.getInstance().getServerType();
                switch (serverType) {
                    case SIT:
                    case vSIT:
                    case LOCAL:
                    case PHILEO:
                        callConfirmation(false);
                        break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        callConfirmation(true);
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                quitAlertDialog(OnlineSyariahTnCActivity.this);
            }
        };

        // The helper's own setupData runs only after its anonymous callbacks are in place.
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        ArrayList<UiTncBean.CheckboxBean> listTncCheckBox = new ArrayList<>();
        // listCheckboxLink is passed on empty, so only plain checkboxes are built, one per entry
        // of getTncCheckboxList and in the same order.
        ArrayList<UiTncBean.HyperlinkCheckboxBean> listCheckboxLink = new ArrayList<>();

        for (SShareTnc _tnc : sTncBean.getTncCheckboxList()) {
            listTncCheckBox.add(
                    new UiTncBean.CheckboxBean(_tnc.getContent())
            );
        }

        UiTncBean uiTncBean = new UiTncBean(sTncBean.getTncContent(), listCheckboxLink, listTncCheckBox, true);
        tncActivityUiHelper.showTnc(uiTncBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are processed only for UAT, vUAT and PRO, the servers where confirmation went
        // through VerificationCodeHelper; on the other servers nothing more happens here.
        SHEServerType serverType = NetProperty.getInstance().getServerType();

        switch (serverType) {
            case SIT:
            case vSIT:
            case LOCAL:
            case PHILEO:
                break;
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        // VerificationCodeHelper.onActivityResult classifies the returned result, and any outcome
        // other than the three handled cases does nothing.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                // When no result intent comes back, a new one aimed at VerificationCodeActivityMB2
                // is created, because requestAcknowledgement retargets and starts whatever intent
                // it is given; the TAC is empty on this path.
                requestAcknowledgement(data == null ? new Intent(OnlineSyariahTnCActivity.this, VerificationCodeActivityMB2.class) : data,
                        OnlineSyariahTnCActivity.this, sTncBean.getTacId(), "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(OnlineSyariahTnCActivity.this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case HIT_MAXIMUN_VERI:
                logout();
                break;
        }
    }

    /**
     * Serializable callback passed to the verification step. It carries the confirmation's
     * transaction id as its first serializable and forwards it to requestAcknowledgement together
     * with the TAC it receives.
     */
    private static class VerificationRedeem extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;


        public VerificationRedeem(Serializable... paramSerializable) {
            super(paramSerializable);
        }

        @Override
        public void result(Intent data, Activity act, String TAC) {
            requestAcknowledgement(data, act, (String) getSerializables().get(0), TAC);
        }

        @Override
        public void result(Intent data, Activity context, BaseResponse mBaseRes) {
            String TAC = "";

            // TAC stays empty when the response is null or its response code is empty; otherwise
            // the response code itself is sent as the TAC.
            if (!(mBaseRes == null || TextUtils.isEmpty(mBaseRes.getResponseBody().getResponseCode())))
                TAC = mBaseRes.getResponseBody().getResponseCode();

            requestAcknowledgement(data, context, (String) getSerializables().get(0), TAC);
        }
    }

    /**
     * Both runnables are posted on Handlers bound to the calling thread's looper. The loading
     * indicator appears after 200 ms and the acknowledgement request is sent after 1000 ms, so the
     * request always follows the indicator.
     */
    private static void requestAcknowledgement(Intent data, Context context, String transactionId, String TAC) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new SetupWS().onaTandaSyariahAcknowledgement(transactionId, TAC, new SimpleSoapResult<SOnaTandaSyariahAcknowledgement>(context) {
                    @Override
                    public void taskEndResult(SOnaTandaSyariahAcknowledgement result) {
                        // Flag that the user just finished opening the account
                        SharedPreferencesUtil.userJustFinishTandaSyariah(context, true);

                        // The incoming intent is reused with its target class changed, so any
                        // extras it already carries reach OnlineSyariahAckActivity along with the
                        // result and the step-one bean.
                        data.setClass(context, OnlineSyariahAckActivity.class);
                        data.putExtra("Ack_Bean", result);
                        data.putExtra("sOnaTandaSyariahStep1", sOnaTandaSyariahStep1);
                        context.startActivity(data);
                    }
                });
            }
        }, 1000);
    }

    public void callConfirmation(final boolean isProd) {
        Loading.showLoading(OnlineSyariahTnCActivity.this);
        // Product and currency codes come from the product at getUserInputCurrentIndex in the
        // step-one list. The delivery-card flag is true only when the stored value equals Y,
        // ignoring case. The loading shown just above is cancelled in taskEndResult.
        new SetupWS().onaTandaSyariahConfirmation(
                sOnaTandaSyariahStep1.getUserInputReferralCode(),
                sOnaTandaSyariahStep1.getListTandaSyariahProduct().get(
                        sOnaTandaSyariahStep1.getUserInputCurrentIndex()).getProductCode(),
                sOnaTandaSyariahStep1.getListTandaSyariahProduct().get(
                        sOnaTandaSyariahStep1.getUserInputCurrentIndex()).getCcyCode(), sOnaTandaSyariahStep1.getUserInputPurpose(),
                sOnaTandaSyariahStep1.getUserInputSof(),
                sOnaTandaSyariahStep1.isUserInputATMCard(),
                sOnaTandaSyariahStep1.getUserInputDeliveryCard().equalsIgnoreCase("Y") ? true : false,
                new SimpleSoapResult<SOnaTandaSyariahConfirmation>(OnlineSyariahTnCActivity.this) {
                    // isSkip starts false and is only ever reset to false, so both skip checks
                    // return false and server errors go through the base handling.
                    boolean isSkip = false;

                    @Override
                    public void taskEndResult(final SOnaTandaSyariahConfirmation result) {
                        Loading.cancelLoading();

                        if (isProd) {
                            // On UAT and production servers the helper starts verification, and
                            // its outcome is read back in onActivityResult via callUATPRO.
                            VerificationCodeHelper.goVerification(OnlineSyariahTnCActivity.this, new VerificationRedeem(result.getTransactionId()));
                        } else {
                            // Non-production servers open the verification screen directly
                            Intent veriIntent = new Intent(OnlineSyariahTnCActivity.this, VerificationCodeActivityMB2.class);
                            // The callback, holding this confirmation's transaction id, travels as
                            // a serializable extra under the key "key call back".
                            veriIntent.putExtra("key call back", new VerificationRedeem(result.getTransactionId()));
                            nextWithRefreshSession(veriIntent);
                        }
                    }

                    @Override
                    public void taskEndServerError(SOnaTandaSyariahConfirmation result, boolean closeActivity) {
                        isSkip = false;
                        super.taskEndServerError(result, closeActivity);
                    }

                    @Override
                    public boolean isSkipError() {
                        return isSkip;
                    }

                    @Override
                    public boolean isSkipAllError() {
                        return isSkip;
                    }
                });
    }
}
