/*
 * Holds a title, a description and a Description detail, built from a Tips model by fromModel and
 * passed between Android components through a Parcel. writeToParcel writes title, description,
 * then the detail's own fields inline, and CREATOR reads them back in that exact order, so both
 * sides must change together.
 */
package com.brivevex.byon.core.model.remote.investment

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.domain.model.Tips
import kotlinx.parcelize.parcelableCreator

data class InvestmentInfo(
    val title: String = "",
    val description: String = "",
    val detail: Description = Description()
) : Parcelable {

    companion object {
        fun fromModel(model: Tips): InvestmentInfo {
            return InvestmentInfo(
                title = model.title,
                description = model.description,
                detail = Description.fromModel(model.detail)
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<InvestmentInfo> = object : Parcelable.Creator<InvestmentInfo> {
            override fun createFromParcel(parcel: Parcel): InvestmentInfo {
                // The non-null assertion holds because writeToParcel always writes the non-null
                // title and description strings first.
                val title = parcel.readString()!!
                val description = parcel.readString()!!
                // The detail was written inline with no type header, so it is read with
                // Description's creator directly instead of readParcelable.
                val detail = parcelableCreator<Description>().createFromParcel(parcel)

                return InvestmentInfo(title, description, detail)
            }

            override fun newArray(size: Int): Array<InvestmentInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        detail.writeToParcel(out, flags)
    }
}
