/*
 * Wraps a list of packages and writes it to a Parcel as a count followed by each package's own
 * fields. That count lets createFromParcel rebuild the list without markers between items.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BancassurancePackages(
    val packages: List<BancassurancePackage> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The list is written as its size followed by each item.
        dest.writeInt(packages.size)
        packages.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<BancassurancePackages> {
        /**
         * Reads the count first, then calls the single-package creator that many times. An empty
         * list writes 0 and reads back as empty.
         */
        override fun createFromParcel(parcel: Parcel): BancassurancePackages = BancassurancePackages(
            packages = List(parcel.readInt()) { BancassurancePackage.CREATOR.createFromParcel(parcel) },
        )

        override fun newArray(size: Int): Array<BancassurancePackages?> = arrayOfNulls(size)
    }
}
