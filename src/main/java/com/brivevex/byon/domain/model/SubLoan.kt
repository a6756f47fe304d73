/*
 * Holds one sub-loan's display text, account and category, amounts, conversion flag, ISO date
 * strings and two description lists, and moves it through an Android Parcel. writeToParcel and
 * createFromParcel walk the fields in one fixed order, so an added, removed or reordered field
 * must change both together or every later read shifts.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class SubLoan(
    val title: String = "",
    val subtitle: String = "",
    val maturityDescription: String = "",
    val accountNumber: String = "",
    val category: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val principalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val isEligibleToConvert: Boolean = false,
    val startDateInIso: String = "",
    val endDateInIso: String = "",
    val subLoanDescriptions: List<Description> = emptyList(),
    val billingDescriptions: List<Description> = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(maturityDescription)
        out.writeString(accountNumber)
        out.writeString(category)
        // BigDecimal is written with writeSerializable rather than a typed Parcel method, and is
        // cast back on read.
        out.writeSerializable(amount)
        out.writeSerializable(principalAmount)
        // The flag is stored as an int: true becomes 1 and false 0, and the reader treats any
        // nonzero value as true.
        out.writeInt(if (isEligibleToConvert) 1 else 0)
        out.writeString(startDateInIso)
        out.writeString(endDateInIso)
        // Each list is written as its size followed by its items
        out.writeInt(subLoanDescriptions.size)
        subLoanDescriptions.forEach { it.writeToParcel(out, flags) }
        out.writeInt(billingDescriptions.size)
        billingDescriptions.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SubLoan> {
        /**
         * Constructor arguments are positional, so each read must line up with its matching write;
         * the !! assertions rely on every string having been written non-null.
         */
        override fun createFromParcel(parcel: Parcel) = SubLoan(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            List(parcel.readInt()) { Description.CREATOR.createFromParcel(parcel) },
            List(parcel.readInt()) { Description.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<SubLoan>(size)
    }
}
