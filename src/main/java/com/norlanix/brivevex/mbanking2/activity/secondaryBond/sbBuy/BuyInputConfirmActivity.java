/*
 * Shows the server's buy confirmation (source account, total proceed, product, price with YTM,
 * settlement date and face value) and, on continue, fetches the buy terms and conditions and opens
 * BuyTncActivity. The confirmation object comes from the intent on first creation and from the
 * saved bundle after recreation; onSaveInstanceState writes it under the same key, so both paths
 * read one key. setupLayout dereferences the field that setupData fills, so that data must be
 * present before the layout is bound. The continue request shows a loading indicator and forwards
 * both the terms result and the confirmation to the next screen.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondBuyConfirmation;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class BuyInputConfirmActivity extends SecondaryBondBaseActivity
{
	/**
	 * One key serves three uses: the extra from BuyInputActivity, the saved-state entry, and the
	 * extra forwarded to BuyTncActivity.
	 */
	public static final String KEY_DATA_SB_BUY_CONFIRMATION = "KEY_DATA_SB_BUY_CONFIRMATION";
	/**
	 * Confirmation returned by the server for the entered amount; every view in setupLayout reads
	 * from it.
	 */
	private SSecondaryBondBuyConfirmation sSecondaryBondBuyConfirmation;

	@Override
	protected int innerContentId()
	{
		return R.layout.activity_buy_input_confirm;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stored so a recreated activity can rebuild the screen from the bundle in setupData.
		outState.putSerializable(BuyInputConfirmActivity.KEY_DATA_SB_BUY_CONFIRMATION, sSecondaryBondBuyConfirmation);
	}

	@Override
	protected void setupData()
	{
		// savedInstanceState is the base class field; null means a fresh start, so the intent
		// extra is used.
		if (savedInstanceState == null)
			sSecondaryBondBuyConfirmation = (SSecondaryBondBuyConfirmation) getIntent().getSerializableExtra(BuyInputConfirmActivity.KEY_DATA_SB_BUY_CONFIRMATION);
		else
			sSecondaryBondBuyConfirmation = (SSecondaryBondBuyConfirmation) savedInstanceState.getSerializable(BuyInputConfirmActivity.KEY_DATA_SB_BUY_CONFIRMATION);
	}

	@Override
	protected void setupLayout()
	{
		showBack();
		setTopbarWhite();
		showTitle(getString(R.string.mb2_sb_buy_input_lbl_buy));

		GreatMBAccountCustomView accountCustomView = (GreatMBAccountCustomView) findViewById(R.id.buySourceOfFund);
		accountCustomView.setMiddleText(sSecondaryBondBuyConfirmation.getAccount().getProductName());
		accountCustomView.setBottomText(Formatter.Account.format(sSecondaryBondBuyConfirmation.getAccount().getAccountNumber(), sSecondaryBondBuyConfirmation.getAccount().getAccountType()));
		// Available balance is prefixed directly with the account's currency code.
		accountCustomView.setAmount(sSecondaryBondBuyConfirmation.getAccount().getCurrencyCode() + SHFormatter.Amount.format(sSecondaryBondBuyConfirmation.getAccount().getAvailableBalance()));

		GreatMBTextView gtvAmount = (GreatMBTextView) findViewById(R.id.gtvAmount);
		gtvAmount.setTypeface("TheSans-B7Bold.otf");
		gtvAmount.setTextSize(24);
		// Total proceed is shown in the account's currency, in bold at size 24.
		gtvAmount.setText(sSecondaryBondBuyConfirmation.getAccount().getCurrencyCode() + SHFormatter.Amount.format(sSecondaryBondBuyConfirmation.getTotalProceed()));

		GreatMBTextView3T gtvProduct = (GreatMBTextView3T) findViewById(R.id.gtv3TDetail1);
		gtvProduct.setTopText(sSecondaryBondBuyConfirmation.getProductDetails().getSecCategory());
		gtvProduct.setMiddleText(sSecondaryBondBuyConfirmation.getProductDetails().getMarketSecurityName());

		GreatMBTextView3T gtvPrice = (GreatMBTextView3T) findViewById(R.id.gtv3TDetail2);
		gtvPrice.setTopText(getString(R.string.mb2_sb_buy_input_lbl_price, sSecondaryBondBuyConfirmation.getProductDetails().getDealPrice() + " (YTM" + sSecondaryBondBuyConfirmation.getProductDetails().getYTM() + ")"));
		// Settlement date is reparsed from dd-MM-yyyy and shown as dd MMMM yyyy, with month names
		// in the app's current language.
		gtvPrice.setBottomText(getString(R.string.mb2_sb_buy_input_lbl_settlement_date_lbl, SHDateTime.Formatter.fromValueToValueWithLocale(sSecondaryBondBuyConfirmation.getProductDetails().getSettlementDate(), "dd-MM-yyyy", "dd MMMM yyyy", ISubject.getInstance().getLanguage())));

		GreatMBTextView3T gtvFaceValue = (GreatMBTextView3T) findViewById(R.id.gtv3TDetail3);
		// Face value uses the security's currency and is right-aligned.
		gtvFaceValue.setMiddleText(sSecondaryBondBuyConfirmation.getProductDetails().getSecCcy() + SHFormatter.Amount.format(sSecondaryBondBuyConfirmation.getFaceValueInput()));
		gtvFaceValue.setMiddleGravity(Gravity.END);

		findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);
		GreatMBButtonView gbvContinue = (GreatMBButtonView) findViewById(R.id.gbvContinue);
		gbvContinue.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Loading.showLoading(BuyInputConfirmActivity.this);
				// Terms and conditions are requested for the code "SB001_BUY"; loading is
				// cancelled when the result arrives.
				new SetupWS().secondaryBondTnC("SB001_BUY", new SimpleSoapResult<SPALonaTnC>(BuyInputConfirmActivity.this)
				{
					@Override
					public void taskEndResult(SPALonaTnC result)
					{
						Loading.cancelLoading();

						Intent intent = new Intent(BuyInputConfirmActivity.this, BuyTncActivity.class);
						// Literal key; the receiving screen must read the terms under this same
						// string.
						intent.putExtra("KEY_DATA_SB_BUY_TERM_AND_CONDITION", result);
						// Forwarded so the terms screen still has the order details after
						// acceptance.
						intent.putExtra(BuyInputConfirmActivity.KEY_DATA_SB_BUY_CONFIRMATION, sSecondaryBondBuyConfirmation);
						startActivity(intent);
					}
				});
			}
		});
	}
}
