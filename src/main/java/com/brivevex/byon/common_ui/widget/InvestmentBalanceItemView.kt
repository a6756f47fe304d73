/*
 * A ConstraintLayout that inflates its own layout into itself and sends taps on its root to an
 * action the caller supplies.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.InvestmentBalanceItemBinding

class InvestmentBalanceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * This runs before the binding initializer below, because Kotlin runs init blocks and property
     * initializers in declaration order, so the children exist when the binding looks them up.
     */
    init {
        inflate(context, R.layout.widget_additional_info, this)
    }

    private val binding: InvestmentBalanceItemBinding = InvestmentBalanceItemBinding.bind(this)

    fun setOnClickListener(
        action: () -> Unit
    ) {
        binding.root.setOnClickListener {
            action()
        }
    }
}
