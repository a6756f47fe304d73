/*
 * Maps an amount option to and from AmountOptionEntity, taking its title from the JSON field
 * displayText. Code, title, description and value are copied across in that order, and
 * fromEntity(null) gives all-null fields.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AmountOptionEntity
import java.math.BigDecimal
import json.JsonFieldName

data class RemoteAmountOption(
    val code: String? = null,
    @JsonFieldName("displayText")
    val title: String? = null,
    val description: String? = null,
    val value: BigDecimal? = null,
) {

    fun toEntity(): AmountOptionEntity =
        AmountOptionEntity(code, title, description, value)

    companion object {

        fun fromEntity(entity: AmountOptionEntity?): RemoteAmountOption =
            RemoteAmountOption(entity?.code, entity?.title, entity?.description, entity?.value)
    }
}
