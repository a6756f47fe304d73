/*
 * Carries just the entity's code into an apply request; a null entity yields a null code.
 */
package com.brivevex.byon.remote.model.requests.cif.nyala

import com.brivevex.byon.data.entity.ProductNyalaSpecEntity

data class RequestApply(
    val code: String? = null
) {
    companion object {
        fun fromEntity(
            productNyalaSpecEntity: ProductNyalaSpecEntity?
        ) = RequestApply(
            code = productNyalaSpecEntity?.code
        )
    }
}
