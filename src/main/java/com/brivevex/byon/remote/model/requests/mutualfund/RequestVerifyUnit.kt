/*
 * Builds the request body for verifying a mutual fund unit amount from a
 * MutualFundUnitTransactionEntity. fromEntity copies the client and action codes and leaves all
 * three fields null when the entity is null.
 */
package com.brivevex.byon.remote.model.requests.mutualfund

import com.brivevex.byon.data.entity.MutualFundUnitTransactionEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import com.google.gson.annotations.JsonAdapter

data class RequestVerifyUnit(
        @field:JsonAdapter(StringToBigDecimalTypeAdapter::class)
        val unit: BigDecimal? = null,

        val clientCode: String? = null,

        val actionCode: String? = null
) {
    companion object {
        fun fromEntity(entity: MutualFundUnitTransactionEntity?): RequestVerifyUnit {
            // The entity's totalUnit is sent under the JSON key unit and written through
            // StringToBigDecimalTypeAdapter.
            val unit = entity?.totalUnit
            val clientCode = entity?.clientCode
            val actionCode = entity?.actionCode
            return RequestVerifyUnit(unit, clientCode, actionCode)
        }
    }

    override fun toString(): String =
            "RequestVerifyUnit(unit=$unit, clientCode=$clientCode, actionCode=$actionCode)"
}
