package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter

data class Row(
    val columns: List<Column> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelListWriter.writeSizeAndIterate(columns, parcel).forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Row> {
        override fun createFromParcel(parcel: Parcel): Row = Row(
            columns = run {
                val size = parcel.readInt()
                val list = ArrayList<Column>(size)
                var index = 0
                while (index != size) {
                    index = ParcelListReader.addFromParcel(Column.CREATOR, parcel, list, index, 1)
                }
                list
            }
        )

        override fun newArray(size: Int): Array<Row?> = arrayOfNulls(size)
    }
}
