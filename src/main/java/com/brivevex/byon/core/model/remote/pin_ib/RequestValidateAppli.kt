/*
 * Packs four strings and a nested Device into one Parcelable request. writeToParcel writes the
 * strings in declared order and then the device's own fields, and createFromParcel must read them
 * back in exactly that order.
 */
package com.brivevex.byon.core.model.remote.pin_ib

import android.os.Parcel
import android.os.Parcelable

data class RequestValidateAppli (
    val responseCodeOTP: String,
    val appliNumber: String,
    val sequenceNumber: String,
    val userName: String,
    val device: Device
    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestValidateAppli> = object : Parcelable.Creator<RequestValidateAppli> {
            override fun createFromParcel(source: Parcel): RequestValidateAppli {
                // Reads the four strings first, then hands the same parcel to Device.CREATOR so it
                // consumes the next two strings. Changing either order would misalign every later
                // field.
                return RequestValidateAppli(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    Device.CREATOR.createFromParcel(source)
                )
            }
            override fun newArray(size: Int): Array<RequestValidateAppli?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(responseCodeOTP)
        out.writeString(appliNumber)
        out.writeString(sequenceNumber)
        out.writeString(userName)
        device.writeToParcel(out, flags)
    }
}
