package com.brivevex.byon.common_ui.view.history

/** The history pages that HistoryTransactionActivity shows. */
object PageBuilder {
    /** The history [historyPage] describes (an empty one without it); a tap on its top runs [defaultAction]. */
    fun buildTransactionHistory2(historyPage: HistoryPageData?, defaultAction: () -> Unit) =
        TransactionHistory2.build(historyPage ?: HistoryPageData(), defaultAction)
}
