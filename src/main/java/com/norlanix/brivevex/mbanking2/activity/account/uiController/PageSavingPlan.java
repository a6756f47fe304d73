/*
 * Builds the account page for a saving plan. The top area shows the current balance, the account
 * number formatted as a saving account, a progress value and the end date. Below it,
 * accountDetailBeen holds an overview of the plan terms followed by the installment history.
 * resetData adds these entries in display order and ends with refreshHistory, which appends two
 * entries per transaction. Unlike the savings page, this page uses the constructor without an
 * account listing, so the title comes from the account detail.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.content.Context;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountTraxHistory;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.util.Formatter;

public class PageSavingPlan extends BaseAccountPage {
    private final static long serialVersionUID = 1664774387192409808L;

    private TypeSavingPrograms typeSavingPrograms;

    public PageSavingPlan(String accountNumber, SAccountDetail sAccountDetail, Context context) {
        // No account listing is passed here, so getTitle has to read the product name from the
        // detail instead.
        super(accountNumber, sAccountDetail, context);
    }

    @Override
    public void resetData(SAccountDetail sAccountDetail, Context context) {
        this.sAccountDetail = sAccountDetail;

        //TOP
        accountTopUiBeen.add(AccountTopUiBean.getStyle1(currentBalance));
        accountTopUiBeen.add(AccountTopUiBean.getStyle2(sAccountDetail.getAccountCcy() + " ", sAccountDetail.getBalance()));
        // The account number is always formatted as a SAVING_ACCOUNT, whatever the account's own
        // type.
        accountTopUiBeen.add(AccountTopUiBean.getStyle3(accountNumber, Formatter.Account.format(sAccountDetail.getAccountNo(), SAccountListing.AccountType.SAVING_ACCOUNT)));

        // The progress value is derived by getProgressAmount from the response time in the
        // detail's header, the effective date and the maturity date.
        accountTopUiBeen.add(AccountTopUiBean.getStyle5(getProgressAmount(sAccountDetail.getObHeader().getResponseTime(), sAccountDetail.getEffectiveDate(), sAccountDetail.getMaturityDate())));
        accountTopUiBeen.add(AccountTopUiBean.getStyle3(endDate, sAccountDetail.getMaturityDate()));

        //BODY
        accountDetailBeen.add(AccountDetailBean.getStyle1(overview));
        // The target amount row is filled from the available balance, and the monthly installment
        // row below it from the hold balance. The currency goes in without a trailing space.
        accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(targetAmount, SHUtils.convertCurrencyAmount(sAccountDetail.getAccountCcy(), sAccountDetail.getAvailableBalance()))));
        accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(monthlyInstallment, SHUtils.convertCurrencyAmount(sAccountDetail.getAccountCcy(), sAccountDetail.getHoldBalance()))));
        // Each style-4 entry pairs two values side by side: tenor with the months label, and the
        // interest rate with a percent sign and the gross-per-annum caption.
        accountDetailBeen.add(AccountDetailBean.getStyle4(
                new StyleHeaderValue(duration, sAccountDetail.getTenor() + " " + tenorMonths),
                new StyleHeaderValue(interest, sAccountDetail.getInterestRate() + "%", grossPerAnnum)
        ));
        accountDetailBeen.add(AccountDetailBean.getStyle4(
                new StyleHeaderValue(effectiveDate, sAccountDetail.getEffectiveDate()),
                new StyleHeaderValue(endDate, sAccountDetail.getMaturityDate())
        ));
        accountDetailBeen.add(AccountDetailBean.getStyle1(installmentHistory));
        // This call must come after the installment-history header so the transactions appear
        // beneath it; the month count is not used.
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
                    SHUtils.convertCurrencyAmount(sAccountDetail.getAccountCcy(), SHFormatter.convertTransactionHistoryAmount(sAccountTraxHistory.getSign(), sAccountTraxHistory.getAmount())),
                    true));
            accountDetailBeen.add(AccountDetailBean.getStyle16());
        }
    }

    @Override
    public String getTitle() {
        return sAccountDetail.getProductName();
    }

    @Override
    public void onClick(Context context, GreatMBTextViewC greatMBTextViewC) {

    }

    @Override
    public void onClick(Context context, GreatMBTextViewB greatMBTextViewB) {

    }

    private void takaHadiah(SAccountDetail sAccountDetail, Context context) {

    }

    private void takaBunga(SAccountDetail sAccountDetail, Context context) {

    }

    private void tanda360Hold(SAccountDetail sAccountDetail, Context context) {

    }

    private enum TypeSavingPrograms {
        TAKA_BUNGA, TAKA_HADIAH, TANDA_360_HOLD
    }
}
