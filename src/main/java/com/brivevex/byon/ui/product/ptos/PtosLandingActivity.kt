/*
 * Shows the PTOS detail screen by reading an InvestmentData extra and passing it to a
 * PtosDetailFragment under the same ".asset-data" key.
 */
package com.brivevex.byon.ui.product.ptos

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.remote.investment.InvestmentData
import extras.IntentExtras

class PtosLandingActivity : BaseToolbarActivity() {

    /**
     * Falls back to an empty InvestmentData() when the extra is absent, so the fragment's bundle
     * never holds null.
     */
    private val asset by lazy {
        IntentExtras.getParcelableCompat(
            intent,
            ".asset-data",
            InvestmentData::class.java
        ) ?: InvestmentData()
    }

    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }

        val fragment = PtosDetailFragment()
        fragment.arguments = bundleOf(".asset-data" to asset)
        addFragmentWithRandomTag(fragment)
    }
}
