package com.brivevex.byon.ui.dashboard

import android.content.Intent
import android.net.Uri
import com.brivevex.byon.ui.bancassurance.BancassuranceLandingPage
import com.brivevex.byon.ui.dashboard.home.transfer.TransferActivity
import com.brivevex.byon.ui.receipt.ReceiptListTransactionActivity
import com.brivevex.byon.ui.visonscan.VisionScanActivity
import com.brivevex.softwaretoken.ui.PinIBActivity
import deeplink.ChatLinkType

/**
 * A dashboard intent with a ".menu-id" (an app shortcut or a link the user followed before
 * logging in): the menu's screen opens over the dashboard. The id is an app link's name
 * ("transfer", "qris", "history", "ibtoken", "bancassurance": the insurance products); others leave the dashboard as it is.
 */
suspend fun handleMenuIntent(activity: DashboardActivity, intent: Intent) {
    val menuId = intent.getStringExtra(".menu-id").orEmpty()
    val screen = when (ChatLinkType.fromUri(Uri.parse("byon://$menuId"))) {
        ChatLinkType.TRANSFER -> TransferActivity::class.java
        ChatLinkType.QRIS_PAY -> VisionScanActivity::class.java
        ChatLinkType.TRANSACTION_HISTORY -> ReceiptListTransactionActivity::class.java
        ChatLinkType.IB_TOKEN -> PinIBActivity::class.java
        ChatLinkType.BANCASSURANCE_PRODUCT_LIST -> BancassuranceLandingPage::class.java
        else -> null
    }
    screen?.let { activity.startActivity(Intent(activity, it).putExtra(".deeplinkValueKey", menuId)) }
}
