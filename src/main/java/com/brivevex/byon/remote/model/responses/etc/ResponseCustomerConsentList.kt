/*
 * Maps a consent-list response to a customer consent entity, copying information and disclaimer
 * unchanged. The outer toEntity converts each nested Consent through its own toEntity, so the
 * whole list is converted in one call. The JSON keys consents and id are read into consentList and
 * identifier.
 */
package com.brivevex.byon.remote.model.responses.etc

import com.brivevex.byon.data.entity.CustomerConsentEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.google.gson.annotations.SerializedName
import mapper.ToEntity

data class ResponseCustomerConsentList(

    @SerializedName("consents")
    val consentList: List<Consent>? = null,

    val information: String? = null,

    val disclaimer: String? = null

) : ToEntity<CustomerConsentEntity> {

    override fun toEntity(): CustomerConsentEntity {
        return CustomerConsentEntity(
            consentList = consentList?.map {
                it.toEntity()
            },
            information = information,
            disclaimer = disclaimer
        )
    }

    data class Consent(

        @SerializedName("id")
        val identifier: String? = null,

        val contentInHtml: String? = null,

        val isAvailable: Boolean? = null,

        val isSelected: Boolean? = null

    ) : ToEntity<MenuEntity> {

        override fun toEntity(): MenuEntity {
            return MenuEntity(
                identifier = identifier,
                description = contentInHtml,
                isAvailable = isAvailable,
                isSelected = isSelected
            )
        }
    }
}
