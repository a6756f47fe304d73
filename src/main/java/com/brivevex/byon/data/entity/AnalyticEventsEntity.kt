/*
 * Maps two analytics tracking flags between the nullable entity and the AnalyticEvents model.
 * fromModel copies them straight across, and toModel resolves absent flags through orFalse.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AnalyticEvents
import mapper.EntityMapper
import extensions.orFalse

data class AnalyticEventsEntity(
    val trackNtb: Boolean? = null,
    val trackFirstDeposit: Boolean? = null
) : EntityMapper<AnalyticEvents> {
    override fun toModel() = AnalyticEvents(
        trackNtb = trackNtb.orFalse(),
        trackFirstDeposit = trackFirstDeposit.orFalse()
    )

    companion object {
        fun fromModel(model: AnalyticEvents) = AnalyticEventsEntity(
            trackNtb = model.trackNtb,
            trackFirstDeposit = model.trackFirstDeposit
        )
    }
}
