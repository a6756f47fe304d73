/*
 * Holds device-binding details whose defaults come from the running device's Build info, and
 * flattens them to a parcel field by field. The strings are written and read in one fixed order,
 * and the boolean travels as an int, so writeToParcel and createFromParcel must change together.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults are evaluated each time an instance is built without that argument; on a device whose
 * release is 13, deviceOs becomes "android 13".
 */
data class RequestDeviceBindingParameters
    (
    val deviceId: String? = String(),
    val deviceModel: String? = android.os.Build.BRAND,
    val deviceOs: String? = "android ${Build.VERSION.RELEASE}",
    val deviceType: String? = android.os.Build.MODEL,
    val isRooted: Boolean = false,
    val deviceFingerPrint: String? = "false",
    val pushToken: String? = String(),
    val cif: String? = String(),
    val dateBind: String? = String(),
    val userCd: String? = String()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceOs)
        parcel.writeString(deviceType)
        // Stored as 1 or 0; createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (isRooted) 1 else 0)
        parcel.writeString(deviceFingerPrint)
        parcel.writeString(pushToken)
        parcel.writeString(cif)
        parcel.writeString(dateBind)
        parcel.writeString(userCd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestDeviceBindingParameters> =
            object : Parcelable.Creator<RequestDeviceBindingParameters> {
                // Reads by position with no null checks, so a field written as null comes back as
                // null, which the nullable properties allow.
                override fun createFromParcel(source: Parcel): RequestDeviceBindingParameters {
                    return RequestDeviceBindingParameters(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        (source.readInt() != 0),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<RequestDeviceBindingParameters?> {
                    val arr = arrayOfNulls<RequestDeviceBindingParameters>(size)
                    return arr
                }
            }
    }
}
