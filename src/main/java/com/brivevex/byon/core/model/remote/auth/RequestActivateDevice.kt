/*
 * Packs an executor device and a target device into one Parcelable request. Each part is written
 * into the same parcel with its own writeToParcel and read back through its own CREATOR.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable

data class RequestActivateDevice(
    val executorDevice: ExecutorDevice,
    val targetDevice: ListDevice
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel must read in this same order, executor first, because both parts share
        // one parcel stream.
        executorDevice.writeToParcel(parcel, flags)
        targetDevice.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<RequestActivateDevice> {
        override fun createFromParcel(parcel: Parcel): RequestActivateDevice {
            return RequestActivateDevice(
                ExecutorDevice.CREATOR.createFromParcel(parcel),
                ListDevice.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RequestActivateDevice?> {
            return arrayOfNulls(size)
        }
    }
}
