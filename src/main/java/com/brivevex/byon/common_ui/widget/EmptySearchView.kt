/*
 * Inflates an empty-search layout into this ConstraintLayout and sets its message text at
 * construction from the first attribute of the EmptySearchView styleable, falling back to an empty
 * string when that attribute is unset. The styled attributes are then recycled in the finally
 * block.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.EmptySearchLayoutBinding

class EmptySearchView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.empty_search_layout, this)
        val binding = databinding.EmptySearchLayoutBinding.bind(this)
        lateinit var typedArray: TypedArray
        try {
            if (attrs != null) {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptySearchView, 0, 0)
                binding.emptySearchText.text = typedArray.getString(0) ?: ""
            }
        } finally {
            typedArray.recycle()
        }
    }

}
