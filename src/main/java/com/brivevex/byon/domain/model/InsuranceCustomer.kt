/*
 * Holds one insured person's details and premium target as an Android Parcelable, so it can travel
 * between components inside a Parcel. writeToParcel writes the seven fields in declaration order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order, so both
 * sides must change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class InsuranceCustomer(
    val name: String = "",
    val birthDate: String = "",
    val age: Int = 0,
    val gender: String = "",
    val tenor: Int = 0,
    val premiDescription: String = "",
    val targetAmount: String = ""
) : Parcelable {
    /**
     * The reads mirror writeToParcel one for one, with the two Ints in the third and fifth
     * positions; a null string in the parcel makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(birthDate)
        parcel.writeInt(age)
        parcel.writeString(gender)
        parcel.writeInt(tenor)
        parcel.writeString(premiDescription)
        parcel.writeString(targetAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsuranceCustomer> {
        override fun createFromParcel(parcel: Parcel): InsuranceCustomer {
            return InsuranceCustomer(parcel)
        }

        override fun newArray(size: Int): Array<InsuranceCustomer?> {
            return arrayOfNulls(size)
        }
    }
}
