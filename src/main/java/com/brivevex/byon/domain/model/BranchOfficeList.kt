/*
 * Sends a list of branch offices through an Android Parcel. writeToParcel writes the count and
 * then each entry, and the nested Creator, exposed as CREATOR, reads them back in that same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BranchOfficeList(
    val branches: List<BranchOffice> = emptyList()
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size first, then each entry in order
        dest.writeInt(branches.size)
        branches.forEach { item -> item.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<BranchOfficeList> {
        override fun createFromParcel(source: Parcel): BranchOfficeList {
            val size = source.readInt()
            val list = ArrayList<BranchOffice>(size)
            // Exactly the written count of entries is read, so the parcel position ends right
            // after the last branch office.
            repeat(size) { list.add(BranchOffice.CREATOR.createFromParcel(source)) }
            return BranchOfficeList(list)
        }

        override fun newArray(size: Int): Array<BranchOfficeList?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BranchOfficeList> = Creator()
    }
}
