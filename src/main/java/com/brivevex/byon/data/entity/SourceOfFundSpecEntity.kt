/*
 * Maps the source of fund currency list between entity and domain model, turning a null list into
 * an empty one.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.SourceOfFundSpec
import mapper.EntityMapper

data class SourceOfFundSpecEntity(
    val currencies: List<String>? = null
) : EntityMapper<SourceOfFundSpec> {

    override fun toModel() = SourceOfFundSpec(currencies = currencies.orEmpty())

    companion object {

        fun fromModel(model: SourceOfFundSpec) = SourceOfFundSpecEntity(
            currencies = model.currencies
        )
    }
}
