/*
 * Wraps a list of options the server may send under "parameters" or one of four alternate keys,
 * and maps it to OptionListEntity and back.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.OptionListEntity
import com.google.gson.annotations.SerializedName

data class RemoteOptionList(
    @SerializedName(
        alternate = ["countries", "purposes", "tenors", "performances"],
        value = "parameters"
    )
    val options: List<RemoteOption>? = null
) {
    /**
     * A missing list becomes an empty list in the entity, while fromEntity keeps null when the
     * entity or its list is null.
     */
    fun toEntity(): OptionListEntity = OptionListEntity(
        options = options?.map { it.toEntity() } ?: emptyList()
    )

    companion object {
        fun fromEntity(entity: OptionListEntity?): RemoteOptionList = RemoteOptionList(
            options = entity?.options?.map { RemoteOption.fromEntity(it) }
        )
    }
}
