/*
 * Carries a gold savings account as a Parcelable: its branch office, cif, weight, account name and
 * number. It is built either from JSON through Gson or from the domain Gold model through
 * fromModel. The branch is written into the same parcel by its own writeToParcel and read back
 * with PegadaianOffice.CREATOR, so the two layouts must stay in step.
 */
package com.brivevex.byon.core.model.remote.goldsavings

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import com.google.gson.annotations.JsonAdapter
import decimals.DecimalDefaults

data class GoldData(
    var branch: PegadaianOffice = PegadaianOffice(),
    var cif: String = "",
    @JsonAdapter(StringToBigDecimalTypeAdapter::class)
    var weight: BigDecimal = DecimalDefaults.defaultValue(),
    var accountName: String = "",
    var accountNo: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is branch, cif, weight, accountName, accountNo, and createFromParcel reads in
     * exactly this order. Because the branch's fields come first, a change to PegadaianOffice's
     * layout also moves every field after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        branch.writeToParcel(dest, flags)
        dest.writeString(cif)
        dest.writeSerializable(weight)
        dest.writeString(accountName)
        dest.writeString(accountNo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoldData> =
            object : Parcelable.Creator<GoldData> {
                // Each !! throws if the parcel holds a null string, rather than using the
                // empty-string default.
                override fun createFromParcel(parcel: Parcel): GoldData {
                    return GoldData(
                        PegadaianOffice.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readSerializable() as BigDecimal,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<GoldData?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Copies the domain fields straight across, except that accountNumber becomes accountNo
         * and the branch is converted through PegadaianOffice.fromBranchOffice.
         */
        fun fromModel(data: com.brivevex.byon.domain.model.Gold)
                = GoldData(
            PegadaianOffice.fromBranchOffice(data.branch),
            data.cif,
            data.weight,
            data.accountName,
            data.accountNumber
        )
    }
}
