/*
 * Parcels a mutable pair of product currency and product code strings, written and read in that
 * order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class MutualFundApplySpec(
    var productCurrency: String = "",
    var productCode: String = "",
): Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(productCurrency)
        out.writeString(productCode)
    }

    companion object CREATOR : Parcelable.Creator<MutualFundApplySpec>
    {
        /**
         * The first string read becomes productCurrency and the second productCode, matching the
         * order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): MutualFundApplySpec =
            MutualFundApplySpec(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<MutualFundApplySpec?> = arrayOfNulls(size)
    }
}
