/*
 * Lets the user set a credit card PIN, either changing an existing one or creating one during card
 * activation. Card details arrive as intent extras keyed by the companion's constants and are read
 * lazily on first use. setupViews styles the status bar and card header and sets up two numeric
 * fields, and the submit button sends both entries with the PAN to the view model. The view model
 * replies through its events LiveData, which setupListeners observes to show dialogs, loading
 * state or per-field validation errors. The activation flag switches the analytics key, hides the
 * header content, blocks back navigation and picks the PIN dialog's journey type.
 */
package com.brivevex.byon.ui.setting.card_management.creditcard.detail.change_pin

import android.graphics.Color
import android.text.InputType
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import buttons.ButtonState
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneCardHeaderView
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.onemobileapp.R
import databinding.CreditCardChangePinBinding
import extensions.orFalse
import journey.JourneyType
import org.koin.androidx.viewmodel.ext.android.viewModel
import pinactions.CardHeaderClickHandler
import pinactions.ErrorDialog
import pinactions.MessageDismissHandler
import pinactions.PinSetupDialog
import pindialog.PinDialogLauncher
import viewext.CardNumberFilters
import utils.WindowUtils.setLightStatusBar
import androidx.core.view.isVisible

class CreditCardChangePINActivity : BaseActivity() {
    // When set, no screen-visit event is reported
    var suppressEventKey = false

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CreditCardChangePinBinding.inflate(layoutInflater)
    }

    /**
     * The safe call yields null when there is no intent, so the nullable result goes through
     * orFalse before use as a Boolean.
     */
    private val isFromActivation by lazy {
        intent?.getBooleanExtra(
            IntentExtras.IS_FROM_ACTIVATION,
            false
        ).orFalse()
    }

    private val pan by lazy {
        // A missing string extra becomes an empty string, so later code never handles null for
        // this or the other string extras.
        intent.getStringExtra(IntentExtras.PAN) ?: ""
    }

    private val productName by lazy {
        intent.getStringExtra(IntentExtras.PRODUCT_NAME) ?: ""
    }

    private val cardColours by lazy {
        // A missing colour list becomes an empty list, which makes firstOrNull in setupViews
        // return null and the status bar fall back to grey.
        intent.getStringArrayListExtra(IntentExtras.CARD_COLOURS) ?: ArrayList()
    }

    private val cardType by lazy {
        intent.getStringExtra(IntentExtras.CARD_TYPE) ?: ""
    }

    private val dateOfBirth by lazy {
        intent.getStringExtra(IntentExtras.DATE_OF_BIRTH) ?: ""
    }

    private val phoneNumber by lazy {
        intent.getStringExtra(IntentExtras.PHONE_NUMBER) ?: ""
    }

    private val imageUrl by lazy {
        intent.getStringExtra(IntentExtras.IMAGE_URL) ?: ""
    }

    private val viewModel: CreditCardInstallmentViewModel by viewModel()

    override fun getProviderKey(): ProviderKey? {
        // The suppress flag is checked first, so it wins over the activation flag and no key is
        // returned at all.
        if (suppressEventKey) return null
        return if (isFromActivation) {
            analyticManager.eventKey.visitCCCreatePinActivationScreen
        } else {
            analyticManager.eventKey.visitChangePinCreditCard
        }
    }

    override fun getCustomContentView(): View {
        return binding.root
    }

    override fun getLayoutResId() = 0

    fun displayMode() = 0

    val isShowAppVersion: Boolean
        get() = true

    override fun setupViews() {
        // UI
        val bgColor = try {
            val cardColour = cardColours.firstOrNull() ?: ""
            // Both an empty list and an unparsable entry land here, because parseColor rejects an
            // empty string as it does any bad value. The catch then substitutes grey.
            Color.parseColor(cardColour)
        } catch (e: Throwable) {
            e.printStackTrace()
            Color.GRAY
        }
        // A luminance above 0.5 counts as a light background. For example, white (1.0) gives true,
        // while the grey fallback (about 0.25) gives false.
        setLightStatusBar(window, ColorUtils.calculateLuminance(bgColor) > 0.5)

        // Header
        val logoId = when (cardType) {
            "VISA" -> R.drawable.ic_logo_visa
            "GPN" -> R.drawable.ic_logo_gpn
            "MASTERCARD" -> R.drawable.ic_logo_mastercard
            else -> R.color.transparent
        }
        // Card types other than the three listed map to a transparent colour resource, so the
        // header gets an invisible drawable instead of a logo.
        val logo = AppCompatResources.getDrawable(this, logoId)
        binding.cardHeader.bindParams(
            OneCardHeaderView.Params(
                gradientBackground = cardColours,
                cardName = productName,
                pan = pan,
                cardType = logo,
                imageUrl = imageUrl
            ), CardHeaderClickHandler(this)
        )
        // During activation the header's content section is hidden, while its gradient background
        // is still bound above.
        binding.cardHeader.binding.cardHeaderContent.isVisible = !isFromActivation

        // Field
        binding.newPinField.apply {
            addInputFilters(CardNumberFilters.digitsOnly)
            // Six is the cap here, and the view model's minimum-length errors use the same
            // six-digit message. Together with the digits-only filter, each field can hold at most
            // six digits.
            setMaxLength(6)
            setInputType(InputType.TYPE_CLASS_NUMBER)
            setTextChangedListener(PinTextChangeListener(this@CreditCardChangePINActivity))
        }

        binding.confirmPinField.apply {
            addInputFilters(CardNumberFilters.digitsOnly)
            setMaxLength(6)
            setInputType(InputType.TYPE_CLASS_NUMBER)
            setTextChangedListener(PinTextChangeListener(this@CreditCardChangePINActivity))
        }

        // Action
        binding.submitButton.setOnClickListener {
            // Raw field text is sent unchecked. The view model validates it and reports problems
            // back as ValidationError events handled in setupListeners.
            viewModel.createOrChangePin(
                creditCardNumber = pan,
                newPin = binding.newPinField.getText(),
                confirmPin = binding.confirmPinField.getText()
            )
        }
    }

    override fun onBackPressed() {
        if (isFromActivation) {
            // During activation the back press is swallowed, so this screen cannot be left with
            // the back button.
            return
        }
        super.onBackPressed()
    }

    override fun setupListeners() {
        viewModel.events.observe(this) {
            // Events carry their payload in data. A null event or payload falls to the empty else
            // branch and is ignored.
            when (val v = it?.data) {
                is CreditCardInstallmentViewModel.Event.ShowDialog -> {
                    showErrorDialog(v.message, ErrorDialog(this))
                }
                is CreditCardInstallmentViewModel.Event.ShowMessage -> {
                    showMessageDialog(v.message, dismissHandler = MessageDismissHandler(this))
                }
                is CreditCardInstallmentViewModel.Event.ShowPinDialog -> {
                    PinDialogLauncher.show(
                        this,
                        PinSetupDialog(
                            this,
                            v.title,
                            v.subtitle,
                            v.confirmLabel,
                            v.cancelLabel,
                        ),
                        if (!isFromActivation) {
                            // The journey type depends only on the activation flag, matching the
                            // choice made in getProviderKey.
                            JourneyType.CHANGE_CC_PIN
                        } else {
                            JourneyType.CREDIT_CARD_ACTIVATION_CREATE_PIN
                        }
                    )
                }
                is CreditCardInstallmentViewModel.Event.Loading -> {
                    binding.toggleLoading(v.isLoading)
                }
                is CreditCardInstallmentViewModel.Event.ValidationError -> {
                    // Each error is shown under the field it concerns. Both minimum-length cases
                    // reuse the same message, and any other value is ignored.
                    when (v.error) {
                        CreditCardInstallmentViewModel.PinValidationError.NEW_PIN_EMPTY -> {
                            binding.newPinField.setErrorText(getString(R.string.pin_empty_error))
                        }
                        CreditCardInstallmentViewModel.PinValidationError.NEW_PIN_MINIMUM_LENGTH -> {
                            binding.newPinField.setErrorText(getString(R.string.minimum_6_numbers))
                        }
                        CreditCardInstallmentViewModel.PinValidationError.CONFIRMATION_PIN_EMPTY -> {
                            binding.confirmPinField.setErrorText(getString(R.string.confirmation_pin_empty_error))
                        }
                        CreditCardInstallmentViewModel.PinValidationError.CONFIRMATION_PIN_MINIMUM_LENGTH -> {
                            binding.confirmPinField.setErrorText(getString(R.string.minimum_6_numbers))
                        }
                        CreditCardInstallmentViewModel.PinValidationError.PIN_NOT_MATCH -> {
                            binding.confirmPinField.setErrorText(getString(R.string.pin_not_match))
                        }
                        else -> {
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun CreditCardChangePinBinding.toggleLoading(isLoading: Boolean) {
        if (isLoading) {
            // Loading puts the submit button in its loading state. When loading ends the button
            // always returns to ENABLED, whatever its state was before.
            submitButton.setState(ButtonState.LOADING)
        } else {
            submitButton.setState(ButtonState.ENABLED)
        }
    }

    /**
     * These keys are shared by createExtras and the lazy readers above, so changing one changes
     * both sides.
     */
    companion object IntentExtras {
        const val PAN = ".pan"
        const val IS_FROM_ACTIVATION = ".isFromActivation"
        const val PRODUCT_NAME = ".product_name"
        const val CARD_COLOURS = ".card_colours"
        const val CARD_TYPE = ".card_type"
        const val DATE_OF_BIRTH = ".date_of_birth"
        const val PHONE_NUMBER = ".phone_number"
        const val IMAGE_URL = ".image_url"

        /**
         * Returns key-value pairs for the caller to put into an intent. On the reading side,
         * colours are expected as a string array list and the activation flag as a Boolean.
         * dateOfBirth and phoneNumber are packed here but not read by the shown code.
         */
        fun createExtras(
            cardColours: List<String>,
            pan: String,
            productName: String,
            isFromActivation: Boolean,
            cardType: String,
            dateOfBirth: String,
            phoneNumber: String,
            imageUrl: String
        ) = arrayOf(
            PAN to pan,
            IS_FROM_ACTIVATION to isFromActivation,
            PRODUCT_NAME to productName,
            CARD_COLOURS to cardColours,
            CARD_TYPE to cardType,
            DATE_OF_BIRTH to dateOfBirth,
            PHONE_NUMBER to phoneNumber,
            IMAGE_URL to imageUrl
        )
    }
}
