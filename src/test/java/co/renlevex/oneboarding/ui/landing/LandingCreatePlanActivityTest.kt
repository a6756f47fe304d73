package co.renlevex.oneboarding.ui.landing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import co.renlevex.oneboarding.OnboardingTest
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.domain.local.LocalDataSourceFactory
import co.renlevex.oneboarding.model.CustomerAccount
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.ui.additional.AdditionalInfoActivity
import co.renlevex.oneboarding.ui.card.CardPickActivity
import co.renlevex.oneboarding.ui.ktp.CcPhotoKtpResultActivity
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
        // the sixth digit of the SMS code sends it; the KTP photo picked from the gallery on the camera screen
        val otp = openOtpPage()
        otp.findViewById<EditText>(R.id.otp_pin).setText(server.bank.smsOtp)
        val result = ktpPhoto(otp, PhotoKtpResultActivity::class.java)
        ktpData(result, "3174016501900003", "Dewi Lestari", "Sri Wahyuni", "Female", "25/01/1990")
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

    /** What the applicant reads off the KTP into its result screen. */
    private fun ktpData(result: android.app.Activity, nik: String, name: String, mother: String, gender: String, birthday: String) {
        result.findViewById<OneTextField>(R.id.nik_field).text = nik
        result.findViewById<OneTextField>(R.id.full_name_field).text = name
        result.findViewById<OneTextField>(R.id.mother_maiden_field).text = mother
        result.findViewById<OneTextField>(R.id.gender_field).text = gender
        result.findViewById<OneTextField>(R.id.birthday_field).text = birthday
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

    /** A credit card from the landing's list: the cards the bank offers, the applicant, the KTP checked against the population registry. */
    @Test
    fun aCreditCardIsAppliedFor() {
        val landing = landing()
        apply(landing, "Credit Card")
        val pick = open(CardPickActivity::class.java, next(landing, CardPickActivity::class.java))
        val cards = pick.findViewById<RecyclerView>(R.id.rv_card_list)
        await { (cards.adapter?.itemCount ?: 0) > 0 }
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1080, 20000)
        assertEquals(listOf("CLASSIC", "GOLD", "PLATINUM"), (0 until cards.childCount).map {
            cards.getChildAt(it).findViewById<TextView>(R.id.title_txt).text.toString() })
        pick.findViewById<Button>(R.id.next_btn).performClick()

        val otp = applicant(next(pick, LandingPromoCodeActivity::class.java), Triple("Andi Pratama", "andi@example.com", "081298765432"))
        otp.findViewById<EditText>(R.id.otp_pin).setText(server.bank.smsOtp)
        val result = ktpPhoto(otp, CcPhotoKtpResultActivity::class.java)
        ktpData(result, "3173020304920005", "Andi Pratama", "Siti Rahayu", "Male", "03/04/1992")
        fillEmpty(result, "Jakarta")
        result.findViewById<Button>(R.id.ktp_next_btn).performClick()
        // the NIK and the name the population registry holds: the application goes on
        next(result, AdditionalInfoActivity::class.java)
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
