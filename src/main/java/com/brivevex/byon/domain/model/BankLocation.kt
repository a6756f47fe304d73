/*
 * Describes one bank location and lets Android pass it through a Parcel. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and CREATOR is how Android
 * rebuilds instances. A new field must be written and read at the same position in both.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import banklocation.BankLocationEntityType

data class BankLocation(

    val id            : String                  = "",
    val name          : String                  = "",
    val address       : String                  = "",
    val type          : BankLocationEntityType  = BankLocationEntityType.UNSPECIFIED,
    val denom         : String                  = "",
    val latitude      : String                  = "",
    val longitude     : String                  = "",
    val branchCode    : String                  = "",
    val filter        : String                  = "",

    ) : Parcelable {

    /**
     * Every read is non-null asserted, so a null string in the parcel throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        address = parcel.readString()!!,
        type = BankLocationEntityType.valueOf(parcel.readString()!!),
        denom = parcel.readString()!!,
        latitude = parcel.readString()!!,
        longitude = parcel.readString()!!,
        branchCode = parcel.readString()!!,
        filter = parcel.readString()!!,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(address)
        // The enum travels as its name. valueOf rebuilds it and throws IllegalArgumentException if
        // no constant has that name.
        parcel.writeString(type.name)
        parcel.writeString(denom)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(branchCode)
        parcel.writeString(filter)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankLocation> =
            object : Parcelable.Creator<BankLocation> {
                override fun createFromParcel(parcel: Parcel): BankLocation {
                    return BankLocation(parcel)
                }

                override fun newArray(size: Int): Array<BankLocation?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
