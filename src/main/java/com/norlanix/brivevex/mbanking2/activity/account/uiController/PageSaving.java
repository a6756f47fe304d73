/*
 * Builds the account page for a savings or current account by filling three lists inherited from
 * BaseAccountPage: top-area entries (available balance, account number and the transfer, payment
 * and purchase buttons), body rows of balances, and detail rows of transaction history. resetData
 * fills all three lists and ends by calling refreshHistory, which appends the history rows. The
 * click callbacks route the right-hand icons to the filter or to EStatementActivity, and the top
 * buttons to the GoModule flows. A tapped history row opens a receipt dialog under
 * DIALOG_ID_RECEIPT, and onDialogClick checks that same id when the dialog reports a click.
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
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountTraxHistory;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountViewMoreBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.util.PopListView;

public class PageSaving extends BaseAccountPage {
    /**
     * Passed to showReceiptDialogFragment and compared in onDialogClick, so a dialog callback can
     * be matched to the receipt dialog this page opened.
     */
    private String DIALOG_ID_RECEIPT = "dialog id receipt";

    private final static long serialVersionUID = 2760158512884820438L;

    public PageSaving(String accountNumber, SAccountListing sAccountListing, SAccountDetail sAccountDetail, Context context) {
        super(accountNumber, sAccountListing, sAccountDetail, context);
    }

    @Override
    public void resetData(SAccountDetail sAccountDetail, Context context) {
        this.pageIndex = 0;
        this.sAccountDetail = sAccountDetail;

        // These drawable ids also serve as action ids: onClickRight compares actionId against the
        // same R.drawable values, so an icon changed here must also be changed in the matching
        // branch there.
        rightActionDrawableIds.add(R.drawable.ic_docs_dark);
        rightActionDrawableIds.add(R.drawable.ic_filter);

        //TOP
        accountTopUiBeen.add(AccountTopUiBean.getStyle1(yourAvailableBalance));
        // The currency code and the amount are passed separately, and the currency carries its own
        // trailing space as the separator.
        accountTopUiBeen.add(AccountTopUiBean.getStyle2(sAccountDetail.getAccountCcy() + " ", sAccountDetail.getAvailableBalance()));
        accountTopUiBeen.add(AccountTopUiBean.getStyle3(accountNumber, sAccountDetail.getAccountNo()));
        // Each button's enabled flag comes from the account's allowed flags, and onClick for top
        // buttons returns early for a disabled bean.
        accountTopUiBeen.add(AccountTopUiBean.getStyle6(
                new TopUiButtonBean(transfer, sAccountDetail.isAllowedTransfer()),
                new TopUiButtonBean(payment, sAccountDetail.isAllowedPayment()),
                new TopUiButtonBean(purchase, sAccountDetail.isAllowedPurchase())));

        //BODY
        accountViewMoreBeen.add(AccountViewMoreBean.getStyle1(savingsDetail));
        // The ledger and hold rows join the currency, a space and the raw value without SHUtils
        // formatting, unlike the history amounts.
        accountViewMoreBeen.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(ledgerBalance, sAccountDetail.getAccountCcy() + " " + sAccountDetail.getBalance())));
        accountViewMoreBeen.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(hold, sAccountDetail.getAccountCcy() + " " + sAccountDetail.getHoldBalance())));
        // Only a CURRENT_ACCOUNT gets the overdraft row, so other account types show two balance
        // rows under the header.
        if(sAccountDetail.getAccountType() == SAccountListing.AccountType.CURRENT_ACCOUNT) {
            accountViewMoreBeen.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(overdraft, sAccountDetail.getAccountCcy() + " " + sAccountDetail.getOverdraftBalance())));
        }

        //DETAIL
        accountDetailBeen.add(AccountDetailBean.getStyle1(transactionHistory));
        // The history rows must follow the transaction-history header, so this call comes last;
        // refreshHistory here does not use the month count.
        refreshHistory(context, sAccountDetail, 1);
    }

    @Override
    public void refreshHistory(Context context, SAccountDetail sAccountDetail, int noOfMonth) {
        this.sAccountDetail = sAccountDetail;
        for(int i=0;i<sAccountDetail.getAccountTransactionHistoryBeanList().size();i++){
            SAccountTraxHistory sAccountTraxHistory = sAccountDetail.getAccountTransactionHistoryBeanList().get(i);
            accountDetailBeen.add(AccountDetailBean.getStyle2(true,
                    sAccountTraxHistory,
                    new StyleHeaderValue(sAccountTraxHistory.getTransactionDate(), sAccountTraxHistory.getTransDescription()),
                    SHUtils.convertCurrencyAmount(sAccountDetail.getAccountCcy() + " ", SHFormatter.convertTransactionHistoryAmount(sAccountTraxHistory.getSign(), sAccountTraxHistory.getAmount())),
                    true));
            accountDetailBeen.add(AccountDetailBean.getStyle16());
        }
    }

    @Override
    public String getTitle() {
        // Reads the title from the listing handed to this page's constructor, not from the account
        // detail.
        return sAccountListing.getProductName();
    }

    @Override
    public void onClickRight(Context context, View view, final int actionId) {
        // The base handling runs first, and then this page acts only on the three action ids
        // below.
        super.onClickRight(context, view, actionId);
        if(actionId == R.drawable.ic_more_red) {
            final String[] menus = context.getResources().getStringArray(R.array.saving_more_list);

            new PopListView(context, view, menus, new PopListView.OnSelectedStringPosition() {
                @Override
                public void onSelected(int index, String text) {
                    // Menu entries are matched by their label text, so each saving_more_list entry
                    // must equal these string resources exactly or its tap does nothing.
                    if(text.equals(context.getString(R.string.mb2_ao_lbl_savingFilterTransactionMenu))) {
                        goFilter(context);
                    } else if(text.equals(context.getString(R.string.mb2_ao_lbl_savingChangePinMenu))) {

                    } else if(text.equals(context.getString(R.string.mb2_ao_lbl_savingViewEStatementMenu))) {
                        requestEstatementList(context);
                    } else if(text.equals(context.getString(R.string.mb2_ao_lbl_savingEStatementSettingsMenu))) {

                    } else if(text.equals(context.getString(R.string.mb2_ao_lbl_savingBlockUnblockCardMenu))) {

                    }
                }
            });
        } else if(actionId == R.drawable.ic_filter) {
            goFilter(context);
        } else if(actionId == R.drawable.ic_docs_dark) {
            requestEstatementList(context);
        }
    }

    /**
     * Sends the current account detail and a fixed 24 under the keys shown. The cast requires the
     * context to be a BaseSessionActivity.
     */
    private void requestEstatementList(Context context) {
        Intent intent = new Intent(context, EStatementActivity.class);
        intent.putExtra("account_detail_bean", sAccountDetail);
        intent.putExtra("no_of_month", 24);
        ((BaseSessionActivity)context).nextWithRefreshSession(intent);
    }

    @Override
    public void onClick(Context context, GreatMBTextViewC greatMBTextViewC) {

    }

    @Override
    public void onRecyclerClick(Context context, AccountDetailBean bean) {
        // The context must be a ShareDetailActivity, and the receipt shows the history object
        // stored in the row by refreshHistory.
        super.onRecyclerClick(context, bean);
        ((ShareDetailActivity)context).showReceiptDialogFragment(DIALOG_ID_RECEIPT, context, bean.getsAccountTraxHistory());
    }

    @Override
    public void onClick(Context context, GreatMBTextViewB greatMBTextViewB) {

    }

    @Override
    public void onClick(Context context, String buttonId, TopUiButtonBean bean) {
        // A disabled button is ignored, so a tap never starts a flow the account does not allow.
        if(!bean.isEnable()) {
            return;
        }

        // buttonId is compared with the same label strings used to build the TopUiButtonBeans in
        // resetData.
        if(buttonId.equals(transfer)) {
            new BaseAccountPage.GoModule.FundTransfer().go(context, sAccountDetail, false);
        } else if(buttonId.equals(payment)) {
            new BaseAccountPage.GoModule.Payment().go(context, sAccountDetail);
        } else if(buttonId.equals(purchase)) {
            new BaseAccountPage.GoModule.Purchase().go(context, sAccountDetail);
        }
    }

    @Override
    public void onDialogClick(Context context, String fragmentId, String layoutId, FrameLayout fragmentParent) {
        // The dialog container is hidden for every dialog click, before the fragment id is
        // checked.
        fragmentParent.setVisibility(View.GONE);
        if(DIALOG_ID_RECEIPT.equals(fragmentId)) {
            if (layoutId.equals("cancel")) {

            }
        }
    }

    @Override
    public boolean canRefreshHistory() {
        return true;
    }
}
