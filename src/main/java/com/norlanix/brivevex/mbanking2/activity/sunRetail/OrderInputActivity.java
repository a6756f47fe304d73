/*
 * Collects the amount for a primary bonds order and sends it for confirmation. All figures come
 * from the inherited sunRetailResultBean. These are the related account, the order multiple and
 * remaining quota in an info text, and a clickable "learn more" label that opens a dialog listing
 * quotas and order limits. initSeekBarValue sets the amount field's start value, bounds, step and
 * error messages, and a text watcher keeps the continue button's enabled color in step with the
 * field's validity. Continue sends the amount to the order-confirm web service and, on the result,
 * opens OrderConfirmPersonalInfoActivity with the confirmation and the amount.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsOrderConfirm;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.math.BigDecimal;

public class OrderInputActivity extends BaseSunRetailActivity {
	//region MEMBERS
	private GreatMBSeekBarLayout gsbBondsAmount;
	private GreatMBButtonView gbvContinue;
	/**
	 * Host of the most recent info dialog, kept in a field so that the dialog's action listener
	 * can hide it.
	 */
	private DialogFactory.DialogHost dialogFragmentShow;
	//endregion

	//region ANDROID LIFECYCLE/CALLBACK
	@Override
	protected int innerContentId() {
		return R.layout.activity_order_input;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		// No screen state is added here, so the entered amount is not put into the saved state.
		super.onSaveInstanceState(outState);
	}
	//endregion

	//region CORE RAW IMPLEMENTATION
	@Override
	protected void setupData() {
	}

	@Override
	protected void setupLayout() {
		showBack();
		showTitle(getString(R.string.mb2_sr_ordercomplete_lbl_order));
		setTopbarWhite();

		GreatMBTopText gtvSubtitle = findViewById(R.id.gtvSubtitle);
		// The font is given by its asset file name.
		gtvSubtitle.setTypeface("TheSans-B5Plain.otf");
		gtvSubtitle.setText(getString(R.string.mb2_sr_ordercomplete_lbl2));
		gtvSubtitle.setTextColor(ContextCompat.getColor(this, R.color.colorSubtitle));

		GreatMBTopText gtvCantChangeRelatedAccount = findViewById(R.id.gtvCantChangeRelatedAccount);
		gtvCantChangeRelatedAccount.setText(getString(R.string.mb2_sr_ordercomplete_lbl_why));
		gtvCantChangeRelatedAccount.setTextColor(ContextCompat.getColor(this, R.color.red));
		gtvCantChangeRelatedAccount.setTypeface("TheSans-B5Plain.otf");
		gtvCantChangeRelatedAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSourceOfAccountDialog(
						getString(R.string.mb2_sun_retail_lbl_lockedRelatedAccount),
						getString(R.string.mb2_sun_retail_lbl_lockedRelatedAccount_msg));
			}
		});

		GreatMBAccountCustomView gacvRelatedAccount = findViewById(R.id.gacvRelatedAccount);
		gacvRelatedAccount.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getProductName());
		gacvRelatedAccount.setBottomText(Formatter.Account.format(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getAccountNumber(), sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getAccountType()));
		gacvRelatedAccount.setAmount(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getCurrencyCode() + SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getAvailableBalance()));

		GreatMBTextView gtvLearnMore = findViewById(R.id.gtvLearnMore);
		String lblLearnMore = getString(R.string.mb2_sr_ordercomplete_info_part_1)
				+ SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getKelipatanNominal()) + ".\n"
				+ getString(R.string.mb2_sr_ordercomplete_info_part_2)
				+ SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getRemainingQuota());
		// The learn-more label is appended using the same string as the clickable text set below,
		// so the two must stay in step.
		gtvLearnMore.setText(lblLearnMore + " " + getString(R.string.mb2_sr_ordercomplete_lbl_learnMore) + ".\n" + getString(R.string.mb2_sr_ordercomplete_lbl_3));

		gtvLearnMore.setClickableText(getString(R.string.mb2_sr_ordercomplete_lbl_learnMore), Color.RED, false, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lists the series quota, investor quota, minimum and maximum order and the order
				// multiple, each prefixed with " IDR"; the maximum here is the raw server value,
				// not the balance-capped one used by the seek bar.
				String msg = getString(R.string.mb2_sun_retail_lbl_investmentAmount_msg_part_1)
						+" IDR" + SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getKuotaSeri()) + ". \n"
						+ getString(R.string.mb2_sun_retail_lbl_investmentAmount_msg_part_2)
						+" IDR" + SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getKuotaInvestor()) + ". \n"
						+ getString(R.string.mb2_sun_retail_lbl_investmentAmount_msg_part_3)
						+" IDR" + SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getMinOrder()) + ". \n"
						+ getString(R.string.mb2_sun_retail_lbl_investmentAmount_msg_part_4)
						+" IDR" + SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getMaxOrder()) + ". \n"
						+ getString(R.string.mb2_sun_retail_lbl_investmentAmount_msg_part_5)
						+" IDR" + SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getKelipatanNominal()) + ". \n"
						+ getString(R.string.mb2_sun_retail_lbl_investmentAmount_msg_part_6);

				showSourceOfAccountDialog(getString(R.string.mb2_sun_retail_lbl_investmentAmount),
						msg);
			}
		});

		gsbBondsAmount = findViewById(R.id.gsbBondsAmount);
		gsbBondsAmount.setTitleGravity(Gravity.START);
		// Turns on the multiple check, whose message is set in initSeekBarValue from the order
		// multiple.
		gsbBondsAmount.setMultiplicationValidationActive(true);
		gsbBondsAmount.addTextWatcher(new SHTextWatchBase() {
			@Override
			public void afterTextChanged(Editable s) {
				// Each edit re-evaluates the field and updates the continue button.
				checkContinueEmptyField();
			}
		});


		gbvContinue = findViewById(R.id.gbvContinue);
		gbvContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callWsSrPrimaryBondOrderConfirm();
			}
		});

		GreatMBButtonView gbvCancel = findViewById(R.id.gbvCancelClick);
		gbvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quitAlertDialog(OrderInputActivity.this, false, FROM_LEVEL2_ACCOUNT_VIEW,
						getString(R.string.btnCancel),
						getString(R.string.mb2_dialog_quit));
			}
		});

		// Runs after gsbBondsAmount and gbvContinue are both assigned, because the watcher added
		// above calls checkContinueEmptyField, which uses both, whenever the amount text changes.
		initSeekBarValue();

		// Sets the button once for the initial amount. This also covers the case where
		// initSeekBarValue skipped its setup because a limit was empty.
		checkContinueEmptyField();
	}

	private void showSourceOfAccountDialog(String title, String message) {
		// A new host is created on every call and replaces the field; the listener below hides
		// whichever host the field holds when the action arrives.
		dialogFragmentShow = new DialogFactory.DialogHost(OrderInputActivity.this, flDialogContainer);
		NormalUiDialogBean dialogBean =
				DialogFactory.buildOkDialogWithCross(OrderInputActivity.this,
						title,
						message,
						false);
		dialogFragmentShow.show(dialogBean, new BaseDialogFragment.ButtonActionListener() {

			@Override
			public void onActionClickListener(UIDialogBeanBase callbackItem) {
				// Only the action id "key action ok", compared ignoring case, hides the dialog;
				// this listener does nothing for other action ids.
				if (callbackItem.getActionId().equalsIgnoreCase("key action ok")) {
					dialogFragmentShow.hide();
				}
			}
		});
	}

	private void initSeekBarValue() {
		// Parsed before the emptiness check and without removing commas, so a null value throws
		// NullPointerException and one with separators throws NumberFormatException, instead of
		// setup being skipped.
		double kelipatanNominal = Double.valueOf(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getKelipatanNominal());

		String maksOrderS = sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getMaxOrder();
		String minOrderS = sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getMinOrder();

		// Removes thousands separators, e.g. "5,000,000" becomes "5000000"; a null value would
		// throw here, as the check below catches only empty strings.
		maksOrderS = maksOrderS.replaceAll(",", "");
		minOrderS = minOrderS.replaceAll(",", "");

		gsbBondsAmount.setTitle(getString(R.string.mb2_sr_ordercomplete_lbl_bonds_amount));
		gsbBondsAmount.setErrorMessage(getString(R.string.mb2_oa_error_insufficientFunds));
		gsbBondsAmount.setCurrency("IDR");
		gsbBondsAmount.setEnableEdit(true);

		// With either limit empty, the field keeps its title, currency and insufficient-funds
		// message but gets no start value, bounds, step or limit messages.
		if (!TextUtils.isEmpty(maksOrderS) && !TextUtils.isEmpty(minOrderS)) {
			double minAmount = Double.parseDouble(minOrderS);
			// Example of the cap below: with a max order of 5000000 and a converted amount of
			// 3000000, maxAmount becomes 3000000; with a converted amount of 6000000 it stays
			// 5000000. The converted amount is parsed as received, without comma removal.
			double maxAmount = Double.parseDouble(maksOrderS);
			// the upper bound is the account's converted amount when it is below the max order
			if (!TextUtils.isEmpty(maksOrderS)
					&& Double.parseDouble(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getConvertedAmount()) <= maxAmount)
				maxAmount = Double.parseDouble(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getConvertedAmount());

			// BigDecimal's plain string avoids the exponent form of a double's own string: a
			// minimum of 10000000.0 gives "10000000", where Double.toString gives "1.0E7".
			BigDecimal bigDecimal = new BigDecimal(minAmount);
			gsbBondsAmount.setText(bigDecimal.toPlainString());
			gsbBondsAmount.setAvailableAmount(maxAmount, false);

			gsbBondsAmount.setMinErrorMessage(
					getString(R.string.mb2_oa_error_below_min_funds_sun_ritel,
							SHFormatter.Amount.format(Double.valueOf(minAmount))));
			// The maximum in this message is the capped value, so when the balance limits the
			// order the message shows the converted amount.
			gsbBondsAmount.setMaxErrorMessage(
					getString(R.string.mb2_oa_error_above_max_funds_sun_ritel,
							SHFormatter.Amount.format(Double.valueOf(maxAmount))));
			gsbBondsAmount.setMultiplicationErrorMessage(
					getString(R.string.mb2_oa_error_multiple__funds_sun_ritel,
							SHFormatter.Amount.format(Double.valueOf(kelipatanNominal))));

			// Passes the minimum, the capped maximum and the order multiple as the step.
			gsbBondsAmount.setSeekbar(minAmount, maxAmount, kelipatanNominal);
		}
	}

	private void checkContinueEmptyField() {
		// The enabled color follows the amount field's isInvalid result, re-run on each text
		// change and once at setup.
		if (!gsbBondsAmount.isInvalid()) {
			gbvContinue.updateEnabledColor(true);
		} else {
			gbvContinue.updateEnabledColor(false);
		}
	}

	private void callWsSrPrimaryBondOrderConfirm() {
		// The loading indicator shown here is dismissed in taskEndResult.
		Loading.showLoading(this);
		SetupWS setupWS = new SetupWS();
		setupWS.srPrimaryBondOrderConfirm(gsbBondsAmount.getAmount(), new SimpleSoapResult<SPrimaryBondsOrderConfirm>(OrderInputActivity.this) {
			@Override
			public void taskEndResult(SPrimaryBondsOrderConfirm sPrimaryBondsOrderConfirm) {
				Loading.cancelLoading();
				Intent intent = new Intent(OrderInputActivity.this, OrderConfirmPersonalInfoActivity.class);
				intent.putExtra(OrderConfirmPersonalInfoActivity.KEY_DATA_SUN_RETAIL_ORDER_CONFIRMATION, sPrimaryBondsOrderConfirm);
				// The amount is read from the field again when the result arrives, so it is the
				// field's value at that moment, not necessarily the value that was sent.
				intent.putExtra(OrderConfirmPersonalInfoActivity.KEY_DATA_SUN_RETAIL_INVESTED_AMOUNT, gsbBondsAmount.getAmount());
				startActivity(intent);
			}
		});
	}
	//endregion
}
