/*
 * Builds the receipt screen shown after one or more transfers. setupData takes the confirmation
 * object from the launching intent on first creation, or from the saved bundle after recreation.
 * It turns each STransferResult into a ReceiptsAckBean with a numbered title, status, footer and
 * detail rows. It then passes that list to an anonymous ReceiptsShareBaseFragment helper, which
 * handles layout and button actions. setupLayout must run after setupData, because the helper is
 * created there.
 */
package com.norlanix.brivevex.mbanking2.activity.transfer;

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
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferConfirmAckg;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferResult;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;

import java.util.ArrayList;
import java.util.List;

/**
 * Each result in the confirmation becomes one receipt page. makeContents picks the detail rows
 * from flags on the result, and the shared helper draws them and reacts to the top bar buttons.
 */
public class TransferReceiptActivity extends BaseTransferActivity {
    public static final String KEY_TRANS_BANK_LIST   = "key bank list";
    /**
     * Used both as the intent extra key and as the saved-state key, so the same object is read
     * back whichever path setupData takes.
     */
    public static final String KEY_ACKNOWLEDGEMENT_RESULT_LIST = "key acknowledgement result list";

    /**
     * Stays null until setupData assigns it; setupLayout dereferences it.
     */
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;
    /**
     * Restored in setupData and written back in onSaveInstanceState, so a recreated activity
     * rebuilds identical receipts.
     */
    private STransferConfirmAckg sTransferConfirmAckg;

    @Override
    protected int innerContentId() {
        // The content layout id comes from the helper class, so the activity and the helper
        // inflate the same layout.
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Without this, a recreated activity would have no bundle entry and would lose the results
        // it was showing.
        outState.putSerializable(KEY_ACKNOWLEDGEMENT_RESULT_LIST, sTransferConfirmAckg);
    }

    @Override
    protected void setupData() {
        // savedInstanceState is null only on first creation, so the intent extra is read once and
        // the bundle copy is used afterwards.
        if(savedInstanceState == null) {
            sTransferConfirmAckg = (STransferConfirmAckg) getIntent().getSerializableExtra(KEY_ACKNOWLEDGEMENT_RESULT_LIST);
        } else {
            sTransferConfirmAckg = (STransferConfirmAckg) savedInstanceState.getSerializable(KEY_ACKNOWLEDGEMENT_RESULT_LIST);
        }

        List<ReceiptsAckBean> receiptsAckBeans = new ArrayList<>();
        // The order of this list sets the receipt numbering and the order of the pages.
        ArrayList<STransferResult> obListTransResult = sTransferConfirmAckg.getObListTransResult();
        for(int iIns = 0; iIns < obListTransResult.size(); iIns++) {
            STransferResult transferResult = obListTransResult.get(iIns);

            ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> detailAcks = new ArrayList<>();
            makeContents(transferResult, detailAcks);
            // An empty transfer status falls back to the recurring error code. Either value must
            // be exactly the name of a TypeTransactionStatus constant, because Enum.valueOf throws
            // IllegalArgumentException for any other string.
            String transferStatus = TextUtils.isEmpty(transferResult.getTransferStatus()) ? transferResult.getRecurErrorCode() : transferResult.getTransferStatus();
            String txt_ReceiptTitle = "";
            // Any constant not handled below leaves the title as an empty string, so only the "n/m
            // " prefix is shown.
            switch (ReceiptsAckBean.TypeTransactionStatus.valueOf(transferStatus)) {
                case S:
                    txt_ReceiptTitle = getString(R.string.mb2_transfer_lbl_transactionSuccess);
                    break;
                case R:
                    txt_ReceiptTitle = getString(R.string.mb2_transfer_lbl_transactionRejected);
                    break;
                case F:
                    txt_ReceiptTitle = getString(R.string.mb2_transfer_lbl_transactionFailed);
                    break;
                case P:
                    txt_ReceiptTitle = getString(R.string.mb2_transfer_lbl_transactionPending);
                    break;
                case A:
                    txt_ReceiptTitle = getString(R.string.mb2_transfer_lbl_transactionAInProgress);
                    break;
            }
            // The default footer is replaced by the result's own footer only when it carries
            // dynamic fields, as checked by the private isOnline helper.
            String txt_ReceiptFooter = getString(R.string.mb2_transfer_lbl_keepReceipt);
            if(isOnline(transferResult)) {
                txt_ReceiptFooter = transferResult.getFooter();
            }

            // A result with an error description gets the error variant of the bean. It adds the
            // error code label and code, a "<br>" break, the description, and Color.RED. For
            // example, the second of three results gets the title "2/3 " followed by the status
            // title.
            if(!TextUtils.isEmpty(transferResult.getErrorDesc())) {
                receiptsAckBeans.add(
                        new ReceiptsAckBean(
                                (iIns + 1) + "/" + obListTransResult.size() + " " + txt_ReceiptTitle,
                                transferResult.getTransferDate(),
                                transferResult.getTransferStatusDesc(),
                                transferResult.getReferenceNo(),
                                transferStatus,
                                detailAcks,
                                txt_ReceiptFooter,
                                getString(R.string.mb2_transfer_lbl_errorCode) + transferResult.getErrorCode() + "<br>" + transferResult.getErrorDesc(),
                                Color.RED));
            } else {
                receiptsAckBeans.add(
                        new ReceiptsAckBean(
                                (iIns + 1) + "/" + obListTransResult.size() + " " +txt_ReceiptTitle,
                                transferResult.getTransferDate(),
                                transferResult.getTransferStatusDesc(),
                                transferResult.getReferenceNo(),
                                transferStatus,
                                detailAcks,
                                txt_ReceiptFooter));
            }
        }

        // The anonymous helper captures receiptsAckBeans and the activity, so it always renders
        // the list built just above.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TransferReceiptActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBeans;
            }

            @Override
            public void onOkClick() {
                // OK and the cross button both call quitTo with the same arguments, so either one
                // leaves the receipt the same way.
                TransferReceiptActivity.this.quitTo(TransferReceiptActivity.this.isFromAccountView, TransferReceiptActivity.this.FROM_LEVEL3_SHARE_DETAIL, true);
            }

            @Override
            public void onCrossClick() {
                TransferReceiptActivity.this.quitTo(TransferReceiptActivity.this.isFromAccountView, TransferReceiptActivity.this.FROM_LEVEL3_SHARE_DETAIL, true);
            }

            @Override
            public void onHelpClick() {
                // Opens the help screen with the transfer FAQ URL, passed under the string key
                // that the help activity reads.
                Intent goHelpFaqView = new Intent(TransferReceiptActivity.this, HelpOneMobileCoreActivity.class);
                goHelpFaqView.putExtra("key of help function url", MB2HelpFunctionURL.MBModuleTransferFaq);
                TransferReceiptActivity.this.startActivity(goHelpFaqView);
            }

            @Override
            public boolean isShowHelpIcon() {
                return true;
            }
        };
        // The helper's own setupData runs here, right after construction, so it is ready before
        // the activity's setupLayout calls into it.
        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        // Fails if setupData has not run first, since the helper is still null then.
        receiptsActivityUiHelper.setupLayout();
    }

    /**
     * The branches are checked in this order: future-dated, recurring, online flag, inter-bank,
     * then same bank. A result flagged as both future-dated and recurring therefore gets only the
     * future-dated rows. Rows are added to detailAcks in display order.
     */
    private void makeContents(STransferResult data, ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> detailAcks) {
        if(data.isFutureDateFlag()) {

            sofAndRecipient(data, detailAcks);
            isNewBene(data, detailAcks);
            typePurposeRemarks(data, detailAcks);

            // Future-dated results show the scheduled transfer date and then the amount, after the
            // shared source, recipient, type and remark rows.
            ReceiptsAckBean.ReceiptsAckContentBean detailAck3 = new ReceiptsAckBean.ReceiptsAckContentBean();
            detailAck3.addNormalContent(getString(R.string.mb2_transfer_lbl_date),data.getTransferDate());
            detailAcks.add(detailAck3);

            ReceiptsAckBean.ReceiptsAckContentBean detailAck4 = new ReceiptsAckBean.ReceiptsAckContentBean();
            detailAck4.addNormalContent(
                    getString(R.string.mb2_transfer_lbl_transferAmount),
                    data.getAmountCcy() + " " + SHFormatter.Amount.format(data.getAmount()));
            detailAcks.add(detailAck4);
        } else if(data.isRecurringFlag()) {

            sofAndRecipient(data, detailAcks);
            isNewBene(data, detailAcks);
            typePurposeRemarks(data, detailAcks);

            // Marks the receipt as recurring with the localized "yes" text before the schedule
            // rows.
            ReceiptsAckBean.ReceiptsAckContentBean detailAck3a = new ReceiptsAckBean.ReceiptsAckContentBean();
            detailAck3a.addNormalContent(getString(R.string.mb2_transfer_lbl_recurring), getString(R.string.mb2_common_share_yes));
            detailAcks.add(detailAck3a);

            String pRecurType;
            // Maps the one-letter interval code to a label. Any other code gives an empty label,
            // so the duration reads like "12" + times label + "()".
            switch (data.getInterval()) {
                case "D":
                    pRecurType = getString(R.string.mb2_transfer_lbl_daily);
                    break;
                case "W":
                    pRecurType = getString(R.string.mb2_transfer_lbl_weekly);
                    break;
                case "M":
                    pRecurType = getString(R.string.mb2_transfer_lbl_monthly);
                    break;
                default:
                    pRecurType = "";
            }

            ReceiptsAckBean.ReceiptsAckContentBean detailAck2aBank = new ReceiptsAckBean.ReceiptsAckContentBean();
            // For example, recurTimes 6 with interval "M" gives "6", the times label, and then the
            // monthly label in parentheses.
            detailAck2aBank.addNormalContent(getString(R.string.mb2_transfer_lbl_recurringDuration), data.getRecurTimes() + getString(R.string.mb2_transfer_lbl_times) + "(" + pRecurType + ")");
            detailAcks.add(detailAck2aBank);

            ReceiptsAckBean.ReceiptsAckContentBean detailAck2b = new ReceiptsAckBean.ReceiptsAckContentBean();
            // The start date arrives in the "MMM dd, yyyy hh:mm:ss a" pattern and is shown in the
            // shorter "dd/MM/yyyy" pattern.
            detailAck2b.addNormalContent(getString(R.string.mb2_transfer_lbl_recurringStartDate), SHDateTime.Formatter.fromValueToValue(data.getRecurrStartDate(), "MMM dd, yyyy hh:mm:ss a", "dd/MM/yyyy"));
            detailAcks.add(detailAck2b);

            ReceiptsAckBean.ReceiptsAckContentBean detailAck3d = new ReceiptsAckBean.ReceiptsAckContentBean();
            detailAck3d.addNormalContent(getString(R.string.mb2_transfer_lbl_transferAmount), data.getAmountCcy() + " " + SHFormatter.Amount.format(data.getAmount()));
            detailAcks.add(detailAck3d);
        } else if(data.isOnline()) {

            // Results with the online flag show no source or recipient rows. Their details come
            // only from the server's dynamic field list.
            isNewBene(data, detailAcks);
            detailAcks.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

            // Each key/value pair becomes one row, in the list's order. The check skips the loop
            // when the list is null or empty.
            if(isOnline(data)) {
                for(MapPojo mapPojo : data.getListDynamicField().getMapPojo()) {
                    ReceiptsAckBean.ReceiptsAckContentBean detailAck5Add = new ReceiptsAckBean.ReceiptsAckContentBean();
                    detailAck5Add.addNormalContent(mapPojo.getKey(), mapPojo.getValue());
                    detailAcks.add(detailAck5Add);
                }
            }
        } else if(data.isInterBank()) {
            // Only LLG and RTGS service codes get rows here, so an inter-bank result with any
            // other code ends up with an empty detail list.
            if(data.getTransferServiceCode().equals("LLG") || data.getTransferServiceCode().equals("RTGS")) {

                sofAndRecipient(data, detailAcks);
                isNewBene(data, detailAcks);
                detailAcks.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

                ReceiptsAckBean.ReceiptsAckContentBean detailAck4Add1 = new ReceiptsAckBean.ReceiptsAckContentBean();
                detailAck4Add1.addNormalContent(getString(R.string.mb2_transfer_lbl_transferType), TextUtils.isEmpty(data.getTransferServiceCode()) ? "-" : data.getTransferServiceCode());
                detailAcks.add(detailAck4Add1);

                ReceiptsAckBean.ReceiptsAckContentBean detailAck4Add2 = new ReceiptsAckBean.ReceiptsAckContentBean();
                // Category and residence status are shown as the descriptions supplied in the
                // result.
                detailAck4Add2.addNormalContent(getString(R.string.mb2_transfer_lbl_category), data.getBeneCategoryDesc());
                detailAcks.add(detailAck4Add2);

                ReceiptsAckBean.ReceiptsAckContentBean detailAck4Add3 = new ReceiptsAckBean.ReceiptsAckContentBean();
                detailAck4Add3.addNormalContent(getString(R.string.mb2_transfer_lbl_residenceStatus), data.getBeneResidentStatusDesc());
                detailAcks.add(detailAck4Add3);

                ReceiptsAckBean.ReceiptsAckContentBean detailAck4Add4 = new ReceiptsAckBean.ReceiptsAckContentBean();
                // An empty remark is shown as "-" in this branch. typePurposeRemarks passes the
                // remark through unchanged.
                detailAck4Add4.addNormalContent(getString(R.string.mb2_transfer_lbl_remark), TextUtils.isEmpty(data.getRemark()) ? "-" : data.getRemark());
                detailAcks.add(detailAck4Add4);

                ReceiptsAckBean.ReceiptsAckContentBean detailAck4Add5 = new ReceiptsAckBean.ReceiptsAckContentBean();
                detailAck4Add5.addNormalContent(getString(R.string.mb2_transfer_lbl_date), data.getTransferDate());
                detailAcks.add(detailAck4Add5);

                ReceiptsAckBean.ReceiptsAckContentBean detailAck4Add6 = new ReceiptsAckBean.ReceiptsAckContentBean();
                detailAck4Add6.addNormalContent(getString(R.string.mb2_transfer_lbl_amount), data.getAmountCcy() + " " + SHFormatter.Amount.format(data.getAmount()));
                detailAcks.add(detailAck4Add6);
            }
        } else { // Same Bank Transfer


            // Same-bank receipts use the shared source, recipient, type and remark rows, then the
            // date and the amount.
            sofAndRecipient(data, detailAcks);
            isNewBene(data, detailAcks);
            detailAcks.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

            typePurposeRemarks(data, detailAcks);

            ReceiptsAckBean.ReceiptsAckContentBean detailAck5 = new ReceiptsAckBean.ReceiptsAckContentBean();
            detailAck5.addNormalContent(getString(R.string.mb2_transfer_lbl_date), data.getTransferDate());
            detailAcks.add(detailAck5);

            ReceiptsAckBean.ReceiptsAckContentBean detailAck6 = new ReceiptsAckBean.ReceiptsAckContentBean();
            detailAck6.addNormalContent(getString(R.string.mb2_transfer_lbl_amount), data.getAmountCcy() + " " + SHFormatter.Amount.format(data.getAmount()));
            detailAcks.add(detailAck6);
        }
    }

    /**
     * Differs from the result's isOnline flag. This returns true only when the dynamic field list
     * exists and has at least one entry, and it decides both the footer and whether dynamic rows
     * are listed.
     */
    private boolean isOnline(STransferResult data) {
        return data.getListDynamicField() != null && data.getListDynamicField().getMapPojo().size() > 0;
    }

    /**
     * Adds a "save recipient status" row only when the result has a recipient error description.
     * The row's text color depends on the recipient error code.
     */
    private void isNewBene(STransferResult data, ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> detailAcks) {
        if(!TextUtils.isEmpty(data.getBeneErrorDesc())) {
            ReceiptsAckBean.ReceiptsAckContentBean detailAck1 = new ReceiptsAckBean.ReceiptsAckContentBean();

            ReceiptsAckBean.AckContentDetail detailAckData = new ReceiptsAckBean.AckContentDetail();
            detailAckData.setTopText(getString(R.string.mb2_transfer_lbl_saveRecipientStatus));
            // With a code present, the description is shown and colored by the code: S is green, R
            // and F are red, P is orange. A, or any other constant, keeps the default color. The
            // code must be a TypeTransactionStatus constant name for valueOf to succeed.
            if(!TextUtils.isEmpty(data.getBeneErrorCode())) {
                detailAckData.setMiddleText(data.getBeneErrorDesc());
                switch (ReceiptsAckBean.TypeTransactionStatus.valueOf(data.getBeneErrorCode())) {
                    case S:
                        detailAckData.setMiddleTextColor(ContextCompat.getColor(this, R.color.success_green));
                        break;
                    case R:
                    case F:
                        detailAckData.setMiddleTextColor(Color.RED);
                        break;
                    case P:
                        detailAckData.setMiddleTextColor(ContextCompat.getColor(this, R.color.pending_orange));
                        break;
                }
            } else {
                // Without a code, a single space is shown instead of the description.
                detailAckData.setMiddleText(" ");
            }
            detailAck1.addNormalContent(detailAckData);
            detailAcks.add(detailAck1);
        }
    }

    /**
     * Adds two rows: the source of funds and the transfer destination.
     */
    private void sofAndRecipient(STransferResult data, ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> detailAcks) {
        ReceiptsAckBean.ReceiptsAckContentBean detailAck2 = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The source row shows the current subject's name, plus the product name with the debit
        // account formatted by its account type.
        detailAck2.addNormalContent(
                getString(R.string.mb2_transfer_lbl_sourceOfFund),
                ISubject.getInstance().getName(),
                data.getProductName() + " (" + Formatter.Account.format(data.getDebitAccountNo(), data.getDebitAccountType()) + ")");
        detailAcks.add(detailAck2);

        // The recipient name is shown only for the four service codes listed, compared
        // case-insensitively. The account name is preferred, and the nickname is used only when
        // the account name is empty. Every other code shows an empty name.
        String beneNickName =
                (data.getTransferServiceCode().equalsIgnoreCase("OLT") ||
                        data.getTransferServiceCode().equalsIgnoreCase("LLG") ||
                        data.getTransferServiceCode().equalsIgnoreCase("RTGS") ||
                        data.getTransferServiceCode().equalsIgnoreCase("OCBC NISP")) ?
                        (TextUtils.isEmpty(data.getBeneAccountName()) ?
                                data.getBeneNickName() :
                                data.getBeneAccountName())
                : "";
        // Bank code "999" shows a fixed label from the string resources instead of the bank name
        // sent in the result.
        String pBeneBank = data.getBeneficiaryBankCode().equalsIgnoreCase("999") ? getString(R.string.mb2_transfer_lbl_BRIVEVEX) : data.getBeneficiaryBankName();
        ReceiptsAckBean.ReceiptsAckContentBean detailAck3 = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The value is built as bank + " (" + formatted account + "(" + currency + "))". For
        // example, an IDR account appears with "(IDR))" at the end.
        detailAck3.addNormalContent(
                getString(R.string.mb2_transfer_lbl_transferTo),
                beneNickName,
                pBeneBank + " (" + Formatter.Account.format(data.getBeneAccountNo(), data.getBeneAccountType()) + "(" + data.getBeneAccountCcy() + "))");
        detailAcks.add(detailAck3);
    }

    /**
     * Adds the transfer type row, showing "-" when the service code is empty, an optional purpose
     * row, and a remark row.
     */
    private void typePurposeRemarks(STransferResult data, ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> detailAcks) {
        ReceiptsAckBean.ReceiptsAckContentBean detailAck4 = new ReceiptsAckBean.ReceiptsAckContentBean();
        detailAck4.addNormalContent(getString(R.string.mb2_transfer_lbl_transferType), TextUtils.isEmpty(data.getTransferServiceCode()) ? "-" : data.getTransferServiceCode());
        detailAcks.add(detailAck4);

        // The purpose row is added only for inter-bank or cross-currency results, and its value is
        // always an empty string.
        if(data.isInterBank() || data.isCrossCcy()) {
            ReceiptsAckBean.ReceiptsAckContentBean detailAck4PurposeOfTransfer = new ReceiptsAckBean.ReceiptsAckContentBean();
            detailAck4PurposeOfTransfer.addNormalContent(getString(R.string.mb2_transfer_lbl_labelPurpose), "");
            detailAcks.add(detailAck4PurposeOfTransfer);
        }

        ReceiptsAckBean.ReceiptsAckContentBean detailAck4Remarks = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The remark is passed through as is, with no "-" fallback for an empty value.
        detailAck4Remarks.addNormalContent(getString(R.string.mb2_transfer_lbl_remark), data.getRemark());
        detailAcks.add(detailAck4Remarks);
    }
}
