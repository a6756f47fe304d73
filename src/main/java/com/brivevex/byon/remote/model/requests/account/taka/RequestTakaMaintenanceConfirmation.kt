/*
 * Builds the request for confirming a Taka maintenance action from a TakaMaintenanceEntity. It
 * copies the entity's action code and, from its bank account, the account number, maturity date,
 * monthly payment and the balance held in IDR.
 */
package com.brivevex.byon.remote.model.requests.account.taka

import com.brivevex.byon.data.entity.TakaMaintenanceEntity
import java.math.BigDecimal
import json.JsonFieldName

data class RequestTakaMaintenanceConfirmation(
    val actionCode: String? = null,

    @JsonFieldName("accountNo")
    val accountNumber: String? = null,

    @JsonFieldName("maturityDate")
    val maturityDateInIso: String? = null,

    val monthlyPayment: BigDecimal? = null,

    val accountBalance: BigDecimal? = null
) {

    companion object {
        private const val IDR = "IDR"

        /**
         * A static function to create new RequestTakaMaintenanceConfirmation instance.
         */
        fun fromEntity(entity: TakaMaintenanceEntity?): RequestTakaMaintenanceConfirmation {
            // If the entity or its bankAccount is null, every account field stays null, and only
            // actionCode can still be filled from a non-null entity.
            val bankAccount = entity?.bankAccount

            // accountBalance takes the first entry in accountBalances whose currency code equals
            // IDR. With a USD and an IDR balance, the IDR balance is sent. With no match or a null
            // list, it is null.
            return RequestTakaMaintenanceConfirmation(
                actionCode = entity?.actionCode,
                accountNumber = bankAccount?.accountNo,
                maturityDateInIso = bankAccount?.maturityDateInIso,
                monthlyPayment = bankAccount?.monthlyPayment,
                accountBalance = bankAccount?.accountBalances?.firstOrNull { it.currency?.code == IDR }?.balance
            )
        }
    }
}
