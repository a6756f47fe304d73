/*
 * Bundles a Tips value with a list of MutualFundApplyUnit entries so both can cross a Parcel
 * together. writeToParcel writes the Tips, then the list's size and each entry. createFromParcel
 * reads them back in that same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import java.util.ArrayList

data class MutualFundApplyUnitList(
    val info: Tips = Tips(),
    val listProduct: List<MutualFundApplyUnit> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        info.writeToParcel(parcel, flags)
        // The reader expects an int count right after the Tips, so the size has to precede the
        // entries here.
        val iterator = ParcelListWriter.writeSizeAndIterate(listProduct, parcel)
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MutualFundApplyUnitList> {
            override fun createFromParcel(parcel: Parcel): MutualFundApplyUnitList {
                val tips = Tips.CREATOR.createFromParcel(parcel)
                val count = parcel.readInt()
                // Sizes the list to the count that was read, so adding entries does not regrow it.
                val list = ArrayList<MutualFundApplyUnit>(count)
                var i = 0
                // The loop stops only when the index returned by addFromParcel equals count
                // exactly. A count of 0 skips it and gives an empty list.
                while (i != count) {
                    i = ParcelListReader.addFromParcel(MutualFundApplyUnit.CREATOR, parcel, list, i, 1)
                }
                return MutualFundApplyUnitList(tips, list)
            }

            override fun newArray(size: Int): Array<MutualFundApplyUnitList?> {
                return arrayOfNulls(size)
            }
        }
    }

}
