/*
 * Unwraps the nested personalInformation and stores its converted PersonalInformationEntity in a
 * TimeDepositLoanSpecEntity; a missing object leaves that field null.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit.loan

import com.brivevex.byon.data.entity.TimeDepositLoanSpecEntity

data class ResponseGetPersonalInfo(
        val personalInformation: ResponsePersonalInfo? = null
) {
    fun toEntity(): TimeDepositLoanSpecEntity =
            TimeDepositLoanSpecEntity(
                    personalInformation = personalInformation?.toEntity()
            )
}
