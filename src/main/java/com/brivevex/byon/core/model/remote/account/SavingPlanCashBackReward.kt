/*
 * Carries a cashback reward group with its list of saving plan products and flattens it into an
 * Android Parcel. writeToParcel writes the single-value fields first, then the product list, then
 * the two colors. Creator.createFromParcel reads them back in exactly that order. Products are
 * written through their own writeToParcel with no type marker, so the reader must decode them with
 * SavingPlanCashBackProduct.CREATOR.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import java.math.BigDecimal
import java.util.ArrayList

data class SavingPlanCashBackReward(
    var cashbackValue: BigDecimal? = BigDecimal(0.0),
    val currency: String?,
    val groupProgCode: String?,
    val descGroupProgCode: String?,
    val groupProgType: String?,
    var listAvailableProd: List<SavingPlanCashBackProduct> = emptyList(),
    val firstGradientColor: String?,
    val lastGradientColor: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeSerializable(cashbackValue)
            writeString(currency)
            writeString(groupProgCode)
            writeString(descGroupProgCode)
            writeString(groupProgType)
            // The Creator reads an int count at this point, then that many products, so the parcel
            // must match that shape here.
            val i = ParcelListWriter.writeSizeAndIterate(listAvailableProd, this)
            while (i.hasNext()) {
                // Each product writes itself straight into the same parcel, so its field layout
                // becomes part of this one.
                i.next().writeToParcel(dest, flags)
            }
            writeString(firstGradientColor)
            writeString(lastGradientColor)
        }
    }

    class Creator : Parcelable.Creator<SavingPlanCashBackReward> {
        override fun createFromParcel(parcel: Parcel): SavingPlanCashBackReward {
            val cashbackValue = parcel.readSerializable() as BigDecimal?
            val currency = parcel.readString()
            val groupProgCode = parcel.readString()
            val descGroupProgCode = parcel.readString()
            val groupProgType = parcel.readString()
            // This is the count the writer placed ahead of the list; a count of 0 skips the loop
            // and leaves an empty list.
            val size = parcel.readInt()
            // The size is only the initial capacity, and the list starts empty until the loop
            // fills it.
            val listAvailableProd = ArrayList<SavingPlanCashBackProduct>(size)
            // each step reads one product into the list and yields the next index
            var index = 0
            while (index != size) {
                index = ParcelListReader.addFromParcel(SavingPlanCashBackProduct.CREATOR, parcel, listAvailableProd, index, 1)
            }
            // Colors are read only after every product, because the writer put them after the
            // list.
            val firstGradientColor = parcel.readString()
            val lastGradientColor = parcel.readString()
            return SavingPlanCashBackReward(
                cashbackValue = cashbackValue,
                currency = currency,
                groupProgCode = groupProgCode,
                descGroupProgCode = descGroupProgCode,
                groupProgType = groupProgType,
                listAvailableProd = listAvailableProd,
                firstGradientColor = firstGradientColor,
                lastGradientColor = lastGradientColor
            )
        }

        override fun newArray(size: Int): Array<SavingPlanCashBackReward?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavingPlanCashBackReward> = Creator()
    }

}
