/*
 * Base screen for managing saved recipients. It restores a shared SettingMRResultBean and the
 * selected beneficiary tab, either from saved state or from the launching intent, and passes both
 * along to activities started through startActivityForResult(Intent, int). It can also return to
 * the recipient list with a refresh flag. The nested FetchSaveBene sends a save-beneficiary
 * request built from a transfer result and sends the outcome to abstract callbacks. The
 * popup-guide methods show a one-time hint next to a star view, tracked in shared storage per
 * favourite state and per transfer, purchase or payment tab.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.BaseSettingManageActivity;
import com.norlanix.brivevex.mbanking2.activity.share.ShareNotFoundDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.SettingMRResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneSaveBene;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.PopUpView;
import com.norlanix.brivevex.mbanking2.util.Shared;

public abstract class BaseSettingManageRecipientActivity extends BaseSettingManageActivity {
    //popup guide
    protected String SP_KEY_IS_FIRST_TIME_FAVOURITE_STAR_TRANSFER = "sp key is first time favorite star transfer";
    protected String SP_KEY_IS_FIRST_TIME_NON_FAVOURITE_STAR_TRANSFER = "sp key is first time non favorite star transfer";
    protected String SP_KEY_IS_FIRST_TIME_FAVOURITE_STAR_PURCHASE = "sp key is first time favorite star purchase";
    protected String SP_KEY_IS_FIRST_TIME_NON_FAVOURITE_STAR_PURCHASE = "sp key is first time non favorite star purchase";
    protected String SP_KEY_IS_FIRST_TIME_FAVOURITE_STAR_PAYMENT = "sp key is first time favorite star payment";
    protected String SP_KEY_IS_FIRST_TIME_NON_FAVOURITE_STAR_PAYMENT = "sp key is first time non favorite star payment";
    //---Intent---//
    public SettingMRResultBean settingMRResultBean;
    /**
     * The same key is used for saved state, for incoming intent extras and for outgoing extras in
     * dataPass, so the bean travels unchanged from one screen to the next.
     */
    private final String KEY_SETTING_RESULT_BEAN = "key setting result bean";
    public final String KEY_SETTING_IS_REFRESH_LIST = "key setting is refresh list";
    public final String KEY_TAB_VIEW_PAGER_BENE_TYPE = "key tab view pager bene type";
    /**
     * -1 is the fallback in setupTopbar when neither saved state nor the intent carries a tab, and
     * it is also forwarded as-is.
     */
    public int tabSelectionBeneType = -1;

    /**
     * Creating an instance sends the request from the constructor. Subclasses implement result and
     * resultServerError, which are reached only through the SimpleSoapResult overrides below.
     */
    public abstract static class FetchSaveBene {

        public abstract void result(SManageBeneSaveBene bene);

        public abstract void resultServerError(SManageBeneSaveBene bene);

        public FetchSaveBene(final Context context, SettingMRResultBean.ResultTransfer res,
                             String sessionKey) {
            String beneficiaryName;
            // LLG/RTGS transfers use the recipient name as entered; others use the checked beneficiary name
            if (res.getTransferType().getKey() != null) {
                if (res.getTransferType().getKey().equalsIgnoreCase("LLG/RTGS")) {
                    beneficiaryName = res.getRecipientName();
                } else {
                    beneficiaryName = res.getsManageBeneCheckBene().getBeneficiaryName();
                }
            } else {
                beneficiaryName = res.getsManageBeneCheckBene().getBeneficiaryName();
            }
            SetupWS setupWS = new SetupWS();
            // The transaction id comes from the earlier check-beneficiary result, so
            // getsManageBeneCheckBene() must be set even on the LLG/RTGS path.
            setupWS.manageBeneficiarySaveBeneficiary(sessionKey,
                    res.getsManageBeneCheckBene().getTransactionId(), res.getAliasName(),
                    res.getEmailAddress(), res.getMobileNumber(), res.getCategory().getKey(),
                    res.getResident().getKey(), beneficiaryName,
                    res.getUserCcy(), new SimpleSoapResult<SManageBeneSaveBene>(
                            context) {


                        // Reported back to SimpleSoapResult through isSkipError() below. It starts
                        // false until a server-error callback sets it.
                        boolean isSkipError = false;

                        @Override
                        public void taskEndResult(SManageBeneSaveBene bene) {
                            result(bene);
                        }

                        @Override
                        public void taskEndServerError(SManageBeneSaveBene bene, boolean isSkipError) {
                            // The parameter shadows this field, so "this." is needed to store the
                            // caller's value.
                            this.isSkipError = isSkipError;
                            // For an account-not-found status, a dialog is shown instead of
                            // calling resultServerError, and the error is marked as skipped.
                            if (BaseTopbarActivity.isAccountNotFoundErrorCodeSettingMRFT(bene.getObHeader().getStatusCode())) {
                                this.isSkipError = true;
                                ShareNotFoundDialogFragment dialogFragment = ShareNotFoundDialogFragment.newInstance(new ShareNotFoundDialogFragment.ShareNotFoundBean(
                                        context.getString(R.string.mb2_settings_lbl_recipientAccNotFound),
                                        context.getString(R.string.mb2_settings_lbl_recipientAccNotFoundDesc),
                                        context.getString(R.string.mb2_share_lbl_ok)
                                ));
                                // The cast requires the context passed to FetchSaveBene to be a
                                // FragmentActivity; any other Context throws ClassCastException
                                // here.
                                dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), ShareNotFoundDialogFragment.class.getName());
                            } else if (isSkipError) {
                                this.isSkipError = true;
                                resultServerError(bene);
                            }
                        }

                        @Override
                        public boolean isSkipError() {
                            return isSkipError;
                        }
                    });
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The int is autoboxed to Integer by putSerializable. setupTopbar reads it back with
        // getInt.
        outState.putSerializable(KEY_SETTING_RESULT_BEAN, settingMRResultBean);
        outState.putSerializable(KEY_TAB_VIEW_PAGER_BENE_TYPE, tabSelectionBeneType);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        // Saved state is checked first, so values restored after recreation take priority over the
        // original intent extras.
        if (null != savedInstanceState) {
            settingMRResultBean = (SettingMRResultBean) savedInstanceState.getSerializable(KEY_SETTING_RESULT_BEAN);
            tabSelectionBeneType = savedInstanceState.getInt(KEY_TAB_VIEW_PAGER_BENE_TYPE, -1);
        } else {
            settingMRResultBean = (SettingMRResultBean) getIntent().getSerializableExtra(KEY_SETTING_RESULT_BEAN);
            tabSelectionBeneType = getIntent().getIntExtra(KEY_TAB_VIEW_PAGER_BENE_TYPE, -1);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The extras must be added before super so the started activity receives the current bean
        // and tab. Any extras the caller set under the same keys are overwritten.
        dataPass(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void dataPass(Intent intent) {
        intent.putExtra(KEY_SETTING_RESULT_BEAN, settingMRResultBean);
        intent.putExtra(KEY_TAB_VIEW_PAGER_BENE_TYPE, tabSelectionBeneType);
    }

    public void backToRecipientListRefresh(Intent intent) {
        // With CLEAR_TOP and SINGLE_TOP, an existing recipient list in the task is brought
        // forward: the screens above it are finished and it receives this intent with the refresh
        // flag, instead of a new instance being created.
        intent.setClass(this, SettingManageRecipientActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_SETTING_IS_REFRESH_LIST, true);
        startActivity(intent);
    }


    /**
     * Missing keys read as true, meaning the hint has not been seen yet. The flag is written false
     * before the popup shows, so each favourite state shows its hint once per install of the
     * stored flags. A favourite recipient gets the "unfavourite" text and a non-favourite gets the
     * "favourite" text.
     */
    public void showPopupGuideTransfer(View sample, boolean isFavourite) {
        if (isFavourite) {
            if (Shared.readBoolean(SP_KEY_IS_FIRST_TIME_FAVOURITE_STAR_TRANSFER, true)) {
                Shared.writeBoolean(SP_KEY_IS_FIRST_TIME_FAVOURITE_STAR_TRANSFER, false);
                PopUpView.showPopUp(this,
                        sample,
                        getString(R.string.mb2_settings_lbl_recipientTabStarUnfavourite)
                );
                // The darkened background goes behind the popup. Null is passed just as in every
                // other guide branch.
                showDarkOverlayBackground(null);
            }
        } else {
            if (Shared.readBoolean(SP_KEY_IS_FIRST_TIME_NON_FAVOURITE_STAR_TRANSFER, true)) {
                Shared.writeBoolean(SP_KEY_IS_FIRST_TIME_NON_FAVOURITE_STAR_TRANSFER, false);
                PopUpView.showPopUp(this,
                        sample,
                        getString(R.string.mb2_settings_lbl_recipientTabStarFavourite)
                );
                showDarkOverlayBackground(null);
            }
        }
    }

    /**
     * Same one-time pattern as showPopupGuideTransfer but with purchase keys, so the purchase tab
     * shows its own hints even after the transfer hints were seen.
     */
    public void showPopupGuidePurchase(View sample, boolean isFavourite) {
        if (isFavourite) {
            if (Shared.readBoolean(SP_KEY_IS_FIRST_TIME_FAVOURITE_STAR_PURCHASE, true)) {
                Shared.writeBoolean(SP_KEY_IS_FIRST_TIME_FAVOURITE_STAR_PURCHASE, false);
                PopUpView.showPopUp(this,
                        sample,
                        getString(R.string.mb2_settings_lbl_recipientTabStarUnfavourite)
                );
                showDarkOverlayBackground(null);
            }
        } else {
            if (Shared.readBoolean(SP_KEY_IS_FIRST_TIME_NON_FAVOURITE_STAR_PURCHASE, true)) {
                Shared.writeBoolean(SP_KEY_IS_FIRST_TIME_NON_FAVOURITE_STAR_PURCHASE, false);
                PopUpView.showPopUp(this,
                        sample,
                        getString(R.string.mb2_settings_lbl_recipientTabStarFavourite)
                );
                showDarkOverlayBackground(null);
            }
        }
    }

    /**
     * Payment version of the same one-time hint. Its separate keys keep it independent from the
     * transfer and purchase guides.
     */
    public void showPopupGuidePayment(View sample, boolean isFavourite) {
        if (isFavourite) {
            if (Shared.readBoolean(SP_KEY_IS_FIRST_TIME_FAVOURITE_STAR_PAYMENT, true)) {
                Shared.writeBoolean(SP_KEY_IS_FIRST_TIME_FAVOURITE_STAR_PAYMENT, false);
                PopUpView.showPopUp(this,
                        sample,
                        getString(R.string.mb2_settings_lbl_recipientTabStarUnfavourite)
                );
                showDarkOverlayBackground(null);
            }
        } else {
            if (Shared.readBoolean(SP_KEY_IS_FIRST_TIME_NON_FAVOURITE_STAR_PAYMENT, true)) {
                Shared.writeBoolean(SP_KEY_IS_FIRST_TIME_NON_FAVOURITE_STAR_PAYMENT, false);
                PopUpView.showPopUp(this,
                        sample,
                        getString(R.string.mb2_settings_lbl_recipientTabStarFavourite)
                );
                showDarkOverlayBackground(null);
            }
        }
    }
}
