/*
 * Converts device binding settings between this remote model and DeviceBindingEntity, copying
 * isBinded, maxDevices, isPrimary and isActive unchanged in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.DeviceBindingEntity

data class RemoteDeviceBinding(
	val isBinded: Boolean? = null,
	val maxDevices: Int? = null,
	val isPrimary: Boolean? = null,
	val isActive: Boolean? = null,
) {
	fun toEntity() = DeviceBindingEntity(
		isBinded = isBinded,
		maxDevices = maxDevices,
		isPrimary = isPrimary,
		isActive = isActive
	)

	companion object {
		// A null entity gives an instance with every field null, and no value is defaulted.
		fun fromEntity(entity: DeviceBindingEntity?) = RemoteDeviceBinding(
			isBinded = entity?.isBinded,
			maxDevices = entity?.maxDevices,
			isPrimary = entity?.isPrimary,
			isActive = entity?.isActive
		)
	}
}
