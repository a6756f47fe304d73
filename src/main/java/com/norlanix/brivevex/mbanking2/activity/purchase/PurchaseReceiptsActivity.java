/*
 * Builds the receipt screen shown after one or more purchase transactions. setupData reads an
 * SPPAckBean from the launching intent, or from saved state after recreation, and turns each
 * transaction result into a ReceiptsAckBean. Each bean gets a numbered status title, a formatted
 * date, and content rows from makeContents, with a red error line when the result is not a
 * success. The list goes to an anonymous ReceiptsShareBaseFragment, which handles layout and the
 * OK, close and help actions. setupLayout uses the helper that setupData creates, so it needs
 * setupData to have run first.
 */
package com.norlanix.brivevex.mbanking2.activity.purchase;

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
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPListTransResult;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPAckBean;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;

import java.util.ArrayList;
import java.util.List;

public class PurchaseReceiptsActivity extends BasePurchaseActivity {
    /**
     * The same key serves as the intent extra name and the saved-state bundle key, so both paths
     * in setupData read the bean the same way.
     */
    public static final String KEY_ACKNOWLEDGEMENT_RESULT_LIST = "key acknowledgement result list";

    private SPPAckBean sppAckBean;

    private ReceiptsShareBaseFragment receiptsActivityUiHelper;

    @Override
    protected int innerContentId() {
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the bean so that a recreated activity reads it back from saved state rather than
        // from the intent.
        outState.putSerializable(KEY_ACKNOWLEDGEMENT_RESULT_LIST, sppAckBean);
    }

    @Override
    protected void setupData() {
        // A null saved state means first creation, so the bean comes from the intent; otherwise
        // the copy written by onSaveInstanceState is used.
        if (savedInstanceState == null) {
            sppAckBean = (SPPAckBean) getIntent().getSerializableExtra(KEY_ACKNOWLEDGEMENT_RESULT_LIST);
        } else {
            sppAckBean = (SPPAckBean) savedInstanceState.getSerializable(KEY_ACKNOWLEDGEMENT_RESULT_LIST);
        }

        // Collects one receipt per transaction result, in the order the results arrive; the
        // anonymous helper below hands this list out as is.
        final ArrayList<ReceiptsAckBean> receiptsAckBeen = new ArrayList<>();

        ArrayList<SPPListTransResult> transResultList = sppAckBean.getListTransactionResult();

        for (int i = 0; i < transResultList.size(); i++) {
            SPPListTransResult sppListTransResult = transResultList.get(i);

            String status = "";
            boolean isSuccess = true;
            // A transfer status that matches no TypeTransactionStatus name, or none at all, is
            // not a success and gets no status text.
            ReceiptsAckBean.TypeTransactionStatus transactionStatus = findTransactionStatus(sppListTransResult.getTransferStatus());
            if (transactionStatus == null) isSuccess = false;
            else switch (transactionStatus) {
                // Only S leaves isSuccess true; every other matched status sets it false but still
                // supplies its own status text.
                case S:
                    status = getString(R.string.mb2_purchase_lbl_purchaseSuccess);
                    break;
                case A:
                    status = getString(R.string.mb2_purchase_lbl_purchaseAInProgress);
                    isSuccess = false;
                    break;
                case P:
                    status = getString(R.string.mb2_purchase_lbl_purchasePending);
                    isSuccess = false;
                    break;
                case R:
                    status = getString(R.string.mb2_purchase_lbl_purchaseRejected);
                    isSuccess = false;
                    break;
                case F:
                    status = getString(R.string.mb2_purchase_lbl_purchaseFailed);
                    isSuccess = false;
                    break;
                // Catches any TypeTransactionStatus constant not listed above: empty status text
                // and not a success.
                default:
                    status = "";
                    isSuccess = false;
                    break;
            }

            ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contents = new ArrayList<>();
            makeContents(sppListTransResult, contents);

            // Parses the billing date with the pattern "MMM dd, yyyy hh:mm:ss a" and rewrites it
            // as "EEEE dd/MM/yyyy, hh:mma" in the user's current language.
            String dateTime = SHDateTime.Formatter.toDateWithLocale(sppListTransResult.getBillingDate(),
                    "MMM dd, yyyy hh:mm:ss a", "EEEE dd/MM/yyyy, hh:mma",
                    ISubject.getInstance().getLanguage());

            // isSuccess is true only for S, and the status name must match exactly to reach S, so
            // this branch holds only S results.
            if (isSuccess && !sppListTransResult.getTransferStatus().equalsIgnoreCase(ReceiptsAckBean.TypeTransactionStatus.F.name())) {
                // Success receipt. The title numbers the result within the batch: the first of
                // three results is "1/3 " followed by the status text.
                receiptsAckBeen.add(new ReceiptsAckBean(
                        ((i + 1) + "/" + transResultList.size()) + " " + status,
                        dateTime,
                        sppListTransResult.getTransferStatusDesc(),
                        sppListTransResult.getRefNo(),
                        sppListTransResult.getTransferStatus(),
                        contents, sppListTransResult.getDynamicFieldBean() != null ? sppListTransResult.getDynamicFieldBean().getFooter() : null
                ));
            } else {
                // Error receipt. The error text comes from the first entry of the error
                // dynamic-field map when one exists. If the bean or its list is null, the code
                // falls back to the result's own error code and description.
                MapPojo mapPojo = new MapPojo();
                if (sppListTransResult.getErrorActorDynamicFieldBean() != null &&
                        sppListTransResult.getErrorActorDynamicFieldBean().getListDynamicField() != null) {
                    // If the list exists but its map is empty, mapPojo keeps the freshly made
                    // empty MapPojo, and its value and key are what gets shown.
                    if (sppListTransResult.getErrorActorDynamicFieldBean().getListDynamicField().getMapPojo().size() > 0) {
                        mapPojo = sppListTransResult.getErrorActorDynamicFieldBean().getListDynamicField().getMapPojo().get(0);
                    }
                } else {
                    mapPojo = null;
                }
                // Joins the two parts with an HTML line break, value first and key second, or
                // error code first and description second in the fallback.
                String errorCodeStr = mapPojo != null ? mapPojo.getValue() + "<br>" + mapPojo.getKey()
                        : sppListTransResult.getErrorCode() + "<br>" + sppListTransResult.getErrorDesc();
                // Same fields as a success receipt, plus the error line prefixed by the error-code
                // label and the colour red.
                receiptsAckBeen.add(new ReceiptsAckBean(
                        ((i + 1) + "/" + transResultList.size()) + " " + status,
                        dateTime,
                        sppListTransResult.getTransferStatusDesc(),
                        sppListTransResult.getRefNo(),
                        sppListTransResult.getTransferStatus(),
                        contents,
                        sppListTransResult.getDynamicFieldBean() != null ? sppListTransResult.getDynamicFieldBean().getFooter() : null,
                        getString(R.string.mb2_pymt_lbl_errorCode) + errorCodeStr,
                        Color.RED
                ));
            }
        }

        // The helper reaches this activity and the receipt list through the closure; it does the
        // layout and forwards button presses to the overrides below.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return PurchaseReceiptsActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBeen;
            }

            @Override
            public void onOkClick() {
                // OK and close both leave the same way, with the same arguments.
                quitTo(isFromAccountView, FROM_LEVEL3_SHARE_DETAIL, true);
            }

            @Override
            public void onCrossClick() {
                quitTo(isFromAccountView, FROM_LEVEL3_SHARE_DETAIL, true);
            }

            @Override
            public void onHelpClick() {
                // Opens the shared help screen on the purchase FAQ, passing the URL under the
                // extra key the help activity reads.
                Intent intent = new Intent(PurchaseReceiptsActivity.this, HelpOneMobileCoreActivity.class);

                String helpUrl = MB2HelpFunctionURL.MBModulePurchaseFaq;

                intent.putExtra("key of help function url", helpUrl);

                PurchaseReceiptsActivity.this.startActivity(intent);
            }

            @Override
            public boolean isShowHelpIcon() {
                return true;
            }
        };

        // Runs only after the receipt list is fully built, because the helper reads it through
        // receiptsAckBeans().
        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        receiptsActivityUiHelper.setupLayout();
    }

    /**
     * Matching is exact and case-sensitive, unlike the equalsIgnoreCase check in setupData. A null
     * or unknown code returns null, because equals never matches null.
     */
    private static ReceiptsAckBean.TypeTransactionStatus findTransactionStatus(String code) {
        for (ReceiptsAckBean.TypeTransactionStatus status : ReceiptsAckBean.TypeTransactionStatus.values()) {
            if (status.name().equals(code)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Picks one of three row layouts. The future-date flag is checked first, so a result with both
     * flags set gets the future-dated layout. Rows are appended to targetContents in display
     * order.
     */
    private void makeContents(SPPListTransResult sppListTransResult, ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> targetContents) {
        if (sppListTransResult.isFutureDateFlag()) {
            // Future-dated rows: source of funds, recipient, optional save-recipient status,
            // transfer date as dd/MM/yyyy, then currency and formatted amount.
            sofAndRecipient(sppListTransResult, targetContents);
            isNewBene(sppListTransResult, targetContents);

            String purchaseDate = SHDateTime.Formatter.fromValueToValue(
                    sppListTransResult.getBillingDate(), "MMM dd, yyyy hh:mm:ss a", "dd/MM/yyyy");

            ReceiptsAckBean.ReceiptsAckContentBean transferDateContent = new ReceiptsAckBean.ReceiptsAckContentBean();
            transferDateContent.addNormalContent(
                    getString(R.string.mb2_purchase_lbl_transferDate),
                    purchaseDate);
            targetContents.add(transferDateContent);

            ReceiptsAckBean.ReceiptsAckContentBean purchaseAmountContent = new ReceiptsAckBean.ReceiptsAckContentBean();
            purchaseAmountContent.addNormalContent(
                    getString(R.string.mb2_purchase_lbl_pymtAmount),
                    sppListTransResult.getAmountCcy() + " " + SHFormatter.Amount.format(sppListTransResult.getAmount())
            );
            targetContents.add(purchaseAmountContent);
        }else if (sppListTransResult.isAutodebitFlag()) {
            // Recurring rows: the same source and recipient rows, then a recurring "yes" row, the
            // duration, and the purchase amount.
            sofAndRecipient(sppListTransResult, targetContents);
            isNewBene(sppListTransResult, targetContents);

            ReceiptsAckBean.ReceiptsAckContentBean purchaseAmountContent = new ReceiptsAckBean.ReceiptsAckContentBean();
            purchaseAmountContent.addNormalContent(
                    getString(R.string.mb2_purchase_lbl_recurring),
                    getString(R.string.mb2_common_share_yes));
            targetContents.add(purchaseAmountContent);

            ReceiptsAckBean.ReceiptsAckContentBean purchaseAmountContent2 = new ReceiptsAckBean.ReceiptsAckContentBean();
            purchaseAmountContent2.addNormalContent(
                    getString(R.string.mb2_purchase_lbl_recurringDuration),
                    sppListTransResult.getRecurrTimes() + getString(R.string.mb2_purchase_lbl_times) + "(" + sppListTransResult.getIntervalDesc() +  ")");
            targetContents.add(purchaseAmountContent2);

            ReceiptsAckBean.ReceiptsAckContentBean purchaseAmountContent3 = new ReceiptsAckBean.ReceiptsAckContentBean();
            String startDate = SHDateTime.Formatter.fromValueToValue(
                    sppListTransResult.getRecurrStartDate(), "MMM dd, yyyy hh:mm:ss a", "dd/MM/yyyy");
            targetContents.add(purchaseAmountContent3);

            ReceiptsAckBean.ReceiptsAckContentBean purchaseAmountContent4 = new ReceiptsAckBean.ReceiptsAckContentBean();
            purchaseAmountContent4.addNormalContent(
                    getString(R.string.mb2_purchase_lbl_purchaseAmount),
                    sppListTransResult.getAmountCcy() + " " + SHFormatter.Amount.format(sppListTransResult.getAmount()));
            targetContents.add(purchaseAmountContent4);
        }else {
            // Plain purchase: the optional save-recipient row, then a row built with true, then
            // any dynamic fields.
            isNewBene(sppListTransResult, targetContents);

            targetContents.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

            if (sppListTransResult.getDynamicFieldBean() != null) {
                //----------------Dynamic Fields----------------//
                targetContents.add(new ReceiptsAckBean.ReceiptsAckContentBean(sppListTransResult.getDynamicFieldBean().getLabel()));

                if (sppListTransResult.getDynamicFieldBean().getListDynamicField().getMapPojo().size() > 0) {
                    List<MapPojo> mapPojoList = sppListTransResult.getDynamicFieldBean().getListDynamicField().getMapPojo();

                    for (MapPojo mapPojo : mapPojoList) {
                        ReceiptsAckBean.ReceiptsAckContentBean bean = new ReceiptsAckBean.ReceiptsAckContentBean();
                        bean.addNormalContent(mapPojo.getKey(), mapPojo.getValue());
                        targetContents.add(bean);
                    }
                }
            }
        }
    }

    /**
     * Adds a save-recipient status row only when the beneficiary error description is non-empty.
     * If no code is present, the middle text is a single space.
     */
    private void isNewBene(SPPListTransResult sppListTransResult,
                           ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> targetContents) {
        if (!TextUtils.isEmpty(sppListTransResult.getBeneErrorDesc())) {
            ReceiptsAckBean.ReceiptsAckContentBean saveRecipient = new ReceiptsAckBean.ReceiptsAckContentBean();
            ReceiptsAckBean.AckContentDetail ackTransferAndRecipientsContentDetail3 =
                    new ReceiptsAckBean.AckContentDetail();
            ackTransferAndRecipientsContentDetail3.setTopText(
                    getString(R.string.mb2_purchase_lbl_saveRecipientStatus));
            if (!TextUtils.isEmpty(sppListTransResult.getBeneErrorCode())) {
                ackTransferAndRecipientsContentDetail3.setMiddleText(sppListTransResult.getBeneErrorDesc());

                // valueOf needs the code to be exactly a constant name; any other non-empty code
                // throws IllegalArgumentException. S shows green, P orange, R and F red. Other
                // constants keep the default colour.
                switch (ReceiptsAckBean.TypeTransactionStatus.valueOf(sppListTransResult.getBeneErrorCode())) {
                    case S:
                        ackTransferAndRecipientsContentDetail3.setMiddleTextColor(
                                ContextCompat.getColor(this, R.color.success_green));
                        break;
                    case P:
                        ackTransferAndRecipientsContentDetail3.setMiddleTextColor(
                                ContextCompat.getColor(this, R.color.pending_orange));
                        break;
                    case R:
                    case F:
                        ackTransferAndRecipientsContentDetail3.setMiddleTextColor(Color.RED);
                        break;
                }
            } else {
                ackTransferAndRecipientsContentDetail3.setMiddleText(" ");
            }
            saveRecipient.addNormalContent(ackTransferAndRecipientsContentDetail3);
            targetContents.add(saveRecipient);
        }
    }

    /**
     * Adds two rows. The source of funds shows the logged-in user's name with the formatted debit
     * account and its currency in brackets. The recipient shows the biller nickname, and the
     * biller name with the customer id formatted using the debit account type.
     */
    private void sofAndRecipient(SPPListTransResult sppListTransResult,
                                 ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> targetContents) {
        ReceiptsAckBean.ReceiptsAckContentBean sofContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        sofContentBean.addNormalContent(
                getString(R.string.mb2_purchase_lbl_sourceOfFund),
                ISubject.getInstance().getName(),
                Formatter.Account.format(sppListTransResult.getDebitAccountNo(), sppListTransResult.getDebitAccountType()) + " ("+ sppListTransResult.getDebitAccountCcy() + ")");
        targetContents.add(sofContentBean);

        ReceiptsAckBean.ReceiptsAckContentBean recipientContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        recipientContentBean.addNormalContent(
                getString(R.string.mb2_purchase_lbl_purchaseToLower),
                sppListTransResult.getBillerCustNickName(),
                sppListTransResult.getBillerName() + " (" + Formatter.Account.format(sppListTransResult.getBillerCustId(), sppListTransResult.getDebitAccountType()) + ")"
        );
        targetContents.add(recipientContentBean);
    }
}
