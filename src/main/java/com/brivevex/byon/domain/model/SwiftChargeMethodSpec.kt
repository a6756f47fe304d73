/*
 * Holds the inputs for choosing a SWIFT transfer charge: a code, the source account, the exchange
 * details and the charge methods on offer. It flattens them to a Parcel so the value can pass
 * between Android components. writeToParcel and Creator.createFromParcel must walk the fields in
 * the same order, because a Parcel keeps no field names.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SwiftChargeMethodSpec(
    val swiftCode: String = "",
    val sourceAccount: BankAccount = BankAccount(),
    val currencyExchange: CurrencyExchange = CurrencyExchange(),
    val swiftChargeMethods: List<SwiftChargeMethod> = emptyList()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SwiftChargeMethodSpec> = Creator()
    }

    class Creator : Parcelable.Creator<SwiftChargeMethodSpec> {
        override fun createFromParcel(parcel: Parcel): SwiftChargeMethodSpec {
            // Reads the fields in exactly the order writeToParcel wrote them; reading out of order
            // would hand one field's bytes to the next. The !! throws if the string slot holds
            // null.
            return SwiftChargeMethodSpec(
                parcel.readString()!!,
                BankAccount.CREATOR.createFromParcel(parcel),
                parcelableCreator<CurrencyExchange>().createFromParcel(parcel),
                mutableListOf<SwiftChargeMethod>().apply {
                    // The Int written before the list sets how many entries to read; a count of 0
                    // gives an empty list.
                    repeat(parcel.readInt()) {
                        add(SwiftChargeMethod.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SwiftChargeMethodSpec?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(swiftCode)
        sourceAccount.writeToParcel(out, flags)
        currencyExchange.writeToParcel(out, flags)
        // Element count first, then each entry through its own writeToParcel
        out.writeInt(swiftChargeMethods.size)
        for (method in swiftChargeMethods) {
            method.writeToParcel(out, flags)
        }
    }
}
