/*
 * Packs a page of recent recipients (a RecentRecipient list followed by pagination) into an
 * Android Parcel and rebuilds it. Writing puts the list size first, then each item, then
 * pagination, and createFromParcel reads in that same order, so both sides must change together.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter

data class ResponseListRecentRecipient(
    val recipients: List<RecentRecipient> = emptyList(),
    val pagination: Pagination = Pagination()
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the list size and hands back an iterator over the items
        ParcelListWriter.writeSizeAndIterate(recipients, out).forEach {
            it.writeToParcel(out, flags)
        }
        pagination.writeToParcel(out, flags)
    }
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ResponseListRecentRecipient> {
        override fun createFromParcel(parcel: Parcel): ResponseListRecentRecipient {
            // This is the count the writer placed before the items; a size of 0 leaves the list
            // empty and goes straight to reading pagination.
            val size = parcel.readInt()
            val list = ArrayList<RecentRecipient>(size)
            var index = 0
            // Reads one item into the list and returns the next index
            while (index != size) {
                index = ParcelListReader.addFromParcel(RecentRecipient.CREATOR, parcel, list, index, 1)
            }
            val pagination = Pagination.CREATOR.createFromParcel(parcel)
            return ResponseListRecentRecipient(list, pagination)
        }

        override fun newArray(size: Int) = arrayOfNulls<ResponseListRecentRecipient?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseListRecentRecipient> = Creator()
    }
}
