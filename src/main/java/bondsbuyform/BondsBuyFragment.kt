package bondsbuyform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import bondsbuy.BondsBuyContract
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.InvestorRepository
import org.koin.android.ext.android.inject
import com.brivevex.byon.domain.model.BondsOrderSpec
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import resource.AmountFormatter
import java.math.BigDecimal

/**
 * The bond order form: the bond, and the amount to buy, which the bank checks.
 */
class BondsBuyFragment : BaseFragment() {

    private val repository: InvestorRepository by inject()
    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val capability = BundleCompat.getParcelable(args, "ARGS_PRODUCT_DETAIL", BondsTransactionCapability::class.java)
            ?: BondsTransactionCapability()
        toolbarActivity.setToolbarTitle(getString(R.string.buy_bonds))
        binding.formTitleTxt.text = capability.productName
        binding.formDescriptionTxt.text = capability.productDescription
        binding.amountEditText.setText(args.getString("ARGS_AMOUNT").orEmpty())
        binding.formNextBtn.setOnClickListener {
            val amount = AmountFormatter.parse(binding.amountEditText.text.toString())
            if (amount <= BigDecimal.ZERO) {
                binding.amountEditText.error = getString(R.string.amount_required)
            } else {
                // The bank checks the order (its smallest and largest amount, its steps) before it is confirmed.
                callServer({ repository.checkBondOrder(capability.productCode, amount) }) {
                    (requireActivity() as BondsBuyContract).showOrderConfirm(BondsOrderSpec(amount = amount, capability = capability))
                }
            }
        }
    }
}
