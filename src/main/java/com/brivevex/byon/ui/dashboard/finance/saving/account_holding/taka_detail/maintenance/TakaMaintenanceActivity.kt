/*
 * Reads a TAKA action and a maintenance record from the launching intent, shows the form fragment
 * that the action builds, and acts as the navigator that opens the purchase summary. Both extras
 * are read lazily on first use in setupViews. Each falls back to a default value when it is
 * absent.
 */
package com.brivevex.byon.ui.dashboard.finance.saving.account_holding.taka_detail.maintenance

import android.content.Intent
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.domain.model.TakaMaintenance
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import extensions.getTypedExtra
import navigation.PurchaseSummaryNavigator
import taka.TakaAction

/**
 * The container of TAKA maintenance. Handles navigation between the form and purchase summary
 * pages for TAKA maintenance
 */
class TakaMaintenanceActivity : BaseToolbarActivity(), PurchaseSummaryNavigator {

    private val takaAction by lazy {
        intent?.getTypedExtra(".takaAction", TakaAction::class.java) ?: TakaAction.UNSPECIFIED
    }
    private val takaMaintenance by lazy {
        intent.getTypedExtra(".takaMaintenance", TakaMaintenance::class.java) ?: TakaMaintenance()
    }

    override fun openPurchaseSummary(data: PurchaseSummaryData) {
        // Each call starts a new summary screen with PurchaseSummaryData and the TAKA_MAINTENANCE
        // purchase type, so the summary can tell which flow sent the data.
        val i = Intent(this, PurchaseSummaryActivity::class.java).apply {
            putExtra(".purchase-summary-data", data)
            putExtra(".purchase-summary-type", PurchaseType.TAKA_MAINTENANCE)
        }

        startActivity(i)
    }

    override fun setupViews() {
        setToolbarBackAction(::onBackPressed)
        // When getFormFragment returns null, nothing is added and the screen shows only its
        // toolbar.
        val fragment = takaAction.getFormFragment(takaMaintenance) ?: return
        addFragmentWithRandomTag(fragment)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
