/*
 * Holds an asset response read by Gson that adds optional headnote, footnote and profileTraders to
 * the shared tips, assets and summaries, and maps it into a FinancialAssetEntity.
 */
package com.brivevex.byon.remote.model.responses.wealth.ptos

import com.brivevex.byon.data.entity.FinancialAssetEntity
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.RemoteWealthAsset
import com.brivevex.byon.remote.model.responses.ResponseAssetSummary
import com.google.gson.annotations.SerializedName
import mapper.ToEntity

data class ResponsePtosAsset(
    val tips: List<RemoteTips>? = null,

    @SerializedName("assets")
    val wealthAssets: List<RemoteWealthAsset>? = null,

    @SerializedName("assetSummaries")
    val wealthAssetSummaries: List<ResponseAssetSummary>? = null,

    val totalAssetInIdr: ResponseAssetSummary? = null,

    val isShowAsset: Boolean? = null,
    val footnote: String? = null,
    val headnote: String? = null,
    val profileTraders: List<String>? = null
): ToEntity<FinancialAssetEntity> {
    /**
     * Unlike the mutual fund mapping, isShowAsset passes through as received, so a missing flag
     * yields null in the entity. Notes and profileTraders are copied unchanged, while nested
     * remote objects go through their own toEntity.
     */
    override fun toEntity(): FinancialAssetEntity {
        return FinancialAssetEntity(tips = tips?.map { it.toEntity() },
            wealthAssets = wealthAssets?.map { it.toEntity() },
            wealthAssetSummaries = wealthAssetSummaries?.map { it.toEntity() },
            totalAssetInIdr = totalAssetInIdr?.toEntity(),
            isShowAsset = isShowAsset,
            headnote = headnote,
            profileTraders = profileTraders,
            footnote = footnote)
    }
}
