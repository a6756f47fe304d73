/*
 * Shows a table of gold buy and sell prices for a chosen period, with the data coming from a
 * Koin-injected view model. setupViews builds the toolbar, three period chips and the change
 * button, then asks the view model for the "week" data. setupListeners observes the view model's
 * state and, for each state, redraws the chips, fills or empties the table, writes the header
 * date, or shows an error modal or toast. The binding is inflated lazily on its first access,
 * which happens through getCustomContentView.
 */
package com.brivevex.byon.ui.product.goldsavings.pricehistory

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.models.ChipData
import com.brivevex.byon.common_ui.widget.OneTableView
import com.brivevex.byon.common_ui.widget.OneTableView.Params as OneTableParams
import com.brivevex.byon.common_ui.widget.OneTableView.Text as OneTableText
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.common_ui.widget.chip_selection_view.OneChipSelectionView
import com.brivevex.byon.ui.product.goldsavings.pricehistory.GoldPriceHistoryViewModel.GoldPriceHistoryState
import com.brivevex.onemobileapp.R
import databinding.GoldPriceHistoryBinding
import goldprice.PeriodClickListener
import goldprice.PriceHistoryPeriod
import org.koin.androidx.viewmodel.ext.android.viewModel
import dateformat.DateFormatUtil

class GoldPriceHistoryActivity : BaseActivity() {

    // Inflates the layout and binds every required child view; the id of the first missing view is reported
    val binding: GoldPriceHistoryBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.gold_price_history_activity, null, false)
        // id is reassigned before every lookup, so when a lookup returns null the value left in id
        // is exactly the missing view, which the exception message below relies on.
        var id = R.id.category_selection_view
        val categorySelectionView = ViewBindings.findChildViewById<View>(view, id) as OneChipSelectionView?
        if (categorySelectionView != null) {
            id = R.id.change_button
            val changeButton = ViewBindings.findChildViewById<View>(view, id) as Button?
            if (changeButton != null) {
                id = R.id.gold_table_view
                val goldTableView = ViewBindings.findChildViewById<View>(view, id) as OneTableView?
                if (goldTableView != null) {
                    id = R.id.header_txt
                    val headerTxt = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (headerTxt != null) {
                        id = R.id.one_toolbar
                        val oneToolbar = ViewBindings.findChildViewById<View>(view, id) as OneToolbar?
                        if (oneToolbar != null) {
                            id = R.id.sticky_button_constraint_layout
                            // The sticky button layout is only checked for presence; it is not
                            // passed to the binding.
                            if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) != null) {
                                id = R.id.sticky_button_outline_view
                                val stickyButtonOutlineView = ViewBindings.findChildViewById<View>(view, id)
                                if (stickyButtonOutlineView != null) {
                                    // The inflated root is cast to ConstraintLayout, so a layout
                                    // with a different root type fails here with a
                                    // ClassCastException rather than a missing-view error.
                                    return@lazy GoldPriceHistoryBinding(
                                        view as ConstraintLayout,
                                        categorySelectionView,
                                        changeButton,
                                        goldTableView,
                                        headerTxt,
                                        oneToolbar,
                                        stickyButtonOutlineView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the header_txt lookup fails, id still holds R.id.header_txt and the
        // message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    val viewModel: GoldPriceHistoryViewModel by viewModel()

    /**
     * Read only when building the first column header of a filled table; it starts as DATE.
     */
    var selectedPeriod: PriceHistoryPeriod = PriceHistoryPeriod.DATE

    override fun getLayoutResId() = 0
    /**
     * Reading binding here triggers the lazy inflation, so the view hierarchy exists from this
     * call onward.
     */
    override fun getCustomContentView(): View = binding.root

    override fun setupViews() {
        binding.oneToolbar.apply {
            setTitle(getString(R.string.gold_price_history))
            setBackButtonListener { onBackPressed() }
        }

        // The same list instance goes to the chip view and to CategoryChipListener, so both see
        // the chips in the same order.
        val chips = buildPeriodChips()

        binding.categorySelectionView.setChips(
            chips,
            listener = CategoryChipListener(this, chips)
        )

        binding.changeButton.setOnClickListener(PeriodClickListener(0, this))
        // The initial request uses "week", matching the only chip built as selected; changing one
        // without the other would show week selected while loading other data.
        viewModel.onAction(GoldPriceHistoryViewModel.Action.PeriodSelected("week"))
    }

    /**
     * The third value of each chip is the period key ("week", "month", "year") and the boolean
     * marks the preselected chip; a new list is built on every call, so each call resets the
     * selection to week.
     */
    fun buildPeriodChips(): List<ChipData> = listOf(
        ChipData(getString(R.string.week_gold_price), true, "week"),
        ChipData(getString(R.string.month_gold_price), false, "month"),
        ChipData(getString(R.string.year_gold_price), false, "year")
    )

    override fun setupListeners() {
        // A null resource or a resource without data is ignored, so nothing is redrawn for it.
        viewModel.state.observe(this) { resource ->
            val state = resource?.data ?: return@observe

            when (state) {
                // Loading rebuilds the chips from scratch, which puts the selection back on week.
                GoldPriceHistoryState.LoadingState -> {
                    val chips = buildPeriodChips()

                    binding.categorySelectionView.setChips(
                        chips,
                        listener = CategoryChipListener(this, chips)
                    )
                }

                is GoldPriceHistoryState.TableDataState -> {
                    binding.goldTableView.apply {
                        // The reload button is hidden with a no-op listener, undoing what the
                        // empty state turns on.
                        setReloadButton({}, false)
                        clearContent()
                        clearFooter()
                        // Unlike the empty table, the first header here is the title of
                        // selectedPeriod, not the fixed date label.
                        setup(
                            OneTableParams(
                                headers = listOf(
                                    OneTableText(selectedPeriod.getTitle(context), Gravity.START, R.style.MiniText_Bold_Black),
                                    OneTableText(getString(R.string.buy_price_gold), Gravity.END, R.style.MiniText_Bold_Black),
                                    OneTableText(getString(R.string.sell_price_gold), Gravity.END, R.style.MiniText_Bold_Black)
                                ),
                                contents = state.rows,
                                footers = emptyList()
                            )
                        )
                    }
                }

                is GoldPriceHistoryState.EmptyTableState -> {
                    binding.goldTableView.apply {
                        clearContent()
                        clearFooter()
                        setup(
                            OneTableParams(
                                headers = listOf(
                                    OneTableText(getString(R.string.date), Gravity.START, R.style.MiniText_Bold_Black),
                                    OneTableText(getString(R.string.buy_price_gold), Gravity.END, R.style.MiniText_Bold_Black),
                                    OneTableText(getString(R.string.sell_price_gold), Gravity.END, R.style.MiniText_Bold_Black)
                                ),
                                contents = emptyList(),
                                footers = emptyList()
                            )
                        )
                        // The reload button is enabled only after the empty table is set up, with
                        // TableFooterListener bound to this activity.
                        setReloadButton(TableFooterListener(this@GoldPriceHistoryActivity), true)
                    }
                }

                is GoldPriceHistoryState.HeaderDateState -> {
                    // The date is formatted as full weekday name, two-digit day, full month name
                    // and four-digit year, appended after the header label with a single space.
                    binding.headerTxt.text = "${getString(R.string.header_text_gold_price_table)} ${DateFormatUtil.format(state.date, "EEEE, dd MMMM yyyy")}"
                }

                is GoldPriceHistoryState.ErrorState -> {
                    // Errors go to a modal, while ToastState messages below only show a toast.
                    showErrorModal(state.message)
                }

                is GoldPriceHistoryState.ToastState -> {
                    showToast(state.message)
                }
            }
        }
    }
}
