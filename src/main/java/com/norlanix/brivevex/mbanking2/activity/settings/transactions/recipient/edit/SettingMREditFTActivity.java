/*
 * Shows a saved fund transfer recipient's details and lets the user edit, delete or start a
 * transfer, with the layout built by a SettingMRDetailUiHelper. The helper's data comes from
 * copying the fetched beneficiary record into the shared transfer result bean and turning it into
 * header and value rows. setupLayout then renders them and sets the favourite star. Delete opens a
 * yes/no dialog whose yes answer, received through this activity's callback, calls the delete
 * service and on success returns to a refreshed recipient list. An account-not-found server error
 * shows a not-found dialog instead.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit;

import android.content.Intent;
import android.text.TextUtils;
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
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneDeleteBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneViewBene;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage Recipient Edit Activity
 * for Fund Transfer
 */
public class SettingMREditFTActivity extends BaseSettingManageRecipientActivity implements ShareYesNoDialogFragment.OnYesNoFragmentCallback {

    /**
     * Built in setupData and used again in setupLayout, which therefore needs setupData to have
     * run first.
     */
    private SettingMRDetailUiHelper settingMRDetailUiHelper;

    @Override
    protected int innerContentId() {
        return SettingMRDetailUiHelper.innerContentId();
    }

    @Override
    protected void setupData() {
        // The helper asks for its detail bean through getSettingMRDetailUiHelper, which builds it
        // again through defineDetailUiHelperBean on each call.
        settingMRDetailUiHelper = new SettingMRDetailUiHelper() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SettingMREditFTActivity.this;
            }

            @Override
            public SettingMRDetailUiHelperBean getSettingMRDetailUiHelper() {
                return defineDetailUiHelperBean();
            }

            @Override
            public void onEditClick(View view) {
                // Edit opens the edit information screen through nextWithRefreshSession rather
                // than a plain startActivity.
                nextWithRefreshSession(new Intent(SettingMREditFTActivity.this, SettingMREditFTInformation.class));
            }

            @Override
            public void onDeleteClick(View view) {
                // Only shows the confirmation; the delete itself runs in yesClicked when this
                // activity receives the dialog's yes callback.
                ShareYesNoDialogFragment.newInstance(new ShareYesNoDialogFragment.ShareYesNoBean(
                        getString(R.string.mb2_settings_lbl_recipientDeleteSavedRecipient),
                        getString(R.string.mb2_settings_lbl_recipientDeleteSavedRecipientMessage)))
                        .show(getSupportFragmentManager(), ShareYesNoDialogFragment.class.getName());
            }

            @Override
            public void onStarClick(View view) {
            }

            @Override
            public void onQuickActionClick(String quickAction) {
                // The quick action string is ignored; every quick action opens the transfer start
                // screen.
                startActivity(new Intent(SettingMREditFTActivity.this, TransferGetStartedActivity.class));
            }
        };

        settingMRDetailUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        settingMRDetailUiHelper.setupLayout();
        // The star follows the isFav flag of the transfer instance held in the inherited result
        // bean.
        settingMRDetailUiHelper.toggleFavouriteStartIcon(settingMRResultBean.getTransferInstance().isFav());
    }

    private SettingMRDetailUiHelper.SettingMRDetailUiHelperBean defineDetailUiHelperBean() {
        // Both locals come from the same transfer instance. The view record holds the server data
        // and is copied into the result bean in place, so other code holding the inherited bean
        // sees the copied values.
        SettingMRResultBean.ResultTransfer resultTransferBean = settingMRResultBean.getTransferInstance();
        SManageBeneViewBene manageBeneViewBene = settingMRResultBean.getTransferInstance().getsManageBeneViewBene();

        resultTransferBean.setAliasName(manageBeneViewBene.getNickName());
        resultTransferBean.setAccountNumber(manageBeneViewBene.getBeneAccountNo());
        resultTransferBean.setBeneficiaryName(manageBeneViewBene.getBeneficiaryName());
        resultTransferBean.setEmailAddress(manageBeneViewBene.getEmail());
        resultTransferBean.setBankName(manageBeneViewBene.getBankName());
        // Transfer type is stored as a pair of the service group code and its description; the
        // transfer service row below shows the pair's value.
        resultTransferBean.setTransferType(new MapPojo(manageBeneViewBene.getTransferServiceGrp(), manageBeneViewBene.getTransferServiceGrpDesc()));
        resultTransferBean.setMobileNumber(manageBeneViewBene.getPhoneNumber());

        List<StyleHeaderValue> headerValue = new ArrayList<>();

        // Rows built from a single label and true split the list into two groups, account details
        // and notification information; the others pair a label with a value and an empty third
        // string.
        headerValue.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientAccountDetail), true));
        headerValue.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientAccountName), resultTransferBean.getBeneficiaryName(), ""));
        headerValue.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientBankName), resultTransferBean.getBankName(), ""));
        // The account number is formatted with the saving account type here and again in the
        // summary below.
        headerValue.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientAccountNumber), Formatter.Account.format(resultTransferBean.getAccountNumber(), SAccountListing.AccountType.SAVING_ACCOUNT), ""));
        headerValue.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientTransferService), resultTransferBean.getTransferType().getValue(), ""));
        headerValue.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientNotificationInformation), true));
        // A null or empty mobile number or email shows "-", since TextUtils.isEmpty is true for
        // both null and "".
        headerValue.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientMobileNumber), !TextUtils.isEmpty(resultTransferBean.getMobileNumber()) ? resultTransferBean.getMobileNumber() : "-", ""));
        headerValue.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientEmailAddress), !TextUtils.isEmpty(resultTransferBean.getEmailAddress()) ? resultTransferBean.getEmailAddress() : "-", ""));

        // Summary fields, in order: the alias as headline, the account number label with ": "
        // appended, the formatted number, the transfer label, then the rows.
        return new SettingMRDetailUiHelper.SettingMRDetailUiHelperBean(
                resultTransferBean.getAliasName(),
                getString(R.string.mb2_settings_lbl_recipientAccountNumber) + ": ",
                Formatter.Account.format(resultTransferBean.getAccountNumber(), SAccountListing.AccountType.SAVING_ACCOUNT),
                getString(R.string.mb2_settings_lbl_recipientTRANSFER),
                headerValue);
    }

    @Override
    public void yesClicked(String tag) {
        Loading.showLoading(SettingMREditFTActivity.this);
        // The delete is keyed on the beneficiary id from the fetched view record.
        new SetupWS().manageBeneficiaryDeleteBeneficiary(settingMRResultBean.getTransferInstance().getsManageBeneViewBene().getBeneficiaryId(),
                new SimpleSoapResult<SManageBeneDeleteBene>(SettingMREditFTActivity.this) {

                    // Starts false and becomes true only in the account-not-found branch of
                    // taskEndServerError; isSkipError returns it.
                    boolean isSkipError;

                    @Override
                    public void taskEndResult(SManageBeneDeleteBene sManageBeneDeleteBene) {
                        Loading.cancelLoading();
                        // On success the loading indicator is hidden and the user goes back to the
                        // recipient list with an empty intent through backToRecipientListRefresh.
                        SettingMREditFTActivity.this.backToRecipientListRefresh(new Intent());
                    }

                    @Override
                    public boolean isSkipError() {
                        return isSkipError;
                    }

                    @Override
                    public void taskEndServerError(SManageBeneDeleteBene result, boolean confirmationFailed) {
                        // Only the status code in the result header decides this; any other server
                        // error leaves the flag false and shows nothing from this method.
                        if (BaseTopbarActivity.isAccountNotFoundErrorCodeSettingMRFT(result.getObHeader().getStatusCode())) {
                            isSkipError = true;
                            ShareNotFoundDialogFragment.newInstance(new ShareNotFoundDialogFragment.ShareNotFoundBean(
                                    getString(R.string.mb2_settings_lbl_recipientAccNotFound),
                                    getString(R.string.mb2_settings_lbl_recipientAccNotFoundDesc),
                                    getString(R.string.mb2_share_lbl_ok)
                            )).show(getSupportFragmentManager(), ShareNotFoundDialogFragment.class.getName());
                        }
                    }
                });
    }

    /**
     * Declining the delete does nothing here.
     */
    @Override
    public void noClicked(String tag) {

    }
}
