/*
 * Shows the terms and conditions for a travel insurance purchase and, on confirmation, runs a
 * verification step. The verification route depends on the current server type. Once verification
 * succeeds, requestAcknowledgement sends the transaction id and a code to the acknowledgement web
 * service. It then opens TravelFirstReceiptActivity with the response. Because
 * requestAcknowledgement is static, the transaction id lives in a static field, and the
 * serializable VerificationRedeem callback carries a copy of it so it can set that field again
 * before the request.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst;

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
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaNonUnitLinkAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeantncCheckboxList;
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

public class TravelFirstTnCActivity extends BancaBaseActivity {
    public static final String KEY_DATA_TRAVEL_FIRST_TERM_AND_CONDITION = "KEY_DATA_TRAVEL_FIRST_TERM_AND_CONDITION";

    private SPALonaTnC tncBean;
    /**
     * Static so that the static callback class and requestAcknowledgement can read it; every
     * instance shares it, and each setupData overwrites it.
     */
    private static String transactionId;

    private TermsAndConditionsContent tncActivityUiHelper;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the terms bean is saved; setupData reads transactionId again from
        // intentResultBeanBanca.
        outState.putSerializable(KEY_DATA_TRAVEL_FIRST_TERM_AND_CONDITION, tncBean);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            tncBean = (SPALonaTnC) getIntent().getSerializableExtra(KEY_DATA_TRAVEL_FIRST_TERM_AND_CONDITION);
        } else {
            tncBean = (SPALonaTnC) savedInstanceState.getSerializable(KEY_DATA_TRAVEL_FIRST_TERM_AND_CONDITION);
        }

        // This must be set before onConfirmClick creates VerificationRedeem, because the callback
        // copies the field when it is constructed.
        transactionId = intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getTransactionId();

        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TravelFirstTnCActivity.this;
            }

            @Override
            public String setViewMoreText() {
                return TravelFirstTnCActivity.this.getString(R.string.mb2_banca_share_view_more_tnc);
            }

            @Override
            public String setTitle() {
                return TravelFirstTnCActivity.this.getString(R.string.mb2_banca_share_title_tnc);
            }

            @Override
            public void onCancelClick() {
                quitAlertDialog(TravelFirstTnCActivity.this);
            }

            // PRO, UAT and vUAT go through VerificationCodeHelper and come back through
            // onActivityResult. PHILEO, SIT, vSIT and LOCAL start the verification activity with
            // the callback under the "key call back" extra. Any other server type does nothing.
            @Override
            public void onConfirmClick() {
                SHEServerType currentType = NetProperty.getInstance().getServerType();
                switch (currentType) {

                    case PRO:
                    case UAT:
                    case vUAT:
                        VerificationCodeHelper.goVerification(TravelFirstTnCActivity.this, new VerificationRedeem());
                        break;
                    case PHILEO:
                    case SIT:
                    case vSIT:
                    case LOCAL:
                        Intent it = new Intent(TravelFirstTnCActivity.this, VerificationCodeActivityMB2.class);
                        it.putExtra("key call back", new VerificationRedeem());
                        nextWithRefreshSession(it);
                        break;
                    default:
                        break;
                }
            }
        };

        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        ArrayList<CheckboxBean> checkboxBeen = new ArrayList<>();
        ArrayList<HyperlinkCheckboxBean> hyperlinkCheckboxBeen = new ArrayList<>();

        // Each entry in the terms checkbox list becomes one plain checkbox with that entry's
        // content.
        for (SubBeantncCheckboxList item : tncBean.getTncCheckboxList()) {
            checkboxBeen.add(new CheckboxBean(item.getContent()));
        }
        // Joins three labels with spaces. The second label is also passed separately as the linked
        // text, pointing at the product detail's terms link.
        String strStep1 = getString(R.string.mb2_banca_share_tnc_lbl_1) + " " + getString(R.string.mb2_banca_share_tnc_lbl_2) + " " + getString(R.string.mb2_banca_share_tnc_lbl_3);
        hyperlinkCheckboxBeen.add(new HyperlinkCheckboxBean(strStep1, getString(R.string.mb2_banca_share_tnc_lbl_2), intentResultBeanBanca.getsBancaGetProductDetail().getLinkTnC(), "TermAndCondition", false, true));

        // Only the first entry of the terms list is shown.
        UiTncBean uiTncBean = new UiTncBean(tncBean.getListTnC().get(0), hyperlinkCheckboxBeen, checkboxBeen, true);

        tncActivityUiHelper.showTnc(uiTncBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only PRO, UAT and vUAT results are handled here, matching the branch in onConfirmClick;
        // the other server types reach requestAcknowledgement through the callback instead.
        SHEServerType currentType = NetProperty.getInstance().getServerType();
        switch (currentType) {
            case PRO:
            case UAT:
            case vUAT:
                callUATPRO(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                // A null data is replaced by a new Intent, because requestAcknowledgement
                // retargets that intent with setClass. The code sent is empty in this path.
                requestAcknowledgement(data == null ? new Intent(TravelFirstTnCActivity.this, VerificationCodeActivityMB2.class) : data, TravelFirstTnCActivity.this, "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(TravelFirstTnCActivity.this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case HIT_MAXIMUN_VERI:
                // Reaching the maximum number of verification attempts logs the user out.
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Serializable so that it can travel as an intent extra to the verification activity.
     */
    private static class VerificationRedeem extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        /**
         * This initializer copies the static transactionId when the callback is constructed, so
         * the value travels with the serialized callback.
         */
        private final String savedTransactionId = transactionId;

        VerificationRedeem(Serializable... args) {
            super(args);
        }

        @Override
        public void result(Intent data, Activity activity, String token) {
            // Sets the static field again from the copy before requestAcknowledgement reads it.
            transactionId = savedTransactionId;
            requestAcknowledgement(data, activity, token);
        }

        @Override
        public void result(Intent data, Activity activity, BaseResponse baseResponse) {
            transactionId = savedTransactionId;
            // Sends the response code only when the response exists and the code is non-empty;
            // otherwise it sends an empty string.
            requestAcknowledgement(data, activity, baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode()) ? baseResponse.getResponseBody().getResponseCode() : "");
        }

    }

    /**
     * Posts two delayed tasks to the calling thread's Looper: the loading indicator after 200 ms
     * and the service call after 1000 ms.
     */
    private static void requestAcknowledgement(final Intent data, final Context activity, final String recurityCode) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(activity);
            }
        }, 200);

        // transactionId is read when this task runs, not when requestAcknowledgement is called, so
        // a change made within the delay is picked up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                (new SetupWS()).bancaTravelFirstAcknowledgement(transactionId, recurityCode, new SimpleSoapResult<SBancaNonUnitLinkAcknowledgement>(activity) {
                    @Override
                    public void taskEndResult(SBancaNonUnitLinkAcknowledgement response) {
                        Loading.cancelLoading();
                        // Reuses the incoming intent, pointing it at the receipt screen and
                        // attaching the response under the receipt's key, then starts it from the
                        // given context.
                        data.setClass(activity, TravelFirstReceiptActivity.class);
                        data.putExtra(TravelFirstReceiptActivity.KEY_DATA_BANCA_TF_ACKNOWLEDGEMENT, response);
                        activity.startActivity(data);
                    }
                });
            }
        }, 1000);
    }
}
