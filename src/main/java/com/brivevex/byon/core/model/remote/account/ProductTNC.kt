/*
 * Carries a terms title and its checkbox agreements through a Parcel. It writes the title, then
 * the count, then each agreement by its own writeToParcel. It reads them back with
 * TncCheckBoxData.CREATOR in the same order.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.local.TncCheckBoxData

data class ProductTNC(
    val title: String, val agreements: List<TncCheckBoxData>
) : Parcelable {
    // The agreements are stored as a size followed by each item
    constructor(parcel: Parcel) : this(
        title = parcel.readString()!!, agreements = List(parcel.readInt()) {
            TncCheckBoxData.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        // The size must come before the items, because the reader uses it to know how many to
        // read.
        parcel.writeInt(this.agreements.size)
        for (agreement in this.agreements) {
            agreement.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTNC> = object : Parcelable.Creator<ProductTNC> {
            override fun createFromParcel(parcel: Parcel): ProductTNC {
                return ProductTNC(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<ProductTNC?> {
                return arrayOfNulls(size)
            }
        }
    }
}
