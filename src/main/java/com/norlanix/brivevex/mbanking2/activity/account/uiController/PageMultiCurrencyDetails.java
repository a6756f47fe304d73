/*
 * Drives the detail page for one currency of a multi-currency account. resetData fills the
 * inherited bean lists with two toolbar actions, a balance and account-number header, a
 * transfer/payment/purchase button row, a "view more" block of ledger, hold and overdraft figures,
 * and the transaction history. refreshHistory appends that history row by row. Taps are routed by
 * kind: toolbar icons open a filter or the e-statement list, history rows open a receipt dialog,
 * and enabled buttons hand sAccountDetail to the matching GoModule flow. The context must be a
 * ShareDetailActivity for receipts and a BaseSessionActivity for e-statements, because those
 * handlers cast it.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseSessionActivity;
import com.norlanix.brivevex.mbanking2.activity.account.EStatementActivity;
import com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountTraxHistory;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountViewMoreBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;

public class PageMultiCurrencyDetails extends BaseAccountPage {

    private static final long serialVersionUID = 6049809963949240304L;

    /**
     * Id given to the receipt dialog when it is shown, and matched again in onDialogClick to
     * recognise that dialog's result.
     */
    private String DIALOG_ID_RECEIPT = "dialog id receipt";


    public PageMultiCurrencyDetails(String index, SAccountDetail sAccountDetail, Context context) {
        super(index, sAccountDetail, context);
    }

    @Override
    public void resetData(SAccountDetail sAccountDetail, Context context) {
        // Resets the inherited page counter to 0 each time the page data is rebuilt.
        pageIndex = 0;

        this.sAccountDetail = sAccountDetail;

        {
            // The drawable ids double as action ids: onClickRight compares the id it receives
            // against these same two values.
            rightActionDrawableIds.add(R.drawable.ic_docs_dark);
            rightActionDrawableIds.add(R.drawable.ic_filter);
        }

        {
            accountTopUiBeen.add(AccountTopUiBean.getStyle1(yourAvailableBalance));
            accountTopUiBeen.add(AccountTopUiBean.getStyle2(sAccountDetail.getAccountCcy(), sAccountDetail.getAvailableBalance()));
            accountTopUiBeen.add(AccountTopUiBean.getStyle3(accountNumber, sAccountDetail.getAccountNo()));
            // Each button is enabled from the account's matching permission flag. Its label string
            // is also the tag that onClick(Context, String, TopUiButtonBean) compares against.
            accountTopUiBeen.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(transfer, sAccountDetail.isAllowedTransfer()),
                    new TopUiButtonBean(payment, sAccountDetail.isAllowedPayment()),
                    new TopUiButtonBean(purchase, sAccountDetail.isAllowedPurchase())));

            accountViewMoreBeen.add(AccountViewMoreBean.getStyle1(savingsDetail));
            // These three figures are shown as the currency code, a space and the raw value, with
            // no amount formatting, unlike the history amounts.
            accountViewMoreBeen.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(ledgerBalance, sAccountDetail.getAccountCcy() + " " +sAccountDetail.getBalance())));
            accountViewMoreBeen.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(hold, sAccountDetail.getAccountCcy() + " " + sAccountDetail.getHoldBalance())));
            accountViewMoreBeen.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(overdraft, sAccountDetail.getAccountCcy() + " " + sAccountDetail.getOverdraftBalance())));

            accountDetailBeen.add(AccountDetailBean.getStyle1(transactionHistory));
            // History rows are appended after the transactionHistory header, so the header has to
            // be added first.
            refreshHistory(context, sAccountDetail, 1);
        }
    }

    /**
     * Appends one transaction row and one style16 row per history entry without clearing the list,
     * and replaces the stored detail with the one given. Each amount is first signed by
     * convertTransactionHistoryAmount from the entry's sign, then formatted for the account
     * currency.
     */
    @Override
    public void refreshHistory(Context context, final SAccountDetail sAccountDetail, int pageIndex) {
        this.sAccountDetail = sAccountDetail;

        for (int i = 0; i < sAccountDetail.getAccountTransactionHistoryBeanList().size(); i++) {
            SAccountTraxHistory sAccountTraxHistory = sAccountDetail.getAccountTransactionHistoryBeanList().get(i);

            StyleHeaderValue headerValue = new StyleHeaderValue(sAccountTraxHistory.getTransactionDate(), sAccountTraxHistory.getTransDescription());
            accountDetailBeen.add(AccountDetailBean.getStyle2(true, sAccountTraxHistory, headerValue,
                    SHUtils.convertCurrencyAmount(sAccountDetail.getAccountCcy(), SHFormatter.convertTransactionHistoryAmount(sAccountTraxHistory.getSign(), sAccountTraxHistory.getAmount())), true));
            accountDetailBeen.add(AccountDetailBean.getStyle16());
        }
    }

    @Override
    public String getTitle() {
        // The title is the account currency code, so sAccountDetail must already be set when this
        // is called.
        return sAccountDetail.getAccountCcy();
    }

    @Override
    public void onClickRight(Context context, View anchor, int id) {
        super.onClickRight(context, anchor, id);

        // Dispatches on the drawable ids registered in resetData. Any other id does nothing beyond
        // the superclass call above.
        if (id == R.drawable.ic_filter) {
            goFilter(context);
        } else if (id == R.drawable.ic_docs_dark) {
            requestEstatementList(context);
        }
    }

    private void requestEstatementList(Context context) {
        Intent intent = new Intent(context, EStatementActivity.class);
        intent.putExtra("account_detail_bean", sAccountDetail);
        // The account detail goes under "account_detail_bean" and a fixed 24 under "no_of_month".
        // The context must be a BaseSessionActivity for the cast below.
        int month = 24;
        intent.putExtra("no_of_month", month);
        ((BaseSessionActivity) context).nextWithRefreshSession(intent);
    }

    /**
     * The context must be a ShareDetailActivity. The tapped row's history entry is shown in a
     * receipt dialog tagged with DIALOG_ID_RECEIPT.
     */
    @Override
    public void onRecyclerClick(Context context, AccountDetailBean accountDetailBean) {
        super.onRecyclerClick(context, accountDetailBean);

        ((ShareDetailActivity) context).showReceiptDialogFragment(DIALOG_ID_RECEIPT, context, accountDetailBean.getsAccountTraxHistory());
    }

    @Override
    public void onClick(Context context, String tag, TopUiButtonBean topUiButton) {
        // Disabled buttons are ignored, so a tap never starts a flow whose permission flag was
        // false.
        if(!topUiButton.isEnable()){
            return;
        }

        // The tag is compared with the same label strings used to build the buttons. A tag
        // matching none of them does nothing, and a null tag throws NullPointerException here.
        if(tag.equals(transfer)){
            new GoModule.FundTransfer().go(context, sAccountDetail, false);
        }else if(tag.equals(payment)){
            new GoModule.Payment().goFromMultiCcy(context, sAccountDetail);
        }else if(tag.equals(purchase)){
            new GoModule.Purchase().goFromMultiCcy(context, sAccountDetail);
        }
    }

    @Override
    public void onDialogClick(Context context, String dialogId, String result, FrameLayout frameLayout) {
        // The dialog container is hidden for every dialog id and result.
        frameLayout.setVisibility(View.GONE);

        if (DIALOG_ID_RECEIPT.equals(dialogId)) {
            if (result.equals("cancel")) {
                // ignore
            }
        }
    }

    @Override
    public boolean canRefreshHistory() {
        return true;
    }

    @Override
    public void onClick(Context context, GreatMBTextViewC greatMBTextViewC) {
        // ignore
    }

    @Override
    public void onClick(Context context, GreatMBTextViewB greatMBTextViewB) {}
}
