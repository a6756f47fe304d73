/*
 * Shows the receipt for a finished telegraphic transfer. setupData takes the
 * STTPerformAcknowledgement from the launching Intent, or from saved state after recreation. It
 * turns that into one ReceiptsAckBean, with a heading chosen by transfer status and error text
 * when an error code is present. It hands the list to an anonymous ReceiptsShareBaseFragment
 * helper, which setupLayout later asks to build the views. The helper owns the receipt UI and
 * calls back here for OK, close and help; OK and close both return to the account overview with a
 * refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem.BaseUTRedeemActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn.STTPerformAcknowledgement;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;

import java.util.ArrayList;
import java.util.List;

public class TelegraphicTransferITReceiptActivity extends BaseUTRedeemActivity {
    //================================================================================
    // Constants
    //================================================================================

    public final static String KEY_DATA_TELEGRAPHIC_TRANSFER_RECEIPT = "key of telegraphic transfer receipt";

    //================================================================================
    // Member
    //================================================================================

    private STTPerformAcknowledgement sttPerformAcknowledgement;

    /**
     * Created in setupData and used again in setupLayout, so setupLayout relies on setupData
     * having run first.
     */
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;

    //================================================================================
    // Override Methods
    //================================================================================

    @Override
    protected int innerContentId() {
        // Delegates the content layout to ReceiptsShareBaseFragment's static id, the same helper
        // type that builds the receipt in setupLayout.
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the acknowledgement so that, after the activity is recreated, setupData reads it
        // back from savedInstanceState instead of from the Intent.
        outState.putSerializable(KEY_DATA_TELEGRAPHIC_TRANSFER_RECEIPT, sttPerformAcknowledgement);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null)
            sttPerformAcknowledgement = (STTPerformAcknowledgement) getIntent().getSerializableExtra(KEY_DATA_TELEGRAPHIC_TRANSFER_RECEIPT);
        else
            sttPerformAcknowledgement = (STTPerformAcknowledgement) savedInstanceState.getSerializable(KEY_DATA_TELEGRAPHIC_TRANSFER_RECEIPT);


        // Stays empty if the status is a constant that none of the four cases below handles.
        String topText = "";
        ArrayList<ReceiptsAckBean> receiptsAckBeans = new ArrayList<>();

        ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contentBeans = new ArrayList<>();
        // Fills contentBeans with the receipt rows first; the same list goes into whichever bean
        // is built below.
        makeContents(sttPerformAcknowledgement, contentBeans);

        // Enum.valueOf needs the status string to be exactly a TypeTransactionStatus constant
        // name, such as "S", and throws IllegalArgumentException otherwise; each handled letter
        // maps to its own heading string.
        switch (ReceiptsAckBean.TypeTransactionStatus.valueOf(sttPerformAcknowledgement.getTransferStatus())) {
            case S: {
                topText = getString(R.string.mb2_tt_lbl_transactionSuccessful);
                break;
            }
            case R: {
                topText = getString(R.string.mb2_tt_lbl_transactionRejected);
                break;
            }
            case F: {
                topText = getString(R.string.mb2_tt_lbl_transactionFailed);
                break;
            }
            case P: {
                topText = getString(R.string.mb2_tt_lbl_transactionPending);
                break;
            }
        }

        // TextUtils.isEmpty is checked first so the equals calls never run on a null code. A null
        // or empty code, "00" or "000" gives the plain receipt with the keep-this-receipt note.
        // Any other code, say "E12", goes to the else branch. That branch adds the error-code
        // label, then "E12", an HTML line break and the error description, in red, and uses a
        // different keep-receipt string.
        if (TextUtils.isEmpty(sttPerformAcknowledgement.getErrorCode()) || sttPerformAcknowledgement.getErrorCode().equals("00") || sttPerformAcknowledgement.getErrorCode().equalsIgnoreCase("000")) {
            ReceiptsAckBean receiptsAckBean = new ReceiptsAckBean(topText, sttPerformAcknowledgement.getTransferDate(), sttPerformAcknowledgement.getTransferStatusDesc(),
                    sttPerformAcknowledgement.getReferenceNo(), sttPerformAcknowledgement.getTransferStatus(), contentBeans, getString(R.string.mb2_tt_lbl_keepThisReceipt));

            receiptsAckBeans.add(receiptsAckBean);
        } else {
            ReceiptsAckBean receiptsAckBean2 = new ReceiptsAckBean(topText, sttPerformAcknowledgement.getTransferDate(), sttPerformAcknowledgement.getTransferStatusDesc(),
                    sttPerformAcknowledgement.getReferenceNo(), sttPerformAcknowledgement.getTransferStatus(), contentBeans, getString(R.string.mb2_transfer_lbl_keepReceipt), getString(R.string.mb2_tt_lbl_errorCode) + sttPerformAcknowledgement.getErrorCode() + "<br>" + sttPerformAcknowledgement.getErrorDesc(), Color.RED);

            receiptsAckBeans.add(receiptsAckBean2);
        }

        // Anonymous helper that captures the local receiptsAckBeans list; it reaches this activity
        // through baseTopbarActivity and reports button presses through the callbacks below.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TelegraphicTransferITReceiptActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBeans;
            }

            @Override
            public void onOkClick() {
                // OK and the close cross leave the receipt the same way, returning to the account
                // overview with a refresh.
                backToAccountOverviewWithRefresh();
            }

            @Override
            public void onCrossClick() {
                backToAccountOverviewWithRefresh();
            }

            @Override
            public void onHelpClick() {
                // Help here goes to the telegraphic transfer FAQ page, unlike the SWIFT code
                // screen, which passes the module's default help URL.
                Intent intent = new Intent(TelegraphicTransferITReceiptActivity.this, HelpOneMobileCoreActivity.class);
                intent.putExtra("key of help function url", MB2HelpFunctionURL.MBModuleTelegraphicTransferFaq);
                TelegraphicTransferITReceiptActivity.this.startActivity(intent);
            }

            @Override
            public boolean isShowHelpIcon() {
                return true;
            }
        };

        // Runs only after the helper exists, and before setupLayout calls the helper's
        // setupLayout.
        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        receiptsActivityUiHelper.setupLayout();
    }

    //================================================================================
    // Init Methods
    //================================================================================

    private void makeContents(STTPerformAcknowledgement performAcknowledgement, ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contentBeans) {
        // Appends rows to contentBeans in this order: source of fund, bank, recipient, then a bean
        // built with the true flag. After that come the optional save-recipient status, transfer
        // amount, SWIFT charge and a closing true-flag bean. getAccount() is dereferenced
        // directly, so the acknowledgement must carry an account.
        ReceiptsAckBean.ReceiptsAckContentBean contentBean = new ReceiptsAckBean.ReceiptsAckContentBean();

        // The account row pairs the account name with the number as formatted by Formatter.Account
        // for the account type.
        contentBean.addNormalContent(getString(R.string.mb2_tt_lbl_sourceOfFund), performAcknowledgement.getAccount().getAccountName(), Formatter.Account.format(
                performAcknowledgement.getAccount().getAccountNo(), performAcknowledgement.getAccount().getAccountType()));

        contentBeans.add(contentBean);

        ReceiptsAckBean.ReceiptsAckContentBean bankBean = new ReceiptsAckBean.ReceiptsAckContentBean();

        // Bank info is built as two values, "bank name - bank id" and "city, country"; Java string
        // concatenation turns any null piece into the text "null".
        bankBean.addNormalContent(getString(R.string.mb2_tt_lbl_bankInfo), performAcknowledgement.getBeneficiaryBankName()+" - "+performAcknowledgement.getBankId(), performAcknowledgement.getCityBankName() + ", " + performAcknowledgement.getBeneficiaryCountry());

        contentBeans.add(bankBean);

        ReceiptsAckBean.ReceiptsAckContentBean recipientBean = new ReceiptsAckBean.ReceiptsAckContentBean();

        recipientBean.addNormalContent(getString(R.string.mb2_tt_lbl_recipientInfo), performAcknowledgement.getBeneNickName(), performAcknowledgement.getBeneAccountNo());

        contentBeans.add(recipientBean);

        contentBeans.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        // The save-recipient row is added only when isSaveBeneFlag is true, and its text is the
        // beneficiary email error description.
        if (performAcknowledgement.isSaveBeneFlag()) {
            ReceiptsAckBean.ReceiptsAckContentBean saveBeneRecipientBean = new ReceiptsAckBean.ReceiptsAckContentBean();

            ReceiptsAckBean.AckContentDetail saveBeneStatus = new ReceiptsAckBean.AckContentDetail();
            saveBeneStatus.setTopText(getString(R.string.mb2_tt_lbl_saveRecipientStatus));
            saveBeneStatus.setMiddleText(performAcknowledgement.getBeneEmailErrorDesc());

            //===== Colour the save recipient status =====//
            switch (ReceiptsAckBean.TypeTransactionStatus.valueOf(performAcknowledgement.getBeneErrorCode())) {
                // The bene error code is read as a TypeTransactionStatus letter, so it must name a
                // constant. S uses the success green resource, R and F red, and P the pending
                // orange resource; any other constant keeps the default colour.
                case S: {
                    saveBeneStatus.setMiddleTextColor(ContextCompat.getColor(this, R.color.success_green));
                    break;
                }
                case R:
                case F: {
                    saveBeneStatus.setMiddleTextColor(Color.RED);
                    break;
                }
                case P: {
                    saveBeneStatus.setMiddleTextColor(ContextCompat.getColor(this, R.color.pending_orange));
                    break;
                }
            }

            saveBeneRecipientBean.addNormalContent(saveBeneStatus);

            contentBeans.add(saveBeneRecipientBean);
        }

        ReceiptsAckBean.ReceiptsAckContentBean transferAmount = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Amount text is the currency code, a space, then the amount as formatted by
        // SHFormatter.Amount, so a currency of "USD" gives "USD " followed by that formatted
        // value.
        transferAmount.addNormalContent(getString(R.string.mb2_tt_lbl_transferAmount), performAcknowledgement.getAmountCcy() + " " + SHFormatter.Amount.format(performAcknowledgement.getAmount()));

        contentBeans.add(transferAmount);

        ReceiptsAckBean.ReceiptsAckContentBean swiftCharge = new ReceiptsAckBean.ReceiptsAckContentBean();
        // getIncludeFee picks between the include-fee and exclude-fee label strings for the SWIFT
        // charge row.
        swiftCharge.addNormalContent(getString(R.string.mb2_tt_lbl_swiftCharge), getString(performAcknowledgement.getIncludeFee() ? R.string.mb2_tt_lbl_includeFee : R.string.mb2_tt_lbl_excludeFee));

        contentBeans.add(swiftCharge);

        contentBeans.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));
    }

}
