package co.renlevex.oneboarding.ui.calculator

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.OnboardingTest
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.ui.ktp.KprPhotoKtpResultActivity
import co.renlevex.oneboarding.ui.landing.LandingPromoCodeActivity
import co.renlevex.oneboarding.ui.landing.LandingSelectProductActivity
import co.renlevex.oneboarding.ui.success.MonolineSuccessActivity
import co.renlevex.oneboarding.widget.OneTextField
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A home loan application: the product, the applicant, the loan calculator, the documents, to the application the bank records. */
@RunWith(RobolectricTestRunner::class)
class LoanCalculatorActivityTest : OnboardingTest() {

    /** The home loan from the landing's list on a phone of its own, its kind, the applicant and the SMS code: the calculator. */
    private fun calculator(applicant: Triple<String, String, String>): LoanCalculatorActivity {
        anotherPhone(applicant.third)
        val landing = landing()
        apply(landing, "Home Loan")
        val select = open(LandingSelectProductActivity::class.java, next(landing, LandingSelectProductActivity::class.java))
        val kinds = select.findViewById<RecyclerView>(R.id.rv_product)
        await { (kinds.adapter?.itemCount ?: 0) > 0 }
        kinds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        kinds.layout(0, 0, 1080, 20000)
        kinds.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.apply_btn).performClick()

        val otp = applicant(next(select, LandingPromoCodeActivity::class.java), applicant)
        otp.findViewById<EditText>(R.id.otp_pin).setText(server.bank.smsOtp)
        return open(LoanCalculatorActivity::class.java, next(otp, LoanCalculatorActivity::class.java))
    }

    /**
     * The loan asked for (the property's type and tenor by their index on the lists), its
     * installment on the summary; then the KTP's photo and data, work, the emergency contact, the
     * documents, the summary and the terms: the application the bank records.
     */
    private fun applied(calculator: LoanCalculatorActivity, type: Int, cost: String, plafon: String, period: Int, installment: String,
                        ktp: List<String>): Map<String, String> {
        val (typeField, location, costField, plafonField, periodField) = fields(calculator.window.decorView)
        pickFirst(calculator, typeField, type)
        location.text = "Jakarta Selatan"
        costField.text = cost
        plafonField.text = plafon
        pickFirst(calculator, periodField, period)
        calculator.findViewById<Button>(R.id.next_btn).performClick()

        val summary = open(LoanDataActivity::class.java, next(calculator, LoanDataActivity::class.java))
        assertEquals(installment, summary.findViewById<AppCompatTextView>(R.id.title_summary_monthly_instalment_value_txt).text.toString())
        // the provision and the interest are rates, not amounts
        assertEquals("1.0 %", summary.findViewById<OneTextField>(R.id.summary_admin_fee_field).hintField)
        assertEquals(summary.getString(R.string.ob_per_year, "9.0 %"), summary.findViewById<OneTextField>(R.id.summary_interest_rate_field).hintField)
        tapNext(summary)

        val result = ktpPhoto(summary, KprPhotoKtpResultActivity::class.java)
        ktpData(result, ktp[0], ktp[1], ktp[2], ktp[3], ktp[4])
        fillEmpty(result, "Jakarta")
        result.findViewById<Button>(R.id.ktp_next_btn).performClick()
        val success = walk(result, MonolineSuccessActivity::class.java, "Jl. Kenanga 3") { page ->
            when (page) {
                is co.renlevex.oneboarding.ui.signature.SignatureActivity -> { sign(page); true }
                else -> pages(page)
            }
        }.first
        val application = server.bank.loanApplications.last()
        assertEquals("LN" + application["reference"], success.findViewById<TextView>(R.id.loan_id_success_cc_txt).text.toString())
        return application
    }

    /**
     * Dewi asks for more than her house costs (refused on the calculator), then 600 million of
     * 900 million over 5 years; Rina an apartment's 300 million over 10 years.
     */
    @Test
    fun aHomeLoanIsAppliedForWithItsDocuments() {
        val calculator = calculator(Triple("Dewi Lestari", "dewi@example.com", "081234567890"))
        val (_, _, cost, plafon) = fields(calculator.window.decorView)
        cost.text = "900000000"
        plafon.text = "950000000"
        calculator.findViewById<Button>(R.id.next_btn).performClick()
        settle()
        assertEquals(calculator.getString(R.string.ob_error_exceed), plafon.findViewById<TextView>(R.id.error_txt).text.toString())
        assertEquals(null, shadowOf(calculator).peekNextStartedActivity())

        // 600,000,000 over 60 months at 9% a year
        val dewi = applied(calculator, 0, "900000000", "600000000", 0, "Rp. 12.455.013",
            listOf("3174016501900003", "Dewi Lestari", "Sri Wahyuni", "Female", "25/01/1990"))
        assertEquals("3174016501900003", dewi["nik"])
        assertEquals("DEWI LESTARI", dewi["name"]?.uppercase())
        assertEquals("600000000", dewi["amount"])
        assertEquals("60", dewi["tenor"])

        val rina = applied(calculator(Triple("Rina Wijaya", "rina@example.com", "081322233344")), 1, "500000000", "300000000", 1, "Rp. 3.800.273",
            listOf("3171015508950003", "Rina Wijaya", "Ani Wijaya", "Female", "15/08/1995"))
        assertEquals("3171015508950003", rina["nik"])
        assertEquals("300000000", rina["amount"])
        assertEquals("120", rina["tenor"])
    }
}
