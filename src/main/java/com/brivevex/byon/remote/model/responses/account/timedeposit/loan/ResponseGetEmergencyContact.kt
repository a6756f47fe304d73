/*
 * Unwraps the nested emergencyContact and stores its converted PersonalInformationEntity in a
 * TimeDepositLoanSpecEntity; a missing contact leaves that field null.
 */
package com.brivevex.byon.remote.model.responses.account.timedeposit.loan

import com.brivevex.byon.data.entity.TimeDepositLoanSpecEntity

data class ResponseGetEmergencyContact(
        val emergencyContact: ResponseEmergencyContact? = null
) {
    fun toEntity(): TimeDepositLoanSpecEntity =
            TimeDepositLoanSpecEntity(
                    emergencyContact = emergencyContact?.toEntity()
            )
}
