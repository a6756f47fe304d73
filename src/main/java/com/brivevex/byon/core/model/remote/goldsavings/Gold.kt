/*
 * Holds a gold price with its base date, read from JSON through Gson and passed between Android
 * components as a Parcelable. The price travels through the parcel as a Serializable and the date
 * as a string.
 */
package com.brivevex.byon.core.model.remote.goldsavings

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import com.google.gson.annotations.JsonAdapter
import decimals.DecimalDefaults

data class Gold(@JsonAdapter(StringToBigDecimalTypeAdapter::class) val price: BigDecimal = DecimalDefaults.defaultValue(), val baseDate: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes price first, then baseDate. createFromParcel reads them back in this same order, so
     * reordering or adding a field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(price)
        out.writeString(baseDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gold> =
            object : Parcelable.Creator<Gold> {
                // A null string in the parcel makes the !! throw, and a null price fails the
                // non-null cast, instead of either falling back to the constructor defaults.
                override fun createFromParcel(parcel: Parcel): Gold {
                    return Gold(
                        parcel.readSerializable() as BigDecimal,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Gold?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
