package com.brivevex.byon.remote.model.responses.user

import com.brivevex.byon.data.entity.DeviceProfileEntity
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Response yang menyimpan data Device User
 *
 * @property maximumDevices Maksimal perangkat user yang terdaftar di aplikasi
 * @property isBypassPinTransaction Apakah transaksi dapat dilakukan tanpa PIN
 * @property isPrimary Apakah aplikasi ini merupakan primary device
 * @property isActive Apakah aplikasi ini merupakan active device
 * @property isExceedLimitBinding Apakah aplikasi ini merupakan exceed limit binding
 * @property isCoolingPeriod Apakah aplikasi ini sedang dalam coolingPeriod
 * @property coolingPeriodRemainingSeconds Durasi sisa waktu cooling period user pada perangkat
 */
data class ResponseBindedDevice(
    @JsonFieldName("maxDevices") val maximumDevices: Int? = null,
    @JsonFieldName("bypassPinTransaction") val isBypassPinTransaction: Boolean? = null,
    val isPrimary: Boolean? = null,
    val isActive: Boolean? = null,
    val isExceedLimitBinding: Boolean? = null,
    val isCoolingPeriod: Boolean? = null,
    val coolingPeriodRemainingSeconds: BigDecimal? = null
) {

    /**
     * Copies every flag as it is, so null (not sent) stays distinct from false; callers must
     * handle null for each field.
     */
    fun toEntity(): DeviceProfileEntity {
        // Values read from the JSON keys "maxDevices" and "bypassPinTransaction" land in
        // maximumDevices and isBypassPinTransaction; arguments are named, so their order here does
        // not matter.
        return DeviceProfileEntity(
            isPrimary = isPrimary,
            isActive = isActive,
            isCoolingPeriod = isCoolingPeriod,
            isBypassPinTransaction = isBypassPinTransaction,
            maximumDevices = maximumDevices,
            isExceedLimitBinding = isExceedLimitBinding,
            coolingPeriodRemainingSeconds = coolingPeriodRemainingSeconds,
        )
    }

}
