package bondssellform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import bondssell.BondsSellContract
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.BondsRedeemSpec
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import resource.AmountFormatter
import java.math.BigDecimal

/**
 * The bond sell form: the bond held, and the amount to sell.
 */
class SellBondsFragment : BaseFragment() {

    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val capability = BundleCompat.getParcelable(args, ".bondsCapability", BondsTransactionCapability::class.java)
            ?: BondsTransactionCapability()
        toolbarActivity.setToolbarTitle(getString(R.string.sell_bonds))
        binding.formTitleTxt.text = capability.productName
        binding.formDescriptionTxt.text = capability.productDescription
        binding.amountEditText.setText(args.getString("ARGS_AMOUNT").orEmpty())
        binding.formNextBtn.setOnClickListener {
            val amount = AmountFormatter.parse(binding.amountEditText.text.toString())
            if (amount <= BigDecimal.ZERO) {
                binding.amountEditText.error = getString(R.string.amount_required)
            } else {
                (requireActivity() as BondsSellContract).showRedeemOrder(BondsRedeemSpec(amount = amount, capability = capability))
            }
        }
    }
}
