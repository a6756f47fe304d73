package com.brivevex.byon.common_ui.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads one list item written by [ParcelListWriter] and returns the index of the next one.
 */
object ParcelListReader {

    fun <T> addFromParcel(
        creator: Parcelable.Creator<T>,
        parcel: Parcel,
        list: MutableList<T>,
        index: Int,
        step: Int
    ): Int {
        list.add(creator.createFromParcel(parcel))
        return index + step
    }
}
