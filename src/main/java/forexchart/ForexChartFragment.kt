package forexchart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.onemobileapp.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import databinding.FragmentForexChartBinding
import forexconverter.CurrencyChangeCallback
import forexrates.ForexRatesData

/**
 * The rates as a chart: each currency's buying and selling rate; a tap on a point makes its
 * currency the one the screen behind follows.
 */
class ForexChartFragment : BaseFragment() {

    private lateinit var binding: FragmentForexChartBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentForexChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = BundleCompat.getParcelable(requireArguments(), ".data", ForexRatesData::class.java) ?: return
        toolbarActivity.setToolbarTitle(getString(R.string.forex))
        val buy = data.list.mapIndexed { index, rate -> Entry(index.toFloat(), rate.buy.toFloat()) }
        val sell = data.list.mapIndexed { index, rate -> Entry(index.toFloat(), rate.sell.toFloat()) }
        binding.forexChart.data = LineData(
            LineDataSet(buy, getString(R.string.forex_buy)),
            LineDataSet(sell, getString(R.string.forex_sell))
        )
        binding.forexChartCurrenciesTxt.text = data.list.joinToString("  ") { it.currency }
        binding.forexChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val rate = e?.let { data.list.getOrNull(it.x.toInt()) } ?: return
                currencyChangeCallback.onCurrencyChanged(rate.currency, data.sourceCurrency)
            }

            override fun onNothingSelected() = Unit
        })
    }

    companion object {
        /** Told when the user picks a currency on the chart (set by the forex page). */
        var currencyChangeCallback: CurrencyChangeCallback = object : CurrencyChangeCallback {
            override fun onCurrencyChanged(destinationCCY: String, sourceCCY: String) = Unit
        }
    }
}
