/*
 * Parcels an account name and a list of ResponseAccount. The name goes first, then the list count,
 * then each account in order. Creator reads these back in that same sequence.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import kotlinx.parcelize.parcelableCreator

data class ResponseSOFTimeDeposito(
    val accountName: String = "",
    val accounts: List<ResponseAccount> = emptyList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountName)
        // List is written as its size followed by each element's own parcel form
        dest.writeInt(accounts.size)
        for (account in accounts) {
            account.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ResponseSOFTimeDeposito> {
        override fun createFromParcel(source: Parcel): ResponseSOFTimeDeposito {
            // accountName is a non-null String, so writeString stores a value here; if the read
            // gives null instead, !! throws NullPointerException.
            val accountName = source.readString()!!
            val size = source.readInt()
            // With a size of 0 the loop is skipped and an empty list is returned.
            val list = ArrayList<ResponseAccount>(size)
            for (i in 0 until size) {
                // Each account is rebuilt by ResponseAccount's own parcel creator, which must read
                // exactly what that account's writeToParcel wrote.
                list.add(parcelableCreator<ResponseAccount>().createFromParcel(source))
            }
            return ResponseSOFTimeDeposito(accountName, list)
        }

        override fun newArray(size: Int): Array<ResponseSOFTimeDeposito?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseSOFTimeDeposito> = Creator()
    }
}
