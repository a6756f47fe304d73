/*
 * Carries a profile detail response: six nested information sections plus request id, error code,
 * error description and reference number strings. It flattens them into a Parcel and back.
 * writeToParcel delegates each section to its own writer, then writes the four strings, and
 * createFromParcel reads them back in exactly that order. Any field that is added or reordered
 * must change both methods together.
 */
package com.brivevex.byon.core.model.remote.profileinfo

import android.os.Parcel
import android.os.Parcelable

class ResponseProfileDetail(
    val userInformation: UserInformation = UserInformation(),
    val personalInformation: PersonalInformation = PersonalInformation(),
    val financialInformation: FinancialInformation = FinancialInformation(),
    val mailingAddressInformation: MailingAddressInformation = MailingAddressInformation(),
    val businessInformation: BusinessInformation = BusinessInformation(),
    val businessAddress: BusinessAddress = BusinessAddress(),
    val RqUuid: String = "",
    val errorCode: String = "",
    val errorDesc: String = "",
    val referenceNumber: String = ""
) : Parcelable {

    /**
     * Sections are written inline with no null marker or length, so each section's reader must
     * consume exactly what its writer produced, or every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        userInformation.writeToParcel(parcel, flag)
        personalInformation.writeToParcel(parcel, flag)
        financialInformation.writeToParcel(parcel, flag)
        mailingAddressInformation.writeToParcel(parcel, flag)
        businessInformation.writeToParcel(parcel, flag)
        businessAddress.writeToParcel(parcel, flag)
        parcel.writeString(RqUuid)
        parcel.writeString(errorCode)
        parcel.writeString(errorDesc)
        parcel.writeString(referenceNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseProfileDetail> {
        override fun createFromParcel(parcel: Parcel): ResponseProfileDetail {
            // The argument order mirrors writeToParcel, and the non-null assertions hold because
            // all four strings are non-null properties when written.
            return ResponseProfileDetail(
                UserInformation.CREATOR.createFromParcel(parcel),
                PersonalInformation.CREATOR.createFromParcel(parcel),
                FinancialInformation.CREATOR.createFromParcel(parcel),
                MailingAddressInformation.CREATOR.createFromParcel(parcel),
                BusinessInformation.CREATOR.createFromParcel(parcel),
                BusinessAddress.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ResponseProfileDetail?> {
            return arrayOfNulls(size)
        }
    }

}
