package bondsorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import bondsbuy.BondsBuyContract
import bondssell.BondsSellContract
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.BondsOrderSpec
import com.brivevex.byon.domain.model.BondsRedeemSpec
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import org.koin.android.ext.android.inject
import resource.AmountFormatter
import resource.show

/**
 * The bond order to confirm (a purchase, or a sale): the bond and the amount; a purchase then
 * asks for the account to pay from, a sale goes on to its summary.
 */
class OrderConfirmFragment : BaseFragment() {

    private val repository: AccountRepository by inject()
    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val order = BundleCompat.getParcelable(args, ".ARGS_ORDER_SPEC", BondsOrderSpec::class.java)
        val redeem = BundleCompat.getParcelable(args, ".ARGS_REDEEM_SPEC", BondsRedeemSpec::class.java)
        toolbarActivity.setToolbarTitle(getString(R.string.order_confirmation))
        val capability = order?.capability ?: redeem?.capability
        binding.detailTitleTxt.text = capability?.productName.orEmpty()
        binding.detailBodyTxt.text = AmountFormatter.formatCurrency(
            capability?.productCurrency.orEmpty(), (order?.amount ?: redeem?.amount)?.toDouble() ?: 0.0
        )
        binding.detailActionBtn.setText(R.string.confirm)
        binding.detailActionBtn.show()
        binding.detailActionBtn.setOnClickListener {
            if (order != null) {
                val contract = requireActivity() as BondsBuyContract
                callServer({ repository.accounts() }) { accounts ->
                    contract.showAccountSelector(
                        { account -> contract.openPurchaseSummary(order.copy(sourceAccount = account.toModel())) },
                        accounts
                    )
                }
            } else if (redeem != null) {
                (requireActivity() as BondsSellContract).showRedeemSummary(redeem)
            }
        }
    }
}
