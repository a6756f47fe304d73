/*
 * Holds an account's transfer limits and flattens them into a Parcel field by field. The creator
 * reads them back in the same order.
 */
package com.brivevex.byon.core.model.remote.forex

import android.os.Parcel
import android.os.Parcelable

data class AccountLimit(
    val accountCcy: String? = "",
    val accountNo: String? = "",
    val accountType: String? = "",
    val branchCode: String? = "",
    val mcBit: String? = "",
    val transferLimit: Double = 0.0,
    val transferLimitCCY: String? = "",
    val maxLimit: Double = 0.0,
    val noNeedToCheck: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(accountCcy)
        writeString(accountNo)
        writeString(accountType)
        writeString(branchCode)
        writeString(mcBit)
        writeDouble(transferLimit)
        writeString(transferLimitCCY)
        writeDouble(maxLimit)
        // A Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        writeInt(if (noNeedToCheck) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AccountLimit> {
        override fun createFromParcel(source: Parcel): AccountLimit {
            // Arguments are positional, so they must follow the write order exactly; swapping two
            // string reads would not fail but would put the values into the wrong properties.
            return AccountLimit(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readDouble(),
                source.readString(),
                source.readDouble(),
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<AccountLimit>(size)
    }
}
