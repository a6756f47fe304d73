package additionalinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.Tanda360HoldSpec
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.hadiah.TandaHoldHadiahActivity
import com.brivevex.byon.ui.dashboard.apply.tanda360hold.hadiah.TandaHoldHadiahViewModel.Action
import com.brivevex.onemobileapp.R
import databinding.FragmentTandaHoldHadiahAdditionalInfoBinding
import resource.AccountNumberFormatter
import resource.hide
import resource.show

/**
 * What the hold needs besides the gift: the e-mail its statements go to (entered when the bank has
 * none), the branch the gift is picked up at and the account the amount is held in; next, the
 * bank's summary.
 */
class TandaHoldHadiahAdditionalInfoFragment : BaseFragment() {

    private lateinit var binding: FragmentTandaHoldHadiahAdditionalInfoBinding
    private val host get() = requireActivity() as TandaHoldHadiahActivity

    /** The hold as filled in so far. */
    val spec: Tanda360HoldSpec
        get() = host.viewModel.spec.value
            ?: BundleCompat.getParcelable(requireArguments(), ".spec", Tanda360HoldSpec::class.java) ?: Tanda360HoldSpec()

    fun binding() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTandaHoldHadiahAdditionalInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(spec.productName)
        binding.enterEmailCardButton.setOnClickListener { host.viewModel.dispatch(Action.EditEmail) }
        binding.branchBtn.setOnClickListener { host.viewModel.dispatch(Action.ChooseBranch) }
        binding.sourceBtn.setOnClickListener { host.viewModel.dispatch(Action.ChooseSource(getString(R.string.source_of_fund))) }
        binding.nextBtn.setOnClickListener { host.viewModel.dispatch(Action.Summarize) }
        host.viewModel.spec.observe(viewLifecycleOwner) { hold ->
            if (hold.email.isEmpty()) {
                binding.enterEmailCardButton.show()
                binding.personalInfoCardView.hide()
            } else {
                binding.enterEmailCardButton.hide()
                binding.personalInfoCardView.show()
            }
            setEmail(hold.email)
            binding.branchTxt.text = hold.branch.name
            binding.sourceTxt.text = AccountNumberFormatter.format(hold.sourceAccount.accountNo)
            setButtonEnabled(hold.email.isNotEmpty() && hold.branch.id.isNotEmpty() && hold.sourceAccount.accountNo.isNotEmpty())
        }
    }

    fun setEmail(email: String) {
        binding.emailTxt.text = email
    }

    fun setButtonEnabled(enabled: Boolean) {
        binding.nextBtn.isEnabled = enabled
    }

    fun showMessage(message: String, type: BaseToolbarActivity.MessageType) = toolbarActivity.showMessage(message, type)
}
