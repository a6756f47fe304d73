/*
 * Carries fifteen account, product, QR and error values and flattens them into an Android Parcel
 * so the object can pass between components. writeToParcel and createFromParcel must move the
 * values in the same order and with the same types, or every later field is read out of place.
 */
package com.brivevex.byon.core.model.remote.sof

import android.os.Parcel
import android.os.Parcelable

data class ResponseSetAccount(
    val userCd: String? = "",
    val userName: String? = "",
    val accountId: String? = "",
    val accountNo: String? = "",
    val accountMCBit: String? = "",
    val accountCcy: String? = "",
    val accountType: String? = "",
    val productCode: String? = "",
    val productName: String? = "",
    val branchCode: String? = "",
    val qrCode: String? = "",
    val dynamicAccountId: String? = "",
    val accMCBit: Int = 0,
    val errorCode: String? = "",
    val errorDesc: String? = ""
) : Parcelable {
    /**
     * The write order is the format: createFromParcel reads by position, so adding, removing or
     * reordering a field here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userCd)
        parcel.writeString(userName)
        parcel.writeString(accountId)
        parcel.writeString(accountNo)
        parcel.writeString(accountMCBit)
        parcel.writeString(accountCcy)
        parcel.writeString(accountType)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(branchCode)
        parcel.writeString(qrCode)
        parcel.writeString(dynamicAccountId)
        // This is the only non-string value, thirteenth in order, so it must be read with readInt
        // after exactly twelve readString calls.
        parcel.writeInt(accMCBit)
        parcel.writeString(errorCode)
        parcel.writeString(errorDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes a companion named CREATOR as the static CREATOR field that Android uses to
     * rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<ResponseSetAccount> {
        override fun createFromParcel(parcel: Parcel): ResponseSetAccount {
            // A null written by writeString comes back as null, not as the constructor default,
            // because defaults only apply to omitted arguments.
            return ResponseSetAccount(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResponseSetAccount?> {
            return arrayOfNulls(size)
        }
    }
}
