/*
 * Shows one tappable row per traveller, marks a row complete when its header matches a name in
 * subBeanLifeAssuredList, and opens an insured-information screen when a row is tapped. Continue
 * requests a premium calculation and shows the premium dialog. Confirming there checks the account
 * balance: an eligible result fetches the travel confirmation and opens the confirm screen, while
 * an ineligible one shows a dialog that either returns to the account-choice screen with the
 * current data or leaves to the account overview. A promo-code result replaces
 * intentResultBeanBanca and rebuilds the premium dialog. intentResultBeanBanca and
 * subBeanLifeAssuredList are shared state that most steps read or replace.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.IntentResultBeanBanca;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.calculateDialog.SetupPremiumDialog;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumGeneralInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckInsufficientBalance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaTravelFirstConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeanDocList;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class TravelFirstLifeAssuredListActivity extends BancaBaseActivity {

    private LinearLayout llContainer;
    private GreatMBButtonView gbvContinue;

    /**
     * Holds the most recently created instance, assigned in setupData; it is public and static so
     * code outside this class can reach the screen.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity activity;

    /**
     * Parsed from the travel bean; it sets how many rows are built and the count EnableButton
     * compares against.
     */
    private int numberOfTraveller;
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;
    private Dialog premiumDialog;
    /**
     * Intent extra key for the SubBeanDocList of the tapped traveller row.
     */
    public static final String KEY_DATA_LIFE_ASSURED_OBJECT = "KEY_DATA_LIFE_ASSURED_OBJECT";

    @Override
    protected int innerContentId() {
        return R.layout.activity_travel_first_life_assured_list;
    }

    @Override
    protected void setupData() {
        activity = this;
        // Integer.parseInt throws NumberFormatException on a null or non-numeric value.
        // generateDocListByNumberOfTraveler needs this value set before setupLayout builds the
        // rows.
        numberOfTraveller = Integer.parseInt(intentResultBeanBanca.getTravelFirstBean().getNumberOfTraveler());
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_tf_life_assured_list_title));
        llContainer = (LinearLayout) findViewById(R.id.llContainer);
        gbvContinue = (GreatMBButtonView) findViewById(R.id.gbnContinue);

        ((GreatMBButtonView) findViewById(R.id.gbnContinue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBancaCalculatePremiumTravelFirst();
            }
        });

        // Rows must exist before the loop below can match saved entries against their headers.
        generateDocListByNumberOfTraveler();

        // Each saved entry marks every row whose header equals its doc name, ignoring case. With 3
        // travellers and saved names "<label> 1" and "<label> 3", rows 1 and 3 are marked and row
        // 2 is left as it was.
        if (subBeanLifeAssuredList != null) {
            for (int x = 0; x < subBeanLifeAssuredList.size(); x++) {
                if (llContainer.getChildCount() > 0) {
                    for (int i = 0; i < llContainer.getChildCount(); i++) {
                        // The cast assumes every child of llContainer is a GreatMBDoc; any other
                        // view would throw ClassCastException.
                        GreatMBDoc greatMBDoc = (GreatMBDoc) llContainer.getChildAt(i);
                        if (greatMBDoc.getHeader().equalsIgnoreCase(subBeanLifeAssuredList.get(x).getDocName())) {
                            greatMBDoc.setSuccess(true);
                        }
                    }
                }
            }
        } else {
            // A null list becomes empty, so EnableButton can call size() and sees a count of 0.
            subBeanLifeAssuredList = new ArrayList<>();
        }
        EnableButton();
    }

    private void generateDocListByNumberOfTraveler() {
        // Runs from 1 to numberOfTraveller inclusive, so a count of zero or less builds no rows.
        for (int i = 1; i <= numberOfTraveller; i++) {

            // The name is the traveller label, a space and the 1-based index, which is the header
            // compared in setupLayout. The type is TRAVELLER and the optional flag is "false".
            final SubBeanDocList subBeanDocList = new SubBeanDocList(getString(R.string.mb2_tf_life_assured_list_traveller) + " " + i,
                                                                     GreatMBDoc.DocType.TRAVELLER.toString(), "false");

            GreatMBDoc greatMBDoc = new GreatMBDoc(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                             LinearLayout.LayoutParams.WRAP_CONTENT);
            // 8dp above and below each row, converted to pixels for this screen.
            params.setMargins(0, SHUtils.applyDimensionDp(this, 8), 0, SHUtils.applyDimensionDp(this, 8));
            greatMBDoc.setLayoutParams(params);
            generateDoc(greatMBDoc, subBeanDocList);
            // The anonymous listener can capture only a final local, so the loop counter is
            // copied.
            final int index = i;
            greatMBDoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are dropped so the next screen is not opened twice.
                    if (SHUtils.isFastDoubleClick()) {
                        return;
                    }

                    if (v instanceof GreatMBDoc) {
                        // With the status icon hidden, the insured-information screen gets only
                        // the row bean. Otherwise the index is sent as well: row 1 opens
                        // TravelFirstLifeInsuredInformationActivity, and rows 2 and up open
                        // TravelFirstInsuredInformationActivity.
                        if (((GreatMBDoc) v).statusIcon.getVisibility() == View.GONE) {
                            Intent intent = new Intent(TravelFirstLifeAssuredListActivity.this, TravelFirstInsuredInformationActivity.class);
                            intent.putExtra(KEY_DATA_LIFE_ASSURED_OBJECT, subBeanDocList);
                            nextWithRefreshSession(intent);
                        } else {
                            if (index > 1) {
                                Intent intent = new Intent(TravelFirstLifeAssuredListActivity.this, TravelFirstInsuredInformationActivity.class);
                                intent.putExtra(KEY_DATA_LIFE_ASSURED_OBJECT, subBeanDocList);
                                intent.putExtra("KEY_DATA_INDEX_INSURED_BEAN", index);
                                nextWithRefreshSession(intent);
                            } else {
                                Intent intent = new Intent(TravelFirstLifeAssuredListActivity.this, TravelFirstLifeInsuredInformationActivity.class);
                                intent.putExtra(KEY_DATA_LIFE_ASSURED_OBJECT, subBeanDocList);
                                intent.putExtra("KEY_DATA_INDEX_INSURED_BEAN", index);
                                nextWithRefreshSession(intent);
                            }
                        }
                    }
                }
            });
            llContainer.addView(greatMBDoc);
        }
    }

    /**
     * Fills a row's texts, icons, type and optional flag from the bean's doc type. Only TRAVELLER
     * has a case; any other type keeps the empty strings and -1 resource ids. valueOf throws
     * IllegalArgumentException for a name that is not a DocType constant.
     */
    private void generateDoc(final GreatMBDoc mbDocLayout, final SubBeanDocList bean) {
        String subTitleHint = "";
        String walletTitle = "";
        int idRes = -1;
        int idWallet = -1;
        switch (GreatMBDoc.DocType.valueOf(bean.getDocType())) {
            case TRAVELLER:
                subTitleHint = getString(R.string.mb2_tf_life_assured_list_tap_to_edit);
                walletTitle = getString(R.string.mb2_oa_lbl_docTapToView);
                idRes = R.drawable.ic_profile;
                idWallet = R.drawable.ic_profile;
                break;

        }

        mbDocLayout.setDocDesc(bean.getDocName(), subTitleHint, walletTitle);
        mbDocLayout.setDocImage(idRes, idWallet);
        mbDocLayout.setDocType(GreatMBDoc.DocType.valueOf(bean.getDocType()));
        // Boolean.valueOf gives true only for "true" ignoring case, so "false", null or any other
        // text makes the row non-optional.
        mbDocLayout.setOptional(Boolean.valueOf(bean.getIsOptional()));
    }

    /**
     * Colours the button enabled only when the saved entry count equals the traveller count. For
     * example, 3 travellers and 2 saved entries leave it disabled.
     */
    private void EnableButton() {
        gbvContinue.updateEnabledColor(numberOfTraveller == subBeanLifeAssuredList.size());
    }

    /**
     * The result is stored in intentResultBeanBanca before showPremiumDialog, because the dialog
     * reads the premium from that bean.
     */
    private void callBancaCalculatePremiumTravelFirst() {
        Loading.showLoading(this);
        new SetupWS().bancaCalculatePremiumTravelFirst(intentResultBeanBanca, new SimpleSoapResult<SBancaCalculatePremiumGeneralInsurance>(this) {
            @Override
            public void taskEndResult(SBancaCalculatePremiumGeneralInsurance bean) {
                Loading.cancelLoading();
                intentResultBeanBanca.setsBancaCalculatePremiumGeneralInsurance(bean);
                showPremiumDialog();
            }
        });
    }

    /**
     * The returned dialog is kept so onActivityResult can dismiss it before a rebuilt one is
     * shown. Whether the promo-code option is allowed comes from the BANCA_PROMO_CODE module
     * check.
     */
    private void showPremiumDialog() {
        premiumDialog = new SetupPremiumDialog().show(intentResultBeanBanca.getsBancaCalculatePremiumGeneralInsurance(), null,
                                                      intentResultBeanBanca.getPromoCode(),
                                                      isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.BANCA_PROMO_CODE),
                                                      this, new SetupPremiumDialog.ClickListener() {
                    @Override
                    public void promoCode(Dialog dialog) {
                        // The premium dialog stays open here; a successful promo result dismisses
                        // it and shows a new one.
                        Intent intent = new Intent(TravelFirstLifeAssuredListActivity.this, TravelFirstPromoCodeActivity.class);
                        // Request code REQUEST_CODE_PROMO_CODE must match the check in
                        // onActivityResult.
                        startActivityForResult(intent, REQUEST_CODE_PROMO_CODE);
                    }

                    @Override
                    public void changeInsured(Dialog dialog) {
                        // Closing the dialog leaves the user on the traveller list so rows can be
                        // edited.
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(final Dialog dialog) {
                        Loading.showLoading(TravelFirstLifeAssuredListActivity.this);
                        // The account number and both product ids are read from
                        // intentResultBeanBanca, so the account and product details must already
                        // be set there.
                        String AccountNumber = intentResultBeanBanca.getUserSelectedAccountBean().getAccountNumber();
                        String ProductIDBelongTo = intentResultBeanBanca.getsBancaGetProductDetail().getProductIDBelongTo();
                        String ProductCategoryIDBelongTo = intentResultBeanBanca.getsBancaGetProductDetail().getProductCategoryIDBelongTo();
                        new SetupWS().bancaCheckInsufficientBalance(AccountNumber,
                                                                    ProductIDBelongTo,
                                                                    ProductCategoryIDBelongTo,
                                                                    new SimpleSoapResult<SBancaCheckInsufficientBalance>(
                                                                            TravelFirstLifeAssuredListActivity.this) {
                                                                        @Override
                                                                        public void taskEndResult(SBancaCheckInsufficientBalance bean) {
                                                                            Loading.cancelLoading();
                                                                            intentResultBeanBanca.setsBancaCheckInsufficientBalance(bean);
                                                                            // "Y" starts the confirmation call with a new
                                                                            // loading indicator. "N" closes the premium dialog
                                                                            // and shows the insufficient-balance prompt. Any
                                                                            // other value only hides the loading, and the
                                                                            // premium dialog stays open.
                                                                            if (bean.getIsEligible().equalsIgnoreCase("Y")) {
                                                                                Loading.showLoading(TravelFirstLifeAssuredListActivity.this);
                                                                                new SetupWS().bancaTravelFirstConfirmation(
                                                                                        new SimpleSoapResult<SBancaTravelFirstConfirmation>(
                                                                                                TravelFirstLifeAssuredListActivity.this) {
                                                                                            @Override
                                                                                            public void taskEndResult(SBancaTravelFirstConfirmation bean) {
                                                                                                Loading.cancelLoading();
                                                                                                // The confirmation is saved in the travel bean
                                                                                                // before TravelFirstConfirmInformationActivity
                                                                                                // starts.
                                                                                                intentResultBeanBanca.getTravelFirstBean().setsBancaTravelFirstConfirmation(bean);
                                                                                                Intent intent = new Intent(
                                                                                                        TravelFirstLifeAssuredListActivity.this,
                                                                                                        TravelFirstConfirmInformationActivity.class);
                                                                                                startActivity(intent);
                                                                                            }
                                                                                        });

                                                                            } else if (bean.getIsEligible().equalsIgnoreCase("N")) {
                                                                                dialog.dismiss();
                                                                                promptInsufficientFund();
                                                                            }
                                                                        }
                                                                    });
                    }
                });
    }

    /**
     * Builds a dialog tagged "key action try again later" with a change-account button, whose
     * action is "key action ok", and a cancel-transaction button, whose action is "key action
     * cancel". It has no cross button, so the user must choose one of the two.
     * promptInsufficientFund switches on this tag and these action ids.
     */
    protected void showDialogInsufficientBalance(ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {

        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);
        NormalUiDialogBean bean = NormalUiDialogBean.InstanceWithoutResId(
                "key action try again later",
                getString(R.string.mb2_banca_share_insufficient_balance),
                getString(R.string.mb2_banca_share_insufficient_balance_subtitle),
                "");
        ArrayList<ButtonStyleDialog> buttonList = new ArrayList<>();
        buttonList.add(new ButtonStyleDialog(getString(R.string.mb2_banca_share_change_account),
                                             "key action ok",
                                             UiObButtonBean.ButtonType.TYPE_1));

        bean.addButtonRow(buttonList);
        bean.setHasCrossBtn(false);
        bean.addButtonSingleRow(new ButtonStyleDialog(getString(R.string.mb2_banca_share_cancel_transaction),
                                                      "key action cancel",
                                                      UiObButtonBean.ButtonType.TYPE_0));
        dialogFragmentShow.dialogShow(bean, callback);
    }

    protected void promptInsufficientFund() {
        showDialogInsufficientBalance(new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase dialogBeans) {
                // The tag names the dialog and the action id names the pressed button; both
                // strings must match those set in showDialogInsufficientBalance.
                String ACTION_ID = dialogBeans.getTag();
                switch (ACTION_ID) {
                    case "key action try again later":
                        if (dialogBeans.getActionId().equalsIgnoreCase("key action ok")) {
                            // The travel bean is flagged to keep its data, then handed with the
                            // traveller list to the static TravelFirstChooseAccountActivity
                            // instance. That field must be non-null at this point, or the
                            // assignment throws NullPointerException.
                            intentResultBeanBanca.getTravelFirstBean().setStoreData(true);
                            TravelFirstChooseAccountActivity.travelFirstChooseAccountActivity.intentResultBeanBanca.setTravelFirstBean(
                                    intentResultBeanBanca.getTravelFirstBean());

                            TravelFirstChooseAccountActivity.travelFirstChooseAccountActivity.subBeanLifeAssuredList = subBeanLifeAssuredList;

                            Intent intent = new Intent(TravelFirstLifeAssuredListActivity.this, TravelFirstChooseAccountActivity.class);
                            // CLEAR_TOP with SINGLE_TOP brings back the existing account-choice
                            // screen, finishing the activities above it, so the data just assigned
                            // is the data that screen sees.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            nextWithRefreshSession(intent);
                        } else if (dialogBeans.getActionId().equalsIgnoreCase("key action cancel")) {
                            // Cancelling the transaction leaves the flow for the account overview.
                            backToAccountOverviewWithRefresh();
                        }
                        break;
                }
                // The dialog is dismissed after every action, including a tag or action id that
                // matches no case.
                dialogFragmentShow.dialogDismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the promo request that carries the bean extra is handled; anything
        // else leaves the current premium dialog and data unchanged.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_PROMO_CODE) {
                if (data.hasExtra("BANCA_INTENT_RESULT_BEAN")) {
                    // The deserialized bean replaces intentResultBeanBanca, so the promo code and
                    // premium it carries are what the rebuilt dialog reads.
                    intentResultBeanBanca = (IntentResultBeanBanca) data.getSerializableExtra("BANCA_INTENT_RESULT_BEAN");
                    // premiumDialog was assigned when the promo screen was launched from it, so
                    // the old dialog is closed before the new one is shown.
                    premiumDialog.dismiss();
                    showPremiumDialog();
                }
            }
        }
    }
}
