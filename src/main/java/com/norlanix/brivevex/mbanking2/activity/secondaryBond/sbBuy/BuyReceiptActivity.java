/*
 * Shows the receipt for a finished secondary bond buy order. setupData reads the acknowledgement
 * from the launching intent, fills a list of labelled rows through makeContents, and picks the
 * header text and colour from the status. It wraps all of this in one ReceiptsAckBean and hands it
 * to an anonymous ReceiptsShareBaseFragment. setupLayout then has that helper draw the screen, so
 * it depends on setupData having created the helper first. Both the OK and close actions go back
 * to the account overview with a refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean.ReceiptsAckContentBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAcknowledgement;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;
import java.util.List;

public class BuyReceiptActivity extends SecondaryBondBaseActivity {
    /**
     * Intent extra key for the serialized acknowledgement; BuyTncActivity puts the service result
     * under this key when it opens this screen.
     */
    public static final String KEY_DATA_SB_BUY_ACKNOWLEDGEMENT = "KEY_DATA_SB_BUY_ACKNOWLEDGEMENT";
    /**
     * Created in setupData and used by setupLayout, so it stays null until setupData has run.
     */
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;
    /**
     * Source of every value on the receipt; it is assigned only in setupData, from the intent.
     */
    private SSecondaryBondAcknowledgement sSecondaryBondAcknowledgement;

    @Override
    protected int innerContentId() {
        // Delegates the layout id to the shared receipt helper, whose setupLayout later fills that
        // layout.
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void setupData() {
        // The acknowledgement comes from the intent extra, both on first launch and after
        // recreation. It must not be null, because the status read below dereferences it without
        // a check.
        if (savedInstanceState == null) {
            sSecondaryBondAcknowledgement = (SSecondaryBondAcknowledgement) getIntent().getSerializableExtra(KEY_DATA_SB_BUY_ACKNOWLEDGEMENT);
        } else {
            sSecondaryBondAcknowledgement = (SSecondaryBondAcknowledgement) getIntent().getSerializableExtra(KEY_DATA_SB_BUY_ACKNOWLEDGEMENT);
        }

        final ArrayList<ReceiptsAckBean> receiptsAcks = new ArrayList<>();
        final ArrayList<ReceiptsAckContentBean> contents = new ArrayList<>();

        // Rows are filled before the bean below is built, and the same list object is passed on,
        // so the order of insertion in makeContents is the order shown.
        makeContents(contents);

        // An empty status is treated as failed
        int headerTxtColor;
        String txtMb2;
        String headerAmount;
        String status = sSecondaryBondAcknowledgement.getAckBean().getStatus();
        if (TextUtils.isEmpty(status)) {
            status = "F";
        }
        // valueOf needs the status to match a constant name exactly and throws
        // IllegalArgumentException otherwise. Only S gets the success styling; every other
        // constant, including the F substituted above, falls to the default failure branch.
        switch (ReceiptsAckBean.TypeTransactionStatus.valueOf(status)) {
            case S:
                headerTxtColor = Color.WHITE;
                headerAmount = getString(R.string.mb2_sb_buy_receipt_lbl_success);
                txtMb2 = getString(R.string.mb2_sb_buy_receipt_lbl_keep_receipt);
                break;
            default:
                headerTxtColor = Color.RED;
                headerAmount = getString(R.string.mb2_sb_buy_receipt_lbl_fail);
                txtMb2 = getString(R.string.mb2_sb_buy_receipt_lbl_error);
        }

        // The receipt is a single page, hence the fixed " 1/1 " prefix before the header text. The
        // action date is parsed with the server pattern (month name, day, year, 12-hour time with
        // AM/PM) and rewritten as weekday dd/MM/yyyy with 24-hour time, using the app language for
        // day names.
        receiptsAcks.add(new ReceiptsAckBean(" 1/1 " + headerAmount,
                SHDateTime.Formatter.fromValueToValueWithLocale(sSecondaryBondAcknowledgement.getAckBean().getActionDate(), "MMM dd, yyyy hh:mm:ss a", "EEEE dd/MM/yyyy, HH:mm", ISubject.getInstance().getLanguage()),
                sSecondaryBondAcknowledgement.getAckBean().getStatusDesc(),
                sSecondaryBondAcknowledgement.getAckBean().getRefNo(),
                status, contents, "", txtMb2, headerTxtColor));

        // Anonymous helper bound to this activity: it supplies the one-element receipt list built
        // above and routes the receipt buttons back here.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return BuyReceiptActivity.this;
            }

            @Override
            public void onOkClick() {
                // OK and close do the same thing, returning to the account overview and refreshing
                // it.
                backToAccountOverviewWithRefresh();
            }

            @Override
            public boolean isShowHelpIcon() {
                // The help icon is hidden, which is why onHelpClick below is left empty.
                return false;
            }

            @Override
            public void onHelpClick() {

            }

            @Override
            public void onCrossClick() {
                backToAccountOverviewWithRefresh();
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return receiptsAcks;
            }
        };

        // The helper prepares its data now; its views are built later, when setupLayout runs.
        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        // Uses the helper created in setupData; if this ran first, the null field would throw
        // NullPointerException.
        receiptsActivityUiHelper.setupLayout();
    }

    /**
     * Appends the receipt rows in display order: source account, product, a divider, the pricing
     * and fee rows, another divider, then the total. Each row bean holds one label-value pair,
     * except the dividers, which are built with the true constructor flag and no content.
     */
    private void makeContents(ArrayList<ReceiptsAckContentBean> contents) {
        /*
            Source of funds
         */
        ReceiptsAckContentBean receiptsAckContentBean0 = new ReceiptsAckContentBean();
        // The debit account number is always formatted as a current account, whatever its real
        // type. It appears in parentheses right after the product description, with no space
        // between them.
        receiptsAckContentBean0.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_source_of_funds),
                sSecondaryBondAcknowledgement.getAckBean().getDebitAccountName(),
                sSecondaryBondAcknowledgement.getAckBean().getDebitAccountProdDesc() + "(" + Formatter.Account.format(sSecondaryBondAcknowledgement.getAckBean().getDebitAccountNo(), SAccountListing.AccountType.CURRENT_ACCOUNT) + ")");
        contents.add(receiptsAckContentBean0);

        /*
            Product Name
         */
        ReceiptsAckContentBean receiptsAckContentBean1 = new ReceiptsAckContentBean();
        receiptsAckContentBean1.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_product_name),
                sSecondaryBondAcknowledgement.getAckBean().getProductName());
        contents.add(receiptsAckContentBean1);

        /*
            Divider
         */
        ReceiptsAckContentBean receiptsAckContentBean2 = new ReceiptsAckContentBean(true);
        contents.add(receiptsAckContentBean2);

        /*
            Face Value
         */
        ReceiptsAckContentBean receiptsAckContentBean3 = new ReceiptsAckContentBean();
        // Currency rows are the currency code followed directly by the formatted amount, with no
        // space. The transaction value, interest, fee and total rows below use the same form.
        receiptsAckContentBean3.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_face_value),
                sSecondaryBondAcknowledgement.getAckBean().getTrxCcy() + SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getFaceValue()));
        contents.add(receiptsAckContentBean3);

        /*
            Settle Date
         */
        ReceiptsAckContentBean receiptsAckContentBean4 = new ReceiptsAckContentBean();
        // Uses the same input pattern as the header date but shows only the day, full month name
        // and year, without the language override used in the header.
        receiptsAckContentBean4.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_settle_date),
                SHDateTime.Formatter.fromValueToValue(sSecondaryBondAcknowledgement.getAckBean().getSettlementDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy"));
        contents.add(receiptsAckContentBean4);

        /*
            Price
         */
        ReceiptsAckContentBean receiptsAckContentBean5 = new ReceiptsAckContentBean();
        // Price and the YTM value both go through the amount formatter and each gets a percent
        // sign, giving text shaped like price% (YTM value%).
        receiptsAckContentBean5.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_price),
                SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getPrice()) + "% (YTM " + SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getYtm()) + "%" + ")");
        contents.add(receiptsAckContentBean5);

        /*
            Transaction Value
         */
        ReceiptsAckContentBean receiptsAckContentBean6 = new ReceiptsAckContentBean();
        receiptsAckContentBean6.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_transaction_value),
                sSecondaryBondAcknowledgement.getAckBean().getTrxCcy() + SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getTrxValue()));
        contents.add(receiptsAckContentBean6);

        /*
            Accrued Interest
         */
        ReceiptsAckContentBean receiptsAckContentBean7 = new ReceiptsAckContentBean();
        receiptsAckContentBean7.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_accrued_interest),
                sSecondaryBondAcknowledgement.getAckBean().getTrxCcy() + SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getAccInterest()));
        contents.add(receiptsAckContentBean7);

        /*
            Transaction Fee
         */
        ReceiptsAckContentBean receiptsAckContentBean8 = new ReceiptsAckContentBean();
        receiptsAckContentBean8.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_transaction_fee),
                sSecondaryBondAcknowledgement.getAckBean().getTrxCcy() + SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getTrxFee()));
        contents.add(receiptsAckContentBean8);

        /*
            Safekeeping Fee
         */
        ReceiptsAckContentBean receiptsAckContentBean9 = new ReceiptsAckContentBean();
        receiptsAckContentBean9.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_safekeeping_fee),
                sSecondaryBondAcknowledgement.getAckBean().getTrxCcy() + SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getSafeKeepingFee()));
        contents.add(receiptsAckContentBean9);

        /*
            Divider
         */
        ReceiptsAckContentBean receiptsAckContentBean10 = new ReceiptsAckContentBean(true);
        contents.add(receiptsAckContentBean10);

        /*
            Total
         */
        ReceiptsAckContentBean receiptsAckContentBean11 = new ReceiptsAckContentBean();
        receiptsAckContentBean11.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_total),
                sSecondaryBondAcknowledgement.getAckBean().getTrxCcy() + SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getTotalAmount()));
        contents.add(receiptsAckContentBean11);
    }
}
