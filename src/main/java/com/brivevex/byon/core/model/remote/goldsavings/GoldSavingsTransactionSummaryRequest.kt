/*
 * Holds a life goal, a type string, an optional account and two BigDecimal values, amount and
 * weight, and copies them to and from an Android Parcel by hand. The secondary constructor and
 * writeToParcel must keep the same field order, and the CREATOR companion sends each parcel read
 * to that constructor.
 */
package com.brivevex.byon.core.model.remote.goldsavings

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.LifeGoal
import com.brivevex.byon.core.model.remote.StringToBigDecimalTypeAdapter

import java.math.BigDecimal

import json.JsonFieldAdapter
import decimals.DecimalDefaults
import kotlinx.parcelize.parcelableCreator


data class GoldSavingsTransactionSummaryRequest(
    val lifeGoal: LifeGoal = LifeGoal(),
    val type: String = "",
    val account: GoldSavingsAccount? = GoldSavingsAccount(),
    @field:JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    var amount: BigDecimal = DecimalDefaults.defaultValue(),
    @field:JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    var weight: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    /**
     * Reads back in write order: the life goal with no presence flag, then type, then the flagged
     * account, then amount and weight. The non-null assertion on type holds for parcels from
     * writeToParcel, which only writes the non-null type.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<LifeGoal>().createFromParcel(parcel),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcelableCreator<GoldSavingsAccount>().createFromParcel(parcel),
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        lifeGoal.writeToParcel(parcel, flags)
        parcel.writeString(type)
        // A leading 0 marks a missing account, 1 a present one
        if (account == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            account.writeToParcel(parcel, flags)
        }
        // Both BigDecimal values go through Java serialization and are cast back to BigDecimal on
        // read.
        parcel.writeSerializable(amount)
        parcel.writeSerializable(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldSavingsTransactionSummaryRequest> {
        override fun createFromParcel(parcel: Parcel): GoldSavingsTransactionSummaryRequest {
            return GoldSavingsTransactionSummaryRequest(parcel)
        }

        override fun newArray(size: Int): Array<GoldSavingsTransactionSummaryRequest?> {
            return arrayOfNulls(size)
        }
    }
}
