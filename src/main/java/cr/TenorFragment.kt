package cr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.LoanEntryPoint
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.TenorData
import com.brivevex.byon.domain.model.TransactionInstallment
import com.brivevex.onemobileapp.R
import productselection.ProductItemAdapter
import resource.AmountFormatter
import vq.CreditCardDisbursementListener

/**
 * The tenors of a loan to choose from ([TenorData]): the amount, a description, each tenor with
 * its monthly installment, and the fee note; the chosen tenor goes back to the flow that asked.
 */
open class TenorFragment : BaseFragment() {

    protected val data: TenorData by lazy {
        BundleCompat.getParcelable(requireArguments(), KEY_DATA, TenorData::class.java) ?: TenorData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_finance_tenor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (data.pageTitle.isNotEmpty()) toolbarActivity.setToolbarTitle(data.pageTitle)
        view.findViewById<TextView>(R.id.tenor_title_txt).text = data.title
        view.findViewById<TextView>(R.id.tenor_description_txt).text = data.subtitle
        val adapter = ProductItemAdapter<TransactionInstallment>(
            { getString(R.string.finance_tenor_months, it.tenor) },
            { getString(R.string.finance_monthly_installment, AmountFormatter.formatCurrency("IDR", it.installmentBalance.toDouble())) },
            ::onTenorChosen
        )
        view.findViewById<RecyclerView>(R.id.tenor_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        adapter.items = data.installments
        view.findViewById<TextView>(R.id.tenor_tips_txt).apply {
            isVisible = data.tipsStringResource > 0
            if (isVisible) text = getString(R.string.finance_fee_note, getString(data.tipsStringResource), AmountFormatter.formatAmount(data.adminFee))
        }
    }

    /** The customer chose [installment]: the flow that opened the tenors ([LoanEntryPoint]) hears it. */
    protected open fun onTenorChosen(installment: TransactionInstallment) {
        when (requireArguments().getSerializable(KEY_ENTRY_POINT) as? LoanEntryPoint) {
            LoanEntryPoint.CREDIT_CARD_LOAN_PHONE -> (requireActivity() as CreditCardDisbursementListener).onInstallmentChosen(installment)
            null -> {}
        }
    }

    companion object {
        const val KEY_DATA = ".tenorData"
        private const val KEY_ENTRY_POINT = ".entryPoint"

        fun newInstance(data: TenorData, entryPoint: LoanEntryPoint) = TenorFragment().apply {
            arguments = bundleOf(KEY_DATA to data, KEY_ENTRY_POINT to entryPoint)
        }
    }
}
