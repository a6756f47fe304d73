package forexrates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.forex.ConverterData
import com.brivevex.byon.core.model.remote.forex.ShownRates
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.ForexRate
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleListBinding
import forexconverter.CurrencyChangeCallback
import forexview.ForexPageView
import org.koin.android.ext.android.inject
import resource.AmountFormatter

/**
 * The bank's buying and selling rate of each currency; a tap makes it the currency the screen
 * behind follows ([callback]) and offers to buy or sell it.
 */
class ForexRatesFragment : BaseFragment() {

    var callback: CurrencyChangeCallback? = null
    private val accounts: AccountRepository by inject()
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
            val rate = data.list[position]
            callback?.onCurrencyChanged(rate.currency, data.sourceCurrency)
            AlertDialog.Builder(requireContext()).setTitle(rate.currency)
                .setItems(arrayOf(getString(R.string.forex_buy), getString(R.string.forex_sell))) { _, which -> exchange(rate, which == 1) }
                .show()
        }
    }

    /**
     * Buying [rate]'s currency (paid from the customer's rupiah account, at the bank's selling
     * rate) or selling it (from the account in that currency, at its buying rate): the amount step.
     */
    private fun exchange(rate: ForexRate, isSell: Boolean) {
        val from = if (isSell) rate.currency else "IDR"
        callServer({ accounts.accounts() }) { sof ->
            val account = sof.accounts.firstOrNull { it.accountCurrency == from }
                ?: return@callServer toolbarActivity.showNegativeMessage(getString(R.string.forex_no_account, from))
            val foreign = ShownRates(rate.currency, (if (isSell) rate.buy else rate.sell).toDouble())
            val rupiah = ShownRates("IDR", 1.0)
            (requireActivity() as ForexPageView).showConverter(
                ConverterData(rate.currency, if (isSell) foreign else rupiah, if (isSell) rupiah else foreign, account = account), isSell
            )
        }
    }
}
