package com.brivevex.byon.core.model.remote.transfer.transfer_tt

import com.brivevex.byon.common_ui.models.ParcelListWriter

import android.os.Parcel
import android.os.Parcelable

data class ResponseListSwiftBank(
    var banks: List<Banks> = emptyList()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResponseListSwiftBank> {
            override fun createFromParcel(parcel: Parcel): ResponseListSwiftBank {
                // This count comes from ParcelListWriter.writeSizeAndIterate, and each Banks entry follows
                // inline in list order. Zero gives an empty list.
                val size = parcel.readInt()
                val list = ArrayList<Banks>(size)
                for (i in 0 until size) {
                    list.add(Banks.CREATOR.createFromParcel(parcel))
                }
                return ResponseListSwiftBank(list)
            }

            override fun newArray(size: Int): Array<ResponseListSwiftBank?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the list size and hands back an iterator over its items
        val iterator = ParcelListWriter.writeSizeAndIterate(banks, out)
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(out, flags)
        }
    }
}
