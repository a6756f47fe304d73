/*
 * Shows the intro pager that starts Tanda Hold account opening and passes the step-one bean on to
 * package selection. setupData restores the product list and step-one bean from the launching
 * intent or from saved state. setupLayout builds the pager with its button text and click
 * handling, then requests the intro content from the server. On save, the pager's own state and
 * both beans are written back under the same keys, so a recreated activity resumes with the same
 * data.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldStep1;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class TandaHoldGetStartedActivity extends BaseTandaHoldActivity {

    /**
     * Intent and bundle key for the step-one bean; the other Tanda Hold screens read the bean
     * through this constant.
     */
    public static final String KEY_TANDA_HOLD_STEP_1_BEAN = "KEY_TANDA_HOLD_STEP_1_BEAN";

    private GetStartedIntroPager introActivityUiHelper;

    private SProductList sProductList;
    private SOnaTandaHoldStep1 sOnaTandaHoldStep1;

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    /**
     * Relies on setupLayout having already created introActivityUiHelper; if it has not, the call
     * on it throws a NullPointerException.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        introActivityUiHelper.onSaveInstanceState(outState);
        outState.putSerializable("openAccountProductBean", sProductList);
        outState.putSerializable(KEY_TANDA_HOLD_STEP_1_BEAN, sOnaTandaHoldStep1);
    }

    /**
     * A null savedInstanceState means a fresh launch, so the beans come from the intent extras;
     * otherwise they come from the bundle written by onSaveInstanceState, which uses the same
     * keys.
     */
    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sProductList = (SProductList) getIntent()
                    .getSerializableExtra("openAccountProductBean");
            sOnaTandaHoldStep1 = (SOnaTandaHoldStep1) getIntent()
                    .getSerializableExtra(KEY_TANDA_HOLD_STEP_1_BEAN);
        } else {
            sProductList = (SProductList) savedInstanceState
                    .getSerializable("openAccountProductBean");
            sOnaTandaHoldStep1 = (SOnaTandaHoldStep1) savedInstanceState
                    .getSerializable(KEY_TANDA_HOLD_STEP_1_BEAN);
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        // The anonymous pager supplies the button label, the get-started handler and the host
        // activity it draws into.
        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public String setButtonText() {
                return getString(R.string.mb2_oa_lbl_th_tiltleApply);
            }

            // The url argument is not used: navigation always goes to package selection with the
            // step-one bean this activity received, and the analytics event is sent after the
            // navigation starts.
            @Override
            public void onGetStartedClick(final String url) {
                Intent intent = new Intent(TandaHoldGetStartedActivity.this, TandaHoldChoosePackageActivity.class);
                intent.putExtra(KEY_TANDA_HOLD_STEP_1_BEAN, sOnaTandaHoldStep1);
                nextWithRefreshSession(intent);

                AppsFlyer af = new AppsFlyer(TandaHoldGetStartedActivity.this);
                af.setAppsFlyerEvent("Add_Tanda360Hold_Start");
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TandaHoldGetStartedActivity.this;
            }

            @Override
            public boolean hasSwipeDesc() {
                return true;
            }
        };
        // The pager's setupData and setButtonText run before the intro request is sent, so the
        // pager is configured by the time showGetStarted is called from the result.
        introActivityUiHelper.setupData();
        introActivityUiHelper.setButtonText();
        fetchOpenAccountIntro();
    }

    /**
     * Assigned when the activity is constructed, so it is already set when fetchOpenAccountIntro's
     * result passes it to the pager.
     */
    private View.OnClickListener onBackClicked =  new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            backWithRefreshSession();
        }
    };


    /**
     * Shows the loading indicator and asks the server for the Tanda Hold intro page; on a result
     * it fills the pager and then hides the indicator.
     */
    private void fetchOpenAccountIntro() {
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();
        setupWS.retrieveIntroPageTandaHold(new SimpleSoapResult<SGetStartIntro>(this) {

            @Override
            public void taskEndResult(SGetStartIntro sGetStartIntro) {
                introActivityUiHelper.showGetStarted(sGetStartIntro, onBackClicked);
                Loading.cancelLoading();

            }
        });
    }

    /**
     * Requests the step-one data from the server instead of using the stored bean. It opens
     * package selection with the fresh result through a plain startActivity rather than
     * nextWithRefreshSession.
     */
    private void callTandaHoldStep1() {
        Loading.showLoading(this);
        new SetupWS().onaTandaHoldStep1(new SimpleSoapResult<SOnaTandaHoldStep1>(this) {
            @Override
            public void taskEndResult(SOnaTandaHoldStep1 result) {
                Loading.cancelLoading();
                Intent intent = new Intent(TandaHoldGetStartedActivity.this, TandaHoldChoosePackageActivity.class);
                intent.putExtra(KEY_TANDA_HOLD_STEP_1_BEAN, result);
                startActivity(intent);
            }
        });
    }

}
