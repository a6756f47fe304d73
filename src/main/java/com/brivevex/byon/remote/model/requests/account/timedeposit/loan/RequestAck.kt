/*
 * Builds the acknowledgement request for a time-deposit loan from a TimeDepositLoanSpecEntity. It
 * copies the scalar fields directly and hands the personal, emergency-contact, tenor and
 * disbursement-account parts to their own fromEntity converters. Every property is nullable and
 * defaults to null.
 */
package com.brivevex.byon.remote.model.requests.account.timedeposit.loan

import com.brivevex.byon.data.entity.TimeDepositLoanSpecEntity
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteOption
import java.math.BigDecimal
import json.JsonFieldName

data class RequestAck(
    val personalInformation: RequestPersonalInfo? = null,
    val emergencyContact: RequestEmergencyContact? = null,
    val amount: BigDecimal? = null,
    val tenor: RemoteOption? = null,
    @JsonFieldName("accountNo")
    val accountNumber: String? = null,
    @JsonFieldName("accountCcy")
    val accountCurrency: String? = null,
    val disbursementAccount: RemoteBankAccount? = null,
    val onlineSessionId: String? = null,
    @JsonFieldName("tacIds")
    val tncIdentifiers: List<String>? = null,
    @JsonFieldName("responseCodeOTP")
    val otp: String? = null
) {

    companion object {

        /**
         * A null entity is accepted. Each field read straight from it becomes null, and each
         * nested part is whatever its converter returns for null input.
         */
        fun fromEntity(timeDepositLoanSpecEntity: TimeDepositLoanSpecEntity?): RequestAck {
            // Arguments are positional, so they must follow constructor order. The String
            // parameters accountNumber, accountCurrency, onlineSessionId and otp would still
            // compile if swapped.
            return RequestAck(
                RequestPersonalInfo.fromEntity(timeDepositLoanSpecEntity?.personalInformation),
                RequestEmergencyContact.fromEntity(timeDepositLoanSpecEntity?.emergencyContact),
                timeDepositLoanSpecEntity?.amount,
                RemoteOption.fromEntity(timeDepositLoanSpecEntity?.tenor),
                timeDepositLoanSpecEntity?.accountNumber,
                timeDepositLoanSpecEntity?.currency?.code,
                RemoteBankAccount.fromEntity(timeDepositLoanSpecEntity?.disbursementAccount),
                timeDepositLoanSpecEntity?.onlineSessionId,
                timeDepositLoanSpecEntity?.tncIdentifiers,
                timeDepositLoanSpecEntity?.otp
            )
        }

    }

}
