/*
 * A checkbox whose state is set through checkState rather than isChecked. Checked and Unchecked
 * drive isChecked. Invalid swaps in a cross-mark drawable and leaves the check flag unchanged.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.brivevex.onemobileapp.R

class CheckBoxValidator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatCheckBox(context, attrs) {

    sealed class CheckState {
        object Unchecked : CheckState()
        object Invalid : CheckState()
        object Checked : CheckState()
    }

    var checkState: CheckState = CheckState.Unchecked
        set(value) {
            field = value
            // The selector drawable is restored on every assignment, so leaving Invalid removes
            // the cross mark before isChecked is applied.
            setButtonDrawable(R.drawable.checkmark_selector_with_empty)
            if (value == CheckState.Unchecked) {
                isChecked = false
            } else if (value == CheckState.Checked) {
                isChecked = true
            } else if (value == CheckState.Invalid) {
                setButtonDrawable(R.drawable.ic_crossmark_on)
            }
        }
}
