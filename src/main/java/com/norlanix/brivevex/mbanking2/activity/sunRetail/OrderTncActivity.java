/*
 * Presents the terms for a bond order and, once the user confirms, runs verification and submits
 * the order acknowledgement. setupData reads the terms bean, transaction id and invested amount,
 * then builds a TermsAndConditionsContent helper whose confirm and cancel handlers call back into
 * this class. setupLayout turns the terms bean into checkbox beans and passes them to that helper.
 * requestAcknowledgement is reached from VerificationRedeem's result methods or from a successful
 * OTP result in onActivityResult. It calls the order acknowledgement service and opens
 * OrderSubmittedAckActivity with a success flag and the amount.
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
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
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
import java.util.List;

public class OrderTncActivity extends BaseSunRetailActivity {
    /**
     * Callers must pass the terms bean under this constant's value, which is not the same text as
     * the constant's name.
     */
    public static final String KEY_DATA_ORDER_CONFIRMATION_TERM_AND_CONDITION = "KEY_DATA_UNIT_TRUST_REDEEM_TERM_AND_CONDITION";
    public static final String KEY_DATA_ORDER_CONFIRMATION_TRANSACTION_ID = "KEY_DATA_ORDER_CONFIRMATION_TRANSACTION_ID";

    private STakaTnc sTakaTncBean;
    private String transactionId;

    /**
     * Static so that the static requestAcknowledgement and its anonymous result handler can read
     * it without an activity instance. Each new launch of this screen overwrites it.
     */
    private static String investedAmount;

    //Helper
    private TermsAndConditionsContent tncActivityUiHelper;

    @Override
    protected int innerContentId() {
        // Uses the layout owned by TermsAndConditionsContent, the same helper that renders the
        // terms in setupLayout.
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_ORDER_CONFIRMATION_TERM_AND_CONDITION, sTakaTncBean);
        outState.putSerializable(KEY_DATA_ORDER_CONFIRMATION_TRANSACTION_ID, transactionId);
        outState.putSerializable("KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT", investedAmount);
    }

    @Override
    protected void setupData() {
        // On first launch the values come from the intent; after recreation they come from the
        // bundle that onSaveInstanceState wrote.
        if(savedInstanceState == null){
            sTakaTncBean = (STakaTnc) getIntent().getSerializableExtra(KEY_DATA_ORDER_CONFIRMATION_TERM_AND_CONDITION);

            transactionId = getIntent().getStringExtra(KEY_DATA_ORDER_CONFIRMATION_TRANSACTION_ID);

            investedAmount = getIntent().getStringExtra("KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT");
        } else {
            sTakaTncBean = (STakaTnc) savedInstanceState.getSerializable(KEY_DATA_ORDER_CONFIRMATION_TERM_AND_CONDITION);

            transactionId = savedInstanceState.getString(KEY_DATA_ORDER_CONFIRMATION_TRANSACTION_ID);

            investedAmount = savedInstanceState.getString("KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT");
        }

        // setupLayout calls showTnc on this helper, so it must exist before setupLayout runs.
        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return OrderTncActivity.this;
            }

            @Override
            public void onConfirmClick() {
                // On LOCAL, PHILEO, SIT and vSIT the verification screen is started directly, with
                // the callback in the "key call back" extra. On UAT, vUAT and PRO,
                // VerificationCodeHelper starts verification and the outcome comes back through
                // onActivityResult. Any other server type does nothing on confirm.
                SHEServerType serverType = NetProperty.getInstance().getServerType();
                switch (serverType) {
                    case LOCAL:
                    case PHILEO:
                    case SIT:
                    case vSIT:
                        Intent intent = new Intent(OrderTncActivity.this, VerificationCodeActivityMB2.class);
                        // The callback holds only the transaction id, read at click time, so it
                        // can travel inside the intent as a Serializable.
                        intent.putExtra("key call back", new VerificationRedeem(transactionId));
                        nextWithRefreshSession(intent);
                        break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        VerificationCodeHelper.goVerification(OrderTncActivity.this, new VerificationRedeem(transactionId));
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                quitAlertDialog(OrderTncActivity.this);
            }
        };

        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        ArrayList<UiTncBean.CheckboxBean> obCheckList = new ArrayList<>();
        ArrayList<UiTncBean.HyperlinkCheckboxBean> hyperLinkCheckList = new ArrayList<>();

        // Adds one plain checkbox per terms item, so an empty list yields none. This relies on
        // sTakaTncBean having been loaded in setupData.
        for (SShareTnc item: sTakaTncBean.getTncCheckboxList()) {
            obCheckList.add(new UiTncBean.CheckboxBean(item.getContent()));
        }

        // Adds a single hyperlink checkbox. Its full text is the three labels joined by spaces,
        // the middle label is the linked part, and the link's value and key come from
        // getDownloadLink.
        MapPojo item = getDownloadLink(getString(R.string.mb2_sr_lbl_downloadMemorandum));
        String num = getString(R.string.mb2_sr_tnc_lbl_1) + " " + getString(R.string.mb2_sr_tnc_lbl_2) + " " + getString(R.string.mb2_sr_tnc_lbl_3);
        hyperLinkCheckList.add(new UiTncBean.HyperlinkCheckboxBean(
                num,
                getString(R.string.mb2_sr_tnc_lbl_2),
                item.getValue(), item.getKey(), false, true)
        );

        UiTncBean uiTncBean = new UiTncBean(sTakaTncBean.getTncContent(), hyperLinkCheckList, obCheckList, true);
        tncActivityUiHelper.showTnc(uiTncBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UAT, vUAT and PRO pass the result on. The other listed types ignore it here,
        // because their verification screen was started with the callback in its extra.
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch (serverType) {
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
        // FAILED_OTP shows a retry alert and keeps the user on this screen, and HIT_MAXIMUN_VERI
        // logs the user out. Any other outcome does nothing.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case FAILED_OTP:
                //failed
                SHAlert.showAlertDialog(this, getString(R.string.error),
                        getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case SUCESS_OTP:
                // Reuses the returned intent when there is one, so requestAcknowledgement can
                // retarget it with setClass. On this path the OTP token is an empty string.
                Intent intent = data != null ? data : new Intent(this, VerificationCodeActivityMB2.class);
                requestAcknowledgement(intent, this, transactionId, "");
                break;
            case HIT_MAXIMUN_VERI:
                logout();
                break;
        }
    }

    /**
     * A verification callback that stores the transaction id as its first serializable. Both
     * result overloads forward to requestAcknowledgement and differ only in where the OTP token
     * comes from.
     */
    private static class VerificationRedeem extends VerificationCallBack {

        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationRedeem(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent nextIntent, Activity activity, String otpToken) {
            requestAcknowledgement(nextIntent, activity, (String)getSerializables().get(0), otpToken);
        }

        @Override
        public void result(Intent nextIntent, Activity activity, BaseResponse bean) {
            // The token is the response body's response code when the bean exists and that code is
            // non-empty; otherwise it is an empty string.
            String otpToken = bean != null && !TextUtils.isEmpty(bean.getResponseBody().getResponseCode()) ? bean.getResponseBody().getResponseCode() : "";
            requestAcknowledgement(nextIntent, activity, (String) getSerializables().get(0), otpToken);
        }
    }

    /**
     * Posts two tasks to new Handlers bound to the calling thread's Looper, so the caller needs a
     * Looper thread such as the main thread. The loading indicator is posted at 200 ms and the
     * service call at 1000 ms, so loading shows before the request starts.
     */
    private static void requestAcknowledgement(Intent intent, Context ctx, String transactionId, String otpToken) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(ctx);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                new SetupWS().srPrimaryBondOrderAck(transactionId, otpToken,
                        new SimpleSoapResult<SPrimaryBondsDefaultAcknowledgement>(ctx) {
                            // isSkip becomes true only in taskEndServerError, so isSkipError and
                            // isSkipAllError report true only after the failure screen has been
                            // opened.
                            boolean isSkip = false;

                            @Override
                            public void taskEndServerError(SPrimaryBondsDefaultAcknowledgement sBean, boolean isSessionTimeOut) {
                                isSkip = true;
                                // The incoming intent is retargeted to the acknowledgement screen
                                // and keeps any extras it already carried, while the success flag
                                // is set to false.
                                intent.setClass(ctx, OrderSubmittedAckActivity.class);
                                intent.putExtra(OrderSubmittedAckActivity.KEY_DATA_ORDER_ACC_ACKNOWLEDGEMENT, false);
                                intent.putExtra("KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT", investedAmount);
                                ctx.startActivity(intent);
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
                            public void taskEndResult(SPrimaryBondsDefaultAcknowledgement sBean) {
                                Loading.cancelLoading();
                                intent.setClass(ctx, OrderSubmittedAckActivity.class);
                                // The order counts as a success only when the header status code
                                // equals "0000000", ignoring case; any other code opens the
                                // failure panel.
                                intent.putExtra(OrderSubmittedAckActivity.KEY_DATA_ORDER_ACC_ACKNOWLEDGEMENT, sBean.getObHeader().getStatusCode().equalsIgnoreCase("0000000"));
                                intent.putExtra("KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT", investedAmount);
                                ctx.startActivity(intent);
                            }
                        });
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Every lifecycle override in this class notifies the imported Callback hook before it
        // calls the superclass handler.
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

}
