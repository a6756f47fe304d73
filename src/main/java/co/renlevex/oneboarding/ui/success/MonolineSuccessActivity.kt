/*
 * Shows a completion screen with a loan id and an email taken from intent extras, and sets its
 * title and subtitle from the state its view model posts. setupViews fills every text, wires the
 * next button, then sends OnCreate. The view model answers with a subtitle state, which
 * subscribeState turns into text changes. The view model is held by a separate owner rather than
 * by this activity. Back presses are swallowed, so the next button is the only way onward.
 */
package co.renlevex.oneboarding.ui.success

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.factory.AppViewModelFactory
import co.renlevex.oneboarding.factory.AppViewModelFactoryGetViewModelOwner
import co.renlevex.oneboarding.ui.success.MonolineSuccessVM.Event.OnCreate
import co.renlevex.oneboarding.ui.success.MonolineSuccessVM.State.ShowError
import co.renlevex.oneboarding.ui.success.MonolineSuccessVM.State.ShowLoading
import co.renlevex.oneboarding.ui.success.MonolineSuccessVM.State.ShowSubtitleCC
import co.renlevex.oneboarding.ui.success.MonolineSuccessVM.State.ShowSubtitleKPR
import android.widget.Button
import android.widget.TextView

// Views of activity_c_c_success, looked up by id (in place of the kotlinx.android.synthetic properties)
private val MonolineSuccessActivity.title_success_cc_txt: TextView get() = findViewById(R.id.title_success_cc_txt)
/**
 * Each access runs findViewById again, so the content view from layoutRes must be set before any
 * of these is read.
 */
private val MonolineSuccessActivity.subtitle_success_cc_txt: TextView get() = findViewById(R.id.subtitle_success_cc_txt)
private val MonolineSuccessActivity.hint_loan_id_success_cc_txt: TextView get() = findViewById(R.id.hint_loan_id_success_cc_txt)
private val MonolineSuccessActivity.hint_email_success_cc_txt: TextView get() = findViewById(R.id.hint_email_success_cc_txt)
private val MonolineSuccessActivity.loan_id_success_cc_txt: TextView get() = findViewById(R.id.loan_id_success_cc_txt)
private val MonolineSuccessActivity.email_success_cc_txt: TextView get() = findViewById(R.id.email_success_cc_txt)
private val MonolineSuccessActivity.success_cc_next_btn: Button get() = findViewById(R.id.success_cc_next_btn)

class MonolineSuccessActivity : BaseActivity() {

    // The view model lives in a standalone store, not in this activity's store.
    val viewModel: MonolineSuccessVM by lazy {
        // Created on first access, in setupViews or subscribeState; AppViewModelFactory is handed
        // this activity to build it.
        ViewModelProvider(AppViewModelFactoryGetViewModelOwner, AppViewModelFactory(this)).get(MonolineSuccessVM::class.java)
    }

    override val layoutRes: Int get() = R.layout.activity_c_c_success

    override fun setupViews() {
        title_success_cc_txt.text = getString(R.string.ob_success_cc_title)
        subtitle_success_cc_txt.text = getString(R.string.ob_success_cc_subtitle)
        hint_loan_id_success_cc_txt.text = getString(R.string.ob_success_cc_hint_loan_id)
        hint_email_success_cc_txt.text = getString(R.string.ob_email)
        // A missing extra shows as empty text rather than failing; the keys match withData, e.g.
        // withData("L1", "x") yields ".loanId" to "L1" and ".email" to "x".
        loan_id_success_cc_txt.text = intent.getStringExtra(LOAN_ID_KEY) ?: ""
        email_success_cc_txt.text = intent.getStringExtra(EMAIL_KEY) ?: ""
        success_cc_next_btn?.setOnClickListener {
            startActivity(createNextIntent())
            finish()
        }
        // Sent after the CC texts are set, so a KPR state can overwrite them, while a KPM state
        // falls to the else branch and leaves the CC texts.
        viewModel.onEvent(OnCreate)
    }

    override fun subscribeState() {
        viewModel.state.observe(this, Observer{
            // Only a value returned by eventIfNotHandled is acted on; ShowSuccessScreen and the
            // other unlisted states do nothing here.
            it?.eventIfNotHandled?.let { state ->
                when (state) {
                    is ShowSubtitleCC -> handleInfoCC()
                    is ShowSubtitleKPR -> handleInfoKPR()
                    is ShowLoading -> showLoading(state.isShow)
                    is ShowError -> handleErrorRequest(state.errorRequest)
                    else -> {}
                }
            }
        })
    }
    private fun handleInfoCC() {
        title_success_cc_txt.text = getString(R.string.ob_success_cc_title)
        subtitle_success_cc_txt.text = getString(R.string.ob_success_cc_subtitle)
    }

    private fun handleInfoKPR() {
        title_success_cc_txt.text = getString(R.string.ob_success_kpr_title)
        subtitle_success_cc_txt.text = getString(R.string.ob_success_kpr_subtitle)
    }

    override val urlPage: String get() = ""
    // Empty so that the back button never closes this screen.
    override fun onBackPressed() {}

    companion object {

        const val LOAN_ID_KEY = ".loanId"
        const val EMAIL_KEY = ".email"

        fun withData(loanId: String, email: String): Array<Pair<String, *>> =
            arrayOf(
                LOAN_ID_KEY to loanId,
                EMAIL_KEY to email
            )

    }
}
