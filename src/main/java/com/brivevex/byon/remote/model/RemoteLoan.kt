/*
 * Maps a loan product group between its JSON shape and the loan entity. It carries titles, an icon
 * from the image key, balance totals from the totals key, the loan accounts and an IDR asset
 * summary. Nested values convert through their own types' mappers, so this class only routes
 * values and renames keys.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.LoanEntity
import com.brivevex.byon.remote.model.responses.ResponseAssetSummary
import json.JsonFieldName

data class RemoteLoan(
    val code: String? = null,
    val title: String? = null,
    @JsonFieldName("balanceDesc")
    val balanceDescription: String? = null,
    val productBalanceTitle: String? = null,
    @JsonFieldName("image")
    val icon: String? = null,
    @JsonFieldName("totals")
    val totalAccountBalances: List<RemoteAccountBalance>? = null,
    val accounts: List<RemoteLoanInfo>? = null,
    val totalAssetInIdr: ResponseAssetSummary? = null
) {

    /**
     * Null lists and a null summary stay null, and list elements keep their order.
     */
    fun toEntity(): LoanEntity {
        return LoanEntity(
            code = code,
            icon = icon,
            title = title,
            balanceDescription = balanceDescription,
            productBalanceTitle = productBalanceTitle,
            totalAccountBalances = totalAccountBalances?.map(RemoteAccountBalance::toEntity),
            accounts = accounts?.map(RemoteLoanInfo::toEntity),
            totalAssetInIdr = totalAssetInIdr?.toEntity()
        )
    }

    companion object {
        fun fromEntity(loan: LoanEntity?): RemoteLoan {
            return RemoteLoan(
                code = loan?.code,
                title = loan?.title,
                balanceDescription = loan?.balanceDescription,
                productBalanceTitle = loan?.productBalanceTitle,
                icon = loan?.icon,
                totalAccountBalances = loan?.totalAccountBalances?.map { RemoteAccountBalance.fromEntity(it) },
                accounts = loan?.accounts?.map { RemoteLoanInfo.fromEntity(it) },
                totalAssetInIdr = ResponseAssetSummary.fromEntity(loan?.totalAssetInIdr)
            )
        }
    }
}
