package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A label on a saved recipient or scheduled transfer (e.g. "Favourite"), with its colours, as the
 * recipient lists send it.
 */
data class Tag(
    val title: String = "",
    @SerializedName("cardColor") val backgroundColorInHex: String = "",
    @SerializedName("textColor") val textColorInHex: String = ""
) : Parcelable {

    fun toModel() = com.brivevex.byon.domain.model.Tag(title, backgroundColorInHex, textColorInHex)

    // Written and read in the order of the constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(backgroundColorInHex)
        parcel.writeString(textColorInHex)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel) =
                Tag(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
        }

        fun fromModel(model: com.brivevex.byon.domain.model.Tag) =
            Tag(model.title, model.backgroundColorInHex, model.textColorInHex)
    }
}
