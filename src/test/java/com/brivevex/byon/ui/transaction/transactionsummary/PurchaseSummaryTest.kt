package com.brivevex.byon.ui.transaction.transactionsummary

import android.content.Intent
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.PaymentRepository
import com.brivevex.onemobileapp.R
import com.brivevex.softwaretoken.ui.PinTransactionActivity
import com.lib.ocbcnispcore.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/**
 * The purchase summary of a bill, opened as the purchase screens open it (the account and the
 * bill the inquiry found): it shows them, pays with the PIN and opens the receipt; a bill paid
 * already is refused.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseSummaryTest {

    @Before
    fun logIn() {
        ByonStandIn.start()
        ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun billsArePaidFromTheAccountShownToTheirReceipts() {
        val account = KoinJavaComponent.get<AccountRepository>(AccountRepository::class.java).accounts().accounts.first { it.accountNo == "1001000029" }
        val balance = ByonStandIn.balance("budi01", "1001000029")
        pay(account, "ELC01", "532100001111", "IDR 485.000,00", "ELECTRICITY POSTPAID")
        val phone = pay(account, "PHN01", "0215551234", "IDR 350.000,00", "FIXED PHONE")
        assertEquals(balance.subtract(BigDecimal(835_000)), ByonStandIn.balance("budi01", "1001000029"))
        // The phone bill is paid: paying its inquiry again is refused.
        val again = summary(account, phone)
        ByonStandIn.await { texts(again).contains("IDR 350.000,00") }
        again.findViewById<android.view.View>(R.id.confirm_btn).findViewById<android.view.View>(R.id.button_view).performClick()
        val pin = ByonStandIn.next(PinTransactionActivity::class.java)
        ByonStandIn.type(pin, R.id.pin_edit_text, "123456")
        ByonStandIn.click(pin, R.id.pin_next_btn)
        ByonStandIn.await { ShadowDialog.getLatestDialog()?.isShowing == true && texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Check the bill again") }
        synchronized(StandIn.server().bank) {
            StandIn.server().bank.anyAccount("1001000029").balance = balance
            StandIn.server().bank.biller("ELC01").bills["532100001111"] = BigDecimal(485_000)
            StandIn.server().bank.biller("PHN01").bills["0215551234"] = BigDecimal(350_000)
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun summaryShowsNoBarePointsSwitchAndItsBackClosesIt() {
        val account = KoinJavaComponent.get<AccountRepository>(AccountRepository::class.java).accounts().accounts.first { it.accountNo == "1001000029" }
        val payment = PaymentData(paymentInquiry = KoinJavaComponent.get<PaymentRepository>(PaymentRepository::class.java).paymentInquiry("ELC01", "532100001111"), title = "ELECTRICITY POSTPAID")
        val screen = summary(account, payment)
        ByonStandIn.await { texts(screen).contains("IDR 485.000,00") }
        // No points can be used on this bill: the points switch, labelled only when they can, stays gone.
        assertFalse(screen.findViewById<android.view.View>(R.id.poin_seru_switch).isShown)
        // The bill's panel has no collapse chevron (only the transfer summary's style shows it).
        assertFalse(screen.findViewById<android.view.View>(R.id.destination_info_layout).findViewById<android.view.View>(R.id.collapse_img).isShown)
        val back = screen.findViewById<android.view.View>(R.id.one_toolbar).findViewById<android.view.View>(R.id.img_back)
        StandIn.assertInsideWindow("The summary's back", back)
        back.performClick()
        assertTrue(screen.isFinishing)
    }

    /**
     * The bill [number] of [biller] inquired, its summary paid from [account] once its total is
     * shown without scrolling, above Confirm: its receipt shows [name] and [amount]; the payment.
     */
    private fun pay(account: ResponseAccount, biller: String, number: String, amount: String, name: String): PaymentData {
        val payment = PaymentData(paymentInquiry = KoinJavaComponent.get<PaymentRepository>(PaymentRepository::class.java).paymentInquiry(biller, number), title = name)
        val screen = summary(account, payment)
        ByonStandIn.await { texts(screen).contains(amount) }
        val total = screen.findViewById<android.view.View>(R.id.total_value_txt)
        val confirm = screen.findViewById<android.view.View>(R.id.confirm_btn)
        StandIn.assertInsideWindow("The summary's total", total)
        StandIn.assertInsideWindow("The summary's Confirm", confirm)
        val (totalAt, confirmAt) = IntArray(2).also(total::getLocationInWindow)[1] to IntArray(2).also(confirm::getLocationInWindow)[1]
        assertTrue("The summary's total at y=$totalAt (${total.height} px) is under Confirm at y=$confirmAt", totalAt + total.height <= confirmAt)
        val receipt = ByonStandIn.payOnSummary(screen, amount, "Giro")
        ByonStandIn.await { texts(receipt).contains(name) }
        assertTrue(StandIn.server().bank.biller(biller).bills[number] == null)
        return payment
    }

    private fun summary(account: ResponseAccount, payment: PaymentData) = Robolectric.buildActivity(
        PurchaseSummaryActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PurchaseSummaryActivity::class.java)
            .putExtra(".purchase-summary-data", PurchaseSummaryData(account, payment))
            .putExtra(".purchase-summary-type", PurchaseType.PURCHASE)
    ).setup().visible().get()
}
