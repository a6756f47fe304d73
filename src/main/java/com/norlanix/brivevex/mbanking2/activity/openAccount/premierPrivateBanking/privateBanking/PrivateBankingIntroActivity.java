/*
 * Entry screen of the private banking flow. It loads intro pages from the service and shows them
 * through a GetStartedIntroPager. On get-started it fetches the terms and conditions and opens the
 * requirement screen, passing along the step-1 response and the T&C result. The step-1 response is
 * restored from saved state or the launching intent, saved again on each onSaveInstanceState, and
 * the pager's lifecycle callbacks are forwarded to it.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.premierPrivateBanking.privateBanking;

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

public class PrivateBankingIntroActivity extends BasePrivateBankingActivity {
    /**
     * The key used by all three screens for the step-1 response, both in intent extras and in
     * saved state.
     */
    public static final String KEY_PRIVATE_RESPONSE_STEP1 = "private response step1";
    private GetStartedIntroPager introActivityUiHelper;
    private SPrivatePremierBankingStep1 sPrivatePremierBankingStep1;
    private View.OnClickListener onBackClicked = v -> backWithRefreshSession();

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pager saves its own state alongside the step-1 response.
        introActivityUiHelper.onSaveInstanceState(outState);
        outState.putSerializable(KEY_PRIVATE_RESPONSE_STEP1, sPrivatePremierBankingStep1);
    }

    @Override
    protected void setupData() {
        // A fresh start reads the intent; recreation reads the saved bundle.
        if (savedInstanceState == null)
            sPrivatePremierBankingStep1 = (SPrivatePremierBankingStep1) getIntent().getSerializableExtra(KEY_PRIVATE_RESPONSE_STEP1);
        else
            sPrivatePremierBankingStep1 = (SPrivatePremierBankingStep1) savedInstanceState.getSerializable(KEY_PRIVATE_RESPONSE_STEP1);
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        // Only starts the request; its result is handed to introActivityUiHelper, which is
        // assigned just below.
        fetchIntro();
        introActivityUiHelper = new GetStartedIntroPager() {

            @Override
            public boolean hasSwipeDesc() {
                return true;
            }

            @Override
            public String setSwipeDesc() {
                // Both swipe hints use the same string resource.
                return PrivateBankingIntroActivity.this.getString(R.string.mb2_premier_private_lbl_swipeToLearnMore);
            }

            @Override
            public String setSwipeDescTaka() {
                return PrivateBankingIntroActivity.this.getString(R.string.mb2_premier_private_lbl_swipeToLearnMore);
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return PrivateBankingIntroActivity.this;
            }

            @Override
            public String setButtonText() {
                return PrivateBankingIntroActivity.this.getString(R.string.mb2_private_banking_apply_button);
            }

            @Override
            public void onGetStartedClick(String noText) {
                Loading.showLoading(PrivateBankingIntroActivity.this);
                // Loading stays visible until the T&C result arrives, and the next screen opens
                // only on success.
                new SetupWS().onaPrivatePremierBankingTnc(sProductList.getProductCode(), true, new SimpleSoapResult<SPrivatePremierBankingTnc>(PrivateBankingIntroActivity.this) {
                    @Override
                    public void taskEndResult(SPrivatePremierBankingTnc s) {
                        Loading.cancelLoading();

                        Intent intent = new Intent(PrivateBankingIntroActivity.this, PrivateBankingRequirementActivity.class);
                        // The step-1 response is forwarded unchanged so that the information
                        // screen can pre-fill the email.
                        intent.putExtra(KEY_PRIVATE_RESPONSE_STEP1, sPrivatePremierBankingStep1);
                        intent.putExtra(PrivateBankingRequirementActivity.KEY_PRIVATE_TNC, s);

                        PrivateBankingIntroActivity.this.startActivity(intent);
                    }
                });
            }
        };
        // Called after the anonymous pager is built, so its overrides are in place.
        introActivityUiHelper.setupData();
        introActivityUiHelper.setButtonText();
    }

    private void fetchIntro() {
        Loading.showLoading(this);
        new SetupWS().retrieveIntroPagePrivateBanking(sProductList.getProductCode(), new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(SGetStartIntro s) {
                Loading.cancelLoading();
                // Dismisses loading before the pager displays the returned pages.
                introActivityUiHelper.showGetStarted(s);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume and pause events so the pager can follow the activity lifecycle.
        introActivityUiHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        introActivityUiHelper.onPause();
    }
}
