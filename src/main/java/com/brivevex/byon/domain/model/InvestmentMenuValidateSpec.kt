/*
 * Wraps a single action code as a Parcelable: writeToParcel writes it as one string, and the
 * Parcel constructor, called from CREATOR, reads it back.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class InvestmentMenuValidateSpec(
    val actionCode: String = ""
) : Parcelable {
    /**
     * A null string in the parcel makes !! throw rather than falling back to the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvestmentMenuValidateSpec> {
        override fun createFromParcel(parcel: Parcel): InvestmentMenuValidateSpec {
            return InvestmentMenuValidateSpec(parcel)
        }

        override fun newArray(size: Int): Array<InvestmentMenuValidateSpec?> {
            return arrayOfNulls(size)
        }
    }
}
