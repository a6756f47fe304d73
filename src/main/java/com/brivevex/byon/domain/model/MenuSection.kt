/*
 * Carries an identified, titled group of menus across Android parcels. writeToParcel emits
 * identifier, title, menu count, then each menu; createFromParcel reads that same sequence back,
 * so the two must change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class MenuSection(
    val identifier: String = "",
    val title: String = "",
    val menus: List<Menu> = listOf()
): Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(identifier)
        out.writeString(title)
        // Menus are written as a size prefix followed by each entry
        out.writeInt(menus.size)
        for (menu in menus) {
            menu.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MenuSection>
    {
        override fun createFromParcel(parcel: Parcel): MenuSection
        {
            // Both strings come from non-null fields, so !! fails only when reads fall out of step
            // with writes.
            val identifier = parcel.readString()!!
            val title = parcel.readString()!!
            val count = parcel.readInt()
            val menus = ArrayList<Menu>(count)
            for (i in 0 until count) {
                menus.add(Menu.CREATOR.createFromParcel(parcel))
            }

            return MenuSection(identifier, title, menus)
        }

        override fun newArray(size: Int): Array<MenuSection?> = arrayOfNulls(size)
    }
}
