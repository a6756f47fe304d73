/*
 * Holds one inheritor's entry form, with name and birth date as text and gender and relationship
 * as SelectionData. It writes itself to a Parcel by hand so it can be passed between Android
 * components.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class InheritorFormData(var fullName : String = "",
                        var gender : SelectionData = SelectionData(),
                        var dateOfBirth : String = "",
                        var relationship : SelectionData = SelectionData()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InheritorFormData> {
        override fun createFromParcel(parcel: Parcel): InheritorFormData {
            // Fields are read in the order writeToParcel writes them: name, gender, birth date,
            // relationship. Swapping any pair would mix up the strings and the nested
            // SelectionData bytes.
            return InheritorFormData(
                fullName = parcel.readString()!!,
                gender = parcelableCreator<SelectionData>().createFromParcel(parcel),
                dateOfBirth = parcel.readString()!!,
                relationship = parcelableCreator<SelectionData>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InheritorFormData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        gender.writeToParcel(parcel, flags)
        parcel.writeString(dateOfBirth)
        relationship.writeToParcel(parcel, flags)
    }
}
