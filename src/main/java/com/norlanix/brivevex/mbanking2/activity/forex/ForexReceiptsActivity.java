/*
 * Builds the receipt screen shown after a forex transfer is acknowledged. setupData reads the
 * acknowledgement and confirmation bean from the intent on first start, or from saved state after
 * recreation. It picks own-account or internal-transfer details by transfer type and has
 * makeContents fill the receipt rows. It then wraps them in one ReceiptsAckBean served by an
 * anonymous ReceiptsShareBaseFragment helper. setupLayout only delegates to that helper, so it
 * depends on setupData having created it first.
 */
package com.norlanix.brivevex.mbanking2.activity.forex;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.forex.ForexConfirmationBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexListInternalCrossCcy;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexListOwnAccountCrossCcy;
import com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn.SForexAcknowledgement;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;
import java.util.List;

public class ForexReceiptsActivity extends BaseForexActivity {
    /**
     * Same key serves as the intent extra name and the saved-state key, so both paths in setupData
     * read it identically.
     */
    public static final String KEY_DATA_ACK = "stdAcknowledge";
    private SForexAcknowledgement ackResult;
    /**
     * True only when the transfer type equals "OAT" ignoring case; every detail lookup below then
     * reads OATDetails, otherwise IFTDetails.
     */
    private boolean isOAT;
    private SForexListOwnAccountCrossCcy OATDetails;
    private SForexListInternalCrossCcy IFTDetails;
    /**
     * This default is overwritten in setupData by whatever the intent or saved state holds.
     */
    private ForexConfirmationBean forexConfirmationBean = new ForexConfirmationBean();
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;

    @Override
    protected int innerContentId() {
        // Uses the fragment's layout id, so this screen renders the shared receipt UI rather than
        // a layout of its own.
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both objects are saved so a recreated activity rebuilds the receipt without the original
        // intent.
        outState.putSerializable(KEY_DATA_ACK, ackResult);
        outState.putSerializable("KEY_FOREX_CONFIRMATION_BEAN", forexConfirmationBean);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            ackResult = (SForexAcknowledgement)getIntent().getSerializableExtra(KEY_DATA_ACK);
            forexConfirmationBean = (ForexConfirmationBean) getIntent().getSerializableExtra("KEY_FOREX_CONFIRMATION_BEAN");
        } else {
            ackResult = (SForexAcknowledgement)savedInstanceState.getSerializable(KEY_DATA_ACK);
            forexConfirmationBean = (ForexConfirmationBean) savedInstanceState.getSerializable("KEY_FOREX_CONFIRMATION_BEAN");
        }

        // Any type other than "OAT", including unexpected values, falls through to the
        // internal-transfer details.
        isOAT = ackResult.getTransferType().equalsIgnoreCase("OAT");
        OATDetails = ackResult.getForexFundTransferForm().getListOwnAccountCrossCcy();
        IFTDetails = ackResult.getForexFundTransferForm().getListInternalCrossCcy();


        final List<ReceiptsAckBean> receiptsAckBean = new ArrayList<>();
        ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contents = new ArrayList<>();

        // Must run after isOAT, OATDetails and IFTDetails are set, because makeContents branches
        // on them.
        makeContents(ackResult, contents);

        String ackStatus = isOAT ? OATDetails.getTransferStatus() : IFTDetails.getTransferStatus();
        String statusDesc = isOAT ? OATDetails.getTransferStatusDesc() : IFTDetails.getTransferStatusDesc();
        String refNo = isOAT ? OATDetails.getReferenceNo() : IFTDetails.getReferenceNo();
        String date = isOAT ? OATDetails.getTransferDate() : IFTDetails.getTransferDate();
        String errorCode = isOAT ? OATDetails.getErrorCode() : IFTDetails.getErrorCode();
        String errorMsg = isOAT ? OATDetails.getErrorDesc() : IFTDetails.getErrorDesc();

        // Only status "S" (any case) picks the success label; every other status shows the failed
        // label.
        String beepDesc = getString(ackStatus.equalsIgnoreCase("S") ? R.string.mb2_forex_lbl_ack_transaction_success : R.string.mb2_forex_lbl_ack_transaction_failed);

        // Empty, "00" and "000" error codes count as no error; for example errorCode "05" takes
        // the else branch and adds error text.
        if(TextUtils.isEmpty(errorCode) || errorCode.equals("00") || errorCode.equalsIgnoreCase("000")) {
            // Reformats the date from the "MMM dd, yyyy hh:mm:ss a" pattern into the "EEEE
            // dd/MM/yyyy, hh:mma" display pattern.
            date = SHDateTime.Formatter.fromValueToValue(date, "MMM dd, yyyy hh:mm:ss a", "EEEE dd/MM/yyyy, hh:mma");
            receiptsAckBean.add(new ReceiptsAckBean(beepDesc, date, statusDesc, refNo, ackStatus, contents, getString(R.string.mb2_forex_lbl_ack_proof_of_transaction)));
        } else {
            date = SHDateTime.Formatter.fromValueToValue(date, "MMM dd, yyyy hh:mm:ss a", "EEEE dd/MM/yyyy, hh:mma");
            // Error text is the error-code label, then the code, an HTML line break and the
            // message, passed with the extra int argument.
            receiptsAckBean.add(new ReceiptsAckBean(beepDesc, date, statusDesc, refNo, ackStatus, contents, getString(R.string.mb2_forex_lbl_ack_proof_of_transaction), getString(R.string.mb2_oa_lbl_takaErrorCode) + errorCode + "<br>" + errorMsg, -65536));
        }

        // Anonymous helper that feeds the one-entry receipt list to the shared fragment; OK and
        // cross both return to the level-1 dashboard with the same quitTo arguments, and help is
        // hidden and ignored.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment(){
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return ForexReceiptsActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAckBean;
            }

            @Override
            public boolean isShowHelpIcon() {
                return false;
            }

            @Override
            public void onOkClick() {
                ForexReceiptsActivity.this.quitTo(false, FROM_LEVEL1_DASHBOARD, true, true);
            }

            @Override
            public void onCrossClick() {
                ForexReceiptsActivity.this.quitTo(false, FROM_LEVEL1_DASHBOARD, true, true);
            }

            @Override
            public void onHelpClick() {

            }

            @Override
            public boolean hideDots() {
                return true;
            }
        };
        // Called only after receiptsAckBean is filled, since receiptsAckBeans() returns that same
        // list.
        receiptsActivityUiHelper.setupData();

    }

    @Override
    protected void setupLayout() {
        // Relies on setupData having created the helper; calling this first would dereference
        // null.
        receiptsActivityUiHelper.setupLayout();
    }

    /**
     * Appends rows in display order: source, destination, a bean built with true, selling, buying,
     * pair and price, another bean built with true, purpose, remark.
     */
    private void makeContents(SForexAcknowledgement ackResult, ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contents) {
        // The customer's own name comes from the ISubject singleton and labels the source-of-funds
        // row.
        String myName = ISubject.getInstance().getName();

        String source = isOAT ? OATDetails.getProductName() : IFTDetails.getProductName();
        String fromAccountType = ackResult.getForexFundTransferForm().getDebitAccountType();
        String fromAccountNo = ackResult.getForexFundTransferForm().getDebitAccountNo();

        ReceiptsAckBean.ReceiptsAckContentBean fromAccount = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Value reads as product name followed by the account number, formatted for its account
        // type, in parentheses.
        fromAccount.addNormalContent(getString(R.string.mb2_forex_lbl_source_of_funds), myName, source + " (" + Formatter.Account.format(fromAccountNo, fromAccountType) + ")");
        contents.add(fromAccount);

        String beneAccountName = isOAT ? OATDetails.getBeneAccountName() : IFTDetails.getBeneAccountName();
        String beneNickName = isOAT ? OATDetails.getBeneNickName() : IFTDetails.getBeneNickName();

        // Falls back to the nickname when the beneficiary account name is empty.
        beneAccountName = TextUtils.isEmpty(beneAccountName) ? beneNickName : beneAccountName;

        String bankCode = isOAT ? OATDetails.getBeneficiaryBankCode() : IFTDetails.getBeneficiaryBankCode();
        String bankName = isOAT ? OATDetails.getBeneficiaryBankName() : IFTDetails.getBeneficiaryBankName();
        // Bank code "999" swaps the returned bank name for the mb2_transfer_lbl_BRIVEVEX label;
        // other codes keep the name from the response.
        bankName = bankCode.equalsIgnoreCase("999") ? getString(R.string.mb2_transfer_lbl_BRIVEVEX) : bankName;

        String toAccountType = isOAT ? OATDetails.getBeneAccountType() : IFTDetails.getBeneAccountType();
        String toAccountNo = isOAT ? OATDetails.getBeneAccountNo() : IFTDetails.getBeneAccountNo();
        String toAccountCcy = isOAT ? OATDetails.getBeneAccountCcy() : IFTDetails.getBeneAccountCcy();

        ReceiptsAckBean.ReceiptsAckContentBean toAccount = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Produces text shaped like "<bank> (<formatted account>(USD))", with the currency nested
        // inside the account parentheses.
        toAccount.addNormalContent(getString(R.string.mb2_forex_lbl_destination_account), beneAccountName, bankName + " (" + Formatter.Account.format(toAccountNo, toAccountType) + "(" + toAccountCcy + "))");
        contents.add(toAccount);

        contents.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        String sellingCurrency = ackResult.getForexFundTransferForm().getSellingAmountCcy();
        String sellingAmount = SHFormatter.Amount.format(ackResult.getForexFundTransferForm().getSellingAmount());

        ReceiptsAckBean.ReceiptsAckContentBean sellingAccount = new ReceiptsAckBean.ReceiptsAckContentBean();
        sellingAccount.addNormalContent(getString(R.string.mb2_forex_lbl_selling), sellingCurrency + " " + sellingAmount);
        contents.add(sellingAccount);

        // Buying currency comes from the confirmation bean, while the selling currency and both
        // amounts come from the acknowledgement form.
        String buyingCurrency = forexConfirmationBean.getBuyingCurrency();
        String buyingAmount = SHFormatter.Amount.format(ackResult.getForexFundTransferForm().getBuyingAmount());

        ReceiptsAckBean.ReceiptsAckContentBean buyingAccount = new ReceiptsAckBean.ReceiptsAckContentBean();
        buyingAccount.addNormalContent(getString(R.string.mb2_forex_lbl_buying), buyingCurrency + " " + buyingAmount);
        contents.add(buyingAccount);

        ReceiptsAckBean.ReceiptsAckContentBean pairCurrencyContent = new ReceiptsAckBean.ReceiptsAckContentBean();
        pairCurrencyContent.addNormalContent(getString(R.string.mb2_forex_lbl_pair_currency), ackResult.getPairCcy());
        // Exchange rate is formatted with newFormat rather than the format call used for amounts.
        pairCurrencyContent.addNormalContent(getString(R.string.mb2_forex_lbl_price), SHFormatter.Amount.newFormat(isOAT ? OATDetails.getExchangeRate() : IFTDetails.getExchangeRate()));
        contents.add(pairCurrencyContent);


        contents.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));


        ReceiptsAckBean.ReceiptsAckContentBean purChapBalance = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Purpose text comes from the confirmation bean, not from the acknowledgement response.
        purChapBalance.addNormalContent(getString(R.string.mb2_forex_lbl_purpose), forexConfirmationBean.getPurpose().getValue());
        contents.add(purChapBalance);

        ReceiptsAckBean.ReceiptsAckContentBean purChapRate = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Remark comes from whichever detail set isOAT selected.
        String remark = isOAT ? OATDetails.getRemark() : IFTDetails.getRemark();
        purChapRate.addNormalContent(getString(R.string.mb2_forex_input_lbl_remark), remark);
        contents.add(purChapRate);
    }
}
