package mutualfundform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.mutual_fund.unit.MutualFundUnitData
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.MutualFundUnitDetail
import com.brivevex.byon.domain.model.MutualFundUnitTransaction
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import journey.JourneyType
import mutualfundtype.MutualFundType
import resource.AmountFormatter
import java.math.BigDecimal

/**
 * The units to sell or switch out of a fund: at least the fund's minimum, at most what the
 * customer holds; then the account the money goes to, and the summary.
 */
class MutualFundFormFragment : BaseFragment() {

    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val data = BundleCompat.getParcelable(args, ARG_DATA, MutualFundUnitData::class.java) ?: MutualFundUnitData()
        val type = BundleCompat.getSerializable(args, ARG_TYPE, MutualFundType::class.java) ?: MutualFundType.MUTUALFUND_SELL
        val fund = data.mutualFundSource
        toolbarActivity.setToolbarTitle(getString(if (type == MutualFundType.MUTUALFUND_SWITCH) R.string.switch_mutual_fund else R.string.sell_mutual_fund))
        binding.formTitleTxt.text = listOf(fund.productName, data.mutualFundDestination.productName.takeIf { it.isNotEmpty() }?.let { "→ $it" })
            .filterNotNull().joinToString(" ")
        binding.formDescriptionTxt.text = getString(R.string.mutual_fund_units_owned, AmountFormatter.formatAmount(data.totalUnit, true))
        binding.formNextBtn.setText(R.string.continue_text)
        binding.formNextBtn.setOnClickListener {
            val units = AmountFormatter.parse(binding.amountEditText.text.toString())
            val error = unitsError(units, data)
            if (error != null) {
                binding.formDescriptionTxt.text = getString(error)
                return@setOnClickListener
            }
            val view = requireActivity() as MutualFundTransactionView
            view.selectSourceAccount(listOf(fund.productCurrency.ifEmpty { "IDR" })) { account ->
                val transaction = MutualFundUnitTransaction(
                    mutualFundSourceProduct = MutualFundUnitDetail(productCode = fund.productCode, productName = fund.productName),
                    mutualFundDestinationProduct = MutualFundUnitDetail(
                        productCode = data.mutualFundDestination.productCode,
                        productName = data.mutualFundDestination.productName
                    ),
                    actionCode = data.actionCode,
                    totalUnit = units,
                    sourceAccount = BankAccount(accountNo = account.accountNo.orEmpty(), accountName = account.accountName.orEmpty()),
                    clientCode = data.clientCode,
                    currencyType = fund.productCurrency
                )
                view.openPurchaseSummary(PurchaseSummaryData(mfaSummaryData = transaction))
            }
        }
    }

    /** Why [units] can't be sold or switched out of [data]'s fund; null when they can. */
    private fun unitsError(units: BigDecimal, data: MutualFundUnitData): Int? = when {
        units.signum() <= 0 -> R.string.mutual_fund_units_empty
        units < BigDecimal.valueOf(data.minUnit) -> R.string.mutual_fund_units_below_minimum
        units > BigDecimal.valueOf(data.totalUnit) -> R.string.mutual_fund_units_above_owned
        else -> null
    }

    companion object {
        private const val ARG_DATA = ".mfaData"
        private const val ARG_TYPE = ".mfaType"
        private const val ARG_JOURNEY = ".journey"

        fun newInstance(data: MutualFundUnitData, type: MutualFundType, journey: JourneyType) = MutualFundFormFragment().apply {
            arguments = bundleOf(ARG_DATA to data, ARG_TYPE to type, ARG_JOURNEY to journey)
        }
    }
}
