/*
 * Holds a payment recipient's identifiers, nickname, menu, category and two flags as an immutable
 * value that Android can pass between components through a Parcel. writeToParcel writes the fields
 * in a fixed order, and the secondary constructor, reached through CREATOR, reads them back in
 * that same order. Menu and PaymentCategory serialize themselves inline within that sequence.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentRecipient(
    val identifier: String = "",
    val referenceNumber: String = "",
    val nickname: String = "",
    val menu: Menu = Menu(),
    val category: PaymentCategory = PaymentCategory(),
    val isFavorite : Boolean = false,

    val isEmpty: Boolean = false,
    val displayName : String = "",
) : Parcelable{
    /**
     * Reads must match writeToParcel's order exactly, or every later field reads shifted data; !!
     * throws if a null string comes back.
     */
    constructor(parcel: Parcel) : this(
        identifier = parcel.readString()!!,
        referenceNumber = parcel.readString()!!,
        nickname = parcel.readString()!!,
        menu = Menu.CREATOR.createFromParcel(parcel),
        category = PaymentCategory.CREATOR.createFromParcel(parcel),
        isFavorite = parcel.readInt() != 0,
        isEmpty = parcel.readInt() != 0,
        displayName = parcel.readString()!!,
    )


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentRecipient) return false
        // Compares all eight properties, matching the fields hashCode mixes.
        return identifier == other.identifier &&
                referenceNumber == other.referenceNumber &&
                nickname == other.nickname &&
                menu == other.menu &&
                category == other.category &&
                isFavorite == other.isFavorite &&
                isEmpty == other.isEmpty &&
                displayName == other.displayName
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next hash, so with two fields the result is
        // 31*a + b.
        var result = identifier.hashCode()
        result = 31 * result + referenceNumber.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + menu.hashCode()
        result = 31 * result + category.hashCode()
        // Booleans contribute 1 or 0
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + (if (isEmpty) 1 else 0)
        result = 31 * result + displayName.hashCode()
        return result
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(referenceNumber)
        parcel.writeString(nickname)
        // Nested objects write without any marker, so the constructor must call their CREATORs at
        // this same position.
        menu.writeToParcel(parcel, flags)
        category.writeToParcel(parcel, flags)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (isEmpty) 1 else 0)
        parcel.writeString(displayName)
    }

    /**
     * Returns 0, reporting no file descriptors in the parcel.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentRecipient> {
        override fun createFromParcel(parcel: Parcel): PaymentRecipient {
            return PaymentRecipient(parcel)
        }

        /**
         * Used by Parcel to allocate typed arrays before filling them.
         */
        override fun newArray(size: Int): Array<PaymentRecipient?> {
            return arrayOfNulls(size)
        }
    }
}
