/*
 * Carries a risk profile's code, texts and image URLs together with a nested investment portfolio,
 * and parcels them so the profile can be passed between Android components. The portfolio sits
 * between description and footnote in the stream, so its creator must be called at exactly that
 * point when reading.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class RiskProfile(
    val code: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val backgroundImageUrl: String = "",
    val description: String = "",
    val portfolio: InvestmentPortfolio = InvestmentPortfolio(),
    val footnote: String = "",
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RiskProfile> {
        override fun createFromParcel(inParcel: Parcel): RiskProfile {
            // Arguments mirror the writeToParcel order. Each readString()!! relies on the written
            // String being non-null, and the field types guarantee that.
            return RiskProfile(
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readString()!!,
                InvestmentPortfolio.CREATOR.createFromParcel(inParcel),
                inParcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RiskProfile?> {
            return arrayOfNulls(size)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(title)
        out.writeString(imageUrl)
        out.writeString(backgroundImageUrl)
        out.writeString(description)
        portfolio.writeToParcel(out, flags)
        out.writeString(footnote)
    }
}
