/*
 * Abstract base for bill-payment screens that carries the payment state from screen to screen: the
 * current PymtResultBean, the list of them, and two flags. On first creation this state is read
 * from the intent, after recreation from saved state, and it is written back in
 * onSaveInstanceState. It is also attached to every outgoing startActivityForResult unless the
 * three-argument form is called with false. All three places use the same four keys, so a key
 * change must be made in each. The list helpers mark beans NORMAL or EDIT so that a bean picked
 * for editing can be put back into its slot. The nested fetch classes start a web-service call in
 * their constructor and hand the parsed reply to an abstract result method.
 */
package com.norlanix.brivevex.mbanking2.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PymtResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;

import java.util.ArrayList;

public abstract class BaseBillPymtActivity extends BaseTopbarActivity {

	/**
	 * Extra and saved-state keys. The from-account-view flag uses the inline literal "key is from
	 * account view" instead, repeated in four places.
	 */
	public static final String KEY_IS_SOF_PAGE_EXIST = "key of is sof page exist";
	public static final String KEY_PYMT_RESULT_BEAN = "key of pymt result bean";
	public static final String KEY_PYMT_ARRAY_RESULT_BEAN = "key of pymt array result bean";

	/**
	 * Bean currently being worked on; dataPass forwards it to the next screen.
	 */
	public PymtResultBean pymtResultBean;
	/**
	 * The list helpers below dereference this without a null check, so it must come from an extra,
	 * saved state or initPymtResultList first.
	 */
	public ArrayList<PymtResultBean> pymtResultBeanList;
	public boolean isSOFPageExisting;
	/**
	 * Passed to quitAlertDialog when the user cancels.
	 */
	public boolean isFromAccountView;

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_IS_SOF_PAGE_EXIST, isSOFPageExisting);
		outState.putBoolean("key is from account view", isFromAccountView);
		outState.putSerializable(KEY_PYMT_RESULT_BEAN, pymtResultBean);
		outState.putSerializable(KEY_PYMT_ARRAY_RESULT_BEAN, pymtResultBeanList);
	}

	@Override
	protected void setupTopbar() {
		super.setupTopbar();
		// State is restored here rather than in a separate data step. Missing booleans default to
		// false, and missing beans stay null.
		if (savedInstanceState == null) {
			pymtResultBean = ((PymtResultBean) getIntent().getSerializableExtra(KEY_PYMT_RESULT_BEAN));
			pymtResultBeanList = ((ArrayList<PymtResultBean>) getIntent().getSerializableExtra(KEY_PYMT_ARRAY_RESULT_BEAN));
			isSOFPageExisting = getIntent().getBooleanExtra(KEY_IS_SOF_PAGE_EXIST, false);
			isFromAccountView = getIntent().getBooleanExtra("key is from account view", false);
		} else {
			pymtResultBean = ((PymtResultBean) savedInstanceState.getSerializable(KEY_PYMT_RESULT_BEAN));
			pymtResultBeanList = ((ArrayList<PymtResultBean>) savedInstanceState.getSerializable(KEY_PYMT_ARRAY_RESULT_BEAN));
			isSOFPageExisting = savedInstanceState.getBoolean(KEY_IS_SOF_PAGE_EXIST, false);
			isFromAccountView = savedInstanceState.getBoolean("key is from account view", false);
		}
	}

	/**
	 * Overriding the two-argument form makes every plain startActivityForResult call in a subclass
	 * carry the payment state.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode, true);
	}

	/**
	 * Pass false to launch a screen without attaching the payment extras.
	 */
	public void startActivityForResult(Intent intent, int requestCode, boolean shouldDataPassing) {
		if (shouldDataPassing) {
			dataPass(intent);
		}
		super.startActivityForResult(intent, requestCode);
	}

	/**
	 * Written under the same keys setupTopbar reads, so a target that reads them the same way
	 * picks up this state.
	 */
	private void dataPass(Intent intent) {
		intent.putExtra(KEY_PYMT_RESULT_BEAN, pymtResultBean);
		intent.putExtra(KEY_PYMT_ARRAY_RESULT_BEAN, pymtResultBeanList);
		intent.putExtra(KEY_IS_SOF_PAGE_EXIST, isSOFPageExisting);
		intent.putExtra("key is from account view", isFromAccountView);
	}

	/**
	 * Removal matches with PymtResultBean.equals; if nothing matches, the list is unchanged.
	 */
	public void removeResultBean(PymtResultBean resultBean){
		pymtResultBeanList.remove(resultBean);
	}

	public void initPymtResultList() {
		pymtResultBeanList = new ArrayList<>();
	}

	public void newPymtResultBean(SPPObAcc obAcc) {
		pymtResultBean = new PymtResultBean();
		pymtResultBean.setSppObAcc(obAcc);
	}

	/**
	 * Every added bean is forced to NORMAL, whatever mode it arrived with.
	 */
	public void addResultBean(PymtResultBean resultBean) {
		resultBean.setResultBeanMode(PymtResultBean.ResultBeanMode.NORMAL);
		pymtResultBeanList.add(resultBean);
	}

	/**
	 * Replaces the first entry found in EDIT mode with the given bean, now set to NORMAL. For
	 * example, with [NORMAL, EDIT, NORMAL], index 1 is replaced. If no entry is in EDIT mode, the
	 * list is unchanged and the bean is not added.
	 */
	public void editResultBean(PymtResultBean resultBean) {
		for (int i = 0; i < pymtResultBeanList.size(); i++) {
			if (pymtResultBeanList.get(i).getResultBeanMode().equals(PymtResultBean.ResultBeanMode.EDIT)) {
				resultBean.setResultBeanMode(PymtResultBean.ResultBeanMode.NORMAL);
				pymtResultBeanList.set(i, resultBean);
				break;
			}
		}
	}

	/**
	 * Resetting the list first means at most one listed bean is in a non-NORMAL mode afterwards.
	 * That is the one editResultBean later looks for when mode is EDIT.
	 */
	public void setResultBeanToNextActivity(PymtResultBean resultBean, PymtResultBean.ResultBeanMode mode) {
		resetBeansMode();
		resultBean.setResultBeanMode(mode);
		pymtResultBean = resultBean;
	}

	/**
	 * reset list mode beans
	 */
	private void resetBeansMode() {
		for (PymtResultBean resultBean : pymtResultBeanList) {
			resultBean.setResultBeanMode(PymtResultBean.ResultBeanMode.NORMAL);
		}
	}

	/**
	 * Cancel goes through quitAlertDialog, passing whether the flow began from the account view.
	 */
	public View.OnClickListener onCancelClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			quitAlertDialog(BaseBillPymtActivity.this, isFromAccountView, FROM_LEVEL3_SHARE_DETAIL);
		}
	};

	/**
	 * Creating an instance fires the source-of-fund request immediately; subclasses receive a
	 * successful reply in result.
	 */
	abstract public static class FetchSOF {

		public FetchSOF (final Context context) {
			new SetupWS().ppSourceOfFund(new SimpleSoapResult<SPPSOFList>(context) {
				// [START] Local Parameter
				final private String CODE_ERROR_NO_CASA = "MIB.0000015";
				private boolean isNoAccount = false;
				// [END] Local Parameter

				@Override
				public void taskEndResult(SPPSOFList ethis) {
					result(ethis);
				}

				@Override
				public void taskEndServerError(SPPSOFList ethis, boolean isCurrent) {
					// Only this status code is handled here, and other server errors fall through.
					// Tapping the alert's button dismisses it and returns to the account overview.
					// That step casts context to BaseTopbarActivity, so the context must be one.
					if (ethis.getObHeader().getStatusCode().equals(CODE_ERROR_NO_CASA)) {
						// no casa
						isNoAccount = true;
						SHAlert.showAlertDialog(
								context,
								ethis.getObHeader().getStatusCode(),
								ethis.getObHeader().getStatusMessage(),
								new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
										dialog.dismiss();
										((BaseTopbarActivity) context).backToAccountOverview(false);
									}
								}
						);
					}
				}

				@Override
				public boolean isSkipError() {
					// Returns true only after the no-account branch has run.
					return isNoAccount;
				}
			});
		}

		abstract public void result(SPPSOFList ethis);
	}

	/**
	 * Fires the registered-biller request on construction and forwards only a successful reply to
	 * result.
	 */
	abstract public static class FetchRegBiller {

		public FetchRegBiller (final Context context) {
			new SetupWS().paymentRegisteredBillerListPayment(new SimpleSoapResult<SPPUnregAndRegBillerList>(context) {

				@Override
				public void taskEndResult(SPPUnregAndRegBillerList ethis) {
					result(ethis);
				}
			});
		}

		abstract public void result(SPPUnregAndRegBillerList ethis);
	}

	/**
	 * pymtResultBean must be set, since it is read before any check. For example, "PLN" maps to
	 * the electric help page. A null code, an unlisted code or "PEMBAYARAN LAINNYA" all give
	 * MBModulePaymentGojek.
	 */
	public String getHelpParam() {
		SHLog.i("Biller Code= " + pymtResultBean.getBillerGrpCd());

		if (pymtResultBean.getBillerGrpCd() != null) {
			switch (pymtResultBean.getBillerGrpCd()) {
				case "PLN":
					return MB2HelpFunctionURL.MBModulePaymentElectricPaybill;
				case "TELEPON/TELKOM":
					return MB2HelpFunctionURL.MBModulePaymentTelkom;
				case "KARTU KREDIT":
					return MB2HelpFunctionURL.MBModulePaymentCCKTA;
				case "HANDPHONE":
					return MB2HelpFunctionURL.MBModulePaymentPhonePaybill;
				case "TIKET PESAWAT":
					return MB2HelpFunctionURL.MBModulePaymentFlight;
				case "TV BERLANGGANAN":
					return MB2HelpFunctionURL.MBModulePaymentTv;
				case "ASURANSI":
					return MB2HelpFunctionURL.MBModulePaymentInsurance;
				case "PINJAMAN":
					return MB2HelpFunctionURL.MBModulePaymentLoan;
				case "KERETA API":
					return MB2HelpFunctionURL.MBModulePaymentTrain;
				case "AIR":
					return MB2HelpFunctionURL.MBModulePaymentWater;
				case "RUMAH ZAKAT":
					return MB2HelpFunctionURL.MBModulePaymentZakat;
				case "PENDIDIKAN":
					return MB2HelpFunctionURL.MBModulePaymentEducation;
				case "VA":
					return MB2HelpFunctionURL.MBModulePaymentVirtualAccount;
				case "PERUMAHAN":
					return MB2HelpFunctionURL.MBModulePaymentHousing;
				case "PAJAK":
					return MB2HelpFunctionURL.MBModulePaymentGoverment;
				case "PEMBAYARAN LAINNYA":
					return MB2HelpFunctionURL.MBModulePaymentGojek;
				default:
					return MB2HelpFunctionURL.MBModulePaymentGojek;
			}

		}

		return MB2HelpFunctionURL.MBModulePaymentGojek;
	}
}
