/*
 * Carries a reference number, a file string and a nested IdCard through an Android Parcel; the
 * Parcel constructor reads values in exactly the order writeToParcel writes them.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class IdCardSpec(
    val referenceNumber : String = "",
    val file: String = "",
    val idCard: IdCard = IdCard()
) : Parcelable {

    /**
     * The IdCard is read inline through its CREATOR, matching the unmarked write below; a null
     * string at either read makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        IdCard.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNumber)
        parcel.writeString(file)
        idCard.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdCardSpec> {
        override fun createFromParcel(parcel: Parcel): IdCardSpec {
            return IdCardSpec(parcel)
        }

        override fun newArray(size: Int): Array<IdCardSpec?> {
            return arrayOfNulls(size)
        }
    }
}
