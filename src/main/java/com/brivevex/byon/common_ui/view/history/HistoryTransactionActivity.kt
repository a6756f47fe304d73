/*
 * Shows transaction history by adding one fragment built from the optional page data read lazily
 * from the launching intent and the callback held in the shared companion object.
 */
package com.brivevex.byon.common_ui.view.history

import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import utils.getParcelableExtraCompat

class HistoryTransactionActivity : BaseToolbarActivity() {

    companion object {
        var defaultAction: () -> Unit = { }
    }

    private val historyPage: HistoryPageData? by lazy {
        intent.getParcelableExtraCompat(".historyPageData", HistoryPageData::class.java)
    }

    override fun showPage() {
        addFragment(
            PageBuilder.buildTransactionHistory2(historyPage, defaultAction = defaultAction)
        )
    }
}
