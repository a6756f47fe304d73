/*
 * Converts a bancassurance asset response into a FinancialAssetEntity. JsonFieldName binds the
 * JSON keys "assets" and "assetSummaries" to the wealth-named properties. Each list is converted
 * element by element through its item type's own toEntity.
 */
package com.brivevex.byon.remote.model.responses.bancassurance

import com.brivevex.byon.data.entity.FinancialAssetEntity
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.RemoteWealthAsset
import com.brivevex.byon.remote.model.responses.ResponseAssetSummary
import json.JsonFieldName

data class ResponseBancassuranceAsset(
    val tips: List<RemoteTips>? = null,
    @JsonFieldName("assets")
    val wealthAssets: List<RemoteWealthAsset>? = null,
    @JsonFieldName("assetSummaries")
    val wealthAssetSummaries: List<ResponseAssetSummary>? = null,
    val totalAssetInIdr: ResponseAssetSummary? = null,
    val isShowAsset: Boolean? = null
) {

    fun toEntity(): FinancialAssetEntity {
        // A null list stays null rather than becoming empty, so the entity keeps an absent field
        // distinct from an empty one. isShowAsset is passed through as is.
        return FinancialAssetEntity(
            tips = this.tips?.map {
                it.toEntity()
            },
            wealthAssets = this.wealthAssets?.map {
                it.toEntity()
            },
            wealthAssetSummaries = this.wealthAssetSummaries?.map {
                it.toEntity()
            },
            totalAssetInIdr = this.totalAssetInIdr?.toEntity(),
            isShowAsset = this.isShowAsset
        )
    }
}
