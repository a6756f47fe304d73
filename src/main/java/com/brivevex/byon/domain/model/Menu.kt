/*
 * Defines an immutable menu entry model that Android can pass between components inside a Parcel.
 * Serialization writes every property in a fixed order and nests Tag, Field and PaymentCategory
 * through their own writers and creators. The nested Creator reads the values back in exactly that
 * order. Any property added, removed or reordered must change at the same position in both
 * writeToParcel and createFromParcel, or every later read shifts onto the wrong value.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Menu(

    val identifier: String = "",

    val iconName: String = "",

    val iconUrl: String = "",

    val iconResource: Int = 0,

    val actionCode: String = "",

    val title: String = "",

    val value: String = "",

    val valueColor: String = "",

    val type: String = "",

    val tag: Tag = Tag(),

    val isNew: Boolean = false,

    val fields: List<Field> = emptyList(),

    val journey: String = "",

    val url: String = "",

    val description: String = "",

    val referenceNumber: String = "",

    val searchKeywords: List<String> = emptyList(),

    val predefinedCategory: PaymentCategory = PaymentCategory(),

    val isAvailable: Boolean = false,

    val backgroundImageUrl: String = "",

    val isSelected: Boolean = false,

    val isCompleted: Boolean = false,

    val note: String = ""

) : Parcelable {

    class Creator : Parcelable.Creator<Menu> {
        /**
         * Each readString is asserted non-null, so a parcel holding a null string in any string
         * slot throws instead of producing a Menu.
         */
        override fun createFromParcel(parcel: Parcel): Menu = with(parcel) {
            Menu(
                readString()!!,
                readString()!!,
                readString()!!,
                readInt(),
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                Tag.CREATOR.createFromParcel(this),
                readInt() != 0,
                // Size-prefixed list of fields
                run {
                    // The count comes from writeInt(fields.size). For example, a menu with 3
                    // fields writes 3 and then three Field records, and this loop reads exactly
                    // three, leaving the parcel positioned at journey.
                    val size = readInt()
                    val list = ArrayList<Field>(size)
                    for (index in 0 until size) {
                        list.add(Field.CREATOR.createFromParcel(this))
                    }
                    list
                },
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                createStringArrayList()!!,
                PaymentCategory.CREATOR.createFromParcel(this),
                readInt() != 0,
                readString()!!,
                readInt() != 0,
                readInt() != 0,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<Menu?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Menu> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * A menu counts as empty only when both title and description are empty strings, whatever the
     * other properties hold.
     */
    fun isEmpty(): Boolean = title.isEmpty() && description.isEmpty()

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(identifier)
        writeString(iconName)
        writeString(iconUrl)
        writeInt(iconResource)
        writeString(actionCode)
        writeString(title)
        writeString(value)
        writeString(valueColor)
        writeString(type)
        tag.writeToParcel(this, flags)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        writeInt(if (isNew) 1 else 0)
        writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(this, flags)
        }
        writeString(journey)
        writeString(url)
        writeString(description)
        writeString(referenceNumber)
        // Pairs with createStringArrayList in the reader, which rebuilds the keywords as an
        // ArrayList.
        writeStringList(searchKeywords)
        predefinedCategory.writeToParcel(this, flags)
        writeInt(if (isAvailable) 1 else 0)
        writeString(backgroundImageUrl)
        writeInt(if (isSelected) 1 else 0)
        writeInt(if (isCompleted) 1 else 0)
        writeString(note)
    }
}
