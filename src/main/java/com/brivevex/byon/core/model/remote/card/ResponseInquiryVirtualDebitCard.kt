/*
 * Carries the result of a virtual debit card inquiry and flattens it into an Android Parcel by
 * hand, field by field. writeToParcel writes the summary notes first, then the strings, the amount
 * and the flag. Creator.createFromParcel reads them back in exactly that order, so a new field
 * must go at the same position in both methods. The static CREATOR field is what Android uses to
 * rebuild instances.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import com.brivevex.byon.core.model.remote.payment.Description
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

data class ResponseInquiryVirtualDebitCard(
    val summaryNotes: List<Description> = listOf(),
    val cardNumber: String = "",
    val onlineSessionId: String = "",
    val totalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val cardNumberOld: String = "",
    val cardNumberNew: String = "",
    val cardPrefix: String = "",
    val isInputCustomPan: Boolean = false,
    val chunk: String = "",
    val contractNumber: String = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // List items are written one after another through their own writeToParcel
        val iterator = ParcelListWriter.writeSizeAndIterate(summaryNotes, out)
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(out, flags)
        }
        out.writeString(cardNumber)
        out.writeString(onlineSessionId)
        // The amount goes through Java serialization, so the reader must cast readSerializable
        // back to BigDecimal.
        out.writeSerializable(totalAmount)
        out.writeString(cardNumberOld)
        out.writeString(cardNumberNew)
        out.writeString(cardPrefix)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (isInputCustomPan) 1 else 0)
        out.writeString(chunk)
        out.writeString(contractNumber)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ResponseInquiryVirtualDebitCard> {
        override fun createFromParcel(parcel: Parcel): ResponseInquiryVirtualDebitCard {
            // The leading int is the note count. The loop keeps taking the index returned by
            // addFromParcel until it equals that count, so a count of 0 yields an empty list.
            val readInt = parcel.readInt()
            val list = ArrayList<Description>(readInt)
            var i = 0
            while (i != readInt) {
                i = ParcelListReader.addFromParcel(parcelableCreator<Description>(), parcel, list, i, 1)
            }
            return ResponseInquiryVirtualDebitCard(
                summaryNotes = list,
                cardNumber = parcel.readString()!!,
                onlineSessionId = parcel.readString()!!,
                totalAmount = parcel.readSerializable() as BigDecimal,
                cardNumberOld = parcel.readString()!!,
                cardNumberNew = parcel.readString()!!,
                cardPrefix = parcel.readString()!!,
                isInputCustomPan = parcel.readInt() != 0,
                chunk = parcel.readString()!!,
                contractNumber = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ResponseInquiryVirtualDebitCard?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseInquiryVirtualDebitCard> = Creator()
    }
}
