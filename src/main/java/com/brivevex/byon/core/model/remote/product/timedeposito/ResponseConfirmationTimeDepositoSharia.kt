/*
 * Carries the confirmation details of a sharia time deposit and moves them through an Android
 * Parcel by hand. A Parcel stores values by position, not by name, so writeToParcel and
 * createFromParcel must handle the same fields in the same order. The account, interest and tenor
 * objects are not stored as separate parcelables. Each writes its fields straight into the same
 * parcel, and its creator reads them back at the same point.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import java.math.BigDecimal
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

data class ResponseConfirmationTimeDepositoSharia(
    val productCode: String = "",
    val productName: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val estimationTotalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val onlineSessionId: String = "",
    val sourceOfFundName: String = "",
    val maturity: String = "",
    val purposeName: String = "",
    val tncCode: String = "",
    val sourceOfFund: ResponseAccount = ResponseAccount(),
    val interestPayment: Interest = Interest(),
    val tenor: Tenor = Tenor(),
    val depositProductCode: String = "",
    val currency: String = "",
    val promoCode: String = "",
    val email: String = "",
    val revenueSharingProfit: Double = 0.0,
    val zakatFlag: Boolean = false,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseConfirmationTimeDepositoSharia> =
            object : Parcelable.Creator<ResponseConfirmationTimeDepositoSharia> {
                // Reads fields in exactly the order writeToParcel writes them. Every String field
                // is non-null, so writeString never writes null and the !! reads hold for parcels
                // this class wrote.
                override fun createFromParcel(source: Parcel) = ResponseConfirmationTimeDepositoSharia(
                    source.readString()!!,
                    source.readString()!!,
                    source.readSerializable() as BigDecimal,
                    source.readSerializable() as BigDecimal,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.let { parcelableCreator<ResponseAccount>().createFromParcel(it) },
                    source.let(Interest.CREATOR::createFromParcel),
                    source.let(parcelableCreator<Tenor>()::createFromParcel),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readDouble(),
                    source.readInt() != 0
                )
                override fun newArray(size: Int): Array<ResponseConfirmationTimeDepositoSharia?> = arrayOfNulls(size)
            }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productCode)
        dest.writeString(productName)
        dest.writeSerializable(amount)
        dest.writeSerializable(estimationTotalAmount)
        dest.writeString(onlineSessionId)
        dest.writeString(sourceOfFundName)
        dest.writeString(maturity)
        dest.writeString(purposeName)
        dest.writeString(tncCode)
        // Adding, removing or moving a write here without the matching change in createFromParcel
        // shifts every later read. For example, an extra string here would be read as
        // depositProductCode.
        sourceOfFund.writeToParcel(dest, flags)
        interestPayment.writeToParcel(dest, flags)
        tenor.writeToParcel(dest, flags)
        dest.writeString(depositProductCode)
        dest.writeString(currency)
        dest.writeString(promoCode)
        dest.writeString(email)
        dest.writeDouble(revenueSharingProfit)
        // For example, true is written as 1 and read back as 1 != 0, giving true.
        dest.writeInt(if (zakatFlag) 1 else 0)
    }
}
