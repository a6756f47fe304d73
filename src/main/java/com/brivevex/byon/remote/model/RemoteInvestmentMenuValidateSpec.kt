/*
 * Copies the single action code between the remote validation spec and its entity, in either
 * direction.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.InvestmentMenuValidateSpecEntity

data class RemoteInvestmentMenuValidateSpec(
    val actionCode: String? = null
) {
    fun toEntity(): InvestmentMenuValidateSpecEntity {
        return InvestmentMenuValidateSpecEntity(
            actionCode
        )
    }

    companion object {
        /**
         * A null entity gives a spec whose action code is null.
         */
        fun fromEntity(entity: InvestmentMenuValidateSpecEntity?): RemoteInvestmentMenuValidateSpec {
            return RemoteInvestmentMenuValidateSpec(
                entity?.actionCode
            )
        }
    }
}
