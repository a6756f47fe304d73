/*
 * Collects a new transfer recipient: destination bank, account number, optional phone and email,
 * and an alias when the recipient is to be saved. Each input is written straight into the
 * inherited transferResultBeanBase, and isEnableButton re-checks the required fields after every
 * change. Continue is only wired up once those fields are filled. On Continue, bank key "999" is
 * validated online first; the confirm dialog then leads to currency choice or the same-bank input
 * screen. Any other bank goes directly to the other-bank input screen. The bank list comes from
 * the intent and is carried across recreation.
 */
package com.norlanix.brivevex.mbanking2.activity.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.activity.transfer.fragment.TransferSaveRecipientDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.STransferLimit;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SBankDetail;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SBankServiceDetail;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferSaveRecipientDialogValueBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferBankList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferValidateResult;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

import java.util.ArrayList;

public class TransferRecipientInfoActivity extends BaseTransferActivity implements TransferSaveRecipientDialogFragment.OnTransferSaveRecipientFragmentCallback {

    private GreatMBButtonView gobvContinue;
    private GreatMBButtonView govCancelClick;
    private GreatMBTextLayout gtlBankName;
    private GreatMBInputLayout gilAccNo;
    private GreatMBInputLayout gilAlias;
    private GreatMBInputLayout gilMobile;
    private GreatMBInputLayout gilEmail;
    private GreatMBCheckBoxView gcbvSaveAccount;

    /**
     * Request code that tells onActivityResult the result came from the bank search screen.
     */
    private final int REQUEST_CODE_CHOOSE_BANK = 10076;

    /**
     * Source of both the bank search list and the single-bank preselection. When it holds exactly
     * one bank, that bank is fixed and cannot be changed.
     */
    private STransferBankList sTransferBankList;
    /**
     * Set in the callWsValidateAccount callback before the confirm dialog is shown.
     * saveRecipientDialogContinue reads it, so it is filled by the time the dialog can call back.
     */
    private STransferValidateResult sTransferValidateResult;

    /**
     * Help page key handed to the help screen. It is switched between the default and interbank
     * pages whenever the bank changes.
     */
    private String btnHelpParam = MB2HelpFunctionURL.MBModuleTransferDefault;

    @Override
    protected int innerContentId() {
        return R.layout.content_transfer_recipient_info;
    }

    /**
     * Only the bank list is kept here; the typed values already live in transferResultBeanBase.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key bank list", sTransferBankList);
    }

    @Override
    protected void setupData() {
        // On first creation the list comes from the intent. After recreation it comes from the
        // bundle written by onSaveInstanceState, under the same key.
        if (savedInstanceState == null) {
            sTransferBankList = (STransferBankList) getIntent().getSerializableExtra("key bank list");
        } else {
            sTransferBankList = (STransferBankList) savedInstanceState.getSerializable("key bank list");
        }
        transferResultBeanBase.setNewRecipient(true);
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_transfer_lbl_RecipientInfo));
        setTopbarWhite();

        gobvContinue = findViewById(R.id.gobvContinue);
        govCancelClick = findViewById(R.id.govCancelClick);
        gtlBankName = findViewById(R.id.gtlBankName);
        gilAccNo = findViewById(R.id.gilAccNo);
        gcbvSaveAccount = findViewById(R.id.gcbvSaveAccount);
        gilAlias = findViewById(R.id.gilAlias);
        gilMobile = findViewById(R.id.gilMobile);
        gilEmail = findViewById(R.id.gilEmail);

        // Must run before refreshUI, which reads the save checkbox state that
        // populateDateAndListener sets.
        populateDateAndListener();
        refreshUI();
    }

    private void populateDateAndListener() {
        gtlBankName.setContentText(transferResultBeanBase.getBeneBank().getValue());
        gtlBankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goChooseBankList();
            }
        });

        // Starts at 12 characters, the length used for bank key "999". It is raised to 32 for any
        // other bank, both here and in onActivityResult.
        setMaxLengthAccNo(12);
        // The saved value is set before the watcher is attached, so restoring it does not trigger
        // the watcher; isEnableButton is called explicitly further down.
        gilAccNo.getContentInput().setText(transferResultBeanBase.getAccNo());
        gilAccNo.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                transferResultBeanBase.setAccNo(s.toString());
                isEnableButton();
            }
        });

        // Both the inner checkbox and the wrapper view get the flag, because refreshUI and isEmpty
        // read the wrapper's isChecked.
        gcbvSaveAccount.getCheckBox().setChecked(transferResultBeanBase.isSaveBeneFlag());
        gcbvSaveAccount.setChecked(transferResultBeanBase.isSaveBeneFlag());
        gcbvSaveAccount.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the inner box state to the wrapper, then to the bean. After that the
                // button is re-evaluated and the alias field is shown or hidden.
                gcbvSaveAccount.setChecked(gcbvSaveAccount.getCheckBox().isChecked());
                transferResultBeanBase.setSaveBeneFlag(gcbvSaveAccount.getCheckBox().isChecked());
                isEnableButton();
                refreshUI();
            }
        });

        gilAlias.getContentInput().setMaxLength(20);
        gilAlias.getContentInput().setText(transferResultBeanBase.getAlias());
        gilAlias.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                transferResultBeanBase.setAlias(s.toString());
                isEnableButton();
            }
        });

        // Numeric keyboard, with at most 13 digits.
        gilMobile.getContentInput().setInputType(InputType.TYPE_CLASS_NUMBER);
        gilMobile.getContentInput().setMaxLength(13);
        gilMobile.getContentInput().setText(transferResultBeanBase.getPhone());
        gilMobile.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                transferResultBeanBase.setPhone(s.toString());
                isEnableButton();
            }
        });

        gilEmail.getContentInput().setMaxLength(100);
        gilEmail.getContentInput().setText(transferResultBeanBase.getEmail());
        gilEmail.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                transferResultBeanBase.setEmail(s.toString());
                isEnableButton();
            }
        });

        // First evaluation of the Continue button, covering values restored from the bean above.
        isEnableButton();
        govCancelClick.setOnClickListener(onCancelClick);

        // With exactly one bank, its first detail's bank code becomes the key and its name the
        // label. The chevron image is removed and the field stops responding to taps. A key other
        // than "999" widens the account number to 32 and switches to interbank help; for "999" the
        // earlier 12 and default help stay.
        if (sTransferBankList != null && sTransferBankList.getObSBankDetailList().size() == 1) {
            MapPojo mapPojo = new MapPojo(sTransferBankList.getObSBankDetailList().get(0).getDetailList().get(0).getBankCode(), sTransferBankList.getObSBankDetailList().get(0).getBankName());
            transferResultBeanBase.setBeneBank(mapPojo, sTransferBankList.getObSBankDetailList().get(0).getDetailList());
            gtlBankName.setContentText(transferResultBeanBase.getBeneBank().getValue());
            gtlBankName.setImageRes(0);
            gtlBankName.setClickable(false);
            if (!mapPojo.getKey().equals("999")) {
                setMaxLengthAccNo(32);
                btnHelpParam = MB2HelpFunctionURL.MBModuleTransferInterbank;
            }
            isEnableButton();
        }

        GreatMBTextView gtvNeedHelp =findViewById(R.id.gtvNeedHelp);
        // Reads btnHelpParam at tap time, so it always follows the currently selected bank.
        gtvNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TransferRecipientInfoActivity.this, HelpOneMobileCoreActivity.class);
                intent.putExtra("key of help function url", btnHelpParam);
                startActivity(intent);
            }
        });

        gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");
    }

    /**
     * Unticking save hides the alias field and clears the alias in the bean. The following setText
     * then pushes that empty value into the field; its watcher writes it back and re-checks the
     * button.
     */
    private void refreshUI() {
        if(gcbvSaveAccount.isChecked()) {
            gilAlias.setVisibility(View.VISIBLE);
        } else {
            gilAlias.setVisibility(View.GONE);
            transferResultBeanBase.setAlias("");
        }
        gilAlias.getContentInput().setText(transferResultBeanBase.getAlias());
    }

    /**
     * Only attached by isEnableButton when bank, account number and, if saving, alias are present.
     */
    private View.OnClickListener onContinueClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (localValidate()) {
                // Bank key "999" is validated online first; any other bank goes to the interbank input screen
                if (transferResultBeanBase.getBeneBank().getKey().equalsIgnoreCase("999")) {
                    // The type is set before FetchVL, which is given the bean.
                    transferResultBeanBase.setTransferType("IFT");
                    callWsValidateAccount();
                } else {
                    // Passing null selects the interbank defaults: type "IB", no UUID, IDR, blank
                    // name.
                    defineNextActivityData(null);
                    nextWithRefreshSession(new Intent(TransferRecipientInfoActivity.this, TransferOtherBankInputActivity.class));
                }
            }
        }
    };

    /**
     * Cancelling does nothing, so the user stays on the form and can edit.
     */
    @Override
    public void saveRecipientDialogCancel(TransferSaveRecipientDialogValueBean selectedData) {}

    @Override
    public void saveRecipientDialogContinue(TransferSaveRecipientDialogValueBean selectedData) {
        // Copies the validated account number, name, currency and UUID into the bean before either
        // branch.
        defineNextActivityData(sTransferValidateResult);

        // Multi-currency accounts go to currency choice along with the validation result.
        // Otherwise the transfer limit is fetched, stored in the inherited sTransferLimit, and the
        // same-bank input screen is opened once it arrives.
        if(sTransferValidateResult.getObTransResult().isBeneAccountMcBit()){
            Intent intent = new Intent(TransferRecipientInfoActivity.this, TransferChooseCurrencyActivity.class);
            intent.putExtra("key validate result", sTransferValidateResult.getObTransResult());
            nextWithRefreshSession(intent);
        }else{
            Loading.showLoading(this);
            new FetchTransferLimit() {
                @Override
                public void result(final STransferLimit sTransferLimit) {
                    Loading.cancelLoading();
                    TransferRecipientInfoActivity.this.sTransferLimit = sTransferLimit;
                    Intent intent = new Intent(TransferRecipientInfoActivity.this, TransferOCBCInputActivity.class);
                    startActivity(intent);
                }
            };
        }
    }

    /**
     * Returns true when saving is ticked but the alias is blank, or when the bank or account
     * number is missing. Phone and email are optional and never block the button. Example: bank
     * chosen, account "123", save unticked gives false, so Continue is enabled.
     */
    private boolean isEmpty() {
        boolean b = false;

        if (gcbvSaveAccount.isChecked() && TextUtils.isEmpty(transferResultBeanBase.getAlias())) {
            return true;
        }

        if (transferResultBeanBase.getBeneBank().isEmpty() || TextUtils.isEmpty(transferResultBeanBase.getAccNo())) {
            b =  true;
        }

        return b;
    }

    /**
     * Disabling removes the click listener as well as greying the button, so taps on a greyed
     * button do nothing.
     */
    private void isEnableButton() {
        if (isEmpty()) {
            gobvContinue.updateEnabledColor(false);
            gobvContinue.setOnClickListener(null);
        } else {
            gobvContinue.updateEnabledColor(true);
            gobvContinue.setOnClickListener(onContinueClick);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick from the bank search is handled; backing out leaves the current
        // bank untouched.
        if (requestCode == REQUEST_CODE_CHOOSE_BANK && resultCode == Activity.RESULT_OK) {
            MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
            gtlBankName.setContentText(mapPojo.getValue());
            transferResultBeanBase.setBeneBank(mapPojo, getDetailList(sTransferBankList, mapPojo));
            isEnableButton();
            // Example: switching from another bank with a 20-digit account number to "999" calls
            // setMaxLengthAccNo(12). That trims the text to its first 12 digits and restores the
            // default help page.
            if (mapPojo.getKey().equals("999")) {
                setMaxLengthAccNo(12);
                btnHelpParam = MB2HelpFunctionURL.MBModuleTransferDefault;
            } else {
                setMaxLengthAccNo(32);
                btnHelpParam = MB2HelpFunctionURL.MBModuleTransferInterbank;
            }
        }
    }

    /**
     * Phone and email are only checked when filled in; the alias is only checked when the
     * recipient is to be saved. The first failing check stops Continue.
     */
    private boolean localValidate() {
        if (!TextUtils.isEmpty(transferResultBeanBase.getPhone())) {
            if (!MB2Validate.isValidPhoneNum(this, transferResultBeanBase.getPhone())) {
                return false;
            }
        }

        if (!TextUtils.isEmpty(transferResultBeanBase.getEmail())) {
            if (!MB2Validate.isValidEmail(this, transferResultBeanBase.getEmail(), true)) {
                return false;
            }
        }

        if (transferResultBeanBase.isSaveBeneFlag() && !MB2Validate.isValidSymbolAlias(this, transferResultBeanBase.getAlias())) {
            return false;
        }

        return true;
    }

    /**
     * Builds one search entry per bank from its first detail's bank code and the bank name. A null
     * bank list gives an empty search list.
     */
    private void goChooseBankList() {
        Loading.cancelLoading();
        Intent intent = new Intent(this, ShareSearchActivity.class);

        ArrayList<MapPojo> searchList = new ArrayList<>();
        if(sTransferBankList != null) {
            for (int i = 0; i < sTransferBankList.getObSBankDetailList().size(); i++) {
                searchList.add(new MapPojo(sTransferBankList.getObSBankDetailList().get(i).getDetailList().get(0).getBankCode(), sTransferBankList.getObSBankDetailList().get(i).getBankName()));
            }
        }

        intent.putExtra("key search data", new ShareSearchActivity.ShareSearchValue(getString(R.string.mb2_transfer_lbl_chooseBankCap),
                getString(R.string.mb2_transfer_lbl_pleaseChooseTheBankDestination),
                getString(R.string.mb2_transfer_lbl_bankList),
                getString(R.string.mb2_transfer_lbl_typeHereToSearchBank),
                searchList));
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_BANK);
    }

    /**
     * Shows loading and runs the account validation. The callback stores the result, then opens
     * the confirm dialog with the recipient name and formatted account number. The number is
     * followed by the multi-currency label or the account currency in parentheses, and loading is
     * cancelled once the dialog is shown.
     */
    private void callWsValidateAccount() {
        Loading.showLoading(this);
        new FetchVL(this, transferResultBeanBase) {
            @Override
            public void result(STransferValidateResult sTransferValidateResult) {
                TransferRecipientInfoActivity.this.sTransferValidateResult = sTransferValidateResult;
                TransferSaveRecipientDialogFragment.newInstance(new TransferSaveRecipientDialogValueBean(getString(R.string.mb2_transfer_lbl_confirmYourRecipient),
                getString(R.string.mb2_transfer_lbl_confirmYourRecipientSubtitle),
                    sTransferValidateResult.getObTransResult().getBeneAccountName(),
                    Formatter.Account.format(sTransferValidateResult.getObTransResult().getBeneAccountNo(), SAccountListing.AccountType.SAVING_ACCOUNT) + "(" + (sTransferValidateResult.getObTransResult().isBeneAccountMcBit() ?
                            getString(R.string.mb2_transfer_lbl_multicurrency) : sTransferValidateResult.getObTransResult().getBeneAccountCcy()) + ")")).show(getSupportFragmentManager(), "TransferSaveRecipientDialogFragment");
                Loading.cancelLoading();
            }
        };
    }

    /**
     * Fills the bean for the next screen. A validation result supplies type "IFT", UUID, account
     * number, name and currency. Null resets to type "IB", no UUID, currency "IDR" and an empty
     * name.
     */
    private void defineNextActivityData(STransferValidateResult sTransferValidateResult) {
        if (sTransferValidateResult != null) {
            transferResultBeanBase.setTransferType("IFT");
            transferResultBeanBase.setTransactionUUID(sTransferValidateResult.getObTransResult().getTransactionUUID());
            transferResultBeanBase.setAccNo(sTransferValidateResult.getObTransResult().getBeneAccountNo());
            transferResultBeanBase.setBeneName(sTransferValidateResult.getObTransResult().getBeneAccountName());
            transferResultBeanBase.setAccCurrency(sTransferValidateResult.getObTransResult().getBeneAccountCcy());
        } else {
            transferResultBeanBase.setTransferType("IB");
            transferResultBeanBase.setTransactionUUID(null);
            transferResultBeanBase.setAccCurrency("IDR");
            transferResultBeanBase.setBeneName("");
        }
    }

    /**
     * Existing text longer than the new limit is cut to its first len characters before the limit
     * is applied. Example: 15 characters with len 12 keep the first 12. Empty text is left alone.
     */
    private void setMaxLengthAccNo(int len) {
        if (!TextUtils.isEmpty(gilAccNo.getContentInput().getText())) {
            if(gilAccNo.getContentInput().getText().length() > len) {
                gilAccNo.getContentInput().setText(TextUtils.substring(gilAccNo.getContentInput().getText(), 0, len));
            }
        }

        gilAccNo.getContentInput().setMaxLength(len);
    }
}
