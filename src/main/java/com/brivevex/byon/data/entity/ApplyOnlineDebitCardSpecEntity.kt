/*
 * Converts an online debit card application spec between its nullable entity form and the domain
 * model. toModel turns each missing string into an empty one and a missing account into a default
 * BankAccount, while fromModel copies fields across, so a null string becomes empty after a round
 * trip.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ApplyOnlineDebitCardSpec
import com.brivevex.byon.domain.model.BankAccount
import mapper.EntityMapper

/**
 * Description: This class used to save apply online debit card spec
 **/
data class ApplyOnlineDebitCardSpecEntity(
    val pan: String? = null,
    val chunk: String? = null,
    val customPan: String? = null,
    val phoneNumber: String? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null,
    val sourceAccount: BankAccountEntity? = null,
) : EntityMapper<ApplyOnlineDebitCardSpec> {

    /**
     * Each string goes through a safe call and then orEmpty, so a null pan ends up as an empty
     * string in the returned model.
     */
    override fun toModel(): ApplyOnlineDebitCardSpec {
        return ApplyOnlineDebitCardSpec(
            pan = pan?.orEmpty().orEmpty(),
            chunk = chunk?.orEmpty().orEmpty(),
            customPan = customPan?.orEmpty().orEmpty(),
            phoneNumber = phoneNumber?.orEmpty().orEmpty(),
            onlineSessionId = onlineSessionId?.orEmpty().orEmpty(),
            otp = otp.orEmpty().orEmpty(),
            sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
        )
    }

    companion object {
        /**
         * The strings are kept exactly as the model holds them, while the nested account is
         * converted through BankAccountEntity.fromModel.
         */
        fun fromModel(model: ApplyOnlineDebitCardSpec): ApplyOnlineDebitCardSpecEntity {
            return ApplyOnlineDebitCardSpecEntity(
                pan = model.pan,
                chunk = model.chunk,
                customPan = model.customPan,
                phoneNumber = model.phoneNumber,
                onlineSessionId = model.onlineSessionId,
                otp = model.otp,
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
            )
        }
    }

}
