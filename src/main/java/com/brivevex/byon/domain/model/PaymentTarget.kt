/*
 * Holds the details of one bill payment (biller, category, amount, currency, invoice, error state
 * and paid flag) and lets it pass between Android components as a Parcelable. writeToParcel writes
 * every field in declaration order, handing nested models to their own writeToParcel. Creator
 * reads them back positionally in the same order, so the two lists must always change together.
 * Each new instance built with default arguments gets a fresh random identifier.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.UUID
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

data class PaymentTarget(
    val identifier: String = UUID.randomUUID().toString(),
    val interval: String = "",
    val recurringStartDateInIso: String = "",
    val recurringEndDateInIso: String = "",
    val transactionDateInIso: String = "",
    val category: PaymentCategory = PaymentCategory(),
    val referenceNumber: String = "",
    val biller: Biller = Biller(),
    val billType: String = "",
    val billAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val selectedPackageCode: String = "",
    val onlineSessionId: String = "",
    val currency: Currency = Currency("IDR"),
    val invoice: Invoice = Invoice(),
    val errorStatus: ErrorStatus = ErrorStatus(),
    val isPaid: Boolean = false,
    val transactionId: String = "",
) : Parcelable, TargetModel {

    /**
     * Field order here is the wire format, so reordering or inserting a field without the same
     * change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(interval)
        parcel.writeString(recurringStartDateInIso)
        parcel.writeString(recurringEndDateInIso)
        parcel.writeString(transactionDateInIso)
        category.writeToParcel(parcel, flags)
        parcel.writeString(referenceNumber)
        biller.writeToParcel(parcel, flags)
        parcel.writeString(billType)
        // BigDecimal has no Parcel primitive, so it travels as a Serializable and is cast back on
        // read.
        parcel.writeSerializable(billAmount)
        parcel.writeString(selectedPackageCode)
        parcel.writeString(onlineSessionId)
        currency.writeToParcel(parcel, flags)
        invoice.writeToParcel(parcel, flags)
        errorStatus.writeToParcel(parcel, flags)
        // The Boolean is stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (isPaid) 1 else 0)
        parcel.writeString(transactionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentTarget> {
        override fun createFromParcel(parcel: Parcel): PaymentTarget {
            // Each readString()!! throws if a null was written, and each nested creator consumes
            // exactly the bytes its writeToParcel produced.
            return PaymentTarget(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                PaymentCategory.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                Biller.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                Currency.CREATOR.createFromParcel(parcel),
                parcelableCreator<Invoice>().createFromParcel(parcel),
                ErrorStatus.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PaymentTarget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentTarget> = Creator()
    }
}
