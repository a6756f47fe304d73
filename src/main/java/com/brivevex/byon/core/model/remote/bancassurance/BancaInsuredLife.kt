/*
 * Describes an insured person as a name, a birth date and four Parameters choices, created from
 * InsuredLifeFormData or restored from a Parcel. Serialization interleaves strings with inline
 * Parameters blocks, so writeToParcel and the Parcel constructor have to agree on the exact
 * six-field order. Swapping any two calls would misread every later field.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.local.InsuredLifeFormData
import com.brivevex.byon.core.model.remote.parameter.Parameters
import kotlinx.parcelize.parcelableCreator

data class BancaInsuredLife(
    val fullName: String = "",
    val gender: Parameters = Parameters(),
    val dateOfBirth: String = "",
    val maritalStatusOption: Parameters = Parameters(),
    val nationality: Parameters = Parameters(),
    val relationship: Parameters = Parameters()
) : Parcelable {

    /**
     * Reads fullName, gender, dateOfBirth, maritalStatusOption, nationality and relationship,
     * matching writeToParcel, and asserts both strings non-null with !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcelableCreator<Parameters>().createFromParcel(parcel),
        parcel.readString()!!,
        parcelableCreator<Parameters>().createFromParcel(parcel),
        parcelableCreator<Parameters>().createFromParcel(parcel),
        parcelableCreator<Parameters>().createFromParcel(parcel)
    )

    /**
     * Maps the form's maritalStatus to maritalStatusOption, and wraps each selection through a
     * Parameters constructor that takes the form value.
     */
    constructor(data: InsuredLifeFormData) : this(
        data.fullName,
        Parameters(data.gender),
        data.dateOfBirth,
        Parameters(data.maritalStatus),
        Parameters(data.nationality),
        Parameters(data.relationship)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        gender.writeToParcel(parcel, flags)
        parcel.writeString(dateOfBirth)
        maritalStatusOption.writeToParcel(parcel, flags)
        nationality.writeToParcel(parcel, flags)
        relationship.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BancaInsuredLife> {
        override fun createFromParcel(parcel: Parcel): BancaInsuredLife {
            return BancaInsuredLife(parcel)
        }

        override fun newArray(size: Int): Array<BancaInsuredLife?> {
            return arrayOfNulls(size)
        }
    }
}
