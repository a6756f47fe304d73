package com.brivevex.byon.ui.product.secondarybonds

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.core.os.bundleOf
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.byon.ui.product.secondarybonds.buy.BondsBuyActivity
import com.brivevex.byon.ui.product.secondarybonds.sell.BondsSellActivity
import com.brivevex.onemobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import com.lib.ocbcnispcore.StandIn
import java.math.BigDecimal
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Buying and selling a traded bond: the amount asked for, the order confirmed, its summary paid to the receipt. */
@RunWith(RobolectricTestRunner::class)
class BondsTradeTest {

    private val bond = BondsTransactionCapability(productName = "FR0100", productCurrency = "IDR")

    @Before
    fun logIn() {
        ByonStandIn.start()
        ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
    }

    private fun open(screen: Class<out Activity>, vararg extras: Pair<String, Any>): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundleOf(*extras))
        val activity = Robolectric.buildActivity(screen, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun buyingABondPaysItsPriceFromTheChosenAccount() {
        val buy = open(BondsBuyActivity::class.java, *BondsBuyActivity.build(bond))
        assertTrue(texts(buy).contains("FR0100"))
        ByonStandIn.type(buy, R.id.amount_edit_text, "5000000")
        ByonStandIn.click(buy, R.id.form_next_btn)
        ByonStandIn.await { texts(buy).contains("IDR 5.000.000") }
        val (held, balance) = nominal() to ByonStandIn.balance("budi01", ACCOUNT)
        // A nominal of IDR 5,000,000 at 101.25% costs IDR 5,062,500.
        val receipt = pay(buy, "IDR 5.000.000,00", true)
        ByonStandIn.await { texts(receipt).contains("101.25%") }
        assertEquals(held.add(BigDecimal(5_000_000)), nominal())
        assertEquals(balance.subtract(BigDecimal("5062500.00")), ByonStandIn.balance("budi01", ACCOUNT))
        restore(held, balance)
    }

    @Test
    fun sellingABondAsksForAnAmountThenPaysItIntoTheAccount() {
        val sell = open(BondsSellActivity::class.java, "EXTRA_PRODUCT_CAPABILITY_DATA" to bond)
        assertTrue(texts(sell).contains("FR0100"))
        ByonStandIn.click(sell, R.id.form_next_btn)
        assertEquals(sell.getString(R.string.amount_required), sell.findViewById<EditText>(R.id.amount_edit_text).error.toString())
        ByonStandIn.type(sell, R.id.amount_edit_text, "2000000")
        ByonStandIn.click(sell, R.id.form_next_btn)
        ByonStandIn.await { texts(sell).contains("IDR 2.000.000") }
        val (held, balance) = nominal() to ByonStandIn.balance("budi01", ACCOUNT)
        // A nominal of IDR 2,000,000 sold at 100.75% pays IDR 2,015,000.
        val receipt = pay(sell, "IDR 2.000.000,00", false)
        ByonStandIn.await { texts(receipt).contains("100.75%") }
        assertEquals(held.subtract(BigDecimal(2_000_000)), nominal())
        assertEquals(balance.add(BigDecimal("2015000.00")), ByonStandIn.balance("budi01", ACCOUNT))
        restore(held, balance)
    }

    /**
     * The order confirmed on [screen] (a purchase asks for the account: the first), paid from the
     * summary showing [shown]; the receipt.
     */
    private fun pay(screen: Activity, shown: String, pickAccount: Boolean): Activity {
        ByonStandIn.click(screen, R.id.detail_action_btn)
        if (pickAccount) {
            ByonStandIn.await { (screen.findViewById<RecyclerView>(R.id.sof_list)?.childCount ?: 0) > 0 }
            screen.findViewById<RecyclerView>(R.id.sof_list).getChildAt(0).performClick()
        }
        val summary = ByonStandIn.next(PurchaseSummaryActivity::class.java)
        ByonStandIn.await { texts(summary).contains(shown) }
        return ByonStandIn.payOnSummary(summary)
    }

    /** The nominal of FR0100 budi holds on the stand-in bank. */
    private fun nominal(): BigDecimal = synchronized(StandIn.server().bank) {
        StandIn.server().bank.customer("budi01").investor.bonds.firstOrNull { it.series == "FR0100" }?.nominal ?: BigDecimal.ZERO
    }

    /** Budi's FR0100 and account back as they were, for the tests after this one on the shared bank. */
    private fun restore(nominal: BigDecimal, balance: BigDecimal) = synchronized(StandIn.server().bank) {
        val customer = StandIn.server().bank.customer("budi01")
        customer.investor.bonds.first { it.series == "FR0100" }.nominal = nominal
        customer.account(ACCOUNT).balance = balance
    }

    private companion object {
        const val ACCOUNT = "1001000011"
    }
}
