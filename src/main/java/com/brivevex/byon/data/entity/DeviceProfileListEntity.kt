/*
 * Wraps a nullable list of device profile entities and converts it to and from DeviceProfileList,
 * handing each element to DeviceProfileEntity's own mapping.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.DeviceProfileList
import mapper.EntityMapper

data class DeviceProfileListEntity(
    val deviceProfiles: List<DeviceProfileEntity>? = null,
) : EntityMapper<DeviceProfileList> {

    /**
     * A null list maps to an empty list, and a present list keeps its order and size.
     */
    override fun toModel(): DeviceProfileList = DeviceProfileList(
        deviceProfiles = deviceProfiles?.map { it.toModel() }.orEmpty()
    )

    companion object {
        fun fromModel(model: DeviceProfileList): DeviceProfileListEntity = DeviceProfileListEntity(
            model.deviceProfiles.map { DeviceProfileEntity.fromModel(it) }
        )
    }
}
