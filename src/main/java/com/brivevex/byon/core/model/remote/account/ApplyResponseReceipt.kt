/*
 * Pairs a remote receipt, mapped to the JSON key "receipt", with a product name. It parcels them
 * in that order: the receipt goes through writeValue and the name through writeString. getReceipt
 * turns the remote form into the domain Receipt.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.domain.model.Receipt
import com.brivevex.byon.remote.model.RemoteReceipt

import json.JsonFieldName

data class ApplyResponseReceipt(
    @JsonFieldName("receipt") val remoteReceipt: RemoteReceipt? = RemoteReceipt(),
    var productName: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readValue(ApplyResponseReceipt::class.java.classLoader) as RemoteReceipt?,
            parcel.readString()!!
    )

    /**
     * The remote receipt becomes an entity and then a model. A default Receipt is returned when
     * remoteReceipt is null or the chain yields null.
     */
    fun getReceipt(): Receipt {
        return remoteReceipt?.toEntity()?.toModel() ?: Receipt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(remoteReceipt)
        parcel.writeString(productName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplyResponseReceipt> = object : Parcelable.Creator<ApplyResponseReceipt> {
            override fun createFromParcel(parcel: Parcel): ApplyResponseReceipt {
                return ApplyResponseReceipt(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<ApplyResponseReceipt?> {
                return arrayOfNulls(size)
            }
        }
    }
}
