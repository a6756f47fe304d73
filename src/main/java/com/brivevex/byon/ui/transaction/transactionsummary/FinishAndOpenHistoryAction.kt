/*
 * Closes one or two activities, then starts the dashboard with a pending deep link to the
 * transaction history held in shared static state.
 */
package com.brivevex.byon.ui.transaction.transactionsummary

import android.app.Activity
import android.net.Uri
import config.AppConfig
import deeplink.ChatLinkType
import deeplink.DeepLinkHolder
import utils.DrawableUtils

class FinishAndOpenHistoryAction(
    private val firstActivity: Activity,
    private val secondActivity: Activity?,
    private val summaryActivity: PurchaseSummaryActivity
) : () -> Unit {
    override fun invoke() {
        firstActivity.finish()
        secondActivity?.finish()
        val intent = summaryActivity.createDashboardIntent()
        val uri = Uri.parse(
            DrawableUtils.resolveLink(summaryActivity, ChatLinkType.TRANSACTION_HISTORY.link)
        )
        // Flag and URI are both written before startActivity, so they are already set by the time
        // the new screen starts.
        AppConfig.hasPendingDeepLink = true
        DeepLinkHolder.uri = uri
        summaryActivity.startActivity(intent)
    }
}
