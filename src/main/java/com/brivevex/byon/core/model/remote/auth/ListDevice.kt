/*
 * Converts between a parcelable device record and DeviceProfile in both directions, and writes all
 * thirteen fields to a Parcel. The channel field exists only here: toModel drops it, so a record
 * taken to the model and back gets channel "MB" whatever it held before. Parcel reading lives in
 * the nested Creator, which the companion exposes as CREATOR, and it must mirror writeToParcel
 * field for field.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.domain.model.DeviceProfile

data class ListDevice(
    val deviceId: String = "",
    val cif: String = "",
    val userCd: String = "",
    val dateBind: String = "",
    val deviceModel: String = "",
    val deviceType: String = "",
    val channel: String = "MB",
    val isRooted: Boolean = false,
    val deviceOs: String = "",
    val deviceFingerPrint: String = "",
    val isPrimary: Boolean = false,
    val isActive: Boolean = false,
    val isCoolingPeriod: Boolean = false,
): Parcelable {
    /**
     * Copies every field except channel, and passes dateBind unchanged as bindedDateInIso without
     * parsing or checking its format.
     */
    fun toModel(): DeviceProfile {
        return DeviceProfile(
            deviceId = deviceId,
            cif = cif,
            userCd = userCd,
            bindedDateInIso = dateBind,
            deviceModel = deviceModel,
            deviceType = deviceType,
            deviceOs = deviceOs,
            deviceFingerprint = deviceFingerPrint,
            isRooted = isRooted,
            isPrimary = isPrimary,
            isActive = isActive,
            isCoolingPeriod = isCoolingPeriod,
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListDevice> = Creator()

        // The channel is not part of the model and keeps its default.
        fun fromModel(model: DeviceProfile): ListDevice {
            return ListDevice(
                deviceId = model.deviceId,
                cif = model.cif,
                userCd = model.userCd,
                dateBind = model.bindedDateInIso,
                deviceModel = model.deviceModel,
                deviceType = model.deviceType,
                deviceOs = model.deviceOs,
                deviceFingerPrint = model.deviceFingerprint,
                isRooted = model.isRooted,
                isPrimary = model.isPrimary,
                isActive = model.isActive,
                isCoolingPeriod = model.isCoolingPeriod,
            )
        }
    }

    class Creator : Parcelable.Creator<ListDevice> {
        override fun createFromParcel(parcel: Parcel): ListDevice {
            // Kotlin evaluates named arguments in the order they are written at the call site, so
            // this list is the read order and must match writeToParcel exactly, including isRooted
            // sitting between channel and deviceOs. Moving one line shifts every later value. Each
            // !! throws if a null string is read, and writeToParcel never writes one.
            return ListDevice(
                deviceId = parcel.readString()!!,
                cif = parcel.readString()!!,
                userCd = parcel.readString()!!,
                dateBind = parcel.readString()!!,
                deviceModel = parcel.readString()!!,
                deviceType = parcel.readString()!!,
                channel = parcel.readString()!!,
                isRooted = parcel.readInt() != 0,
                deviceOs = parcel.readString()!!,
                deviceFingerPrint = parcel.readString()!!,
                isPrimary = parcel.readInt() != 0,
                isActive = parcel.readInt() != 0,
                isCoolingPeriod = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ListDevice?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(cif)
        parcel.writeString(userCd)
        parcel.writeString(dateBind)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceType)
        parcel.writeString(channel)
        parcel.writeInt(if (isRooted) 1 else 0)
        parcel.writeString(deviceOs)
        parcel.writeString(deviceFingerPrint)
        parcel.writeInt(if (isPrimary) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isCoolingPeriod) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
}
