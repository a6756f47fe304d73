/*
 * Collects a challenge code for the pin the caller put in the intent and reports the outcome back
 * to the caller. setupViews wires the toolbar, the subtitle and the pin view, whose value is sent
 * to ChallengeCodeViewModel along with that pin. setupListeners observes challengeResult and
 * either finishes with the resulting code or shows an error dialog. The binding and view model are
 * lazy, so the layout is inflated on the first binding access.
 */
package com.brivevex.softwaretoken.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.chaos.view.PinView
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.onemobileapp.R
import databinding.ChallengeCodeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.dismissKeyboard
import resource.handleValueChange
import keyboard.hideKeyboard
import keyboard.showKeyboard
import resource.successOrNull

class ChallengeCodeActivity : BaseActivity() {
    // Binds the required views, failing with the resource name of the first missing one
    private val binding: Lazy<ChallengeCodeBinding> = lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.challenge_code_activity, null, false)
        // The id is updated before each lookup, so when a lookup fails it still names the missing
        // view, and the exception below reports that name.
        var id = R.id.challenge_code_subtitle_txt
        val subtitle = ViewBindings.findChildViewById<TextView>(view, id)
        if (subtitle != null) {
            id = R.id.challenge_code_title_txt
            // The title is only checked for presence; it is not passed into the binding.
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = R.id.one_toolbar
                val toolbar = ViewBindings.findChildViewById<OneToolbar>(view, id)
                if (toolbar != null) {
                    id = R.id.otp_pin
                    val otpPin = ViewBindings.findChildViewById<PinView>(view, id)
                    if (otpPin != null) {
                        // The root is cast to ConstraintLayout, so the layout's top element must
                        // be one.
                        return@lazy ChallengeCodeBinding(view as ConstraintLayout, subtitle, toolbar, otpPin)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun getCustomContentView(): View = binding.value.root

    override fun getLayoutResId(): Int = 0

    private val viewModel: Lazy<ChallengeCodeViewModel> = viewModel()

    private val otpCode: Lazy<String> = lazy {
        // Reads the pin the caller passed under ".otp_code"; if that extra is absent, the cast to
        // a non-null String throws on first use.
        intent.getStringExtra(".otp_code") as String
    }

    companion object {
        const val defaultCode: Int = 0
    }

    override fun setupViews() {
        binding.value.toolbar.apply {
            title = getString(R.string.challenge_code_title)
            setBackButtonVisible(true)
            setBackButtonListener {
                dismissKeyboard()
                onBackPressed()
            }
        }

        binding.value.subtitle.setOnClickListener { viewModel.value.openPinTransactionPage(this) }

        binding.value.otpPin.apply {
            // Each value the pin view reports is submitted together with the caller's pin, so the
            // view model receives both codes in one event.
            handleValueChange { data ->
                viewModel.value sendEvent ChallengeCodeViewModel.Event.ChallengeSubmitEvent(data, otpCode.value)
            }
            hideKeyboard(this)
            // Focus is requested between hiding and showing the keyboard so the keyboard opens for
            // the pin view.
            requestFocus()
            showKeyboard(this)
        }
    }

    override fun setupListeners() {
        viewModel.value.let { viewModel ->
            binding.value.apply {
                // A null result, or one that is not a success, yields null and falls through to
                // the empty branch.
                viewModel.challengeResult.observe(this@ChallengeCodeActivity) { result ->
                    when (val data = result?.successOrNull) {
                        is ChallengeCodeViewModel.ChallengeState.ChallengeSuccessState -> {
                            hideKeyboard(otpPin)
                            otpPin.setText("")

                            // The transaction code goes back under "pin_key" with RESULT_OK, which
                            // PinIBActivity reads for its request 99.
                            val intent = Intent()
                            intent.putExtra("pin_key", data.otpTransaction)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                        is ChallengeCodeViewModel.ChallengeState.ChallengeFailureState -> {
                            hideKeyboard(otpPin)
                            otpPin.setText("")
                            // The result code 2 is not RESULT_OK, and the activity stays open with
                            // an emptied pin so the user can enter the code again.
                            setResult(2)
                            showFailedResultError(
                                FailedResult(
                                    "",
                                    getString(R.string.challenge_code_error_subtitle),
                                    getString(R.string.challenge_code_error_title)
                                )
                            )
                        }
                        is ChallengeCodeViewModel.ChallengeState.ChallengeErrorState -> {
                            // Unlike the failure case, the entered digits are kept and the view
                            // model's own FailedResult is shown.
                            hideKeyboard(otpPin)
                            showFailedResultError(data.failedResult)
                        }
                        else -> { /* nothing here */
                        }
                    }
                }
            }
        }
    }
}
