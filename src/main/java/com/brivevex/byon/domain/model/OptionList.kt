package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter

data class OptionList(
    val title: String = "",
    val options: List<Option> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        ParcelListWriter.writeSizeAndIterate(options, parcel).forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OptionList> {
        override fun createFromParcel(parcel: Parcel): OptionList = OptionList(
            title = parcel.readString()!!,
            options = run {
                val size = parcel.readInt()
                val list = ArrayList<Option>(size)
                var index = 0
                while (index != size) {
                    index = ParcelListReader.addFromParcel(Option.CREATOR, parcel, list, index, 1)
                }
                list
            }
        )

        override fun newArray(size: Int): Array<OptionList?> = arrayOfNulls(size)
    }
}
