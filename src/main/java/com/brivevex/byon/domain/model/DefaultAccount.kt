/*
 * Holds a default-account flag, its bank account, source-of-funds strings and tips, and flattens
 * them into an Android Parcel. createFromParcel must read in the exact order writeToParcel writes,
 * since a Parcel stores values without names.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DefaultAccount(
    val hasDefaultAccount: Boolean = false,
    val account: BankAccount = BankAccount(),
    val availableSourceOfFunds: List<String> = emptyList(),
    val tips: Tips = Tips(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasDefaultAccount) 1 else 0)
        // Nested objects are written inline into this same parcel, so each one's CREATOR must read
        // it back at the matching position.
        account.writeToParcel(parcel, flags)
        parcel.writeStringList(availableSourceOfFunds)
        tips.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<DefaultAccount> {
        override fun createFromParcel(parcel: Parcel): DefaultAccount {
            return DefaultAccount(
                parcel.readInt() != 0,
                BankAccount.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                Tips.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<DefaultAccount?> {
            return arrayOfNulls(size)
        }
    }
}
