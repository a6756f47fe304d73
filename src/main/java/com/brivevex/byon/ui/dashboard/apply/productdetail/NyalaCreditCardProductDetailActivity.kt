/*
 * Sends the NYALA_CREDIT_CARD product to a web page rather than a native form. The base class is
 * typed on EmptyData, so onProductReady ignores its data argument and builds a ParamWebView from
 * the product detail's URL. It then starts WebViewActivity with that ParamWebView.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.EmptyData
import com.brivevex.byon.ui.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import producttype.ProductType
import extensions.IntentFactory

class NyalaCreditCardProductDetailActivity :
    BaseProductDetailActivity<EmptyData>() {

    override val viewModel: NyalaCreditCardProductDetailViewModel by viewModel()

    override val productType: ProductType
        get() {
            return ProductType.NYALA_CREDIT_CARD
        }

    override fun onProductReady(productCode: String, data: EmptyData, productDetail: AccountProductDetails) {
        // A null url becomes an empty string, so WebViewActivity is still started instead of being
        // skipped.
        val webViewParams = ParamWebView(productDetail.url.orEmpty())

        startActivity(
            IntentFactory.create(
                this,
                WebViewActivity::class.java,
                *arrayOf(
                    Pair(".paramWebView", webViewParams)
                )
            )
        )
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
