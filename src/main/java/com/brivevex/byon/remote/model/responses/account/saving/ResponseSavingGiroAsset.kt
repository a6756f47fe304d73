/*
 * Converts the saving and giro asset groups of a response into a SavingGiroAssetEntity. Each group
 * is a FinancialAsset. Its plain fields are copied, and its nested lists and total are converted
 * item by item through their own toEntity. JsonFieldName annotations tie several properties to
 * wire keys with different names.
 */
package com.brivevex.byon.remote.model.responses.account.saving

import assettype.AssetTypeCode
import com.brivevex.byon.data.entity.FinancialAssetEntity
import com.brivevex.byon.data.entity.SavingGiroAssetEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.enums.RemoteAssetType
import com.brivevex.byon.remote.model.responses.ResponseAssetSummary
import json.JsonFieldName

data class ResponseSavingGiroAsset(
    val saving: FinancialAsset? = null,
    val giro: FinancialAsset? = null
) {

    /**
     * A missing group becomes a FinancialAssetEntity built from its defaults, so the result's
     * saving and giro are always present, even when the response has neither.
     */
    fun toEntity(): SavingGiroAssetEntity =
        SavingGiroAssetEntity(
            saving = saving?.toEntity() ?: FinancialAssetEntity(),
            giro = giro?.toEntity() ?: FinancialAssetEntity()
        )

    /**
     * For example, the wire key "accounts" fills bankAccounts and "totals" fills
     * totalAccountBalances; unannotated properties keep their own names.
     */
    data class FinancialAsset(
        @JsonFieldName("code")
        val type: RemoteAssetType? = null,
        @JsonFieldName("image")
        val icon: String? = null,
        val title: String? = null,
        @JsonFieldName("balanceDesc")
        val balanceDescription: String? = null,
        val productBalanceTitle: String? = null,
        @JsonFieldName("totals")
        val totalAccountBalances: List<RemoteAccountBalance>? = null,
        val tips: List<RemoteTips>? = null,
        @JsonFieldName("accounts")
        val bankAccounts: List<RemoteBankAccount>? = null,
        val totalAssetInIdr: ResponseAssetSummary? = null
    ) {

        // Nullable lists stay null rather than becoming empty. The type lookup uses valueOf, so a
        // RemoteAssetType constant whose name AssetTypeCode lacks makes this throw
        // IllegalArgumentException.
        fun toEntity(): FinancialAssetEntity =
            FinancialAssetEntity(
                // Maps the remote type by constant name, falling back to UNSPECIFIED when absent
                type = AssetTypeCode.valueOf((type ?: AssetTypeCode.UNSPECIFIED).name),
                icon = icon,
                title = title,
                balanceDescription = balanceDescription,
                productBalanceTitle = productBalanceTitle,
                totalAccountBalances = totalAccountBalances?.map { it.toEntity() },
                tips = tips?.map { it.toEntity() },
                bankAccounts = bankAccounts?.map { it.toEntity() },
                totalAssetInIdr = totalAssetInIdr?.toEntity()
            )
    }
}
