package com.brivevex.byon.ui.dashboard.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivevex.byon.common_ui.widget.EWalletItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.core.os.bundleOf
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.domain.model.Invoice
import com.brivevex.byon.domain.model.MutualFundApply
import com.brivevex.byon.domain.model.PaymentInquiry
import com.brivevex.byon.domain.model.ProductFrequencies
import com.brivevex.byon.ui.dashboard.home.ewallet.EWalletDetailActivity
import com.brivevex.byon.ui.dashboard.home.ewallet.EWalletLinkingActivity
import com.brivevex.byon.ui.dashboard.home.raih.TravelMilesTransactionActivity
import com.brivevex.byon.ui.dashboard.home.referfriend.ReferFriendActivity
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferSelectTimeActivity
import com.brivevex.byon.ui.product.mutualfund.transaction.buy.recurring.MutualFundRecurringTimeActivity
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import com.brivevex.onemobileapp.R
import com.brivevex.softwaretoken.ui.PinTransactionActivity
import com.lib.ocbcnispcore.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * The home tab's forms and links: e-wallets, travel miles and refer a friend from the home tab of
 * byon's dashboard; the transfer and fund schedules and the purchase summary opened with the
 * extras their callers hand them.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFormsTest {

    private lateinit var dashboard: Activity

    @Before
    fun logIn() {
        ByonStandIn.start()
        dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
    }

    private fun dashboardView(): View = dashboard.window.decorView

    private fun withText(view: View, text: String): View? = ByonStandIn.withText(view, text)

    /** Taps the home tab's menu titled [title] once the server's menus show it. */
    private fun tapHome(title: String) {
        ByonStandIn.await { withText(dashboardView(), title) != null }
        withText(dashboardView(), title)!!.performClick()
    }

    /** Back on the home tab (from another tab), its sections are read again. */
    private fun reloadHome() {
        val tabs = dashboard.findViewById<BottomNavigationView>(R.id.navigation)
        tabs.selectedItemId = R.id.navigation_account
        tabs.selectedItemId = R.id.navigation_home
    }

    private inline fun <reified T : Activity> open(vararg extras: Pair<String, Any>): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), T::class.java).putExtras(bundleOf(*extras))
        val activity = Robolectric.buildActivity(T::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Clicks a PrimaryButton (its click area is the button view inside it). */
    private fun press(activity: Activity, id: Int) {
        var view: View = activity.findViewById(id)
        while (view is ViewGroup && !view.hasOnClickListeners()) view = view.getChildAt(0)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eWalletLinksShowsItsBalanceAndUnlinks() {
        eWallet().findViewById<View>(R.id.card_view).performClick()
        val linking = ByonStandIn.next()
        assertTrue(linking is EWalletLinkingActivity)
        ByonStandIn.await { texts(linking).contains("0812 3456 7890") }
        press(linking, R.id.next_button)
        ByonStandIn.await { linking.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(linking).resultCode)

        // Linked, the e-wallet shows its balance and opens its detail.
        reloadHome()
        ByonStandIn.await { eWallet().findViewById<View>(R.id.img_detail_action).isShown }
        eWallet().findViewById<View>(R.id.card_view).performClick()
        val detail = ByonStandIn.next()
        assertTrue(detail is EWalletDetailActivity)
        ByonStandIn.await { texts(detail).contains("0812 3456 7890") && detail.findViewById<android.widget.TextView>(R.id.e_wallet_balance_textview).text.isNotEmpty() }
        detail.findViewById<View>(R.id.disconnect_account_menu).performClick()
        ByonStandIn.await { detail.isFinishing }
        reloadHome()
        ByonStandIn.await { !eWallet().findViewById<View>(R.id.img_detail_action).isShown }
    }

    /** The home tab's e-wallet (the bank's one e-wallet biller), once the server's list shows it. */
    private fun eWallet(): View {
        ByonStandIn.await { withText(dashboardView(), "E-WALLET TOP UP") != null || withText(dashboardView(), "EWL01") != null }
        val name = withText(dashboardView(), "E-WALLET TOP UP") ?: withText(dashboardView(), "EWL01")!!
        return generateSequence(name) { it.parent as? View }.first { it is EWalletItemView }
    }

    @Test
    fun transferScheduleAsksForTheFrequencyAndDates() {
        val frequencies = arrayListOf(SelectionData("DAILY", "DAILY"), SelectionData("MONTHLY", "MONTHLY"))
        val schedule = open<TransferSelectTimeActivity>(*TransferSelectTimeActivity.IntentArgs.extras(SelectionData(), "", "", frequencies))
        press(schedule, R.id.select_time_button)
        assertTrue(texts(schedule).contains(schedule.getString(R.string.error_frequency_empty)))
        assertTrue(texts(schedule).contains(schedule.getString(R.string.select_date)))
    }

    @Test
    fun fundRecurringPurchaseKeepsToTheTenorRule() {
        val monthly = ProductFrequencies(code = "MONTHLY", title = "Monthly", minimumTenorInMonth = 6, multiplierTenorInMonth = 3, maximumTenorInMonth = 60)
        val recurring = open<MutualFundRecurringTimeActivity>(
            ".applyData" to MutualFundApply(productFrequencies = listOf(monthly)),
            ".selectFrequencyTime" to SelectionData("MONTHLY", "Monthly")
        )
        assertTrue(texts(recurring).contains("At least 6 months, in multiples of 3"))
        recurring.findViewById<com.brivevex.byon.common_ui.widget.OneTextField>(R.id.time_period_field).text = "7"
        press(recurring, R.id.select_time_button)
        assertTrue(recurring.findViewById<View>(R.id.error_time_period_desc_text_view).isShown)
    }

    @Test
    fun travelMilesConvertsThePointsAfterThePin() {
        val customer = StandIn.server().bank.customer("budi01")
        val points = customer.points
        try {
            tapHome("Sky Rewards")
            val miles = ByonStandIn.next()
            assertTrue(miles is TravelMilesTransactionActivity)
            ByonStandIn.await { texts(miles).contains(miles.getString(R.string.summary_to, "Sky Rewards")) }
            miles.findViewById<View>(R.id.summary_confirm_button).performClick()
            val pin = ByonStandIn.next(PinTransactionActivity::class.java)
            assertEquals(points, customer.points)
            ByonStandIn.type(pin, R.id.pin_edit_text, "123456")
            ByonStandIn.click(pin, R.id.pin_next_btn)
            ByonStandIn.await { customer.points == points % 1000 }
            // Under a thousand points, no programme is offered.
            reloadHome()
            ByonStandIn.await { withText(dashboardView(), "Promotions") != null }
            assertTrue(withText(dashboardView(), "Travel Miles") == null)
        } finally {
            customer.points = points
        }
    }

    @Test
    fun referFriendSharesAnInviteLinkWithTheCode() {
        tapHome("Refer a friend")
        val refer = ByonStandIn.next()
        assertTrue(refer is ReferFriendActivity)
        ByonStandIn.await { texts(refer).contains("REF001001") }
        press(refer, R.id.invite_button)
        var share: Intent? = null
        ByonStandIn.await { ByonStandIn.nextIntent()?.also { share = it } != null }
        val text = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("REF001001") && text.contains("&referrer_name=BUDI"))
    }

    @Test
    fun purchaseSummaryShowsThePayingAccountAndTheTotal() {
        val payment = PaymentData(title = "Electricity", paymentInquiry = PaymentInquiry(invoice = Invoice(totalAmount = BigDecimal("150000"))))
        val summary = open<PurchaseSummaryActivity>(".purchase-summary-data" to PurchaseSummaryData(productData = payment))
        ByonStandIn.await { texts(summary).contains("IDR 150.000,00") }
        assertTrue(texts(summary).contains("Tabungan"))
    }
}
