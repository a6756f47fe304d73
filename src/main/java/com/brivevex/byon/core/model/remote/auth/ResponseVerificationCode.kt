/*
 * Holds the result of checking a verification code: a uuid, an optional validity flag and an
 * optional online session id, each of which may be null. writeToParcel and the private Parcel
 * constructor that CREATOR calls must keep the same field order: uuid, then the nullable flag,
 * then onlineSessionId.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable

data class ResponseVerificationCode(
    val uuid: String?,
    val isValidPassCode: Boolean?,
    val onlineSessionId: String?
) : Parcelable {
    // A leading 0 marks a null isValidPassCode; otherwise 1 is followed by the value
    private constructor(source: Parcel) : this(
            uuid = source.readString(),
            isValidPassCode = if (source.readInt() == 0) null else source.readInt() != 0,
            onlineSessionId = source.readString(),
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(uuid)
            // Copying the property into a local lets the compiler smart-cast it to Boolean after
            // the null check below.
            val isValidPassCode = isValidPassCode
            if (isValidPassCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Example: false writes 1 and then 0, so a reader sees a flag that is present and
                // holds false. Null writes only a single 0.
                writeInt((if (isValidPassCode) 1 else 0))
            }
            writeString(onlineSessionId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseVerificationCode> = object : Parcelable.Creator<ResponseVerificationCode> {
            override fun createFromParcel(source: Parcel): ResponseVerificationCode = ResponseVerificationCode(source)
            override fun newArray(size: Int): Array<ResponseVerificationCode?> = arrayOfNulls(size)
        }
    }
}
