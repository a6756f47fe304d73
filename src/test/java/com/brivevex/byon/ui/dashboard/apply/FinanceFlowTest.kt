package com.brivevex.byon.ui.dashboard.apply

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
import com.brivevex.onemobileapp.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/**
 * The finance screens nothing in the app opens yet, each started as its caller would (with the
 * extras its ExtrasBuilder / keys name), after the login: the credit card's cash disbursement and
 * installment conversion.
 */
@RunWith(RobolectricTestRunner::class)
class FinanceFlowTest {

    @Before
    fun logIn() {
        ByonStandIn.start()
        ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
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

    private companion object {
        const val CARD = "5521009876543210"
    }
}
