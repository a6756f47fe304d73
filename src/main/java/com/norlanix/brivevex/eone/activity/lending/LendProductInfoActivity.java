/*
 * Serves as the entry screen for a lending product. It hides the top bar and shows the cached
 * product's images in a ProductImageCarousel helper whose register button is relabelled "apply
 * now". Pressing it opens the emergency contact step through refreshSessionAndStart. Back leaves
 * through refreshSessionAndFinish when the "fund ack" page tag is set, and through the helper's
 * default otherwise. Carousel auto-scroll runs only between onResume and onPause.
 */
package com.norlanix.brivevex.eone.activity.lending;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.general.support.ProductImageCarousel;
import com.norlanix.brivevex.eone.bean.result.funding.ProductImage;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveProduct;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.net.background.FetchAllData;
import com.norlanix.brivevex.eone.storage.CacheStore;

public class LendProductInfoActivity extends BaseTopbarActivity {
    private ProductImageCarousel productHelper;
    private SRetrieveProduct productData;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //nothing
    }

    @Override
    protected void setupData() {
        hideTopBar();
        // Read from the product cache; getProductImage reads this field later, so it must be set
        // before the carousel asks for images.
        productData = CacheStore.ProductCache.getRetrieveProduct(this);

        productHelper = new ProductImageCarousel() {
            @Override
            public BaseTopbarActivity getActivity() {
                return LendProductInfoActivity.this;
            }

            @Override
            public void onActivityReady(BaseTopbarActivity activity) {
                // Looks up the register button in the hosting activity's layout and replaces its
                // label.
                GreatEOButtonView gobvBtnRegister = (GreatEOButtonView) activity.findViewById(R.id.gobvBtnRegister);
                gobvBtnRegister.setText(LendProductInfoActivity.this.getString(R.string.btn_apply_now));
            }

            @Override
            public ProductImageCarousel.ImageProductCategory getCategory() {
                return ProductImageCarousel.ImageProductCategory.LEND;
            }

            @Override
            public void goBack() {
                // This is the same page-tag check BaseLendingActivity uses to choose between
                // funding acknowledgement and logout.
                if (FetchAllData.hasThisPageTag(LendProductInfoActivity.this, "fund ack")) {
                    LendProductInfoActivity.this.refreshSessionAndFinish();
                } else {
                    super.goBack();
                }
            }

            @Override
            public void onRegisterClick() {
                // The rapid-click guard keeps a double tap from opening the emergency contact
                // screen twice.
                if (!LendProductInfoActivity.this.isRapidClick()) {
                    LendProductInfoActivity.this.openEmergencyContact();
                }
            }

            @Override
            public ProductImage getProductImage() {
                return productData.getLsProductInfo();
            }
        };
    }

    @Override
    public int getContentLayoutId() {
        return productHelper.getLayoutId();
    }

    @Override
    public void initViews() {
        hideTopBar();
        productHelper.setupViews();
        // An empty string clears the carousel's learn-more text for lending.
        productHelper.setLearnMoreText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolling starts here and stops in onPause, so the carousel advances only while the
        // screen is in the foreground.
        productHelper.startAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        productHelper.stopAutoScroll();
    }

    private void openEmergencyContact() {
        Intent intent = new Intent(LendProductInfoActivity.this, LendEmergencyContactActivity.class);
        refreshSessionAndStart(intent);
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
