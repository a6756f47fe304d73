package com.brivevex.byon.ui.product

import com.lib.ocbcnispcore.StandIn
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.common_ui.models.OverViewCode
import com.brivevex.byon.domain.model.InvestmentProfileSummary
import com.brivevex.byon.domain.model.RiskProfile
import com.brivevex.byon.domain.model.RiskProfileInquiry
import com.brivevex.byon.ui.dashboard.home.uploadnti.UploadNtiActivity
import com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.question.RiskProfileQuestionActivity
import com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.risk_profile_result.RiskProfileResultActivity
import com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.risk_profile_result.RiskProfileResultV2Activity
import com.brivevex.byon.ui.product.goldsavings.history.GoldListTransactionActivity
import com.brivevex.byon.ui.product.primarybonds.SbnRetailLandingActivity
import com.brivevex.byon.ui.product.primarybonds.asset.SbnRetailOwnedAccountActivity
import com.brivevex.byon.ui.product.primarybonds.transaction.SbnRetailTransactionActivity
import com.brivevex.byon.ui.product.secondarybonds.BondsLandingActivity
import com.brivevex.byon.ui.product.secondarybonds.asset.BondsOwnedAccountActivity
import com.brivevex.onemobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The investor's screens, each opened as its caller opens it once the customer is logged in: the
 * overview that starts the investor registration, the risk profile questionnaire and its results,
 * the government retail bonds (SBN).
 */
@RunWith(RobolectricTestRunner::class)
class InvestorJobsTest {

    private lateinit var dashboard: Activity

    @Before
    fun logIn() {
        ByonStandIn.start()
        dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
    }

    private inline fun <reified T : Activity> open(vararg extras: Pair<String, Any>): Activity = open(T::class.java, *extras)

    private fun open(screen: Class<out Activity>, vararg extras: Pair<String, Any>): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundleOf(*extras))
        val activity = Robolectric.buildActivity(screen, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Taps row [position] of the list on the screen's topmost step. */
    private fun pick(activity: Activity, position: Int) {
        val list = (activity as AppCompatActivity).supportFragmentManager.fragments.last().requireView().findViewById<ListView>(R.id.simple_list)
        list.performItemClick(null, position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun investmentOverviewStartsTheInvestorRegistration() {
        val overview = ByonStandIn.investment(dashboard, "Investor profile")
        assertTrue(overview is InvestmentOverviewActivity)
        ByonStandIn.await { texts(overview).contains("Become an investor") }
        ByonStandIn.click(overview, R.id.button_view)
        val registration = ByonStandIn.next()
        assertTrue(registration is UploadNtiActivity)
        ByonStandIn.await { texts(registration).any { it.startsWith("Tax card (NPWP)") } }
    }

    @Test
    fun riskProfileQuestionsGiveTheProfileOfTheAnswers() {
        val questions = open<RiskProfileQuestionActivity>(".referenceNumber" to "NTI-1")
        ByonStandIn.await { texts(questions).contains("How long do you plan to invest?") }
        pick(questions, 3)
        ByonStandIn.await { texts(questions).contains("Your investment loses 20% in a month. What do you do?") }
        pick(questions, 3)
        ByonStandIn.await { texts(questions).contains("What matters most to you?") }
        pick(questions, 3)
        val result = ByonStandIn.next()
        assertTrue(result is RiskProfileResultActivity)
        ByonStandIn.await { texts(result).contains("Aggressive") }
    }

    @Test
    fun secondRiskProfileResultKeepsTheProfile() {
        // The profile the customer already has (the server is shared by the tests that follow).
        val result = open<RiskProfileResultV2Activity>(".riskProfileKey" to RiskProfileInquiry(RiskProfile(code = "3", title = "Growth")))
        assertTrue(texts(result).contains("Growth"))
        result.findViewById<View>(R.id.continue_btn).findViewById<View>(R.id.button_view).performClick()
        ByonStandIn.await { result.isFinishing }
    }

    @Test
    fun sbnRetailLandingOpensTheOwnedBondsAndTheSeriesOnOffer() {
        assertTrue(ByonStandIn.investment(dashboard, "Government retail bonds (SBN)") is SbnRetailLandingActivity)
        val owned = ByonStandIn.next()
        assertTrue(owned is SbnRetailOwnedAccountActivity)
        ByonStandIn.await { texts(owned).any { it.startsWith("ORI025") } }
        pick(owned, texts(owned).indexOf(owned.getString(R.string.sbn_buy)) - texts(owned).indexOfFirst { it.startsWith("ORI025") })
        ByonStandIn.await { texts(owned).any { it.startsWith("ORI027") } }
        pick(owned, 0)
        val order = ByonStandIn.next()
        assertTrue(order is SbnRetailTransactionActivity)
        ByonStandIn.await { texts(order).any { it.startsWith("Coupon 6.3%") } }
        // The order must be a multiple of the series' order unit (one million).
        ByonStandIn.click(order, R.id.detail_action_btn)
        ByonStandIn.type(order, R.id.amount_edit_text, "1500000")
        ByonStandIn.click(order, R.id.form_next_btn)
        assertEquals(order.getString(R.string.sbn_amount_not_multiple), order.findViewById<EditText>(R.id.amount_edit_text).error.toString())
    }

    @Test
    fun mutualFundLandingListsTheFundsAndOpensOne() {
        val landing = ByonStandIn.investment(dashboard, "Mutual funds")
        ByonStandIn.await { texts(landing).any { it.startsWith("STAND-IN EQUITY FUND") } }
        pick(landing, 2)
        ByonStandIn.await { texts(landing).any { it.contains("Risk: Aggressive") } }
    }

    @Test
    fun goldHistoryOffersTheCategories() {
        val gold = ByonStandIn.investment(dashboard, "Gold savings")
        val list = gold.findViewById<ListView>(R.id.simple_list)
        ByonStandIn.await { list.adapter != null && list.adapter.count > 3 }
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == gold.getString(R.string.transaction_history) }, 0)
        val history = ByonStandIn.next()
        assertTrue(history is GoldListTransactionActivity)
        ByonStandIn.await { texts(history).contains("Buy") && texts(history).contains("Sell") }
    }
}
