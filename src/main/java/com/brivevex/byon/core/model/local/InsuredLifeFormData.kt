/*
 * Holds an insured person's details and flattens them to and from a Parcel so they can pass
 * between Android components. Strings and SelectionData values are interleaved, and the Parcel
 * constructor reads them in exactly the order writeToParcel writes them.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class InsuredLifeFormData(
    var fullName: String = "",
    var gender: SelectionData = SelectionData(),
    var dateOfBirth: String = "",
    var maritalStatus: SelectionData = SelectionData(),
    var nationality: SelectionData = SelectionData(),
    var relationship: SelectionData = SelectionData()
) : Parcelable {

    /**
     * Reading in any other order would misalign every later field: reading gender before fullName,
     * for example, would parse string bytes as a SelectionData.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcelableCreator<SelectionData>().createFromParcel(parcel),
        parcel.readString()!!,
        parcelableCreator<SelectionData>().createFromParcel(parcel),
        parcelableCreator<SelectionData>().createFromParcel(parcel),
        parcelableCreator<SelectionData>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        gender.writeToParcel(parcel, flags)
        parcel.writeString(dateOfBirth)
        maritalStatus.writeToParcel(parcel, flags)
        nationality.writeToParcel(parcel, flags)
        relationship.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsuredLifeFormData> {
        override fun createFromParcel(parcel: Parcel): InsuredLifeFormData {
            return InsuredLifeFormData(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the caller to populate, as
         * Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<InsuredLifeFormData?> {
            return arrayOfNulls(size)
        }
    }
}
