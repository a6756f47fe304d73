/*
 * Converts the dashboard investment-category response into a FinancialEntity: the outer toEntity
 * maps each FinancialAsset through its own toEntity, keeping list order, with one asset entity per
 * response item.
 */
package com.brivevex.byon.remote.model.responses.dashboard.investment

import com.brivevex.byon.data.entity.FinancialAssetEntity
import com.brivevex.byon.data.entity.FinancialEntity
import com.brivevex.byon.remote.model.enums.RemoteAssetType
import json.JsonFieldName
import assettype.AssetTypeCode
import extensions.orDefault

data class ResponseInvestmentCategories(

    val investments: List<FinancialAsset>

) {

    data class FinancialAsset(

        @JsonFieldName("code")
        val type: RemoteAssetType? = null,

        @JsonFieldName("image")
        val icon: String? = null,

        val title: String? = null,
        val footnote: String? = null,
        val isNew: Boolean? = null

    ) {

        /**
         * The two enums are bridged by constant name, and a null type becomes UNSPECIFIED; a
         * remote name with no AssetTypeCode constant of the same name makes valueOf throw
         * IllegalArgumentException. A null footnote becomes an empty string.
         */
        fun toEntity(): FinancialAssetEntity {

            // Only these fields come from the response; the others keep their defaults
            return FinancialAssetEntity(

                type = AssetTypeCode.valueOf((type ?: AssetTypeCode.UNSPECIFIED).name),
                icon = icon,
                title = title,
                footnote = footnote ?: "",
                isNew = isNew.orDefault()

            )

        }

    }

    /**
     * An empty investments list yields an entity with no assets.
     */
    fun toEntity(): FinancialEntity {

        return FinancialEntity(

            assets = investments.map { it.toEntity() }

        )

    }

}
