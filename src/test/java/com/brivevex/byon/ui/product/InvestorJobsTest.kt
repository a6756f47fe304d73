package com.brivevex.byon.ui.product

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import com.brivevex.byon.ByonStandIn
import com.brivevex.byon.ByonStandIn.texts
import com.brivevex.byon.common_ui.widget.PrimaryButton
import com.brivevex.byon.domain.model.RiskProfile
import com.brivevex.byon.domain.model.RiskProfileInquiry
import com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.risk_profile_result.RiskProfileResultV2Activity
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

/**
 * The newer risk profile result, opened as the questionnaire opens it when its feature is on (the
 * older one: HomeTasksTest's investor registration).
 */
@RunWith(RobolectricTestRunner::class)
class InvestorJobsTest {

    private lateinit var dashboard: Activity

    @Before
    fun logIn() {
        ByonStandIn.start()
        dashboard = ByonStandIn.login(ByonStandIn.preLogin(), "budi01", "budi1234", "123456")
    }

    private inline fun <reified T : Activity> open(vararg extras: Pair<String, Any>): Activity = open(T::class.java, *extras)

    private fun open(screen: Class<out Activity>, vararg extras: Pair<String, Any>): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundleOf(*extras))
        val activity = Robolectric.buildActivity(screen, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun secondRiskProfileResultKeepsTheProfile() {
        // The profile the customer already has (the server is shared by the tests that follow).
        val result = open<RiskProfileResultV2Activity>(".riskProfileKey" to RiskProfileInquiry(RiskProfile(code = "3", title = "Growth")))
        assertTrue(texts(result).contains("Growth"))
        val continueButton = result.findViewById<PrimaryButton>(R.id.continue_btn)
        assertEquals(result.getString(R.string.continue_text), continueButton.getText())
        continueButton.findViewById<View>(R.id.button_view).performClick()
        ByonStandIn.await { result.isFinishing }
    }
}
