/*
 * Builds the share receipt for a general insurance purchase from two sources: the acknowledgement,
 * taken from the intent or saved state, and the confirmation held in intentResultBeanBanca.
 * setupData picks the colour, description and footer from the acknowledgement status, then fills
 * the detail rows through makeContents. It wraps everything in one ReceiptsAckBean and passes the
 * list to an anonymous ReceiptsShareBaseFragment helper. setupLayout only delegates to that
 * helper, so it depends on setupData having created it first.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGeneralInsuranceAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGeneralInsuranceConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListAccount;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;
import java.util.List;

public class HomePartnerReceiptActivity extends BancaBaseActivity {

    /**
     * The same key is used for the launching intent extra and for the saved-state bundle, so a
     * restored activity reads back what onSaveInstanceState wrote.
     */
    public static final String KEY_DATA_BANCA_GI_ACKNOWLEDGEMENT = "KEY_DATA_BANCA_GI_ACKNOWLEDGEMENT";
    /**
     * Created at the end of setupData; setupLayout dereferences it, so it is null until setupData
     * has run.
     */
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;
    private SBancaGeneralInsuranceAcknowledgement sBancaGeneralInsuranceAcknowledgement;
    /**
     * Never saved to the bundle; it is re-read from the shared intentResultBeanBanca each time
     * setupData runs.
     */
    private SBancaGeneralInsuranceConfirmation sBancaGeneralInsuranceConfirmation;

    @Override
    protected int innerContentId() {
        // The layout comes from the receipt helper rather than from a layout resource of this
        // activity.
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the acknowledgement is persisted, because the confirmation can be rebuilt from
        // intentResultBeanBanca.
        outState.putSerializable(KEY_DATA_BANCA_GI_ACKNOWLEDGEMENT, sBancaGeneralInsuranceAcknowledgement);
    }

    @Override
    protected void setupData() {
        if (null == savedInstanceState) {
            sBancaGeneralInsuranceAcknowledgement = (SBancaGeneralInsuranceAcknowledgement) getIntent().getSerializableExtra(KEY_DATA_BANCA_GI_ACKNOWLEDGEMENT);
        } else {
            sBancaGeneralInsuranceAcknowledgement = (SBancaGeneralInsuranceAcknowledgement) savedInstanceState.getSerializable(KEY_DATA_BANCA_GI_ACKNOWLEDGEMENT);
        }
        // This must be assigned before makeContents runs, because makeContents reads this field
        // for most rows.
        sBancaGeneralInsuranceConfirmation = intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGeneralInsuranceConfirmation();

        final ArrayList<ReceiptsAckBean> receiptsAckList = new ArrayList<>();
        ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> transactionContent = new ArrayList<>();
        makeContents(transactionContent);

        int color;
        String footer;
        // A null or empty status is treated as "F", so the receipt falls back to the failure
        // layout. Any other value must exactly match an enum constant name, or valueOf throws
        // IllegalArgumentException; for example "S" selects success and "X" throws.
        String status = TextUtils.isEmpty(sBancaGeneralInsuranceAcknowledgement.getStatus()) ? "F" : sBancaGeneralInsuranceAcknowledgement.getStatus();
        String description;
        // The default case falls through with F, so every status other than S gets the red failure
        // styling and the error footer.
        switch (ReceiptsAckBean.TypeTransactionStatus.valueOf(status)) {
            case S:
                color = Color.WHITE;
                description = getString(R.string.mb2_banca_share_receipt_transaction_success);
                footer = getString(R.string.mb2_gi_receipt_footer);
                break;
            case F:
            default:
                color = Color.RED;
                description = getString(R.string.mb2_banca_share_receipt_transaction_fail);
                // The footer is the error code label, then the code, a line break and the
                // description. A null code or description is shown as empty text.
                footer = getString(R.string.mb2_pymt_lbl_errorCode)
                        + (null == sBancaGeneralInsuranceAcknowledgement.getErrorCode() ? "" : sBancaGeneralInsuranceAcknowledgement.getErrorCode()) + "\n"
                        + (null == sBancaGeneralInsuranceAcknowledgement.getErrorDesc() ? "" : sBancaGeneralInsuranceAcknowledgement.getErrorDesc());
                break;
        }

        // Only one receipt is ever built, so the counter is always "1/1 " followed by the success
        // or failure description.
        String counter = "1/1 " + description;
        String nextTransactionDesc = "";
        // Assumes the acknowledgement header is present; a null header would throw here.
        String dateTransaction = sBancaGeneralInsuranceAcknowledgement.getObHeader().getResponseTime();
        String refNo = sBancaGeneralInsuranceAcknowledgement.getRefNo();
        String spaNumber = sBancaGeneralInsuranceAcknowledgement.getSPANumber();
        receiptsAckList.add(new ReceiptsAckBean(counter, nextTransactionDesc, dateTransaction, sBancaGeneralInsuranceAcknowledgement.getStatusDesc(), refNo, spaNumber,
                status, transactionContent,
                "",
                footer,
                color));

        // The anonymous helper captures the final receiptsAckList and this activity, and it calls
        // back into the activity for navigation.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return HomePartnerReceiptActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckList;
            }

            @Override
            public void onOkClick() {
                // OK returns to the account overview with a refresh; the cross button at 107
                // returns without one.
                backToAccountOverviewWithRefresh();
            }

            @Override
            public void onCrossClick() {
                backToAccountOverview();
            }

            // Left empty because isShowHelpIcon returns false, so no help icon is offered.
            @Override
            public void onHelpClick() {

            }

            @Override
            public boolean isShowHelpIcon() {
                return false;
            }
        };

        // The helper's data setup runs immediately, so it is ready before the framework calls
        // setupLayout.
        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        receiptsActivityUiHelper.setupLayout();
    }

    /**
     * Appends the receipt rows in display order into the caller's list. The source-of-fund account
     * is the first entry of the confirmation's account list. Entries built with the boolean
     * constructor are placed between the groups of rows.
     */
    private void makeContents(ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> transactionContent) {
        // get(0) throws IndexOutOfBoundsException if the confirmation has no accounts. This chain
        // reaches the same confirmation object that setupData stored in the field.
        SListAccount sListAccountSOF = intentResultBeanBanca.getGeneralInsuranceBean()
                .getsBancaGeneralInsuranceConfirmation()
                .getListAccount()
                .get(0);

        ReceiptsAckBean.ReceiptsAckContentBean receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The source-of-fund row shows the subject's name and the product name followed by the
        // formatted account number in parentheses.
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_banca_share_sof),
                ISubject.getInstance().getName(),
                sListAccountSOF.getProductName()
                        + "(" + Formatter.Account.format(sListAccountSOF.getAccountNumber(), sListAccountSOF.getAccountType()) + ")");
        transactionContent.add(receiptsAckContentBean);

        transactionContent.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_banca_share_product),
                sBancaGeneralInsuranceConfirmation.getProductCategoryName());
        transactionContent.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_banca_share_package_lowercase),
                sBancaGeneralInsuranceConfirmation.getPackageName());
        transactionContent.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_gi_share_address),
                generateFullPropertyAddress(sBancaGeneralInsuranceConfirmation));
        transactionContent.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Amounts are prefixed with the source account's currency code, with no space, followed by
        // the SHFormatter amount text.
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_gi_confirmation_property_value),
                sListAccountSOF.getCurrencyCode() + SHFormatter.Amount.format(sBancaGeneralInsuranceConfirmation.getPropertyValue()));
        transactionContent.add(receiptsAckContentBean);

        // The contents-value row appears only when the confirmation carries a non-null value, so
        // the receipt can have one row fewer.
        if (null != sBancaGeneralInsuranceConfirmation.getAssetsInside()) {
            receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
            receiptsAckContentBean.addNormalContent(getString(R.string.mb2_gi_insured_property_value_inside),
                    sListAccountSOF.getCurrencyCode() + SHFormatter.Amount.format(sBancaGeneralInsuranceConfirmation.getAssetsInside()));
            transactionContent.add(receiptsAckContentBean);
        }

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_banca_share_premium),
                sListAccountSOF.getCurrencyCode() + SHFormatter.Amount.format(sBancaGeneralInsuranceConfirmation.getPremi()));
        transactionContent.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_banca_share_mobile_number), sBancaGeneralInsuranceConfirmation.getMobileNumber());
        transactionContent.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_banca_share_email_address), sBancaGeneralInsuranceConfirmation.getEmailAddress());
        transactionContent.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_banca_share_mailing_address), generateFullAddress(sBancaGeneralInsuranceConfirmation));
        transactionContent.add(receiptsAckContentBean);

        // Closes the policy and contact group before the amount rows.
        transactionContent.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_banca_share_transaction_amount),
                sListAccountSOF.getCurrencyCode() + SHFormatter.Amount.format(sBancaGeneralInsuranceConfirmation.getTransactionAmount()));
        transactionContent.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_banca_share_fee), sListAccountSOF.getCurrencyCode() + SHFormatter.Amount.format(sBancaGeneralInsuranceConfirmation.getFee()));
        transactionContent.add(receiptsAckContentBean);

        // Separates the transaction amount and fee from the total row.
        transactionContent.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_banca_share_total),
                sListAccountSOF.getCurrencyCode() + SHFormatter.Amount.format(sBancaGeneralInsuranceConfirmation.getTotal()));
        transactionContent.add(receiptsAckContentBean);
    }
}
