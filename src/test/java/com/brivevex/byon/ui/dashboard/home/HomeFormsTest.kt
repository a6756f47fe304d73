package com.brivevex.byon.ui.dashboard.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.EWallet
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
import com.brivevex.byon.ui.receipt.card_mutation.CardMutationActivity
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
import java.util.UUID

/**
 * The home tab's forms and links, each opened with the extras its caller hands it once the
 * customer is logged in: e-wallets, the transfer and fund schedules, travel miles, the purchase
 * summary and an account's mutations.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFormsTest {

    @Before
    fun logIn() {
        ByonStandIn.start()
        ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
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
    fun eWalletLinksToThePhoneNumberAndShowsItsBalance() {
        val wallet = EWallet(id = "PAY" + UUID.randomUUID().toString().take(6))
        val linking = open<EWalletLinkingActivity>(".eWallet" to wallet)
        ByonStandIn.await { texts(linking).contains("0812 3456 7890") }
        press(linking, R.id.next_button)
        ByonStandIn.await { linking.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(linking).resultCode)

        val detail = open<EWalletDetailActivity>(".eWallet" to wallet)
        ByonStandIn.await { texts(detail).contains("0812 3456 7890") && detail.findViewById<android.widget.TextView>(R.id.e_wallet_balance_textview).text.isNotEmpty() }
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
    fun travelMilesConvertsThePointsOnceConfirmed() {
        val customer = StandIn.server().bank.customer("budi01")
        val miles = open<TravelMilesTransactionActivity>(".transactionLinkId" to "MEMBER77", ".productCode" to "TRAVEL01")
        ByonStandIn.await { texts(miles).contains(miles.getString(R.string.summary_to, "Travel Miles")) }
        val points = customer.points
        miles.findViewById<View>(R.id.summary_confirm_button).performClick()
        assertTrue(ByonStandIn.next() is PinTransactionActivity)
        assertEquals(points % 1000, customer.points)
    }

    @Test
    fun referFriendSharesAnInviteLinkWithTheCode() {
        val refer = open<ReferFriendActivity>()
        ByonStandIn.await { texts(refer).contains("REF001001") }
        press(refer, R.id.invite_button)
        var share: Intent? = null
        ByonStandIn.await { ByonStandIn.nextIntent()?.also { share = it } != null }
        val text = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("REF001001") && text.contains("referrer_name=BUDI"))
    }

    @Test
    fun purchaseSummaryShowsThePayingAccountAndTheTotal() {
        val payment = PaymentData(title = "Electricity", paymentInquiry = PaymentInquiry(invoice = Invoice(totalAmount = BigDecimal("150000"))))
        val summary = open<PurchaseSummaryActivity>(".purchase-summary-data" to PurchaseSummaryData(productData = payment))
        ByonStandIn.await { texts(summary).contains("IDR 150.000,00") }
        assertTrue(texts(summary).contains("Tabungan"))
    }

    @Test
    fun cardMutationShowsTheAccountsHistory() {
        val account = BankAccount(accountNo = "1001000011", productName = "Tabungan")
        val mutation = open<CardMutationActivity>(".account" to account)
        ByonStandIn.await { texts(mutation).contains("Tabungan") }
    }
}
