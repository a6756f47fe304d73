/*
 * Shows the details of one saved recipient and lets the user edit it, delete it, or start a
 * transfer from it. setupData creates an anonymous SettingMRDetailUiHelper whose callbacks route
 * back into this activity, and setupLayout then uses that helper, so setupData has to run first.
 * Everything shown is read from the shared settingMRResultBean's transfer instance, which
 * defineDetailUiHelperBean first refreshes from the stored SManageBeneViewBene response. Deleting
 * takes two steps: onDeleteClick only opens a yes/no dialog, and yesClicked sends the delete
 * request and returns to the recipient list when it succeeds.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.uihelper.SettingMRDetailUiHelper;
import com.norlanix.brivevex.mbanking2.activity.share.ShareNotFoundDialogFragment;
import com.norlanix.brivevex.mbanking2.activity.share.ShareYesNoDialogFragment;
import com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer.TelegraphicTransferGetStartedActivity;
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
 * Implements the yes/no callback so that the delete confirmation dialog shown from onDeleteClick
 * reports the user's answer back to this activity.
 */
public class SettingMREditTTActivity extends BaseSettingManageRecipientActivity implements ShareYesNoDialogFragment.OnYesNoFragmentCallback {

    /**
     * Null until setupData assigns it, so setupLayout and any helper call depend on setupData
     * having run first.
     */
    private SettingMRDetailUiHelper settingMRDetailUiHelper;

    @Override
    protected int innerContentId() {
        // The content layout id comes from the shared detail helper, so this screen uses the same
        // layout as the helper's other users.
        return SettingMRDetailUiHelper.innerContentId();
    }

    @Override
    protected void setupData() {
        settingMRDetailUiHelper = new SettingMRDetailUiHelper() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SettingMREditTTActivity.this;
            }

            @Override
            public SettingMRDetailUiHelperBean getSettingMRDetailUiHelper() {
                // The bean is built each time the helper asks for it, and building it also
                // overwrites fields on the transfer instance.
                return defineDetailUiHelperBean();
            }

            @Override
            public void onStarClick(View view) {
                // not implemented
            }

            @Override
            public void onEditClick(View view) {
                // Edit opens SettingMREditFTInformation through nextWithRefreshSession rather than
                // a plain startActivity.
                nextWithRefreshSession(new Intent(SettingMREditTTActivity.this, SettingMREditFTInformation.class));
            }

            @Override
            public void onDeleteClick(View view) {
                // Only asks for confirmation. The delete request is sent from yesClicked, and
                // noClicked does nothing, so declining leaves the recipient as it is.
                ShareYesNoDialogFragment
                        .newInstance(new ShareYesNoDialogFragment.ShareYesNoBean(getString(R.string.mb2_settings_lbl_recipientDeleteSavedRecipient), getString(R.string.mb2_settings_lbl_recipientDeleteSavedRecipientMessage)))
                        .show(getSupportFragmentManager(), ShareYesNoDialogFragment.class.getName());
            }

            @Override
            public void onQuickActionClick(String targetViewId) {
                // targetViewId is ignored, so every quick action opens the same
                // TelegraphicTransferGetStartedActivity screen.
                startActivity(new Intent(SettingMREditTTActivity.this, TelegraphicTransferGetStartedActivity.class));
            }
        };
        settingMRDetailUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        settingMRDetailUiHelper.setupLayout();
        // The favourite icon reflects the isFav flag already held by the transfer instance.
        // onStarClick is empty, so this screen does not change the flag.
        settingMRDetailUiHelper.toggleFavouriteStartIcon(settingMRResultBean.getTransferInstance().isFav());
    }

    @Override
    public void yesClicked(String tag) {
        Loading.showLoading(SettingMREditTTActivity.this);
        // The beneficiary id comes from the view response stored in the transfer instance, which
        // is the same object defineDetailUiHelperBean reads.
        new SetupWS().manageBeneficiaryDeleteBeneficiary(settingMRResultBean.getTransferInstance().getsManageBeneViewBene().getBeneficiaryId(), new SimpleSoapResult<SManageBeneDeleteBene>(this) {
            // Starts false and is reported through isSkipError(). It turns true only after the
            // not-found dialog below has been shown.
            private boolean isSkipError;
            @Override
            public void taskEndResult(SManageBeneDeleteBene sManageBeneDeleteBene) {
                Loading.cancelLoading();
                // On success it goes back through backToRecipientListRefresh, passing an empty
                // Intent with no extras.
                backToRecipientListRefresh(new Intent());
            }

            @Override
            public boolean isSkipError() {
                return isSkipError;
            }

            @Override
            public void taskEndServerError(SManageBeneDeleteBene result, boolean isSkip) {
                // Only the account-not-found status code is handled here. For any other code
                // isSkipError stays false and no dialog is shown from this method.
                if (isAccountNotFoundErrorCodeSettingMRFT(result.getObHeader().getStatusCode())) {
                    isSkipError = true;
                    ShareNotFoundDialogFragment
                            .newInstance(new ShareNotFoundDialogFragment.ShareNotFoundBean(
                                    getString(R.string.mb2_settings_lbl_recipientAccNotFound),
                                    getString(R.string.mb2_settings_lbl_recipientAccNotFoundDesc),
                                    getString(R.string.mb2_share_lbl_ok)))
                            .show(getSupportFragmentManager(), ShareNotFoundDialogFragment.class.getName());
                }
            }
        });
    }

    @Override
    public void noClicked(String tag) {
        // not implemented
    }

    private SettingMRDetailUiHelper.SettingMRDetailUiHelperBean defineDetailUiHelperBean() {
        // instance and the object whose getsManageBeneViewBene is read on the next line are the
        // same transfer instance, fetched twice.
        final SettingMRResultBean.ResultTransfer instance = settingMRResultBean.getTransferInstance();
        SManageBeneViewBene sManageBeneViewBene = settingMRResultBean.getTransferInstance().getsManageBeneViewBene();
        // These setters copy the server's view response into the instance and replace any earlier
        // values, so later screens that read the instance see the fetched recipient data.
        instance.setAliasName(sManageBeneViewBene.getNickName());
        instance.setAccountNumber(sManageBeneViewBene.getBeneAccountNo());
        instance.setBeneficiaryName(sManageBeneViewBene.getBeneficiaryName());
        instance.setEmailAddress(sManageBeneViewBene.getEmail());
        instance.setBankName(sManageBeneViewBene.getBankName());
        // The transfer type is stored as a MapPojo that pairs the service group code with its
        // description.
        instance.setTransferType(new MapPojo(sManageBeneViewBene.getTransferServiceGrp(), sManageBeneViewBene.getTransferServiceGrpDesc()));
        instance.setMobileNumber(sManageBeneViewBene.getPhoneNumber());

        List<StyleHeaderValue> headerValues = new ArrayList<>();
        // The first entry is a section header, built with the boolean constructor. The rows after
        // it carry labels only, with empty strings for both of their other values.
        headerValues.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientAccountDetail), true));
        headerValues.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientBankName), "", ""));
        headerValues.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientBankCountry), "", ""));
        headerValues.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientBankCity), "", ""));
        headerValues.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientBankAddress), "", ""));
        headerValues.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientSwiftCode), "", ""));
        headerValues.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientCurrency), "", ""));
        headerValues.add(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_recipientTransferService), "", ""));
        return new SettingMRDetailUiHelper.SettingMRDetailUiHelperBean(
                instance.getAliasName(),
                getString(R.string.mb2_settings_lbl_recipientAccountNumber) + ": ",
                Formatter.Account.format(instance.getAccountNumber(), SAccountListing.AccountType.SAVING_ACCOUNT),
                getString(R.string.mb2_settings_lbl_recipientTRANSFER),
                headerValues);
    }
}
