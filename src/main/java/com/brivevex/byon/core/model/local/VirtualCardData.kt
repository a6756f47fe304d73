/*
 * Bundles a virtual debit card inquiry response with a phone number into one Parcelable. The
 * response writes its own fields first and the phone number follows, so createFromParcel reads the
 * response through the response's own CREATOR before reading the string.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.card.ResponseInquiryVirtualDebitCard

data class VirtualCardData(
    val applyResponse: ResponseInquiryVirtualDebitCard = ResponseInquiryVirtualDebitCard(),
    val phoneNumber: String = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nested response is written inline with no null flag or length, so reading depends on
        // its CREATOR consuming exactly these bytes.
        applyResponse.writeToParcel(out, flags)
        out.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VirtualCardData> {
        override fun createFromParcel(source: Parcel): VirtualCardData {
            return VirtualCardData(
                ResponseInquiryVirtualDebitCard.CREATOR.createFromParcel(source),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VirtualCardData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VirtualCardData> = Creator()
    }
}
