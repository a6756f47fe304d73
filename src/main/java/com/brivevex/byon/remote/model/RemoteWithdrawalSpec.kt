/*
 * Converts a withdrawal record between its JSON shape and WithdrawalSpecEntity. Several JSON keys
 * differ from the property names, such as benePhoneNumber, expireDate and amount. Scalar fields
 * are copied as they are, while the amount option and source-of-fund account go through their own
 * toEntity and fromEntity, so changing either nested type changes this mapping too.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.WithdrawalSpecEntity
import com.google.gson.annotations.SerializedName
import mapper.ToEntity

/**
 * Built in Kotlin without arguments, amountOption and sourceOfFund start as empty RemoteOption and
 * RemoteBankAccount instances, not null.
 */
data class RemoteWithdrawalSpec(
    val transactionId: String? = null,
    val transactionOtp: String? = null,
    val tokenCard: String? = null,
    @SerializedName("benePhoneNumber")
    val beneficiaryMobilePhone: String? = null,
    @SerializedName("transactionDate")
    val transactionDateInIso: String? = null,
    @SerializedName("expireDate")
    val expireDateInIso: String? = null,
    val withdrawalOtp: String? = null,
    @SerializedName("amount")
    val amountOption: RemoteOption? = RemoteOption(),
    val withdrawalType: String? = null,
    @SerializedName("remitterPhoneNumber")
    val remitterMobilePhone: String? = null,
    val pin: String? = null,
    val onlineSessionId: String? = null,
    val status: String? = null,
    val sourceOfFund: RemoteBankAccount? = RemoteBankAccount()
) : ToEntity<WithdrawalSpecEntity> {

    /**
     * The first five arguments are positional and must follow the entity constructor's order;
     * nested objects are converted only when non-null, otherwise null is passed.
     */
    override fun toEntity() =
        WithdrawalSpecEntity(
            transactionId,
            transactionOtp,
            tokenCard,
            beneficiaryMobilePhone,
            transactionDateInIso,
            expireDateInIso = expireDateInIso,
            withdrawalOtp = withdrawalOtp,
            amountOption = amountOption?.toEntity(),
            withdrawalType = withdrawalType,
            remitterMobilePhone = remitterMobilePhone,
            pin = pin,
            onlineSessionId = onlineSessionId,
            status = status,
            sourceOfFund = sourceOfFund?.toEntity()
        )

    companion object {
        // All fourteen arguments are positional and must match the property order above; for a
        // null entity, null is passed on to RemoteOption.fromEntity and
        // RemoteBankAccount.fromEntity.
        fun fromEntity(entity: WithdrawalSpecEntity?): RemoteWithdrawalSpec {
            return RemoteWithdrawalSpec(
                entity?.transactionId,
                entity?.transactionOtp,
                entity?.tokenCard,
                entity?.beneficiaryMobilePhone,
                entity?.transactionDateInIso,
                entity?.expireDateInIso,
                entity?.withdrawalOtp,
                RemoteOption.fromEntity(entity?.amountOption),
                entity?.withdrawalType,
                entity?.remitterMobilePhone,
                entity?.pin,
                entity?.onlineSessionId,
                entity?.status,
                RemoteBankAccount.fromEntity(entity?.sourceOfFund)
            )
        }
    }
}
