/*
 * Gives the commercial property loan its detail screen on top of BaseProductDetailActivity, with
 * no apply data attached. When the product is ready, it opens the product's URL in WebViewActivity
 * with the reload button shown.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.common_ui.models.FeaturesWebView
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.EmptyData
import com.brivevex.byon.ui.webview.WebViewActivity
import producttype.ProductType
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.IntentFactory

class CplProductDetailActivity : BaseProductDetailActivity<EmptyData>() {

    /**
     * This code is what the base activity loads and uses for the analytics key.
     */
    override val productType: ProductType
        get() = ProductType.COMMERCIAL_PROPERTY_LOAN

    /* view model */
    override val viewModel: CplProductDetailViewModel by viewModel()

    /**
     * A null product URL is passed to the web view as an empty string, and data is not used.
     */
    override fun onProductReady(productCode: String, data: EmptyData, productDetail: AccountProductDetails) {
        startActivity(
            IntentFactory.create(
                this,
                WebViewActivity::class.java,
                ".paramWebView" to ParamWebView(
                    url = productDetail.url.orEmpty(),
                    features = FeaturesWebView(isReloadButtonVisible = true)
                )
            )
        )
    }
}
