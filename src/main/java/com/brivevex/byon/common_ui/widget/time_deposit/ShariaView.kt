/*
 * A ConstraintLayout that inflates the sharia time-deposit input layout, finds each required child
 * and wraps them in a TimeDepositShariaBinding. Each string property, apart from errorAmount,
 * pushes every assigned value straight into its child view, so callers drive the form by
 * assignment. errorAmount is only stored and reaches the screen through setErrorValidationAmount.
 * The life goal card is filled by setLifeGoal and wired to callbacks by bindLifeGoalAction.
 */
package com.brivevex.byon.common_ui.widget.time_deposit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.common_ui.view.edittext.AmountInputEditText
import com.brivevex.byon.common_ui.widget.LifeGoalsWidget
import com.brivevex.byon.common_ui.widget.OneSwitchMenuCard
import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.byon.common_ui.widget.keyboard.KeyboardView
import com.brivevex.byon.domain.model.LifeGoal
import com.brivevex.onemobileapp.R
import databinding.TimeDepositShariaBinding

class ShariaView @JvmOverloads
/**
 * attrs is non-nullable, so this view can only be built with a real AttributeSet, as happens when
 * it is inflated from XML.
 */
constructor(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {

    // Assigned once at the end of init; every property setter below dereferences it, and the
    // initial defaults are stored without running those setters.
    lateinit var binding : TimeDepositShariaBinding
    var lifeGoalsLoading: Boolean = false
        set(value) {
            field = value
            binding.widgetLifeGoals.setLoading(value)
        }
    var hintTitle: String = ""
        set(value) {
            field = value
            binding.depositoReturnEditText.setHintTitle(value)
        }
    var hintField: String = ""
        set(value) {
            field = value
            binding.depositoReturnEditText.setHintField(value)
        }
    var currencyCode: String = ""
        set(value) {
            field = value
            binding.depositoCurrencyTextView.text = value
        }
    var tenorValue: String = ""
        set(value) {
            field = value
            binding.depositoTenorEditText.text = value
        }
    var minimumAmount: String = ""
        set(value) {
            field = value
            binding.depositoMinimumAmountTextView.text = value
        }
    var maturity: String = ""
        set(value) {
            field = value
            binding.depositoInstructionEditText.text = value
        }
    var interestValue: String = ""
        set(value) {
            field = value
            binding.depositoReturnEditText.text = value
        }
    var errorTenor: String = ""
        set(value) {
            field = value
            binding.depositoTenorEditText.setErrorText(value)
        }
    // Has no setter, so assigning it changes nothing on screen until setErrorValidationAmount
    // copies it into the error text.
    var errorAmount: String = ""
    var errorMaturity: String = ""
        set(value) {
            field = value
            binding.depositoInstructionEditText.setErrorText(value)
        }

    init {
        View.inflate(context, R.layout.input_time_deposito_sharia, this)

        // Looks up a required child of the inflated layout, failing with its resource name when absent
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // The card and title lookups discard their results; they run only so a layout lacking
        // those views fails here with the resource name.
        requireChild<CardView>(R.id.deposito_amount_card_view)
        val amountEditText = requireChild<AmountInputEditText>(R.id.deposito_amount_edit_text)
        val amountErrorTextView = requireChild<TextView>(R.id.deposito_amount_error_text_view)
        requireChild<TextView>(R.id.deposito_amount_title_text_view)
        val currencyTextView = requireChild<TextView>(R.id.deposito_currency_text_view)
        val instructionEditText = requireChild<OneTextField>(R.id.deposito_instruction_edit_text)
        val minimumAmountTextView = requireChild<TextView>(R.id.deposito_minimum_amount_text_view)
        val returnEditText = requireChild<OneTextField>(R.id.deposito_return_edit_text)
        requireChild<CardView>(R.id.deposito_tenor_card_view)
        val tenorEditText = requireChild<OneTextField>(R.id.deposito_tenor_edit_text)
        val lifeGoalsWidget = requireChild<LifeGoalsWidget>(R.id.widget_life_goals)
        val zakatSwitchMenu = requireChild<OneSwitchMenuCard>(R.id.zakat_switch_menu)

        // Arguments are positional and must follow the binding's constructor order; the view
        // itself is passed first and again before the life goals widget.
        binding = TimeDepositShariaBinding(
            this,
            amountEditText,
            amountErrorTextView,
            currencyTextView,
            instructionEditText,
            minimumAmountTextView,
            returnEditText,
            tenorEditText,
            this,
            lifeGoalsWidget,
            zakatSwitchMenu
        )
        // A resource ID of 0 means "none" to these Android calls, so the currency label loses its
        // background and all four compound drawables.
        binding.depositoCurrencyTextView.setBackgroundResource(defaultValue)
        binding.depositoCurrencyTextView.setCompoundDrawablesWithIntrinsicBounds(defaultValue, defaultValue, defaultValue, defaultValue)

        binding.zakatSwitchMenu.apply {
            setTitleMenu(context.getString(R.string.zakat_return))
            setDescriptionMenu(context.getString(R.string.deducted_from_your_monthly))
        }
    }

    fun bindLifeGoalAction(
        view: KeyboardView,
        lifeGoalName: String,
        action: () -> Unit,
        openWebView: () -> Unit
    ) {
        // The keyboard passed in is hidden before the life goal clicks are wired.
        view.visibility = View.GONE
        binding.widgetLifeGoals.setOnClickListeners(
            lifeGoalName,
            action,
            openWebView
        )
    }

    // The contents of params are never read, only its size. With listOf("a", "b") the
    // minimum-amount hint is hidden and errorAmount is shown. With an empty or three-item list the
    // hint is still hidden, but no error appears.
    fun setErrorValidationAmount(params: List<String>, ) {
        binding.depositoMinimumAmountTextView.visibility = View.GONE
        when (params.size) {
            2 -> {
                binding.depositoAmountErrorTextView.text = errorAmount
                binding.depositoAmountErrorTextView.visibility = View.VISIBLE
            }
        }
    }

    // Toggles between VISIBLE and GONE, so a hidden layout also gives up its space.
    fun setLayoutVisibility(value: Boolean) {
        binding.shariaLayout.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setLifeGoal(lifeGoal: LifeGoal?) {
        binding.widgetLifeGoals.apply {
            // A null goal resets the widget with default LifeGoalsParams instead of leaving the
            // previous goal on screen.
            if (lifeGoal == null) {
                setup(LifeGoalsWidget.LifeGoalsParams())
            } else {
                setup(LifeGoalsWidget.LifeGoalsParams(lifeGoal.name, lifeGoal.imageUrl))
            }
        }
    }

    companion object {
        /**
         * Used in init as the resource ID 0, which clears the currency label's background and
         * drawables.
         */
        const val defaultValue = 0
    }
}
