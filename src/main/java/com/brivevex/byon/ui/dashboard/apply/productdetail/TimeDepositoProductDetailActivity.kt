/*
 * For the TIMEDEPOSITO product type, opens the time-deposit screen with the apply response, the
 * product detail and two codes taken from the launching intent. TimeDepositoActivity.ExtrasFactory
 * packs these into extras, and IntentFactory then builds the intent from them.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.product.timedeposito.ResponseApplyTimeDeposito
import com.brivevex.byon.ui.dashboard.apply.timedeposito.TimeDepositoActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import producttype.ProductType
import extensions.IntentFactory

class TimeDepositoProductDetailActivity : BaseProductDetailActivity<ResponseApplyTimeDeposito>() {

    override val viewModel: TimeDepositViewModel by viewModel()

    override val productType = ProductType.TIMEDEPOSITO

    /**
     * Both codes are read lazily, and an absent extra becomes an empty string rather than null.
     */
    private val lifeGoalCode by lazy { intent.getStringExtra(".lifeGoalCode").orEmpty() }

    private val referralCode by lazy { intent.getStringExtra(".referralCode").orEmpty() }

    override fun onProductReady(productCode: String, data: ResponseApplyTimeDeposito, productDetail: AccountProductDetails) {
        val timeClazz = data

        // isSharia is fixed to false, so this screen always builds the non-Sharia deposit extras.
        val extra = TimeDepositoActivity.ExtrasFactory.buildExtras(
            isSharia = false,
            applyProduct = timeClazz,
            productData = productDetail,
            lifeGoalCode = lifeGoalCode,
            referralCode = referralCode
        )
        // The spread operator expands the built extras array into the vararg pairs that
        // IntentFactory.create takes.
        startActivity(IntentFactory.create(this, TimeDepositoActivity::class.java, *extra))
    }
}
