/*
 * Passes the currency strings of a source-of-fund spec between the remote model and
 * SourceOfFundSpecEntity, handing over the same list in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.SourceOfFundSpecEntity

data class RemoteSourceOfFundSpec(
    val currencies: List<String>? = null
) {
    fun toEntity(): SourceOfFundSpecEntity =
        SourceOfFundSpecEntity(
            currencies = currencies
        )

    companion object {
        // A null entity gives currencies = null.
        fun fromEntity(entity: SourceOfFundSpecEntity?): RemoteSourceOfFundSpec =
            RemoteSourceOfFundSpec(
                currencies = entity?.currencies
            )
    }
}
