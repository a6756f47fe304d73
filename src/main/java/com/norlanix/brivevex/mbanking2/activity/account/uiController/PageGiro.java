/*
 * Drives the giro account page: resetData fills the top rows, the view-more balances and a
 * transaction history header from an SAccountDetail, and refreshHistory appends transaction rows
 * below that header. The transfer, payment and purchase buttons are enabled from the detail's
 * allowed flags, but an enabled button only shows a notice dialog.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountTraxHistory;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountViewMoreBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;

public class PageGiro extends BaseAccountPage
{
    private static final long serialVersionUID = 3677104801039503797L;

    public PageGiro(String index, SAccountDetail detail, Context context)
    {
        super(index, detail, context);
    }

    /**
     * Sets sAccountDetail first, then appends icons and rows without clearing earlier ones.
     * Balances are shown as the currency, a space and the value; for example, USD and 50.00 give
     * USD 50.00. The history header is added before refreshHistory so that the transactions follow
     * it.
     */
    @Override
    public void resetData(SAccountDetail sAccountDetail, Context context)
    {
        this.sAccountDetail = sAccountDetail;
        rightActionDrawableIds.add(R.drawable.ic_docs_dark);
        rightActionDrawableIds.add(R.drawable.ic_filter);
        accountTopUiBeen.add(AccountTopUiBean.getStyle1(yourAvailableBalance));
        accountTopUiBeen.add(AccountTopUiBean.getStyle2(sAccountDetail.getAccountCcy() + " ", sAccountDetail.getAvailableBalance()));
        accountTopUiBeen.add(AccountTopUiBean.getStyle3(accountNumber, sAccountDetail.getAccountNo()));
        // Each button's enabled state comes from the detail; for example, isAllowedTransfer
        // returning false makes onClick ignore the transfer button.
        accountTopUiBeen.add(AccountTopUiBean.getStyle6(
                new TopUiButtonBean(transfer, sAccountDetail.isAllowedTransfer()),
                new TopUiButtonBean(payment, sAccountDetail.isAllowedPayment()),
                new TopUiButtonBean(purchase, sAccountDetail.isAllowedPurchase())));

        accountViewMoreBeen.add(AccountViewMoreBean.getStyle1(savingsDetail));
        accountViewMoreBeen.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(ledgerBalance, sAccountDetail.getAccountCcy() + " " + sAccountDetail.getBalance())));
        accountViewMoreBeen.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(hold, sAccountDetail.getAccountCcy() + " " + sAccountDetail.getHoldBalance())));
        accountViewMoreBeen.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(overdraft, sAccountDetail.getAccountCcy() + " " + sAccountDetail.getOverdraftBalance())));

        accountDetailBeen.add(AccountDetailBean.getStyle1(transactionHistory));
        refreshHistory(context, sAccountDetail, 1);
    }

    /**
     * Appends a transaction row and a style16 row for each transaction, so two transactions add
     * four rows. Unlike PageCreditCard, it passes false as the first style argument and sets no
     * installment flag.
     */
    @Override
    public void refreshHistory(Context context, SAccountDetail sAccountDetail, int pageNo)
    {
        this.sAccountDetail = sAccountDetail;
        for (int i = 0; i < sAccountDetail.getAccountTransactionHistoryBeanList().size(); i++) {
            SAccountTraxHistory sAccountTraxHistory = sAccountDetail.getAccountTransactionHistoryBeanList().get(i);
            accountDetailBeen.add(AccountDetailBean.getStyle2(false,
                    sAccountTraxHistory,
                    new StyleHeaderValue(sAccountTraxHistory.getTransactionDate(), sAccountTraxHistory.getTransDescription()),
                    SHUtils.convertCurrencyAmount(sAccountDetail.getAccountCcy(), SHFormatter.convertTransactionHistoryAmount(sAccountTraxHistory.getSign(), sAccountTraxHistory.getAmount())),
                    true));
            accountDetailBeen.add(AccountDetailBean.getStyle16());
        }
    }

    @Override
    public String getTitle()
    {
        // Returns the fixed giro label rather than a product name taken from the detail.
        return giro;
    }

    @Override
    public void onClick(Context context, GreatMBTextViewC greatMBTextViewC) {

    }

    @Override
    public void onClick(Context context, GreatMBTextViewB greatMBTextViewB) {

    }

    @Override
    public void onClick(Context context, final String textName, TopUiButtonBean topUiButtonBean)
    {
        // A disabled button returns here. An enabled one opens a notice dialog with -1 as its
        // title colour argument, and that dialog's button only dismisses it.
        if(!topUiButtonBean.isEnable())
            return;

        showProgressDialog(context, notice, functionUnderDevelopmentDesc, -1, new MaterialDialog.SingleButtonCallback()
        {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClickRight(Context context, View view, int id)
    {
        super.onClickRight(context, view, id);
        if (id == R.drawable.ic_docs_dark) {
        } else if (id == R.drawable.ic_filter) {
        }
    }

    @Override
    public boolean canRefreshHistory() {
        return true;
    }
}
