/*
 * Keeps a card holder's name and CardHolderType category, defaulting to an empty name and
 * UNSPECIFIED, and parcels both values as strings.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import cardholder.CardHolderType

/**
 * This entity used to hold information about card holder details.
 */
data class BankCardHolder(
    val name: String = "",
    val category: CardHolderType = CardHolderType.UNSPECIFIED
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // The enum travels as its constant name, and on reading CardHolderType.valueOf turns it
        // back, throwing IllegalArgumentException if the name matches no constant.
        out.writeString(category.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCardHolder> = object : Parcelable.Creator<BankCardHolder> {
            override fun createFromParcel(parcel: Parcel) =
                BankCardHolder(
                    name = parcel.readString()!!,
                    category = CardHolderType.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int) = arrayOfNulls<BankCardHolder>(size)
        }
    }
}
