/*
 * A card-style selectable item that shows a RegularBoxSelection: a status bar, a bank card, a
 * checkbox, a title, a subtitle, a description and an optional action menu. Callers register
 * callbacks, then call setupData, which copies the model and runs one private setup step per
 * section. Each step writes its text or data and hides its view when the source is empty. The
 * child views come from a lazily built binding, so they are looked up only after init has inflated
 * the layout. The description links, dialog requests and listener objects connect user taps back
 * to the stored selection and the registered callbacks.
 */
package com.brivevex.byon.common_ui.widget

import ah.ActionMenuClickListener
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.common_ui.models.RegularBoxSelection
import com.brivevex.byon.domain.model.Tag
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.onemobileapp.R
import kotlin.Pair
import mg.CheckboxSelectionClickListener
import databinding.OneRegularBoxSelectionItemBinding
import resource.AmountSanitizer

/**
 * Callback type taking a RegularBoxSelection, used for both the item-click and the action-menu
 * listener fields.
 */
typealias CardOptionCallback = (RegularBoxSelection) -> Unit

class OneRegularBoxSelectionItemView(
    context: Context,
    attrs: AttributeSet
) : androidx.cardview.widget.CardView(context, attrs) {

    /**
     * Listeners are public fields, so they can be assigned directly or through the set methods
     * below; null means no callback is registered.
     */
    @JvmField
    var onItemClickListener: CardOptionCallback? = null
    @JvmField
    var onActionMenuClickListener: CardOptionCallback? = null
    @JvmField
    var onLinkListener: ((url: String) -> Unit)? = null
    @JvmField
    var onDialogListener: ((title: Pair<String, String>) -> Unit)? = null
    /**
     * Holds the copy made in setupData and starts as a default RegularBoxSelection until setupData
     * first runs.
     */
    @JvmField
    var selection: RegularBoxSelection = RegularBoxSelection()

    /**
     * Built on first access, which happens only from the setup methods and so after init has
     * inflated the layout into this view.
     */
    private val binding: OneRegularBoxSelectionItemBinding by lazy {
        // Looks up the layout's child views and reports the first one that is missing
        var missingId = R.id.action_menu_text_view
        run {
            val actionMenuTextView = ViewBindings.findChildViewById<TextView>(this, missingId) ?: return@run null
            missingId = R.id.bank_card_view
            val bankCardView = ViewBindings.findChildViewById<OneBankCardView>(this, missingId) ?: return@run null
            missingId = R.id.check_box
            val checkBox = ViewBindings.findChildViewById<CheckBox>(this, missingId) ?: return@run null
            missingId = R.id.description_text_view
            val descriptionTextView = ViewBindings.findChildViewById<TextView>(this, missingId) ?: return@run null
            missingId = R.id.section_title_layout
            // The section title layout must exist, but it is not passed into the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(this, missingId) ?: return@run null
            missingId = R.id.separator_view
            val separatorView = ViewBindings.findChildViewById<View>(this, missingId) ?: return@run null
            missingId = R.id.subtitle_text_view
            val subtitleTextView = ViewBindings.findChildViewById<TextView>(this, missingId) ?: return@run null
            missingId = R.id.text_status_text_view
            val textStatusTextView = ViewBindings.findChildViewById<TextView>(this, missingId) ?: return@run null
            missingId = R.id.title_text_view
            val titleTextView = ViewBindings.findChildViewById<TextView>(this, missingId) ?: return@run null
            missingId = R.id.top_status_constraint_layout
            val topStatusConstraintLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(this, missingId) ?: return@run null
            missingId = R.id.view_container
            val viewContainer = ViewBindings.findChildViewById<ConstraintLayout>(this, missingId) ?: return@run null
            OneRegularBoxSelectionItemBinding(
                this,
                actionMenuTextView,
                bankCardView,
                checkBox,
                descriptionTextView,
                separatorView,
                subtitleTextView,
                textStatusTextView,
                titleTextView,
                topStatusConstraintLayout,
                viewContainer
            )
        } ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    init {
        // Inflates into this card itself, so the binding's lookups search this view's own subtree.
        inflate(context, R.layout.regular_box_selection_item_view, this)
    }

    /**
     * The action text and the separator share one visibility rule: an empty actionTitle hides
     * both, and any other value shows both.
     */
    private fun setupActionMenu(selection: RegularBoxSelection) {
        binding.actionMenuTextView.also { actionMenuTextView ->
            actionMenuTextView.text = selection.actionTitle
            actionMenuTextView.setOnClickListener(ActionMenuClickListener(this, selection))
            actionMenuTextView.visibility =
                if (selection.actionTitle.isNotEmpty()) View.VISIBLE else View.GONE
        }
        binding.separatorView.visibility = if (selection.actionTitle.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun setupBankCard(bankCardSelection: BankCard) {
        binding.bankCardView.also { bankCardView ->
            bankCardView.setupData(bankCardSelection)
            // The card data is always applied, but the card is shown only when the BankCard has a
            // non-empty name.
            bankCardView.visibility = if (bankCardSelection.name.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun setupCardAppearance(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        // The grey styling applies only when disabled; an enabled call sets isEnabled but leaves
        // the colors, elevation and background as they already are.
        isEnabled.takeIf { !it }?.also {
            binding.titleTextView.setTextColor(context.getColor(R.color.gray_primary))
            binding.subtitleTextView.setTextColor(context.getColor(R.color.gray_primary))
            binding.descriptionTextView.setTextColor(context.getColor(R.color.gray_primary))
            binding.root.cardElevation = 0f
            binding.viewContainer.background = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.bg_card_disable)
        }
    }

    private fun setupCheckboxSelection(selection: RegularBoxSelection) {
        // The checkbox and the container's selected state both mirror selection.isSelected.
        binding.checkBox.isChecked = selection.isSelected
        binding.viewContainer.isSelected = selection.isSelected
        // Taps anywhere on the card go to a CheckboxSelectionClickListener built with 1, the
        // selection and this view.
        binding.root.setOnClickListener(
            CheckboxSelectionClickListener(
                1,
                selection, this
            )
        )
    }

    private fun setupDescription(description: String) {
        binding.descriptionTextView.also { descriptionTextView ->
            descriptionTextView.text = AmountSanitizer.buildLinkedText(
                inputStr = description,
                defaultTextStyleColor = descriptionTextView.context.getColor(R.color.black_primary),
                isInterest = true,
                onLinkListener = {
                    onLinkListener?.invoke(it)
                },
                onDialogListener = {
                    onDialogListener?.invoke(it)
                }
            )
            descriptionTextView.visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun setupDescriptionSpannable(spannableStringBuilder: SpannableStringBuilder) {
        binding.descriptionTextView.also { descriptionTextView ->
            descriptionTextView.text = spannableStringBuilder
            // An empty builder hides the description view.
            descriptionTextView.visibility = if (spannableStringBuilder.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun setupSubTitle(subtitle: String) {
        binding.subtitleTextView.also { subtitleTextView ->
            subtitleTextView.text = subtitle
            subtitleTextView.visibility = if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun setupTitle(title: String) {
        binding.titleTextView.also { titleTextView ->
            titleTextView.text = title
            titleTextView.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The text, text color and background all come from the Tag; the bar is hidden when the tag
     * text is empty, but the colors are applied either way.
     */
    private fun setupTopCardStatus(topCardStatus: Tag) {
        binding.textStatusTextView.also { textStatus ->
            textStatus.text = topCardStatus.text
            textStatus.setTextColor(topCardStatus.color)
        }
        binding.topStatusConstraintLayout.also { topStatus ->
            topStatus.setBackgroundColor(topCardStatus.background)
            topStatus.visibility = if (topCardStatus.text.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun setOnActionMenuClickListener(listener: CardOptionCallback) {
        onActionMenuClickListener = listener
    }

    /**
     * This overload takes a CardOptionCallback, so it only stores the callback and does not
     * replace the view's Android click listener.
     */
    fun setOnClickListener(listener: CardOptionCallback) {
        onItemClickListener = listener
    }

    fun setOnDialogListener(listener: (Pair<String, String>) -> Unit) {
        onDialogListener = listener
    }

    fun setOnLinkListener(listener: (String) -> Unit) {
        onLinkListener = listener
    }

    fun setupData(data: RegularBoxSelection) {
        // Stores data.copy() rather than the caller's reference; every setup call below reads from
        // this stored value.
        this.selection = data.copy()

        setupCardAppearance(this.selection.isEnabled)
        setupTopCardStatus(this.selection.topCardStatus)
        setupBankCard(this.selection.bankCard)
        setupCheckboxSelection(this.selection)
        setupTitle(this.selection.title)
        setupSubTitle(this.selection.subTitle)
        setupActionMenu(this.selection)
        // Only one description source is used, and a non-empty description takes priority; e.g.
        // description "" with a non-empty descriptionSpannable takes the spannable path, and if
        // both are empty the text view is hidden.
        when {
            this.selection.description.isNotEmpty() ->
                setupDescription(this.selection.description)
            else ->
                setupDescriptionSpannable(this.selection.descriptionSpannable)
        }
    }
}
