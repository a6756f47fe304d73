/*
 * Lets the user pick which currency a new multicurrency transfer recipient should use, then
 * verifies and saves the recipient. setupLayout fills the name and account number from the
 * bene-check result held in the inherited settingMRResultBean. It lists each currency code as an
 * unchecked row and stores the picked code back into the transfer instance. Continue sends the
 * user to OTP verification by one of two routes, chosen by server type. Both routes end in the
 * static callSaveBene, which shows loading, runs FetchSaveBene and opens SettingMRNewAckActivity
 * flagged as success or error.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.adapter.AdpSettingsMRNewFTChooseCurrency;
import com.norlanix.brivevex.mbanking2.bean.SettingMRResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneSaveBene;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class SettingMRNewFTChooseCcyActivity extends BaseSettingManageRecipientActivity {

    /**
     * Adapter for the currency list; its click listener writes the selection into
     * settingMRResultBean.
     */
    private AdpSettingsMRNewFTChooseCurrency adpSettingsMRNewFTChooseCurrency;

    @Override
    protected int innerContentId() {
        return R.layout.content_setting_mr_new_transfer_choose_ccy;
    }

    /**
     * No loading step, since everything shown comes from the inherited settingMRResultBean.
     */
    @Override protected void setupData() {

    }

    @Override protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_settings_lbl_recipientNewRecipient));
        setTopbarWhite();

        GreatMBTextView productNameTv = findViewById(R.id.gtlProductName);
        GreatMBTextView accountNumberTv = findViewById(R.id.gtlAccountNumber);
        RecyclerView chooseCurrencyRv = findViewById(R.id.rvChooseCurrency);

        productNameTv.setText(settingMRResultBean.getTransferInstance().getsManageBeneCheckBene().getBeneficiaryName());
        // Example: account number 123 is shown as 123 followed by the multicurrency label in
        // parentheses.
        accountNumberTv.setText(settingMRResultBean.getTransferInstance().getsManageBeneCheckBene().getBeneAccountNo() + " (" + getString(R.string.mb2_settings_lbl_recipientMulticurrency) + ")");

        ArrayList<AdpSettingsMRNewFTChooseCurrency.ChooseCurrencyBean> chooseCurrencyBeans = new ArrayList<>();
        // Builds one row per currency code, in the order the bene-check result lists them, and all
        // rows start unchecked.
        for (String data : settingMRResultBean.getTransferInstance().getsManageBeneCheckBene().getListCcyCode()) {
            AdpSettingsMRNewFTChooseCurrency.ChooseCurrencyBean chooseCurrencyBean = new AdpSettingsMRNewFTChooseCurrency.ChooseCurrencyBean();
            chooseCurrencyBean.setCurrency(data);
            chooseCurrencyBean.setCheck(false);
            chooseCurrencyBeans.add(chooseCurrencyBean);
        }

        LinearLayoutManager timeBaseLayoutManager = new LinearLayoutManager(this);
        adpSettingsMRNewFTChooseCurrency = new AdpSettingsMRNewFTChooseCurrency(this, chooseCurrencyBeans);
        chooseCurrencyRv.setLayoutManager(timeBaseLayoutManager);
        chooseCurrencyRv.setAdapter(adpSettingsMRNewFTChooseCurrency);

        adpSettingsMRNewFTChooseCurrency.setListener(new AdpSettingsMRNewFTChooseCurrency.ClickListener() {
            @Override public void onClick(String data) {
                // An empty code is ignored, so the stored currency and the Continue button's
                // enabled color change only for a real selection. A later pick overwrites an
                // earlier one.
                if (data.length() > 0) {
                    settingMRResultBean.getTransferInstance().setUserCcy(data);
                    GreatMBButtonView gbvContinute = findViewById(R.id.gbvContinue);
                    gbvContinute.updateEnabledColor(true);
                }
            }
        });

        findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);
        findViewById(R.id.gbvContinue).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // LOCAL, PHILEO, SIT and vSIT open the verification screen directly, with the
                // callback as an extra. UAT, vUAT and PRO go through VerificationCodeHelper, and
                // its answer comes back in onActivityResult. Any other server type does nothing
                // here.
                SHEServerType env = NetProperty.getInstance().getServerType();
                switch (env) {
                    case LOCAL:
                    case PHILEO:
                    case SIT:
                    case vSIT: {
                        Intent intent = new Intent(SettingMRNewFTChooseCcyActivity.this, VerificationCodeActivityMB2.class);
                        // The callback travels inside the intent, so it holds settingMRResultBean
                        // as a Serializable rather than a reference to this activity.
                        intent.putExtra("key call back", new SettingMRNewFTChooseCcy(settingMRResultBean));
                        nextWithRefreshSession(intent);
                    }
                    break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        VerificationCodeHelper.goVerification(SettingMRNewFTChooseCcyActivity.this, new SettingMRNewFTChooseCcy(settingMRResultBean));
                        break;
                }
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the helper-driven environments handle results here; the direct-screen environments
        // get their outcome through the callback's result methods instead.
        SHEServerType env = NetProperty.getInstance().getServerType();
        switch (env) {
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        // Maps the verification outcome: reaching the maximum number of attempts logs out, success
        // saves the recipient, failure shows a try-again alert, and anything else is ignored.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            case SUCESS_OTP:
                // With no intent returned, a fresh one is built so callSaveBene still has an
                // intent to retarget at the acknowledgement screen.
                if (data == null) {
                    data = new Intent(this, VerificationCodeActivityMB2.class);
                }
                // This route passes an empty string as the pin to the save call.
                callSaveBene(data, this, settingMRResultBean, "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            default:
                break;
        }
    }

    /**
     * Static, so serializing it into an intent extra does not pull in the enclosing activity. Its
     * only state is the serializables list, and the first entry must be the SettingMRResultBean,
     * because both result methods cast it.
     */
    private static class SettingMRNewFTChooseCcy extends VerificationCallBack {

        private static final long serialVersionUID = -7635311590124438807L;

        public SettingMRNewFTChooseCcy(Serializable... serializables) {
            super(serializables);
        }

        @Override public void result(Intent intent, Activity activity, String otcPin) {
            SettingMRNewFTChooseCcyActivity.callSaveBene(intent, activity, (SettingMRResultBean) getSerializables().get(0), otcPin);
        }

        @Override public void result(Intent intent, Activity activity, BaseResponse e) {
            // A null response or an empty response code gives an empty string; otherwise the
            // server's response code is passed in the pin argument of callSaveBene.
            String errorCode = (e == null || TextUtils.isEmpty(e.getResponseBody().getResponseCode())) ? "" : e.getResponseBody().getResponseCode();
            SettingMRNewFTChooseCcyActivity.callSaveBene(intent, activity, (SettingMRResultBean) getSerializables().get(0), errorCode);
        }
    }

    /**
     * Static so the verification callback can call it with whatever activity it receives. The
     * given intent is reused and retargeted, so any extras it already holds reach
     * SettingMRNewAckActivity along with the is-error flag.
     */
    private static void callSaveBene(final Intent intent, final Context context, SettingMRResultBean settingMRResultBean, String otpPin) {
        Loading.showLoading(context);
        new FetchSaveBene(context, settingMRResultBean.getTransferInstance(), otpPin) {
            @Override public void result(SManageBeneSaveBene sManageBeneSaveBene) {
                // Both callbacks cancel the loading shown above before navigating; they differ
                // only in the is-error value, false here and true for a server error.
                Loading.cancelLoading();
                intent.setClass(context, SettingMRNewAckActivity.class);
                intent.putExtra(SettingMRNewAckActivity.KEY_SETTING_ADD_IS_ERROR, false);
                context.startActivity(intent);
            }

            @Override public void resultServerError(SManageBeneSaveBene sManageBeneSaveBene) {
                Loading.cancelLoading();
                intent.setClass(context, SettingMRNewAckActivity.class);
                intent.putExtra(SettingMRNewAckActivity.KEY_SETTING_ADD_IS_ERROR, true);
                context.startActivity(intent);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override here reports the event to the monitoring Callback before the
        // superclass handles it.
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
