/*
 * Shows the Taka Hadiah terms and conditions and, on confirm, sends the user through verification;
 * when verification reports back, it requests an acknowledgement and opens the acknowledgement
 * page. The terms text and checkboxes come from the inherited result bean. A flag read from the
 * intent or saved state switches between the content-only view and the checkbox view. The
 * verification screen carries a serializable callback that holds the result bean. Its static
 * helpers finish the flow on whichever activity the verification passes in, and they read the
 * insurance value that setupLayout stores in a static field.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.TakaHadiahResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahAck;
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

public class TakaHadiahTncActivity extends BaseTakaHadiahActivity {

    /**
     * The same key is used for the intent extra, the saved bundle and both lookups, so all of
     * these must stay in step.
     */
    protected static final String KEY_TAKA_HADIAH_HIDE_TNC_CHECK_BOX =
            "key taka hadiah show tnc checkbox";

    private TermsAndConditionsContent tncActivityUiHelper;
    /**
     * Passed into UiTncBean; when true, it also picks the close icon instead of the back icon.
     */
    private boolean isShowTncContentOnly = false;

    /**
     * Static so the static acknowledgement request can read it; it holds the intent value of the
     * most recently laid-out instance and is null when the extra is absent.
     */
    private static String isInsurance;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The boolean is autoboxed and stored as a Serializable, which getBoolean in setupData
        // still reads back as a boolean.
        outState.putSerializable(KEY_TAKA_HADIAH_HIDE_TNC_CHECK_BOX, isShowTncContentOnly);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            isShowTncContentOnly = getIntent().getBooleanExtra(KEY_TAKA_HADIAH_HIDE_TNC_CHECK_BOX, false);
        } else {
            isShowTncContentOnly = savedInstanceState.getBoolean(KEY_TAKA_HADIAH_HIDE_TNC_CHECK_BOX,
                    false);
        }

        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TakaHadiahTncActivity.this;
            }

            @Override
            public String setTitle() {
                return TakaHadiahTncActivity.this.getString(R.string.mb2_oa_lbl_termOfAgreement);
            }

            @Override
            public void onConfirmClick() {
                // The verification route depends on the configured server type. LOCAL, PHILEO, SIT
                // and vSIT open the verification screen directly with the callback as an extra,
                // while UAT, vUAT and PRO go through VerificationCodeHelper. A server type not
                // listed leaves the click with no effect.
                SHEServerType serverType = NetProperty.getInstance().getServerType();
                switch (serverType) {
                    case LOCAL:
                    case PHILEO:
                    case SIT:
                    case vSIT:
                        Intent putPin =
                                new Intent(TakaHadiahTncActivity.this, VerificationCodeActivityMB2.class);
                        // The callback wraps the result bean so that the acknowledgement step,
                        // which runs from the callback, can reach it.
                        putPin.putExtra("key call back",
                                new VerificationSavingPlan(takaHadiahResultBean));
                        nextWithRefreshSession(putPin);
                        break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        VerificationCodeHelper.goVerification(TakaHadiahTncActivity.this,
                                new VerificationSavingPlan(takaHadiahResultBean));
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                quitAlertDialog(TakaHadiahTncActivity.this);
            }
        };
        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        // Stored in the static field for later use by requestAcknowledgement.
        isInsurance = getIntent().getStringExtra("KEY_ISINSURANCE");
        ArrayList<UiTncBean.CheckboxBean> listCheckbox;

        // The shared terms bean takes precedence, and the Taka-specific terms are used only when
        // it is null. Both branches copy each checkbox text in order into a CheckboxBean, so two
        // terms give two checkboxes.
        if (takaHadiahResultBean.getsTncBean() != null) {
            listCheckbox = new ArrayList<>();
            for (SShareTnc tnc : takaHadiahResultBean.getsTncBean().getTncCheckboxList()) {
                listCheckbox.add(new UiTncBean.CheckboxBean(tnc.getContent()));
            }

            UiTncBean tncBean = new UiTncBean(
                    takaHadiahResultBean.getsTncBean().getTncContent()
                    , listCheckbox
                    , isShowTncContentOnly
            );
            tncActivityUiHelper.showTnc(tncBean);
        } else {
            listCheckbox = new ArrayList<>();
            for (SShareTnc tnc : takaHadiahResultBean.getsTakaTnc().getTncCheckboxList()) {
                listCheckbox.add(new UiTncBean.CheckboxBean(tnc.getContent()));
            }

            UiTncBean tncBean = new UiTncBean(
                    takaHadiahResultBean.getsTakaTnc().getTncContent()
                    , listCheckbox
                    , isShowTncContentOnly
            );
            tncActivityUiHelper.showTnc(tncBean);
        }
        if (isShowTncContentOnly) {
            showBack(R.drawable.ic_close_red);
        } else {
            showBack(R.drawable.ic_back_red);
        }

        tncActivityUiHelper.setButtonTexts(
                getString(R.string.mb2_common_alert_continueBtn),
                getString(R.string.mb2_common_alert_cancelBtn)
        );
    }

    /**
     * Static because it is called from the serializable callback rather than from an activity
     * instance. Both tasks are posted with delays on the calling thread's looper: the loading
     * indicator appears after 200 ms and the request starts after 1000 ms, so the request always
     * begins after the indicator is shown. The transaction id comes from the confirmation held in
     * the bean.
     */
    private static void requestAcknowledgement(final Intent intent, final Activity activity, TakaHadiahResultBean takaHadiahResultBean, String responseCode) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(activity);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new SetupWS().takaHadiahAcknowledgement(responseCode, takaHadiahResultBean.getsTakaHadiaConfirmation().getTransactionId(), isInsurance, new SimpleSoapResult<STakaHadiahAck>(activity) {
                    @Override
                    public void taskEndResult(STakaHadiahAck result) {
                        goAckPage(intent, activity, result);
                    }
                });
            }
        }, 1000);


    }

    /**
     * Hides the loading indicator, then retargets the incoming intent at the acknowledgement page
     * so that any extras it already carries travel with the result. The given activity is finished
     * after the launch.
     */
    private static void goAckPage(Intent intent, Activity activity, STakaHadiahAck result) {
        Loading.cancelLoading();

        intent.setClass(activity, TakaHadiahAckActivity.class);
        intent.putExtra("key taka hadiah ack", result);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Each lifecycle override below reports the event to the Dynatrace callback before calling
     * super.
     */
    @Override
    protected void onCreate(Bundle bundle) {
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


    /**
     * Verification callback whose first serializable is the result bean; both result variants end
     * in requestAcknowledgement.
     */
    private static class VerificationSavingPlan extends VerificationCallBack {

        /**
         * Fixed so that an instance passed through an intent deserializes against this class.
         */
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationSavingPlan(Serializable... object) {
            super(object);
        }

        @Override
        public void result(Intent intent, Activity activity, String responseCode) {
            // Passes the verification response code straight through to the acknowledgement
            // request.
            requestAcknowledgement(intent, activity, (TakaHadiahResultBean) getSerializables().get(0), responseCode);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse baseResponse) {
            // The token stays empty unless the response exists and its body carries a non-empty
            // response code, which is then forwarded as the token.
            String otpToken = "";

            if (baseResponse != null) {
                if (!TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode())) {
                    otpToken = baseResponse.getResponseBody().getResponseCode();
                }
            }
            requestAcknowledgement(intent, activity, (TakaHadiahResultBean) getSerializables().get(0), otpToken);
        }
    }

}
