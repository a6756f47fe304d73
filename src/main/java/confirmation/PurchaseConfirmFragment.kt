package confirmation

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PaymentData
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.core.model.remote.payment.SelectionAmount
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.onemobileapp.R
import databinding.FragmentStatementDetailBinding
import navigation.PurchaseNavigator
import org.koin.android.ext.android.inject
import resource.AccountNumberFormatter
import resource.DialogFactory
import resource.hide

/**
 * The payment to confirm: what is paid, to whom, and from which account (which may be changed);
 * the payment's questions when it has some; its amount (one the bank offers, or the one typed when
 * the bill has none); then its summary.
 */
class PurchaseConfirmFragment : BaseFragment() {

    private val accounts: AccountRepository by inject()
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
            callServer({ accounts.accounts().accounts }) { list ->
                navigator.openSourceOfFundPicker(list.map { it.toModel() }, payment.title.orEmpty(), "", sof.toModel(), false, object : SourceOfFundCallback {
                    override fun onSourceOfFundSelected(account: BankAccount, isDefault: Boolean) {
                        sof = ResponseAccount.fromModel(account)
                        showSummary(payment)
                    }
                })
            }
        }
        val faq = payment.paymentInquiry.faqContent
        if (faq.isEmpty()) binding.statementSummaryBtn.hide()
        binding.statementSummaryBtn.setText(R.string.faq)
        binding.statementSummaryBtn.setOnClickListener { navigator.showFaq(faq) }
        val options = payment.paymentInquiry.amountOptions
        // A scanned QRIS code is paid as a QRIS payment: at the amount a dynamic code fixes, else the one typed.
        val type = if (payment.qrisInquiry.qrcode.isEmpty()) PurchaseType.PURCHASE else PurchaseType.QRIS
        val fixed = payment.qrisInquiry.billAmount.value
        val amountField = EditText(requireContext()).apply {
            id = R.id.amount_edit_text
            inputType = InputType.TYPE_CLASS_NUMBER
            setHint(R.string.amount)
        }
        if (options.isEmpty() && payment.paymentInquiry.invoice.totalAmount.signum() == 0 && fixed.signum() == 0) binding.root.addView(amountField, 1)
        binding.statementExportBtn.setText(R.string.next)
        binding.statementExportBtn.setOnClickListener {
            when {
                options.isNotEmpty() -> DialogFactory.showSelectionDialog(
                    childFragmentManager, getString(R.string.amount), options.map { SelectionData(SelectionAmount.fromModel(it)) }, SelectionData()
                ) { picked ->
                    val amount = SelectionAmount.fromModel(options.first { it.code == picked.value })
                    navigator.showPurchaseSummary(sof, payment.withSelectAmount(amount), type)
                }
                amountField.parent != null -> {
                    val amount = amountField.text.toString().toBigDecimalOrNull()
                    if (amount == null) amountField.error = getString(R.string.amount)
                    else navigator.showPurchaseSummary(sof, payment.withSelectAmount(SelectionAmount(value = amount)), type)
                }
                fixed.signum() > 0 -> navigator.showPurchaseSummary(sof, payment.withSelectAmount(SelectionAmount(value = fixed)), type)
                else -> navigator.showPurchaseSummary(sof, payment, type)
            }
        }
    }

    private fun showSummary(payment: PaymentData) {
        binding.statementInfoTxt.text = listOf(
            payment.title.orEmpty(),
            payment.qrisInquiry.merchant.name,
            "${sof.productName.orEmpty()} ${AccountNumberFormatter.format(sof.accountNo.orEmpty())}"
        ).filter { it.isNotBlank() }.joinToString("\n")
    }
}
