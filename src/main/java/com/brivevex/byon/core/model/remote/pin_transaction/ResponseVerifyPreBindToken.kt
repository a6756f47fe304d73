/*
 * Carries the result of a pre-bind token check (strings, a nullable flag, a sequence number and a
 * timestamp) and flattens it into an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * handle the same seven fields in the same order, so changing one without the other would misalign
 * every later read.
 */
package com.brivevex.byon.core.model.remote.pin_transaction

import android.os.Parcel
import android.os.Parcelable

data class ResponseVerifyPreBindToken(
    val deviceId: String? = "",
    val errorCode: String? = "",
    val errorDesc: String? = "",
    val isValidPassCode: Boolean? = false,
    val messageActivation2: String? = "",
    val sequenceNumber: String = "",
    val velisTimeStamp: Long = 0L
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(errorCode)
        parcel.writeString(errorDesc)
        // A presence flag comes first; the value follows only when it is not null
        if (isValidPassCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans go in as ints: 1 for true, 0 for false.
            parcel.writeInt(if (isValidPassCode) 1 else 0)
        }
        parcel.writeString(messageActivation2)
        // This property is non-null, so the reader asserts it back with !! and throws if a null
        // string arrives here.
        parcel.writeString(sequenceNumber)
        parcel.writeLong(velisTimeStamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResponseVerifyPreBindToken> {
            override fun createFromParcel(parcel: Parcel): ResponseVerifyPreBindToken {
                // Arguments are read in the order writeToParcel wrote them. For isValidPassCode,
                // the pair 1,0 gives false, 1,1 gives true, and a lone 0 gives null without
                // reading a second int.
                return ResponseVerifyPreBindToken(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readLong()
                )
            }

            // Returns an array filled with nulls for the platform to fill.
            override fun newArray(size: Int): Array<ResponseVerifyPreBindToken?> {
                return arrayOfNulls(size)
            }
        }
    }
}
