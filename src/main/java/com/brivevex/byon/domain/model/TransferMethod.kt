/*
 * Holds one transfer method's display texts, amount limits, fee, flags, hours, message, priority
 * and selected purpose, and lets it travel through an Android Parcel. writeToParcel writes every
 * constructor property in declaration order, and the nested Creator reads them back in that same
 * order through the positional constructor. The two lists must therefore change together: a
 * property added to one but not the other shifts every later read. Booleans travel as ints,
 * BigDecimal values as Serializable objects, and Message and Option are written inline by their
 * own writeToParcel. No equals is overridden, so instances compare by identity.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Transfer Method Data
 *
 * @property minAmount Minimum Amount to which this transfer method could be used
 * @property maxAmount Maximum Amount to which this transfer method could be used
 * @property name Transfer Method Name
 * @property transferPurpose Selected Transfer Purpose
 */
class TransferMethod(
    val descriptionTime: String = "",
    val descriptionAmountRange: String = "",
    val descriptionFee: String = "",
    val descriptionAvailability: String = "",
    val summaryFee: String = "",
    val summaryBenefitQuota: String = "",
    val benefitQuota: String = "",
    val title: String = "",
    val code: String = "",
    /**
     * Minimum Amount to which this transfer method could be used
     */
    val minAmount: BigDecimal = DecimalDefaults.defaultValue(),
    /**
     * Maximum Amount to which this transfer method could be used
     */
    val maxAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val fee: BigDecimal = DecimalDefaults.defaultValue(),
    val isAvailable: Boolean = false,
    /**
     * Transfer Method Name
     */
    val name: String = "",
    val note: String = "",
    val isNew: Boolean = false,
    val isAdditionalInfoRequired: Boolean = false,
    val isPurposeRequired: Boolean = false,
    val startHour: String = "",
    val endHour: String = "",
    val message: Message = Message(),
    val priority: Int = 0,
    val transferPurpose: Option = Option(),
) : Parcelable {
    /**
     * Each write here has a matching read at the same position in Creator.createFromParcel, and
     * only that position ties a value to its property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(descriptionTime)
            writeString(descriptionAmountRange)
            writeString(descriptionFee)
            writeString(descriptionAvailability)
            writeString(summaryFee)
            writeString(summaryBenefitQuota)
            writeString(benefitQuota)
            writeString(title)
            writeString(code)
            // These are written as Serializable objects, which the reader casts back to
            // BigDecimal.
            writeSerializable(minAmount)
            writeSerializable(maxAmount)
            writeSerializable(fee)
            // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (isAvailable) 1 else 0)
            writeString(name)
            writeString(note)
            writeInt(if (isNew) 1 else 0)
            writeInt(if (isAdditionalInfoRequired) 1 else 0)
            writeInt(if (isPurposeRequired) 1 else 0)
            writeString(startHour)
            writeString(endHour)
            // Written inline rather than with writeParcelable, so no class name goes into the
            // parcel and the reader must call Message.CREATOR directly at this exact point,
            // between endHour and priority.
            message.writeToParcel(this, flags)
            writeInt(priority)
            transferPurpose.writeToParcel(this, flags)
        }
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TransferMethod> {
        /**
         * Reads positionally into the constructor, so the argument order must mirror
         * writeToParcel. Each !! assumes a non-null string was stored, which holds because every
         * String property is non-null.
         */
        override fun createFromParcel(parcel: Parcel): TransferMethod {
            return TransferMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                Message.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                Option.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TransferMethod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferMethod> = Creator()
    }
}
