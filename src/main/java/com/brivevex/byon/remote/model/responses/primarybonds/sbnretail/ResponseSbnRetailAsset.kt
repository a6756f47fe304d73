/*
 * Carries a retail SBN asset response and converts it into the data-layer FinancialAssetEntity.
 * JsonFieldName binds the keys assets and assetSummaries to the wealth-prefixed properties.
 */
package com.brivevex.byon.remote.model.responses.primarybonds.sbnretail

import com.brivevex.byon.data.entity.FinancialAssetEntity
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.RemoteWealthAsset
import com.brivevex.byon.remote.model.responses.ResponseAssetSummary
import json.JsonFieldName

data class ResponseSbnRetailAsset(
    val tips: List<RemoteTips>? = null,
    @field:JsonFieldName("assets")
    val wealthAssets: List<RemoteWealthAsset>? = null,
    @field:JsonFieldName("assetSummaries")
    val wealthAssetSummaries: List<ResponseAssetSummary>? = null,
    val totalAssetInIdr: ResponseAssetSummary? = null,
    val isShowAsset: Boolean? = null,
) {

    /**
     * Each list is mapped element by element, and the single total summary is converted on its
     * own. Null inputs stay null rather than becoming empty lists.
     */
    fun toEntity() = FinancialAssetEntity(
        tips = tips?.map { it.toEntity() },
        wealthAssets = wealthAssets?.map { it.toEntity() },
        wealthAssetSummaries = wealthAssetSummaries?.map { it.toEntity() },
        totalAssetInIdr = totalAssetInIdr?.toEntity(),
        isShowAsset = isShowAsset,
    )
}
