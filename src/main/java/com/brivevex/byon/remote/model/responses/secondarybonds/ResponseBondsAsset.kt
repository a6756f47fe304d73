/*
 * Converts a bonds asset response, parsed by Gson with the JSON keys "assets" and "assetSummaries"
 * mapped to the wealth fields, into a FinancialAssetEntity.
 */
package com.brivevex.byon.remote.model.responses.secondarybonds

import com.brivevex.byon.data.entity.FinancialAssetEntity
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.RemoteWealthAsset
import com.brivevex.byon.remote.model.responses.ResponseAssetSummary
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves that field null.
 */
data class ResponseBondsAsset(
    val tips: List<RemoteTips>? = null,
    @SerializedName("assets")
    val wealthAssets: List<RemoteWealthAsset>? = null,
    @SerializedName("assetSummaries")
    val wealthAssetSummaries: List<ResponseAssetSummary>? = null,
    val totalAssetInIdr: ResponseAssetSummary? = null,
    val isShowAsset: Boolean? = null
) {
    /**
     * Each element is converted by its own toEntity, and a null list or summary stays null rather
     * than becoming empty.
     */
    fun toEntity(): FinancialAssetEntity {
        return FinancialAssetEntity(
            tips = tips?.map { it.toEntity() },
            wealthAssets = wealthAssets?.map { it.toEntity() },
            wealthAssetSummaries = wealthAssetSummaries?.map { it.toEntity() },
            totalAssetInIdr = totalAssetInIdr?.toEntity(),
            isShowAsset = isShowAsset
        )
    }
}
