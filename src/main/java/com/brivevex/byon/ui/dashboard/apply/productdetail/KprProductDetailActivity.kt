/*
 * Routes a ready KPR product to its web page: onProductReady logs an apply analytics event, then
 * opens WebViewActivity on the product detail's URL with the header shown.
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

internal class KprProductDetailActivity : BaseProductDetailActivity<EmptyData>() {
    override val productType: ProductType
        get() = ProductType.KPR

    override val viewModel: KprViewModel by viewModel()

    override fun onProductReady(productCode: String, data: EmptyData, productDetail: AccountProductDetails) {
        // The EmptyData value itself is not read here; only productDetail feeds the web view.
        data.let {
            analyticManager.trackEvent(analyticManager.eventKey.hitKprApply.toEvent())
            // A null URL becomes an empty string, so the web view is still launched.
            val paramWebView = ParamWebView(
                url = productDetail.url.orEmpty(),
                features = FeaturesWebView(showHeader = true)
            )
            startActivity(IntentFactory.create(this, WebViewActivity::class.java, ".paramWebView" to paramWebView))
        }
    }
}
