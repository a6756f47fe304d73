/*
 * Pairs a category code and name with a nested Pagination and moves them through a Parcel. The
 * nested value is written and read inline, without a null marker, so its slot must always be
 * present.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class InboxCategory(
    val code: String = "",
    val name: String = "",
    val pagination: Pagination = Pagination(),
) : Parcelable {
    /**
     * Reads Pagination last to mirror the order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        Pagination.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        pagination.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InboxCategory> {
        override fun createFromParcel(parcel: Parcel): InboxCategory {
            return InboxCategory(parcel)
        }

        override fun newArray(size: Int): Array<InboxCategory?> {
            return arrayOfNulls(size)
        }
    }
}
