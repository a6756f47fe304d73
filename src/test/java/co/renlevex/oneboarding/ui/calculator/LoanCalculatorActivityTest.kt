package co.renlevex.oneboarding.ui.calculator

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.OnboardingTest
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.ui.landing.LandingPromoCodeActivity
import co.renlevex.oneboarding.ui.landing.LandingSelectProductActivity
import co.renlevex.oneboarding.ui.search.SearchActivity
import co.renlevex.oneboarding.widget.OneTextField
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A home loan application: the product, the applicant, then the loan calculator against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoanCalculatorActivityTest : OnboardingTest() {

    private fun RecyclerView.clickItem(position: Int, button: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(button).performClick()
    }

    @Test
    fun theMonthlyInstallmentOfTheLoanIsCalculated() {
        val landing = landing()
        val products = landing.findViewById<RecyclerView>(R.id.rv_product)
        await { (products.adapter?.itemCount ?: 0) > 1 }
        products.clickItem(5, R.id.apply_btn)

        val select = open(LandingSelectProductActivity::class.java, next(landing, LandingSelectProductActivity::class.java))
        val kinds = select.findViewById<RecyclerView>(R.id.rv_product)
        await { (kinds.adapter?.itemCount ?: 0) > 0 }
        kinds.clickItem(0, R.id.apply_btn)

        val otp = applicant(next(select, LandingPromoCodeActivity::class.java))
        otp.findViewById<EditText>(R.id.otp_pin).setText("123456")

        val calculator = open(LoanCalculatorActivity::class.java, next(otp, LoanCalculatorActivity::class.java))
        val (type, location, cost, plafon, period) = fields(calculator.window.decorView)
        pickFirst(calculator, type)
        location.text = "Jakarta Selatan"
        cost.text = "900000000"
        plafon.text = "600000000"
        pickFirst(calculator, period)
        calculator.findViewById<Button>(R.id.next_btn).performClick()

        // 600,000,000 over 60 months at 9% a year
        val summary = open(LoanDataActivity::class.java, next(calculator, LoanDataActivity::class.java))
        assertEquals("Rp. 12.455.013", summary.findViewById<AppCompatTextView>(R.id.title_summary_monthly_instalment_value_txt).text.toString())
        // the provision and the interest are rates, not amounts
        assertEquals("1.0 %", summary.findViewById<OneTextField>(R.id.summary_admin_fee_field).hintField)
        assertEquals(summary.getString(R.string.ob_per_year, "9.0 %"), summary.findViewById<OneTextField>(R.id.summary_interest_rate_field).hintField)
    }
}

