/*
 * Carries the details of an order for one security: identifiers, amounts, settlement, maturity and
 * coupon data, session, source account, OTP, accepted terms versions, and prebook and transaction
 * ids. It also writes them into an Android Parcel and rebuilds them from one. The parcel holds no
 * field names, so writeToParcel and createFromParcel must keep the same field order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class SbnRetailOrderSpec(
    val securityId: Int = 0,
    val securityNumber: String = "",
    val isSharia: Boolean = false,
    val totalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val settlementDateInIso: String = "",
    val maturityDateInIso: String = "",
    val couponDateStringID: String = "",
    val couponDateStringEN: String = "",
    val couponRate: BigDecimal = DecimalDefaults.defaultValue(),
    val onlineSessionId: String = "",
    val sourceAccount: BankAccount = BankAccount(),
    val otp: String = "",
    val tncVersions: List<String> = emptyList(),
    val prebookId: Int = 0,
    val transactionId: String = "",
) : Parcelable {

    /**
     * Writes fields in constructor order, and createFromParcel reads them back by position.
     * Adding, removing or reordering a field needs the same change in both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(securityId)
        out.writeString(securityNumber)
        // Stores the Boolean as an int: true gives 1 and false gives 0. The reader treats any
        // nonzero value as true.
        out.writeInt(if (isSharia) 1 else 0)
        // BigDecimal goes through Java serialization, so the reader must cast readSerializable
        // back to BigDecimal.
        out.writeSerializable(totalAmount)
        out.writeString(settlementDateInIso)
        out.writeString(maturityDateInIso)
        out.writeString(couponDateStringID)
        out.writeString(couponDateStringEN)
        out.writeSerializable(couponRate)
        out.writeString(onlineSessionId)
        // The nested account is written inline with no marker, and BankAccount.CREATOR reads it
        // back from this same position.
        sourceAccount.writeToParcel(out, flags)
        out.writeString(otp)
        out.writeStringList(tncVersions)
        out.writeInt(prebookId)
        out.writeString(transactionId)
    }

    /**
     * Returns 0 because no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SbnRetailOrderSpec> {
        override fun createFromParcel(parcel: Parcel): SbnRetailOrderSpec {
            // Arguments are positional and match the write order. Each string read is forced
            // non-null with !!, so a null at any of those positions throws.
            return SbnRetailOrderSpec(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                BankAccount.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SbnRetailOrderSpec?> {
            return arrayOfNulls(size)
        }
    }
}
