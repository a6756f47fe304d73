package com.brivevex.byon.ui.dashboard.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivevex.byon.common_ui.widget.EWalletItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.ui.dashboard.home.ewallet.EWalletDetailActivity
import com.brivevex.byon.ui.dashboard.home.ewallet.EWalletLinkingActivity
import com.brivevex.byon.ui.dashboard.home.raih.TravelMilesTransactionActivity
import com.brivevex.byon.ui.dashboard.home.referfriend.ReferFriendActivity
import com.brivevex.onemobileapp.R
import com.brivevex.softwaretoken.ui.PinTransactionActivity
import com.lib.ocbcnispcore.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home tab's forms and links: e-wallets, travel miles and refer a friend, each from the home
 * tab of byon's dashboard to its result at the bank.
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

    /** Clicks a PrimaryButton (its click area is the button view inside it). */
    private fun press(activity: Activity, id: Int) {
        var view: View = activity.findViewById(id)
        while (view is ViewGroup && !view.hasOnClickListeners()) view = view.getChildAt(0)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eWalletLinksShowsItsBalanceAndUnlinks() {
        // Not linked, it offers no balance to reload.
        assertTrue(!eWallet().findViewById<View>(R.id.img_reload_balance).isShown && !eWallet().findViewById<View>(R.id.tv_wallet_balance).isShown)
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
        // The code's copy card shows no spinner and no blank value line.
        val code = refer.findViewById<View>(R.id.referral_code_button)
        assertTrue(!code.findViewById<View>(R.id.loading_view).isShown && !code.findViewById<View>(R.id.value_text_view).isShown)
        press(refer, R.id.invite_button)
        var share: Intent? = null
        ByonStandIn.await { ByonStandIn.nextIntent()?.also { share = it } != null }
        val text = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("REF001001") && text.contains("&referrer_name=BUDI"))
    }
}
