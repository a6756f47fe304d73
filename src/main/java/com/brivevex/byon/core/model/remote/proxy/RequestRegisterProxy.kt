/*
 * Carries a proxy registration request, including bank, proxy type, source account, OTP response
 * code and TAC values, between Android components as a hand-written Parcelable. A Parcel is read
 * strictly in sequence, with no field names, so writeToParcel and createFromParcel must handle the
 * fields in the same order. Adding or reordering a field means changing both methods.
 */
package com.brivevex.byon.core.model.remote.proxy

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.transfer.Bank
import types.ProxyType
import kotlinx.parcelize.parcelableCreator

data class RequestRegisterProxy (
    val proxy: String? = "",
    val proxyStatus: String? = "",
    val accountNo: String? = "",
    val bank: Bank = Bank(),
    val type: ProxyType? = ProxyType.INTERNAL,
    val sourceAccount: ResponseAccount? = ResponseAccount(),
    val responseCodeOTP: String? = "",
    var tacId: String = "",
    var tacCode: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(proxy)
        parcel.writeString(proxyStatus)
        parcel.writeString(accountNo)
        // Bank is written inline with no null flag, so the reader builds it straight from the
        // parcel at the same position through its generated creator.
        bank.writeToParcel(parcel, flags)
        // Nullable values are preceded by a flag: 0 for null, 1 for present
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name and restored with valueOf, so the name must match a
            // ProxyType constant when read.
            parcel.writeString(type.name)
        }
        if (sourceAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sourceAccount.writeToParcel(parcel, flags)
        }
        parcel.writeString(responseCodeOTP)
        parcel.writeString(tacId)
        parcel.writeString(tacCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestRegisterProxy> {
        override fun createFromParcel(parcel: Parcel): RequestRegisterProxy {
            // Arguments are read in the written order, and each flag int is consumed first to
            // decide whether type and sourceAccount follow.
            return RequestRegisterProxy(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcelableCreator<Bank>().createFromParcel(parcel),
                parcel.readInt().takeIf { it != 0 }?.let { ProxyType.valueOf(parcel.readString()!!) },
                parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<ResponseAccount>().createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestRegisterProxy?> {
            return arrayOfNulls(size)
        }
    }
}
