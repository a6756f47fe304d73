/*
 * Converts a nullable list of RemoteBankAccount into a TimeDepositLoanSpecEntity, mapping each
 * account through its own toEntity.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit.loan

import com.brivevex.byon.data.entity.TimeDepositLoanSpecEntity
import com.brivevex.byon.remote.model.RemoteBankAccount

data class ResponseDisbursementAccounts(
        val accounts: List<RemoteBankAccount>? = null
) {
    fun toEntity(): TimeDepositLoanSpecEntity =
            TimeDepositLoanSpecEntity(
                    accounts = accounts?.map {
                        it.toEntity()
                    }
            )
}
