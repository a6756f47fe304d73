/*
 * Converts between the nullable currency record and the domain Currency. toModel fills any missing
 * value with a default, and fromModel copies each field back unchanged.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Currency
import mapper.EntityMapper
import extensions.orFalse

data class CurrencyEntity(

    val code: String? = null,

    val nameId: String? = null,

    val nameEn: String? = null,

    val isEnabled: Boolean? = null

) : EntityMapper<Currency> {

    /**
     * Null text fields become empty strings, so an entity with code null that goes through toModel
     * and fromModel comes back with code "" instead of null.
     */
    override fun toModel(): Currency {
        return Currency(
            code = this.code ?: "",
            nameId = this.nameId ?: "",
            nameEn = this.nameEn ?: "",
            isEnabled = this.isEnabled.orFalse()
        )
    }

    companion object {

        fun fromModel(model: Currency): CurrencyEntity {
            return CurrencyEntity(
                code = model.code,
                nameId = model.nameId,
                nameEn = model.nameEn,
                isEnabled = model.isEnabled
            )
        }

    }

}
