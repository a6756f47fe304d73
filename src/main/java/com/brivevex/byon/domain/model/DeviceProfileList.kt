/*
 * Wraps a list of DeviceProfile objects and moves it through an Android Parcel as a count followed
 * by each profile written inline by its own writeToParcel. createFromParcel reads the count, then
 * calls DeviceProfile.CREATOR that many times in sequence.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceProfileList(
    val deviceProfiles: List<DeviceProfile> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // List is written as its size followed by each element
        parcel.writeInt(deviceProfiles.size)
        for (deviceProfile in deviceProfiles) {
            deviceProfile.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeviceProfileList> {
        override fun createFromParcel(parcel: Parcel): DeviceProfileList {
            val count = parcel.readInt()
            val deviceProfiles = ArrayList<DeviceProfile>(count)
            var index = 0
            // Loops until index equals count, so a count of 0 returns an empty list and each pass
            // reads one profile.
            while (index != count) {
                deviceProfiles.add(DeviceProfile.CREATOR.createFromParcel(parcel))
                index++
            }
            return DeviceProfileList(deviceProfiles)
        }

        override fun newArray(size: Int): Array<DeviceProfileList?> {
            return arrayOfNulls(size)
        }
    }
}
