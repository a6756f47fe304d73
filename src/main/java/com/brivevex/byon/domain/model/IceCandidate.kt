package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class IceCandidate(
    val candidate: String = "",
    val sdpMid: String = "",
    val sdpMLineIndex: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(candidate)
        parcel.writeString(sdpMid)
        parcel.writeInt(sdpMLineIndex)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IceCandidate> {
        override fun createFromParcel(parcel: Parcel): IceCandidate = IceCandidate(
            candidate = parcel.readString()!!,
            sdpMid = parcel.readString()!!,
            sdpMLineIndex = parcel.readInt()
        )

        override fun newArray(size: Int): Array<IceCandidate?> = arrayOfNulls(size)
    }
}
