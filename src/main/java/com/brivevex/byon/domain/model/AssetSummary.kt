/*
 * Bundles a title, a note, a list of account balances, a detail description and an enabled flag so
 * they can be parcelled. The write side emits the two strings, then the list, then the
 * description, and finally the flag as an int. The creator uses the same slots in the same order,
 * so the list's count must come before its items.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import kotlinx.parcelize.parcelableCreator

data class AssetSummary(
    val title: String = "",
    val note: String = "",
    val accountBalances: List<AccountBalance> = emptyList(),
    val detail: Description = Description(),
    val isEnable: Boolean = true
): Parcelable {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetSummary> = Creator()
    }

    class Creator: Parcelable.Creator<AssetSummary> {
        override fun createFromParcel(parcelIn: Parcel): AssetSummary {
            val title = parcelIn.readString()!!
            val note = parcelIn.readString()!!
            // This count sizes the list and bounds the loop; with 0 the loop is skipped and the
            // list stays empty.
            val size = parcelIn.readInt()
            val accountBalances = ArrayList<AccountBalance>(size)
            var index = 0
            // the helper fills the list and returns the next index
            while (index != size) {
                index = ParcelListReader.addFromParcel(parcelableCreator<AccountBalance>(), parcelIn, accountBalances, index, 1)
            }
            // The description and flag are read only after the loop, so exactly size items must
            // have been used up or these reads start at the wrong position.
            return AssetSummary(
                title,
                note,
                accountBalances,
                Description.CREATOR.createFromParcel(parcelIn),
                parcelIn.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AssetSummary?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(note)
        ParcelListWriter.writeSizeAndIterate(accountBalances, out).iterator().forEach {
            it.writeToParcel(out, flags)
        }
        detail.writeToParcel(out, flags)
        // The flag is stored as an int, so true becomes 1, and reading treats any nonzero value,
        // such as 1, as true.
        out.writeInt(if(isEnable) 1 else 0)
    }
}
