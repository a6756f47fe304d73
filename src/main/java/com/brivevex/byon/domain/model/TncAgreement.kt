package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TncAgreement(
    val title: String = "",
    val tnc: Tnc = Tnc(),
    val isAvailableToDownload: Boolean = false,
    val isAgreed: Boolean = false,
    val pdfUrl: String = "",
    val isOptionalAgreement: Boolean = false,
    val downloadLink: String = "",
    val contentDetails: String = "",
    val primaryTextButton: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        tnc.writeToParcel(parcel, flags)
        parcel.writeInt(if (isAvailableToDownload) 1 else 0)
        parcel.writeInt(if (isAgreed) 1 else 0)
        parcel.writeString(pdfUrl)
        parcel.writeInt(if (isOptionalAgreement) 1 else 0)
        parcel.writeString(downloadLink)
        parcel.writeString(contentDetails)
        parcel.writeString(primaryTextButton)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TncAgreement> {
        override fun createFromParcel(parcel: Parcel): TncAgreement = TncAgreement(
            title = parcel.readString()!!,
            tnc = Tnc.CREATOR.createFromParcel(parcel),
            isAvailableToDownload = parcel.readInt() != 0,
            isAgreed = parcel.readInt() != 0,
            pdfUrl = parcel.readString()!!,
            isOptionalAgreement = parcel.readInt() != 0,
            downloadLink = parcel.readString()!!,
            contentDetails = parcel.readString()!!,
            primaryTextButton = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<TncAgreement?> = arrayOfNulls(size)
    }
}
