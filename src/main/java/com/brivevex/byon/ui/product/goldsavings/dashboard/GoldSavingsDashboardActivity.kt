package com.brivevex.byon.ui.product.goldsavings.dashboard

import androidx.lifecycle.lifecycleScope
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.remote.api.ApiException
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import resource.AccountNumberFormatter

/**
 * The customer's gold savings: the gold account and its balance (the screen a gold receipt goes
 * back to).
 */
class GoldSavingsDashboardActivity : BaseToolbarActivity() {

    private val repository: AccountRepository by inject()

    override fun setupViews() {
        setToolbarTitle(getString(R.string.gold_savings))
        setToolbarBackAction { onBackPressed() }
        val binding = FragmentSimpleDetailBinding.inflate(layoutInflater, getBinding().baseFrameContainer, true)
        lifecycleScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { repository.goldDashboard() } }
            result.onSuccess { dashboard ->
                val account = dashboard.goldAccount
                binding.detailTitleTxt.text = account.productName
                binding.detailBodyTxt.text = listOf(AccountNumberFormatter.format(account.accountNumber))
                    .plus(account.accountBalances.map { "${it.balance} ${it.currency.code}" })
                    .joinToString("\n")
            }.onFailure { error ->
                showFailedResultError(
                    if (error is ApiException) FailedResult.fromModel(error.error)
                    else FailedResult("NO_INTERNET_CONNECTION", null, error.message)
                )
            }
        }
    }
}
