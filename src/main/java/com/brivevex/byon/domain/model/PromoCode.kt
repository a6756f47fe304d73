package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PromoCode(
    val code: String = "",
    val title: String = "",
    val interestRate: String = "",
    val variantRate: String = "",
    val tenorInfo: String = "",
    val availabilityInfo: String = "",
    val transactionId: String = "",
    val campaignId: String = "",
    val isNeedDebitCard: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(interestRate)
        parcel.writeString(variantRate)
        parcel.writeString(tenorInfo)
        parcel.writeString(availabilityInfo)
        parcel.writeString(transactionId)
        parcel.writeString(campaignId)
        parcel.writeInt(if (isNeedDebitCard) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PromoCode> {
        override fun createFromParcel(parcel: Parcel): PromoCode = PromoCode(
            code = parcel.readString()!!,
            title = parcel.readString()!!,
            interestRate = parcel.readString()!!,
            variantRate = parcel.readString()!!,
            tenorInfo = parcel.readString()!!,
            availabilityInfo = parcel.readString()!!,
            transactionId = parcel.readString()!!,
            campaignId = parcel.readString()!!,
            isNeedDebitCard = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<PromoCode?> = arrayOfNulls(size)
    }
}
