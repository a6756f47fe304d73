/*
 * Holds a customer profile made of a personal-details block and a mailing-address block, and
 * copies it through an Android Parcel by hand. The personal block is written first, then the
 * address block. Each nested class writes its fields in a fixed order, and its Parcel constructor
 * reads them back in that same order. Adding, removing or reordering a field therefore means
 * changing both sides together. Strings are read with !!, so a null string in the parcel makes
 * reading throw.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.parameter.Parameters
import kotlinx.parcelize.parcelableCreator

data class ResponseBancaProfileInfo(
    val personalInformation: PersonalInformation = PersonalInformation(),
    val mailingAddressInformation: MailingAddressInformation = MailingAddressInformation()
) : Parcelable {
    /**
     * No presence flag is read, so both blocks must always be in the parcel, in the same order as
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        PersonalInformation.CREATOR.createFromParcel(parcel),
        MailingAddressInformation.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        personalInformation.writeToParcel(parcel, flags)
        mailingAddressInformation.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseBancaProfileInfo> {
        override fun createFromParcel(parcel: Parcel): ResponseBancaProfileInfo {
            return ResponseBancaProfileInfo(parcel)
        }

        override fun newArray(size: Int): Array<ResponseBancaProfileInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This is a plain class, not a data class, so it compares by identity. That makes equality of
     * the outer data class depend on holding the same instances.
     */
    class PersonalInformation(
        val fullName: String = "",
        val email: String = "",
        val religion: String = "",
        val maritalStatus: String = "",
        val maritalStatusOption : Parameters = Parameters(),
        val lastEducation: String = "",
        val gender : Parameters = Parameters(),
        val nationality: Parameters = Parameters(),
        val placeOfBirth: String = "",
        val dateOfBirth: String = "",
        val idCardNumber: String = "",
        val phoneNumber: String = "",
        val motherMaidenName: String = ""
    ) : Parcelable {
        /**
         * The order is four strings, maritalStatusOption, lastEducation, gender, nationality, and
         * then five more strings. The three Parameters values are read through parcelableCreator,
         * so each must match what its own writeToParcel produced.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcelableCreator<Parameters>().createFromParcel(parcel),
            parcel.readString()!!,
            parcelableCreator<Parameters>().createFromParcel(parcel),
            parcelableCreator<Parameters>().createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * This mirrors the constructor exactly. The Parameters fields are written by their own
         * writeToParcel between the plain strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(fullName)
            parcel.writeString(email)
            parcel.writeString(religion)
            parcel.writeString(maritalStatus)
            maritalStatusOption.writeToParcel(parcel, flags)
            parcel.writeString(lastEducation)
            gender.writeToParcel(parcel, flags)
            nationality.writeToParcel(parcel, flags)
            parcel.writeString(placeOfBirth)
            parcel.writeString(dateOfBirth)
            parcel.writeString(idCardNumber)
            parcel.writeString(phoneNumber)
            parcel.writeString(motherMaidenName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PersonalInformation> {
            override fun createFromParcel(parcel: Parcel): PersonalInformation {
                return PersonalInformation(parcel)
            }

            override fun newArray(size: Int): Array<PersonalInformation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is a plain class like PersonalInformation, so it also compares by identity.
     */
    class MailingAddressInformation(
        val address : String = "",
        val province: String = "",
        val city: String = "",
        val kecamatan: String = "",
        val kelurahan: String = "",
        val postalCode: String = ""
    ) : Parcelable {
        /**
         * Reads six strings in the same order as writeToParcel: address, province, city,
         * kecamatan, kelurahan, postalCode.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * Every field is a non-null String, so each writeString here stores a real value, which
         * the !! reads in the constructor depend on.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address)
            parcel.writeString(province)
            parcel.writeString(city)
            parcel.writeString(kecamatan)
            parcel.writeString(kelurahan)
            parcel.writeString(postalCode)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MailingAddressInformation> {
            override fun createFromParcel(parcel: Parcel): MailingAddressInformation {
                return MailingAddressInformation(parcel)
            }

            override fun newArray(size: Int): Array<MailingAddressInformation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
