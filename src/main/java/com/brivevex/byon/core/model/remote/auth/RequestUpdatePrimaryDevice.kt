/*
 * Bundles the device performing the change, the device to become primary and the OTP response code
 * into one Parcelable request; both nested devices are written inline, so the read order in the
 * Parcel constructor must mirror writeToParcel exactly.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable

data class RequestUpdatePrimaryDevice constructor(
    val executorDevice: ExecutorDevice,
    val targetDevice: ListDevice,
    val responseCodeOTP: String
) : Parcelable {
    /**
     * readString()!! throws a NullPointerException if the Parcel holds null at this position.
     */
    constructor(parcel: Parcel) : this(
        ExecutorDevice.CREATOR.createFromParcel(parcel),
        ListDevice.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        executorDevice.writeToParcel(parcel, flags)
        targetDevice.writeToParcel(parcel, flags)
        parcel.writeString(responseCodeOTP)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestUpdatePrimaryDevice> {
        override fun createFromParcel(parcel: Parcel): RequestUpdatePrimaryDevice {
            return RequestUpdatePrimaryDevice(parcel)
        }

        override fun newArray(size: Int): Array<RequestUpdatePrimaryDevice?> {
            return arrayOfNulls(size)
        }
    }

}
