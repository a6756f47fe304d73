/*
 * Carries an operationCode together with a four-string form, and moves both through an Android
 * Parcel and back. Writing puts operationCode first and then the form's own fields in place.
 * Reading takes one string and then passes the same parcel to the form's CREATOR, which continues
 * from the current read position. The read and write orders must stay in step across both classes,
 * because any reordering shifts every later field.
 */
package com.brivevex.byon.core.model.remote.etb_onboarding

import android.os.Parcel
import android.os.Parcelable

data class RegisterEtbUserConfirmationRequest(
    val operationCode: String,
    val registerInternetBankingForm: RegisterInternetBankingForm
) : Parcelable {
    /**
     * Each !! throws NullPointerException when the parcel holds null in that slot, so a malformed
     * parcel fails here instead of producing a request.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        RegisterInternetBankingForm.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(operationCode)
        // The form is written inline, without a class name header
        registerInternetBankingForm.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class RegisterInternetBankingForm(
        val dateOfBirthStr: String,
        val email: String,
        val phoneNumber: String,
        val ccNumber: String
    ) : Parcelable {
        /**
         * Reads the strings in exactly the order writeToParcel emits them: dateOfBirthStr, email,
         * phoneNumber, then ccNumber.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(dateOfBirthStr)
            parcel.writeString(email)
            parcel.writeString(phoneNumber)
            parcel.writeString(ccNumber)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so that the Parcelable machinery can find it, and the
         * outer class calls it directly to read the inline form.
         */
        companion object CREATOR : Parcelable.Creator<RegisterInternetBankingForm> {
            override fun createFromParcel(parcel: Parcel): RegisterInternetBankingForm {
                return RegisterInternetBankingForm(parcel)
            }

            override fun newArray(size: Int): Array<RegisterInternetBankingForm?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * newArray returns an array of nulls of the requested size for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<RegisterEtbUserConfirmationRequest> {
        override fun createFromParcel(parcel: Parcel): RegisterEtbUserConfirmationRequest {
            return RegisterEtbUserConfirmationRequest(parcel)
        }

        override fun newArray(size: Int): Array<RegisterEtbUserConfirmationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
