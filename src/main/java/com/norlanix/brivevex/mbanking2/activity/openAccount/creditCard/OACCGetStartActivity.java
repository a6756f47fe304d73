/*
 * Shows the credit card intro pager and starts the card application flow from it. setupData
 * restores the open account product bean from the intent or the saved bundle and builds the pager
 * helper. setupLayout hides the top bar and fetches the intro content, and the pager displays it
 * when it arrives. A get started tap fetches the card list and opens the card picker with that
 * list and the product bean. Resume and pause are forwarded to the pager, which relies on
 * setupData having created it.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.sreturn.SCreditCardDetails;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;

public class OACCGetStartActivity extends BaseCCActivity {

    private GetStartedIntroPager introActivityUiHelper;

    // information from open account page
    private SProductList sProductList;

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        introActivityUiHelper.onSaveInstanceState(outState);
        // The pager writes its own state to the bundle first, then the product bean is stored
        // under the same literal key that setupData reads.
        outState.putSerializable("openAccountProductBean", sProductList);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
        } else {
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
        }

        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public String setButtonText() {
                return getString(R.string.mb2_oa_lbl_ccRegisterNow);
            }

            @Override
            public String setSwipeDesc() {
                return getString(R.string.mb2_getStart_lbl_swipeToLearnMoreCreditCard);
            }

            @Override
            public void onGetStartedClick(String title) {
                // Every tap shows the loading indicator and requests the card list again, and
                // taskEndResult cancels the indicator on success.
                Loading.showLoading(OACCGetStartActivity.this);
                new SetupWS().ccOnRetrievePCreditCardList("ONA", new SimpleSoapResult<SCreditCardDetails>(OACCGetStartActivity.this) {
                    @Override
                    public void taskEndResult(SCreditCardDetails sCreditCardDetails) {
                        Loading.cancelLoading();
                        Intent intent = new Intent(OACCGetStartActivity.this, OACCChooseCardActivity.class);
                        intent.putExtra(OACCChooseCardActivity.KEY_CC_CARD_LIST, sCreditCardDetails);
                        // The cast selects the Serializable putExtra overload, which matches how
                        // setupData reads this key with getSerializableExtra.
                        intent.putExtra("openAccountProductBean", (Serializable) sProductList);
                        startActivity(intent);
                        // The Add_CC_Start event is logged after the picker is started, so it
                        // fires only when the card list has arrived.
                        AppsFlyer appsFlyer = new AppsFlyer(OACCGetStartActivity.this);
                        appsFlyer.setAppsFlyerEvent("Add_CC_Start");

                    }
                });
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return OACCGetStartActivity.this;
            }

            @Override
            public boolean hasSwipeDesc() {
                return true;
            }
        };
        introActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        // fetchIntro hands its result straight to introActivityUiHelper, so setupData must already
        // have built it.
        fetchIntro();
    }

    private void fetchIntro() {
        Loading.showLoading(this);
        new SetupWS().retrieveIntroPageCreditCard(new SimpleSoapResult<SGetStartIntro>(OACCGetStartActivity.this) {
            @Override
            public void taskEndResult(SGetStartIntro sGetStartIntro) {
                // The pager is filled before the loading indicator is closed.
                introActivityUiHelper.showGetStarted(sGetStartIntro, onBackClicked);
                Loading.cancelLoading();
            }
        });
    }

    /**
     * Passed to the pager in fetchIntro. Back leaves through backWithRefreshSession.
     */
    private View.OnClickListener onBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backWithRefreshSession();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the pager, as onPause does for pause. introActivityUiHelper must
        // exist by the first onResume, so setupData has to run before it.
        introActivityUiHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        introActivityUiHelper.onPause();
    }
}
