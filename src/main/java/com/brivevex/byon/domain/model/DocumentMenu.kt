/*
 * Carries a menu entry as a Parcelable value: code, titles, a sequence number, an image url and
 * two flags. A Parcel stores no field names. So writeToParcel and Creator.createFromParcel must
 * handle the seven fields in the same order and with the same types.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DocumentMenu(
    val code: String = "",
    val title: String = "",
    val subtitle: String = "",
    val sequence: Int = 0,
    val imageUrl: String = "",
    val isOptional: Boolean = false,
    val isApproved: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeInt(sequence)
        parcel.writeString(imageUrl)
        // Booleans travel as ints, 1 for true and 0 for false. The reader treats any nonzero value
        // as true.
        parcel.writeInt(if (isOptional) 1 else 0)
        parcel.writeInt(if (isApproved) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DocumentMenu> {
        override fun createFromParcel(parcel: Parcel): DocumentMenu {
            // This order mirrors writeToParcel exactly. Swapping two string reads silently
            // exchanges their values. Reading an int where a string was written misreads every
            // later field.
            return DocumentMenu(
                code = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                sequence = parcel.readInt(),
                imageUrl = parcel.readString()!!,
                isOptional = parcel.readInt() != 0,
                isApproved = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DocumentMenu?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This must be a static field so that Android's Parcelable lookup can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentMenu> = Creator()
    }
}
