/*
 * Hosts the mudharabah savings application as a stack of fragments: the apply form, then product
 * selection, then currency choice. Each listener callback adds the next fragment under a random
 * tag and passes along what was chosen. The application data read from the launching intent goes
 * to both the first and the last step. A fragment can switch off back navigation through
 * setBackPressEnabled, which turns both system back and toolbar back into no-ops.
 */
package com.brivevex.byon.ui.dashboard.apply.tabunganmudharabah

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.remote.product.mudharabah.Products
import com.brivevex.byon.core.model.remote.product.mudharabah.ResponseApplyMudharabah
import com.brivevex.byon.domain.model.Receipt
import extras.IntentExtras
import mudharabahapply.MudharabahApplyListener
import producttype.ProductType
import productcurrency.ProductCurrencyFragment
import productselection.BackPressAware
import productselection.ProductSelectionFragment

class TabunganMudharabahActivity
    : BaseToolbarActivity(),
    MudharabahApplyListener,
    BackPressAware {

    // Read once from the intent. If the extra is missing, it falls back to a fresh
    // ResponseApplyMudharabah, so the fragments never get null.
    private val mudharabahData: ResponseApplyMudharabah by lazy {
        IntentExtras.getParcelableCompat(
            intent,
            ".productDataMudharabah",
            ResponseApplyMudharabah::class.java
        ) ?: ResponseApplyMudharabah()
    }

    override fun showReceipt(responseReceipt: Receipt, productName: String) {
        // no need implementation
    }

    override fun setupViews() {
        // The toolbar back goes through onBackPressed so that the backPressEnabled gate covers it
        // too.
        setToolbarBackAction(::onBackPressed)
        addFragmentWithRandomTag(
                ApplyMudharabahFragment().apply {
                    arguments = bundleOf(".productApply" to mudharabahData)
                }
        )
    }

    override fun onProductTypeSelected(productType: ProductType) {
        addFragmentWithRandomTag(
                ProductSelectionFragment().apply {
                    arguments = bundleOf(".product" to productType)
                }
        )
    }

    // The currency step gets both the chosen product and the original application data.
    override fun onProductSelected(products: Products) {
        addFragmentWithRandomTag(
                ProductCurrencyFragment().apply {
                    arguments = bundleOf(
                            ".productCurrency" to products,
                            ".applyMudharabah" to mudharabahData
                    )
                }
        )
    }


    // region Back Press Aware
    private var backPressEnabled = true

    // The value stays until a fragment calls this again. A false left in place keeps back disabled
    // for the rest of the activity.
    override fun setBackPressEnabled(x: Boolean) {
        backPressEnabled = x
    }

    override fun onBackPressed() {
        if (backPressEnabled) {
            super.onBackPressed()
        }
    }
    // endregion
}
