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

    /**
     * For a list that may be null: the [marker] (1, "a list follows") goes first, then the size;
     * the reader takes a 0 marker as null.
     */
    fun <T> writeSizeAndIterate(parcel: Parcel, marker: Int, list: List<T>): Iterator<T> {
        parcel.writeInt(marker)
        return writeSizeAndIterate(list, parcel)
    }
}
