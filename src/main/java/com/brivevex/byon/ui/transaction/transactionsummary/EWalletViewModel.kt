package com.brivevex.byon.ui.transaction.transactionsummary

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.core.model.local.PaymentTransactionData
import com.brivevex.byon.data.repository.PaymentRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentCardManagementBinding
import listener.ReceiptSelectionListener
import org.koin.android.ext.android.inject
import pindialog.AuthCallback
import pindialog.PinDialogLauncher
import resource.AccountNumberFormatter
import resource.AmountFormatter
import resource.hide
import java.math.BigDecimal

/**
 * The summary of several payments paid together (MultiplePurchaseSummaryActivity): the account
 * they are paid from, each payment with its amount, and their total; paying asks for the
 * transaction PIN, and the receipts follow.
 */
class EWalletViewModel : BaseFragment() {

    private val repository: PaymentRepository by inject()
    private lateinit var binding: FragmentCardManagementBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCardManagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = BundleCompat.getParcelable(requireArguments(), ".payment_data", PaymentTransactionData::class.java)
            ?: PaymentTransactionData()
        toolbarActivity.setToolbarTitle(getString(R.string.payment_summary))
        // Each payment with the amount it pays (the amount chosen, else its bill), then what they come to together.
        val amounts = data.paymentDataList.map { it.paymentInquiry.invoice.totalAmount }
        fun money(amount: BigDecimal) = AmountFormatter.formatCurrency("IDR", amount.toDouble(), true)
        val lines = listOf(AccountNumberFormatter.format(data.sourceAccount.accountNo.orEmpty())) +
            data.paymentDataList.mapIndexed { i, it -> it.title.orEmpty().ifEmpty { it.category.toString() } + "\n" + money(amounts[i]) } +
            (getString(R.string.total) + "\n" + money(amounts.fold(BigDecimal.ZERO, BigDecimal::add)))
        binding.cardList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, lines)
        binding.onlineDebitCardBtn.setText(R.string.pay)
        binding.newDebitCardBtn.hide()
        binding.onlineDebitCardBtn.setOnClickListener {
            PinDialogLauncher.launch(toolbarActivity, object : AuthCallback {
                override fun onAuthenticationSuccess(activity: Activity, otp: String) {
                    callServer({ repository.payMultiple(data, otp) }) { receipt ->
                        (requireActivity() as ReceiptSelectionListener).openReceiptList(receipt)
                    }
                }

                override fun onAuthenticationFail(activity: FragmentActivity, errorCode: String, errorDesc: String) {
                    toolbarActivity.showFailedResultError(FailedResult(errorCode, null, errorDesc))
                }
            })
        }
    }
}
