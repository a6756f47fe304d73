package com.brivevex.byon.ui.dashboard.apply

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.core.model.remote.dashboard.CreditCardTransaction
import com.brivevex.byon.domain.model.CardAmountValues
import com.brivevex.byon.domain.model.CardDisbursementSpec
import com.brivevex.byon.domain.model.TransactionCreditCardHistories
import com.brivevex.byon.domain.model.TransactionInstallment
import com.brivevex.byon.domain.model.TransactionInstallmentList
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.disbursement.CreditCardDisbursementActivity
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.installment.CreditCardInstallmentActivity
import com.brivevex.byon.ui.dashboard.finance.saving.account_holding.taka_detail.maintenance.TakaMaintenanceActivity
import com.brivevex.onemobileapp.R
import android.widget.EditText
import com.lib.ocbcnispcore.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/**
 * The finance screens nothing in the app opens yet, each started as its caller would (with the
 * extras its ExtrasBuilder / ExtrasFactory names), after the login: the credit card's cash
 * disbursement and installment conversion; and, from a holding the accounts tab opens, the time
 * deposit's landing and a Taka plan's maintenance.
 */
@RunWith(RobolectricTestRunner::class)
class FinanceFlowTest {

    private lateinit var dashboard: Activity

    @Before
    fun logIn() {
        ByonStandIn.start()
        dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
    }

    @Test
    fun creditCardDisbursementOffersTheTenorsOfTheChosenAmount() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CreditCardDisbursementActivity::class.java)
            .putExtra(CreditCardDisbursementActivity.SPEC_KEY, CardDisbursementSpec(physicalCredential = CARD, productName = "Credit Card Titanium"))
            .putExtra(".sliderData", CardAmountValues(BigDecimal(1_000_000), BigDecimal(10_000_000), BigDecimal(500_000)))
        val screen = Robolectric.buildActivity(CreditCardDisbursementActivity::class.java, intent).setup().visible().get()
        ByonStandIn.await { texts(screen).contains("IDR 1.000.000") }
        assertTrue(texts(screen).contains("Amount to disburse"))

        ByonStandIn.click(screen, R.id.amount_slider_next_btn)
        ByonStandIn.await { texts(screen).contains("12 months") }
        assertTrue(texts(screen).contains("IDR 343.233 / month"))
    }

    @Test
    fun creditCardInstallmentConvertsTheTransactionAtTheChosenTenor() {
        val tenors = listOf(3, 6).map { TransactionInstallment(cardNumber = CARD, tenor = it, installmentBalance = BigDecimal(3_000_000 / it)) }
        val transaction = CreditCardTransaction(description = "Electronics store", amount = BigDecimal(3_000_000), currencyCode = "IDR", authCode = "A40512")
        val extras = CreditCardInstallmentActivity.ExtrasBuilder.buildExtras(TransactionInstallmentList(tenors), transaction, TransactionCreditCardHistories())
        val intent = Intent(RuntimeEnvironment.getApplication(), CreditCardInstallmentActivity::class.java).putExtras(bundleOf(*extras))
        val screen = Robolectric.buildActivity(CreditCardInstallmentActivity::class.java, intent).setup().visible().get()
        ByonStandIn.await { texts(screen).contains("6 months") }
        assertTrue(texts(screen).contains("IDR 3.000.000"))

        ApplyProductTest.clickText(screen, "6 months")
        val pin = ApplyProductTest.nextScreen("com.brivevex.softwaretoken.")
        ByonStandIn.type(pin, R.id.pin_edit_text, "123456")
        ByonStandIn.click(pin, R.id.pin_next_btn)
        ByonStandIn.await {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
                ?.let { texts(it).contains("Installment request received") } == true
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun depositLandingShowsTheDepositsMaturityInstructions() {
        FinanceHoldingTest.open(dashboard, "Deposito")
        val landing = ApplyProductTest.nextScreen("com.brivevex.byon.ui.dashboard.finance.")
        ByonStandIn.await { texts(landing).any { it.startsWith("3001000015\nIDR ") } }
        StandIn.assertInsideWindow("The deposit tips' Next", landing.findViewById(R.id.selection_confirm_btn))
        ByonStandIn.click(landing, R.id.selection_confirm_btn)
        ByonStandIn.await { texts(landing).contains("Maturity instruction") }
        ApplyProductTest.clickText(landing, "Maturity instruction")
        ByonStandIn.await { texts(landing).contains("✓ Roll over the principal and interest") }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun takaMaintenanceChangesThePlansMonthlyPaymentToItsReceipt() {
        // budi's seeded Taka plan, from the dashboard's accounts tab: its holding, then its new monthly payment.
        val plan = FinanceHoldingTest.open(dashboard, "Taka")
        ByonStandIn.await { texts(plan).any { it.contains("1001000045\nIDR ") && it.endsWith("Matures on 2028-12-31") } }
        try {
            change(plan, "750000", "IDR 750.000,00", true)
            change(plan, "300000", "IDR 300.000,00", false)
        } finally {
            synchronized(StandIn.server().bank) { StandIn.server().bank.customer("budi01").account("1001000045").monthlyPayment = BigDecimal(250_000) }
        }
    }

    /** The plan's new monthly payment [amount] (after an empty one is refused, when [refuseEmpty]), its summary showing [shown]: the bank keeps it. */
    private fun change(plan: Activity, amount: String, shown: String, refuseEmpty: Boolean) {
        ApplyProductTest.clickText(plan, "New monthly payment")
        val maintenance = ApplyProductTest.nextScreen("com.brivevex.byon.ui.dashboard.finance.")
        assertTrue(maintenance is TakaMaintenanceActivity)
        ByonStandIn.await { texts(maintenance).any { it.contains("Matures on 2028-12-31") } }
        if (refuseEmpty) {
            StandIn.assertInsideWindow("The new monthly payment's Next", maintenance.findViewById(R.id.form_next_btn))
            ByonStandIn.click(maintenance, R.id.form_next_btn)
            assertEquals(maintenance.getString(R.string.finance_taka_monthly_payment), maintenance.findViewById<EditText>(R.id.form_first_input).error.toString())
        }
        ByonStandIn.type(maintenance, R.id.form_first_input, amount)
        ByonStandIn.click(maintenance, R.id.form_next_btn)
        val receipt = ByonStandIn.payNextSummary(shown, "Balance at maturity")
        ByonStandIn.await { texts(receipt).contains("IDR $amount") }
        assertEquals(BigDecimal(amount), synchronized(StandIn.server().bank) { StandIn.server().bank.customer("budi01").account("1001000045").monthlyPayment })
    }

    private companion object {
        const val CARD = "5521009876543210"
    }
}
