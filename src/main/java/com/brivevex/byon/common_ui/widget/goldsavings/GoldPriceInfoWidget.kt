/*
 * Shows two gold price cards side by side, with a progress spinner and a reload panel that take
 * their place during loading or errors. Child views are bound lazily after init inflates the
 * layout, and every public method goes through that binding. Callers fill the cards with
 * setLeftCard and setRightCard, wire buttons, tooltips and trend styling with the matching actions
 * methods, and switch states with setLoading and setReloadAction. setLeftCard also clears the
 * error state, so it is the call that brings both cards back.
 */
package com.brivevex.byon.common_ui.widget.goldsavings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.ui.product.goldsavings.dashboard.LeftCardButtonListener
import com.brivevex.byon.ui.product.goldsavings.dashboard.RightCardButtonListener
import com.brivevex.onemobileapp.R
import java.math.BigDecimal
import databinding.GoldPriceInfoWidgetBinding
import databinding.LayoutReloadBinding
import qt.TipsClickListener
import qt.TipsClickListenerAlt

class GoldPriceInfoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Built on first access rather than at construction, so the lookups run after init has
     * inflated the layout into this widget. A layout missing any one of the six ids fails with a
     * NullPointerException rather than giving a partial binding.
     */
    private val binding: GoldPriceInfoWidgetBinding by lazy {
        // Looks up every child view; the id of the first missing one is reported
        var viewId = R.id.layout_reload
        val layoutReloadView = ViewBindings.findChildViewById<View>(this, R.id.layout_reload)
        if (layoutReloadView != null) {
            val layoutReload = LayoutReloadBinding.bind(layoutReloadView)
            viewId = R.id.left_card_view
            val leftCardView = ViewBindings.findChildViewById<CardGoldPriceView>(this, R.id.left_card_view)
            if (leftCardView != null) {
                viewId = R.id.loading_view
                val loadingView = ViewBindings.findChildViewById<ProgressBar>(this, R.id.loading_view)
                if (loadingView != null) {
                    viewId = R.id.reload_card_view
                    val reloadCardView = ViewBindings.findChildViewById<CardView>(this, R.id.reload_card_view)
                    if (reloadCardView != null) {
                        viewId = R.id.right_card_view
                        val rightCardView = ViewBindings.findChildViewById<CardGoldPriceView>(this, R.id.right_card_view)
                        if (rightCardView != null) {
                            viewId = R.id.root_layout_view
                            val rootLayoutView = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.root_layout_view)
                            if (rootLayoutView != null) {
                                return@lazy GoldPriceInfoWidgetBinding(
                                    this,
                                    layoutReload,
                                    leftCardView,
                                    loadingView,
                                    reloadCardView,
                                    rightCardView,
                                    rootLayoutView
                                )
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name so the failure message is readable.
        val resourceName = resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // Attaches the layout's views directly as children of this widget, which is where the
        // binding's child lookups search.
        inflate(context, R.layout.widget_gold_price_info, this)
    }

    fun setLeftCard(
        leftCardButton: String,
        leftCardTitle: String,
        leftCardPrice: BigDecimal,
        leftCardTrendsValue: BigDecimal
    ) {
        // Clears any error state first: both cards become visible, the reload views are hidden and
        // the reload click becomes a no-op. setRightCard does not do this, so after an error only
        // this call restores the cards.
        setReloadAction({}, false)

        binding.leftCardView.apply {
            setButtonText(leftCardButton)
            setTitleText(leftCardTitle)
            setPrice(leftCardPrice)
            setTrendsValue(leftCardTrendsValue)
        }
    }

    fun setRightCard(
        rightCardButton: String,
        rightCardTitle: String,
        rightCardPrice: BigDecimal,
        rightCardTrendsValue: BigDecimal
    ) {
        binding.rightCardView.apply {
            setButtonText(rightCardButton)
            setTitleText(rightCardTitle)
            setPrice(rightCardPrice)
            setTrendsValue(rightCardTrendsValue)
        }
    }

    fun setLeftCardActions(
        onButtonClicked: LeftCardButtonListener,
        onTipsClicked: TipsClickListener,
        textColor: Int,
        iconDrawable: Int,
        backgroundDrawable: Int,
        isButtonEnabled: Boolean
    ) {
        binding.leftCardView.apply {
            setButtonEnabled(isButtonEnabled)
            setButtonAction(onButtonClicked)
            setTooltipsAction(onTipsClicked)
            // Trends are reset before the colour, icon and background resource ids are applied, in
            // that order on every call.
            resetTrends()
            setupTrendsLayout(textColor, iconDrawable, backgroundDrawable)
        }
    }

    fun setRightCardActions(
        onButtonClicked: RightCardButtonListener,
        onTipsClicked: TipsClickListenerAlt,
        textColor: Int,
        iconDrawable: Int,
        backgroundDrawable: Int,
        isButtonEnabled: Boolean
    ) {
        binding.rightCardView.apply {
            setButtonEnabled(isButtonEnabled)
            setButtonAction(onButtonClicked)
            setTooltipsAction(onTipsClicked)
            resetTrends()
            setupTrendsLayout(textColor, iconDrawable, backgroundDrawable)
        }
    }

    fun setLoading(loading: Boolean) {
        // Content and spinner are shown one at a time: true hides the root layout and shows the
        // spinner, and false does the reverse.
        binding.rootLayoutView.isVisible = !loading
        binding.loadingView.isVisible = loading
    }

    fun setReloadAction(onClick: () -> Unit, isError: Boolean) {
        // The listener is replaced on every call, even when isError is false, and it runs onClick
        // each time the container is tapped.
        binding.layoutReload.reloadContainer.setOnClickListener { onClick() }
        // isError swaps visibility between the reload views and both price cards; for example,
        // false shows the cards and hides the reload card and container.
        binding.reloadCardView.isVisible = isError
        binding.layoutReload.reloadContainer.isVisible = isError
        binding.leftCardView.isVisible = !isError
        binding.rightCardView.isVisible = !isError
    }

}
