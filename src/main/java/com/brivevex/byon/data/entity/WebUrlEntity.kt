/*
 * Maps three nullable web address strings to and from the domain WebUrl, with fromModel copying
 * the fields straight across.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.WebUrl
import mapper.EntityMapper

data class WebUrlEntity(
    val ekyc: String? = null,
    val continueRegistration: String? = null,
    val financialCheckUp: String? = null
) : EntityMapper<WebUrl> {

    /**
     * Each missing address turns into an empty string, so after mapping a null cannot be told
     * apart from a blank address.
     */
    override fun toModel(): WebUrl {
        return WebUrl(
            ekyc = ekyc.orEmpty(),
            continueRegistration = continueRegistration.orEmpty(),
            financialCheckUp = financialCheckUp.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: WebUrl): WebUrlEntity {
            return WebUrlEntity(
                ekyc = model.ekyc,
                continueRegistration = model.continueRegistration,
                financialCheckUp = model.financialCheckUp
            )
        }
    }
}
