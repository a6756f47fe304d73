/*
 * Opens a ready KTA product's URL in WebViewActivity and waits for a result, which goes to a
 * KtaCallback built on this activity. The product type is not fixed: callers put it into the
 * launch intent with ProductTypeExtras, and the lazy property reads it back.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.common_ui.models.FeaturesWebView
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import extensions.IntentFactory
import extensions.getSerializable
import com.brivevex.byon.ui.webview.WebViewActivity
import producttype.ProductType
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class KtaProductDetailActivity : BaseProductDetailActivity<Boolean>() {
    /**
     * Reads the same ".productTYpe" key that ProductTypeExtras writes, so the two strings must
     * stay identical; a null lookup gives ProductType.UNKNOWN.
     */
    private val productTypeInput: ProductType by lazy {
        intent.getSerializable(".productTYpe", ProductType::class.java) ?: ProductType.UNKNOWN
    }
    override val productType: ProductType get() = productTypeInput

    override val viewModel: KtaViewModel by viewModel()

    override fun onProductReady(productCode: String, data: Boolean, productDetail: AccountProductDetails) {
        // data is not read; a value that isn't a Boolean throws ClassCastException before this
        // body runs.
        val paramWebView = ParamWebView(
            url = productDetail.url.orEmpty(),
            features = FeaturesWebView(showHeader = true)
        )
        startActivityForResultWith(IntentFactory.create(this, WebViewActivity::class.java, ".paramWebView" to paramWebView), KtaCallback(this))
    }

    object ProductTypeExtras {
        fun buildExtras(productType: ProductType): Array<Pair<String, Any>> = arrayOf(
            ".productTYpe" to productType
        )
    }
}
