package confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.onemobileapp.R
import databinding.FragmentStatementDetailBinding
import navigation.PurchaseNavigator
import resource.AccountNumberFormatter
import resource.hide

/**
 * The payment to confirm: what is paid, to whom, and from which account (which may be changed);
 * the payment's questions when it has some; then its summary.
 */
class PurchaseConfirmFragment : BaseFragment() {

    private lateinit var binding: FragmentStatementDetailBinding
    private var sof = ResponseAccount()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStatementDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val payment = BundleCompat.getParcelable(args, ".title", PaymentData::class.java) ?: PaymentData()
        sof = BundleCompat.getParcelable(args, ".sourceAccount", ResponseAccount::class.java) ?: ResponseAccount()
        val navigator = requireActivity() as PurchaseNavigator
        toolbarActivity.setToolbarTitle(payment.title.orEmpty())
        showSummary(payment)
        binding.statementFilterBtn.setText(R.string.change_source_of_fund)
        binding.statementFilterBtn.setOnClickListener {
            val current = sof.toModel()
            navigator.openSourceOfFundPicker(listOf(current), payment.title.orEmpty(), "", current, false, object : SourceOfFundCallback {
                override fun onSourceOfFundSelected(account: BankAccount, isDefault: Boolean) {
                    sof = ResponseAccount.fromModel(account)
                    showSummary(payment)
                }
            })
        }
        val faq = payment.paymentInquiry.faqContent
        if (faq.isEmpty()) binding.statementSummaryBtn.hide()
        binding.statementSummaryBtn.setText(R.string.faq)
        binding.statementSummaryBtn.setOnClickListener { navigator.showFaq(faq) }
        binding.statementExportBtn.setText(R.string.next)
        binding.statementExportBtn.setOnClickListener { navigator.showPurchaseSummary(sof, payment, PurchaseType.PURCHASE) }
    }

    private fun showSummary(payment: PaymentData) {
        binding.statementInfoTxt.text = listOf(
            payment.title.orEmpty(),
            "${sof.productName.orEmpty()} ${AccountNumberFormatter.format(sof.accountNo.orEmpty())}"
        ).filter { it.isNotBlank() }.joinToString("\n")
    }
}
