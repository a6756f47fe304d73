/*
 * Holds a mutual fund asset response read by Gson and turns it into a FinancialAssetEntity through
 * toEntity. Each nested list and the total summary go through their own toEntity element by
 * element, so a null list or total stays null rather than becoming empty.
 */
package com.brivevex.byon.remote.model.responses.wealth.mutualfund

import com.brivevex.byon.data.entity.FinancialAssetEntity
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.RemoteWealthAsset
import com.brivevex.byon.remote.model.responses.ResponseAssetSummary
import com.google.gson.annotations.SerializedName
import mapper.ToEntity

/**
 * The JSON keys assets and assetSummaries bind to the wealth-prefixed properties; every other
 * property is read under its own name.
 */
data class ResponseMutualFundAsset(
    val tips: List<RemoteTips>? = null,

    @SerializedName("assets")
    val wealthAssets: List<RemoteWealthAsset>? = null,

    @SerializedName("assetSummaries")
    val wealthAssetSummaries: List<ResponseAssetSummary>? = null,

    val totalAssetInIdr: ResponseAssetSummary? = null,

    val isShowAsset: Boolean? = null
): ToEntity<FinancialAssetEntity> {
    override fun toEntity(): FinancialAssetEntity {
        return FinancialAssetEntity(tips = tips?.map { it.toEntity() },
            wealthAssets = wealthAssets?.map { it.toEntity() },
            wealthAssetSummaries = wealthAssetSummaries?.map { it.toEntity() },
            totalAssetInIdr = totalAssetInIdr?.toEntity(),
            // always shown, independent of the response flag
            isShowAsset = true)
    }
}
