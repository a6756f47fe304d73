/*
 * Shows the fund product's image carousel from cached product data. A register tap fetches the
 * product intro over SOAP, caches it and opens WelcomeInfoActivity. setupData reads both caches
 * and builds the carousel helper. getContentLayoutId, initViews and the resume and pause hooks all
 * dereference that helper, so setupData must run before them.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.general.support.ProductImageCarousel;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.funding.ProductImage;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SProductInfoDetail;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveProduct;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.AppsFlyer;
import com.norlanix.brivevex.eone.util.Loading;

/**
 * Funding Product Information
 */
public class FundProductInfoActivity extends BaseTopbarActivity {
    /**
     * Filled from CacheStore in setupData: the product supplies the carousel images and the user
     * input supplies the product key for the intro request.
     */
    private SRetrieveProduct retrievedProduct;
    private CacheUserInputRequestBean userInputCache;
    private ProductImageCarousel productInfoHelper;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Nothing extra is saved because setupData reads both values from CacheStore again.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        hideTopBar();
        retrievedProduct = CacheStore.ProductCache.getRetrieveProduct(FundProductInfoActivity.this);
        userInputCache = CacheStore.UserInputCache.getUserInput(FundProductInfoActivity.this);
        // onActivityReady relabels the register button, and onRegisterClick starts the intro
        // request.
        productInfoHelper = new ProductImageCarousel() {
            @Override
            public void onActivityReady(BaseTopbarActivity activity) {
                GreatEOButtonView gobvBtnRegister = activity.findViewById(R.id.gobvBtnRegister);
                gobvBtnRegister.setText(getString(R.string.btn_register));
            }

            @Override
            public ImageProductCategory getCategory() {
                return ImageProductCategory.FUND;
            }

            @Override
            public ProductImage getProductImage() {
                return retrievedProduct.getLsProductInfo();
            }

            @Override
            public BaseTopbarActivity getActivity() {
                return FundProductInfoActivity.this;
            }

            @Override
            public void onRegisterClick() {
                // Taps that isRapidClick flags are ignored, so a quick double tap does not log two
                // events or send two requests.
                if(!isRapidClick()){
                    AppsFlyer appsFlyer = new AppsFlyer(FundProductInfoActivity.this);
                    appsFlyer.setAppsFlyerEvent("Add_NyalaBusiness_Start");
                    inflateContent();
                }
            }
        };
    }

    @Override
    public int getContentLayoutId() {
        return productInfoHelper.getLayoutId();
    }

    @Override
    public void initViews() {
        hideTopBar();
        productInfoHelper.setupViews();
    }

	@Override
	protected void onResume() {
		super.onResume();

		// Auto-scroll runs only while the screen is in the foreground; onPause stops it.
		productInfoHelper.startAutoScroll();
	}

	@Override
	protected void onPause() {
		super.onPause();

		productInfoHelper.stopAutoScroll();
	}

	/**
	 * Shows loading, then requests the product intro by the cached product key. The result is cast
	 * to SProductInfoDetail, so another bean type would throw ClassCastException. The detail is
	 * cached before WelcomeInfoActivity starts, so it is already stored when that screen opens.
	 */
	private void inflateContent() {
        Loading.showLoading(this);
        new SetupWS().accountOnBoardingRetrieveProductIntro(userInputCache.getProductKey(), new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean bean) {
                onProductInfoRetrieved((SProductInfoDetail) bean);
            }

            public void onProductInfoRetrieved(SProductInfoDetail bean) {
                CacheStore.ProductCache.saveProductInfoDetail(FundProductInfoActivity.this, bean);
                Loading.cancelLoading();
                Intent intent = new Intent(FundProductInfoActivity.this, WelcomeInfoActivity.class);
                FundProductInfoActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public String getModuleType() {
        return "PI";
    }
}
