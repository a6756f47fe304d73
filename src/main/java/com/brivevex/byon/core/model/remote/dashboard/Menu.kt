/*
 * Holds one dashboard menu entry and moves it through Android parcels by hand. fromMode builds one
 * from the domain Menu, turning each field with Field.fromModel and leaving searchKeywords as its
 * empty default. writeToParcel and CREATOR share one fixed order of values, so a change to either
 * must be made to both.
 */
package com.brivevex.byon.core.model.remote.dashboard

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Menu(
    val id: String? = "",
    val imageUrl: String? = "",
    val title: String? = "",
    val description: String? = "",
    val actionCode: String? = "",
    val type: String? = "",
    val journey: Journey? = null,
    val fields: List<Field> = listOf(),

    val isNew: Boolean = false,
    val url: String? = "",
    val searchKeywords: List<String> = listOf()
): Parcelable {

    /**
     * Gives callers a non-null code: a null actionCode yields the empty string.
     */
    fun getActionCodeOrEmpty(): String = actionCode ?: ""

    companion object {
        fun fromMode(model: com.brivevex.byon.domain.model.Menu): Menu {
            return Menu(
                id = model.identifier,
                imageUrl = model.iconUrl,
                title = model.title,
                description = model.description,
                actionCode = model.actionCode,
                type = model.type,
                // A journey whose code matches no Journey, a null one included, becomes UNSPECIFIED,
                // so the journey here is never null.
                journey = Journey.values().firstOrNull { it.code == model.journey } ?: Journey.UNSPECIFIED,
                fields = model.fields.map { Field.fromModel(it) },
                isNew = model.isNew,
                url = model.url
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Menu> {
            override fun createFromParcel(source: Parcel): Menu {
                // Reads values in exactly the order writeToParcel writes them, since a mismatch
                // shifts every later read. A journey flag of 0 gives a null journey; otherwise the
                // name that follows is turned back into a Journey with valueOf.
                return Menu(
                    id = source.readString(),
                    imageUrl = source.readString(),
                    title = source.readString(),
                    description = source.readString(),
                    actionCode = source.readString(),
                    type = source.readString(),
                    journey = if (source.readInt() == 0) null
                    else
                        Journey.valueOf(source.readString()!!),
                    fields = mutableListOf<Field>().also {
                        // This is the count written before the fields: for example, 2 means two
                        // Field objects follow, each read with Field's creator.
                        val length = source.readInt()
                        var index = 0
                        while(index != length) {
                            it.add(parcelableCreator<Field>().createFromParcel(source))
                            index++
                        }
                    },
                    isNew = source.readInt() != 0,
                    url = source.readString(),
                    searchKeywords = source.createStringArrayList() ?: listOf()
                )
            }

            override fun newArray(size: Int): Array<Menu?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(imageUrl)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(actionCode)
        dest.writeString(type)
        // Writes 1 then the enum name when a journey is set, or 0 alone, so the reader knows
        // whether a name follows.
        journey?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)


        // Writes the count first so createFromParcel knows how many Field entries to read back.
        dest.writeInt(fields.size)
        fields.forEach { it.writeToParcel(dest, flags) }
        // isNew is stored as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(if (isNew) 1 else 0)
        dest.writeString(url)
        dest.writeStringList(searchKeywords)
    }

    override fun describeContents(): Int {
        return 0
    }
}
