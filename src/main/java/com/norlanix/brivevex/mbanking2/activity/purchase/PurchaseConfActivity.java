/*
 * Shows the purchase confirmation screen and drives the payment through verification to the
 * receipt. Confirmation and biller-list beans come from the launching intent or the saved state.
 * They fill a cart list and a summed total. Continue hands them to a serializable
 * VerificationPurchase callback. After OTP success the static requestPaymentAcknowledgement chain
 * runs in order: acknowledge the payment, update favourite payees, then open
 * PurchaseReceiptsActivity. For UAT, vUAT and PRO the OTP outcome returns through onActivityResult
 * and callUATPRO before that chain runs.
 */
package com.norlanix.brivevex.mbanking2.activity.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.adapter.PurchaseCartAdapter;
import com.norlanix.brivevex.mbanking2.bean.AmountInputListBean;
import com.norlanix.brivevex.mbanking2.bean.FavPayeeList;
import com.norlanix.brivevex.mbanking2.bean.PurchaseCartBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PurchaseResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPListTransResult;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObPaymentBillerBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPAckBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SPymtUpdateFavPayee;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseConfActivity extends BasePurchaseActivity {
	/**
	 * Both keys are read back from the intent and the saved bundle, so callers must pass these
	 * constants, since the first value ends with a space.
	 */
	public static final String KEY_BILL_LIST = "key biller list ";
	public static final String KEY_CONFIRMATION = "payment_confirmation";
	private PurchaseCartAdapter adapter;
	private GreatMBTextView gtvTotalTransactionAmount;
	private SPPConfirmation sppConfirmation;
	private SPPUnregAndRegBillerList sppRegisteredBillerList;

	@Override
	protected int innerContentId() {
		return R.layout.activity_purchase_conf;
	}

	/**
	 * Saving both beans lets setupData rebuild the screen after recreation without the original
	 * intent, which the restore branch there depends on.
	 */
	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putSerializable(KEY_CONFIRMATION, sppConfirmation);
		outState.putSerializable(KEY_BILL_LIST, sppRegisteredBillerList);
	}

	@Override
	protected void setupData() {
		// A null saved state means a fresh launch, so the beans come from the intent extras;
		// otherwise they come from what onSaveInstanceState stored.
		if (savedInstanceState == null) {
			sppConfirmation = (SPPConfirmation) getIntent()
					.getSerializableExtra(KEY_CONFIRMATION);
			sppRegisteredBillerList = (SPPUnregAndRegBillerList) getIntent()
					.getSerializableExtra(KEY_BILL_LIST);
		} else {
			sppConfirmation = (SPPConfirmation) savedInstanceState.getSerializable(KEY_CONFIRMATION);
			sppRegisteredBillerList = (SPPUnregAndRegBillerList) savedInstanceState
					.getSerializable(KEY_BILL_LIST);
		}
	}

	@Override
	protected void setupLayout() {
		showBack();
		setTopbarWhite();
		showTitle(getString(R.string.mb2_purchase_lbl_purchaseCaps));

		GreatMBTextView gtvTotalTrxTitle = findViewById(R.id.gtvTotalTrxTitle);
		gtvTotalTrxTitle.setTypeface("TheSans-B4SemiLight.otf");

		gtvTotalTransactionAmount = findViewById(R.id.gtvTotalTransactionAmount);
		gtvTotalTransactionAmount.setTypeface("TheSans-B7Bold.otf");
		gtvTotalTransactionAmount.setTextSize(24);

		RecyclerView rvPurchaseConf = findViewById(R.id.rvPurchaseConf);
		rvPurchaseConf.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// The adapter starts with the rows from makeAccount, but remakeList at the end of this
		// method clears and refills it and also sets the total.
		adapter = new PurchaseCartAdapter(this, makeAccount(), false);
		adapter.setActionListener(new PurchaseCartAdapter.CartActionListener() {

			@Override
			public void onEditClick(PurchaseCartBean purchaseCartBean) {

			}

			@Override
			public void onDeleteClick(PurchaseCartBean purchaseCartBean) {

			}
		});
		rvPurchaseConf.setHasFixedSize(true);
		rvPurchaseConf.setLayoutManager(linearLayoutManager);
		rvPurchaseConf.setAdapter(adapter);

		findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);
		findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The server type picks the verification route: the first group opens
				// VerificationCodeActivityMB2 directly with the callback as an extra, and the
				// second group goes through VerificationCodeHelper, whose result comes back via
				// onActivityResult. Any other type does nothing.
				SHEServerType serverType = NetProperty.getInstance().getServerType();
				switch (serverType) {
					case SIT:
					case LOCAL:
					case vSIT:
					case PHILEO:
						Intent intent = new Intent(PurchaseConfActivity.this, VerificationCodeActivityMB2.class);

						// Argument order is fixed: VerificationPurchase reads index 0 as the
						// confirmation, 1 as the result list and 2 as the biller list.
						VerificationPurchase verificationPurchase = new VerificationPurchase(sppConfirmation, purchaseResultListBase, sppRegisteredBillerList);
						intent.putExtra("key call back", verificationPurchase);
						nextWithRefreshSession(intent);
						break;
					case UAT:
					case vUAT:
					case PRO:
						VerificationCodeHelper.goVerification(PurchaseConfActivity.this, new VerificationPurchase(sppConfirmation, purchaseResultListBase, sppRegisteredBillerList));
						break;
				}
			}
		});

		remakeList();
	}

	private void remakeList() {
		ArrayList<PurchaseCartBean> accounts = makeAccount();

		adapter.clear();
		for (PurchaseCartBean cartBean : accounts) {
			adapter.add(cartBean);
		}
		adapter.notifyDataSetChanged();

		// The currency code is joined straight to the formatted sum with no separator, e.g. a code
		// followed by the formatted 50000.
		gtvTotalTransactionAmount.setText(purchaseResultBeanBase.getSppObAcc().getCurrencyCode() + calTotalAmount());
	}

	/**
	 * Builds the rows in display order: a "from" label, the selected debit account, a "for" label,
	 * then one row for each transaction result. The PurchaseCartBean constructor used depends on
	 * the argument type.
	 */
	private ArrayList<PurchaseCartBean> makeAccount() {
		ArrayList<PurchaseCartBean> accounts = new ArrayList<>();
		accounts.add(new PurchaseCartBean(getString(R.string.mb2_purchase_lbl_purchaseFromCaps)));
		accounts.add(new PurchaseCartBean(sppConfirmation.getSelectedDebitAccount()));
		accounts.add(new PurchaseCartBean(getString(R.string.mb2_purchase_lbl_purchaseForCaps)));

		for (SPPListTransResult beans : sppConfirmation.getListTransactionResult()) {
			accounts.add(new PurchaseCartBean(beans));
		}
		return accounts;
	}

	private String calTotalAmount() {
		double total = 0;

		for (SPPListTransResult beans : sppConfirmation.getListTransactionResult()) {
			String amount = beans.getAmount();
			if (!TextUtils.isEmpty(amount)) {
				// Strips letters, spaces and commas. For example "Rp.50,000" becomes ".50000", and
				// the next step drops the leading dot so that the parse gives 50000.
				amount = amount.replaceAll("[a-zA-Z ,]", "");
				// A dot left over from a currency prefix would otherwise make the value read as a
				// fraction (.50000 parses as 0.5).
				if (amount.substring(0, 1).equals(".")) amount = amount.substring(1);
				total += Double.valueOf(amount);
			}
		}

		return SHFormatter.Amount.format(total);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the helper-based route returns here, so the direct-activity server types ignore the
		// result.
		SHEServerType serverType = NetProperty.getInstance().getServerType();
		switch (serverType) {
			case LOCAL:
			case SIT:
			case vSIT:
				break;
			case UAT:
			case vUAT:
			case PRO:
				callUATPRO(requestCode, resultCode, data);
				break;
		}
	}

	private void callUATPRO(int requestCode, int resultCode, Intent data) {
		switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
			case SUCESS_OTP:
				Intent intent;
				// requestPaymentAcknowledgement later re-targets this intent with setClass, so a
				// fresh one is built when the result carries none. A successful OTP passes an
				// empty response code.
				if (data == null) intent = new Intent(this, VerificationCodeActivityMB2.class);
				else intent = data;
				requestPaymentAcknowledgement(intent, this, sppConfirmation, purchaseResultListBase, sppRegisteredBillerList, "");
				break;
			case HIT_MAXIMUN_VERI:
				logout();
				break;
			case FAILED_OTP:
				SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
				break;
		}
	}

	/**
	 * The method is static so that the serialized VerificationPurchase can call it with whichever
	 * Activity it is handed, without holding this one. The loading indicator appears after 200 ms,
	 * and the acknowledgement request starts after 1000 ms.
	 */
	private static void requestPaymentAcknowledgement(Intent intent, Context context, SPPConfirmation sppConfirmation, ArrayList<PurchaseResultBean> purchaseResultListBase, SPPUnregAndRegBillerList sppRegisteredBillerList, String responseCode) {
		new Handler().postDelayed(() -> Loading.showLoading(context), 200);
		new Handler().postDelayed(() -> new SetupWS().paymentAcknowledgement(responseCode, getAmtListBean(sppConfirmation), new SimpleSoapResult<SPPAckBean>(context) {
			@Override
			public void taskEndResult(SPPAckBean resultBean) {
				// The favourite-payee update is sent only after the acknowledgement returns, and
				// the receipt opens only after the update returns, so the loading indicator stays
				// up until both finish.
				new SetupWS().paymentUpdateFavPurchasePayee(getFavPayeeList(purchaseResultListBase, sppRegisteredBillerList), new SimpleSoapResult<SPymtUpdateFavPayee>(context) {
					@Override
					public void taskEndResult(SPymtUpdateFavPayee favPayeeResult) {
						Loading.cancelLoading();

						// The same intent, which may already carry verification extras, is
						// redirected to the receipt screen with the acknowledgement bean added.
						intent.setClass(context, PurchaseReceiptsActivity.class);
						intent.putExtra("key acknowledgement result list", resultBean);
						context.startActivity(intent);
					}
				});
			}
		}), 1000);
	}

	/**
	 * Pairs each transaction id with its amount string as listed, without stripping; this list is
	 * what paymentAcknowledgement receives.
	 */
	private static ArrayList<AmountInputListBean> getAmtListBean(SPPConfirmation sppConfirmation) {
		ArrayList<AmountInputListBean> listBeans = new ArrayList<>();
		for (SPPListTransResult bean : sppConfirmation.getListTransactionResult()) {
			AmountInputListBean amountInputListBean = new AmountInputListBean();
			amountInputListBean.setTransactionId(bean.getTransactionId());
			amountInputListBean.setAmount(bean.getAmount());
			listBeans.add(amountInputListBean);
		}
		return listBeans;
	}

	private static ArrayList<FavPayeeList> getFavPayeeList(ArrayList<PurchaseResultBean> purchaseResultList, SPPUnregAndRegBillerList billList) {
		ArrayList<FavPayeeList> existList = new ArrayList<>();
		ArrayList<FavPayeeList> favPayeeLists = new ArrayList<>();

		// Collects every biller in every group that has a non-empty payee id, copying its current
		// favourite flag.
		for (int i = 0; i < billList.getLsBillerGroup().size(); i++) {
			ArrayList<SPPObPaymentBillerBean> payeeBean = billList.getLsBillerGroup().get(i).getObPaymentBillerBean();

			for (int j = 0; j < payeeBean.size(); j++) {
				SPPObPaymentBillerBean bean = payeeBean.get(j);
				if (!TextUtils.isEmpty(bean.getPayeeId())) {
					FavPayeeList favPayeeList = new FavPayeeList();
					favPayeeList.setPayeeId(bean.getPayeeId());
					favPayeeList.setFavFlag(bean.isFavFlag());
					existList.add(favPayeeList);
				}
			}
		}

		// A registered purchase result whose payee id matches case-insensitively overrides the
		// flag. For example, biller "P1" with flag false and a registered result "p1" with flag
		// true ends up true.
		for (int i = 0; i < existList.size(); i++) {
			FavPayeeList bean = existList.get(i);
			for (PurchaseResultBean resultBean : purchaseResultList) {
				if (resultBean.isRegisteredBiller()) {
					if (bean.getPayeeId().equalsIgnoreCase(resultBean.getPayeeId())) {
						bean.setFavFlag(resultBean.isFavFlag());
						bean.setPayeeId(resultBean.getPayeeId());
					}
				}
			}
		}

		// Only entries still flagged favourite are sent; payees un-flagged by the purchase results
		// are left out.
		for (FavPayeeList bean : existList) {
			if (bean.isFavFlag()) favPayeeLists.add(bean);
		}

		return favPayeeLists;
	}
	/**
	 * Carries the three beans as serializables so it can travel inside an intent or the
	 * verification helper, and rebuilds the acknowledgement call from them by index.
	 */
	private static class VerificationPurchase extends VerificationCallBack {
		private static final long serialVersionUID = -7635311590124438807L;

		public VerificationPurchase(Serializable... serializables) {
			super(serializables);
		}

		@Override
		public void result(Intent intent, Activity context, String responseCode) {
			requestPaymentAcknowledgement(intent, context, (SPPConfirmation) getSerializables().get(0), (ArrayList<PurchaseResultBean>) getSerializables().get(1), (SPPUnregAndRegBillerList) getSerializables().get(2), responseCode);
		}

		@Override
		public void result(Intent intent, Activity context, BaseResponse response) {
			String responseCode = "";
			// A missing response or empty response code falls back to an empty string before the
			// same acknowledgement chain runs.
			if (response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode())) {
				responseCode = response.getResponseBody().getResponseCode();
			}
			requestPaymentAcknowledgement(intent, context, (SPPConfirmation) getSerializables().get(0), (ArrayList<PurchaseResultBean>) getSerializables().get(1), (SPPUnregAndRegBillerList) getSerializables().get(2), responseCode);
		}
	}
}
