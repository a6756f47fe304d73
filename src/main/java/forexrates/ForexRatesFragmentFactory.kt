package forexrates

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import forexconverter.CurrencyChangeCallback

/** The rates list of a forex page (when the chart is off). */
object ForexRatesFragmentFactory {

    fun createFragment(data: ForexRatesData, callback: CurrencyChangeCallback): BaseFragment =
        ForexRatesFragment().apply {
            arguments = bundleOf(".data" to data)
            this.callback = callback
        }
}
