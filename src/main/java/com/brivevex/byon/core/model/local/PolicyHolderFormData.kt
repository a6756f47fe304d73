/*
 * Holds the values entered for a policy holder, each defaulting to an empty string or an empty
 * nested object, and lets them cross Android component boundaries as a Parcel. writeToParcel
 * flattens the fields in a fixed order, writing strings directly and letting each nested
 * Parameters or SelectionData write its own fields inline with no type marker.
 * Creator.createFromParcel reads them back in exactly the same order. Adding, removing or
 * reordering a field means changing both methods together, or later reads pick up the wrong
 * values.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.parameter.Parameters
import kotlinx.parcelize.parcelableCreator

data class PolicyHolderFormData(
    var name: String = "",
    var ktpNumber: String = "",
    var phone: String = "",
    var email: String = "",
    var maritalStatusOption: Parameters = Parameters(),
    var gender: Parameters = Parameters(),
    var dateOfBirth: String = "",
    var placeOfBirth: String = "",
    var province : SelectionData = SelectionData(),
    var city : SelectionData = SelectionData(),
    var district : SelectionData = SelectionData(),
    var subDistrict : SelectionData = SelectionData(),
    var zipcode : SelectionData = SelectionData(),
    var rt: String = "",
    var rw: String = "",
    var address: String = "",
    var motherMaidenName: String = "",
    var nationality: Parameters = Parameters(),
    var domicile: Parameters = Parameters(),
    var sourceOfFund: Parameters = Parameters(),
    var occupation: String = "",
    var identityType: String = ""
): Parcelable {
    /**
     * The order here is the wire format: for example, name, ktpNumber, phone and email are the
     * first four strings, and the maritalStatusOption fields follow straight after them, with
     * nothing separating one nested object from the next.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(ktpNumber)
        out.writeString(phone)
        out.writeString(email)
        maritalStatusOption.writeToParcel(out, flags)
        gender.writeToParcel(out, flags)
        out.writeString(dateOfBirth)
        out.writeString(placeOfBirth)
        province.writeToParcel(out, flags)
        city.writeToParcel(out, flags)
        district.writeToParcel(out, flags)
        subDistrict.writeToParcel(out, flags)
        zipcode.writeToParcel(out, flags)
        out.writeString(rt)
        out.writeString(rw)
        out.writeString(address)
        out.writeString(motherMaidenName)
        nationality.writeToParcel(out, flags)
        domicile.writeToParcel(out, flags)
        sourceOfFund.writeToParcel(out, flags)
        out.writeString(occupation)
        out.writeString(identityType)
    }

    /**
     * Returns 0 without consulting the nested values' own describeContents.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PolicyHolderFormData> {
        /**
         * Reading mirrors writeToParcel step by step. The non-null assertions hold because every
         * string was written from a non-null property, and each nested value is rebuilt through
         * the creator that kotlinx.parcelize looks up for its type.
         */
        override fun createFromParcel(parcel: Parcel): PolicyHolderFormData {
            return PolicyHolderFormData(
                name = parcel.readString()!!,
                ktpNumber = parcel.readString()!!,
                phone = parcel.readString()!!,
                email = parcel.readString()!!,
                maritalStatusOption = parcelableCreator<Parameters>().createFromParcel(parcel),
                gender = parcelableCreator<Parameters>().createFromParcel(parcel),
                dateOfBirth = parcel.readString()!!,
                placeOfBirth = parcel.readString()!!,
                province = parcelableCreator<SelectionData>().createFromParcel(parcel),
                city = parcelableCreator<SelectionData>().createFromParcel(parcel),
                district = parcelableCreator<SelectionData>().createFromParcel(parcel),
                subDistrict = parcelableCreator<SelectionData>().createFromParcel(parcel),
                zipcode = parcelableCreator<SelectionData>().createFromParcel(parcel),
                rt = parcel.readString()!!,
                rw = parcel.readString()!!,
                address = parcel.readString()!!,
                motherMaidenName = parcel.readString()!!,
                nationality = parcelableCreator<Parameters>().createFromParcel(parcel),
                domicile = parcelableCreator<Parameters>().createFromParcel(parcel),
                sourceOfFund = parcelableCreator<Parameters>().createFromParcel(parcel),
                occupation = parcel.readString()!!,
                identityType = parcel.readString()!!
            )
        }

        /**
         * Gives Parcel a null-filled array of the requested size when it reads arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<PolicyHolderFormData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PolicyHolderFormData> = Creator()
    }
}
