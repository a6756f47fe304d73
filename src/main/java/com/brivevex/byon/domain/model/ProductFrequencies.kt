/*
 * Carries one product frequency option: a code, a title, minimum, maximum and multiplier tenors in
 * months, a maximum debet in months and an insurance eligibility flag. writeToParcel writes the
 * seven fields in declaration order, and CREATOR reads them back in the same order. Reordering or
 * adding a field therefore needs matching edits in both places.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ProductFrequencies(
    val code: String = "",
    val title: String = "",
    val maximumTenorInMonth: Int = 0,
    val multiplierTenorInMonth: Int = 0,
    val minimumTenorInMonth: Int = 0,
    val maximumDebetInMonth: Int = 0,
    val isEligibleInsurance: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeInt(maximumTenorInMonth)
        parcel.writeInt(multiplierTenorInMonth)
        parcel.writeInt(minimumTenorInMonth)
        parcel.writeInt(maximumDebetInMonth)
        // The flag is stored as an int, true as 1 and false as 0, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isEligibleInsurance) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductFrequencies> {
            override fun createFromParcel(parcel: Parcel) = ProductFrequencies(
                code = parcel.readString()!!,
                title = parcel.readString()!!,
                maximumTenorInMonth = parcel.readInt(),
                multiplierTenorInMonth = parcel.readInt(),
                minimumTenorInMonth = parcel.readInt(),
                maximumDebetInMonth = parcel.readInt(),
                isEligibleInsurance = parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<ProductFrequencies?> = arrayOfNulls(size)
        }
    }
}
