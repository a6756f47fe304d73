/*
 * Shows a read-only summary of a calculated loan and moves the user on to the KTP photo intro
 * screen. setupViews wires the back and continue buttons and then sends OnCreate to LoanDataVM,
 * and subscribeState turns each state the view model posts into a UI action. Each state wrapper is
 * acted on only if it was not yet handled, so a redelivered state does not rerun a screen change
 * or show loading again. The summary values arrive in a LoanInfoData and are written into
 * OneTextField widgets that are locked against editing.
 */
package co.renlevex.oneboarding.ui.calculator

import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.LoanInfoData
import co.renlevex.oneboarding.ui.photo.PhotoKtpIntroActivity
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.hideKeyboard
import co.renlevex.oneboarding.widget.OneTextField

import org.jetbrains.anko.startActivity

class LoanDataActivity : BaseActivity() {

    /**
     * Obtained once, on first access, and reused for every event and state observation.
     */
    private val viewModel: LoanDataVM by lazy {
        getViewModel<LoanDataVM>()
    }

    override val layoutRes: Int get() = R.layout.loan_calculate_summary_activity


    override fun setupViews() {
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.findViewById<ImageView>(R.id.img_back)?.setOnClickListener {
                onBackPressed()
            }
        }


        findViewById<AppCompatButton>(R.id.next_btn)?.let {
            it.text = getString(R.string.ob_continue)
            it.setOnClickListener { view ->
                hideKeyboard(view)
                viewModel.onEvent(LoanDataVM.Event.OnClickNext)
            }
        }

        // Sent after both click listeners are set up, as the last step of view setup.
        viewModel.onEvent(LoanDataVM.Event.OnCreate)
    }

    override fun subscribeState() {
        viewModel.state.observe(this, Observer { wrapper ->
            wrapper?.getEventIfNotHandled()?.let { state ->
                when (state) {
                    is LoanDataVM.State.ShowLoading -> showLoading(state.isShow)
                    // Opens the photo intro screen with no extras.
                    LoanDataVM.State.OpenNextPages -> startActivity<PhotoKtpIntroActivity>()
                    is LoanDataVM.State.ShowLabelBySelectProduct -> showLabelByProduct(state.segment)
                    is LoanDataVM.State.ShowSummaryData -> showSummaryData(state.loan)
                    is LoanDataVM.State.ShowErrorRequest -> showErrorRequest(state.errorRequest)
                    is LoanDataVM.State.ShowErrorGlobal -> showErrorGlobal(state.errorCode)
                }
            }
        })
    }

    // Labels switch to the sharia (ujrah) wording when the KPR Syariah segment is selected
    private fun showLabelByProduct(segment: String) {
        // The segment is compared ignoring case, and for any other segment the labels are left as
        // the layout defines them.
        if (segment.equals(Constant.KPR_SYARIAH, ignoreCase = true)) {
            findViewById<OneTextField>(R.id.summary_admin_fee_field)?.hintTitle = getString(R.string.ob_admin_fee)
            findViewById<OneTextField>(R.id.summary_interest_rate_field)?.hintTitle = getString(R.string.ob_ujrah)
            findViewById<OneTextField>(R.id.summary_interest_total_field)?.hintTitle = getString(R.string.ob_ujrah_total)
            findViewById<OneTextField>(R.id.title_summary_installment_total_txt)?.hintTitle = getString(R.string.ob_installment_total)
        }
    }

    /**
     * All four fields get the same treatment: the input filter is removed, the formatted value is
     * placed in hintField, editing is turned off and any error display is hidden, so each field
     * acts as a read-only label.
     */
    private fun showSummaryData(loan: LoanInfoData) {
        findViewById<AppCompatTextView>(R.id.title_summary_monthly_instalment_value_txt)?.text = loan.getMonthlyInstalmentText()

        findViewById<OneTextField>(R.id.summary_admin_fee_field)?.let {
            it.removeOneTextFieldCharInputFilter()
            it.hintField = loan.getProvisionText()
            it.allowEdit(false)
            it.visibleError(false)
        }

        findViewById<OneTextField>(R.id.summary_interest_rate_field)?.let {
            it.removeOneTextFieldCharInputFilter()
            // The rate text is inserted into the per-year format string rather than shown on its
            // own.
            it.hintField = getString(R.string.ob_per_year, loan.getInterestRateText())
            it.allowEdit(false)
            it.visibleError(false)
        }

        findViewById<OneTextField>(R.id.summary_interest_total_field)?.let {
            it.removeOneTextFieldCharInputFilter()
            it.hintField = loan.getTotalInterestText()
            it.allowEdit(false)
            it.visibleError(false)
        }

        findViewById<OneTextField>(R.id.title_summary_installment_total_txt)?.let {
            it.removeOneTextFieldCharInputFilter()
            it.hintField = loan.getTotalInstalmentText()
            it.allowEdit(false)
            it.visibleError(false)
        }
    }

    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest)
    }

    private fun showErrorGlobal(errorCode: String) {
        // The empty listener means nothing extra runs after the global error is handled.
        handleErrorGlobal(errorCode = errorCode, listener = {})
    }

    override val urlPage: String get() {
        return ""
    }
}
