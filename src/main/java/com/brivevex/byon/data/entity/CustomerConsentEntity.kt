/*
 * Maps a consent record between a data entity whose fields may all be null and the domain
 * CustomerConsent model. toModel fills each missing field with a default: empty string, false,
 * empty list or a new Tnc. fromModel copies each model field back and wraps the nested terms and
 * menu items in their entity types.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CustomerConsent
import com.brivevex.byon.domain.model.Tnc
import mapper.EntityMapper

data class CustomerConsentEntity(
    val title: String? = null,
    val status: String? = null,
    val tnc: TncEntity? = null,
    val isAvailableToUpdate: Boolean? = null,
    val isAgree: Boolean? = null,
    val previousConsentList: List<MenuEntity>? = null,
    val consentList: List<MenuEntity>? = null,
    val information: String? = null,
    val disclaimer: String? = null
) : EntityMapper<CustomerConsent> {

    /**
     * After conversion a null field looks the same as a real default, e.g. a null isAgree becomes
     * false, so a round trip from an entity with nulls gives defaults rather than nulls.
     */
    override fun toModel(): CustomerConsent =
        CustomerConsent(
            title = title.orEmpty(),
            status = status.orEmpty(),
            tnc = tnc?.toModel() ?: Tnc(),
            isAvailableToUpdate = isAvailableToUpdate ?: false,
            isAgree = isAgree ?: false,
            previousConsentList = previousConsentList?.map { it.toModel() } ?: listOf(),
            consentList = consentList?.map { it.toModel() } ?: listOf(),
            information = information.orEmpty(),
            disclaimer = disclaimer.orEmpty()
        )

    companion object {
        // Both consent lists are mapped item by item, keeping their order.
        fun fromModel(model: CustomerConsent): CustomerConsentEntity =
            CustomerConsentEntity(
                title = model.title,
                status = model.status,
                tnc = TncEntity.fromModel(model.tnc),
                isAvailableToUpdate = model.isAvailableToUpdate,
                isAgree = model.isAgree,
                previousConsentList = model.previousConsentList.map { MenuEntity.fromModel(it) },
                consentList = model.consentList.map { MenuEntity.fromModel(it) },
                information = model.information,
                disclaimer = model.disclaimer
            )
    }
}
