/*
 * Input form view for a time deposit, covering currency, amount with minimum and error lines,
 * tenor, interest payment, maturity instruction, promo code and a life-goals widget, all reached
 * through one view binding. Callers push state in through property setters, each storing the value
 * and writing it straight to its view, and through methods for promo, amount errors, life goals
 * and interest field mode. Property initializers assign backing fields without running setters, so
 * the views show their layout defaults until a property is first assigned.
 */
package com.brivevex.byon.common_ui.widget.time_deposit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.byon.common_ui.widget.LifeGoalsWidget
import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.byon.common_ui.widget.keyboard.KeyboardView
import com.brivevex.byon.domain.model.LifeGoal
import com.brivevex.byon.domain.model.PromoCode
import com.brivevex.onemobileapp.R
import databinding.ConventViewBinding

open class ConventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    lateinit var binding: ConventViewBinding

    init {
        inflate(context, R.layout.input_time_deposito_convent, this)
        binding = ConventViewBinding.bind(this)

        binding.depositoCurrencyTextView.apply {
            setBackgroundResource(R.drawable.bg_selectable_borderless)
            // With DEFAULT_VALUE 0 there is no drawable on the left, top or bottom, which leaves
            // only the arrow on the right.
            setCompoundDrawablesWithIntrinsicBounds(
                DEFAULT_VALUE,
                DEFAULT_VALUE,
                R.drawable.ic_baseline_keyboard_arrow_down,
                DEFAULT_VALUE
            )
        }
    }

    fun setValidatePromo(promoCode: PromoCode) {
        // An empty code clears appliedCode and redraws the promo view in its default state; any
        // other code is shown with its title.
        if (promoCode.code == "") {
            // Reset promo view jika code kosong
            binding.depositoPromoView.apply {
                appliedCode = null
                render(defaultState)
            }
        } else {
            binding.depositoPromoView.setPromo(promoCode.code, promoCode.title)
        }
    }

    fun setErrorValidationAmount(params: List<String>) {
        // The minimum-amount hint is hidden on every call, but the error line only appears when
        // params has exactly two entries; errorAmount must be set beforehand, since it is read
        // here and not passed in.
        binding.depositoMinimumAmountTextView.visibility = View.GONE

        if (params.size == 2) {
            binding.depositoAmountErrorTextView.apply {
                text = errorAmount
                visibility = View.VISIBLE
            }
        }
    }

    var lifeGoalsLoading: Boolean = false
        set(value) {
            field = value
            binding.widgetLifeGoals.setLoading(field)
        }

    fun showLifeGoals(
        keyboardView: KeyboardView,
        lifeGoalName: String,
        action: () -> Unit,
        openWebView: () -> Unit
    ) {
        // The keyboard is hidden before the life-goals click handlers are attached.
        keyboardView.visibility = View.GONE
        binding.widgetLifeGoals.setOnClickListeners(lifeGoalName, action, openWebView)
    }

    fun setLifeGoal(lifeGoal: LifeGoal?) {
        if (lifeGoal == null) {
            // A null goal sets up the widget with default LifeGoalsParams.
            binding.widgetLifeGoals.setup(LifeGoalsWidget.LifeGoalsParams())
        } else {
            binding.widgetLifeGoals.setup(
                LifeGoalsWidget.LifeGoalsParams(
                    lifeGoalName = lifeGoal.name,
                    lifeGoalUrl = lifeGoal.imageUrl
                )
            )
        }
    }

    var currencyCode: String = ""
        set(value) {
            field = value
            binding.depositoCurrencyTextView.text = field
        }

    var resetAmount: String = ""
        set(value) {
            field = value
            // The stored value is only copied into the field when the field already holds
            // non-blank text, so an empty field stays empty.
            if (!binding.depositoAmountEditText.text.isNullOrBlank()) {
                binding.depositoAmountEditText.setText(field)
            }
        }

    var minimumAmount = ""
        set(value) {
            field = value
            binding.depositoMinimumAmountTextView.text = field
        }

    var errorAmount = ""
    var maturity: String = ""
        set(value) {
            field = value
            binding.depositoInstructionEditText.text = field
        }

    var interestValue = ""
        set(value) {
            field = value
            binding.depositoInterestEditText.text = field
        }

    var tenorValue = ""
        set(value) {
            field = value
            binding.depositoTenorEditText.text = field
        }

    var errorTenor = ""
        set(value) {
            field = value
            binding.depositoTenorEditText.setErrorText(field)
        }
    var errorInterest = ""
        set(value) {
            field = value
            binding.depositoInterestEditText.setErrorText(field)
        }
    var errorMaturity = ""
        set(value) {
            field = value
            binding.depositoInstructionEditText.setErrorText(field)
        }

    fun setLayoutVisibility(isVisible: Boolean) {
        binding.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setInterestPaymentSelector(isEnabled: Boolean) {
        if (!isEnabled) {
            binding.depositoInterestEditText.setFieldType(OneTextField.FieldType.NOT_EDITABLE)
        } else {
            // Enabling sets the focus state and enabled styling, then the drop-down field type;
            // disabling only switches the type to NOT_EDITABLE.
            binding.depositoInterestEditText.setFocusState(true, false)
            binding.depositoInterestEditText.applyEnabledStyle()
            binding.depositoInterestEditText.setFieldType(OneTextField.FieldType.DROP_DOWN)
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

}
