package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import decimals.DecimalDefaults
import java.math.BigDecimal

data class DeviceProfile(
    val deviceId: String = "",
    val cif: String = "",
    val userCd: String = "",
    val bindedDateInIso: String = "",
    val deviceModel: String = "",
    val deviceType: String = "",
    val deviceOs: String = "",
    val pushToken: String = "",
    val deviceFingerprint: String = "",
    val isRooted: Boolean = false,
    val isPrimary: Boolean = false,
    val isActive: Boolean = false,
    val isCoolingPeriod: Boolean = false,
    val isBypassPinTransaction: Boolean = false,
    val maximumDevices: Int = 0,
    val isExceedLimitBinding: Boolean = false,
    val coolingPeriodRemainingSeconds: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(cif)
        parcel.writeString(userCd)
        parcel.writeString(bindedDateInIso)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceType)
        parcel.writeString(deviceOs)
        parcel.writeString(pushToken)
        parcel.writeString(deviceFingerprint)
        parcel.writeInt(if (isRooted) 1 else 0)
        parcel.writeInt(if (isPrimary) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isCoolingPeriod) 1 else 0)
        parcel.writeInt(if (isBypassPinTransaction) 1 else 0)
        parcel.writeInt(maximumDevices)
        parcel.writeInt(if (isExceedLimitBinding) 1 else 0)
        parcel.writeSerializable(coolingPeriodRemainingSeconds)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceProfile> {
        override fun createFromParcel(parcel: Parcel): DeviceProfile = DeviceProfile(
            deviceId = parcel.readString()!!,
            cif = parcel.readString()!!,
            userCd = parcel.readString()!!,
            bindedDateInIso = parcel.readString()!!,
            deviceModel = parcel.readString()!!,
            deviceType = parcel.readString()!!,
            deviceOs = parcel.readString()!!,
            pushToken = parcel.readString()!!,
            deviceFingerprint = parcel.readString()!!,
            isRooted = parcel.readInt() != 0,
            isPrimary = parcel.readInt() != 0,
            isActive = parcel.readInt() != 0,
            isCoolingPeriod = parcel.readInt() != 0,
            isBypassPinTransaction = parcel.readInt() != 0,
            maximumDevices = parcel.readInt(),
            isExceedLimitBinding = parcel.readInt() != 0,
            coolingPeriodRemainingSeconds = parcel.readSerializable() as BigDecimal
        )

        override fun newArray(size: Int): Array<DeviceProfile?> = arrayOfNulls(size)
    }
}
