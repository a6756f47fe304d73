package com.brivevex.byon.ui.product.goldsavings.pricehistory

import com.brivevex.byon.common_ui.models.ChipData

/** A chip of the price history: the prices of its period (week, month, year). */
class CategoryChipListener(
    private val activity: GoldPriceHistoryActivity,
    private val chips: List<ChipData>
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.viewModel.onAction(GoldPriceHistoryViewModel.Action.PeriodSelected(chips[position].chipID))
    }
}

/** The empty table's reload: the prices of the period shown, again. */
class TableFooterListener(private val activity: GoldPriceHistoryActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.onAction(GoldPriceHistoryViewModel.Action.Reload)
}
