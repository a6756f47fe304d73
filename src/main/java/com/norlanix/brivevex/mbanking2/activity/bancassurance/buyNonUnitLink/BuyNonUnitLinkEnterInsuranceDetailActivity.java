/*
 * Collects the sum insured and payment term for a non-unit-link insurance purchase, then asks the
 * calculate-premium service for a quote and shows it in a premium dialog. All input lives in the
 * inherited intentResultBeanBanca, which setupLayout prepares before the seek bar and stored
 * values are applied. Confirming the dialog runs a balance check, which either opens the
 * questionnaire or shows an insufficient-balance dialog whose buttons return to account selection
 * or to the account overview. A promo-code screen started from the dialog returns a replaced bean,
 * and the dialog is then rebuilt from it.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.IntentResultBeanBanca;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.NonUnitLinkInsuredInputData;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.calculateDialog.SetupPremiumDialog;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumNonUnitLink;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckInsufficientBalance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SlistTermPayment;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarNonEditLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BuyNonUnitLinkEnterInsuranceDetailActivity extends BancaBaseActivity {

    private GreatMBTextLayout gtlPaymentTerm;
    private GreatMBSeekBarNonEditLayout gsbDepositAmount;
    private GreatMBButtonView gbnContinue;
    /**
     * Latest premium result, also stored in the bean; showPremiumDialog reads its term-payment
     * premium from here.
     */
    private SBancaCalculatePremiumNonUnitLink sBancaCalculatePremiumNonUnitLink;
    /**
     * Kept so onActivityResult can dismiss the open dialog before showing a rebuilt one.
     */
    private Dialog premiumDialog;
    /**
     * Created in showDialogInsufficientBalance and used by the callback in promptInsufficientFund
     * to dismiss that dialog.
     */
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;

    @Override
    protected int innerContentId() {
        return R.layout.activity_buy_non_unit_link_insurance_datail;
    }

    @Override
    protected void setupData() {}

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_banca_share_insurance));
        setTopbarWhite();

        gtlPaymentTerm = (GreatMBTextLayout) findViewById(R.id.gtlPaymentTerm);
        gsbDepositAmount = (GreatMBSeekBarNonEditLayout) findViewById(R.id.gsbDepositAmount);
        gtlPaymentTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPaymentTerm();
            }
        });
        // Every edit to the amount re-runs validation, so the continue button's colour follows the
        // current input.
        gsbDepositAmount.addTextWatcher(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkValidation();
            }
        });


        gbnContinue = (GreatMBButtonView) findViewById(R.id.gbnContinue);
        gbnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // replace removes each literal ".00", so an amount of "5000000.00" is stored as
                // "5000000". It must be stored before calculatePremium, which reads it back from
                // the bean.
                intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData().setSumInsured(gsbDepositAmount.getAmount().replace(".00", ""));
                calculatePremium();
            }
        });

        GreatMBButtonView gbnCancel = (GreatMBButtonView) findViewById(R.id.gbnCancel);
        gbnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quitAlertDialog(BuyNonUnitLinkEnterInsuranceDetailActivity.this);
            }
        });

        gsbDepositAmount.setTitle(getString(R.string.mb2_nou_share_sum_assured));
        gsbDepositAmount.setGravity(Gravity.START);
        gsbDepositAmount.setCurrency("IDR");
        gsbDepositAmount.setEnableEdit(true);

        // Input data is created only when the bean has none, so values already held in the bean
        // survive and storeData can restore them. The policy-holder flag is copied once from the
        // life-insured bean's isTravelerPolicyHolder.
        if (intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData() == null){
            intentResultBeanBanca.getNonUnitLinkBean().setNonUnitLinkInsuredInputData(new NonUnitLinkInsuredInputData());
            intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData().setPolicyIsAccountHolder(
                    intentResultBeanBanca.getNonUnitLinkBean().getLifeInsuredBean().isTravelerPolicyHolder()
            );
        }
        // Must follow the block above, because storeData, called at its end, reads the input data
        // object.
        initSeekBarValue();
    }

    /**
     * Sends the stored sum insured, the key of the chosen payment term and an empty third
     * argument. The payment term must already be chosen, since its key is read here. The result is
     * kept both in the bean and in the field before the dialog opens.
     */
    public void calculatePremium(){
        Loading.showLoading(BuyNonUnitLinkEnterInsuranceDetailActivity.this);
        new SetupWS().bancaCalculatePremiumNonUnitLink(intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData().getSumInsured(),intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData().getPaymentTerms().getKey(), "", new SimpleSoapResult<SBancaCalculatePremiumNonUnitLink>(this) {
            @Override
            public void taskEndResult(SBancaCalculatePremiumNonUnitLink obj) {
                Loading.cancelLoading();
                intentResultBeanBanca.getNonUnitLinkBean().setsBancaCalculatePremiumNonUnitLink(obj);
                sBancaCalculatePremiumNonUnitLink = obj;
                showPremiumDialog();
            }
        });
    }

    private void showPremiumDialog() {
        // The dialog gets the premium result, the term-payment premium, the current promo code and
        // whether the promo-code module is allowed. Its callbacks decide what happens next.
        premiumDialog = new SetupPremiumDialog().show(intentResultBeanBanca.getNonUnitLinkBean().getsBancaCalculatePremiumNonUnitLink(),
                sBancaCalculatePremiumNonUnitLink.getPremiTermPayment(),
                intentResultBeanBanca.getPromoCode(), isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.BANCA_PROMO_CODE),
                BuyNonUnitLinkEnterInsuranceDetailActivity.this, new SetupPremiumDialog.ClickListener() {
                    @Override
                    public void promoCode(Dialog dialog) {
                        // The premium dialog stays open here. onActivityResult dismisses and
                        // rebuilds it once a promo code comes back.
                        Intent intent = new Intent(BuyNonUnitLinkEnterInsuranceDetailActivity.this, BuyNonUnitLinkPromoCodeActivity.class);
                        // Request code REQUEST_CODE_PROMO_CODE ties this launch to the check in
                        // onActivityResult.
                        startActivityForResult(intent, REQUEST_CODE_PROMO_CODE);
                    }

                    @Override
                    public void changeInsured(Dialog dialog) {
                        // Only closes the dialog, leaving the user on this screen to change amount
                        // or term.
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(final Dialog dialog) {
                        Loading.showLoading(BuyNonUnitLinkEnterInsuranceDetailActivity.this);
                        // Dashes are stripped, so "1234-5678" is sent as "12345678".
                        String accountNumber = intentResultBeanBanca.getUserChoosedAccountBean().getAccountNumber().replaceAll("-", "");
                        String productIDBelongTo= intentResultBeanBanca.getsBancaGetProductDetail().getProductIDBelongTo();
                        String productCategoryIDBelongTo = intentResultBeanBanca.getsBancaGetProductDetail().getProductCategoryIDBelongTo();
                        new SetupWS().bancaCheckInsufficientBalance(accountNumber, productIDBelongTo,
                                    productCategoryIDBelongTo
                                , new SimpleSoapResult<SBancaCheckInsufficientBalance>(BuyNonUnitLinkEnterInsuranceDetailActivity.this) {
                                @Override
                                public void taskEndResult(SBancaCheckInsufficientBalance obj) {
                                    Loading.cancelLoading();
                                    intentResultBeanBanca.setsBancaCheckInsufficientBalance(obj);
                                    // "Y" opens the questionnaire without dismissing the premium
                                    // dialog. "N" dismisses it and shows the insufficient-balance
                                    // dialog. Any other value only stores the result.
                                    if (obj.getIsEligible().equalsIgnoreCase("Y")){
                                        Intent intent = new Intent(BuyNonUnitLinkEnterInsuranceDetailActivity.this, BuyNonUnitLinkQuestionnaireActivity.class);
                                        startActivity(intent);
                                    }else if (obj.getIsEligible().equalsIgnoreCase("N")){
                                        dialog.dismiss();
                                        promptInsufficientFund();
                                    }

                                }
                            });

                    }
                });
    }

    protected void showDialogInsufficientBalance(ShareDialogUiFragment.OnShareDialogFragmentCallback onShareDialogFragmentCallback) {
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);
        // The tag "key action try again later" is the value promptInsufficientFund switches on.
        // The button action ids "key action ok" and "key action cancel" are what it compares.
        NormalUiDialogBean dialogBean = NormalUiDialogBean.InstanceWithoutResId("key action try again later",
                getString(R.string.mb2_banca_share_insufficient_balance),
                getString(R.string.mb2_banca_share_insufficient_balance_subtitle), "");

        ArrayList<ButtonStyleDialog> buttons = new ArrayList<>();
        buttons.add(new ButtonStyleDialog(getString(R.string.mb2_banca_share_change_account), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
        dialogBean.addButtonRow(buttons);
        // With the cross button hidden, the change-account and cancel buttons are the offered ways
        // out.
        dialogBean.setHasCrossBtn(false);
        dialogBean.addButtonSingleRow(new ButtonStyleDialog(getString(R.string.mb2_banca_share_cancel_transaction), "key action cancel", UiObButtonBean.ButtonType.TYPE_0));
        dialogFragmentShow.dialogShow(dialogBean, onShareDialogFragmentCallback);
    }

    protected void promptInsufficientFund(){
        showDialogInsufficientBalance(new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase base) {
                // Only the tag set in showDialogInsufficientBalance is handled. The dialog is
                // dismissed after any action.
                switch(base.getTag()){
                    case "key action try again later":
                        if (base.getActionId().equalsIgnoreCase("key action ok")){
                            // The store-data flag and the current bean are handed to the static
                            // choose-account instance before navigating.
                            intentResultBeanBanca.getNonUnitLinkBean().setStoreData(true);
                            BuyNonUnitLinkChooseAccountActivity.buyNonUnitLinkChooseAccountActivity.intentResultBeanBanca = intentResultBeanBanca;
                            Intent intent = new Intent(BuyNonUnitLinkEnterInsuranceDetailActivity.this, BuyNonUnitLinkChooseAccountActivity.class);
                            // CLEAR_TOP with SINGLE_TOP brings an existing choose-account activity
                            // back to the front, finishing the screens above it, instead of
                            // stacking a new one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            nextWithRefreshSession(intent);
                        }
                        else if (base.getActionId().equalsIgnoreCase("key action cancel")){
                            // Cancel abandons the purchase and returns to the account overview.
                            backToAccountOverviewWithRefresh();
                        }
                        break;
                    default:
                        break;
                }
                dialogFragmentShow.dialogDismiss();
            }
        });
    }

    /**
     * Reads the minimum, maximum and step from the sum-insured map, strips thousands separators
     * and configures the seek bar. For example, "1,000,000" becomes "1000000", and a missing key
     * counts as "0".
     */
    private void initSeekBarValue() {
        double minValue;
        double maxValue;
        double multiplierValue;

        String multiplierValueString = null;
        String maxValueString = null;
        String minValueString = null;
        for (MapPojo mapPojo : intentResultBeanBanca.getsBancaCheckAgeIsEligible().getListSumInsured().getMapPojo()) {
            if (mapPojo.getKey().equalsIgnoreCase("multiplierInsured")){
                multiplierValueString = mapPojo.getValue().replaceAll(",", "");
            }
            else if (mapPojo.getKey().equalsIgnoreCase("maxInsured")){
                maxValueString = mapPojo.getValue().replaceAll(",", "");
            }
            else if (mapPojo.getKey().equalsIgnoreCase("minInsured")){
                minValueString = mapPojo.getValue().replaceAll(",", "");
            }
        }

        multiplierValueString = multiplierValueString != null ? multiplierValueString : "0";
        maxValueString = maxValueString != null ? maxValueString : "0";
        minValueString = minValueString != null ? minValueString : "0";

        minValue = Double.parseDouble(minValueString);
        maxValue = Double.parseDouble(maxValueString);
        multiplierValue = Double.parseDouble(multiplierValueString);
        // a zero step falls back to the minimum
        multiplierValue = multiplierValue == 0 ? minValue : multiplierValue;

        // toPlainString avoids scientific notation: the double 1.0E7 prints as "10000000" instead
        // of "1.0E7".
        BigDecimal bd = new BigDecimal(minValue);
        minValueString = bd.toPlainString();

        // The minimum is shown first. storeData then replaces it with a previously stored sum
        // insured, if the bean holds one.
        gsbDepositAmount.setText(minValueString);
        gsbDepositAmount.setAvailableAmount(maxValue, false);
        gsbDepositAmount.setSeekbar(minValue, maxValue, multiplierValue);
        storeData();
    }

    /**
     * Each term becomes a MapPojo whose key is the term code and whose value is the display name.
     * The key is later sent to the premium service, and the value is shown in the field.
     */
    private void showPaymentTerm(){
        ArrayList<MapPojo> mapPojos = new ArrayList<>();
        for (SlistTermPayment slistTermPayment : intentResultBeanBanca.getsBancaCheckAgeIsEligible().getListTermPayment()) {
            MapPojo mapPojo = new MapPojo(slistTermPayment.getTermPaymentCode(), slistTermPayment.getTermPaymentName());
            mapPojos.add(mapPojo);
        }

        new PopListView(this, gtlPaymentTerm, mapPojos, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int selectedPos, MapPojo pojo) {
                intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData().setPaymentTerms(pojo);
                gtlPaymentTerm.setContentText(pojo.getValue());
                checkValidation();
            }
        });
    }

    /**
     * Valid only when the seek bar reports no invalid amount and a payment term name is shown.
     * Callers here ignore the returned flag and rely on the button colour update.
     */
    public boolean checkValidation() {
        if (!gsbDepositAmount.isInvalid() &&
                !TextUtils.isEmpty(gtlPaymentTerm.getContentText())) {
            gbnContinue.updateEnabledColor(true);
            return true;
        } else {
            gbnContinue.updateEnabledColor(false);
            return false;
        }
    }

    /**
     * Restores the payment term name and the sum insured from the bean, then revalidates so the
     * button colour matches the restored input.
     */
    private void storeData(){
        if (intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData().getPaymentTerms() != null){
            gtlPaymentTerm.setContentText(intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData().getPaymentTerms().getValue());
        }
        if (intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData().getSumInsured() != null){

            gsbDepositAmount.setText(intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData().getSumInsured());
        }
        checkValidation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the promo-code request is handled, and only when it
        // carries a bean. That bean replaces the current one wholesale.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PROMO_CODE){
            if (data.hasExtra("BANCA_INTENT_RESULT_BEAN")){
                intentResultBeanBanca = (IntentResultBeanBanca) data.getSerializableExtra("BANCA_INTENT_RESULT_BEAN");
                // The old dialog is closed first, so the rebuilt one, showing the new bean's promo
                // code, does not stack on top of it.
                premiumDialog.dismiss();
                showPremiumDialog();
            }
        }
    }

}
