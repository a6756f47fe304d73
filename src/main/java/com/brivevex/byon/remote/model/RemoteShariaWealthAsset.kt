/*
 * Carries the zakat and Sharia settings of a wealth asset between the JSON response and
 * ShariaWealthAssetEntity, copying all four fields one to one in each direction. The JsonFieldName
 * annotations bind each property to a JSON key with a different name, such as isUsingZakat to
 * zakatFlag.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ShariaWealthAssetEntity
import java.math.BigDecimal
import json.JsonFieldName

data class RemoteShariaWealthAsset(
    @JsonFieldName("zakat")
    val zakatPercentage: BigDecimal? = null,
    @JsonFieldName("isSyariah")
    val isSharia: Boolean? = null,
    @JsonFieldName("zakatFlag")
    val isUsingZakat: Boolean? = null,
    @JsonFieldName("isEligibleZakatMaintenance")
    val isCanUpdateZakat: Boolean? = null,
) {
    /**
     * Values pass through unchanged, so a null flag stays null instead of becoming false.
     */
    fun toEntity(): ShariaWealthAssetEntity =
        ShariaWealthAssetEntity(
            zakatPercentage = zakatPercentage,
            isSharia = isSharia,
            isUsingZakat = isUsingZakat,
            isCanUpdateZakat = isCanUpdateZakat
        )

    companion object {
        // A null entity yields an instance with all four fields null, never a null result.
        fun fromEntity(entity: ShariaWealthAssetEntity?): RemoteShariaWealthAsset =
            RemoteShariaWealthAsset(
                zakatPercentage = entity?.zakatPercentage,
                isSharia = entity?.isSharia,
                isUsingZakat = entity?.isUsingZakat,
                isCanUpdateZakat = entity?.isCanUpdateZakat
            )
    }
}
