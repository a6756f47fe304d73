/*
 * Wraps a list of accounts plus an account name and parcels them by hand. writeToParcel stores the
 * count and then each ResponseAccount's own fields. The Creator reads the count back, rebuilds
 * that many accounts with the creator obtained through parcelableCreator, and only then reads the
 * name.
 */
package com.brivevex.byon.core.model.remote.sof

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.BankAccountList
import kotlinx.parcelize.parcelableCreator

data class ResponseAccountSof(
    val accounts: List<ResponseAccount> = emptyList(),
    val accountName: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as its size followed by each account
        parcel.writeInt(accounts.size)
        for (account in accounts) {
            account.writeToParcel(parcel, flags)
        }
        parcel.writeString(accountName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResponseAccountSof> = Creator()

        /**
         * Only the accounts are mapped, so accountName keeps its default empty string whatever the
         * model holds.
         */
        fun fromModel(model: BankAccountList): ResponseAccountSof {
            return ResponseAccountSof(
                accounts = model.accounts.map { ResponseAccount.fromModel(it)}
            )
        }
    }

    class Creator : Parcelable.Creator<ResponseAccountSof> {

        override fun createFromParcel(parcel: Parcel): ResponseAccountSof {
            // An empty list was written as size 0, so repeat reads no accounts and goes straight
            // to the name.
            val size = parcel.readInt()
            val accounts = ArrayList<ResponseAccount>(size)
            repeat(size) {
                accounts.add(parcelableCreator<ResponseAccount>().createFromParcel(parcel))
            }
            val accountName = parcel.readString()!!
            return ResponseAccountSof(accounts, accountName)
        }

        override fun newArray(size: Int): Array<ResponseAccountSof?> {
            return arrayOfNulls(size)
        }
    }
}
