/*
 * Maps a time deposit summary between its domain model and an entity with nullable fields, handing
 * the spec and each description to their own entity mappers in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TimeDepositSpec
import com.brivevex.byon.domain.model.TimeDepositSummary
import mapper.EntityMapper

data class TimeDepositSummaryEntity(
    val timeDepositSpec: TimeDepositSpecEntity? = null,
    val descriptions: List<DescriptionEntity>? = null
) : EntityMapper<TimeDepositSummary> {
    companion object {
        /**
         * Sets both fields, so an entity with null descriptions comes back from a round trip
         * holding an empty list instead.
         */
        fun fromModel(model: TimeDepositSummary): TimeDepositSummaryEntity =
            TimeDepositSummaryEntity(
                timeDepositSpec = TimeDepositSpecEntity.fromModel(model.timeDepositSpec),
                descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) }
            )
    }

    /**
     * Missing parts become a default TimeDepositSpec and an empty list.
     */
    override fun toModel(): TimeDepositSummary =
        TimeDepositSummary(
            timeDepositSpec = timeDepositSpec?.toModel() ?: TimeDepositSpec(),
            descriptions = descriptions?.map { it.toModel() }.orEmpty()
        )
}
