/*
 * Copies the device-binding flags and the device limit between DeviceBindingEntity and a cache
 * model, field for field under the same names, in both directions.
 */
package com.brivevex.byon.cache.model

import com.brivevex.byon.data.entity.DeviceBindingEntity

data class CachedDeviceBinding(
    val isBinded: Boolean? = null,
    val maxDevices: Int? = null,
    val isPrimary: Boolean? = null,
    val isActive: Boolean? = null
) {
    companion object {

        /**
         * A null entity gives an instance with every field null instead of throwing.
         */
        fun fromEntity(entity: DeviceBindingEntity?): CachedDeviceBinding {
            return CachedDeviceBinding(
                isBinded = entity?.isBinded,
                maxDevices = entity?.maxDevices,
                isPrimary = entity?.isPrimary,
                isActive = entity?.isActive,
            )
        }
    }

    fun toEntity(): DeviceBindingEntity {
        return DeviceBindingEntity(
            isBinded = isBinded,
            maxDevices = maxDevices,
            isPrimary = isPrimary,
            isActive = isActive,
        )
    }
}
