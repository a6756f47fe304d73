/*
 * Shows the confirmation screen for a primary bonds order, then leads the user on to the order's
 * terms and conditions. The confirmation result and the invested amount arrive as intent extras
 * from OrderInputActivity and are kept across recreation through the saved instance state.
 * Account, series and order details are read from the inherited sunRetailResultBean. Ticking the
 * agreement checkbox sets the confirm button's enabled color. Tapping confirm fetches the terms
 * under the "PB001_ORD" code and opens OrderTncActivity with the terms, the transaction id and the
 * amount.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsOrderConfirm;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class OrderConfirmPersonalInfoActivity extends BaseSunRetailActivity {
	//region CONSTANTS
	public static final String KEY_DATA_SUN_RETAIL_ORDER_CONFIRMATION = "KEY_DATA_SUN_RETAIL_ORDER_CONFIRMATION";
	public static final String KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT = "KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT";
	//endregion

	//region MEMBERS
	private GreatMBButtonView gbvConfirm;
	private GreatMBCheckBoxView gcbvtnc;
	/**
	 * Confirmation returned by the order-confirm web service call; only its transaction id is read
	 * here, when confirm is tapped.
	 */
	private SPrimaryBondsOrderConfirm sPrimaryBondsOrderConfirm;
	/**
	 * Amount as text, shown with an IDR prefix and forwarded unchanged to the terms screen.
	 */
	private String investedAmount;
	//endregion

	//region ANDROID LIFECYCLE/CALLBACK
	@Override
	protected int innerContentId() {
		return R.layout.activity_order_confirm_personal_information;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(KEY_DATA_SUN_RETAIL_ORDER_CONFIRMATION, sPrimaryBondsOrderConfirm);
		// Stored with putSerializable but read back with getString in setupData; this works
		// because the value stored under the key is a String.
		outState.putSerializable(KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT, investedAmount);
	}
	//endregion

	//region CORE RAW IMPLEMENTATION
	@Override
	protected void setupData() {
		// A null saved state means first creation, so both values come from the launching intent;
		// after recreation the intent is not read and the values saved in onSaveInstanceState are
		// used instead.
		if (savedInstanceState == null) {
			sPrimaryBondsOrderConfirm = (SPrimaryBondsOrderConfirm) getIntent().getSerializableExtra(KEY_DATA_SUN_RETAIL_ORDER_CONFIRMATION);
			investedAmount = getIntent().getStringExtra(KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT);
		} else {
			sPrimaryBondsOrderConfirm = (SPrimaryBondsOrderConfirm) savedInstanceState.getSerializable(KEY_DATA_SUN_RETAIL_ORDER_CONFIRMATION);
			investedAmount = savedInstanceState.getString(KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT);
		}
	}

	@Override
	protected void setupLayout() {
		showBack();
		showTitle(getString(R.string.mb2_sr_confirm_lbl));
		setTopbarWhite();

		GreatMBAccountCustomView gacvRelatedAccount = findViewById(R.id.gacvRelatedAccount);
		gacvRelatedAccount.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getProductName());
		gacvRelatedAccount.setBottomText(Formatter.Account.format(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getAccountNumber(), sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getAccountType()));
		// The currency code and the formatted balance are joined with no separator between them.
		gacvRelatedAccount.setAmount(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getCurrencyCode() + SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getAvailableBalance()));

		GreatMBTextView3T gtvSID = findViewById(R.id.gtv3TSID);
		GreatMBTextView3T gtvSecurityAccountNumber = findViewById(R.id.gtv3TSecurityAccountNumber);
		GreatMBTextView3T gtvProductName = findViewById(R.id.gtv3TProductName);
		GreatMBTextView3T gtvInvestedAmount = findViewById(R.id.gtv3TInvestedAmount);
		GreatMBTextView3T gtvSettleMentDate = findViewById(R.id.gtv3TSettleMentDate);
		GreatMBTextView3T gtvMaturityDate = findViewById(R.id.gtv3TMaturityDate);
		GreatMBTextView3T gtvCouponDate = findViewById(R.id.gtv3TCouponDate);
		GreatMBTextView3T gtvCouponRate = findViewById(R.id.gtv3TCouponRate);
		gbvConfirm = findViewById(R.id.gbvConfirm);
		final GreatMBButtonView gbvCancel = findViewById(R.id.gbvCancelClick);
		gcbvtnc = findViewById(R.id.gcbvtnc);

		gtvSecurityAccountNumber.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep2().getSecurittiesAccountNumber());
		gtvSID.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep1().getSid());
		gtvProductName.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep1().getSeri());
		// The IDR prefix is fixed here and does not depend on the related account's currency code
		// shown above.
		gtvInvestedAmount.setMiddleText("IDR" + SHFormatter.Amount.format(investedAmount));
		// Reparses the server date from month abbreviation, day, year and 12-hour time with AM/PM
		// into day, full month name and year, dropping the time; the maturity date below uses the
		// same conversion, while the coupon date is shown as received.
		gtvSettleMentDate.setMiddleText(SHDateTime.Formatter.fromValueToValue(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getSettlementDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy"));
		gtvMaturityDate.setMiddleText(SHDateTime.Formatter.fromValueToValue(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getMaturityDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy"));
		gtvCouponDate.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getCouponDate());
		// The coupon rate is shown as received with a percent sign appended.
		gtvCouponRate.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getCouponRate() + "%");

		gcbvtnc.setDescription(getString(R.string.mb2_sr_confirm_lbl_checkboxAgreement));

		gbvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quitAlertDialog(OrderConfirmPersonalInfoActivity.this, false, FROM_LEVEL2_ACCOUNT_VIEW,
						getString(R.string.btnCancel),
						getString(R.string.mb2_dialog_quit));
			}
		});

		// The try surrounds only the registration of the listener; the code inside onClick runs
		// later, outside this block.
		try {
			gbvConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Creating the anonymous FetchSunRetailTNC is the whole click action; its
					// result override receives the terms fetched for the "PB001_ORD" code.
					new FetchSunRetailTNC(OrderConfirmPersonalInfoActivity.this, "PB001_ORD") {
						@Override
						public void result(STakaTnc sTakaTncResult) {
							// Dismisses the loading indicator before the terms screen is opened.
							Loading.cancelLoading();
							Intent i = new Intent(OrderConfirmPersonalInfoActivity.this, OrderTncActivity.class);
							// The terms and the transaction id travel under literal key strings,
							// so the receiving screen must read exactly these strings; the amount
							// reuses this class's constant.
							i.putExtra("KEY_DATA_UNIT_TRUST_REDEEM_TERM_AND_CONDITION", sTakaTncResult);
							i.putExtra("KEY_DATA_ORDER_CONFIRMATION_TRANSACTION_ID", sPrimaryBondsOrderConfirm.getTransactionId());
							i.putExtra(KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT, investedAmount);
							startActivity(i);
						}
					};
				}
			});
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

		gcbvtnc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click re-reads the checked state and passes it on as the confirm button's
				// enabled color.
				if (gcbvtnc.isChecked())  gbvConfirm.updateEnabledColor(true);
				else gbvConfirm.updateEnabledColor(false);
			}
		});
	}
	//endregion
}
