/*
 * Packs a search keyword, a payment menu and paging state into a Parcel, each defaulting to an
 * empty or default value. The keyword goes first, then the menu and pagination write onto the same
 * parcel, and the creator reads them back in that order.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable

data class RequestListRecentPayment(
    val keyword: String = "",
    val menu: MenuPayment = MenuPayment(),
    val pagination: Pagination = Pagination()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyword)
        // The nested objects write straight into this parcel with no type marker, so
        // createFromParcel must read them in exactly this sequence.
        menu.writeToParcel(parcel, flags)
        pagination.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestListRecentPayment> {
        override fun createFromParcel(parcel: Parcel): RequestListRecentPayment {
            return RequestListRecentPayment(
                parcel.readString()!!,
                MenuPayment.createFromParcel(parcel),
                Pagination.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RequestListRecentPayment?> {
            return arrayOfNulls(size)
        }
    }
}
