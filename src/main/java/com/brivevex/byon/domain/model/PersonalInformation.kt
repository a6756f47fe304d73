/*
 * Holds a person's identity, contact, address and choice data as one immutable value and carries
 * it across Android parcels by hand. writeToParcel flattens the fields in declaration order and
 * lets each nested Option, Address and AddressInfo write its own fields inline. The CREATOR
 * companion rebuilds the object by reading back in exactly that order. The writer and reader share
 * nothing but this positional layout, so adding, removing or reordering a field means changing the
 * constructor, the writer and the reader together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PersonalInformation(
    val fullname: String = "",
    val idCardNumber: String = "",
    val npwpNumber: String = "",
    val email: String = "",
    val mobilePhone: String = "",
    val dateOfBirthInApiValue: String = "",
    val placeOfBirth: String = "",
    val gender: Option = Option(),
    val purpose: Option = Option(),
    val sourceOfFund: Option = Option(),
    val maritalStatus: Option = Option(),
    val lastEducation: Option = Option(),
    val nationality: Option = Option(),
    val domicile: Option = Option(),
    val relationship: Option = Option(),
    val spouseName: String = "",
    val mailingAddress: Address = Address(),
    val mailingAddressString: String = "",
    val idCardAddress: AddressInfo = AddressInfo(),
    val idCardAddressString: String = "",
    val postalCode: String = "",
    val motherMaidenName: String = "",
    val occupation: String = "",
    val identityType: String = "",
    val isSendTransactionNotification: Boolean = false
) : Parcelable {

    /**
     * Zero means the flattened data carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(fullname)
        writeString(idCardNumber)
        writeString(npwpNumber)
        writeString(email)
        writeString(mobilePhone)
        writeString(dateOfBirthInApiValue)
        writeString(placeOfBirth)
        // Nested values write their fields straight into this parcel with no type header, so the
        // reader must call each type's own creator at the same position rather than a generic
        // readParcelable.
        gender.writeToParcel(this, flags)
        purpose.writeToParcel(this, flags)
        sourceOfFund.writeToParcel(this, flags)
        maritalStatus.writeToParcel(this, flags)
        lastEducation.writeToParcel(this, flags)
        nationality.writeToParcel(this, flags)
        domicile.writeToParcel(this, flags)
        relationship.writeToParcel(this, flags)
        writeString(spouseName)
        mailingAddress.writeToParcel(this, flags)
        writeString(mailingAddressString)
        idCardAddress.writeToParcel(this, flags)
        writeString(idCardAddressString)
        writeString(postalCode)
        writeString(motherMaidenName)
        writeString(occupation)
        writeString(identityType)
        // The Boolean travels as an Int: true writes 1 and false writes 0, and the reader maps any
        // nonzero value back to true.
        writeInt(if (isSendTransactionNotification) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PersonalInformation> {
        override fun createFromParcel(parcel: Parcel): PersonalInformation {
            // Arguments are positional and mirror the write order. Every string field is non-null
            // when written, so readString returns non-null here, and the !! throws if a read ever
            // returns null.
            return PersonalInformation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Option.CREATOR.createFromParcel(parcel),
                Option.CREATOR.createFromParcel(parcel),
                Option.CREATOR.createFromParcel(parcel),
                Option.CREATOR.createFromParcel(parcel),
                Option.CREATOR.createFromParcel(parcel),
                Option.CREATOR.createFromParcel(parcel),
                Option.CREATOR.createFromParcel(parcel),
                Option.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcelableCreator<Address>().createFromParcel(parcel),
                parcel.readString()!!,
                parcelableCreator<AddressInfo>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which the platform uses when
         * reading typed arrays of this class.
         */
        override fun newArray(size: Int): Array<PersonalInformation?> {
            return arrayOfNulls(size)
        }
    }

}
