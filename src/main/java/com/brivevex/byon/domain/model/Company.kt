/*
 * Pairs a BranchOffice with a cif string and parcels them as one flat sequence.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Company(
    val branch: BranchOffice = BranchOffice(),
    val cif: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The branch's fields are written inline with no marker. createFromParcel must therefore
        // read them through BranchOffice.CREATOR first, before the cif string, at this same
        // position.
        branch.writeToParcel(parcel, i)
        parcel.writeString(cif)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Company> {
        override fun createFromParcel(parcel: Parcel): Company {
            return Company(BranchOffice.CREATOR.createFromParcel(parcel), parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<Company?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Company> = Creator()
    }
}
