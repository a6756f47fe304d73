package histories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.TransactionCreditCardHistories
import com.brivevex.byon.domain.model.TransactionCreditCardHistory
import com.brivevex.onemobileapp.R
import databinding.FragmentProductSelectionBinding
import productselection.ProductItemAdapter
import resource.AmountFormatter
import tenor.InstallmentActivityCallbacks

/**
 * The card's transactions that can be converted into installments (".transactionHistories"): a
 * tap marks or unmarks one; convert goes on with the marked ones.
 */
class InstallmentHistoriesFragment : BaseFragment() {

    private lateinit var binding: FragmentProductSelectionBinding
    private val chosen = linkedSetOf<TransactionCreditCardHistory>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val histories = BundleCompat.getParcelable(requireArguments(), ".transactionHistories", TransactionCreditCardHistories::class.java)
            ?: TransactionCreditCardHistories()
        binding.selectionTitleTxt.text = getString(R.string.convert_to_installment)
        lateinit var adapter: ProductItemAdapter<TransactionCreditCardHistory>
        adapter = ProductItemAdapter(
            { (if (it in chosen) "✓ " else "") + it.transactionDescription },
            { AmountFormatter.formatCurrency(it.currencyCode, it.amount.toDouble()) },
            { history ->
                if (!chosen.remove(history)) chosen.add(history)
                adapter.notifyDataSetChanged()
                binding.selectionConfirmBtn.isEnabled = chosen.isNotEmpty()
            }
        )
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = adapter
        adapter.items = histories.transactionList
        binding.selectionConfirmBtn.apply {
            isVisible = true
            isEnabled = false
            text = getString(R.string.convert_to_installment)
            setOnClickListener {
                (requireActivity() as InstallmentActivityCallbacks).onInstallmentHistoriesSelected(TransactionCreditCardHistories(chosen.toList()))
            }
        }
    }
}
