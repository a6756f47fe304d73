/*
 * For the TANDA360PLUS product type, attaches the promo id from the launching intent to the apply
 * spec and opens the plus application screen with only that spec.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.ApplyProductSpec
import com.brivevex.byon.domain.model.PromoCode
import com.brivevex.byon.ui.dashboard.apply.tanda360plus.Tanda360PlusActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import producttype.ProductType
import extensions.IntentFactory

class Tanda360ProductDetailActivity : BaseProductDetailActivity<ApplyProductSpec>() {

    override val productType = ProductType.TANDA360PLUS

    override val viewModel: Tanda360ViewModel by viewModel()

    /**
     * Lazy, so the intent is read only when the product is ready; a missing extra yields an empty
     * string.
     */
    private val promoId by lazy { intent.getStringExtra(".promoId").orEmpty() }

    override fun onProductReady(productCode: String, data: ApplyProductSpec, productDetail: AccountProductDetails) {
        val taka = data
        // copy keeps every other field of the spec and replaces only promo. For example, a launch
        // without a .promoId extra yields PromoCode(code = "").
        val productApply = taka.copy(promo = PromoCode(code = promoId))
        // Neither productDetail nor productCode is forwarded; the next screen gets only the
        // rebuilt spec.
        startActivity(IntentFactory.create(this, Tanda360PlusActivity::class.java, ".productApply" to productApply))
    }
}
