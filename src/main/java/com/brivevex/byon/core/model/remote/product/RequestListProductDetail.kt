/*
 * Wraps a single accountProductId as a Parcelable so it can be passed in a Bundle or Intent. Its
 * parcel holds only that one string, written and read back in place.
 */
package com.brivevex.byon.core.model.remote.product

import android.os.Parcel
import android.os.Parcelable

data class RequestListProductDetail(
    val accountProductId: String
) : Parcelable {
    /**
     * The !! throws NullPointerException if the string slot in the parcel is null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountProductId)
    }

    companion object CREATOR : Parcelable.Creator<RequestListProductDetail> {
        override fun createFromParcel(parcel: Parcel): RequestListProductDetail {
            return RequestListProductDetail(parcel)
        }

        override fun newArray(size: Int): Array<RequestListProductDetail?> {
            return arrayOfNulls(size)
        }
    }

}
