/*
 * Wraps a menu entity's action code in an apply request; a null entity gives a request whose code
 * is null.
 */
package com.brivevex.byon.remote.model.requests.cif.beyondbanking

import com.brivevex.byon.data.entity.MenuEntity

data class RequestBeyondBankingApply(

    val actionCode: String? = null

) {
    companion object {
        fun fromEntity(entity: MenuEntity?): RequestBeyondBankingApply {
            return RequestBeyondBankingApply(
                actionCode = entity?.actionCode
            )
        }
    }
}
