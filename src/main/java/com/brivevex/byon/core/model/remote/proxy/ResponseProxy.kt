/*
 * Wraps a list of Proxy objects so it can be passed between Android components as one Parcelable,
 * writing the size and then each element, and reading them back in the same order.
 */
package com.brivevex.byon.core.model.remote.proxy

import android.os.Parcel
import android.os.Parcelable

data class ResponseProxy(
    val proxies: List<Proxy>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as its size followed by each element
        parcel.writeInt(proxies.size)
        for (item in proxies) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseProxy> {
        override fun createFromParcel(parcel: Parcel): ResponseProxy {
            val size = parcel.readInt()
            val list = ArrayList<Proxy>(size)
            for (i in 0 until size) {
                // Each element is built by Proxy's own creator, which must consume exactly what
                // Proxy.writeToParcel wrote, or every later element is misread.
                list.add(Proxy.CREATOR.createFromParcel(parcel))
            }
            return ResponseProxy(list)
        }

        override fun newArray(size: Int): Array<ResponseProxy?> {
            return arrayOfNulls(size)
        }
    }
}
