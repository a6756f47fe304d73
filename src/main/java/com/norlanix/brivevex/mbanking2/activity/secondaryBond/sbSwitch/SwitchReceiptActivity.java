/*
 * Builds a two-part receipt for a switch transaction and hands its display to a
 * ReceiptsTabShareBaseFragment helper. setupData fills a "from" and a "to" list of label/value
 * rows, maps the status indicator to status text, a remark and a colour, and wraps them all in one
 * ReceiptsTabAckBean. It then creates the helper as an anonymous subclass and calls its setupData.
 * setupLayout only delegates to that helper, so it depends on setupData having run first. OK and
 * close both return to the account overview with a refresh, and the help icon is hidden.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSwitch;

import android.graphics.Color;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsTabAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustValue;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsTabShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;
import java.util.List;

public class SwitchReceiptActivity extends SecondaryBondBaseActivity {

    /**
     * Null until setupData assigns it; setupLayout dereferences it.
     */
    private ReceiptsTabShareBaseFragment receiptsTabActivityUiHelper;

    public static final String KEY_DATA_SB_SWITCH_ACK_STATUS = "KEY_DATA_SB_SWITCH_ACK_STATUS";

    @Override
    protected int innerContentId() {
        // The content layout comes from ReceiptsShareBaseFragment rather than from an
        // activity-specific resource.
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void setupData() {
        ArrayList<ReceiptsTabAckBean> receiptsAckBeans = new ArrayList<>();

        ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> switchFromContent = new ArrayList<>();
        // Null goes in for the value parameter; the method appends rows to the list passed in
        // rather than returning one.
        makeSwitchFromContents(null, switchFromContent);

        ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> switchToContent = new ArrayList<>();
        makeSwitchToContents(null, switchToContent);

        // With the indicator fixed to "S", the switch below always takes case S; valueOf would
        // throw IllegalArgumentException for a string that names no TypeTransactionStatus
        // constant.
        String successIndicator = "S";

        String statusTx = "";
        String remarkTx = "";
        int textColor = 0;
        // Case S gives the success status, the keep-receipt remark and white text; any other
        // constant gives the fail status, the error remark and red text.
        switch (ReceiptsAckBean.TypeTransactionStatus.valueOf(successIndicator)) {
            case S:
                statusTx = getString(R.string.mb2_sb_sell_receipt_lbl_success);
                remarkTx = getString(R.string.mb2_sb_sell_receipt_lbl_keep_receipt);
                textColor = Color.WHITE;
                break;
            default:
                statusTx = getString(R.string.mb2_sb_sell_receipt_lbl_fail);
                remarkTx = getString(R.string.mb2_sb_sell_receipt_lbl_error);
                textColor = Color.RED;
                break;
        }

        // The status title gets a " 1/1 " prefix, and both content lists travel in the same bean,
        // so receiptsAckBeans holds exactly one entry.
        receiptsAckBeans.add(new ReceiptsTabAckBean(" 1/1 " + statusTx,
                "Wednesday 05/12/2016 10:05",
                "Transaction Successful",
                "12345678990123",
                successIndicator,
                switchFromContent,
                switchToContent,
                "",
                remarkTx,
                textColor));

        receiptsTabActivityUiHelper = new ReceiptsTabShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SwitchReceiptActivity.this;
            }

            @Override
            public List<ReceiptsTabAckBean> receiptsAckBeans() {
                return receiptsAckBeans;
            }

            @Override
            public void onOkClick() {
                backToAccountOverviewWithRefresh();
            }

            @Override
            public void onCrossClick() {
                backToAccountOverviewWithRefresh();
            }

            @Override
            public void onHelpClick() {

            }

            @Override
            public boolean isShowHelpIcon() {
                return false;
            }

        };
        // Runs the helper's data step immediately after construction, before setupLayout delegates
        // to it.
        receiptsTabActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        // Depends on setupData having assigned receiptsTabActivityUiHelper.
        receiptsTabActivityUiHelper.setupLayout();
    }

    /**
     * Appends rows in a fixed display order: source of funds, product name, a content-less bean
     * built with true, face value, settle date, price, transaction value, accrued interest, tax,
     * transaction fee, safekeeping fee, another such bean, then total.
     */
    private void makeSwitchFromContents(SListUnitTrustValue sListUnitTrustValue, ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contents) {
        ReceiptsAckBean.ReceiptsAckContentBean receiptsAckContentBean;
        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The three-argument form adds the customer name from the ISubject singleton alongside an
        // account number under the source-of-funds label.
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_source_of_funds), ISubject.getInstance().getName(), "123123123451");
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_product_name), "Obligasi Negara Ritel Seri ORI014");
        contents.add(receiptsAckContentBean);

        // A bean built with true gets no content; one sits after the product name and one before
        // the total.
        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean(true);
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Each amount row uses SHFormatter.Amount on a numeric string with an "IDR" prefix.
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_face_value), "IDR" + SHFormatter.Amount.format("2800000000"));
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_settle_date), "06 January 2016");
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_price), "120.00(YTM 6,50%)");
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_transaction_value), "IDR" + SHFormatter.Amount.format("3800000000"));
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_accrued_interest), "IDR" + SHFormatter.Amount.format("1800000000"));
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_sell_receipt_lbl_tax), "IDR" + SHFormatter.Amount.format("1800000000"));
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_transaction_fee), "IDR" + SHFormatter.Amount.format("100000"));
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_safekeeping_fee), "IDR" + SHFormatter.Amount.format("0"));
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean(true);
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The total is a fixed formatted value and is not derived from the rows above it.
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_total), "IDR" + SHFormatter.Amount.format("300000000"));
        contents.add(receiptsAckContentBean);
    }

    /**
     * Follows the same row order and separators as makeSwitchFromContents, with the target
     * product, its account number and its amounts.
     */
    private void makeSwitchToContents(SListUnitTrustValue sListUnitTrustValue, ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contents) {
        ReceiptsAckBean.ReceiptsAckContentBean receiptsAckContentBean;
        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Same ISubject customer name as on the "from" side, paired with a different account
        // number.
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_source_of_funds), ISubject.getInstance().getName(), "987987987654321");
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_product_name), "Obligasi Negara Ritel Seri ORI020");
        contents.add(receiptsAckContentBean);

        // Divider after the product name, matching the "from" list.
        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean(true);
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_face_value), "IDR" + SHFormatter.Amount.format("1800000000"));
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_settle_date), "06 January 2016");
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_price), "120.00(YTM 6,50%)");
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_transaction_value), "IDR" + SHFormatter.Amount.format("7800000000"));
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_accrued_interest), "IDR" + SHFormatter.Amount.format("800000000"));
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_sell_receipt_lbl_tax), "IDR" + SHFormatter.Amount.format("3800000000"));
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_transaction_fee), "IDR" + SHFormatter.Amount.format("100000"));
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_safekeeping_fee), "IDR" + SHFormatter.Amount.format("0"));
        contents.add(receiptsAckContentBean);

        // Divider before the total, matching the "from" list.
        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean(true);
        contents.add(receiptsAckContentBean);

        receiptsAckContentBean = new ReceiptsAckBean.ReceiptsAckContentBean();
        // Fixed total for the "to" side, also not summed from the rows above.
        receiptsAckContentBean.addNormalContent(getString(R.string.mb2_sb_buy_receipt_lbl_total), "IDR" + SHFormatter.Amount.format("300000000"));
        contents.add(receiptsAckContentBean);
    }

}
