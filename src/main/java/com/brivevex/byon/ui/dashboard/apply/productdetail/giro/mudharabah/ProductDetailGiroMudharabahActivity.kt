/*
 * Shows the detail screen for a mudharabah giro product and decides how the application continues
 * once the product spec arrives. If the spec reports an existing NPWP, the apply action runs
 * straight away. Otherwise a dialog asks the user to confirm their NPWP, and its confirm action
 * wraps that same apply action. Apart from the product type and the view model, the flow matches
 * the business giro screen, including the ".productDataEtbGiro" key and request code 176.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail.giro.mudharabah

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.ui.dashboard.apply.productdetail.BaseProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.ProductDetailViewModel
import com.brivevex.onemobileapp.R
import giromudharabah.NpwpConfirmedAction
import giromudharabah.OpenProductApplyAction
import giromudharabah.ProductDetailGiroMudharabahViewModel
import producttype.ProductType
import resource.DialogFactory
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class ProductDetailGiroMudharabahActivity : BaseProductDetailActivity<ProductGiroSpec>() {

    /**
     * Built lazily without locking, so the first access has to happen on the main thread.
     */
    override val viewModel: ProductDetailGiroMudharabahViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        resolveViewModel(ProductDetailGiroMudharabahViewModel::class, store, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }

    override val productType: ProductType
        get() = ProductType.GIRO_MUDHARABAH

    override fun onProductReady(productCode: String, data: ProductGiroSpec, productDetail: AccountProductDetails) {
        val productData = data
        // The spec is attached under ".productDataEtbGiro", the same key the business giro screen
        // uses.
        val openProductApplyAction = OpenProductApplyAction(
            this,
            Pair(".productDataEtbGiro", productData)
        )
        val isNpwpExist = productData.isNpwpExist
        // When no NPWP exists, the confirmation dialog comes first.
        if (isNpwpExist) {
            openProductApplyAction.invoke()
        } else {
            val npwpConfirmedAction = NpwpConfirmedAction(openProductApplyAction)
            DialogFactory.show(
                REQUEST_CODE,
                supportFragmentManager,
                getString(R.string.giro_creation_requirements),
                getString(R.string.to_create_a_giro_account),
                getString(R.string.confirm_your_npwp_16),
                null,
                null,
                npwpConfirmedAction,
                false
            )
        }
    }

    companion object {
        /**
         * The business giro screen uses the same request code for its NPWP dialog.
         */
        private const val REQUEST_CODE = 176
    }

}
