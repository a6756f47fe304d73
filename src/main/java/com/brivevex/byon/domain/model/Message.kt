/*
 * Parcels a text message with its category, storing the category by its enum name.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import category.MessageCategory

data class Message(val content: String = "",
                   val category: MessageCategory = MessageCategory.UNSPECIFIED): Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(content)
        out.writeString(category.name)
    }

    companion object CREATOR : Parcelable.Creator<Message>
    {
        /**
         * valueOf throws IllegalArgumentException when the stored name matches no MessageCategory
         * constant, for example after a constant is renamed.
         */
        override fun createFromParcel(parcel: Parcel): Message =
            Message(parcel.readString()!!, MessageCategory.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
    }
}
