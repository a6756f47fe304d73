/*
 * Shows a fund product carousel built from an intro-page bean. The bean comes from the launching
 * intent, or from the saved state under the same key after the activity is recreated. setupData
 * builds the ProductCarousel callback that the rest of the class delegates to, so it must run
 * before getContentLayoutId and initViews, which dereference pageCallback. Auto-scroll runs only
 * between onResume and onPause.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.general.support.ProductCarousel;
import com.norlanix.brivevex.eone.bean.result.funding.SProductDetails;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveIntroPageBean;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHLog;

import java.util.ArrayList;

public class GPNLearnMoreActivity extends BaseFundingActivity {

    private ProductCarousel pageCallback;
    private SRetrieveIntroPageBean introPageBean;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that setupData reads, so a recreated activity restores the
        // bean from this bundle instead of from the intent.
        outState.putSerializable("key gpn learn more info", introPageBean);
    }

    @Override
    protected void setupData() {
        SHLog.i("This is GPNLearnMoreActivity Class");
        if(savedState != null) {
            introPageBean = (SRetrieveIntroPageBean) savedState.getSerializable("key gpn learn more info");
        } else {
            introPageBean = (SRetrieveIntroPageBean) getIntent().getSerializableExtra("key gpn learn more info");
        }

        hideTopBar();
        // The anonymous callback holds the page's behaviour. getProductDetails reads introPageBean
        // each time it is called, so the carousel sees whichever bean setupData picked.
        pageCallback = new ProductCarousel() {
            @Override
            public void goBack() {
                refreshSessionAndFinish();
            }

            @Override
            public void onActivityReady(BaseTopbarActivity activity) {
                GreatEOButtonView btnRegister = activity.findViewById(R.id.gobvBtnRegister);
                btnRegister.setText(getString(R.string.btn_ok));
            }

            @Override
            public ProductCategory getCategory() {
                return ProductCategory.FUND;
            }

            @Override
            public ArrayList<SProductDetails> getProductDetails() {
                return introPageBean.getProductDescList();
            }

            @Override
            public BaseTopbarActivity getActivity() {
                return GPNLearnMoreActivity.this;
            }

            @Override
            public void playVideo(String videoUrl) {
                // Pauses the carousel's auto-scroll through the shared pageCallback field.
                pageCallback.stopAutoScroll();
            }

            @Override
            public void onRegisterClick() {
                // isRapidClick screens out repeated taps. The register button, relabelled OK in
                // onActivityReady, only closes this page.
                if (!isRapidClick()) {
                    finish();
                }
            }
        };
    }

    @Override
    public int getContentLayoutId() {
        return pageCallback.getLayoutId();
    }

    @Override
    public void initViews() {
        hideTopBar();
        pageCallback.setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageCallback.startAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pageCallback.stopAutoScroll();
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
