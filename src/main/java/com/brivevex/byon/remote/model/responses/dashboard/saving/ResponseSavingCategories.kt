package com.brivevex.byon.remote.model.responses.dashboard.saving

import com.brivevex.byon.data.entity.FinancialAssetEntity
import com.brivevex.byon.data.entity.FinancialEntity
import com.brivevex.byon.remote.model.enums.RemoteAssetType
import assettype.AssetTypeCode
import com.google.gson.annotations.SerializedName

/**
 * The class represents the response of saving categories.
 */
data class ResponseSavingCategories(
    val savings: List<SavingCategory>
) {

    /**
     * Transforms to entity of saving.
     *
     * @return The object of FinancialEntity
     */
    fun toEntity(): FinancialEntity {
        // A missing savings list yields empty assets; otherwise assets has one entry per
        // category in the same order.
        return FinancialEntity(
            assets = (this.savings as List<SavingCategory>?).orEmpty().map { category ->
                category.toEntity()
            }
        )
    }

    /**
     * The class represents the response of individual saving category.
     */
    data class SavingCategory(
        @SerializedName("code")
        val type: RemoteAssetType? = null,
        val title: String? = null
    ) {

        /**
         * Transforms to the entity of saving category.
         *
         * @return The object of FinancialAssetEntity
         */
        fun toEntity(): FinancialAssetEntity {
            // Converts by enum name: a null code falls back to UNSPECIFIED, while a name with no
            // matching AssetTypeCode constant makes valueOf throw.
            return FinancialAssetEntity(
                type = AssetTypeCode.valueOf(
                    this.type?.name
                        ?: AssetTypeCode.UNSPECIFIED.name
                ),
                title = this.title
            )
        }
    }
}
