/*
 * Describes one branch outlet with its codes, names, nested Address and a selection flag, and
 * parcels itself by hand. writeToParcel emits an int, five strings, the Address body and an int
 * flag. The Creator reads them back in exactly that order, so changing one side means changing the
 * other.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class BranchOffice(
    val identifier: Int = 0,
    val outletCode: String = "",
    val outletName: String = "",
    val parentBranch: String = "",
    val deputy: String = "",
    val regionalOffice: String = "",
    val address: Address = Address(),
    val isSelected: Boolean = false,
) : Parcelable  {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BranchOffice> = Creator()
    }

    class Creator : Parcelable.Creator<BranchOffice> {
        override fun createFromParcel(parcel: Parcel): BranchOffice {
            // Address is rebuilt with parcelableCreator, which returns Address's own CREATOR. This
            // pairs with the bare address.writeToParcel call, which writes no class name ahead of
            // the Address fields.
            return BranchOffice(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<Address>().createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BranchOffice?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(identifier)
        parcel.writeString(outletCode)
        parcel.writeString(outletName)
        parcel.writeString(parentBranch)
        parcel.writeString(deputy)
        parcel.writeString(regionalOffice)
        address.writeToParcel(parcel, flags)
        // The Boolean is stored as 1 or 0; createFromParcel treats any non-zero int as true.
        parcel.writeInt(if(isSelected) 1 else 0)
    }


}
