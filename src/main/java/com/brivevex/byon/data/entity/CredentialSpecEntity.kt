/*
 * Maps user credential data between a nullable entity and the non-null domain CredentialSpec. Null
 * strings become empty, and a null bound device becomes a default DeviceProfile.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CredentialSpec
import com.brivevex.byon.domain.model.DeviceProfile
import mapper.EntityMapper

data class CredentialSpecEntity(
    val dataBlock: String? = null,
    val bindedDevice: DeviceProfileEntity? = null,
    val userName: String? = null,
    val cif: String? = null,
) : EntityMapper<CredentialSpec> {
    override fun toModel(): CredentialSpec {
        return CredentialSpec(
            dataBlock = dataBlock.orEmpty(),
            bindedDevice = bindedDevice?.toModel() ?: DeviceProfile(),
            userName = userName.orEmpty(),
            cif = cif.orEmpty()
        )
    }

    companion object {
        /**
         * The bound device is wrapped through DeviceProfileEntity.fromModel, while the strings
         * pass through unchanged.
         */
        fun fromModel(model: CredentialSpec): CredentialSpecEntity {
            return CredentialSpecEntity(
                dataBlock = model.dataBlock,
                bindedDevice = DeviceProfileEntity.fromModel(model.bindedDevice),
                userName = model.userName,
                cif = model.cif
            )
        }
    }
}
