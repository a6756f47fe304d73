/*
 * Holds a payment favorite request and copies it into an Android Parcel and back by hand.
 * writeToParcel writes the two strings, the flag, then the nested menu and category, and
 * createFromParcel reads them back in that same order, so the two methods must change together.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable

data class RequestRecentPaymentFavorite(
    val id: String = "",
    val referenceNumber: String = "",
    val isFavorite: Boolean = false,
    val menu: MenuPayment = MenuPayment(),
    val category: CategoryPayment = CategoryPayment(),
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RequestRecentPaymentFavorite> {
        override fun createFromParcel(parcel: Parcel): RequestRecentPaymentFavorite {
            return RequestRecentPaymentFavorite(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                MenuPayment.CREATOR.createFromParcel(parcel),
                CategoryPayment.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<RequestRecentPaymentFavorite?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(referenceNumber)
        // The flag is written as an int, 1 for true and 0 for false, and createFromParcel treats
        // any nonzero value as true.
        parcel.writeInt(if (isFavorite) 1 else 0)
        menu.writeToParcel(parcel, flags)
        category.writeToParcel(parcel, flags)
    }
}
