/*
 * Shows the travel insurance confirmation held in the shared intentResultBeanBanca before the user
 * accepts terms. It displays the paying account, the policy details, the premium and the total. It
 * also builds one row per insured traveller, and each row opens that traveller's details. Continue
 * fetches the terms and conditions with the code "BNCATF" and opens the terms screen with the
 * result. Cancel hands off to quitAlertDialog. The premium and fee breakdown opens in a dialog
 * shown inside the base activity's flDialogContainer.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.LifeInsuredBean;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayoutRightArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class TravelFirstConfirmInformationActivity extends BancaBaseActivity {

    /**
     * Container for the traveller rows; it is assigned in setupLayout before generateListOfInsured
     * fills it.
     */
    private LinearLayout llInsuredInformation;
    /**
     * Kept as a field so the dialog callback can dismiss the dialog it was opened from.
     */
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;

    @Override
    protected int innerContentId() {
        return R.layout.activity_travel_first_confirm_information;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_banca_share_insurance));
        setTopbarWhite();
        llInsuredInformation = findViewById(R.id.llInsuredInformation);

        // The first account in the confirmation's account list is treated as the source of funds;
        // an empty list would throw here.
        SListAccountBean sListAccountBean = intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().
                getListAccount().get(0);
        GreatMBAccountCustomView sourceOfFundText3T = findViewById(R.id.gcvSourceOfFund);
        sourceOfFundText3T.setMiddleText(sListAccountBean.getProductName());
        sourceOfFundText3T.setBottomText(Formatter.Account
                .format(sListAccountBean.getAccountNumber(), sListAccountBean.getAccountType()));
        // The currency code is joined directly to the formatted balance with no separator; premium
        // and total below are built the same way.
        sourceOfFundText3T.setAmount(sListAccountBean.getCurrencyCode() + SHFormatter.Amount
                .format(sListAccountBean.getAvailableBalance()));


        //DETAIL POLIS
        GreatMBTextView3T productAccountProduct = findViewById(R.id.gtv3TProduct);
        productAccountProduct.setMiddleText(intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getProductCategoryName());


        GreatMBTextView3T tvTypeOfTraveler = findViewById(R.id.gtv3TTravelerType);
        tvTypeOfTraveler.setMiddleText(intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getTravelerName());

        GreatMBTextView3T tvNumberOfTraveler = findViewById(R.id.gtv3TNumberOfTraveler);
        // The traveller count is the size of the insured list, turned into a string for the
        // resource's format argument; for example, three insured travellers pass "3".
        tvNumberOfTraveler.setMiddleText(getString(R.string.mb2_tf_confirm_information_person, intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getListInsuredTraveler().size() + ""));

        GreatMBTextView3T tvTypeOfTrip = findViewById(R.id.gtv3TTypeOfTrip);
        tvTypeOfTrip.setMiddleText(intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getTypeOfTripName());

        GreatMBTextView3T tvDepartureDate = findViewById(R.id.gtv3TDepartureDate);
        // Converts the server's numeric day/month/year date into a day, full month name, year form
        // for display; the arrival date below uses the same conversion.
        tvDepartureDate.setMiddleText(SHDateTime.Formatter.fromValueToValue(
                intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getDepartureDate(),
                "dd/MM/yyyy",
                "dd MMMM yyyy"));

        GreatMBTextView3T tvMaturityDate = findViewById(R.id.gtv3TMaturityDate);
        tvMaturityDate.setMiddleText(SHDateTime.Formatter.fromValueToValue(
                intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getArrivalDate(),
                "dd/MM/yyyy",
                "dd MMMM yyyy"));

        GreatMBTextView3T tvAreaCoverage = findViewById(R.id.gtv3TAreaCoverage);
        tvAreaCoverage.setMiddleText(intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getAreaCoverageName());
        tvAreaCoverage.setBottomText(intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getAreaCoverageDesc());

        GreatMBTextView3T productPackage = findViewById(R.id.gtv3TPackage);
        productPackage.setMiddleText(intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getPackageName());

        GreatMBTextView3T tvPremium = findViewById(R.id.gtv3TPremium);
        // The premium uses the source account's currency code, not a currency from the
        // confirmation itself.
        String premi = sListAccountBean.getCurrencyCode() + SHFormatter.Amount
                .format(intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getPremi());
        tvPremium.setMiddleText(premi);

        String total = sListAccountBean.getCurrencyCode() + SHFormatter.Amount
                .format(intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getTotal());
        ((TextView) findViewById(R.id.tvTotalAmount)).setText(total);

        final TextView tvViewFeeDetails = findViewById(R.id.tvViewFeeDetail);
        tvViewFeeDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupType2();
            }
        });
        //END BLOCK DETAIL POLIS

        GreatMBButtonView continueButton = findViewById(R.id.gbnContinue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before the request and cancelled in the success callback, just
                // before navigation.
                Loading.showLoading(TravelFirstConfirmInformationActivity.this);
                new SetupWS().bancaTravelFirstTnC("BNCATF", new SimpleSoapResult<SPALonaTnC>(TravelFirstConfirmInformationActivity.this) {
                    @Override
                    public void taskEndResult(SPALonaTnC sPALonaTnC) {
                        Loading.cancelLoading();
                        Intent intent = new Intent(TravelFirstConfirmInformationActivity.this, TravelFirstTnCActivity.class);
                        // The terms fetched here travel to the terms screen as an intent extra
                        // rather than through the shared bean.
                        intent.putExtra("KEY_DATA_TRAVEL_FIRST_TERM_AND_CONDITION", sPALonaTnC);
                        // Uses a plain startActivity here, while the traveller rows use
                        // nextWithRefreshSession.
                        startActivity(intent);
                    }
                });


            }
        });

        GreatMBButtonView cancelButton = findViewById(R.id.gbnCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitAlertDialog(TravelFirstConfirmInformationActivity.this);
            }
        });
        // Runs once, as the last step of layout, after llInsuredInformation has been looked up.
        generateListOfInsured();
    }

    private void generateListOfInsured() {
        // Each traveller is captured as a final variable so that its own row's click handler opens
        // that traveller's details.
        for (final LifeInsuredBean lifeInsuredBean : intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getListInsuredTraveler()) {
            GreatMBTextLayoutRightArrow greatMBTextLayoutRightArrow = new GreatMBTextLayoutRightArrow(this);
            greatMBTextLayoutRightArrow.setContentText(lifeInsuredBean.getFullName());
            greatMBTextLayoutRightArrow.setImageRes(R.drawable.ic_right_red);
            greatMBTextLayoutRightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TravelFirstConfirmInformationActivity.this, TravelFirstIndividualInformationActivity.class);
                    intent.putExtra("KEY_DATA_LIST_INSURED_BEAN ", lifeInsuredBean);
                    nextWithRefreshSession(intent);
                }
            });
            // Rows are appended after any children the layout already holds, so the list order
            // follows the server list.
            llInsuredInformation.addView(greatMBTextLayoutRightArrow);
            View horizontalLine = new View(TravelFirstConfirmInformationActivity.this);
            // The divider is 1 pixel tall, not 1dp, so its thickness does not scale with screen
            // density.
            horizontalLine.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 1));
            horizontalLine.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGray3));
            llInsuredInformation.addView(horizontalLine);
        }
    }

    /**
     * Builds a new dialog helper on each tap; the field then points to the most recent one.
     */
    private void popupType2() {
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);
        // Premium and fee are prefixed with the first account's currency code, as in setupLayout.
        String currencyPremium = intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().
                getListAccount().get(0).getCurrencyCode() + SHFormatter.Amount
                .format(intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getPremi());

        String currencyFee = intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().
                getListAccount().get(0).getCurrencyCode() + SHFormatter.Amount
                .format(intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getFee());

        NormalUiDialogBean normalUiDialogBean;
        normalUiDialogBean = UiDialogHelper.goPopOutStyle3(this,
                getString(R.string.mb2_banca_share_dialog_fee_title),
                getString(R.string.mb2_banca_share_dialog_fee_subtitle),
                getString(R.string.mb2_banca_share_premium),
                currencyPremium,
                getString(R.string.mb2_banca_share_fee),
                currencyFee,
                "",
                "",
                "");
        // With the cross button hidden, the dialog closes only through the action handled below.
        normalUiDialogBean.setHasCrossBtn(false);
        dialogFragmentShow.dialogShow(normalUiDialogBean, new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
                // Only the action id "key action ok", compared case-insensitively, dismisses the
                // dialog; any other action leaves it open.
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.dialogDismiss();
                }
            }
        });
    }
}
