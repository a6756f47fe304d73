/*
 * A horizontally scrolling strip of TransactionReminder items, built as a ConstraintLayout that
 * inflates its own layout and connects a TransactionReminderAdapter in its constructor. Callers
 * move it between states: resetViews hides everything, setLoading switches between the progress
 * bar and the content views, and setData replaces the adapter's items and shows the content. Taps
 * on items and on the underlined see-all text are passed on through nullable listener fields, so
 * handlers can be registered at any point after construction.
 */
package com.brivevex.byon.common_ui.widget.transaction_reminder_view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.underline
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.domain.model.TransactionReminder
import com.brivevex.onemobileapp.R
import databinding.TransactionReminderWidgetBinding
import resource.dimenToPx
import resource.hide
import resource.show
import transactionreminder.TransactionReminderAdapter

class TransactionReminderWidgetView : ConstraintLayout {
    companion object {
        /**
         * Used both as zero padding and as the start position passed to removeItems.
         */
        const val defaultValue = 0
    }

    /**
     * First read only after inflate in the constructor, so the child views it binds already exist.
     */
    private val binding: TransactionReminderWidgetBinding by lazy {
        TransactionReminderWidgetBinding.bind(this)
    }

    private var adapter: TransactionReminderAdapter? = null

    /**
     * Null until a setter runs; taps before then do nothing because of the safe-call invoke.
     */
    private var onItemClickListener: ((TransactionReminder) -> Unit)? = null
    private var onSeeAllClickListener: (() -> Unit)? = null

    /**
     * This is the only constructor and it needs a non-null AttributeSet, which fits inflation from
     * XML.
     */
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        inflate(context, R.layout.transaction_reminder_widget_view, this)
        adapter = TransactionReminderAdapter()

        binding.transactionReminderRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.transactionReminderRecyclerView.adapter = adapter
        // The adapter's callback reads the field at tap time, so a listener set later still
        // receives taps.
        adapter?.onItemClick = { item ->
            onItemClickListener?.invoke(item)
        }

        binding.rightTitleTextView.setText(SpannableStringBuilder()
            .underline { append(context.getString(R.string.button_see_all)) })
        binding.rightTitleTextView.setOnClickListener {
            onSeeAllClickListener?.invoke()
        }
    }

    fun resetViews() {
        binding.titleTextView.hide()
        binding.descriptionTextView.hide()
        binding.rightTitleTextView.hide()
        binding.transactionReminderRecyclerView.hide()
        binding.loadingProgressBar.hide()
        binding.root.setPadding(defaultValue, defaultValue, defaultValue, defaultValue)
    }

    fun setData(newTransactions: List<TransactionReminder>) {
        // Replace the adapter's items, notifying the removed and then the inserted range
        adapter?.let {
            // Read before the list is cleared, so the size from before the replacement is what
            // goes to removeItems.
            val oldDataSize = it.itemCount
            with(it.items) {
                clear()
                it.removeItems(defaultValue, oldDataSize)
                addAll(newTransactions)
                // Called after addAll, so it gets the count of the new list, for example 3 when
                // three reminders were passed.
                it.addItems(it.itemCount)
            }
        }

        binding.titleTextView.show()
        binding.descriptionTextView.show()
        binding.rightTitleTextView.show()
        binding.transactionReminderRecyclerView.show()
        // The top padding is the space_x2 dimension in whole pixels.
        binding.root.setPadding(defaultValue, dimenToPx(R.dimen.space_x2), defaultValue, defaultValue)
    }

    /**
     * For example, true shows only the progress bar and false shows the four content views;
     * setData never hides the progress bar itself.
     */
    fun setLoading(isLoading: Boolean) {
        binding.titleTextView.visibility = if(!isLoading) View.VISIBLE else View.GONE
        binding.descriptionTextView.visibility = if(!isLoading) View.VISIBLE else View.GONE
        binding.rightTitleTextView.visibility = if(!isLoading) View.VISIBLE else View.GONE
        binding.transactionReminderRecyclerView.visibility = if(!isLoading) View.VISIBLE else View.GONE
        binding.loadingProgressBar.visibility = if(!isLoading) View.GONE else View.VISIBLE
    }

    fun setOnItemClickListener(onClick: (TransactionReminder) -> Unit) {
        onItemClickListener = onClick
    }

    fun setOnSeeAllClickListener(onClick: () -> Unit) {
        onSeeAllClickListener = onClick
    }
}
