/*
 * Carries a merchant's name, address and account number across Android components by writing the
 * three strings to a Parcel and reading them back in the same order.
 */
package com.brivevex.byon.core.model.remote.qris

import android.os.Parcel
import android.os.Parcelable

data class Merchant(val name: String? = "", val address: String? = "", val accountNumber: String? = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(accountNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Merchant> {
        override fun createFromParcel(parcel: Parcel): Merchant {
            // A null written for a field comes back as null, not as the empty-string default.
            return Merchant(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Merchant?> {
            return arrayOfNulls(size)
        }
    }
}
