package com.brivevex.byon.core.model.remote.transfer.transfer_tt

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.common_ui.models.ParcelListWriter
import com.brivevex.byon.core.model.remote.parameter.Parameters
import kotlinx.parcelize.parcelableCreator

data class ResponseListCity(
    val cities: List<Parameters>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResponseListCity> {
            override fun createFromParcel(parcel: Parcel): ResponseListCity {
                // This count comes from ParcelListWriter.writeSizeAndIterate, and the items follow inline in
                // list order. An empty list reads back as zero items.
                val size = parcel.readInt()
                val list = ArrayList<Parameters>(size)
                for (i in 0 until size) {
                    list.add(parcelableCreator<Parameters>().createFromParcel(parcel))
                }
                return ResponseListCity(list)
            }

            override fun newArray(size: Int): Array<ResponseListCity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the list size and hands back an iterator over its items
        val iterator = ParcelListWriter.writeSizeAndIterate(cities, out)
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(out, flags)
        }
    }
}
