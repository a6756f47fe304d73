/*
 * Runs the one-time PIN screen: it forwards the user's typing, submission, resend and retry to
 * OtpVM as events, and renders the states OtpVM emits back as countdown text, error messages,
 * loading, dialogs or navigation. setupViews first passes the page type and user info taken from
 * intent extras, then wires the listeners. subscribeState observes the view model's state and
 * handles each emitted value once through getEventIfNotHandled. Every back action, whether from
 * the toolbar arrow, the check-number link or the system, goes through a confirmation dialog
 * before the screen closes.
 */
package co.renlevex.oneboarding.ui.otp

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.UserInfo
import co.renlevex.oneboarding.ui.calculator.LoanCalculatorActivity
import co.renlevex.oneboarding.ui.otp.OtpVM.Event
import co.renlevex.oneboarding.ui.otp.OtpVM.State
import co.renlevex.oneboarding.ui.photo.PhotoKtpIntroActivity
import co.renlevex.oneboarding.ui.summary.SummaryActivity
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.afterTextChanged
import co.renlevex.oneboarding.util.bold
import co.renlevex.oneboarding.util.color
import co.renlevex.oneboarding.util.hideKeyboard
import co.renlevex.oneboarding.util.onClick
import co.renlevex.oneboarding.util.underline
import org.jetbrains.anko.startActivity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

// Views of otp_activity, looked up by id (in place of the kotlinx.android.synthetic properties)
private val OtpActivity.img_back: ImageView get() = findViewById(R.id.img_back)
/**
 * Each getter calls findViewById on every access and caches nothing, so each listener or state
 * handler looks its view up again when it runs.
 */
private val OtpActivity.otp_next_btn: Button get() = findViewById(R.id.otp_next_btn)
private val OtpActivity.otp_pin: EditText get() = findViewById(R.id.otp_pin)
private val OtpActivity.error_otp_txt: TextView get() = findViewById(R.id.error_otp_txt)
private val OtpActivity.subtitle_otp_txt: TextView get() = findViewById(R.id.subtitle_otp_txt)
private val OtpActivity.valid_time_otp_txt: TextView get() = findViewById(R.id.valid_time_otp_txt)
private val OtpActivity.root_layout: ConstraintLayout get() = findViewById(R.id.root_layout)

class OtpActivity : BaseActivity() {

    override val layoutRes: Int get() = R.layout.otp_activity

    // Lazy, so the view model is obtained on first use, which is the OnViewCreated event in
    // setupViews.
    private val viewModel by lazy { getViewModel<OtpVM>() }

    override fun setupViews() {
        // Sent before any listener is attached, so the view model gets its page context ahead of
        // user events. A missing or mistyped page extra falls back to PageType.CREATE, and a
        // missing user info falls back to an empty UserInfo().
        viewModel.onEventReceived(
            Event.OnViewCreated(
                pageType = intent.getSerializableExtra(".pageKey") as? PageType ?: PageType.CREATE,
                userInfo = intent.getParcelableExtra(".userInfoKey") ?: UserInfo()
            )
        )
        // onBackPressed
        img_back?.setOnClickListener {
            // Goes through the overridden onBackPressed, so the confirmation dialog appears
            // instead of an immediate close.
            onBackPressed()
        }

        // validate OTP
        otp_next_btn?.setOnClickListener {
            // The raw text is sent even when empty; deciding whether it is acceptable is left to
            // the view model.
            viewModel.onEventReceived(Event.ValidateOtp(otp_pin.text.toString()))
        }

        // when pin view change
        otp_pin?.afterTextChanged {
            // Any edit clears the previous error message before the new key state is reported.
            error_otp_txt?.text = ""
            viewModel.onEventReceived(Event.OnKeyChange(it))
        }

    }

    override fun subscribeState() {
        // Only a non-null result from getEventIfNotHandled is dispatched, and each state type maps
        // to exactly one handler.
        viewModel.state.observe(this, Observer { state ->
            state?.getEventIfNotHandled()?.let { result ->
                when (result) {
                    is State.ShowResentMaxAttempt -> showErrorPin(
                        getString(R.string.error_otp_max_attempt)
                    )
                    is State.ShowPinExpired -> showErrorPin(
                        getString(R.string.error_otp_is_expired)
                    )
                    is State.ShowPinInvalidMax -> showErrorPin(
                        getString(R.string.error_otp_invalid_three_times)
                    )
                    is State.ExpiredTime -> expiredTimer()
                    is State.CountTimer -> countTimer(result.timer)
                    is State.ShowOtpInvalid -> showErrorPin(getString(R.string.error_otp_invalid))
                    is State.ShowSummaryPage -> openSummaryPage()
                    is State.ShowKtpPage -> openKtpIntro()
                    is State.ShowLoading -> showLoading(
                        result.isShow, this, root_layout
                    )
                    is State.ShowErrorRequest -> showErrorRequest(result.errorRequest)
                    is State.ShowErrorGlobal -> showErrorGlobal(result.errorCode)
                    is State.ShowSubtitle -> showSubtitle(result.endPhoneNumber)
                    is State.HideKeyboard -> hideKeyboard(otp_pin)
                    is State.ShowLoanCalculator -> openLoanCalculatorPage()
                }
            }
        })
    }

    private fun showSubtitle(endPhoneNumber: String) {
        // The phone-number ending is inserted into the ob_subtitle_otp format string.
        subtitle_otp_txt?.text = this.getString(R.string.ob_subtitle_otp, endPhoneNumber)
    }

    private fun openKtpIntro() {
        // The KTP intro opens without finishing this screen, so going back from it returns here.
        startActivity<PhotoKtpIntroActivity>()
    }

    private fun openSummaryPage() {
        startActivity<SummaryActivity>()
        // Finishing removes this screen from the back stack, so going back from the summary skips
        // the OTP page.
        finish()
    }

    private fun openLoanCalculatorPage() {
        startActivity<LoanCalculatorActivity>()
    }

    private fun countTimer(time: String) {
        // For a timer string t, the text becomes the ob_code_valid label, a space and t, and only
        // t is made bold.
        val builder = SpannableStringBuilder(this.getString(R.string.ob_code_valid) + " " + time)
        valid_time_otp_txt?.text = builder.bold(time)
    }

    private fun showErrorPin(errorMessage: String) {
        error_otp_txt.text = errorMessage
    }

    private fun expiredTimer() {
        val resentCode = this.getString(R.string.ob_resend_code)
        val phoneNumber = this.getString(R.string.ob_check_phone_number)
        // Both link phrases are embedded in fullText, and the span helpers below find them by
        // their text, so each phrase must appear unchanged in the formatted string.
        val fullText = this.getString(R.string.ob_not_received, resentCode, phoneNumber)

        // Gray marks the countdown as finished; the two link phrases are recolored red afterwards.
        valid_time_otp_txt?.setTextColor(ContextCompat.getColor(this, R.color.gray))
        valid_time_otp_txt?.let {
            it.text = SpannableStringBuilder(fullText)
                .bold(resentCode)
                .underline(resentCode)
                .onClick(resentCode) {
                    // Tapping the resend phrase asks the view model for a new passcode.
                    viewModel.onEventReceived(Event.OnResendPasscode)
                }
                .bold(phoneNumber)
                .underline(phoneNumber)
                .onClick(phoneNumber) {
                    // Tapping the check-number phrase leaves the screen through the same
                    // confirmation dialog as the back button.
                    onBackPressed()
                }
                .color(this@OtpActivity, R.color.ocbcNewRed3, resentCode)
                .color(this@OtpActivity, R.color.ocbcNewRed3, phoneNumber)
            // Without LinkMovementMethod the TextView does not pass touches to the clickable
            // spans, so neither phrase would react.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onBackPressed() {
        // The default back behavior runs only when the user picks the dialog's positive action;
        // otherwise the screen stays open.
        showDialogBack { super.onBackPressed() }
    }

    private fun showDialogBack(positiveAction: () -> Unit) {
        val question = this.getString(R.string.ob_message_sure_question)
        val message = this.getString(R.string.ob_message_back_otp)
        val positive = this.getString(R.string.ob_message_sure)

        showOneDialog(
            this@OtpActivity,
            question,
            message,
            positive,
            true,
            positiveAction
        )
    }

    private fun showErrorRequest(errorRequest: ErrorRequest) {
        // Any retry chosen from the error handling sends Event.Retry, leaving the view model to
        // repeat its request.
        handleErrorRequest(errorRequest,
            listener = {
                viewModel.onEventReceived(Event.Retry)
            })
    }

    private fun showErrorGlobal(errorCode: String) {
        handleErrorGlobal(errorCode,
            listener = {
                viewModel.onEventReceived(Event.Retry)
            })
    }

    override val urlPage: String get() {
        return ""
    }

    companion object {
        /**
         * Returns pairs for a caller to pass as extras; the keys match those read in setupViews,
         * so both must change together.
         */
        fun withData(pageType: PageType, userInfo: UserInfo) = arrayOf(
            ".pageKey" to pageType,
            ".userInfoKey" to userInfo
        )
    }

}
