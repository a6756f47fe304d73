/*
 * Shows the terms-and-conditions step for opening a syariah time deposit, then sends the user
 * through code verification and on to the receipt screen. setupData recovers the STDConfirm from
 * saved state or from the launching intent. It then builds a TermsAndConditionsContent whose
 * confirm handler picks a verification route by server type. setupLayout turns the loaded terms
 * and their checkboxes into a UiTncBean, so setupData must run first to create the helper it uses.
 * Once verification succeeds, requestTimedepositAckWs sends the transaction id to the
 * acknowledgement service and opens TDSyariahReceiptsActivity with the result.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.syariah;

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
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDAcknowledge;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDConfirm;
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

public class TDSyariahTncActivity extends BaseTDSyariahActivity {

    /**
     * The same key is used for the launching intent's extra and for the saved-state bundle, so
     * both sources hold the same object.
     */
    protected static final String KEY_CONFIRMATION_DATA = "stdConfirm";

    /**
     * Holds the transaction id that is later sent to the acknowledgement service. It is saved
     * across recreation so that id survives.
     */
    private STDConfirm stdConfirm;

    private TermsAndConditionsContent tncActivityUiHelper;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A recreated activity reads the confirmation from this bundle in setupData instead of
        // from the intent.
        outState.putSerializable(KEY_CONFIRMATION_DATA, stdConfirm);
    }

    @Override
    protected void setupData() {

        // A null saved state means a fresh launch, so the data comes from the intent extra.
        if (savedInstanceState == null) {
            stdConfirm = (STDConfirm) getIntent().getSerializableExtra(KEY_CONFIRMATION_DATA);

        } else {
            stdConfirm = (STDConfirm) savedInstanceState.getSerializable(KEY_CONFIRMATION_DATA);
        }
        tncActivityUiHelper = new TermsAndConditionsContent() {

            @Override
            public String setTitle() {
                return getString(R.string.mb2_transfer_lbl_termsAndConditions);
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TDSyariahTncActivity.this;
            }

            @Override
            public void onConfirmClick() {
                // LOCAL, PHILEO, SIT and vSIT open the verification screen directly, passing the
                // callback as the "key call back" extra. UAT, vUAT and PRO go through
                // VerificationCodeHelper instead. Any other server type does nothing on confirm.
                SHEServerType serverType = NetProperty.getInstance().getServerType();
                switch (serverType) {
                    case LOCAL:
                    case PHILEO:
                    case SIT:
                    case vSIT:
                        Intent verificationIntent = new Intent(TDSyariahTncActivity.this, VerificationCodeActivityMB2.class);
                        verificationIntent.putExtra("key call back",
                                new VerificationTimeDepositConfirm(new Serializable[]{stdConfirm.getTransactionId()}));
                        nextWithRefreshSession(verificationIntent);
                        break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        Serializable[] Serializable = {stdConfirm.getTransactionId()};
                        VerificationCodeHelper.goVerification(TDSyariahTncActivity.this,
                                new VerificationTimeDepositConfirm(Serializable));
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                quitAlertDialog(TDSyariahTncActivity.this);
            }
        };
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        // Terms are shown only when they were loaded; the back button is set up either way.
        if (tdSyariahResultBean.getsTncBean() != null) {
            ArrayList<UiTncBean.CheckboxBean> checkboxList = new ArrayList<>();

            // Each server checkbox becomes one CheckboxBean, kept in the same order.
            for (SShareTnc sTnc : tdSyariahResultBean.getsTncBean().getTncCheckboxList()) {
                checkboxList.add(new UiTncBean.CheckboxBean(sTnc.getContent()));
            }

            UiTncBean uiTncBean = new UiTncBean(tdSyariahResultBean.getsTncBean().getTncContent(), checkboxList);
            tncActivityUiHelper.showTnc(uiTncBean);
        }

        showBack(R.drawable.ic_back_red);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UAT, vUAT and PRO handle results here. The other server types rely on the callback
        // handed to the verification screen.
        switch (NetProperty.getInstance().getServerType()) {
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                // A returned intent is reused so its extras reach the receipt screen. With no
                // returned intent, a new one is built, and its target class is replaced later by
                // setClass.
                Intent intent = data == null ? new Intent(TDSyariahTncActivity.this, VerificationCodeActivityMB2.class) : data;

                // On this path the acknowledgement request is sent with an empty auth value.
                requestTimedepositAckWs(intent, TDSyariahTncActivity.this, stdConfirm.getTransactionId(), "");

                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(TDSyariahTncActivity.this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            // Reaching the verification attempt limit logs the user out.
            case HIT_MAXIMUN_VERI:
                logout();
                break;
        }
    }

    /**
     * Static so that the serializable callback can call it with whatever activity it receives.
     * Both Handlers are created on the calling thread's looper, and both delays count from the
     * time of the call: the loading shows at 200 ms and the request starts at 1000 ms. Loading is
     * cancelled only in taskEndResult.
     */
    private static void requestTimedepositAckWs(final Intent intent, final Context context, final String index, final String auth) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new SetupWS().onaTDSyariahAcknowledgement(auth, index, new SimpleSoapResult<STDAcknowledge>(context) {
                    @Override
                    public void taskEndResult(STDAcknowledge stdAcknowledge) {
                        // setClass retargets the intent to the receipt screen and keeps any extras
                        // already on it.
                        intent.setClass(context, TDSyariahReceiptsActivity.class);
                        intent.putExtra("stdAcknowledge", stdAcknowledge);
                        context.startActivity(intent);
                        Loading.cancelLoading();
                    }
                });
            }
        }, 1000);
    }

    /**
     * Carries the transaction id as its first serializable, so it can be passed in an Intent or
     * handed to VerificationCodeHelper and still trigger the acknowledgement afterwards.
     */
    private static class VerificationTimeDepositConfirm extends VerificationCallBack {

        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationTimeDepositConfirm(Serializable... serializables) {
            super(serializables);

        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse baseResponse) {
            // The token defaults to empty. The response code is used as the token only when it is
            // non-empty.
            String token = "";
            if (baseResponse != null) {
                if (!TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode())) {
                    token = baseResponse.getResponseBody().getResponseCode();
                }
            }
            // String concatenation turns the stored id into text, giving "null" for a null
            // element; the other overload casts it instead.
            requestTimedepositAckWs(intent, activity, "" + getSerializables().get(0), token);
        }

        @Override
        public void result(Intent intent, Activity activity, String authToken) {
            requestTimedepositAckWs(intent, activity, (String) getSerializables().get(0), authToken);
        }
    }
}
