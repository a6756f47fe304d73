package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable

data class ExecutorDevice(
    val deviceId: String,
    val deviceFingerPrint: String,
    var isPrimary: Boolean = true,
    var isActive: Boolean = true
) : Parcelable {
    /**
     * The !! assumes the strings are not null, which holds for anything this class wrote because
     * both string properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(deviceFingerPrint)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isPrimary) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExecutorDevice> {
        override fun createFromParcel(parcel: Parcel): ExecutorDevice {
            return ExecutorDevice(parcel)
        }

        override fun newArray(size: Int): Array<ExecutorDevice?> {
            return arrayOfNulls(size)
        }
    }
}
