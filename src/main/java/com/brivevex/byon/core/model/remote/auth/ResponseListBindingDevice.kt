/*
 * Wraps a single ResponseDeviceBinding and parcels it by delegating entirely to that object, so
 * the wrapper adds no bytes of its own. Its parcel layout is exactly the inner object's layout.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable

data class ResponseListBindingDevice(
    val deviceBindingResponse: ResponseDeviceBinding
) : Parcelable
{
    override fun writeToParcel(out: Parcel, flags: Int) {
        deviceBindingResponse.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ResponseListBindingDevice> {
        /**
         * Reads with the inner CREATOR because writeToParcel wrote only the inner object's fields.
         */
        override fun createFromParcel(parcel: Parcel): ResponseListBindingDevice =
            ResponseListBindingDevice(ResponseDeviceBinding.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int): Array<ResponseListBindingDevice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResponseListBindingDevice> = Creator()
    }
}
