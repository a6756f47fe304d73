/*
 * Shows the general insurance terms and conditions. Once the user confirms, it runs a verification
 * step, requests the acknowledgement for the transaction and then opens the receipt screen. The
 * transaction id is kept in a static field that the verification callback captures and later
 * restores, so the acknowledgement request can read it after control returns from the verification
 * screen. How verification is started, and how its result comes back, both depend on the
 * configured server type.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGeneralInsuranceAcknowledgement;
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

public class HomePartnerTnCActivity extends BancaBaseActivity {

    /**
     * Used both as the incoming intent extra key and as the saved-instance key, so the terms bean
     * survives activity recreation.
     */
    public static final String KEY_DATA_GI_TERM_AND_CONDITION = "KEY_DATA_GI_TERM_AND_CONDITION";

    private STncBean tncBean;
    private TermsAndConditionsContent tncActivityUiHelper;
    /**
     * Static so that the static acknowledgement request can read it. It is set in setupData before
     * any VerificationRedeem is built, because that class copies it at construction.
     */
    private static String transactionId;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_GI_TERM_AND_CONDITION, tncBean);
    }

    @Override
    protected void setupData() {
        // On first launch the terms come from the intent; after recreation the copy saved in
        // onSaveInstanceState is used instead.
        if (savedInstanceState == null) {
            tncBean = (STncBean) getIntent().getSerializableExtra(KEY_DATA_GI_TERM_AND_CONDITION);
        } else {
            tncBean = (STncBean) savedInstanceState.getSerializable(KEY_DATA_GI_TERM_AND_CONDITION);
        }
        // Must run before onConfirmClick creates a VerificationRedeem, because the callback takes
        // a snapshot of this static value when it is constructed.
        transactionId = intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGeneralInsuranceConfirmation().getTransactionId();
        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return HomePartnerTnCActivity.this;
            }

            @Override
            public String setViewMoreText() {
                return HomePartnerTnCActivity.this.getString(R.string.mb2_banca_share_view_more_tnc);
            }

            @Override
            public String setTitle() {
                return HomePartnerTnCActivity.this.getString(R.string.mb2_banca_share_title_tnc);
            }

            @Override
            public void onConfirmClick() {
                // LOCAL, PHILEO, SIT and vSIT open VerificationCodeActivityMB2 directly with the
                // callback as an extra, and the callback's result methods drive the
                // acknowledgement. UAT, vUAT and PRO go through VerificationCodeHelper, whose
                // outcome arrives in onActivityResult. Any server type not listed here does
                // nothing on confirm.
                switch (NetProperty.getInstance().getServerType()) {
                    case LOCAL:
                    case PHILEO:
                    case SIT:
                    case vSIT:
                        Intent intent = new Intent(HomePartnerTnCActivity.this, VerificationCodeActivityMB2.class);
                        intent.putExtra("key call back", new VerificationRedeem());
                        HomePartnerTnCActivity.this.nextWithRefreshSession(intent);
                        break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        VerificationCodeHelper.goVerification(HomePartnerTnCActivity.this, new VerificationRedeem());
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                HomePartnerTnCActivity.this.quitAlertDialog(HomePartnerTnCActivity.this);
            }
        };
        // The helper is created and then initialised here; setupLayout later relies on it to show
        // the content.
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        // Each checkbox carries only the text of its SShareTnc, in the order given by
        // getTncCheckboxList, and the terms body is passed alongside the checkboxes.
        ArrayList<UiTncBean.CheckboxBean> checkboxBeanList = new ArrayList<>();
        for (SShareTnc sShareTnc : tncBean.getTncCheckboxList())
            checkboxBeanList.add(new UiTncBean.CheckboxBean(sShareTnc.getContent()));
        UiTncBean uiTncBean = new UiTncBean(tncBean.getTncContent(), checkboxBeanList);
        tncActivityUiHelper.showTnc(uiTncBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UAT, vUAT and PRO results are handled here, matching the types that used
        // VerificationCodeHelper in onConfirmClick.
        switch (NetProperty.getInstance().getServerType()) {
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Maps the helper's verdict. Too many attempts logs the user out, and a success starts the
     * acknowledgement with an empty key code. A failure only shows a try-again alert, so the user
     * stays on this screen.
     */
    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            case SUCESS_OTP:
                // The result may come back without an intent. A new one is created because
                // requestAcknowledgement retargets the intent to the receipt screen with setClass
                // and starts it.
                if (data == null) {
                    data = new Intent(this, VerificationCodeActivityMB2.class);
                }
                requestAcknowledgement(data, HomePartnerTnCActivity.this, "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(HomePartnerTnCActivity.this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
        }
    }

    /**
     * A static nested class, so it keeps no reference to this activity while it travels as an
     * intent extra; it carries only its copy of the transaction id.
     */
    private static class VerificationRedeem extends VerificationCallBack {

        private static final long serialVersionUID = -7635311590124438807L;

        /**
         * Copied from the static field when the callback is created, which is why setupData must
         * set transactionId first.
         */
        private final String savedTransactionId = transactionId;

        VerificationRedeem(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent data, Activity activity, String keyCode) {
            // Writes the captured id back into the static field before the request reads it, so
            // the acknowledgement uses the id this callback was created with.
            transactionId = savedTransactionId;
            HomePartnerTnCActivity.requestAcknowledgement(data, activity, keyCode);
        }

        @Override
        public void result(Intent data, Activity activity, BaseResponse response) {
            transactionId = savedTransactionId;
            // Falls back to an empty key code when there is no response or its response code is
            // empty; otherwise the server's response code is passed on.
            String keyCode = "";
            if (response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode())) {
                keyCode = response.getResponseBody().getResponseCode();
            }
            HomePartnerTnCActivity.requestAcknowledgement(data, activity, keyCode);
        }
    }

    /**
     * Posts two delayed tasks on a Handler bound to the calling thread: the loading indicator
     * after 200 ms and the service call after 1000 ms. transactionId is read when the second task
     * runs, not when this method is called. On a result, the given intent is retargeted to
     * HomePartnerReceiptActivity, keeping whatever extras it already holds, and it receives the
     * response under KEY_DATA_BANCA_GI_ACKNOWLEDGEMENT.
     */
    private static void requestAcknowledgement(Intent intent, final Context context, final String keyCode) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SetupWS setupWS = new SetupWS();
                setupWS.bancaGeneralInsuranceAcknowledgement(transactionId, keyCode, new SimpleSoapResult<SBancaGeneralInsuranceAcknowledgement>(context) {
                    @Override
                    public void taskEndResult(SBancaGeneralInsuranceAcknowledgement responseBody) {
                        intent.setClass(context, HomePartnerReceiptActivity.class);
                        intent.putExtra("KEY_DATA_BANCA_GI_ACKNOWLEDGEMENT", responseBody);
                        context.startActivity(intent);
                    }
                });
            }
        }, 1000);
    }
}
