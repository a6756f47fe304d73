/*
 * Maps a primary-binding verification between its nullable entity form and the domain
 * VerifyPrimaryBinding. Each nested part is converted by VerificationMethodEntity or
 * DeviceProfileEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.DeviceProfile
import com.brivevex.byon.domain.model.VerificationMethod
import com.brivevex.byon.domain.model.VerifyPrimaryBinding
import mapper.EntityMapper

data class VerifyPrimaryBindingEntity(

    val verification: VerificationMethodEntity? = null,

    val bindedDevice: DeviceProfileEntity? = null,

    val onlineSessionId: String? = null

) : EntityMapper<VerifyPrimaryBinding> {

    /**
     * onlineSessionId is not passed to the model, so it is lost here. A missing nested entity
     * yields a default-constructed model instead of null.
     */
    override fun toModel(): VerifyPrimaryBinding =
        VerifyPrimaryBinding(
            verification = verification?.toModel() ?: VerificationMethod(),
            bindedDevice = bindedDevice?.toModel() ?: DeviceProfile()
        )

    companion object {

        // onlineSessionId is left at its null default, so an entity built here never carries a
        // session id.
        fun fromModel(model: VerifyPrimaryBinding): VerifyPrimaryBindingEntity =
            VerifyPrimaryBindingEntity(
                verification = VerificationMethodEntity.fromModel(model.verification),
                bindedDevice = DeviceProfileEntity.fromModel(model.bindedDevice)
            )

    }

}
