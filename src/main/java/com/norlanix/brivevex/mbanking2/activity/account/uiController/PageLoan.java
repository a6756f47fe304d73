/*
 * Builds the account page for a loan from an SAccountDetail. resetData empties both inherited row
 * lists and refills them with the outstanding amount, the account number, a progress row and the
 * payment details. The button handler only defers to the parent, and history refresh is allowed.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.content.Context;

import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;

public class PageLoan extends BaseAccountPage {

	private static final long serialVersionUID = -7897029776415010647L;

	public PageLoan(String accountTypeHistory, SAccountDetail sdetail, Context context) {
		super(accountTypeHistory, sdetail, context);
	}

	@Override
	public void resetData(SAccountDetail sdetail, Context context) {
		this.sAccountDetail = sdetail;
		// Clearing first means a repeated resetData call replaces the rows instead of adding a
		// second copy.
		accountTopUiBeen.clear();
		accountDetailBeen.clear();
		
		accountTopUiBeen.add(AccountTopUiBean.getStyle1(outstandingAmount));
		accountTopUiBeen.add(AccountTopUiBean.getStyle2(sdetail.getAccountCcy()+" ", sdetail.getOverdraftBalance()));
		accountTopUiBeen.add(AccountTopUiBean.getStyle3(accountNumber, sdetail.getAccountNo()));
		
		
		// The progress value comes from the inherited calculateProgress, which gets the raw
		// getUnHoldBalanceRaw and getOverdraftBalanceRaw values rather than their formatted text.
		accountTopUiBeen.add(AccountTopUiBean.getStyle5(calculateProgress(sdetail.getUnHoldBalanceRaw(),sdetail.getOverdraftBalanceRaw())));
		
		accountDetailBeen.add(AccountDetailBean.getStyle1(loanDetail));
		// Account fields are shown under loan labels: the available balance is the monthly
		// payment, the overdraft balance is the outstanding balance, the hold balance is the
		// overdue amount and the maturity date is the due date.
		accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(monthlyPayment, sdetail.getAccountCcy() +" "+sdetail.getAvailableBalance())));
		accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(outstandingBalance, sdetail.getAccountCcy() +" "+sdetail.getOverdraftBalance())));
		accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(overdueAmount, sdetail.getAccountCcy() + " " +sdetail.getHoldBalance())));
		accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(dueDate, sdetail.getMaturityDate())));
	
	}
	
	@Override
	public String getTitle() {
		return sAccountDetail.getProductName();
	}
	
	@Override
	public void onClick(Context context, String accountTypeHistory,
			TopUiButtonBean topUiButtonBean) {
		// Runs the parent handler for every tap; nothing follows the enable check, so a loan page
		// adds no button action of its own.
		super.onClick(context, accountTypeHistory, topUiButtonBean);
		if(!topUiButtonBean.isEnable()){
			return;
		}
	}
	
	@Override
	public boolean canRefreshHistory() {
		return true;
	}

	@Override
	public void onClick(Context context, GreatMBTextViewB greatMBTextViewB) {
		
	}
	
	@Override
	public void onClick(Context context, GreatMBTextViewC greatMBTextViewC) {
		
	}
}
