/*
 * Converts between the nullable InitializeEntity record and the Initialize domain model in both
 * directions. toModel replaces an absent nested entity with a default-constructed model and an
 * absent string with an empty one, so code that reads the model needs no null checks. fromModel
 * builds the nested entities through each entity class's own fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Contact
import com.brivevex.byon.domain.model.DeviceBinding
import com.brivevex.byon.domain.model.Initialize
import com.brivevex.byon.domain.model.PreLogin
import com.brivevex.byon.domain.model.WebUrl
import mapper.EntityMapper
import hsm.HsmStatus

data class InitializeEntity(
    val deviceBinding: DeviceBindingEntity? = null,
    val preLogin: PreLoginEntity? = null,
    val appStatus: String? = null,
    val contacts: ContactEntity? = null,
    val forceUpdateTitle: String? = null,
    val forceUpdateContent: String? = null,
    val webUrl: WebUrlEntity? = null,
    val hsmStatus: HsmStatus? = null,
    val announcementMessage: String? = null
) : EntityMapper<Initialize> {
    /**
     * Each field falls back on its own. A null webUrl becomes WebUrl() while a present
     * deviceBinding is still mapped through its own toModel.
     */
    override fun toModel(): Initialize {
        return Initialize(
            deviceBinding = deviceBinding?.toModel() ?: DeviceBinding(),
            preLogin = preLogin?.toModel() ?: PreLogin(),
            appStatus = appStatus.orEmpty(),
            contacts = contacts?.toModel() ?: Contact(),
            forceUpdateTitle = forceUpdateTitle.orEmpty(),
            forceUpdateContent = forceUpdateContent.orEmpty(),
            webUrl = webUrl?.toModel() ?: WebUrl(),
            announcementMessage = announcementMessage.orEmpty()
        )
    }

    companion object {
        /**
         * Nested objects are handed to each entity class's fromModel, so the entity's nesting
         * mirrors the one toModel reads.
         */
        fun fromModel(model: Initialize): InitializeEntity {
            return InitializeEntity(
                deviceBinding = DeviceBindingEntity.fromModel(model.deviceBinding),
                preLogin = PreLoginEntity.fromModel(model.preLogin),
                appStatus = model.appStatus,
                contacts = ContactEntity.fromModel(model.contacts),
                forceUpdateTitle = model.forceUpdateTitle,
                forceUpdateContent = model.forceUpdateContent,
                webUrl = WebUrlEntity.fromModel(model.webUrl),
                announcementMessage = model.announcementMessage
            )
        }
    }
}
