/*
 * Parcels one FAQ category: its id, its title and its list of ListFAQ entries. writeToParcel
 * writes the two strings, then a count, then each entry inline through ListFAQ.writeToParcel.
 * CREATOR reads the same sequence and rebuilds each entry with ListFAQ.CREATOR. The reader relies
 * on that count to know where the category ends, so the field order on both sides must stay
 * identical.
 */
package com.brivevex.byon.core.model.remote.listfaq

import android.os.Parcel
import android.os.Parcelable

data class ListFAQCategoryResponse(
    val categoreId: String,
    val title: String,
    val listFAQ: List<ListFAQ>
) : Parcelable {

    // region Interface
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(categoreId)
        parcel.writeString(title)
        // list size first, then each item
        parcel.writeInt(listFAQ.size)
        val iterator = listFAQ.iterator()
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(parcel, i)
        }
    }
    // endregion

    // region Static
    companion object {
        /**
         * This field is needed for Android to be able to
         * create new instances of the class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ListFAQCategoryResponse> =
            object : Parcelable.Creator<ListFAQCategoryResponse> {
                override fun createFromParcel(`in`: Parcel): ListFAQCategoryResponse {
                    val categoreId = `in`.readString()
                    val title = `in`.readString()
                    // The count says how many ListFAQ records follow. With 3, the loop reads three
                    // entries of four strings each. With 0, it yields an empty list and reads
                    // nothing more.
                    val collectionSize = `in`.readInt()
                    val listFAQ = ArrayList<ListFAQ>(collectionSize)
                    for (index in 0 until collectionSize) {
                        listFAQ.add(ListFAQ.CREATOR.createFromParcel(`in`))
                    }
                    return ListFAQCategoryResponse(
                        categoreId = categoreId!!,
                        title = title!!, listFAQ = listFAQ,
                    )
                }

                override fun newArray(size: Int): Array<ListFAQCategoryResponse?> {
                    return arrayOfNulls<ListFAQCategoryResponse>(size)
                }
            }
    }
    // endregion
}
