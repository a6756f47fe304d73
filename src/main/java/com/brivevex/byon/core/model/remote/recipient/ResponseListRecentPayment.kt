/*
 * Packs a page of recent payments (tips, a RecentPayment list and pagination) into an Android
 * Parcel and rebuilds it. writeToParcel emits tips, the list size, each item, then pagination, and
 * Creator.createFromParcel must read them back in exactly that order.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import com.brivevex.byon.domain.model.Tips

data class ResponseListRecentPayment(
    val tips: Tips = Tips(),
    val recipients: List<RecentPayment> = emptyList(),
    val pagination: Pagination = Pagination()
) : Parcelable {
    /**
     * Field order here is the parcel layout, so reordering or adding a field needs the same change
     * in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(tips, flags)
        // Writes the list size and hands back an iterator over the items
        ParcelListWriter.writeSizeAndIterate(recipients, out).forEach {
            it.writeToParcel(out, flags)
        }
        pagination.writeToParcel(out, flags)
    }
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ResponseListRecentPayment> {
        override fun createFromParcel(parcel: Parcel): ResponseListRecentPayment {
            // The !! throws NullPointerException if the parcel holds null where tips was written.
            val tips = parcel.readParcelable<Tips>(ResponseListRecentPayment::class.java.classLoader)!!
            val size = parcel.readInt()
            // A size of 0 skips the loop and gives an empty list, while a size of 3 loops until
            // the returned index equals 3.
            val list = ArrayList<RecentPayment>(size)
            var index = 0
            // Reads one item into the list and returns the next index
            while (index != size) {
                index = ParcelListReader.addFromParcel(RecentPayment.CREATOR, parcel, list, index, 1)
            }
            val pagination = Pagination.CREATOR.createFromParcel(parcel)
            return ResponseListRecentPayment(tips, list, pagination)
        }

        override fun newArray(size: Int) = arrayOfNulls<ResponseListRecentPayment?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseListRecentPayment> = Creator()
    }
}
