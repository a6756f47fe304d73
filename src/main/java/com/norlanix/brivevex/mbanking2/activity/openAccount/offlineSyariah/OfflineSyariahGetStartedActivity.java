/*
 * Shows the intro pager for an offline Syariah product and hands the chosen product on to the
 * information form. setupData restores the SProductList from the launching intent or, after
 * recreation, from the saved bundle under the same "openAccountProductBean" key, then builds the
 * GetStartedIntroPager. setupLayout needs both the product and the pager already set, so it must
 * run after setupData; it hides the top bar and fetches the intro content through SetupWS using
 * the product code. Tapping the pager's button sends the product onward and records an AppsFlyer
 * event that matches the product type.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.offlineSyariah;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;

public class OfflineSyariahGetStartedActivity extends BaseOfflineSyariahActivity {

    /**
     * Pager helper created in setupData; it renders the intro, handles the button click and saves
     * its own state alongside the product.
     */
    private GetStartedIntroPager introActivityUiHelper;
    private SProductList sProductList;

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle state) {
        super.onSaveInstanceState(state);
        // The pager's state is saved next to the product so both survive recreation; this
        // dereferences the pager, so it relies on setupData having run first.
        introActivityUiHelper.onSaveInstanceState(state);
        state.putSerializable("openAccountProductBean", sProductList);
    }

    @Override
    protected void setupData() {
        // A null saved state means a fresh launch, so the product comes from the intent extra;
        // otherwise the copy written by onSaveInstanceState is read back under the same key.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            sProductList = (SProductList) intent.getSerializableExtra("openAccountProductBean");
        } else {
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
        }

        // The anonymous subclass supplies the Syariah swipe text and button label, points the
        // pager back at this activity and defines what the get-started click does.
        introActivityUiHelper = new GetStartedIntroPager() {

            @Override
            public String setSwipeDesc() {
                return OfflineSyariahGetStartedActivity.this.getString(R.string.mb2_getStart_lbl_swipeToLearnMoreSyariah);
            }

            @Override
            public boolean hasSwipeDesc() {
                return true;
            }

            @Override
            public String setButtonText() {
                return OfflineSyariahGetStartedActivity.this.getString(R.string.mb2_oa_lbl_offline_syariah_registerNow);
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return OfflineSyariahGetStartedActivity.this;
            }

            @Override
            public void onGetStartedClick(String condition) {
                Intent intent = new Intent(OfflineSyariahGetStartedActivity.this, OfflineSyariahInformationActivity.class);
                intent.putExtra("openAccountProductBean", (Serializable)sProductList);
                nextWithRefreshSession(intent);
                submitAppsFlyer();
            }
        };
        introActivityUiHelper.setupData();
        introActivityUiHelper.setButtonText();

    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        fetchOpenAccountIntro();
    }

    private void fetchOpenAccountIntro() {
        Loading.showLoading(this);
        // The loader is cancelled in this success callback once the intro is shown, with
        // onBackClicked as the pager's back action.
        new SetupWS().retrieveIntroPageOfflineSyariah(sProductList.getProductCode(), new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(SGetStartIntro getStartIntro) {
                introActivityUiHelper.showGetStarted(getStartIntro,onBackClicked,true);
                Loading.cancelLoading();
            }
        });
    }

    private View.OnClickListener onBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backWithRefreshSession();
        }
    };

    /**
     * Method to track App flyers
     */
    private void submitAppsFlyer() {
        // Each of the three product types maps to one event name; any other type sends no event.
        switch (sProductList.getProductCodeType()) {
            case TAKA_SYARIAH:
                new AppsFlyer(this).setAppsFlyerEvent("Add_TakaSyariahiB_Start");
                break;

            case TANDA_SYARIAH_1:
                new AppsFlyer(this).setAppsFlyerEvent("Add_TandaSyariah_Start");
                break;

            case GIRO_SYARIAH:
                new AppsFlyer(this).setAppsFlyerEvent("Add_GiroSyariah_Start");
                break;

            default:
                break;
        }
    }

}
