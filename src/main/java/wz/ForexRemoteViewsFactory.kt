package wz

import android.content.Context
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.brivevex.byon.domain.model.ForexRate
import com.brivevex.onemobileapp.R
import fm.ForexService
import resource.AmountFormatter

/**
 * The rows of the forex home-screen widget: one per currency with the bank's buy and sell rates,
 * fetched again whenever the widget asks for fresh data (a failed fetch keeps the last rows).
 */
class ForexRemoteViewsFactory(
    private val context: Context,
    private val forexService: ForexService
) : RemoteViewsService.RemoteViewsFactory {

    private var rates: List<ForexRate> = emptyList()

    override fun onCreate() = Unit

    override fun onDataSetChanged() {
        runCatching { forexService.rates().listOfRates }.onSuccess { rates = it }
    }

    override fun onDestroy() {
        rates = emptyList()
    }

    override fun getCount(): Int = rates.size

    override fun getViewAt(position: Int): RemoteViews {
        val rate = rates[position]
        return RemoteViews(context.packageName, R.layout.item_forex_widget_rate).apply {
            setTextViewText(R.id.forex_widget_currency_txt, rate.currency)
            setTextViewText(R.id.forex_widget_buy_txt, AmountFormatter.formatAmount(rate.buy.toDouble()))
            setTextViewText(R.id.forex_widget_sell_txt, AmountFormatter.formatAmount(rate.sell.toDouble()))
        }
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false
}
