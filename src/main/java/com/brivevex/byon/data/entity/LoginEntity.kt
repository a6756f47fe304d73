/*
 * Converts login data in both directions between a nullable data-layer entity and the Login domain
 * model. The data has three parts: a device profile, authentication and a verification method.
 * Each part is converted by its own entity class.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Authentication
import com.brivevex.byon.domain.model.DeviceProfile
import com.brivevex.byon.domain.model.Login
import com.brivevex.byon.domain.model.VerificationMethod
import mapper.EntityMapper

data class LoginEntity(
    val bindedDevice: DeviceProfileEntity? = null,
    val authentication: AuthenticationEntity? = null,
    val verification: VerificationMethodEntity? = null
) : EntityMapper<Login> {
    /**
     * A missing part becomes that model's default instance instead of null, so Login always
     * receives all three parts.
     */
    override fun toModel() =
        Login(
            bindedDevice = bindedDevice?.toModel() ?: DeviceProfile(),
            authentication = authentication?.toModel() ?: Authentication(),
            verification = verification?.toModel() ?: VerificationMethod()
        )

    companion object {
        // All three entity fields are always set here, so an entity built from a model has no null
        // parts.
        fun fromModel(model: Login) =
            LoginEntity(
                bindedDevice = DeviceProfileEntity.fromModel(model.bindedDevice),
                authentication = AuthenticationEntity.fromModel(model.authentication),
                verification = VerificationMethodEntity.fromModel(model.verification)
            )
    }

}
