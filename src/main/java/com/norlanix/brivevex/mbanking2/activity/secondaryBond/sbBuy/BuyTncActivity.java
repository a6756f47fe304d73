/*
 * Shows the terms and conditions for a secondary bond buy and, once they are confirmed, verifies
 * the user and submits the order acknowledgement. setupData restores the terms and the buy
 * confirmation and builds an anonymous TermsAndConditionsContent; setupLayout turns the terms into
 * checkboxes plus one hyperlink checkbox. On confirm, LOCAL, PHILEO, SIT and vSIT servers verify
 * through VerificationCodeActivityMB2 with a VerificationRedeem callback. UAT, vUAT and PRO verify
 * through VerificationCodeHelper, and the outcome comes back in onActivityResult. Both routes end
 * in requestAcknowledgement, which posts the service call and opens BuyReceiptActivity with its
 * result.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispmodule.activity.VerifyTokenModule;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeantncCheckboxList;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SecondaryBondResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondBuyConfirmation;
import com.norlanix.brivevex.mbanking2.component.bean.UiTncBean;
import com.norlanix.brivevex.mbanking2.component.bean.UiTncBean.CheckboxBean;
import com.norlanix.brivevex.mbanking2.component.bean.UiTncBean.HyperlinkCheckboxBean;
import com.norlanix.brivevex.mbanking2.fragment.TermsAndConditionsContent;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class BuyTncActivity extends SecondaryBondBaseActivity {
    public static final String KEY_DATA_SB_BUY_TERM_AND_CONDITION = "KEY_DATA_SB_BUY_TERM_AND_CONDITION";
    /**
     * These static fields let the static VerificationRedeem and requestAcknowledgement reach this
     * activity's state; setupData overwrites them each time it runs.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context currentContext;
    /**
     * Supplies the transaction id for the acknowledgement call; it is saved and restored when the
     * activity is recreated.
     */
    private static SSecondaryBondBuyConfirmation sSecondaryBondBuyConfirmation;
    /**
     * Copy of the inherited result bean; when the booking is reported expired it is flagged and
     * handed back to BuyInputActivity.
     */
    private static SecondaryBondResultBean secondaryResultBean;
    private TermsAndConditionsContent tncActivityUiHelper;
    /**
     * Terms content; its checkbox list and first terms entry drive setupLayout.
     */
    private SPALonaTnC tncBean;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both beans are saved so that setupData can restore them after recreation; the intent is
        // read only when there is no saved state.
        outState.putSerializable(KEY_DATA_SB_BUY_TERM_AND_CONDITION, tncBean);
        outState.putSerializable("KEY_DATA_SB_BUY_CONFIRMATION", sSecondaryBondBuyConfirmation);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            tncBean = (SPALonaTnC) getIntent().getSerializableExtra(KEY_DATA_SB_BUY_TERM_AND_CONDITION);
            sSecondaryBondBuyConfirmation = (SSecondaryBondBuyConfirmation) getIntent().getSerializableExtra("KEY_DATA_SB_BUY_CONFIRMATION");
        } else {
            tncBean = (SPALonaTnC) savedInstanceState.getSerializable(KEY_DATA_SB_BUY_TERM_AND_CONDITION);
            sSecondaryBondBuyConfirmation = (SSecondaryBondBuyConfirmation) savedInstanceState.getSerializable("KEY_DATA_SB_BUY_CONFIRMATION");
        }

        // Published to static fields here because the acknowledgement callback runs in static code
        // with no reference to this instance.
        secondaryResultBean = secondaryBondResultBean;
        currentContext = this;
        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return BuyTncActivity.this;
            }

            @Override
            public void onConfirmClick() {
                // The server type picks the verification path. The first group gets its result
                // through VerificationRedeem, the second through onActivityResult.
                switch (NetProperty.getInstance().getServerType()) {
                    case LOCAL:
                    case PHILEO:
                    case SIT:
                    case vSIT: {
                        Intent intent = new Intent(BuyTncActivity.this, VerificationCodeActivityMB2.class);
                        // The callback travels as an intent extra. VerificationRedeem is a static
                        // nested class with a serialVersionUID, so it carries no reference to this
                        // activity.
                        intent.putExtra("key call back", new VerificationRedeem());
                        nextWithRefreshSession(intent);
                        break;
                    }
                    case UAT:
                    case vUAT:
                    case PRO:
                        VerificationCodeHelper.goVerification(BuyTncActivity.this, new VerificationRedeem());
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                quitAlertDialog(BuyTncActivity.this);
            }
        };

        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        ArrayList<CheckboxBean> checkboxBeans = new ArrayList<>();
        ArrayList<HyperlinkCheckboxBean> hyperlinkCheckboxBeans = new ArrayList<>();

        // One plain checkbox per entry in the terms checkbox list, in list order.
        for (SubBeantncCheckboxList subBeantncCheckboxList : tncBean.getTncCheckboxList()) {
            checkboxBeans.add(new CheckboxBean(subBeantncCheckboxList.getContent()));
        }

        String content = getString(R.string.mb2_sb_tnc_lbl_hyperlink_checkbox, getString(R.string.mb2_sb_tnc_lbl_hyperlink));
        // A single extra checkbox whose hyperlinked phrase opens the terms URL from step one of
        // the flow. The same hyperlink string is inserted into the label and used as the link
        // text.
        hyperlinkCheckboxBeans.add(new HyperlinkCheckboxBean(content, getString(R.string.mb2_sb_tnc_lbl_hyperlink), secondaryBondResultBean.getsSecondaryBondStep1().getTncUrl(), getString(R.string.mb2_sb_tnc_lbl_hyperlink), false, true));

        // Only the first terms entry is shown; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        UiTncBean uiTncBean = new UiTncBean(tncBean.getListTnC().get(0), hyperlinkCheckboxBeans, checkboxBeans, true);

        tncActivityUiHelper.showTnc(uiTncBean);
    }

    /**
     * Receives the verification outcome and forwards it to requestAcknowledgement, together with
     * the activity that reported it.
     */
    private static class VerificationRedeem extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        VerificationRedeem(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent intent, Activity activity, String otpToken) {
            requestAcknowledgement(intent, activity, otpToken);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse baseResponse) {
            // The response code of the token response is used as the OTP. If there is no response
            // or the code is empty, an empty string is sent instead.
            String otp = "";
            if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode())) {
                otp = baseResponse.getResponseBody().getResponseCode();
            }

            requestAcknowledgement(intent, activity, otp);
        }
    }

    /**
     * Both handlers use the calling thread's looper. The loading indicator is posted at 200 ms and
     * the service call at 1000 ms, so loading is already visible when the request starts. The call
     * reads the static confirmation, so setupData must have run.
     */
    private static void requestAcknowledgement(final Intent intent, final Context context, final String otpToken) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new SetupWS().secondaryBondOrderAcknowledgement(otpToken, "B", sSecondaryBondBuyConfirmation.getTransactionId(), new SimpleSoapResult<SSecondaryBondAcknowledgement>(context) {
                    // Both flags start false and are set only inside taskEndServerError; the
                    // overrides below report them back to SimpleSoapResult.
                    boolean isSkip = false;
                    boolean isBackToDashboard;

                    @Override
                    public boolean isSkipError() {
                        return isSkip;
                    }

                    @Override
                    public boolean isSkipAllError() {
                        return isSkip;
                    }

                    @Override
                    public boolean isBackToDashboard() {
                        return isBackToDashboard;
                    }

                    @Override
                    public void taskEndServerError(SSecondaryBondAcknowledgement sResult, boolean isSuccess) {
                        Loading.cancelLoading();
                        // Either of these two status codes leads to the booking-expired path.
                        // Errors are marked as skipped, the result bean is flagged to store its
                        // data, and the bean is handed back to the live BuyInputActivity instance
                        // before the dialog is shown.
                        if (sResult.getObHeader().getStatusCode().equalsIgnoreCase("omni.09999") || sResult.getObHeader().getStatusCode().equalsIgnoreCase("omni.70037")) {
                            isSkip = true;
                            secondaryResultBean.setStoreData(true);
                            BuyInputActivity.buyInputActivity.secondaryBondResultBean = secondaryResultBean;
                            // On the first server group the callback came from
                            // VerificationCodeActivityMB2, so context is cast to it to show the
                            // dialog. On UAT, vUAT and PRO, a VerifyTokenModule context is
                            // finished first, and the dialog is shown on this activity through
                            // currentContext.
                            switch (NetProperty.getInstance().getServerType()) {
                                case LOCAL:
                                case PHILEO:
                                case SIT:
                                case vSIT:
                                    ((VerificationCodeActivityMB2) context).showErrorBuyExpiredDialog(context.getString(R.string.mb2_sb_tnc_lbl_booking_expired_title),
                                            context.getString(R.string.mb2_sb_tnc_lbl_booking_expired_desc));

                                    break;
                                case UAT:
                                case vUAT:
                                case PRO:
                                    if (context instanceof VerifyTokenModule) {
                                        ((VerifyTokenModule) context).finish();
                                    }
                                    ((BuyTncActivity) currentContext).showErrorBuyExpiredDialog(context.getString(R.string.mb2_sb_tnc_lbl_booking_expired_title),
                                            context.getString(R.string.mb2_sb_tnc_lbl_booking_expired_desc), currentContext);

                                    break;
                            }
                        } else {
                            // Any other status code sets isBackToDashboard before the default
                            // error handling runs.
                            isBackToDashboard = true;
                            super.taskEndServerError(sResult, isSuccess);
                        }
                    }

                    @Override
                    public void taskEndResult(SSecondaryBondAcknowledgement sResult) {
                        Loading.cancelLoading();
                        // Reuses the intent from verification, or the one created in callUATPRO,
                        // pointing it at the receipt screen with the acknowledgement as an extra.
                        intent.setClass(context, BuyReceiptActivity.class);
                        intent.putExtra(BuyReceiptActivity.KEY_DATA_SB_BUY_ACKNOWLEDGEMENT, sResult);
                        context.startActivity(intent);
                    }
                });
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UAT, vUAT and PRO expect a result here; the other servers get theirs through
        // VerificationRedeem.
        switch (NetProperty.getInstance().getServerType()) {
            case LOCAL:
            case PHILEO:
            case SIT:
            case vSIT:
                break;
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP: {
                // requestAcknowledgement later calls setClass and putExtra on this intent, so a
                // missing one is replaced. On this path the OTP is passed as an empty string.
                if (data == null) {
                    data = new Intent(this, VerificationCodeActivityMB2.class);
                }

                requestAcknowledgement(data, this, "");
                break;
            }
            case FAILED_OTP: {
                SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            }
            // Reaching the verification limit logs the user out; any other result is ignored.
            case HIT_MAXIMUN_VERI: {
                logout();
                break;
            }
            default:
        }
    }
}
