package forexrates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleListBinding
import forexconverter.CurrencyChangeCallback
import resource.AmountFormatter

/**
 * The bank's buying and selling rate of each currency; a tap makes it the currency the screen
 * behind follows ([callback]).
 */
class ForexRatesFragment : BaseFragment() {

    var callback: CurrencyChangeCallback? = null
    private lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = BundleCompat.getParcelable(requireArguments(), ".data", ForexRatesData::class.java) ?: return
        toolbarActivity.setToolbarTitle(getString(R.string.forex))
        binding.simpleList.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1,
            data.list.map { rate ->
                "${rate.currency}\n" + getString(
                    R.string.forex_buy_sell,
                    AmountFormatter.formatAmount(rate.buy.toDouble(), true),
                    AmountFormatter.formatAmount(rate.sell.toDouble(), true)
                )
            }
        )
        binding.simpleList.setOnItemClickListener { _, _, position, _ ->
            callback?.onCurrencyChanged(data.list[position].currency, data.sourceCurrency)
        }
    }
}
