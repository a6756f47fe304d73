/*
 * Takes the bank's SWIFT code for an international telegraphic transfer and turns it into bank
 * details for the next step. Continue runs a local symbol check, pads the code to 11 characters
 * and asks the server to validate it; a valid bank appears in a non-cancelable confirmation
 * dialog. Confirming copies bank, city and country fields into the inherited ttInfoBean, then
 * requests recipient and transfer info for the inherited sofTTOBAccountList account and opens the
 * recipient-info screen. "Choose a bank" instead fetches the country selection list and opens the
 * country chooser. Each server call shows Loading first and cancels it in its result callback.
 */
package com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestBankCountrySelection;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestRecipientInfoTransferInfo;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTValidateSwiftCode;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.fragment.ShareInputDialogFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

public class TelegraphicTransferITSwitftCodeActivity extends BaseTelegraphicTransferActivity {
    //================================================================================
    // Widgets
    //================================================================================

    private GreatMBEditText gtvSwiftCode;
    /**
     * Continue button; its colour follows whether the SWIFT code field has text, see validate.
     */
    private GreatMBButtonView gobvContinue;

    //================================================================================
    // Override Methods
    //================================================================================

    @Override
    protected int innerContentId() {
        return R.layout.content_telegraphic_transfer_it_swift_code;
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
        setTopbarWhite();
        showTitle(getString(R.string.mb2_tt_lbl_internationalTransferCaps));

        gtvSwiftCode = (GreatMBEditText) findViewById(R.id.gtvSwiftCode);
        // Focus goes to the code field so the keyboard, requested visible just below, opens on it.
        gtvSwiftCode.requestFocus();

        // STATE_VISIBLE shows the soft keyboard on entry, and ADJUST_RESIZE resizes the window
        // instead of letting the keyboard cover the content.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Each text change re-evaluates the continue button colour through validate.
        gtvSwiftCode.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                validate();
            }
        });

        // setFilters replaces any filters the field already had, so both rules are set together:
        // at most 11 characters, the longest SWIFT code form, and letters forced to upper case.
        InputFilter[] FilterArray = new InputFilter[2];

        FilterArray[0] = new InputFilter.LengthFilter(11);

        FilterArray[1] = new InputFilter.AllCaps();

        gtvSwiftCode.setFilters(FilterArray);

        GreatMBTextView gtvChooseABank = (GreatMBTextView) findViewById(R.id.gtvChooseABank);

        gtvChooseABank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens only from the result callback, so it always starts with the
                // server's country list already in its Intent.
                Loading.showLoading(TelegraphicTransferITSwitftCodeActivity.this);

                SetupWS setupWS = new SetupWS();

                setupWS.ttRequestBankCountrySelection(new SimpleSoapResult<STTRequestBankCountrySelection>(TelegraphicTransferITSwitftCodeActivity.this) {
                    @Override
                    public void taskEndResult(STTRequestBankCountrySelection sttRequestBankCountrySelection) {
                        Loading.cancelLoading();

                        Intent intent = new Intent(TelegraphicTransferITSwitftCodeActivity.this, TelegraphicTransferITChooseCountryActivity.class);

                        intent.putExtra("key of country data list", sttRequestBankCountrySelection);

                        startActivity(intent);

                    }

                });
            }
        });

        gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A failed local check has already shown its alert, so the click ends here without
                // any server call.
                if (!localValidate())
                    return;

                Loading.showLoading(TelegraphicTransferITSwitftCodeActivity.this);

                SetupWS setupWS = new SetupWS();

                // The server receives the padded form: "ABCDEFGH" is sent as "ABCDEFGHXXX".
                String swiftCode = getFormattedSwiftCode(gtvSwiftCode.getText().toString());

                setupWS.ttValidateSwiftCode(swiftCode, new SimpleSoapResult<STTValidateSwiftCode>(TelegraphicTransferITSwitftCodeActivity.this) {
                    @Override
                    public void taskEndResult(final STTValidateSwiftCode sttValidateSwiftCode) {
                        Loading.cancelLoading();

                        // Only a code the server marks as a valid bank swift opens the dialog;
                        // otherwise a bank-not-found alert appears and the user stays on this
                        // screen.
                        if (sttValidateSwiftCode.isValidBankSwift()) {

                            final ShareInputDialogFragment shareInputDialogFragment;
                            // The dialog shows the bank name, the bank id inserted into the SWIFT
                            // code label, and the first address line.
                            shareInputDialogFragment = ShareInputDialogFragment.newInstance(ShareInputDialogFragment.ShareInputDialogBean.create(
                                    getString(R.string.mb2_tt_lbl_confirmYourBankCaps), getString(R.string.mb2_tt_lbl_verifyTheInformation),
                                    sttValidateSwiftCode.getBankName(), getString(R.string.mb2_tt_lbl_dialogSwiftCode, sttValidateSwiftCode.getBankId()),
                                    getString(R.string.mb2_tt_lbl_address), sttValidateSwiftCode.getAddress1()));

                            shareInputDialogFragment.show(getSupportFragmentManager(), ShareInputDialogFragment.class.getName());
                            // Made non-cancelable so it closes only through its two buttons, each
                            // of which dismisses it before acting; declining calls the inherited
                            // quitAlertDialog.
                            shareInputDialogFragment.setCancelable(false);
                            shareInputDialogFragment.setListener(new ShareInputDialogFragment.ShareInputDialogListener() {

                                @Override
                                public void onNegativeClick(ShareInputDialogFragment.ShareInputDialogBean shareInputDialogBean) {
                                    shareInputDialogFragment.dismiss();
                                    quitAlertDialog(TelegraphicTransferITSwitftCodeActivity.this);
                                }

                                @Override
                                public void onPositiveClick(ShareInputDialogFragment.ShareInputDialogBean bean) {
                                    shareInputDialogFragment.dismiss();

                                    // ttInfoBean is inherited shared transfer state; these fields
                                    // are written only after the user confirms, so a declined bank
                                    // never reaches it.
                                    ttInfoBean.setBankId(sttValidateSwiftCode.getBankId());
                                    ttInfoBean.setBankName(sttValidateSwiftCode.getBankName());
                                    ttInfoBean.setBankAddress(sttValidateSwiftCode.getAddress1());
                                    ttInfoBean.setCityCode(sttValidateSwiftCode.getCityCode());
                                    ttInfoBean.setCityId(sttValidateSwiftCode.getCityId());
                                    ttInfoBean.setCityName(sttValidateSwiftCode.getCityName());
                                    ttInfoBean.setCountryCode(sttValidateSwiftCode.getCountryCode());
                                    ttInfoBean.setCountryName(sttValidateSwiftCode.getCountryName());

                                    Loading.showLoading(TelegraphicTransferITSwitftCodeActivity.this);

                                    SetupWS setupWS = new SetupWS();

                                    // Recipient info is requested with the source account id and
                                    // currency from the inherited sofTTOBAccountList and two null
                                    // arguments; the whole response is forwarded to the
                                    // recipient-info screen.
                                    setupWS.ttRequestRecipientInfoTransferInfo(sofTTOBAccountList.getAccountId(), sofTTOBAccountList.getCurrencyCode(), null, null,
                                            new SimpleSoapResult<STTRequestRecipientInfoTransferInfo>(TelegraphicTransferITSwitftCodeActivity.this) {
                                                @Override
                                                public void taskEndResult(STTRequestRecipientInfoTransferInfo sttRequestRecipientInfoTransferInfo) {
                                                    Loading.cancelLoading();

                                                    Intent intent = new Intent(TelegraphicTransferITSwitftCodeActivity.this, TelegraphicTransferITEnterRecipientInfoActivity.class);
                                                    intent.putExtra("key data tt recipient Info", sttRequestRecipientInfoTransferInfo);
                                                    startActivity(intent);
                                                }
                                            });

                                }

                            });

                        } else
                            SHAlert.showAlertDialog(TelegraphicTransferITSwitftCodeActivity.this, getString(R.string.mb2_tt_lbl_bankNotFound), getString(R.string.mb2_tt_lbl_bankNotFoundMsg));
                    }
                });
            }
        });

        // Cancel uses the inherited onCancelClick listener.
        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);

        // The text watcher fires only on later edits, so this call sets the starting colour for
        // whatever the field holds now.
        validate();

        GreatMBTextView gtvNeedHelp = (GreatMBTextView) findViewById(R.id.gtvNeedHelp);

        gtvNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Help from this screen uses the module's default help URL rather than the FAQ
                // used on the receipt.
                Intent intent = new Intent(TelegraphicTransferITSwitftCodeActivity.this, HelpOneMobileCoreActivity.class);
                intent.putExtra("key of help function url", MB2HelpFunctionURL.MBModuleTelegraphicTransferDefault);
                startActivity(intent);
            }
        });

        gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");

    }

    //================================================================================
    // Logical Methods
    //================================================================================

    private void validate() {
        // Uses length alone: one character or more gives the enabled colour and empty text the
        // disabled one; the format is checked later by localValidate and by the server.
        if (gtvSwiftCode.getText().toString().length() > 0)
            gobvContinue.updateEnabledColor(true);
        else
            gobvContinue.updateEnabledColor(false);
    }

    /**
     * Decides whether a Continue click may go on to the server. A non-empty code that
     * MB2Validate.isValidSymbol rejects gets an error alert and false; empty text returns true
     * here.
     */
    private boolean localValidate() {
        if (!TextUtils.isEmpty(gtvSwiftCode.getText().toString()) && !MB2Validate.isValidSymbol(gtvSwiftCode.getText().toString(), false)) {
            SHAlert.showAlertDialog(this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_share_lbl_checkSwiftCode));
            return false;
        } else
            return true;
    }

    /**
     * Pads the code on the right with X up to 11 characters, since the loop runs from the current
     * length to 10. "ABCDEFGH" (8) gains three X and becomes "ABCDEFGHXXX". An 11-character code
     * is returned unchanged, as is any longer text, which the length filter keeps out.
     */
    private String getFormattedSwiftCode(String swiftCode) {
        int swiftCodeLength = swiftCode.length();

        String xChar = "";

        for (int i = swiftCodeLength; i < 11; i++)
            xChar += "X";

        return swiftCode + xChar;
    }

}
