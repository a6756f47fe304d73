package com.brivevex.byon.remote.model.requests.account.taka

import com.brivevex.byon.data.entity.BankAccountEntity
import json.JsonFieldName

/**
 * Data class that contains of activity/functionality request body
 * @property accountNumber [String] - Account Number
 *
 * @see BankAccountEntity
 */
data class RequestGetTakaAssetDetail(
    @field:JsonFieldName("accountNo") val accountNumber: String? = null
) {

    /**
     * Overridden toString function
     * @return [String]
     */
    override fun toString(): String =
        "RequestGetTakaAssetDetail(" +
                "accountNumber=$accountNumber" +
                ")"

    /**
     * A null entity or a null account number leaves accountNumber null. The value is sent under
     * the JSON key "accountNo", not under the property name.
     */
    companion object {

        /**
         * Companion object function for mapping purposes from [BankAccountEntity]
         *
         * @param entity [BankAccountEntity]
         * @return [RequestGetTakaAssetDetail]
         */
        fun fromEntity(entity: BankAccountEntity?) = RequestGetTakaAssetDetail(
            accountNumber = entity?.accountNo
        )
    }
}
