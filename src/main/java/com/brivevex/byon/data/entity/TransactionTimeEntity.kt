/*
 * Converts between a transaction-timing record whose fields may all be null and the
 * TransactionTime domain model. toModel fills each missing field with a fallback value. The
 * companion fromModel builds an entity from a model, passing the nested interval and insurance
 * data through their own entity types.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.MutualFundInsuranceData
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.TransactionTime
import extensions.orZero
import mapper.EntityMapper
import extensions.orFalse

/**
 * Every field defaults to null, so a partly filled record can be built. Nulls are only replaced
 * when toModel is called.
 */
data class TransactionTimeEntity(

    val category: String? = null,

    val interval: OptionEntity? = null,

    val periodInMonth: Int? = null,

    /**
     * Start date for apply subscribe.
     */
    val startDate: String? = null,

    /**
     * End date for apply subscribe.
     */
    val endDate: String? = null,

    /**
     * The scheduled date of execution
     */
    val scheduleDate: String? = null,

    val isAutoRedeem: Boolean? = null,

    val isIncludeInsurance: Boolean? = null,

    val mutualFundInsuranceData: MutualFundInsuranceDataEntity? = null,

    ) : EntityMapper<TransactionTime> {
    override fun toModel(): TransactionTime {
        // Arguments are positional, so their order must match TransactionTime's constructor. A
        // null category becomes an empty string, and a null interval or insurance block becomes a
        // newly constructed default object.
        return TransactionTime(
            category.orEmpty(),
            interval?.toModel() ?: Option(),
            periodInMonth.orZero(),
            startDate.orEmpty(),
            endDate.orEmpty(),
            scheduleDate.orEmpty(),
            isAutoRedeem.orFalse(),
            isIncludeInsurance.orFalse(),
            mutualFundInsuranceData?.toModel() ?: MutualFundInsuranceData()
        )
    }

    companion object {
        /**
         * Copies every model value as it is, so an entity with a null category, passed through
         * toModel and then fromModel, ends up with an empty string rather than null.
         */
        fun fromModel(model: TransactionTime): TransactionTimeEntity {
            return TransactionTimeEntity(
                model.category,
                OptionEntity.fromModel(model.interval),
                model.periodInMonth,
                model.startDate,
                model.endDate,
                model.scheduleDate,
                model.isAutoRedeem,
                model.isIncludeInsurance,
                MutualFundInsuranceDataEntity.fromModel(model.mutualFundInsuranceData)
            )
        }
    }

}
