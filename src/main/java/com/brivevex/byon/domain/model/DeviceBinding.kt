/*
 * Stores a device's binding state, a maximum device count and primary and active flags, and writes
 * them to an Android Parcel as four Ints that are read back in the same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceBinding(
    val isBinded: Boolean = false,
    val maxDevices: Int = 0,
    val isPrimary: Boolean = false,
    val isActive: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag becomes 1 or 0; reading maps any nonzero Int back to true.
        parcel.writeInt(if (isBinded) 1 else 0)
        parcel.writeInt(maxDevices)
        parcel.writeInt(if (isPrimary) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DeviceBinding> {
        override fun createFromParcel(parcel: Parcel): DeviceBinding {
            return DeviceBinding(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<DeviceBinding?> {
            return arrayOfNulls(size)
        }
    }
}
