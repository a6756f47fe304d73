/*
 * Holds card color strings and an emptiness flag, and parcels them as a string list followed by an
 * int, read back in that order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OnlineDebitCardMetadata(
    val cardColors: List<String> = emptyList(),
    val isEmpty: Boolean = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OnlineDebitCardMetadata> {
        /**
         * The list is read first and the !! throws on null; writeToParcel writes the non-null
         * cardColors before the flag.
         */
        override fun createFromParcel(parcel: Parcel): OnlineDebitCardMetadata = OnlineDebitCardMetadata(
            parcel.createStringArrayList()!!,
            parcel.readInt().let { it != 0 }
        )

        override fun newArray(size: Int): Array<OnlineDebitCardMetadata?> = arrayOfNulls(size)
    }

    // region Parcelable
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(cardColors)
        dest.writeInt(isEmpty.let { if (it) 1 else 0 })
    }
    // endregion
}
