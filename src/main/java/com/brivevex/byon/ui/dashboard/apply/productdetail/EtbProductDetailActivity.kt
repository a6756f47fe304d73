package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.product.etb_banking.ResponseApplyEtbBanking
import com.brivevex.byon.ui.dashboard.apply.etb_banking.EtbBankingActivity
import producttype.ProductType
import org.koin.androidx.viewmodel.ext.android.viewModel
import rg.createIntent
import sn.getSerializableCompat

internal class EtbProductDetailActivity : BaseProductDetailActivity() {
    /**
     * Lazy so the intent is read only after the activity exists. A missing or non-ProductType
     * extra falls back to ProductType.UNKNOWN.
     */
    private val productTypeInput: ProductType by lazy {
        intent.getSerializableCompat(".productType", ProductType::class.java) ?: ProductType.UNKNOWN
    }
    override val productType: ProductType get() = productTypeInput

    private val productViewModel: EtbViewModel by viewModel()

    override fun getViewModel(): ProductDetailViewModel = productViewModel

    /**
     * Both extra keys must match the ones EtbBankingActivity reads. The cast throws unless data is
     * a ResponseApplyEtbBanking.
     */
    override fun onProductReady(productCode: String, data: Any, productDetail: AccountProductDetails) {
        (data as ResponseApplyEtbBanking).let { etbBankingResponse ->
            startActivity(
                createIntent(
                    this,
                    EtbBankingActivity::class.java,
                    ".etbBanking-apply" to etbBankingResponse,
                    ".etbBanking-productCode" to productCode,
                )
            )
        }
    }
}
