/*
 * For the TANDA_HOLD_HADIAH product type, passes the menu section received for the product to the
 * hold product menu screen, together with its account product detail.
 */
package com.brivevex.byon.ui.dashboard.apply.productdetail

import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.MenuSection
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.TandaHoldProductMenuActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import producttype.ProductType
import resource.createIntent

class TandaHoldProductDetailActivity : BaseProductDetailActivity<MenuSection>() {

    override val viewModel: ProductDetailViewModel<MenuSection> by viewModel<TandaHoldViewModel>()

    override val productType = ProductType.TANDA_HOLD_HADIAH

    override fun onProductReady(productCode: String, data: MenuSection, productDetail: AccountProductDetails) {
        // productCode is not forwarded; the menu and the detail go under two string keys.
        val menu = data
        startActivity(
            createIntent(
                this,
                TandaHoldProductMenuActivity::class.java,
                ".productMenu" to menu,
                ".productsData" to productDetail
            )
        )
    }
}
