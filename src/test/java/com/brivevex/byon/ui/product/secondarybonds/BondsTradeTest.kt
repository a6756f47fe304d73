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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Buying and selling a traded bond: the amount asked for, then the order to confirm. */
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
    fun buyingABondConfirmsTheOrderedAmount() {
        val buy = open(BondsBuyActivity::class.java, *BondsBuyActivity.build(bond))
        assertTrue(texts(buy).contains("FR0100"))
        ByonStandIn.type(buy, R.id.amount_edit_text, "5000000")
        ByonStandIn.click(buy, R.id.form_next_btn)
        ByonStandIn.await { texts(buy).contains("IDR 5.000.000") }
    }

    @Test
    fun sellingABondAsksForAnAmountThenConfirmsIt() {
        val sell = open(BondsSellActivity::class.java, "EXTRA_PRODUCT_CAPABILITY_DATA" to bond)
        assertTrue(texts(sell).contains("FR0100"))
        ByonStandIn.click(sell, R.id.form_next_btn)
        assertEquals(sell.getString(R.string.amount_required), sell.findViewById<EditText>(R.id.amount_edit_text).error.toString())
        ByonStandIn.type(sell, R.id.amount_edit_text, "2000000")
        ByonStandIn.click(sell, R.id.form_next_btn)
        ByonStandIn.await { texts(sell).contains("IDR 2.000.000") }
    }
}
