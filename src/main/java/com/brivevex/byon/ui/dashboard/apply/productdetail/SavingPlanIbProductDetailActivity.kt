/*
 * Forwards the loaded product detail, the saving-plan spec and a life-goal code to the Sharia
 * saving-plan screen for the TAKA_IB product type. The view model is resolved as
 * SavingPlanGiftViewModel but exposed through the generic ProductDetailViewModel type the base
 * class declares.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.ApplyTakaSpec
import com.brivevex.byon.ui.dashboard.apply.takaib.SavingPlanShariaActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import producttype.ProductType
import resource.createIntent

class SavingPlanIbProductDetailActivity : BaseProductDetailActivity<ApplyTakaSpec>() {

    override val productType = ProductType.TAKA_IB

    override val viewModel: ProductDetailViewModel<ApplyTakaSpec> by viewModel<SavingPlanGiftViewModel>()

    /**
     * Read once, on first access; a missing extra becomes an empty string, so the next screen
     * always gets a non-null code.
     */
    private val lifeGoalCode by lazy { intent.getStringExtra(".lifeGoalCode").orEmpty() }

    override fun onProductReady(productCode: String, data: ApplyTakaSpec, productDetail: AccountProductDetails) {
        val taka = data
        // productCode is not passed on; only the detail, the spec and the life-goal code go into
        // the intent extras.
        startActivity(
            createIntent(
                this,
                SavingPlanShariaActivity::class.java,
                ".product" to productDetail,
                ".taka-spec" to taka,
                ".life-goal-code" to lifeGoalCode
            )
        )
    }

}
