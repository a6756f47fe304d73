/*
 * Amount field for one currency that inflates its own layout, binds the title, currency name,
 * amount input, error text and a disabling overlay, and reads styled attributes once at
 * construction. Callers push values in with setValue or setValueWithCurrency and hear user edits
 * through setOnValueChangeListener. That listener reports only while the input has focus, so
 * programmatic updates do not echo back. Length and decimal limits are cached and sent to the
 * input only when they change, and any text change clears a shown error.
 */
package com.brivevex.byon.common_ui.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.common_ui.view.edittext.AmountInputEditText
import com.brivevex.byon.common_ui.widget.keyboard.KeyboardView
import com.brivevex.onemobileapp.R
import databinding.ValasWidgetBinding
import resource.AmountFormatter
import com.brivevex.byon.common_ui.widget.keyboard.AmountKeyboard

class ValasWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this binding
     * exists before the init block reads the bound views.
     */
    private val binding = bindView()

    /**
     * Inflates the layout into this view, then looks up each child; a missing ID throws through
     * missingView, whose Nothing type lets the elvis operator yield a non-null view.
     */
    private fun bindView() = also {
        inflate(context, R.layout.valas_converter, this)

    }.run {
        val disableView = ViewBindings.findChildViewById<View>(this, R.id.disable_view)
            ?: missingView(R.id.disable_view)
        val tvError = ViewBindings.findChildViewById<TextView>(this, R.id.error_txt)
            ?: missingView(R.id.error_txt)
        val etAmount = ViewBindings.findChildViewById<AmountInputEditText>(this, R.id.et_amount)
            ?: missingView(R.id.et_amount)
        val tvCurrencyName = ViewBindings.findChildViewById<TextView>(this, R.id.tv_currency_name)
            ?: missingView(R.id.tv_currency_name)
        val tvValasTitle = ViewBindings.findChildViewById<TextView>(this, R.id.tv_valas_title)
            ?: missingView(R.id.tv_valas_title)

        ValasWidgetBinding(this, disableView, tvError, etAmount, tvCurrencyName, tvValasTitle)
    }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ValasWidget,
            0,
            0,
        ).apply {
            // Styleable indices: 0 currency change enabled, 1 currency, 3 edit enabled, 4 title
            try {
                binding.tvValasTitle.text = getString(4)
                binding.tvCurrencyName.text = getString(1)
                // Editing is enabled only when index 3 equals 1; an absent attribute falls back to
                // 0 and leaves the input disabled.
                setEnableToEdit(getInt(3, 0) == 1)

                // Defaults to true, so the currency drawables are removed only when the attribute
                // is explicitly false.
                val isEnabledToChangeCurrency = getBoolean(0, true)
                if (!isEnabledToChangeCurrency) {
                    binding.tvCurrencyName.setCompoundDrawables(null, null, null, null)
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * Each call adds another watcher instead of replacing the previous one.
     */
    fun setOnValueChangeListener(action: (String) -> Unit) {
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Focus gates the callback, so a setValue made while the input is not focused
                // changes the text without calling action.
                if (binding.etAmount.isFocused) {
                    action(s.toString())
                }
                // Runs whether or not the input has focus, so programmatic updates also clear a
                // shown error.
                if (errorText.isNullOrBlank().not()) setErrorText("")
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    fun bindKeyboard(
        keyboard: AmountKeyboard,
        keyboardView: KeyboardView,
        activity: Activity,
        additionalFocusListener: () -> Unit,
    ) {
        binding.etAmount.attachKeyboard(keyboard, keyboardView, activity, additionalFocusListener)
    }

    fun setValueWithCurrency(value: Double, currencyName: String) {
        binding.tvCurrencyName.text = currencyName
        setValue(AmountFormatter.formatAmount(value, true))
    }

    fun setCurrencyClickListener(listener: View.OnClickListener?) {
        // The same listener goes on the whole widget and on the currency name, so passing null
        // clears both.
        setOnClickListener(listener)
        binding.tvCurrencyName.setOnClickListener(listener)
    }

    fun setEnable(isEnabled: Boolean) {
        setEnableToEdit(isEnabled)
        // Unlike setEnableToEdit, this also shows the overlay when disabled and hides it when
        // enabled.
        binding.disableView.isVisible = !isEnabled
    }

    fun setEnableToEdit(isEnabled: Boolean) {
        binding.etAmount.isEnabled = isEnabled
    }

    fun setTextColor(color: Int) {
        binding.etAmount.setTextColor(color)
    }

    fun getCurrency(): String = binding.tvCurrencyName.text.toString()

    fun setCurrency(value: String) {
        binding.tvCurrencyName.text = value
    }

    fun getValue(): String = binding.etAmount.text.toString()

    fun setValue(value: String) {
        // Skips setText when the text is unchanged, so the watchers are not fired again for the
        // same value.
        if (binding.etAmount.text.toString() != value) {
            binding.etAmount.setText(value)
        }
    }

    private fun missingView(id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * -1 means no limit has been set through this class; the input is updated only when a
     * different value arrives.
     */
    private var amountMaxLength: Int = -1

    fun getAmountMaxLength(): Int = amountMaxLength

    fun setAmountMaxLength(maxLength: Int) {
        if (maxLength != amountMaxLength) {
            amountMaxLength = maxLength
            binding.etAmount.maxLength = maxLength
        }
    }

    /**
     * Init writes the styled title straight to the view, so getTitle returns an empty string until
     * setTitle is called.
     */
    private var title: String = ""

    fun getTitle(): String = title

    fun setTitle(value: String) {
        title = value
        binding.tvValasTitle.text = value
    }

    private var errorText: String = ""

    fun getErrorText(): String = errorText
    fun setErrorText(value: String) {
        errorText = value
        binding.errorTxt.text = value
        // An empty string hides the error with GONE, which frees its space; any other value, even
        // a blank one, shows it.
        binding.errorTxt.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private var amountMaxDecimal: Int = -1
    fun getAmountMaxDecimal(): Int = amountMaxDecimal
    fun setAmountMaxDecimal(maxDecimal: Int) {
        if (maxDecimal != amountMaxDecimal) {
            amountMaxDecimal = maxDecimal
            binding.etAmount.decimalPlaces = maxDecimal
            // Strict mode is switched on with the first new limit and is never switched off in
            // this class.
            binding.etAmount.strictDecimalPlaces = true
        }
    }
}
