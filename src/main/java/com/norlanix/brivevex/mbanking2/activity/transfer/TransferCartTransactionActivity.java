/*
 * Runs a transfer cart: pending transfers in the inherited transferResultListBase, shown below the
 * source account, with at most four entries. On first start it opens the recipient list at once to
 * build the first entry. Finished entries come back through onNewIntent with a server-computed
 * total and a mode that says whether to append or replace. Every change rebuilds the adapter rows
 * in remakeAccount, which also sets the add and continue buttons. Deleting asks the server for a
 * new total; continue fills each entry's purpose code, requests confirmation and opens the confirm
 * screen with the total text.
 */
package com.norlanix.brivevex.mbanking2.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHDividerItemDecoration;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseSessionActivity;
import com.norlanix.brivevex.mbanking2.adapter.TransferCartAdapter;
import com.norlanix.brivevex.mbanking2.bean.TransferCartBean;
import com.norlanix.brivevex.mbanking2.bean.result.STransferLimit;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferAcc;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferConfirmAckg;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferCartCalculate;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferSaveRecipientList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class TransferCartTransactionActivity extends com.norlanix.brivevex.mbanking2.activity.transfer.BaseTransferActivity {

	public static final String KEY_IS_FROM_INPUT_PAGE = "key is from input page";
	public static final String KEY_AMOUNT_SUM = "key amount sum";
	public static final String KEY_TRAN_FROM_ACCOUNT = "key transfer from account";
	public static final String KEY_TOTAL_AMOUNT = "key total amount";
	/**
	 * IDR is both the starting currency of the empty-cart total and the currency that chooses the
	 * purpose format in setTransferPurposeToBackend.
	 */
	private static final String indoCurrency = "IDR";
	/**
	 * At this many entries the add-transfer button is hidden.
	 */
	private final int MAX_ITEM_IN_CART = 4;
	private TransferCartAdapter adpTransferCartList;
	private STransferSaveRecipientList sTransferSaveRecipientList;
	private STransferAcc sTransferAcc;
	/**
	 * Holds the currency of the last calculated total, so the zero total shown after the cart is
	 * emptied keeps that currency.
	 */
	private String lastTotalCurrency = indoCurrency;
	/**
	 * Formatted total such as "IDR " followed by the formatted amount; it is saved across
	 * recreation and passed to the confirm screen.
	 */
	private String totalAmount;

	@Override
	protected int innerContentId() {
		return R.layout.content_transfer_cart_transcation;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys match the ones setupData reads when it restores from the bundle.
		outState.putString(KEY_TOTAL_AMOUNT, totalAmount);
		outState.putSerializable("key transfer recipient", sTransferSaveRecipientList);
		outState.putSerializable(KEY_TRAN_FROM_ACCOUNT, sTransferAcc);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The limit is replaced from every new intent, even when the method returns early below.
		sTransferLimit = (STransferLimit) intent.getSerializableExtra("key transfer limit");
		GreatMBTextView gtvTotal = (GreatMBTextView) findViewById(R.id.gtvTotalTransaction);
		gtvTotal.setTypeface("TheSans-B4SemiLight.otf");
		GreatMBTextView gtvAmount = (GreatMBTextView) findViewById(R.id.gtvAmount);
		gtvAmount.setTypeface("TheSans-B7Bold.otf");
		gtvAmount.setTextSize(24);
		if (intent != null) {

			STransferCartCalculate sTransferCartCalculate = (STransferCartCalculate) intent.getSerializableExtra(KEY_AMOUNT_SUM);
			// If the total or the result bean is missing, the cart and the total text stay
			// unchanged.
			if (sTransferCartCalculate == null)
				return;

			TransferResultBean transferResultBean = (TransferResultBean) intent.getSerializableExtra("key transfer result bean");

			if (transferResultBean == null)
				return;

			// The currency code and the amount formatted by SHFormatter.Amount are joined with one
			// space.
			totalAmount = sTransferCartCalculate.getCurrencyCode() + " " + SHFormatter.Amount.format(sTransferCartCalculate.getTotalCartAmount());
			gtvAmount.setText(totalAmount);
			lastTotalCurrency = sTransferCartCalculate.getCurrencyCode();

			// FIRST_TIME_CREATE and ADD both append and EDIT replaces; any other mode leaves the
			// list alone, but the rows are still rebuilt.
			switch (transferResultBean.getResultBeanMode()) {
				case FIRST_TIME_CREATE:
				case ADD:
					addResultBean(transferResultBean);
					break;
				case EDIT:
					editResultBean(transferResultBean);
					break;
			}

			remakeAccount();
		}
	}

	@Override
	protected void setupData() {
		// On a fresh start the list is initialised and the extras are read before
		// goRecipientList(true) needs sTransferAcc; a restore does not reopen the recipient list.
		if (savedInstanceState == null) {
			initTransferResultList();
			sTransferSaveRecipientList = (STransferSaveRecipientList) getIntent().getSerializableExtra("key transfer recipient");
			sTransferAcc = (STransferAcc) getIntent().getSerializableExtra(KEY_TRAN_FROM_ACCOUNT);
			goRecipientList(true);
		} else {
			sTransferSaveRecipientList = (STransferSaveRecipientList) savedInstanceState.getSerializable("key transfer recipient");
			totalAmount = savedInstanceState.getString(KEY_TOTAL_AMOUNT);
			sTransferAcc = (STransferAcc) savedInstanceState.getSerializable(KEY_TRAN_FROM_ACCOUNT);
		}
	}

	private void goRecipientList(boolean isFromInputPage) {
		// Each trip to the recipient list starts a new base bean for the current source account;
		// only the first trip from the input page is marked FIRST_TIME_CREATE, otherwise the mode
		// newTransferResultBean set is kept.
		newTransferResultBean(sTransferAcc);
		if (isFromInputPage) {
			transferResultBeanBase.setResultBeanMode(TransferResultBean.ResultBeanMode.FIRST_TIME_CREATE);
		}
		Intent intent = new Intent(TransferCartTransactionActivity.this, TransferRecipientListActivity.class);
		intent.putExtra("key transfer recipient", sTransferSaveRecipientList);
		startActivity(intent);
	}

	@Override
	protected void setupLayout() {

		showBack(R.drawable.ic_cross_red, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quitAlertDialog(TransferCartTransactionActivity.this, isFromAccountView, FROM_LEVEL3_SHARE_DETAIL);
			}
		});


		showTitle(getString(R.string.mb2_transfer_lbl_transfer));
		setTopbarWhite();

		RecyclerView rvTransferCart = (RecyclerView) findViewById(R.id.rvTransferCart);

		int leftPaddingInDP = 68;
		// The divider is inset 68 dp, converted to pixels for this screen.
		rvTransferCart.addItemDecoration(new SHDividerItemDecoration(this, SHUtils.applyDimensionDp(this, leftPaddingInDP)));

		LinearLayoutManager slm = new LinearLayoutManager(this);
		// makeAccount needs the continue button in the layout, because it updates that button
		// while building the first rows.
		adpTransferCartList = new TransferCartAdapter(this, makeAccount(), true);
		adpTransferCartList.setListener(new TransferCartAdapter.OnCartActionListener() {
			@Override
			public void onDeleteClick(final TransferCartBean bean) {
				SHAlert.showAlertDialog(TransferCartTransactionActivity.this, null, getString(R.string.mb2_share_lbl_deleteCartMessage), getString(R.string.btnOK), getString(R.string.cancel), new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						dialog.dismiss();
						// Only the positive button deletes; cancel just closes the dialog.
						if (which.equals(DialogAction.POSITIVE)) {
							removeResultBean(bean.getTransferResultBean());
							remakeAccount();
							// With entries left, the server recalculates the total, and the
							// loading indicator is closed in the result callback.
							if (transferResultListBase.size() > 0) {
								Loading.showLoading((TransferCartTransactionActivity.this));
								SetupWS setupWS = new SetupWS();
								setupWS.fundTransferCartTotalCalculator(transferResultListBase, new SimpleSoapResult<STransferCartCalculate>(TransferCartTransactionActivity.this){

									@Override
									public void taskEndResult(STransferCartCalculate sTransferCartCalculate) {
										lastTotalCurrency = sTransferCartCalculate.getCurrencyCode();
										totalAmount = sTransferCartCalculate.getCurrencyCode() + " " + SHFormatter.Amount.format(sTransferCartCalculate.getTotalCartAmount());
										GreatMBTextView gtvAmount = (GreatMBTextView) findViewById(R.id.gtvAmount);
										gtvAmount.setText(totalAmount);
										Loading.cancelLoading();
									}
								});
							} else {
								// String concatenation gives, for example, "IDR0" when
								// lastTotalCurrency is "IDR", with no space, unlike the
								// server-formatted total.
								totalAmount = lastTotalCurrency + 0;
								GreatMBTextView gtvAmount = (GreatMBTextView) findViewById(R.id.gtvAmount);
								gtvAmount.setText(totalAmount);
							}
						}
					}
				});
			}

			@Override
			public void onEditClick(TransferCartBean bean) {

				setResultBeanToNextActivity(bean.getTransferResultBean(), TransferResultBean.ResultBeanMode.EDIT);

				// IFT and OAT entries are edited on one input screen, and every other transfer
				// type on the other-bank input screen.
				if (bean.getTransferResultBean().getTransferType().equalsIgnoreCase("IFT") || bean.getTransferResultBean().getTransferType().equalsIgnoreCase("OAT"))
					nextWithRefreshSession(new Intent(TransferCartTransactionActivity.this, TransferOCBCInputActivity.class));
				else
					nextWithRefreshSession(new Intent(TransferCartTransactionActivity.this, TransferOtherBankInputActivity.class));
			}
		});
		rvTransferCart.setHasFixedSize(true);
		rvTransferCart.setLayoutManager(slm);
		rvTransferCart.setAdapter(adpTransferCartList);

		findViewById(R.id.gbvAddNewTransfer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The session is refreshed before the recipient list opens for another entry,
				// which is not marked as first-time.
				stayWithRefreshSession(new BaseSessionActivity.OnRefreshCompleteListener() {
					@Override
					public void onRefreshComplete() {
						goRecipientList(false);
					}
				});
			}
		});
		// Sets the starting visibility with the same four-entry rule that remakeAccount applies
		// later.
		findViewById(R.id.gbvAddNewTransfer).setVisibility(transferResultListBase.size() >= MAX_ITEM_IN_CART ? View.GONE : View.VISIBLE);
		// After recreation the saved total text is shown again.
		if (totalAmount != null) {
			GreatMBTextView gtvAmount = (GreatMBTextView) findViewById(R.id.gtvAmount);
			gtvAmount.setText(totalAmount);
		}


		initStyleGuide();

		findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Purpose codes must be set before the confirmation request, which sends the whole
				// list.
				setTransferPurposeToBackend(transferResultListBase);
				Loading.showLoading(TransferCartTransactionActivity.this);
				SetupWS setupWS = new SetupWS();
				setupWS.performFundTransferConfirmation(transferResultListBase, new SimpleSoapResult<STransferConfirmAckg>(TransferCartTransactionActivity.this) {
					@Override
					public void taskEndResult(STransferConfirmAckg sTransferConfirmAckg) {
						Loading.cancelLoading();
						Intent intent = new Intent(TransferCartTransactionActivity.this, TransferConfirmActivity.class);
						intent.putExtra(KEY_TOTAL_AMOUNT, totalAmount);
						intent.putExtra("key confirm result list", sTransferConfirmAckg);
						startActivity(intent);
					}
				});
			}
		});

		findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);
	}

	/**
	 * Both currencies IDR gives the purpose key value; both present with either not IDR gives the
	 * bare key; either empty falls back to the key value.
	 */
	private void setTransferPurposeToBackend(ArrayList<TransferResultBean> transferResultBeanBases) {

		for (int i = 0; i < transferResultBeanBases.size(); i++) {
			if (!TextUtils.isEmpty(transferResultBeanBases.get(i).getAccCurrency()) && !TextUtils.isEmpty(transferResultBeanBases.get(i).getsTransferAcc().getCurrencyCode())) {
				if (transferResultBeanBases.get(i).getAccCurrency().equalsIgnoreCase(indoCurrency) && transferResultBeanBases.get(i).getsTransferAcc().getCurrencyCode().equalsIgnoreCase(indoCurrency)) {
					transferResultBeanBases.get(i).setTransferPurposeToBackend(transferResultBeanBases.get(i).getTransferPurpose().getKeyValue());
				} else {
					transferResultBeanBases.get(i).setTransferPurposeToBackend(transferResultBeanBases.get(i).getTransferPurpose().getKey());
				}
			} else {
				transferResultBeanBases.get(i).setTransferPurposeToBackend(transferResultBeanBases.get(i).getTransferPurpose().getKeyValue());
			}
		}
	}

	/**
	 * Rebuilds every adapter row from the current list rather than patching single rows, then
	 * shows or hides the add button.
	 */
	private void remakeAccount() {
		ArrayList<TransferCartBean> list = makeAccount();
		adpTransferCartList.clear();
		for (TransferCartBean tc : list) {
			adpTransferCartList.add(tc);
		}
		adpTransferCartList.notifyDataSetChanged();

		if (transferResultListBase.size() >= MAX_ITEM_IN_CART)
			findViewById(R.id.gbvAddNewTransfer).setVisibility(View.GONE);
		else
			findViewById(R.id.gbvAddNewTransfer).setVisibility(View.VISIBLE);

	}

	/**
	 * Rows are a from-label, the source account, a to-label, then one row per cart entry, so two
	 * entries make five rows. As a side effect it updates the continue button.
	 */
	private ArrayList<TransferCartBean> makeAccount() {

		ArrayList<TransferCartBean> transferCartBeans = new ArrayList<>();
		transferCartBeans.add(new TransferCartBean(getString(R.string.mb2_transfer_lbl_transferFromCap)));
		transferCartBeans.add(new TransferCartBean(sTransferAcc));
		transferCartBeans.add(new TransferCartBean(getString(R.string.mb2_transfer_lbl_transferToCaps)));

		for (TransferResultBean transferResultBean : transferResultListBase) {
			transferCartBeans.add(new TransferCartBean(transferResultBean));
		}

		isEnableButton();
		return transferCartBeans;
	}

	/**
	 * Continue looks enabled and is clickable only while the cart has at least one entry.
	 */
	private void isEnableButton() {
		GreatMBButtonView gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);
		gobvContinue.updateEnabledColor(transferResultListBase.size() != 0);
		gobvContinue.setClickable(transferResultListBase.size() != 0);
	}

	/**
	 * Applies the bold font to the total amount text when the layout is set up.
	 */
	private void initStyleGuide() {
		GreatMBTextView gtvAmount = (GreatMBTextView) findViewById(R.id.gtvAmount);
		gtvAmount.setTypeface("TheSans-B7Bold.otf");
	}
}
