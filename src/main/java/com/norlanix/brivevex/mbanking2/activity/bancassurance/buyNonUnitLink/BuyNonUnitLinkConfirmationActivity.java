/*
 * Shows a summary of a non-unit-link insurance purchase before the user commits, then fetches the
 * terms and conditions. setupData takes the confirmation bean from the shared
 * intentResultBeanBanca. setupLayout reads that bean and the first account in its list, so
 * setupData must run first and the list must not be empty. The fee link opens a popup showing
 * premium and fee, Cancel calls quitAlertDialog, and Continue calls the terms service and opens
 * BuyNonUnitLinkTnCActivity with the result.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaNonUnitLinkConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class BuyNonUnitLinkConfirmationActivity extends BancaBaseActivity {

    /**
     * Kept in a field so the popup's own callback can dismiss it; each tap on the fee link
     * replaces it with a new helper.
     */
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;
    private SBancaNonUnitLinkConfirmation confirmationBean;
    /**
     * First entry of the confirmation bean's account list; its currency code prefixes every amount
     * on this screen and in the fee popup.
     */
    private SListAccount selectedAccount;

    @Override
    protected int innerContentId() {
        return R.layout.activity_buy_non_unit_link_bancaassurance_confirmation;
    }

    @Override
    protected void setupData() {
        confirmationBean = intentResultBeanBanca.getNonUnitLinkBean().getBancaNonUnitLinkConfirmation();
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_banca_share_insurance));
        setTopbarWhite();

        // Needs at least one account in the confirmation's list; only the first is shown as the
        // source of funds.
        selectedAccount = confirmationBean.getListAccount().get(0);
        GreatMBAccountCustomView gcvSourceOfFund = findViewById(R.id.gcvSourceOfFund);
        gcvSourceOfFund.setMiddleText(selectedAccount.getProductName());
        gcvSourceOfFund.setBottomText(Formatter.Account.format(selectedAccount.getAccountNumber(), selectedAccount.getAccountType()));
        // The currency code and the formatted balance are joined with no separator, the same
        // pattern every amount below uses.
        gcvSourceOfFund.setAmount(selectedAccount.getCurrencyCode() + SHFormatter.Amount.format(selectedAccount.getAvailableBalance()));

        GreatMBTextView3T gtv3TProduct = findViewById(R.id.gtv3TProduct);
        gtv3TProduct.setMiddleText(confirmationBean.getProductCategoryName());

        GreatMBTextView3T gtv3TSumInsured = findViewById(R.id.gtv3TSumInsured);
        gtv3TSumInsured.setMiddleText(selectedAccount.getCurrencyCode() + SHFormatter.Amount.format(confirmationBean.getSumInsured()));

        GreatMBTextView3T gtv3TPaymentTerm = findViewById(R.id.gtv3TPaymentTerm);
        gtv3TPaymentTerm.setMiddleText(confirmationBean.getTermPayment());

        GreatMBTextView3T gtv3TPremium = findViewById(R.id.gtv3TPremium);
        // The premium reads as the currency, the formatted premium, a slash and the premium term,
        // as in IDR<amount>/<term>; popupType2 builds the same string.
        gtv3TPremium.setMiddleText(selectedAccount.getCurrencyCode() + SHFormatter.Amount.format(confirmationBean.getPremi())+ "/" + confirmationBean.getPremiTermPayment());

        GreatMBTextView3T gtv3TInsured = findViewById(R.id.gtv3TInsured);
        gtv3TInsured.setMiddleText(confirmationBean.getFullNameInsured());

        GreatMBTextView3T gtv3TInheritor = findViewById(R.id.gtv3TInheritor);
        // The skip flag on the shared non-unit-link bean decides whether the inheritor row is
        // shown at all.
        if (intentResultBeanBanca.getNonUnitLinkBean().isSkipInheritorPage()) {
            gtv3TInheritor.setVisibility(View.GONE);
        } else {
            gtv3TInheritor.setVisibility(View.VISIBLE);
            gtv3TInheritor.setMiddleText(confirmationBean.getInheritorFullName());
        }

        GreatMBTextView3T gtv3TMobileNumber = findViewById(R.id.gtv3TMobileNumber);
        gtv3TMobileNumber.setMiddleText(confirmationBean.getMobileNumber());

        GreatMBTextView3T gtv3TEmailAddress = findViewById(R.id.gtv3TEmailAddress);
        gtv3TEmailAddress.setMiddleText(confirmationBean.getEmailAddress());

        GreatMBTextView3T gtv3TAddress = findViewById(R.id.gtv3TAddress);
        // generateFullAddress, inherited from the base activity, builds one address string from
        // the bean.
        gtv3TAddress.setMiddleText(generateFullAddress(confirmationBean));

        // The total is taken from the confirmation bean as given; nothing here adds premium and
        // fee.
        String total = selectedAccount.getCurrencyCode() + SHFormatter.Amount.format(confirmationBean.getTotal());

        TextView tvTotalAmount = findViewById(R.id.tvTotalAmount);
        tvTotalAmount.setText(total);

        TextView tvViewFeeDetail = findViewById(R.id.tvViewFeeDetail);
        tvViewFeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupType2();
            }
        });

        GreatMBButtonView btnCancel = findViewById(R.id.gbnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitAlertDialog(BuyNonUnitLinkConfirmationActivity.this);
            }
        });

        GreatMBButtonView btnContinue = findViewById(R.id.gbnContinue);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callRetrieveTnc();
            }
        });
    }

    private void callRetrieveTnc() {
        // The spinner is cancelled in taskEndResult before the next screen starts.
        Loading.showLoading(this);
        // Requests the BANCA terms and conditions and passes the whole result under the
        // KEY_DATA_NON_UNIT_LINK_TERM_AND_CONDITION extra, so STncBean must be a type putExtra
        // accepts.
        new SetupWS()
                .omniTermAndCondition2Response("BANCA" , new SimpleSoapResult<STncBean>(this) {
                    @Override
                    public void taskEndResult(STncBean result) {
                        Loading.cancelLoading();
                        Intent intent = new Intent(BuyNonUnitLinkConfirmationActivity.this, BuyNonUnitLinkTnCActivity.class);
                        intent.putExtra("KEY_DATA_NON_UNIT_LINK_TERM_AND_CONDITION", result);
                        // This step uses plain startActivity, unlike the account screen, which
                        // goes through nextWithRefreshSession.
                        BuyNonUnitLinkConfirmationActivity.this.startActivity(intent);
                    }
                });
    }

    private void popupType2() {
        // flDialogContainer, inherited from the base activity, hosts the popup fragment.
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);
        String premi = selectedAccount.getCurrencyCode() + SHFormatter.Amount.format(confirmationBean.getPremi());
        String fee = selectedAccount.getCurrencyCode() + SHFormatter.Amount.format(confirmationBean.getFee());
        String strPremi = premi + "/" + confirmationBean.getPremiTermPayment();
        // Style-3 popup with two label and value rows, premium with its term and then the fee; the
        // three trailing empty strings fill the remaining parameters.
        NormalUiDialogBean showPopupTypeFinish = UiDialogHelper.goPopOutStyle3(this,
                getString(R.string.mb2_banca_share_dialog_fee_title),
                getString(R.string.mb2_banca_share_dialog_fee_subtitle),
                getString(R.string.mb2_banca_share_premium), strPremi,
                getString(R.string.mb2_banca_share_fee), fee,
                "", "", "");
        // No cross button is shown, which leaves dismissal to the action handler below.
        showPopupTypeFinish.setHasCrossBtn(false);
        dialogFragmentShow.dialogShow(showPopupTypeFinish, new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase bean) {
                // Only the action id "key action ok", compared ignoring case, dismisses the
                // dialog; any other id does nothing.
                if (bean.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.dialogDismiss();
                }
            }
        });
    }

}
