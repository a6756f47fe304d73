/*
 * Wraps the whole FAQ response as a list of categories so it can travel in a Parcel. The data is
 * written as a count followed by each category's inline record. It is read back by calling
 * ListFAQCategoryResponse.CREATOR that many times, so the nesting runs from response to category
 * to FAQ item.
 */
package com.brivevex.byon.core.model.remote.listfaq

import android.os.Parcel
import android.os.Parcelable

data class ResponseListFAQ(
    val listFAQCategoryResponse: List<ListFAQCategoryResponse>
) : Parcelable {

    // region Interface
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // list size first, then each item
        parcel.writeInt(listFAQCategoryResponse.size)
        val iterator = listFAQCategoryResponse.iterator()
        while (iterator.hasNext()) {
            // Each category writes itself with no class header, so reading must use the concrete
            // creator rather than a generic readParcelable.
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
        val CREATOR: Parcelable.Creator<ResponseListFAQ> = object : Parcelable.Creator<ResponseListFAQ> {
            override fun createFromParcel(`in`: Parcel): ResponseListFAQ {
                val collectionSize: Int = `in`.readInt()
                // The list is sized to the count read; an empty response writes 0 and reads back
                // as an empty list.
                val listFAQCategoryResponse = ArrayList<ListFAQCategoryResponse>(collectionSize)
                for (index in 0 until collectionSize) {
                    listFAQCategoryResponse.add(ListFAQCategoryResponse.CREATOR.createFromParcel(`in`))
                }
                return ResponseListFAQ(listFAQCategoryResponse)
            }

            override fun newArray(size: Int): Array<ResponseListFAQ?> {
                return arrayOfNulls<ResponseListFAQ>(size)
            }
        }
    }
    // endregion
}
