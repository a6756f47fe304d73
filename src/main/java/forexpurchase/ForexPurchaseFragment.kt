package forexpurchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.remote.forex.ConverterData
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.TransferSpec
import com.brivevex.byon.domain.model.TransferTarget
import com.brivevex.byon.domain.model.TransferValidate
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import forexview.ForexPageView
import resource.AmountFormatter

/**
 * Buying or selling a currency: the amount, from the account the rates page chose; the summary
 * follows.
 */
class ForexPurchaseFragment : BaseFragment() {

    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val data = BundleCompat.getParcelable(args, ".converterData", ConverterData::class.java) ?: ConverterData()
        val isSell = args.getBoolean(".isSell")
        toolbarActivity.setToolbarTitle(getString(if (isSell) R.string.forex_sell else R.string.forex_buy))
        binding.formTitleTxt.text = "${data.source.currencyName} → ${data.destination.currencyName}"
        binding.formDescriptionTxt.text = "${data.account.accountNo.orEmpty()}\n${data.lockedCurrency} 1 = IDR ${AmountFormatter.formatAmount(maxOf(data.source.amount, data.destination.amount), true)}"
        // The exchange's refusal comes back here (ForexPageActivity.showRequestFailed), the amount kept.
        parentFragmentManager.setFragmentResultListener(ForexPurchaseFragment::class.java.name, this) { _, result ->
            result.getBundle("request-failed-result")?.let { BundleCompat.getParcelable(it, "failed-result-key", FailedResult::class.java) }
                ?.let { toolbarActivity.showFailedResult(it) }
        }
        binding.formNextBtn.setOnClickListener {
            // The amount typed is of the currency bought or sold; the bank prices the other side.
            val amount = AmountFormatter.parse(binding.amountEditText.text.toString())
            if (amount.signum() <= 0) return@setOnClickListener
            val target = TransferTarget(
                beneficiaryAccount = BankAccount(accountCurrency = data.destination.currencyName),
                transferSpec = TransferSpec(amount = amount, amountCcy = data.lockedCurrency)
            )
            (requireActivity() as ForexPageView).showTransferSummary(
                TransferValidate(sourceAccount = data.account.toModel(), transferTarget = listOf(target)), isSell
            )
        }
    }
}
