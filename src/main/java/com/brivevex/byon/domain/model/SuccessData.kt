/*
 * Holds the texts, option list, flags and product id for a success result and converts them to and
 * from an Android Parcel. writeToParcel writes the fields in a fixed order: title, message, the
 * option list as a count followed by each item, description, two booleans as ints, then
 * accountProductId. The private constructor reads them back in exactly that order, so any change
 * to one side must be mirrored on the other.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter

data class SuccessData(
    val title: String = "",
    val message: String = "",
    val descriptions: List<Option> = emptyList(),
    val description: String = "",
    val isUpdateEmail: Boolean = false,
    val isShowBenefit: Boolean = false,
    val accountProductId: String = ""
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        message = parcel.readString()!!,
        descriptions = run {
            // The loop stops only when the index equals this count, so a count that differs from
            // the number of items written shifts every later read.
            val size = parcel.readInt()
            val list = ArrayList<Option>(size)
            var i = 0
            // Each call reads one item into the list and returns the next index
            while (i != size) {
                i = ParcelListReader.addFromParcel(Option.CREATOR, parcel, list, i, 1)
            }
            list
        },
        description = parcel.readString()!!,
        isUpdateEmail = parcel.readInt() != 0,
        isShowBenefit = parcel.readInt() != 0,
        accountProductId = parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            writeString(message)
            // Writes the list size and iterates over the items
            with(ParcelListWriter.writeSizeAndIterate(descriptions, out)) {
                while (hasNext()) {
                    next().writeToParcel(out, flags)
                }
            }
            writeString(description)
            // Each boolean is written as 1 or 0, and the constructor treats any non-zero int as
            // true.
            writeInt(if (isUpdateEmail) 1 else 0)
            writeInt(if (isShowBenefit) 1 else 0)
            writeString(accountProductId)
        }
    }

    /**
     * Android finds this companion through the CREATOR name, and createFromParcel delegates to the
     * private constructor.
     */
    companion object CREATOR : Parcelable.Creator<SuccessData> {
        override fun createFromParcel(parcel: Parcel): SuccessData {
            return SuccessData(parcel)
        }

        override fun newArray(size: Int): Array<SuccessData?> {
            return arrayOfNulls(size)
        }
    }
}
