/*
 * Converts a gold-asset API response into a FinancialAssetEntity. Every property is nullable and
 * defaults to null, so keys missing from the JSON decode to null. JsonFieldName maps the "assets"
 * and "assetSummaries" keys onto the wealth-prefixed properties. toEntity hands each element to
 * its own toEntity.
 */
package com.brivevex.byon.remote.model.responses.wealth.gold

import com.brivevex.byon.data.entity.FinancialAssetEntity
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.RemoteWealthAsset
import com.brivevex.byon.remote.model.responses.ResponseAssetSummary
import json.JsonFieldName

data class ResponseGoldAsset(
    val tips: List<RemoteTips>? = null,
    @JsonFieldName("assets")
    val wealthAssets: List<RemoteWealthAsset>? = null,
    @JsonFieldName("assetSummaries")
    val wealthAssetSummaries: List<ResponseAssetSummary>? = null,
    val totalAssetInIdr: ResponseAssetSummary? = null,
    val isShowAsset: Boolean? = null
) {

    /**
     * A null list or summary stays null rather than becoming empty. An empty list maps to an empty
     * list.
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
