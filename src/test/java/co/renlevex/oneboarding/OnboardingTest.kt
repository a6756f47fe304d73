package co.renlevex.oneboarding

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import co.renlevex.oneboarding.ui.landing.LandingCreatePlanActivity
import co.renlevex.oneboarding.ui.landing.LandingPromoCodeActivity
import co.renlevex.oneboarding.ui.otp.OtpActivity
import co.renlevex.oneboarding.ui.register.RegisterActivity
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.widget.OneTextField
import com.brivevex.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The onboarding against a fresh stand-in server, on a device that has stored nothing yet; the
 * screens are started as the app starts them.
 */
abstract class OnboardingTest {
    protected lateinit var server: StubServer

    @Before
    fun newDeviceAndServer() {
        server = StubServer.start()
        System.setProperty(StubServer.URL_PROPERTY, server.url())
        // a device has an ANDROID_ID, the onboarding's device id
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        LocalCache.clearWithContext(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopServer() {
        System.clearProperty(StubServer.URL_PROPERTY)
        server.stop()
    }

    /** Runs the main looper until the condition holds (the replies arrive there). */
    protected fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no answer from the stand-in server" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The screen that the given one starts next. */
    protected fun next(screen: Activity, expected: Class<*>): Intent {
        await { shadowOf(screen).peekNextStartedActivity() != null }
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(expected.name, intent.component?.className)
        return intent
    }

    protected fun <T : Activity> open(screen: Class<T>, intent: Intent): T = Robolectric.buildActivity(screen, intent).setup().get()

    /** The form's text fields, in their order on the screen. */
    protected fun fields(view: View): List<OneTextField> = when (view) {
        is OneTextField -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The app's "Apply now" screen, once its plan has loaded. */
    protected fun landing(): LandingCreatePlanActivity {
        val landing = Robolectric.buildActivity(LandingCreatePlanActivity::class.java).setup().get()
        val title = landing.findViewById<TextView>(R.id.widget_proposition_plan_title_txt)
        await { title.text.isNotEmpty() }
        return landing
    }

    /** From the promo code page, the applicant's name, e-mail and phone, up to the SMS code page. */
    protected fun applicant(promoPage: Intent): OtpActivity {
        val promo = open(LandingPromoCodeActivity::class.java, promoPage)
        promo.findViewById<EditText>(R.id.check_edt).setText("")
        promo.findViewById<Button>(R.id.next_btn).performClick()

        val register = open(RegisterActivity::class.java, next(promo, RegisterActivity::class.java))
        val (name, email, phone) = fields(register.window.decorView)
        name.text = "Dewi Lestari"
        email.text = "dewi@example.com"
        phone.text = "081234567890"
        register.findViewById<Button>(R.id.next_btn).performClick()
        return open(OtpActivity::class.java, next(register, OtpActivity::class.java))
    }
}
