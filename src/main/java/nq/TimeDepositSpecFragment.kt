package nq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.TimeDepositSpec
import com.brivevex.onemobileapp.R
import databinding.FragmentProductSelectionBinding
import productselection.ProductItemAdapter
import resource.AmountFormatter

/** The deposit's terms (the ".spec" argument): product, currency and amount, tenor, rate, maturity. */
class TimeDepositSpecFragment : BaseFragment() {

    private lateinit var binding: FragmentProductSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".spec", TimeDepositSpec::class.java) ?: TimeDepositSpec()
        binding.selectionTitleTxt.text = spec.productName
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = ProductItemAdapter<Pair<String, String>>({ it.first }, { it.second }, {}).apply {
            items = listOf(
                getString(R.string.amount) to AmountFormatter.formatCurrency(spec.currency, spec.amount.toDouble(), showFraction = true),
                getString(R.string.tenor) to spec.tenor.title,
                getString(R.string.interest_rate) to "${spec.interestRate.toPlainString()}%",
                getString(R.string.maturity_date) to spec.maturity,
            )
        }
    }
}
