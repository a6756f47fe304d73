/*
 * Holds one bank record that is parcelled by hand and mapped to and from the domain Bank.
 * writeToParcel and CREATOR must keep the same field order: swift code, name, clearing code,
 * address, country, city. Country and city are written inline by their own writeToParcel, so they
 * are read back with the parcelize creator, while the clearing code carries a class header and
 * needs readParcelable.
 */
package com.brivevex.byon.core.model.remote.transfer.transfer_tt

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.domain.model.Bank
import com.brivevex.byon.domain.model.NationalClearingCode

import bank.BankType
import kotlinx.parcelize.parcelableCreator

data class Banks(
    var swiftCode: String = "",
    var name: String = "",
    val ncc: NationalClearingCode = NationalClearingCode(),
    var address: String = "",
    var country: Parameters = Parameters(),
    var city: Parameters = Parameters()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Banks> {
            // Each read must follow the write order. The !! never fails for data written by
            // writeToParcel, since every field it writes is non-null.
            override fun createFromParcel(parcel: Parcel) = Banks(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<NationalClearingCode>(Banks::class.java.classLoader)!!,
                parcel.readString()!!,
                parcelableCreator<Parameters>().createFromParcel(parcel),
                parcelableCreator<Parameters>().createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Banks?> = arrayOfNulls(size)
        }

        /**
         * The domain bankId becomes swiftCode.
         */
        fun fromModel(model: Bank): Banks {
            return Banks(
                model.bankId,
                model.bankName,
                model.nationalClearingCode,
                model.address,
                Parameters.fromModel(model.country),
                Parameters.fromModel(model.city)
            )
        }
    }

    /**
     * The type is always TELEGRAPHIC, so a Bank of any other type loses it after fromModel and
     * then toModel.
     */
    fun toModel(): Bank = Bank(
        swiftCode,
        name,
        BankType.TELEGRAPHIC,
        address = address,
        country = country.toModel(),
        city = city.toModel(),
        nationalClearingCode = ncc
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(swiftCode)
        out.writeString(name)
        out.writeParcelable(ncc, flags)
        out.writeString(address)
        country.writeToParcel(out, flags)
        city.writeToParcel(out, flags)
    }
}
