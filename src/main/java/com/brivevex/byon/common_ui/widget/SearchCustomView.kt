/*
 * Provides a search field with clear and search icons, inflated from search_custom_view. Calling
 * setup registers a SearchTextWatcher whose first lambda passes a value to the caller's action and
 * whose second shows the clear icon only for non-empty text. The companion functions act on a
 * given instance: one raises the keyboard and focuses the field, and the other empties it.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.SearchCustomViewBinding
import listener.BindingInitializer
import listener.ClearClickListener
import listener.SearchClickListener
import resource.SearchTextWatcher
import keyboard.showKeyboard

class SearchCustomView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Resolved on first access, which comes after init has inflated the layout.
     */
    private val binding by lazy(BindingInitializer(this))
    var textWatcher: SearchTextWatcher? = null

    init {
        View.inflate(context, R.layout.search_custom_view, this)
    }

    /**
     * Fungsi menset visible clear button
     */
    fun setClearButtonVisible(isVisible: Boolean) {
        binding.clearSearchImageView.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Fungsi menset hint text
     */
    fun setHint(hint: String) {
        binding.searchEditText.hint = hint
    }

    /**
     * Fungsi memasang aksi yang terpanggil saat user mengetik value di text search
     */
    fun setup(
        action: (String) -> Unit
    ) {
        // Each call adds another watcher to the edit text, while the textWatcher field keeps only
        // the latest one.
        textWatcher = SearchTextWatcher({ value ->
            action(value)
        }, { value ->
            setClearButtonVisible(value.isNotEmpty())
        })
        binding.searchEditText.addTextChangedListener(textWatcher)
        binding.clearSearchImageView.setOnClickListener(ClearClickListener(0, this))
        binding.searchImageView.setOnClickListener(SearchClickListener(0, this))
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun showKeyboardAndFocus(view: SearchCustomView) {
            view.context.showKeyboard(view)
            view.binding.searchEditText.requestFocus()
        }

        /**
         * Fungsi mengosongkan text search
         */
        @JvmStatic
        fun onClearClick(view: SearchCustomView) {
            // setText notifies attached TextWatchers, so the watcher from setup also sees the
            // empty text; the clear icon is then hidden directly as well.
            view.binding.searchEditText.setText("")
            view.setClearButtonVisible(false)
        }
    }
}
