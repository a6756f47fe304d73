package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackApplyResponse
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.Tanda360HoldActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import producttype.ProductType
import resource.createIntent

class Tanda360HoldProductDetailActivity : BaseProductDetailActivity() {

    override val productType = ProductType.TANDA360HOLD

    override val viewModel: ProductDetailViewModel by viewModel<Tanda360HoldViewModel>()

    override fun openApplyScreen(productCode: String, data: Any, productDetail: AccountProductDetails) {
        // Throws ClassCastException unless the view model hands over a
        // SavingPlanCashBackApplyResponse.
        val productData = data as SavingPlanCashBackApplyResponse
        // The product detail travels with the apply response, so the next screen gets both from
        // one intent.
        startActivity(
            createIntent(
                this,
                Tanda360HoldActivity::class.java,
                ".productDataTandaHold" to productData,
                ".tanda-hold-product" to productDetail
            )
        )
    }
}
