/*
 * Holds a record with a number, descriptions, an enum status, two flags and text fields, and makes
 * it Parcelable by hand. A Parcel carries no field names and is read back in sequence, so
 * writeToParcel and the Parcel constructor must keep the same field order and types.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import status.CardGradientHelper

data class Npwp(
    val number: String = "",
    val descriptions: List<Description> = emptyList(),
    val status: CardGradientHelper = CardGradientHelper.UNSPECIFIED,
    val isExistsNpwp: Boolean = false,
    val dukcapilStatus: String = "",
    val isNeedToUpdate: Boolean = false,
    val notes: String = ""
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; each !! relies on the writer
     * never storing a null string, which holds because every string property is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // Descriptions are stored as a count followed by each item's own parcel data
        ArrayList<Description>().apply {
            repeat(parcel.readInt()) {
                add(Description.CREATOR.createFromParcel(parcel))
            }
        },
        CardGradientHelper.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeInt(descriptions.size)
        descriptions.forEach { it.writeToParcel(parcel, flags) }
        // Status is stored by enum name, so valueOf in the constructor throws
        // IllegalArgumentException if the name is not a constant of CardGradientHelper.
        parcel.writeString(status.name)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isExistsNpwp) 1 else 0)
        parcel.writeString(dukcapilStatus)
        parcel.writeInt(if (isNeedToUpdate) 1 else 0)
        parcel.writeString(notes)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Npwp> {
        override fun createFromParcel(parcel: Parcel): Npwp {
            return Npwp(parcel)
        }

        override fun newArray(size: Int): Array<Npwp?> {
            return arrayOfNulls(size)
        }
    }
}
