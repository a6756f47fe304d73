/*
 * Holds one recent payment entry and passes it between Android components as a Parcel. The alias
 * picks the label to show, and writeToParcel and CREATOR must write and read fields in the same
 * order, with the nested category and menu written inline between them.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable

data class RecentPayment(
    val id: String = "",
    val referenceNumber: String = "",
    val category: CategoryPayment = CategoryPayment(),
    val nickname: String = "",
    val menu: MenuPayment = MenuPayment(),
    var isFavorite: Boolean = false,
    var isLoading: Boolean = false
) : Parcelable {
    /**
     * Falls back to the category title only when nickname is empty; for example nickname "" and
     * title "Water" gives "Water".
     */
    val alias: String
        get() = if (nickname.isNotEmpty()) {
            nickname
        } else {
            category.title
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(referenceNumber)
        category.writeToParcel(parcel, flags)
        parcel.writeString(nickname)
        menu.writeToParcel(parcel, flags)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (isLoading) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecentPayment> {
        override fun createFromParcel(parcel: Parcel): RecentPayment {
            return RecentPayment(
                parcel.readString()!!,
                parcel.readString()!!,
                CategoryPayment.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                MenuPayment.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RecentPayment?> {
            return arrayOfNulls(size)
        }
    }
}
