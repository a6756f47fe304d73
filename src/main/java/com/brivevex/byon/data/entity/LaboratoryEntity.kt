/*
 * Holds a nullable name, city, vendor and cityType and converts them to and from the Laboratory
 * model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Laboratory
import mapper.EntityMapper

data class LaboratoryEntity(
    val name: String? = null,
    val city: String? = null,
    val vendor: String? = null,
    val cityType: String? = null,
) : EntityMapper<Laboratory> {
    /**
     * Each null field becomes an empty string, and fromModel copies the strings back, so empty
     * values stay empty rather than null.
     */
    override fun toModel() = Laboratory(
        name = name.orEmpty(),
        city = city.orEmpty(),
        vendor = vendor.orEmpty(),
        cityType = cityType.orEmpty(),
    )

    companion object {
        fun fromModel(model: Laboratory) = LaboratoryEntity(
            name = model.name,
            city = model.city,
            vendor = model.vendor,
            cityType = model.cityType,
        )
    }
}
