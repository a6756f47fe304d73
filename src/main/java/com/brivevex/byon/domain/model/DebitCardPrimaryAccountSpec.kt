/*
 * Bundles a current and a new bank account with a currency list and the pan, onlineSessionId and
 * otp strings, and makes the whole bundle parcelable. Writing and reading must follow the same
 * field order, because the parcel holds values in sequence with no field names.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DebitCardPrimaryAccountSpec(
    val currentAccount: BankAccount = BankAccount(),
    val newAccount: BankAccount = BankAccount(),
    val currencies: List<String> = listOf(),
    val pan: String = "",
    val onlineSessionId: String = "",
    val otp: String = ""
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each account writes itself into the same parcel, current first, so the Creator must read
        // them back in that order.
        currentAccount.writeToParcel(out, flags)
        newAccount.writeToParcel(out, flags)
        out.writeStringList(currencies)
        out.writeString(pan)
        out.writeString(onlineSessionId)
        out.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DebitCardPrimaryAccountSpec> {
        override fun createFromParcel(parcel: Parcel): DebitCardPrimaryAccountSpec {
            val creator = BankAccount.CREATOR
            // The list and strings are forced non-null with !!, so if any of them comes back null
            // this throws NullPointerException instead of building a spec.
            return DebitCardPrimaryAccountSpec(
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DebitCardPrimaryAccountSpec?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DebitCardPrimaryAccountSpec> = Creator()
    }
}
