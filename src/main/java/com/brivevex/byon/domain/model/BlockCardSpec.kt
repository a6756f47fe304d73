/*
 * Holds card, customer, expiry, OTP, session and TAC data, plus the chosen Menu and Option with
 * their candidate lists, Tips and Tnc, so the whole set can cross an Android Parcel boundary.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order through each nested type's CREATOR. Adding or moving a field means
 * changing both methods the same way, or every later read lands on the wrong bytes.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BlockCardSpec(
    val cardNumber: String = "",
    val customerNumber: String = "",
    val expiryDate: String = "",
    val tips: Tips = Tips(),
    val category: Menu = Menu(),
    val categories: List<Menu> = emptyList(),
    val purpose: Option = Option(),
    val purposes: List<Option> = emptyList(),
    val responseCodeOTP: String = "",
    val onlineSessionId: String = "",
    val tnc: Tnc = Tnc(),
    val tacIds: List<String> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(customerNumber)
        parcel.writeString(expiryDate)
        // Nested objects are written inline by their own writeToParcel, with no null marker, so
        // the matching CREATOR read must consume exactly these values.
        tips.writeToParcel(parcel, flags)
        category.writeToParcel(parcel, flags)
        // Lists are written as their size followed by each element, without null markers
        parcel.writeInt(categories.size)
        for (item in categories) {
            item.writeToParcel(parcel, flags)
        }
        purpose.writeToParcel(parcel, flags)
        parcel.writeInt(purposes.size)
        for (item in purposes) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(responseCodeOTP)
        parcel.writeString(onlineSessionId)
        tnc.writeToParcel(parcel, flags)
        // Written by writeStringList and read back by createStringArrayList. Because tacIds is
        // non-null, the non-null assertion on the read side holds.
        parcel.writeStringList(tacIds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlockCardSpec> = Creator()
    }

    class Creator : Parcelable.Creator<BlockCardSpec> {
        override fun createFromParcel(parcel: Parcel): BlockCardSpec {
            val cardNumber = parcel.readString()!!
            val customerNumber = parcel.readString()!!
            val expiryDate = parcel.readString()!!
            val tips = Tips.CREATOR.createFromParcel(parcel)
            val category = Menu.CREATOR.createFromParcel(parcel)
            // The count leads the list. For two categories the parcel holds 2 and then two Menu
            // records, so the loop reads exactly two before it reaches purpose.
            val categoryCount = parcel.readInt()
            val categories = ArrayList<Menu>(categoryCount)
            for (index in 0 until categoryCount) {
                categories.add(Menu.CREATOR.createFromParcel(parcel))
            }
            val purpose = Option.CREATOR.createFromParcel(parcel)
            val purposeCount = parcel.readInt()
            val purposes = ArrayList<Option>(purposeCount)
            for (index in 0 until purposeCount) {
                purposes.add(Option.CREATOR.createFromParcel(parcel))
            }
            // The remaining reads sit inside this call. Kotlin evaluates arguments in source
            // order, so responseCodeOTP, onlineSessionId, tnc and tacIds are still read in the
            // order they were written.
            return BlockCardSpec(
                cardNumber = cardNumber,
                customerNumber = customerNumber,
                expiryDate = expiryDate,
                tips = tips,
                category = category,
                categories = categories,
                purpose = purpose,
                purposes = purposes,
                responseCodeOTP = parcel.readString()!!,
                onlineSessionId = parcel.readString()!!,
                tnc = Tnc.CREATOR.createFromParcel(parcel),
                tacIds = parcel.createStringArrayList()!!,
            )
        }

        override fun newArray(size: Int): Array<BlockCardSpec?> = arrayOfNulls(size)
    }
}
