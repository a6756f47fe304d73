package mutualfundform

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.MutualFundData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.local.PurchaseTime
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.core.model.remote.mutual_fund.unit.MutualFundUnitData
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.MutualFundApply
import com.brivevex.byon.domain.model.MutualFundBuySpec
import com.brivevex.byon.domain.model.MutualFundDetail
import com.brivevex.byon.domain.model.MutualFundUnitDetail
import com.brivevex.byon.domain.model.MutualFundUnitTransaction
import com.brivevex.byon.ui.product.mutualfund.transaction.buy.recurring.MutualFundRecurringTimeActivity
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import gu.MutualFundBuyContract
import journey.JourneyType
import mutualfundtype.MutualFundType
import resource.AmountFormatter
import java.math.BigDecimal

/**
 * A mutual fund transaction's form: the amount to invest in a fund, or the units to sell or
 * switch out of one (at least the fund's minimum, at most what the customer holds); then the
 * account, and the summary.
 */
class MutualFundFormFragment : BaseFragment() {

    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val type = (args.getSerializable(ARG_TYPE) as? MutualFundType) ?: MutualFundType.MUTUALFUND_SELL
        if (type == MutualFundType.MUTUALFUND_BUY) showPurchase(args) else showUnits(args, type)
    }

    /**
     * The amount to invest in the fund: at least its minimum; then the account it is paid from, and
     * the summary. A fund the bank sells by regular purchase also takes the amount monthly: how
     * often, from when and for how long (the recurring time's screen), then the same steps.
     */
    private fun showPurchase(args: Bundle) {
        val detail = BundleCompat.getParcelable(args, ".productBuy", MutualFundDetail::class.java) ?: MutualFundDetail()
        val apply = BundleCompat.getParcelable(args, ".productApplyBuy", MutualFundApply::class.java) ?: MutualFundApply()
        val fund = detail.wealthAsset
        val currency = fund.productCurrency.ifEmpty { "IDR" }
        toolbarActivity.setToolbarTitle(getString(R.string.buy_mutual_fund))
        binding.formTitleTxt.text = fund.productName
        binding.formDescriptionTxt.text = getString(R.string.mutual_fund_minimum_purchase, AmountFormatter.formatCurrency(currency, detail.minLumpsump.toDouble()))
        binding.formNextBtn.setText(R.string.continue_text)
        binding.formNextBtn.setOnClickListener { amount(detail)?.let { buy(detail, it, null) } }
        if (apply.productFrequencies.isEmpty()) return
        binding.root.addView(Button(requireContext()).apply {
            setText(R.string.set_scheduled_purchase)
            setOnClickListener {
                val amount = amount(detail) ?: return@setOnClickListener
                pendingRecurring = { time -> buy(detail, amount, time) }
                recurring.launch(
                    Intent(requireContext(), MutualFundRecurringTimeActivity::class.java)
                        .putExtra(".applyData", apply)
                        .putExtra(".selectFrequencyTime", apply.productFrequencies.first().let { SelectionData(it.code, it.title) })
                        .putExtra(".productCode", fund.productCode)
                        .putExtra(".dataAmount", amount.toPlainString())
                )
            }
        })
    }

    /** The purchase the recurring time's answer goes on with. */
    private var pendingRecurring: ((PurchaseTime) -> Unit)? = null

    private val recurring = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val time = result.data?.let { IntentCompat.getParcelableExtra(it, ".dataValidate", PurchaseTime::class.java) }
        if (result.resultCode == Activity.RESULT_OK && time != null) pendingRecurring?.invoke(time)
    }

    /** The amount typed, when it is at least the fund's minimum (else the form says so). */
    private fun amount(detail: MutualFundDetail): BigDecimal? {
        val amount = AmountFormatter.parse(binding.amountEditText.text.toString())
        if (amount.signum() > 0 && amount >= detail.minLumpsump) return amount
        binding.formDescriptionTxt.setText(R.string.mutual_fund_amount_below_minimum)
        return null
    }

    /** [amount] in the fund, once or monthly as [time] sets it: the account, then the summary. */
    private fun buy(detail: MutualFundDetail, amount: BigDecimal, time: PurchaseTime?) {
        val fund = detail.wealthAsset
        val currency = fund.productCurrency.ifEmpty { "IDR" }
        val contract = requireActivity() as MutualFundBuyContract
        contract.selectAccount(listOf(currency)) { account ->
            val spec = MutualFundBuySpec(
                productId = detail.productId,
                productCode = fund.productCode,
                productCurrency = currency,
                productName = fund.productName,
                productRiskProfile = detail.productRiskProfile,
                isSuitabilityBit = detail.suitabilityBit,
                minLumpSum = detail.minLumpsump,
                subsFee = detail.subsFee.toDouble(),
                totalAmount = amount,
                isRecurringPurchase = time != null,
                monthlySubscription = if (time != null) amount else BigDecimal.ZERO,
                tenor = time?.timePeriod?.toIntOrNull() ?: 0,
                startDateInIso = time?.startDate.orEmpty()
            )
            contract.openSummary(PurchaseSummaryData(sourceAccount = account, mutualFundData = MutualFundData(summaryData = spec)), account)
        }
    }

    private fun showUnits(args: Bundle, type: MutualFundType) {
        val data = BundleCompat.getParcelable(args, ARG_DATA, MutualFundUnitData::class.java) ?: MutualFundUnitData()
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
        private const val ARG_TYPE = ".mutualfundType"
        private const val ARG_JOURNEY = ".journey"

        fun newInstance(data: MutualFundUnitData, type: MutualFundType, journey: JourneyType) = MutualFundFormFragment().apply {
            arguments = bundleOf(ARG_DATA to data, ARG_TYPE to type, ARG_JOURNEY to journey)
        }
    }
}
