package com.brivevex.byon.ui.dashboard.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.core.os.bundleOf
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.RiskProfile
import com.brivevex.byon.domain.model.RiskProfileInquiry
import com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.risk_profile_result.RiskProfileResultActivity
import com.brivevex.byon.ui.dashboard.home.promo.PromotionActivity
import com.brivevex.byon.ui.dashboard.home.tasklist.NtbCardActivationActivity
import com.brivevex.byon.ui.dashboard.home.tasklist.TaskListActivity
import com.brivevex.byon.ui.dashboard.home.tasklist.firstdeposit.SelectAccountFirstDepositActivity
import com.brivevex.byon.ui.dashboard.home.uploadbo.UploadBoActivity
import com.brivevex.byon.ui.withdrawal.WithdrawalActivity
import com.brivevex.onemobileapp.R
import document.DocumentType
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home tab's other screens, each opened with the extras its caller hands it once the customer
 * is logged in: the menu, promotions, the new customer's tasks, cardless withdrawal.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTasksTest {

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

    @Test
    fun dashboardMenuListsTheMenusAndABillerMenuItsBillers() {
        val menu = open<DashboardMenuActivity>(".menu-id" to Menu(journey = "UNSPECIFIED"))
        ByonStandIn.await { texts(menu).contains("Payment · Electricity") }
        val list = menu.findViewById<ListView>(R.id.simple_list)
        list.performItemClick(null, 0, 0)
        val billers = ByonStandIn.next()
        assertTrue(billers is DashboardMenuActivity)
        ByonStandIn.await { texts(billers).contains("ELECTRICITY POSTPAID") }
    }

    @Test
    fun promotionsListTheBanksPromotionsAndShowOne() {
        val promotions = open<PromotionActivity>()
        ByonStandIn.await { texts(promotions).any { it.startsWith("Promo WELCOME") } }
        promotions.findViewById<ListView>(R.id.simple_list).performItemClick(null, 0, 0)
        ByonStandIn.await { texts(promotions).any { it.startsWith("Use the code WELCOME when you open a time deposit") } }
    }

    @Test
    fun ntbCardActivationChecksTheExpiryDate() {
        val activation = open<NtbCardActivationActivity>()
        ByonStandIn.await { texts(activation).any { it.startsWith("Card ending") } }
        ByonStandIn.type(activation, R.id.amount_edit_text, "13/30")
        ByonStandIn.click(activation, R.id.form_next_btn)
        assertTrue(texts(activation).contains(activation.getString(R.string.card_activation_expiry_invalid)))
    }

    @Test
    fun uploadBoAsksForTheIdCardPhoto() {
        val upload = open<UploadBoActivity>(*UploadBoActivity.ArgsFactory.buildArgs("BO-1", DocumentType.KTP).map { it.first to it.second!! }.toTypedArray())
        ByonStandIn.await { texts(upload).contains(upload.getString(R.string.document_ktp)) }
    }

    @Test
    fun withdrawalOffersTheAmountsFromTheMainAccount() {
        val withdrawal = open<WithdrawalActivity>()
        ByonStandIn.await { texts(withdrawal).contains("From 1001 0000 11") }
        assertTrue(texts(withdrawal).contains("IDR 100.000"))
    }

    @Test
    fun riskProfileResultShowsTheProfileTheAnswersGave() {
        val result = open<RiskProfileResultActivity>(
            ".riskProfileResultData" to RiskProfileInquiry(RiskProfile(title = "Moderate", description = "Some ups and downs for more growth"))
        )
        ByonStandIn.await { texts(result).contains("Moderate") }
    }

    @Test
    fun firstDepositShowsTheAccountToTransferInto() {
        val accounts = open<SelectAccountFirstDepositActivity>()
        assertTrue(texts(accounts).contains(accounts.getString(R.string.tasklist_first_deposit_title)))
        val task = open<TaskListActivity>(".mode" to TaskListActivity.Mode.FIRST_DEPOSIT, ".reference_number" to "1001000011")
        ByonStandIn.await { texts(task).contains("1001 0000 11") }
        assertTrue(texts(task).contains("BUDI SANTOSO"))
    }
}
