package com.brivevex.byon.ui.dashboard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.brivevex.byon.core.model.remote.dashboard.Journey
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.purchase.ui.PurchaseLandingPageActivity
import com.brivevex.byon.ui.bancassurance.BancassuranceLandingPage
import com.brivevex.byon.ui.dashboard.home.DashboardMenuActivity
import com.brivevex.byon.ui.dashboard.home.inbox.InboxNotificationActivity
import com.brivevex.byon.ui.dashboard.home.promo.PromotionActivity
import com.brivevex.byon.ui.dashboard.home.raih.TravelMilesTransactionActivity
import com.brivevex.byon.ui.dashboard.home.referfriend.ReferFriendActivity
import com.brivevex.byon.ui.dashboard.home.transfer.TransferActivity
import com.brivevex.byon.ui.lifegoals.LifeGoalsLandingActivity
import com.brivevex.byon.ui.receipt.ReceiptListTransactionActivity
import com.brivevex.byon.ui.visonscan.VisionScanActivity
import com.brivevex.byon.ui.withdrawal.WithdrawalActivity
import com.brivevex.softwaretoken.ui.PinIBActivity
import deeplink.ChatLinkType
import resource.PurchaseFlow

/**
 * A dashboard intent with a ".menu-id" (an app shortcut or a link the user followed before
 * logging in): the menu's screen opens over the dashboard. The id is an app link's name
 * ("transfer", "qris", "history", "ibtoken", "bancassurance": the insurance products, "inbox",
 * "promo", "withdrawal", "menu"); others leave the dashboard as it is.
 */
suspend fun handleMenuIntent(activity: DashboardActivity, intent: Intent) {
    val menuId = intent.getStringExtra(".menu-id").orEmpty()
    openMenu(activity, Menu(actionCode = menuId))
}

/**
 * A menu of the dashboard, as the server gives it: its journey's screen (a biller or investment
 * menu's list, a biller's payment, life goals, refer a friend), else the screen of the app link its
 * action code names. Nothing opens for a menu that names neither.
 */
fun openMenu(activity: Activity, menu: Menu) {
    val intent = when (Journey.values().firstOrNull { it != Journey.UNSPECIFIED && it.code == menu.journey }) {
        Journey.BILLERMENU, Journey.INVESTMENTMENU -> Intent(activity, DashboardMenuActivity::class.java).putExtra(".menu-id", menu)
        Journey.BILLERFORM -> Intent(activity, PurchaseLandingPageActivity::class.java)
            .putExtra(".purchaseFlow", PurchaseFlow.PURCHASE_LANDING)
            .putExtra(".menu-data", menu)
            .putExtra(".menu-title", menu.title)
        Journey.LIFEGOALS -> Intent(activity, LifeGoalsLandingActivity::class.java)
        Journey.REFERFRIEND -> Intent(activity, ReferFriendActivity::class.java)
        else -> linkIntent(activity, menu)
    }
    intent?.let { activity.startActivity(it) }
}

private fun linkIntent(activity: Activity, menu: Menu): Intent? {
    val screen = when (ChatLinkType.fromUri(Uri.parse("byon://${menu.actionCode}"))) {
        ChatLinkType.TRANSFER -> TransferActivity::class.java
        ChatLinkType.QRIS_PAY -> VisionScanActivity::class.java
        ChatLinkType.TRANSACTION_HISTORY -> ReceiptListTransactionActivity::class.java
        ChatLinkType.IB_TOKEN -> PinIBActivity::class.java
        ChatLinkType.BANCASSURANCE_PRODUCT_LIST -> BancassuranceLandingPage::class.java
        ChatLinkType.INBOX -> InboxNotificationActivity::class.java
        ChatLinkType.PROMO -> PromotionActivity::class.java
        ChatLinkType.WITHDRAWAL -> WithdrawalActivity::class.java
        // Every menu, section by section.
        ChatLinkType.MENU -> return Intent(activity, DashboardMenuActivity::class.java)
            .putExtra(".menu-id", Menu(journey = Journey.UNSPECIFIED.name))
        // A programme's miles for the member the menu names.
        ChatLinkType.TRAVEL_MILES -> return Intent(activity, TravelMilesTransactionActivity::class.java)
            .putExtra(".transactionLinkId", menu.referenceNumber)
            .putExtra(".productCode", menu.value)
        else -> return null
    }
    return Intent(activity, screen).putExtra(".deeplinkValueKey", menu.actionCode)
}
