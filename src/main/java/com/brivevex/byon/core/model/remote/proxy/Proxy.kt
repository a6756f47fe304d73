/*
 * Holds a remote proxy record, converts it to the domain Proxy model, and parcels it. The raw
 * proxyStatus string is parceled as it is and becomes a ProxyStatus only through the derived
 * status property, which toModel reads. A status that cannot be mapped ends up as ProxyStatus.NONE
 * in the model. The nullable sourceAccount is parceled behind an int presence flag.
 */
package com.brivevex.byon.core.model.remote.proxy

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.transfer.Bank
import com.brivevex.byon.core.model.remote.transfer.quick_transfer.SourceAccount
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.remote.model.enums.RemoteProxyStatus

import types.ProxyStatus
import types.ProxyType
import kotlinx.parcelize.parcelableCreator

data class Proxy(
    val proxy: String = "",
    val proxyStatus: String = "",
    val accountNo: String = "",
    val bank: Bank = Bank(),
    val sourceAccount: SourceAccount? = null,
    val type: ProxyType = ProxyType.NONE
) : Parcelable {

    fun toModel(): com.brivevex.byon.domain.model.Proxy = com.brivevex.byon.domain.model.Proxy(
        proxy,
        status ?: ProxyStatus.NONE,
        accountNo,
        bank.toModel(),
        sourceAccount?.toModel() ?: BankAccount(),
        type
    )

    val status: ProxyStatus?
        get() = try {
            // Finds the RemoteProxyStatus whose value equals proxyStatus, falling back to NONE
            // when none matches, then takes the ProxyStatus constant with the same name. If
            // ProxyStatus has no such name, enumValueOf throws and the getter returns null.
            enumValueOf<ProxyStatus>(enumValues<RemoteProxyStatus>().associateBy(RemoteProxyStatus::value)[proxyStatus]?.name ?: RemoteProxyStatus.NONE.name)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(proxy)
        parcel.writeString(proxyStatus)
        parcel.writeString(accountNo)
        bank.writeToParcel(parcel, flags)
        if (sourceAccount == null) {
            // Flag 0 marks a null sourceAccount and 1 means its fields follow; createFromParcel
            // checks the same flag before reading.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sourceAccount.writeToParcel(parcel, flags)
        }
        // Written by name so ProxyType.valueOf can restore it, which throws if the name matches no
        // constant.
        parcel.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Proxy> {
            override fun createFromParcel(parcel: Parcel): Proxy {
                return Proxy(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcelableCreator<Bank>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SourceAccount.CREATOR.createFromParcel(parcel)
                    },
                    ProxyType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Proxy?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
