/*
 * Carries two account-level flags and a list of menus and writes them to a Parcel one field at a
 * time. The Creator reads them back in the same sequence, so the last flag sits after every menu.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

class BankAccountFeature(
    val isEligibleAddCurrency: Boolean = false,
    val menus: List<Menu> = listOf(),
    val isHiddenLifeGoal: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEligibleAddCurrency) 1 else 0)
        // Menus are written as a size followed by each entry
        parcel.writeInt(menus.size)
        for (menu in menus) {
            menu.writeToParcel(parcel, flags)
        }
        // Written after the menus, so its position depends on every menu being fully written
        // first.
        parcel.writeInt(if (isHiddenLifeGoal) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BankAccountFeature> {
        override fun createFromParcel(parcel: Parcel): BankAccountFeature {
            val isEligibleAddCurrency = parcel.readInt() != 0
            // The count tells the reader how many menus to consume. With a count of 0 the list
            // stays empty and the next int read is isHiddenLifeGoal.
            val count = parcel.readInt()
            val menus = ArrayList<Menu>(count)
            for (i in 0 until count) {
                // Each Menu read advances the parcel, so reading too few or too many would shift
                // the final flag.
                menus.add(Menu.CREATOR.createFromParcel(parcel))
            }
            val isHiddenLifeGoal = parcel.readInt() != 0
            return BankAccountFeature(isEligibleAddCurrency, menus, isHiddenLifeGoal)
        }

        override fun newArray(size: Int): Array<BankAccountFeature?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccountFeature> = Creator()
    }
}
