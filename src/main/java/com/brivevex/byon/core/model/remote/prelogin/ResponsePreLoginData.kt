/*
 * Wraps the list of ListPreLoginResponse entries taken from the JSON field listPreLoginResponse
 * and parcels it by hand. It writes a count and then each entry through that class's own
 * writeToParcel, and reads the entries back through that class's CREATOR.
 */
package com.brivevex.byon.core.model.remote.prelogin

import android.os.Parcel
import android.os.Parcelable

import json.JsonFieldName

data class ResponsePreLoginData(
    @JsonFieldName("listPreLoginResponse")
    val listPreLoginResponse: List<ListPreLoginResponse>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each element
        parcel.writeInt(listPreLoginResponse.size)
        for (item in listPreLoginResponse) {
            // Entries are written inline with no class name or null marker, so the reader must
            // call ListPreLoginResponse.CREATOR directly.
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResponsePreLoginData> {
            override fun createFromParcel(parcel: Parcel): ResponsePreLoginData {
                // The count drives the loop: 0 yields an empty list, and 3 reads three entries in
                // sequence.
                val size = parcel.readInt()
                // The list is sized up front to the count.
                val list = ArrayList<ListPreLoginResponse>(size)
                repeat(size) {
                    list.add(ListPreLoginResponse.CREATOR.createFromParcel(parcel))
                }
                return ResponsePreLoginData(list)
            }

            override fun newArray(size: Int): Array<ResponsePreLoginData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
