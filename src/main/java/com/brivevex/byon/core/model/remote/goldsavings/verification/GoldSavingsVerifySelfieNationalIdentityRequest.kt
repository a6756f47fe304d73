/*
 * Packs a reference number and a file string for a selfie and national identity verification
 * request into an Android Parcel and back. Both strings are written and read in the same order,
 * reference number first.
 */
package com.brivevex.byon.core.model.remote.goldsavings.verification

import android.os.Parcel
import android.os.Parcelable

data class GoldSavingsVerifySelfieNationalIdentityRequest(
    val referenceNumber: String,
    val file: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNumber)
        parcel.writeString(file)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<GoldSavingsVerifySelfieNationalIdentityRequest> {
        override fun createFromParcel(parcel: Parcel): GoldSavingsVerifySelfieNationalIdentityRequest {
            // Both constructor parameters are non-null, so a null read for either field throws at
            // the !!.
            return GoldSavingsVerifySelfieNationalIdentityRequest(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GoldSavingsVerifySelfieNationalIdentityRequest?> {
            return arrayOfNulls(size)
        }
    }
}
