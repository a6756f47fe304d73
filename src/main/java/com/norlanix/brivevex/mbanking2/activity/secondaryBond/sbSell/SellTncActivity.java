/*
 * Shows the terms and conditions for a secondary bond sell order and, once the user confirms, runs
 * code verification and then requests the order acknowledgement, opening the receipt screen on
 * success. setupData restores the terms bean and sell confirmation from the intent or saved state,
 * and builds a TermsAndConditionsContent helper whose confirm handler picks the verification route
 * by server type; setupLayout then fills that helper with checkbox and hyperlink beans. Both
 * routes end in the static requestAcknowledgement. It reads the static confirmation, result bean
 * and context that setupData assigns, so setupData must run before any verification result
 * arrives.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispmodule.activity.VerifyTokenModule;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeantncCheckboxList;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SecondaryBondResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondSellConfirmation;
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

public class SellTncActivity extends SecondaryBondBaseActivity {

    public static final String KEY_DATA_SB_SELL_TERM_AND_CONDITION = "KEY_DATA_SB_SELL_TERM_AND_CONDITION";
    private SPALonaTnC tncBean;
    /**
     * Static so that requestAcknowledgement, which is static and can be reached from a callback
     * holding no activity reference, can read the transaction id; each run of setupData overwrites
     * it.
     */
    private static SSecondaryBondSellConfirmation sSecondaryBondSellConfirmation;
    private TermsAndConditionsContent tncActivityUiHelper;
    /**
     * The most recently set up instance, kept so the vUAT, UAT and PRO expiry branch can cast it
     * back to SellTncActivity and show its dialog there.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context currentContext;
    /**
     * Static copy of the inherited secondaryBondResultBean, so the expiry branch can flag it and
     * hand it to the sell input screen without an instance.
     */
    private static SecondaryBondResultBean secondaryResultBean;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both beans go into the bundle so that setupData can restore them after recreation;
        // static fields alone are lost if the process ends.
        outState.putSerializable(KEY_DATA_SB_SELL_TERM_AND_CONDITION, tncBean);
        outState.putSerializable(SellInputConfirmActivity.KEY_DATA_SB_SELL_CONFIRMATION, sSecondaryBondSellConfirmation);
    }

    @Override
    protected void setupData() {
        // A null bundle means a fresh launch, so the beans come from the intent extras; otherwise
        // they come from what onSaveInstanceState wrote under the same keys.
        if (savedInstanceState == null) {
            tncBean = (SPALonaTnC) getIntent().getSerializableExtra(KEY_DATA_SB_SELL_TERM_AND_CONDITION);
            sSecondaryBondSellConfirmation = (SSecondaryBondSellConfirmation) getIntent().getSerializableExtra(SellInputConfirmActivity.KEY_DATA_SB_SELL_CONFIRMATION);
        } else {
            tncBean = (SPALonaTnC) savedInstanceState.getSerializable(KEY_DATA_SB_SELL_TERM_AND_CONDITION);
            sSecondaryBondSellConfirmation = (SSecondaryBondSellConfirmation) savedInstanceState.getSerializable(SellInputConfirmActivity.KEY_DATA_SB_SELL_CONFIRMATION);
        }
        // Assigned here, before the user can confirm, because requestAcknowledgement and its error
        // handler read these statics rather than instance state.
        secondaryResultBean = secondaryBondResultBean;
        currentContext = this;
        tncActivityUiHelper = new TermsAndConditionsContent() {

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SellTncActivity.this;
            }

            @Override
            public void onConfirmClick() {
                // LOCAL, vSIT, SIT and PHILEO open VerificationCodeActivityMB2 directly and pass
                // the callback in the "key call back" extra; vUAT, UAT and PRO go through
                // VerificationCodeHelper, whose outcome comes back through onActivityResult. No
                // other server type starts verification.
                SHEServerType type = NetProperty.getInstance().getServerType();
                switch (type) {
                    case LOCAL:
                    case vSIT:
                    case SIT:
                    case PHILEO:
                        Intent intent = new Intent(SellTncActivity.this, VerificationCodeActivityMB2.class);
                        // The callback travels inside the intent, so it is a static nested class
                        // with no reference to this activity.
                        intent.putExtra("key call back", new VerificationRedeem());
                        nextWithRefreshSession(intent);
                        break;
                    case vUAT:
                    case UAT:
                    case PRO:
                        VerificationCodeHelper.goVerification(SellTncActivity.this, new VerificationRedeem());
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                quitAlertDialog(SellTncActivity.this);
            }
        };

        // The helper must be set up here, before setupLayout calls showTnc on it.
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        // Builds one plain checkbox for each entry of getTncCheckboxList, then a single hyperlink
        // checkbox.
        ArrayList<UiTncBean.CheckboxBean> checkboxBeans = new ArrayList<>();
        ArrayList<UiTncBean.HyperlinkCheckboxBean> hyperlinkCheckboxBeans = new ArrayList<>();
        for (SubBeantncCheckboxList checkboxList :
                tncBean.getTncCheckboxList()) {
            checkboxBeans.add(new UiTncBean.CheckboxBean(checkboxList.getContent()));
        }
        String hyperlinkTxt = getString(R.string.mb2_sb_tnc_lbl_hyperlink);
        // The link label is put into the checkbox sentence through the format string, and the same
        // label marks the clickable span that opens the step-1 terms URL.
        String hyperlinkCheckboxTxt = getString(R.string.mb2_sb_tnc_lbl_hyperlink_checkbox, hyperlinkTxt);
        hyperlinkCheckboxBeans.add(new UiTncBean.HyperlinkCheckboxBean(hyperlinkCheckboxTxt, hyperlinkTxt, secondaryBondResultBean.getsSecondaryBondStep1().getTncUrl(), hyperlinkTxt, false, true));
        // Only the first entry of getListTnC becomes the body text, so that list must hold at
        // least one entry or get(0) throws.
        UiTncBean uiTncBean = new UiTncBean(tncBean.getListTnC().get(0), hyperlinkCheckboxBeans, checkboxBeans, true);
        tncActivityUiHelper.showTnc(uiTncBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only vUAT, UAT and PRO results are handled here; in the other environments the
        // verification screen calls VerificationRedeem itself.
        SHEServerType type = NetProperty.getInstance().getServerType();
        switch (type) {
            case vUAT:
            case UAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;

        }
    }

    private void callUATPRO(int requestCode, int resultCode, @Nullable Intent data) {
        // A successful verification requests the acknowledgement with an empty token, a failed one
        // shows a try-again alert, and reaching the attempt limit logs the user out. Any other
        // outcome is ignored.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                // When no intent comes back, a new one is built, because taskEndResult retargets
                // this intent with setClass and so needs a non-null intent.
                requestAcknowledgement((data == null) ? new Intent(this, VerificationCodeActivityMB2.class) : data, this, "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error),
                        getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case HIT_MAXIMUN_VERI:
                logout();
                break;
        }
    }

    /**
     * Two delayed posts run on the calling thread's looper: the loading indicator after 200 ms,
     * then the acknowledgement call after 1000 ms. The order type "S" and the stored transaction
     * id identify the sell order, and otpToken is whatever the verification step produced,
     * possibly empty.
     */
    private static void requestAcknowledgement(final Intent data, final Context context, final String otpToken) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new SetupWS().secondaryBondOrderAcknowledgement(otpToken, "S", sSecondaryBondSellConfirmation.getTransactionId(), new SimpleSoapResult<SSecondaryBondAcknowledgement>(context) {

                    // isSkip starts false and isBackToDashboard takes the default false; only
                    // taskEndServerError changes them.
                    boolean isBackToDashboard, isSkip = false;

                    @Override
                    public boolean isBackToDashboard() {
                        return isBackToDashboard;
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
                    public void taskEndServerError(SSecondaryBondAcknowledgement sreturn, boolean isAlert) {
                        // For these two status codes the error is absorbed. Loading stops, both
                        // skip queries now report true, and the result bean is flagged and handed
                        // to the sell input screen's static instance before the expiry dialog is
                        // shown.
                        if (sreturn.getObHeader().getStatusCode().equalsIgnoreCase("omni.09999") || sreturn.getObHeader().getStatusCode().equalsIgnoreCase("omni.70037")) {
                            Loading.cancelLoading();
                            isSkip = true;
                            secondaryResultBean.setStoreData(true);
                            SellInputActivity.sellInputActivity.secondaryBondResultBean = secondaryResultBean;
                            SHEServerType type = NetProperty.getInstance().getServerType();
                            // In test environments the context is the verification screen that
                            // invoked the callback, so the dialog opens there. In UAT and PRO, a
                            // VerifyTokenModule context is finished first and the dialog opens on
                            // the stored SellTncActivity instead.
                            switch (type) {
                                case LOCAL:
                                case vSIT:
                                case SIT:
                                case PHILEO:
                                    ((VerificationCodeActivityMB2) context).showErrorSellExpiredDialog(
                                        context.getString(R.string.mb2_sb_tnc_lbl_booking_expired_title),
                                        context.getString(R.string.mb2_sb_tnc_lbl_booking_expired_desc));
                                    break;
                                case vUAT:
                                case UAT:
                                case PRO:
                                    if (context instanceof VerifyTokenModule) {
                                        ((VerifyTokenModule) context).finish();
                                    }

                                    ((SellTncActivity)currentContext).showErrorSellExpiredDialog(
                                        currentContext.getString(R.string.mb2_sb_tnc_lbl_booking_expired_title),
                                        currentContext.getString(R.string.mb2_sb_tnc_lbl_booking_expired_desc),currentContext);
                                    break;
                            }
                        } else {
                            // Any other error sends the user back to the dashboard and leaves the
                            // alert to the base handling.
                            isBackToDashboard = true;
                            super.taskEndServerError(sreturn,isAlert);
                        }
                    }

                    @Override
                    public void taskEndResult(SSecondaryBondAcknowledgement sreturn) {
                        Loading.cancelLoading();

                        // The incoming intent is reused and only retargeted, so any extras it
                        // already carries reach the receipt screen along with the acknowledgement.
                        data.setClass(context, SellReceiptActivity.class);
                        data.putExtra("KEY_DATA_SB_SELL_ACKNOWLEDGEMENT", sreturn);
                        context.startActivity(data);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Both result overloads lead to requestAcknowledgement, the token overload passing the token
     * and the response overload passing the response code.
     */
    private static class VerificationRedeem extends VerificationCallBack {

        private static final long serialVersionUID = -7635311590124438807L;

        VerificationRedeem(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent data, Activity attachActivity, String otpToken) {
            requestAcknowledgement(data, attachActivity, otpToken);
        }

        @Override
        public void result(Intent data, Activity attachActivity, BaseResponse baseResponse) {
            // Falls back to an empty string when there is no response or its code is empty; a
            // non-null response is expected to have a non-null body.
            String responseCode = "";
            if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode()))
                responseCode = baseResponse.getResponseBody().getResponseCode();
            requestAcknowledgement(data, attachActivity, responseCode);
        }
    }


    // Dynatrace lifecycle callbacks
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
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
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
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

}
