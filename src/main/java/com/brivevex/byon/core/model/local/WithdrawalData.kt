/*
 * Holds one cash withdrawal's amount, identifiers, OTPs, date, beneficiary phone and status as
 * mutable, non-null fields that can be passed between Android components as a Parcelable. An
 * instance starts from an acknowledgement or a history entry, with null response fields replaced
 * by empty strings or a default Parameters. The two updateData overloads fill it in as token
 * responses arrive. Parceling is hand-written, so writeToParcel and Creator.createFromParcel must
 * keep the same field order.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.card.withdrawal.ResponseGetWithdrawalToken
import com.brivevex.byon.core.model.remote.card.withdrawal.ResponseRemoveWithdrawalToken
import com.brivevex.byon.core.model.remote.card.withdrawal.ResponseWithdrawalAck
import com.brivevex.byon.core.model.remote.card.withdrawal.WithdrawalHistory
import com.brivevex.byon.core.model.remote.parameter.Parameters
import kotlinx.parcelize.parcelableCreator

data class WithdrawalData(
    var amount: Parameters = Parameters(),
    var transactionId: String = "",
    var transactionOtp: String = "",
    var tokenCard: String = "",
    var withdrawalOtp: String = "",
    var transactionDate: String = "",
    var benePhoneNumber: String = "",
    var status: String = ""
) : Parcelable {

    /**
     * Leaves withdrawalOtp, transactionDate, benePhoneNumber and status empty, and the updateData
     * overloads can fill them in later.
     */
    constructor(response: ResponseWithdrawalAck) : this(
        amount = response.amount ?: Parameters(),
        transactionId = response.transactionId ?: "",
        transactionOtp = response.transactionOtp ?: "",
        tokenCard = response.tokenCard ?: ""
    )

    /**
     * Leaves tokenCard and withdrawalOtp empty because this history entry supplies neither.
     */
    constructor(withdrawalHistory: WithdrawalHistory) : this(
        amount = withdrawalHistory.amount ?: Parameters(),
        transactionId = withdrawalHistory.transactionId ?: "",
        transactionOtp = withdrawalHistory.transactionOtp ?: "",
        transactionDate = withdrawalHistory.transactionDate ?: "",
        benePhoneNumber = withdrawalHistory.benePhoneNumber ?: "",
        status = withdrawalHistory.status ?: ""
    )

    /**
     * Merges only non-null fields, so a response that omits a value keeps the one already held
     * rather than clearing it.
     */
    fun updateData(response: ResponseGetWithdrawalToken) {
        response.amount?.let { this.amount = it }
        response.transactionDate?.let { this.transactionDate = it }
        response.withdrawalOtp?.let { this.withdrawalOtp = it }
        response.benePhoneNumber?.let { this.benePhoneNumber = it }
    }

    /**
     * Uses the same null-skipping merge, but takes only amount and status.
     */
    fun updateData(response: ResponseRemoveWithdrawalToken) {
        response.amount?.let { this.amount = it }
        response.status?.let { this.status = it }
    }

    class Creator : Parcelable.Creator<WithdrawalData> {
        /**
         * Arguments follow the constructor's parameter order, which is the order writeToParcel
         * writes, so reordering either side would put each string into the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): WithdrawalData {
            // Amount is written inline by writeToParcel, so it is read back through its creator
            return WithdrawalData(
                parcelableCreator<Parameters>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<WithdrawalData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalData> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        amount.writeToParcel(parcel, flags)
        parcel.writeString(transactionId)
        parcel.writeString(transactionOtp)
        parcel.writeString(tokenCard)
        parcel.writeString(withdrawalOtp)
        parcel.writeString(transactionDate)
        parcel.writeString(benePhoneNumber)
        parcel.writeString(status)
    }

    /**
     * Zero means the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
