/*
 * Carries a transfer service code and a recipient profile as a Parcelable, with the code written
 * first and the profile written inline after it.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Request Property for Transfer Purpose Service Request
 */
data class TransferPurposesInquiry(
    val transferServiceCode: String = "",
    val recipientProfile: TransactionActorProfile = TransactionActorProfile()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(transferServiceCode)
            recipientProfile.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TransferPurposesInquiry> {
        /**
         * Reads in write order: the string first, then the profile through
         * TransactionActorProfile.CREATOR directly, since no class name was written for it. The !!
         * relies on the non-null code having been stored.
         */
        override fun createFromParcel(parcel: Parcel): TransferPurposesInquiry {
            return TransferPurposesInquiry(
                parcel.readString()!!,
                TransactionActorProfile.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TransferPurposesInquiry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferPurposesInquiry> = Creator()
    }
}
