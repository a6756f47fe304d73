/*
 * Carries a list of descriptions, a total, a note, extra info and terms as one Parcelable value.
 * writeToParcel writes the list count and entries first, then the other fields in declaration
 * order. Creator.createFromParcel reads them back in that same order, so a field added on one side
 * must be added at the same spot on the other.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TakaGiftSummary(
    val summaries: List<Description> = emptyList(),
    val totalAmount: Amount = Amount(),
    val note: String = "",
    val info: AdditionalInfo = AdditionalInfo(),
    val tnc: Tnc = Tnc()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TakaGiftSummary> = Creator()
    }

    class Creator : Parcelable.Creator<TakaGiftSummary> {
        /**
         * Rebuilds the list from the leading count, then builds each nested object through its own
         * CREATOR. Each nested type must read exactly what its writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): TakaGiftSummary =
            TakaGiftSummary(
                mutableListOf<Description>().apply {
                    repeat(parcel.readInt()) {
                        add(Description.CREATOR.createFromParcel(parcel))
                    }
                },
                Amount.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                AdditionalInfo.CREATOR.createFromParcel(parcel),
                Tnc.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<TakaGiftSummary?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 means the flattened content holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Element count first, then each entry through its own writeToParcel
        out.writeInt(summaries.size)
        for (summary in summaries) {
            summary.writeToParcel(out, flags)
        }
        totalAmount.writeToParcel(out, flags)
        out.writeString(note)
        info.writeToParcel(out, flags)
        tnc.writeToParcel(out, flags)
    }
}
