/*
 * Converts between the nullable AppsflyerShareTextEntity and the AppsflyerShareText domain model
 * in both directions, passing the nested parameter through AppsflyerSharedLinkParameterEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AppsflyerShareText
import com.brivevex.byon.domain.model.AppsflyerSharedLinkParameter
import mapper.EntityMapper

data class AppsflyerShareTextEntity(
    val parameter: AppsflyerSharedLinkParameterEntity? = null,
    val template: String? = null,
) : EntityMapper<AppsflyerShareText> {
    companion object {
        fun fromModel(model: AppsflyerShareText) =
            AppsflyerShareTextEntity(
                parameter = AppsflyerSharedLinkParameterEntity.fromModel(model.parameter),
                template = model.template
            )
    }

    /**
     * A null parameter becomes a default AppsflyerSharedLinkParameter and a null template becomes
     * an empty string, so neither model field is left null.
     */
    override fun toModel() =
        AppsflyerShareText(
            parameter = parameter?.toModel()
                ?: AppsflyerSharedLinkParameter(),
            template = template.orEmpty()
        )
}
