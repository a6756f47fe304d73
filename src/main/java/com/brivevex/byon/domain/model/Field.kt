/*
 * Describes one input field: its texts, keyboard type, nested Concatenation and Validation, a list
 * of Description items and two flags. It copies all of these to and from an Android Parcel by
 * hand. writeToParcel fixes the order that Creator.createFromParcel reads back step by step, so
 * adding, removing or reordering a property means changing both methods together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Field(
    val code: String = "",
    val title: String = "",
    val subtitle: String = "",
    val value: String = "",
    val placeholder: String = "",
    val keyboardType: String = "",
    val concatenation: Concatenation = Concatenation(),
    val validation: Validation = Validation(),
    val descriptions: List<Description> = emptyList(),
    val isCopyPasteDisable: Boolean = false,
    val isResetDataOnError: Boolean = false,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(value)
        out.writeString(placeholder)
        out.writeString(keyboardType)
        // Nested objects write themselves inline, so their readers must consume exactly what they
        // write here.
        concatenation.writeToParcel(out, flags)
        validation.writeToParcel(out, flags)
        // List is written as its size followed by each element
        out.writeInt(descriptions.size)
        for (description in descriptions) {
            description.writeToParcel(out, flags)
        }
        // Each flag is stored as an int, 1 for true and 0 for false.
        out.writeInt(if (isCopyPasteDisable) 1 else 0)
        out.writeInt(if (isResetDataOnError) 1 else 0)
    }

    class Creator : Parcelable.Creator<Field> {

        override fun createFromParcel(parcelIn: Parcel): Field {
            val code = parcelIn.readString()!!
            val title = parcelIn.readString()!!
            val subtitle = parcelIn.readString()!!
            val value = parcelIn.readString()!!
            val placeholder = parcelIn.readString()!!
            val keyboardType = parcelIn.readString()!!
            val concatenation = Concatenation.CREATOR.createFromParcel(parcelIn)
            // Validation is read through the creator that parcelableCreator finds for the type,
            // which must consume what validation.writeToParcel wrote.
            val validation = parcelableCreator<Validation>().createFromParcel(parcelIn)
            // The stored count drives the loop. A size of 2 reads two Description objects, and a
            // size of 0 leaves the list empty and moves straight on to the flags.
            val size = parcelIn.readInt()
            val descriptions = ArrayList<Description>(size)
            var index = 0
            while (index != size) {
                descriptions.add(Description.CREATOR.createFromParcel(parcelIn))
                index++
            }
            // Any non-zero int reads back as true.
            val isCopyPasteDisable = parcelIn.readInt() != 0
            val isResetDataOnError = parcelIn.readInt() != 0
            return Field(
                code,
                title,
                subtitle,
                value,
                placeholder,
                keyboardType,
                concatenation,
                validation,
                descriptions,
                isCopyPasteDisable,
                isResetDataOnError,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Field>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Field> = Creator()
    }
}
