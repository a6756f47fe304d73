/*
 * Holds a client code record with every field nullable and maps it to and from the ClientCode
 * domain model. toModel puts defaults in place of absent values, and the companion fromModel
 * copies each model field back unchanged, so nulls stop at this entity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ClientCode
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

data class ClientCodeEntity(
    val clientId: Int? = null,
    val clientCode: String? = null,
    val isRdb: Boolean? = null,
    val unitBalance: BigDecimal? = null,
    val amountBalance: BigDecimal? = null
) : EntityMapper<ClientCode> {

    /**
     * A null clientCode becomes "" through orEmpty. The other four fields go through the imported
     * orZero and orFalse extensions.
     */
    override fun toModel(): ClientCode {
        return ClientCode(
            clientId = clientId.orZero(),
            clientCode = clientCode.orEmpty(),
            isRdb = isRdb.orFalse(),
            unitBalance = unitBalance.orZero(),
            amountBalance = amountBalance.orZero()
        )
    }

    companion object {
        fun fromModel(model: ClientCode): ClientCodeEntity {
            return ClientCodeEntity(
                clientId = model.clientId,
                clientCode = model.clientCode,
                isRdb = model.isRdb,
                unitBalance = model.unitBalance,
                amountBalance = model.amountBalance
            )
        }
    }

}
