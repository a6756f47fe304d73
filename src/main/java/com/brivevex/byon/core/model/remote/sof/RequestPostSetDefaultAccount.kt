/*
 * Holds the account details and balances sent to set a default account, and moves them across a
 * Parcel. writeToParcel writes thirteen nullable strings, then a flagged Boolean, then a counted
 * list of ResponseAccountBalance entries. Creator.createFromParcel reads them back in exactly that
 * order. Any field that is added or moved must change on both sides together, or every later value
 * is read from the wrong position.
 */
package com.brivevex.byon.core.model.remote.sof

import android.os.Parcel
import android.os.Parcelable

/**
 * Every string defaults to empty and the flag defaults to true, so a caller may set only the
 * fields it has. Null strings are still allowed and come back as null after the parcel round trip.
 */
data class RequestPostSetDefaultAccount(
    val productCode: String? = "",
    val productName: String? = "",
    val accountNo: String? = "",
    val accountType: String? = "",
    val accountName: String? = "",
    val accountCcy: String? = "",
    val branchCode: String? = "",
    val mcBit: String? = "",
    val dynamicAccountId: String? = "",
    val bankCode: String? = "",
    val bankName: String? = "",
    val description: String? = "",
    val qrCode: String? = "",
    val isNeedToSaveAsDefaultAccount: Boolean? = true,
    val accountBalances: List<ResponseAccountBalance> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(accountNo)
        parcel.writeString(accountType)
        parcel.writeString(accountName)
        parcel.writeString(accountCcy)
        parcel.writeString(branchCode)
        parcel.writeString(mcBit)
        parcel.writeString(dynamicAccountId)
        parcel.writeString(bankCode)
        parcel.writeString(bankName)
        parcel.writeString(description)
        parcel.writeString(qrCode)
        // A presence flag is written first, followed by the value when present
        if (isNeedToSaveAsDefaultAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNeedToSaveAsDefaultAccount) 1 else 0)
        }
        // The size goes first so the reader knows how many balance entries follow, and each entry
        // then writes itself with the same flags. For example, two balances write 2 followed by
        // two entry blocks.
        parcel.writeInt(accountBalances.size)
        for (accountBalance in accountBalances) {
            accountBalance.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RequestPostSetDefaultAccount> {
        override fun createFromParcel(parcel: Parcel): RequestPostSetDefaultAccount {
            val productCode = parcel.readString()
            val productName = parcel.readString()
            val accountNo = parcel.readString()
            val accountType = parcel.readString()
            val accountName = parcel.readString()
            val accountCcy = parcel.readString()
            val branchCode = parcel.readString()
            val mcBit = parcel.readString()
            val dynamicAccountId = parcel.readString()
            val bankCode = parcel.readString()
            val bankName = parcel.readString()
            val description = parcel.readString()
            val qrCode = parcel.readString()
            // The first int is the presence flag: 0 gives null, and any other value causes a
            // second int to be read, where 0 means false and anything else means true. For
            // example, the ints 1 then 0 give false, and a lone 0 gives null.
            val isNeedToSaveAsDefaultAccount = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val size = parcel.readInt()
            // The list is sized from the count and filled by the balance CREATOR, one entry per
            // iteration. An empty list writes 0 and reads back as empty.
            val accountBalances = ArrayList<ResponseAccountBalance>(size)
            repeat(size) {
                accountBalances.add(ResponseAccountBalance.CREATOR.createFromParcel(parcel))
            }
            return RequestPostSetDefaultAccount(
                productCode,
                productName,
                accountNo,
                accountType,
                accountName,
                accountCcy,
                branchCode,
                mcBit,
                dynamicAccountId,
                bankCode,
                bankName,
                description,
                qrCode,
                isNeedToSaveAsDefaultAccount,
                accountBalances
            )
        }

        override fun newArray(size: Int): Array<RequestPostSetDefaultAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestPostSetDefaultAccount> = Creator()
    }
}
