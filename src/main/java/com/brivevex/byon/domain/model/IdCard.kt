package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class IdCard(
    val nik: String = "",
    val name: String = "",
    val motherName: String = "",
    val dateOfBirthInApiValue: String = "",
    val sexCode: String = "",
    val birthPlace: String = "",
    val address: Address = Address()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nik)
        parcel.writeString(name)
        parcel.writeString(motherName)
        parcel.writeString(dateOfBirthInApiValue)
        parcel.writeString(sexCode)
        parcel.writeString(birthPlace)
        address.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IdCard> {
        override fun createFromParcel(parcel: Parcel): IdCard = IdCard(
            nik = parcel.readString()!!,
            name = parcel.readString()!!,
            motherName = parcel.readString()!!,
            dateOfBirthInApiValue = parcel.readString()!!,
            sexCode = parcel.readString()!!,
            birthPlace = parcel.readString()!!,
            address = parcelableCreator<Address>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<IdCard?> = arrayOfNulls(size)
    }
}
