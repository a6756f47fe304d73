/*
 * Makes a read-only list of PreLoginItem Parcelable as a size followed by each item's raw
 * contents. The reader takes the count first, then rebuilds that many items with PreLoginItem's
 * creator, in the order they were written.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PreLoginData(
    val listPreLoginResponse: List<PreLoginItem>
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // list is written as its size followed by each item's own contents
        dest.writeInt(listPreLoginResponse.size)
        for (item in listPreLoginResponse) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreLoginData> {
        override fun createFromParcel(parcel: Parcel): PreLoginData {
            // The count must be read before any item, because it is the first value the writer
            // puts in.
            val size = parcel.readInt()
            val list = ArrayList<PreLoginItem>(size)
            for (index in 0 until size) {
                // Each item's contents were written without a class name, so the creator is called
                // directly instead of readParcelable.
                list.add(parcelableCreator<PreLoginItem>().createFromParcel(parcel))
            }
            return PreLoginData(list)
        }

        override fun newArray(size: Int): Array<PreLoginData?> {
            return arrayOfNulls(size)
        }
    }
}
