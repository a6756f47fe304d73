/*
 * Carries a client code record and its unit and amount balances between the remote model and
 * ClientCodeEntity, copying each of the five fields unchanged in either direction.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ClientCodeEntity
import java.math.BigDecimal
import json.JsonFieldName

data class RemoteClientCode(
    val clientId: Int? = null,
    val clientCode: String? = null,
    @field:JsonFieldName("isRDB")
    val isRdb: Boolean? = null,
    val unitBalance: BigDecimal? = null,
    val amountBalance: BigDecimal? = null
) {

    fun toEntity() = ClientCodeEntity(
        clientId = clientId,
        clientCode = clientCode,
        isRdb = isRdb,
        unitBalance = unitBalance,
        amountBalance = amountBalance
    )

    companion object {
        // A null entity gives an instance whose five fields are all null, because each read goes
        // through the safe call.
        fun fromEntity(entity: ClientCodeEntity?) = RemoteClientCode(
            clientId = entity?.clientId,
            clientCode = entity?.clientCode,
            isRdb = entity?.isRdb,
            unitBalance = entity?.unitBalance,
            amountBalance = entity?.amountBalance
        )
    }
}
