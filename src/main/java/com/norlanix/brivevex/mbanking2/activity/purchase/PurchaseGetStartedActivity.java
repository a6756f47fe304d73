/*
 * Entry screen for the purchase flow, showing the intro pager only the first time and otherwise
 * going straight to loading source-of-fund accounts. The intro's get-started button triggers the
 * same account load. With no accounts, an error dialog returns to the account overview. With one
 * account, the registered billers are fetched and the cart opens with that account. With several,
 * the user is sent to the source-of-fund chooser. Both navigating branches finish this activity.
 */
package com.norlanix.brivevex.mbanking2.activity.purchase;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.Shared;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseGetStartedActivity extends BasePurchaseActivity {

	private GetStartedIntroPager introActivityUiHelper;
	/**
	 * Preference key whose default of true marks the first visit.
	 */
	private final String SP_KEY_IS_FIRST_TIME_PURCHASE = "sp key is first time purchase";

	@Override
	protected int innerContentId() {
		return GetStartedIntroPager.innerContentId();
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		// Resume, pause and save-state are forwarded to the pager helper created in setupData.
		super.onSaveInstanceState(outState);
		introActivityUiHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void setupData() {

		introActivityUiHelper = new GetStartedIntroPager() {
			@Override
			public void onGetStartedClick(String prdCode) {
				callWsPass();
			}

			@Override
			public BaseTopbarActivity baseTopbarActivity() {
				return PurchaseGetStartedActivity.this;
			}
		};

		introActivityUiHelper.setupData();
	}

	@Override
	protected void setupLayout() {
		hideTopbar();
		if (Shared.readBoolean(SP_KEY_IS_FIRST_TIME_PURCHASE, true)) {
			// The flag is cleared before the intro is fetched, so the intro shows at most once
			// even if that request fails or the user leaves.
			Shared.writeBoolean(SP_KEY_IS_FIRST_TIME_PURCHASE, false);
			fetchPurchaseIntro();
		} else {
			callWsPass();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		introActivityUiHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		introActivityUiHelper.onPause();
	}

	private void fetchPurchaseIntro() {
		Loading.showLoading(this);
		new SetupWS().retrieveIntroPagePurchase(new SimpleSoapResult<SGetStartIntro>(this) {
			@Override
			public void taskEndResult(SGetStartIntro introData) {
				introActivityUiHelper.showGetStarted(introData);
				Loading.cancelLoading();
			}
		});
	}

	private void callWsPass() {
		Loading.showLoading(this);
		// The FetchSOF instance is not stored, and its answer arrives in result(). The loading
		// indicator shown above stays up until a branch below cancels it.
		new FetchSOF(this) {
			@Override
			public void result(SPPSOFList resultBean) {
				ArrayList<SPPObAcc> sppObAccList = resultBean.getObAccountList();
				// Sequence ids follow list order, 0 to size-1, and are set before any branch so
				// the chooser or cart receives numbered accounts.
				for (int i = 0; i < sppObAccList.size(); i++) {
					SPPObAcc bean = sppObAccList.get(i);
					bean.setSequenceId(i);
				}

				int sizeSource = sppObAccList.size();
				if (sizeSource == 0) {
					Loading.cancelLoading();
					SHAlert.showAlertDialog(PurchaseGetStartedActivity.this,
							getString(R.string.mb2_ao_alert_error),
							getString(R.string.mb2_pymt_eror_noSourceOfFund),
							new MaterialDialog.SingleButtonCallback() {
								@Override
								public void onClick(@NonNull MaterialDialog dialog,
													@NonNull DialogAction which) {
									dialog.dismiss();
									backToAccountOverview();
								}
							});
				} else if (sizeSource == 1) {
					callEverything(sppObAccList.get(0));
				} else {
					// Sets the inherited isSOFPageExisting flag before handing the whole account
					// list to the chooser screen.
					isSOFPageExisting = true;
					Intent intent = new Intent(PurchaseGetStartedActivity.this, PurchaseChooseSOfActivity.class);
					intent.putExtra("key of data sof", resultBean);
					Loading.cancelLoading();
					startActivity(intent);
					finish();
				}
			}
		};
	}

	private void callEverything(final SPPObAcc sObAcc) {
		// Loading stays visible from the account fetch through this biller fetch and is cancelled
		// only when the cart is about to open.
		new FetchPaymentRegisteredBillerList(this) {
			@Override
			public void result(SPPUnregAndRegBillerList resultBean) {
				Intent intent = new Intent(PurchaseGetStartedActivity.this, PurchaseCartActivity.class);
				intent.putExtra("key purchase from account", (Serializable) sObAcc);
				intent.putExtra("key purchase register biller list", resultBean);
				Loading.cancelLoading();
				startActivity(intent);
				finish();
			}
		};
	}
}
