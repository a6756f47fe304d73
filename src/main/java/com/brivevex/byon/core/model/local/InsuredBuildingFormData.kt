/*
 * Holds the fields of an insured-building form: five SelectionData values for the location and
 * five free-text strings, all mutable and blank by default so the form can be filled in place.
 * writeToParcel flattens them in a fixed order, and CREATOR rebuilds an instance through the
 * Parcel constructor, which reads them back in that same order.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class InsuredBuildingFormData(
    var province: SelectionData = SelectionData(),
    var city: SelectionData = SelectionData(),
    var district: SelectionData = SelectionData(),
    var subDistrict: SelectionData = SelectionData(),
    var zipcode: SelectionData = SelectionData(),
    var rt: String = "",
    var rw: String = "",
    var address: String = "",
    var buildingValue: String = "",
    var buildingAsset: String = ""
) : Parcelable {

    /**
     * Reads mirror writeToParcel one for one, because Parcel data carries no field names. Each
     * SelectionData is read inline with no null marker, and readString()!! throws
     * NullPointerException if a string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<SelectionData>().createFromParcel(parcel),
        parcelableCreator<SelectionData>().createFromParcel(parcel),
        parcelableCreator<SelectionData>().createFromParcel(parcel),
        parcelableCreator<SelectionData>().createFromParcel(parcel),
        parcelableCreator<SelectionData>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Children are written straight into this parcel rather than with writeParcelable, so no
        // class name or null flag precedes them and the reader must expect SelectionData at this
        // exact position.
        province.writeToParcel(parcel, flags)
        city.writeToParcel(parcel, flags)
        district.writeToParcel(parcel, flags)
        subDistrict.writeToParcel(parcel, flags)
        zipcode.writeToParcel(parcel, flags)
        parcel.writeString(rt)
        parcel.writeString(rw)
        parcel.writeString(address)
        parcel.writeString(buildingValue)
        parcel.writeString(buildingAsset)
    }

    /**
     * Zero means the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsuredBuildingFormData> {
        override fun createFromParcel(parcel: Parcel): InsuredBuildingFormData {
            return InsuredBuildingFormData(parcel)
        }

        override fun newArray(size: Int): Array<InsuredBuildingFormData?> {
            return arrayOfNulls(size)
        }
    }
}
