/*
 * Shows the time-deposit intro pager and, when the start button is pressed, walks the user toward
 * the deposit form. First it checks the status code of the `STimeDepositCOT` header. Then it
 * fetches the source-of-fund accounts, and the number of accounts returned picks the next step: an
 * alert, an automatic pick, or a separate selection screen. With exactly one account, it chains a
 * detail request and an interest-payment request, filling the shared `timeDepositResultBean`
 * before opening `TimeDepositFormInputActivity`. `sProductList` and `sTimeDepositCOT` come from
 * the launching intent, or from saved state after recreation.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SOAObAccList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositCOT;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositGetDetails;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositGetInterestPymnt;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositSof;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class TimeDepositGetStartedActivity extends BaseTimeDepositActivity
{
	/**
	 * Built in `setupData`; `onSaveInstanceState` delegates to it, so it relies on `setupData`
	 * having already run.
	 */
	private GetStartedIntroPager introActivityUiHelper;

	/**
	 * Used both as the intent extra key and as the saved-state key, so both sources hold the
	 * object under the same name.
	 */
	public static final String KEY_TIME_DEPOSIT_COT = "KEY_TIME_DEPOSIT_COT";

	private SProductList sProductList;
	private STimeDepositCOT sTimeDepositCOT;

	/**
	 * Handed to the pager in `fetchOpenAccountIntro` as the handler for its back control.
	 */
	private View.OnClickListener onBackClicked = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			backWithRefreshSession();
		}
	};

	@Override
	protected int innerContentId()
	{
		return GetStartedIntroPager.innerContentId();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		introActivityUiHelper.onSaveInstanceState(outState);
		// Same keys that `setupData` reads from the bundle, so both objects survive activity
		// recreation.
		outState.putSerializable("openAccountProductBean", sProductList);
		outState.putSerializable(KEY_TIME_DEPOSIT_COT, sTimeDepositCOT);
	}

	@Override
	protected void setupData()
	{
		// A first launch reads the objects from the intent; a recreated activity reads them from
		// the saved bundle instead.
		if (savedInstanceState == null)
		{
			this.sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
			this.sTimeDepositCOT = (STimeDepositCOT) getIntent().getSerializableExtra(KEY_TIME_DEPOSIT_COT);
		}
		else
		{
			this.sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
			this.sTimeDepositCOT = (STimeDepositCOT) savedInstanceState.getSerializable(KEY_TIME_DEPOSIT_COT);
		}

		introActivityUiHelper = new GetStartedIntroPager()
		{
			@Override
			public String setButtonText()
			{
				return getString(R.string.mb2_oa_lbl_time_deposit_btn_start);
			}

			@Override
			public void onGetStartedClick(String getStartedType)
			{
				// Requires `sTimeDepositCOT` and its header to be present; when the code matches,
				// the error screen opens and the source-of-fund request is never sent.
				if(sTimeDepositCOT.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000173")){
					nextWithRefreshSession(new Intent(TimeDepositGetStartedActivity.this, TimeDepositErrorActivity.class));
				}else{
					callSofWsPass();
					// The start event is logged once the source-of-fund request has been issued,
					// whatever its outcome.
					AppsFlyer appsFlyer = new AppsFlyer(TimeDepositGetStartedActivity.this);
					appsFlyer.setAppsFlyerEvent("Add_GiroTimeDeposit_Start");
				}
			}

			@Override
			public BaseTopbarActivity baseTopbarActivity()
			{
				return TimeDepositGetStartedActivity.this;
			}
		};
		introActivityUiHelper.setupData();
	}

	@Override
	protected void setupLayout()
	{
		hideTopbar();
		// Order matters: the product is stored in the bean after `initTimeDepositResultBean` runs,
		// and `callEverything` later reads the product code back from that bean.
		initTimeDepositResultBean();
		setDataToResultBean();
		fetchOpenAccountIntro();
	}


	private void setDataToResultBean()
	{
		timeDepositResultBean.setProductBean(sProductList);
	}

	private void fetchOpenAccountIntro()
	{
		// The loading indicator stays up until the intro response has been given to the pager.
		Loading.showLoading(TimeDepositGetStartedActivity.this);
		new SetupWS().retrieveIntroPageTimeDeposit(new SimpleSoapResult<SGetStartIntro>(this)
		{
			@Override
			public void taskEndResult(SGetStartIntro resObj)
			{
				introActivityUiHelper.showGetStarted(resObj, onBackClicked);
				Loading.cancelLoading();
			}
		});
	}

	private void callSofWsPass(){
		Loading.showLoading(TimeDepositGetStartedActivity.this);
		// The product code selects the accounts; the size of the returned list decides between
		// alert, auto-selection and the selection screen.
		new SetupWS().timeDepositSourceOfFund(sProductList.getProductCode(), new SimpleSoapResult<STimeDepositSof>(this) {
			private final String CODE_ERROR_ACCOUNT_NOT_FOUND = "MIB.0000116";
			// Set by `taskEndServerError` for the two codes it handles itself, so that
			// `isSkipError` reports them as already handled.
			private boolean isNoAccount = false;

			@Override
			public void taskEndResult(STimeDepositSof resObj) {
				ArrayList<SOAObAccList> soaObAccLists = resObj.getObAccountList();
				if(soaObAccLists != null) {
					// No accounts: alert, then return to the account overview.
					if (soaObAccLists.size() == 0) {
						Loading.cancelLoading();
						SHAlert.showAlertDialog(TimeDepositGetStartedActivity.this, getString(R.string.mb2_ao_alert_error), getString(R.string.mb2_oa_error_noSourceOfFund), new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								dialog.dismiss();
								backToAccountOverview();
							}
						});
					} else if (soaObAccLists.size() == 1) {
						callEverything(soaObAccLists.get(0));
					} else {
						Intent intent = new Intent(TimeDepositGetStartedActivity.this, TimeDepositSofActivity.class);
						intent.putExtra("sof_list", resObj);
						TimeDepositGetStartedActivity.this.startActivity(intent);
						Loading.cancelLoading();
						TimeDepositGetStartedActivity.this.finish();
					}
				}
			}

			@Override
			public void taskEndServerError(STimeDepositSof resObj, boolean callback) {
				// The constant is the receiver of `equalsIgnoreCase`, so the comparison is
				// case-insensitive.
				if (CODE_ERROR_ACCOUNT_NOT_FOUND.equalsIgnoreCase(resObj.getObHeader().getStatusCode()))
				{
					isNoAccount = true;
					SHAlert.showAlertDialog(TimeDepositGetStartedActivity.this, resObj.getObHeader().getStatusCode(), resObj.getObHeader().getStatusMessage(), new MaterialDialog.SingleButtonCallback()
					{
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
						{
							dialog.dismiss();
							backWithRefreshSession();
						}
					});
				}else if(resObj.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000173")){
					isNoAccount = true;
					startActivity(new Intent(TimeDepositGetStartedActivity.this, TimeDepositErrorActivity.class));
				}
				else
				{
					// Any other code falls back to the base result handler's default error
					// handling.
					super.taskEndServerError(resObj, callback);
				}
			}

			@Override
			public boolean isSkipError()
			{
				return isNoAccount;
			}
		});
	}

	/**
	 * Two chained requests: the details response picks the maturity and tenure, and those feed the
	 * interest-payment request, whose result opens the form.
	 */
	private void callEverything(final SOAObAccList soaObAccList){
		new FetchTimeDepositDetail(this, timeDepositResultBean.getProductBean().getProductCode(), soaObAccList.getCurrencyCode()) {
			@Override
			public void result(final STimeDepositGetDetails response) {
				// With more than one maturity instruction the second is used, otherwise the first.
				// For example, three entries give index 1 and one entry gives index 0. The list
				// must not be empty.
				if(response.getMaturityInstructionListing().size() > 1){
					timeDepositResultBean.setMaturity(response.getMaturityInstructionListing().get(1));
				}else{
					timeDepositResultBean.setMaturity(response.getMaturityInstructionListing().get(0));
				}

				// The tenure is set only when at least one tenor exists; `getTenure().getKey()`
				// below depends on a tenure being present in the bean.
				if(response.getListTenor().getMapPojo().size() >= 1){
					timeDepositResultBean.setTenure(response.getListTenor().getMapPojo().get(0));
				}

				String interestCode;

				interestCode = timeDepositResultBean.getMaturity().getMaturityCode();
				// The value passed as the request's second argument comes from `getCurrency()` on
				// the result bean.
				String productCode = timeDepositResultBean.getCurrency();
				String tenureCode = timeDepositResultBean.getTenure().getKey();

				new requestTimeDepositGetInterestPymtWs(TimeDepositGetStartedActivity.this, interestCode, productCode, tenureCode)
				{

					@Override
					void result(STimeDepositGetInterestPymnt interestResponse)
					{
						// The first interest-payment option is taken only when the list is
						// non-empty; otherwise the bean keeps whatever it held.
						if(interestResponse.getListInterestPayment().getMapPojo().size() > 0)
							timeDepositResultBean.setInterestPayment(interestResponse.getListInterestPayment().getMapPojo().get(0));
						timeDepositResultBean.setSoaObAccList(soaObAccList);
						Intent intent = new Intent(TimeDepositGetStartedActivity.this, TimeDepositFormInputActivity.class);
						// The form screen must read both extras with exactly these key strings.
						intent.putExtra("time_deposit_get_details", response);
						intent.putExtra("time_depost_get)interest", interestResponse);
						startActivity(intent);
						Loading.cancelLoading();
						TimeDepositGetStartedActivity.this.finish();
					}
				};
			}
		};
	}

}
