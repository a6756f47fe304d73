/*
 * Parcels device details as five strings plus one Int flag, in a fixed slot order that the Creator
 * reads back one for one. isRooted sits between deviceOs and pushToken, so reordering either side
 * shifts every later read.
 */
package com.brivevex.byon.core.model.remote.user

import android.os.Parcel
import android.os.Parcelable

data class DeviceBindingData(
    val deviceId: String,
    val deviceModel: String,
    val deviceType: String,
    val deviceOs: String,
    val isRooted: Boolean = false,
    val pushToken: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceType)
        parcel.writeString(deviceOs)
        // The Boolean is written as an Int, 1 for true and 0 for false.
        parcel.writeInt(if (isRooted) 1 else 0)
        parcel.writeString(pushToken)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DeviceBindingData> {
        override fun createFromParcel(parcel: Parcel): DeviceBindingData {
            // Any nonzero Int decodes as true. The isRooted default is unused here because every
            // argument is passed.
            return DeviceBindingData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<DeviceBindingData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceBindingData> = Creator()
    }
}
