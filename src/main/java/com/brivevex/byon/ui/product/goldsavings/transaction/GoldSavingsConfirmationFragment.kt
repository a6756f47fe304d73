package com.brivevex.byon.ui.product.goldsavings.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import an.TransactionType
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.GoldSavingsData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.goldsavings.GoldSavingsAccount
import com.brivevex.byon.core.model.remote.goldsavings.GoldSavingsTransactionSummaryResponse
import com.brivevex.byon.core.model.remote.goldsavings.TransactionData
import com.brivevex.byon.core.model.remote.goldsavings.GoldTransactionVerifyResponse
import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.LifeGoal
import com.brivevex.onemobileapp.R
import databinding.FragmentAmountFormBinding
import resource.AmountFormatter
import tt.TransactionNavigator
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * How much gold to buy or sell, in rupiah, within the limits the verification gave; the grams
 * follow from the day's price. Then the account, and the summary.
 */
class GoldSavingsConfirmationFragment : BaseFragment() {

    private lateinit var binding: FragmentAmountFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmountFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val type = (args.getSerializable(".inputType") as? TransactionType) ?: TransactionType.BUY
        val price = BundleCompat.getParcelable(args, ".goldResponse", GoldTransactionVerifyResponse::class.java)
            ?: GoldTransactionVerifyResponse()
        val lifeGoal = BundleCompat.getParcelable(args, ".lifeGoalKey", LifeGoal::class.java) ?: LifeGoal()
        val account = BundleCompat.getParcelable(args, ".goldAccount", GoldSavingsAccount::class.java) ?: GoldSavingsAccount()
        toolbarActivity.setToolbarTitle(getString(if (type == TransactionType.BUY) R.string.buy_gold else R.string.sell_gold))
        binding.formTitleTxt.text = getString(R.string.gold_price_per_gram, AmountFormatter.formatCurrency("IDR", price.gold.price.toDouble()))
        binding.formDescriptionTxt.text = getString(
            R.string.gold_transaction_limits,
            AmountFormatter.formatCurrency("IDR", price.minimumTransaction.toDouble()),
            AmountFormatter.formatCurrency("IDR", price.maximumTransaction.toDouble())
        )
        binding.formNextBtn.setText(R.string.continue_text)
        binding.formNextBtn.setOnClickListener {
            val amount = AmountFormatter.parse(binding.amountEditText.text.toString())
            if (amount < price.minimumTransaction || (price.maximumTransaction.signum() > 0 && amount > price.maximumTransaction)) {
                binding.formDescriptionTxt.text = getString(R.string.gold_amount_outside_limits)
                return@setOnClickListener
            }
            val grams = if (price.gold.price.signum() > 0) amount.divide(price.gold.price, 4, RoundingMode.DOWN) else BigDecimal.ZERO
            val navigator = requireActivity() as TransactionNavigator
            navigator.showSofPicker(object : AccountSelectedListener {
                override fun invoke(selected: ResponseAccount) {
                    val summary = GoldSavingsTransactionSummaryResponse(
                        lifeGoal = com.brivevex.byon.core.model.remote.LifeGoal.fromModel(lifeGoal),
                        account = account,
                        summaries = listOf(
                            Description(getString(R.string.amount), AmountFormatter.formatCurrency("IDR", amount.toDouble(), true)),
                            Description(getString(R.string.gold_weight), getString(R.string.gold_grams, grams.toPlainString()))
                        ),
                        transactionData = TransactionData(
                            accountNo = selected.accountNo.orEmpty(), price = price.gold.price, totalAmount = amount, unit = grams, transactionType = type.name
                        )
                    )
                    navigator.openPurchaseSummary(
                        PurchaseSummaryData(goldSavingsData = GoldSavingsData(selected, summary, type.name))
                    )
                }
            })
        }
    }
}
