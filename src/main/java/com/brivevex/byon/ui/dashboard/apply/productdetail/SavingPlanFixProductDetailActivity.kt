/*
 * Opens SavingPlanFixActivity for whatever product type the caller named in the intent, instead of
 * fixing the type in code. Callers build the start extras with ProductArgs.create. The lazy
 * properties read those same keys back, and onProductReady forwards them with the product detail
 * and the SavingPlanApplyResponse.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.account.SavingPlanApplyResponse
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.ui.dashboard.apply.takafix.SavingPlanFixActivity
import extras.IntentExtras
import journey.JourneyType
import org.koin.androidx.viewmodel.ext.android.viewModel
import producttype.ProductType
import resource.IntentFactory
import sofselection.SofType

class SavingPlanFixProductDetailActivity : BaseProductDetailActivity<SavingPlanApplyResponse>() {

    override val viewModel: SavingPlanFixProductDetailViewModel by viewModel()

    /**
     * Resolved from the .product extra on first access. With no such extra the type falls back to
     * ProductType.UNKNOWN, not null.
     */
    override val productType: ProductType by lazy {
        IntentExtras.getExtra(intent, ".product", ProductType::class.java) ?: ProductType.UNKNOWN
    }

    /**
     * sofType and journey both stay nullable and are forwarded as they are, so the next screen may
     * receive null for either.
     */
    private val sofType: SofType? by lazy {
        IntentExtras.getExtra(intent, ".sofType", SofType::class.java)
    }

    private val journey: JourneyType? by lazy {
        IntentExtras.getExtra(intent, ".journey", JourneyType::class.java)
    }

    private val lifeGoalCode: String by lazy {
        intent.getStringExtra(".lifeGoalCode").orEmpty()
    }

    private val referralCode: String by lazy {
        intent.getStringExtra(".referralCode").orEmpty()
    }

    override fun onProductReady(productCode: String, data: SavingPlanApplyResponse, productDetail: AccountProductDetails) {
        startActivity(
            IntentFactory.create(
                fromClass = this,
                toTargetClass = SavingPlanFixActivity::class.java,
                extras = arrayOf(
                    Pair(".product", productDetail),
                    Pair(".productApply", data),
                    Pair(".sofType", sofType),
                    Pair(".journey", journey),
                    Pair(".lifeGoalCode", lifeGoalCode),
                    Pair(".referralCode", referralCode)
                )
            )
        )
    }

    companion object ProductArgs {

        /**
         * These keys must match the ones the lazy properties read back. An omitted journey
         * defaults to null, and omitted codes default to empty strings.
         */
        fun create(
            productType: ProductType,
            sofType: SofType?,
            journey: JourneyType? = null,
            lifeGoalCode: String = "",
            referralCode: String = ""
        ): Array<Pair<String, Any?>> {
            return arrayOf(
                Pair(".product", productType),
                Pair(".sofType", sofType),
                Pair(".journey", journey),
                Pair(".lifeGoalCode", lifeGoalCode),
                Pair(".referralCode", referralCode)
            )
        }

        const val REQUEST_CODE = 0
    }

}
