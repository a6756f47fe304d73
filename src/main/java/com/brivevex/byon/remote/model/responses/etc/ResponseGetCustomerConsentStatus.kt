package com.brivevex.byon.remote.model.responses.etc

import com.brivevex.byon.data.entity.CustomerConsentEntity
import com.brivevex.byon.data.entity.TncEntity

data class ResponseGetCustomerConsentStatus(
    val title: String? = null,
    val status: String? = null,
    val tncCode: String? = null,
    val isAvailableToUpdate: Boolean? = null
) : BaseToEntity {
    /**
     * tnc is never null here: a TncEntity is built even when tncCode is null, so check tncCode
     * instead.
     */
    override fun toEntity(): CustomerConsentEntity {
        return CustomerConsentEntity(
            pageTitle = title,
            pageStatus = status,
            tnc = TncEntity(tncCode = tncCode),
            isAvailableToUpdate = isAvailableToUpdate
        )
    }
}
