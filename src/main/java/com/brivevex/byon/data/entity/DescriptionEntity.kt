/*
 * Maps a description item both ways between its nullable entity form and the Description model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Description
import mapper.EntityMapper

data class DescriptionEntity(
    val title: String? = null,
    val value: String? = null,
    val note: String? = null,
    val action: String? = null,
    val isVisible: Boolean? = null
) : EntityMapper<Description> {
    /**
     * Null text fields become empty strings, but a null isVisible becomes true, so an item whose
     * payload leaves out the flag is shown rather than hidden.
     */
    override fun toModel() = Description(
        title = title.orEmpty(),
        value = value.orEmpty(),
        note = note.orEmpty(),
        action = action.orEmpty(),
        isVisible = isVisible ?: true
    )

    companion object : EntityMapper.Companion<Description, DescriptionEntity>() {
        override fun fromModel(
            model: Description
        ): DescriptionEntity {
            return DescriptionEntity(
                title = model.title,
                value = model.value,
                note = model.note,
                action = model.action,
                isVisible = model.isVisible
            )
        }
    }
}
