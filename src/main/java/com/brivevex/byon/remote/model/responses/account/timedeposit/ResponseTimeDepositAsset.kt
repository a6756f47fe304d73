/*
 * Holds one financial-asset group as Gson reads it from JSON, renaming keys such as code, image,
 * totals and accounts through SerializedName, and converts it into a FinancialAssetEntity.
 * toEntity maps the type enum by name, and converts each nested list and the IDR summary with
 * their own toEntity methods; null lists and a null summary stay null rather than becoming empty.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit

import assettype.AssetTypeCode
import com.brivevex.byon.data.entity.FinancialAssetEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.enums.RemoteAssetType
import com.brivevex.byon.remote.model.responses.ResponseAssetSummary
import com.google.gson.annotations.SerializedName

data class ResponseTimeDepositAsset(
    @SerializedName("code") val type: RemoteAssetType? = null,
    @SerializedName("image") val icon: String? = null,
    val title: String? = null,
    @SerializedName("balanceDesc") val balanceDescription: String? = null,
    val productBalanceTitle: String? = null,
    @SerializedName("totals") val totalAccountBalances: List<RemoteAccountBalance>? = null,
    val tips: List<RemoteTips>? = null,
    @SerializedName("accounts") val bankAccounts: List<RemoteBankAccount>? = null,
    val totalAssetInIdr: ResponseAssetSummary? = null
) {

    /**
     * A null type becomes UNSPECIFIED, but valueOf throws IllegalArgumentException when a received
     * RemoteAssetType has a name that no AssetTypeCode constant shares.
     */
    fun toEntity(): FinancialAssetEntity {
        // Maps the remote asset type onto the entity enum by name, falling back to UNSPECIFIED
        val assetType = AssetTypeCode.valueOf((type ?: AssetTypeCode.UNSPECIFIED).name)
        return FinancialAssetEntity(
            type = assetType,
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
