package com.brivevex.byon.core.model.remote.listfaq

import android.os.Parcel
import android.os.Parcelable

data class ListFAQ(
    val faqId: String,
    val title: String,
    val content: String,
    val categoreId: String
) : Parcelable {

    // region Interface
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order faqId, title, content, categoreId is also the read order in
     * createFromParcel. Change both together.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(faqId)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(categoreId)
    }
    // endregion

    // region Static
    companion object {
        /**
         * This field is needed for Android to be able to
         * create new instances of the class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ListFAQ> = object : Parcelable.Creator<ListFAQ> {
            override fun createFromParcel(`in`: Parcel): ListFAQ {
                // The arguments are positional, so the read order must also match the constructor
                // order. Any null string throws NullPointerException.
                return ListFAQ(
                    `in`.readString()!!,// faqId
                    `in`.readString()!!,// title
                    `in`.readString()!!,// content
                    `in`.readString()!!// categoreId
                )
            }

            override fun newArray(size: Int): Array<ListFAQ?> {
                return arrayOfNulls<ListFAQ>(size)
            }
        }
    }
    // endregion
}
