/*
 * Holds a gold holding's branch, customer number, weights and account identity, and moves it
 * across Android parcels. writeToParcel writes each field in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two must
 * always change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class Gold(
    val branch: BranchOffice = BranchOffice(),
    val cif: String = "",
    val weight: BigDecimal = DecimalDefaults.defaultValue(),
    val holdWeight: BigDecimal = DecimalDefaults.defaultValue(),
    val accountNumber: String = "",
    val accountName: String = "",
): Parcelable {
    /**
     * Reads the nested branch block first, then the strings, then the BigDecimals, which travel
     * through Java serialization; a null string in the parcel throws at the `!!`.
     */
    constructor(parcel: Parcel) : this(
        branch = BranchOffice.CREATOR.createFromParcel(parcel),
        cif = parcel.readString()!!,
        weight = parcel.readSerializable() as BigDecimal,
        holdWeight = parcel.readSerializable() as BigDecimal,
        accountNumber = parcel.readString()!!,
        accountName = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        branch.writeToParcel(parcel, flags)
        parcel.writeString(cif)
        parcel.writeSerializable(weight)
        parcel.writeSerializable(holdWeight)
        parcel.writeString(accountNumber)
        parcel.writeString(accountName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gold> {
        override fun createFromParcel(parcel: Parcel): Gold {
            return Gold(parcel)
        }

        override fun newArray(size: Int): Array<Gold?> {
            return arrayOfNulls(size)
        }
    }
}
