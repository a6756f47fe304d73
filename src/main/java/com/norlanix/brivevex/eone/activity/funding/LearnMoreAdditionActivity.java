/*
 * Shows a credit product image carousel for a product bean. The bean comes from the launching
 * intent, or from the saved state under the same key after recreation. Like GPNLearnMoreActivity,
 * it delegates layout, views and auto-scroll to a carousel callback created in setupData, which
 * therefore must run before getContentLayoutId and initViews. Both the back action and the
 * register button refresh the session and finish.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.general.support.ProductImageCarousel;
import com.norlanix.brivevex.eone.bean.result.funding.ProductImage;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveProduct;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;

public class LearnMoreAdditionActivity extends BaseFundingActivity {

    private ProductImageCarousel pageCallback;
    private SRetrieveProduct productBean;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the key that setupData reads back, keeping the bean across recreation.
        outState.putSerializable("key learn more product info", productBean);
    }

    @Override
    protected void setupData() {
        if(savedState != null) {
            productBean = (SRetrieveProduct) savedState.getSerializable("key learn more product info");
        } else {
            productBean = (SRetrieveProduct) getIntent().getSerializableExtra("key learn more product info");
        }

        pageCallback = new ProductImageCarousel() {
            @Override
            public BaseTopbarActivity getActivity() {
                // Goes through getHostActivity, which returns this activity typed as
                // BaseFundingActivity.
                return getHostActivity();
            }

            @Override
            public void goBack() {
                refreshSessionAndFinish();
            }

            @Override
            public void onActivityReady(BaseTopbarActivity activity) {
                GreatEOButtonView btnRegister = activity.findViewById(R.id.gobvBtnRegister);
                // The register button is relabelled OK, and the back icon is swapped for the white
                // close icon.
                btnRegister.setText(getString(R.string.btn_ok));

                ((ImageView) activity.findViewById(R.id.ivBack)).setImageResource(R.drawable.ic_close_white);

            }

            @Override
            public ImageProductCategory getCategory() {
                return ImageProductCategory.CREDIT;
            }

            @Override
            public ProductImage getProductImage() {
                // Read on each call, so the carousel gets whichever bean setupData restored.
                return productBean.getLsProductInfo();
            }

            public BaseFundingActivity getHostActivity() {
                return LearnMoreAdditionActivity.this;
            }

            @Override
            public void onRegisterClick() {
                // Same handling as goBack: refresh the session and finish.
                refreshSessionAndFinish();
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
        // Called after setupViews has built the carousel views; it sets the learn-more text to an
        // empty string.
        pageCallback.setLearnMoreText("");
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
