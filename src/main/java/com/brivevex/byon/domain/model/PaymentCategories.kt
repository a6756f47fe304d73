/*
 * Parcels a list of payment categories and an icon flag. It writes a count-prefixed list and then
 * the flag, and reads them back in that same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentCategories(
    val categories: List<PaymentCategory> = emptyList(),
    val isIconRequired : Boolean = false
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(parcel, flags)
        }
        // The flag is stored as an int: 1 for true, 0 for false.
        parcel.writeInt(if (isIconRequired) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentCategories> {
        override fun createFromParcel(parcel: Parcel): PaymentCategories {
            // This count sets the list capacity and bounds the loop. With 0 the list stays empty,
            // and the next int read is the flag.
            val size = parcel.readInt()
            val categories = ArrayList<PaymentCategory>(size)
            for (index in 0 until size) {
                categories.add(PaymentCategory.CREATOR.createFromParcel(parcel))
            }
            return PaymentCategories(
                categories = categories,
                isIconRequired = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentCategories?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCategories> = Creator()
    }
}
