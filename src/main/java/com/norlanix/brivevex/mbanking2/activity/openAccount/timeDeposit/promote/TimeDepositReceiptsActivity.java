/*
 * Builds the receipt screen for a time-deposit opening from a `STimeDepositAck` object and hands
 * its display to a `ReceiptsShareBaseFragment` subclass. `setupData` reads the ack from the intent
 * or from saved state. It fills receipt rows through `makeContents` and picks a failure or success
 * receipt from the ack's error code. `setupLayout` then renders what `setupData` prepared, so the
 * two must run in that order. The OK and close actions navigate away depending on
 * `isFromAccountView`.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositAck;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;
import java.util.List;

public class TimeDepositReceiptsActivity extends BaseTimeDepositActivity
{
	/**
	 * Created at the end of `setupData`; `setupLayout` calls into it, so it must exist by then.
	 */
	private ReceiptsShareBaseFragment receiptsActivityUiHelper;
	private STimeDepositAck sTimeDepositAck;

	/**
	 * Shared by the launching intent and the saved-state bundle.
	 */
	public static final String KEY_DATA_ACK = "key data of acknowledgement";

	@Override
	protected int innerContentId()
	{
		return ReceiptsShareBaseFragment.innerContentId();
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stored so a recreated activity can rebuild the same receipt without its intent.
		outState.putSerializable(KEY_DATA_ACK, sTimeDepositAck);
	}

	@Override
	protected void setupData()
	{
		if (savedInstanceState == null)
		{
			sTimeDepositAck = (STimeDepositAck) getIntent().getSerializableExtra(KEY_DATA_ACK);
		}
		else
		{
			sTimeDepositAck = (STimeDepositAck) savedInstanceState.getSerializable(KEY_DATA_ACK);
		}

		// The rows are built once and shared by whichever receipt variant is chosen below.
		final ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contentBeanList = new ArrayList<>();
		makeContents(sTimeDepositAck, contentBeanList);

		final List<ReceiptsAckBean> receiptsAckBeans = new ArrayList<>();

		// Failure only when the error code is non-empty and is neither "00" nor "000" (the latter
		// compared case-insensitively). Null or "" counts as empty, so it gives success, as do
		// "00" and "000", while "05" gives failure.
		if(!TextUtils.isEmpty(sTimeDepositAck.getErrorCode()) && !sTimeDepositAck.getErrorCode().equals("00") && !sTimeDepositAck.getErrorCode().equalsIgnoreCase("000"))
		{
			String keepReceiptTitle = getString(R.string.mb2_transfer_lbl_keepReceipt);
			// Failure variant: the transaction date is reformatted from the "MMM dd, yyyy hh:mm:ss
			// a" pattern into the weekday, slash-date and 12-hour pattern. It adds a keep-receipt
			// title, an error line joining the label, the code, an HTML "<br>" and the
			// description, and red as its colour.
			receiptsAckBeans.add(new ReceiptsAckBean(sTimeDepositAck.getStatus(),
					SHDateTime.Formatter.fromValueToValue(sTimeDepositAck.getTransactionDate(), "MMM dd, yyyy hh:mm:ss a", "EEEE dd/MM/yyyy, hh:mma"),
					sTimeDepositAck.getStatus(),
					sTimeDepositAck.getReferenceNo(), sTimeDepositAck.getStatusCd(),
					contentBeanList,
					keepReceiptTitle,
					getString(R.string.mb2_oa_lbl_takaErrorCode) + sTimeDepositAck.getErrorCode() + "<br>" + sTimeDepositAck.getErrorDesc(),
					Color.RED));
		}
		else
		{
			// Success variant: same fields and date conversion, but with a send-receipt title and
			// no error text.
			receiptsAckBeans.add(new ReceiptsAckBean(sTimeDepositAck.getStatus(),
					SHDateTime.Formatter.fromValueToValue(sTimeDepositAck.getTransactionDate(), "MMM dd, yyyy hh:mm:ss a", "EEEE dd/MM/yyyy, hh:mma"),
					sTimeDepositAck.getStatus(),
					sTimeDepositAck.getReferenceNo(), sTimeDepositAck.getStatusCd(),
					contentBeanList,
					getString(R.string.mb2_oa_lbl_sendReceipt)));
			// The success event is logged only in this branch, never for a failed ack.
			AppsFlyer appsFlyer = new AppsFlyer(TimeDepositReceiptsActivity.this);
			appsFlyer.setAppsFlyerEvent("Add_GiroTimeDeposit_Success");

		}

		receiptsActivityUiHelper = new ReceiptsShareBaseFragment()
		{
			@Override
			public BaseTopbarActivity baseTopbarActivity()
			{
				return TimeDepositReceiptsActivity.this;
			}

			@Override
			public List<ReceiptsAckBean> receiptsAckBeans()
			{
				return receiptsAckBeans;
			}

			@Override
			public void onOkClick()
			{
				// From the account view, OK quits back to that level; otherwise it returns to the
				// account overview with a refresh flag of "T".
				if(isFromAccountView)
				{
					quitTo(true, FROM_LEVEL2_ACCOUNT_VIEW, true, true);
				}
				else
				{
					backToAccountOverviewWithRefresh("T");
				}
			}

			@Override
			public void onCrossClick()
			{
				// Close passes `isFromAccountView` straight through as `quitTo`'s first argument.
				quitTo(isFromAccountView, FROM_LEVEL2_ACCOUNT_VIEW, true, true);
			}

			// No action here; `isShowHelpIcon` returns false, so the help icon is not shown.
			@Override
			public void onHelpClick()
			{

			}

			@Override
			public boolean hideDots()
			{
				// Pager dots are hidden.
				return true;
			}

			@Override
			public boolean isShowHelpIcon()
			{
				return false;
			}
		};
		receiptsActivityUiHelper.setupData();
	}

	@Override
	protected void setupLayout()
	{
		// Rendering uses the beans and helper that `setupData` prepared.
		receiptsActivityUiHelper.setupLayout();
	}

	/**
	 * Appends rows in a fixed order. The groups are source of funds, email and phone; then account
	 * type; then tenure, maturity and interest payment; then interest rate; then amount. Beans
	 * built with `true` act as separators between groups.
	 */
	private void makeContents(STimeDepositAck acknowledgeBean, ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> contentBeanList)
	{
        String fromAccountTitle = getString(R.string.mb2_oa_lbl_sofs);
        ReceiptsAckBean.ReceiptsAckContentBean normalFromAccountContent = new ReceiptsAckBean.ReceiptsAckContentBean();
        // The holder name comes from the `ISubject` singleton. The product name and account number
        // join with no space, so product "P" and number "N" show as "P(N)".
        normalFromAccountContent.addNormalContent(fromAccountTitle, ISubject.getInstance().getName(),
                acknowledgeBean.getDebitAcctProduct() + "(" + acknowledgeBean.getDebitAcctNo() + ")");
        contentBeanList.add(normalFromAccountContent);

        String emailAddressTitle = getString(R.string.mb2_oa_lbl_emailAddress);
        String emailAddressValue = acknowledgeBean.getCustEmail();
        ReceiptsAckBean.ReceiptsAckContentBean normalEmailContent = new ReceiptsAckBean.ReceiptsAckContentBean();
        normalEmailContent.addNormalContent(emailAddressTitle, emailAddressValue);
        contentBeanList.add(normalEmailContent);

        String phoneNumberTitle = getString(R.string.mb2_oa_lbl_phoneNumber);
        String phoneNumberValue = acknowledgeBean.getCustPhone();
        ReceiptsAckBean.ReceiptsAckContentBean normalPhoneContent = new ReceiptsAckBean.ReceiptsAckContentBean();
        normalPhoneContent.addNormalContent(phoneNumberTitle, phoneNumberValue);
        contentBeanList.add(normalPhoneContent);

		// Closes the customer-details group.
		ReceiptsAckBean.ReceiptsAckContentBean separatorBluePhone = new ReceiptsAckBean.ReceiptsAckContentBean(true);
		contentBeanList.add(separatorBluePhone);

        String accountTypeTitle = getString(R.string.mb2_oa_lbl_accountType);
        // The account type is always the fixed time-deposit label, not a value read from the ack.
        String accountTypeValue = getString(R.string.mb2_oa_lbl_timeDeposit);
        ReceiptsAckBean.ReceiptsAckContentBean normalAccountTypeContent = new ReceiptsAckBean.ReceiptsAckContentBean();
        normalAccountTypeContent.addNormalContent(accountTypeTitle, accountTypeValue);
        contentBeanList.add(normalAccountTypeContent);

		ReceiptsAckBean.ReceiptsAckContentBean separatorBlueAccountType = new ReceiptsAckBean.ReceiptsAckContentBean(true);
		contentBeanList.add(separatorBlueAccountType);

        String tenureTitle = getString(R.string.mb2_oa_lbl_tenure);
        String tenureValue = acknowledgeBean.getTenor();
        ReceiptsAckBean.ReceiptsAckContentBean normalTenureContent = new ReceiptsAckBean.ReceiptsAckContentBean();
        normalTenureContent.addNormalContent(tenureTitle, tenureValue);
        contentBeanList.add(normalTenureContent);

        String maturityTitle = getString(R.string.mb2_oa_lbl_maturityInstruction);
        String maturityValue = acknowledgeBean.getMaturityName();
        ReceiptsAckBean.ReceiptsAckContentBean normalMaturityContent = new ReceiptsAckBean.ReceiptsAckContentBean();
        normalMaturityContent.addNormalContent(maturityTitle, maturityValue);
        contentBeanList.add(normalMaturityContent);

        String interestPaymentTitle = getString(R.string.mb2_oa_lbl_interestPayment);
        String interestPaymentValue = acknowledgeBean.getInterestDate();
        ReceiptsAckBean.ReceiptsAckContentBean normalInterestPaymentContent = new ReceiptsAckBean.ReceiptsAckContentBean();
        normalInterestPaymentContent.addNormalContent(interestPaymentTitle, interestPaymentValue);
        contentBeanList.add(normalInterestPaymentContent);

		ReceiptsAckBean.ReceiptsAckContentBean separatorBlueInterest = new ReceiptsAckBean.ReceiptsAckContentBean(true);
		contentBeanList.add(separatorBlueInterest);

        String interestRateTitle = getString(R.string.mb2_oa_lbl_InterestPerAnnum);
        // The percent string is appended to the rate as received; for example, "3.5" shows as
        // "3.5" followed by the percent-symbol resource.
        String interestRatevalue = acknowledgeBean.getInterestPercentage() + getString(R.string.mb2_share_lbl_percentSymbol);
        ReceiptsAckBean.ReceiptsAckContentBean normalinterestRateContent = new ReceiptsAckBean.ReceiptsAckContentBean();
        normalinterestRateContent.addNormalContent(interestRateTitle, interestRatevalue);
        contentBeanList.add(normalinterestRateContent);

		ReceiptsAckBean.ReceiptsAckContentBean separatorBlueAmount = new ReceiptsAckBean.ReceiptsAckContentBean(true);
		contentBeanList.add(separatorBlueAmount);

        String amountTitle = getString(R.string.mb2_oa_lbl_depositAmount);
        // The currency, a single space, then the amount as formatted by `SHFormatter.Amount`;
        // currency "X" gives "X " followed by the formatted figure.
        String amountValue = acknowledgeBean.getCurrency() + " " + SHFormatter.Amount.format(acknowledgeBean.getAmount());
        ReceiptsAckBean.ReceiptsAckContentBean normalamountContent = new ReceiptsAckBean.ReceiptsAckContentBean();
        normalamountContent.addNormalContent(amountTitle, amountValue);
        contentBeanList.add(normalamountContent);
	}
}
