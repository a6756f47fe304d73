/*
 * Builds a mutual fund unit request holding only an action code, a client code and a product code,
 * which fromEntity takes from a stored MutualFundUnitTransactionEntity.
 */
package com.brivevex.byon.remote.model.requests.mutualfund

import com.brivevex.byon.data.entity.MutualFundUnitTransactionEntity

data class RequestUnitApply(

    val actionCode: String? = null,

    val productCode: String? = null,

    val clientCode: String? = null
) {

    companion object {

        fun fromEntity(entity: MutualFundUnitTransactionEntity?): RequestUnitApply {

            val actionCode = entity?.actionCode
            // Taken from the source product; null when either the entity or that product is null.
            val productCode = entity?.mutualFundSourceProduct?.productCode
            val clientCode = entity?.clientCode

            return RequestUnitApply(
                actionCode = actionCode,
                productCode = productCode,
                clientCode = clientCode
            )
        }

    }

}
