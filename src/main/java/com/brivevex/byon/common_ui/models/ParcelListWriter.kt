package com.brivevex.byon.common_ui.models

import android.os.Parcel

/**
 * Writes a list the way the models' hand-written Parcelables read it back: its size first, then
 * each item (the caller writes the items from the returned iterator).
 */
object ParcelListWriter {

    fun <T> writeSizeAndIterate(list: List<T>, parcel: Parcel): Iterator<T> {
        parcel.writeInt(list.size)
        return list.iterator()
    }
}
