package goldprice

import android.content.Context
import android.view.View
import com.brivevex.byon.ui.product.goldsavings.pricehistory.GoldPriceHistoryActivity
import com.brivevex.byon.ui.product.goldsavings.pricehistory.GoldPriceHistoryViewModel
import com.brivevex.onemobileapp.R

/** What the price table's first column counts in: days, or months. */
enum class PriceHistoryPeriod(private val title: Int) {
    DATE(R.string.date),
    MONTH(R.string.month);

    fun getTitle(context: Context): String = context.getString(title)
}

/** The change button: the table's other period, and its prices again. */
class PeriodClickListener(private val index: Int, private val activity: GoldPriceHistoryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val periods = PriceHistoryPeriod.values()
        activity.selectedPeriod = periods[(activity.selectedPeriod.ordinal + 1 + index) % periods.size]
        activity.viewModel.onAction(GoldPriceHistoryViewModel.Action.Reload)
    }
}
