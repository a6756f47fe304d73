/*
 * Shows the Taka Hadiah introduction pager and, when its start button is pressed, routes the user
 * according to the status code of the step-one result. On a fresh start the product list and
 * step-one data come from the launching intent; after recreation they come from the saved bundle.
 * They are written back under the same keys when state is saved. setupData builds the pager helper
 * with this activity's callbacks, and setupLayout then fetches the intro content, so the helper
 * must exist before that fetch returns. Each lifecycle override reports the event to the Dynatrace
 * callback before calling super.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahStep1;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.Loading;

/**
 * Page for getting started with Taka Hadiah.
 **/
public class TakaHadiahGetStartedActivity extends BaseTakaHadiahActivity {

    /**
     * Public key for the error-code extra; the same "errorCode" literal is written into the
     * intents that open TakaHadiahErrorActivity below.
     */
    public static final String KEY_DATA_STATUS_ERROR_CODE_TAKA_KYC_STRING = "errorCode";

    /**
     * Product bean that is restored from the intent or bundle and saved again; nothing else in
     * this activity reads it.
     */
    private SProductList sProductList;
    /**
     * Step-one result whose header status code decides where the start button leads, and which is
     * forwarded to the package page.
     */
    private STakaHadiahStep1 sTakaHadiahStep1;

    /**
     * for keeping state of page
     */
    private GetStartedIntroPager introActivityUiHelper;

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The pager helper writes its own page state into the same bundle, so setupData, which
        // creates it, must have run before state is saved.
        introActivityUiHelper.onSaveInstanceState(outState);

        outState.putSerializable("openAccountProductBean", sProductList);
        outState.putSerializable("key taka hadiah step1 list", sTakaHadiahStep1);
    }

    @Override
    protected void setupData() {
        // savedInstanceState is null on a fresh launch, so the data is read from the intent; after
        // recreation it is read from the bundle written by onSaveInstanceState, using the same two
        // keys.
        if (null == savedInstanceState) {
            sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
            sTakaHadiahStep1 = (STakaHadiahStep1) getIntent().getSerializableExtra("key taka hadiah step1 list");

        } else {
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
            sTakaHadiahStep1 = (STakaHadiahStep1) savedInstanceState.getSerializable("key taka hadiah step1 list");
        }

        // Anonymous pager that binds the button label, the start action, the top-bar owner and the
        // swipe description to this activity.
        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public String setButtonText() {
                return TakaHadiahGetStartedActivity.this.getString(R.string.mb2_oa_lbl_th_tiltleApply);
            }

            @Override
            public void onGetStartedClick(String paramName) {
                // The status code is compared case-insensitively against three codes, and each
                // match opens TakaHadiahErrorActivity with its own errorCode value; for example
                // "mib.0000146" gives "balanceError". Any other code falls to the last branch.
                if (sTakaHadiahStep1.getObHeader().getStatusCode().equalsIgnoreCase(
                        "omni.01")) {
                    Intent goSorryError =
                            new Intent(TakaHadiahGetStartedActivity.this, TakaHadiahErrorActivity.class);
                    goSorryError.putExtra("errorCode", "sorryError");
                    nextWithRefreshSession(goSorryError);
                } else if (sTakaHadiahStep1.getObHeader().getStatusCode().equalsIgnoreCase(
                        "MIB.0000173")) {
                    Intent goKycError =
                            new Intent(TakaHadiahGetStartedActivity.this, TakaHadiahErrorActivity.class);
                    goKycError.putExtra("errorCode", "kycError");
                    nextWithRefreshSession(goKycError);
                } else if (sTakaHadiahStep1.getObHeader().getStatusCode().equalsIgnoreCase(
                        "MIB.0000146")) {
                    Intent goBalanceError =
                            new Intent(TakaHadiahGetStartedActivity.this, TakaHadiahErrorActivity.class);
                    goBalanceError.putExtra("errorCode", "balanceError");
                    nextWithRefreshSession(goBalanceError);
                } else {
                    // Only this branch passes the step-one data on, and it logs the start event to
                    // AppsFlyer after the next screen has been requested.
                    Intent goScanId = new Intent(TakaHadiahGetStartedActivity.this, TakaHadiahChoosePackageActivity.class);
                    goScanId.putExtra("key taka hadiah step1 list", sTakaHadiahStep1);
                    nextWithRefreshSession(goScanId);
                    new AppsFlyer(TakaHadiahGetStartedActivity.this).setAppsFlyerEvent("Add_TakaCashback_Start");
                }
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return TakaHadiahGetStartedActivity.this;
            }

            @Override
            public boolean hasSwipeDesc() {
                return true;
            }
        };
        // Runs the helper's own setup, then applies the button text and swipe description supplied
        // by the overrides above.
        introActivityUiHelper.setupData();
        introActivityUiHelper.setButtonText();
        introActivityUiHelper.setSwipeDesc();
    }

    @Override
    protected void setupLayout() {
        // The top bar is hidden here, and the back action is handed to the pager through
        // onBackClicked instead.
        hideTopbar();
        fetchOpenAccountIntro();
    }

    private void fetchOpenAccountIntro() {
        // The loading indicator stays up until the intro content arrives; it is dismissed only in
        // taskEndResult, after the pager has shown the result.
        Loading.showLoading(this);

        new SetupWS().retrieveIntroPageTakaHadiah(new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(SGetStartIntro result) {

                introActivityUiHelper.showGetStarted(result, onBackClicked);

                Loading.cancelLoading();
            }
        });
    }

    /**
     * Back from the intro page leaves through backWithRefreshSession rather than a plain finish.
     */
    private View.OnClickListener onBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backWithRefreshSession();
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }

}
