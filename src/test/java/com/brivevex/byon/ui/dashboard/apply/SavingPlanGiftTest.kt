package com.brivevex.byon.ui.dashboard.apply

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.ui.dashboard.apply.takahadiah.SavingPlanGiftActivity
import com.brivevex.byon.ui.tnclist.TncListActivity
import com.brivevex.onemobileapp.R
import com.brivevex.stubserver.Bank
import com.lib.ocbcnispcore.StandIn
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Taka Hadiah plan's own form (nothing in the app opens it yet: started, after the login, with
 * the transaction and currency its reader expects), from the plan to its receipt.
 */
@RunWith(RobolectricTestRunner::class)
class SavingPlanGiftTest {

    private lateinit var balances: Map<String, BigDecimal>

    @Before
    fun logIn() {
        ByonStandIn.start()
        balances = synchronized(StandIn.server().bank) { budi().accounts.associate { it.accountNo to it.balance } }
        ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
    }

    /** The plan opened here is closed back into the account that paid: the other tests count budi's rupiah balances. */
    @After
    fun closeThePlan() = synchronized(StandIn.server().bank) {
        budi().accounts.removeIf { it.accountNo !in balances }
        budi().accounts.forEach { it.balance = balances.getValue(it.accountNo) }
    }

    private fun budi(): Bank.Customer = StandIn.server().bank.customer("budi01")

    @Test
    fun giftPlanOpensFromItsSummaryOnceTheTermsAreAgreedAndThePinGiven() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SavingPlanGiftActivity::class.java)
            .putExtra(".transactionId", "GIFT_PHONE").putExtra(".currencyCode", "IDR")
        val form = Robolectric.buildActivity(SavingPlanGiftActivity::class.java, intent).setup().visible().get()
        ByonStandIn.await { texts(form).any { it.startsWith("Smartphone\nIDR 1000000 a month for 24 months") } }
        assertTrue(texts(form).contains("budi@mail.example"))

        top(form).findViewById<View>(R.id.gift_next_btn).performClick()
        ByonStandIn.await { (top(form).findViewById<ViewGroup?>(R.id.sof_list)?.childCount ?: 0) > 0 }
        top(form).findViewById<ViewGroup>(R.id.sof_list).getChildAt(0).performClick()
        ByonStandIn.await { top(form).findViewById<View?>(R.id.summary_confirm_button) != null }
        assertTrue(texts(form).contains("Paid now: IDR 1000000"))

        top(form).findViewById<View>(R.id.summary_confirm_button).performClick()
        val terms = ApplyProductTest.nextScreen(TncListActivity::class.java.name)
        ByonStandIn.await { texts(terms).any { it.startsWith("By using ") } }
        ByonStandIn.click(terms, R.id.tnc_agree_btn)
        val pin = ApplyProductTest.nextScreen("com.brivevex.softwaretoken.")
        ByonStandIn.type(pin, R.id.pin_edit_text, "123456")
        ByonStandIn.click(pin, R.id.pin_next_btn)
        ApplyProductTest.nextScreen("com.brivevex.byon.ui.receipt.")
        assertTrue(form.isFinishing)
    }

    /** The view of the step on top of [form]'s stack. */
    private fun top(form: Activity): View = (form as FragmentActivity).supportFragmentManager.fragments.last().requireView()
}
