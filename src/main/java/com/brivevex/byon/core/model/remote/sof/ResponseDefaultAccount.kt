/*
 * Reports whether a default account exists and holds that account, if any. The flag is parcelled
 * as an int, and the nullable account is written behind a presence marker.
 */
package com.brivevex.byon.core.model.remote.sof

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ResponseDefaultAccount(
    val hasDefaultAccount: Boolean,
    val account: ResponseAccount?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasDefaultAccount) 1 else 0)
        if (account == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            account.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResponseDefaultAccount> = Creator()
    }

    class Creator : Parcelable.Creator<ResponseDefaultAccount> {

        /**
         * Arguments are evaluated left to right: first the flag int, then the presence marker. The
         * account is read only when the marker is nonzero, so a null account leaves just two ints
         * in the parcel.
         */
        override fun createFromParcel(parcel: Parcel): ResponseDefaultAccount {
            return ResponseDefaultAccount(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<ResponseAccount>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ResponseDefaultAccount?> {
            return arrayOfNulls(size)
        }
    }
}
