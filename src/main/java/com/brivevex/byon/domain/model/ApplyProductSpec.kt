/*
 * Carries the inputs of an apply-product request as one Parcelable value, so it can be passed
 * between Android components. writeToParcel flattens the fields in a fixed order, and the nested
 * Creator rebuilds an instance by reading them back in exactly that order. Nested models read and
 * write themselves in the same parcel. Adding, removing or reordering a field needs the same
 * change in both methods.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.ArrayList
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

/**
 * Every property has a default, so ApplyProductSpec() gives an empty instance that callers can
 * fill in with copy.
 */
data class ApplyProductSpec(
    val baseCurrencies: List<BaseCurrency> = emptyList(),
    val user: User = User(),
    val promo: PromoCode = PromoCode(),
    val purposeCode: String = "",
    val sourceOfFundCode: String = "",
    val baseCurrencyCode: String = "",
    val currency: Currency = Currency(),
    val minimumTotalCurrency: Int = 0,
    val initialDeposit: BigDecimal = DecimalDefaults.defaultValue(),
    val debitCardCreation: CreateDebitCardSpec = CreateDebitCardSpec(),
    val shariaLinkedInfo: ShariaLinkedInfo = ShariaLinkedInfo(),
    val tacList: List<String> = emptyList(),
    val tnc: Tnc = Tnc(),
    val otpCode: String = "",
    val onlineSessionId: String = "",
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Item count first, then each item written in place
        out.writeInt(baseCurrencies.size)
        for (baseCurrency in baseCurrencies) {
            baseCurrency.writeToParcel(out, flags)
        }
        // Nested objects are written inline rather than with writeParcelable, so no class name
        // goes into the parcel. The reader must call each type's creator directly at the matching
        // position.
        user.writeToParcel(out, flags)
        promo.writeToParcel(out, flags)
        out.writeString(purposeCode)
        out.writeString(sourceOfFundCode)
        out.writeString(baseCurrencyCode)
        currency.writeToParcel(out, flags)
        out.writeInt(minimumTotalCurrency)
        out.writeSerializable(initialDeposit)
        debitCardCreation.writeToParcel(out, flags)
        shariaLinkedInfo.writeToParcel(out, flags)
        // Written with a length prefix, and read back by createStringArrayList as an ArrayList.
        out.writeStringList(tacList)
        tnc.writeToParcel(out, flags)
        out.writeString(otpCode)
        out.writeString(onlineSessionId)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ApplyProductSpec> {
        override fun createFromParcel(parcel: Parcel): ApplyProductSpec {
            // This count was written first. For example, 2 means two BaseCurrency records follow
            // before the User data.
            val size = parcel.readInt()
            val baseCurrencies = ArrayList<BaseCurrency>(size)
            var index = 0
            while (index != size) {
                baseCurrencies.add(BaseCurrency.CREATOR.createFromParcel(parcel))
                index++
            }
            val user = User.CREATOR.createFromParcel(parcel)
            val promo = PromoCode.CREATOR.createFromParcel(parcel)
            // These non-null assertions hold because writeToParcel only writes non-null Kotlin
            // strings.
            val purposeCode = parcel.readString()!!
            val sourceOfFundCode = parcel.readString()!!
            val baseCurrencyCode = parcel.readString()!!
            val currency = Currency.CREATOR.createFromParcel(parcel)
            val minimumTotalCurrency = parcel.readInt()
            val initialDeposit = parcel.readSerializable() as BigDecimal
            // Uses the creator that kotlinx.parcelize generates for CreateDebitCardSpec, which
            // pairs with its writeToParcel call on the write side.
            val debitCardCreation = parcelableCreator<CreateDebitCardSpec>().createFromParcel(parcel)
            val shariaLinkedInfo = ShariaLinkedInfo.CREATOR.createFromParcel(parcel)
            val tacList = parcel.createStringArrayList()!!
            val tnc = Tnc.CREATOR.createFromParcel(parcel)
            val otpCode = parcel.readString()!!
            val onlineSessionId = parcel.readString()!!
            return ApplyProductSpec(
                baseCurrencies,
                user,
                promo,
                purposeCode,
                sourceOfFundCode,
                baseCurrencyCode,
                currency,
                minimumTotalCurrency,
                initialDeposit,
                debitCardCreation,
                shariaLinkedInfo,
                tacList,
                tnc,
                otpCode,
                onlineSessionId
            )
        }

        override fun newArray(size: Int): Array<ApplyProductSpec?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a public static field, which the Android runtime looks up by
         * name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ApplyProductSpec> = Creator()
    }
}
