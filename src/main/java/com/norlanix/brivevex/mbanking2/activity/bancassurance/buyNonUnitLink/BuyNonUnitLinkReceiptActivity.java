/*
 * Builds a one-page receipt for the non-unit-link purchase and hands it to a
 * ReceiptsShareBaseFragment subclass that renders it and handles its buttons. The acknowledgement
 * comes from the intent extra on first launch and from the saved bundle after recreation; the
 * confirmation details come from the shared banca bean. setupData must run before setupLayout,
 * because setupLayout uses the helper that setupData creates. Status "S" yields the success title
 * and footer with a white content title; any other status, including a missing one, yields the
 * failure title, an error-code footer and a red content title.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaNonUnitLinkAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaNonUnitLinkConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListAccount;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;
import java.util.List;

public class BuyNonUnitLinkReceiptActivity extends BancaBaseActivity {
    /**
     * The same key is used for the intent extra and for the saved-state bundle, so both lookups in
     * setupData read the same kind of value.
     */
    public static final String KEY_DATA_BANCA_NON_UNIT_LINK_ACKNOWLEDGEMENT = "KEY_DATA_BANCA_NON_UNIT_LINK_ACKNOWLEDGEMENT";
    /**
     * Created at the end of setupData, and setupLayout dereferences it.
     */
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;
    private SBancaNonUnitLinkAcknowledgement sBancaNonUnitLinkAcknowledgement;
    private SBancaNonUnitLinkConfirmation sBancaNonUnitLinkConfirmation;

    @Override
    protected int innerContentId() {
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the acknowledgement is saved; the confirmation is read again from the shared bean
        // on every setupData.
        outState.putSerializable(KEY_DATA_BANCA_NON_UNIT_LINK_ACKNOWLEDGEMENT, sBancaNonUnitLinkAcknowledgement);
    }

    @Override
    protected void setupData() {
        // The inherited savedInstanceState is null on first launch, so the intent extra is read
        // then.
        if (savedInstanceState == null) {
            sBancaNonUnitLinkAcknowledgement = (SBancaNonUnitLinkAcknowledgement) getIntent().
                    getSerializableExtra(KEY_DATA_BANCA_NON_UNIT_LINK_ACKNOWLEDGEMENT);
        } else {
            sBancaNonUnitLinkAcknowledgement = (SBancaNonUnitLinkAcknowledgement) savedInstanceState.getSerializable(KEY_DATA_BANCA_NON_UNIT_LINK_ACKNOWLEDGEMENT);
        }

        // Must be assigned before makeContents, which reads this field for most of its rows.
        sBancaNonUnitLinkConfirmation = intentResultBeanBanca.getNonUnitLinkBean().getBancaNonUnitLinkConfirmation();

//declaration of local variables (including arraylist)
        final List<ReceiptsAckBean> receiptsAckBeans = new ArrayList<>();
        ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> kontens = new ArrayList<>();

        // Fills kontens in place; the list is then passed into the receipt bean below.
        makeContents(kontens);

        // A null or empty status becomes "F". Enum.valueOf below throws IllegalArgumentException
        // for any string that is not a TypeTransactionStatus constant.
        String status = TextUtils.isEmpty(sBancaNonUnitLinkAcknowledgement.getStatus()) ?
                "F" : sBancaNonUnitLinkAcknowledgement.getStatus();

        final String title, footer;
        @ColorInt int contentTitleColor;
        // Only S takes the success branch; every other constant falls to default.
        switch (ReceiptsAckBean.TypeTransactionStatus.valueOf(status)) {
            case S:
                title = getString(R.string.mb2_banca_share_receipt_transaction_success);
                footer = getString(R.string.mb2_nou_receipt_transaction_success_footer);
                contentTitleColor = Color.WHITE;
                break;
            default:
                title = getString(R.string.mb2_banca_share_receipt_transaction_fail);
                // The failure footer is the error-code label followed by the code, then the
                // description on a new line. A null code or description is shown as empty text.
                footer = getString(R.string.mb2_pymt_lbl_errorCode) + (null == sBancaNonUnitLinkAcknowledgement.getErrorCode() ? "" : sBancaNonUnitLinkAcknowledgement.getErrorCode())
                        + "\n" + (null == sBancaNonUnitLinkAcknowledgement.getErrorDesc() ? "" : sBancaNonUnitLinkAcknowledgement.getErrorDesc());
                contentTitleColor = Color.RED;
                break;
        }

        // The "1/1 " prefix marks this as the only receipt page, since receiptsAckBeans holds
        // exactly this one entry.
        receiptsAckBeans.add(new ReceiptsAckBean(
                "1/1 " + title,
                "",
                sBancaNonUnitLinkAcknowledgement.getObHeader().getResponseTime(),
                sBancaNonUnitLinkAcknowledgement.getStatusDesc(),
                sBancaNonUnitLinkAcknowledgement.getRefNo(),
                sBancaNonUnitLinkAcknowledgement.getSPAJNo(),
                status,
                kontens,
                "",
                footer,
                contentTitleColor
        ));

        // Anonymous subclass that connects the fragment's callbacks to this activity. The help
        // icon is hidden and a help click does nothing.
        this.receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return BuyNonUnitLinkReceiptActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBeans;
            }

            @Override
            public boolean isShowHelpIcon() {
                return false;
            }

            @Override
            public void onOkClick() {
                // OK returns to the account overview with a refresh, while the cross button
                // returns to it without one.
                BuyNonUnitLinkReceiptActivity.this.backToAccountOverviewWithRefresh();
            }

            @Override
            public void onHelpClick() {
            }

            @Override
            public void onCrossClick() {
                BuyNonUnitLinkReceiptActivity.this.backToAccountOverview();
            }

        };

        // Called right after creation so the helper has its data before setupLayout runs.
        this.receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        this.receiptsActivityUiHelper.setupLayout();
    }

    private void makeContents(ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> kontens) {

        // Uses the first account in the confirmation's list for the source-of-funds row and for
        // every currency code below. An empty list makes get(0) throw IndexOutOfBoundsException.
        SListAccount sListAccount = intentResultBeanBanca.getNonUnitLinkBean().getBancaNonUnitLinkConfirmation().getListAccount().get(0);

        ReceiptsAckBean.ReceiptsAckContentBean accountDetail = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Label, customer name, then product name followed by the formatted account in
        // parentheses; for example, product "P" and formatted account "F" give "P(F)".
        accountDetail.addNormalContent(
                getString(R.string.mb2_banca_share_sof),
                ISubject.getInstance().getName(),
                sListAccount.getProductName() + "(" + Formatter.Account.format(sListAccount.getAccountNumber(), sListAccount.getAccountType()) + ")");
        kontens.add(accountDetail);

        // Entries built with the boolean constructor sit between row groups: account, product
        // terms, insured parties, contact details, amounts, and total.
        kontens.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        ReceiptsAckBean.ReceiptsAckContentBean productCategory = new ReceiptsAckBean.ReceiptsAckContentBean();
        productCategory.addNormalContent(
                getString(R.string.mb2_banca_share_product),
                sBancaNonUnitLinkConfirmation.getProductCategoryName());
        kontens.add(productCategory);

        ReceiptsAckBean.ReceiptsAckContentBean sumOfSuccured = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The currency code is joined to the formatted amount with no space between them; the
        // premium, transaction amount, fee and total rows follow the same pattern.
        sumOfSuccured.addNormalContent(
                getString(R.string.mb2_nou_share_sum_assured),
                sListAccount.getCurrencyCode() + SHFormatter.Amount.format(sBancaNonUnitLinkConfirmation.getSumInsured()));
        kontens.add(sumOfSuccured);

        ReceiptsAckBean.ReceiptsAckContentBean paymentTerms = new ReceiptsAckBean.ReceiptsAckContentBean();
        paymentTerms.addNormalContent(
                getString(R.string.mb2_nou_share_payment_term),
                sBancaNonUnitLinkConfirmation.getTermPayment());
        kontens.add(paymentTerms);

        ReceiptsAckBean.ReceiptsAckContentBean premi = new ReceiptsAckBean.ReceiptsAckContentBean();
        premi.addNormalContent(
                getString(R.string.mb2_banca_share_premium),
                sListAccount.getCurrencyCode() + SHFormatter.Amount.format(sBancaNonUnitLinkConfirmation.getPremi()) + "/" + sBancaNonUnitLinkConfirmation.getPremiTermPayment());
        kontens.add(premi);

        kontens.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        ReceiptsAckBean.ReceiptsAckContentBean insuredName = new ReceiptsAckBean.ReceiptsAckContentBean();
        insuredName.addNormalContent(getString(R.string.mb2_nou_confirmation_insured_name), sBancaNonUnitLinkConfirmation.getFullNameInsured());
        kontens.add(insuredName);

        // The beneficiary row appears only when the questionnaire step did not mark the inheritor
        // page as skipped.
        if (!intentResultBeanBanca.getNonUnitLinkBean().isSkipInheritorPage()){
            ReceiptsAckBean.ReceiptsAckContentBean receiverName = new ReceiptsAckBean.ReceiptsAckContentBean();
            receiverName.addNormalContent(getString(R.string.mb2_nou_confirmation_beneficiary_name), sBancaNonUnitLinkConfirmation.getInheritorFullName());
            kontens.add(receiverName);
        }

        kontens.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        ReceiptsAckBean.ReceiptsAckContentBean mobileNo = new ReceiptsAckBean.ReceiptsAckContentBean();
        mobileNo.addNormalContent(
                getString(R.string.mb2_banca_share_mobile_number),
                sBancaNonUnitLinkConfirmation.getMobileNumber());
        kontens.add(mobileNo);

        ReceiptsAckBean.ReceiptsAckContentBean email = new ReceiptsAckBean.ReceiptsAckContentBean();
        email.addNormalContent(
                getString(R.string.mb2_banca_share_email_address),
                sBancaNonUnitLinkConfirmation.getEmailAddress());
        kontens.add(email);

        ReceiptsAckBean.ReceiptsAckContentBean mailingAddress = new ReceiptsAckBean.ReceiptsAckContentBean();
        mailingAddress.addNormalContent(
                getString(R.string.mb2_banca_share_mailing_address),
                generateFullAddress(sBancaNonUnitLinkConfirmation));
        kontens.add(mailingAddress);

        kontens.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        ReceiptsAckBean.ReceiptsAckContentBean transactionAmount = new ReceiptsAckBean.ReceiptsAckContentBean();
        transactionAmount.addNormalContent(
                getString(R.string.mb2_banca_share_transaction_amount),
                sListAccount.getCurrencyCode() + SHFormatter.Amount.format(sBancaNonUnitLinkConfirmation.getTransactionAmount()));
        kontens.add(transactionAmount);

        ReceiptsAckBean.ReceiptsAckContentBean fee = new ReceiptsAckBean.ReceiptsAckContentBean();
        fee.addNormalContent(
                getString(R.string.mb2_banca_share_fee),
                sListAccount.getCurrencyCode() + SHFormatter.Amount.format(sBancaNonUnitLinkConfirmation.getFee()));
        kontens.add(fee);

        kontens.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        // The total is taken from the confirmation's own value rather than added up here from
        // amount and fee.
        ReceiptsAckBean.ReceiptsAckContentBean total = new ReceiptsAckBean.ReceiptsAckContentBean();
        total.addNormalContent(
                getString(R.string.mb2_banca_share_total),
                sListAccount.getCurrencyCode() + SHFormatter.Amount.format(sBancaNonUnitLinkConfirmation.getTotal()));
        kontens.add(total);
    }
}
