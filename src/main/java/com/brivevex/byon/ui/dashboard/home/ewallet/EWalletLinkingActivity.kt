/*
 * Shows the e-wallet passed in through the intent and lets the user go on to link it. setupViews
 * sets up the toolbar, tips and Next button, then dispatches Load with that wallet. setupListeners
 * observes the view-model state and turns each state into UI work: filling the fields, switching
 * the button's loading look, showing dialogs or toasts, or finishing with a result. The content
 * view comes from the hand-built binding, not from a layout id.
 */
package com.brivevex.byon.ui.dashboard.home.ewallet

import buttons.ButtonState
import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.bold
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.common_ui.widget.PrimaryButton
import com.brivevex.byon.common_ui.widget.TipsView
import com.brivevex.byon.domain.model.EWallet
import com.brivevex.onemobileapp.R
import listeners.BackButtonListener
import dialog.DefaultDialogAction
import androidx.viewbinding.ViewBindings
import databinding.ActivityEWalletLinkingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import dialog.DialogHelper
import util.formatAccountNumber
import extras.IntentExtras

class EWalletLinkingActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    // Inflates the layout and binds its views, failing on the first missing one.
    private val binding: ActivityEWalletLinkingBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_e_wallet_linking, null, false)
        // id always holds the view being looked up, so the exception names the first missing one.
        // For example, if next_button is absent, id is next_button when the code reaches the
        // throw.
        var id = R.id.e_wallet_text_view
        val eWalletTextView = ViewBindings.findChildViewById(view, R.id.e_wallet_text_view) as OneTextField?
        if (eWalletTextView != null) {
            id = R.id.form_card_view
            // form_card_view must be present, but it is only checked and is not passed into the
            // binding.
            if (ViewBindings.findChildViewById(view, R.id.form_card_view) as CardView? != null) {
                id = R.id.next_button
                val nextButton = ViewBindings.findChildViewById(view, R.id.next_button) as PrimaryButton?
                if (nextButton != null) {
                    id = R.id.phone_text_view
                    val phoneTextView = ViewBindings.findChildViewById(view, R.id.phone_text_view) as OneTextField?
                    if (phoneTextView != null) {
                        id = R.id.tips_view
                        val tipsView = ViewBindings.findChildViewById(view, R.id.tips_view) as TipsView?
                        if (tipsView != null) {
                            id = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as OneToolbar?
                            if (toolbar != null) {
                                return@lazy ActivityEWalletLinkingBinding(
                                    view as ConstraintLayout,
                                    eWalletTextView,
                                    nextButton,
                                    phoneTextView,
                                    tipsView,
                                    toolbar
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val viewModel: EWalletViewModel by viewModel()

    /**
     * If the extra is missing or cannot be read, a default EWallet is used, so Load always gets a
     * non-null wallet.
     */
    private val wallet by lazy {
        IntentExtras.getParcelableCompat(intent, ".eWallet", EWallet::class.java) ?: EWallet()
    }

    /**
     * Returns 0 because getCustomContentView supplies the inflated binding root instead.
     */
    override fun getLayoutResId(): Int =
        0

    override fun getCustomContentView(): View =
        binding.root

    override fun setupViews() {
        binding.toolbar.apply {
            setTitle(getString(R.string.e_wallet_linking))
            setBackButtonListener(BackButtonListener(this@EWalletLinkingActivity))
        }
        binding.nextButton.setOnClickListener {
            viewModel.dispatch(EWalletViewModel.Event.Next)
        }

        val tips = SpannableStringBuilder()
            .bold { append(getString(R.string.tips)) }
            .append(" ")
            .append(getString(R.string.e_wallet_linking_tips))
        binding.tipsView.setTipsText(tips)
        // Load is sent only after the views are set up. The Loaded state then fills the two text
        // fields.
        viewModel.dispatch(EWalletViewModel.Event.Load(wallet))
    }

    override fun setupListeners() {
        viewModel.state.observe(this) {
            // The observed value is unwrapped with get(). A null value or null content is ignored.
            it?.get()?.let { state ->
                when (state) {
                    is EWalletViewModel.State.Loaded -> {
                        // The reference number is formatted by formatAccountNumber before it is
                        // shown. The e-wallet field shows the wallet id unchanged.
                        binding.phoneTextView.setText(state.wallet.referenceNumber.formatAccountNumber())
                        binding.eWalletTextView.setText(state.wallet.id)
                    }
                    is EWalletViewModel.State.Failed -> {
                        // Dismissing the error dialog closes the screen rather than leaving the
                        // user on a wallet that failed to load.
                        showErrorDialog(state.message, dismissAction = { finish() })
                    }
                    is EWalletViewModel.State.Loading -> {
                        // The button goes back to ENABLED whenever isLoading is false, so it never
                        // stays in LOADING after a request ends.
                        binding.nextButton.setState(if (state.isLoading) ButtonState.LOADING else ButtonState.ENABLED)
                    }
                    is EWalletViewModel.State.Dialog -> {
                        // The state's code is handed to RetryAction along with this activity.
                        DialogHelper.showDialog(this, state.message, RetryAction(this, state.code))
                    }
                    is EWalletViewModel.State.Success -> {
                        // Tells the caller that linking succeeded through the ".isBindingSuccess"
                        // extra, then closes.
                        setResult(Activity.RESULT_OK, Intent().putExtra(".isBindingSuccess", true))
                        finish()
                    }
                    is EWalletViewModel.State.Alert -> {
                        // An Alert only shows an OK dialog. The screen stays open.
                        showMessageDialog(state.message, getString(R.string.ok), DefaultDialogAction.DEFAULT_ACTION)
                    }
                    is EWalletViewModel.State.Toast -> showToast(state.message)
                }
            }
        }
    }

}
