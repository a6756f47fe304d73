/*
 * Builds the request body for a TDLA booking from a TimeDepositLoanSpecEntity. fromEntity copies
 * the plain fields directly and passes each nested entity to that type's own fromEntity. Gson then
 * writes the result, using accountNo and accountCcy as keys where SerializedName gives them.
 */
package com.brivevex.byon.remote.model.requests.account.timedeposit.loan

import com.brivevex.byon.data.entity.TimeDepositLoanSpecEntity
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteOption
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * [RequestSummary] data class untuk request booking TDLA
 */
data class RequestSummary(
        val personalInformation: RequestPersonalInfo? = null,
        val emergencyContact: RequestEmergencyContact? = null,
        val amount: BigDecimal? = null,
        val tenor: RemoteOption? = null,
        @SerializedName("accountNo")
        val accountNumber: String? = null,
        @SerializedName("accountCcy")
        val accountCurrency: String? = null,
        val disbursementAccount: RemoteBankAccount? = null
) {

    companion object {

        /**
         * A null entity still yields a RequestSummary: amount, accountNumber and accountCurrency
         * become null, and the nested builders receive null and decide their own result.
         */
        fun fromEntity(entity: TimeDepositLoanSpecEntity?): RequestSummary {
            // accountCurrency keeps only the currency's code, so it is sent as a plain string
            // rather than a whole currency object.
            return RequestSummary(
                    personalInformation = RequestPersonalInfo.fromEntity(entity?.personalInformation),
                    emergencyContact = RequestEmergencyContact.fromEntity(entity?.emergencyContact),
                    amount = entity?.amount,
                    tenor = RemoteOption.fromEntity(entity?.tenor),
                    accountNumber = entity?.accountNumber,
                    accountCurrency = entity?.currency?.code,
                    disbursementAccount = RemoteBankAccount.fromEntity(entity?.disbursementAccount)
            )
        }
    }
}
