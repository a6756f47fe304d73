/*
 * Lets the user edit a saved transfer recipient's alias, mobile number and email, mark it as a
 * favourite, and save these changes through a web service call. setupLayout connects the star
 * icon, the three input fields and the Save and Cancel buttons. Each field's watcher writes
 * straight into the transfer instance held by the base class, so that object always holds the
 * current edits. Save runs localValidate and then opens a confirmation dialog. When the user
 * confirms, yesClicked sends the update and, on success, returns to the recipient list with a
 * refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.activity.share.ShareYesNoDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.SettingMRResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneUpdateBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneViewBene;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

public class SettingMREditFTInformation extends BaseSettingManageRecipientActivity
        implements ShareYesNoDialogFragment.OnYesNoFragmentCallback {

    /**
     * Star icon in the top bar; clicking it flips the favourite flag and redraws the icon from the
     * new value.
     */
    private View favouriteStarView;
    private GreatMBButtonView gbvSave, gbvCancel;

    /**
     * Nothing is loaded here; the screen reads and writes the transfer instance it inherits.
     */
    @Override
    protected void setupData() {

    }

    @Override
    protected int innerContentId() {
        return R.layout.content_setting_mr_edit_ft_information;
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();

        showTitle(getString(R.string.mb2_settings_lbl_recipientEditInformation));

        favouriteStarView = image(R.drawable.ic_favorite_red, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the shared bean is changed here; the new flag reaches the server when the
                // user confirms Save in yesClicked.
                settingMRResultBean.getTransferInstance()
                        .setFav(!(settingMRResultBean.getTransferInstance().isFav()));

                toggleFavouriteStartIcon(favouriteStarView,
                        settingMRResultBean.getTransferInstance().isFav());
            }
        });
        showRight(favouriteStarView);

        showPopupGuideTransfer(favouriteStarView,
                settingMRResultBean.getTransferInstance().isFav());

        toggleFavouriteStartIcon(favouriteStarView,
                settingMRResultBean.getTransferInstance().isFav());

        final GreatMBInputLayout layoutAlias = (GreatMBInputLayout) findViewById(R.id.gilAlias);
        final GreatMBInputLayout layoutMobile = (GreatMBInputLayout) findViewById(R.id.gilMobileNumber);
        final GreatMBInputLayout layoutEmail = (GreatMBInputLayout) findViewById(R.id.gilEmail);

        // Caps the alias at 20 characters, so a longer alias can never reach the bean from this
        // field.
        layoutAlias.getContentInput().setMaxLength(20);

        gbvSave = (GreatMBButtonView) findViewById(R.id.gbvSave);
        gbvCancel = (GreatMBButtonView) findViewById(R.id.gbvCancel);
        gbvCancel.setOnClickListener(onCancelClick);

        // The alias decides how the Save button looks, so every change to it also calls
        // checkAndEnableContinue.
        layoutAlias.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                settingMRResultBean.getTransferInstance()
                        .setAliasName(editable.toString());

                checkAndEnableContinue();
            }
        });

        layoutMobile.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                settingMRResultBean.getTransferInstance()
                        .setMobileNumber(editable.toString());

                checkAndEnableContinue();
            }
        });

        // Email has no effect on the Save button, so this watcher only stores the text.
        layoutEmail.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                settingMRResultBean.getTransferInstance()
                        .setEmailAddress(editable.toString());
            }
        });

        ((GreatMBButtonView) findViewById(R.id.gbvCancel)).setOnClickListener(onCancelClick);

        gbvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When validation fails, the click simply ends and no dialog opens.
                if (!localValidate()) {
                    return;
                }

                // The answer comes back through yesClicked or noClicked, which this activity
                // implements.
                ShareYesNoDialogFragment dialog = ShareYesNoDialogFragment.newInstance(new ShareYesNoDialogFragment.ShareYesNoBean(
                        getString(R.string.mb2_settings_lbl_recipientSaveChanges),
                        getString(R.string.mb2_settings_lbl_recipientSaveChangesMessage)
                ));

                dialog.show(getSupportFragmentManager(), ShareYesNoDialogFragment.class.getName());
            }
        });

        SettingMRResultBean.ResultTransfer resultTransfer = settingMRResultBean.getTransferInstance();

        // These calls run after the watchers are attached, so they fire afterTextChanged. The same
        // values are written back to the bean, and the Save colour is set for the prefilled alias.
        layoutAlias.getContentInput().setText(resultTransfer.getAliasName());
        layoutMobile.getContentInput().setText(resultTransfer.getMobileNumber());
        layoutEmail.getContentInput().setText(resultTransfer.getEmailAddress());
    }

    @Override
    public void yesClicked(String tag) {
        Loading.showLoading(this);

        SettingMRResultBean.ResultTransfer resultTransfer = settingMRResultBean.getTransferInstance();
        SManageBeneViewBene viewBene = resultTransfer.getsManageBeneViewBene();

        // Sends the beneficiary id from the viewed record together with all current edits,
        // including the favourite flag set by the star.
        new SetupWS().manageBeneficiaryUpdateBeneficiary(
                viewBene.getBeneficiaryId(), resultTransfer.getEmailAddress(),
                resultTransfer.getMobileNumber(), resultTransfer.isFav(),
                resultTransfer.getAliasName(), new SimpleSoapResult<SManageBeneUpdateBene>(this) {
                    @Override
                    public void taskEndResult(SManageBeneUpdateBene sManageBeneUpdateBene) {
                        Loading.cancelLoading();

                        // An empty Intent is passed, so the list screen is refreshed with no extra
                        // data.
                        backToRecipientListRefresh(new Intent());
                    }
                });
    }

    @Override
    public void noClicked(String tag) {
        //do nothing
    }

    /**
     * Only recolours Save; its click listener stays active, so localValidate is what actually
     * blocks a save. For example, an alias of "" gives updateEnabledColor(false), and "Mum" gives
     * true.
     */
    private void checkAndEnableContinue() {
        if (TextUtils.isEmpty(settingMRResultBean.getTransferInstance().getAliasName())) {
            gbvSave.updateEnabledColor(false);
        } else {
            gbvSave.updateEnabledColor(true);
        }
    }

    /**
     * Checks run in order: alias, then mobile, then email, and the first failure returns false.
     * Mobile and email are optional and are checked only when non-empty. For example, an empty
     * mobile with email "x" returns whatever isValidEmail returns for "x".
     */
    private boolean localValidate() {
        SettingMRResultBean.ResultTransfer resultTransfer = settingMRResultBean.getTransferInstance();

        if (!MB2Validate.isValidSymbolAlias(this, resultTransfer.getAliasName())) {
            return false;
        }

        if (!TextUtils.isEmpty(resultTransfer.getMobileNumber())
                && !MB2Validate.isValidPhoneNum(this, resultTransfer.getMobileNumber(), true)) {
            return false;
        }
        if (!TextUtils.isEmpty(resultTransfer.getEmailAddress())) {
            return MB2Validate.isValidEmail(this, resultTransfer.getEmailAddress(), true);
        }

        return true;
    }
}
