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
import com.brivevex.onemobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bonds of the investment menu of byon's dashboard: a repo on a held one, the owned bonds of an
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

    @Test
    fun aHeldBondsRepoShowsTheBanksOffer() {
        val owned = investment("budi01", "budi1234", "123456", "My bonds")
        ByonStandIn.await { texts(owned).any { it.startsWith("GOVERNMENT BOND FR0100") } }
        pick(owned, 0)
        pick(owned, 5)
        val ron = ByonStandIn.next()
        assertTrue(ron is RonActivity)
        ByonStandIn.await { texts(ron).any { it.contains("5.75 %") } }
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
