package com.brivevex.byon.ui.product.secondarybonds

import com.brivevex.byon.ui.product.primarybonds.asset.SbnRetailOwnedAccountActivity
import com.brivevex.byon.ui.product.primarybonds.SbnRetailLandingActivity
import com.brivevex.byon.ui.product.InvestmentOverviewActivity
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.lib.ocbcnispcore.StandIn
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.ui.product.secondarybonds.asset.ron.RonActivity
import com.brivevex.byon.ui.product.secondarybonds.buy.BondsBuyActivity
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import com.brivevex.softwaretoken.ui.PinTransactionActivity
import com.brivevex.stubserver.Wealth
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal
import com.brivevex.onemobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The bonds of the investment menu of byon's dashboard: a repo on a held one (paid into the account, kept), more of a held one
 * bought at the price the bank debits, the owned bonds of an
 * investor without any, and the government retail bonds' investor registration (buying and selling
 * them: InvestmentPurchaseTest).
 */
@RunWith(RobolectricTestRunner::class)
class BondsTradeTest {

    @Before
    fun start() {
        ByonStandIn.start()
    }

    /** [user]'s dashboard, its investment menu, and the product titled [product] opened from it. */
    private fun investment(user: String, password: String, pin: String, product: String): Activity =
        ByonStandIn.investment(ByonStandIn.login(ByonStandIn.preLogin(), user, password, pin), product)

    /** The topmost step of [activity]. */
    private fun top(activity: Activity): View = (activity as AppCompatActivity).supportFragmentManager.fragments.last().requireView()

    private fun pick(activity: Activity, position: Int) {
        top(activity).findViewById<ListView>(R.id.simple_list).performItemClick(null, position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The repo the bank offers on budi's held bond at [position] of his bonds, shown as [offer], its term sheet agreed to: the repo's screen. */
    private fun repo(dashboard: Activity, position: Int, offer: String): Activity {
        val owned = ByonStandIn.investment(dashboard, "My bonds")
        ByonStandIn.await { texts(owned).any { it.startsWith("GOVERNMENT BOND FR0100") } }
        pick(owned, position)
        pick(owned, 5)
        val ron = ByonStandIn.next()
        assertTrue(ron is RonActivity)
        ByonStandIn.await { texts(ron).any { it.contains("$offer\n5.75 %") } }
        top(ron).findViewById<View>(R.id.detail_action_btn).performClick()
        ByonStandIn.await { texts(ron).contains(ron.getString(R.string.agree)) }
        top(ron).findViewById<View>(R.id.detail_action_btn).performClick()
        return ron
    }

    @Test
    fun aHeldBondsRepoIsPaidIntoTheAccountAndKept() {
        val investor = StandIn.server().bank.customer("budi01").investor
        val undo = ByonStandIn.accountsAsNow("budi01")
        // FR0100 at the nominal budi was seeded with (the module's tests trade it on the shared bank), put back after
        val fr0100 = investor.bonds.first { it.series == "FR0100" }
        val held = fr0100.nominal
        synchronized(StandIn.server().bank) {
            fr0100.nominal = com.brivevex.stubserver.Bank.seeded().customer("budi01").investor.bonds.first { it.series == "FR0100" }.nominal
            investor.bonds.add(Wealth.BondHolding().apply { series = "FR0098"; nominal = BigDecimal(5_000_000); cost = BigDecimal(5_155_000) })
        }
        try {
            val balance = ByonStandIn.balance("budi01", "1001000011")
            val dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
            // Nine tenths of FR0100's IDR 10,125,000 at 101.25%, in whole millions; of FR0098's IDR 5,155,000 at 103.1%.
            val first = repo(dashboard, 0, "IDR 9.000.000,00")
            ByonStandIn.payNextSummary("IDR 9.000.000,00")
            repo(dashboard, 1, "IDR 4.000.000,00")
            ByonStandIn.payNextSummary("IDR 4.000.000,00")
            assertEquals(0, balance.add(BigDecimal(13_000_000)).compareTo(ByonStandIn.balance("budi01", "1001000011")))
            assertEquals(listOf("FR0100" to BigDecimal(10_000_000), "FR0098" to BigDecimal(5_000_000)), investor.repos.map { it.series to it.nominal })
            assertEquals(BigDecimal("9042534.25"), investor.repos[0].buyBack)
            // FR0100 is pledged in full now: agreeing to its repo again is refused.
            top(first).findViewById<View>(R.id.detail_action_btn).performClick()
            val again = ByonStandIn.next(PurchaseSummaryActivity::class.java)
            ByonStandIn.await { again.findViewById<View>(R.id.confirm_btn).isShown }
            again.findViewById<View>(R.id.confirm_btn).findViewById<View>(R.id.button_view).performClick()
            val pin = ByonStandIn.next(PinTransactionActivity::class.java)
            ByonStandIn.type(pin, R.id.pin_edit_text, "123456")
            ByonStandIn.click(pin, R.id.pin_next_btn)
            ByonStandIn.await { ShadowDialog.getLatestDialog()?.isShowing == true && texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("You hold no FR0100 free of a repo") }
            assertEquals(2, investor.repos.size)
        } finally {
            synchronized(StandIn.server().bank) {
                investor.repos.clear()
                investor.bonds.removeIf { it.series == "FR0098" }
                fr0100.nominal = held
            }
            undo.run()
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aHeldBondBoughtMoreShowsWhatTheBankDebits() {
        val fr0100 = StandIn.server().bank.customer("budi01").investor.bonds.first { it.series == "FR0100" }
        val (held, cost) = synchronized(StandIn.server().bank) { fr0100.nominal to fr0100.cost }
        val undo = ByonStandIn.accountsAsNow("budi01")
        try {
            val balance = ByonStandIn.balance("budi01", "1001000011")
            val owned = investment("budi01", "budi1234", "123456", "My bonds")
            ByonStandIn.await { texts(owned).any { it.startsWith("GOVERNMENT BOND FR0100") } }
            pick(owned, 0)
            assertEquals(owned.getString(R.string.buy_bonds), top(owned).findViewById<ListView>(R.id.simple_list).adapter.getItem(2))
            pick(owned, 2)
            val buy = ByonStandIn.next(BondsBuyActivity::class.java)
            ByonStandIn.type(buy, R.id.amount_edit_text, "4000000")
            ByonStandIn.click(buy, R.id.form_next_btn)
            ByonStandIn.await { texts(buy).contains("IDR 4.000.000") }
            ByonStandIn.click(buy, R.id.detail_action_btn)
            ByonStandIn.await { (buy.findViewById<RecyclerView>(R.id.sof_list)?.childCount ?: 0) > 0 }
            buy.findViewById<RecyclerView>(R.id.sof_list).getChildAt(0).performClick()
            // IDR 4,000,000 at FR0100's 101.25%, its total proceed in the window without scrolling; its moderate risk is within budi's growth profile.
            val summary = ByonStandIn.next(PurchaseSummaryActivity::class.java)
            ByonStandIn.await { texts(summary).containsAll(listOf(summary.getString(R.string.total_proceed), "IDR 4.050.000,00")) }
            val total = summary.findViewById<View>(R.id.total_value_txt)
            StandIn.assertInsideWindow("The summary's total proceed", total)
            val confirmAt = IntArray(2).also(summary.findViewById<View>(R.id.confirm_btn)::getLocationInWindow)[1]
            assertTrue("The summary's total proceed is under Confirm at y=$confirmAt", IntArray(2).also(total::getLocationInWindow)[1] + total.height <= confirmAt)
            ByonStandIn.payOnSummary(summary, "IDR 4.050.000,00", "Moderate (Match)")
            assertEquals(balance.subtract(BigDecimal("4050000.00")), ByonStandIn.balance("budi01", "1001000011"))
        } finally {
            synchronized(StandIn.server().bank) { fr0100.nominal = held; fr0100.cost = cost }
            undo.run()
        }
    }

    @Test
    fun anInvestorWithoutBondsKeepsTheOwnedBondsOpen() {
        val owned = investment("dewi03", "dewi2468", "246810", "My bonds")
        ByonStandIn.await { texts(owned).contains(owned.getString(R.string.bonds_overview)) }
        assertFalse(owned.isFinishing)
    }

    @Test
    fun sbnInvestorRegistersWithAFundAccount() {
        val dewi = StandIn.server().bank.customer("dewi03")
        try {
            val landing = investment("dewi03", "dewi2468", "246810", "Government retail bonds (SBN)")
            assertTrue(landing is SbnRetailLandingActivity)
            val overview = ByonStandIn.next()
            assertTrue(overview is InvestmentOverviewActivity)
            ByonStandIn.await { texts(overview).contains("Government retail bonds") }
            ByonStandIn.click(overview, R.id.button_view)
            val registration = ByonStandIn.next()
            ByonStandIn.await { texts(registration).contains(registration.getString(R.string.investor_registration)) }
            val step = { (registration as AppCompatActivity).supportFragmentManager.fragments.last().requireView() }
            step().findViewById<View>(R.id.detail_action_btn).performClick()
            ByonStandIn.await { (registration.findViewById<RecyclerView>(R.id.sof_list)?.childCount ?: 0) > 0 }
            registration.findViewById<RecyclerView>(R.id.sof_list).getChildAt(0).performClick()
            ByonStandIn.await { texts(step()).contains("1004 0000 10") }
            step().findViewById<View>(R.id.detail_action_btn).performClick()
            assertTrue(ByonStandIn.next() is SbnRetailOwnedAccountActivity)
            assertTrue(dewi.investor.bondInvestor)
            assertEquals("1004000010", dewi.investor.bondAccount)
        } finally {
            dewi.investor.bondInvestor = false
            dewi.investor.bondAccount = null
        }
    }
}
