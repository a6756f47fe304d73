/*
 * Premier Banking terms screen: it shows the terms fetched by PremierBankingIntroActivity and,
 * when the user agrees, opens PremierBankingInformationActivity. setupData restores the terms bean
 * and the step-one bean from the intent or saved state and builds the TermsAndConditionsContent
 * helper. setupLayout then fills that helper, so it relies on setupData having run first. Agreeing
 * logs an AppsFlyer event and forwards the step-one bean; declining opens the quit dialog.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.premierBanking;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking.SPrivatePremierBankingTnc;
import com.norlanix.brivevex.mbanking2.component.bean.UiTncBean;
import com.norlanix.brivevex.mbanking2.fragment.TermsAndConditionsContent;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

public class PremierBankingRequirementsActivity extends BasePremierBankingActivity {

	/**
	 * Key for the terms bean in both the launching intent and saved state.
	 */
	public static final String KEY_PREMIER_TNC = "premier tnc";

	private SPrivatePremierBankingTnc tncBean;

	private TermsAndConditionsContent tncActivityUiHelper;




	@Override
	protected int innerContentId() {
		return TermsAndConditionsContent.innerContentId();
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(KEY_PREMIER_TNC, tncBean);
		// The step-one bean is saved under the intro screen's key so setupData can restore both
		// beans the same way it reads them from the intent.
		outState.putSerializable(PremierBankingIntroActivity.KEY_PREMIER_RESPONSE_STEP1, sPrivatePremierBankingStep1);
	}

	@Override
	protected void setupData() {
		if (savedInstanceState == null) {
			tncBean = (SPrivatePremierBankingTnc) getIntent().getSerializableExtra(KEY_PREMIER_TNC);
			sPrivatePremierBankingStep1 = (SPrivatePremierBankingStep1)
					getIntent().getSerializableExtra(PremierBankingIntroActivity.KEY_PREMIER_RESPONSE_STEP1);
		} else {
			tncBean = (SPrivatePremierBankingTnc) savedInstanceState.getSerializable(KEY_PREMIER_TNC);
			sPrivatePremierBankingStep1 = (SPrivatePremierBankingStep1)
					savedInstanceState.getSerializable(PremierBankingIntroActivity.KEY_PREMIER_RESPONSE_STEP1);
		}

		// Created here rather than in setupLayout because setupLayout calls it straight away.
		tncActivityUiHelper = new TermsAndConditionsContent() {
			@Override
			public BaseTopbarActivity baseTopbarActivity() {
				return PremierBankingRequirementsActivity.this;
			}

			@Override
			public String setTitle() {
				return getString(R.string.mb2_premier_banking_tnc_title);
			}

			@Override
			public void onConfirmClick() {
				// The event is logged on each agree tap, before the next screen starts.
				new AppsFlyer(PremierBankingRequirementsActivity.this)
						.setAppsFlyerEvent("premierbanking_start");

				Intent i = new Intent(PremierBankingRequirementsActivity.this,
						PremierBankingInformationActivity.class);
				// Only the step-one bean is passed on; the terms bean stays with this screen.
				i.putExtra(PremierBankingIntroActivity.KEY_PREMIER_RESPONSE_STEP1, sPrivatePremierBankingStep1);
				startActivity(i);
			}

			@Override
			public void onCancelClick() {
				quitAlertDialog(PremierBankingRequirementsActivity.this);
			}
		};

		tncActivityUiHelper.setupData();
	}

	@Override
	protected void setupLayout() {
		// 'back' button only
		showBack(R.drawable.ic_back_red);

		// With no terms content the text area is left unfilled, but the buttons below are still
		// set up.
		if (tncBean.getTncContent() != null) {
			UiTncBean uiTncBean = new UiTncBean(tncBean.getTncContent());
			tncActivityUiHelper.showTnc(uiTncBean);
		}

		// The continue button is enabled without any condition, and the two buttons get the agree
		// and do-not-agree labels.
		tncActivityUiHelper.setButtonContinueEnable();
		tncActivityUiHelper.setButtonTexts(getString(R.string.mb2_oa_lbl_takaIAgree),
				getString(R.string.mb2_oa_lbl_takaIDoNotAgree));
		tncActivityUiHelper.setButtonViewMore(false);
	}


	/**
	 * These lifecycle overrides add nothing beyond the superclass calls.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);

	}

	@Override
	protected void onDestroy() {super.onDestroy();

	}

	@Override
	protected void onPause() {super.onPause();

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {super.onPostCreate(savedInstanceState);

	}

	@Override
	protected void onPostResume() {super.onPostResume();

	}

	@Override
	protected void onRestart() {super.onRestart();

	}

	@Override
	protected void onResume() {super.onResume();

	}

	@Override
	protected void onStart() {super.onStart();

	}

	@Override
	protected void onStop() {super.onStop();

	}
}
