/*
 * Opens the sharia time deposit form once the product is ready. The base product detail screen
 * supplies the apply response and the product detail. onProductReady forwards both to
 * TimeDepositoActivity, together with the life goal and referral codes taken from this screen's
 * launch intent.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.product.timedeposito.ResponseApplyTimeDeposito
import com.brivevex.byon.ui.dashboard.apply.timedeposito.TimeDepositoActivity
import producttype.ProductType
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.IntentFactory

internal class DepositoShariaProductDetailActivity : BaseProductDetailActivity<ResponseApplyTimeDeposito>() {
    /**
     * Both codes are read once, on first use, and become an empty string when the launching intent
     * lacks the extra.
     */
    private val lifeGoalCode by lazy { intent.getStringExtra(".lifeGoalCode").orEmpty() }
    private val referralCode by lazy { intent.getStringExtra(".referralCode").orEmpty() }

    override val productType: ProductType
        get() = ProductType.TIMEDEPOSITO_SHARIA

    override val viewModel: DepositoShariaViewModel by viewModel()

    override fun onProductReady(productCode: String, data: ResponseApplyTimeDeposito, productDetail: AccountProductDetails) {
        // The spread operator below passes the built extras array as separate pairs to
        // IntentFactory.create.
        data.let { depositoShariaResponse ->
            startActivity(
                IntentFactory.create(
                    this,
                    TimeDepositoActivity::class.java,
                    *TimeDepositoActivity.ExtrasFactory.buildExtras(
                        true,
                        depositoShariaResponse,
                        productDetail,
                        lifeGoalCode,
                        referralCode
                    )
                )
            )
        }
    }
}
