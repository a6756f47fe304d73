/*
 * Models a saving-plan asset group as read from remote JSON, where Gson SerializedName maps wire
 * keys such as code, image, balanceDesc, totals and accounts onto clearer property names. Every
 * field is nullable with a null default, so missing keys leave nulls. toEntity converts the whole
 * structure into a FinancialAssetEntity, handing each nested list element and the IDR summary to
 * its own toEntity.
 */
package com.brivevex.byon.remote.model.responses.account.savingplan

import com.brivevex.byon.data.entity.FinancialAssetEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.enums.RemoteAssetType
import com.brivevex.byon.remote.model.responses.ResponseAssetSummary
import assettype.AssetTypeCode
import com.google.gson.annotations.SerializedName

data class ResponseSavingPlanAsset(
        @SerializedName("code")
        val type: RemoteAssetType? = null,
        @SerializedName("image")
        val icon: String? = null,
        val title: String? = null,
        @SerializedName("balanceDesc")
        val balanceDescription: String? = null,
        val productBalanceTitle: String? = null,
        @SerializedName("totals")
        val totalAccountBalances: List<RemoteAccountBalance>? = null,
        val tips: List<RemoteTips>? = null,
        @SerializedName("accounts")
        val bankAccounts: List<RemoteBankAccount>? = null,
        val totalAssetInIdr: ResponseAssetSummary? = null
) {
    /**
     * The asset type crosses enums by constant name: a null type becomes UNSPECIFIED, and a
     * RemoteAssetType whose name has no AssetTypeCode counterpart makes valueOf throw
     * IllegalArgumentException. Null lists stay null rather than becoming empty.
     */
    fun toEntity() = FinancialAssetEntity(
            type = AssetTypeCode.valueOf(type?.name ?: AssetTypeCode.UNSPECIFIED.name),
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
