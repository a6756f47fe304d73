/*
 * Runs the credit card limit-increase screen, using the card and the limit settings passed in the
 * launching intent. setupViews draws the static parts: the status bar tone, the card header, the
 * tips box and the purpose and duration pickers, and it leaves the continue button disabled.
 * setupListeners then reacts to one-shot uiState events from the view model by showing dialogs,
 * selection sheets, the amount slider or loading states. The continue button only gets enabled,
 * and only gets a click listener, when a ShowConfirmButton state arrives. ValidateAndProceed logs
 * the chosen values and then opens the confirmation dialog with the view model's spec.
 */
package com.brivevex.byon.ui.setting.card_management.creditcard.detail.increaselimit

import android.graphics.Color
import androidx.core.content.ContextCompat
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import buttons.ButtonState
import clicks.ClickListener
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneCardHeaderView
import com.brivevex.byon.common_ui.widget.SliderAmountView
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.CardLimitIncreaseValues
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.onemobileapp.R
import resource.AmountFormatter
import resource.DialogFactory
import utils.WindowUtils
import common.setProgressVisible
import extensions.toStyledText
import creditcard.CardHeaderAction
import creditcard.ConfirmIncreaseLimitAction
import creditcard.DurationSelectionCallback
import creditcard.PurposeSelectionCallback
import databinding.CreditCardIncreaseLimitBinding
import dialog.DefaultDialogAction
import dialog.DialogHelper
import journey.JourneyType
import org.koin.androidx.viewmodel.ext.android.viewModel
import dk.Product2
import extensions.getParcelable
import utils.toSpanColor

class CreditCardIncreaseLimitActivity : BaseActivity() {

    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Inflated once on first access and reused after that. LazyThreadSafetyMode.NONE skips
     * locking, so that first access must not race across threads.
     */
    private val binding: CreditCardIncreaseLimitBinding by lazy(LazyThreadSafetyMode.NONE) {
        CreditCardIncreaseLimitBinding.inflate(layoutInflater)
    }

    private val viewModel: CreditCardIncreaseLimitViewModel by viewModel()

    /**
     * Falls back to an empty BankCard when the extra is absent, so setupViews still runs on
     * default values instead of failing.
     */
    private val bankCard: BankCard by lazy {
        intent.getParcelable(".cardData", BankCard::class.java) ?: BankCard()
    }

    private val increaseLimitValues: CardLimitIncreaseValues by lazy {
        // Same fallback as bankCard: without the extra, the notes come from a default
        // CardLimitIncreaseValues.
        intent.getParcelable(".increaseLimitData", CardLimitIncreaseValues::class.java) ?: CardLimitIncreaseValues()
    }

    override fun getProviderKey(): ProviderKey {
        return analyticManager.eventKey.visitCreditCardLimitIncrease
    }

    override fun getCustomContentView(): View {
        return binding.root
    }

    /**
     * Returns 0 because the view hierarchy comes from the binding root returned by
     * getCustomContentView.
     */
    override fun getLayoutResId() = 0

    fun getTitleResId(): Int {
        return 0
    }

    fun isToolbarVisible(): Boolean {
        return true
    }

    override fun setupViews() {
        // The first card color decides whether the status bar icons are drawn dark
        val colorCode = bankCard.appearance.hexaColorCodes.firstOrNull() ?: ""
        // An empty or malformed code makes parseColor throw, and the fallback is gray. For
        // example, a card with no colors gives "", which ends as Color.GRAY (0xFF888888).
        val color = try {
            Color.parseColor(colorCode)
        } catch (e: Throwable) {
            e.printStackTrace()
            Color.GRAY
        }

        // A luminance above 0.5 counts as light. White gives 1.0, so the value is true. The gray
        // fallback gives about 0.25, so the value is false.
        val isLightColor = ColorUtils.calculateLuminance(color) > 0.5
        WindowUtils.setLightStatusBar(window, isLightColor)

        // Setup card header
        val provider = when (bankCard.provider.name) {
            "VISA" -> R.drawable.ic_logo_visa
            "GPN" -> R.drawable.ic_logo_gpn
            "MASTERCARD" -> R.drawable.ic_logo_mastercard
            else -> R.color.transparent
        }.let { AppCompatResources.getDrawable(this, it) }

        // The provider drawable above maps VISA, GPN and MASTERCARD to their logos. Any other name
        // resolves the transparent color resource, so the header shows no logo. The header
        // receives the full color list, while only the first color decides the status bar tone.
        OneCardHeaderView.Params(
            bankCard.appearance.hexaColorCodes,
            bankCard.name,
            bankCard.number,
            provider,
            bankCard.appearance.imageUrl
        ).also { params ->
            binding.cardHeader.bindParams(params, CardHeaderAction(this))
        }

        binding.creditCardTipsView.apply {
            // The notes from the intent values get the primary black span color. The exclamation
            // icon is only set if its drawable resolves.
            val spanColor = context.getColor(R.color.black_primary).toSpanColor()
            val notes = increaseLimitValues.notes.toStyledText(spanColor, isHtml = false)
            setTipsText(notes)
            ContextCompat.getDrawable(context, R.drawable.ic_exclamation)?.let { iconDrawable ->
                setIconDrawable(iconDrawable)
            }
        }

        binding.increaseLimitPurpose.setClickListener(PurposeClickListener(this))
        binding.increaseLimitDuration.setClickListener(DurationClickListener(this))
        // The button starts disabled. Only the ShowConfirmButton branch below enables it.
        binding.buttonContinue.setState(ButtonState.DISABLED)
    }

    override fun setupListeners() {
        // Each event's content is taken at most once, so re-observing the same value does not
        // reopen dialogs or sheets.
        viewModel.uiState.observe(this@CreditCardIncreaseLimitActivity, Observer { event ->
            event?.getContentIfNotHandled()?.let { state ->
                when (state) {
                    is CreditCardIncreaseLimitViewModel.UiState.ShowMessage -> {
                        showMessageDialog(state.message, getString(R.string.ok), DefaultDialogAction)
                    }

                    is CreditCardIncreaseLimitViewModel.UiState.ShowUnexpectedError -> {
                        showErrorDialog(null)
                    }

                    is CreditCardIncreaseLimitViewModel.UiState.ShowPurposeSelection -> {
                        // Selection is required, and the chosen option returns through
                        // PurposeSelectionCallback bound to this activity. The duration sheet
                        // below works the same way with DurationSelectionCallback.
                        DialogFactory.showSelectionSheet(
                            fragmentManager = supportFragmentManager,
                            title = getString(R.string.cc_upgrade_limit_purpose),
                            options = state.options,
                            currentSelection = state.selected,
                            required = true,
                            callback = PurposeSelectionCallback(this)
                        )
                    }

                    is CreditCardIncreaseLimitViewModel.UiState.ShowDurationSelection -> {
                        DialogFactory.showSelectionSheet(
                            fragmentManager = supportFragmentManager,
                            title = getString(R.string.cc_upgrade_limit_duration),
                            options = state.options,
                            currentSelection = state.selected,
                            required = true,
                            callback = DurationSelectionCallback(this)
                        )
                    }

                    is CreditCardIncreaseLimitViewModel.UiState.ShowAmountSlider -> {
                        // The slider is shown only once the view model sends the limit values, and
                        // it always starts at the minimum. With a minimum of 1,000,000, a maximum
                        // of 10,000,000 and a multiple of 500,000, it opens at 1,000,000 and moves
                        // in 500,000 steps. The text below it shows the formatted IDR maximum.
                        binding.increaseLimitAmount.apply {
                            setVisibility(View.VISIBLE)
                            val amountValues = state.values

                            val bottomText = getString(
                                R.string.cc_upgrade_limit_slider,
                                AmountFormatter.formatCurrency("IDR", amountValues.maximumLimit.toDouble(), true)
                            )
                            setBottomInfo(bottomText)

                            val params = SliderAmountView.SliderAmountParams(
                                currency = "IDR",
                                stepSize = amountValues.multipleLimit,
                                maximumAmount = amountValues.maximumLimit,
                                minimumAmount = amountValues.minimumLimit,
                                currentAmount = amountValues.minimumLimit,
                            )
                            applyParams(params)
                        }
                    }

                    is CreditCardIncreaseLimitViewModel.UiState.ShowProgress -> {
                        binding.increaseLimitProgressBar.apply {
                            // The same state flag both shows and hides the screen-level progress
                            // bar.
                            setProgressVisible(state.loading)
                        }
                    }

                    is CreditCardIncreaseLimitViewModel.UiState.ShowButtonLoading -> {
                        // A separate flag drives the button's own loading look, apart from the
                        // screen progress bar.
                        binding.buttonContinue.setLoading(state.loading)
                    }

                    is CreditCardIncreaseLimitViewModel.UiState.ValidateAndProceed -> {
                        // Track event
                        val params = hashMapOf(
                            analyticManager.paramKey.code to state.spec.purposeCode,
                            analyticManager.paramKey.title to state.durationValue,
                            analyticManager.paramKey.type to state.purposeValue,
                            analyticManager.paramKey.description to state.spec.amountLimit.toString()
                        )

                        // The tracked parameters reuse generic keys: the duration goes under
                        // title, the purpose under type and the amount limit as text under
                        // description.
                        analyticManager.trackEvent(
                            analyticManager.eventKey.startCreditCardLimitIncreaseValidate.toEvent(params)
                        )

                        // Confirming hands state.spec to ConfirmIncreaseLimitAction, so the
                        // submitted request uses the spec from this event, not values read again
                        // from the views.
                        DialogHelper.showDialog(
                            activity = this,
                            code = Product2.CREDIT_CARD_LIMIT_INCREASE.code,
                            action = ConfirmIncreaseLimitAction(this, state.spec),
                            journeyType = JourneyType.CREDIT_CARD_LIMIT_INCREASE
                        )
                    }

                    is CreditCardIncreaseLimitViewModel.UiState.ShowConfirmButton -> {
                        // Enabling the button and attaching its click listener happen together, so
                        // the button does nothing until this state arrives. Each ShowConfirmButton
                        // event also logs the confirm-hit analytics event again.
                        binding.buttonContinue.apply {
                            setState(ButtonState.ENABLED)
                            setOnClickListener(ClickListener(7, this@CreditCardIncreaseLimitActivity))
                        }
                        analyticManager.trackEvent(
                            analyticManager.eventKey.hitCreditCardLimitIncreaseConfirm.toEvent()
                        )
                    }

                    is CreditCardIncreaseLimitViewModel.UiState.ShowPurposeError -> {
                        // Shows the "can't be empty" message on the purpose field when the view
                        // model rejects a missing purpose.
                        binding.increaseLimitPurpose.setErrorText(
                            getString(R.string.cant_be_empty_error)
                        )
                    }
                }
            }
        })
    }
}
