/*
 * Converts an internet-banking registration request between a data-layer record whose fields are
 * all nullable and the domain RegisterInternetBankingSpec. fromModel copies each model value
 * across and hands the public key and current device to their own entity mappers. toModel rebuilds
 * the domain object, turning null strings into empty strings and missing nested entities into
 * default-constructed domain objects.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.DeviceProfile
import com.brivevex.byon.domain.model.RegisterInternetBankingSpec
import com.brivevex.byon.domain.model.RsaEncryptionParam
import mapper.EntityMapper
import extensions.orFalse

data class RegisterInternetBankingSpecEntity(
    val cif: String? = null,
    val cardNumber: String? = null,
    val pin: String? = null,
    val uniqueIdentifier: String? = null,
    val type: String? = null,
    val dateOfBirth: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val requestId: String? = null,
    val fullName: String? = null,
    val publicKey: RsaEncryptionParamEntity? = null,
    val isValid: Boolean? = null,
    val userId: String? = null,
    val currentDevice: DeviceProfileEntity? = null
) : EntityMapper<RegisterInternetBankingSpec> {
    companion object {
        /**
         * Nested values go through RsaEncryptionParamEntity and DeviceProfileEntity, so their
         * conversion rules stay in those classes.
         */
        fun fromModel(model: RegisterInternetBankingSpec) = RegisterInternetBankingSpecEntity(
            cif = model.cif,
            cardNumber = model.cardNumber,
            pin = model.pin,
            uniqueIdentifier = model.uniqueIdentifier,
            type = model.type,
            dateOfBirth = model.dateOfBirth,
            phoneNumber = model.phoneNumber,
            email = model.email,
            requestId = model.requestId,
            fullName = model.fullName,
            publicKey = RsaEncryptionParamEntity.fromModel(model.publicKey),
            isValid = model.isValid,
            userId = model.userId,
            currentDevice = DeviceProfileEntity.fromModel(model.currentDevice)
        )
    }

    /**
     * Arguments are positional, so their order must match the RegisterInternetBankingSpec
     * constructor. Since most are strings, a mismatch would still compile but swap values, for
     * example putting phoneNumber into email.
     */
    override fun toModel(): RegisterInternetBankingSpec = RegisterInternetBankingSpec(
        cif.orEmpty(),
        cardNumber.orEmpty(),
        pin.orEmpty(),
        uniqueIdentifier.orEmpty(),
        type.orEmpty(),
        dateOfBirth.orEmpty(),
        phoneNumber.orEmpty(),
        email.orEmpty(),
        requestId.orEmpty(),
        fullName.orEmpty(),
        publicKey?.toModel() ?: RsaEncryptionParam(),
        isValid.orFalse(),
        userId.orEmpty(),
        currentDevice?.toModel() ?: DeviceProfile()
    )
}
