package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.product.mudharabah.ResponseApplyMudharabah
import com.brivevex.byon.ui.dashboard.apply.tabunganmudharabah.TabunganMudharabahActivity
import producttype.ProductType
import org.koin.androidx.viewmodel.ext.android.viewModel
import rg.createIntent

internal class MudharabahProductDetailActivity : BaseProductDetailActivity() {
    override val productType: ProductType
        get() = ProductType.TABUNGANMUDHARABAH

    private val productViewModel: MudharabahViewModel by viewModel()

    override fun getViewModel(): ProductDetailViewModel = productViewModel

    /**
     * Throws ClassCastException unless data is a ResponseApplyMudharabah. productCode and
     * productDetail are not passed on, so the next screen gets only this response.
     */
    override fun onProductReady(productCode: String, data: Any, productDetail: AccountProductDetails) {
        (data as ResponseApplyMudharabah).let { mudharabahResponse ->
            startActivity(
                createIntent(
                    this,
                    TabunganMudharabahActivity::class.java,
                    ".productDataMudharabah" to mudharabahResponse
                )
            )
        }
    }
}
