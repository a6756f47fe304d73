/*
 * Shows the start screen for opening a loan as an intro pager. setupData builds a
 * GetStartedIntroPager bound to this activity. setupLayout hides the top bar and requests the
 * intro content, then hands the result to the pager together with a back listener. The resume,
 * pause and state-saving callbacks are forwarded to the same pager, so they rely on setupData
 * having created it first.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.loan;

import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savings.BaseOASavingsActivity;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class OALoanGetStartActivity extends BaseOASavingsActivity {

    private GetStartedIntroPager introActivityUiHelper;
    /**
     * Pressing back on the intro refreshes the session before leaving, through
     * backWithRefreshSession.
     */
    private View.OnClickListener onBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backWithRefreshSession();
        }
    };



    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        introActivityUiHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        // The anonymous subclass ties the pager to this activity through baseTopbarActivity.
        introActivityUiHelper= new GetStartedIntroPager() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return OALoanGetStartActivity.this;
            }

            @Override
            public void onGetStartedClick(String codeOffer) {

            }
        };

        introActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        fetchIntro();
    }

    private void fetchIntro() {
        Loading.showLoading(this);
        // The intro is fetched with retrieveIntroPageTimeDeposit. The loading indicator stays up
        // until the pager has been given the result.
        new SetupWS().retrieveIntroPageTimeDeposit(new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(SGetStartIntro wsResult) {
                introActivityUiHelper.showGetStarted(wsResult, onBackClicked);
                Loading.cancelLoading();
            }
        });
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
}
