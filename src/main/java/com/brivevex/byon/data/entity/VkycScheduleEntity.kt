/*
 * Maps one VkycSchedule day between its nullable entity form and the domain model, including the
 * list of hour options and the selected hour. Each option is converted through OptionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.VkycSchedule
import extensions.orDefault
import mapper.EntityMapper

data class VkycScheduleEntity(

    val nameOfDay: String? = null,

    val dateInIso: String? = null,

    val isAvailable: Boolean? = null,

    val hours: List<OptionEntity>? = null,

    val selectedHour: OptionEntity? = null

) : EntityMapper<VkycSchedule> {

    /**
     * Each null field falls back to a default: empty strings, orDefault for isAvailable, an empty
     * hours list and a blank Option. Hours are mapped one by one, which keeps their order.
     */
    override fun toModel(): VkycSchedule = VkycSchedule(
        nameOfDay = nameOfDay.orEmpty(),
        dateInIso = dateInIso.orEmpty(),
        isAvailable = isAvailable.orDefault(),
        hours = hours?.map { it.toModel() } ?: emptyList(),
        selectedHour = selectedHour?.toModel() ?: Option()
    )

    companion object {

        // Every hour and the selected hour are wrapped with OptionEntity.fromModel, in the same
        // order as the model's list.
        fun fromModel(model: VkycSchedule): VkycScheduleEntity = VkycScheduleEntity(
            nameOfDay = model.nameOfDay,
            dateInIso = model.dateInIso,
            isAvailable = model.isAvailable,
            hours = model.hours.map { OptionEntity.fromModel(it) },
            selectedHour = OptionEntity.fromModel(model.selectedHour)
        )

    }

}
