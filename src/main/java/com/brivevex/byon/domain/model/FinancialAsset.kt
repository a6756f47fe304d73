package com.brivevex.byon.domain.model

import android.os.Parcelable
import assettype.AssetTypeCode
import kotlinx.parcelize.Parcelize

/**
 * Data Class
 * Financial Asset model
 */
@Parcelize
data class FinancialAsset(
    val type: AssetTypeCode = AssetTypeCode.UNSPECIFIED,
    val icon: String = "",
    val title: String = "",
    val balanceDescription: String = "",
    val productBalanceTitle: String = "",
    val totalAccountBalances: List<AccountBalance> = listOf(),
    val tips: List<Tips> = listOf(),
    val bankAccounts: List<BankAccount> = listOf(),
    val portfolios: List<Description> = listOf(),
    val footnote: String = "",
    val wealthAssets: List<WealthAsset> = listOf(),
    val wealthAssetSummaries: List<AssetSummary> = listOf(),
    val isNew: Boolean = false,
    val totalAssetInIdr: AssetSummary = AssetSummary(),
    val isShowAsset: Boolean = true,
    val headnote: String = "",
    val profileTraders: List<String> = listOf(),
    val profileTrader: String = ""
) : Parcelable {

    /**
     * Function that will check and filtering the `BankAccount` by the currency code.
     * If the currency code is not filled in, all of available BankAccount will be returned.
     *
     * @return `List<BankAccount>`
     */
    fun getBankAccountsByCurrency(currencyCode: String = ""): List<BankAccount> {
        // An empty code means no filter, so the property's own list is returned as it is.
        if (currencyCode.isEmpty()) return bankAccounts
        // An account is kept when any balance in any of its summaries has exactly this code
        // (case-sensitive). Accounts with no summaries or balances are dropped, and the kept
        // accounts stay in their original order.
        return bankAccounts.filter { bankAccount ->
            bankAccount.assetSummaries.any { assetSummary ->
                assetSummary.accountBalances.any { accountBalance ->
                    accountBalance.currency.code == currencyCode
                }
            }
        }
    }
}
