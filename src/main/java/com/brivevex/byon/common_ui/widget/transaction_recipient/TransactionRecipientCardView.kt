/*
 * Fills a card view with a transaction recipient's details from one Params value and sends clicks
 * from the card, its tags and its headlines to one listener. setup passes each field to a private
 * setter that sets the text and shows or hides the matching child view, so one instance can be set
 * up again with new data. The check button's visibility is kept in a field, which setIsChecked
 * reads, so the order of calls in setup matters.
 */
package com.brivevex.byon.common_ui.widget.transaction_recipient

import adapter.HeadlineAdapter
import adapter.TagAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.brivevex.byon.domain.model.Tag
import com.brivevex.byon.domain.model.Message
import com.brivevex.onemobileapp.R
import databinding.TransactionRecipientCardViewBinding
import resource.AmountFormatter
import resource.hide

class TransactionRecipientCardView(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Written only by setCheckButtonVisibility; while false, setIsChecked leaves the check icon as
     * it is.
     */
    private var checkButtonVisible = false

    /**
     * Both adapters live as long as the view, so items and click callbacks set on them remain
     * after later setup calls.
     */
    private val tagAdapter = TagAdapter()
    private val headlineAdapter = HeadlineAdapter()

    private val binding: TransactionRecipientCardViewBinding

    init {
        // Inflating with this view as the parent adds the layout's children to it; bind must come
        // after, because it looks up those children.
        View.inflate(context, R.layout.layout_transaction_recipient_card_view, this)
        binding = TransactionRecipientCardViewBinding.bind(this)
    }

    data class Params(
        val message: Message = Message(),
        val accountName: String = "",
        val accountNumber: String = "",
        val isShowInitial: Boolean = false,
        val bankName: String = "",
        val headlines: List<String> = emptyList(),
        val tags: List<Tag> = emptyList(),
        val isEligibleToDelete: Boolean = false,
        val isShowCheckButton: Boolean = false,
        val isChecked: Boolean = false,
        val id: String = ""
    )

    fun setup(params: Params) {
        /**
         * Destructuring goes by position, so reordering Params fields would hand wrong values to
         * these names; message is skipped here and read later, and id is never read.
         */
        val (_, name, number, isShowInitial, bankName, headlines, tags, isEligibleToDelete, isShowCheckButton, isChecked) = params
        binding.run {
            initialNameView.visibility = when (isShowInitial) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            imageSeparatorView.visibility = when (isShowInitial) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            if (isShowInitial) {
                val initial = AmountFormatter.initial(name)
                initialNameView.setInitial(initial)
            }
        }

        setAccountName(name)
        setBankName(bankName)
        setAccountNumber(number)
        setHeadLines(headlines)
        setTags(tags)
        setIsEligibleToDelete(isEligibleToDelete)
        /**
         * Must run before setIsChecked, which reads the field this call sets.
         */
        setCheckButtonVisibility(isShowCheckButton)
        setIsChecked(isChecked)
        setHeaderView(params.message)
    }

    fun setClickListener(listener: () -> Unit) {
        with(binding) {
            // Replaces any earlier callbacks, so only the last listener passed in is called;
            // before the first call, clicks do nothing.
            tagAdapter.tagClickCallback = {
                listener()
            }
            headlineAdapter.headlineClickCallback = {
                listener()
            }
            this@TransactionRecipientCardView.setOnClickListener {
                listener()
            }
        }
    }

    private fun setHeaderView(message: Message) {
        // A blocker or warning message with text is shown; e.g. a warning with empty content, or
        // any other category with text, stays hidden.
        val showHeaderView =
            (message.category.isBlocker() || message.category.isWarning()) &&
                    message.content.isNotEmpty()

        binding.headerMessageTextView.visibility =
            if (showHeaderView) View.VISIBLE else View.GONE
        binding.headerMessageTextView.text = message.content

        // The colour is set even when the header is hidden; any category that is not a blocker
        // gets orange.
        val backgroundColor = if (message.category.isBlocker()) {
            R.color.pink_light
        } else {
            R.color.orange_light
        }

        binding.headerMessageTextView.setBackgroundColor(context.getColor(backgroundColor))
    }

    private fun setIsChecked(checked: Boolean) {
        if (!checkButtonVisible) return

        val drawableRes = when (checked) {
            true -> R.drawable.ic_checked_delete_recurring
            false -> R.drawable.ic_un_checked_delete_recurring
        }

        binding.checkDeleteImageView.setImageResource(drawableRes)
    }

    private fun setCheckButtonVisibility(checkButtonVisible: Boolean) {
        this.checkButtonVisible = checkButtonVisible
        binding.checkDeleteImageView.visibility = when (checkButtonVisible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun setIsEligibleToDelete(isEligibleToDelete: Boolean) {
        binding.cancelImageView.visibility = when (isEligibleToDelete) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private fun setTags(tags: List<Tag>) {
        // On an empty list only the view is hidden; the adapter keeps the items it had before.
        if (tags.isEmpty()) {
            binding.tagsRecyclerView.hide()
            return
        }

        tagAdapter.items = tags
        binding.tagsRecyclerView.adapter = tagAdapter
        binding.tagsRecyclerView.isVisible = true
    }

    private fun setAccountName(accountName: String) {
        binding.accountNameTextView.bindText(accountName)
    }

    private fun setAccountNumber(accountNumber: String) {
        binding.accountNumberTextView.bindText(accountNumber)
    }

    private fun setBankName(bankName: String) {
        binding.bankNameTextView.bindText(bankName)
    }

    // Shows the text, hiding the view when it is blank
    private fun TextView.bindText(text: String) {
        this.text = text
        this.isVisible = text.isBlank().not()
    }

    private fun setHeadLines(headlines: List<String>) {
        // As with tags, an empty list hides the view and leaves the old headlines in the adapter.
        if (headlines.isEmpty()) {
            binding.headlineRecyclerView.hide()
            return
        }

        headlineAdapter.items = headlines
        binding.headlineRecyclerView.adapter = headlineAdapter
        binding.headlineRecyclerView.isVisible = true
    }
}
