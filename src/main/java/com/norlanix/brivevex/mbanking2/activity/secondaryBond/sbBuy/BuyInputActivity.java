/*
 * Collects the face-value amount for buying the selected secondary bond, checks it against the
 * product minimum and the selected account's balance, then requests a buy confirmation from the
 * server and opens BuyInputConfirmActivity with the result. setupLayout fills the product card
 * from secondaryBondResultBean, which the base class supplies and which also holds the chosen
 * account and the account list. The continue button's colour follows whether the amount field is
 * empty and is refreshed on every amount change. Clicking continue runs isValueValidated, which
 * shows one of three dialogs and stops on failure. A previously stored amount is written back into
 * the field when the bean reports stored data.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondBuyConfirmation;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class BuyInputActivity extends SecondaryBondBaseActivity
{
	/**
	 * Static reference to the current instance, assigned in setupData each time the screen is set
	 * up.
	 */
	@SuppressLint("StaticFieldLeak")
	public static BuyInputActivity buyInputActivity;

	private GreatMBInputLayout gilInputAmt;
	private GreatMBButtonView gbvContinue;
	/**
	 * Holds the most recently created dialog host; every show method replaces it, and the dialog
	 * listeners read this field when clicked, so hide() acts on whichever host was created last.
	 */
	private DialogFactory.DialogHost dialogFragmentShow;

	@Override
	protected int innerContentId()
	{
		return R.layout.activity_buy_input;
	}

	@Override
	protected void setupData()
	{
		buyInputActivity = BuyInputActivity.this;
	}

	@Override
	protected void setupLayout()
	{
		showBack();
		setTopbarWhite();
		showTitle(getString(R.string.mb2_sb_buy_input_lbl_buy));

		// Product card text comes from the selected product; the amount line concatenates deal
		// price and YTM, so "98.5" and "6.2" display as "98.5 (YTM6.2)".
		GreatMBUnitTrustCustomView unitTrustCustomView = (GreatMBUnitTrustCustomView) findViewById(R.id.gcvProduct);
		unitTrustCustomView.setTopText(secondaryBondResultBean.getSelectedProduct().getSecCategory());
		unitTrustCustomView.setMiddleText(secondaryBondResultBean.getSelectedProduct().getMarketSecurityName());
		unitTrustCustomView.setEditedRiskProfile(secondaryBondResultBean.getSelectedProduct().getRiskProfile());
		unitTrustCustomView.setAmount(secondaryBondResultBean.getSelectedProduct().getDealPrice() + " (YTM" + secondaryBondResultBean.getSelectedProduct().getYTM() + ")");

		gilInputAmt = (GreatMBInputLayout) findViewById(R.id.gilInputAmt);
		// Header shows the currency code directly followed by the formatted nominal minimum, with
		// no separator.
		gilInputAmt.setHeaderText(getString(R.string.mb2_sb_buy_input_lbl_input_amount_header, secondaryBondResultBean.getSelectedProduct().getSecCcy() + SHFormatter.Amount.format(secondaryBondResultBean.getSelectedProduct().getNominalMinimum())));
		// Restricts input to two decimals and recolours the continue button on each change, so its
		// state always matches the current text.
		SHAmountTextChangeListener.get2DecimalListener(gilInputAmt.getContentInput(), new SHAmountTextChangeListener.SpecialAmountListener()
		{
			@Override
			public void onAmountChanged(String amount)
			{
				isEnableButton();
			}
		});

		findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);

		gbvContinue = (GreatMBButtonView) findViewById(R.id.gbvContinue);
		gbvContinue.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (isValueValidated())
				{
					// The same comma-stripped string is stored in the bean and sent to the server,
					// keeping both in step.
					final String amount = SHFormatter.Amount.formatRemoveComma(gilInputAmt.getContentInput().getText().toString());
					// Saved in the bean so the stored-data path in setupLayout can put it back
					// into the field later.
					secondaryBondResultBean.setBuyInputAmount(amount);

					// The loading indicator stays up until taskEndResult cancels it.
					Loading.showLoading(BuyInputActivity.this);
					new SetupWS().secondaryBondOrderBuyConfirmation(amount, secondaryBondResultBean.getSelectedAccount().getAccountUUID(), secondaryBondResultBean.getSelectedProduct().getSecId(), new SimpleSoapResult<SSecondaryBondBuyConfirmation>(BuyInputActivity.this)
					{
						@Override
						public void taskEndResult(SSecondaryBondBuyConfirmation result)
						{
							Loading.cancelLoading();
							// Only an available product moves forward; otherwise a dialog is shown
							// and the user stays on this screen.
							if (result.getProductDetails().isProdAvailable())
							{
								Intent intent = new Intent(BuyInputActivity.this, BuyInputConfirmActivity.class);
								// Passed under the confirm screen's own key, which that screen
								// reads in setupData.
								intent.putExtra(BuyInputConfirmActivity.KEY_DATA_SB_BUY_CONFIRMATION, result);
								startActivity(intent);
							}
							else
								showProductNotAvailableDialog();
						}
					});
				}
			}
		});

		// Restores the earlier amount, formatted with commas, when the bean carries stored data.
		if (secondaryBondResultBean.isStoreData())
			gilInputAmt.getContentInput().setText(SHFormatter.Amount.format(secondaryBondResultBean.getBuyInputAmount()));

		// Runs after the possible restore so a prefilled amount enables the button at once.
		isEnableButton();
	}

	/**
	 * Only changes the button colour; the click listener does not consult this result.
	 */
	private void isEnableButton()
	{
		if (isInputValidated())
			gbvContinue.updateEnabledColor(true);
		else
			gbvContinue.updateEnabledColor(false);
	}

	private boolean isInputValidated()
	{
		// Only emptiness is checked here, so any typed text, including "0", counts as filled.
		if (TextUtils.isEmpty(gilInputAmt.getContentInput().getText().toString()))
			return false;

		return true;
	}

	private boolean isValueValidated()
	{
		// Checks run in order: below minimum first, then over balance split by account count. With
		// minimum 1000000, an amount of 500000 shows the minimum dialog; 2000000 against a balance
		// of 1500000 shows the single-account dialog with one account and the multi-account dialog
		// with more. Equal values pass because the comparisons are strict, and with an empty
		// account list an over-balance amount also passes.
		if (Double.parseDouble(SHFormatter.Amount.formatRemoveComma(gilInputAmt.getContentInput().getText().toString())) < Double.parseDouble(secondaryBondResultBean.getSelectedProduct().getNominalMinimum()))
		{
			showAmountLessThenMinimalDialog();
			return false;
		}
		else if (Double.parseDouble(SHFormatter.Amount.formatRemoveComma(gilInputAmt.getContentInput().getText().toString())) > Double.parseDouble(secondaryBondResultBean.getSelectedAccount().getAvailableBalance()) && secondaryBondResultBean.getListSelectedAccount().size() == 1)
		{
			showInsufficientBalanceSingleAccountDialog();
			return false;
		}
		else if (Double.parseDouble(SHFormatter.Amount.formatRemoveComma(gilInputAmt.getContentInput().getText().toString())) > Double.parseDouble(secondaryBondResultBean.getSelectedAccount().getAvailableBalance()) && secondaryBondResultBean.getListSelectedAccount().size() > 1)
		{
			showInsufficientBalanceMultipleAccountDialog();
			return false;
		}

		return true;
	}

	/**
	 * Shows the minimum-amount dialog with the currency and formatted minimum; its single OK
	 * button only closes the dialog.
	 */
	private void showAmountLessThenMinimalDialog()
	{
		// Each dialog gets a fresh host placed in the base class's flDialogContainer.
		dialogFragmentShow = new DialogFactory.DialogHost(BuyInputActivity.this, flDialogContainer);
		NormalUiDialogBean dialogBean = NormalUiDialogBean.InstanceWithoutResId("key dialog style 1", getString(R.string.mb2_sb_buy_choose_product_dialog_lbl_title), getString(R.string.mb2_sb_buy_input_lbl_input_amount_less_than_min_amount, secondaryBondResultBean.getSelectedProduct().getSecCcy(), SHFormatter.Amount.format(secondaryBondResultBean.getSelectedProduct().getNominalMinimum())), "");

		ArrayList<ButtonStyleDialog> buttonStyleDialogs = new ArrayList<>();
		buttonStyleDialogs.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
		dialogBean.addButtonRow(buttonStyleDialogs);
		dialogBean.setHasCrossBtn(false);
		dialogFragmentShow.show(dialogBean, new BaseDialogFragment.ButtonActionListener()
		{
			@Override
			public void onActionClickListener(UIDialogBeanBase resultBean)
			{
				// Action ids are matched case-insensitively against the string given to
				// ButtonStyleDialog.
				if (resultBean.getActionId().equalsIgnoreCase("key action ok"))
					dialogFragmentShow.hide();
			}
		});
	}

	/**
	 * Single-account shortage: there is no other account to pick, so OK closes the dialog and
	 * leaves for the account overview.
	 */
	private void showInsufficientBalanceSingleAccountDialog()
	{
		dialogFragmentShow = new DialogFactory.DialogHost(BuyInputActivity.this, flDialogContainer);
		NormalUiDialogBean dialogBean = NormalUiDialogBean.InstanceWithoutResId("key dialog style 1", getString(R.string.mb2_sb_buy_input_dialog_lbl_stock_insufficient_balance_title), getString(R.string.mb2_sb_buy_input_dialog_lbl_stock_insufficient_balance_desc), "");
		ArrayList<ButtonStyleDialog> buttonStyleDialogs = new ArrayList<>();
		buttonStyleDialogs.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
		dialogBean.addButtonRow(buttonStyleDialogs);
		dialogBean.setHasCrossBtn(false);
		dialogFragmentShow.show(dialogBean, new BaseDialogFragment.ButtonActionListener()
		{
			@Override
			public void onActionClickListener(UIDialogBeanBase resultBean)
			{
				if (resultBean.getActionId().equalsIgnoreCase("key action ok"))
				{
					dialogFragmentShow.hide();
					backToAccountOverview();
				}
			}
		});
	}

	/**
	 * Multi-account shortage offers two stacked rows: change account, or cancel the transaction.
	 */
	private void showInsufficientBalanceMultipleAccountDialog()
	{
		dialogFragmentShow = new DialogFactory.DialogHost(BuyInputActivity.this, flDialogContainer);
		NormalUiDialogBean dialogBean = NormalUiDialogBean.InstanceWithoutResId("key dialog style 1", getString(R.string.mb2_sb_buy_input_dialog_lbl_stock_insufficient_balance_title), getString(R.string.mb2_sb_buy_input_dialog_lbl_stock_insufficient_balance_multi_account_desc), "");

		ArrayList<ButtonStyleDialog> buttonStyleDialogs = new ArrayList<>();
		buttonStyleDialogs.add(new ButtonStyleDialog(getString(R.string.mb2_sb_buy_input_dialog_lbl_change_account_button), "key action change account", UiObButtonBean.ButtonType.TYPE_1));

		ArrayList<ButtonStyleDialog> buttonStyleDialogs2 = new ArrayList<>();
		buttonStyleDialogs2.add(new ButtonStyleDialog(getString(R.string.mb2_sb_buy_input_dialog_lbl_cancel_transaction_button), "key action cancel transaction", UiObButtonBean.ButtonType.TYPE_3));

		dialogBean.addButtonRow(buttonStyleDialogs);
		dialogBean.addButtonRow(buttonStyleDialogs2);
		dialogBean.setHasCrossBtn(false);
		dialogFragmentShow.show(dialogBean, new BaseDialogFragment.ButtonActionListener()
		{
			@Override
			public void onActionClickListener(UIDialogBeanBase resultBean)
			{
				// Changing account calls backWithRefreshSession without hiding the dialog first;
				// cancelling hides it, then returns to the account overview.
				if (resultBean.getActionId().equalsIgnoreCase("key action change account"))
					backWithRefreshSession();
				else if (resultBean.getActionId().equalsIgnoreCase("key action cancel transaction"))
				{
					dialogFragmentShow.hide();
					backToAccountOverview();
				}
			}
		});
	}
}
