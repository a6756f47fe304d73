/*
 * Holds two approval flags and the web view content so they can be passed through an Android
 * Parcel. The flags are written as ints, followed inline by WebViewContent's own parcel data.
 * createFromParcel reads them back in that same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class InvestmentProfileSummary(
    val isInvestmentApproved: Boolean = false,
    val isInvestorApproved: Boolean = false,
    val webViewContent: WebViewContent = WebViewContent(),
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InvestmentProfileSummary> {
        override fun createFromParcel(parcel: Parcel): InvestmentProfileSummary {
            // The two flags are read in the order they were written: investment approval first,
            // then investor approval.
            return InvestmentProfileSummary(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                WebViewContent.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<InvestmentProfileSummary?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isInvestmentApproved) 1 else 0)
        dest.writeInt(if (isInvestorApproved) 1 else 0)
        // The nested content is written inline with the same flags, so WebViewContent.CREATOR must
        // read back exactly what this call writes.
        webViewContent.writeToParcel(dest, flags)
    }
}
