/*
 * Builds the receipt screen shown after an e-wallet top-up payment. setupData loads the payment
 * acknowledgement, turns each transaction result into a ReceiptsAckBean with a numbered title, a
 * status message and content rows, and passes the list to an anonymous ReceiptsShareBaseFragment
 * helper that draws and handles the screen. setupLayout and innerContentId defer to that helper,
 * so setupLayout needs setupData to have created it first. onSaveInstanceState stores the
 * acknowledgement under the intent key, so a recreated activity rebuilds the same receipts from
 * the bundle.
 */
package com.norlanix.brivevex.mbanking2.activity.eWalletTopup;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPListTransResult;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPAckBean;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;
import java.util.List;

public class EWalletTopupReceiptActivity extends BaseEWalletActivity {
    /**
     * Serves two roles: the intent extra that carries the acknowledgement in, and the saved-state
     * key that carries it across recreation.
     */
    public static final String KEY_EWALLET_PAYMENT_ACKNOWLEDGEMENT = "key for payment acknowledgement ws return";
    /**
     * Stays null until setupData runs; setupLayout dereferences it.
     */
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;
    /**
     * Persisted in onSaveInstanceState and read back in setupData.
     */
    private SPPAckBean respBean_paymentAcknowledgement;


    @Override
    protected void setupData() {
        // On first launch the bean comes from the intent; after recreation, from the saved bundle.
        // The loop below dereferences it without a null check, so one of them must hold it.
        if (savedInstanceState == null) {
            respBean_paymentAcknowledgement = (SPPAckBean) getIntent().getSerializableExtra(KEY_EWALLET_PAYMENT_ACKNOWLEDGEMENT);
        } else {
            respBean_paymentAcknowledgement = (SPPAckBean) savedInstanceState.getSerializable(KEY_EWALLET_PAYMENT_ACKNOWLEDGEMENT);
        }

        final List<ReceiptsAckBean> receiptAcknowledgementBean = new ArrayList<>();

        // Build one receipt per transaction result
        for (SPPListTransResult result : respBean_paymentAcknowledgement.getListTransactionResult()) {

            // One-based position for the "n/total" title prefix. indexOf returns the first equal
            // element, so the second of three results gets title "2/3 " plus its status message.
            int position = respBean_paymentAcknowledgement.getListTransactionResult().indexOf(result) + 1;

            final ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> receiptsBeans = new ArrayList<>();
            formatReceiptContent(result, receiptsBeans);

            // Falls back to the recurring error code when transferStatus is null or empty.
            String statusApiConst = !TextUtils.isEmpty(result.getTransferStatus()) ?
                    result.getTransferStatus() : result.getRecurErrorCode();
            String statusMsg = result.getTransferStatusDesc();

            // The code must be exactly one of the TypeTransactionStatus constant names. An unknown
            // or null code, or a constant with no case below, keeps the server's
            // transferStatusDesc as the message.
            ReceiptsAckBean.TypeTransactionStatus transactionStatus = findTransactionStatus(statusApiConst);
            // Constants outside S, F, R, P and A fall through the switch, leaving statusMsg
            // unchanged.
            if (transactionStatus != null) switch (transactionStatus) {
                case S:
                    statusMsg = getString(R.string.mb2_pymt_lbl_transactionSuccess);
                    break;
                case F:
                    statusMsg = getString(R.string.mb2_pymt_lbl_transactionFailed);
                    break;
                case R:
                    statusMsg = getString(R.string.mb2_pymt_lbl_transactionRejected);
                    break;
                case P:
                    statusMsg = getString(R.string.mb2_pymt_lbl_transactionPending);
                    break;
                case A:
                    statusMsg = getString(R.string.mb2_pymt_lbl_transactionAInProgress);
                    break;
            }

            // The icon uses the raw transferStatus, not the fallback code chosen above.
            String statusIcon = result.getTransferStatus();
            // Empty string rather than null when the result has no dynamic-field bean.
            String smsPrefixCode = result.getDynamicFieldBean() == null ? "" : result.getDynamicFieldBean().getFooter();

            // A non-empty errorDesc picks the longer constructor, which adds the error-code label,
            // the code, a "<br>" break and the description, shown in red.
            if (!TextUtils.isEmpty(result.getErrorDesc())) {
                receiptAcknowledgementBean.add(new ReceiptsAckBean(
                        position + "/" + respBean_paymentAcknowledgement.getListTransactionResult().size() + " " + statusMsg,
                        result.getBillingDate(), result.getTransferStatusDesc(),
                        result.getRefNo(), statusIcon, receiptsBeans, smsPrefixCode,
                        getString(R.string.mb2_pymt_lbl_errorCode) + result.getErrorCode() + "<br>" + result.getErrorDesc(),
                        Color.RED));
            } else {
                receiptAcknowledgementBean.add(new ReceiptsAckBean(
                        position + "/" + respBean_paymentAcknowledgement.getListTransactionResult().size() + " " + statusMsg,
                        result.getBillingDate(), result.getTransferStatusDesc(),
                        result.getRefNo(), statusIcon, receiptsBeans, smsPrefixCode));
            }
        }

        // The anonymous helper captures the finished receipt list. OK and cross both quit to the
        // same level with the same arguments. The help icon is shown, but its click handler does
        // nothing.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return EWalletTopupReceiptActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptAcknowledgementBean;
            }

            @Override
            public void onOkClick() {
                EWalletTopupReceiptActivity.this.quitTo(EWalletTopupReceiptActivity.this.isFromAccountView,
                        EWalletTopupReceiptActivity.this.FROM_LEVEL3_SHARE_DETAIL, true);
            }

            @Override
            public void onCrossClick() {
                EWalletTopupReceiptActivity.this.quitTo(EWalletTopupReceiptActivity.this.isFromAccountView,
                        EWalletTopupReceiptActivity.this.FROM_LEVEL3_SHARE_DETAIL, true);
            }

            @Override
            public boolean isShowHelpIcon() {
                return true;
            }

            @Override
            public void onHelpClick() {
            }
        };

        // Prepares the helper's data now, so the later setupLayout call can render it.
        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        receiptsActivityUiHelper.setupLayout();
    }

    /**
     * Appends rows in display order, choosing one of three layouts. The future-date flag is tested
     * first, so it wins when autodebit is also set. Only the plain branch lists the dynamic
     * fields.
     */
    private void formatReceiptContent(final SPPListTransResult result, final ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> receiptsBeans) {
        if (result.isFutureDateFlag()) {
            formatSofandRecipientRow(result, receiptsBeans);
            formatRecipientStatusRow(result, receiptsBeans);

            ReceiptsAckBean.ReceiptsAckContentBean transferDate = new ReceiptsAckBean.ReceiptsAckContentBean();
            // Reformats the billing date from the long month-name pattern into day/month/year.
            String toTryDateFormat = "MMM dd, yyyy hh:mm:ss a";
            String switchToDateFormat = "dd/MM/yyyy";
            transferDate.addNormalContent(
                    getString(R.string.mb2_pymt_lbl_transferDate), SHDateTime.Formatter.fromValueToValue(result.getBillingDate(), toTryDateFormat, switchToDateFormat)
            );
            receiptsBeans.add(transferDate);

            ReceiptsAckBean.ReceiptsAckContentBean pymtAmount = new ReceiptsAckBean.ReceiptsAckContentBean();
            // Currency code, a space, then the amount formatted by SHFormatter.
            String amountStr = result.getAmountCcy() + " " + SHFormatter.Amount.format(result.getAmount());
            pymtAmount.addNormalContent(
                    getString(R.string.mb2_pymt_lbl_pymtAmount), amountStr
            );
            receiptsBeans.add(pymtAmount);
        } else if (result.isAutodebitFlag()) {
            formatSofandRecipientRow(result, receiptsBeans);
            formatRecipientStatusRow(result, receiptsBeans);

            // Recurring Transaction
            ReceiptsAckBean.ReceiptsAckContentBean recurring = new ReceiptsAckBean.ReceiptsAckContentBean();
            recurring.addNormalContent(
                    getString(R.string.mb2_ewallet_topup_lbl_recurring), getString(R.string.mb2_common_share_yes)
            );
            receiptsBeans.add(recurring);

            ReceiptsAckBean.ReceiptsAckContentBean recurringDuration = new ReceiptsAckBean.ReceiptsAckContentBean();
            // Joins the repeat count, the "times" label and the interval in parentheses, so 6
            // repeats give "6" + label + "(" + intervalDesc + ")".
            recurringDuration.addNormalContent(
                    getString(R.string.mb2_ewallet_topup_lbl_recurring_duration), result.getRecurrTimes()+getString(R.string.mb2_ewallet_topup_lbl_recurring_times)+"("+result.getIntervalDesc()+")"
            );
            receiptsBeans.add(recurringDuration);

            ReceiptsAckBean.ReceiptsAckContentBean recurringStartDate = new ReceiptsAckBean.ReceiptsAckContentBean();
            String toTryDateFormat = "MMM dd, yyyy hh:mm:ss a";
            String switchToDateFormat = "dd/MM/yyyy";
            recurringStartDate.addNormalContent(
                    getString(R.string.mb2_ewallet_topup_lbl_recurring_start_date), SHDateTime.Formatter.fromValueToValue(result.getRecurrStartDate(), toTryDateFormat, switchToDateFormat)
            );
            receiptsBeans.add(recurringStartDate);

            ReceiptsAckBean.ReceiptsAckContentBean pymtAmount = new ReceiptsAckBean.ReceiptsAckContentBean();
            String amountStr = result.getAmountCcy() + " " + SHFormatter.Amount.format(result.getAmount());
            pymtAmount.addNormalContent(
                    getString(R.string.mb2_ewallet_topup_lbl_payment_amount), amountStr
            );
            receiptsBeans.add(pymtAmount);
        } else {
            // One-time payment: an optional recipient-status row, then the row built by the
            // boolean constructor, then the dynamic-field section.
            formatRecipientStatusRow(result, receiptsBeans);
            receiptsBeans.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));
            if (result.getDynamicFieldBean() != null) {
                // Section header taken from the dynamic-field label, followed by one key/value row
                // per MapPojo. getListDynamicField() is not null-checked here.
                receiptsBeans.add(new ReceiptsAckBean.ReceiptsAckContentBean(result.getDynamicFieldBean().getLabel()));
                // With an empty map only the header row is added.
                if (result.getDynamicFieldBean().getListDynamicField().getMapPojo().size() > 0) {
                    for (MapPojo pojo : result.getDynamicFieldBean().getListDynamicField().getMapPojo()) {
                        ReceiptsAckBean.ReceiptsAckContentBean mr = new ReceiptsAckBean.ReceiptsAckContentBean();
                        mr.addNormalContent(pojo.getKey(), pojo.getValue());
                        receiptsBeans.add(mr);
                    }
                }
            }
        }
    }

    /**
     * Adds two rows: the source of funds (the current ISubject's name plus the formatted debit
     * account and its currency) and the payee.
     */
    private void formatSofandRecipientRow(final SPPListTransResult result, final ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> receiptsBeans) {
        ReceiptsAckBean.ReceiptsAckContentBean sourceOfFund = new ReceiptsAckBean.ReceiptsAckContentBean();
        sourceOfFund.addNormalContent(
                getString(R.string.mb2_ewallet_topup_lbl_source_of_fund), ISubject.getInstance().getName(),
                Formatter.Account.format(result.getDebitAccountNo(), result.getDebitAccountType()) + " (" + result.getDebitAccountCcy() + ")"
        );
        receiptsBeans.add(sourceOfFund);

        ReceiptsAckBean.ReceiptsAckContentBean paymentTo = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The payee line formats billerCustId with the debit account type, since no separate
        // biller account type is read.
        paymentTo.addNormalContent(
                getString(R.string.mb2_ewallet_topup_lbl_payment_to),
                result.getBillerCustNickName(),
                result.getBillerName() + " (" + Formatter.Account.format(result.getBillerCustId(), result.getDebitAccountType()) + ")"
        );
        receiptsBeans.add(paymentTo);
    }

    /**
     * Adds a row only when beneErrorDesc is non-empty. An empty beneErrorCode shows a single space
     * as the middle text.
     */
    private void formatRecipientStatusRow(final SPPListTransResult result, final ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> receiptsBeans) {
        if (!TextUtils.isEmpty(result.getBeneErrorDesc())) {
            ReceiptsAckBean.ReceiptsAckContentBean saveRecipientStatus = new ReceiptsAckBean.ReceiptsAckContentBean();
            ReceiptsAckBean.AckContentDetail ackContentDetail = new ReceiptsAckBean.AckContentDetail();
            ackContentDetail.setTopText(getString(R.string.mb2_ewallet_topup_lbl_save_recipient_status));
            if (!TextUtils.isEmpty(result.getBeneErrorCode())) {
                ackContentDetail.setMiddleText(result.getBeneErrorDesc());
                // Unlike findTransactionStatus, valueOf throws IllegalArgumentException when the
                // code is not a constant name. A and any other unhandled constant keep the default
                // text color.
                switch (ReceiptsAckBean.TypeTransactionStatus.valueOf(result.getBeneErrorCode())) {
                    case S:
                        ackContentDetail.setMiddleTextColor(ContextCompat.getColor(this, R.color.success_green));
                        break;
                    case F:
                        ackContentDetail.setMiddleTextColor(Color.RED);
                        break;
                    case R:
                        ackContentDetail.setMiddleTextColor(Color.RED);
                        break;
                    case P:
                        ackContentDetail.setMiddleTextColor(ContextCompat.getColor(this, R.color.pending_orange));
                        break;
                }
            } else {
                ackContentDetail.setMiddleText(" ");
            }
            saveRecipientStatus.addNormalContent(ackContentDetail);
            receiptsBeans.add(saveRecipientStatus);
        }
    }

    @Override
    protected int innerContentId() {
        // The layout id comes from the shared receipt helper, matching what it renders.
        return ReceiptsShareBaseFragment.innerContentId();
    }

    /**
     * Scans the constants by exact, case-sensitive name and returns null when nothing matches,
     * including for a null code, so unknown server codes cannot throw here.
     */
    private static ReceiptsAckBean.TypeTransactionStatus findTransactionStatus(String code) {
        for (ReceiptsAckBean.TypeTransactionStatus status : ReceiptsAckBean.TypeTransactionStatus.values()) {
            if (status.name().equals(code)) {
                return status;
            }
        }
        return null;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the else branch in setupData restore the same acknowledgement after recreation.
        outState.putSerializable(KEY_EWALLET_PAYMENT_ACKNOWLEDGEMENT, respBean_paymentAcknowledgement);
    }
}
