/*
 * Maps device binding state both ways between its nullable entity form and the DeviceBinding
 * model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.DeviceBinding
import extensions.orFalse
import extensions.orZero
import mapper.EntityMapper

data class DeviceBindingEntity(
    val isBinded: Boolean? = null,
    val maxDevices: Int? = null,
    val isPrimary: Boolean? = null,
    val isActive: Boolean? = null
) : EntityMapper<DeviceBinding> {
    /**
     * Each absent flag falls back through orFalse() and an absent maxDevices through orZero(), so
     * the model carries non-null values even when the payload sends nothing.
     */
    override fun toModel() = DeviceBinding(
        isBinded = isBinded.orFalse(),
        maxDevices = maxDevices.orZero(),
        isPrimary = isPrimary.orFalse(),
        isActive = isActive.orFalse()
    )

    companion object : EntityMapper.Companion<DeviceBinding, DeviceBindingEntity>() {
        override fun fromModel(
            model: DeviceBinding
        ): DeviceBindingEntity {
            // The four fields are copied across with no conversion.
            return DeviceBindingEntity(
                isBinded = model.isBinded,
                maxDevices = model.maxDevices,
                isPrimary = model.isPrimary,
                isActive = model.isActive
            )
        }
    }
}
