/*
 * Builds the acknowledgement screen shown after bill payments are submitted. setupData takes the
 * acknowledgement bean from the launching intent, or from saved state after recreation, and turns
 * each transaction result into a ReceiptsAckBean with a numbered status header, a formatted
 * billing date, content rows, a footer and, when the server sent an error description, a red error
 * line. makeContents picks the row layout for future-dated, recurring or immediate payments, using
 * sofAndRecipient and isNewBene for shared rows. The finished list goes to a
 * ReceiptsShareBaseFragment, whose OK, close and help callbacks are defined here, and setupLayout
 * only delegates to it.
 */
package com.norlanix.brivevex.mbanking2.activity.payment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean.AckContentDetail;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean.ReceiptsAckContentBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPListTransResult;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPAckBean;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;

import java.util.ArrayList;
import java.util.List;

public class BillPymtReceiptsActivity extends BaseBillPymtActivity {

    /**
     * One key serves both the launching intent extra and the saved instance state, so setupData
     * reads both sources the same way.
     */
    public static final String KEY_DATA_ACK = "key data of acknowledgement";
	private SPPAckBean sppAckBean;

    private ReceiptsShareBaseFragment receiptsActivityUiHelper;

    @Override
    protected int innerContentId() {
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the bean lets setupData rebuild the same receipts after recreation without
        // depending on the intent.
        outState.putSerializable(KEY_DATA_ACK, sppAckBean);
    }

    @Override
    protected void setupData() {
		// savedInstanceState comes from the base activity; null means a fresh launch, so the bean
		// is read from the intent.
		if (savedInstanceState == null)
			sppAckBean = (SPPAckBean) getIntent().getSerializableExtra(KEY_DATA_ACK);
		else
			sppAckBean = (SPPAckBean) savedInstanceState.getSerializable(KEY_DATA_ACK);

		final List<ReceiptsAckBean> receiptsAckBean = new ArrayList<>();

		// One receipt is produced per transaction result, in server order; an empty list gives the
		// fragment no receipts.
		ArrayList<SPPListTransResult> listTransactionResult = sppAckBean.getListTransactionResult();
		for (int i = 0; i < listTransactionResult.size(); i++) {

			SPPListTransResult result = listTransactionResult.get(i);

			ArrayList<ReceiptsAckContentBean> contents = new ArrayList<>();
			makeContents(result, contents);

            String transStatusResult;
            // When the transfer status is empty, the recurring error code is used as the status
            // instead.
            if (!TextUtils.isEmpty(result.getTransferStatus()))
                transStatusResult = result.getTransferStatus();
            else
                transStatusResult = result.getRecurErrorCode();

            String topText = result.getTransferStatusDesc();
            // The status must equal one of the enum constant names. Any other value, including an
            // empty string, keeps the server's description.
            ReceiptsAckBean.TypeTransactionStatus transactionStatus = findTransactionStatus(transStatusResult);
            if (transactionStatus != null) switch (transactionStatus) {
                case S:
                    topText = getString(R.string.mb2_pymt_lbl_transactionSuccess);
                    break;
                case F:
                    topText = getString(R.string.mb2_pymt_lbl_transactionFailed);
                    break;
                case R:
                    topText = getString(R.string.mb2_pymt_lbl_transactionRejected);
                    break;
                case P:
                    topText = getString(R.string.mb2_pymt_lbl_transactionPending);
                    break;
                case A:
                    topText = getString(R.string.mb2_pymt_lbl_transactionAInProgress);
                    break;
                default:
                    break;
            }

            // Unlike transStatusResult, this keeps the raw transfer status even when it is empty.
            String type = result.getTransferStatus();
            // The billing date is parsed with the pattern "MMM dd, yyyy hh:mm:ss a" and rewritten
            // as weekday, day/month/year and 12-hour time in the user's current language.
            String middle = SHDateTime.Formatter.toDateWithLocale(result.getBillingDate(), "MMM dd, yyyy hh:mm:ss a", "EEEE dd/MM/yyyy, hh:mma", ISubject.getInstance().getLanguage());

            String footer;
            // No dynamic field data means no footer text.
            if (result.getDynamicFieldBean() == null) {
                footer = "";
            } else {
                footer = result.getDynamicFieldBean().getFooter();
            }

			// The header counts position over total, so the second of three results that succeeded
			// reads "2/3 " followed by the success label; the error line joins the error-code
			// label, the code, a "<br>" and the description.
			if (!TextUtils.isEmpty(result.getErrorDesc())) {
				receiptsAckBean.add(new ReceiptsAckBean(((i+1) + "/" + listTransactionResult.size()+" " + topText),
						middle,
						result.getTransferStatusDesc(),
						result.getRefNo(),
						type,
						contents,
						footer,
						getString(R.string.mb2_pymt_lbl_errorCode) + result.getErrorCode() + "<br>" + result.getErrorDesc(),
						Color.RED));
			} else {
				receiptsAckBean.add(new ReceiptsAckBean(((i+1)+"/"+listTransactionResult.size()+" "+topText),
						middle,
						result.getTransferStatusDesc(),
						result.getRefNo(),
						type,
						contents,
						footer));
			}

        }

        // The fragment reads its receipts and button behaviour from these overrides; the list it
        // returns is the one built above.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return BillPymtReceiptsActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBean;
            }

            @Override
            public void onOkClick() {
                // OK and close leave the receipt the same way, with identical arguments.
                quitTo(isFromAccountView, FROM_LEVEL3_SHARE_DETAIL,true);
            }

            @Override
            public void onCrossClick() {
                quitTo(isFromAccountView, FROM_LEVEL3_SHARE_DETAIL,true);
            }

            @Override
            public void onHelpClick() {
                Intent intent = new Intent(BillPymtReceiptsActivity.this
                        , HelpOneMobileCoreActivity.class);
                // Help opens the payment FAQ page in the shared help screen.
                intent.putExtra("key of help function url", MB2HelpFunctionURL.MBModulePaymentFaq);
                BillPymtReceiptsActivity.this.startActivity(intent);
            }

            @Override
            public boolean isShowHelpIcon() {
                return true;
            }
        };
        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        receiptsActivityUiHelper.setupLayout();
    }

    /**
     * Matching is exact and case-sensitive against the constant names; a null or unmatched code
     * returns null instead of throwing, which is why setupData tests for null before switching.
     */
    private static ReceiptsAckBean.TypeTransactionStatus findTransactionStatus(String code) {
        for (ReceiptsAckBean.TypeTransactionStatus status : ReceiptsAckBean.TypeTransactionStatus.values()) {
            if (status.name().equals(code)) {
                return status;
            }
        }
        return null;
    }

    private void makeContents(SPPListTransResult result, ArrayList<ReceiptsAckContentBean> contents) {
        if (result.getBillerFlowType().equalsIgnoreCase("2")) {
            result.getAmount();
        } else {
            result.getTotalInvoiceAmount();
        }

        // The checks run in order, so a result flagged as both future-dated and auto-debit gets
        // the future-dated layout.
        if (result.isFutureDateFlag()) {
            //Source of Fund & Payment to  Registered or Unregistered
            sofAndRecipient(result, contents);

            isNewBene(result, contents);


            ReceiptsAckBean.ReceiptsAckContentBean contentBillDate = new ReceiptsAckBean.ReceiptsAckContentBean();
            // The transfer date is reduced to day/month/year from the server's "MMM dd, yyyy
            // hh:mm:ss a" text.
            contentBillDate.addNormalContent(getString(R.string.mb2_pymt_lbl_transferDate), SHDateTime.Formatter.fromValueToValue(result.getBillingDate(), "MMM dd, yyyy hh:mm:ss a", "dd/MM/yyyy"));
            contents.add(contentBillDate);

            ReceiptsAckContentBean phoneNumberContent = new ReceiptsAckContentBean();
            // The amount row is the currency code, a space, then the amount formatted by
            // SHFormatter.
            phoneNumberContent.addNormalContent(getString(R.string.mb2_pymt_lbl_pymtAmount), result.getAmountCcy() + " " + SHFormatter.Amount.format(result.getAmount()));
            contents.add(phoneNumberContent);

        } else if (result.isAutodebitFlag()) {
            //Source of Fund & Payment to  Registered or Unregistered
            sofAndRecipient(result, contents);
            isNewBene(result, contents);

            ReceiptsAckContentBean autoDebit = new ReceiptsAckBean.ReceiptsAckContentBean();
            autoDebit.addNormalContent(getString(R.string.mb2_pymt_lbl_recurring), getString(R.string.mb2_common_share_yes));
            contents.add(autoDebit);

            ReceiptsAckContentBean autoDebitTime = new ReceiptsAckBean.ReceiptsAckContentBean();
            // The duration text is the repeat count, the times label, then the interval
            // description in parentheses, with no spaces added between them.
            autoDebitTime.addNormalContent(getString(R.string.mb2_pymt_lbl_recurringDuration), result.getRecurrTimes() + getString(R.string.mb2_pymt_lbl_times) + "(" + result.getIntervalDesc() + ")");
            contents.add(autoDebitTime);

            ReceiptsAckContentBean autoDebitDuration = new ReceiptsAckBean.ReceiptsAckContentBean();
            autoDebitDuration.addNormalContent(getString(R.string.mb2_pymt_lbl_recurringStartDate), SHDateTime.Formatter.fromValueToValue(result.getRecurrStartDate(), "MMM dd, yyyy hh:mm:ss a", "dd/MM/yyyy"));
            contents.add(autoDebitDuration);

            ReceiptsAckContentBean phoneNumberContent = new ReceiptsAckBean.ReceiptsAckContentBean();
            phoneNumberContent.addNormalContent(getString(R.string.mb2_pymt_lbl_pymtAmount), result.getAmountCcy() + " " + SHFormatter.Amount.format(result.getAmount()));
            contents.add(phoneNumberContent);

        } else {
            // Immediate payments show no source-of-fund or recipient rows here; only the
            // recipient-save status, a separator and the biller's dynamic fields follow.
            isNewBene(result, contents);

            //===================separator=====================
            contents.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

            //Dynamic Field
            if (result.getDynamicFieldBean() != null) {
                // A label row heads the dynamic section, then each key/value pair becomes its own
                // row, in list order.
                ReceiptsAckContentBean dyFieldLabel = new ReceiptsAckContentBean(result.getDynamicFieldBean().getLabel());
                contents.add(dyFieldLabel);

                if (result.getDynamicFieldBean().getListDynamicField().getMapPojo().size() > 0) {
                    for (MapPojo item : result.getDynamicFieldBean().getListDynamicField().getMapPojo()) {
                        ReceiptsAckContentBean dynamicContent = new ReceiptsAckContentBean();
                        dynamicContent.addNormalContent(item.getKey(), item.getValue());
                        contents.add(dynamicContent);
                    }
                }
            }
        }
    }

    /**
     * Adds the save-recipient status row only when the server sent a recipient error description;
     * otherwise nothing is added.
     */
    private void isNewBene(SPPListTransResult result, ArrayList<ReceiptsAckContentBean> contents) {
        if (!TextUtils.isEmpty(result.getBeneErrorDesc())) {
            ReceiptsAckContentBean contentBeneStatus = new ReceiptsAckBean.ReceiptsAckContentBean();

            AckContentDetail content = new AckContentDetail();
            content.setTopText(getString(R.string.mb2_pymt_lbl_saveRecipientStatus));

            if (!TextUtils.isEmpty(result.getBeneErrorCode())) {
                content.setMiddleText(result.getBeneErrorDesc());
                String beneErrorCode = result.getBeneErrorCode();
                // Enum.valueOf throws IllegalArgumentException for a code that names no constant,
                // unlike findTransactionStatus, which returns null.
                switch (ReceiptsAckBean.TypeTransactionStatus.valueOf(beneErrorCode)) {
                    case S:
                        content.setMiddleTextColor(ContextCompat.getColor(this, R.color.success_green));
                        break;
                    case F:
                    // Failed and rejected share the red colour; pending uses the orange colour
                    // resource and success the green one.
                    case R:
                        content.setMiddleTextColor(Color.RED);
                        break;
                    case P:
                        content.setMiddleTextColor(ContextCompat.getColor(this, R.color.pending_orange));
                        break;
                    default:
                        break;
                }
            } else {
                // Without a recipient error code the middle text is a single space and no colour
                // is set.
                content.setMiddleText(" ");
            }

            contentBeneStatus.addNormalContent(content);
            contents.add(contentBeneStatus);
        }
    }

    private void sofAndRecipient(SPPListTransResult result, ArrayList<ReceiptsAckContentBean> contents) {
        ReceiptsAckBean.ReceiptsAckContentBean contentSOF = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The source-of-fund row shows the logged-in user's name and the debit account formatted
        // for its type, followed by its currency in parentheses.
        contentSOF.addNormalContent(getString(R.string.mb2_pymt_lbl_sourceOfFund), ISubject.getInstance().getName(), Formatter.Account.format(result.getDebitAccountNo(), result.getDebitAccountType()) + " (" + result.getDebitAccountCcy() + ")");
        contents.add(contentSOF);

        ReceiptsAckBean.ReceiptsAckContentBean contentRecipient = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The biller customer id is formatted with the debit account's type, and the biller name
        // precedes it with the id in parentheses.
        contentRecipient.addNormalContent(getString(R.string.mb2_pymt_lbl_paymentToLower), result.getBillerCustNickName(), result.getBillerName() + " (" + Formatter.Account.format(result.getBillerCustId(), result.getDebitAccountType()) + ")");
        contents.add(contentRecipient);
    }
}
