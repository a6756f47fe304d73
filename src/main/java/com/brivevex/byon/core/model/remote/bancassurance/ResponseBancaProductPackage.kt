/*
 * Holds a nullable list of product packages and copies it through an Android Parcel by hand. The
 * Parcel constructor must read exactly what writeToParcel writes: a presence flag, then the size,
 * then each item in the format of BancaProductPackage. CREATOR hands each incoming parcel to that
 * constructor.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import android.os.Parcel
import android.os.Parcelable

data class ResponseBancaProductPackage(
    val packages: List<BancaProductPackage>? = listOf()
): Parcelable{
    constructor(parcel: Parcel) : this(
        // A leading 0 marks a null list; otherwise the size and the items follow
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // Sized up front from the stored count, so the list does not grow while filling.
            val list = ArrayList<BancaProductPackage>(size)
            for (i in 0 until size) {
                list.add(BancaProductPackage.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (packages == null) {
            parcel.writeInt(0)
        } else {
            // Any value other than 0 counts as present on read. For two packages the parcel holds
            // 1, 2, then the two items in list order.
            parcel.writeInt(1)
            parcel.writeInt(packages.size)
            for (item in packages) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseBancaProductPackage> {
        override fun createFromParcel(parcel: Parcel): ResponseBancaProductPackage {
            return ResponseBancaProductPackage(parcel)
        }

        override fun newArray(size: Int): Array<ResponseBancaProductPackage?> {
            return arrayOfNulls(size)
        }
    }
}
