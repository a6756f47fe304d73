/*
 * Displays one finance summary card whose layout follows Finance.cardState. ACTIVE shows the
 * header and the product list, LOADING shows a progress card, HIDDEN hides the whole view, and
 * every other state shows an error card. setup is the only public entry point: it goes through
 * setupByState, which sets visibility first and then fills in content. Click callbacks live in
 * nullable fields. The adapter and the error card wrap them in lambdas that read those fields on
 * each click, so listeners may be registered before or after setup.
 */
package com.brivevex.byon.common_ui.widget.one_finance_card

import android.content.Context
import resource.ImageLoader
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.models.Finance
import com.brivevex.byon.common_ui.models.ProductFinance
import com.brivevex.onemobileapp.R
import databinding.OneFinanceCardWithHeaderBinding
import card.CardState
import financecard.FinanceCardAdapter
import formatting.formatWith
import resource.AmountFormatter
import resource.FontSize
import resource.setAmountText

class OneFinanceCardWithHeader(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * All five listener fields start null, and each is called with ?.invoke, so a click that
     * arrives before registration is ignored.
     */
    private var onCopyClickedListener: ((Int) -> Unit)? = null

    private var onItemClickedListener: ((Int) -> Unit)? = null

    private var onFailedClickedListener: ((Finance) -> Unit)? = null

    private var onTickerClickedListener: ((Any, Int) -> Unit)? = null

    private var onTooltipClickedListener: (() -> Unit)? = null

    private val binding: OneFinanceCardWithHeaderBinding

    init {
        View.inflate(context, R.layout.one_finance_card_with_header, this)
        binding = OneFinanceCardWithHeaderBinding.bind(this)
    }

    /**
     * Each view's visibility depends only on the given state, so every call fully overrides the
     * previous one. For example, LOADING shows only progressCardView and hides the icon, the
     * texts, the list and the error card.
     */
    private fun setVisibilityByState(cardState: CardState) {
        binding.run {
            // HIDDEN hides the root, so the child settings below have no visible effect in that
            // state.
            root.visibility =
                if (cardState != CardState.HIDDEN) View.VISIBLE else View.GONE

            iconImageView.visibility =
                if (cardState == CardState.ACTIVE) View.VISIBLE else View.GONE

            productNameTextView.visibility =
                if (cardState == CardState.ACTIVE) View.VISIBLE else View.GONE

            titleTextView.visibility =
                if (cardState == CardState.ACTIVE) View.VISIBLE else View.GONE

            subtitleTextView.visibility =
                if (cardState == CardState.ACTIVE) View.VISIBLE else View.GONE

            cardRecyclerView.visibility =
                if (cardState == CardState.ACTIVE) View.VISIBLE else View.GONE

            progressCardView.visibility =
                if (cardState == CardState.LOADING) View.VISIBLE else View.GONE

            errorCardView.visibility =
                if (cardState == CardState.FAILED) View.VISIBLE else View.GONE
        }
    }

    /**
     * Visibility is switched before the content is filled, so the header and list become visible
     * together with their data.
     */
    private fun setupActiveState(finance: Finance) {
        setVisibilityByState(CardState.ACTIVE)
        setupHeader(finance)
        setupListProduct(finance.listProduct)
    }

    private fun setupByState(finance: Finance) {
        // The else branch handles FAILED and any CardState value not listed above.
        when {
            finance.cardState == CardState.ACTIVE -> setupActiveState(finance)
            finance.cardState == CardState.LOADING -> setVisibilityByState(CardState.LOADING)
            finance.cardState == CardState.HIDDEN -> setVisibilityByState(CardState.HIDDEN)
            else -> {
                setVisibilityByState(CardState.FAILED)
                binding.titleErrorTextView.run {
                    // The error message is the loading_failed string formatted with this product's
                    // name.
                    text = this@OneFinanceCardWithHeader.context.getString(R.string.loading_failed)
                        .formatWith(finance.productName)
                }
                // Set again on every failed setup, replacing the earlier listener. The lambda
                // captures this finance, so the failed-click callback receives the data that
                // failed to load.
                binding.errorCardView.setOnClickListener {
                    onFailedClickedListener?.invoke(finance)
                }
            }
        }
    }

    private fun setupHeader(finance: Finance) {
        // The amount is converted to Double before formatting; the formatted text is then passed
        // to setAmountText with the BIG font size.
        val amount = AmountFormatter.formatCurrency(finance.currency, finance.amount.toDouble(), false)
        binding.productNameTextView.text = finance.productName
        binding.titleTextView.text = finance.title
        binding.subtitleTextView.setAmountText(
            amount,
            FontSize.BIG,
            false
        )
        // ic_broken_img_with_bg is passed to ImageLoader as the placeholder for the icon loaded
        // from iconUrl.
        ImageLoader.load(binding.iconImageView,
            context = context,
            source = finance.iconUrl,
            placeholder = R.drawable.ic_broken_img_with_bg
        )
    }

    private fun setupListProduct(listProduct: List<ProductFinance>) {
        // A new adapter is built on each ACTIVE setup. Its lambdas forward to the listener fields
        // when clicked instead of capturing the current listeners, so later setOn…Listener calls
        // still take effect.
        val financeCardAdapter: FinanceCardAdapter = FinanceCardAdapter(
            onCopyClickedListener = {
                onCopyClickedListener?.invoke(it)
            },
            onItemClickedListener = {
                onItemClickedListener?.invoke(it)
            },
            onTickerClickedListener = { data, position ->
                onTickerClickedListener?.invoke(data, position)
            },
            onTooltipClickedListener = {
                onTooltipClickedListener?.invoke()
            }
        )
        binding.cardRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@OneFinanceCardWithHeader.context)
            adapter = financeCardAdapter
        }
        // The list is assigned after the adapter is attached, as a mutable copy that the adapter
        // holds.
        financeCardAdapter.listProduct = listProduct.toMutableList()
    }

    /**
     * Can be called repeatedly; each call derives all visibility again from data.cardState.
     */
    fun setup(data: Finance) {
        setupByState(data)
    }

    fun setOnCopyClickedListener(onCopyClickedListener: (Int) -> Unit) {
        this.onCopyClickedListener = onCopyClickedListener
    }

    fun setOnItemClickedListener(onItemClickedListener: (Int) -> Unit) {
        this.onItemClickedListener = onItemClickedListener
    }

    fun setOnTickerClickedListener(onTickerClickedListener: (Any, Int) -> Unit) {
        this.onTickerClickedListener = onTickerClickedListener
    }

    fun setOnTooltipClickedListener(onTooltipClickedListener: () -> Unit) {
        this.onTooltipClickedListener = onTooltipClickedListener
    }

    fun setOnFailedClickedListener(onFailedClickedListener: (Finance) -> Unit) {
        this.onFailedClickedListener = onFailedClickedListener
    }
}
