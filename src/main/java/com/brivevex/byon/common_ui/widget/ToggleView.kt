/*
 * A titled toggle that forwards the checked state and checked-change events to an inner switch.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.ToggleViewBinding

@Suppress("unused")
class ToggleView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.toggle_view, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToggleView, DEFAULT_FLAG, DEFAULT_FLAG)
        typedArray.recycle()
    }

    /**
     * Declared after init so inflate has already run when bind looks up the child views.
     */
    private val binding = ToggleViewBinding.bind(this)

    fun setTitleText(text: String) = with(binding) {
        textViewTitle.text = text
    }

    /**
     * Like any CompoundButton, this fires a registered listener when the state actually changes.
     */
    fun setChecked(enable: Boolean) = with(binding) {
        toggleApplyAll.isChecked = enable
    }

    /**
     * The callback gets the button and its new state for user changes and setChecked changes
     * alike.
     */
    fun setOnCheckedChangeListener(callBack: (CompoundButton, Boolean) -> Unit) = with(binding) {
        toggleApplyAll.setOnCheckedChangeListener { buttonView, isChecked ->
            callBack.invoke(buttonView, isChecked)
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
