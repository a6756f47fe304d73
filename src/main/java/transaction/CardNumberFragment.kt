package transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.TransactionHistory
import com.brivevex.onemobileapp.R
import databinding.FragmentProductSelectionBinding
import org.koin.android.ext.android.inject
import productselection.ProductItemAdapter
import resource.AmountFormatter

/** The credit card dashboard's current transactions: the latest bookings on the card (".cardNumberKey"). */
class CardNumberFragment : BaseFragment() {

    private val repository: AccountRepository by inject()
    private lateinit var binding: FragmentProductSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pan = requireArguments().getString(".cardNumberKey").orEmpty()
        val currency = requireArguments().getString(".accountCurrencyKey").orEmpty()
        binding.selectionTitleTxt.text = getString(R.string.current_transaction)
        val adapter = ProductItemAdapter<TransactionHistory>(
            { it.description },
            { AmountFormatter.formatCurrency(currency, it.amount.toDouble(), showFraction = true) },
            {}
        )
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = adapter
        callServer({ repository.history(pan) }) { adapter.items = it }
    }
}
