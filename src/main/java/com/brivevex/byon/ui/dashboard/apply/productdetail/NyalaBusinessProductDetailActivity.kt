/*
 * Hands the NYALA_BUSINESS product detail screen on to its apply flow. The product type is fixed
 * here, the view model comes from Koin, and when onProductReady supplies the ProductNyalaSpec it
 * starts NyalaBusinessActivity with that spec as the only extra.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.ProductNyalaSpec
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaBusinessActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import producttype.ProductType
import resource.IntentFactory

class NyalaBusinessProductDetailActivity :
    BaseProductDetailActivity<ProductNyalaSpec>() {

    override val productType: ProductType
        get() {
            return ProductType.NYALA_BUSINESS
        }

    override val viewModel: NyalaBusinessProductDetailViewModel by viewModel()

    /**
     * Only data goes forward. productCode and productDetail are dropped, and the next screen gets
     * the spec under the .nyalaBusinessResponseData key.
     */
    override fun onProductReady(productCode: String, data: ProductNyalaSpec, productDetail: AccountProductDetails) {
        startActivity(
            IntentFactory.create(
                fromClass = this,
                toTargetClass = NyalaBusinessActivity::class.java,
                extras = arrayOf(
                    Pair(".nyalaBusinessResponseData", data)
                )
            )
        )
    }

    companion object {
        const val REQUEST_CODE = 0
    }

}
