/*
 * Models a titled group of detail sections, each section holding a list of BancaContent, and
 * parcels the whole tree by hand. The outer writeToParcel writes the title and then every Section
 * through Section.writeToParcel, which in turn writes each BancaContent. The Creators read back in
 * the same nested order, so the writer and reader at each level must stay in step. Null and empty
 * lists stay distinct: null is a single 0, while an empty list is a 1 followed by a size of 0.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import android.os.Parcel
import android.os.Parcelable

data class BancaProductDetailGroup(
    val title: String? = "",
    val sections: List<Section>? = emptyList(),
) : Parcelable {
    data class Section(
        val contents: List<BancaContent>? = emptyList()
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // 0 marks a null list; otherwise 1, the size and the items follow
            val contents = contents
            if (contents == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(contents.size)
                for (content in contents) {
                    // Each item writes itself into the same parcel, so its layout must match what
                    // BancaContent.CREATOR reads back.
                    content.writeToParcel(out, flags)
                }
            }
        }

        class Creator : Parcelable.Creator<Section> {
            override fun createFromParcel(parcel: Parcel): Section {
                val contents: ArrayList<BancaContent>?
                if (parcel.readInt() == 0) {
                    contents = null
                } else {
                    val size = parcel.readInt()
                    // The size read from the parcel sets the initial capacity, and the loop then
                    // consumes exactly that many encoded items.
                    contents = ArrayList(size)
                    for (index in 0 until size) {
                        contents.add(BancaContent.CREATOR.createFromParcel(parcel))
                    }
                }
                return Section(
                    contents = contents
                )
            }

            override fun newArray(size: Int): Array<Section?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Section> = Creator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // 0 marks a null list; otherwise 1, the size and the items follow
        val sections = sections
        if (sections == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sections.size)
            for (section in sections) {
                // Example: two sections holding one content each write 1 and 2, then 1 and 1 plus
                // that content's fields for each section.
                section.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<BancaProductDetailGroup> {
        override fun createFromParcel(parcel: Parcel): BancaProductDetailGroup {
            val title = parcel.readString()
            val sections: ArrayList<Section>?
            if (parcel.readInt() == 0) {
                sections = null
            } else {
                val size = parcel.readInt()
                sections = ArrayList(size)
                for (index in 0 until size) {
                    // Reading through Section.CREATOR keeps the nested parsing in one place and
                    // moves the parcel past that section's contents.
                    sections.add(Section.CREATOR.createFromParcel(parcel))
                }
            }
            return BancaProductDetailGroup(
                title = title,
                sections = sections
            )
        }

        override fun newArray(size: Int): Array<BancaProductDetailGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BancaProductDetailGroup> = Creator()
    }
}
