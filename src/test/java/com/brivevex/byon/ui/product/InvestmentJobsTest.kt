package com.brivevex.byon.ui.product

import org.junit.Assert.assertEquals
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import android.app.Activity
import android.widget.ListView
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.ui.product.goldsavings.dashboard.GoldSavingsDashboardActivity
import com.brivevex.byon.ui.product.goldsavings.verification.GoldSavingsVerificationActivity
import com.brivevex.byon.ui.product.ptos.PtosLandingActivity
import com.brivevex.byon.ui.product.ptos.consent.PtosConsentActivity
import com.brivevex.onemobileapp.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/**
 * The investment products from the investment menu of byon's dashboard: PTOS consent, gold
 * savings' verification at the Pegadaian office chosen and its price history (the purchases:
 * InvestmentPurchaseTest).
 */
@RunWith(RobolectricTestRunner::class)
class InvestmentJobsTest {

    private lateinit var dashboard: Activity

    @Before
    fun logIn() {
        ByonStandIn.start()
        dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
    }

    @Test
    fun ptosConsentIsGivenFromTheInvestmentMenu() {
        val landing = ByonStandIn.investment(dashboard, "Shares (PTOS)")
        assertTrue(landing is PtosLandingActivity)
        ByonStandIn.await { texts(landing).contains("Shares (PTOS)") }
        ByonStandIn.click(landing, R.id.detail_action_btn)
        val consent = ByonStandIn.next()
        assertTrue(consent is PtosConsentActivity)
        ByonStandIn.await { texts(consent).contains("Trading securities through PTOS") }
        (consent as AppCompatActivity).supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.detail_action_btn).performClick()
        ByonStandIn.await { consent.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(consent).resultCode)
    }

    @Test
    fun goldVerificationRecordsThePegadaianOfficeChosen() {
        goldAction(goldSavings(), R.string.gold_verification)
        val verification = ByonStandIn.next()
        assertTrue(verification is GoldSavingsVerificationActivity)
        ByonStandIn.await { texts(verification).contains(verification.getString(R.string.document_selfie_ktp)) }
        // The office line (after the documents, before the reference number) opens the office search.
        val steps = { (verification as AppCompatActivity).supportFragmentManager.fragments.last().requireView().findViewById<ListView>(R.id.simple_list) }
        steps().performItemClick(null, steps().adapter.count - 2, 0)
        val offices = ByonStandIn.next()
        ByonStandIn.await { texts(offices).any { it.startsWith("Branch Thamrin") } }
        offices.findViewById<ListView>(R.id.simple_list).let { list ->
            list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it).toString().startsWith("Branch Thamrin") }, 0)
        }
        ByonStandIn.await { offices.isFinishing }
        shadowOf(verification).receiveResult(offices.intent, shadowOf(offices).resultCode, shadowOf(offices).resultIntent)
        ByonStandIn.await { texts(verification).contains("Branch Thamrin") }
        (verification as AppCompatActivity).supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.detail_action_btn).performClick()
        // Recorded by the bank, the verification starts again showing it.
        val again = ByonStandIn.next(GoldSavingsVerificationActivity::class.java)
        ByonStandIn.await { texts(again).contains(again.getString(R.string.pegadaian_office) + ": Branch Thamrin") }
    }

    @Test
    fun goldSavingsShowTheAccountAndTheWeeksPrices() {
        val gold = goldSavings()
        goldAction(gold, R.string.gold_price_history)
        val history = ByonStandIn.next()
        ByonStandIn.await { texts(history).contains(LocalDate.now().toString()) }
        // The prices stand without a spinner or a reload offer over them.
        val table = history.findViewById<View>(R.id.gold_table_view)
        assertTrue(!table.findViewById<View>(R.id.loading_view).isShown && !table.findViewById<View>(R.id.layout_reload).isShown)
    }

    /** The gold savings of budi, from the dashboard's investment menu, once they show the gold account. */
    private fun goldSavings(): Activity {
        val gold = ByonStandIn.investment(dashboard, "Gold savings")
        assertTrue(gold is GoldSavingsDashboardActivity)
        val list = gold.findViewById<ListView>(R.id.simple_list)
        ByonStandIn.await { list.adapter != null && list.adapter.getItem(0).toString().startsWith("Tabungan Emas") }
        return gold
    }

    /** Taps the gold savings' action titled [title]. */
    private fun goldAction(gold: Activity, title: Int) {
        val list = gold.findViewById<ListView>(R.id.simple_list)
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == gold.getString(title) }, 0)
    }
}
