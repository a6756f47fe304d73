/*
 * Menu row view that inflates and binds its layout in init, sends taps on its action text and its
 * suffix icon to one shared callback, and exposes the menu title as a read-write string.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.OneHistoryMenuViewBinding

class OneHistoryMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    companion object {
        const val defaultState: Int = 0
    }

    lateinit var binding: OneHistoryMenuViewBinding

    init {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.one_history_menu_view, this)
        binding = OneHistoryMenuViewBinding.bind(this)
    }

    /**
     * Calling this again replaces the earlier callback on both views.
     */
    fun setClickListener(callback: () -> Unit) {
        binding.actionTxt.setOnClickListener { callback() }
        binding.suffixIcon.setOnClickListener { callback() }
    }

    var titleMenuText: String
        get() = binding.menuTxt.text.toString()
        set(value) {
            binding.menuTxt.text = value
        }
}
