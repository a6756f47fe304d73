/*
 * Records one bound device (identity, model, OS, binding and rooted state, and primary, active and
 * cooling-period flags) and maps it to the domain DeviceProfile. It can also travel in an Android
 * Parcel. The fingerprint and the last three flags are var, so they can change after construction.
 * Parceling writes and reads the fields in constructor order, encoding the nullable isRooted with
 * an extra marker int. The reader must mirror every write exactly, or every later field is
 * misread.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.DeviceProfile
import extensions.orFalse

data class DeviceBinded(
    val deviceId: String,
    val cif: String? = null,
    val userCD: String? = null,
    val dateBind: String? = null,
    val deviceModel: String,
    val deviceType: String,
    val isRooted: Boolean? = false,
    val deviceOS: String,
    val isBinded: Boolean,
    var deviceFingerPrint: String? = "",
    var isPrimary: Boolean = false,
    var isActive: Boolean = false,
    var isCoolingPeriod: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(cif)
        parcel.writeString(userCD)
        parcel.writeString(dateBind)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceType)
        // Nullable flag: a presence marker, followed by the value when present
        parcel.writeInt(if (isRooted == null) 0 else 1)
        // A null value writes only the marker 0; true or false writes the marker 1 and then 1 or
        // 0, so this slot takes one or two ints.
        isRooted?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(deviceOS)
        parcel.writeInt(if (isBinded) 1 else 0)
        parcel.writeString(deviceFingerPrint)
        parcel.writeInt(if (isPrimary) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isCoolingPeriod) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceBinded> = Creator()
    }

    class Creator : Parcelable.Creator<DeviceBinded> {
        override fun createFromParcel(parcel: Parcel): DeviceBinded {
            // The rooted slot reads the marker and reads a second int only when the marker is
            // nonzero. Ints 1,0 give false, while a lone 0 gives null and the next read is the
            // deviceOS string. The !! applies only to properties declared non-null; cif, userCD,
            // dateBind and the fingerprint may come back null.
            return DeviceBinded(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeviceBinded?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * orEmpty turns a null cif, userCD, dateBind or fingerprint into "", and isRooted goes through
     * orFalse before reaching the profile.
     */
    fun toModel(): DeviceProfile = DeviceProfile(
        deviceId = deviceId,
        cif = cif.orEmpty(),
        userCd = userCD.orEmpty(),
        bindedDateInIso = dateBind.orEmpty(),
        deviceModel = deviceModel,
        deviceType = deviceType,
        deviceOs = deviceOS,
        deviceFingerprint = deviceFingerPrint.orEmpty(),
        isRooted = isRooted.orFalse(),
        isPrimary = isPrimary,
        isActive = isActive,
        isCoolingPeriod = isCoolingPeriod
    )
}
