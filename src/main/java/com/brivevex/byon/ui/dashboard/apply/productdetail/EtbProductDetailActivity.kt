/*
 * Hands an ETB banking apply response on to EtbBankingActivity, together with the product code,
 * once the base product detail screen reports the product ready. The product type comes from the
 * launch intent rather than being fixed.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.product.etb_banking.ResponseApplyEtbBanking
import com.brivevex.byon.ui.dashboard.apply.etb_banking.EtbBankingActivity
import producttype.ProductType
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.IntentFactory
import extensions.getSerializable

internal class EtbProductDetailActivity : BaseProductDetailActivity<ResponseApplyEtbBanking>() {
    /**
     * Read lazily from the ".productType" extra. When the lookup returns null the type falls back
     * to ProductType.UNKNOWN, and the getter below returns that same cached value on every call.
     */
    private val productTypeInput: ProductType by lazy {
        intent.getSerializable(".productType", ProductType::class.java) ?: ProductType.UNKNOWN
    }
    override val productType: ProductType get() = productTypeInput

    override val viewModel: EtbViewModel by viewModel()

    override fun onProductReady(productCode: String, data: ResponseApplyEtbBanking, productDetail: AccountProductDetails) {
        data.let { etbBankingResponse ->
            startActivity(
                IntentFactory.create(
                    this,
                    EtbBankingActivity::class.java,
                    ".etbBanking-apply" to etbBankingResponse,
                    ".etbBanking-productCode" to productCode,
                )
            )
        }
    }
}
