/*
 * Premier Banking intro screen: it shows a swipeable intro fetched for the current product and, on
 * apply, fetches the terms and conditions before opening PremierBankingRequirementsActivity.
 * setupData takes the step-one bean from the launching intent or from saved state. setupLayout
 * starts the intro request and builds a GetStartedIntroPager subclass that supplies the labels and
 * the apply handler. The step-one bean is never changed here; it is only saved and forwarded,
 * while resume, pause and state saving are passed on to the pager.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.premierBanking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingTnc;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class PremierBankingIntroActivity extends BasePremierBankingActivity {

	/**
	 * Key for the step-one bean, shared by this screen's intent extras and saved state and reused
	 * by PremierBankingRequirementsActivity.
	 */
	public static final String KEY_PREMIER_RESPONSE_STEP1 = "premier response step1";

	private SPrivatePremierBankingStep1 sPrivatePremierBankingStep1;

	private GetStartedIntroPager introActivityUiHelper;

	/**
	 * Handed to the pager together with the intro result, so the intro's back control calls
	 * backWithRefreshSession.
	 */
	private View.OnClickListener onBackClicked = view -> backWithRefreshSession();




	@Override
	protected int innerContentId() {
		return GetStartedIntroPager.innerContentId();
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// The pager saves its own state into the same bundle before the step-one bean is added.
		introActivityUiHelper.onSaveInstanceState(outState);

		outState.putSerializable(KEY_PREMIER_RESPONSE_STEP1, sPrivatePremierBankingStep1);
	}

	@Override
	protected void setupData() {
		// A null saved state means first creation, so the bean comes from the intent; after
		// recreation it comes from the bundle written in onSaveInstanceState.
		if (savedInstanceState == null) {
			sPrivatePremierBankingStep1 = (SPrivatePremierBankingStep1)
					getIntent().getSerializableExtra(KEY_PREMIER_RESPONSE_STEP1);
		} else {
			sPrivatePremierBankingStep1 =(SPrivatePremierBankingStep1)
					savedInstanceState.getSerializable(KEY_PREMIER_RESPONSE_STEP1);
		}
	}




	@Override
	protected void setupLayout() {
		hideTopbar();

		// The callback of this request uses introActivityUiHelper, which is assigned just below,
		// and gives it the intro data and the back listener when the result arrives.
		fetchIntro();

		introActivityUiHelper = new GetStartedIntroPager() {
			@Override
			public String setButtonText() {
				return getString(R.string.mb2_premier_banking_apply_button);
			}

			@Override
			public void onGetStartedClick(String productCode) {
				Loading.showLoading(PremierBankingIntroActivity.this);
				// The productCode argument is not used; the request takes the code from
				// sProductList, and the loading indicator stays up until the result callback
				// cancels it.
				new SetupWS().onaPrivatePremierBankingTnc(sProductList.getProductCode(), true,
						new SimpleSoapResult<SPrivatePremierBankingTnc>(PremierBankingIntroActivity.this) {
							@Override
							public void taskEndResult(SPrivatePremierBankingTnc sResult) {
								Loading.cancelLoading();

								Intent intent = new Intent(PremierBankingIntroActivity.this,
										PremierBankingRequirementsActivity.class);
								// The next screen gets the fetched terms and the unchanged
								// step-one bean under the keys its setupData reads.
								intent.putExtra(PremierBankingRequirementsActivity.KEY_PREMIER_TNC, sResult);
								intent.putExtra(KEY_PREMIER_RESPONSE_STEP1, sPrivatePremierBankingStep1);
								startActivity(intent);
							}
						});
			}

			@Override
			public String setSwipeDesc() {
				return getString(R.string.mb2_premier_private_lbl_swipeToLearnMore);
			}

			@Override
			public String setSwipeDescTaka() {
				return getString(R.string.mb2_premier_private_lbl_swipeToLearnMore);
			}

			@Override
			public BaseTopbarActivity baseTopbarActivity() {
				return PremierBankingIntroActivity.this;
			}

			// Premier Banking must have swipe indicator
			@Override
			public boolean hasSwipeDesc() {
				return true;
			}
		};

		introActivityUiHelper.setupData();
		introActivityUiHelper.setButtonText();
	}

	private void fetchIntro() {
		Loading.showLoading(this);
		new SetupWS().retrieveIntroPagePremierBanking(sProductList.getProductCode(),
				new SimpleSoapResult<SGetStartIntro>(this) {
					@Override
					public void taskEndResult(SGetStartIntro sResult) {
						Loading.cancelLoading();
						introActivityUiHelper.showGetStarted(sResult, onBackClicked);
					}
				});
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The pager receives resume and pause alongside the activity.
		introActivityUiHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		introActivityUiHelper.onPause();
	}

	/**
	 * The remaining lifecycle overrides only call the superclass.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
