/*
 * Confirmation step of a telegraphic transfer. It fills read-only fields from the source account
 * and transfer details kept by the base class, and lets the user save the recipient under an
 * alias. It then validates the transaction with the server, stores the returned transaction id and
 * sends the user to OTP verification. SIT, vSIT, LOCAL and PHILEO servers open the verification
 * screen directly, and a serialized callback carries the transaction id back. UAT, vUAT and PRO go
 * through VerificationCodeHelper and return through onActivityResult. Either path then requests
 * the acknowledgement and replaces this screen with the receipt screen.
 */
package com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTPerformAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTPerformTrxnValidation;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

/**
 * Telegraphic Transfer - registrasi Bank Account dan confirmation all info
 **/

public class TelegraphicTransferITConfirmAllInfoActivity extends BaseTelegraphicTransferActivity {
    /**
     * View references are bound in setupLayout and are null before it runs.
     */
    private GreatMBAccountCustomView gacvTransferFrom;
    private GreatMBTextView3T gtv3TBankLocation;
    private GreatMBTextView3T gtv3TBankName;
    private GreatMBTextView3T gtv3TSwiftCode;
    private GreatMBTextView3T gtv3TRecipientName;
    private GreatMBTextView3T gtv3TAccountNumber;
    private GreatMBCheckBoxView gcbvFutureTransaction;
    private GreatMBInputLayout gilAliasName;
    private GreatMBTextView3T gtv3TTransferAmount;
    private GreatMBTextView3T gtv3TSwiftChargeMethod;
    private GreatMBButtonView gobvConfirm;
    private GreatMBButtonView govCancelClick;

    @Override
    protected int innerContentId() {
        return R.layout.content_telegraphic_transfer_it_confirm_all_info;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_tt_lbl_confirmCaps));
        setTopbarWhite();

        gacvTransferFrom = findViewById(R.id.gacvTransferFrom);
        gtv3TBankLocation = findViewById(R.id.gtv3TBankLocation);
        gtv3TBankName = findViewById(R.id.gtv3TBankName);
        gtv3TSwiftCode = findViewById(R.id.gtv3TSwiftCode);
        gtv3TRecipientName = findViewById(R.id.gtv3TRecipientName);
        gtv3TAccountNumber = findViewById(R.id.gtv3TAccountNumber);
        gcbvFutureTransaction = findViewById(R.id.gcbvFutureTransaction);
        gilAliasName = findViewById(R.id.gilAliasName);
        gtv3TTransferAmount = findViewById(R.id.gtv3TTransferAmount);
        gtv3TSwiftChargeMethod = findViewById(R.id.gtv3TSwiftChargeMethod);
        gobvConfirm = findViewById(R.id.gobvConfirm);
        govCancelClick = findViewById(R.id.govCancelClick);

        // Must follow the findViewById calls above, since it writes into those views.
        setDefaultValue();

        gcbvFutureTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking hides the alias input and clears the alias both in the bean and in
                // the field. isEmpty then re-evaluates the confirm button for the new state.
                if (gcbvFutureTransaction.isChecked()) {
                    ttInfoBean.setSaveAccountFutureTransaction(true);
                    gilAliasName.setVisibility(View.VISIBLE);
                } else {
                    ttInfoBean.setSaveAccountFutureTransaction(false);
                    gilAliasName.setVisibility(View.GONE);
                    ttInfoBean.setAliasName("");
                    gilAliasName.getContentInput().setText("");
                }

                isEmpty();
            }
        });

        gilAliasName.getContentInput().isNormal(20);

        gilAliasName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the bean's alias in step with every edit, so isEmpty and localValidate
                // read the current text.
                ttInfoBean.setAliasName(s.toString());
                isEmpty();
            }
        });

        gobvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops before any network call when the alias fails the symbol check.
                if (!localValidate())
                    return;

                Loading.showLoading(TelegraphicTransferITConfirmAllInfoActivity.this);
                SetupWS setupWS = new SetupWS();
                setupWS.ttPerformTrxnValidation(sofTTOBAccountList.getAccountId(), ttInfoBean, new SimpleSoapResult<STTPerformTrxnValidation>(TelegraphicTransferITConfirmAllInfoActivity.this) {
                    @Override
                    public void taskEndResult(STTPerformTrxnValidation sttPerformTrxnValidation) {
                        Loading.cancelLoading();
                        // Stored before routing because callUATPRO reads the id back from
                        // ttInfoBean after verification.
                        ttInfoBean.setTransactionId(sttPerformTrxnValidation.getTransactionId());
                        SHEServerType serverType = NetProperty.getInstance().getServerType();
                        // Only the listed server types take a branch. Any other type shows nothing
                        // after validation.
                        switch (serverType) {
                            case SIT:
                            case vSIT:
                            case LOCAL:
                            case PHILEO:
                                Intent i = new Intent(TelegraphicTransferITConfirmAllInfoActivity.this, VerificationCodeActivityMB2.class);
                                // The transaction id travels as the callback's first serializable,
                                // which result() reads at index 0.
                                i.putExtra("key call back", new VerificationTelegraphicTransfer(ttInfoBean.getTransactionId()));
                                nextWithRefreshSession(i);
                                break;

                            case UAT:
                            case vUAT:
                            case PRO:
                                VerificationCodeHelper.goVerification(TelegraphicTransferITConfirmAllInfoActivity.this, new VerificationTelegraphicTransfer(ttInfoBean.getTransactionId()));
                                break;
                        }
                    }
                });
            }
        });

        govCancelClick.setOnClickListener(onCancelClick);
    }

    private void setDefaultValue() {
        gacvTransferFrom.setTopText(sofTTOBAccountList.getProductName());
        gacvTransferFrom.setMiddleText(Formatter.Account.format(sofTTOBAccountList.getAccountNumber(), sofTTOBAccountList.getAccountType()));
        gacvTransferFrom.setAmount(sofTTOBAccountList.getCurrencyCode() + " " + SHFormatter.Amount.format(sofTTOBAccountList.getAvailableBalances()));

        // Gives "City,Country" with no space after the comma.
        gtv3TBankLocation.setMiddleText(ttInfoBean.getCityName() + "," + ttInfoBean.getCountryName());
        gtv3TBankName.setMiddleText(ttInfoBean.getBankName());
        gtv3TSwiftCode.setMiddleText(ttInfoBean.getBankId());
        gtv3TRecipientName.setMiddleText(ttInfoBean.getRecipientName());
        gtv3TAccountNumber.setMiddleText(ttInfoBean.getRecipientAccountNumber());
        gtv3TTransferAmount.setMiddleText(ttInfoBean.getCurrency() + " " + SHFormatter.Amount.format(ttInfoBean.getAmount()));
        // getSwiftChargeMethod must be non-null here.
        gtv3TSwiftChargeMethod.setMiddleText(ttInfoBean.getSwiftChargeMethod().getValue());

        isEmpty();
    }

    /**
     * Sets the confirm button's enabled colour to false only when saving is checked and the alias
     * is null or empty. Examples: unchecked gives true, checked with "" gives false, checked with
     * "Mum" gives true.
     */
    private void isEmpty() {
        if (gcbvFutureTransaction.isChecked()) {
            if (TextUtils.isEmpty(ttInfoBean.getAliasName()))
                gobvConfirm.updateEnabledColor(false);
            else
                gobvConfirm.updateEnabledColor(true);
        } else
            gobvConfirm.updateEnabledColor(true);
    }

    /**
     * Returns true whenever saving is unchecked or the alias is empty. Only a checked box with a
     * non-empty alias reaches the symbol check, which shows an error dialog and returns false on
     * failure.
     */
    private boolean localValidate() {
        // If check box for future transfer = true, empty alias name OK
        if (gcbvFutureTransaction.isChecked() && !TextUtils.isEmpty(ttInfoBean.getAliasName())) {
            if (!MB2Validate.isValidSymbol(ttInfoBean.getAliasName(), true)) {
                SHAlert.showAlertDialog(TelegraphicTransferITConfirmAllInfoActivity.this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_share_lbl_checkAlias));
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only UAT, vUAT and PRO are handled here. The other server types finish through
        // VerificationTelegraphicTransfer.result instead.
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch (serverType) {
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        // Maps the verification outcome as follows. Too many attempts logs out, success requests
        // the acknowledgement with an empty OTP token, and failure shows a retry alert. Any other
        // outcome does nothing.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case HIT_MAXIMUN_VERI:
                logout();
                break;
            case SUCESS_OTP:
                // With no returned intent, a fresh one is built. goAckPage later retargets it to
                // the receipt screen, so its starting class only matters as a carrier.
                Intent i = data == null ? new Intent(TelegraphicTransferITConfirmAllInfoActivity.this, VerificationCodeActivityMB2.class)
                        : data;
                requestTTAcknowledgement(i, TelegraphicTransferITConfirmAllInfoActivity.this, ttInfoBean.getTransactionId(), "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(TelegraphicTransferITConfirmAllInfoActivity.this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
        }
    }

    /**
     * Static, so it keeps no reference to this activity and can travel as a serializable intent
     * extra. The activity arrives as a parameter of result().
     */
    private static class VerificationTelegraphicTransfer extends VerificationCallBack {
        private static final long serialVersionUID = -6984052508583440912L;

        public VerificationTelegraphicTransfer(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent data, Activity mActivity, String otpToken) {
            requestTTAcknowledgement(data, mActivity, (String) getSerializables().get(0), otpToken);
        }

        @Override
        public void result(Intent data, Activity mActivity, BaseResponse response) {
            String otpToken = "";
            // The OTP token is the response body's response code when that code is non-empty,
            // otherwise "". getResponseBody must be non-null whenever response is.
            if (response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode())) {
                otpToken = response.getResponseBody().getResponseCode();
            }
            requestTTAcknowledgement(data, mActivity, (String) getSerializables().get(0), otpToken);
        }
    }

    /**
     * Both delays count from the same moment. The loading view appears after 200 ms and the
     * request starts after 1000 ms. new Handler() binds to the calling thread's Looper, so this
     * must run on a thread that has one, such as the main thread.
     */
    private static void requestTTAcknowledgement(final Intent data, final Context context, final String transactionId, final String otpToken) {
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
                setupWS.ttPerformAcknowledgement(otpToken, transactionId, new SimpleSoapResult<STTPerformAcknowledgement>(context) {
                    @Override
                    public void taskEndResult(STTPerformAcknowledgement sttPerformAcknowledgement) {
                        goAckPage(data, context, sttPerformAcknowledgement);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Reuses the given intent, so any extras it already carries reach the receipt screen alongside
     * the acknowledgement. context must be an Activity, or the cast before finish throws
     * ClassCastException.
     */
    private static void goAckPage(Intent intSelf, Context context, STTPerformAcknowledgement sttPerformAcknowledgement) {
        Loading.cancelLoading();
        intSelf.setClass(context, TelegraphicTransferITReceiptActivity.class);
        intSelf.putExtra("key of telegraphic transfer receipt", sttPerformAcknowledgement);
        context.startActivity(intSelf);
        ((Activity) context).finish();
    }
}
