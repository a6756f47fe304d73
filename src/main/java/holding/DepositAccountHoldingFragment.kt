package holding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.investment.InvestmentAssetData
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.ui.dashboard.finance.saving.account_holding.AccountHoldingViewModel
import com.brivevex.byon.ui.dashboard.finance.saving.account_holding.AccountHoldingViewModel.State
import com.brivevex.onemobileapp.R
import databinding.FragmentProductSelectionBinding
import landing.DepositLandingCallbacks
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import productselection.ProductItemAdapter
import resource.AmountFormatter

/**
 * One of the customer's time deposits (".data" at ".currentPosition"): its balance, and what can
 * be done with it: its maturity instruction, a loan against it, the product's information.
 */
class DepositAccountHoldingFragment : BaseFragment() {

    private val viewModel: AccountHoldingViewModel by activityViewModel()
    private lateinit var binding: FragmentProductSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val deposits = BundleCompat.getParcelableArrayList(args, KEY_DATA, InvestmentAssetData::class.java).orEmpty()
        val deposit = deposits.getOrNull(args.getInt(KEY_POSITION)) ?: InvestmentAssetData()
        val screen = requireActivity() as DepositLandingCallbacks
        binding.selectionTitleTxt.text = "${deposit.productName}\n" +
            AmountFormatter.formatCurrency(deposit.productCurrency, deposit.balance.toDouble(), showFraction = true)
        val actions = ProductItemAdapter<Int>({ getString(it) }, { "" }) { action ->
            when (action) {
                R.string.finance_change_maturity_instruction -> screen.openChangeMaturityInstruction(deposit, MaturityListener(viewModel, deposit))
                R.string.finance_time_deposit_loan -> viewModel.offerLoan(deposit)
                else -> screen.openProductInfo(deposit.productCode)
            }
        }
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = actions
        actions.items = listOf(R.string.finance_change_maturity_instruction, R.string.finance_time_deposit_loan, R.string.finance_product_information)
        viewModel.state.observe(viewLifecycleOwner) { resource ->
            when (val state = resource.getContentIfNotHandled()) {
                is State.Loading -> toolbarActivity.setLoading(state.isLoading)
                is State.LoanOffered -> screen.openInputAmount(state.spec)
                is State.Error -> toolbarActivity.showErrorDialog(state.message)
                else -> {}
            }
        }
    }

    /** The maturity instruction chosen for [deposit] goes to the bank. */
    private class MaturityListener(private val viewModel: AccountHoldingViewModel, private val deposit: InvestmentAssetData) :
        InvestmentAssetListener {
        override fun invoke(instruction: Parameters) = viewModel.changeMaturity(deposit, instruction)
    }

    companion object {
        private const val KEY_DATA = ".data"
        private const val KEY_POSITION = ".currentPosition"

        fun newInstance(data: List<InvestmentAssetData>, currentPosition: Int) = DepositAccountHoldingFragment().apply {
            arguments = bundleOf(KEY_DATA to ArrayList(data), KEY_POSITION to currentPosition)
        }
    }
}
