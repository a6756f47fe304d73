/*
 * Carries one saving plan product and converts it to and from an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and Creator.createFromParcel reads them back in that same
 * order. Both must change together, or every later field is misread. CREATOR exposes the Creator
 * to parcel readers, including the reward type that nests these products.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class SavingPlanCashBackProduct(
    var tenor: Int? = 0,
    val productCode: String? = "",
    val installmentAmount: BigDecimal? = DecimalDefaults.defaultValue(),
    val initialAmount: BigDecimal? = DecimalDefaults.defaultValue(),
    val targetAmount: BigDecimal? = DecimalDefaults.defaultValue(),
    val penalty: BigDecimal? = DecimalDefaults.defaultValue(),
    val interestRate: BigDecimal? = DecimalDefaults.defaultValue(),
    val programCode: String? = "",
    val giftCode: String? = "",
    val giftName: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // a leading 0/1 marks whether a tenor value follows
            tenor.let {
                // For tenor 12 the parcel gets 1 then 12; for null it gets only 0, and no second
                // int is written.
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            writeString(productCode)
            // Amounts go through writeSerializable, so a null amount is written as null and comes
            // back as null.
            writeSerializable(installmentAmount)
            writeSerializable(initialAmount)
            writeSerializable(targetAmount)
            writeSerializable(penalty)
            writeSerializable(interestRate)
            writeString(programCode)
            writeString(giftCode)
            writeString(giftName)
        }
    }

    class Creator : Parcelable.Creator<SavingPlanCashBackProduct> {
        override fun createFromParcel(parcel: Parcel): SavingPlanCashBackProduct {
            return SavingPlanCashBackProduct(
                tenor = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                productCode = parcel.readString(),
                installmentAmount = parcel.readSerializable() as BigDecimal?,
                initialAmount = parcel.readSerializable() as BigDecimal?,
                targetAmount = parcel.readSerializable() as BigDecimal?,
                penalty = parcel.readSerializable() as BigDecimal?,
                interestRate = parcel.readSerializable() as BigDecimal?,
                programCode = parcel.readString(),
                giftCode = parcel.readString(),
                giftName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SavingPlanCashBackProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, the form Android looks up when it unparcels
         * this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SavingPlanCashBackProduct> = Creator()
    }
}
