/*
 * Turns a consent-status response into a customer consent entity, copying title, status and the
 * update flag directly.
 */
package com.brivevex.byon.remote.model.responses.etc

import com.brivevex.byon.data.entity.CustomerConsentEntity
import com.brivevex.byon.data.entity.TncEntity
import mapper.ToEntity

data class ResponseGetCustomerConsentStatus(
    val title: String? = null,
    val status: String? = null,
    val tncCode: String? = null,
    val isAvailableToUpdate: Boolean? = null
) : ToEntity<CustomerConsentEntity> {
    override fun toEntity(): CustomerConsentEntity {
        return CustomerConsentEntity(
            title = title,
            status = status,
            tnc = TncEntity(code = tncCode),
            isAvailableToUpdate = isAvailableToUpdate
        )
    }
}
