/*
 * Shows a summary of a new transfer recipient for the user to confirm, then verifies by OTP and
 * saves it. setupLayout copies the bank name, account number, names, transfer type, residency,
 * category, mobile number and email into three-part text rows. Those values come from the transfer
 * instance in the inherited settingMRResultBean. Continue picks a verification route by server
 * type. Both routes end in the static callSaveBene, which runs FetchSaveBene and opens
 * SettingMRNewAckActivity flagged as success or error.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.bean.SettingMRResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneSaveBene;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

public class SettingMRNewFTConfirmActivity extends BaseSettingManageRecipientActivity {

    @Override
    protected int innerContentId() {
        return R.layout.content_setting_m_rnew_ft_confirm;
    }

    /**
     * No loading step; everything shown is already held in settingMRResultBean.
     */
    @Override protected void setupData() {

    }

    @Override protected void setupLayout() {
        showBack();
        setTopbarWhite();

        showTitle(getString(R.string.mb2_settings_lbl_recipientConfirm));

        GreatMBTextView3T gtv3tBankName = findViewById(R.id.gtv3TBankName);
        GreatMBTextView3T gtv3tAccountNumber = findViewById(R.id.gtv3TAccountNumber);
        GreatMBTextView3T gtv3tRecipientName = findViewById(R.id.gtv3TRecipientName);
        GreatMBTextView3T gtv3tAliasName = findViewById(R.id.gtv3TAliasName);
        GreatMBTextView3T gtv3tTransferType = findViewById(R.id.gtv3TTransferType);
        GreatMBTextView3T gtv3tResident = findViewById(R.id.gtv3TResident);
        GreatMBTextView3T gtv3tWni = findViewById(R.id.gtv3TWNI);
        GreatMBTextView3T gtv3tMobileNumber = findViewById(R.id.gtv3TMobileNumber);
        GreatMBTextView3T gtv3tEmailAddress = findViewById(R.id.gtv3TEmailAddress);

        // The bank name comes from the bank-judge result, while the other rows read the transfer
        // instance directly.
        gtv3tBankName.setMiddleText(settingMRResultBean.getTransferInstance().getsManageBeneJudgeBank().getBankName());
        gtv3tAccountNumber.setMiddleText(settingMRResultBean.getTransferInstance().getAccountNumber());
        gtv3tRecipientName.setMiddleText(settingMRResultBean.getTransferInstance().getRecipientName());
        gtv3tAliasName.setMiddleText(settingMRResultBean.getTransferInstance().getAliasName());
        // The transfer type row shows the key, whereas the resident and category rows show the
        // value.
        gtv3tTransferType.setMiddleText(settingMRResultBean.getTransferInstance().getTransferType().getKey());
        gtv3tResident.setMiddleText(settingMRResultBean.getTransferInstance().getResident().getValue());
        gtv3tWni.setMiddleText(settingMRResultBean.getTransferInstance().getCategory().getValue());
        // TextUtils.isEmpty treats null and empty the same, so a missing mobile number or email is
        // shown as a dash.
        gtv3tMobileNumber.setMiddleText(!TextUtils.isEmpty(settingMRResultBean.getTransferInstance().getMobileNumber()) ? settingMRResultBean.getTransferInstance().getMobileNumber() : "-");
        gtv3tEmailAddress.setMiddleText(!TextUtils.isEmpty(settingMRResultBean.getTransferInstance().getEmailAddress()) ? settingMRResultBean.getTransferInstance().getEmailAddress() : "-");

        // Cancel uses the shared onCancelClick handler from the base class.
        findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);
        findViewById(R.id.gbvContinue).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // LOCAL, PHILEO, SIT and vSIT start the verification screen directly. UAT, vUAT
                // and PRO use VerificationCodeHelper and get their answer in onActivityResult.
                // Other server types do nothing.
                SHEServerType env = NetProperty.getInstance().getServerType();
                switch (env) {
                    case LOCAL:
                    case PHILEO:
                    case SIT:
                    case vSIT: {
                        Intent intent = new Intent(SettingMRNewFTConfirmActivity.this, VerificationCodeActivityMB2.class);
                        // The callback is put into the intent, so it carries settingMRResultBean
                        // as a Serializable rather than this activity.
                        intent.putExtra("key call back", new VerificationSettingFTConfirm(settingMRResultBean));
                        nextWithRefreshSession(intent);
                    }
                    break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        VerificationCodeHelper.goVerification(SettingMRNewFTConfirmActivity.this, new VerificationSettingFTConfirm(settingMRResultBean));
                        break;
                }
            }
        });

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the helper-driven environments are handled here; the direct-screen route reports
        // back through the callback.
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
        // Reaching the maximum number of attempts logs out, a successful OTP saves the recipient,
        // a failed OTP shows a try-again alert, and any other result is ignored.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            case SUCESS_OTP:
                // With no intent returned, a fresh one is built so callSaveBene still has an
                // intent to retarget.
                if (data == null) {
                    data = new Intent(this, VerificationCodeActivityMB2.class);
                }
                // The helper route passes an empty string as the pin to the save call.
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
     * Static, so serializing it into an intent extra does not capture the enclosing activity. Both
     * result methods cast the first serializable to SettingMRResultBean, so it must be passed
     * first.
     */
    private static class VerificationSettingFTConfirm extends VerificationCallBack {

        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationSettingFTConfirm(Serializable... serializables) {
            super(serializables);
        }

        @Override public void result(Intent intent, Activity activity, String otcPin) {
            SettingMRNewFTConfirmActivity.callSaveBene(intent, activity, (SettingMRResultBean) getSerializables().get(0), otcPin);
        }

        @Override public void result(Intent intent, Activity activity, BaseResponse e) {
            // A null response or an empty response code yields an empty string; otherwise the
            // server's response code is passed on in the pin argument.
            String errorCode = (e == null || TextUtils.isEmpty(e.getResponseBody().getResponseCode())) ? "" : e.getResponseBody().getResponseCode();
            SettingMRNewFTConfirmActivity.callSaveBene(intent, activity, (SettingMRResultBean) getSerializables().get(0), errorCode);
        }
    }

    /**
     * Static so the callback can call it without an instance of this activity. The incoming intent
     * is retargeted at SettingMRNewAckActivity, keeping any extras it already carries, and the
     * is-error flag is added.
     */
    private static void callSaveBene(final Intent intent, final Context context, final SettingMRResultBean settingMRResultBean, String otpPin) {
        Loading.showLoading(context);
        new FetchSaveBene(context, settingMRResultBean.getTransferInstance(), otpPin) {
            @Override public void result(SManageBeneSaveBene sManageBeneSaveBene) {
                // Loading is cancelled in both callbacks before the acknowledgement screen starts.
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
