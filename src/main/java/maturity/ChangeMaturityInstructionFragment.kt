package maturity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseActivity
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

/**
 * What happens to a time deposit (".data") when it matures: the instructions the bank offers,
 * the current one marked; choosing one changes it.
 */
class ChangeMaturityInstructionFragment : BaseFragment() {

    private val viewModel: AccountHoldingViewModel by activityViewModel()
    private lateinit var binding: FragmentProductSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val deposit = BundleCompat.getParcelable(requireArguments(), KEY_DATA, InvestmentAssetData::class.java) ?: InvestmentAssetData()
        binding.selectionTitleTxt.text = getString(R.string.finance_change_maturity_instruction)
        val options = ProductItemAdapter<Parameters>({ (if (it.isSelected) "✓ " else "") + it.value }, { it.description }) {
            (requireActivity() as DepositLandingCallbacks).dispatchParameter(it)
        }
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = options
        viewModel.state.observe(viewLifecycleOwner) { resource ->
            when (val state = resource.getContentIfNotHandled()) {
                is State.Loading -> toolbarActivity.setLoading(state.isLoading)
                is State.MaturityInstructions -> options.items = state.options
                is State.MaturityChanged -> (requireActivity() as BaseActivity).showMessageDialog(
                    getString(R.string.finance_maturity_changed, state.instruction.value)
                ) { parentFragmentManager.popBackStack() }
                is State.Error -> toolbarActivity.showErrorDialog(state.message)
                else -> {}
            }
        }
        viewModel.loadMaturityInstructions(deposit)
    }

    companion object {
        private const val KEY_DATA = ".data"

        fun newInstance(data: InvestmentAssetData) = ChangeMaturityInstructionFragment().apply {
            arguments = bundleOf(KEY_DATA to data)
        }
    }
}
