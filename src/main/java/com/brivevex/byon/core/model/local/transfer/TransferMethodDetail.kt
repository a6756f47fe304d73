/*
 * Pairs an integer icon with a detail string and writes them to a Parcel as an int followed by a
 * string. CREATOR reads them back in that order, and TransferMethodData embeds instances inline
 * this way.
 */
package com.brivevex.byon.core.model.local.transfer

import android.os.Parcel
import android.os.Parcelable

data class TransferMethodDetail(
    val icon: Int = 0,
    val detail: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TransferMethodDetail> {
        override fun createFromParcel(parcel: Parcel): TransferMethodDetail {
            return TransferMethodDetail(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TransferMethodDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(icon)
        out.writeString(detail)
    }
}
