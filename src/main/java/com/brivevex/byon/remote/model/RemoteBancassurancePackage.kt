/*
 * Converts a bancassurance package between the remote model and BancassurancePackageEntity,
 * copying the five fields unchanged in both directions. The JsonFieldName annotations give id,
 * color, descriptions and coverDuration as the field names for properties named differently in
 * Kotlin.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BancassurancePackageEntity
import json.JsonFieldName

data class RemoteBancassurancePackage(
    @JsonFieldName("id")
    val packageId: String? = null,
    val title: String? = null,
    @JsonFieldName("color")
    val colorInHex: String? = null,
    @JsonFieldName("descriptions")
    val description: List<String>? = null,
    @JsonFieldName("coverDuration") val coverDurationInMonth: Int? = null
) {

    companion object {
        /**
         * A null entity gives a package with every field null rather than a null result.
         */
        fun fromEntity(bancassurancePackageEntity: BancassurancePackageEntity?): RemoteBancassurancePackage {
            return RemoteBancassurancePackage(
                packageId = bancassurancePackageEntity?.packageId,
                title = bancassurancePackageEntity?.title,
                colorInHex = bancassurancePackageEntity?.colorInHex,
                description = bancassurancePackageEntity?.description,
                coverDurationInMonth = bancassurancePackageEntity?.coverDurationInMonth
            )
        }
    }

    /**
     * Fields left null stay null, since no defaults are applied on the way back.
     */
    fun toEntity(): BancassurancePackageEntity {
        return BancassurancePackageEntity(
            packageId = packageId,
            title = title,
            colorInHex = colorInHex,
            description = description,
            coverDurationInMonth = coverDurationInMonth
        )
    }
}
