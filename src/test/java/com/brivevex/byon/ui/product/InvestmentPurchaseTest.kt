package com.brivevex.byon.ui.product

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import an.TransactionType
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.core.model.remote.goldsavings.Gold
import com.brivevex.byon.core.model.remote.goldsavings.GoldTransactionVerifyResponse
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.core.model.remote.mutual_fund.unit.MutualFundUnitData
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.byon.domain.model.MutualFundApply
import com.brivevex.byon.domain.model.MutualFundDetail
import com.brivevex.byon.domain.model.SbnRetailOrderProduct
import com.brivevex.byon.domain.model.WealthAsset
import com.brivevex.byon.ui.product.goldsavings.transaction.GoldSavingsTransactionActivity
import com.brivevex.byon.ui.product.mutualfund.transaction.buy.MutualFundBuyActivity
import com.brivevex.byon.ui.product.mutualfund.transaction.sell.MutualFundSellActivity
import com.brivevex.byon.ui.product.mutualfund.transaction.switchs.MutualFundSwitchActivity
import com.brivevex.byon.ui.product.primarybonds.transaction.SbnRetailTransactionActivity
import com.brivevex.byon.ui.product.secondarybonds.buy.BondsBuyActivity
import com.brivevex.byon.ui.product.secondarybonds.sell.BondsSellActivity
import com.brivevex.onemobileapp.R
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

/**
 * The investment purchases, each from its purchase screen opened with the extras its caller hands
 * it, through the purchase summary paid with the PIN to the receipt: gold bought and sold, a
 * mutual fund bought, sold and switched, an SBN series ordered, a traded bond bought and sold; the
 * account and the holdings on the stand-in bank move by what was bought (each test puts budi's back
 * for the tests after it).
 */
@RunWith(RobolectricTestRunner::class)
class InvestmentPurchaseTest {

    private val bond = BondsTransactionCapability(productCode = "FR0100", productName = "FR0100", productCurrency = "IDR")

    @Before
    fun logIn() {
        ByonStandIn.start()
        ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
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
    fun goldIsBoughtThenSoldFromTheChosenAccount() {
        val price = GoldTransactionVerifyResponse(gold = Gold(price = BigDecimal("1240000")), minimumTransaction = BigDecimal("10000"), maximumTransaction = BigDecimal("50000000"))
        val buy = open<GoldSavingsTransactionActivity>(GoldSavingsTransactionActivity.GOLD_PRICE_PARAMETER to price)
        ByonStandIn.await { texts(buy).any { it.startsWith("Gold price: ") && it.endsWith(" per gram") } }
        ByonStandIn.type(buy, R.id.amount_edit_text, "5000")
        ByonStandIn.click(buy, R.id.form_next_btn)
        assertTrue(texts(buy).contains(buy.getString(R.string.gold_amount_outside_limits)))
        val undo = ByonStandIn.accountsAsNow("budi01")
        val balance = ByonStandIn.balance("budi01", ACCOUNT)
        ByonStandIn.await { texts(pay(buy, "2480000", "IDR 2.480.000,00")).contains("2.0000 g") }
        val sell = open<GoldSavingsTransactionActivity>(
            GoldSavingsTransactionActivity.GOLD_PRICE_PARAMETER to price.copy(gold = Gold(price = BigDecimal("1180000"))),
            GoldSavingsTransactionActivity.INPUT_TYPE to TransactionType.SELL
        )
        ByonStandIn.await { texts(pay(sell, "590000", "IDR 590.000,00")).contains("1.5000 g") }
        assertEquals(balance.subtract(BigDecimal("1890000")), ByonStandIn.balance("budi01", ACCOUNT))
        undo.run()
    }
    @Test
    fun mutualFundIsBoughtFromTheChosenAccount() {
        val fund = MutualFundDetail(minLumpsump = BigDecimal("100000"), wealthAsset = WealthAsset(productName = "STAND-IN FIXED INCOME FUND", productCode = "FIF01", productCurrency = "IDR"))
        val buy = open<MutualFundBuyActivity>(*MutualFundBuyActivity.buildArguments(fund, MutualFundApply()).map { it.first to it.second }.toTypedArray())
        ByonStandIn.await { texts(buy).contains("STAND-IN FIXED INCOME FUND") }
        ByonStandIn.type(buy, R.id.amount_edit_text, "50000")
        ByonStandIn.click(buy, R.id.form_next_btn)
        assertTrue(texts(buy).contains(buy.getString(R.string.mutual_fund_amount_below_minimum)))
        val undo = ByonStandIn.accountsAsNow("budi01")
        val (owned, balance) = units("FIF01") to ByonStandIn.balance("budi01", ACCOUNT)
        val receipt = pay(buy, "1000000", "IDR 1.000.000,00")
        // IDR 1,000,000 less the fund's 1% fee buys 523.7402 units at 1890.25.
        ByonStandIn.await { texts(receipt).contains("523.7402") }
        assertEquals(owned.add(BigDecimal("523.7402")), units("FIF01"))
        assertEquals(balance.subtract(BigDecimal(1_000_000)), ByonStandIn.balance("budi01", ACCOUNT))
        undo.run()
        holdings("FIF01", owned)
    }
    @Test
    fun mutualFundUnitsAreSoldIntoTheChosenAccount() {
        val fund = InvestmentAssetData(productName = "STAND-IN MONEY MARKET FUND", productCode = "MMF01", productCurrency = "IDR")
        val sell = open<MutualFundSellActivity>(".mfaSellData" to MutualFundUnitData(mutualFundSource = fund, totalUnit = 5000.0, minUnit = 10.0))
        ByonStandIn.await { texts(sell).contains("STAND-IN MONEY MARKET FUND") }
        ByonStandIn.type(sell, R.id.amount_edit_text, "6000")
        ByonStandIn.click(sell, R.id.form_next_btn)
        assertTrue(texts(sell).contains(sell.getString(R.string.mutual_fund_units_above_owned)))
        val undo = ByonStandIn.accountsAsNow("budi01")
        val (owned, balance) = units("MMF01") to ByonStandIn.balance("budi01", ACCOUNT)
        val receipt = pay(sell, "100", "100,00")
        ByonStandIn.await { texts(receipt).contains("Units sold") }
        assertEquals(owned.subtract(BigDecimal(100)), units("MMF01"))
        assertEquals(BigDecimal("152345.00"), ByonStandIn.balance("budi01", ACCOUNT).subtract(balance))
        undo.run()
        holdings("MMF01", owned)
    }
    @Test
    fun mutualFundUnitsAreSwitchedIntoTheChosenFund() {
        val source = InvestmentAssetData(productName = "STAND-IN MONEY MARKET FUND", productCode = "MMF01", productCurrency = "IDR")
        val target = InvestmentAssetData(productName = "STAND-IN EQUITY FUND", productCode = "EQF01", productCurrency = "IDR")
        val switch = open<MutualFundSwitchActivity>(".mfaSwitchData" to MutualFundUnitData(mutualFundSource = source, products = listOf(source, target), totalUnit = 5000.0, minUnit = 10.0))
        ByonStandIn.await { texts(switch).contains("STAND-IN EQUITY FUND (IDR)") }
        assertTrue(!texts(switch).contains("STAND-IN MONEY MARKET FUND (IDR)"))
        val (from, into) = units("MMF01") to units("EQF01")
        val funds = switch.findViewById<ListView>(R.id.simple_list)
        funds.performItemClick(null, (0 until funds.adapter.count).first { funds.adapter.getItem(it) == "STAND-IN EQUITY FUND (IDR)" }, 0)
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
        val series = SbnRetailOrderProduct(
            securityNumber = "ORI027", minOrder = BigDecimal(1_000_000), maxOrder = BigDecimal(5_000_000_000), multiplierOrder = BigDecimal(1_000_000),
            couponRate = BigDecimal("6.30"), currencyCode = "IDR"
        )
        val order = open(SbnRetailTransactionActivity::class.java, *SbnRetailTransactionActivity.buildExtras(series, SbnRetailTransactionActivity.TransactionType.BUY))
        ByonStandIn.await { order.findViewById<View>(R.id.detail_action_btn)?.isShown == true }
        ByonStandIn.click(order, R.id.detail_action_btn)
        ByonStandIn.await { order.findViewById<View>(R.id.amount_edit_text) != null }
        ByonStandIn.type(order, R.id.amount_edit_text, "1500000")
        ByonStandIn.click(order, R.id.form_next_btn)
        assertEquals(order.getString(R.string.sbn_amount_not_multiple), order.findViewById<EditText>(R.id.amount_edit_text).error.toString())
        val undo = ByonStandIn.accountsAsNow("budi01")
        val balance = ByonStandIn.balance("budi01", ACCOUNT)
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
    fun buyingABondPaysItsPriceFromTheChosenAccount() {
        val buy = open(BondsBuyActivity::class.java, *BondsBuyActivity.build(bond))
        assertTrue(texts(buy).contains("FR0100"))
        ByonStandIn.type(buy, R.id.amount_edit_text, "5000000")
        ByonStandIn.click(buy, R.id.form_next_btn)
        ByonStandIn.await { texts(buy).contains("IDR 5.000.000") }
        val (held, balance) = nominal() to ByonStandIn.balance("budi01", ACCOUNT)
        // A nominal of IDR 5,000,000 at 101.25% costs IDR 5,062,500.
        val receipt = order(buy, "IDR 5.000.000,00", true)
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
        val receipt = order(sell, "IDR 2.000.000,00", false)
        ByonStandIn.await { texts(receipt).contains("100.75%") }
        assertEquals(held.subtract(BigDecimal(2_000_000)), nominal())
        assertEquals(balance.add(BigDecimal("2015000.00")), ByonStandIn.balance("budi01", ACCOUNT))
        restore(held, balance)
    }
    /**
     * On the purchase screen [screen]: [input] typed and confirmed, the first account chosen, the
     * summary (showing [shown]) paid with the PIN; the receipt.
     */
    private fun pay(screen: Activity, input: String, shown: String): Activity {
        ByonStandIn.await { screen.findViewById<View>(R.id.amount_edit_text) != null }
        ByonStandIn.type(screen, R.id.amount_edit_text, input)
        ByonStandIn.click(screen, R.id.form_next_btn)
        ByonStandIn.await { (screen.findViewById<RecyclerView>(R.id.sof_list)?.childCount ?: 0) > 0 }
        screen.findViewById<RecyclerView>(R.id.sof_list).getChildAt(0).performClick()
        return ByonStandIn.payNextSummary(shown)
    }
    /**
     * The order confirmed on [screen] (a purchase asks for the account: the first), paid from the
     * summary showing [shown]; the receipt.
     */
    private fun order(screen: Activity, shown: String, pickAccount: Boolean): Activity {
        ByonStandIn.click(screen, R.id.detail_action_btn)
        if (pickAccount) {
            ByonStandIn.await { (screen.findViewById<RecyclerView>(R.id.sof_list)?.childCount ?: 0) > 0 }
            screen.findViewById<RecyclerView>(R.id.sof_list).getChildAt(0).performClick()
        }
        return ByonStandIn.payNextSummary(shown)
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
