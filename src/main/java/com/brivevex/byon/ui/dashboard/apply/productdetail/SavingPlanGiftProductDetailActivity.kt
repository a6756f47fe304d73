/*
 * Passes the SAVING_PLAN_GIFT product on to its menu screen. onProductReady gets a MenuSection as
 * its data. It starts SavingPlanGiftProductMenuActivity with that menu, the product detail, and
 * the life-goal and referral codes copied from this screen's intent.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.MenuSection
import com.brivevex.byon.ui.dashboard.apply.takahadiah.SavingPlanGiftProductMenuActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import producttype.ProductType
import resource.IntentFactory

class SavingPlanGiftProductDetailActivity : BaseProductDetailActivity<MenuSection>() {

    override val viewModel: SavingPlanGiftProductDetailViewModel by viewModel()

    override val productType: ProductType
        get() {
            return ProductType.SAVING_PLAN_GIFT
        }

    /**
     * Public, unlike the matching private properties in the other screens. The value comes from
     * the .lifeGoalCode extra and is empty when that extra is missing.
     */
    val lifeGoal: String by lazy {
        intent.getStringExtra(".lifeGoalCode").orEmpty()
    }

    val referralCode: String by lazy {
        intent.getStringExtra(".referralCode").orEmpty()
    }

    override fun onProductReady(productCode: String, data: MenuSection, productDetail: AccountProductDetails) {
        startActivity(
            IntentFactory.create(
                fromClass = this,
                toTargetClass = SavingPlanGiftProductMenuActivity::class.java,
                extras = arrayOf(
                    Pair(".productMenu", data),
                    Pair(".productsData", productDetail),
                    Pair(".lifeGoalCode", lifeGoal),
                    Pair(".referralCode", referralCode)
                )
            )
        )
    }

    companion object {
        const val REQUEST_CODE = 0
    }

}
