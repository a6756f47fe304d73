/*
 * Drives the screen where a user enters a SWIFT code to start adding an international transfer
 * recipient, with the layout and widgets handled by a SwiftCodeUiHelper that calls back into this
 * activity. Choosing a bank by country fetches the country selection and passes it to the country
 * picker screen. Confirming a code first validates it with the server. An unknown bank ends with
 * an alert, while a known one is shown in a confirmation dialog. Accepting that dialog fetches
 * recipient and transfer info and opens the input screen with both that result and the validated
 * bank.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew;

import android.content.Intent;

import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.uihelper.SwiftCodeUiHelper;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestBankCountrySelection;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTRequestRecipientInfoTransferInfo;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTValidateSwiftCode;
import com.norlanix.brivevex.mbanking2.fragment.ShareInputDialogFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class SettingMRNewSwiftCodeActivity extends BaseSettingManageRecipientActivity {

    /**
     * Created in setupData; it owns the SWIFT code screen's views and calls the anonymous
     * overrides below for each user action.
     */
    private SwiftCodeUiHelper swiftCodeUiHelper;

    @Override
    protected int innerContentId() {
        // The content layout comes from the helper, so this activity and the helper must agree on
        // one layout.
        return SwiftCodeUiHelper.innerContentId();
    }

    @Override
    protected void setupData() {
        // The anonymous subclass binds the helper to this activity: it returns this activity as
        // host, the caps international transfer title and the handlers for each action.
        swiftCodeUiHelper = new SwiftCodeUiHelper() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SettingMRNewSwiftCodeActivity.this;
            }

            @Override
            public String setTitle() {
                return SettingMRNewSwiftCodeActivity.this.getString(R.string.mb2_tt_lbl_internationalTransferCaps);
            }

            @Override
            public void onChooseBank() {
                // The loading indicator is shown before the request and hidden at the start of
                // taskEndResult, before navigating.
                Loading.showLoading(SettingMRNewSwiftCodeActivity.this);
                new SetupWS().ttRequestBankCountrySelection(new SimpleSoapResult<STTRequestBankCountrySelection>(SettingMRNewSwiftCodeActivity.this) {
                    @Override
                    public void taskEndResult(STTRequestBankCountrySelection sttRequestBankCountrySelection) {
                        Loading.cancelLoading();
                        Intent i = new Intent(SettingMRNewSwiftCodeActivity.this, SettingMRNewITChooseCountryActivity.class);
                        // The whole country selection result is passed under this exact key, so
                        // the country picker must read it with the same string.
                        i.putExtra("key of country data list", sttRequestBankCountrySelection);
                        SettingMRNewSwiftCodeActivity.this.startActivity(i);
                    }
                });
            }

            @Override
            public void onConfirmClick(String swiftCode) {
                Loading.showLoading(SettingMRNewSwiftCodeActivity.this);
                // The typed code goes to the server as given; nothing here checks its format or
                // length first.
                new SetupWS().ttValidateSwiftCode(swiftCode, new SimpleSoapResult<STTValidateSwiftCode>(SettingMRNewSwiftCodeActivity.this) {
                    @Override
                    public void taskEndResult(final STTValidateSwiftCode sttValidateSwiftCode) {
                        Loading.cancelLoading();

                        // When the server does not recognise the bank, only an alert is shown and
                        // the flow returns here, leaving the user on this screen to try another
                        // code.
                        if (!sttValidateSwiftCode.isValidBankSwift()) {
                            SHAlert.showAlertDialog(
                                    SettingMRNewSwiftCodeActivity.this,
                                    SettingMRNewSwiftCodeActivity.this.getString(R.string.mb2_tt_lbl_bankNotFound),
                                    SettingMRNewSwiftCodeActivity.this.getString(R.string.mb2_tt_lbl_bankNotFoundMsg));
                            return;
                        }

                        // Dialog content, in order: title, instruction, bank name, the bank id
                        // formatted into the SWIFT code line, an address label and the first
                        // address line.
                        final ShareInputDialogFragment shareInputDialogFragment = ShareInputDialogFragment.newInstance(ShareInputDialogFragment.ShareInputDialogBean.create(
                                SettingMRNewSwiftCodeActivity.this.getString(R.string.mb2_tt_lbl_confirmYourBankCaps),
                                SettingMRNewSwiftCodeActivity.this.getString(R.string.mb2_tt_lbl_verifyTheInformation),
                                sttValidateSwiftCode.getBankName(),
                                SettingMRNewSwiftCodeActivity.this.getString(R.string.mb2_tt_lbl_dialogSwiftCode, sttValidateSwiftCode.getBankId()),
                                SettingMRNewSwiftCodeActivity.this.getString(R.string.mb2_tt_lbl_address),
                                sttValidateSwiftCode.getAddress1()));
                        shareInputDialogFragment.show(SettingMRNewSwiftCodeActivity.this.getSupportFragmentManager(), ShareInputDialogFragment.class.getName());
                        // Not cancelable, so back presses and outside touches cannot close it; the
                        // user must choose positive or negative.
                        shareInputDialogFragment.setCancelable(false);
                        shareInputDialogFragment.setListener(new ShareInputDialogFragment.ShareInputDialogListener() {
                            @Override
                            public void onPositiveClick(ShareInputDialogFragment.ShareInputDialogBean data) {
                                // Closes the dialog, then fetches recipient and transfer info with
                                // all four leading arguments null.
                                shareInputDialogFragment.dismiss();
                                Loading.showLoading(SettingMRNewSwiftCodeActivity.this);
                                new SetupWS().ttRequestRecipientInfoTransferInfo(null, null, null, null,
                                        new SimpleSoapResult<STTRequestRecipientInfoTransferInfo>(SettingMRNewSwiftCodeActivity.this) {
                                            @Override
                                            public void taskEndResult(STTRequestRecipientInfoTransferInfo sttRequestRecipientInfoTransferInfo) {
                                                Loading.cancelLoading();
                                                Intent i = new Intent(new Intent(SettingMRNewSwiftCodeActivity.this, SettingMRNewITInputActivity.class));
                                                i.putExtra("key data list", sttRequestRecipientInfoTransferInfo);
                                                // The validated bank result is final in the
                                                // enclosing callback so this nested callback can
                                                // forward it; the input screen gets it under its own
                                                // key beside the fetched info.
                                                i.putExtra("key bank data it bean", sttValidateSwiftCode);
                                                SettingMRNewSwiftCodeActivity.this.startActivity(i);
                                            }
                                        });
                            }

                            @Override
                            public void onNegativeClick(ShareInputDialogFragment.ShareInputDialogBean data) {
                                shareInputDialogFragment.dismiss();
                                // Rejecting the bank closes the dialog and hands off to the
                                // inherited quitAlertDialog.
                                SettingMRNewSwiftCodeActivity.this.quitAlertDialog(SettingMRNewSwiftCodeActivity.this);
                            }
                        });
                    }
                });
            }

            @Override
            public void onCancelClick() {
                // Cancel reuses the inherited onCancelClick listener and passes a null view, so
                // that listener must not depend on its view argument.
                SettingMRNewSwiftCodeActivity.this.onCancelClick.onClick(null);
            }
        };
        swiftCodeUiHelper.setupData();
    }

    /**
     * Empty: the helper's setupData call above is the only setup this screen performs.
     */
    @Override
    protected void setupLayout() {

    }
}
