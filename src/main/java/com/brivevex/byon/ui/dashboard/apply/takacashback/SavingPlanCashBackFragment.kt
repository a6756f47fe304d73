package com.brivevex.byon.ui.dashboard.apply.takacashback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cashback.SavingPlanCashBackView
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackApplyResponse
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackProduct
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackReward
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackSummaryRequest
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.onemobileapp.R
import databinding.FragmentTandaHoldApplyBinding
import productselection.ProductItemAdapter
import resource.AccountNumberFormatter
import resource.AmountFormatter

/**
 * The saving plan's form (cash back, or a gift program): the programs, each a monthly installment
 * over a term with its cash back or gift, and the account the installments come from.
 */
class SavingPlanCashBackFragment : BaseFragment() {

    private lateinit var binding: FragmentTandaHoldApplyBinding
    private var program: Pair<SavingPlanCashBackReward, SavingPlanCashBackProduct>? = null
    private var selected: ResponseAccount? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTandaHoldApplyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val product = BundleCompat.getParcelable(args, ".product", AccountProductDetails::class.java) ?: AccountProductDetails()
        val apply = BundleCompat.getParcelable(args, ".productApply", SavingPlanCashBackApplyResponse::class.java)
            ?: SavingPlanCashBackApplyResponse()
        val view = requireActivity() as SavingPlanCashBackView
        toolbarActivity.setToolbarTitle(product.title.orEmpty())
        binding.holdProgramList.layoutManager = LinearLayoutManager(requireContext())
        binding.holdProgramList.adapter = ProductItemAdapter<Pair<SavingPlanCashBackReward, SavingPlanCashBackProduct>>(
            { describe(it) },
            { it.second.giftName.orEmpty().ifEmpty { getString(R.string.saving_plan_cashback, amount(it.first.currency, it.first.cashbackValue?.toDouble())) } },
            { chosen ->
                program = chosen
                binding.holdProgramTxt.text = describe(chosen)
            }
        ).apply { items = apply.rewards.orEmpty().flatMap { reward -> reward.listAvailableProd.map { reward to it } } }
        binding.holdAccountBtn.setOnClickListener {
            view.showAccountSelection(apply.accounts.orEmpty().map { it.toModel() }) { account ->
                parentFragmentManager.popBackStack()
                binding.holdAccountTxt.text = AccountNumberFormatter.format(account.accountNo.orEmpty())
                selected = account
            }
        }
        binding.holdNextBtn.setOnClickListener {
            val chosen = program
            val account = selected
            binding.holdErrorTxt.text = when {
                chosen == null -> getString(R.string.choose_product)
                account == null -> getString(R.string.choose_account)
                else -> ""
            }
            if (chosen == null || account == null) return@setOnClickListener
            val (reward, plan) = chosen
            view.showSummaryFragment(
                SavingPlanCashBackSummaryRequest(
                    tenor = (plan.tenor ?: 0).toString(),
                    productCode = plan.productCode,
                    installmentAmount = (plan.installmentAmount ?: java.math.BigDecimal.ZERO).toPlainString(),
                    initialAmount = (plan.initialAmount ?: java.math.BigDecimal.ZERO).toPlainString(),
                    targetAmount = (plan.targetAmount ?: java.math.BigDecimal.ZERO).toPlainString(),
                    penalty = (plan.penalty ?: java.math.BigDecimal.ZERO).toPlainString(),
                    interestRate = (plan.interestRate ?: java.math.BigDecimal.ZERO).toPlainString(),
                    programCode = plan.programCode,
                    giftCode = plan.giftCode,
                    giftName = plan.giftName,
                    cashbackValue = (reward.cashbackValue ?: java.math.BigDecimal.ZERO).toPlainString(),
                    currencyCode = reward.currency,
                    groupProgCode = reward.groupProgCode,
                    descGroupProgCode = reward.descGroupProgCode,
                    groupProgType = reward.groupProgType,
                ).apply {
                    email = apply.email
                    productName = product.title
                    sourceOfFund = account
                    sourceOfFundCode = account.accountNo
                    sourceOfFundName = account.accountName
                }
            )
        }
    }

    private fun amount(currency: String?, value: Double?) = AmountFormatter.formatCurrency(currency.orEmpty(), value ?: 0.0)

    private fun describe(item: Pair<SavingPlanCashBackReward, SavingPlanCashBackProduct>) =
        getString(R.string.saving_plan_installment, amount(item.first.currency, item.second.installmentAmount?.toDouble()), item.second.tenor ?: 0)
}
