/*
 * Shows the receipt after a bond sell. setupData reads the acknowledgement from the intent, builds
 * the detail rows and picks the status text, disclaimer and colour from the status code. It then
 * wraps one ReceiptsAckBean in an anonymous ReceiptsShareBaseFragment, which supplies the layout
 * and renders it. setupLayout only delegates to that fragment, so it depends on setupData having
 * created it. Closing the receipt either way returns to the account overview with a refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell;

import android.graphics.Color;
import android.text.TextUtils;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAcknowledgement;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SellReceiptActivity extends SecondaryBondBaseActivity {
    public static final String KEY_DATA_SB_SELL_ACKNOWLEDGEMENT = "KEY_DATA_SB_SELL_ACKNOWLEDGEMENT";
    private SSecondaryBondAcknowledgement sSecondaryBondAcknowledgement;
    /**
     * Created in setupData and used again in setupLayout. The activity supplies the data and
     * callbacks, and the fragment owns the receipt layout and rendering.
     */
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;

    @Override
    protected int innerContentId() {
        // The content layout id is taken from the fragment class, so the activity and the fragment
        // always use the same receipt layout.
        return ReceiptsShareBaseFragment.innerContentId();
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sSecondaryBondAcknowledgement = (SSecondaryBondAcknowledgement) getIntent().getSerializableExtra(KEY_DATA_SB_SELL_ACKNOWLEDGEMENT);
        } else {
            // As on a fresh start, the acknowledgement is read from the intent. Nothing is
            // restored from savedInstanceState.
            sSecondaryBondAcknowledgement = (SSecondaryBondAcknowledgement) getIntent().getSerializableExtra(KEY_DATA_SB_SELL_ACKNOWLEDGEMENT);
        }

        // Setup data
        final List<ReceiptsAckBean> receiptsAckList = new ArrayList<>();

        // content
        ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contentList = new ArrayList<>();
        // Rows are built before the status is examined. They depend only on the acknowledgement
        // and appear the same for success and failure.
        makeContents(contentList);

        /*
        Receipt Content
         */
        String type = TextUtils.isEmpty(sSecondaryBondAcknowledgement.getAckBean().getStatus()) ? "F" : sSecondaryBondAcknowledgement.getAckBean().getStatus();

        String status;
        String disclaimer;
        int disclaimerBG;
        // An empty status has already become "F". Any other string must exactly match a
        // TypeTransactionStatus constant name, or valueOf throws IllegalArgumentException. Only S
        // counts as success, and every other constant falls into the failure branch.
        switch (ReceiptsAckBean.TypeTransactionStatus.valueOf(type)) {
            case S:
                status = getString(R.string.mb2_sb_sell_receipt_lbl_success);
                disclaimer = getString(R.string.mb2_sb_sell_receipt_lbl_keep_receipt);
                // Success gets the keep-receipt notice on white. Failure gets the error notice on
                // red, so the colour always matches the status text.
                disclaimerBG = Color.WHITE;
                break;
            default:
                status = getString(R.string.mb2_sb_sell_receipt_lbl_fail);
                disclaimer = getString(R.string.mb2_sb_sell_receipt_lbl_error);
                disclaimerBG = Color.RED;
                break;
        }

        // The receipt holds exactly one page, titled " 1/1 " followed by the status. The action
        // date is parsed as "MMM dd, yyyy hh:mm:ss a" and shown as weekday, dd/MM/yyyy and 24-hour
        // time in the user's language. The resolved type code goes with it.
        receiptsAckList.add(
                new ReceiptsAckBean(
                        MessageFormat.format(" 1/1 {0}", status),
                        SHDateTime.Formatter.fromValueToValueWithLocale(sSecondaryBondAcknowledgement.getAckBean().getActionDate(), "MMM dd, yyyy hh:mm:ss a", "EEEE dd/MM/yyyy, HH:mm", ISubject.getInstance().getLanguage()),
                        sSecondaryBondAcknowledgement.getAckBean().getStatusDesc(),
                        sSecondaryBondAcknowledgement.getAckBean().getRefNo(),
                        type,
                        contentList,
                        "",
                        disclaimer,
                        disclaimerBG
                )
        );

        // initial fragment
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            // This anonymous subclass points the fragment at this activity and hides the help
            // icon, leaving the help handler empty. The cross and OK buttons both call
            // backToAccountOverviewWithRefresh.
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SellReceiptActivity.this;
            }

            @Override
            public boolean isShowHelpIcon() {
                return false;
            }

            @Override
            public void onHelpClick() {}

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                // The fragment receives this same list instance. The list is built above and is
                // not changed after the fragment is created.
                return receiptsAckList;
            }

            @Override
            public void onCrossClick() {
                backToAccountOverviewWithRefresh();
            }

            @Override
            public void onOkClick() {
                backToAccountOverviewWithRefresh();
            }
        };
        // The fragment's setupData must run here before setupLayout calls its setupLayout.
        // Otherwise the fragment would lay out without the receipt data.
        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        receiptsActivityUiHelper.setupLayout();
    }

    /**
     * Appends the receipt rows in fixed display order, one ReceiptsAckContentBean per row. First
     * come the source of funds and product name, then the face value and charges, and finally the
     * total. The two beans built with true sit between these groups. Each row gets a fresh bean
     * before content is added, so reusing c never alters a row that has already been added.
     */
    private void makeContents(ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contentList) {
        ReceiptsAckBean.ReceiptsAckContentBean c = new ReceiptsAckBean.ReceiptsAckContentBean();
        c.addNormalContent(
                getString(R.string.mb2_sb_buy_receipt_lbl_source_of_funds),
                sSecondaryBondAcknowledgement.getAckBean().getDebitAccountName(),
                MessageFormat.format(
                        "{0}({1})",
                        sSecondaryBondAcknowledgement.getAckBean().getDebitAccountProdDesc(),
                        Formatter.Account.format(sSecondaryBondAcknowledgement.getAckBean().getDebitAccountNo(), SAccountListing.AccountType.CURRENT_ACCOUNT)
                )
        );
        contentList.add(c);

        c = new ReceiptsAckBean.ReceiptsAckContentBean();
        c.addNormalContent(
                getString(R.string.mb2_sb_buy_receipt_lbl_product_name),
                sSecondaryBondAcknowledgement.getAckBean().getProductName()
        );
        contentList.add(c);

        contentList.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        c = new ReceiptsAckBean.ReceiptsAckContentBean();
        c.addNormalContent(
                getString(R.string.mb2_sb_buy_receipt_lbl_face_value),
                MessageFormat.format(
                        "{0}{1}",
                        sSecondaryBondAcknowledgement.getAckBean().getTrxCcy(),
                        SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getFaceValue())
                )
        );
        contentList.add(c);

        c = new ReceiptsAckBean.ReceiptsAckContentBean();
        c.addNormalContent(
                getString(R.string.mb2_sb_buy_receipt_lbl_settle_date),
                SHDateTime.Formatter.fromValueToValue(
                        sSecondaryBondAcknowledgement.getAckBean().getSettlementDate(),
                        "MMM dd, yyyy hh:mm:ss a",
                        "dd MMMM yyyy"
                )
        );
        contentList.add(c);

        c = new ReceiptsAckBean.ReceiptsAckContentBean();
        c.addNormalContent(
                getString(R.string.mb2_sb_buy_receipt_lbl_price),
                MessageFormat.format(
                        "{0}%",
                        SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getPrice())
                )
        );
        contentList.add(c);

        c = new ReceiptsAckBean.ReceiptsAckContentBean();
        c.addNormalContent(
                getString(R.string.mb2_sb_buy_receipt_lbl_transaction_value),
                MessageFormat.format(
                        "{0}{1}",
                        sSecondaryBondAcknowledgement.getAckBean().getTrxCcy(),
                        SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getTrxValue())
                )
        );
        contentList.add(c);

        c = new ReceiptsAckBean.ReceiptsAckContentBean();
        c.addNormalContent(
                getString(R.string.mb2_sb_buy_receipt_lbl_accrued_interest),
                MessageFormat.format(
                        "{0}{1}",
                        sSecondaryBondAcknowledgement.getAckBean().getTrxCcy(),
                        SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getAccInterest())
                )
        );
        contentList.add(c);

        c = new ReceiptsAckBean.ReceiptsAckContentBean();
        c.addNormalContent(
                getString(R.string.mb2_sb_sell_receipt_lbl_tax),
                MessageFormat.format(
                        "{0}{1}",
                        sSecondaryBondAcknowledgement.getAckBean().getTrxCcy(),
                        SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getTax())
                )
        );
        contentList.add(c);

        c = new ReceiptsAckBean.ReceiptsAckContentBean();
        c.addNormalContent(
                getString(R.string.mb2_sb_buy_receipt_lbl_transaction_fee),
                MessageFormat.format(
                        "{0}{1}",
                        sSecondaryBondAcknowledgement.getAckBean().getTrxCcy(),
                        SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getTrxFee())
                )
        );
        contentList.add(c);

        c = new ReceiptsAckBean.ReceiptsAckContentBean();
        c.addNormalContent(
                getString(R.string.mb2_sb_buy_receipt_lbl_safekeeping_fee),
                MessageFormat.format(
                        "{0}{1}",
                        sSecondaryBondAcknowledgement.getAckBean().getTrxCcy(),
                        SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getSafeKeepingFee())
                )
        );
        contentList.add(c);

        contentList.add(new ReceiptsAckBean.ReceiptsAckContentBean(true));

        c = new ReceiptsAckBean.ReceiptsAckContentBean();
        c.addNormalContent(
                getString(R.string.mb2_sb_buy_receipt_lbl_total),
                MessageFormat.format(
                        "{0}{1}",
                        sSecondaryBondAcknowledgement.getAckBean().getTrxCcy(),
                        SHFormatter.Amount.format(sSecondaryBondAcknowledgement.getAckBean().getTotalAmount())
                )
        );
        contentList.add(c);
    }

}
