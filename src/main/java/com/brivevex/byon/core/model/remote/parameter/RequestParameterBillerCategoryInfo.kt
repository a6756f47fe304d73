/*
 * Lets a single category id travel through an Android Parcel as one string, restored by CREATOR.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcel
import android.os.Parcelable

data class RequestParameterBillerCategoryInfo(
    val categoryId: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
    }

    /**
     * Zero tells the platform the flattened contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RequestParameterBillerCategoryInfo> {
        override fun createFromParcel(parcel: Parcel): RequestParameterBillerCategoryInfo {
            // The single readString must line up with the single writeString above, and a null
            // value fails at the !! assertion.
            return RequestParameterBillerCategoryInfo(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RequestParameterBillerCategoryInfo?> = arrayOfNulls(size)
    }
}
