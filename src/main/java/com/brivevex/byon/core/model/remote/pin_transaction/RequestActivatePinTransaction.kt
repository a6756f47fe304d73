/*
 * Carries a request's fields through an Android Parcel. writeToParcel writes nine nullable
 * strings, then an optional binding-parameters object, then two non-null strings. createFromParcel
 * reads them back in the same sequence. An int flag comes before the optional object so the reader
 * knows whether its fields follow.
 */
package com.brivevex.byon.core.model.remote.pin_transaction

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.auth.RequestDeviceBindingParameters

import config.AppConfig

data class RequestActivatePinTransaction(
    val appliName: String? = "",
    val appliNo: String? = "",
    val deviceFingerPrint: String? = "",
    val deviceIdOneMobile: String? = "",
    val otipType: String? = "",
    val seqNo: String? = "",
    val userID: String? = "",
    val userName: String? = "",
    val activationType: String? = AppConfig.defaultActivationType,
    val deviceBindingParameters: RequestDeviceBindingParameters? = RequestDeviceBindingParameters(),
    val onlineSessionId: String = "",
    val tacId: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestActivatePinTransaction> = object : Parcelable.Creator<RequestActivatePinTransaction> {
            override fun createFromParcel(source: Parcel): RequestActivatePinTransaction {
                // Arguments map to the constructor by position, so the nine readString calls must
                // stay aligned with the nine nullable strings written first. activationType comes
                // back as whatever was written, null included, not AppConfig's default.
                return RequestActivatePinTransaction(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else RequestDeviceBindingParameters.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readString()!!
                )
            }
            override fun newArray(size: Int): Array<RequestActivatePinTransaction?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(appliName)
        out.writeString(appliNo)
        out.writeString(deviceFingerPrint)
        out.writeString(deviceIdOneMobile)
        out.writeString(otipType)
        out.writeString(seqNo)
        out.writeString(userID)
        out.writeString(userName)
        out.writeString(activationType)
        // Flag 0 marks a null object and 1 a present one. For example, a null value writes only
        // the int 0, and the reader then skips straight to onlineSessionId.
        if (deviceBindingParameters == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            deviceBindingParameters.writeToParcel(out, flags)
        }
        out.writeString(onlineSessionId)
        out.writeString(tacId)
    }
}
