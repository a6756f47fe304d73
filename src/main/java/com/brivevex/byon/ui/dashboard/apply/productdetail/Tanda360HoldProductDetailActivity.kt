/*
 * For the TANDA360HOLD product type, hands the cash-back apply response and the account product
 * detail to the hold application screen. The intent is built through IntentFactory with
 * string-keyed extras.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackApplyResponse
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.Tanda360HoldActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import producttype.ProductType
import extensions.IntentFactory

class Tanda360HoldProductDetailActivity : BaseProductDetailActivity<SavingPlanCashBackApplyResponse>() {

    override val productType = ProductType.TANDA360HOLD

    /**
     * Declared with its concrete type, so Koin resolves Tanda360HoldProductDetailViewModel itself
     * rather than a generic product-detail view model.
     */
    override val viewModel: Tanda360HoldProductDetailViewModel by viewModel()

    override fun onProductReady(productCode: String, data: SavingPlanCashBackApplyResponse, productDetail: AccountProductDetails) {
        val productData = data
        // productCode is dropped here; the response and the detail travel under two separate keys.
        startActivity(
            IntentFactory.create(
                this,
                Tanda360HoldActivity::class.java,
                ".productDataTandaHold" to productData,
                ".tanda-hold-product" to productDetail
            )
        )
    }
}
