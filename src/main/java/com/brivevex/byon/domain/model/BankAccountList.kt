/*
 * Wraps a list of accounts with a name and parcels them as a count, each account in turn, then the
 * name.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BankAccountList(
    val accounts: List<BankAccount> = listOf(),
    val accountName: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Accounts are written as a size followed by each entry
        parcel.writeInt(accounts.size)
        for (account in accounts) {
            account.writeToParcel(parcel, flags)
        }
        parcel.writeString(accountName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BankAccountList> {
        override fun createFromParcel(parcel: Parcel): BankAccountList {
            // With two accounts, the parcel holds 2, account A, account B, then the name, in that
            // order.
            val count = parcel.readInt()
            val accounts = ArrayList<BankAccount>(count)
            for (i in 0 until count) {
                accounts.add(BankAccount.CREATOR.createFromParcel(parcel))
            }
            // The name is read only after every account has been consumed. !! throws if a null
            // string is read.
            return BankAccountList(accounts, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BankAccountList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccountList> = Creator()
    }
}
