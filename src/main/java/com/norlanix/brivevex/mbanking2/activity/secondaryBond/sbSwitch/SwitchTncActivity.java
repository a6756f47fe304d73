/*
 * Shows the terms and conditions for a secondary bond switch, then runs verification and an
 * acknowledgement request. The STakaTnc bean comes from the intent or from saved state and is
 * saved again on recreation. setupLayout turns its content and checkbox texts into a UiTncBean for
 * the TermsAndConditionsContent helper. On confirm, the server type picks the verification route,
 * and both routes hand over a VerificationRedeem whose result methods call requestAcknowledgement.
 * For UAT, vUAT and PRO, onActivityResult also calls it on a SUCESS_OTP outcome. That call shows
 * loading, sends the acknowledgement and opens SwitchReceiptActivity with a boolean status extra.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSwitch;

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
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsDefaultAcknowledgement;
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

public class SwitchTncActivity extends SecondaryBondBaseActivity {

    /**
     * One key serves both the intent extra and the saved-state entry, so setupData reads the bean
     * under the same name on first launch and after recreation.
     */
    public static final String KEY_DATA_SB_SWITCH_TERM_AND_CONDITION = "KEY_DATA_SB_SWITCH_TERM_AND_CONDITION";

    /**
     * setupLayout uses both this helper and tncBean, so setupData must have set them before
     * setupLayout runs.
     */
    private TermsAndConditionsContent tncActivityUiHelper;
    private STakaTnc               tncBean;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the bean here lets setupData restore it from the bundle instead of the launching
        // intent.
        outState.putSerializable(KEY_DATA_SB_SWITCH_TERM_AND_CONDITION, this.tncBean);
    }

    @Override
    protected void setupData() {
        // savedInstanceState is a base-class field; null means a first creation, so the bean comes
        // from the intent.
        if(savedInstanceState == null) {
            tncBean = (STakaTnc) getIntent().getSerializableExtra(KEY_DATA_SB_SWITCH_TERM_AND_CONDITION);
        } else {
            tncBean = (STakaTnc) savedInstanceState.getSerializable(KEY_DATA_SB_SWITCH_TERM_AND_CONDITION);
        }

        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SwitchTncActivity.this;
            }

            @Override
            public void onConfirmClick() {
                // The server type is read at click time, not cached, and decides how verification
                // is started.
                final SHEServerType eServerType = NetProperty.getInstance().getServerType();
                switch (eServerType) {
                    case LOCAL:
                    case PHILEO:
                    case SIT:
                    case vSIT:
                        final Intent next = new Intent(SwitchTncActivity.this, VerificationCodeActivityMB2.class);
                        // The callback travels as a Serializable extra under "key call back", with
                        // "14045" passed to the VerificationCallBack constructor unchanged.
                        next.putExtra("key call back", new VerificationRedeem("14045"));
                        nextWithRefreshSession(next);
                        break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        VerificationCodeHelper.goVerification(SwitchTncActivity.this, new VerificationRedeem("14045"));
                        break;
                    // Any other server type makes confirm do nothing.
                    default:
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                quitAlertDialog(SwitchTncActivity.this);
            }
        };
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        final ArrayList<UiTncBean.CheckboxBean> checkboxBeans = new ArrayList<>();
        // getTncCheckboxList must be non-null; each SShareTnc gives one checkbox holding its
        // content, in list order, and an empty list gives no checkboxes.
        for (SShareTnc sShareTnc : tncBean.getTncCheckboxList()) {
            checkboxBeans.add(new UiTncBean.CheckboxBean(sShareTnc.getContent()));
        }
        final UiTncBean uiTncBean = new UiTncBean(tncBean.getTncContent(), checkboxBeans);
        tncActivityUiHelper.showTnc(uiTncBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UAT, vUAT and PRO handle results here, because only those routes start verification
        // through VerificationCodeHelper; for other types the result is ignored.
        final SHEServerType eServerType = NetProperty.getInstance().getServerType();
        switch (eServerType) {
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
        // The helper maps request code, result code and data to an outcome; any outcome not listed
        // below does nothing.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            case SUCESS_OTP:
                // If verification returned no data, a fresh intent is built so
                // requestAcknowledgement has one to retarget; its class is replaced by
                // SwitchReceiptActivity there.
                final Intent intent = data == null ? (new Intent(SwitchTncActivity.this, VerificationCodeActivityMB2.class)) : data;
                // This route has no code to pass, so the acknowledgement is sent with an empty
                // otp.
                requestAcknowledgement(intent, SwitchTncActivity.this, "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(SwitchTncActivity.this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
        }
    }

    /**
     * Static so the static nested VerificationRedeem can call it with whatever Activity it gets.
     * new Handler() binds to the calling thread's Looper, so callers must be on such a thread. The
     * loading runs at 200 ms and the request at 1000 ms, so loading appears before the call
     * starts.
     */
    private static void requestAcknowledgement(final Intent intent, final Context context, final String otp) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final SetupWS setup = new SetupWS();
                setup.srPrimaryBondOrderAck("14045", otp, new SimpleSoapResult<SPrimaryBondsDefaultAcknowledgement>(context) {

                    // Starts false and turns true once taskEndServerError runs, after which both
                    // skip methods report true.
                    boolean isSkip = false;

                    @Override
                    public void taskEndServerError(SPrimaryBondsDefaultAcknowledgement result, boolean is404) {
                        isSkip = true;

                        // On a server error the same intent, with any extras from verification, is
                        // sent to the receipt with status false.
                        intent.setClass(context, SwitchReceiptActivity.class);
                        intent.putExtra("KEY_DATA_SB_SWITCH_ACK_STATUS", false);

                        context.startActivity(intent);
                    }

                    @Override
                    public boolean isSkipError() {
                        return isSkip;
                    }

                    @Override
                    public boolean isSkipAllError() {
                        return isSkip;
                    }

                    @Override
                    public void taskEndResult(SPrimaryBondsDefaultAcknowledgement result) {
                        Loading.cancelLoading();

                        intent.setClass(context, SwitchReceiptActivity.class);
                        // getObHeader() and getStatusCode() must be non-null. The status is true
                        // only for "0000000", compared ignoring case, so "0000000" gives true and
                        // "0000001" gives false.
                        intent.putExtra("KEY_DATA_SB_SWITCH_ACK_STATUS", result.getObHeader().getStatusCode().equalsIgnoreCase("0000000"));

                        context.startActivity(intent);
                    }
                });
            }
        }, 1 * 1000);
    }

    /**
     * Serializable through VerificationCallBack because it rides in an intent extra. The fixed
     * serialVersionUID keeps that form readable across builds.
     */
    private static class VerificationRedeem extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        VerificationRedeem(Serializable... params) {
            super(params);
        }

        @Override
        public void result(Intent intent, Activity activity, String otp) {
            // The otp from verification is passed straight through.
            requestAcknowledgement(intent, activity, otp);

        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse response) {
            // The otp is the response body's response code, or empty if the response is null or
            // the code empty; a non-null response must have a non-null body.
            String otp = "";
            if (response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode())) {
                otp = response.getResponseBody().getResponseCode();
            }
            requestAcknowledgement(intent, activity, otp);
        }
    }
}
