/*
 * Shows the saving plan introduction and routes the apply button by the status code stored earlier
 * from the first opening step. setupData creates a GetStartedIntroPager helper whose button
 * handler does the routing. setupLayout hides the top bar and fetches the intro content, which is
 * handed to that helper together with the back handler. The helper also receives this activity's
 * saved-state, resume and pause callbacks.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class OASavingPlanGetStartActivity extends BaseOASavingPlanActivity {

    /**
     * Null until setupData runs. The lifecycle forwards below call it without a null check.
     */
    private GetStartedIntroPager myGetStartedHelper;

    @Override
    protected void setupData() {
        myGetStartedHelper = new GetStartedIntroPager() {
            @Override
            public String setButtonText() {
                return getString(R.string.mb2_banking_taka_apply_button);
            }

            @Override
            public void onGetStartedClick(String noRekening) {
                // Specific codes are checked before the generic non-success test. MIB.0000146
                // opens the insufficient-fund screen with the status message, and MIB.0000173
                // opens the error screen tagged kycError through a session refresh. Any other code
                // except 0000000 opens the general error screen. The stored status code must be
                // non-null here.
                if (oaSavingPlanResultBean.getTakaStep1StatusCode().equalsIgnoreCase("MIB.0000146")) {
                    Intent intent = new Intent(OASavingPlanGetStartActivity.this, OASavingTakaInsufficientFundActivity.class);
                    intent.putExtra("getStatusMessage", oaSavingPlanResultBean.getTakaStep1StatusMessage());
                    startActivity(intent);
                } else if (oaSavingPlanResultBean.getTakaStep1StatusCode().equalsIgnoreCase("MIB.0000173")) {
                    Intent intent = new Intent(OASavingPlanGetStartActivity.this, OASavingPlanErrorActivity.class);
                    intent.putExtra("errorCode", "kycError");
                    nextWithRefreshSession(intent);
                } else if (!oaSavingPlanResultBean.getTakaStep1StatusCode().equalsIgnoreCase("0000000")) {
                    Intent intent = new Intent(OASavingPlanGetStartActivity.this, OASavingTakaGeneralErrorActivity.class);
                    startActivity(intent);
                } else {
                    // Only code 0000000 continues to plan selection, passing true to the refresh
                    // call, and it logs the Add_Taka_Start event.
                    nextWithRefreshSession(new Intent(OASavingPlanGetStartActivity.this, OASavingPlanSaveSelectionActivity.class), true);
                    new AppsFlyer(OASavingPlanGetStartActivity.this).setAppsFlyerEvent("Add_Taka_Start");

                }
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return OASavingPlanGetStartActivity.this;
            }
        };
        myGetStartedHelper.setupData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        myGetStartedHelper.onSaveInstanceState(outState);
    }

    private View.OnClickListener onBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The shared static flag is cleared before leaving, so open-account screens that read
            // it see it reset.
            BaseOpenAccountActivity.isFromNyala = false;
            backWithRefreshSession();
        }
    };

    @Override
    protected void setupLayout() {
        hideTopbar();
        fetchIntro();
    }

    private void fetchIntro() {
        Loading.showLoading(this);
        new SetupWS().retrieveIntroPageTaka(new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(SGetStartIntro getStartIntro) {
                // Loading is cancelled only in this success callback. The back handler passed here
                // is the one that clears isFromNyala.
                myGetStartedHelper.showGetStarted(getStartIntro, onBackClicked);
                Loading.cancelLoading();


            }
        });
    }

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        myGetStartedHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        myGetStartedHelper.onPause();
    }

}
