/*
 * Parcels a merchant's name, address and account number as three strings in fixed order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Merchant(val name: String = "",
                    val address: String = "",
                    val accountNumber: String = ""): Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(name)
        out.writeString(address)
        out.writeString(accountNumber)
    }

    companion object CREATOR : Parcelable.Creator<Merchant>
    {
        /**
         * Arguments are evaluated left to right, so the three reads map back to name, address and
         * accountNumber in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): Merchant =
            Merchant(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Merchant?> = arrayOfNulls(size)
    }
}
