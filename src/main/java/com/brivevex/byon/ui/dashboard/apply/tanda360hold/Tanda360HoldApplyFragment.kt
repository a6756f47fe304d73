package com.brivevex.byon.ui.dashboard.apply.tanda360hold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackApplyResponse
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackProduct
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackReward
import com.brivevex.byon.core.model.remote.account.SavingPlanCashBackSummaryRequest
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.onemobileapp.R
import databinding.FragmentTandaHoldApplyBinding
import productselection.ProductItemAdapter
import resource.AccountNumberFormatter
import resource.AmountFormatter
import tandahold.Tanda360HoldListener

/**
 * The Tanda360 Hold form: the programs (each a term with its first deposit and rate) and the
 * account the deposit comes from; next goes on to the summary.
 */
class Tanda360HoldApplyFragment : BaseFragment() {

    /** Told which account the customer chose to fund the hold. */
    fun interface AccountSelectedCallback {
        fun onAccountSelected(account: ResponseAccount)
    }

    private lateinit var binding: FragmentTandaHoldApplyBinding
    private var program: Pair<SavingPlanCashBackReward, SavingPlanCashBackProduct>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTandaHoldApplyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val apply = BundleCompat.getParcelable(requireArguments(), ".productApply", SavingPlanCashBackApplyResponse::class.java)
            ?: SavingPlanCashBackApplyResponse()
        val listener = requireActivity() as Tanda360HoldListener
        binding.holdProgramList.layoutManager = LinearLayoutManager(requireContext())
        binding.holdProgramList.adapter = ProductItemAdapter<Pair<SavingPlanCashBackReward, SavingPlanCashBackProduct>>(
            { "${it.first.descGroupProgCode.orEmpty()} - ${it.second.tenor ?: 0}" },
            { describe(it) },
            { chosen ->
                program = chosen
                binding.holdProgramTxt.text = describe(chosen)
            }
        ).apply { items = apply.rewards.orEmpty().flatMap { reward -> reward.listAvailableProd.map { reward to it } } }
        binding.holdAccountBtn.setOnClickListener {
            listener.pickAccount(apply.accounts.orEmpty()) { account ->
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
            val (reward, product) = chosen
            listener.goToSummary(
                SavingPlanCashBackSummaryRequest(
                    tenor = product.tenor?.toString(),
                    productCode = product.productCode,
                    initialAmount = product.initialAmount?.toPlainString(),
                    interestRate = product.interestRate?.toPlainString(),
                    programCode = product.programCode,
                    giftCode = product.giftCode,
                    giftName = product.giftName,
                    currencyCode = reward.currency,
                    groupProgCode = reward.groupProgCode,
                ).apply { sourceOfFund = account }
            )
        }
    }

    private var selected: ResponseAccount? = null

    private fun describe(item: Pair<SavingPlanCashBackReward, SavingPlanCashBackProduct>) =
        AmountFormatter.formatCurrency(item.first.currency.orEmpty(), item.second.initialAmount?.toDouble() ?: 0.0) +
            " · ${item.second.interestRate?.toPlainString().orEmpty()}%"
}
