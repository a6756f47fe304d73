/*
 * Groups forex rates with a note, an ISO creation time and a cut-off message, converting the set
 * to and from ForexRates by delegating rates to ForexRateEntity and the message to MenuEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ForexRates
import com.brivevex.byon.domain.model.Menu
import mapper.EntityMapper

data class ForexRatesEntity(
    val listOfRates: List<ForexRateEntity>? = null,
    val note: String? = null,
    val timeCreatedInIso: String? = null,
    val cutOfTimeMessage: MenuEntity? = null
) : EntityMapper<ForexRates> {
    override fun toModel(): ForexRates {
        // Null fields fall back to an empty list, empty strings and a default Menu.
        return ForexRates(
            listOfRates?.map { entity -> entity.toModel() } ?: emptyList(),
            note.orEmpty(), timeCreatedInIso.orEmpty(),
            cutOfTimeMessage?.toModel() ?: Menu()
        )
    }

    companion object {
        fun fromModel(model: ForexRates): ForexRatesEntity {
            return ForexRatesEntity(
                listOfRates = model.listOfRates.map { ForexRateEntity.fromModel(it) },
                note = model.note,
                timeCreatedInIso = model.timeCreatedInIso,
                cutOfTimeMessage = MenuEntity.fromModel(model.cutOfTimeMessage)
            )
        }
    }
}
