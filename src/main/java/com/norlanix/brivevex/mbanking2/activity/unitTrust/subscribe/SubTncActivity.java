/*
 * Shows the unit trust subscription terms and conditions, then runs verification and submits the
 * subscription acknowledgement. setupData takes the terms bean from the intent or saved state,
 * copies its TAC id and code into static fields, and builds the UI helper whose confirm button
 * starts verification; setupLayout uses both the bean and the helper, so it depends on setupData
 * having run. Verification finishes either through a VerificationSub callback or through
 * onActivityResult, and both paths reach the static requestAcknowledgement, which calls the
 * service and opens the receipt screen.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe;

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
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTAcknowledgementList;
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

public class SubTncActivity extends BaseUTSubscribeActivity {

    /**
     * The same key is used for the launching intent's extra and for the saved instance state, so
     * setupData can read the bean from either source.
     */
    protected static final String KEY_DATA_UNIT_TRUST_SUBSCRIBE_TERM_AND_CONDITION = "KEY_DATA_UNIT_TRUST_SUBSCRIBE_TERM_AND_CONDITION";

    private STncBean sutTncBean;

    /**
     * These are static because the static requestAcknowledgement and the static VerificationSub
     * cannot reach instance fields. They are shared by every instance and hold whatever the most
     * recent setupData wrote.
     */
    private static String tacId;
    private static String tacCode;

    private TermsAndConditionsContent tncActivityUiHelper;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_DATA_UNIT_TRUST_SUBSCRIBE_TERM_AND_CONDITION, sutTncBean);
    }

    @Override
    protected void setupData() {
        // A null saved state means a first launch, so the bean comes from the intent; after
        // recreation it comes from what onSaveInstanceState stored.
        if (savedInstanceState == null) {
            sutTncBean = (STncBean) getIntent().getSerializableExtra(KEY_DATA_UNIT_TRUST_SUBSCRIBE_TERM_AND_CONDITION);
        } else {
            sutTncBean = (STncBean) savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_SUBSCRIBE_TERM_AND_CONDITION);
        }

        tacId = sutTncBean.getTacId();
        tacCode = sutTncBean.getTacCode();

        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SubTncActivity.this;
            }

            @Override
            public void onConfirmClick() {
                SHEServerType serverType = NetProperty.getInstance().getServerType();
                // PHILEO, SIT, vSIT and LOCAL open the verification screen directly and hand it
                // the callback as an extra. vUAT, UAT and PRO go through VerificationCodeHelper,
                // and for those servers the outcome is handled in onActivityResult.
                switch (serverType) {
                    case PHILEO:
                    case SIT:
                    case vSIT:
                    case LOCAL: {
                        BaseTopbarActivity activity = SubTncActivity.this;
                        Intent intent = new Intent(SubTncActivity.this,
                                VerificationCodeActivityMB2.class);
                        intent.putExtra(
                                "key call back",
                                new VerificationSub(
                                        SubTncActivity.this.utSubscribeResultBean.getTransactionID()));
                        SubTncActivity.this.nextWithRefreshSession(intent);
                        break;
                    }
                    case vUAT:
                    case UAT:
                    case PRO: {
                        BaseTopbarActivity activity = SubTncActivity.this;
                        VerificationCodeHelper.goVerification(activity, new VerificationSub(
                                SubTncActivity.this.utSubscribeResultBean.getTransactionID()));
                        break;
                    }
                }

            }

            @Override
            public void onCancelClick() {
                SubTncActivity.this.quitAlertDialog(SubTncActivity.this);
            }
        };
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        ArrayList<UiTncBean.CheckboxBean> commonCbBeanList = new ArrayList<>();
        ArrayList<UiTncBean.HyperlinkCheckboxBean> urlCbBeanList = new ArrayList<>();

        // Each entry with the URL flag becomes a hyperlink checkbox and each other entry a plain
        // one. For example, three entries with one flagged give one hyperlink checkbox and two
        // plain checkboxes.
        for (SShareTnc sTn: sutTncBean.getTncCheckboxList()) {
            if (sTn.isCheckboxUrlFlag()) {
                urlCbBeanList.add(new UiTncBean.HyperlinkCheckboxBean(sTn.getContent(), sTn.getCheckboxUrlText(), sTn.getCheckboxUrl(), "Ketentuan Umum Reksa Dana", false, true, true));
            } else {
                commonCbBeanList.add(new UiTncBean.CheckboxBean(sTn.getContent()));
            }
        }

        UiTncBean uiTncBean = new UiTncBean(sutTncBean.getTncContent(), urlCbBeanList, commonCbBeanList, true);
        tncActivityUiHelper.showTnc(uiTncBean);
    }

    /**
     * The callback is a static serializable class whose only state is its constructor arguments.
     * Index 0 is always the transaction id passed in from onConfirmClick.
     */
    private static class VerificationSub extends VerificationCallBack {

        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationSub(Serializable... args) {
            super(args);
        }

        @Override
        public void result(Intent intent, Activity activity, String otpToken) {
            requestAcknowledgement(intent, activity, (String) getSerializables().get(0), otpToken);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse baseResponse) {
            // The code stays empty if the response is null or carries no response code. Whatever
            // value results is passed in the OTP token slot of requestAcknowledgement.
            String responseCode = "";
            if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode())) {
                responseCode = baseResponse.getResponseBody().getResponseCode();
            }
            requestAcknowledgement(intent, activity, (String) getSerializables().get(0), responseCode);
        }

    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        // Only vUAT, UAT and PRO process the result here; the other servers return through
        // VerificationSub instead.
        switch (serverType) {
            case vUAT:
            case UAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
            case SIT:
            case vSIT:
            case LOCAL:
            case PHILEO:
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                // The result intent can be null, so a fresh intent is built in that case; its
                // target class is replaced in taskEndResult anyway. This path sends an empty OTP
                // token.
                requestAcknowledgement(data != null ? data : new Intent(this,
                                VerificationCodeActivityMB2.class),
                        SubTncActivity.this, utSubscribeResultBean.getTransactionID(), "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case HIT_MAXIMUN_VERI:
                logout();
                break;
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper. The loader is shown after 200 ms and the
     * service call starts after 1000 ms, so the loader is already visible when the request goes
     * out.
     */
    private static void requestAcknowledgement(final Intent intent, final Context context, final String transactionId, final String otpToken) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SetupWS setupWS = new SetupWS();
                setupWS.unitTrustSubscribeAcknowledgement(transactionId, otpToken, tacId, tacCode,
                        new SimpleSoapResult<SUTAcknowledgementList>(context) {
                            @Override
                            public void taskEndResult(SUTAcknowledgementList result) {
                                // The incoming intent is reused and retargeted to the receipt
                                // screen, so any extras it already holds travel along with the
                                // acknowledgement result.
                                intent.setClass(context, SubReceiptActivity.class);
                                intent.putExtra("key of unit trust subscribe receipt", result);
                                context.startActivity(intent);
                                // The loader is dismissed in the success callback, after the
                                // receipt screen has been launched.
                                Loading.cancelLoading();
                            }
                        });
            }
        }, 1000);
    }
}
