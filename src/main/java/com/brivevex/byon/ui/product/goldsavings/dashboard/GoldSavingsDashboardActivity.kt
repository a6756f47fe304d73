package com.brivevex.byon.ui.product.goldsavings.dashboard

import androidx.lifecycle.lifecycleScope
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.remote.api.ApiException
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleListBinding
import android.content.Intent
import android.widget.ArrayAdapter
import an.TransactionType
import com.brivevex.byon.core.model.remote.goldsavings.GoldSavingsAccount
import com.brivevex.byon.data.repository.InvestmentRepository
import com.brivevex.byon.domain.model.GoldAccount
import com.brivevex.byon.ui.product.goldsavings.history.GoldListTransactionActivity
import com.brivevex.byon.ui.product.goldsavings.pricehistory.GoldPriceHistoryActivity
import com.brivevex.byon.ui.product.goldsavings.transaction.GoldSavingsTransactionActivity
import com.brivevex.byon.ui.product.goldsavings.verification.GoldSavingsVerificationActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import resource.AccountNumberFormatter

/**
 * The customer's gold savings: the gold account and its balance (the screen a gold receipt goes
 * back to), and what can be done with it: buy or sell gold at the day's price, its transactions,
 * the price history, the verification at a Pegadaian office.
 */
class GoldSavingsDashboardActivity : BaseToolbarActivity() {

    private val repository: AccountRepository by inject()
    private val investments: InvestmentRepository by inject()

    override fun setupViews() {
        setToolbarTitle(getString(R.string.gold_savings))
        setToolbarBackAction { onBackPressed() }
        val binding = FragmentSimpleListBinding.inflate(layoutInflater, getBinding().baseFrameContainer, true)
        call({ repository.goldDashboard() }) { dashboard ->
            val account = dashboard.goldAccount
            val summary = listOf(account.productName, AccountNumberFormatter.format(account.accountNumber))
                .plus(account.accountBalances.map { "${it.balance} ${it.currency.code}" })
                .joinToString("\n")
            val actions = listOf(R.string.buy_gold, R.string.sell_gold, R.string.transaction_history, R.string.gold_price_history, R.string.gold_verification)
            binding.simpleList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, listOf(summary) + actions.map { getString(it) })
            binding.simpleList.setOnItemClickListener { _, _, position, _ ->
                when (actions.getOrNull(position - 1)) {
                    R.string.buy_gold -> trade(TransactionType.BUY, account)
                    R.string.sell_gold -> trade(TransactionType.SELL, account)
                    R.string.transaction_history -> startActivity(Intent(this, GoldListTransactionActivity::class.java))
                    R.string.gold_price_history -> startActivity(Intent(this, GoldPriceHistoryActivity::class.java))
                    R.string.gold_verification -> startActivity(Intent(this, GoldSavingsVerificationActivity::class.java))
                }
            }
        }
    }

    /** Buying or selling: the bank's price and limits for it today, then the amount. */
    private fun trade(type: TransactionType, account: GoldAccount) {
        call({ investments.goldTransactionVerify(type.name, account.cif) }) { price ->
            startActivity(
                Intent(this, GoldSavingsTransactionActivity::class.java)
                    .putExtra(GoldSavingsTransactionActivity.INPUT_TYPE, type)
                    .putExtra(GoldSavingsTransactionActivity.GOLD_PRICE_PARAMETER, price)
                    .putExtra(
                        GoldSavingsTransactionActivity.GOLD_ACCOUNT_PARAMETER,
                        GoldSavingsAccount(accountName = account.accountName, accountNo = account.accountNumber, productName = account.productName, cif = account.cif)
                    )
            )
        }
    }

    private fun <T> call(work: () -> T, onDone: (T) -> Unit) {
        lifecycleScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }.onSuccess(onDone).onFailure { error ->
                if (error is CancellationException) throw error
                showFailedResultError(
                    if (error is ApiException) FailedResult.fromModel(error.error)
                    else FailedResult("NO_INTERNET_CONNECTION", null, error.message)
                )
            }
        }
    }
}
