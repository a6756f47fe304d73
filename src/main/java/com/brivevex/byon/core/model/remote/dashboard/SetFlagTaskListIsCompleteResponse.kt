/*
 * Wraps a single completion flag as a Parcelable. It is written as int 1 or 0, and any nonzero int
 * reads back as true.
 */
package com.brivevex.byon.core.model.remote.dashboard

import android.os.Parcel
import android.os.Parcelable

data class SetFlagTaskListIsCompleteResponse(
    val isComplete: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isComplete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR supplies the static CREATOR field Android needs to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<SetFlagTaskListIsCompleteResponse> {
        override fun createFromParcel(parcel: Parcel): SetFlagTaskListIsCompleteResponse {
            return SetFlagTaskListIsCompleteResponse(parcel)
        }

        override fun newArray(size: Int): Array<SetFlagTaskListIsCompleteResponse?> {
            return arrayOfNulls(size)
        }
    }
}
