/*
 * Describes one order line that can be redeemed, with its nominal limits, source account and
 * mutable selection state, and maps it to SbnRetailRedeemSpec through toModel. Parceling is
 * hand-written: writeToParcel emits fields in a fixed order, BigDecimals as Serializable and
 * booleans as ints. The nested Creator must read them back in exactly that order. ResponseAccount
 * is written inline by its own writeToParcel and read with parcelize's creator, so both sides rely
 * on its layout.
 */
package com.brivevex.byon.core.model.remote.primary_bounds

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.SbnRetailRedeemSpec
import java.math.BigDecimal
import extensions.orFalse
import extensions.orZero
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator

/**
 * amount, isSelected and notRedeemableNote are var and can change after construction; those
 * current values are what gets parcelled and mapped by toModel.
 */
data class ListDetailRedemption(
    val idSeri: Long = 0,
    val orderId: String = "",
    val orderCode: String = "",
    val nominalOrder: Double = 0.0,
    val nikSeller: String = "",
    val nikReff: String = "",
    val trxBranch: String = "",
    val insertedBy: String = "",
    val minNominal: BigDecimal = DecimalDefaults.defaultValue(),
    val maxNominal: BigDecimal = DecimalDefaults.defaultValue(),
    val multiplesOfNominal: BigDecimal = DecimalDefaults.defaultValue(),
    val orderDate: String = "",
    val isRedeemable: Boolean = false,
    val sourceOfFund: ResponseAccount = ResponseAccount(),
    var amount: BigDecimal = DecimalDefaults.defaultValue(),
    var isSelected: Boolean = false,
    var notRedeemableNote: String = "",
) : Parcelable {
    /**
     * idSeri.toInt() keeps only the low 32 bits, so ids above Int.MAX_VALUE wrap. nominalOrder
     * goes through toString before BigDecimal, so 0.1 becomes exactly 0.1 rather than the long
     * binary expansion BigDecimal(Double) would give.
     */
    fun toModel(): SbnRetailRedeemSpec = run {
        SbnRetailRedeemSpec(
            securityId = idSeri.toInt().orZero(),
            orderId = orderId,
            orderCode = orderCode,
            orderDateInIso = orderDate,
            orderAmount = BigDecimal(nominalOrder.toString()),
            totalAmount = amount.orZero(),
            sellerId = nikSeller,
            referenceId = nikReff,
            transactionBranch = trxBranch,
            insertedById = insertedBy,
            minimumAmount = minNominal.orZero(),
            maximumAmount = maxNominal.orZero(),
            multiplierAmount = multiplesOfNominal.orZero(),
            isRedeemable = isRedeemable.orFalse(),
            isSelected = isSelected.orFalse(),
            redemptionCapabilityNote = notRedeemableNote,
            sourceAccount = sourceOfFund.toModel()
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(idSeri)
        parcel.writeString(orderId)
        parcel.writeString(orderCode)
        parcel.writeDouble(nominalOrder)
        parcel.writeString(nikSeller)
        parcel.writeString(nikReff)
        parcel.writeString(trxBranch)
        parcel.writeString(insertedBy)
        // BigDecimals are written as Serializable objects and cast back in the Creator, keeping
        // both unscaled value and scale.
        parcel.writeSerializable(minNominal)
        parcel.writeSerializable(maxNominal)
        parcel.writeSerializable(multiplesOfNominal)
        parcel.writeString(orderDate)
        // Booleans are written as 1 or 0; the Creator treats any nonzero int as true.
        parcel.writeInt(if (isRedeemable) 1 else 0)
        // The account is written inline with no null marker or class name, so the Creator must
        // read it with ResponseAccount's own creator at this exact position.
        sourceOfFund.writeToParcel(parcel, flags)
        parcel.writeSerializable(amount)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(notRedeemableNote)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ListDetailRedemption> {
        /**
         * Arguments follow writeToParcel field by field; reordering either side shifts every later
         * read and can break the BigDecimal casts.
         */
        override fun createFromParcel(parcel: Parcel): ListDetailRedemption {
            return ListDetailRedemption(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcelableCreator<ResponseAccount>().createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ListDetailRedemption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListDetailRedemption> = Creator()
    }

}
