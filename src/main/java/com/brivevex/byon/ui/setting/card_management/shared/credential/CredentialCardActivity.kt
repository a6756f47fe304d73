/*
 * Shows a card's stored credentials (number, expiry date, CVV and, optionally, phone) in read-only
 * fields beneath a card header. The view binding comes lazily from ViewBindingFactory. The card
 * data and the phone flag are read lazily from intent extras on first use. setupViews fills the
 * header, status bar, fields and tips banner in one pass, and only the card-number field offers
 * copying, through CardNumberListener.
 */
package com.brivevex.byon.ui.setting.card_management.shared.credential

import android.text.SpannableStringBuilder
import android.view.View
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneCardHeaderView
import com.brivevex.byon.common_ui.widget.OneTextField
import cardcredential.CardDetail
import cardcredential.CardNumberListener
import cardcredential.HeaderActionListener
import cardcredential.ReadOnlyFieldListener
import databinding.ActivityOnlineDebitCardExpiryDateBinding
import dateformat.DateFormatUtil
import extensions.getParcelable
import resource.CardUtils
import formatter.formatCardNumber
import utils.getDrawableOrNull
import utils.setLightStatusBar
import com.brivevex.onemobileapp.R
import androidx.core.content.ContextCompat

class CredentialCardActivity : BaseActivity() {

    /* region Vars & Constants */
    private val binding: ActivityOnlineDebitCardExpiryDateBinding by lazy(
        LazyThreadSafetyMode.NONE,
        ViewBindingFactory(this)
    )

    private val cardDetail: CardDetail by lazy {
        // Falls back to an empty CardDetail when the extra is absent, so setupViews still runs
        // without card data.
        intent.getParcelable(".card_detail", CardDetail::class.java) ?: CardDetail()
    }

    private val showPhoneNumber: Boolean by lazy {
        // Defaults to true, so the phone row is shown unless the caller passes false explicitly.
        intent.getBooleanExtra(".is_show_phone_number", true)
    }
    /* endregion */

    /* region Overridden Methods */
    override fun getLayoutResId(): Int = 0

    fun isShowSkeleton(): Boolean = true

    override fun getCustomContentView(): View = binding.root

    override fun setupViews() {
        binding.cardHeader.bindParams(
            OneCardHeaderView.Params(
                tips = cardDetail.tips,
                title = cardDetail.title,
                subTitle = cardDetail.subTitle,
                footerBackground = ContextCompat.getDrawable(this, CardUtils.cardGradientRes(cardDetail.cardDesign)),
                cardType = cardDetail.cardType
            ),
            HeaderActionListener(this)
        )

        // The status bar text shade follows the same tips value that the header displays.
        window.setLightStatusBar(lightText = CardUtils.isLightTips(cardDetail.tips))

        binding.cardNumberField.setupField(
            text = cardDetail.cardNumber.formatCardNumber(" "),
            allowCopy = true,
            onCopyCallback = CardNumberListener(this)
        )

        // The expiry is reformatted between the yyMM and MM/yy patterns instead of being shown as
        // stored.
        binding.expiryDateField.setupField(
            text = DateFormatUtil.formatDate(cardDetail.expiryDate, "yyMM", "MM/yy"),
            allowCopy = false,
            onCopyCallback = ReadOnlyFieldListener
        )

        binding.cvvNumberField.setupField(
            text = cardDetail.cvv,
            allowCopy = false,
            onCopyCallback = ReadOnlyFieldListener
        )

        // When hidden, the phone field is never passed through setupField, so it keeps whatever
        // visibility and content the layout gives it.
        if (showPhoneNumber) {
            binding.phoneNumberField.setupField(
                text = cardDetail.phoneNumber,
                allowCopy = false,
                onCopyCallback = ReadOnlyFieldListener
            )
        }

        binding.tipsView.apply {
            val tips = getString(R.string.card_expiry_date_tips)
            val summary = SpannableStringBuilder().append(tips)

            val iconExclamation = context.getDrawableOrNull(R.drawable.ic_exclamation)
            setTipsText(summary)
            // The icon is set only when the drawable resolves; otherwise the view keeps its own
            // default icon.
            iconExclamation?.let { setIconDrawable(it) }
        }
    }

    override fun setupListeners() {}
    /* endregion */

    /* region Private Methods */
    companion object {
        /**
         * Forces the field visible, clears the hint and error, and sets the CARD type. The icon
         * click handler captures the text given here, so the callback receives that value even if
         * the field's text changes later.
         */
        private fun OneTextField.setupField(
            text: String,
            allowCopy: Boolean,
            onCopyCallback: (text: String) -> Unit
        ) {
            this.visibility = View.VISIBLE
            this.hintField = ""
            this.fieldType = OneTextField.FieldType.CARD
            this.text = text
            this.errorText = ""
            this.allowCopyValue = allowCopy
            this.iconClickListener = { onCopyCallback(text) }
        }
    }

    /* endregion */
}
