/*
 * Shows a stamp-duty section made of an optional info tip, a read-only fee amount in IDR and a
 * source-of-fund field that can turn into an account drop-down. Callers pass a Params to setup,
 * which decides the widget's visibility and the source-of-fund field's type and text from the
 * account list and from whether the fee is zero. setOnSourceOfFundSelected makes a tap on that
 * field open an account picker from the companion. A pick rewrites the field text and is then
 * passed to the caller's callback. The view's context must be an AppCompatActivity, because link
 * handling and the picker both cast it.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import extensions.toLinkSpannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.StampDutyRule
import com.brivevex.byon.domain.model.Tips
import com.brivevex.onemobileapp.R
import databinding.WidgetStampDutyFieldBinding
import resource.AccountNumberFormatter
import resource.AmountFormatter
import resource.DialogFactory
import resource.containsValidAccount
import keyboard.hideKeyboard
import resource.openUrl
import utils.normalize
import utils.withSuffix
import decimals.DecimalDefaults

@Suppress("MemberVisibilityCanBePrivate", "unused")
class StampDutyField(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Lazy, so bind first runs after init has inflated the layout into this view and the child
     * views exist.
     */
    private val binding: WidgetStampDutyFieldBinding by lazy { WidgetStampDutyFieldBinding.bind(this) }

    init {
        inflate(context, R.layout.widget_stamp_duty_field, this)
    }

    private fun setupInfoTextView(tips: Tips) {
        with(binding.infoTextView) {
            // Only visibility depends on emptiness; the text below is set either way.
            visibility = if (tips.isEmpty) View.GONE else View.VISIBLE
        }

        var spannable = SpannableStringBuilder(tips.title)
        // Links are built only when the title holds the "[link]" marker; they show red and
        // underlined and open through the activity's openUrl, while a title without the marker is
        // shown as plain text.
        if (spannable.contains("[link]")) {
            val activity = binding.root.context as AppCompatActivity
            binding.infoTextView.movementMethod = LinkMovementMethod.getInstance()
            spannable = SpannableStringBuilder(
                tips.title.toLinkSpannable(
                    linkColor = activity.getColor(R.color.red_primary),
                    isUnderlineText = true,
                    onLinkClicked = { link -> activity.openUrl(link) },
                )
            )
        }
        binding.infoTextView.apply {
            text = spannable
        }
    }

    private fun setupStampDutyFee(rule: StampDutyRule) {
        with(binding.stampDutyFeeField) {
            // Display-only: the field is disabled and shows the rule's fee formatted as IDR
            // currency.
            setEnableTextField(false)
            setText(text = AmountFormatter.formatCurrency("IDR", rule.feeConstraint.fee.toDouble(), true))
        }
    }

    private fun setTextSourceOfFund(account: BankAccount) {
        val productName = account.productName
        val accountNumber = account.accountNo

        // Text is the product name with a "-" suffix, normalized, followed by the formatted
        // account number.
        binding.sourceOfFundField.setText(
            text = productName.withSuffix("-").normalize() + AccountNumberFormatter.format(
                accountNumber
            ),
        )
    }

    fun setup(params: Params) {
        this.setupInfoTextView(params.info)

        val stampDuty = params.stampDuty
        // compareTo yields 0 when the fee equals the decimal default, and that case is treated as
        // no stamp duty.
        val fee = stampDuty.feeConstraint.fee.compareTo(DecimalDefaults.defaultValue())

        val isStampDutyEmpty = fee == 0

        // A drop-down only when there are accounts, none of them valid per containsValidAccount,
        // and a fee is due; every other combination makes the field not editable.
        if (params.accounts.isNotEmpty() && !params.accounts.containsValidAccount()) {
            if (!isStampDutyEmpty) {
                binding.sourceOfFundField.setFocusState(isFocus = true, isError = false)
                binding.sourceOfFundField.applyEnabledStyle()
                binding.sourceOfFundField.fieldType = OneTextField.FieldType.DROP_DOWN
            } else {
                binding.sourceOfFundField.fieldType = OneTextField.FieldType.NOT_EDITABLE
            }
        } else {
            binding.sourceOfFundField.fieldType = OneTextField.FieldType.NOT_EDITABLE
        }

        with(binding.root) {
            // With no fee the whole widget is hidden, though its fields are still filled below.
            visibility = if (isStampDutyEmpty) View.GONE else View.VISIBLE
        }

        // Valid account and no fee clears the text. Valid account and a fee shows the first
        // account, or an empty BankAccount if the list has no first element. Without a valid
        // account, no fee clears the text, no accounts plus a fee shows a "-" hint, and no
        // accounts plus no fee shows the choose-source hint.
        if (params.accounts.containsValidAccount() && isStampDutyEmpty) {
            binding.sourceOfFundField.setText(text = "")
        } else if (params.accounts.containsValidAccount()) {
            val account = params.accounts.firstOrNull() ?: BankAccount()
            this.setTextSourceOfFund(
                account,
            )
        } else {
            if (isStampDutyEmpty) {
                binding.sourceOfFundField.setText(text = "")
            }

            if (params.accounts.isEmpty() && !isStampDutyEmpty) {
                binding.sourceOfFundField.hintField = "-"
                binding.sourceOfFundField.fieldType = OneTextField.FieldType.NOT_EDITABLE
            }

            if (params.accounts.isEmpty() && isStampDutyEmpty) {
                binding.sourceOfFundField.hintField = context.getString(R.string.choose_source_of_fund_for_stamp_duty_fee)
            }
        }

        // Runs last on every path, so the fee text is always refreshed.
        this.setupStampDutyFee(stampDuty)
    }

    /**
     * Input for setup; each part defaults to an empty list or a default model instance.
     */
    data class Params(
        val info: Tips = Tips(),
        val accounts: List<BankAccount> = emptyList(),
        val stampDuty: StampDutyRule = StampDutyRule(),
    )

    /**
     * Only registers the tap; the list and selected account are captured now, so new values need
     * another call.
     */
    fun setOnSourceOfFundSelected(
        listSof: List<BankAccount>,
        selectedAccount: BankAccount,
        onSelected: (BankAccount) -> Unit,
    ) {
        binding.sourceOfFundField.setClickListener {
            showSourceOfFundDialog(this, listSof, selectedAccount, onSelected)
        }
    }

    fun setErrorTextSourceOfFund(errorText: String) {
        binding.sourceOfFundField.setErrorText(errorText)
    }

    private companion object {

        /**
         * Hides the keyboard, then maps the accounts and the current selection to ResponseAccount
         * for the shared picker. The listener maps the choice back with toModel, rewrites the
         * field text and then calls onSelected.
         */
        fun showSourceOfFundDialog(
            field: StampDutyField,
            list: List<BankAccount>,
            account: BankAccount,
            onSelected: (BankAccount) -> Unit,
        ) {
            val activity = field.binding.root.context as AppCompatActivity
            field.context?.let { it.hideKeyboard(field.binding.root) }
            val fragmentManager = activity.supportFragmentManager

            val accountsETB = list.map { account ->
                ResponseAccount.fromModel(account)
            }
            val stampDutyAccountSelected = ResponseAccount.fromModel(account)

            DialogFactory.showAccountPicker(
                supportFragmentManager = fragmentManager,
                accounts = accountsETB,
                headerText = activity.getString(R.string.choose_source_of_fund_for_stamp_duty_fee_title_case),
                selectedAccount = stampDutyAccountSelected,
                referenceBalanceText = null,
                listener = { selected ->
                    val selectedAccount = selected.toModel()
                    applySourceOfFund(field, selectedAccount)
                    onSelected(selectedAccount)
                },
            )
        }

        fun applySourceOfFund(field: StampDutyField, account: BankAccount) {
            field.setTextSourceOfFund(account = account)
        }
    }
}
