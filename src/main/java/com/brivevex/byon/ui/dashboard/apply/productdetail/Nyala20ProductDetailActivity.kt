/*
 * Decides the next step for a ready Nyala 2.0 product. Without a credit card, the spec goes
 * straight to NyalaTwoZeroActivity. With one, onProductReady submits a SpecLoaded event to the
 * view model, and renderState opens the terms list once a NavigateToTnc state is rendered, passing
 * the product type's code and feature journey.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import android.content.Intent
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.ProductNyalaSpec
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaTwoZeroActivity
import com.brivevex.byon.ui.tnclist.TncListActivity
import producttype.ProductType
import op.TncCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.createIntent
import tnc.TacCallbackHolder

internal class Nyala20ProductDetailActivity : BaseProductDetailActivity<ProductNyalaSpec>() {
    override val productType: ProductType
        get() = ProductType.NYALA_TWO_ZERO

    /**
     * Kept under its concrete type so submit can take Nyala20ViewModel events, while the base
     * class sees the same instance through viewModel.
     */
    private val productViewModel: Nyala20ViewModel by viewModel()

    override val viewModel: ProductDetailViewModel<ProductNyalaSpec>
        get() = productViewModel

    override fun onProductReady(productCode: String, data: ProductNyalaSpec, productDetail: AccountProductDetails) {
        data.let { nyalaResponse ->
            if (!nyalaResponse.hasCreditCard) {
                startActivity(
                    createIntent(
                        this@Nyala20ProductDetailActivity,
                        NyalaTwoZeroActivity::class.java,
                        ".nyalaTwoZeroResponseData" to nyalaResponse
                    )
                )
            } else {
                productViewModel.submit(Nyala20ViewModel.SpecLoaded(nyalaResponse))
            }
        }
    }

    override fun renderState(state: ProductDetailViewModel.InstallmentState<ProductNyalaSpec>) {
        // The base rendering runs first for every state, so this override only adds the terms
        // navigation on top.
        super.renderState(state)
        if (state is Nyala20ViewModel.NavigateToTnc) {
            ProductType.NYALA_TWO_ZERO.let { productType ->
                val code = productType.code
                val featureJourney = productType.featureJourney
                // The terms list screen reports back through this shared callback
                TacCallbackHolder.callback = TncCallback(this)
                // The callback is set before the activity starts, so it is already in place when
                // the terms screen reports back.
                val intent = Intent(this, TncListActivity::class.java)
                intent.putExtra(".codeKey", code)
                intent.putExtra(".journeyKey", featureJourney)
                startActivity(intent)
            }
        }
    }
}
