/*
 * Carries the state of a QRIS payment summary between Android components as a Parcelable: the
 * source account, the beneficiary inquiry, the QRIS inquiry, amounts, transfer method and
 * recurring settings. writeToParcel flattens each field in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads the fields back in that same order, so the two must change
 * together.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.local.transfer.TransferMethodData
import com.brivevex.byon.core.model.local.transfer.TransferSummaryAmount
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.core.model.remote.transfer.ResponseInquiryTransfer
import com.brivevex.byon.domain.model.QrisInquiry
import kotlinx.parcelize.parcelableCreator

class QrisSummaryData(
    var sourceAccount: ResponseAccount = ResponseAccount(),
    var beneAccount: ResponseInquiryTransfer = ResponseInquiryTransfer(),
    var qrisInquiry: QrisInquiry = QrisInquiry(),
    var transferSummaryAmount: TransferSummaryAmount = TransferSummaryAmount(),
    var transferMethodData: TransferMethodData = TransferMethodData(),
    var recurringFlag: Boolean = false,
    var transferTime : String = "",
    var recurringTimeTransfer:TimeTransfer = TimeTransfer()
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nested creator consumes
     * only its own fields, so reordering either side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<ResponseAccount>().createFromParcel(parcel),
        parcelableCreator<ResponseInquiryTransfer>().createFromParcel(parcel),
        parcel.readParcelable(QrisSummaryData::class.java.classLoader)!!,
        TransferSummaryAmount.createFromParcel(parcel),
        TransferMethodData.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString()!!,
        TimeTransfer.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sourceAccount.writeToParcel(parcel, flags)
        beneAccount.writeToParcel(parcel, flags)
        // Unlike its siblings, qrisInquiry goes through writeParcelable, which stores its class
        // name first, so the constructor must read it back with readParcelable and a class loader.
        parcel.writeParcelable(qrisInquiry, flags)
        transferSummaryAmount.writeToParcel(parcel, flags)
        transferMethodData.writeToParcel(parcel, flags)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (recurringFlag) 1 else 0)
        parcel.writeString(transferTime)
        recurringTimeTransfer.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QrisSummaryData> {
        override fun createFromParcel(parcel: Parcel): QrisSummaryData {
            return QrisSummaryData(parcel)
        }

        override fun newArray(size: Int): Array<QrisSummaryData?> {
            return arrayOfNulls(size)
        }
    }

}
