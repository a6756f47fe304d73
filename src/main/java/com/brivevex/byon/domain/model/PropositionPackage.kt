/*
 * Bundles a Proposition with an image, tips, a benefit list and a message so they can pass through
 * a Parcel together. writeToParcel and Creator.createFromParcel mirror each other field by field
 * and embed the full Proposition encoding mid-stream. Any change to Proposition's parcel layout
 * therefore shifts everything read after it here.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PropositionPackage(
    val imageUrl: String = "",
    val packageBeyondBanking: Proposition = Proposition(),
    val tips: Tips = Tips(),
    val benefits: List<Menu> = emptyList(),
    val message: String = ""
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        // The whole Proposition is written inline here, so its fields sit between imageUrl and the
        // tips.
        packageBeyondBanking.writeToParcel(parcel, flags)
        tips.writeToParcel(parcel, flags)
        // The list is written as its size followed by each element
        parcel.writeInt(benefits.size)
        for (benefit in benefits) {
            benefit.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    class Creator : Parcelable.Creator<PropositionPackage> {
        override fun createFromParcel(parcel: Parcel): PropositionPackage {
            val imageUrl = parcel.readString()!!
            // This delegates to Proposition's reader, which must consume exactly what its writer
            // produced so that the tips are read from the right position.
            val packageBeyondBanking = Proposition.CREATOR.createFromParcel(parcel)
            val tips = Tips.CREATOR.createFromParcel(parcel)
            val benefitCount = parcel.readInt()
            val benefits = ArrayList<Menu>(benefitCount)
            for (index in 0 until benefitCount) {
                benefits.add(Menu.CREATOR.createFromParcel(parcel))
            }
            val message = parcel.readString()!!
            // The arguments follow the constructor's parameter order.
            return PropositionPackage(imageUrl, packageBeyondBanking, tips, benefits, message)
        }

        override fun newArray(size: Int): Array<PropositionPackage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PropositionPackage> = Creator()
    }
}
