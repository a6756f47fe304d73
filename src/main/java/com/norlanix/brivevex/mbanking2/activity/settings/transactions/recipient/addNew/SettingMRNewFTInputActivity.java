/*
 * Screen for adding a new fund-transfer recipient, where the user enters account number, alias,
 * transfer type, mobile and email into the shared transfer instance of settingMRResultBean. Each
 * field's text watcher writes straight into that instance and, for the required fields,
 * re-evaluates whether Continue looks enabled. Continue validates the optional fields locally,
 * then sends a beneficiary check whose callback either shows a notice, opens a second input
 * screen, or shows a confirmation dialog. Confirming leads to currency choice or to verification,
 * after which callSaveBene saves the recipient and opens the acknowledgement screen with a success
 * or error flag.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.activity.share.ShareNotFoundDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.SettingMRResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneCheckBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneJudgeBank;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneSaveBene;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.fragment.ShareInputDialogFragment;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AccountTextChangedListener;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

public class SettingMRNewFTInputActivity extends BaseSettingManageRecipientActivity {

    /**
     * View references are assigned in setupLayout; the listeners and setDefaultValue assume they
     * are already bound.
     */
    private GreatMBTextLayout gtlBankName, gtlTransferType;
    private GreatMBInputLayout gilAccountNumber, gilAliasName, gilMobileNumber, gilEmailAddress;
    private GreatMBButtonView gbvContinue;
    /**
     * True when the judged bank is not interbank; it hides the transfer type row, shortens the
     * account limit and makes transfer type optional for Continue.
     */
    private boolean isOCBCBank;
    private SManageBeneJudgeBank sManageBeneJudgeBank;
    /**
     * Stays false unless an interbank check finds the chosen transfer type key is "Online"; it is
     * sent with the check and picks the next step.
     */
    private boolean isOnline = false;

    @Override
    protected int innerContentId() {
        return R.layout.content_setting_mr_new_recipient_input;
    }

    @Override
    protected void setupData() {
        // The layout code and click handlers below read both fields set here, so the transfer
        // instance must already carry a judged-bank result.
        sManageBeneJudgeBank = settingMRResultBean.getTransferInstance().getsManageBeneJudgeBank();
        isOCBCBank = !sManageBeneJudgeBank.isInterbank();
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_settings_lbl_recipientNewRecipient));

        gtlBankName = (GreatMBTextLayout) findViewById(R.id.gtlBankName);
        gilAccountNumber = (GreatMBInputLayout) findViewById(R.id.gilAccountNumber);
        gilAliasName = (GreatMBInputLayout) findViewById(R.id.gilAliasName);
        gtlTransferType = (GreatMBTextLayout) findViewById(R.id.gtlTransferType);
        gilMobileNumber = (GreatMBInputLayout) findViewById(R.id.gilMobileNumber);
        gilEmailAddress = (GreatMBInputLayout) findViewById(R.id.gilEmailAddress);

        // The account field is numeric, with a limit argument of 15 for a same-bank account and 32
        // for an interbank one.
        if (isOCBCBank) {
            gilAccountNumber.getContentInput().isNumeric(15);
        } else {
            gilAccountNumber.getContentInput().isNumeric(32);
        }
        gilAliasName.getContentInput().setMaxLength(20);

        gilAccountNumber.getContentInput().addTextChangedListener(new AccountTextChangedListener(gilAccountNumber.getContentInput(), new AccountTextChangedListener.SpecialAccountListener() {
            @Override
            public void onAccountChanged(String account) {
                // Dashes are removed before storing, so any formatting dashes shown in the field
                // never reach the bean or the check request.
                settingMRResultBean.getTransferInstance().setAccountNumber(account.replaceAll("-", ""));
                checkAndEnableContinue();
            }

            @Override
            public boolean isFormatInput() {
                // Formatting is asked for only for same-bank accounts, matching the saving-account
                // formatting later used in the confirmation dialog.
                return isOCBCBank;
            }
        }));
        gilAliasName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                settingMRResultBean.getTransferInstance().setAliasName(s.toString());
                checkAndEnableContinue();
            }
        });
        gtlTransferType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers the judged bank's transfer types; the selected MapPojo is stored whole
                // and its key is shown and later compared with "Online".
                new PopListView(SettingMRNewFTInputActivity.this, v, sManageBeneJudgeBank.getTransferType(), true, new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        settingMRResultBean.getTransferInstance().setTransferType(mapPojo);
                        gtlTransferType.setContentText(mapPojo.getKey());
                        checkAndEnableContinue();
                    }
                });
            }
        });
        // Mobile and email are optional, so their watchers update the bean without calling
        // checkAndEnableContinue.
        gilMobileNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                settingMRResultBean.getTransferInstance().setMobileNumber(s.toString());
            }
        });
        gilEmailAddress.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                settingMRResultBean.getTransferInstance().setEmailAddress(s.toString());
            }
        });

        GreatMBButtonView gbvCancel = (GreatMBButtonView) findViewById(R.id.gbvCancel);
        gbvCancel.setOnClickListener(onCancelClick);

        gbvContinue = (GreatMBButtonView) findViewById(R.id.gbvContinue);
        // Continue starts looking disabled; only checkAndEnableContinue changes its colour, and
        // the click handler below still runs localValidate regardless.
        gbvContinue.updateEnabledColor(false);
        gbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!localValidate())
                    return;

                // For a same-bank recipient isOnline is left untouched, so it stays at its initial
                // false within this activity.
                if(!isOCBCBank){
                    isOnline = settingMRResultBean.getTransferInstance()
                            .getTransferType().getKey()
                            .equalsIgnoreCase("Online");
                }

                Loading.showLoading(SettingMRNewFTInputActivity.this);
                new SetupWS().manageBeneficiaryCheckBeneficiary(
                        settingMRResultBean.getTransferInstance().getsManageBeneJudgeBank().isInterbank(),
                        isOnline,
                        settingMRResultBean.getTransferInstance().getsManageBeneJudgeBank().getBankCode(),
                        settingMRResultBean.getTransferInstance().getAccountNumber(),
                        settingMRResultBean.getTransferInstance().getAliasName(),
                        settingMRResultBean.getTransferInstance().getEmailAddress(),
                        settingMRResultBean.getTransferInstance().getMobileNumber(),
                        new SimpleSoapResult<SManageBeneCheckBene>(SettingMRNewFTInputActivity.this) {

                            // Set by the server-error path for an account-not-found code so that
                            // isSkipError then reports true to the SimpleSoapResult base.
                            private boolean isNoAccount = false;

                            @Override
                            public boolean isSkipError() {
                                return isNoAccount;
                            }

                            @Override
                            public void taskEndResult(SManageBeneCheckBene result) {
                                // The check result is kept on the bean because later steps read
                                // its multi-currency bit and account currency from there.
                                settingMRResultBean.getTransferInstance().setsManageBeneCheckBene(result);

                                // When the check reports the beneficiary as existing, a
                                // non-cancelable notice is shown and no confirmation or navigation
                                // follows.
                                if(result.isBeneIsExisting()){
                                    final ShareNotFoundDialogFragment shareNotFoundDialogFragment = ShareNotFoundDialogFragment.newInstance(new ShareNotFoundDialogFragment.ShareNotFoundBean(getString(R.string.mb2_settings_lbl_recipientNotFound),
                                            getString(R.string.mb2_settings_lbl_recipientNotFoundDesc),
                                            getString(R.string.mb2_share_lbl_ok)));
                                    shareNotFoundDialogFragment.show(getSupportFragmentManager(), "ShareNotFoundDialogFragment");
                                    shareNotFoundDialogFragment.setCancelable(false);
                                }else {
                                    // Interbank transfers that are not "Online" skip the
                                    // confirmation dialog and continue on the second input screen.
                                    if(!isOCBCBank && !isOnline){
                                        startActivity(new Intent(SettingMRNewFTInputActivity.this, SettingMRNewFTInput2Activity.class));
                                    }else {
                                        String ccy;
                                        // For example a null bit becomes "N", so the currency
                                        // shown is the account currency such as "USD"; a bit of
                                        // "Y" shows the multicurrency label instead.
                                        if (checkingMcBit(settingMRResultBean.getTransferInstance().getsManageBeneCheckBene().getBeneMcBit()).equals("Y")) {
                                            ccy = getString(R.string.mb2_settings_lbl_recipientMulticurrency);
                                        } else {
                                            ccy = settingMRResultBean.getTransferInstance().getsManageBeneCheckBene().getBeneAccountCcy();
                                        }

                                        String beneAccount;
                                        // Same-bank account numbers are formatted as a saving
                                        // account for display; interbank numbers are shown as
                                        // returned.
                                        if (isOCBCBank)
                                            beneAccount = Formatter.Account.format(result.getBeneAccountNo(),
                                                    SAccountListing.AccountType.SAVING_ACCOUNT);
                                        else
                                            beneAccount = result.getBeneAccountNo();

                                        // The dialog shows the beneficiary name and "account
                                        // (currency)", with the two remaining text slots left
                                        // empty.
                                        final ShareInputDialogFragment shareInputDialogFragment = ShareInputDialogFragment.newInstance(ShareInputDialogFragment.ShareInputDialogBean.create(getString(R.string.mb2_settings_lbl_recipientConfirmYourRecipient),
                                                getString(R.string.mb2_settings_lbl_recipientConfirmYourRecipientDesc),
                                                result.getBeneficiaryName(),
                                                beneAccount + " (" + ccy + ")",
                                                "",
                                                ""));
                                        shareInputDialogFragment.show(getSupportFragmentManager(), ShareInputDialogFragment.class.getName());
                                        shareInputDialogFragment.setListener(new ShareInputDialogFragment.ShareInputDialogListener() {
                                            @Override
                                            public void onPositiveClick(ShareInputDialogFragment.ShareInputDialogBean shareInputDialogBean) {
                                                // The multi-currency bit is read again from the
                                                // stored check result, so a "Y" bank account goes to
                                                // currency selection instead of straight to
                                                // verification.
                                                shareInputDialogFragment.dismiss();

                                                if (checkingMcBit(settingMRResultBean.getTransferInstance().getsManageBeneCheckBene().getBeneMcBit()).equals("Y")) {
                                                    startActivity(new Intent(SettingMRNewFTInputActivity.this, SettingMRNewFTChooseCcyActivity.class));
                                                } else {
                                                    // A single-currency recipient uses the account
                                                    // currency as the user currency before verification
                                                    // starts.
                                                    settingMRResultBean.getTransferInstance().setUserCcy(settingMRResultBean.getTransferInstance().getsManageBeneCheckBene().getBeneAccountCcy());

                                                    // LOCAL, SIT, vSIT and PHILEO open the verification
                                                    // screen directly with the serialized callback; UAT,
                                                    // vUAT and PRO go through VerificationCodeHelper and
                                                    // return via onActivityResult; any other server type
                                                    // does nothing here.
                                                    SHEServerType serverType = NetProperty.getInstance().getServerType();
                                                    switch (serverType) {
                                                        case LOCAL:
                                                        case SIT:
                                                        case vSIT:
                                                        case PHILEO:
                                                            Intent intent = new Intent(SettingMRNewFTInputActivity.this, VerificationCodeActivityMB2.class);
                                                            // The callback travels in the intent under "key call
                                                            // back", which is why VerificationSettingFTInput and
                                                            // the bean it carries are Serializable.
                                                            intent.putExtra("key call back", new VerificationSettingFTInput(settingMRResultBean));
                                                            nextWithRefreshSession(intent);
                                                            break;
                                                        case UAT:
                                                        case vUAT:
                                                        case PRO:
                                                            VerificationCodeHelper.goVerification(SettingMRNewFTInputActivity.this, new VerificationSettingFTInput(settingMRResultBean));
                                                            break;
                                                    }
                                                }
                                            }

                                            // Declining the confirmation leaves the user on this
                                            // screen with the entered values intact.
                                            @Override
                                            public void onNegativeClick(ShareInputDialogFragment.ShareInputDialogBean shareInputDialogBean) {

                                            }
                                        });
                                    }
                                }
                                // The loading indicator is cancelled after every success branch,
                                // including after starting another activity.
                                Loading.cancelLoading();
                            }

                            @Override
                            public void taskEndServerError(SManageBeneCheckBene result, boolean isError) {
                                // Only the account-not-found status codes recognised by the base
                                // activity get this dedicated dialog and set isNoAccount.
                                if (BaseTopbarActivity.isAccountNotFoundErrorCodeSettingMRFT(result.getObHeader().getStatusCode())) {
                                    isNoAccount = true;
                                    final ShareNotFoundDialogFragment shareNotFoundDialogFragment = ShareNotFoundDialogFragment.newInstance(new ShareNotFoundDialogFragment.ShareNotFoundBean(getString(R.string.mb2_settings_lbl_recipientAccNotFound),
                                            getString(R.string.mb2_settings_lbl_recipientAccNotFoundDesc),
                                            getString(R.string.mb2_share_lbl_ok)));
                                    shareNotFoundDialogFragment.show(getSupportFragmentManager(), "ShareNotFoundDialogFragment");
                                    shareNotFoundDialogFragment.setCancelable(false);
                                }
                            }
                        });
            }
        });

        // Both calls run after all listeners are attached, so the setText calls in setDefaultValue
        // fire the watchers, which copy values back into the bean and refresh Continue's state.
        showHideTransferType(isOCBCBank);
        setDefaultValue();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Verification results are handled here only for UAT, vUAT and PRO, the servers that start
        // verification through VerificationCodeHelper.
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
        // VerificationCodeHelper maps the request and result codes to an outcome; outcomes without
        // a case here are ignored.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                // A null result intent is replaced with a fresh one because callSaveBene
                // re-targets and starts the intent it is given; the response code passed is empty.
                callSaveBene(data == null ? new Intent(SettingMRNewFTInputActivity.this, VerificationCodeActivityMB2.class) : data, this, settingMRResultBean, "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(SettingMRNewFTInputActivity.this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case HIT_MAXIMUN_VERI:
                // Reaching the verification limit ends the session instead of allowing another
                // attempt.
                logout();
                break;
        }
    }

    /**
     * The row is hidden with GONE, so it takes no layout space for same-bank recipients, whose
     * transfer type is not required.
     */
    private void showHideTransferType(boolean isOCBCBank) {
        if (isOCBCBank) {
            findViewById(R.id.gtlTransferType).setVisibility(View.GONE);
        } else {
            findViewById(R.id.gtlTransferType).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores values already held in the transfer instance, so returning to this screen shows
     * what was entered before.
     */
    private void setDefaultValue() {
        SettingMRResultBean.ResultTransfer resultTransfer = settingMRResultBean.getTransferInstance();
        gtlBankName.setContentText(sManageBeneJudgeBank.getBankName());
        gilAccountNumber.getContentInput().setText(resultTransfer.getAccountNumber());
        gilAliasName.getContentInput().setText(resultTransfer.getAliasName());
        // When the bank offers exactly one transfer type and none is chosen yet, that type is
        // preselected; with two or more the user must pick.
        if (sManageBeneJudgeBank.getTransferType().size() == 1 && resultTransfer.getTransferType().isEmpty())
            resultTransfer.setTransferType(sManageBeneJudgeBank.getTransferType().get(0));
        // An empty transfer type leaves the row's text unchanged.
        if (!resultTransfer.getTransferType().isEmpty())
            gtlTransferType.setContentText(resultTransfer.getTransferType().getKey());
        gilMobileNumber.getContentInput().setText(resultTransfer.getMobileNumber());
        gilEmailAddress.getContentInput().setText(resultTransfer.getEmailAddress());
    }

    private void checkAndEnableContinue() {
        SettingMRResultBean.ResultTransfer res = settingMRResultBean.getTransferInstance();
        // Enabled only when account and alias are non-empty and either the bank is same-bank or a
        // transfer type is chosen; for example an interbank entry with account "123" and alias
        // "Ana" but no type stays disabled.
        boolean isEnable =
                !(TextUtils.isEmpty(res.getAccountNumber()) ||
                        TextUtils.isEmpty(res.getAliasName()) ||
                        !(isOCBCBank || (!res.getTransferType().isEmpty())));
        gbvContinue.updateEnabledColor(isEnable);
    }

    /**
     * Each optional field is validated only when non-empty, and the first failing check returns
     * false and stops the Continue handler before any request.
     */
    private boolean localValidate() {
        SettingMRResultBean.ResultTransfer res = settingMRResultBean.getTransferInstance();
        if (!TextUtils.isEmpty(res.getMobileNumber()) &&
                !MB2Validate.isValidPhoneNum(SettingMRNewFTInputActivity.this, res.getMobileNumber())
                ) {
            return false;
        }

        if (!TextUtils.isEmpty(res.getEmailAddress()) &&
                !MB2Validate.isValidEmail(SettingMRNewFTInputActivity.this, res.getEmailAddress(), true)
                ) {
            return false;
        }

        // The alias is required by checkAndEnableContinue, but here it is only checked for allowed
        // symbols when present.
        if (!TextUtils.isEmpty(res.getAliasName()) &&
                !MB2Validate.isValidSymbolAlias(SettingMRNewFTInputActivity.this, res.getAliasName())
                ) {
            return false;
        }
        return true;
    }

    /**
     * Static, taking the context explicitly, so the serializable callback can call it with
     * whatever activity completes verification.
     */
    private static void callSaveBene(final Intent intent, Context context, final SettingMRResultBean settingMRResultBean, String responseCode) {
        Loading.showLoading(context);
        // Both outcomes open the acknowledgement screen on the same intent, differing only in the
        // "key setting add is error" flag.
        new FetchSaveBene(context, settingMRResultBean.getTransferInstance(), responseCode) {

            @Override
            public void result(SManageBeneSaveBene sResult) {
                Loading.cancelLoading();
                // setClass retargets the intent received from verification, so any extras it
                // already carries are kept alongside the error flag.
                intent.setClass(context, SettingMRNewAckActivity.class);
                intent.putExtra("key setting add is error", false);
                context.startActivity(intent);
            }

            @Override
            public void resultServerError(SManageBeneSaveBene sResult) {
                Loading.cancelLoading();
                intent.setClass(context, SettingMRNewAckActivity.class);
                intent.putExtra("key setting add is error", true);
                context.startActivity(intent);
            }
        };
    }

    /**
     * Static nested class, so serializing it does not pull in the enclosing activity; the bean
     * passed to the constructor is read back as its first serializable.
     */
    private static class VerificationSettingFTInput extends VerificationCallBack {
        /**
         * Fixed serial version so the callback can be restored after travelling through intent
         * extras.
         */
        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationSettingFTInput(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent intent, Activity activity, String responseCode) {
            // Used when verification supplies a plain response code string, which is forwarded
            // unchanged to the save request.
            callSaveBene(intent, activity, (SettingMRResultBean) getSerializables().get(0), responseCode);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse baseResponse) {
            // Defaults to an empty code when the response is null or carries no response code, so
            // the save request always gets a non-null string.
            String OTPResponse = "";
            if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode())) {
                OTPResponse = baseResponse.getResponseBody().getResponseCode();
            }
            callSaveBene(intent, activity, (SettingMRResultBean) getSerializables().get(0), OTPResponse);
        }
    }

    // A missing multi-currency flag counts as "N"
    private String checkingMcBit(String mcBit) {
        // Callers compare the result with "Y", so any other value, including the "N" default,
        // selects the single-currency path.
        return mcBit == null ? "N" : mcBit;
    }
}
