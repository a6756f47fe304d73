/*
 * Describes one transfer channel option (fee, amount limits, flags, display texts, five detail
 * rows and an optional purpose) and flattens it to an Android Parcel by hand. writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order. Nullable Boolean and
 * Int fields are written as a presence flag followed by the value. The five TransferMethodDetail
 * values are written inline rather than as parcelables, and CREATOR rebuilds instances from a
 * parcel.
 */
package com.brivevex.byon.core.model.local.transfer

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.Message
import com.brivevex.byon.domain.model.Option

data class TransferMethodData(
    val channel: String = "",
    val title: String = "",
    val fee: Double = 0.0,
    val isEnable: Boolean = false,
    val minAmount: String = "",
    val maxAmount: String = "",
    val additionalInfoFlag: Boolean = false,
    val isPurposeRequired: Boolean = false,
    val isNew: Boolean? = false,
    val name: String? = "",
    val note: String? = "",
    val summaryFee: String? = "",
    val summaryBenefitQuota: String? = "",
    val message: Message = Message(),
    val priority: Int? = 0,
    val isBlocker: Boolean = false,
    val benefitQuota: TransferMethodDetail = TransferMethodDetail(),
    val detailDesc: TransferMethodDetail = TransferMethodDetail(),
    val detailRange: TransferMethodDetail = TransferMethodDetail(),
    val detailFee: TransferMethodDetail = TransferMethodDetail(),
    val detailTime: TransferMethodDetail = TransferMethodDetail(),
    val transferPurpose: Option? = Option()
) : Parcelable {
    /**
     * Reads values in the order writeToParcel writes them, so adding or moving a field means
     * changing both places in step. The !! on the required strings throws if the parcel holds a
     * null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        // nullable values are preceded by a presence flag
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable<Message>(TransferMethodData::class.java.classLoader)!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        TransferMethodDetail.createFromParcel(parcel),
        TransferMethodDetail.createFromParcel(parcel),
        TransferMethodDetail.createFromParcel(parcel),
        TransferMethodDetail.createFromParcel(parcel),
        TransferMethodDetail.createFromParcel(parcel),
        parcel.readParcelable<Option>(TransferMethodData::class.java.classLoader)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channel)
        out.writeString(title)
        out.writeDouble(fee)
        out.writeInt(if (isEnable) 1 else 0)
        out.writeString(minAmount)
        out.writeString(maxAmount)
        out.writeInt(if (additionalInfoFlag) 1 else 0)
        out.writeInt(if (isPurposeRequired) 1 else 0)
        // The local copy lets the nullable property be smart-cast. For example, true writes 1 then
        // 1, false writes 1 then 0, and null writes only 0, so the constructor reads no second
        // int.
        val isNew = isNew
        if (isNew == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isNew) 1 else 0)
        }
        out.writeString(name)
        out.writeString(note)
        out.writeString(summaryFee)
        out.writeString(summaryBenefitQuota)
        // writeParcelable records the class name before the content, and readParcelable in the
        // constructor relies on it.
        out.writeParcelable(message, flags)
        val priority = priority
        if (priority == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(priority)
        }
        out.writeInt(if (isBlocker) 1 else 0)
        // Written inline, unlike message and transferPurpose, to match the direct createFromParcel
        // calls in the constructor.
        benefitQuota.writeToParcel(out, flags)
        detailDesc.writeToParcel(out, flags)
        detailRange.writeToParcel(out, flags)
        detailFee.writeToParcel(out, flags)
        detailTime.writeToParcel(out, flags)
        out.writeParcelable(transferPurpose, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion, named CREATOR, to recreate instances and arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<TransferMethodData> {
        override fun createFromParcel(parcel: Parcel): TransferMethodData {
            return TransferMethodData(parcel)
        }

        override fun newArray(size: Int): Array<TransferMethodData?> {
            return arrayOfNulls(size)
        }
    }
}
