/*
 * Holds one selectable answer from a remote mutual fund payload, converts it to the domain Option
 * with value mapped to description, and makes it Parcelable so it can be passed between Android
 * components.
 */
package com.brivevex.byon.core.model.remote.mutual_fund

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.Option

data class Answer(
    val code: String = "",
    val value: String = "",
    val isSelected: Boolean = false
) : Parcelable {

    fun toModel() = Option(
        code = code,
        description = value,
        isSelected = isSelected
    )

    /**
     * Reads the fields in the same order writeToParcel writes them, and a null string in the
     * parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        code = parcel.readString()!!,
        value = parcel.readString()!!,
        isSelected = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(value)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer {
            return Answer(parcel)
        }

        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }

}
