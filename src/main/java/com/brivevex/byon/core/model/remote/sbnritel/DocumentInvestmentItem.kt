package com.brivevex.byon.core.model.remote.sbnritel

import android.os.Parcel
import android.os.Parcelable

/**
 * A document of an investment product (prospectus, terms, a form to sign): its kind and where to
 * open it.
 */
data class DocumentInvestmentItem(
    val docType: String = "",
    val urlPath: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(docType)
        parcel.writeString(urlPath)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentInvestmentItem> = object : Parcelable.Creator<DocumentInvestmentItem> {
            override fun createFromParcel(parcel: Parcel) =
                DocumentInvestmentItem(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<DocumentInvestmentItem?> = arrayOfNulls(size)
        }
    }
}
