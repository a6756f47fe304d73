/*
 * Packs a bank id and a bank name into an Android Parcel and restores them, with CREATOR reading
 * the two strings in the order writeToParcel wrote them.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcel
import android.os.Parcelable

data class RequestParameterBankInfo(
    val bankId: String,
    val bankName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankId)
        parcel.writeString(bankName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestParameterBankInfo> {
        override fun createFromParcel(parcel: Parcel): RequestParameterBankInfo {
            // Both fields are plain strings, so swapping the write or read order would silently
            // put the name in bankId and the id in bankName.
            return RequestParameterBankInfo(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RequestParameterBankInfo?> {
            return arrayOfNulls(size)
        }
    }
}
