package com.brivevex.byon.core.model.remote.goldsavings

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BranchOffice
import com.google.gson.annotations.SerializedName

/**
 * The partner's office where a gold-savings customer collects or verifies gold, as the gold
 * requests send it (the JSON keys of RemoteBranchOffice).
 */
data class PegadaianOffice(
    @SerializedName("id") val identifier: Int = 0,
    val outletCode: String = "",
    val outletName: String = "",
    val parentBranch: String = "",
    val deputy: String = "",
    val regionalOffice: String = "",
    val address: Address = Address()
) : Parcelable {

    // Written and read in the order of the constructor.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(identifier)
        dest.writeString(outletCode)
        dest.writeString(outletName)
        dest.writeString(parentBranch)
        dest.writeString(deputy)
        dest.writeString(regionalOffice)
        dest.writeParcelable(address, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PegadaianOffice> = object : Parcelable.Creator<PegadaianOffice> {
            override fun createFromParcel(parcel: Parcel): PegadaianOffice = PegadaianOffice(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Address::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<PegadaianOffice?> = arrayOfNulls(size)
        }

        fun fromBranchOffice(office: BranchOffice): PegadaianOffice = PegadaianOffice(
            office.identifier,
            office.outletCode,
            office.outletName,
            office.parentBranch,
            office.deputy,
            office.regionalOffice,
            office.address
        )
    }
}
