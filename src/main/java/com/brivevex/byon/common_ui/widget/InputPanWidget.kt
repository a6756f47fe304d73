/*
 * Shows a card number split across four text views of four characters each. The shared
 * applyMaskedStyle greys each group from its first masked 'x' onward.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivevex.onemobileapp.R
import databinding.InputPanViewBinding

class InputPanWidget(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private lateinit var binding: InputPanViewBinding

    init {
        inflate(context, R.layout.input_pan_view, this)
        binding = InputPanViewBinding.bind(this)
    }

    /**
     * The pan must be at least 16 characters long, or substring throws; any characters after index
     * 15 are ignored.
     */
    fun setPan(pan: String) {
        applyMaskedStyle(binding.panSection1, pan.substring(0, 4), false)
        applyMaskedStyle(binding.panSection2, pan.substring(4, 8), false)
        applyMaskedStyle(binding.panSection3, pan.substring(8, 12), false)
        applyMaskedStyle(binding.panSection4, pan.substring(12, 16), true)
    }

    companion object {

        // Greys out the masked part from the first 'x'; the last section keeps its final character uncoloured.
        @JvmStatic
        fun applyMaskedStyle(
            view: TextView,
            text: String,
            isLast: Boolean
        ) {
            view.text = text
                .let {
                    // indexOf returns -1 when the group has no 'x' or 'X', and the group is then
                    // shown as a SpannableString with no span.
                    val startIndex = it.indexOf('x', ignoreCase = true)

                    startIndex.takeIf { index -> index >= 0 }
                        ?.let { index ->
                            SpannableString(it).apply {
                                // For "12xx" the index is 2: a middle group greys characters 2 to
                                // 3, while the last group's end of 3 greys only character 2. If
                                // the only x is the final character of the last group, start
                                // equals end and nothing is greyed.
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(view.context, R.color.gray_primary)
                                    ),
                                    index,
                                    if (isLast) it.length - 1 else it.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        } ?: SpannableString(it)
                }
        }
    }
}
