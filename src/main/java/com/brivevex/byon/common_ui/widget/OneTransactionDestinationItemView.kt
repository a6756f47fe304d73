/*
 * A compound row that shows one payment destination: an account header, two alternative summary
 * lists, notes or extra info, a total with an equivalent amount, an error and a footnote. The init
 * block inflates the layout, finds each child by id and wraps them in a binding, which every
 * property setter and method then writes through. Most setters push a value into its view and tie
 * visibility to whether the value is empty, though several only ever show a view. Callers pick
 * header controls with setup, and the order in which the list and style setters run affects the
 * result.
 */
package com.brivevex.byon.common_ui.widget

import adapter.DescriptionAdapter
import resource.setTextStyle
import resource.AmountSanitizer
import resource.ImageLoader
import adapter.FieldAdapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.brivevex.byon.common_ui.widget.text_view_wrapper.OneInfoTextViewWrapper
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.domain.model.AdditionalInfo
import com.brivevex.byon.domain.model.Field
import com.brivevex.onemobileapp.R

import infotext.OneInfoTextStyle

import databinding.ItemViewBinding

import resource.TransactionStatus
import resource.hide
import resource.show
import androidx.core.content.ContextCompat

class OneTransactionDestinationItemView constructor(
    context: Context, attrs: AttributeSet
): ConstraintLayout(context, attrs) {

    lateinit var binding: ItemViewBinding

    private val summaryAdapter = DescriptionAdapter()
    private val groupSummaryAdapter = FieldAdapter()
    /**
     * Flipped by each tap on the collapse image.
     */
    private var expanded: Boolean = false

    var descriptionList = listOf<Description>()
            set(value) {
                field = value
                summaryAdapter.apply {
                    maxLinesDescription = maxLinesValueSummary
                    submitList(value)
                }
                binding.summaryRecyclerView.isVisible = value.isNotEmpty()
            }

    var groupDescriptionList = listOf<Field>()
            set(value) {
                field = value
                groupSummaryAdapter.submitList(value)
                binding.groupSummaryRecyclerView.isVisible = value.isNotEmpty()
                // A non-empty group list hides the plain summary. Setting a non-empty
                // descriptionList afterwards shows it again, so that later call wins.
                if (value.isNotEmpty()) binding.summaryRecyclerView.hide()
            }

    var totalIconUrl = ""
        set(value) {
            field = value
            // Visibility follows emptiness, but the load call runs whether or not the string is
            // empty.
            binding.totalIconImageView.isVisible = value.isNotEmpty()
            ImageLoader.load(binding.totalIconImageView, context, value)
        }

    var equivalent: String
        get() = binding.equivalentValueText.text.toString()
        set(value) {
            binding.equivalentValueText.text = value
            // An empty value clears the text but leaves the view as it was. setTotalVisible is
            // what hides an empty equivalent.
            if (value.isNotEmpty()) binding.equivalentValueText.show()
        }

    fun applyEquivalentStyle() {
        binding.equivalentValueText.setTextStyle(R.style.MicroText_Regular_MediumGray)
    }

    var error: CharSequence
        get() = binding.errorTextView.text
        set(value) {
            // The error takes the equivalent text's current color, so calling applyEquivalentStyle
            // first changes the error's color too.
            val color: Int = binding.equivalentValueText.currentTextColor
            val strSpanned = AmountSanitizer.styleText(value.toString(), color)
            binding.errorTextView.text = strSpanned
            if (value.isNotEmpty()) binding.errorTextView.show()
        }

    var footNote: CharSequence
        get() = binding.footNoteTextView.text
        set(value) {
            binding.footNoteTextView.text = value
            if (value.isNotEmpty()) binding.footNoteTextView.show()
        }

    var note: String
        get() = binding.noteValueTxt.text.toString()
        set(value) {
            binding.noteValueTxt.text = value
            // Title, value and divider follow the note together, and an empty note hides all
            // three.
            setNotesVisible(value.isNotEmpty())
        }

    var totalTitle: String
        get() = binding.totalTitleTextView.text.toString()
        set(value) {
            binding.totalTitleTextView.text = value
        }

    var total: String
        get() = binding.totalValueTxt.text.toString()
        set(value) {
            binding.totalValueTxt.text = value
        }

    /**
     * Read only when descriptionList is assigned. Changing it later does not affect a list that is
     * already shown.
     */
    var maxLinesValueSummary: Int = 0

    init {
        // With this view as root the inflated children are attached here, which is why the lookups
        // below search this.
        inflate(context, R.layout.one_transaction_destination_item_view, this)

        // Looks up a required child view and fails fast when the layout does not contain it
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val accountHeaderLayout: OneAccountHeaderView = requireChildView(R.id.account_header_layout)
        val additionalInfoTextWrapper: OneInfoTextViewWrapper = requireChildView(R.id.additional_info_text_wrapper)
        val collapseImg: ImageView = requireChildView(R.id.collapse_img)
        // Looked up only to fail early if it is absent. It is not passed to the binding.
        requireChildView<ConstraintLayout>(R.id.destination_container_layout)
        val destinationDetailLayout: ConstraintLayout = requireChildView(R.id.destination_detail_layout)
        val divider2View: View = requireChildView(R.id.divider2_view)
        val divider3View: View = requireChildView(R.id.divider3_view)
        val equivalentValueText: TextView = requireChildView(R.id.equivalent_value_text)
        val errorTextView: TextView = requireChildView(R.id.error_text_view)
        val footNoteTextView: TextView = requireChildView(R.id.foot_note_text_view)
        val groupSummaryRecyclerView: RecyclerView = requireChildView(R.id.group_summary_recycler_view)
        val loyaltyDeductionView: PointDeductionView = requireChildView(R.id.loyalty_deduction_view)
        val noteTitleTxt: TextView = requireChildView(R.id.note_title_txt)
        val noteValueTxt: AppCompatTextView = requireChildView(R.id.note_value_txt)
        val summaryRecyclerView: RecyclerView = requireChildView(R.id.summary_recycler_view)
        val totalIconImageView: ImageView = requireChildView(R.id.total_icon_image_view)
        val totalTitleTextView: TextView = requireChildView(R.id.total_title_text_view)
        val totalValueTxt: TextView = requireChildView(R.id.total_value_txt)

        // The arguments are positional, so their order must match the binding constructor's
        // parameter order.
        binding = ItemViewBinding(
            this,
            accountHeaderLayout,
            additionalInfoTextWrapper,
            collapseImg,
            destinationDetailLayout,
            divider2View,
            divider3View,
            equivalentValueText,
            errorTextView,
            footNoteTextView,
            groupSummaryRecyclerView,
            loyaltyDeductionView,
            noteTitleTxt,
            noteValueTxt,
            summaryRecyclerView,
            totalIconImageView,
            totalTitleTextView,
            totalValueTxt
        )
        binding.run {
            summaryRecyclerView.adapter = summaryAdapter
            groupSummaryRecyclerView.adapter = groupSummaryAdapter
            // A tap changes only the flag. No view is shown or hidden here.
            collapseImg.setOnClickListener {
                expanded = !expanded
            }
        }
    }

    fun setNestedScrolling(enabled: Boolean) {
        // Applies to the plain summary list only, not to the group list.
        binding.summaryRecyclerView.isNestedScrollingEnabled  = enabled
    }

    fun setDestinationLayoutVisible(visible: Boolean) {
        binding.accountHeaderLayout.visibility = if (visible) VISIBLE else GONE
    }

    fun setTotalVisible(visible: Boolean) {
        binding.apply {
            divider3View.isVisible = visible
            totalTitleTextView.isVisible = visible
            totalValueTxt.isVisible = visible
            // The equivalent shows only when the total shows and has text. For example, visible
            // true with empty text gives hidden.
            equivalentValueText.isVisible = visible && equivalentValueText.text.isNotEmpty()
        }
    }

    private fun setNotesVisible(visible: Boolean) {
        binding.apply {
            noteTitleTxt.isVisible = visible
            noteValueTxt.isVisible = visible
            divider2View.isVisible = visible
        }
    }

    fun setBackgroundColorError(color: Int) {
        // The argument is passed to getDrawable, so it is used as a drawable resource id rather
        // than a color value.
        binding.errorTextView.background = ContextCompat.getDrawable(context, color)
    }

    fun setup(style: ViewStyle) {
        // Every branch hides the detail layout, and nothing in this class shows it again.
        // CURRENT_TRANSACTION does nothing else.
        when(style) {
            ViewStyle.CURRENT_TRANSACTION -> {
                binding.destinationDetailLayout.hide()
            }
            ViewStyle.TRANSFER_SUMMARY -> {
                binding.collapseImg.show()
                binding.accountHeaderLayout.setActionMoreVisibility(true)
                binding.destinationDetailLayout.hide()
            }
            ViewStyle.TRANSACTION_STATUS -> {
                val header = binding.accountHeaderLayout
                header.setAccountToVisibility(false)
                header.setStatusImageVisibility(true)
                header.setActionDetailVisibility(true)
                binding.destinationDetailLayout.hide()
            }
        }
    }

    fun setupAdditionalInfo(additionalInfo: AdditionalInfo) {
        // Compares by equals against a default instance. An input equal to the defaults leaves
        // every view untouched.
        if (additionalInfo == AdditionalInfo()) return

        val descriptionList = additionalInfo.descriptions.map { SelectionData(text = it) }
        // With two or more descriptions the wrapper gets true, and with zero or one it gets false.
        val isMoreThanOneItem : Boolean = descriptionList.size > 1

        // An empty title keeps whatever title text was there before.
        if (additionalInfo.title.isNotEmpty()) {
            binding.noteTitleTxt.text = additionalInfo.title
        }
        binding.additionalInfoTextWrapper.setData(descriptionList, isMoreThanOneItem, OneInfoTextStyle.DOT)

        binding.noteTitleTxt.isVisible = true
        // The wrapper replaces the plain note value. A later note assignment shows the value again
        // without hiding the wrapper, so both can be visible.
        binding.noteValueTxt.isVisible = false
        binding.additionalInfoTextWrapper.isVisible = true
        binding.divider2View.isVisible = true
    }

    fun setHeaderData(
        accountTo: String = "",
        topText: String = "",
        middleText: String = "",
        bottomText: String = "",
        proxyText: String = "",
        statusImageView: TransactionStatus? = null,
        detailActionListener: () -> Unit = {},
        moreActionListener: () -> Unit = {}
    ) {
        binding.accountHeaderLayout.apply {
            this.accountTo = accountTo
            this.topText = topText
            this.middleText = middleText
            this.bottomText = bottomText
            this.proxyText = proxyText
            // A null status leaves the header's current status image as it is.
            statusImageView?.let { setStatusImageView(it) }
            // Both listeners are always replaced. The defaults are no-ops, so leaving them out
            // overwrites any listeners set earlier.
            setDetailClickListener(detailActionListener)
            setMoreClickListener(moreActionListener)
        }
    }


    /**
     * Chooses which header controls setup reveals.
     */
    enum class ViewStyle {
        CURRENT_TRANSACTION,
        TRANSFER_SUMMARY,
        TRANSACTION_STATUS
    }
}
