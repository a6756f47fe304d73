/*
 * Moves a set of forex rates, a note, a creation timestamp and a cut-off notice between the remote
 * payload and ForexRatesEntity. Each rate is converted through RemoteForexRate, and the notice is
 * stored as a MenuEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ForexRatesEntity
import com.brivevex.byon.data.entity.MenuEntity
import json.JsonFieldName

data class RemoteForexRates(
    @field:JsonFieldName("listExchangeRate")
    val listOfRates: List<RemoteForexRate>? = null,
    val note: String? = null,
    @field:JsonFieldName("timeCreated")
    val timeCreatedInIso: String? = null,
    @field:JsonFieldName("cutOffTimeNote")
    val cutOfTimeMessage: RemoteForexRates.CutOfTimeMessage? = null
) {
    companion object {
        /**
         * A null entity still yields an object. Its cutOfTimeMessage becomes a CutOfTimeMessage
         * with null fields rather than null, so converting back produces a MenuEntity with null
         * title and description.
         */
        fun fromEntity(from: ForexRatesEntity?) = from.let {
            RemoteForexRates(
                it?.listOfRates?.map { entity -> RemoteForexRate.fromEntity(entity) },
                it?.note, it?.timeCreatedInIso,
                RemoteForexRates.CutOfTimeMessage.fromEntity(it?.cutOfTimeMessage)
            )
        }
    }

    fun toEntity() = ForexRatesEntity(
        listOfRates?.map { it.toEntity() },
        note, timeCreatedInIso, cutOfTimeMessage?.toEntity()
    )

    data class CutOfTimeMessage(
        val title: String? = null,
        @field:JsonFieldName("subtitle")
        val description: String? = null
    ) {
        companion object {
            fun fromEntity(from: MenuEntity?) = from.let {
                RemoteForexRates.CutOfTimeMessage(it?.title, it?.description)
            }
        }

        // Named arguments leave any other MenuEntity parameters at their defaults.
        fun toEntity() = MenuEntity(title = title, description = description)
    }
}
