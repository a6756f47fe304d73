/*
 * Carries a list of AccountProductDetails through a Parcel. The item count is written before the
 * items, so createFromParcel knows how many items to read back, in the same order.
 */
package com.brivevex.byon.core.model.remote.product

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ResponseListProductDetail(
    val accountProductDetails: List<AccountProductDetails>,
) : Parcelable {
    override fun describeContents() = 0

    // Size first, then each item written inline by its own writeToParcel
    override fun writeToParcel(
        out: Parcel, flags: Int
    ) {
        out.writeInt(accountProductDetails.size)
        for (item in accountProductDetails) {
            item.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ResponseListProductDetail> {
        override fun createFromParcel(parcel: Parcel): ResponseListProductDetail {
            // This reads the count that writeToParcel wrote first. A count of 0 gives an empty
            // ArrayList.
            val size = parcel.readInt()
            val list = ArrayList<AccountProductDetails>(size)
            for (i in 0 until size) {
                // Each item is read back positionally by AccountProductDetails' own creator. Its
                // layout must match what that item's writeToParcel wrote, or every later item
                // shifts.
                list.add(parcelableCreator<AccountProductDetails>().createFromParcel(parcel))
            }
            return ResponseListProductDetail(list)
        }

        override fun newArray(size: Int): Array<ResponseListProductDetail?> = arrayOfNulls(size)
    }
}
