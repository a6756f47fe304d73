/*
 * Carries one promotion's string fields, named in JSON by JsonFieldName, and lets an instance
 * travel between Android components as a Parcelable. writeToParcel writes the ten fields in
 * constructor order, and Creator reads them back in that same order, so the two sequences must
 * change together. fromModel builds an instance from a domain Promo, filling five fields and
 * leaving the rest at their empty-string defaults.
 */
package com.brivevex.byon.core.model.remote.azure

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.Promo
import json.JsonFieldName

data class ResponsePromotion(
        @JsonFieldName("promoCreatedAt") val promoCreatedAt: String? = "",
        @JsonFieldName("promoTitle") val promoTitle: String? = "",
        @JsonFieldName("promoTitleImage") val promoTitleImage: String? = "",
        @JsonFieldName("promoUploadExtention") val promoUploadExtention: String? = "",
        @JsonFieldName("promoContent") val promoContent: String? = "",
        @JsonFieldName("promoUrl") val promoUrl: String? = "",
        @JsonFieldName("promoId") val promoId: String? = "",
        @JsonFieldName("promoSummary") val promoSummary: String? = "",
        @JsonFieldName("promoUploadByteImage") val promoUploadByteImage: String? = "",
        @JsonFieldName("token") val token: String? = ""
) : Parcelable {

    /**
     * Zero means the parcel holds no special objects such as file descriptors, only strings.
     */
    override fun describeContents() = 0

    /**
     * A Parcel stores no field names, so position alone ties each string to its property; a null
     * field is written as null and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(promoCreatedAt)
            writeString(promoTitle)
            writeString(promoTitleImage)
            writeString(promoUploadExtention)
            writeString(promoContent)
            writeString(promoUrl)
            writeString(promoId)
            writeString(promoSummary)
            writeString(promoUploadByteImage)
            writeString(token)
        }
    }

    class Creator : Parcelable.Creator<ResponsePromotion> {
        /**
         * The arguments are positional, so the tenth read becomes token, matching the last write
         * above.
         */
        override fun createFromParcel(source: Parcel): ResponsePromotion = ResponsePromotion(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<ResponsePromotion?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponsePromotion> = Creator()

        /**
         * The Promo identifier becomes promoId and imageUrl becomes promoTitleImage; created-at,
         * summary, extension, byte image and token stay "".
         */
        fun fromModel(promo: Promo): ResponsePromotion = with(promo) {
            ResponsePromotion(
                    promoId = identifier,
                    promoTitle = title,
                    promoTitleImage = imageUrl,
                    promoContent = content,
                    promoUrl = url
            )
        }
    }
}
