package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Tenor list data model
 *
 * @property tenors List of tenor for Time Deposit
 * */
data class ResponseTenorTimeDeposito(
    val tenors: List<Tenor> = emptyList()
) : Parcelable {

    /**
     * Override writeToParcel() from Parcelable interface,
     * to save Data Model object to be Parcel type variable
     *
     * @param dest Parcel
     * @param flags Int
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // List size first, then each item
        dest.writeInt(tenors.size)
        // Tenors are written inline without class names, so only Tenor.CREATOR can read them back.
        tenors.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator that rebuilds the remote model from a Parcel
     */
    companion object CREATOR : Parcelable.Creator<ResponseTenorTimeDeposito> {
        override fun createFromParcel(parcel: Parcel): ResponseTenorTimeDeposito {
            // The leading count sets the list size: 3 reads three Tenor blocks, and 0 gives an
            // empty list.
            return ResponseTenorTimeDeposito(List(parcel.readInt()) { parcelableCreator<Tenor>().createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<ResponseTenorTimeDeposito?> {
            return arrayOfNulls(size)
        }
    }
}
