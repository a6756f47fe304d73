/*
 * Shows the Nyala terms and conditions, sends the customer through OTP verification on confirm,
 * then submits the acknowledgement request and opens NyalaAckActivity with its result. setupData
 * restores the terms bean and transaction id and builds the content helper, and setupLayout turns
 * the terms into checkbox rows. On confirm, local and SIT-type servers start
 * VerificationCodeActivityMB2 directly, while UAT and production go through VerificationCodeHelper
 * and come back through onActivityResult. Both paths end in the static requestAcknowledgement,
 * which reads the static transactionId and nyalaResultBean, so setupData must set these before
 * verification completes.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala;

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
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.NyalaResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.sreturn.SNyalaAck;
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

public class NyalaTnCActivity extends BaseNyalaActivity {
    public static final String KEY_DATA_NYALA_TERM_AND_CONDITION = "KEY_DATA_NYALA_TERM_AND_CONDITION";
    public static final String KEY_DATA_NYALA_TRANSACTION_ID = "KEY_DATA_NYALA_TRANSACTION_ID";
    private STncBean tncBean;
    private TermsAndConditionsContent tncActivityUiHelper;
    /**
     * Static because the static requestAcknowledgement and the serializable VerificationRedeem
     * callback hold no activity reference; each setupData call overwrites the value for every
     * instance.
     */
    private static String transactionId;
    /**
     * Shared statically in the same way as transactionId; it supplies the stored image sent with
     * the acknowledgement.
     */
    private static NyalaResultBean nyalaResultBean;

    /**
     * When the acknowledgement fails with either of these status codes, matched
     * case-insensitively, isBackToOpenAccount is set.
     */
    private static final String GENERAL_ERROR_CODE_1 = "omni.00001";
    private static final String GENERAL_ERROR_CODE_2 = "omni.999";

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_NYALA_TERM_AND_CONDITION, tncBean);
        // Stored as a Serializable but read back with getString in setupData, which works because
        // the value is a String.
        outState.putSerializable(KEY_DATA_NYALA_TRANSACTION_ID, transactionId);
    }

    @Override
    protected void setupData() {
        // A fresh launch reads both values from the intent extras; after recreation they come from
        // the bundle written in onSaveInstanceState under the same keys.
        if (savedInstanceState == null) {
            tncBean =
                (STncBean) this.getIntent().getSerializableExtra(KEY_DATA_NYALA_TERM_AND_CONDITION);
            transactionId = getIntent().getStringExtra(KEY_DATA_NYALA_TRANSACTION_ID);
        } else {
            tncBean =
                (STncBean) savedInstanceState.getSerializable(KEY_DATA_NYALA_TERM_AND_CONDITION);
            transactionId = savedInstanceState.getString(KEY_DATA_NYALA_TRANSACTION_ID);
        }
        nyalaResultBean = getNyalaResultBean();
        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return NyalaTnCActivity.this;
            }

            @Override
            public void onConfirmClick() {
                SHEServerType serverType = NetProperty.getInstance().getServerType();
                // The switch has no default, so a server type not listed here leaves the confirm
                // click with no effect.
                switch(serverType){
                    case LOCAL:
                    case PHILEO:
                    case SIT:
                    case vSIT:
                        Intent intent =
                            new Intent(NyalaTnCActivity.this, VerificationCodeActivityMB2.class);
                        // The callback travels as a serializable extra; its class is static, so
                        // serialising it does not pull in the activity.
                        intent.putExtra("key call back",
                            new NyalaTnCActivity.VerificationRedeem());
                        nextWithRefreshSession(intent);
                        break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        VerificationCodeHelper.goVerification(NyalaTnCActivity.this,
                            new NyalaTnCActivity.VerificationRedeem());
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                quitAlertDialog(NyalaTnCActivity.this);
            }
        };
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        ArrayList<UiTncBean.CheckboxBean> checkboxBeans = new ArrayList<>();
        // Each checkbox row takes only the content text of one terms entry, in list order.
        for (SShareTnc tncContent : tncBean.getTncCheckboxList()) {
            checkboxBeans.add(new UiTncBean.CheckboxBean(tncContent.getContent()));
        }
        UiTncBean tncBeans = new UiTncBean(tncBean.getTncContent(), checkboxBeans);
        tncActivityUiHelper.showTnc(tncBeans);
        tncActivityUiHelper.setButtonTexts(getString(R.string.mb2_share_lbl_continue),
            getString(R.string.mb2_share_lbl_cancel));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        // Only the UAT, vUAT and PRO route reads the verification result here; for other server
        // types this override does nothing beyond calling super.
        switch (serverType) {
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            // Reaching the verification limit logs out, and a failed OTP only shows an alert and
            // stays on this screen; any other result is ignored.
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            case SUCESS_OTP:
                // requestAcknowledgement retargets this intent with setClass, so it must not be
                // null; this path always sends an empty OTP code.
                if (data == null) {
                    data = new Intent(NyalaTnCActivity.this, VerificationCodeActivityMB2.class);
                }
                requestAcknowledgement(data, NyalaTnCActivity.this, "");
                break;

            case FAILED_OTP:
                SHAlert.showAlertDialog(NyalaTnCActivity.this, getString(R.string.error),
                        getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
        }
    }

    private static void requestAcknowledgement(final Intent data, final Context context, final String otpCode) {
        // Handler() binds to the calling thread's Looper, so the caller's thread must have one.
        // Counted from this call, the loading view shows after 200 ms and the request starts after
        // 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                new SetupWS().onaNyalaAck(nyalaResultBean.getsStoreImage(), transactionId, otpCode,
                    new SimpleSoapResult<SNyalaAck>(context) {

                        // Exposed through isBackToOpenAccount and set only in taskEndServerError.
                        boolean isBackToOpenAccount = false;

                        @Override
                        public boolean isBackToOpenAccount() {
                            return isBackToOpenAccount;
                        }

                        @Override
                        public void taskEndResult(SNyalaAck o) {
                            Loading.cancelLoading();
                            // Retargets the intent that was passed in, so any extras it already
                            // carries go to NyalaAckActivity along with the acknowledgement
                            // result.
                            data.setClass(context, NyalaAckActivity.class);
                            data.putExtra("KEY_DATA_NYALA_ACK", o);
                            context.startActivity(data);
                        }

                        @Override
                        public void taskEndServerError(SNyalaAck o, boolean fromMaintenance) {
                            Loading.cancelLoading();

                            // A status code of OMNI.999 still matches the second code despite the
                            // case difference; whether or not either code matches, the default
                            // handling below still runs.
                            if(o.getObHeader().getStatusCode().equalsIgnoreCase(GENERAL_ERROR_CODE_1)){
                                isBackToOpenAccount = true;
                            }else if(o.getObHeader().getStatusCode().equalsIgnoreCase(GENERAL_ERROR_CODE_2)){
                                isBackToOpenAccount = true;
                            }
                            super.taskEndServerError(o, fromMaintenance);
                        }
                    });
            }
        }, 1000);
    }

    /**
     * A static nested class, so it serialises without an enclosing activity; it reaches shared
     * state only through the static fields above.
     */
    private static class VerificationRedeem extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        VerificationRedeem(Serializable... vars) {
            super(vars);
        }

        @Override public void result(Intent data, Activity activity, String otpCode) {
            requestAcknowledgement(data, activity, otpCode);
        }

        @Override
        public void result(Intent data, Activity activity, BaseResponse response) {
            String otpCode = "";
            // Uses the response code from the response body as the OTP code when the response
            // exists and the code is non-empty; otherwise it sends an empty string.
            if (response != null
                    && !TextUtils.isEmpty(response.getResponseBody().getResponseCode())) {
                otpCode = response.getResponseBody().getResponseCode();
            }
            requestAcknowledgement(data, activity, otpCode);
        }
    }
}
