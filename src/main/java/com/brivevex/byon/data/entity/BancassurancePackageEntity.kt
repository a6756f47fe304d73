/*
 * Maps a package record whose fields may all be null into the non-null BancassurancePackage model
 * and back.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BancassurancePackage
import mapper.EntityMapper

data class BancassurancePackageEntity(
    val packageId: String? = null,
    val title: String? = null,
    val colorInHex: String? = null,
    val description: List<String>? = null,
    val coverDurationInMonth: Int? = null
) : EntityMapper<BancassurancePackage> {
    /**
     * Null strings and description become empty and a null cover duration becomes 0, so nulls
     * never reach the model.
     */
    override fun toModel(): BancassurancePackage =
        BancassurancePackage(
            packageId = packageId.orEmpty(),
            title = title.orEmpty(),
            colorInHex = colorInHex.orEmpty(),
            description = description.orEmpty(),
            coverDurationInMonth = coverDurationInMonth ?: 0
        )

    companion object {
        // Copies fields as they are, so a round trip turns a null title into an empty string
        // rather than back into null.
        fun fromModel(model: BancassurancePackage): BancassurancePackageEntity =
            BancassurancePackageEntity(
                packageId = model.packageId,
                title = model.title,
                colorInHex = model.colorInHex,
                description = model.description,
                coverDurationInMonth = model.coverDurationInMonth
            )
    }
}
