/*
 * Edit form for a payment or purchase recipient's alias and favourite flag, both kept in the
 * payment/purchase instance of the inherited settingMRResultBean. setupLayout does all the setup.
 * It fills the header and the two read-only biller rows by bene type, wires the star to flip the
 * favourite flag, and binds the alias field so each edit is written back to the bean and recolours
 * the save button. Save validates the alias, asks for confirmation, and then yesClicked sends an
 * update request built from the bean. Success returns to the recipient list, and an
 * account-not-found status shows its own dialog.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.activity.share.ShareNotFoundDialogFragment;
import com.norlanix.brivevex.mbanking2.activity.share.ShareYesNoDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.SettingMRResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManRecBeneficiary;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneUpdatePayee;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneViewPayee;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

public class SettingMREditPPInformation extends BaseSettingManageRecipientActivity implements ShareYesNoDialogFragment.OnYesNoFragmentCallback {
    /**
     * Save is recoloured by checkAndEnableContinue as the alias changes.
     */
    private GreatMBButtonView gbvSave, gbvCancel;
    private View favouriteStarView;
    /**
     * These are two read-only rows, holding the biller or organisation name and the customer id;
     * their labels depend on the bene type (see prepareScreen).
     */
    private GreatMBTextView3T gtv3TONorLabel1, gtv3TCustIdOrLabel2;
    private GreatMBInputLayout gilAlias;

    @Override
    protected int innerContentId() {
        return R.layout.content_setting_mr_edit_information;
    }

    /**
     * Nothing is loaded here; the screen works only from the result bean already available through
     * the base class.
     */
    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        initTitle(settingMRResultBean.getBeneType());
        showBack();
        showTitle(getString(R.string.mb2_settings_lbl_recipientEditInformation));
        setTopbarWhite();
        // The star flips the favourite flag in the bean and redraws the icon from it; the change
        // reaches the server only through a later save.
        favouriteStarView = image(R.drawable.ic_favorite_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingMRResultBean.getPaymentPurchaseInstance().setFav(!settingMRResultBean.getPaymentPurchaseInstance().isFav());
                toggleFavouriteStartIcon(favouriteStarView, settingMRResultBean.getPaymentPurchaseInstance().isFav());
            }
        });
        showRight(favouriteStarView);
        // Sets the initial icon state from the stored flag before any click.
        toggleFavouriteStartIcon(favouriteStarView, settingMRResultBean.getPaymentPurchaseInstance().isFav());

        gtv3TONorLabel1 = (GreatMBTextView3T) findViewById(R.id.gtv3TONorLabel1);
        gtv3TCustIdOrLabel2 = (GreatMBTextView3T) findViewById(R.id.gtv3TCustIdOrLabel2);
        gilAlias = (GreatMBInputLayout) findViewById(R.id.gilAlias);
        gbvSave = (GreatMBButtonView) findViewById(R.id.gbvSave);
        gbvCancel = (GreatMBButtonView) findViewById(R.id.gbvCancel);
        gbvCancel.setOnClickListener(onCancelClick);

        // Caps the alias input at 20 characters.
        gilAlias.getContentInput().setMaxLength(20);
        // The watcher is added before the nickname is filled in, so the bean's alias and the save
        // colour follow every later edit, including deleting the text down to empty.
        gilAlias.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                settingMRResultBean.getPaymentPurchaseInstance().setAlias(s.toString());
                checkAndEnableContinue();
            }
        });
        gilAlias.getContentInput().setText(settingMRResultBean.getPaymentPurchaseInstance().getsManageBeneViewPayee().getNickNameBillerName());
        // The alias is also set directly, so the bean starts with the nickname whether or not
        // setText notified the watcher.
        settingMRResultBean.getPaymentPurchaseInstance().setAlias(settingMRResultBean.getPaymentPurchaseInstance().getsManageBeneViewPayee().getNickNameBillerName());


        findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);
        gbvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!localValidate()) {
                    return;
                }

                // This only asks for confirmation; the update request goes out from yesClicked.
                ShareYesNoDialogFragment.newInstance(
                        new ShareYesNoDialogFragment.ShareYesNoBean(
                                getString(R.string.mb2_settings_lbl_recipientSaveChanges),
                                getString(R.string.mb2_settings_lbl_recipientSaveChangesMessage))
                ).show(SettingMREditPPInformation.this.getSupportFragmentManager(), ShareYesNoDialogFragment.class.getName());
            }
        });


        // Runs last because the guide popups take favouriteStarView, which is created above.
        prepareScreen();
    }

    @Override
    public void yesClicked(String yesTag) {
        Loading.showLoading(SettingMREditPPInformation.this);
        SettingMRResultBean.ResultPaymentPurchase paymentPurchase = settingMRResultBean.getPaymentPurchaseInstance();
        SManageBeneViewPayee viewPayee = paymentPurchase.getsManageBeneViewPayee();
        // The biller type, payee id and biller name are sent as stored, together with the edited
        // favourite flag and alias, so those two values are the only ones this screen changes.
        new SetupWS().manageBeneficiaryUpdatePayee(viewPayee.getBillerType(), viewPayee.getPayeeId(), paymentPurchase.isFav(), paymentPurchase.getsManageBeneViewPayee().getBillerName(), paymentPurchase.getAlias(), new SimpleSoapResult<SManageBeneUpdatePayee>(SettingMREditPPInformation.this) {
            // False until an account-not-found status arrives; after that isSkipError() reports
            // true.
            private boolean isSkipError;

            @Override
            public void taskEndResult(SManageBeneUpdatePayee item) {
                Loading.cancelLoading();
                backToRecipientListRefresh(new Intent());
            }

            @Override
            public boolean isSkipError() {
                return isSkipError;
            }

            @Override
            public void taskEndServerError(SManageBeneUpdatePayee ws, boolean isErrorSession) {
                // Only this status gets the not-found dialog; other server errors keep isSkipError
                // false.
                if (isAccountNotFoundErrorCodeSettingMRPP(ws.getObHeader().getStatusCode())) {
                    isSkipError=true;
                    ShareNotFoundDialogFragment.newInstance(new ShareNotFoundDialogFragment.ShareNotFoundBean(
                            getString(R.string.mb2_settings_lbl_recipientAccNotFound),
                            getString(R.string.mb2_settings_lbl_recipientAccNotFoundDesc),
                            getString(R.string.mb2_share_lbl_ok)
                    )).show(SettingMREditPPInformation.this.getSupportFragmentManager(), ShareNotFoundDialogFragment.class.getName());
                }
            }
        });
    }

    @Override
    public void noClicked(String noTag) {

    }

    /**
     * PAYMENT uses fixed labels for the organisation name and for the meter number or customer id.
     * Every other bene type follows the purchase path and takes its labels from the payee's label1
     * and label2. In both branches the values shown are the biller name and the biller customer
     * id.
     */
    private void prepareScreen() {
        if (settingMRResultBean.getBeneType() == SSetManRecBeneficiary.BeneType.PAYMENT) {
            showPopupGuidePayment(favouriteStarView, settingMRResultBean.getPaymentPurchaseInstance().isFav());
            gtv3TONorLabel1.setTopText(getString(R.string.mb2_settings_lbl_recipientOrganizationName));
            gtv3TONorLabel1.setMiddleText(settingMRResultBean.getPaymentPurchaseInstance().getsManageBeneViewPayee().getBillerName());
            gtv3TCustIdOrLabel2.setTopText(getString(R.string.mb2_settings_lbl_recipientMeterNumberCustId));
            gtv3TCustIdOrLabel2.setMiddleText(settingMRResultBean.getPaymentPurchaseInstance().getsManageBeneViewPayee().getBillerCustId());
        } else {
            showPopupGuidePurchase(favouriteStarView, settingMRResultBean.getPaymentPurchaseInstance().isFav());
            gtv3TONorLabel1.setTopText(settingMRResultBean.getPaymentPurchaseInstance().getsManageBeneViewPayee().getLabel1());
            gtv3TONorLabel1.setMiddleText(settingMRResultBean.getPaymentPurchaseInstance().getsManageBeneViewPayee().getBillerName());
            gtv3TCustIdOrLabel2.setTopText(settingMRResultBean.getPaymentPurchaseInstance().getsManageBeneViewPayee().getLabel2());
            gtv3TCustIdOrLabel2.setMiddleText(settingMRResultBean.getPaymentPurchaseInstance().getsManageBeneViewPayee().getBillerCustId());
        }
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as empty, so either one shows save as
     * disabled. Only the colour changes; the click handler still runs and relies on localValidate.
     */
    private void checkAndEnableContinue() {
        if (TextUtils.isEmpty(settingMRResultBean.getPaymentPurchaseInstance().getAlias())) {
            gbvSave.updateEnabledColor(false);
        } else {
            gbvSave.updateEnabledColor(true);
        }
    }

    /**
     * Delegates to MB2Validate's symbol check on the current alias, passing this activity as
     * context.
     */
    private boolean localValidate() {
        if (!MB2Validate.isValidSymbolAlias(SettingMREditPPInformation.this, settingMRResultBean.getPaymentPurchaseInstance().getAlias())) {
            return false;
        }

        return true;
    }

    /**
     * Sets the section header for PAYMENT or PURCHASE; any other type leaves the header text as
     * the layout has it.
     */
    private void initTitle(SSetManRecBeneficiary.BeneType beneType) {
        switch (beneType) {
            case PAYMENT:
                GreatMBHeaderWithArrow gmbhwaTitle = (GreatMBHeaderWithArrow) findViewById(R.id.gmbhwaTitle);
                gmbhwaTitle.getGtvHeader().setText(getString(R.string.mb2_settings_lbl_recipientPaymentInformationCaps));
                break;
            case PURCHASE:
                GreatMBHeaderWithArrow gmbhwaPurchasePymntInfoTitle = (GreatMBHeaderWithArrow) findViewById(R.id.gmbhwaTitle);
                gmbhwaPurchasePymntInfoTitle.getGtvHeader().setText(getString(R.string.mb2_settings_lbl_recipientPurchaseInformationCaps));
                break;
        }
    }
}
