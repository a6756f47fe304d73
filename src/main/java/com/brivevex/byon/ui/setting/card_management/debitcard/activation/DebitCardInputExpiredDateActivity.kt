/*
 * Screen for debit card activation: it shows the card passed in the intent with a masked number,
 * collects an expiry date and the last four card digits, and hands taps to separate action
 * objects. Binding, view model and card are lazy properties, each built on first access. Results
 * from the view model's LiveData are handled against this activity. The public methods below show
 * errors, dialogs and button state, and carry the terms-and-conditions flow into a PIN dialog.
 */
package com.brivevex.byon.ui.setting.card_management.debitcard.activation

import ah.ActionClickListener3
import androidx.core.content.ContextCompat
import buttons.ButtonState
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.bold
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneCardHeaderView
import com.brivevex.byon.domain.datastate.ErrorInfo
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.CardValidate
import com.brivevex.onemobileapp.R
import jw.CardHeaderClickAction
import jw.ExpiryDateClickAction
import jw.TncAcceptAction
import dialog.DefaultDialogAction
import databinding.DebitCardInputBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import dialog.DialogHelper
import tnc.TncCallback
import viewext.CardNumberFilters
import rg.getCardBackgroundRes
import rg.isWhiteColor
import rg.setStatusBarColor
import extensions.getParcelable
import pindialog.PinDialogLauncher

class DebitCardInputExpiredDateActivity: BaseActivity() {
    /**
     * NONE skips synchronization, so the binding must only be touched from the main thread; it is
     * inflated the first time binding is read.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        DebitCardInputBinding.inflate(layoutInflater)
    }
    private val viewModelLazy = viewModel<DebitCardInputViewModel>()
    private val cardLazy = lazy {
        // If the intent has no ".cardData" extra, a default BankCard() is used instead of failing.
        intent.getParcelable(".cardData", BankCard::class.java) ?: BankCard()
    }

    val binding: DebitCardInputBinding get() = bindingLazy.value
    val card: BankCard get() = cardLazy.value
    val viewModel: DebitCardInputViewModel get() = viewModelLazy.value

    override fun getCustomContentView(): View = binding.root

    override fun getLayoutResId(): Int = 0

    override fun hasBackNavigation(): Boolean = true

    override fun setupViews() {
        //displays the bank card information to the binding element
        val cardBackground = AppCompatResources.getDrawable(this, card.provider.name.getCardBackgroundRes())
        val hexaColorCodes = card.appearance.hexaColorCodes
        //keeps the first twelve characters, masks the rest and groups the number by four
        val maskedNumber = Regex("(?<!^.{0,11}).").replace(card.number, "*")
        // Each full four-character run gets a trailing space, so the example gives "1234 5678 1234
        // **** " with a space at the end; leftover characters past the last full group stay
        // unspaced.
        val formattedNumber = Regex("....").replace(maskedNumber, "\$0 ")
        val cardHeaderParams = OneCardHeaderView.Params(hexaColorCodes, card.name, formattedNumber, cardBackground, card.appearance.imageUrl)
        // The status bar style follows whether the card's colour codes count as white.
        val isLightStatusBar = card.appearance.hexaColorCodes.isWhiteColor()
        window.setStatusBarColor(isLightStatusBar)
        //sets card header view
        binding.cardHeader.bindParams(cardHeaderParams, CardHeaderClickAction(this))
        //sets text field click listener
        binding.chooseExpiredDateTextField.setClickListener(ExpiryDateClickAction(this))
        //sets input digits filter and listener
        binding.lastFourDigitsTextField.setMaxLength(4)
        // The length cap and the filter both constrain what can be typed into the last-four-digits
        // field.
        binding.lastFourDigitsTextField.addInputFilters(CardNumberFilters.lastFourDigit)
        binding.lastFourDigitsTextField.setDecimalInput(listener = DecimalInputListener(this))
        //sets tips view
        binding.debitCardTipsView.apply {
            val tips = SpannableStringBuilder()
                .bold {
                    append(SpannableString(getString(R.string.make_sure_you_have_received_the_card)))
                }
                .append(getString(R.string.for_more_information_contact_tanya_ocbc_nisp))
            setTipsText(tips)
            // The icon is set only if the drawable resolves; a null result leaves the tips view's
            // icon unchanged.
            ContextCompat.getDrawable(context, R.drawable.ic_exclamation)?.let { setIconDrawable(it) }
        }

        binding.activationButton.setOnClickListener(ActionClickListener3(3, this))
    }

    override fun setupListeners() {
        // Observation is tied to this activity's lifecycle; events whose content comes back null
        // are skipped rather than handled.
        viewModel.resultLiveData.observe(this) { event ->
            event?.getContentIfNotHandled()?.handle(this)
        }
    }

    fun showError(data: ErrorInfo) {
        showDialogDefault(
            data,
            getString(R.string.ok),
            DefaultDialogAction
        )
    }

    fun showIncorrectCardDialog() {
        showInfoDialog(
            getString(R.string.incorrect_debit_card_activation_subtitle),
            getString(R.string.incorrect_debit_card_activation_title),
            getString(R.string.ok)
        )
    }

    fun showEmptyExpiryError() {
        // The error text stays on the field until something else replaces it.
        binding.chooseExpiredDateTextField.errorText = getString(R.string.card_expiry_date_error_empty)
    }

    fun setButtonEnabled(enabled: Boolean) {
        // Maps the boolean onto the button's two states, so callers never pass ButtonState
        // directly.
        binding.activationButton.setState(if(enabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    fun showTncDialog(data: CardValidate) {
        DialogHelper.showTncDialog(
            this,
            data.tncCode,
            object : TncCallback {
                override fun onAgreeTnc(
                    activity: FragmentActivity,
                    tncId: String,
                    tncCode: String
                ) {
                    // The PIN dialog receives an accept action holding the validation data, the
                    // activity from the terms dialog and the accepted terms id; the third argument
                    // is passed as null.
                    PinDialogLauncher.launch(
                        this@DebitCardInputExpiredDateActivity,
                        TncAcceptAction(this@DebitCardInputExpiredDateActivity, data, activity, tncId),
                        null
                    )
                }
            }
        )
    }
}
