package com.brivevex.byon.ui.product

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.core.os.bundleOf
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.core.model.remote.investment.InvestmentData
import com.brivevex.byon.domain.model.BondsRon
import com.brivevex.byon.domain.model.BondsRonSpec
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.byon.ui.product.goldsavings.dashboard.GoldSavingsDashboardActivity
import com.brivevex.byon.ui.product.goldsavings.pricehistory.GoldPriceHistoryActivity
import com.brivevex.byon.ui.product.goldsavings.verification.GoldSavingsVerificationActivity
import com.brivevex.byon.ui.product.ptos.PtosLandingActivity
import com.brivevex.byon.ui.product.ptos.consent.PtosConsentActivity
import com.brivevex.byon.ui.product.secondarybonds.asset.ron.RonActivity
import com.brivevex.onemobileapp.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.LocalDate

/**
 * The investment products' screens, each opened with the extras its caller hands it, once the
 * customer is logged in: PTOS, RON, gold savings (the purchases: InvestmentPurchaseTest).
 */
@RunWith(RobolectricTestRunner::class)
class InvestmentJobsTest {

    private lateinit var dashboard: Activity

    @Before
    fun logIn() {
        ByonStandIn.start()
        dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
    }

    private inline fun <reified T : Activity> open(vararg extras: Pair<String, Any>): Activity = open(T::class.java, *extras)

    /** The screen [screen] started with [extras], as its caller starts it. */
    private fun open(screen: Class<out Activity>, vararg extras: Pair<String, Any>): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundleOf(*extras))
        val activity = Robolectric.buildActivity(screen, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun ptosLandingShowsTheAssetAndGoesOnToTheConsent() {
        val landing = open<PtosLandingActivity>(".asset-data" to InvestmentData(title = "Saham", balanceDesc = "Your shares"))
        ByonStandIn.await { texts(landing).contains("Saham") }
        ByonStandIn.click(landing, R.id.detail_action_btn)
        val consent = ByonStandIn.next()
        assertTrue(consent is PtosConsentActivity)
        ByonStandIn.await { texts(consent).contains("Trading securities through PTOS") }
    }

    @Test
    fun ronShowsTheBondAndItsRepo() {
        val ron = open<RonActivity>(
            ".bonds-asset-data" to BondsTransactionCapability(productName = "FR0091", isAllowRon = true),
            ".ron-bonds-data" to BondsRonSpec(ron = BondsRon(currency = "IDR", amount = BigDecimal("50000000")))
        )
        ByonStandIn.await { texts(ron).contains("FR0091") }
    }

    @Test
    fun goldVerificationListsTheDocumentsAndTheOffices() {
        val verification = open<GoldSavingsVerificationActivity>()
        ByonStandIn.await { texts(verification).contains(verification.getString(R.string.document_selfie_ktp)) }
        // The office line (after the documents, before the reference number) opens the office search.
        val steps = verification.findViewById<ListView>(R.id.simple_list)
        steps.performItemClick(null, steps.adapter.count - 2, 0)
        val offices = ByonStandIn.next()
        ByonStandIn.await { texts(offices).any { it.startsWith("Branch Thamrin") } }
    }

    @Test
    fun goldPriceHistoryShowsTheWeeksPrices() {
        val history = open<GoldPriceHistoryActivity>()
        ByonStandIn.await { texts(history).contains(LocalDate.now().toString()) }
    }

    @Test
    fun goldSavingsDashboardShowsTheGoldAccount() {
        val gold = open<GoldSavingsDashboardActivity>()
        ByonStandIn.await { texts(gold).contains("Tabungan Emas") }
    }
}
