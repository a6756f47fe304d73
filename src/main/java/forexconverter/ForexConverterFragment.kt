package forexconverter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.ForexRepository
import com.brivevex.byon.domain.model.ForexRate
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import org.koin.android.ext.android.inject
import resource.AmountFormatter
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The currency converter: an amount of the foreign currency in rupiah at the bank's selling rate
 * (what buying it costs) and buying rate (what selling it gives).
 */
class ForexConverterFragment : BaseFragment() {

    private val repository: ForexRepository by inject()
    private lateinit var binding: FragmentAmountFormBinding
    private var rate: ForexRate? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val currency = args.getString(".exchangeCurrency").orEmpty().ifEmpty { "USD" }
        toolbarActivity.setToolbarTitle(getString(R.string.forex_converter))
        binding.formTitleTxt.text = currency
        binding.formNextBtn.setText(R.string.convert)
        callServer({ repository.rates() }) { rates ->
            rate = rates.listOfRates.firstOrNull { it.currency == currency }
        }
        binding.formNextBtn.setOnClickListener {
            val amount = AmountFormatter.parse(binding.amountEditText.text.toString())
            val current = rate ?: return@setOnClickListener
            binding.formDescriptionTxt.text = getString(
                R.string.forex_conversion,
                AmountFormatter.formatCurrency("IDR", convert(amount, current.sell).toDouble(), true),
                AmountFormatter.formatCurrency("IDR", convert(amount, current.buy).toDouble(), true)
            )
        }
    }

    private fun convert(amount: BigDecimal, rate: BigDecimal): BigDecimal = amount.multiply(rate).setScale(2, RoundingMode.HALF_UP)
}
