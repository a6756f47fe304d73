/*
 * Maps a life-goal spec between its JSON form and the local entity, copying each field in both
 * directions. Three JSON keys are renamed onto properties: lifeGoalCode, currency and
 * lifeGoalCategory. Every property is nullable with a null default, so absent keys come through as
 * null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.LifeGoalSpecEntity
import json.JsonFieldName

data class RemoteLifeGoalSpec(
    @JsonFieldName("lifeGoalCode")
    val code: String? = null,
    val productCode: String? = null,
    val accountNumber: String? = null,
    val productType: String? = null,
    @JsonFieldName("currency")
    val productCurrency: String? = null,
    @JsonFieldName("lifeGoalCategory")
    val category: String? = null
) {

    fun toEntity(): LifeGoalSpecEntity {
        return LifeGoalSpecEntity(
            code = code,
            productCode = productCode,
            accountNumber = accountNumber,
            productType = productType,
            productCurrency = productCurrency,
            category = category
        )
    }

    companion object {
        /**
         * A null entity still yields a spec, with every field null, because each read uses a safe
         * call.
         */
        fun fromEntity(spec: LifeGoalSpecEntity?): RemoteLifeGoalSpec {
            return RemoteLifeGoalSpec(
                code = spec?.code,
                productCode = spec?.productCode,
                accountNumber = spec?.accountNumber,
                productType = spec?.productType,
                productCurrency = spec?.productCurrency,
                category = spec?.category
            )
        }
    }
}
