/*
 * Holds an account's identifiers, product details and balances, and passes them through an Android
 * Parcel. writeToParcel writes the thirteen properties in declaration order, putting an int flag
 * before each nullable Double, and createFromParcel reads them back in that same sequence. Adding,
 * removing or reordering a property therefore has to be done in both places. The defaults let
 * callers build the object while supplying only some values.
 */
package com.brivevex.byon.core.model.remote.mfa

import android.os.Parcel
import android.os.Parcelable

data class RefreshAccountSavingResponse(
    val accountCcy: String? = "IDR",
    val accountId: String? = "",
    val accountNo: String? = "",
    val accountType: String? = "",
    val availableBalance: String? = "",
    val balance: Double? = 0.0,
    val holdBalance: Double? = 0.0,
    val branchCode: String? = "",
    val cif: String? = "",
    val outstandingUnit: String = "",
    val overdraftBalance: Double? = 0.0,
    val productCode: String? = "",
    val productName: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RefreshAccountSavingResponse> {
            // Each Double slot first reads the int flag: 0 gives null without reading a double,
            // and any other value reads the double. outstandingUnit is the only string asserted
            // non-null, matching its non-null type.
            override fun createFromParcel(parcel: Parcel): RefreshAccountSavingResponse =
                RefreshAccountSavingResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<RefreshAccountSavingResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountCcy)
        parcel.writeString(accountId)
        parcel.writeString(accountNo)
        parcel.writeString(accountType)
        parcel.writeString(availableBalance)
        // Nullable doubles are written as a presence flag followed by the value
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(balance)
        }
        if (holdBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(holdBalance)
        }
        parcel.writeString(branchCode)
        parcel.writeString(cif)
        // outstandingUnit is non-null, so a null string is never written here, and the matching !!
        // on the read side does not throw.
        parcel.writeString(outstandingUnit)
        // Example: a null overdraftBalance writes only int 0, while 2500.0 writes int 1 followed
        // by the double 2500.0.
        if (overdraftBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(overdraftBalance)
        }
        parcel.writeString(productCode)
        parcel.writeString(productName)
    }

    override fun describeContents(): Int {
        return 0
    }


}
