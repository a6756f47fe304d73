/*
 * Wraps one country code so it travels in a parcel as a single string, which CREATOR reads back
 * from the same position.
 */
package com.brivevex.byon.core.model.remote.transfer.transfer_tt

import android.os.Parcel
import android.os.Parcelable

data class RequestListCity(
    val countryCode: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestListCity> {
            // The !! cannot fail for data from writeToParcel, as countryCode is non-null.
            override fun createFromParcel(parcel: Parcel) = RequestListCity(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<RequestListCity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryCode)
    }
}
