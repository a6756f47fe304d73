/*
 * Carries the login request fields across Android components by flattening them into a Parcel.
 * writeToParcel stores five strings and then the nested device binding data in a fixed order, and
 * the CREATOR companion rebuilds an instance by reading that same sequence back.
 */
package com.brivevex.byon.core.model.remote.user

import android.os.Parcel
import android.os.Parcelable

data class RequestLoginUser(
    val channel: String,
    val userName: String,
    val randomId: String,
    val paramsC: String,
    val paramsP: String,
    val deviceBindingParameters: DeviceBindingData

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(channel)
            writeString(userName)
            writeString(randomId)
            writeString(paramsC)
            writeString(paramsP)
            // The nested object is written inline with no type or null marker, so it must stay
            // last here to line up with the read in createFromParcel.
            deviceBindingParameters.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestLoginUser> {
        override fun createFromParcel(parcel: Parcel): RequestLoginUser {
            return with(parcel) {
                RequestLoginUser(
                    channel = readString()!!,
                    userName = readString()!!,
                    randomId = readString()!!,
                    paramsC = readString()!!,
                    paramsP = readString()!!,
                    deviceBindingParameters = DeviceBindingData.CREATOR.createFromParcel(parcel)
                )
            }
        }

        override fun newArray(size: Int): Array<RequestLoginUser?> {
            return arrayOfNulls(size)
        }
    }


}
