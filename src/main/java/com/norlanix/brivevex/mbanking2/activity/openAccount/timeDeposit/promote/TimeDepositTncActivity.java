/*
 * Shows the time-deposit terms and conditions and sends the user through verification on confirm.
 * After verification it sends the opening acknowledgement request and opens the receipt screen.
 * setupData restores STimeDepositOpeningConf and builds a TermsAndConditionsContent helper whose
 * callbacks route confirm and cancel back here. setupLayout converts the shared bean's T&C data
 * into a UiTncBean for the helper. The server type picks the verification path: UAT, PRO and vUAT
 * use VerificationCodeHelper with outcomes handled in onActivityResult, while LOCAL, SIT, PHILEO
 * and vSIT start VerificationCodeActivityMB2 with a serializable callback. Both paths reach
 * requestTimedepositAckWs with the conf's index.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote;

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
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositAck;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositOpeningConf;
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

public class TimeDepositTncActivity extends BaseTimeDepositActivity {

    /**
     * Its index is the value carried through verification to the acknowledgement request.
     */
    private STimeDepositOpeningConf sTimeDepositOpeningConf;

    /**
     * Built in setupData and then used by setupLayout to show the terms.
     */
    private TermsAndConditionsContent tncActivityUiHelper;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same literal key is read by setupData from both the intent and the saved bundle.
        outState.putSerializable("sTimeDepositOpeningConf", sTimeDepositOpeningConf);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sTimeDepositOpeningConf = (STimeDepositOpeningConf) getIntent().getSerializableExtra("sTimeDepositOpeningConf");
        } else {
            sTimeDepositOpeningConf = (STimeDepositOpeningConf) savedInstanceState.getSerializable("sTimeDepositOpeningConf");
        }
        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public String setTitle() {
                return TimeDepositTncActivity.this.getString(R.string.mb2_transfer_lbl_termsAndConditions);
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TimeDepositTncActivity.this;
            }

            @Override
            public void onConfirmClick() {
                // The switch has no default, so a server type not listed here does nothing on
                // confirm.
                SHEServerType serverType = NetProperty.getInstance().getServerType();
                switch (serverType) {
                    case UAT:
                    case PRO:
                    case vUAT:
                        // The callback stores the conf index as its first serializable, which its
                        // result methods read back with get(0).
                        VerificationCodeHelper.goVerification(TimeDepositTncActivity.this,
                                new VerificationTimeDepositConfirm(sTimeDepositOpeningConf.getIndex()));
                        break;
                    case LOCAL:
                    case SIT:
                    case PHILEO:
                    case vSIT:
                        // The callback travels as a serializable extra under "key call back", and
                        // nextWithRefreshSession starts the verification screen.
                        Intent intent = new Intent(TimeDepositTncActivity.this, VerificationCodeActivityMB2.class);
                        intent.putExtra("key call back", new VerificationTimeDepositConfirm(
                                sTimeDepositOpeningConf.getIndex()));
                        TimeDepositTncActivity.this.nextWithRefreshSession(intent);
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                TimeDepositTncActivity.this.quitAlertDialog(TimeDepositTncActivity.this);
            }
        };
        // The helper's own setup runs only after all its callbacks are defined above.
        tncActivityUiHelper.setupData();
    }


    @Override
    protected void setupLayout() {
        // Terms are shown only when the bean holds T&C data. Each checkbox item's content becomes
        // a CheckboxBean in the same order.
        if (timeDepositResultBean.getsTncBean() != null) {
            // convert TncBean to UiTncBean
            ArrayList<UiTncBean.CheckboxBean> checkboxBeans = new ArrayList<>();
            for (SShareTnc sShareTnc : timeDepositResultBean.getsTncBean().getTncCheckboxList()) {
                checkboxBeans.add(new UiTncBean.CheckboxBean(sShareTnc.getContent()));
            }
            UiTncBean uiTncBean = new UiTncBean(timeDepositResultBean.getsTncBean().getTncContent(), checkboxBeans);
            tncActivityUiHelper.showTnc(uiTncBean);
        }
        showBack(R.drawable.ic_back_red);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UAT, PRO and vUAT handle results here; the other types acknowledge through the
        // callback passed to VerificationCodeActivityMB2.
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch (serverType) {
            case UAT:
            case PRO:
            case vUAT:
                callUATPRO(requestCode, resultCode, data);
                break;
            case LOCAL:
            case SIT:
            case PHILEO:
            case vSIT:
                break;
        }
    }

    /**
     * Maps the helper's verification outcome to an action: acknowledge on success, show an alert
     * on failure, log out at the attempt limit, and otherwise do nothing.
     */
    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                // On success with no result data, a fresh intent is built so
                // requestTimedepositAckWs still has one to retarget; the transaction token is
                // empty on this path.
                requestTimedepositAckWs(data == null ? new Intent(this, VerificationCodeActivityMB2.class) :
                                data, this, sTimeDepositOpeningConf.getIndex(), "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Static nested class, so serialising it into an intent carries no reference to the activity;
     * the index is stored at position 0.
     */
    private static class VerificationTimeDepositConfirm extends VerificationCallBack {

        /**
         * A fixed serialVersionUID keeps serialized instances readable when the class is
         * recompiled.
         */
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationTimeDepositConfirm(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent intent, Activity activity, String tansactionToken) {
            requestTimedepositAckWs(intent, activity, (String) getSerializables().get(0), tansactionToken);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse baseResponse) {
            String tansactionToken = "";
            // The token is the response code only when a response exists and its code is
            // non-empty; otherwise it stays an empty string.
            if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode())) {
                tansactionToken = baseResponse.getResponseBody().getResponseCode();
            }
            requestTimedepositAckWs(intent, activity, (String) getSerializables().get(0), tansactionToken);
        }
    }

    /**
     * Static, so the serialized callback can call it without an activity instance. Both Handlers
     * bind to the calling thread's looper: loading appears after 200 ms and the request goes out
     * after 1000 ms. On success the passed intent is retargeted to the receipts screen and
     * started.
     */
    private static void requestTimedepositAckWs(Intent intent, Context context, String index, String transactionToken) {
        new Handler().postDelayed(() -> Loading.showLoading(context), 200);
        new Handler().postDelayed(() -> new SetupWS().timeDepositOpeningAcknowledgement(transactionToken, index,
                new SimpleSoapResult<STimeDepositAck>(context) {

                    @Override
                    public void taskEndResult(STimeDepositAck sTimeDepositAck) {
                        // setClass reuses the intent passed in, so any extras it already holds go
                        // to the receipts screen along with the acknowledgement.
                        intent.setClass(context, TimeDepositReceiptsActivity.class);
                        intent.putExtra("key data of acknowledgement", sTimeDepositAck);
                        context.startActivity(intent);
                        Loading.cancelLoading();
                    }
                }), 1000);
    }


}
