/*
 * Amount combines a BigDecimal value with a Currency and a Validation, parcelled as value,
 * currency and validation and read back in that order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

data class Amount(
    val value: BigDecimal = DecimalDefaults.defaultValue(),
    val currency: Currency = Currency(),
    val validation: Validation = Validation()
): Parcelable {

    companion object CREATOR: Parcelable.Creator<Amount> {
        override fun createFromParcel(source: Parcel): Amount {
            return Amount(
                value = source.readSerializable() as BigDecimal,
                currency = Currency.CREATOR.createFromParcel(source),
                validation = parcelableCreator<Validation>().createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<Amount?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only the value decides emptiness, and currency and validation are ignored. BigDecimal
     * equality also compares scale, so a value numerically equal to the default but with a
     * different scale does not count as empty.
     */
    fun isEmpty(): Boolean = this.value == DecimalDefaults.defaultValue()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this.value)
        this.currency.writeToParcel(dest, flags)
        this.validation.writeToParcel(dest, flags)
    }

}
