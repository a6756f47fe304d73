/*
 * Wraps an amount entry field with a hint title, currency text, a minimum-amount line and an error
 * line, all inflated from one layout into this ConstraintLayout. Every property and method reaches
 * the children through a lazily created binding, which is only valid once init has inflated the
 * layout. The amount field's input filters come from two methods that interact: one appends a
 * length limit, and the other replaces the whole filter list.
 */
package com.brivevex.byon.common_ui.widget

import ah.TextChangeWatcher
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.widget.keyboard.KeyboardView
import com.brivevex.onemobileapp.R
import databinding.OneAmountFieldBinding
import resource.hide
import resource.show
import com.brivevex.byon.common_ui.widget.keyboard.AmountKeyboard
import vg.KeyboardConfig

open class OneAmountField(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    /**
     * Binds to the children that inflate adds in init, so reading it before that inflate call
     * would find no views.
     */
    private val binding by lazy {
        OneAmountFieldBinding.bind(this)
    }

    /**
     * Only the text changes here; showError and clearError control visibility, and clearError does
     * not reset this stored value.
     */
    var errorText: String = ""
        set(value) {
            field = value
            binding.oafError.text = field
        }

    var curText: String = ""
        set(value) {
            field = value
            binding.oafCurText.text = field
        }

    var minAmountText: String = ""
        set(value) {
            field = value
            binding.oafMinAmount.text = field
        }

    init {
        inflate(context, R.layout.one_amount_text_view, this)

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.OneAmountField)
                .apply {
                    try {
                        // Reads index 3 of the OneAmountField styleable. An unset attribute yields
                        // null, which the TextView shows as empty text.
                        binding.oafHintTitle.text = getString(3)
                    } finally {
                        recycle()
                    }
                }
        }
    }

    fun setHintTitle(hint: String) {
        binding.oafHintTitle.text = hint
    }

    fun getHintTitle(): String = binding.oafHintTitle.text.toString()

    fun getText(): String = binding.oafAmount.text?.toString().orEmpty()

    fun setText(text: String) {
        binding.oafAmount.setText(text)
    }

    fun setMaxLength(max: Int) {
        val inputFilters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(max)
        )
        // Keeps the current filters and appends the length filter
        val filters = binding.oafAmount.filters?.toMutableList()
        // Each call adds another LengthFilter and they all apply, so the smallest limit wins. For
        // example, setMaxLength(10) then setMaxLength(5) caps the field at 5, and a later
        // setMaxLength(20) still stops at 5.
        filters?.addAll(inputFilters)

        binding.oafAmount.filters = filters?.toTypedArray()
    }

    fun setAmountChangeListener(listener: (String) -> Unit) {
        // Each call registers one more watcher, and earlier listeners keep firing.
        binding.oafAmount.addTextChangedListener(TextChangeWatcher(listener))
    }

    fun attachKeyboard(
        keyboard: AmountKeyboard,
        keyboardView: KeyboardView,
        fragmentActivity: FragmentActivity,
    ) {
        binding.oafAmount.attachKeyboard(
            keyboard = keyboard,
            keyboardView = keyboardView,
            fragmentActivity = fragmentActivity,
            config = KeyboardConfig.DEFAULT,
        )
    }

    // Replaces the current filters with the given ones
    fun addInputFilters(inputFilters: Array<InputFilter>) {
        val filters = binding.oafAmount.filters?.toMutableList()
        // Clearing also drops any limit added by setMaxLength, so call this first and setMaxLength
        // afterwards to keep both.
        filters?.clear()
        filters?.addAll(inputFilters)

        binding.oafAmount.filters = filters?.toTypedArray()
    }

    fun showError(errorText: String) {
        binding.oafError.text = errorText
        binding.oafError.show()
        binding.oafMinAmount.hide()
    }

    fun clearError() {
        binding.oafError.text = ""
        binding.oafError.hide()
        binding.oafMinAmount.show()
    }
}
