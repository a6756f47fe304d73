/*
 * Carries an account's currency, number, type and branch code as four non-null strings so it can
 * pass through an Android Parcel. writeToParcel writes the fields in declaration order and CREATOR
 * reads them back in that same order, so the two must change together.
 */
package com.brivevex.byon.core.model.remote.mfa

import android.os.Parcel
import android.os.Parcelable

data class RefreshAccountSavingRequest(
    val accountCcy: String,
    val accountNo: String,
    val accountType: String,
    val branchCode: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RefreshAccountSavingRequest> {
            // Each readString result is asserted non-null, which holds because writeToParcel is
            // only ever given the non-null properties.
            override fun createFromParcel(parcel: Parcel): RefreshAccountSavingRequest =
                RefreshAccountSavingRequest(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<RefreshAccountSavingRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountCcy)
        parcel.writeString(accountNo)
        parcel.writeString(accountType)
        parcel.writeString(branchCode)
    }

    override fun describeContents(): Int = 0

}
