/*
 * Holds a device fingerprint and name and lets an Android Parcel carry them. writeToParcel writes
 * the fingerprint and then the name, and CREATOR reads them back in that same order.
 */
package com.brivevex.byon.core.model.remote.pin_ib

import android.os.Parcel
import android.os.Parcelable

data class Device (val fingerprint: String, val name: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Device> = object : Parcelable.Creator<Device> {
            override fun createFromParcel(source: Parcel): Device {
                // The !! assumes both strings were written non-null, which the non-nullable
                // constructor fields guarantee.
                return Device(source.readString()!!, source.readString()!!)
            }
            override fun newArray(size: Int): Array<Device?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fingerprint)
        out.writeString(name)
    }
}
