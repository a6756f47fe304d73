/*
 * Holds a device profile record with every field nullable and converts it to and from the
 * DeviceProfile domain model. toModel replaces each missing string with an empty string and passes
 * each nullable Boolean, Int and BigDecimal through orDefault. fromModel copies each model field
 * back into the entity unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.DeviceProfile
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orDefault

/**
 * Every property defaults to null, so an instance can be built from partial data in which some
 * fields are absent.
 */
data class DeviceProfileEntity(
    val deviceId: String? = null,
    val cif: String? = null,
    val userCd: String? = null,
    val bindedDateInIso: String? = null,
    val deviceModel: String? = null,
    val deviceType: String? = null,
    val deviceOs: String? = null,
    val pushToken: String? = null,
    val deviceFingerprint: String? = null,
    val isRooted: Boolean? = null,
    val isPrimary: Boolean? = null,
    val isActive: Boolean? = null,
    val isCoolingPeriod: Boolean? = null,
    val isBypassPinTransaction: Boolean? = null,
    val maximumDevices: Int? = null,
    val isExceedLimitBinding: Boolean? = null,
    val coolingPeriodRemainingSeconds: BigDecimal? = null,
) : EntityMapper<DeviceProfile> {

    /**
     * Maps each field by name. A null string becomes an empty string through orEmpty, and the
     * nullable flags, maximumDevices and coolingPeriodRemainingSeconds go through orDefault from
     * extensions, so the model receives a value for each of them even when the entity holds null.
     */
    override fun toModel(): DeviceProfile = DeviceProfile(
        deviceId = deviceId.orEmpty(),
        cif = cif.orEmpty(),
        userCd = userCd.orEmpty(),
        bindedDateInIso = bindedDateInIso.orEmpty(),
        deviceModel = deviceModel.orEmpty(),
        deviceType = deviceType.orEmpty(),
        deviceOs = deviceOs.orEmpty(),
        pushToken = pushToken.orEmpty(),
        deviceFingerprint = deviceFingerprint.orEmpty(),
        isRooted = isRooted.orDefault(),
        isPrimary = isPrimary.orDefault(),
        isActive = isActive.orDefault(),
        isCoolingPeriod = isCoolingPeriod.orDefault(),
        isBypassPinTransaction = isBypassPinTransaction.orDefault(),
        maximumDevices = maximumDevices.orDefault(),
        isExceedLimitBinding = isExceedLimitBinding.orDefault(),
        coolingPeriodRemainingSeconds = coolingPeriodRemainingSeconds.orDefault(),
    )

    companion object {
        // Copies all seventeen fields by name with no conversion, so whatever the model holds is
        // stored as is.
        fun fromModel(model: DeviceProfile): DeviceProfileEntity = DeviceProfileEntity(
            deviceId = model.deviceId,
            cif = model.cif,
            userCd = model.userCd,
            bindedDateInIso = model.bindedDateInIso,
            deviceModel = model.deviceModel,
            deviceType = model.deviceType,
            deviceOs = model.deviceOs,
            pushToken = model.pushToken,
            deviceFingerprint = model.deviceFingerprint,
            isRooted = model.isRooted,
            isPrimary = model.isPrimary,
            isActive = model.isActive,
            isCoolingPeriod = model.isCoolingPeriod,
            isBypassPinTransaction = model.isBypassPinTransaction,
            maximumDevices = model.maximumDevices,
            isExceedLimitBinding = model.isExceedLimitBinding,
            coolingPeriodRemainingSeconds = model.coolingPeriodRemainingSeconds,
        )
    }
}
