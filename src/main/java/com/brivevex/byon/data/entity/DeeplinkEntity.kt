/*
 * Converts a deeplink between its nullable entity form and the Deeplink model, mapping each
 * parameter through FieldEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Deeplink
import mapper.EntityMapper

data class DeeplinkEntity(
    val code: String? = null,
    val value: String? = null,
    val params: List<FieldEntity>? = null,
) : EntityMapper<Deeplink> {
    /**
     * A missing code or value becomes an empty string, and a null params list becomes empty; map
     * keeps the order of params.
     */
    override fun toModel(): Deeplink = Deeplink(
        code = code ?: "",
        value = value ?: "",
        params = params?.map { it.toModel() }.orEmpty()
    )

    companion object {
        fun fromModel(model: Deeplink): DeeplinkEntity = DeeplinkEntity(
            code = model.code,
            value = model.value,
            params = model.params.map { FieldEntity.fromModel(model = it) }
        )
    }
}
