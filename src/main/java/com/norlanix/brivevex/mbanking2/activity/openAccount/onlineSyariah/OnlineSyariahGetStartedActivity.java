/*
 * Shows the intro pager for opening an online sharia account and starts the flow when the user
 * registers. setupData restores the product list and builds the GetStartedIntroPager helper, whose
 * overrides supply the texts and the register action. setupLayout then fetches the intro content
 * and hands it to that helper. Registering calls the step-1 service and routes by the response to
 * the currency screen, the service-off screen or the KYC error screen. onSaveInstanceState saves
 * the helper's state together with the product list.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah.SOnaTandaSyariahStep1;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class OnlineSyariahGetStartedActivity extends BaseOnlineSyariahActivity {
    private GetStartedIntroPager introActivityUiHelper;
    /**
     * Product list received from the launching screen; it is kept only to be saved and restored
     * under the openAccountProductBean key.
     */
    private SProductList sProductList;

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the pager save its own state alongside the product list written on the next line.
        introActivityUiHelper.onSaveInstanceState(outState);
        outState.putSerializable("openAccountProductBean", sProductList);
    }

    //on back click
    private View.OnClickListener onBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Serves as the back action of the intro page shown in fetchOpenAccountIntro.
            backWithRefreshSession();
        }
    };
    @Override
    protected void setupData() {
        if (null == savedInstanceState) {
            // Accessible Object
            sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
        } else {
            // Restore Object
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
        }
        // Created during setupData; fetchOpenAccountIntro and onSaveInstanceState both use this
        // same instance.
        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public String setButtonText() {
                return OnlineSyariahGetStartedActivity.this.getString(R.string.mb2_oa_lbl_offline_syariah_registerNow);
            }

            @Override
            public void onGetStartedClick(String productCtgCde) {
                // Loading is shown here and cancelled at the start of both result callbacks.
                Loading.showLoading(OnlineSyariahGetStartedActivity.this);
                new SetupWS().onaTandaSyariahStep1(new SimpleSoapResult<SOnaTandaSyariahStep1>(OnlineSyariahGetStartedActivity.this) {
                    // Per-request flag set in taskEndServerError and returned by both skip
                    // methods, so the shared error handling is bypassed only in the KYC case.
                    boolean isSkip = false;
                    @Override
                    public void taskEndResult(SOnaTandaSyariahStep1 sOnaSyariahStep1) {
                        Loading.cancelLoading();
                        // isAllowProcess decides the route: true opens the currency screen with
                        // the full step-1 result as its extra, and false opens the service-off
                        // screen with no extras.
                        if (sOnaSyariahStep1.isAllowProcess()) {
                            Intent i = new Intent(OnlineSyariahGetStartedActivity.this, OnlineSyariahBaseCcyActivity.class);
                            i.putExtra("sOnaTandaSyariahStep1", sOnaSyariahStep1);
                            OnlineSyariahGetStartedActivity.this.startActivity(i);
                        } else {
                            Intent i = new Intent(OnlineSyariahGetStartedActivity.this, OnlineSyariahServiceOffActivity.class);
                            OnlineSyariahGetStartedActivity.this.startActivity(i);
                        }
                    }

                    @Override
                    public void taskEndServerError(SOnaTandaSyariahStep1 result, boolean willShowDialog) {
                        Loading.cancelLoading();
                        // A status code containing this fixed value opens the KYC error screen
                        // instead of the default handling. Any other code goes to the superclass
                        // handler, which receives willShowDialog unchanged.
                        if (result.getObHeader().getStatusCode().contains("MIB.0000159")) {
                            isSkip = true;
                            Intent i = new Intent(OnlineSyariahGetStartedActivity.this, OnlineSyariahKycErrorActivity.class);
                            OnlineSyariahGetStartedActivity.this.startActivity(i);
                        }else{
                            isSkip = false;
                            super.taskEndServerError(result, willShowDialog);
                        }
                    }

                    // Both skip methods return the same flag, so they report true only after the
                    // KYC case has occurred.
                    @Override
                    public boolean isSkipError() {
                        return isSkip;
                    }

                    @Override
                    public boolean isSkipAllError() {
                        return isSkip;
                    }
                });
            }

            @Override
            public String setSwipeDesc() {
                return OnlineSyariahGetStartedActivity.this.getString(R.string.mb2_banking_online_syariah_swipe_to_learn_more);
            }

            // Returns the same text as setSwipeDesc.
            @Override
            public String setSwipeDescTaka() {
                return OnlineSyariahGetStartedActivity.this.getString(R.string.mb2_banking_online_syariah_swipe_to_learn_more);
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return OnlineSyariahGetStartedActivity.this;
            }

            @Override
            public boolean hasSwipeDesc() {
                // Always reports that a swipe description is present.
                return true;
            }
        };
        introActivityUiHelper.setupData();
        introActivityUiHelper.setButtonText();
    }

    @Override
    protected void setupLayout() {
        // Hides the activity's top bar; back navigation is handled by the onBackClicked listener
        // passed to the intro page.
        hideTopbar();
        fetchOpenAccountIntro();
    }

    private void fetchOpenAccountIntro(){
        Loading.showLoading(this);
        SetupWS ws = new SetupWS();
        // Requests intro content for the OA_TANDA_SYARIAH_2 module. On success the pager shows it
        // with onBackClicked as the back action and true as its flag, and loading is cancelled
        // only after the page is shown.
        ws.retrieveIntroPageOfflineSyariah(BaseTopbarActivity.ModuleEnum.OA_TANDA_SYARIAH_2.getValue(), new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(SGetStartIntro sGetStartIntro) {
                introActivityUiHelper.showGetStarted(sGetStartIntro, onBackClicked, true);
                Loading.cancelLoading();
            }
        });
    }
}
