package retailform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.domain.model.SbnRetailOrderProduct
import com.brivevex.byon.ui.product.primarybonds.transaction.SbnRetailTransactionActivity.TransactionType
import com.brivevex.byon.ui.product.primarybonds.transaction.SbnRetailTransactionCallbacks
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import resource.AmountFormatter
import java.math.BigDecimal

/**
 * The SBN order (or early redemption) form: the amount, which must lie within the series' order
 * limits and be a multiple of its order unit; a valid amount goes on to the purchase summary.
 */
class SbnRetailFormFragment : BaseFragment() {

    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val product = BundleCompat.getParcelable(args, ".ResponseSbnOrderDetail", SbnRetailOrderProduct::class.java) ?: SbnRetailOrderProduct()
        val type = args.getSerializable(".SbnRetailType") as? TransactionType ?: TransactionType.BUY
        val currency = product.currencyCode.ifEmpty { "IDR" }
        toolbarActivity.setToolbarTitle(product.securityNumber)
        binding.formTitleTxt.text = product.securityNumber
        binding.formDescriptionTxt.text = getString(
            R.string.sbn_order_limits,
            AmountFormatter.formatCurrency(currency, product.minOrder.toDouble()),
            AmountFormatter.formatCurrency(currency, product.maxOrder.toDouble())
        )
        binding.formNextBtn.setOnClickListener {
            val amount = AmountFormatter.parse(binding.amountEditText.text.toString())
            val error = orderError(amount, product)
            if (error != null) {
                binding.amountEditText.error = getString(error)
            } else {
                product.amount = amount
                (requireActivity() as SbnRetailTransactionCallbacks).openPurchaseSummary(
                    PurchaseSummaryData(sbnRitelData = product),
                    if (type == TransactionType.BUY) PurchaseType.SBN_RITEL_BUY else PurchaseType.SBN_EARLY_REDEEM
                )
            }
        }
    }

    /** Why [amount] can't be ordered of [product]: below its minimum, above its maximum, or off its order unit. */
    private fun orderError(amount: BigDecimal, product: SbnRetailOrderProduct): Int? = when {
        amount <= BigDecimal.ZERO || amount < product.minOrder -> R.string.sbn_amount_below_minimum
        product.maxOrder > BigDecimal.ZERO && amount > product.maxOrder -> R.string.sbn_amount_above_maximum
        product.multiplierOrder > BigDecimal.ZERO && amount.remainder(product.multiplierOrder).signum() != 0 -> R.string.sbn_amount_not_multiple
        else -> null
    }
}
