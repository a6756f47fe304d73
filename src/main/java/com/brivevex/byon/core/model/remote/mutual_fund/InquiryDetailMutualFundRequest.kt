/*
 * Wraps the product code sent when asking for a mutual fund's detail, and makes it Parcelable as a
 * single string.
 */
package com.brivevex.byon.core.model.remote.mutual_fund

import android.os.Parcel
import android.os.Parcelable

data class InquiryDetailMutualFundRequest(
    val productCode: String
) : Parcelable {
    /**
     * Reads back the one string that writeToParcel stores, and a null value throws here.
     */
    constructor(parcel: Parcel) : this(
        productCode = parcel.readString()!!,
    )

    override fun writeToParcel(parcelO: Parcel, flags: Int) {
        parcelO.writeString(productCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InquiryDetailMutualFundRequest> {
        override fun createFromParcel(parcelO: Parcel): InquiryDetailMutualFundRequest {
            return InquiryDetailMutualFundRequest(parcelO)
        }

        override fun newArray(size: Int): Array<InquiryDetailMutualFundRequest?> {
            return arrayOfNulls(size)
        }
    }
}
