package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.common_ui.models.FeaturesWebView
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.EmptyData
import com.brivevex.byon.ui.webview.WebViewActivity
import producttype.ProductType
import org.koin.androidx.viewmodel.ext.android.viewModel
import rg.createIntent

internal class KprProductDetailActivity : BaseProductDetailActivity() {
    override val productType: ProductType
        get() = ProductType.KPR

    private val productViewModel: KprViewModel by viewModel()

    override fun getViewModel(): ProductDetailViewModel = productViewModel

    /**
     * The cast throws unless data is EmptyData, so the apply event below is tracked only after
     * that check passes.
     */
    override fun onProductReady(productCode: String, data: Any, productDetail: AccountProductDetails) {
        (data as EmptyData).let {
            analytic.trackEvent(analytic.eventKey.hitKprApply.toEvent())
            // A null product url is passed on as an empty string, and the page opens with its
            // header shown.
            val paramWebView = ParamWebView(
                url = productDetail.url.orEmpty(),
                features = FeaturesWebView(showHeader = true)
            )
            startActivity(createIntent(this, WebViewActivity::class.java, ".paramWebView" to paramWebView))
        }
    }
}
