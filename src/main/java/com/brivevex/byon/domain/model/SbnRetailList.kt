/*
 * Carries an image URL and a list of retail products through an Android Parcel as the URL, then
 * the product count, then each product in order. The Creator reads them back the same way.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SbnRetailList(
    val imageUrl: String = "",
    val products: List<SbnRetail> = listOf()
):Parcelable{
    class Creator : Parcelable.Creator<SbnRetailList> {
        override fun createFromParcel(inParcel: Parcel) = SbnRetailList(
            inParcel.readString()!!,
            List(inParcel.readInt()) {
                SbnRetail.CREATOR.createFromParcel(inParcel)
            }
        )
        override fun newArray(size: Int): Array<SbnRetailList?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SbnRetailList> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeString(imageUrl)
        outParcel.writeInt(products.size)
        val it = products.iterator()
        while (it.hasNext())
            it.next().writeToParcel(outParcel, flags)
    }
}
