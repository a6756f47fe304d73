/*
 * Shows the giro terms and conditions and drives what follows agreement. Agreeing sends the bean
 * for confirmation, stores the returned transaction id, then starts verification by one of two
 * routes chosen by server type. The VerificationTransfer callback carries the bean through
 * verification and calls goToAck. goToAck requests the acknowledgement and opens the
 * acknowledgement screen. The terms text comes from the bean, filled by the previous screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.giro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.openAccount.OAGiroResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro.SGiroAckData;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro.SGiroConfirm;
import com.norlanix.brivevex.mbanking2.component.bean.UiTncBean;
import com.norlanix.brivevex.mbanking2.fragment.TermsAndConditionsContent;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

public class OAGiroPersonalTncActivity extends BaseOAGiroActivity {
    /**
     * Created in setupData; setupLayout dereferences it, so setupData must have run first.
     */
    private TermsAndConditionsContent tncActivityUiHelper;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        // The anonymous helper supplies the title, host activity and button actions, and the
        // shared terms layout calls back into them.
        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public String setTitle() {
                return getString(R.string.mb2_ao_lbl_giroTncTitle);
            }
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return OAGiroPersonalTncActivity.this;
            }

            @Override
            public void onConfirmClick() {
                Loading.showLoading(OAGiroPersonalTncActivity.this);
                new SetupWS().onaGiroConfirmation(oaGiroResultBean, new SimpleSoapResult<SGiroConfirm>(OAGiroPersonalTncActivity.this) {
                    @Override
                    public void taskEndResult(SGiroConfirm sGiroConfirm) {
                        // The transaction id must be in the bean before verification starts,
                        // because goToAck later reads it from the serialized bean.
                        oaGiroResultBean.setTransactionId(sGiroConfirm.getTransactionId());
                        Loading.cancelLoading();
                        SHEServerType type = NetProperty.getInstance().getServerType();
                        // The first group of server types opens VerificationCodeActivityMB2
                        // directly with the callback as an extra, while UAT, vUAT and PRO go
                        // through VerificationCodeHelper. Any other type does nothing after the
                        // loading indicator closes.
                        switch (type) {
                            case LOCAL:
                            case PHILEO:
                            case SIT:
                            case vSIT:
                                final Intent dIntent = new Intent(OAGiroPersonalTncActivity.this, VerificationCodeActivityMB2.class);
                                dIntent.putExtra("key call back",
                                        new VerificationTransfer(oaGiroResultBean));
                                startActivity(dIntent);
                                break;
                            case UAT:
                            case vUAT:
                            case PRO:
                                VerificationCodeHelper.goVerification(OAGiroPersonalTncActivity.this, new VerificationTransfer(oaGiroResultBean));
                                break;
                        }
                    }
                });
            }
            @Override
            public void onCancelClick() {
                quitAlertDialog(OAGiroPersonalTncActivity.this);
            }
        };
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {

        // The terms are shown only if the previous screen's request stored them; otherwise only
        // the back icon and button labels are set.
        if(oaGiroResultBean.getTakaTnc() != null) {
            final UiTncBean tncBean = new UiTncBean(this, oaGiroResultBean.getTakaTnc().getTncContent());
            tncActivityUiHelper.showTnc(tncBean);
        }
        showBack(R.drawable.ic_back_red);
        tncActivityUiHelper.setButtonTexts(getString(R.string.mb2_ao_lbl_giroAgree), getString(R.string.mb2_ao_lbl_giroNoAgree));
    }

    /**
     * Context must be an Activity, because it is cast and finished once the acknowledgement
     * arrives. The third argument is sent to the acknowledgement request in the account-number
     * position. The acknowledgement data and the bean are passed on as extras.
     */
    private static void goToAck(final Context context, final OAGiroResultBean resultBean, String accountNumber) {
        Loading.showLoading(context);
        new SetupWS().onaGiroAcknowledgement(resultBean.getTransactionId(), accountNumber, new SimpleSoapResult<SGiroAckData>(context) {
            @Override
            public void taskEndResult(SGiroAckData sGiroAckData) {
                Loading.cancelLoading();
                final Intent intent = new Intent(context, OAGiroPersonalAckActivity.class);
                intent.putExtra("key value ack", sGiroAckData);
                intent.putExtra("key giro bean", resultBean);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Static, so its serialized form holds only the passed objects and no reference to the
     * activity; index 0 must be the OAGiroResultBean.
     */
    private static class VerificationTransfer extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationTransfer(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent intent, Activity activity, String respCode) {
            // The response code string goes straight to goToAck.
            final OAGiroResultBean giroPersonalResultBean = (OAGiroResultBean) getSerializables().get(0);
            goToAck(activity, giroPersonalResultBean, respCode);
        }
        @Override
        public void result(Intent intent, Activity activity, BaseResponse response) {
            final OAGiroResultBean giroPersonalResultBean = (OAGiroResultBean) getSerializables().get(0);

            String resp = "";
            // A null response or an empty response code is sent as an empty string rather than
            // being skipped.
            if(response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode())) {
                resp = response.getResponseBody().getResponseCode();
            }
            goToAck(activity, giroPersonalResultBean, resp);
        }
    }

}
