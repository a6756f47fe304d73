/*
 * Carries an inheritor's name, birth date and two Parameters selections, built either from
 * InheritorFormData or from a Parcel. writeToParcel and the Parcel constructor must handle the
 * four fields in the same sequence. Each Parameters is written inline by its own writeToParcel
 * rather than as a tagged Parcelable.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.local.InheritorFormData
import com.brivevex.byon.core.model.remote.parameter.Parameters
import kotlinx.parcelize.parcelableCreator

data class BancaInheritor(
    val fullName: String = "",
    val gender: Parameters = Parameters(),
    val dateOfBirth: String = "",
    val relationship: Parameters = Parameters()
) : Parcelable {
    /**
     * Uses the Parameters creator directly because no class name comes before those bytes, and the
     * !! throws if a null string is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcelableCreator<Parameters>().createFromParcel(parcel),
        parcel.readString()!!,
        parcelableCreator<Parameters>().createFromParcel(parcel)
    )

    constructor(data: InheritorFormData) : this(
        data.fullName,
        Parameters(data.gender),
        data.dateOfBirth,
        Parameters(data.relationship)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        gender.writeToParcel(parcel, flags)
        parcel.writeString(dateOfBirth)
        relationship.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BancaInheritor> {
        override fun createFromParcel(parcel: Parcel): BancaInheritor {
            return BancaInheritor(parcel)
        }

        override fun newArray(size: Int): Array<BancaInheritor?> {
            return arrayOfNulls(size)
        }
    }
}
