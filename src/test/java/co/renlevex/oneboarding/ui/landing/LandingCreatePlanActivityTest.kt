package co.renlevex.oneboarding.ui.landing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.ui.otp.OtpActivity
import co.renlevex.oneboarding.ui.photo.PhotoKtpIntroActivity
import co.renlevex.oneboarding.ui.register.RegisterActivity
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.widget.OneTextField
import com.brivevex.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Opening a savings account, from the app's "Apply now" screen, against the stand-in server: the
 * plan, the promo code, the applicant's name, e-mail and phone, the SMS code.
 */
@RunWith(RobolectricTestRunner::class)
class LandingCreatePlanActivityTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start()
            System.setProperty(StubServer.URL_PROPERTY, server.url())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty(StubServer.URL_PROPERTY)
            server.stop()
        }
    }

    @Before
    fun newDevice() {
        // a device has an ANDROID_ID, the onboarding's device id; nothing is stored from an earlier test
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        LocalCache.clearWithContext(RuntimeEnvironment.getApplication())
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no answer from the stand-in server" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun next(screen: Activity, expected: Class<*>): Intent {
        await { shadowOf(screen).peekNextStartedActivity() != null }
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(expected.name, intent.component?.className)
        return intent
    }

    private fun fields(view: View): List<OneTextField> = when (view) {
        is OneTextField -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The landing, the promo code page and the applicant's data, up to the SMS code page. */
    private fun openOtpPage(): OtpActivity {
        val landing = Robolectric.buildActivity(LandingCreatePlanActivity::class.java).setup().get()
        val title = landing.findViewById<TextView>(R.id.widget_proposition_plan_title_txt)
        await { title.text.toString() == "Everyday Savings" }
        landing.findViewById<Button>(R.id.create_plan_btn).performClick()

        val promo = Robolectric.buildActivity(LandingPromoCodeActivity::class.java, next(landing, LandingPromoCodeActivity::class.java)).setup().get()
        promo.findViewById<EditText>(R.id.check_edt).setText("")
        promo.findViewById<Button>(R.id.next_btn).performClick()

        val register = Robolectric.buildActivity(RegisterActivity::class.java, next(promo, RegisterActivity::class.java)).setup().get()
        val (name, email, phone) = fields(register.window.decorView)
        name.text = "Dewi Lestari"
        email.text = "dewi@example.com"
        phone.text = "081234567890"
        register.findViewById<Button>(R.id.next_btn).performClick()
        return Robolectric.buildActivity(OtpActivity::class.java, next(register, OtpActivity::class.java)).setup().get()
    }

    @Test
    fun theApplicantsPhoneIsVerifiedAndTheKtpPhotoIsNext() {
        val otp = openOtpPage()
        otp.findViewById<EditText>(R.id.otp_pin).setText("123456")
        otp.findViewById<Button>(R.id.otp_next_btn).performClick()
        next(otp, PhotoKtpIntroActivity::class.java)
    }

    @Test
    fun aWrongSmsCodeIsShownAndGoesNoFurther() {
        val otp = openOtpPage()
        otp.findViewById<EditText>(R.id.otp_pin).setText("654321")
        otp.findViewById<Button>(R.id.otp_next_btn).performClick()
        val error = otp.findViewById<TextView>(R.id.error_otp_txt)
        await { error.text.isNotEmpty() }
        assertEquals(otp.getString(R.string.error_otp_invalid), error.text.toString())
        assertEquals(null, shadowOf(otp).peekNextStartedActivity())
    }
}
