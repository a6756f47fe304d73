/*
 * Wraps a domain Menu with loading and disable flags and makes it Parcelable by hand.
 */
package com.brivevex.byon.common_ui.models

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.Menu

data class MenuItem(
    val menu: Menu = Menu(),
    var isLoading: Boolean = false,
    var isAbleToDisable: Boolean = false,
) : Parcelable {

    /**
     * The write order must match the Parcel constructor below: menu first, then each flag as 1 or
     * 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(menu, flags)
        out.writeInt(if (isLoading) 1 else 0)
        out.writeInt(if (isAbleToDisable) 1 else 0)
    }

    /**
     * Reads fields in write order, and any nonzero int counts as true; a null menu throws at the
     * !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(MenuItem::class.java.classLoader)!!,
        isLoading = parcel.readInt() != 0,
        isAbleToDisable = parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it.
     */
    companion object CREATOR : Parcelable.Creator<MenuItem> {
        override fun createFromParcel(parcel: Parcel): MenuItem {
            return MenuItem(parcel)
        }

        override fun newArray(size: Int): Array<MenuItem?> {
            return arrayOfNulls(size)
        }
    }
}
