/*
 * Wraps one CreateVirtualCardResult and makes it Parcelable by handing both writing and reading to
 * that object's own parceling.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

data class ResponseCreateVirtualCardResult (
    val createVirtualCardResult: CreateVirtualCardResult
):Parcelable{
    /**
     * The wrapper writes nothing of its own, so the nested CREATOR reads from the current parcel
     * position exactly what writeToParcel put there.
     */
    constructor(parcel: Parcel) : this(
        CreateVirtualCardResult.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        createVirtualCardResult.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object  CREATOR : Parcelable.Creator<ResponseCreateVirtualCardResult> {
        override fun createFromParcel(parcel: Parcel): ResponseCreateVirtualCardResult {
            return ResponseCreateVirtualCardResult(parcel)
        }

        override fun newArray(size: Int): Array<ResponseCreateVirtualCardResult?> {
            return arrayOfNulls(size)
        }
    }
}
