/*
 * Holds one currency option (product code, currency codes, selection flag and minimum/maximum
 * amounts) and converts it to and from the domain BaseCurrency. It can also be passed through an
 * Android Parcel. fromModel never sets code, so objects built from the domain model rely on
 * ccyCode. writeToParcel and Creator.createFromParcel must handle the fields in the same order,
 * which is the constructor order.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.BaseCurrency
import java.math.BigDecimal
import decimals.DecimalDefaults

data class Currency(
    val prodCode: String = "",
    val code: String = "",
    val isSelected: Boolean = false,
    val minimumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val maximumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val ccyCode: String = ""
): Parcelable {

    /**
     * Prefers code and falls back to ccyCode only when code is empty; with code "" and ccyCode
     * "A", the result is "A".
     */
    fun getCurrencyValue() = if (code.isEmpty()) ccyCode else code

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prodCode)
        parcel.writeString(code)
        parcel.writeInt(if (isSelected) 1 else 0)
        // Each BigDecimal goes through Java serialization and is read back with readSerializable
        // and a cast.
        parcel.writeSerializable(minimumAmount)
        parcel.writeSerializable(maximumAmount)
        parcel.writeString(ccyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = Creator()

        fun fromModel(currency: BaseCurrency, isSelected: Boolean): Currency {
            return Currency(
                prodCode = currency.productCode,
                isSelected = isSelected,
                maximumAmount = currency.maximumAmount,
                minimumAmount = currency.minimumAmount,
                ccyCode = currency.currencyCode
            )
        }
    }

    class Creator : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency {
            // Reads positionally in write order, so the arguments are positional too; the !! holds
            // because writeToParcel only writes non-null strings.
            return Currency(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Currency?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * code is not passed on, so a value set only in code is lost in the domain model.
     */
    fun toModel(): BaseCurrency = BaseCurrency(
        productCode = prodCode,
        currencyCode = ccyCode,
        minimumAmount = minimumAmount,
        maximumAmount = maximumAmount,
        isSelected = isSelected
    )
}
