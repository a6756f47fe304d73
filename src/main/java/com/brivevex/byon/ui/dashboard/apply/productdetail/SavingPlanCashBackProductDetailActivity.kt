/*
 * Forwards the TAKACASHBACK product into its apply flow. onProductReady passes the product detail
 * and the SavingPlanCashBackApplyResponse to SavingPlanCashBackActivity. It also passes the
 * life-goal and referral codes this screen was itself started with, unchanged.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackApplyResponse
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.ui.dashboard.apply.takacashback.SavingPlanCashBackActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import producttype.ProductType
import resource.IntentFactory

class SavingPlanCashBackProductDetailActivity :
    BaseProductDetailActivity<SavingPlanCashBackApplyResponse>() {

    override val viewModel: SavingPlanCashBackProductDetailViewModel by viewModel()

    override val productType: ProductType
        get() {
            return ProductType.TAKACASHBACK
        }

    /**
     * Read lazily on first use, which is in onProductReady. A missing extra becomes an empty
     * string, so the next screen always gets a non-null String under this key.
     */
    private val lifeGoalCode: String by lazy {
        intent.getStringExtra(".lifeGoalCode") ?: ""
    }

    private val referralCode: String by lazy {
        intent.getStringExtra(".referralCode") ?: ""
    }

    override fun onProductReady(productCode: String, data: SavingPlanCashBackApplyResponse, productDetail: AccountProductDetails) {
        startActivity(
            IntentFactory.create(
                fromClass = this,
                toTargetClass = SavingPlanCashBackActivity::class.java,
                extras = arrayOf(
                    Pair(".product", productDetail),
                    Pair(".productApply", data),
                    Pair(".lifeGoalCode", lifeGoalCode),
                    Pair(".referralCode", referralCode)
                )
            )
        )
    }

    companion object {
        const val REQUEST_CODE = 0
    }

}
