/*
 * Shows the receipt for a travel insurance purchase once its acknowledgement has arrived.
 * setupData takes the acknowledgement from the launch intent, or from saved state after
 * recreation. It reads the confirmation details from intentResultBeanBanca and builds the receipt
 * rows with makeContents. It then chooses the status texts and colour and passes one
 * ReceiptsAckBean to an anonymous ReceiptsShareBaseFragment helper, which renders it. setupLayout
 * relies on that helper, so setupData must run first.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.LifeInsuredBean;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean.ReceiptsAckContentBean;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean.TypeTransactionStatus;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaNonUnitLinkAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaTravelFirstConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;
import java.util.List;

public class TravelFirstReceiptActivity extends BancaBaseActivity {
    /**
     * This key serves both as the intent extra and as the saved-state key; TravelFirstTnCActivity
     * puts the service response under it before starting this screen.
     */
    public static final String KEY_DATA_BANCA_TF_ACKNOWLEDGEMENT = "KEY_DATA_BANCA_TF_ACKNOWLEDGEMENT";

    /**
     * This is the only field written to saved state; the confirmation is read again from
     * intentResultBeanBanca on every setupData.
     */
    private SBancaNonUnitLinkAcknowledgement sBancaNonUnitLinkAcknowledgement;
    private SBancaTravelFirstConfirmation sBancaTravelFirstConfirmation;

    /**
     * Stays null until setupData creates it, so setupLayout would fail if it ran first.
     */
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the acknowledgement lets setupData rebuild the same receipt after recreation,
        // without depending on the intent.
        outState.putSerializable(KEY_DATA_BANCA_TF_ACKNOWLEDGEMENT, sBancaNonUnitLinkAcknowledgement);
    }

    @Override
    protected int innerContentId() {
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void setupData() {
        // A null savedInstanceState means a first launch, so the data comes from the intent;
        // otherwise it comes from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            sBancaNonUnitLinkAcknowledgement = (SBancaNonUnitLinkAcknowledgement) getIntent().getSerializableExtra(KEY_DATA_BANCA_TF_ACKNOWLEDGEMENT);
        } else {
            sBancaNonUnitLinkAcknowledgement = (SBancaNonUnitLinkAcknowledgement) savedInstanceState.getSerializable(KEY_DATA_BANCA_TF_ACKNOWLEDGEMENT);
        }

        // This must be assigned before makeContents, because makeContents reads this field for
        // most of its rows.
        sBancaTravelFirstConfirmation = intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation();
        ArrayList<ReceiptsAckBean> receiptsAckBeen = new ArrayList<>();
        ArrayList<ReceiptsAckContentBean> contents = new ArrayList<>();

        makeContents(contents);

        // A null or empty status becomes "F", so valueOf never receives an empty string. Any other
        // text that is not a TypeTransactionStatus constant makes valueOf throw
        // IllegalArgumentException.
        String status = TextUtils.isEmpty(sBancaNonUnitLinkAcknowledgement.getStatus()) ? "F" : sBancaNonUnitLinkAcknowledgement.getStatus();
        String statusTitle;
        String statusFooter;
        int statusColor;
        TypeTransactionStatus typeTransactionStatus = TypeTransactionStatus.valueOf(status);
        // Only S gets the success title, footer and white colour. Every other constant falls to
        // the failure title, the fixed "Error Occurred" footer and red.
        switch (typeTransactionStatus) {
            case S:
                statusTitle = getString(R.string.mb2_banca_share_receipt_transaction_success);
                statusFooter = getString(R.string.mb2_tf_receipt_transaction_success_footer);
                statusColor = Color.WHITE;
                break;
            default:
                statusTitle = getString(R.string.mb2_banca_share_receipt_transaction_fail);
                statusFooter = "Error Occurred";
                statusColor = Color.RED;
                break;
        }

        // Exactly one receipt is built, so the title carries a " 1/1 " prefix. The arguments are,
        // in order: the header's response time, the status description, the reference number, the
        // raw status, the rows, an empty string, the footer and the colour.
        receiptsAckBeen.add(new ReceiptsAckBean(" 1/1 " + statusTitle, sBancaNonUnitLinkAcknowledgement.getObHeader().getResponseTime(), sBancaNonUnitLinkAcknowledgement.getStatusDesc(), sBancaNonUnitLinkAcknowledgement.getRefNo(), status, contents, "", statusFooter, statusColor));

        // Both the OK and the cross buttons return to the account overview with a refresh. The
        // help icon is hidden, which is why onHelpClick has no body.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TravelFirstReceiptActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBeen;
            }

            @Override
            public void onOkClick() {
                backToAccountOverviewWithRefresh();
            }

            @Override
            public boolean isShowHelpIcon() {
                return false;
            }

            @Override
            public void onHelpClick() {

            }

            @Override
            public void onCrossClick() {
                backToAccountOverviewWithRefresh();
            }
        };

        // Only the helper's data is prepared here; its layout is built later, from setupLayout.
        receiptsActivityUiHelper.setupData();
    }


    @Override
    protected void setupLayout() {
        receiptsActivityUiHelper.setupLayout();
    }

    /**
     * Appends the rows in display order. Entries made with the boolean constructor sit between the
     * groups: funding source, policy details, insured names, and amounts with the total.
     */
    private void makeContents(ArrayList<ReceiptsAckContentBean> pContents) {
        // Only the first account of the confirmation is used; an empty account list makes get(0)
        // throw.
        SListAccountBean sListAccountBean = intentResultBeanBanca.getTravelFirstBean().getsBancaTravelFirstConfirmation().getListAccount().get(0);

        ReceiptsAckContentBean content1 = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The funding row pairs the customer name from ISubject with the product name. The
        // formatted account number follows in parentheses, with no space before them.
        content1.addNormalContent(getString(R.string.mb2_banca_share_sof), ISubject.getInstance().getName(), sListAccountBean.getProductName() + "(" + Formatter.Account.format(sListAccountBean.getAccountNumber(), sListAccountBean.getAccountType()) + ")");
        pContents.add(content1);

        pContents.add(new ReceiptsAckContentBean(true));

        ReceiptsAckContentBean content2 = new ReceiptsAckBean.ReceiptsAckContentBean();
        content2.addNormalContent(getString(R.string.mb2_banca_share_product), sBancaTravelFirstConfirmation.getProductCategoryName(), "");
        pContents.add(content2);

        ReceiptsAckContentBean content3 = new ReceiptsAckBean.ReceiptsAckContentBean();
        content3.addNormalContent(getString(R.string.mb2_tf_confirm_information_traveler_type), sBancaTravelFirstConfirmation.getTravelerName());
        pContents.add(content3);

        ReceiptsAckContentBean content4 = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The traveler count is the size of the insured list, turned into a string for the format
        // resource. For example, three insured travelers pass "3".
        content4.addNormalContent(getString(R.string.mb2_tf_confirm_information_number_traveler), getString(R.string.mb2_tf_confirm_information_person, "" + sBancaTravelFirstConfirmation.getListInsuredTraveler().size()));
        pContents.add(content4);

        ReceiptsAckContentBean content5 = new ReceiptsAckBean.ReceiptsAckContentBean();
        content5.addNormalContent(getString(R.string.mb2_tf_confirm_information_type_trip), sBancaTravelFirstConfirmation.getTypeOfTripName());
        pContents.add(content5);

        ReceiptsAckContentBean content6 = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Converts a day/month/year value written with slashes into one with the month name
        // spelled out.
        content6.addNormalContent(getString(R.string.mb2_tf_confirm_information_departure_date), SHDateTime.Formatter.fromValueToValue(sBancaTravelFirstConfirmation.getDepartureDate(), "dd/MM/yyyy", "dd MMMM yyyy"));
        pContents.add(content6);

        ReceiptsAckContentBean content7 = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The maturity label is filled with the arrival date, converted the same way.
        content7.addNormalContent(getString(R.string.mb2_tf_confirm_information_maturity_date), SHDateTime.Formatter.fromValueToValue(sBancaTravelFirstConfirmation.getArrivalDate(), "dd/MM/yyyy", "dd MMMM yyyy"));
        pContents.add(content7);

        ReceiptsAckContentBean content8 = new ReceiptsAckBean.ReceiptsAckContentBean();
        content8.addNormalContent(getString(R.string.mb2_tf_confirm_information_coverage_area), sBancaTravelFirstConfirmation.getAreaCoverageName(), sBancaTravelFirstConfirmation.getAreaCoverageDesc());
        pContents.add(content8);

        ReceiptsAckContentBean content9 = new ReceiptsAckBean.ReceiptsAckContentBean();
        content9.addNormalContent(getString(R.string.mb2_tf_confirm_information_package), sBancaTravelFirstConfirmation.getPackageName());
        pContents.add(content9);

        ReceiptsAckContentBean content10 = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The currency code is joined directly to the formatted premium, with no separator; the
        // amount, fee and total rows below do the same.
        content10.addNormalContent(getString(R.string.mb2_tf_confirm_information_premium), sListAccountBean.getCurrencyCode() + SHFormatter.Amount.format(sBancaTravelFirstConfirmation.getPremi()));
        pContents.add(content10);

        pContents.add(new ReceiptsAckContentBean(true));

        ReceiptsAckContentBean content99 = new ReceiptsAckBean.ReceiptsAckContentBean();
        // This header row has an empty value; the name rows that follow have an empty label
        // instead.
        content99.addNormalContent(getString(R.string.mb2_tf_receipt_transaction_insured), "");
        pContents.add(content99);

        // Each insured traveler adds one name row and one separator. With an empty list, the
        // header is followed directly by the transaction amount.
        for (LifeInsuredBean item : sBancaTravelFirstConfirmation.getListInsuredTraveler()) {
            ReceiptsAckContentBean contentX = new ReceiptsAckBean.ReceiptsAckContentBean();
            contentX.addNormalContent("", item.getFullName());
            pContents.add(contentX);

            pContents.add(new ReceiptsAckContentBean(true));
        }

        ReceiptsAckContentBean content100 = new ReceiptsAckBean.ReceiptsAckContentBean();
        content100.addNormalContent(getString(R.string.mb2_tf_receipt_transaction_amount), sListAccountBean.getCurrencyCode() + SHFormatter.Amount.format(sBancaTravelFirstConfirmation.getTransactionAmount()));
        pContents.add(content100);

        ReceiptsAckContentBean content101 = new ReceiptsAckBean.ReceiptsAckContentBean();
        content101.addNormalContent(getString(R.string.mb2_tf_receipt_transaction_fee), sListAccountBean.getCurrencyCode() + SHFormatter.Amount.format(sBancaTravelFirstConfirmation.getFee()));
        pContents.add(content101);

        pContents.add(new ReceiptsAckContentBean(true));
        ReceiptsAckContentBean content11 = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The total is taken from the confirmation as given and is not computed from the amount
        // and fee.
        content11.addNormalContent(getString(R.string.mb2_banca_share_total), sListAccountBean.getCurrencyCode() + SHFormatter.Amount.format(sBancaTravelFirstConfirmation.getTotal()));
        pContents.add(content11);

    }
}
