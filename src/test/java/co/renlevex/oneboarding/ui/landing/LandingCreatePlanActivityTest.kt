package co.renlevex.oneboarding.ui.landing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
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
import co.renlevex.oneboarding.ui.address.BoAddressActivity
import co.renlevex.oneboarding.ui.address.BoCompanyAddressActivity
import co.renlevex.oneboarding.ui.bo.BoActivity
import co.renlevex.oneboarding.ui.finance.bo.BoFinanceInfoActivity
import co.renlevex.oneboarding.ui.finance.bo.BoTaxInfoActivity
import co.renlevex.oneboarding.ui.finance.user.NoOccupationFinanceInfoActivity
import co.renlevex.oneboarding.ui.ktp.BoPhotoKtpResultActivity
import co.renlevex.oneboarding.ui.occupation.BoOccupationActivity
import co.renlevex.oneboarding.ui.photo.BoPhotoKtpIntroActivity
import co.renlevex.oneboarding.ui.summary.BoUserInfoSummaryActivity
import co.renlevex.oneboarding.ui.address.KtpAddressActivity
import co.renlevex.oneboarding.ui.address.UserCompanyAddressActivity
import co.renlevex.oneboarding.ui.card.CardDeliveryActivity
import co.renlevex.oneboarding.ui.card.CardIntroActivity
import co.renlevex.oneboarding.widget.CardCheckView
import co.renlevex.oneboarding.ui.emergency.EmergencyContactActivity
import co.renlevex.oneboarding.ui.address.EmergencyContactAddressActivity
import co.renlevex.oneboarding.ui.plan.SelectPlanActivity
import co.renlevex.oneboarding.ui.summary.SummaryActivity
import co.renlevex.oneboarding.ui.tnc.TncActivity
import co.renlevex.oneboarding.ui.success.MonolineSuccessActivity
import co.renlevex.oneboarding.ui.finance.user.UserFinanceInfoActivity
import co.renlevex.oneboarding.ui.finance.user.UserTaxInfoActivity
import co.renlevex.oneboarding.ui.occupation.UserInputOccupationActivity
import co.renlevex.oneboarding.ui.summary.UserInfoSummaryActivity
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
        assertEquals(landing.getString(R.string.create_account), landing.findViewById<Button>(R.id.create_plan_btn).text.toString())
        landing.findViewById<Button>(R.id.create_plan_btn).performClick()
        return applicant(next(landing, LandingPromoCodeActivity::class.java))
    }

    @Test
    fun anAccountIsOpenedForTheApplicant() {
        // the sixth digit of the SMS code sends it: a wrong code is shown and goes no further
        val otp = openOtpPage()
        otp.findViewById<EditText>(R.id.otp_pin).setText("654321")
        val error = otp.findViewById<TextView>(R.id.error_otp_txt)
        await { error.text.isNotEmpty() }
        assertEquals(otp.getString(R.string.error_otp_invalid), error.text.toString())
        assertEquals(null, shadowOf(otp).peekNextStartedActivity())
        // the code sent by SMS; the KTP photo picked from the gallery on the camera screen
        otp.findViewById<EditText>(R.id.otp_pin).setText(server.bank.smsOtp)
        val result = ktpPhoto(otp, PhotoKtpResultActivity::class.java)
        ktpData(result, "3174016501900003", "Dewi Lestari", "Sri Wahyuni", "Female", "25/01/1990")
        result.findViewById<Button>(R.id.ktp_next_btn).performClick()
        personalPages(result)

        // the applicant leaves on the occupation page and comes back: "Apply now" opens the page where they left
        val back = landing()
        back.findViewById<Button>(R.id.create_plan_btn).performClick()
        await { shadowOf(back).peekNextStartedActivity() != null }
        val resume = shadowOf(back).nextStartedActivity
        assertEquals(UserInputOccupationActivity::class.java.name, back.packageManager.resolveActivity(resume, 0)?.activityInfo?.name)

        // occupation (an employee), the company's address, finance, no foreign tax
        val occupation = open(UserInputOccupationActivity::class.java, resume)
        fillEmpty(occupation, "PT Maju Jaya")
        tapNext(occupation)
        val company = open(UserCompanyAddressActivity::class.java, next(occupation, UserCompanyAddressActivity::class.java))
        fillEmpty(company, "Jl. Sudirman 1")
        tapNext(company)
        val finance = open(UserFinanceInfoActivity::class.java, next(company, UserFinanceInfoActivity::class.java))
        fillEmpty(finance, "")
        tapNext(finance)
        val tax = open(UserTaxInfoActivity::class.java, next(finance, UserTaxInfoActivity::class.java))
        fillEmpty(tax, "") { 1 }
        tapNext(tax)
        val emergency = toEmergencyContact(tax, "081234567890")

        // another phone for the contact, their address, the summary, the basic plan, the terms and the user id: the account is opened
        val success = toSuccess(emergency, "dewi2025")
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

    /** From the KTP result page: the data the KTP doesn't hold, its address (the registry's) as where the applicant lives, the summary: the occupation page. */
    private fun personalPages(result: android.app.Activity): UserInputOccupationActivity {
        val info = open(AdditionalInfoActivity::class.java, next(result, AdditionalInfoActivity::class.java))
        fillEmpty(info, "Bandung")
        tapNext(info)
        val address = open(KtpAddressActivity::class.java, next(info, KtpAddressActivity::class.java))
        fillEmpty(address, "Jl. Merdeka 5")
        checkAll(address)
        tapNext(address)
        val summary = open(UserInfoSummaryActivity::class.java, next(address, UserInfoSummaryActivity::class.java))
        checkAll(summary)
        tapNext(summary)
        return open(UserInputOccupationActivity::class.java, next(summary, UserInputOccupationActivity::class.java))
    }

    /**
     * From the tax page: the debit card picked up at a branch, the emergency contact page (given
     * the applicant's own phone, refused, when ownPhone is given).
     */
    private fun toEmergencyContact(tax: android.app.Activity, ownPhone: String?): EmergencyContactActivity {
        val cardIntro = open(CardIntroActivity::class.java, next(tax, CardIntroActivity::class.java))
        assertEquals(cardIntro.getString(R.string.ob_next), cardIntro.findViewById<Button>(R.id.next_btn).text.toString())
        cardIntro.findViewById<Button>(R.id.next_btn).performClick()
        val card = open(CardPickActivity::class.java, next(cardIntro, CardPickActivity::class.java))
        tapNext(card)
        val delivery = open(CardDeliveryActivity::class.java, next(card, CardDeliveryActivity::class.java))
        views(delivery, CardCheckView::class.java)[1].performClick()
        tapNext(delivery)
        val emergency = open(EmergencyContactActivity::class.java, next(delivery, EmergencyContactActivity::class.java))
        fillEmpty(emergency, "Sri Wahyuni")
        if (ownPhone != null) {
            val phone = fields(emergency.window.decorView)[1]
            phone.text = ownPhone
            tapNext(emergency)
            assertEquals(emergency.getString(R.string.ob_error_phone_emergency_contact), phone.findViewById<TextView>(R.id.error_txt).text.toString())
            assertEquals(null, shadowOf(emergency).peekNextStartedActivity())
        }
        return emergency
    }

    /**
     * A student whose money comes from a parent: no occupation, so the beneficial owner's
     * citizenship, relation and KTP (checked against the registry), their data, address,
     * occupation, company address, finance and tax, then the applicant's own card and emergency
     * contact.
     */
    @Test
    fun aStudentNamesTheOwnerOfTheFunds() {
        val landing = landing()
        landing.findViewById<Button>(R.id.create_plan_btn).performClick()
        val otp = applicant(next(landing, LandingPromoCodeActivity::class.java), Triple("Yogi Saputra", "yogi@example.com", "081377788899"))
        otp.findViewById<EditText>(R.id.otp_pin).setText(server.bank.smsOtp)
        val result = ktpPhoto(otp, PhotoKtpResultActivity::class.java)
        ktpData(result, "3171020811880007", "Yogi Saputra", "Ani Saputra", "Male", "08/11/1988")
        result.findViewById<Button>(R.id.ktp_next_btn).performClick()
        val occupation = personalPages(result)
        fillEmpty(occupation, "") { 2 } // a student
        tapNext(occupation)
        val finance = open(NoOccupationFinanceInfoActivity::class.java, next(occupation, NoOccupationFinanceInfoActivity::class.java))
        fillEmpty(finance, "") { if (it == finance.getString(R.string.ob_your_source_fund)) 2 else 0 } // from parents
        tapNext(finance)

        // the owner: an Indonesian parent, their KTP
        val owner = open(BoActivity::class.java, next(finance, BoActivity::class.java))
        fillEmpty(owner, "")
        tapNext(owner)
        val ownerKtp = ktpPhoto(owner, BoPhotoKtpResultActivity::class.java, BoPhotoKtpIntroActivity::class.java)
        ktpData(ownerKtp, "3173020304920005", "Andi Pratama", "Siti Rahayu", "Male", "03/04/1992")
        ownerKtp.findViewById<Button>(R.id.ktp_next_btn).performClick()
        val ownerInfo = open(co.renlevex.oneboarding.ui.additional.BoInfoActivity::class.java, next(ownerKtp, co.renlevex.oneboarding.ui.additional.BoInfoActivity::class.java))
        fillEmpty(ownerInfo, "Bandung")
        tapNext(ownerInfo)
        val ownerAddress = open(BoAddressActivity::class.java, next(ownerInfo, BoAddressActivity::class.java))
        fillEmpty(ownerAddress, "Jl. Melati 9")
        tapNext(ownerAddress)
        val ownerSummary = open(BoUserInfoSummaryActivity::class.java, next(ownerAddress, BoUserInfoSummaryActivity::class.java))
        checkAll(ownerSummary)
        tapNext(ownerSummary)
        val ownerWork = open(BoOccupationActivity::class.java, next(ownerSummary, BoOccupationActivity::class.java))
        fillEmpty(ownerWork, "PT Sinar Abadi")
        tapNext(ownerWork)
        val ownerCompany = open(BoCompanyAddressActivity::class.java, next(ownerWork, BoCompanyAddressActivity::class.java))
        fillEmpty(ownerCompany, "Jl. Thamrin 2")
        tapNext(ownerCompany)
        val ownerFinance = open(BoFinanceInfoActivity::class.java, next(ownerCompany, BoFinanceInfoActivity::class.java))
        fillEmpty(ownerFinance, "")
        tapNext(ownerFinance)
        val ownerTax = open(BoTaxInfoActivity::class.java, next(ownerFinance, BoTaxInfoActivity::class.java))
        fillEmpty(ownerTax, "") { 1 }
        tapNext(ownerTax)

        // the student's own account opened, the owner's NIK kept with the application
        toSuccess(toEmergencyContact(ownerTax, null), "yogi2025", R.string.plan_upg_nyala_bisnis)
        val customer = server.bank.customer("yogi2025")
        assertEquals("YOGI SAPUTRA", customer.name)
        assertEquals("3173020304920005", customer.boNik)
    }

    /**
     * From the emergency contact page (its phone given now, another than the applicant's): the
     * contact's address, the summary, the plan (the basic one, or Nyala Bisnis on the NPWP's photo), the terms (Next waits for the box) and the
     * user id, then the account is opened: the success page.
     */
    private fun toSuccess(emergency: EmergencyContactActivity, userId: String, plan: Int = R.string.plan_stay_basic): SuccessActivity {
        fields(emergency.window.decorView)[1].text = "081355566677"
        tapNext(emergency)
        val address = open(EmergencyContactAddressActivity::class.java, next(emergency, EmergencyContactAddressActivity::class.java))
        fillEmpty(address, "Jl. Kenanga 3")
        tapNext(address)
        val summary = open(SummaryActivity::class.java, next(address, SummaryActivity::class.java))
        tapNext(summary)
        val plans = open(SelectPlanActivity::class.java, next(summary, SelectPlanActivity::class.java))
        settle()
        layout(plans)
        settle()
        views(plans, Button::class.java).single { it.text.toString() == plans.getString(plan) }.performClick()
        val tnc = walk(plans, TncActivity::class.java, "", ::pages).first
        settle()
        assertEquals(false, tnc.findViewById<Button>(R.id.next_btn).isEnabled)
        checkAll(tnc)
        tapNext(tnc)
        val username = open(CreateUsernameActivity::class.java, next(tnc, CreateUsernameActivity::class.java))
        fields(username.window.decorView).single().text = userId
        username.findViewById<Button>(R.id.next_btn).performClick()
        val waiting = open(WaitingActivity::class.java, next(username, WaitingActivity::class.java))
        return open(SuccessActivity::class.java, next(waiting, SuccessActivity::class.java))
    }

    /**
     * A credit card from the landing's list on a phone of its own: the cards the bank offers, the
     * one picked instead of the first, the applicant, the KTP's photo and data; gives the KTP
     * result page with its Next tapped (the NIK and the name checked against the population registry).
     */
    private fun cardApplicant(card: String, applicant: Triple<String, String, String>, nik: String, mother: String, gender: String, birthday: String): Activity {
        anotherPhone("c" + nik)
        val landing = landing()
        apply(landing, "Credit Card")
        val pick = open(CardPickActivity::class.java, next(landing, CardPickActivity::class.java))
        val cards = pick.findViewById<RecyclerView>(R.id.rv_card_list)
        await { (cards.adapter?.itemCount ?: 0) > 0 }
        fun row(title: String): View {
            layout(pick)
            return (0 until cards.childCount).map { cards.getChildAt(it) }.single { it.findViewById<TextView>(R.id.title_txt).text.toString() == title }
        }
        layout(pick)
        assertEquals(listOf("CLASSIC", "GOLD", "PLATINUM"), (0 until cards.childCount).map {
            cards.getChildAt(it).findViewById<TextView>(R.id.title_txt).text.toString() })
        if (card != "CLASSIC") {
            row(card).performClick()
            row("CLASSIC").performClick()
        }
        assertEquals(pick.getString(R.string.ob_next), pick.findViewById<Button>(R.id.next_btn).text.toString())
        pick.findViewById<Button>(R.id.next_btn).performClick()

        val otp = applicant(next(pick, LandingPromoCodeActivity::class.java), applicant)
        otp.findViewById<EditText>(R.id.otp_pin).setText(server.bank.smsOtp)
        val result = ktpPhoto(otp, CcPhotoKtpResultActivity::class.java)
        ktpData(result, nik, applicant.first, mother, gender, birthday)
        fillEmpty(result, "Jakarta")
        result.findViewById<Button>(R.id.ktp_next_btn).performClick()
        return result
    }

    /**
     * From the KTP result page through signature, work, the card's delivery (by courier, 0, or at a
     * branch, 1), emergency contact, summary, the NPWP's photo and the terms: the application the
     * bank records, whose loan id the success page gives.
     */
    private fun cardApplied(result: Activity, delivery: Int): Map<String, String> {
        val success = walk(result, MonolineSuccessActivity::class.java, "Jl. Kenanga 3") { page ->
            when (page) {
                is co.renlevex.oneboarding.ui.signature.SignatureActivity -> { sign(page); true }
                is CardDeliveryActivity -> { views(page, CardCheckView::class.java)[delivery].performClick(); tapNext(page); true }
                is co.renlevex.oneboarding.ui.card.DeliveryAddressActivity -> { views(page, CardCheckView::class.java)[0].performClick(); tapNext(page); true }
                is co.renlevex.oneboarding.ui.document.IntroDocumentActivity -> { page.findViewById<Button>(R.id.later_btn).performClick(); true }
                else -> pages(page)
            }
        }.first
        val application = server.bank.loanApplications.last()
        assertEquals("LN" + application["reference"], success.findViewById<TextView>(R.id.loan_id_success_cc_txt).text.toString())
        return application
    }

    /**
     * Two applicants' credit cards (the classic one by courier, the gold one at a branch), and a
     * name other than the registry's for the NIK: the invalid KTP page, and nothing recorded.
     */
    @Test
    fun aCreditCardIsAppliedFor() {
        val andi = cardApplied(cardApplicant("CLASSIC", Triple("Andi Pratama", "andi@example.com", "081298765432"), "3173020304920005", "Siti Rahayu", "Male", "03/04/1992"), 0)
        assertEquals("3173020304920005", andi["nik"])
        assertEquals("ANDI PRATAMA", andi["name"]?.uppercase())
        assertEquals("CC_CLASSIC", andi["card"])
        val bambang = cardApplied(cardApplicant("GOLD", Triple("Bambang Sutrisno", "bambang@example.com", "081311223344"), "3578010912850002", "Sri Wahyuni", "Male", "09/12/1985"), 1)
        assertEquals("3578010912850002", bambang["nik"])
        assertEquals("BAMBANG SUTRISNO", bambang["name"]?.uppercase())
        assertEquals("CC_GOLD", bambang["card"])

        val applications = server.bank.loanApplications.size
        val refused = cardApplicant("CLASSIC", Triple("Siti Rahma", "siti@example.com", "081344556677"), "3275014404890008", "Sri Wahyuni", "Female", "04/04/1989")
        val error = next(refused, co.renlevex.oneboarding.ui.error.ErrorActivity::class.java)
        assertEquals(co.renlevex.oneboarding.ui.error.ErrorActivity.ErrorType.KTP_NOT_MATCH, error.getSerializableExtra(co.renlevex.oneboarding.util.IntentKey.ERROR_TYPE))
        assertEquals(applications, server.bank.loanApplications.size)
    }

    /**
     * The phone still holds the pages the applicant passed, but the bank holds no application for
     * its device id: "Apply now" starts over at the promo code page.
     */
    @Test
    fun anApplicationTheBankNoLongerHoldsStartsOver() {
        val otp = openOtpPage()
        otp.findViewById<EditText>(R.id.otp_pin).setText(server.bank.smsOtp)
        ktpPhoto(otp, PhotoKtpResultActivity::class.java)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "f0e1d2c3b4a59687")
        val landing = landing()
        landing.findViewById<Button>(R.id.create_plan_btn).performClick()
        next(landing, LandingPromoCodeActivity::class.java)
    }
}
