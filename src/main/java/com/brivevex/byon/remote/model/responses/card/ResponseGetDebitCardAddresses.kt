/*
 * Converts a debit card addresses response into an AddressesEntity by mapping its addresses and
 * tips separately.
 */
package com.brivevex.byon.remote.model.responses.card

import com.brivevex.byon.data.entity.AddressesEntity
import com.brivevex.byon.remote.model.RemoteAddress
import com.brivevex.byon.remote.model.RemoteTips

data class ResponseGetDebitCardAddresses(
    val addresses: List<RemoteAddress>? = null,
    val tips: RemoteTips? = null,
) {
    /**
     * Each part is mapped on its own, and missing parts stay null.
     */
    fun toEntity(): AddressesEntity {
        return AddressesEntity(
            addresses = addresses?.map { it.toEntity() },
            tips = tips?.toEntity(),
        )
    }
}
