/*
 * Bundles a rating value with an identifier, phone number, a list of Field entries, a device model
 * and a description, and makes the bundle parcelable for Android. writeToParcel and
 * createFromParcel walk the same field order. The list sits in the middle, encoded as a size
 * followed by each Field's own data, so reading must stop exactly after that list before
 * deviceModel.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import java.util.ArrayList

data class RatingSpec(
    val rating: Int = 0,
    val identifier: String = "",
    val phoneNumber: String = "",
    val fields: List<Field> = emptyList(),
    val deviceModel: String = "",
    val description: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This order is the wire format: rating, identifier, phoneNumber, fields, deviceModel,
     * description. Moving any write without the matching read shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rating)
        out.writeString(identifier)
        out.writeString(phoneNumber)
        // Writes the list size, then each element's own contents
        val iterator = ParcelListWriter.writeSizeAndIterate(fields, out)
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(out, flags)
        }
        out.writeString(deviceModel)
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingSpec> =
            object : Parcelable.Creator<RatingSpec> {
                override fun createFromParcel(parcel: Parcel): RatingSpec {
                    return RatingSpec(
                        rating = parcel.readInt(),
                        identifier = parcel.readString()!!,
                        phoneNumber = parcel.readString()!!,
                        fields = run {
                            // With one Field, the parcel holds 1 and then that Field's data. The
                            // index goes from 0 to 1 and the loop ends, leaving the read position
                            // at deviceModel.
                            val count = parcel.readInt()
                            val list = ArrayList<Field>(count)
                            // Each call reads one element into the list and returns the advanced index
                            var index = 0
                            while (index != count) {
                                index = ParcelListReader.addFromParcel(Field.CREATOR, parcel, list, index, 1)
                            }
                            list
                        },
                        deviceModel = parcel.readString()!!,
                        description = parcel.readString()!!
                    )
                }

                // Supplies a typed array of empty slots for the framework to fill.
                override fun newArray(size: Int): Array<RatingSpec?> = arrayOfNulls(size)
            }
    }
}
