package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.common_ui.models.FeaturesWebView
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import cz.navigateWithExtras
import producttype.ProductType
import op.KtaCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import sn.getSerializableCompat

internal class KtaProductDetailActivity : BaseProductDetailActivity() {
    /**
     * This key must match ProductTypeExtras.buildExtras character for character, case included. An
     * absent or mismatched extra yields ProductType.UNKNOWN.
     */
    private val productTypeInput: ProductType by lazy {
        intent.getSerializableCompat(".productTYpe", ProductType::class.java) ?: ProductType.UNKNOWN
    }
    override val productType: ProductType get() = productTypeInput

    private val productViewModel: KtaViewModel by viewModel()

    override fun getViewModel(): ProductDetailViewModel = productViewModel

    override fun onProductReady(productCode: String, data: Any, productDetail: AccountProductDetails) {
        // Only checks the type: throws ClassCastException when data isn't a Boolean, and the value
        // itself is not read.
        data as Boolean
        val paramWebView = ParamWebView(
            url = productDetail.url.orEmpty(),
            features = FeaturesWebView(showHeader = true)
        )
        // KtaCallback(this) receives the result of the launched screen.
        navigateWithExtras(this, arrayOf(".paramWebView" to paramWebView), onResult = KtaCallback(this))
    }

    object ProductTypeExtras {
        fun buildExtras(productType: ProductType): Array<Pair<String, Any>> = arrayOf(
            ".productTYpe" to productType
        )
    }
}
