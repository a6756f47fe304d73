/*
 * Holds a card's activation state (whether activation is needed, a code, category entries, two
 * signature flags, a block code and a migration flag) and moves it through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order,
 * because the parcel stores only values and no field names.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BankCardActivationTask(
    val isActivationRequired: Boolean = false,
    val code: String = "",
    val categories: List<Description> = emptyList(),
    val isPhysicalSignatureVerified: Boolean = false,
    val isDigitalSignatureVerified: Boolean = false,
    val blockCode: String = "",
    val isMigrationCardStatus: Boolean = true
) : Parcelable {

    // region Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero int as true.
        parcel.writeInt(if (isActivationRequired) 1 else 0)
        // code is a non-null String, so the non-null assertion in createFromParcel holds for any
        // parcel this method wrote.
        parcel.writeString(this.code)
        // Size first, then each category inline without class names
        parcel.writeInt(this.categories.size)
        for (category in this.categories) {
            category.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isPhysicalSignatureVerified) 1 else 0)
        parcel.writeInt(if (isDigitalSignatureVerified) 1 else 0)
        parcel.writeString(this.blockCode)
        parcel.writeInt(if (isMigrationCardStatus) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankCardActivationTask> {
        override fun createFromParcel(parcel: Parcel): BankCardActivationTask {
            val isActivationRequired = parcel.readInt() != 0
            val code = parcel.readString()!!
            // The count written ahead of the categories sets how many Description entries are
            // read, so a count of 0 gives an empty list.
            val size = parcel.readInt()
            val categories = ArrayList<Description>(size)
            for (index in 0 until size) {
                // Each category is read by Description's own creator at the current parcel
                // position, which mirrors the inline write.
                categories.add(Description.CREATOR.createFromParcel(parcel))
            }
            val isPhysicalSignatureVerified = parcel.readInt() != 0
            val isDigitalSignatureVerified = parcel.readInt() != 0
            val blockCode = parcel.readString()!!
            val isMigrationCardStatus = parcel.readInt() != 0
            return BankCardActivationTask(
                isActivationRequired,
                code,
                categories,
                isPhysicalSignatureVerified,
                isDigitalSignatureVerified,
                blockCode,
                isMigrationCardStatus
            )
        }

        /**
         * The framework uses this to build typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<BankCardActivationTask?> {
            return arrayOfNulls(size)
        }
    }
    // endregion
}
