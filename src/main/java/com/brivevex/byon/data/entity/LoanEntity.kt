/*
 * Converts loan data in both directions between a nullable data-layer entity and the Loan domain
 * model. Nested balance, account and asset entries are converted by their own entity classes. The
 * list order is kept both ways, because map produces one converted element per element, in
 * sequence.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AssetSummary
import com.brivevex.byon.domain.model.Loan
import mapper.EntityMapper

data class LoanEntity(
    val code: String? = null,
    val icon: String? = null,
    val title: String? = null,
    val balanceDescription: String? = null,
    val productBalanceTitle: String? = null,
    val totalAccountBalances: List<AccountBalanceEntity>? = null,
    val accounts: List<LoanInfoEntity>? = null,
    val totalAssetInIdr: AssetSummaryEntity? = null
) : EntityMapper<Loan> {
    /**
     * Each missing value becomes a default: an empty string, an empty list or an empty
     * AssetSummary. Because of this, a round trip through fromModel gives empty values rather than
     * nulls, so the fact that a value was absent is lost.
     */
    override fun toModel() =
        Loan(
            code = code ?: "",
            icon = icon ?: "",
            title = title ?: "",
            balanceDescription = balanceDescription ?: "",
            productBalanceTitle = productBalanceTitle ?: "",
            totalAccountBalances = totalAccountBalances?.map { it.toModel() } ?: emptyList(),
            accounts = accounts?.map { it.toModel() } ?: emptyList(),
            totalAssetInIdr = totalAssetInIdr?.toModel() ?: AssetSummary()
        )

    companion object {
        // Copies each field as it stands. The model's lists and asset summary are dereferenced
        // without null checks.
        fun fromModel(model: Loan) = LoanEntity(
            code = model.code,
            icon = model.icon,
            title = model.title,
            balanceDescription = model.balanceDescription,
            productBalanceTitle = model.productBalanceTitle,
            totalAccountBalances = model.totalAccountBalances.map {
                AccountBalanceEntity.fromModel(it)
            },
            accounts = model.accounts.map { LoanInfoEntity.fromModel(it) },
            totalAssetInIdr = AssetSummaryEntity.fromModel(model.totalAssetInIdr)
        )
    }

}
