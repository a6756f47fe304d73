/*
 * Builds the account page for an insurance policy from an SAccountDetail and reacts to its single
 * right-hand icon. resetData fills the header rows and detail rows held by the shared account
 * page, and registers the switch icon. Tapping that icon runs onClickRight, which fetches the
 * insurance product list over SOAP and opens InsuranceBrowseActivity with the result. The title
 * and later actions read the detail that resetData stored.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseSessionActivity;
import com.norlanix.brivevex.mbanking2.activity.account.InsuranceBrowseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountBrowseInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class PageInsurance extends BaseAccountPage {

	private static final long serialVersionUID = 1001158273880800508L;

	public PageInsurance(String accountType,SAccountDetail sdetail, Context context) {
		super(accountType, sdetail, context);
	}

	@Override
	public void resetData(SAccountDetail sdetail, Context context) {
		this.sAccountDetail = sdetail;
		// the icon onClickRight answers with the bank's insurance products
		rightActionDrawableIds.add(R.drawable.ic_switch);
		
		accountTopUiBeen.add(AccountTopUiBean.getStyle1(totalSumInsured));
		accountTopUiBeen.add(AccountTopUiBean.getStyle2(sdetail.getAccountCcy()+" ", sdetail.getHoldBalance()));
		accountTopUiBeen.add(AccountTopUiBean.getStyle3(policyNo, sdetail.getPolicyNo()));
	
		accountDetailBeen.add(AccountDetailBean.getStyle1(accountInformation));
		accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(accountNumber, sdetail.getAccountNo())));
		accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(status, sdetail.getPolicyStatus())));
		accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(lastPayment, sdetail.getMaturityDate())));
		accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(premiPerMonth, sdetail.getAccountCcy() + " "+ sdetail.getAvailableBalance())));
	
	}

	@Override
	public void onClickRight(final Context context, View view, int rightResID) {
		// The parent handler runs first for every icon; only the switch icon starts the product
		// request here.
		super.onClickRight(context, view, rightResID);

		if(rightResID == R.drawable.ic_switch){
			requestWsBrowseInsuranceList(context);
		}
		

	}

	/**
	 * Shows the loading dialog before the call and closes it only after the next activity has been
	 * started in the result callback. The context must be a BaseSessionActivity, because the cast
	 * in the callback fails otherwise. The results reach InsuranceBrowseActivity under the extra
	 * key account_browse_insurance.
	 */
	private void requestWsBrowseInsuranceList(final Context context) {
		Loading.showLoading(context, context.getString(R.string.mb2_common_alert_loading));
		new SetupWS().browseInsuranceList(new SimpleSoapResult<SAccountBrowseInsurance>(context) {
			@Override
			public void taskEndResult(SAccountBrowseInsurance results) {
				Intent intent = new Intent(context,InsuranceBrowseActivity.class);
				intent.putExtra("account_browse_insurance",results);
				((BaseSessionActivity) context).nextWithRefreshSession(intent);
				Loading.cancelLoading();
			}
		});

	}

	@Override
	public void onClick(Context context, GreatMBTextViewB greatMBTextViewB) {
		
	}

	@Override
	public void onClick(Context context, GreatMBTextViewC greatMBTextViewC) {
		
	}

	@Override
	public String getTitle() {

		
		return sAccountDetail.getProductName();
	}

	@Override
	public boolean canRefreshHistory() {
		return true;
	}
	
	


}
