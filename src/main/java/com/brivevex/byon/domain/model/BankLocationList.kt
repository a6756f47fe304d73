/*
 * Carries a list of bank locations through a Parcel by writing its size and then each location
 * inline.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BankLocationList(
    val bankLocations          : List<BankLocation> = emptyList(),
) : Parcelable {

    // The list is stored as its size followed by each item, without null markers
    constructor(parcel: Parcel) : this(
        bankLocations = List(parcel.readInt()) { BankLocation.CREATOR.createFromParcel(parcel) },
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the parcel constructor knows how many items to read back. For
        // example, two locations write 2 and then 18 strings.
        parcel.writeInt(bankLocations.size)
        for (bankLocation in bankLocations) {
            // Items are written inline with no class name, so they are read back through
            // BankLocation.CREATOR.
            bankLocation.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankLocationList> =
            object : Parcelable.Creator<BankLocationList> {
                override fun createFromParcel(parcel: Parcel): BankLocationList {
                    return BankLocationList(parcel)
                }

                override fun newArray(size: Int): Array<BankLocationList?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
