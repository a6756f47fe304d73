/*
 * Shows a terms-and-conditions screen, then drives confirmation, code verification and
 * acknowledgement. setupData builds an anonymous TermsAndConditionsContent whose confirm button
 * sends the shared oaSavingResultBean for confirmation, and the returned transaction id is stored
 * on that bean before verification starts. VerificationTransfer carries the bean into the
 * verification screen and passes its result to goToAck, which requests the acknowledgement and
 * opens one of two result screens. setupLayout uses the helper that setupData builds, so setupData
 * must run first.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.openAccount.OASavingResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.STd360Ack;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.STd360Confirmation;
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

public class OASavingsTncActivity extends BaseOASavingsActivity {

    /**
     * Null until setupData creates it; setupLayout calls showTnc on it.
     */
    private TermsAndConditionsContent tncActivityUiHelper;

    @Override
    protected int innerContentId() {
        // The layout id comes from the helper class, so the inflated content is the layout the
        // helper expects.
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void setupData() {
        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public String setTitle() {
                return OASavingsTncActivity.this.getString(R.string.mb2_ao_lbl_td360TncTitle);
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return OASavingsTncActivity.this;
            }

            @Override
            public void onConfirmClick() {
                Loading.showLoading(OASavingsTncActivity.this);
                // Loading stays visible until the confirmation result arrives, and the callback
                // cancels it.
                new SetupWS().onaTanda360Confirmation(oaSavingResultBean,
                        new SimpleSoapResult<STd360Confirmation>(OASavingsTncActivity.this) {
                            @Override
                            public void taskEndResult(STd360Confirmation result) {
                                // The transaction id must be on the bean before the bean goes into
                                // VerificationTransfer, because goToAck reads it from that bean
                                // for the acknowledgement request.
                                oaSavingResultBean.setTransactionId(result.getTransactionId());
                                Loading.cancelLoading();

                                // Test servers open the verification screen directly
                                SHEServerType type = NetProperty.getInstance().getServerType();
                                // A server type outside these seven cases opens no verification
                                // screen, so the user stays on this page with loading already
                                // cancelled.
                                switch (type) {
                                    case LOCAL:
                                    case PHILEO:
                                    case SIT:
                                    case vSIT:
                                        Intent intent = new Intent(OASavingsTncActivity.this, VerificationCodeActivityMB2.class);
                                        intent.putExtra("key call back", new VerificationTransfer(oaSavingResultBean));
                                        OASavingsTncActivity.this.startActivity(intent);
                                        break;
                                    // These environments go through VerificationCodeHelper, which
                                    // gets the same transfer object instead of a direct intent.
                                    case UAT:
                                    case vUAT:
                                    case PRO:
                                        VerificationCodeHelper.goVerification(OASavingsTncActivity.this,
                                                new VerificationTransfer(oaSavingResultBean));
                                        break;
                                }
                            }
                        });
            }

            @Override
            public void onCancelClick() {
                // Cancel asks for confirmation through quitAlertDialog rather than leaving at
                // once.
                OASavingsTncActivity.this.quitAlertDialog(OASavingsTncActivity.this);
            }
        };
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        // Without a TnC bean nothing is rendered, but the back button below is still set.
        if (oaSavingResultBean.getsTncBean() != null) {
            ArrayList<UiTncBean.CheckboxBean> checkboxBeans = new ArrayList<>();

            // Each checkbox entry becomes one CheckboxBean that holds only its content text, kept
            // in list order.
            for (SShareTnc i : oaSavingResultBean.getsTncBean().getTncCheckboxList()) {
                checkboxBeans.add(new UiTncBean.CheckboxBean(i.getContent()));
            }

            UiTncBean uiTncBean = new UiTncBean(oaSavingResultBean.getsTncBean().getTncContent(), checkboxBeans);
            tncActivityUiHelper.showTnc(uiTncBean);
        }
        showBack(R.drawable.ic_back_red);
    }

    /**
     * Serializable callback that carries the bean to the verification screen. Both result
     * overloads read element 0 as the OASavingResultBean, so the bean must be the first
     * constructor argument.
     */
    private static class VerificationTransfer extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationTransfer(Serializable... s) {
            super(s);
        }

        @Override
        public void result(Intent data, Activity context, String result) {
            // The verification result string is forwarded unchanged as the acknowledgement result.
            goToAck(context, (OASavingResultBean) getSerializables().get(0), result);
        }

        @Override
        public void result(Intent data, Activity context, BaseResponse response) {
            // Defaults to an empty string: a null response, or one with an empty response code,
            // sends "" to goToAck, while a code such as "00" is passed through as is.
            String result = "";
            if (null != response && !TextUtils.isEmpty(response.getResponseBody().getResponseCode())) {
                result = response.getResponseBody().getResponseCode();
            }
            goToAck(context, (OASavingResultBean) getSerializables().get(0), result);
        }
    }

    /**
     * Static so the serializable callback can call it without an instance of this activity;
     * context must be an Activity because it is cast to finish it.
     */
    private static void goToAck(final Context context, final OASavingResultBean bean, String result) {
        // The static isFromSecuredLoan flag decides whether "NSL" or an empty marker is sent with
        // the acknowledgement.
        String fromSecured = isFromSecuredLoan ? "NSL" : "";
        Loading.showLoading(context);
        new SetupWS().onaTanda360Acknowledgement(bean.getTransactionId(), result, fromSecured,
                new SimpleSoapResult<STd360Ack>(context) {
                    @Override
                    public void taskEndResult(STd360Ack result) {
                        Loading.cancelLoading();
                        // An empty navigation value opens the normal acknowledgement screen and
                        // any other value opens the secured-loan variant; both get the ack result
                        // and the bean under the same keys and then finish the calling activity.
                        if (TextUtils.isEmpty(result.getNavigation())) {
                            Intent dataIntent = new Intent(context, OASavingAckActivity.class);
                            dataIntent.putExtra("key value ack", result);
                            dataIntent.putExtra("key tanda 360", bean);
                            context.startActivity(dataIntent);
                            ((Activity) context).finish();
                        } else {
                            Intent dataIntent = new Intent(context, OASavingAckFrmSecuredLoanActivity.class);
                            dataIntent.putExtra("key value ack", result);
                            dataIntent.putExtra("key tanda 360", bean);
                            context.startActivity(dataIntent);
                            ((Activity) context).finish();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override reports to the monitoring Callback before delegating to super.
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
