package com.brivevex.byon.ui.dashboard.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.common_ui.base.common.SuccessActivity
import com.brivevex.byon.ui.dashboard.home.tasklist.NtbCardActivationActivity
import com.brivevex.byon.ui.dashboard.home.tasklist.TaskListActivity
import com.brivevex.byon.ui.dashboard.home.tasklist.firstdeposit.SelectAccountFirstDepositActivity
import com.brivevex.byon.ui.dashboard.home.uploadbo.UploadBoActivity
import com.brivevex.byon.ui.dashboard.home.uploadnti.UploadNtiActivity
import com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.question.RiskProfileQuestionActivity
import com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.risk_profile_result.RiskProfileResultActivity
import com.brivevex.byon.ui.product.InvestmentOverviewActivity
import com.brivevex.byon.ui.withdrawal.WithdrawalActivity
import com.brivevex.onemobileapp.R
import com.brivevex.softwaretoken.ui.PinTransactionActivity
import com.brivevex.stubserver.Bank
import com.lib.ocbcnispcore.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * The new customer's tasks and cardless withdrawal, each from the home tab of byon's dashboard to
 * its result at the bank.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTasksTest {

    private lateinit var dashboard: Activity
    private val budi: Bank.Customer get() = StandIn.server().bank.customer("budi01")

    @Before
    fun logIn() {
        ByonStandIn.start()
        dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
    }

    private fun withText(view: View, text: String): View? = ByonStandIn.withText(view, text)

    private fun tap(title: String): Activity = ByonStandIn.tapHome(dashboard, title)

    /** Back on the home tab (from another tab), its sections are read again. */
    private fun reloadHome() {
        val tabs = dashboard.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation)
        tabs.selectedItemId = R.id.navigation_account
        tabs.selectedItemId = R.id.navigation_home
    }

    /** The topmost step of [activity]. */
    private fun top(activity: Activity): View = (activity as AppCompatActivity).supportFragmentManager.fragments.last().requireView()

    private fun pin(code: String): Activity {
        val pin = ByonStandIn.next(PinTransactionActivity::class.java)
        ByonStandIn.type(pin, R.id.pin_edit_text, code)
        ByonStandIn.click(pin, R.id.pin_next_btn)
        return pin
    }

    @Test
    fun ntbCardActivationActivatesTheCardWhoseExpiryMatches() {
        val card = budi.cards.first { it.cardNo == "4617001234560011" }
        try {
            val activation = tap("Activate your debit card")
            assertTrue(activation is NtbCardActivationActivity)
            ByonStandIn.await { texts(activation).any { it.startsWith("Card ending") } }
            ByonStandIn.type(activation, R.id.amount_edit_text, "13/30")
            ByonStandIn.click(activation, R.id.form_next_btn)
            assertTrue(texts(activation).contains(activation.getString(R.string.card_activation_expiry_invalid)))
            ByonStandIn.type(activation, R.id.amount_edit_text, "12/30")
            ByonStandIn.click(activation, R.id.form_next_btn)
            ByonStandIn.await { StandIn.server().quietFor(300) }
            assertEquals("INACTIVE", card.status)
            ByonStandIn.type(activation, R.id.amount_edit_text, "11/30")
            ByonStandIn.click(activation, R.id.form_next_btn)
            ByonStandIn.await { card.status == "ACTIVE" }
        } finally {
            card.status = "INACTIVE"
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun firstDepositShowsWhereToTransferTheNewAccountsDeposit() {
        val account = Bank.Account().apply {
            accountNo = "1001000096"; type = "S"; ccy = "IDR"; productCode = "TAB01"; productName = "Tabungan Baru"; balance = BigDecimal.ZERO
        }
        synchronized(StandIn.server().bank) { budi.accounts.add(account) }
        try {
            reloadHome()
            val accounts = tap("Make your first deposit")
            assertTrue(accounts is SelectAccountFirstDepositActivity)
            ByonStandIn.await { texts(accounts).contains("Tabungan Baru") }
            var row = withText(accounts.window.decorView, "Tabungan Baru")!!
            while (row.parent !is RecyclerView) row = row.parent as View
            // The toolbar on top, the first account under it; no congratulation panel (Close, its title and text) above them.
            val toolbar = accounts.findViewById<View>(R.id.first_deposit_toolbar)
            StandIn.assertInsideWindow("The first deposit toolbar", toolbar)
            val first = (row.parent as RecyclerView).getChildAt(0)
            val (toolbarAt, firstAt) = IntArray(2).also(toolbar::getLocationInWindow)[1] to IntArray(2).also(first::getLocationInWindow)[1]
            assertTrue("The toolbar at y=$toolbarAt (${toolbar.height} px) is not above the first account at y=$firstAt", toolbarAt + toolbar.height <= firstAt)
            assertTrue("A congratulation view shows above the accounts", listOf(R.id.congratulation_close_button, R.id.congratulation_title_text_view, R.id.congratulation_description_text_view).none { accounts.findViewById<View>(it).isShown })
            row.performClick()
            val task = ByonStandIn.next()
            assertTrue(task is TaskListActivity)
            ByonStandIn.await { texts(task).contains("1001 0000 96") }
            assertTrue(texts(task).contains("BUDI SANTOSO"))
            // Turned, the list shows the accounts it kept at once: no error panel or spinner that nothing asked for.
            val turned = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(accounts), "controller").recreate().get() as Activity
            val list = turned.findViewById<View>(R.id.accounts_task_list_view)
            ByonStandIn.await { list.findViewById<View>(R.id.task_list_recycler_view).visibility == View.VISIBLE && list.findViewById<View>(R.id.loading_view).visibility != View.VISIBLE }
            assertEquals(View.GONE, list.findViewById<View>(R.id.error_view).visibility)
        } finally {
            synchronized(StandIn.server().bank) { budi.accounts.remove(account) }
        }
    }

    @Test
    fun uploadBoSendsTheBeneficialOwnersNpwp() {
        val upload = tap("Beneficial owner's NPWP")
        assertTrue(upload is UploadBoActivity)
        val npwp = upload.getString(R.string.document_npwp)
        ByonStandIn.await { texts(upload).contains(npwp) }
        top(upload).findViewById<View>(R.id.detail_action_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        top(upload).findViewById<View>(R.id.detail_action_btn).performClick()
        val camera = shadowOf(upload).nextStartedActivityForResult
        ByonStandIn.nextIntent()
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        ByonStandIn.await { texts(top(upload)).contains(npwp) }
        top(upload).findViewById<View>(R.id.detail_action_btn).performClick()
        ByonStandIn.next(SuccessActivity::class.java)
        reloadHome()
        ByonStandIn.await { withText(dashboard.window.decorView, "Beneficial owner's KTP") != null }
        assertTrue(withText(dashboard.window.decorView, "Beneficial owner's NPWP") == null)
    }

    /** Takes the photo the topmost step of [screen] asks for with its button (the camera's answer). */
    private fun photo(screen: Activity) {
        top(screen).findViewById<View>(R.id.detail_action_btn).performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult
        ByonStandIn.nextIntent()
        val picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", picture))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The result [from] finished with, given back to [to] that started it. */
    private fun handBack(from: Activity, to: Activity) {
        ByonStandIn.await { from.isFinishing }
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    @Test
    fun uploadNtiGivesEverySectionOfTheInvestorRegistration() {
        val investor = budi.investor
        val (profile, code) = investor.riskProfile to investor.riskCode
        try {
            val overview = tap("Become an investor")
            assertTrue(overview is InvestmentOverviewActivity)
            ByonStandIn.await { texts(overview).contains("Become an investor") }
            ByonStandIn.click(overview, R.id.button_view)
            val nti = ByonStandIn.next(UploadNtiActivity::class.java)
            val done = nti.getString(R.string.document_done)
            // The registration's sections, as its list has them (a row further down shows once scrolled to).
            val rows = { top(nti).findViewById<ListView>(R.id.simple_list)?.adapter?.let { a -> (0 until a.count).map { a.getItem(it).toString() } }.orEmpty() }
            val open = { title: String ->
                ByonStandIn.await { rows().any { it.startsWith(title) } }
                top(nti).findViewById<ListView>(R.id.simple_list).performItemClick(null, rows().indexOfFirst { it.startsWith(title) }, 0)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val given = { title: String -> ByonStandIn.await { rows().contains("$title\n$done") } }
            // The ID card's photo, confirmed.
            open("ID card (e-KTP)")
            photo(nti)
            top(nti).findViewById<View>(R.id.detail_action_btn).performClick()
            given("ID card (e-KTP)")
            // No tax card on file: its photo.
            open("Tax card (NPWP)")
            ByonStandIn.await { texts(top(nti)).contains("No tax card on file: take a photo of yours.") }
            top(nti).findViewById<View>(R.id.detail_action_btn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            photo(nti)
            given("Tax card (NPWP)")
            // The details the bank holds, mailed to the address chosen (the ID card's).
            open("Personal information")
            ByonStandIn.await { texts(top(nti)).any { it.contains(budi.email) } }
            top(nti).findViewById<View>(R.id.detail_action_btn).performClick()
            ByonStandIn.await { texts(top(nti)).any { it.startsWith(budi.address) } }
            top(nti).findViewById<ListView>(R.id.simple_list).performItemClick(null, 0, 0)
            ByonStandIn.await { texts(top(nti)).any { it.contains(budi.email) && it.endsWith(budi.address) } }
            top(nti).findViewById<View>(R.id.detail_action_btn).performClick()
            given("Personal information")
            // The risk profile taken again: the boldest answers give an aggressive one.
            open("Risk profile")
            val riskOverview = ByonStandIn.next(InvestmentOverviewActivity::class.java)
            ByonStandIn.await { texts(riskOverview).contains("Your risk profile") }
            ByonStandIn.click(riskOverview, R.id.button_view)
            val questions = ByonStandIn.next(RiskProfileQuestionActivity::class.java)
            for (question in listOf("How long do you plan to invest?", "Your investment loses 20% in a month. What do you do?", "What matters most to you?")) {
                ByonStandIn.await { texts(questions).contains(question) }
                top(questions).findViewById<ListView>(R.id.simple_list).performItemClick(null, 3, 0)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val result = ByonStandIn.next(RiskProfileResultActivity::class.java)
            ByonStandIn.await { texts(result).contains("Aggressive") }
            top(result).findViewById<View>(R.id.detail_action_btn).performClick()
            handBack(result, questions)
            handBack(questions, riskOverview)
            handBack(riskOverview, nti)
            assertEquals("Aggressive", investor.riskProfile)
            // The fund account: the first rupiah account.
            open("Fund account")
            ByonStandIn.await { (nti.findViewById<RecyclerView>(R.id.sof_list)?.childCount ?: 0) > 0 }
            nti.findViewById<RecyclerView>(R.id.sof_list).getChildAt(0).performClick()
            given("Fund account")
            // Every section given, the task is gone from the home tab.
            reloadHome()
            ByonStandIn.await { StandIn.server().quietFor(300) && withText(dashboard.window.decorView, "Promotions") != null }
            assertTrue(withText(dashboard.window.decorView, "Become an investor") == null)
        } finally {
            investor.riskProfile = profile
            investor.riskCode = code
        }
    }

    /** The risk questions opened again for another reference start that reference's questionnaire. */
    @Test
    fun riskQuestionsOpenedAgainStartTheNewReference() {
        val intent = Intent(dashboard, RiskProfileQuestionActivity::class.java)
        val questions = org.robolectric.Robolectric.buildActivity(RiskProfileQuestionActivity::class.java, Intent(intent).putExtra(".referenceNumber", "REF-1")).setup()
        questions.newIntent(Intent(intent).putExtra(".referenceNumber", "REF-2"))
        val viewModel = ReflectionHelpers.getField<Lazy<Any>>(questions.get(), "viewModel\$delegate").value
        assertEquals("REF-2", ReflectionHelpers.getField<String>(viewModel, "referenceNumber"))
    }

    @Test
    fun withdrawalGivesATokenForEachAmountOnceThePinIsRight() {
        val account = budi.account("1001000011")
        val before = account.balance
        try {
            val withdrawal = tap("Cardless withdrawal")
            assertTrue(withdrawal is WithdrawalActivity)
            ByonStandIn.await { texts(withdrawal).contains("From 1001 0000 11") }
            top(withdrawal).findViewById<ListView>(R.id.simple_list).performItemClick(null, 1, 0)
            val wrong = pin("000000")
            ByonStandIn.await { wrong.findViewById<View>(R.id.pin_next_btn).isEnabled }
            assertEquals(before, account.balance)
            ByonStandIn.type(wrong, R.id.pin_edit_text, "123456")
            ByonStandIn.click(wrong, R.id.pin_next_btn)
            val success = ByonStandIn.next(SuccessActivity::class.java)
            assertTrue(success.findViewById<TextView>(R.id.pan_txt).text.matches(Regex("\\d{6}")))
            assertEquals(0, before.subtract(BigDecimal("100000")).compareTo(account.balance))

            val second = tap("Cardless withdrawal")
            ByonStandIn.await { texts(second).contains("IDR 300.000") }
            top(second).findViewById<ListView>(R.id.simple_list).performItemClick(null, 2, 0)
            pin("123456")
            ByonStandIn.next(SuccessActivity::class.java)
            assertEquals(0, before.subtract(BigDecimal("400000")).compareTo(account.balance))
        } finally {
            synchronized(StandIn.server().bank) { account.balance = before }
        }
    }
}
