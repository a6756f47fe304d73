/*
 * Parcels a menu with a cart transaction count. The menu is delegated to its own writeToParcel and
 * CREATOR, and the count is appended as an int.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentCategoriesSelection(
    val menu: Menu = Menu(),
    val numberOfTransactionInCart: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        menu.writeToParcel(parcel, flags)
        parcel.writeInt(numberOfTransactionInCart)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentCategoriesSelection> {
        override fun createFromParcel(parcel: Parcel): PaymentCategoriesSelection {
            // Named arguments are evaluated in source order, so the menu is read before the count,
            // matching writeToParcel.
            return PaymentCategoriesSelection(
                menu = Menu.CREATOR.createFromParcel(parcel),
                numberOfTransactionInCart = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PaymentCategoriesSelection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCategoriesSelection> = Creator()
    }
}
