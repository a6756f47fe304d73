/*
 * Forwards a ready Mudharabah savings apply response to TabunganMudharabahActivity under the
 * ".productDataMudharabah" extra. The product type is fixed as TABUNGANMUDHARABAH, and the view
 * model is injected through Koin.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.product.mudharabah.ResponseApplyMudharabah
import com.brivevex.byon.ui.dashboard.apply.tabunganmudharabah.TabunganMudharabahActivity
import producttype.ProductType
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.IntentFactory

internal class MudharabahProductDetailActivity : BaseProductDetailActivity<ResponseApplyMudharabah>() {
    override val productType: ProductType
        get() = ProductType.TABUNGANMUDHARABAH

    override val viewModel: MudharabahViewModel by viewModel()

    override fun onProductReady(productCode: String, data: ResponseApplyMudharabah, productDetail: AccountProductDetails) {
        // Neither the product code nor the product detail is passed on; the receiving screen gets
        // only the apply response.
        data.let { mudharabahResponse ->
            startActivity(
                IntentFactory.create(
                    this,
                    TabunganMudharabahActivity::class.java,
                    ".productDataMudharabah" to mudharabahResponse
                )
            )
        }
    }
}
