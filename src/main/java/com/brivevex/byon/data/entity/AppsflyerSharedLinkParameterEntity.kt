/*
 * Maps shared-link parameters between a nullable entity and the AppsflyerSharedLinkParameter
 * model, and hands the deeplink to DeeplinkEntity in each direction. fromModel copies fields as
 * they are, while toModel fills gaps with defaults.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AppsflyerSharedLinkParameter
import com.brivevex.byon.domain.model.Deeplink
import mapper.EntityMapper

data class AppsflyerSharedLinkParameterEntity(
    val parameter1Key: String? = null,
    val campaign: String? = null,
    val channel: String? = null,
    val linkId: String? = null,
    val deeplink: DeeplinkEntity? = null,
) : EntityMapper<AppsflyerSharedLinkParameter> {
    companion object {
        /**
         * The model's addParameter1Key is stored under the entity field parameter1Key, and toModel
         * reads it back from that same field, so both mappers must change together.
         */
        fun fromModel(model: AppsflyerSharedLinkParameter) =
            AppsflyerSharedLinkParameterEntity(
                parameter1Key = model.addParameter1Key,
                campaign = model.campaign,
                channel = model.channel,
                linkId = model.linkId,
                deeplink = DeeplinkEntity.fromModel(model.deeplink)
            )
    }

    /**
     * Each null string becomes an empty string and a null deeplink becomes a default Deeplink.
     */
    override fun toModel() =
        AppsflyerSharedLinkParameter(
            addParameter1Key = parameter1Key.orEmpty(),
            campaign = campaign.orEmpty(),
            channel = channel.orEmpty(),
            linkId = linkId.orEmpty(),
            deeplink = deeplink?.toModel() ?: Deeplink()
        )
}
