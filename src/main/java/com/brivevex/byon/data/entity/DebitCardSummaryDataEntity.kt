/*
 * Converts debit card summary data between its nullable entity form and DebitCardSummaryData,
 * mapping tnc and each summary through their own entity mappers.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.DebitCardSummaryData
import com.brivevex.byon.domain.model.Tnc
import mapper.EntityMapper

data class DebitCardSummaryDataEntity(
    val tnc: TncEntity? = null,
    val summaries: List<DescriptionEntity>? = null,
) : EntityMapper<DebitCardSummaryData> {
    /**
     * A null tnc becomes Tnc() and a null summaries list becomes an empty list, keeping list
     * order.
     */
    override fun toModel(): DebitCardSummaryData = DebitCardSummaryData(
        tnc = tnc?.toModel() ?: Tnc(),
        summaries = summaries?.map { it.toModel() }.orEmpty()
    )

    companion object {
        fun fromModel(model: DebitCardSummaryData): DebitCardSummaryDataEntity =
            DebitCardSummaryDataEntity(
                tnc = TncEntity.fromModel(model.tnc),
                summaries = model.summaries.map { DescriptionEntity.fromModel(model = it) }
            )
    }
}
