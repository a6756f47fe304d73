/*
 * Holds a nullable value and description pair that travels through an Android Parcel as two
 * strings, written and read in the same order.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import android.os.Parcel
import android.os.Parcelable

data class BancaContent(
    val value: String? = "",
    val description: String? = ""
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, and a null written there comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BancaContent> {
        override fun createFromParcel(parcel: Parcel): BancaContent {
            return BancaContent(parcel)
        }

        override fun newArray(size: Int): Array<BancaContent?> {
            return arrayOfNulls(size)
        }
    }
}
