/*
 * Shows a saved transfer recipient's details read-only and lets the user delete the recipient.
 * setupData creates an anonymous SettingMRDetailUiHelper that calls back into this activity for
 * its host and its data bean, and setupLayout then has the helper draw the screen.
 * defineDetailUiHelperBean copies the stored beneficiary record into the shared transfer instance
 * and builds the rows to display. Delete opens a confirmation dialog, and yesClicked calls
 * ttDeleteBeneficiary; an account-not-found status opens its own dialog.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit;

import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.uihelper.SettingMRDetailUiHelper;
import com.norlanix.brivevex.mbanking2.activity.share.ShareNotFoundDialogFragment;
import com.norlanix.brivevex.mbanking2.activity.share.ShareYesNoDialogFragment;
import com.norlanix.brivevex.mbanking2.activity.transfer.TransferGetStartedActivity;
import com.norlanix.brivevex.mbanking2.bean.SettingMRResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManRecBeneficiary;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneTTDeleteBene;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public class SettingMREditITActivity extends BaseSettingManageRecipientActivity
        implements ShareYesNoDialogFragment.OnYesNoFragmentCallback {
    
    /**
     * Created in setupData and used in setupLayout, so setupLayout depends on setupData having run
     * first.
     */
    private SettingMRDetailUiHelper settingMRDetailUiHelper;

    @Override
    protected int innerContentId() {
        // The helper owns the layout, so the content id comes from it as well.
        return SettingMRDetailUiHelper.innerContentId();
    }

    @Override
    protected void setupData() {
        // The helper pulls its data lazily through getSettingMRDetailUiHelper, which rebuilds the
        // bean on each call.
        settingMRDetailUiHelper = new SettingMRDetailUiHelper() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SettingMREditITActivity.this;
            }

            @Override
            public SettingMRDetailUiHelperBean getSettingMRDetailUiHelper() {
                return defineDetailUiHelperBean();
            }

            // Left empty because setupLayout hides the edit view.
            @Override
            public void onEditClick(View view) {

            }

            // Left empty because setupLayout hides the star view.
            @Override
            public void onStarClick(View view) {

            }

            @Override
            public void onDeleteClick(View view) {
                ShareYesNoDialogFragment.newInstance(new ShareYesNoDialogFragment.ShareYesNoBean(
                        getString(R.string.mb2_settings_lbl_recipientDeleteSavedRecipient),
                        getString(R.string.mb2_settings_lbl_recipientDeleteSavedRecipientMessage)
                )).show(getSupportFragmentManager(), ShareYesNoDialogFragment.class.getName());
            }

            @Override
            public void onQuickActionClick(String data) {
                startActivity(new Intent(
                        SettingMREditITActivity.this, TransferGetStartedActivity.class));
            }
        };

        settingMRDetailUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        settingMRDetailUiHelper.setupLayout();

        // Hiding both views means the empty click handlers above cannot be reached from this
        // screen.
        settingMRDetailUiHelper.getFavouriteStarView().setVisibility(View.GONE);
        settingMRDetailUiHelper.getEditView().setVisibility(View.GONE);
    }

    @Override
    public void yesClicked(String s) {
        Loading.showLoading(this);

        // Identifies the recipient by its beneficiary id and bank id, both taken from the stored
        // beneficiary record rather than from the edited fields.
        new SetupWS().ttDeleteBeneficiary(
                settingMRResultBean.getTransferInstance().getsManageRecBene().getBeneficiaryId(),
                settingMRResultBean.getTransferInstance().getsManageRecBene().getBankId(),
                new SimpleSoapResult<SManageBeneTTDeleteBene>(this) {

                    // Lives in this result object only; it starts false and is set to true only
                    // for the account-not-found status, then reported through isSkipError.
                    boolean isSkipError = false;

                    @Override
                    public void taskEndResult(SManageBeneTTDeleteBene sManageBeneTTDeleteBene) {
                        Loading.cancelLoading();

                        // An empty Intent is passed, so the list screen is refreshed with no extra
                        // data.
                        backToRecipientListRefresh(new Intent());
                    }

                    @Override
                    public boolean isSkipError() {
                        return isSkipError;
                    }

                    @Override
                    public void taskEndServerError(SManageBeneTTDeleteBene sBaseResult, boolean businessError) {
                        // Any other status code leaves isSkipError false and shows nothing from
                        // this method.
                        if(isAccountNotFoundErrorCodeSettingMRFT(sBaseResult.getObHeader().getStatusCode())){
                            isSkipError = true;

                            ShareNotFoundDialogFragment.newInstance(
                                    new ShareNotFoundDialogFragment.ShareNotFoundBean(
                                    getString(R.string.mb2_settings_lbl_recipientAccNotFound),
                                    getString(R.string.mb2_settings_lbl_recipientAccNotFoundDesc),
                                    getString(R.string.mb2_share_lbl_ok)
                            )).show(getSupportFragmentManager(), ShareNotFoundDialogFragment.class.getName());
                        }
                    }
                });
    }

    @Override
    public void noClicked(String s) {
        // Do nothing
    }

    /**
     * Each call overwrites the transfer instance from the beneficiary record, so any earlier
     * values in that instance are replaced.
     */
    private SettingMRDetailUiHelper.SettingMRDetailUiHelperBean defineDetailUiHelperBean() {
        SettingMRResultBean.ResultTransfer resultTransfer = settingMRResultBean.getTransferInstance();

        SSetManRecBeneficiary sSetManRecBeneficiary =
                settingMRResultBean.getTransferInstance().getsManageRecBene();

        // The alias shown on this screen is the record's nickname.
        resultTransfer.setAliasName(sSetManRecBeneficiary.getNickName());
        resultTransfer.setAccountNumber(sSetManRecBeneficiary.getBeneAccountNo());
        resultTransfer.setBeneficiaryName(sSetManRecBeneficiary.getBeneficiaryName());
        resultTransfer.setEmailAddress(sSetManRecBeneficiary.getEmail());
        resultTransfer.setBankName(sSetManRecBeneficiary.getBankName());
        // Pairs the service group code with its description. transferService below keeps only the
        // code, and that code is what the detail rows display.
        resultTransfer.setTransferType(new MapPojo(sSetManRecBeneficiary.getTransferServiceGrp(),
                sSetManRecBeneficiary.getTransferServiceGrpDesc()));
        resultTransfer.setMobileNumber(sSetManRecBeneficiary.getPhoneNumber());
        resultTransfer.setBankCountry(sSetManRecBeneficiary.getCountryName());
        resultTransfer.setBankCity(sSetManRecBeneficiary.getCityName());
        resultTransfer.setBankAddress(sSetManRecBeneficiary.getAddress1());
        resultTransfer.setUserCcy(sSetManRecBeneficiary.getBeneAccountCcy());
        // The swift code is filled from the record's bank id, the same value that yesClicked sends
        // as bankId.
        resultTransfer.setSwiftCode(sSetManRecBeneficiary.getBankId());
        resultTransfer.setTransferService(sSetManRecBeneficiary.getTransferServiceGrp());

        // The first row is a section heading, marked by the true flag. The rows after it are label
        // and value pairs, each with an empty third argument.
        List<StyleHeaderValue> headerValue = new ArrayList<>();

        headerValue.add(new StyleHeaderValue(
                getString(R.string.mb2_settings_lbl_recipientAccountDetail), true));

        headerValue.add(new StyleHeaderValue(
                getString(R.string.mb2_settings_lbl_recipientAccountName),
                resultTransfer.getBeneficiaryName(), ""));
        headerValue.add(new StyleHeaderValue(
                getString(R.string.mb2_settings_lbl_recipientBankName),
                resultTransfer.getBankName(), ""));
        headerValue.add(new StyleHeaderValue(
                getString(R.string.mb2_settings_lbl_recipientBankCountry),
                resultTransfer.getBankCountry(), ""));
        headerValue.add(new StyleHeaderValue(
                getString(R.string.mb2_settings_lbl_recipientBankCity),
                resultTransfer.getBankCity(), ""));
        headerValue.add(new StyleHeaderValue(
                getString(R.string.mb2_settings_lbl_recipientBankAddress),
                resultTransfer.getBankAddress(), ""));
        headerValue.add(new StyleHeaderValue(
                getString(R.string.mb2_settings_lbl_recipientSwiftCode),
                resultTransfer.getSwiftCode(), ""));
        // Puts the account number and the currency together in one row. The number is formatted as
        // a saving account no matter what type the record has.
        headerValue.add(new StyleHeaderValue(
                getString(R.string.mb2_settings_lbl_recipientAccountNumber),
                Formatter.Account.format(resultTransfer.getAccountNumber(),
                        SAccountListing.AccountType.SAVING_ACCOUNT), "",
                getString(R.string.mb2_settings_lbl_recipientCurrency),
                resultTransfer.getUserCcy(), "", true));

        headerValue.add(new StyleHeaderValue(
                getString(R.string.mb2_settings_lbl_recipientTransferService),
                resultTransfer.getTransferService(), ""));

        // The bean carries the alias as the title, the label with ": " appended plus the formatted
        // number as the subtitle, the transfer label, and the rows built above.
        return new SettingMRDetailUiHelper.SettingMRDetailUiHelperBean(
                resultTransfer.getAliasName(),
                getString(R.string.mb2_settings_lbl_recipientAccountNumber) + ": ",
                Formatter.Account.format(resultTransfer.getAccountNumber(),
                        SAccountListing.AccountType.SAVING_ACCOUNT),
                getString(R.string.mb2_settings_lbl_recipientTRANSFER),
                headerValue);
    }
}
