package com.brivevex.byon.ui.dashboard.apply.applynewproduct

import androidx.core.os.bundleOf
import applyproduct.ApplyNewProductView
import com.brivevex.byon.common_ui.base.BaseToolbarActivity

/**
 * ApplyNewProductActivity
 *
 * Activity host untuk ApplyNewProduct journey.
 *
 * Tanggung jawab:
 * - Container untuk ApplyNewProductFragment
 * - Parse categoryApplyProduct dari intent
 * - Setup toolbar dan back navigation
 */
class ApplyNewProductActivity :
    BaseToolbarActivity(),
    ApplyNewProductView {

    /**
     * Membuat argument intent untuk activity ini dan menyimpannya di applyArguments.
     */
    object ApplyNewProductArgs {

        fun toArguments(categoryId: String): Array<Pair<String, *>> {
            val arguments = arrayOf<Pair<String, *>>(".categoryApplyProduct" to categoryId)
            // Besides returning the pair, this stores it in the companion's applyArguments, so the
            // most recent call's arguments stay readable until the next call overwrites them.
            applyArguments = arguments
            return arguments
        }
    }

    companion object {

        var applyArguments: Array<Pair<String, *>> = emptyArray()
    }

    /**
     * Category ID dari intent (".categoryApplyProduct").
     * Default: "" jika tidak ada
     */
    private val categoryId: String by lazy {
        // The key must match the one written in toArguments. A missing extra gives "" instead of
        // null.
        intent.getStringExtra(".categoryApplyProduct")
            ?: ""
    }

    /**
     * setupContent - Initialize activity UI.
     *
     * Steps:
     * 1. Setup toolbar back action
     * 2. Add ApplyNewProductFragment dengan argument ".product"
     */
    override fun setupViews() {
        setToolbarBackAction(::onBackPressed)
        addFragmentWithRandomTag(
            ApplyNewProductFragment().apply {
                // The category id read from ".categoryApplyProduct" is handed to the fragment
                // under a different key, ".product".
                arguments = bundleOf(".product" to categoryId)
            }
        )
    }
}
