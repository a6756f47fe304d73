package co.renlevex.oneboarding

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import co.renlevex.oneboarding.ui.camera.CameraActivity
import co.renlevex.oneboarding.ui.photo.PhotoKtpIntroActivity
import java.io.File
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

    /** The app's "Apply now" screen (the landing's "New user login"), once its plan has loaded. */
    protected fun landing(): LandingCreatePlanActivity {
        val landing = Robolectric.buildActivity(LandingCreatePlanActivity::class.java).setup().get()
        val title = landing.findViewById<TextView>(R.id.widget_proposition_plan_title_txt)
        await { title.text.isNotEmpty() }
        return landing
    }

    /** A tap on a dropdown field (which takes taps a second apart), then the search page's first option. */
    protected fun pickFirst(screen: Activity, field: View) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        field.findViewById<View>(R.id.edit_txt).performClick()
        val search = next(screen, co.renlevex.oneboarding.ui.search.SearchActivity::class.java)
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, Intent().putExtra(co.renlevex.oneboarding.ui.search.SearchActivity.SEARCH_RESULT_KEY, 0))
    }

    /** The form's empty fields shown: a dropdown gets its first option, a text field the given text. */
    protected fun fillEmpty(screen: Activity, text: String) {
        for (f in fields(screen.window.decorView)) {
            if (!f.isShown || f.text.isNotEmpty()) continue
            if (f.fieldType == OneTextField.FieldType.DROP_DOWN) pickFirst(screen, f)
            else if (f.fieldType == OneTextField.FieldType.TEXT) f.text = text
        }
    }

    /** The KTP photo picked from the gallery on the camera screen: gives the KTP result screen it opens. */
    protected fun ktpPhoto(from: Activity, result: Class<out Activity>): Activity {
        val intro = open(PhotoKtpIntroActivity::class.java, next(from, PhotoKtpIntroActivity::class.java))
        intro.findViewById<Button>(R.id.next_btn).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val camera = open(CameraActivity::class.java, next(intro, CameraActivity::class.java))
        camera.findViewById<ImageView>(R.id.gallery_img).performClick()
        val pick = shadowOf(camera).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val photo = File(camera.cacheDir, "ktp.png")
        photo.outputStream().use { Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        return open(result, next(camera, result))
    }

    /** The product's Apply on the landing's list of products (the monoline products). */
    protected fun apply(landing: LandingCreatePlanActivity, product: String) {
        val products = landing.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_product)
        await { (products.adapter?.itemCount ?: 0) > 0 }
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        products.layout(0, 0, 1080, 20000)
        val row = (0 until products.childCount).map { products.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.product_title_txt).text.toString() == product }
        row.findViewById<Button>(R.id.apply_btn).performClick()
    }

    /** From the promo code page, the applicant's name, e-mail and phone, up to the SMS code page. */
    protected fun applicant(promoPage: Intent, applicant: Triple<String, String, String> = Triple("Dewi Lestari", "dewi@example.com", "081234567890")): OtpActivity {
        val promo = open(LandingPromoCodeActivity::class.java, promoPage)
        promo.findViewById<EditText>(R.id.check_edt).setText("")
        promo.findViewById<Button>(R.id.next_btn).performClick()

        val register = open(RegisterActivity::class.java, next(promo, RegisterActivity::class.java))
        val (name, email, phone) = fields(register.window.decorView)
        name.text = applicant.first
        email.text = applicant.second
        phone.text = applicant.third
        register.findViewById<Button>(R.id.next_btn).performClick()
        return open(OtpActivity::class.java, next(register, OtpActivity::class.java))
    }
}
