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
import co.renlevex.oneboarding.ui.search.OccupationSearchActivity
import co.renlevex.oneboarding.ui.search.SearchActivity
import co.renlevex.oneboarding.widget.DatePickerDialog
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
        anotherPhone("a1b2c3d4e5f60718")
    }

    /** A phone that has stored nothing yet; its ANDROID_ID is the onboarding's device id. */
    protected fun anotherPhone(deviceId: String) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, deviceId)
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

    /** Until the stand-in has answered every call and the screen has taken the answers in. */
    protected fun settle() {
        var calm = 0
        await {
            shadowOf(Looper.getMainLooper()).idle()
            calm = if (server.quietFor(100)) calm + 1 else 0
            calm > 10
        }
    }

    /** The screen laid out on a tall display, so that its lists hold a row for each item. */
    protected fun layout(screen: Activity) {
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 20000)
    }

    /** A tap on a dropdown field (which takes taps a second apart), then the option at the index on the search page it opens. */
    protected fun pickFirst(screen: Activity, field: View, index: Int = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        field.findViewById<View>(R.id.edit_txt).performClick()
        await { shadowOf(screen).peekNextStartedActivity() != null }
        val search = shadowOf(screen).nextStartedActivity
        val chosen = when (search.component?.className) {
            OccupationSearchActivity::class.java.name -> {
                val page = open(OccupationSearchActivity::class.java, search)
                await { page.occupationSearchViewModel.listOption.isNotEmpty() }
                Intent().putExtra(OccupationSearchActivity.OCCUPATION_SEARCH_RESULT, page.occupationSearchViewModel.listOption[index] as android.os.Parcelable)
            }
            else -> {
                assertEquals(SearchActivity::class.java.name, search.component?.className)
                Intent().putExtra(SearchActivity.SEARCH_RESULT_KEY, index)
            }
        }
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, chosen)
        settle()
    }

    /**
     * The form's empty fields shown, one at a time as the form grows: a dropdown gets the option
     * that pick gives for its title (the first by default), a date the picker's own, a number
     * field digits, a text field the given text.
     */
    protected fun fillEmpty(screen: Activity, text: String, pick: (String) -> Int = { 0 }) {
        repeat(40) {
            settle()
            layout(screen)
            // a currency field shows its "Rp" until an amount is typed
            val f = fields(screen.window.decorView).firstOrNull { it.isShown && it.text.removePrefix(if (it.fieldType == OneTextField.FieldType.CURRENCY) "Rp" else "").isEmpty() && it.fieldType != OneTextField.FieldType.SEARCH } ?: return
            val input = f.findViewById<EditText>(R.id.edit_txt).inputType and android.text.InputType.TYPE_MASK_CLASS
            when {
                f.fieldType == OneTextField.FieldType.DROP_DOWN -> pickFirst(screen, f, pick(f.hintTitle))
                f.fieldType == OneTextField.FieldType.DATE_PICKER -> {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
                    f.findViewById<View>(R.id.edit_txt).performClick()
                    shadowOf(Looper.getMainLooper()).idle()
                    val picker = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().last()
                    picker.requireView().findViewById<Button>(R.id.select_btn).performClick()
                }
                f.fieldType == OneTextField.FieldType.CURRENCY -> f.text = "15000000"
                input == android.text.InputType.TYPE_CLASS_NUMBER || input == android.text.InputType.TYPE_CLASS_PHONE -> f.text = "0215550123"
                else -> f.text = text
            }
        }
    }

    /** The screen's views of the type, in their order on the screen. */
    protected fun <T : View> views(screen: Activity, type: Class<T>): List<T> {
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(screen.window.decorView).filterIsInstance(type)
    }

    /** Every box on the screen ticked (a statement, the same address). */
    protected fun checkAll(screen: Activity) {
        settle()
        layout(screen)
        views(screen, android.widget.CheckBox::class.java).filter { it.isShown && !it.isChecked }.forEach { it.isChecked = true }
        settle()
    }

    /** The screen's next button tapped, once the screen has settled. */
    protected fun tapNext(screen: Activity) {
        settle()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        screen.findViewById<Button>(R.id.next_btn).performClick()
        settle()
    }

    /** The KTP photo picked from the gallery on the camera screen: gives the KTP result screen it opens. */
    protected fun ktpPhoto(from: Activity, result: Class<out Activity>, introPage: Class<out Activity> = PhotoKtpIntroActivity::class.java): Activity {
        val intro = open(introPage, next(from, introPage))
        assertEquals(intro.getString(R.string.ob_next), intro.findViewById<Button>(R.id.next_btn).text.toString())
        intro.findViewById<Button>(R.id.next_btn).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val camera = open(CameraActivity::class.java, next(intro, CameraActivity::class.java))
        fromGallery(camera)
        return open(result, next(camera, result))
    }

    /** The product's Apply on the landing's list of products (the monoline products). */
    protected fun apply(landing: Activity, product: String) {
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

    /**
     * The screens that follow the given one, each filled in (given text, first options, boxes
     * ticked) and sent on, until a screen of the class opens: handle takes a screen first (true
     * when it has sent it on itself). Gives the screen reached and the pages passed.
     */
    protected fun walk(from: Activity, until: Class<out Activity>, text: String, handle: (Activity) -> Boolean = { false }): Pair<Activity, List<String>> {
        var screen = from
        val path = mutableListOf<String>()
        repeat(40) {
            try {
                await { shadowOf(screen).peekNextStartedActivity() != null }
            } catch (e: IllegalStateException) {
                throw IllegalStateException("stuck on " + screen.javaClass.simpleName + " after " + path + ": " + fields(screen.window.decorView)
                    .map { f -> f.hintTitle + "=" + f.text + " " + f.findViewById<TextView>(R.id.error_txt).text }, e)
            }
            val intent = shadowOf(screen).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(screen.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: intent.component?.className
                ?: error(screen.javaClass.simpleName + " after " + path + " started " + intent)) as Class<out Activity>
            val page = open(type, intent)
            path.add(type.simpleName)
            if (type == until) return page to path
            if (!handle(page)) {
                fillEmpty(page, text)
                checkAll(page)
                tapNext(page)
            }
            screen = page
        }
        error("never reached " + until.simpleName + ": " + path)
    }

    /** The camera screen's gallery: a picture picked there. */
    protected fun fromGallery(camera: CameraActivity) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        camera.findViewById<ImageView>(R.id.gallery_img).performClick()
        val pick = shadowOf(camera).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val photo = File(camera.cacheDir, "picked.png")
        photo.outputStream().use { Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    /** A stroke drawn on the screen's signature pad, then its next button. */
    protected fun sign(screen: Activity) {
        layout(screen)
        val pad = screen.findViewById<View>(R.id.sign_view)
        var t = android.os.SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        for (i in 1..10) pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, 20f + i * 15, 20f + i * 8, 0))
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 240, android.view.MotionEvent.ACTION_UP, 170f, 100f, 0))
        tapNext(screen)
    }

    /** The pages every application shares: a photo from the camera's gallery, the NPWP's number, the emergency contact (another phone than the applicant's). */
    protected fun pages(page: Activity): Boolean = when (page) {
        is CameraActivity -> { fromGallery(page); true }
        is co.renlevex.oneboarding.ui.photo.NpwpPhotoResultActivity -> {
            page.findViewById<OneTextField>(R.id.nik_field).text = "093123456789000"
            page.findViewById<Button>(R.id.ktp_next_btn).performClick()
            true
        }
        is co.renlevex.oneboarding.ui.emergency.EmergencyContactActivity -> {
            fillEmpty(page, "Sri Wahyuni")
            fields(page.window.decorView)[1].text = "081355566677"
            tapNext(page)
            true
        }
        else -> false
    }

    /** What the applicant reads off the KTP into its result screen. */
    protected fun ktpData(result: Activity, nik: String, name: String, mother: String, gender: String, birthday: String) {
        result.findViewById<OneTextField>(R.id.nik_field).text = nik
        result.findViewById<OneTextField>(R.id.full_name_field).text = name
        result.findViewById<OneTextField>(R.id.mother_maiden_field).text = mother
        result.findViewById<OneTextField>(R.id.gender_field).text = gender
        result.findViewById<OneTextField>(R.id.birthday_field).text = birthday
    }

}
