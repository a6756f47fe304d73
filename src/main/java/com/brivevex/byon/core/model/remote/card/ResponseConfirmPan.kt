/*
 * Response holding summary notes, four strings and a BigDecimal total, written to a Parcel and
 * read back by the secondary constructor in the same order.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.payment.Description
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

data class ResponseConfirmPan(
    val summaryNotes: List<Description> = emptyList(),
    val phoneNumber: String = "",
    val cardNumberOld: String = "",
    val cardNumberNew: String = "",
    val onlineSessionId: String = "",
    val totalAmount: BigDecimal = DecimalDefaults.defaultValue()
): Parcelable {
    constructor(parcel: Parcel) : this(
        // count first, then each note without a presence marker
        List(parcel.readInt()) { parcelableCreator<Description>().createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal) {
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Size comes first, then each Description inline, so three notes give 3 plus three records
        // and an empty list gives just 0; parcelableCreator in the constructor must read each
        // record as writeToParcel wrote it.
        parcel.writeInt(summaryNotes.size)
        for (note in summaryNotes) {
            note.writeToParcel(parcel, flags)
        }
        parcel.writeString(phoneNumber)
        parcel.writeString(cardNumberOld)
        parcel.writeString(cardNumberNew)
        parcel.writeString(onlineSessionId)
        // The BigDecimal is stored through Java serialization and cast back on read, so the type
        // must stay Serializable.
        parcel.writeSerializable(totalAmount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ResponseConfirmPan> {
        override fun createFromParcel(parcel: Parcel): ResponseConfirmPan = ResponseConfirmPan(parcel)

        override fun newArray(size: Int): Array<ResponseConfirmPan?> = arrayOfNulls(size)
    }
}
