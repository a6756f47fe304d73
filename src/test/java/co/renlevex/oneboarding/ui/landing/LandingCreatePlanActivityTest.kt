package co.renlevex.oneboarding.ui.landing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.OnboardingTest
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.domain.local.LocalDataSourceFactory
import co.renlevex.oneboarding.model.CustomerAccount
import co.renlevex.oneboarding.model.ProductMonoline
import co.renlevex.oneboarding.ui.additional.AdditionalInfoActivity
import co.renlevex.oneboarding.ui.camera.CameraActivity
import co.renlevex.oneboarding.ui.ktp.PhotoKtpResultActivity
import co.renlevex.oneboarding.ui.otp.OtpActivity
import co.renlevex.oneboarding.ui.photo.PhotoKtpIntroActivity
import co.renlevex.oneboarding.ui.register.RegisterActivity
import co.renlevex.oneboarding.ui.success.SuccessActivity
import co.renlevex.oneboarding.ui.summary.CreateUsernameActivity
import co.renlevex.oneboarding.ui.waiting.WaitingActivity
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.widget.OneTextField
import java.io.File
import org.junit.Assert.assertEquals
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
class LandingCreatePlanActivityTest : OnboardingTest() {

    /** The landing, the promo code page and the applicant's data, up to the SMS code page. */
    private fun openOtpPage(): OtpActivity {
        val landing = landing()
        assertEquals("Everyday Savings", landing.findViewById<TextView>(R.id.widget_proposition_plan_title_txt).text.toString())
        landing.findViewById<Button>(R.id.create_plan_btn).performClick()
        return applicant(next(landing, LandingPromoCodeActivity::class.java))
    }

    @Test
    fun anAccountIsOpenedForTheApplicant() {
        val otp = openOtpPage()
        // the sixth digit sends the code
        otp.findViewById<EditText>(R.id.otp_pin).setText("123456")

        // the KTP photo, picked from the gallery on the camera screen
        val intro = Robolectric.buildActivity(PhotoKtpIntroActivity::class.java, next(otp, PhotoKtpIntroActivity::class.java)).setup().get()
        intro.findViewById<Button>(R.id.next_btn).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, next(intro, CameraActivity::class.java)).setup().get()
        camera.findViewById<ImageView>(R.id.gallery_img).performClick()
        val pick = shadowOf(camera).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val photo = File(camera.cacheDir, "ktp.png")
        photo.outputStream().use { Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val result = Robolectric.buildActivity(PhotoKtpResultActivity::class.java, next(camera, PhotoKtpResultActivity::class.java)).setup().get()
        result.findViewById<OneTextField>(R.id.nik_field).text = "3174012501900003"
        result.findViewById<OneTextField>(R.id.full_name_field).text = "Dewi Lestari"
        result.findViewById<OneTextField>(R.id.mother_maiden_field).text = "Sri Wahyuni"
        result.findViewById<OneTextField>(R.id.gender_field).text = "Female"
        result.findViewById<OneTextField>(R.id.birthday_field).text = "25/01/1990"
        result.findViewById<Button>(R.id.ktp_next_btn).performClick()
        next(result, AdditionalInfoActivity::class.java)

        // the last page of the application: the user id, then the account is opened
        val username = Robolectric.buildActivity(CreateUsernameActivity::class.java).setup().get()
        fields(username.window.decorView).single().text = "dewi2025"
        username.findViewById<Button>(R.id.next_btn).performClick()
        val waiting = Robolectric.buildActivity(WaitingActivity::class.java, next(username, WaitingActivity::class.java)).setup().get()
        val success = Robolectric.buildActivity(SuccessActivity::class.java, next(waiting, SuccessActivity::class.java)).setup().get()
        val customer = server.bank.customer("dewi2025")
        assertEquals("DEWI LESTARI", customer.name)
        assertEquals(customer.accounts[0].accountNo, success.intent.getParcelableExtra<CustomerAccount>(SuccessActivity.CUSTOMER_KEY)?.accountNumber)

        // "Go to dashboard": the start screen tells the app, which opens its dashboard
        success.findViewById<Button>(R.id.next_btn).performClick()
        val dashboard = next(success, LandingCreatePlanActivity::class.java)
        Robolectric.buildActivity(LandingCreatePlanActivity::class.java, dashboard).setup()
        val told = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.single { it.action == "onemobile.ocbc.success.registration" }
        assertEquals("dewi2025", told.getParcelableExtra<CustomerAccount>("onemobile.ocbc.customer_account")?.userId)
    }

    @Test
    fun aWrongSmsCodeIsShownAndGoesNoFurther() {
        val otp = openOtpPage()
        otp.findViewById<EditText>(R.id.otp_pin).setText("654321")
        val error = otp.findViewById<TextView>(R.id.error_otp_txt)
        await { error.text.isNotEmpty() }
        assertEquals(otp.getString(R.string.error_otp_invalid), error.text.toString())
        assertEquals(null, shadowOf(otp).peekNextStartedActivity())
    }

    @Test
    fun anotherModulesProductIsHandedToTheApp() {
        val landing = landing()
        val products = landing.findViewById<RecyclerView>(R.id.rv_product)
        await { (products.adapter?.itemCount ?: 0) > 0 }
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        products.layout(0, 0, 1080, 1920)
        products.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.apply_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val handed = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.single { it.action == "onemobile.ocbc.open.monoline" }
        assertEquals("TAB01", handed.getParcelableExtra<ProductMonoline>(".product_monoline_key")?.productCode)
    }

    @Test
    fun anUnfinishedApplicationResumesAtItsLastPage() {
        // the applicant's data sent: the server keeps the application for this device
        openOtpPage()
        LocalDataSourceFactory().createLocalDataSource(Flow.SAVING).pagePath = "/landingPromoCode,/register,"
        val landing = landing()
        landing.findViewById<Button>(R.id.create_plan_btn).performClick()

        await { shadowOf(landing).peekNextStartedActivity() != null }
        val resume = shadowOf(landing).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, landing.packageManager.resolveActivity(resume, 0)?.activityInfo?.name)
    }
}
