/*
 * Holds one currency's code, two display names and an enabled flag, and maps them both ways to
 * CurrencyEntity by copying each field unchanged, nulls included.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CurrencyEntity
import json.JsonFieldName

/**
 * The code and names are private, so other code reads them only through the explicit getters
 * below.
 */
data class RemoteCurrency(
    @JsonFieldName("accountCcy")
    private val code: String? = null,

    @JsonFieldName("accountCcyNameID")
    private val nameId: String? = null,

    @JsonFieldName("accountCcyNameEN")
    private val nameEn: String? = null,

    val isEnabled: Boolean? = null,
) {

    fun getCode(): String? {
        return code
    }

    fun getNameEn(): String? {
        return nameEn
    }

    fun getNameId(): String? {
        return nameId
    }

    fun toEntity(): CurrencyEntity {
        return CurrencyEntity(
            code = code,
            nameId = nameId,
            nameEn = nameEn,
            isEnabled = isEnabled,
        )
    }

    companion object {
        /**
         * A null entity produces a currency with every field null.
         */
        fun fromEntity(entity: CurrencyEntity?): RemoteCurrency {
            return RemoteCurrency(
                code = entity?.code,
                nameId = entity?.nameId,
                nameEn = entity?.nameEn,
                isEnabled = entity?.isEnabled,
            )
        }
    }
}
