/*
 * A custom ConstraintLayout card that inflates one layout and renders a ProductFinance according
 * to its CardState and a CardStyle. Rendering goes through bind: it installs click handlers, runs
 * the branch for the current state to set which header, ticker, status, footnote and nested-list
 * views are shown, and then applies content common to every state (status tag, title, icon or
 * currency flag, separator, arrow, tag, footnote). The click handlers read nullable callback
 * fields at click time, so the callback setters work whether called before or after bind. applyTag
 * restyles the footnote area as a coloured banner; a later bind overwrites the footnote text and,
 * outside DISABLE, its background.
 */
package com.brivevex.byon.common_ui.widget.one_finance_card

import android.content.Context
import androidx.core.content.ContextCompat
import resource.ImageLoader
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.content.res.AppCompatResources.getDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.models.AdditionalInfo
import com.brivevex.byon.common_ui.models.ProductFinance
import com.brivevex.byon.domain.model.Tag
import com.brivevex.onemobileapp.R
import databinding.OneFinanceCardBinding
import financecard.ApplySummaryFragment
import card.CardState
import financecard.CardStyle
import resource.CardUtils
import resource.dimenToPx
import resource.hide
import resource.setTextColorHex
import resource.setTextColorRes
import resource.show

/**
 * Both parameters are required, so code that creates the card must supply an AttributeSet.
 */
class OneFinanceCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * These callbacks stay null until their setters run, and every handler invokes them with ?.,
     * so a click before registration does nothing.
     */
    private var onCopyClickedListener: (() -> Unit)? = null
    private var onItemClickedListener: (() -> Unit)? = null
    private var onTooltipClickedListener: (() -> Unit)? = null
    /**
     * Receives the string that tickerView passes to onLinkClick.
     */
    private var onTickerClickedListener: ((String) -> Unit)? = null
    /**
     * bind(this) only finds the child views once init has inflated the layout into this view, so
     * the first access must come after construction.
     */
    private val binding: OneFinanceCardBinding by lazy { OneFinanceCardBinding.bind(this) }

    init {
        // Attaches the layout's children directly to this ConstraintLayout, which is the root the
        // binding above binds to.
        inflate(context, R.layout.one_finance_card, this)
    }

    /**
     * Reuses the copy image view as the chevron slot: it is shown, sized to a space_x3 square with
     * space_x2 top and right margins, and given the style's headerChevronIcon. If that drawable
     * resolves to null, the previous image stays. bind calls this after the state branches, so it
     * shows the view in every state when isShowArrowButton is set.
     */
    private fun setArrowRightIconDrawable(style: CardStyle): Unit = with(binding) {
        copyImageView.show()
        val layoutParams = copyImageView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(dimenToPx(R.dimen.space_x0), dimenToPx(R.dimen.space_x2), dimenToPx(R.dimen.space_x2), dimenToPx(R.dimen.space_x0))
        layoutParams.width = dimenToPx(R.dimen.space_x3)
        layoutParams.height = dimenToPx(R.dimen.space_x3)
        copyImageView.layoutParams = layoutParams

        val resourceId = style.headerChevronIcon
        val drawable = ContextCompat.getDrawable(context, resourceId)
        drawable?.let {
            copyImageView.setImageDrawable(it)
        }
    }

    /**
     * Each view is shown only when its data is non-empty. For example, an empty title hides both
     * the title and the header separator. The copy button needs a subtitle and isShowCopyButton,
     * which overrides the copyImageView.show() in bind's ACTIVE branch. setupSeparator later sets
     * the header separator's visibility again.
     */
    private fun setFieldVisibilityBasedOnData(data: ProductFinance) = with(binding) {
        titleHeaderTextView.visibility = if (data.title.isNotEmpty()) View.VISIBLE else View.GONE
        headerSeparatorView.visibility = if (data.title.isNotEmpty()) View.VISIBLE else View.GONE
        subtitleHeaderTextView.visibility = if (data.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        labelNewTextView.visibility = if (data.isNew) View.VISIBLE else View.GONE
        tickerView.visibility = if (data.tickerText.isNotEmpty()) View.VISIBLE else View.GONE
        iconHeaderImageView.visibility = if (data.iconUrl.isNotEmpty()) View.VISIBLE else View.GONE
        copyImageView.visibility = if (data.subtitle.isNotEmpty() && data.isShowCopyButton) View.VISIBLE else View.GONE
        topStatusConstraintLayout.visibility = if (data.topCardStatus.text.isNotEmpty()) View.VISIBLE else View.GONE
        holdProgramLayout.visibility = if (data.footNoteText.isNotEmpty()) View.VISIBLE else View.GONE
        childRecyclerView.visibility = if (data.listAdditionalInfo.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Builds a new adapter on every call and wires its item and tooltip clicks to the card's
     * callbacks. It also replaces the layout manager, so repeated binds discard the previous
     * adapter.
     */
    private fun setupAdapterListAdditionalInfo(productFinance: ProductFinance) = with(binding) {
        val extraCardAdapter = ApplySummaryFragment(
            onItemClicked = {
                onItemClickedListener?.invoke()
            },
            onTooltipClicked = {
                onTooltipClickedListener?.invoke()
            }
        )

        // The rows are copied into a new mutable list, so the adapter does not hold the caller's
        // list.
        val extraCards = productFinance.listAdditionalInfo.toMutableList()
        extraCardAdapter.items = extraCards
        extraCardAdapter.notifyItemsChanged(extraCards.size)
        childRecyclerView.layoutManager = LinearLayoutManager(context)
        // The items are set and notified before the adapter is attached here.
        childRecyclerView.adapter = extraCardAdapter
    }

    /**
     * Only enlarges the icon to a space_x4_half square. When the flag is false nothing is reset,
     * so a size set by an earlier bind remains.
     */
    private fun setupBigIconSize(isBigIconHeader: Boolean) = with(binding) {
        if (isBigIconHeader) {
            iconHeaderImageView.apply {
                val size = dimenToPx(R.dimen.space_x4_half)
                layoutParams.height = size
                layoutParams.width = size
                requestLayout()
            }
        }
    }

    /**
     * color and background are used as colour ints, not resource ids.
     */
    private fun setupTopStatus(status: com.brivevex.byon.common_ui.models.Tag) = with(binding) {
        textStatusTextView.text = status.text
        textStatusTextView.setTextColor(status.color)
        topStatusConstraintLayout.setBackgroundColor(status.background)
    }

    /**
     * The header separator is made transparent rather than GONE, so it keeps its space in the
     * layout.
     */
    fun hideSeparator() = with(binding) {
        separatorView.visibility = View.GONE
        headerSeparatorView.setBackgroundColor(Color.TRANSPARENT)
    }

    fun hideProgressBar() = with(binding) {
        progressBar.visibility = View.GONE
    }

    /**
     * The state checks are separate ifs, but cardState holds one value, so only one branch runs.
     * Everything after the branches runs in every state.
     */
    fun bind(data: ProductFinance, style: CardStyle) = with(binding) {
        tickerView.setLinkText(
            data.tickerText, data.tickerStyle, data.cardState == CardState.ACTIVE,
            onLinkClick = {
                onTickerClickedListener?.invoke(it)
            }
        )
        copyImageView.setOnClickListener { onCopyClickedListener?.invoke() }
        // HIDDEN only hides the container; the rest of bind still fills in its content.
        containerCardView.visibility = if (data.cardState == CardState.HIDDEN) {
            View.GONE
        } else {
            View.VISIBLE
        }

        if (data.cardState == CardState.HIDDEN) {
            hideProgressBar()
        }

        // Both spinners are hidden. setFieldVisibilityBasedOnData runs last and may hide the copy
        // button again.
        if (data.cardState == CardState.ACTIVE) {
            hideProgressBar()
            iconProgressBar.hide()
            copyImageView.show()
            setupAdapterListAdditionalInfo(data)
            setFieldVisibilityBasedOnData(data)
        }

        // LOADING hides every header part and shows the bar. The list adapter is left untouched
        // but hidden.
        if (data.cardState == CardState.LOADING) {
            progressBar.visibility = View.VISIBLE
            headerSeparatorView.visibility = View.GONE
            titleHeaderTextView.visibility = View.GONE
            subtitleHeaderTextView.visibility = View.GONE
            labelNewTextView.visibility = View.GONE
            tickerView.visibility = View.GONE
            iconHeaderImageView.visibility = View.GONE
            copyImageView.visibility = View.GONE
            topStatusConstraintLayout.visibility = View.GONE
            childRecyclerView.visibility = View.GONE
            holdProgramLayout.visibility = View.GONE
        }

        if (data.cardState == CardState.FAILED) {
            hideProgressBar()
            // The real rows are replaced by one placeholder row carrying the state. The list is
            // kept visible, so the row shows even when data has no additional info.
            setupAdapterListAdditionalInfo(
                ProductFinance(
                    listAdditionalInfo = listOf(
                        AdditionalInfo(
                            cardState = CardState.FAILED
                        )
                    )
                )
            )
            setFieldVisibilityBasedOnData(data)
            // This has to come after setFieldVisibilityBasedOnData, which would hide the list when
            // data.listAdditionalInfo is empty.
            childRecyclerView.visibility = View.VISIBLE
        }

        // Same pattern as FAILED, with a HIDE_DETAIL placeholder row in place of the real rows.
        if (data.cardState == CardState.HIDE_DETAIL) {
            hideProgressBar()
            setupAdapterListAdditionalInfo(
                ProductFinance(
                    listAdditionalInfo = listOf(
                        AdditionalInfo(
                            cardState = CardState.HIDE_DETAIL
                        )
                    )
                )
            )
            setFieldVisibilityBasedOnData(data)
            childRecyclerView.visibility = View.VISIBLE
        }

        // DISABLE greys out the status strip, icon, new label, title, subtitle, ticker and
        // footnote, and raises the card elevation. The shared code below skips the footnote
        // background for this state, so the grey set here survives.
        if (data.cardState == CardState.DISABLE) {
            topStatusConstraintLayout.background = context?.let { AppCompatResources.getDrawable(it, R.color.gray_blush) }
            textStatusTextView.setTextColorRes(R.color.black_medium)
            iconHeaderImageView.colorFilter =
                ColorMatrixColorFilter(
                    ColorMatrix().apply {
                        // A saturation of 0 turns every colour into its grey.
                        setSaturation(0f)
                    }
                )

            val bgColorLabelNew = context?.let { AppCompatResources.getDrawable(it, R.drawable.bg_rounded_gray_blush) }
            labelNewTextView.background = bgColorLabelNew
            labelNewTextView.setTextColorRes(R.color.black_medium)
            titleHeaderTextView.setTextColorRes(R.color.gray_primary)
            subtitleHeaderTextView.setTextColorRes(R.color.gray_primary)
            tickerView.binding.textView.background =
                tickerView.context?.let { AppCompatResources.getDrawable(it, R.drawable.bg_rounded_gray_blush) }
            tickerView.binding.textView.setTextColorRes(R.color.black_medium)
            holdProgramLayout.background = context?.let { AppCompatResources.getDrawable(it, R.color.gray_blush) }
            ImageLoader.setTint(footnoteIconImageView, context.getColor(R.color.black_medium))
            ImageLoader.setTint(copyImageView, context.getColor(R.color.gray_blush))
            footnoteTextView.setTextColorRes(style.footnoteTextDisableColor)
            // getDimension returns pixels as a float, which is the unit cardElevation takes.
            val cardElevationInPixels = resources.getDimension(R.dimen.space_half)
            containerCardView.cardElevation = cardElevationInPixels
            // data.copy keeps every other field; only each row's state becomes DISABLE, so the
            // rows can render greyed.
            setupAdapterListAdditionalInfo(
                data.copy(
                    listAdditionalInfo = data.listAdditionalInfo.map {
                        it.copy(cardState = CardState.DISABLE)
                    }
                )
            )
            setFieldVisibilityBasedOnData(data)
        }

        // The copy button is hidden after setFieldVisibilityBasedOnData, because in the other
        // order that call could show it again.
        if (data.cardState == CardState.ICON_LOADING) {
            setFieldVisibilityBasedOnData(data)
            iconProgressBar.show()
            copyImageView.hide()
        }

        setupTopStatus(data.topCardStatus)

        titleHeaderTextView.text = data.title
        subtitleHeaderTextView.text = data.subtitle
        val iconUrl = data.iconUrl
        val isBigIconHeader = data.isBigIconHeader
        val cardIsActive = data.cardState == CardState.ACTIVE

        // An iconUrl equal to one of these codes is treated as a currency flag rather than an
        // image address. For example, "USD" goes to CardUtils.flagResource.
        val currencyFlags = listOf(
            "IDR",
            "USD",
            "SGD",
            "JPY",
            "EUR",
            "AUD",
            "HKD",
            "GBP",
            "CAD",
            "CHF",
            "NZD",
            "CNH",
            "CNY"
        )

        setupBigIconSize(isBigIconHeader)

        // If flagResource returns null, no flag is set. setupFlagCurrency hides the URL icon that
        // setFieldVisibilityBasedOnData showed for the non-empty code.
        if (currencyFlags.contains(iconUrl)) {
            CardUtils.flagResource(iconUrl)?.let {
                setupFlagCurrency(cardIsActive, it)
            }
        }

        // The load runs even when a flag replaced the icon, but the icon view then stays GONE.
        iconHeaderImageView.apply {
            ImageLoader.load(
                this,
                context,
                iconUrl,
                R.drawable.ic_broken_img_with_bg
            )
        }

        // A true isSeparatorVisible makes setupSeparator show the header separator. This replaces
        // the visibility set by setFieldVisibilityBasedOnData.
        val isHideHeaderSeparator = data.isSeparatorVisible
        setupSeparator(data.cardState, isHideHeaderSeparator)

        if (data.isShowArrowButton) setArrowRightIconDrawable(style)

        // Set Tag data
        if (data.tag.text.isNotEmpty()) {
            headerTagView.apply {
                visibility = View.VISIBLE
                setup(data.tag)
            }
        }

        // Set Footnote data
        footnoteTextView.text = data.footNoteText
        if (data.cardState != CardState.DISABLE) {
            holdProgramLayout.background = getDrawable(context, style.footnoteBackgroundColor)
        }
        // The footnote icon's visibility depends only on the style, not on footNoteText.
        footnoteIconImageView.visibility = if (style.isShowFootnoteIcon)
            View.VISIBLE else View.GONE
        footnoteIconImageView.setImageDrawable(getDrawable(context, data.footNoteIcon))

        // Without the icon, the footnote text gets zero horizontal margins and space_x1_half above
        // and below, the same margins applyTag uses.
        if (footnoteIconImageView.visibility != View.VISIBLE) {
            footnoteTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(dimenToPx(R.dimen.space_x0), dimenToPx(R.dimen.space_x1_half), dimenToPx(R.dimen.space_x0), dimenToPx(R.dimen.space_x1_half))
            }
        }
    }

    /**
     * Shows the flag card and hides the URL icon. The flag is desaturated when the card is
     * inactive, and the filter is cleared otherwise so a grey from an earlier bind does not
     * remain. The title's left margin becomes space_x6 to clear the flag.
     */
    private fun OneFinanceCardBinding.setupFlagCurrency(
        isEnable: Boolean,
        flagCurrencyResourceId: Int
    ) {
        val layoutParams = titleHeaderTextView.layoutParams as ViewGroup.MarginLayoutParams
        currencyFlagCardView.visibility = View.VISIBLE
        iconHeaderImageView.visibility = View.GONE
        currencyFlagImageView.apply {
            val drawable = getDrawable(context, flagCurrencyResourceId)
            setImageDrawable(drawable)

            if (!isEnable) {
                val setSaturation = ColorMatrix().apply { setSaturation(0f) }
                colorFilter = ColorMatrixColorFilter(setSaturation)
            } else {
                colorFilter = null
            }
        }
        layoutParams.setMargins(dimenToPx(R.dimen.space_x6), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin)
    }

    /**
     * LOADING always hides the header separator. Otherwise it is visible when the flag is true.
     * When it is hidden, the icon gets space_x2 above and below, and the footnote layout gets a
     * space_x2 top margin.
     */
    private fun OneFinanceCardBinding.setupSeparator(cardState: CardState, isHideHeaderSeparator: Boolean) {
        if (cardState == CardState.LOADING) headerSeparatorView.visibility = View.GONE
        else {
            headerSeparatorView.visibility = if (isHideHeaderSeparator) View.VISIBLE else View.GONE
            if (headerSeparatorView.visibility != View.VISIBLE) {
                val iconLayoutParams = iconHeaderImageView.layoutParams as ViewGroup.MarginLayoutParams
                iconLayoutParams.setMargins(iconLayoutParams.leftMargin, dimenToPx(R.dimen.space_x2), iconLayoutParams.rightMargin, dimenToPx(R.dimen.space_x2))
                val holdLayoutParams = holdProgramLayout.layoutParams as ViewGroup.MarginLayoutParams
                holdLayoutParams.setMargins(holdLayoutParams.leftMargin, dimenToPx(R.dimen.space_x2), holdLayoutParams.rightMargin, holdLayoutParams.bottomMargin)
            }
        }
    }

    /**
     * Each setter replaces any earlier callback, so only one callback per event is kept.
     */
    fun setOnCopyClickedListener(onCopyClickedListener: () -> Unit) {
        this.onCopyClickedListener = onCopyClickedListener
    }

    fun setOnTickerClickedListener(onTickerClickedListener: (String) -> Unit) {
        this.onTickerClickedListener = onTickerClickedListener
    }

    fun setOnItemClickedListener(onItemClickedListener: () -> Unit) {
        this.onItemClickedListener = onItemClickedListener
    }

    fun setOnTooltipClickedListener(onTooltipClickedListener: () -> Unit) {
        this.onTooltipClickedListener = onTooltipClickedListener
    }

    /**
     * Turns the footnote area into a centred banner showing tag.title. The banner is hidden when
     * the title is empty and never shows the footnote icon.
     */
    companion object {
        @JvmStatic
        fun applyTag(card: OneFinanceCard, tag: Tag): Unit = with(card) {
            // Set Tag data
            binding.holdProgramLayout.apply {
                visibility = if (tag.title.isNotEmpty()) View.VISIBLE else View.GONE
            }

            binding.footnoteIconImageView.apply {
                visibility = View.GONE
            }

            binding.footnoteTextView.apply {
                gravity = Gravity.CENTER
                text = tag.title
                setTextColorHex(tag.textColorInHex)
            }

            binding.holdProgramLayout.apply {
                val color =
                    try {
                        // parseColor throws for strings it cannot parse; in that case the banner
                        // falls back to Color.GRAY. For example, "#1A2B3C" parses, while
                        // "not-a-color" gives grey.
                        Color.parseColor(tag.backgroundColorInHex)
                    } catch (ex: Exception) {
                        Color.GRAY
                    }
                setBackgroundColor(color)
            }

            // Tag Custom Margin
            binding.footnoteTextView.apply {
                val layoutParams = layoutParams
                val lParams = layoutParams as ConstraintLayout.LayoutParams
                lParams.setMargins(card.dimenToPx(R.dimen.space_x0), card.dimenToPx(R.dimen.space_x1_half), card.dimenToPx(R.dimen.space_x0), card.dimenToPx(R.dimen.space_x1_half))
                // Reassigning layoutParams makes the view pick up the new margins.
                this.layoutParams = lParams
            }
        }

        const val DEFAULT_VALUE = 0
    }
}
