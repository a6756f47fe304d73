/*
 * Bundles info text, a list of Option benefits, card and product codes, a card holder type, a
 * benefit title, a session id and an OTP into a Parcelable. The list is flattened as a count
 * followed by each Option's own parcel data, and the enum is stored as its name. createFromParcel
 * therefore reads the count, runs that many Option reads, and then reads the remaining strings in
 * write order.
 */
package com.brivevex.byon.domain.model

import cardholder.CardHolderType

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class DragonPassSpec(
    val info: String = "",
    val benefits: List<Option> = emptyList(),
    val cardNumber: String = "",
    val productCode: String = "",
    val cardHolderType: CardHolderType = CardHolderType.UNSPECIFIED,
    val benefitTitle: String = "",
    val onlineSessionId: String = "",
    val otp: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(info)
        // benefits are written as their count followed by each item
        parcel.writeInt(benefits.size)
        // Each Option writes itself inline. Its reader must consume exactly what it writes, or
        // every field after the list is misread.
        benefits.forEach { item -> item.writeToParcel(parcel, flags) }
        parcel.writeString(cardNumber)
        parcel.writeString(productCode)
        // Storing the name rather than the ordinal survives reordering of the constants. An
        // unknown name makes valueOf throw IllegalArgumentException.
        parcel.writeString(cardHolderType.name)
        parcel.writeString(benefitTitle)
        parcel.writeString(onlineSessionId)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DragonPassSpec> {
        override fun createFromParcel(parcel: Parcel): DragonPassSpec {
            val info = parcel.readString()!!
            // For example, two benefits appear as 2 followed by two Option records. A count of 0
            // skips the loop and yields an empty list.
            val size = parcel.readInt()
            // The count also serves as the list's initial capacity.
            val benefits = ArrayList<Option>(size)
            for (index in 0 until size) {
                benefits.add(Option.CREATOR.createFromParcel(parcel))
            }
            return DragonPassSpec(
                info = info,
                benefits = benefits,
                cardNumber = parcel.readString()!!,
                productCode = parcel.readString()!!,
                cardHolderType = CardHolderType.valueOf(parcel.readString()!!),
                benefitTitle = parcel.readString()!!,
                onlineSessionId = parcel.readString()!!,
                otp = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DragonPassSpec?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DragonPassSpec> = Creator()
    }
}
