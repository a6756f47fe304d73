/*
 * Shows the terms and conditions for an early redemption, verifies the user with a one-time code,
 * and then submits the redemption orders. setupData restores the T&C bean, subtotal and order
 * list, either from the launching intent or from saved state, and wires a
 * TermsAndConditionsContent helper. The helper's confirm button starts verification. setupLayout
 * then turns the T&C bean into checkbox UI. Verification ends in requestAcknowledgement, either
 * through the VerificationRedeem callbacks or, on UAT, vUAT and PRO servers, through
 * onActivityResult. Both the result path and the server-error path of that call open
 * EarlyRedemptionAckActivity with a success flag.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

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
import com.norlanix.brivevex.mbanking2.bean.RedemptionBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.EarlyRedemptionInputBean;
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

public class EarlyRedemptionTncActivity extends BaseSunRetailActivity {

    /**
     * The same key serves as the intent extra and as the saved-state key for the T&C bean.
     */
    public static final String KEY_DATA_UNIT_TRUST_REDEEM_TERM_AND_CONDITION = "KEY_DATA_UNIT_TRUST_REDEEM_TERM_AND_CONDITION";

    private STakaTnc tncBean;

    private TermsAndConditionsContent tncActivityUiHelper;
    /**
     * Static so the static request helpers, reached from the static VerificationRedeem class, can
     * read it; the value is shared by every instance, and the latest setupData wins.
     */
    private static ArrayList<EarlyRedemptionInputBean> filterList;
    private static String subTotalRedemptionAmount;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones setupData reads back, so a recreated activity restores the
        // same T&C, subtotal and order list.
        outState.putSerializable(KEY_DATA_UNIT_TRUST_REDEEM_TERM_AND_CONDITION, tncBean);
        outState.putSerializable("KEY_DATA_SUN_RETAIL_SUBTOTAL_REDEMPTION_AMOUNT", subTotalRedemptionAmount);
        outState.putSerializable("KEY_DATA_SUN_RETAIL_EARLY_REDEEM_CONFIRMATION", filterList);
    }

    @Override
    protected void setupData() {

        // Null means a first start, so the data comes from the launching intent; otherwise it
        // comes from the values written by onSaveInstanceState.
        if (savedInstanceState == null) {
            tncBean = (STakaTnc)
                    getIntent().getSerializableExtra(KEY_DATA_UNIT_TRUST_REDEEM_TERM_AND_CONDITION);
            subTotalRedemptionAmount =
                    getIntent().getStringExtra("KEY_DATA_SUN_RETAIL_SUBTOTAL_REDEMPTION_AMOUNT");
            filterList = (ArrayList<EarlyRedemptionInputBean>)
                    getIntent().getSerializableExtra("KEY_DATA_SUN_RETAIL_EARLY_REDEEM_CONFIRMATION");
        } else {
            tncBean = (STakaTnc)
                    savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_REDEEM_TERM_AND_CONDITION);
            subTotalRedemptionAmount =
                    savedInstanceState.getString("KEY_DATA_SUN_RETAIL_SUBTOTAL_REDEMPTION_AMOUNT");
            filterList = (ArrayList<EarlyRedemptionInputBean>)
                    savedInstanceState.getSerializable("KEY_DATA_SUN_RETAIL_EARLY_REDEEM_CONFIRMATION");
        }

        // The helper owns the T&C view; this subclass supplies the host activity and decides what
        // confirm and cancel do.
        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return EarlyRedemptionTncActivity.this;
            }

            @Override
            public void onConfirmClick() {
                // UAT and production go through VerificationCodeHelper; test servers open the verification screen directly
                SHEServerType serverType = NetProperty.getInstance().getServerType();
                // Server types not listed in either group do nothing when confirm is pressed.
                switch (serverType) {
                    case UAT:
                    case vUAT:
                    case PRO:
                        // The verification outcome for these types comes back through
                        // onActivityResult, which sends only these same three types on to
                        // callUATPRO.
                        VerificationCodeHelper.goVerification(EarlyRedemptionTncActivity.this, new VerificationRedeem());
                        break;
                    case SIT:
                    case LOCAL:
                    case PHILEO:
                    case vSIT:
                        Intent it = new Intent(EarlyRedemptionTncActivity.this, VerificationCodeActivityMB2.class);
                        // The callback travels as an intent extra, so it must be serializable; it
                        // gets the activity as a parameter rather than holding one.
                        it.putExtra("key call back", new VerificationRedeem());
                        EarlyRedemptionTncActivity.this.nextWithRefreshSession(it);
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                EarlyRedemptionTncActivity.this.quitAlertDialog(EarlyRedemptionTncActivity.this);
            }
        };
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        ArrayList<UiTncBean.CheckboxBean> list = new ArrayList<>();
        // Relies on setupData having already set tncBean; each server checkbox text becomes one UI
        // checkbox, in the same order.
        for (SShareTnc tn : tncBean.getTncCheckboxList()) {
            list.add(new UiTncBean.CheckboxBean(tn.getContent()));
        }

        UiTncBean tncConfirmationData =
                new UiTncBean(
                        tncBean.getTncContent(),
                        list
                );

        tncActivityUiHelper.showTnc(tncConfirmationData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        // Results on other server types are ignored here; for those types the callback passed with
        // the intent is what carries the result.
        switch (serverType) {
            case PRO:
            case UAT:
            case vUAT:
                callUATPRO(requestCode, resultCode, data);
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data){
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                // When data is null, a fresh intent is built; requestAcknowledgement later sets
                // its class to the acknowledgement screen, so only its extras matter. An empty OTP
                // is sent on this path.
                Intent it = data != null ? data : new Intent(EarlyRedemptionTncActivity.this, VerificationCodeActivityMB2.class);
                requestAcknowledgement(it, EarlyRedemptionTncActivity.this, "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            // Too many verification attempts ends the session instead of allowing another try.
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one RedemptionBean of order id and input amount per selected order, keeping list
     * order; an empty list gives an empty request.
     */
    private static ArrayList<RedemptionBean> generateRequestParamBeans(){
        ArrayList<RedemptionBean> reqBean = new ArrayList<>();
        for(EarlyRedemptionInputBean eb : filterList)
            reqBean.add(new RedemptionBean(eb.getOrderId(), eb.getInputAmount()));

        return reqBean;
    }

    /**
     * Both Handlers bind to the calling thread's looper. The loading spinner appears after 200 ms
     * and the request is sent after 1000 ms, so the spinner is already showing when the call
     * starts.
     */
    private static void requestAcknowledgement(final Intent intent, final Context context, final String OTP) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The OTP argument, which may be empty or a response code, is passed straight to
                // the service.
                new SetupWS().srPrimaryBondEarlyAcknowledgement(
                        generateRequestParamBeans(),
                        OTP,
                        new SimpleSoapResult<SPrimaryBondsDefaultAcknowledgement>(context) {
                    boolean isSkip = false;

                    @Override
                    public void taskEndResult(SPrimaryBondsDefaultAcknowledgement result) {
                        Loading.cancelLoading();

                        intent.setClass(context, EarlyRedemptionAckActivity.class);
                        // The flag is true only when the status code equals "0000000", ignoring
                        // case; any other code reaches the acknowledgement screen as a failure.
                        intent.putExtra("KEY_DATA_REDEMPTION_ACC_ACKNOWLEDGEMENT",
                                result.getObHeader().getStatusCode().equalsIgnoreCase("0000000"));
                        intent.putExtra("KEY_DATA_SUN_RETAIL_SUBTOTAL_REDEMPTION_AMOUNT",
                                subTotalRedemptionAmount);
                        context.startActivity(intent);
                    }

                    @Override
                    public void taskEndServerError(SPrimaryBondsDefaultAcknowledgement result, boolean isShowError) {
                        // Setting isSkip makes isSkipError and isSkipAllError report true for this
                        // result object, and the failure is shown on the acknowledgement screen
                        // with a false flag.
                        isSkip = true;
                        intent.setClass(context, EarlyRedemptionAckActivity.class);
                        intent.putExtra("KEY_DATA_REDEMPTION_ACC_ACKNOWLEDGEMENT", false);
                        intent.putExtra("KEY_DATA_SUN_RETAIL_SUBTOTAL_REDEMPTION_AMOUNT",
                                subTotalRedemptionAmount);
                        context.startActivity(intent);
                    }

                    @Override
                    public boolean isSkipError() {
                        return  isSkip;
                    }

                    @Override
                    public boolean isSkipAllError() {
                        return isSkip;
                    }
                });
            }
        }, 1000);

    }

    /**
     * Static nested, so serializing it does not pull in the enclosing activity.
     */
    private static class VerificationRedeem extends VerificationCallBack {

        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationRedeem(Serializable... s) {
            super(s);
        }

        @Override
        public void result(Intent intent, Activity activity, String otpToken) {
            requestAcknowledgement(intent, activity, otpToken);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse baseResponse) {
            // Sends the response body's response code when baseResponse is non-null and that code
            // is non-empty; otherwise it sends an empty string.
            requestAcknowledgement(
                    intent,
                    activity,
                    baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode()) ? baseResponse.getResponseBody().getResponseCode() : "");
        }
    }

}
