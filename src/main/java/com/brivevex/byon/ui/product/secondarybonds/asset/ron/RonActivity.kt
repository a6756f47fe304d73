/*
 * Hosts a bond purchase flow. setupViews opens the purchase fragment with the capability and bond
 * spec taken from the intent. The contract overrides later add overview and term-sheet fragments,
 * or start the purchase summary screen. Both intent values are read lazily on first use and fall
 * back to default-constructed objects when absent.
 */
package com.brivevex.byon.ui.product.secondarybonds.asset.ron

import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.domain.model.BondsRonSpec
import com.brivevex.byon.domain.model.BondsRonTermSheet
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import extras.IntentExtras
import ronbonds.RonContract
import ronpurchase.RonPurchaseFragment
import rontermsheet.RonTermSheetFragment
import ronoverview.RonOverviewFragment

class RonActivity: BaseToolbarActivity(), RonContract {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * A null intent or a missing extra both yield a default BondsTransactionCapability, so the
     * purchase fragment never receives null for this key.
     */
    private val capability by lazy {
        intent?.let {
            IntentExtras.getParcelableExtraCompat(it,".bonds-asset-data", BondsTransactionCapability::class.java)
        } ?: BondsTransactionCapability()
    }

    private val ronSpec by lazy {
        intent?.let {
            IntentExtras.getParcelableExtraCompat(intent,".ron-bonds-data", BondsRonSpec::class.java)
        } ?: BondsRonSpec()
    }

    override fun setupViews() {
        setToolbarBackAction(::onBackPressed)
        val fragment = RonPurchaseFragment().apply {
            arguments = bundleOf(
                ".bonds-asset-data" to capability,
                ".ron-bonds-data" to ronSpec
            )
        }
        addFragmentWithRandomTag(fragment)
    }

    override fun openOverview() {
        addFragmentWithRandomTag(RonOverviewFragment())
    }

    override fun openTermSheet(dataRonBonds: BondsRonSpec, data: BondsRonTermSheet) {
        val fragment = RonTermSheetFragment().apply {
            // The term sheet goes under the key that setupViews uses for the capability, so the
            // type stored under this key depends on which fragment receives it.
            arguments = bundleOf(
                ".bonds-asset-data" to data,
                ".ron-bonds-data" to dataRonBonds
            )
        }
        addFragmentWithRandomTag(fragment)
    }

    override fun openPurchaseSummary(data: PurchaseSummaryData) {
        // The purchase type travels as a second extra beside the summary data.
        val purchaseSummaryActivityIntent = Intent(this, PurchaseSummaryActivity::class.java).apply {
            putExtra(".purchase-summary-data", data)
            putExtra(".purchase-summary-type", PurchaseType.RON_BONDS)
        }
        startActivity(purchaseSummaryActivityIntent)
    }
}
