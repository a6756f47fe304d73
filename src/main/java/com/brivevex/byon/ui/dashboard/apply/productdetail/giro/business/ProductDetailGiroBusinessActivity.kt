/*
 * Shows the detail screen for a business giro product and decides how the application continues
 * once the product spec arrives. If the spec reports an existing NPWP, the apply action runs at
 * once. Otherwise a dialog asks the user to confirm their NPWP first, and the dialog's confirm
 * action is built around the same apply action. The view model is resolved from Koin on first
 * access, tied to this activity's view model store.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail.giro.business

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.ui.dashboard.apply.productdetail.BaseProductDetailActivity
import com.brivevex.byon.ui.dashboard.apply.productdetail.ProductDetailViewModel
import com.brivevex.onemobileapp.R
import girobusiness.NpwpConfirmedAction
import girobusiness.OpenProductApplyAction
import girobusiness.ProductDetailGiroBusinessViewModel
import producttype.ProductType
import resource.DialogFactory
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class ProductDetailGiroBusinessActivity : BaseProductDetailActivity<ProductGiroSpec>() {

    /**
     * Created on first access without synchronization, so it must only be read from the main
     * thread, as the activity's lifecycle calls are.
     */
    override val viewModel: ProductDetailGiroBusinessViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        resolveViewModel(ProductDetailGiroBusinessViewModel::class, store, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }

    /**
     * Tells the base screen which product this detail page loads: GIRO here, GIRO_MUDHARABAH on
     * the mudharabah screen.
     */
    override val productType: ProductType
        get() = ProductType.GIRO

    override fun onProductReady(productCode: String, data: ProductGiroSpec, productDetail: AccountProductDetails) {
        val productData = data
        // The spec travels with the action under the ".productDataEtbGiro" key.
        val openProductApplyAction = OpenProductApplyAction(
            this,
            Pair(".productDataEtbGiro", productData)
        )
        val isNpwpExist = productData.isNpwpExist
        // A spec with an NPWP skips the confirmation dialog entirely.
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
         * Request code passed to DialogFactory.show for the NPWP dialog.
         */
        private const val REQUEST_CODE = 176
    }

}
