/*
 * Parcelable result of a sharia time deposit calculation: three product strings, revenue sharing
 * profit and equivalent rate as doubles, and a rate description. The defaults let it be built
 * empty.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcel
import android.os.Parcelable

data class ResponseCalculateTimeDepositoSharia(
    val productCode: String = "",
    val productName: String = "",
    val depositProductCode: String = "",
    val revenueSharingProfit: Double = .0,
    val equivalentRate: Double = .0,
    val equivalentRateDescription: String = ""
) : Parcelable {

    /**
     * Reads strings and doubles in exactly the order writeToParcel writes them; reordering either
     * side shifts every later field, and each !! read fails on a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(depositProductCode)
        parcel.writeDouble(revenueSharingProfit)
        parcel.writeDouble(equivalentRate)
        parcel.writeString(equivalentRateDescription)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseCalculateTimeDepositoSharia> {
        override fun createFromParcel(parcel: Parcel): ResponseCalculateTimeDepositoSharia {
            return ResponseCalculateTimeDepositoSharia(parcel)
        }

        override fun newArray(size: Int): Array<ResponseCalculateTimeDepositoSharia?> {
            return arrayOfNulls(size)
        }
    }
}
