/*
 * Builds a read-only page that describes one insurance product from an SAccountInsurance, not from
 * an account detail. The constructor stores the product and then calls resetData, which turns its
 * fields into header and detail rows. None of the click handlers act, and the title is null.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.content.Context;
import android.graphics.Color;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountInsurance;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;

public class PageInsuranceProduct extends BaseAccountPage {

	private static final long serialVersionUID = 1001158273880800508L;
	private SAccountInsurance sAccountInsurance;
	
	public PageInsuranceProduct(Context context, SAccountInsurance sAccountInsurance) {
		super(context);
		// Must be assigned before resetData below, because every row built there reads this field.
		this.sAccountInsurance = sAccountInsurance;
		resetData(context);
	}

	@Override
	public void resetData(Context context) {

		accountTopUiBeen.add(AccountTopUiBean.getStyle1(sAccountInsurance.getInsuranceCompany()));
		// The product name uses the fourth header style with text size 32, the bundled TheSans
		// bold font file and black text.
		accountTopUiBeen.add(AccountTopUiBean.getStyle4(sAccountInsurance.getInsuranceName(), 32, "TheSans-B7Bold.otf", Color.BLACK));
		

		accountDetailBeen.add(AccountDetailBean.getStyle1(overview));
		// The sum assured is passed as two separate arguments to the thirteenth detail style: the
		// currency with a trailing space, then the amount.
		accountDetailBeen.add(AccountDetailBean.getStyle13(sumAssured,
				sAccountInsurance.getSumAssuredCcy() + " ",
				sAccountInsurance.getSumAssured()));
		accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(
				typeofInsurance, sAccountInsurance.getTypeOfInsurance())));
		// Age range and coverage period share one row through the two-value fourth style.
		accountDetailBeen.add(AccountDetailBean.getStyle4(new StyleHeaderValue(
				ageRange, sAccountInsurance.getAcceptableAgeRange()),
				new StyleHeaderValue(coveragePeriod, sAccountInsurance
						.getCoveragePeriod())));
		// Only the premium text goes through SHUtils.convertTextContainsCurrencyAmount before
		// display; the other values are shown as received.
		accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(
				premiPerMonth, SHUtils.convertTextContainsCurrencyAmount(
						sAccountInsurance.getPermiPerMonth()))));
		// The inherited appendListToString joins the list of riders into one string.
		accountDetailBeen.add(AccountDetailBean.getStyle14(new StyleHeaderValue(
				ridersInsurance, appendListToString(sAccountInsurance
						.getRidersInsurance()))));
		accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(
				riskTolerance, sAccountInsurance.getRiskTolerance())));
	
	}
	@Override
	public void onClick(Context context, GreatMBTextViewB greatMBTextViewB) {
		
	}

	@Override
	public void onClick(Context context, GreatMBTextViewC greatMBTextViewC) {
		
	}
	
	@Override
	public String getTitle() {

		
		return null;
	}
}
