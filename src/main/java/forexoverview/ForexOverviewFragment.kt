package forexoverview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.ForexRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import forexview.ForexPageView
import org.koin.android.ext.android.inject
import resource.show

/** The forex overview: the bank's note on its rates, and the way to the rates. */
class ForexOverviewFragment : BaseFragment() {

    private val repository: ForexRepository by inject()
    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.forex))
        callServer({ repository.rates() }) { rates ->
            binding.detailTitleTxt.text = getString(R.string.forex)
            binding.detailBodyTxt.text = listOf(rates.note, rates.cutOfTimeMessage.title).filter { it.isNotEmpty() }.joinToString("\n")
            binding.detailActionBtn.setText(R.string.forex_rates)
            binding.detailActionBtn.show()
            binding.detailActionBtn.setOnClickListener {
                (requireActivity() as ForexPageView).showForexRates(
                    rates.listOfRates, "IDR", rates.listOfRates.firstOrNull()?.currency.orEmpty(), rates.timeCreatedInIso.orEmpty(), false,
                    forexchart.ForexChartFragment.currencyChangeCallback
                )
            }
        }
    }
}
