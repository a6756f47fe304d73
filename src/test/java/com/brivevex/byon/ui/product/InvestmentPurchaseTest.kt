package com.brivevex.byon.ui.product

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.byon.ui.product.goldsavings.dashboard.GoldSavingsDashboardActivity
import com.brivevex.byon.ui.product.goldsavings.history.GoldListTransactionActivity
import com.brivevex.byon.ui.product.goldsavings.transaction.GoldSavingsTransactionActivity
import com.brivevex.byon.ui.product.mutualfund.transaction.buy.MutualFundBuyActivity
import com.brivevex.byon.ui.product.mutualfund.transaction.buy.recurring.MutualFundRecurringTimeActivity
import com.brivevex.byon.ui.product.mutualfund.transaction.sell.MutualFundSellActivity
import com.brivevex.byon.ui.product.mutualfund.transaction.switchs.MutualFundSwitchActivity
import com.brivevex.byon.ui.product.primarybonds.SbnRetailLandingActivity
import com.brivevex.byon.ui.product.primarybonds.asset.SbnRetailOwnedAccountActivity
import com.brivevex.byon.ui.product.primarybonds.transaction.SbnRetailTransactionActivity
import com.brivevex.byon.ui.product.secondarybonds.buy.BondsBuyActivity
import com.brivevex.byon.ui.product.secondarybonds.sell.BondsSellActivity
import com.brivevex.onemobileapp.R
import com.lib.ocbcnispcore.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration
import java.util.Calendar
import util.DateParser

/**
 * The investment purchases, each from the investment menu of byon's dashboard through the
 * purchase summary paid with the PIN to the receipt: gold bought and sold (then in its history), a mutual fund bought (once, or monthly),
 * sold and switched, an SBN series ordered, a traded bond bought and sold; the account and the
 * holdings on the stand-in bank move by what was bought (each test puts budi's back for the tests
 * after it).
 */
@RunWith(RobolectricTestRunner::class)
class InvestmentPurchaseTest {

    private lateinit var dashboard: Activity

    @Before
    fun logIn() {
        ByonStandIn.start()
        dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
    }

    /** The topmost step of [activity]. */
    private fun top(activity: Activity): View = (activity as AppCompatActivity).supportFragmentManager.fragments.last().requireView()

    /** Taps the row of [list] (once it shows) whose text starts with [text]. */
    private fun pick(list: () -> ListView?, text: String) {
        val row = { list()?.adapter?.let { adapter -> (0 until adapter.count).firstOrNull { adapter.getItem(it).toString().startsWith(text) } } }
        ByonStandIn.await { row() != null }
        list()!!.performItemClick(null, row()!!, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the row starting with [text] of the list on [activity]'s topmost step. */
    private fun pickOnTop(activity: Activity, text: String) =
        pick({ (activity as AppCompatActivity).supportFragmentManager.fragments.lastOrNull()?.view?.findViewById(R.id.simple_list) }, text)

    @Test
    fun goldIsBoughtThenSoldFromTheChosenAccount() {
        val gold = ByonStandIn.investment(dashboard, "Gold savings")
        assertTrue(gold is GoldSavingsDashboardActivity)
        pick({ gold.findViewById(R.id.simple_list) }, gold.getString(R.string.buy_gold))
        val buy = ByonStandIn.next(GoldSavingsTransactionActivity::class.java)
        ByonStandIn.await { texts(buy).any { it.startsWith("Gold price: ") && it.endsWith(" per gram") } }
        ByonStandIn.type(buy, R.id.amount_edit_text, "5000")
        ByonStandIn.click(buy, R.id.form_next_btn)
        assertTrue(texts(buy).contains(buy.getString(R.string.gold_amount_outside_limits)))
        val undo = ByonStandIn.accountsAsNow("budi01")
        val balance = ByonStandIn.balance("budi01", ACCOUNT)
        // IDR 2,480,000 at the bank's selling price of 1,240,000 a gram.
        ByonStandIn.await { texts(pay(buy, "2480000", "IDR 2.480.000,00")).contains("2.0000 g") }
        pick({ gold.findViewById(R.id.simple_list) }, gold.getString(R.string.sell_gold))
        val sell = ByonStandIn.next(GoldSavingsTransactionActivity::class.java)
        // IDR 590,000 at the buy-back price of 1,180,000 a gram.
        ByonStandIn.await { texts(pay(sell, "590000", "IDR 590.000,00")).contains("0.5000 g") }
        assertEquals(balance.subtract(BigDecimal("1890000")), ByonStandIn.balance("budi01", ACCOUNT))
        undo.run()
        // Both are in the gold savings' history, the latest first.
        pick({ gold.findViewById(R.id.simple_list) }, gold.getString(R.string.transaction_history))
        val history = ByonStandIn.next(GoldListTransactionActivity::class.java)
        ByonStandIn.await { texts(history).any { it.contains("GOLD SALE 0.5000 G") } && texts(history).any { it.contains("GOLD PURCHASE 2.0000 G") } }
    }

    /** The purchase form of the fund [name], from the dashboard's investment menu (the funds, the fund, buy). */
    private fun fundPurchase(name: String): Activity {
        val landing = ByonStandIn.investment(dashboard, "Mutual funds")
        pickOnTop(landing, name)
        ByonStandIn.await { top(landing).findViewById<View>(R.id.detail_action_btn).isShown }
        top(landing).findViewById<View>(R.id.detail_action_btn).performClick()
        val buy = ByonStandIn.next(MutualFundBuyActivity::class.java)
        ByonStandIn.await { texts(buy).contains(name) }
        return buy
    }

    @Test
    fun mutualFundIsBoughtFromTheChosenAccount() {
        val buy = fundPurchase("STAND-IN FIXED INCOME FUND")
        ByonStandIn.type(buy, R.id.amount_edit_text, "50000")
        ByonStandIn.click(buy, R.id.form_next_btn)
        assertTrue(texts(buy).contains(buy.getString(R.string.mutual_fund_amount_below_minimum)))
        val undo = ByonStandIn.accountsAsNow("budi01")
        val (owned, balance) = units("FIF01") to ByonStandIn.balance("budi01", ACCOUNT)
        // The fund's risk, moderate, is within budi's growth profile.
        val receipt = pay(buy, "1000000", "IDR 1.000.000,00", "Moderate - Match")
        // IDR 1,000,000 less the fund's 1% fee buys 523.7402 units at 1890.25.
        ByonStandIn.await { texts(receipt).contains("523.7402") }
        assertEquals(owned.add(BigDecimal("523.7402")), units("FIF01"))
        assertEquals(balance.subtract(BigDecimal(1_000_000)), ByonStandIn.balance("budi01", ACCOUNT))
        undo.run()
        holdings("FIF01", owned)
    }

    @Test
    fun mutualFundIsBoughtMonthlyForTheMonthsChosen() {
        val buy = fundPurchase("STAND-IN FIXED INCOME FUND")
        ByonStandIn.type(buy, R.id.amount_edit_text, "500000")
        ByonStandIn.withText(buy.window.decorView, buy.getString(R.string.set_scheduled_purchase))!!.performClick()
        val time = ByonStandIn.next(MutualFundRecurringTimeActivity::class.java)
        assertTrue(texts(time).contains(time.getString(R.string.min_with_a_multiple_of_months, "6", "6")))
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        time.findViewById<OneTextField>(R.id.date_start_field).text = DateParser.createSimpleDateFormatInstance().format(tomorrow.time)
        // Seven months is not a multiple of the bank's six.
        time.findViewById<OneTextField>(R.id.time_period_field).text = "7"
        press(time, R.id.select_time_button)
        assertTrue(time.findViewById<View>(R.id.error_time_period_desc_text_view).isShown)
        time.findViewById<OneTextField>(R.id.time_period_field).text = "12"
        // The button takes one tap in three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        press(time, R.id.select_time_button)
        ByonStandIn.await { time.isFinishing }
        shadowOf(buy).receiveResult(time.intent, shadowOf(time).resultCode, shadowOf(time).resultIntent)
        val undo = ByonStandIn.accountsAsNow("budi01")
        val (owned, balance) = units("FIF01") to ByonStandIn.balance("budi01", ACCOUNT)
        ByonStandIn.await { (buy.findViewById<RecyclerView>(R.id.sof_list)?.childCount ?: 0) > 0 }
        buy.findViewById<RecyclerView>(R.id.sof_list).getChildAt(0).performClick()
        ByonStandIn.payNextSummary("IDR 500.000,00")
        // The first month bought now, eleven more to come.
        assertEquals(balance.subtract(BigDecimal(500_000)), ByonStandIn.balance("budi01", ACCOUNT))
        synchronized(StandIn.server().bank) {
            val plans = StandIn.server().bank.customer("budi01").investor.regularPurchases
            val plan = plans.single { it.fund == "FIF01" }
            assertEquals(11, plan.monthsLeft)
            assertEquals(0, BigDecimal(500_000).compareTo(plan.amount))
            plans.remove(plan)
        }
        undo.run()
        holdings("FIF01", owned)
    }

    /** Clicks a PrimaryButton (its click area is the button view inside it). */
    private fun press(activity: Activity, id: Int) {
        var view: View = activity.findViewById(id)
        while (view is ViewGroup && !view.hasOnClickListeners()) view = view.getChildAt(0)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Budi's fund [name] from the dashboard's investment menu (his funds), and its action titled [action]: the screen it opens. */
    private fun ownedFund(name: String, action: Int): Activity {
        val landing = ByonStandIn.investment(dashboard, "My mutual funds")
        pickOnTop(landing, name)
        pickOnTop(landing, landing.getString(action))
        return ByonStandIn.next()
    }

    @Test
    fun mutualFundUnitsAreSoldIntoTheChosenAccount() {
        val owned = units("MMF01")
        val sell = ownedFund("STAND-IN MONEY MARKET FUND", R.string.fund_sell)
        assertTrue(sell is MutualFundSellActivity)
        ByonStandIn.await { texts(sell).contains("STAND-IN MONEY MARKET FUND") }
        ByonStandIn.type(sell, R.id.amount_edit_text, owned.add(BigDecimal.ONE).toPlainString())
        ByonStandIn.click(sell, R.id.form_next_btn)
        assertTrue(texts(sell).contains(sell.getString(R.string.mutual_fund_units_above_owned)))
        val undo = ByonStandIn.accountsAsNow("budi01")
        val balance = ByonStandIn.balance("budi01", ACCOUNT)
        val receipt = pay(sell, "100", "100,00")
        ByonStandIn.await { texts(receipt).contains("Units sold") }
        assertEquals(owned.subtract(BigDecimal(100)), units("MMF01"))
        // 100 units at 1523.45.
        assertEquals(0, BigDecimal("152345.00").compareTo(ByonStandIn.balance("budi01", ACCOUNT).subtract(balance)))
        undo.run()
        holdings("MMF01", owned)
    }

    @Test
    fun mutualFundUnitsAreSwitchedIntoTheChosenFund() {
        val (from, into) = units("MMF01") to units("EQF01")
        val switch = ownedFund("STAND-IN MONEY MARKET FUND", R.string.fund_switch)
        assertTrue(switch is MutualFundSwitchActivity)
        ByonStandIn.await { texts(switch).contains("STAND-IN EQUITY FUND (IDR)") }
        assertTrue(!texts(switch).contains("STAND-IN MONEY MARKET FUND (IDR)"))
        pick({ switch.findViewById(R.id.simple_list) }, "STAND-IN EQUITY FUND (IDR)")
        val receipt = pay(switch, "100", "STAND-IN EQUITY FUND")
        ByonStandIn.await { texts(receipt).contains("Units bought") }
        // 100 units at 1523.45 are IDR 152,345.00, which buy 55.3961 units at 2750.10.
        assertEquals(from.subtract(BigDecimal(100)), units("MMF01"))
        assertEquals(into.add(BigDecimal("55.3961")), units("EQF01"))
        holdings("MMF01", from)
        holdings("EQF01", into)
    }

    @Test
    fun sbnSeriesOnOfferIsOrderedFromTheAccount() {
        assertTrue(ByonStandIn.investment(dashboard, "Government retail bonds (SBN)") is SbnRetailLandingActivity)
        val owned = ByonStandIn.next(SbnRetailOwnedAccountActivity::class.java)
        pickOnTop(owned, owned.getString(R.string.sbn_buy))
        pickOnTop(owned, "ORI027")
        val order = ByonStandIn.next(SbnRetailTransactionActivity::class.java)
        ByonStandIn.await { texts(order).any { it.startsWith("Coupon 6.3%") } }
        ByonStandIn.click(order, R.id.detail_action_btn)
        ByonStandIn.await { order.findViewById<View>(R.id.amount_edit_text) != null }
        // The order must be a multiple of the series' order unit (one million).
        ByonStandIn.type(order, R.id.amount_edit_text, "1500000")
        ByonStandIn.click(order, R.id.form_next_btn)
        assertEquals(order.getString(R.string.sbn_amount_not_multiple), order.findViewById<EditText>(R.id.amount_edit_text).error.toString())
        val undo = ByonStandIn.accountsAsNow("budi01")
        val balance = ByonStandIn.balance("budi01", ACCOUNT)
        // budi holds no ORI027 yet, as seeded (the module's tests buy it on the shared bank)
        synchronized(StandIn.server().bank) { StandIn.server().bank.customer("budi01").investor.bonds.removeIf { it.series == "ORI027" } }
        ByonStandIn.type(order, R.id.amount_edit_text, "2000000")
        ByonStandIn.click(order, R.id.form_next_btn)
        val receipt = ByonStandIn.payNextSummary("IDR 2.000.000,00", "6.30%")
        ByonStandIn.await { texts(receipt).contains("RETAIL BOND ORI027") }
        assertEquals(balance.subtract(BigDecimal(2_000_000)), ByonStandIn.balance("budi01", ACCOUNT))
        synchronized(StandIn.server().bank) {
            val bonds = StandIn.server().bank.customer("budi01").investor.bonds
            assertEquals(BigDecimal(2_000_000), bonds.first { it.series == "ORI027" }.nominal)
            bonds.removeIf { it.series == "ORI027" }
        }
        undo.run()
    }

    @Test
    fun buyingABondTakesAnOrderTheBankAllowsAndPaysItsPrice() {
        val landing = ByonStandIn.investment(dashboard, "Bonds")
        pickOnTop(landing, "GOVERNMENT BOND FR0100")
        ByonStandIn.await { texts(top(landing)).contains(landing.getString(R.string.buy_bonds)) }
        top(landing).findViewById<View>(R.id.detail_action_btn).performClick()
        val buy = ByonStandIn.next(BondsBuyActivity::class.java)
        // Below the bond's minimum of IDR 1,000,000 the bank refuses the order.
        ByonStandIn.type(buy, R.id.amount_edit_text, "750000")
        ByonStandIn.click(buy, R.id.form_next_btn)
        ByonStandIn.await { StandIn.server().quietFor(300) }
        assertFalse(texts(buy).contains("IDR 750.000"))
        ByonStandIn.type(buy, R.id.amount_edit_text, "5000000")
        ByonStandIn.click(buy, R.id.form_next_btn)
        ByonStandIn.await { texts(buy).contains("IDR 5.000.000") }
        val (held, balance) = nominal() to ByonStandIn.balance("budi01", ACCOUNT)
        // A nominal of IDR 5,000,000 at 101.25% costs IDR 5,062,500; the bond's moderate risk is within budi's growth profile.
        val receipt = order(buy, true, "IDR 5.062.500,00", "Moderate (Match)")
        ByonStandIn.await { texts(receipt).contains("101.25%") }
        assertEquals(held.add(BigDecimal(5_000_000)), nominal())
        assertEquals(balance.subtract(BigDecimal("5062500.00")), ByonStandIn.balance("budi01", ACCOUNT))
        restore(held, balance)
    }

    @Test
    fun sellingAHeldBondAsksForAnAmountThenPaysItIntoTheAccount() {
        val owned = ByonStandIn.investment(dashboard, "My bonds")
        pickOnTop(owned, "GOVERNMENT BOND FR0100")
        pickOnTop(owned, owned.getString(R.string.sell_bonds))
        val sell = ByonStandIn.next(BondsSellActivity::class.java)
        ByonStandIn.click(sell, R.id.form_next_btn)
        assertEquals(sell.getString(R.string.amount_required), sell.findViewById<EditText>(R.id.amount_edit_text).error.toString())
        ByonStandIn.type(sell, R.id.amount_edit_text, "2000000")
        ByonStandIn.click(sell, R.id.form_next_btn)
        ByonStandIn.await { texts(sell).contains("IDR 2.000.000") }
        val (held, balance) = nominal() to ByonStandIn.balance("budi01", ACCOUNT)
        // A nominal of IDR 2,000,000 sold at 100.75% pays IDR 2,015,000.
        val receipt = order(sell, false, "IDR 2.000.000,00")
        ByonStandIn.await { texts(receipt).contains("100.75%") }
        assertEquals(held.subtract(BigDecimal(2_000_000)), nominal())
        assertEquals(balance.add(BigDecimal("2015000.00")), ByonStandIn.balance("budi01", ACCOUNT))
        restore(held, balance)
    }

    /**
     * On the purchase screen [screen]: [input] typed and confirmed, the first account chosen, the
     * summary (showing [shown]) paid with the PIN; the receipt.
     */
    private fun pay(screen: Activity, input: String, vararg shown: String): Activity {
        ByonStandIn.await { screen.findViewById<View>(R.id.amount_edit_text) != null }
        ByonStandIn.type(screen, R.id.amount_edit_text, input)
        ByonStandIn.click(screen, R.id.form_next_btn)
        ByonStandIn.await { (screen.findViewById<RecyclerView>(R.id.sof_list)?.childCount ?: 0) > 0 }
        screen.findViewById<RecyclerView>(R.id.sof_list).getChildAt(0).performClick()
        return ByonStandIn.payNextSummary(*shown)
    }

    /**
     * The order confirmed on [screen] (a purchase asks for the account: the first), paid from the
     * summary showing [shown]; the receipt.
     */
    private fun order(screen: Activity, pickAccount: Boolean, vararg shown: String): Activity {
        ByonStandIn.click(screen, R.id.detail_action_btn)
        if (pickAccount) {
            ByonStandIn.await { (screen.findViewById<RecyclerView>(R.id.sof_list)?.childCount ?: 0) > 0 }
            screen.findViewById<RecyclerView>(R.id.sof_list).getChildAt(0).performClick()
        }
        return ByonStandIn.payNextSummary(*shown)
    }

    /** The units of [fund] budi holds on the stand-in bank (none when he holds none). */
    private fun units(fund: String): BigDecimal = synchronized(StandIn.server().bank) {
        StandIn.server().bank.customer("budi01").investor.funds.firstOrNull { it.fund == fund }?.units ?: BigDecimal.ZERO
    }

    /** Puts budi's holding of [fund] back to [units] (none, for none), for the tests after this one on the shared bank. */
    private fun holdings(fund: String, units: BigDecimal) = synchronized(StandIn.server().bank) {
        val funds = StandIn.server().bank.customer("budi01").investor.funds
        funds.first { it.fund == fund }.units = units
        funds.removeIf { it.units.signum() == 0 }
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
        /** The account the purchases are paid from: budi's first, his savings. */
        const val ACCOUNT = "1001000011"
    }
}
