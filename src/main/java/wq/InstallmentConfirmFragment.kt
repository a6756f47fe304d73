package wq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.CardDisbursementSpec
import com.brivevex.byon.ui.dashboard.finance.loan.credit_card.disbursement.CreditCardDisbursementViewModel
import com.brivevex.onemobileapp.R
import databinding.FragmentProductSelectionBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import productselection.ProductItemAdapter
import resource.AmountFormatter
import summary.SummaryData
import vq.CreditCardDisbursementListener

/**
 * The disbursement's installment (".disbursementSpec"): amount, tenor, monthly installment and
 * fees, and the customer's rupiah account it is paid into; choosing the account confirms it.
 */
class InstallmentConfirmFragment : BaseFragment() {

    private val accounts: AccountRepository by inject()
    private val viewModel: CreditCardDisbursementViewModel by activityViewModel()
    private lateinit var binding: FragmentProductSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".disbursementSpec", CardDisbursementSpec::class.java)
            ?: CardDisbursementSpec()
        val details = details(spec)
        binding.selectionTitleTxt.text = (details.map { "${it.title}: ${it.value}" } + getString(R.string.finance_disburse_to)).joinToString("\n")
        val adapter = ProductItemAdapter<ResponseAccount>({ it.accountName.orEmpty() }, { it.accountNo.orEmpty() }) { account ->
            val confirmed = spec.copy(account = account.toModel(), summaries = details.map {
                com.brivevex.byon.domain.model.Description(title = it.title, value = it.value)
            })
            viewModel.confirm(confirmed)
            (requireActivity() as CreditCardDisbursementListener).onSummaryConfirmed(
                confirmed,
                SummaryData(
                    titleSender = spec.productName,
                    titlePayTo = account.accountName.orEmpty(),
                    statementTitle = account.accountNo.orEmpty(),
                    amount = AmountFormatter.formatCurrency(IDR, spec.amount.toDouble()),
                    descriptions = details,
                )
            )
        }
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = adapter
        binding.selectionConfirmBtn.isVisible = false
        callServer({ accounts.accounts().accounts }, toolbarActivity::setLoading) { list ->
            adapter.items = list.filter { it.accountCurrency == IDR }
        }
    }

    private fun details(spec: CardDisbursementSpec): List<Description> {
        val installment = spec.installment
        return listOf(
            Description(getString(R.string.tenor), getString(R.string.finance_tenor_months, installment.tenor)),
            Description(getString(R.string.finance_monthly), AmountFormatter.formatCurrency(IDR, installment.installmentBalance.toDouble())),
            Description(getString(R.string.finance_interest), "${installment.interest.toPlainString()}%"),
            Description(getString(R.string.finance_admin_fee), AmountFormatter.formatCurrency(IDR, installment.adminFee.toDouble())),
        )
    }

    private companion object {
        const val IDR = "IDR"
    }
}
