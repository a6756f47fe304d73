/*
 * Shows the terms and conditions for a unit trust switch and, once the user confirms, runs code
 * verification and then requests the switch acknowledgement. setupData loads the STncBean from the
 * intent or saved state and builds a TermsAndConditionsContent helper. setupLayout turns the
 * bean's checkbox list into plain and hyperlink checkboxes for that helper. The confirm handler
 * picks the verification flow from the server type: some types start VerificationCodeActivityMB2
 * directly with a VerificationSwitch callback, others go through VerificationCodeHelper and return
 * via onActivityResult. Each flow can reach requestAcknowledgement, which calls the web service
 * and opens SwitchReceiptActivity with the result.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch;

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
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTAcknowledgementList;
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
import java.util.List;

public class SwitchTncActivity extends BaseUTSwitchActivity {
    /**
     * Key for the STncBean in the launching intent and in the saved state.
     */
    protected static final String KEY_DATA_UNIT_TRUST_SWITCH_TERM_AND_CONDITION = "KEY_DATA_UNIT_TRUST_SWITCH_TERM_AND_CONDITION";

    private TermsAndConditionsContent tncActivityUiHelper;
    /**
     * Holds the terms text, the checkbox list and the TAC values; set in setupData and read by
     * setupLayout, the confirm handler and callUATPRO, so it must be set before any of them runs.
     */
    private STncBean sutTncBean;
    /**
     * tacId and tacCode are static and keep the values from the most recent setupData of any
     * instance. A VerificationSwitch carries its own copies, since that callback holds no activity
     * reference.
     */
    private static String tacId;
    private static String tacCode;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the bean lets setupData restore it instead of reading the intent again after
        // recreation.
        outState.putSerializable(KEY_DATA_UNIT_TRUST_SWITCH_TERM_AND_CONDITION, sutTncBean);
    }

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void setupData() {
        if(savedInstanceState == null){
            sutTncBean = (STncBean) getIntent().getSerializableExtra(
                    KEY_DATA_UNIT_TRUST_SWITCH_TERM_AND_CONDITION);
        }else{
            sutTncBean = (STncBean) savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_SWITCH_TERM_AND_CONDITION);
        }

        tacId = sutTncBean.getTacId();
        tacCode = sutTncBean.getTacCode();

        tncActivityUiHelper = new TermsAndConditionsContent() {

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SwitchTncActivity.this;
            }

            @Override
            public void onConfirmClick() {
                // The server type selects the flow; a type listed in neither group falls through
                // the switch, and confirming then does nothing.
                SHEServerType type = NetProperty.getInstance().getServerType();
                switch (type) {
                    case LOCAL:
                    case SIT:
                    case vSIT:
                    case PHILEO:
                        // For these types the verification screen is started directly, with the
                        // callback as an extra, through nextWithRefreshSession.
                        Intent intent = new Intent(SwitchTncActivity.this, VerificationCodeActivityMB2.class);
                        // The callback carries the transaction ID, TAC id and TAC code, which
                        // VerificationSwitch reads back as elements 0, 1 and 2.
                        intent.putExtra("key call back", new VerificationSwitch(unitTrustSwitchBean.getTransactionID(), sutTncBean.getTacId(), sutTncBean.getTacCode()));
                        nextWithRefreshSession(intent);
                        break;

                    case UAT:
                    case vUAT:
                    case PRO:
                        // For these types VerificationCodeHelper starts verification, and its
                        // outcome returns through onActivityResult to callUATPRO.
                        VerificationCodeHelper.goVerification(SwitchTncActivity.this, new VerificationSwitch(unitTrustSwitchBean.getTransactionID(), sutTncBean.getTacId(), sutTncBean.getTacCode()));
                        break;

                }
            }

            @Override
            public void onCancelClick() {
                // Cancelling does not leave at once; it goes through quitAlertDialog.
                quitAlertDialog(SwitchTncActivity.this);
            }
        };
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        // Server checkboxes are split by isCheckboxUrlFlag: flagged entries become hyperlink
        // checkboxes carrying URL text and URL, the rest plain checkboxes with only their content.
        // Within each list the server order is kept.
        ArrayList<UiTncBean.CheckboxBean> checkboxBeen = new ArrayList<>();
        ArrayList<UiTncBean.HyperlinkCheckboxBean> checkboxHyperBeen = new ArrayList<>();

        List<SShareTnc> tncCheckbox = sutTncBean.getTncCheckboxList();
        for (SShareTnc sTncCheckbox : tncCheckbox) {
            if(sTncCheckbox.isCheckboxUrlFlag()){
                UiTncBean.HyperlinkCheckboxBean hyperlinkCheckboxBean = new UiTncBean.HyperlinkCheckboxBean(sTncCheckbox.getContent(),
                        sTncCheckbox.getCheckboxUrlText(),
                        sTncCheckbox.getCheckboxUrl(),
                        "Ketentuan Umum Reksa Dana",
                        false, true, true );
                checkboxHyperBeen.add(hyperlinkCheckboxBean);
            }else {
                UiTncBean.CheckboxBean checkboxBean = new UiTncBean.CheckboxBean(sTncCheckbox.getContent());
                checkboxBeen.add(checkboxBean);
            }
        }

        UiTncBean uiTnc = new UiTncBean(
                sutTncBean.getTncContent(),
                checkboxHyperBeen,
                checkboxBeen,
                true);

        // tncActivityUiHelper is created in setupData, so this call needs setupData to have run
        // first.
        tncActivityUiHelper.showTnc(uiTnc);
    }

    /**
     * Static so that the Serializable VerificationSwitch can call it without an activity instance.
     * It shows loading after 200 ms and sends the acknowledgement request after 1000 ms, both
     * through Handlers on the calling thread's Looper. token_id is whatever the caller had: the
     * verification item, a response code, or "" from callUATPRO.
     */
    private static void requestAcknowledgement(final Intent intent, final Context context, final String TnxID, final String token_id,
                                               final String tacId, final String tacCode) {
        //loading
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new SetupWS().unitTrustSwitchAcknowledgement(TnxID,
                        token_id,
                        tacId,
                        tacCode,
                        new SimpleSoapResult<SUTAcknowledgementList>(context) {
                            @Override
                            public void taskEndResult(SUTAcknowledgementList result) {
                                // setClass changes only the target component of the incoming
                                // intent, so extras it already carries travel on to the receipt
                                // screen along with the result.
                                intent.setClass(context, SwitchReceiptActivity.class);
                                intent.putExtra(SwitchReceiptActivity.KEY_DATA_UNIT_TRUST_SWITCH_RECEIPT, result);
                                context.startActivity(intent);
                                Loading.cancelLoading();
                            }
                        });
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the types that used VerificationCodeHelper are handled; for the others the result
        // goes no further than super.
        SHEServerType type = NetProperty.getInstance().getServerType();
        switch (type) {
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode,data);
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data){
        // VerificationCodeHelper.onActivityResult maps the result to an outcome. Success requests
        // the acknowledgement, failure shows a try-again alert, and reaching the verification
        // limit logs the user out; an outcome not listed does nothing.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode,data)) {
            case SUCESS_OTP:
                // A null result intent is replaced so requestAcknowledgement has an intent to
                // retarget; the VerificationCodeActivityMB2 component set here is overwritten
                // there by setClass.
                if(data == null){
                    data = new Intent(this, VerificationCodeActivityMB2.class);
                }
                // This flow has no token, so an empty string is passed as token_id.
                requestAcknowledgement(data, this, unitTrustSwitchBean.getTransactionID(), "", sutTncBean.getTacId(), sutTncBean.getTacCode());
                break;

            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;

            case HIT_MAXIMUN_VERI:
                logout();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each of the nine lifecycle overrides calls Callback with this activity before calling
        // super.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }

    /**
     * Serializable callback passed into the verification flow. Its serializables are the
     * transaction ID, TAC id and TAC code, and both result overloads forward them with a token to
     * requestAcknowledgement.
     * The fixed serialVersionUID keeps serialized instances readable.
     */
    private static class VerificationSwitch extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;
        /**
         * Both result methods cast elements 0 to 2 to String, so fewer than three values, or a
         * non-String among them, fails when a result arrives.
         */
        public VerificationSwitch(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent intent, Activity context, String item) {
            // The item from verification is passed as the token_id argument.
            requestAcknowledgement(intent, context, (String) getSerializables().get(0), item,
                    (String) getSerializables().get(1), (String) getSerializables().get(2));
        }

        @Override
        public void result(Intent intent, Activity context, BaseResponse response) {
            // responseCode stays "" when response is null or its body's code is empty, and that
            // empty code is then sent as the token.
            String responseCode = "";
            if (response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode())) {
                responseCode = response.getResponseBody().getResponseCode();
            }
            requestAcknowledgement(intent, context, (String) getSerializables().get(0), responseCode,
                    (String) getSerializables().get(1), (String) getSerializables().get(2));
        }
    }

}
