/*
 * Wraps a single category id so it can pass through an Android Parcel: writeToParcel stores the
 * one string and CREATOR rebuilds the object from it.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcel
import android.os.Parcelable

data class RequestParameter(val categoryId: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestParameter> {
        override fun createFromParcel(parcel: Parcel): RequestParameter {
            // A null read here fails at the !! assertion instead of producing an object with a
            // null id.
            return RequestParameter(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RequestParameter?> {
            return arrayOfNulls(size)
        }
    }
}
