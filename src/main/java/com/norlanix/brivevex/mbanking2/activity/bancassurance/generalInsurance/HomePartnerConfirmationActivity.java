/*
 * Shows the final review screen for a home insurance purchase before the terms step, using the
 * confirmation data stored in the shared banca intent bean. setupData copies that confirmation
 * into a field, and setupLayout reads it, so setupData must have run first. setupLayout fills each
 * row and wires three actions. The fee link opens a premium-and-fee popup, Cancel asks to quit,
 * and Continue fetches the terms and conditions and then opens HomePartnerTnCActivity with them.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGeneralInsuranceConfirmation;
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

public class HomePartnerConfirmationActivity extends BancaBaseActivity {

    /**
     * Set once in setupData and read by every row in setupLayout and by the fee popup.
     */
    private SBancaGeneralInsuranceConfirmation confirmationBean;
    /**
     * The first account in the confirmation's list; its currency code is the prefix for every
     * amount on the screen, not only its balance.
     */
    private SListAccount selectedAccount;
    /**
     * Kept as a field so the popup's action callback can dismiss the same helper that showed it;
     * each tap on the fee link replaces it.
     */
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;

    @Override
    protected int innerContentId() {
        return R.layout.activity_home_partner_policy_holder_bancaassurance;
    }

    @Override
    protected void setupData() {
        // Earlier screens must have stored a general insurance bean holding a confirmation; if
        // either is null, setupLayout fails on its first use of confirmationBean.
        confirmationBean = intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGeneralInsuranceConfirmation();
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_banca_share_insurance));
        setTopbarWhite();

        // Always index 0, with no account choice on this screen; an empty list throws
        // IndexOutOfBoundsException here.
        selectedAccount = confirmationBean.getListAccount().get(0);
        GreatMBAccountCustomView gcvSourceOfFund = (GreatMBAccountCustomView) findViewById(R.id.gcvSourceOfFund);
        gcvSourceOfFund.setMiddleText(selectedAccount.getProductName());
        gcvSourceOfFund.setBottomText(Formatter.Account.format(selectedAccount.getAccountNumber(), selectedAccount.getAccountType()));
        // The currency code and formatted balance are joined with no separator between them; the
        // other amounts on this screen are built the same way.
        gcvSourceOfFund.setAmount(selectedAccount.getCurrencyCode() + SHFormatter.Amount.format(selectedAccount.getAvailableBalance()));

        GreatMBTextView3T gtv3TProduct = (GreatMBTextView3T) findViewById(R.id.gtv3TProduct);
        gtv3TProduct.setMiddleText(confirmationBean.getProductCategoryName());

        GreatMBTextView3T gtv3TPackage = (GreatMBTextView3T) findViewById(R.id.gtv3TPackage);
        gtv3TPackage.setMiddleText(confirmationBean.getPackageName());

        GreatMBTextView3T gtv3TInsuredPropertyAddress = (GreatMBTextView3T) findViewById(R.id.gtv3TInsuredPropertyAddress);
        gtv3TInsuredPropertyAddress.setMiddleText(generateFullPropertyAddress(confirmationBean));

        GreatMBTextView3T gtv3TPropertyValue = (GreatMBTextView3T) findViewById(R.id.gtv3TPropertyValue);
        // The property value is shown in the source account's currency, since the confirmation
        // supplies no currency of its own.
        gtv3TPropertyValue.setMiddleText(selectedAccount.getCurrencyCode() + SHFormatter.Amount.format(confirmationBean.getPropertyValue()));

        GreatMBTextView3T gtv3TAssetsInsidePropertyValue = (GreatMBTextView3T) findViewById(R.id.gtv3TAssetsInsidePropertyValue);
        // The assets-inside value is optional: only null hides the row, so a zero value is still
        // shown.
        if(confirmationBean.getAssetsInside() == null) {
            gtv3TAssetsInsidePropertyValue.setVisibility(View.GONE);
        } else {
            gtv3TAssetsInsidePropertyValue.setVisibility(View.VISIBLE);
            gtv3TAssetsInsidePropertyValue.setMiddleText(selectedAccount.getCurrencyCode() + SHFormatter.Amount.format(confirmationBean.getAssetsInside()));
        }

        GreatMBTextView3T gtv3TPremium = (GreatMBTextView3T) findViewById(R.id.gtv3TPremium);
        gtv3TPremium.setMiddleText(selectedAccount.getCurrencyCode() + SHFormatter.Amount.format(confirmationBean.getPremi()));

        GreatMBTextView3T gtv3TMobileNumber = (GreatMBTextView3T) findViewById(R.id.gtv3TMobileNumber);
        gtv3TMobileNumber.setMiddleText(confirmationBean.getMobileNumber());

        GreatMBTextView3T gtv3TEmailAddress = (GreatMBTextView3T) findViewById(R.id.gtv3TEmailAddress);
        gtv3TEmailAddress.setMiddleText(confirmationBean.getEmailAddress());

        GreatMBTextView3T gtv3TAddress = (GreatMBTextView3T) findViewById(R.id.gtv3TAddress);
        gtv3TAddress.setMiddleText(generateFullAddress(confirmationBean));

        // The total is shown on its own, while the link below opens a popup with the premium and
        // fee that make it up.
        String total = selectedAccount.getCurrencyCode() + SHFormatter.Amount.format(confirmationBean.getTotal());
        TextView tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
        tvTotalAmount.setText(total);

        TextView tvViewFeeDetail = (TextView) findViewById(R.id.tvViewFeeDetail);
        tvViewFeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupType2();
            }
        });

        GreatMBButtonView gbnCancel = (GreatMBButtonView) findViewById(R.id.gbnCancel);
        gbnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quitAlertDialog(HomePartnerConfirmationActivity.this);
            }
        });
        GreatMBButtonView gbnContinue = (GreatMBButtonView) findViewById(R.id.gbnContinue);
        gbnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue does not submit the purchase here; it only loads the terms for the next
                // screen.
                callRetrieveTnc();
            }
        });
    }

    private void callRetrieveTnc() {
        // The spinner is cancelled only inside taskEndResult, on the success path.
        Loading.showLoading(HomePartnerConfirmationActivity.this);
        SetupWS ws = new SetupWS();
        ws.omniTermAndCondition2Response("BANCA", new SimpleSoapResult<STncBean>(HomePartnerConfirmationActivity.this) {
            @Override
            public void taskEndResult(STncBean result) {
                Loading.cancelLoading();
                Intent i = new Intent(HomePartnerConfirmationActivity.this, HomePartnerTnCActivity.class);
                // HomePartnerTnCActivity has to read the terms back under this exact key string.
                i.putExtra("KEY_DATA_GI_TERM_AND_CONDITION", result);
                startActivity(i);
            }
        });
    }

    private void popupType2() {
        // A new helper is built on each tap and attached to flDialogContainer from the base
        // activity.
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(HomePartnerConfirmationActivity.this, flDialogContainer);
        String premi = selectedAccount.getCurrencyCode() + SHFormatter.Amount.format(confirmationBean.getPremi());
        String fee = selectedAccount.getCurrencyCode() + SHFormatter.Amount.format(confirmationBean.getFee());
        // The premium and fee fill the popup's label/value pairs, and the last three text
        // arguments are passed empty.
        NormalUiDialogBean bean = UiDialogHelper.goPopOutStyle3(HomePartnerConfirmationActivity.this,
                getString(R.string.mb2_banca_share_dialog_fee_title),
                getString(R.string.mb2_banca_share_dialog_fee_subtitle),
                getString(R.string.mb2_banca_share_premium),
                premi,
                getString(R.string.mb2_banca_share_fee),
                fee,
                "",
                "",
                "");
        // With the cross button off, the OK action is the only close path handled below.
        bean.setHasCrossBtn(false);

        dialogFragmentShow.dialogShow(bean, new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
                // Only an action id equal to "key action ok", ignoring case, dismisses the popup;
                // any other action leaves it open.
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.dialogDismiss();
                }
            }
        });
    }
}
