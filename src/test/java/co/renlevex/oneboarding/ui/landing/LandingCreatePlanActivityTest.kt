package co.renlevex.oneboarding.ui.landing

import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import co.renlevex.oneboarding.R
import com.brivevex.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start of the onboarding against the stand-in server: the savings plan, then the promo code page. */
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

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no answer from the stand-in server" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun showsThePlanAndOpensThePromoCodePage() {
        // a device has an ANDROID_ID, the onboarding's device id
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val screen = Robolectric.buildActivity(LandingCreatePlanActivity::class.java).setup().get()
        val title = screen.findViewById<TextView>(R.id.widget_proposition_plan_title_txt)
        await { title.text.toString() == "Everyday Savings" }

        screen.findViewById<Button>(R.id.create_plan_btn).performClick()
        await { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(LandingPromoCodeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
